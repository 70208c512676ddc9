/*
 * Shows featured stickers in a RecyclerView grid, one row_sticker cell per list entry, loading
 * each image through ImgLoader while a spinning loader image covers the cell. The Glide listener
 * hides and stops the loader only once the image is ready. The click handler treats the loader's
 * visibility as its readiness flag, so a cell can be picked only after its image has loaded. A
 * pick resolves the entry's androidRes to a file through StickerFsConfig and passes the absolute
 * path to the callback from setCallback, if one is set.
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
import com.altarel.base.pages.stickers.pojo.FeaturedSticker;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.ImgLoader;

import java.io.File;
import java.util.List;

public class FeaturedStickerAdapter extends RecyclerView.Adapter<FeaturedStickerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the owner must notify the adapter after changing the list.
     */
    private List<FeaturedSticker> data;
    /**
     * May stay null; clicks then resolve the file but report nothing.
     */
    private onFeaturedStickerSelectedCallback callback;

    public FeaturedStickerAdapter(List<FeaturedSticker> list) {
        data = list;
    }

    public void setCallback(onFeaturedStickerSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sticker, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so a cell that already showed an image must be covered again until
        // this position's load finishes; otherwise it would be clickable too early.
        holder.loading.setVisibility(View.VISIBLE);
        holder.loading.startAnimation(AnimUtil.getLoadingAnimation());
        ImgLoader.getInstance().loadFeaturedSticker(holder.loading.getContext(), data.get(position).androidRes, holder.imgSticker, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual; the loader stays
                // visible, so this cell ignores clicks.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.loading.setVisibility(View.GONE);
                holder.loading.clearAnimation();
                // Returning false lets Glide still put the drawable into the target.
                return false;
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (holder.loading.getVisibility() == View.VISIBLE) return;
            // The path comes from the same androidRes value that was passed to the loader above.
            File file = StickerFsConfig.getFeaturedStickerFile(holder.itemView.getContext(), data.get(position).androidRes);
            if (callback != null)
                callback.onFeaturedStickerSelected(file.getAbsolutePath());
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

    public interface onFeaturedStickerSelectedCallback {
        /**
         * Receives the absolute file path of the chosen sticker.
         */
        void onFeaturedStickerSelected(String featuredSticker);
    }
}
