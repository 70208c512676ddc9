/*
 * Shows owned masks as a grid of square cells, three per row, where the first cell is always an
 * add button rather than an image. The constructor computes one cell size from the screen width,
 * and bindViewDatas applies it to every cell. bindViewDatas picks add-button or image mode by
 * position and installs click and long-click handlers that forward to the single
 * OnItemClickedListener given to setOnItemClickListener. Position 0 reports only onAddClicked;
 * every other position reports the item at its own index.
 */
package com.altarel.base.pages.mask.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.List;

/**
 * Display owned masks
 */
public class NftMasksGridAdapter extends HolderAdapter<NftMaterial, NftMasksGridAdapter.ViewHolder> {
    /**
     * Side length in pixels shared by all cells: the screen width minus SysUtils.dip2px(40), split
     * into three with integer division. For a width of 1080 and a dip2px result of 120, this gives
     * (1080 - 120) / 3 = 320.
     */
    private int cellHeight;
    private OnItemClickedListener listener;

    public NftMasksGridAdapter(Context context, List<NftMaterial> data) {
        super(context, data);
        cellHeight = (SysUtils.getScreenWidth() - SysUtils.dip2px(40)) / 3;
    }

    public void setOnItemClickListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, NftMaterial nftMaterial, int position) {
        return inflater.inflate(R.layout.item_nft_mask, null);
    }

    @Override
    public ViewHolder buildHolder(View contentView, NftMaterial item, int position) {
        ViewHolder holder = new ViewHolder();
        holder.frameLayout = contentView.findViewById(R.id.frame);
        holder.nftImage = contentView.findViewById(R.id.image);
        holder.upload = contentView.findViewById(R.id.add);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, NftMaterial material, int position) {
        // The cell's layout params are resized on every bind because a recycled view keeps
        // whatever size it had before.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.frameLayout.getLayoutParams();
        layoutParams.height = cellHeight;
        layoutParams.width = cellHeight;
        holder.frameLayout.setLayoutParams(layoutParams);
        // The data item at index 0 is never drawn, since its slot holds the add button. Both
        // visibilities are set in each branch so that a recycled cell drops its previous mode.
        if (position == 0) {
            holder.upload.setVisibility(View.VISIBLE);
            holder.nftImage.setVisibility(View.GONE);
        } else {
            holder.upload.setVisibility(View.GONE);
            holder.nftImage.setVisibility(View.VISIBLE);
            ImgLoader.getInstance().loadImageView(holder.frameLayout.getContext(), material.tokenImage, holder.nftImage);
        }
        // The lambda captures this bind's position. With no listener set, clicks do nothing.
        holder.frameLayout.setOnClickListener(v -> {
            if (listener != null) {
                if (position == 0) {
                    listener.onAddClicked();
                } else {
                    listener.onItemClicked(listData.get(position));
                }
            }
        });
        // Returning true consumes the long press on every cell, including the add cell, where no
        // callback fires.
        holder.frameLayout.setOnLongClickListener(v -> {
            if (listener != null && position != 0) {
                listener.onItemLongClicked(listData.get(position));
            }
            return true;
        });
    }

    class ViewHolder {
        FrameLayout frameLayout;
        ImageView upload;
        ImageView nftImage;
    }

    /**
     * Call back for the mask item events
     */
    public interface OnItemClickedListener {
        /**
         * On add button clicked
         */
        void onAddClicked();

        /**
         * On item clicked
         */
        void onItemClicked(NftMaterial material);

        /**
         * On item long clicked
         */
        void onItemLongClicked(NftMaterial material);
    }
}
