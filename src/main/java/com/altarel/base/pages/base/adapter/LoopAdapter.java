/*
 * Base for an endless list. It reports Integer.MAX_VALUE items whenever data is present and maps
 * each virtual position onto the real list with modulo.
 */
package com.altarel.base.pages.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class LoopAdapter<T> extends android.widget.BaseAdapter {
	protected Context context;
	protected List<T> listData;
	protected LayoutInflater layoutInflater;

	public LoopAdapter(Context context, List<T> listData) {
		super();
		this.context = context;
		this.listData = listData;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Zero for a null or empty list, so nothing is shown. Otherwise the count is effectively
		// endless.
		return (null == listData || listData.isEmpty() ? 0 : Integer.MAX_VALUE);
	}

	public int getRealCount() {
		return (null == listData || listData.isEmpty() ? 0 : listData.size());
	}

	public int mapPos(int pos) {
		// Example: with 3 items, position 7 maps to 7 % 3 = 1. Call only with a non-empty list,
		// because a real count of zero makes the modulo divide by zero.
		return pos % getRealCount();
	}

	@Override
	public Object getItem(int position) {
		return (null == listData || listData.isEmpty() ? null : listData
				.get(mapPos(position)));
	}

	public List<T> getListData() {
		return listData;
	}

	public void setListData(List<T> listData) {
		this.listData = listData;
	}

	@Override
	public long getItemId(int position) {

		// Returns the virtual position, so the same item gets a different id on each lap.
		return position;
	}

	public View inflate(int resourceId) {
		return layoutInflater.inflate(resourceId, null);
	}

}
