/*
 * Shows sticker files already on the device in a RecyclerView grid, one row_sticker cell per File.
 * Each file is loaded by its absolute path, so the loader view is hidden straight away. A tap
 * passes the file's absolute path to the callback. Unlike the network adapters, it does not wait
 * for the load to finish before accepting a tap.
 */
package com.altarel.base.pages.stickers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.utils.ImgLoader;

import java.io.File;
import java.util.List;

public class StickerLocalAdapter extends RecyclerView.Adapter<StickerLocalAdapter.ViewHolder> {

    /**
     * Held by reference; each entry's absolute path is both the image source and the value
     * reported on tap.
     */
    private List<File> data;
    private OnStickerClickedCallback callback;

    public StickerLocalAdapter(List<File> list) {
        data = list;
    }

    public void setCallback(OnStickerClickedCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sticker, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hidden on every bind, including recycled cells, since local files need no loading
        // indicator.
        holder.loading.setVisibility(View.GONE);
        ImgLoader.getInstance().loadLocalSticker(holder.itemView.getContext(), data.get(position).getAbsolutePath(), holder.imgSticker);
        holder.imgSticker.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.colortest));
        // Not guarded by loader visibility, so a tap counts even before the image appears.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null)
                callback.onStickerClicked(data.get(position).getAbsolutePath());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView loading;
        ImageView imgSticker;

        ViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.imgLoader);
            imgSticker = view.findViewById(R.id.imgSticker);
        }
    }

    public interface OnStickerClickedCallback {
        /**
         * Receives the absolute path of the tapped file.
         */
        void onStickerClicked(String stickerName);
    }
}
