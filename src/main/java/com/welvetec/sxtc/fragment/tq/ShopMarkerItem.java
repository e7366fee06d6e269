/*
 * Extends a shop search result with its map state: the marker, the avatar view whose rendering
 * becomes the marker icon, and flags for selection and logo download. makeMarker builds marker
 * options from a bitmap captured from the avatar view, placed at the shop's coordinates. The
 * avatar view must therefore be set before makeMarker or either bitmap getter is called.
 */
package com.welvetec.sxtc.fragment.tq;

import android.graphics.Bitmap;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.view.AvatarView;

public class ShopMarkerItem extends SearchShopRespBody{
    private Marker marker;
    private AvatarView avatarView;
    private boolean selected;
    /**
     * Set once the logo bitmap has been drawn into the avatar view, so later image loading passes
     * skip this item.
     */
    private boolean downloadPic;

    public boolean isDownloadPic() {
        return downloadPic;
    }

    public void setDownloadPic(boolean downloadPic) {
        this.downloadPic = downloadPic;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * The URL is built from the logo id's string form, so a null logo id throws here.
     */
    public String getPicUrl(){
        return ApiUrls.getDownloadUrl(this.getShopLogoId().toString());
    }

    public AvatarView getAvatarView() {
        return avatarView;
    }

    public void setAvatarView(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getAvatarViewBitmap(){
        return RepeatClickFilter.captureView(avatarView,130,143);
    }

    /**
     * A larger capture than getAvatarViewBitmap, used as the icon while this shop is the selected
     * one.
     */
    public Bitmap getBigAvatarViewBitmap(){
        return RepeatClickFilter.captureView(avatarView,160,176);
    }

    public LatLng getLatLng(){
        return new LatLng(this.getLatitude(), this.getLongitude());
    }

    public BitmapDescriptor getBitmapDescriptor(){
        return BitmapDescriptorFactory.fromBitmap(getAvatarViewBitmap());
    }

    /**
     * The icon reflects the avatar view as it is now; later changes to the view need a new capture
     * and setIcon.
     */
    public MarkerOptions makeMarker(){
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(getBitmapDescriptor())
                .position(getLatLng())
                .draggable(true);
        return  markerOption;
    }

}
