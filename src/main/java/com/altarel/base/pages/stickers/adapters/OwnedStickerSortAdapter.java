/*
 * Shows sticker collections as rows of icon and name in a RecyclerView, each row layout also
 * carrying a handle view. getDataList returns the same list object the adapter draws from. Any
 * code that reorders that list and notifies the adapter therefore changes both what is shown and
 * what callers read back as the order.
 */
package com.altarel.base.pages.stickers.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class OwnedStickerSortAdapter extends RecyclerView.Adapter<OwnedStickerSortAdapter.ViewHolder> {

    /**
     * Kept by reference; the order of this list is the displayed order.
     */
    private List<StickerCollection> data;

    public OwnedStickerSortAdapter(List<StickerCollection> list) {
        data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_my_sticker_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StickerCollection entity = data.get(position);
        // Uses the view's own context, since this adapter holds none.
        ImgLoader.getInstance().loadImageView(holder.avatar.getContext(), entity.collectionIcon, holder.avatar);
        holder.name.setText(entity.collectionName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this adapter.
     */
    public List<StickerCollection> getDataList() {
        return data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        ImageView handle;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            handle = itemView.findViewById(R.id.handle);
        }
    }
}
