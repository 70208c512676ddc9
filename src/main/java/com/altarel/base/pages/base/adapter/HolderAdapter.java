/*
 * List adapter built on the view-holder pattern. For a new row it builds the view and its holder
 * and stores the holder as the view tag. For a recycled row it reads the holder back from the tag.
 * Either way it then binds the item at that position.
 */
package com.altarel.base.pages.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HolderAdapter<T, H> extends AbsAdapter<T> {

	public HolderAdapter(Context context, List<T> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T t = listData.get(position);
		H h = null;
		if (convertView == null) {
			convertView = buildConvertView(layoutInflater, t, position);
			h = buildHolder(convertView, t, position);
			convertView.setTag(h);
		} else {
			// Relies on buildHolder's result having been stored as the tag when this view was
			// first built.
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
