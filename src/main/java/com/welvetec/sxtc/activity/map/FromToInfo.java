/*
 * Holds a route's start and end points with their display names and carries them between
 * activities as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (start point, end point, start name, end name), since values are read back by position;
 * CREATOR rebuilds instances through that constructor.
 */
package com.welvetec.sxtc.activity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class FromToInfo implements Parcelable {
    private LatLonPoint fromPoint, toPoint;
    private String fromName;
    private String toName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromPoint, flags);
        dest.writeParcelable(toPoint, flags);
        dest.writeString(fromName);
        dest.writeString(toName);

    }

    public LatLonPoint getFromPoint() {
        return fromPoint;
    }

    public void setFromPoint(LatLonPoint fromPoint) {
        this.fromPoint = fromPoint;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public LatLonPoint getToPoint() {
        return toPoint;
    }

    public void setToPoint(LatLonPoint toPoint) {
        this.toPoint = toPoint;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public FromToInfo() {
    }

    /**
     * Points and names are swapped together, so each name stays with its point; a null point or
     * name simply moves to the other side.
     */
    public void swapFromAndTo() {

        LatLonPoint tmp1 = fromPoint;
        fromPoint = toPoint;
        toPoint = tmp1;

        String tmp2 = fromName;
        fromName = toName;
        toName = tmp2;
    }

    public static final Parcelable.Creator<FromToInfo> CREATOR = new Parcelable.Creator<FromToInfo>() {
        @Override
        public FromToInfo createFromParcel(Parcel source) {
            return new FromToInfo(source);
        }

        @Override
        public FromToInfo[] newArray(int size) {
            return new FromToInfo[size];
        }
    };

    protected FromToInfo(Parcel in) {
        // LatLonPoint's class loader is passed so the nested parcelable points can be re-created.
        this.fromPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.toPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.fromName = in.readString();
        this.toName = in.readString();
    }
}
