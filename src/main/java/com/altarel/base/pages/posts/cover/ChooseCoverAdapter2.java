/*
 * Shows each frame image path from a shared list as a thumbnail and reports taps by adapter
 * position through an optional callback. The list is held by reference, so the owner changes it
 * and then calls notifyDataSetChanged.
 */
package com.altarel.base.pages.posts.cover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class ChooseCoverAdapter2 extends RecyclerView.Adapter<ChooseCoverAdapter2.ViewHolder> {

    /**
     * Not copied: the caller's list is read directly for both binding and the item count.
     */
    private List<String> paths;
    private OnItemClickCallback callback;

    public ChooseCoverAdapter2(List<String> paths) {
        this.paths = paths;
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout attributes on the item root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_cover, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImgLoader.getInstance().loadImageView(holder.itemView.getContext(), paths.get(position), holder.cover);
        // A new listener is set on every bind, and it captures that bind's position. With no
        // callback set, taps are ignored.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_image);
        }
    }

    public interface OnItemClickCallback {
        void onItemClicked(int position);
    }
}
