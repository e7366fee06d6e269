package com.welvetec.sxtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 找店、商家、选城市几类测试共用：给设备一个位置（定位替身读 LocationManager 和 Geocoder），收集页面上显示的文字
 */
public final class ShopsSupport {

    private ShopsSupport() {
    }

    /** 设备所在位置和它的地址；区县编码放在地址的 extras "adcode" 里 */
    public static void locateAt(double lat, double lon, String province, String city, String district, String adcode) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Places.here.clear();
        Places.here.add(address(lat, lon, province, city, district, adcode));
    }

    /** 地理编码认得的一个地名（城市） */
    public static void knownPlace(double lat, double lon, String province, String city, String adcode) {
        Places.named.add(address(lat, lon, province, city, null, adcode));
    }

    private static Address address(double lat, double lon, String province, String city, String district,
                                   String adcode) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(lat);
        a.setLongitude(lon);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        Bundle extras = new Bundle();
        extras.putString("adcode", adcode);
        a.setExtras(extras);
        return a;
    }

    /** 系统画一帧（Robolectric 不画界面；地图画过第一帧才算加载完） */
    public static void drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** view 里显示着的全部文字 */
    public static List<String> texts(View v) {
        List<String> found = new ArrayList<>();
        collect(v, found);
        return found;
    }

    /** 点 view 里显示 text 的那一行（文字所在的、能点的最近一层）；没有就返回 false */
    public static boolean tapRow(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                if (at.isClickable()) {
                    return at.performClick();
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** 点列表（AdapterView）里显示 text 的那一项；没有就返回 false */
    public static boolean tapItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    private static void collect(View v, List<String> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            found.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /**
     * 测试里的 Geocoder：反查给出设备所在的地址，按名字查给出名字里含其城市名的已知地名
     * （Robolectric 自带的 ShadowGeocoder 只能按实例设置，定位替身每次新建 Geocoder）
     */
    @Implements(Geocoder.class)
    public static class Places {
        static final List<Address> here = new ArrayList<>();
        static final List<Address> named = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return new ArrayList<>(here);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : named) {
                if (name.contains(a.getLocality())) {
                    found.add(a);
                }
            }
            listener.onGeocode(found);
        }
    }
}
