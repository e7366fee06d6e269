package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for AMap search's BusStep: one part of a bus trip, a walk and/or a ride. The
 * stand-in's steps are a ride only, so getWalk() is null, which map2d's BusRouteOverlay allows.
 */
public class BusStep implements Parcelable {
    private final RouteBusLineItem busLine;

    BusStep(RouteBusLineItem busLine) {
        this.busLine = busLine;
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public RouteBusWalkItem getWalk() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(busLine, flags);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override
        public BusStep createFromParcel(Parcel in) {
            return new BusStep((RouteBusLineItem) in.readParcelable(RouteBusLineItem.class.getClassLoader()));
        }

        @Override
        public BusStep[] newArray(int size) {
            return new BusStep[size];
        }
    };
}
