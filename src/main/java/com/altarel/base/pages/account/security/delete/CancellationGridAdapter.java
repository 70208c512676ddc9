/*
 * Grid adapter for the attachment list. Each string entry is either an image URL, shown with a
 * delete button, or empty, shown as an add cell that forwards taps to the registered
 * OnAddCallback. Deletions edit the list passed in by the activity in place, and they keep one add
 * placeholder present. Cells are square and sized so that three fit across the screen.
 */
package com.altarel.base.pages.account.security.delete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;

import java.util.List;

public class CancellationGridAdapter extends HolderAdapter<String, CancellationGridAdapter.ViewHolder> {

    private OnAddCallback addCallback;
    private int cellWidth;
    private int cellHeight;

    public CancellationGridAdapter(Context cxt, List<String> lstDatas) {
        super(cxt, lstDatas);
        // Three columns across the screen width minus dip2px(38): if the screen is 1080px and the
        // margin converts to 114px, each cell is (1080 - 114) / 3 = 322px.
        cellWidth = (SysUtils.getScreenWidth() - SysUtils.dip2px(38)) / 3;
        cellHeight = cellWidth;
    }

    public void setAddCallback(OnAddCallback addCallback) {
        this.addCallback = addCallback;
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, String item, int position) {
        return inflater.inflate(R.layout.item_cancellation_grid, null, false);
    }

    @Override
    public ViewHolder buildHolder(View view, String item, int position) {
        ViewHolder holder = new ViewHolder();
        holder.outerFrame = view.findViewById(R.id.outer_frame);
        holder.innerFrame = view.findViewById(R.id.inner_frame);
        holder.image = view.findViewById(R.id.image);
        holder.delete = view.findViewById(R.id.delete);
        holder.add = view.findViewById(R.id.add);
        // The cast needs the outer frame to sit inside a FrameLayout; its width and height are
        // forced to the precomputed square size.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.outerFrame.getLayoutParams();
        lp.width = cellWidth;
        lp.height = cellHeight;
        holder.outerFrame.setLayoutParams(lp);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, String item, int position) {
        // Reads the entry from listData by position, and an empty string selects the add-cell
        // look.
        String fileName = listData.get(position);
        if (TextUtils.isEmpty(fileName)) {
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            ImgLoader.getInstance().loadImageView(context, fileName, holder.image);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setAddCallback has been called.
                if (addCallback != null)
                    addCallback.onAdd();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first entry equal to this cell's URL, so if two entries are
                // identical only one of them goes.
                listData.remove(fileName);
                // Restores the add cell when the list had filled up with no placeholder, as after
                // nine uploads; otherwise the existing placeholder stays where it is.
                if (!listData.contains("") && !listData.contains(null))
                    listData.add("");
                notifyDataSetChanged();
            }
        });
    }

    class ViewHolder {
        FrameLayout outerFrame;
        FrameLayout innerFrame;
        ImageView image;
        ImageView delete;
        ImageView add;
    }

    public interface OnAddCallback {
        void onAdd();
    }
}
