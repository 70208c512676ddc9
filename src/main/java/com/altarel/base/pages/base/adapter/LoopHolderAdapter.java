/*
 * Adds the view-holder pattern to LoopAdapter's endless positions. A new row gets a built view and
 * holder stored as its tag, and a recycled row reuses the tag's holder.
 */
package com.altarel.base.pages.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class LoopHolderAdapter<T, H> extends LoopAdapter<T> {

    public LoopHolderAdapter(Context context, List<T> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item comes from the mapped index, but the three hooks receive the unmapped position.
        // Example: position 7 over 3 items binds item 1 with position 7.
        T t = listData.get(mapPos(position));
        H h = null;
        if (convertView == null) {
            convertView = buildConvertView(layoutInflater, t, position);
            h = buildHolder(convertView, t, position);
            convertView.setTag(h);
        } else {
            h = (H) convertView.getTag();
        }
        bindViewDatas(h, t, position);
        return convertView;
    }

    public abstract View buildConvertView(LayoutInflater layoutInflater, T t,
                                          int position);

    public abstract H buildHolder(View convertView, T t, int position);

    public abstract void bindViewDatas(H holder, T t, int position);

}
