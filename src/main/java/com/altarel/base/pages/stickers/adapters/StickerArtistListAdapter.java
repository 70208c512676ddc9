/*
 * Lists an artist's sticker collections in a HolderAdapter-based list, each row showing an icon, a
 * name, a description, an Add button and a progress bar. Binding first sets the button from
 * isAdded. It then lets SLoadUIUtils.fixDownloadUIDisplay adjust the button and progress bar for
 * the collection. Tapping Add queues the collection with SLoader.addTask, and tapping the row
 * opens StickerDetailActivity for it.
 */
package com.altarel.base.pages.stickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pages.stickers.pages.StickerDetailActivity;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.utils.SLoadUIUtils;
import com.altarel.base.pages.stickers.utils.SLoader;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class StickerArtistListAdapter extends HolderAdapter<StickerCollection, StickerArtistListAdapter.ViewHolder> {


    public StickerArtistListAdapter(Context context, List<StickerCollection> listData) {
        super(context, listData);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, StickerCollection artistCollection, int pos) {
        // Inflated without a parent, so the row root gets no layout params from one.
        return inflater.inflate(R.layout.item_sticker_author_collections, null);
    }

    @Override
    public ViewHolder buildHolder(View view, StickerCollection collection, int i) {
        ViewHolder holder = new ViewHolder();
        holder.contentRoot = view.findViewById(R.id.content_root);
        holder.avatar = view.findViewById(R.id.avatar);
        holder.name = view.findViewById(R.id.name);
        holder.desc = view.findViewById(R.id.desc);
        holder.add = view.findViewById(R.id.add);
        holder.progress = view.findViewById(R.id.load_progress);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, StickerCollection artistCollection, int pos) {
        ImgLoader.getInstance().loadImageView(context, artistCollection.collectionIcon, holder.avatar);
        holder.name.setText(artistCollection.collectionName);
        holder.desc.setText(artistCollection.description);
        // For example, an added collection shows "Added" with a disabled button; one not added
        // shows "Add" and is enabled.
        holder.add.setText(artistCollection.isAdded() ? "Added" : "Add");
        holder.add.setEnabled(!artistCollection.isAdded());
        // Runs after the text and enabled state are set, so any change it makes to the button or
        // progress bar takes precedence.
        SLoadUIUtils.fixDownloadUIDisplay(artistCollection, holder.add, holder.progress);
        // A fresh listener is set on each bind, so a recycled row always queues its current
        // collection.
        holder.add.setOnClickListener(view -> SLoader.addTask(artistCollection));
        // The true flag is passed on to StickerDetailActivity.start along with the collection.
        holder.contentRoot.setOnClickListener(view -> StickerDetailActivity.start(context, artistCollection, true));
    }

    class ViewHolder {
        LinearLayout contentRoot;
        ImageView avatar;
        TextView name;
        TextView desc;
        TextView add;
        ProgressBar progress;
    }
}
