/*
 * Opens every activity declared in the manifest twice: once logged out, and once after a real
 * login against the stub server. It fails with a single list of every screen that threw while
 * being created or torn down. loadCallerData first fetches a shop and route-search results.
 * putCallerExtras then uses them to fill the extras each screen's caller would pass, so the shop
 * must load before any intent is built. Activities here are built directly with Robolectric, not
 * through StartApp's stack.
 */
package com.welvetec.sxtc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.fenrozo.bean.busiss.UpgradeData;
import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bll.ShopBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.MD5Utils;
import com.hyphenate.chat.EMMessage;
import com.welvetec.sxtc.activity.map.FromToInfo;
import com.welvetec.sxtc.activity.map.RouteActivity;
import com.welvetec.sxtc.activity.tq.LocationActivity;
import com.welvetec.sxtc.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 清单里的每个页面都能打开（未登录和已登录各一遍），不崩溃、不缺资源；需要参数的页面带上调用方传的参数
 */
@RunWith(RobolectricTestRunner.class)
public class OpenEveryActivityTest extends AppTestBase {

    @Test
    public void everyActivityOpensLoggedOut() throws Exception {
        // Exiting first keeps the logged-out run independent of whatever an earlier test left
        // signed in.
        UserMsgManager.getSingleton().exit();
        openAll();
    }

    @Test
    public void everyActivityOpensLoggedIn() throws Exception {
        UserMsgManager.getSingleton().exit();
        // A one-slot array lets the lambdas store the outcome. Either callback fills it: the user
        // info on success, or the message on failure.
        final Object[] result = new Object[1];
        new UserBll().login(RuntimeEnvironment.getApplication(), "13800000001", MD5Utils.MD5("123456"), null, null,
                null, info -> result[0] = info, (msg, code) -> result[0] = msg);
        // Waits at most 100 rounds of 50 ms, about 5 seconds, and stops as soon as a callback has
        // run. The assertion message then shows whatever the login returned.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        assertTrue("login: " + result[0], UserMsgManager.getSingleton().isLogin());
        openAll();
    }

