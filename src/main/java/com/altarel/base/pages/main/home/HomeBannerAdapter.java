/*
 * Supplies the pages of a carousel of home banners. Each page inflates a layout holding one image,
 * loads the banner's resource into it, and on a tap records an analytics event. When the banner
 * has a jump link, the tap also hands that link to SchemaUtils.handleHomeLink.
 */
package com.altarel.base.pages.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.pojo.HomeBanner;
import com.altarel.base.utils.SchemaUtils;
import com.altarel.base.utils.imageloader.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeBanner, HomeBannerAdapter.BannerViewHolder> {


    public HomeBannerAdapter(List<HomeBanner> datas) {
        super(datas);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBanner data, int position, int size) {
        holder.setData(data);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemView;
        public ImageView imageView;

        private HomeBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.store_banner_image);
            // The listener is attached once per holder rather than on each bind, so onClick reads
            // the banner field at click time and acts on whichever banner was bound last.
            imageView.setOnClickListener(this);
        }

        public void setData(HomeBanner banner) {
            this.banner = banner;
            // banner must be non-null; a null item throws here when resource is read.
            ImageLoader.loadImageView(imageView.getContext(), banner.resource, imageView);
        }

        @Override
        public void onClick(View view) {
            RealAnalystic.onBannerClick(view.getContext());
            // A banner without a jump link still records the click but opens nothing.
            if (banner.jump != null) {
                SchemaUtils.handleHomeLink(imageView.getContext(), banner.jump);
            }
        }
    }
}
