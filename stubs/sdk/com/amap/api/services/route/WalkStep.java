package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search's WalkStep: one leg on foot. The stand-in's legs follow no road and
 * make no turn, so road and action are empty.
 */
public class WalkStep implements Parcelable {
    private final String instruction;
    private final float distance;
    private final List<LatLonPoint> polyline;

    WalkStep(String instruction, float distance, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.distance = distance;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return "";
    }

    public String getAction() {
        return "";
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only instruction, distance and polyline go into the parcel, whereas AMap's WalkStep also
        // parcels its road, orientation, duration and actions.
        dest.writeString(instruction);
        dest.writeFloat(distance);
        dest.writeTypedList(polyline);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in.readString(), in.readFloat(), in.createTypedArrayList(LatLonPoint.CREATOR));
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
