/*
 * Shows one level of City items passed in the launch intent: adminName rows in province mode, city
 * rows otherwise. A row with no children returns its own name. A row with children opens another
 * instance of this screen in city mode with request code 4103. When a deeper level returns, this
 * level puts its own parent's name in front and passes the string up, so each level adds one word.
 */
package com.altarel.base.pages.account.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.City;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickLocationSubActivity extends BaseActivity
    implements View.OnClickListener, PickLocationAdapter.OnCityClickCallback {

    private ListView listView;

    private PickLocationAdapter adapter;
    private List<City> cities;

    private City parentCity;

    private boolean showProvince = false;

    /**
     * The list is cast to Serializable for the extra, so a list class that does not implement it
     * fails here at runtime.
     */
    public static void startActivityForResult(Activity activity, List<City> cities, boolean showProvince) {
        Intent intent = new Intent(activity, PickLocationSubActivity.class)
            .putExtra("cities", (Serializable) cities)
            .putExtra("showProvince", showProvince);
        activity.startActivityForResult(intent, 4103);
    }

    /**
     * Uses parentCity, which onCityClicked sets before launching the child and onCreate restores
     * from saved state. For example, showProvince true, adminName "Catalonia" and place
     * "Barcelona" give "Catalonia Barcelona".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
            && requestCode == 4103) {
            String place = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, (showProvince ? parentCity.adminName : parentCity.city)
                + " "
                + place);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);

        // This is an unchecked cast of the extra back to the list type written by
        // startActivityForResult.
        cities = (List<City>) getIntent().getSerializableExtra("cities");
        // Falls back to province mode when the extra is absent.
        showProvince = getIntent().getBooleanExtra("showProvince", true);
        if (savedInstanceState != null) {
            parentCity = (City) savedInstanceState.getSerializable("parentCity");
        }

        initialize();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);

        listView = findViewById(R.id.listview);
        // A missing or empty extra is replaced by an empty list, so the adapter always gets a
        // non-null list.
        if (cities == null || cities.isEmpty()) {
            cities = new ArrayList<>();
        }
        adapter = new PickLocationAdapter(this, cities,
            showProvince ? PickLocationAdapter.MODE_ADMIN : PickLocationAdapter.MODE_CITY);
        adapter.setOnCityClickCallback(this);
        listView.setAdapter(adapter);
    }

    /**
     * Returns null because this screen has no presenter; it makes no network calls.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before any row with children is clicked, parentCity is null, and null is what gets
        // stored.
        outState.putSerializable("parentCity", (Serializable) parentCity);
    }

    @Override
    public void onCityClicked(City city) {
        RLog.d(TAG, "onCityClicked " + city.toString());
        // The returned name uses the same field the row shows: adminName in province mode, city
        // otherwise.
        if (city.childs == null || city.childs.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, showProvince ? city.adminName : city.city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            this.parentCity = city;
            // Deeper levels are always opened with showProvince false, so they show and return the
            // city field.
            PickLocationSubActivity.startActivityForResult(this, city.childs, false);
        }
    }
}
