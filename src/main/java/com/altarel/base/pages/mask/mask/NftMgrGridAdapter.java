/*
 * Shows masks as a grid of square cells with a checkbox each, so several can be picked at once.
 * Selection is stored in each NftMaterial's selected field. Tapping a cell toggles its checkbox;
 * the checkbox listener writes the field and notifies the Callbacks set through setCallbacks.
 * getSelectedMaterials later reads the fields back from listData. Cells use the same size formula
 * as the owned-mask grid, but there is no add cell.
 */
package com.altarel.base.pages.mask.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pojo.nft.NftMaterial;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for mask mgr
 */
public class NftMgrGridAdapter extends HolderAdapter<NftMaterial, NftMgrGridAdapter.ViewHolder> {
    /**
     * Same side length for every cell: (screen width minus SysUtils.dip2px(40)) / 3, with the
     * remainder dropped.
     */
    private int cellHeight;
    private Callbacks listener;

    public NftMgrGridAdapter(Context context, List<NftMaterial> data) {
        super(context, data);
        cellHeight = (SysUtils.getScreenWidth() - SysUtils.dip2px(40)) / 3;
    }

    public void setCallbacks(Callbacks listener) {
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
        holder.checkBox = contentView.findViewById(R.id.check_box);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, NftMaterial material, int position) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.frameLayout.getLayoutParams();
        layoutParams.height = cellHeight;
        layoutParams.width = cellHeight;
        holder.frameLayout.setLayoutParams(layoutParams);
        // All three visibilities are set on each bind because a recycled cell may arrive in
        // another state.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.upload.setVisibility(View.GONE);
        holder.nftImage.setVisibility(View.VISIBLE);
        ImgLoader.getInstance().loadImageView(holder.frameLayout.getContext(), material.tokenImage, holder.nftImage);
        // The listener is replaced before setChecked below, so a recycled checkbox updates this
        // item and not the one it showed before. If the box's old state differs from
        // material.selected, that setChecked fires this listener, which writes back the same value
        // and still calls onSelectedFileStatusChanged.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            material.selected = isChecked;
            if (listener != null) {
                listener.onSelectedFileStatusChanged(material, isChecked);
            }
        });

        // Tapping the cell goes through the checkbox, so the selected field and the callback stay
        // in step with the box.
        holder.frameLayout.setOnClickListener(v -> holder.checkBox.setChecked(!holder.checkBox.isChecked()));
        holder.checkBox.setChecked(material.selected);
    }

    /**
     * Returns a new list of the items whose selected flag is set, in adapter order; the list is
     * empty when nothing is selected.
     */
    public List<NftMaterial> getSelectedMaterials() {
        List<NftMaterial> ret = new ArrayList<>();
        for (NftMaterial material : listData) {
            if (material.selected) {
                ret.add(material);
            }
        }
        return ret;
    }

    class ViewHolder {
        FrameLayout frameLayout;
        ImageView upload;
        ImageView nftImage;
        CheckBox checkBox;
    }

    public interface Callbacks {
        void onSelectedFileStatusChanged(NftMaterial material, boolean isChecked);
    }
}
