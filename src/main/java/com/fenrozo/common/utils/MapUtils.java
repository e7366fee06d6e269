/*
 * Detects whether the Gaode or Baidu map apps are installed and opens route directions in them
 * from a MapDirection holding origin, destination, names and travel mode. Each goTo method checks
 * for the app, then for a non-null direction, builds a deep link with the matching make method and
 * starts an activity. Gaode receives the coordinates unchanged, while Baidu receives them after
 * conversion through a shared CoordinateConverter.
 */
package com.fenrozo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.services.core.LatLonPoint;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.fenrozo.common.bean.MapDirection;

import java.net.URISyntaxException;

/**
 * 地图工具类
 */

public class MapUtils {

    private MapUtils() {
    }

    private static final String GAODE_MAP_PKG_NAME = "com.autonavi.minimap";
    private static final String BAIDU_MAP_PKG_NAME = "com.baidu.BaiduMap";

    /**
     * 是否有高德地图客户端
     *
     * @param context ApplicationContext
     * @return
     */
    public static boolean hasGdMap(Context context) {
        return existPackage(context, GAODE_MAP_PKG_NAME);
    }

    /**
     * 是否有百度地图客户端
     *
     * @param context ApplicationContext
     * @return
     */
    public static boolean hasBdMap(Context context) {
        return existPackage(context, BAIDU_MAP_PKG_NAME);
    }

    @Deprecated
    public static boolean mobileHasTxMap(Context context) {
        return existPackage(context, BAIDU_MAP_PKG_NAME);
    }

    /**
     * A package counts as present only if it has a launchable activity, because
     * getLaunchIntentForPackage returns null otherwise.
     */
    private static boolean existPackage(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        return i != null;
    }

    /**
     * This converter is shared and holds state: each conversion sets the source type and the point
     * on it before convert() reads them, so those three calls must stay together and in that
     * order.
     */
    private static CoordinateConverter converter = new CoordinateConverter();

    private static LatLng converterGdToBd(LatLonPoint latLonPoint) {
        // COMMON marks the incoming point as the source coordinate type, and convert() then
        // returns the Baidu coordinates used in the Baidu link.
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng sourceLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * 百度地图uri直接跳转
     *
     * @param gdDirection
     * @return
     */
    public static String makeBaiDuUri(MapDirection gdDirection) {
        //原点坐标
        LatLng oriLatLng = converterGdToBd(gdDirection.getOrigin());
        double oriLat = oriLatLng.latitude;
        double oriLon = oriLatLng.longitude;
        //终点坐标
        LatLng destLatLng = converterGdToBd(gdDirection.getDestination());
        double destLat = destLatLng.latitude;
        double destLon = destLatLng.longitude;
        // String.format fills this template in order: origin latitude, longitude and name, then
        // destination latitude, longitude and name, then mode, region and src. The
        // "#Intent;...;end" tail lets Intent.parseUri build an intent with the bdapp scheme and
        // the Baidu package.
        String uriTemp = "intent://map/direction?" +
                "origin=latlng:%s,%s|name:%s" +    //起点:纬度,经度;起点名称
                "&destination=latlng:%s,%s|name:%s" +  //终点:纬度,经度;终点名称
                "&mode=%s" +          //导航路线方式
                "&region=%s" +
                "&src=%s" +
                "#Intent;" +
                "scheme=bdapp;" +
                "package=com.baidu.BaiduMap;" +
                "end";
        // Names are percent-encoded so spaces or Chinese characters cannot break the query. Mode,
        // region and src are inserted without encoding.
        return String.format(uriTemp, oriLat + "", oriLon + "", Uri.encode(gdDirection.getOriginName()),
                destLat + "", destLon + "", Uri.encode(gdDirection.getDestinationName()),
                gdDirection.getMode(), gdDirection.getRegion(), gdDirection.getSrc());
    }

    /**
     * 高德地图跳转
     *
     * @param gdDirection
     * @return
     */
    public static String makeGaodeUri(MapDirection gdDirection) {
        String uriTemp = "androidamap://route?" +
                "sourceApplication=ydcq&" +
                "slat=%s&" +     //起点纬度
                "slon=%s&" +      //起点经度
                "sname=%s&" +     //起点名称
                "dlat=%s&" +      //终点纬度
                "dlon=%s&" +      //终点经度
                "dname=%s&" +     //终点名称
                "dev=0&" +      //dev=0可以使起点终点转为WGS84坐标系。dev=1时表示起点和终点使用火星坐标
                "t=%d";        //出行方式：transit为1，driving为2，其余为4
        // Maps the mode text to Gaode's t code: "transit" gives 1, "driving" gives 2, and anything
        // else, such as "walking", gives 4. getMode() must be non-null, or equals throws.
        int mode = 4;
        if (gdDirection.getMode().equals("transit")) mode = 1;
        if (gdDirection.getMode().equals("driving")) mode = 2;
        return String.format(uriTemp, gdDirection.getOrigin().getLatitude() + "", gdDirection.getOrigin().getLongitude() + ""
                , Uri.encode(gdDirection.getOriginName()), gdDirection.getDestination().getLatitude() + ""
                , gdDirection.getDestination().getLongitude() + "", Uri.encode(gdDirection.getDestinationName()), mode);
    }

    /**
     * 百度地图跳转
     *
     * @param activity
     * @param gdDirection
     */
    public static void goToBaiduMap(Activity activity, MapDirection gdDirection) {
        // The app check runs before the null check, so a missing app shows a toast even when
        // gdDirection is null.
        if (!hasBdMap(activity)) {
            ToastUtils.showMessage(activity, "本机无百度地图");
            return;
        }
        if (gdDirection == null) {
            LogUtil.e("-------------------数据异常，无法使用");
            return;
        }
        // Initializes the Baidu SDK before makeBaiDuUri runs, because its coordinate conversion
        // uses that SDK.
        SDKInitializer.initialize(activity.getApplicationContext());
        String uri = makeBaiDuUri(gdDirection);
        Intent intent = null;
        try {
            intent = Intent.parseUri(uri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

    /**
     * 高德地图跳转
     *
     * @param activity
     * @param gdDirection
     */
    public static void goToGaodeMap(Activity activity, MapDirection gdDirection) {
        if (!hasGdMap(activity)) {
            ToastUtils.showMessage(activity, "本机无高德地图");
            return;
        }
        if (gdDirection == null) {
            LogUtil.e("-------------------数据异常，无法使用");
            return;
        }
        String uriTemp = makeGaodeUri(gdDirection);
        Uri uri = Uri.parse(uriTemp);
        Intent intent = new Intent();
        // A VIEW action with the DEFAULT category and the androidamap URI as data, which is how an
        // implicit deep link is resolved.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(uri);
        //intent指定包名，如果不指定，应用选择界面会多出一个选择，也表示是进程间通信了
        intent.setPackage(GAODE_MAP_PKG_NAME);
        activity.startActivity(intent);
    }


}
