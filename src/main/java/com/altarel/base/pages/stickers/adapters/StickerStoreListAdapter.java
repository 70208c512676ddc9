/*
 * Binds each sticker collection in the store list to an item row that shows its icon, name and
 * description, plus an add button. The button's label and enabled state follow whether the
 * collection is already added, and SLoadUIUtils.fixDownloadUIDisplay then adjusts the button and
 * progress bar for download state. Tapping the button queues the collection with SLoader, and
 * tapping the row opens StickerDetailActivity.
 */
package com.altarel.base.pages.stickers.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.pages.StickerDetailActivity;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.pages.stickers.utils.SLoadUIUtils;
import com.altarel.base.pages.stickers.utils.SLoader;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.widgets.recycler.BaseRecyclerAdapter;
import com.altarel.base.widgets.recycler.BaseViewHolder;

import java.util.List;

public class StickerStoreListAdapter extends BaseRecyclerAdapter<StickerCollection> {

    public StickerStoreListAdapter(Context context, List<StickerCollection> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sticker_store;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerCollection collection, int position) {
        ImageView avatar = (ImageView) holder.getView(R.id.avatar);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView tvDesc = (TextView) holder.getView(R.id.desc);
        TextView tvAdd = (TextView) holder.getView(R.id.add);
        ProgressBar loadProgress = (ProgressBar) holder.getView(R.id.load_progress);

        ImgLoader.getInstance().loadImageView(mContext, collection.collectionIcon, avatar);
        name.setText(collection.collectionName);
        tvDesc.setText(collection.description);
        tvAdd.setText(collection.isAdded() ? "Added" : "Add");
        tvAdd.setEnabled(!collection.isAdded());

        // Called after the label and enabled state are set, so whatever it sets on the button
        // takes precedence over the Added/Add values above.
        SLoadUIUtils.fixDownloadUIDisplay(collection, tvAdd, loadProgress);

        // Listeners are set again on every bind because rows are recycled, and each lambda
        // captures the collection bound to this position.
        tvAdd.setOnClickListener(v -> SLoader.addTask(collection));


        holder.convertView.setOnClickListener(v -> StickerDetailActivity.start(mContext, collection, false));
    }

}
