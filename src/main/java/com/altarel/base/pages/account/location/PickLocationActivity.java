/*
 * Shows a country list read from the local city database and returns the picked place to the
 * caller in EXTRA_RETURN_RESULT. The database read runs on a ThreadPool worker, and the rows are
 * added to the list the adapter shares on the UI thread. A header row offers a locate action,
 * which first checks the permissions and then waits for LocationUtils to call back with an address
 * or an error. On success that action returns the address's country name. Picking a country that
 * has children opens PickLocationSubActivity, and its result comes back with parentCountry in
 * front. The header toggle enables or disables picking and sends the new setting through the
 * presenter.
 */
package com.altarel.base.pages.account.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.db.CityDBManager;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.City;
import com.altarel.base.utils.AnimUtil;
import com.altarel.base.utils.LocationUtils;
import com.altarel.base.utils.ThreadPool;
import com.altarel.base.widgets.FixedToggleButton;

import java.util.ArrayList;
import java.util.List;

public class PickLocationActivity extends BaseActivity<PickLocationContract.Presenter>
    implements View.OnClickListener, PickLocationContract.IView, FixedToggleButton.OnToggleChanged,
    LocationUtils.AddressCallback, PickLocationAdapter.OnCityClickCallback {

    /**
     * These are checked as one set: locating starts only when every entry is held, and a missing
     * one causes the whole set to be requested.
     */
    private static final String[] PERMISSIONS = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private ListView listView;
    private View headerView;
    private TextView locateTextView;
    private ImageView locateImageView;
    private FixedToggleButton showToggle;

    private PickLocationAdapter adapter;
    private List<City> cities;

    /**
     * parentCountry is the country of the row that opened the sub-list, and onActivityResult puts
     * it in front of the sub-list's result. It is kept in the saved-state bundle so it survives
     * recreation.
     */
    private City parentCity;
    private String parentCountry;

    /**
     * A true value makes startLocate return at once, so only one location request is pending.
     * onRequestLocationFinished clears it on both success and error.
     */
    private boolean locating = false;
    /**
     * Sets the toggle's starting state from the launch extra; onCreate falls back to true when the
     * extra is absent.
     */
    private boolean enabled = false;

    /**
     * Request code 4103 must match the check in onActivityResult. The picked place is returned as
     * a string under EXTRA_RETURN_RESULT.
     */
    public static void startActivityForResult(Activity activity, boolean enabled) {
        Intent intent = new Intent(activity, PickLocationActivity.class)
            .putExtra("enabled", enabled);
        activity.startActivityForResult(intent, 4103);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);

        enabled = getIntent().getBooleanExtra("enabled", true);
        if (savedInstanceState != null) {
            parentCountry = savedInstanceState.getString("parentCountry");
        }

        initialize();
        // Registered once per instance and removed in onDestroy, so address callbacks are only
        // expected while this activity exists.
        LocationUtils.getInstance().addAddressCallbacks(this);
        initializeCities();
    }

    private void initialize() {
        findViewById(R.id.title_back).setOnClickListener(this);

        listView = findViewById(R.id.listview);
        cities = new ArrayList<>();
        // The adapter holds this same list instance, and onCitiesInitializeFinished fills it in
        // place. Replacing the field with a new list would leave the adapter showing the old one.
        adapter = new PickLocationAdapter(this, cities, PickLocationAdapter.MODE_COUNTRY);
        adapter.setOnCityClickCallback(this);
        listView.setAdapter(adapter);

        headerView = LayoutInflater.from(this).inflate(R.layout.header_pick_location, null);
        listView.addHeaderView(headerView);

        locateTextView = headerView.findViewById(R.id.locate_textview);
        locateImageView = headerView.findViewById(R.id.locate_loading_image);
        locateTextView.setOnClickListener(this);

        showToggle = headerView.findViewById(R.id.location_toggle);
        // The state is set before setOnToggleChanged, so this starting value cannot reach onToggle
        // or send a profile update.
        if (enabled) {
            showToggle.toggleOn();
        } else {
            showToggle.toggleOff();
        }
        showToggle.setOnToggleChanged(this);
    }

    private void initializeCities() {
        showProgressDialog("");
        // The database read runs off the main thread, and its result is passed to
        // onCitiesInitializeFinished on the worker thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<City> dbCities = CityDBManager.getInstance().getCities();
                onCitiesInitializeFinished(dbCities);
            }
        });
    }

    private void onCitiesInitializeFinished(final List<City> dbCities) {
        // This runs before the isFinishing check, so the dialog opened in initializeCities is
        // dismissed on both paths.
        dismissProgress();
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result leaves the list empty, so only the header row is shown.
                if (dbCities == null || dbCities.isEmpty()) {
                    return;
                }
                cities.addAll(dbCities);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public PickLocationContract.Presenter createPresenter() {
        return new PickLocationContract.Presenter(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.locate_textview) {
            RLog.d(TAG, "on locate clicked");
            // If any permission is missing, all of them are requested, and
            // onRequestPermissionsResult retries the locate.
            if (hasPermissions(PERMISSIONS)) {
                startLocate();
            } else {
                requestPermission(PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This re-checks the full set instead of reading grantResults or requestCode, so any
        // denial leaves the locate not started.
        if (this.hasPermissions(PERMISSIONS)) {
            startLocate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("parentCountry", parentCountry);
    }

    @Override
    protected void onDestroy() {
        // Clears the list the adapter shares, then unregisters the address callback.
        cities.clear();
        LocationUtils.getInstance().removeAddressCallback(this);
        super.onDestroy();
    }

    private void startLocate() {
        RLog.d(TAG, "startLocate locating? " + locating);
        // A second tap while a request is pending does nothing; the spinner started below stays
        // until onRequestLocationFinished hides it.
        if (locating) {
            return;
        }

        locating = true;
        locateImageView.setVisibility(View.VISIBLE);
        locateImageView.startAnimation(AnimUtil.getLoadingAnimation());
        LocationUtils.getInstance().getLocation();
    }

    @Override
    public void onToggle(boolean on) {
        // Turning the toggle off disables the locate text and makes the adapter ignore row clicks.
        // The new value is then sent to the server, and the outcome arrives in
        // onUpdateSettingsResult.
        locateTextView.setEnabled(on);
        adapter.setEnabled(on);
        mPresenter.updateProfileLocationSettings(on);
    }

    @Override
    public void onGetAddress(Address address) {
        RLog.d(TAG, "onGetAddress " + address.getCountryName());
        // Only the country name is passed on, and the failure reason is empty on success.
        onRequestLocationFinished(true, address.getCountryName(), "");
    }

    @Override
    public void onError(String errorMsg) {
        RLog.e(TAG, "onError " + errorMsg);
        onRequestLocationFinished(false, "", errorMsg);
    }

    private void onRequestLocationFinished(final boolean success, final String countryName, final String failReason) {
        RLog.e(TAG, "onRequestLocationFinished success?" + success + " failReason? " + failReason);

        // Cleared before the isFinishing check, so the flag is reset even when no UI update
        // follows. The UI changes below are posted with runOnUiThread.
        locating = false;
        if (isFinishing()) return;

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                locateImageView.setVisibility(View.GONE);
                locateImageView.clearAnimation();
                if (!success) {
                    showRedSnack(failReason);
                } else {
                    // For example, if the address country is "Spain", the caller receives "Spain".
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, countryName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onUpdateSettingsResult(final boolean success, final String failReason) {
        if (!success) {
            showRedSnack(failReason);
        }
    }

    @Override
    public void onGetLocation(double latitude, double longitude) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with code 4103 closes this screen, so backing out of a sub-list leaves
        // the country list open. For example, parentCountry "Spain" and place "Catalonia
        // Barcelona" give "Spain Catalonia Barcelona".
        if (resultCode == Activity.RESULT_OK
            && requestCode == 4103) {
            String place = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, parentCountry + " " + place);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCityClicked(City city) {
        // A row with no children returns its city field directly. A row with children stores its
        // country for onActivityResult and opens the next level with showProvince true.
        if (city.childs == null || city.childs.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, city.city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            this.parentCity = city;
            this.parentCountry = city.country;
            PickLocationSubActivity.startActivityForResult(this, city.childs, true);
        }
    }
}
