/*
 * Feeds the com.youth.banner widget with app banner entries. It inflates item_store_banner for
 * each page and loads the entry's mediaUrl into that page's image with ImgLoader. The holder finds
 * the image view once, when it is created, so binding only swaps the picture.
 */
package com.altarel.base.pages.stickers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pojo.resp.InitResult;
import com.altarel.base.utils.ImgLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class StoreAdsAdapter extends BannerAdapter<InitResult.AppBanner, StoreAdsAdapter.BannerViewHolder> {

    public StoreAdsAdapter(List<InitResult.AppBanner> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, InitResult.AppBanner data, int position, int size) {
        ImgLoader.getInstance().loadImageView(holder.imageView.getContext(), data.mediaUrl, holder.imageView);
    }

    /**
     * Keeps its own itemView field, set to the inflated view passed to the constructor, alongside
     * the image view found inside that view.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.imageView = (ImageView) itemView.findViewById(R.id.store_banner_image);
        }
    }
}