    @SuppressWarnings("unchecked")
    private static void openAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 设备能播放 app 自带的提示音
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        loadCallerData();
        List<String> crashes = new ArrayList<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            Intent intent = new Intent().setClassName(app, info.name);
            // Only the simple class name is matched; for example,
            // com.welvetec.sxtc.activity.map.RouteActivity gives RouteActivity.
            putCallerExtras(info.name.substring(info.name.lastIndexOf('.') + 1), intent);
            // step records whether a failure came from setup or from teardown, for the report.
            String step = "create";
            try {
                ActivityController<Activity> c = Robolectric.buildActivity(
                        (Class<Activity>) Class.forName(info.name), intent).setup();
                StartApp.settle(300);
                step = "destroy";
                // Each screen is taken down before the next one is built, so screens don't pile up
                // in one process.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                StringBuilder s = new StringBuilder(info.name + " (" + step + "): " + t);
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
                    s.append("\n    caused by ").append(c);
                }
                // Stack frames come from the first cause when there is one, otherwise from the
                // throwable itself, capped at four.
                StackTraceElement[] frames = (t.getCause() != null ? t.getCause() : t).getStackTrace();
                for (int i = 0; i < Math.min(4, frames.length); i++) {
                    s.append("\n    at ").append(frames[i]);
                }
                crashes.add(s.toString());
            }
        }
        // Asserting once at the end keeps one crash from hiding the others; the message starts
        // with the crash count.
        assertTrue(crashes.size() + " crashed:\n" + String.join("\n", crashes), crashes.isEmpty());
    }

    /**
     * Filled by loadCallerData and read by fromTo and putCallerExtras.
     */
    private static ShopInfo shop;
    /**
     * Slot 0 holds the bus result, slot 1 the drive result and slot 2 the walk result, each set by
     * the search listener.
     */
    private static final Object[] routes = new Object[3];

    /** 调用方传的对象：商家详情（ShopDetailActivity 取自服务器），到商家的路线规划结果（RouteActivity 算出） */
    private static void loadCallerData() {
        // Fetches shop 2001 the way its detail screen gets it. Failures are ignored, and the loop
        // waits up to 100 rounds of 50 ms for the success callback.
        new ShopBll().getShopDetail(2001L, null, info -> shop = info, (code, msg) -> { });
        for (int i = 0; i < 100 && shop == null; i++) {
            StartApp.settle(50);
        }
        RouteSearch search = new RouteSearch(RuntimeEnvironment.getApplication());
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            public void onBusRouteSearched(BusRouteResult result, int code) {
                routes[0] = result;
            }

            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                routes[1] = result;
            }

            public void onWalkRouteSearched(WalkRouteResult result, int code) {
                routes[2] = result;
            }

            // Ride results have no slot because no ride search is started.
            public void onRideRouteSearched(RideRouteResult result, int code) {
            }
        });
        // Searches the route from ME to the shop's coordinates three ways; results arrive through
        // the listener above.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromTo().getFromPoint(), fromTo().getToPoint());
        search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, "深圳市", 0));
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault));
        // Runs the main looper briefly so the asynchronous searches can deliver before the screens
        // that read routes are opened.
        StartApp.settle(100);
    }

    /**
     * Fixed starting point used as the user's position for every route and map direction.
     */
    private static final LatLng ME = new LatLng(22.5405, 114.0550);

    private static FromToInfo fromTo() {
        FromToInfo ft = new FromToInfo();
        ft.setFromPoint(new LatLonPoint(ME.latitude, ME.longitude));
        ft.setFromName("我的位置");
        // The shop's latitude and longitude arrive as strings and are parsed here, so shop must
        // already be loaded.
        ft.setToPoint(new LatLonPoint(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude())));
        ft.setToName(shop.getShopName());
        return ft;
    }

    /** 调用方启动这些页面时传的参数（读自各调用方） */
    private static void putCallerExtras(String activity, Intent intent) {
        // Builds the map-direction JSON from ME to the shop for every screen; the route screens
        // below share it.
        String md = JsonUtils.toJsonStr(LocationActivity.buildMapDirection(ME,
                new LatLng(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude())), shop));
        switch (activity) {
            case "ContextMenuActivity": // MyChatFragment：长按的消息
                intent.putExtra("message", EMMessage.createTxtSendMessage("你好", shop.getHxUserNo()));
                break;
            case "MyChatActivity": // ShopDetailActivity
                intent.putExtra("nick", shop.getShopName()).putExtra("ec_chat_id", shop.getHxUserNo());
                break;
            case "GalleryActivity": // FeedbackAdapter2
                intent.putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList(ApiUrls.getDownloadUrl("9001"))));
                break;
            case "UpgradeMakerTipActivity": // RechargeSuccessActivity（自己升级）
                intent.putExtra("upgradeType", "创客");
                break;
            case "RouteActivity": // LocationActivity
                intent.putExtra("ft", fromTo()).putExtra("md", md);
                break;
            case "BusRouteDetailActivity": // BusResultAdapter
                // The bus and walk detail screens get the first path of their result plus the
                // whole result.
                BusRouteResult bus = (BusRouteResult) routes[0];
                intent.putExtra("bus_path", bus.getPaths().get(0)).putExtra("bus_result", bus)
                        .putExtra("fromto", fromTo()).putExtra("md", md);
                break;
            case "DriveRouteDetailActivity": // RouteActivity：结果放在它的静态字段里
                // This screen reads the drive result from RouteActivity's static field, not from
                // the intent.
                RouteActivity.driveRouteResult = (DriveRouteResult) routes[1];
                intent.putExtra("fromto", fromTo()).putExtra("md", md);
                break;
            case "WalkRouteDetailActivity": // RouteActivity
                WalkRouteResult walk = (WalkRouteResult) routes[2];
                intent.putExtra("walk_path", walk.getPaths().get(0)).putExtra("walk_result", walk)
                        .putExtra("fromto", fromTo()).putExtra("md", md);
                break;
            case "UserBillDetailActivity": // 账单列表的一条消费账单
                GetUserBillDetailRespBody bill = new GetUserBillDetailRespBody();
                bill.setUserBillType(UserBillTypeEnum.CONSUMER.getValue());
                bill.setOrderId("1");
                intent.putExtra("billdetailData", bill);
                break;
            case "UpgradeRechargeActivity": // MainActivity / UpgradeChoiseAmountActivity：成为创客
                UpgradeData upgrade = new UpgradeData();
                upgrade.setRechargeAmount(new BigDecimal("100"));
                // Both ids come from the current user; targetId is the same number as a string.
                upgrade.setTargetId("" + UserMsgManager.getSingleton().getUserId());
                upgrade.setResourceId(UserMsgManager.getSingleton().getUserId());
                upgrade.setReason(PayReasonEnum.MAKER.getValue());
                upgrade.setReasonDesc(PayReasonEnum.MAKER.getDesc());
                intent.putExtra("upgrade_data_key", upgrade);
                break;
            case "LocationActivity": // ShopDetailActivity
                intent.putExtra("shopInfo", shop);
                break;
            case "PayPasswordValidActivity": // QRCodeActivity：商家发来的付款
                ValidDlgData data = new ValidDlgData();
                data.setSettlePrice(new BigDecimal("50.00"));
                data.setShopName(shop.getShopName());
                data.setValidPayPwdUsageEnum(ValidPayPwdUsageEnum.FK_PAY);
                intent.putExtra("data", data);
                break;
            case "ShopDetailActivity": // ShopListFragment
                intent.putExtra("shopId", shop.getShopId());
                break;
            default:
                break;
        }
    }
}
