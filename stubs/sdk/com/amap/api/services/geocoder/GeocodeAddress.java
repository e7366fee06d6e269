package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search's GeocodeAddress: one match of a geocoding query, made from what
 * Android's Geocoder found. Android's Address has no Chinese area code (adcode); it is read from
 * the address's extras under "adcode", where a geocoder that knows it puts it.
 */
public class GeocodeAddress {
    private final LatLonPoint latLonPoint;
    private final String adcode;
    private String city;

    GeocodeAddress(Address address) {
        latLonPoint = new LatLonPoint(address.getLatitude(), address.getLongitude());
        adcode = address.getExtras() == null ? null : address.getExtras().getString("adcode");
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
