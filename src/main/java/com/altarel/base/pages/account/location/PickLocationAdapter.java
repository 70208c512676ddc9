/*
 * Binds City items to list rows and shows the country, adminName or city field according to the
 * mode fixed at construction. A row click reaches the registered callback only while the adapter
 * is enabled and a callback is set.
 */
package com.altarel.base.pages.account.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;
import com.altarel.base.pojo.City;

import java.util.List;

public class PickLocationAdapter extends HolderAdapter<City, PickLocationAdapter.ViewHolder> {

    /**
     * Each mode selects the field shown in bindViewDatas. Any value other than MODE_COUNTRY or
     * MODE_ADMIN falls to the city branch.
     */
    public static final int MODE_COUNTRY = 1;// 国家
    public static final int MODE_ADMIN = 2;// 一级
    public static final int MODE_CITY = 3;// 二级

    private int mode;

    /**
     * This flag both greys out the rows and blocks clicks; it is read at click time, not at bind
     * time.
     */
    private boolean enabled = true;

    private OnCityClickCallback callback;

    public interface OnCityClickCallback {
        void onCityClicked(City city);
    }

    public PickLocationAdapter(Context context, List<City> cities, int mode) {
        super(context, cities);
        this.mode = mode;
    }

    public void setOnCityClickCallback(OnCityClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Notifying the list rebinds the visible rows, so their enabled look changes at once.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View buildConvertView(LayoutInflater from, City city, int i) {
        return from.inflate(R.layout.item_pick_location, null, false);
    }

    @Override
    public ViewHolder buildHolder(View convertView, City city, int i) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, final City city, int i) {

        // Both the icon and the name follow the flag, so every row shows the current state.
        holder.icon.setEnabled(enabled);
        holder.name.setEnabled(enabled);

        if (mode == MODE_COUNTRY) {
            holder.name.setText(city.country);
        } else if (mode == MODE_ADMIN) {
            holder.name.setText(city.adminName);
        } else {
            holder.name.setText(city.city);
        }

        // The listener is set again on every bind, so a reused row view reports the City currently
        // bound to it. A null callback makes clicks do nothing.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enabled && callback != null) {
                    callback.onCityClicked(city);
                }
            }
        });
    }

    class ViewHolder {
        View parentView;
        ImageView icon;
        TextView name;

        public ViewHolder(View view) {
            this.parentView = view;
            // The icon field holds the view with id location_more.
            this.icon = view.findViewById(R.id.location_more);
            this.name = view.findViewById(R.id.location_name);
        }
    }
}
