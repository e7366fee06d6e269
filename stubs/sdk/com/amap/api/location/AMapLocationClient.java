package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap location's AMapLocationClient (the real one runs AMap's location service,
 * which needs its servers and a key). It hands on to Android: the newest last-known fix of any of
 * LocationManager's providers, and, when asked, the address Geocoder finds for it. Android's
 * Address has no Chinese area code (adcode); it is read from the address's extras under
 * "adcode", where a geocoder that knows it puts it.
 * Listeners hear on the main thread: once after startLocation() with setOnceLocation(true), else
 * every interval until stopLocation(). With no fix they get error code NO_FIX.
 */
public class AMapLocationClient {
    /** Error codes: no location permission; no fix from any source. */
    private static final int NO_PERMISSION = 12;
    private static final int NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (started && !option.onceLocation) {
                handler.postDelayed(this, option.interval);
            } else {
                started = false;
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reports later, from the main looper, so a listener set right after this call still hears.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(NO_PERMISSION, "no location permission");
        }
        if (newest == null) {
            return new AMapLocation(NO_FIX, "no location fix");
        }
        AMapLocation location = new AMapLocation(newest);
        if (option.needAddress) {
            addAddress(location);
        }
        return location;
    }

    /**
     * A failed lookup leaves the address parts empty; the fix itself still counts.
     */
    private void addAddress(AMapLocation location) {
        List<Address> found;
        try {
            found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
        } catch (IOException e) {
            return;
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address address = found.get(0);
        location.province = orEmpty(address.getAdminArea());
        location.city = orEmpty(address.getLocality());
        location.district = orEmpty(address.getSubLocality());
        if (address.getExtras() != null) {
            location.adCode = orEmpty(address.getExtras().getString("adcode"));
        }
        // Province and city lead, as the app's callers expect of AMap's address.
        location.address = location.province + location.city + location.district
                + orEmpty(address.getThoroughfare()) + orEmpty(address.getSubThoroughfare());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
