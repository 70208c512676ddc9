package com.altarel.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.altarel.base.app.AppMgr;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-shot device location, turned into an address by the Geocoder. Results go to every
 * registered callback; callers hold the location permission before asking.
 */
public class LocationUtils {

    public interface AddressCallback {
        void onGetAddress(Address address);

        void onGetLocation(double latitude, double longitude);

        void onError(String errorMsg);
    }

    private static final class Holder {
        private static final LocationUtils instance = new LocationUtils();
    }

    public static LocationUtils getInstance() {
        return Holder.instance;
    }

    private final List<AddressCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addAddressCallbacks(AddressCallback callback) {
        callbacks.add(callback);
    }

    public void removeAddressCallback(AddressCallback callback) {
        callbacks.remove(callback);
    }

    @SuppressLint("MissingPermission")
    public void getLocation() {
        Context context = AppMgr.getInstance().getContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last != null) {
                onLocation(context, last);
            } else if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, l -> onLocation(context, l), Looper.getMainLooper());
            } else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, l -> onLocation(context, l), Looper.getMainLooper());
            } else {
                error("Location service is off.");
            }
        } catch (SecurityException e) {
            error("Location permission denied.");
        }
    }

    private void onLocation(Context context, Location location) {
        for (AddressCallback c : callbacks) c.onGetLocation(location.getLatitude(), location.getLongitude());
        ThreadPool.getInstance().execute(() -> {
            try {
                List<Address> list = new Geocoder(context, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    for (AddressCallback c : callbacks) c.onGetAddress(list.get(0));
                } else {
                    error("No address found for this location.");
                }
            } catch (Exception e) {
                error("Failed to get the address.");
            }
        });
    }

    private void error(String msg) {
        for (AddressCallback c : callbacks) c.onError(msg);
    }
}
