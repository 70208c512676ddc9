/*
 * Adapter that shows NFT collections as square cells, each with an image and a name. The size of
 * each cell's image frame is fixed from the screen width once, in the constructor, and applied as
 * each holder is created. HolderAdapter drives it: buildConvertView inflates the item layout,
 * buildHolder wraps it in a ViewHolder, and bindViewDatas fills the name and image for a position.
 */
package com.altarel.base.pages.wallets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pojo.nft.NftCollection;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.List;

public class VerifiedNftGridAdapter extends HolderAdapter<NftCollection, VerifiedNftGridAdapter.ViewHolder> {

    private int cellSize;

    public VerifiedNftGridAdapter(Context context, List<NftCollection> datas) {
        super(context, datas);

        // A quarter of the screen width left after subtracting 62dp; for example, a 1080px screen
        // where 62dp maps to 186px gives (1080 - 186) / 4 = 223px, with integer division dropping
        // the .5.
        cellSize = (SysUtils.getScreenWidth() - SysUtils.dip2px(62)) / 4;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, NftCollection itemData, int position) {
        // Inflated with a null root, so the root's layout params from XML are not applied; the
        // frame size is set by the holder instead.
        return inflater.inflate(R.layout.item_verified_nft_grid_collection, null, false);
    }

    @Override
    public ViewHolder buildHolder(View parentView, NftCollection itemData, int position) {
        return new ViewHolder(parentView);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, NftCollection itemData, int position) {
        NftCollection data = listData.get(position);
        holder.name.setText(data.contractName);
        // A null or empty image URL skips the loader and sets the default drawable directly;
        // otherwise the same default is passed to the loader.
        if (!TextUtils.isEmpty(data.contractImage)) {
            ImgLoader.getInstance().loadImageViewWithDefault(holder.image.getContext(), data.contractImage, holder.image, R.drawable.img_nft_default);
        } else {
            holder.image.setImageResource(R.drawable.img_nft_default);
        }
    }

    class ViewHolder {

        View itemView;
        FrameLayout imageFrame;
        ImageView image;
        TextView name;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            imageFrame = itemView.findViewById(R.id.nft_frame);
            image = this.itemView.findViewById(R.id.nft_image);
            name = this.itemView.findViewById(R.id.nft_name);

            // The cast requires nft_frame's parent in the item layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageFrame.getLayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            imageFrame.setLayoutParams(params);
        }
    }
}
