/*
 * Lists the user's sticker collections in a HolderAdapter-based list, each row with an icon, a
 * name and a remove button. This subclass supplies the row view, the holder lookup and the
 * binding. Tapping remove deletes the collection from SDBManager first, then drops it from the
 * in-memory listData and redraws the list, so the screen and the database stay in step.
 */
package com.altarel.base.pages.stickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pages.stickers.db.SDBManager;
import com.altarel.base.pages.stickers.pojo.StickerCollection;
import com.altarel.base.utils.ImgLoader;

import java.util.List;

public class OwnedStickerAdapter extends HolderAdapter<StickerCollection, OwnedStickerAdapter.ViewHolder> {

    public OwnedStickerAdapter(Context context, List<StickerCollection> listData) {
        super(context, listData);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, StickerCollection stickerCollection, int i) {
        // With a null parent, no parent layout params are applied to the row's root.
        return inflater.inflate(R.layout.item_my_sticker, null);
    }

    @Override
    public ViewHolder buildHolder(View view, StickerCollection stickerCollection, int i) {
        ViewHolder holder = new ViewHolder();
        holder.avatar = view.findViewById(R.id.avatar);
        holder.name = view.findViewById(R.id.name);
        holder.remove = view.findViewById(R.id.remove);
        return holder;
    }

    @Override
    public void bindViewDatas(ViewHolder holder, StickerCollection collection, int pos) {
        ImgLoader.getInstance().loadImageView(context,collection.collectionIcon,holder.avatar);
        holder.name.setText(collection.collectionName);
        holder.remove.setOnClickListener(view -> {
            SDBManager.getInstance().removeCollection(collection.collectionId);
            // Removes the bound object rather than the entry at pos, so the entry still matches
            // even if positions shift between binding and the tap.
            listData.remove(collection);
            // Needed so the removed row disappears; the list was changed directly.
            notifyDataSetChanged();
        });
    }

    class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView remove;
    }
}
