/*
 * Shows search results in a RecyclerView grid, one row_sticker cell per result, loading each
 * result's preview GIF URL through ImgLoader under a spinning loader image. The Glide listener
 * hides and stops the loader only when the image is ready, and the click handler ignores taps
 * while the loader is visible. A tap therefore only counts after a successful load. The preview
 * URL is then mapped to a file by StickerFsConfig.getGiphyFile, and the absolute path goes to the
 * callback set through setCallback.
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
import com.altarel.base.pages.stickers.pojo.GiphySearchResult;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.ImgLoader;

import java.io.File;
import java.util.List;

public class GiphyAdapter extends RecyclerView.Adapter<GiphyAdapter.ViewHolder> {

    /**
     * Held by reference; each entry must carry images.previewGif.url, which both binding and
     * clicks read.
     */
    private List<GiphySearchResult.DataDTO> data;
    /**
     * Optional; with no callback set, a tap has no effect beyond the file lookup.
     */
    private OnGiphySelectedCallback callback;

    public GiphyAdapter(List<GiphySearchResult.DataDTO> list) {
        data = list;
    }

    public void setCallback(OnGiphySelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sticker, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on every bind because a recycled holder may still have its loader hidden from an
        // earlier item.
        holder.loading.setVisibility(View.VISIBLE);
        holder.loading.startAnimation(AnimUtil.getLoadingAnimation());
        ImgLoader.getInstance().loadSticker(holder.loading.getContext(), data.get(position).images.previewGif.url, holder.imgSticker, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the loader stays visible, which keeps the cell from responding to
                // taps.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loading.setVisibility(View.GONE);
                holder.loading.clearAnimation();
                // Returning false lets Glide deliver the drawable to the image view.
                return false;
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (holder.loading.getVisibility() == View.VISIBLE) return;
            // The same URL that was loaded is mapped to a file, using the context-taking overload.
            File file = StickerFsConfig.getGiphyFile(holder.itemView.getContext(), data.get(position).images.previewGif.url);
            if (callback != null)
                callback.onGiphySelected(file.getAbsolutePath());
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
            view.setTag(0);
            loading = view.findViewById(R.id.imgLoader);
            imgSticker = view.findViewById(R.id.imgSticker);
        }
    }

    public interface OnGiphySelectedCallback {
        /**
         * Gets the absolute path of the file for the chosen result.
         */
        void onGiphySelected(String giphy);
    }
}
