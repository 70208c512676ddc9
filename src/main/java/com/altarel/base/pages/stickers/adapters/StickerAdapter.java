/*
 * Shows remote stickers in a RecyclerView grid, one row_sticker cell per entity. While each
 * sticker loads from its Android resource URL, an animated GIF plays in the loader view. The Glide
 * listener hides the loader only when the sticker is ready, and the click handler ignores taps
 * while the loader is visible. On a valid tap, the URL is mapped to a file through
 * StickerFsConfig.getGiphyFile, and the absolute path is handed to the callback.
 */
package com.altarel.base.pages.stickers.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.altarel.base.R;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.RealEntity;
import com.altarel.base.utils.ImgLoader;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    /**
     * Held by reference; getAndroid_res_url of each entry is both the image source and the file
     * key.
     */
    private List<RealEntity> data;
    private OnStickerClickedCallback callback;

    public StickerAdapter(List<RealEntity> list) {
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
        // Shown again on each bind because recycled holders may have it hidden from an earlier
        // item.
        holder.loading.setVisibility(View.VISIBLE);
        // The loader here is a GIF drawn by ImgLoader, not a view animation, so nothing needs
        // clearing when it is hidden.
        ImgLoader.getInstance().loadGif(holder.itemView.getContext(), R.drawable.real_load, holder.loading);
        ImgLoader.getInstance().loadSticker(holder.itemView.getContext(), data.get(position).getAndroid_res_url(), holder.imgSticker, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the loader stays visible and the cell keeps ignoring taps.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loading.setVisibility(View.GONE);
                return false;
            }
        });
        holder.imgSticker.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.colortest));
        holder.itemView.setOnClickListener(v -> {
            if (holder.loading.getVisibility() == View.VISIBLE) return;
            // Uses the single-argument overload, keyed by the same URL that was loaded.
            File file = StickerFsConfig.getGiphyFile(data.get(position).getAndroid_res_url());
            if (callback != null)
                callback.onStickerClicked(file.getAbsolutePath());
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
         * Receives the absolute path of the clicked sticker's file.
         */
        void onStickerClicked(String stickerName);
    }
}
