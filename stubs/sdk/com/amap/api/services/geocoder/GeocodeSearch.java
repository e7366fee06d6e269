package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for AMap search's GeocodeSearch (its geocoding runs on AMap's server): hands the query
 * on to Android's Geocoder and blocks until it answers, so call it off the main thread.
 */
public class GeocodeSearch {
    private static final int MAX_RESULTS = 5;

    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    /**
     * The city is joined onto the name as one query string for Android's Geocoder, whereas AMap's
     * GeocodeQuery sends the city to AMap's server as a separate filter; a null city leaves the
     * name alone, and the failure becomes an AMapException carrying only a message.
     */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        // The city narrows the search when the name does not already say it.
        String name = query.city != null && !query.locationName.contains(query.city)
                ? query.city + query.locationName : query.locationName;
        List<Address> found;
        try {
            found = geocode(name);
        } catch (IOException e) {
            throw new AMapException(e.getMessage());
        }
        List<GeocodeAddress> addresses = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    addresses.add(new GeocodeAddress(address));
                }
            }
        }
        return addresses;
    }

    private List<Address> geocode(String name) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        if (Build.VERSION.SDK_INT < 33) {
            return geocoder.getFromLocationName(name, MAX_RESULTS);
        }
        // From API 33 the geocoder answers through a listener.
        final List<List<Address>> found = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.add(addresses);
                answered.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                error[0] = errorMessage == null ? "geocoding failed" : errorMessage;
                answered.countDown();
            }
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (error[0] != null) {
            throw new IOException(error[0]);
        }
        return found.get(0);
    }
}
