/*
 * Drives the app from tests the way a user would. Static helpers log in and out through
 * UserMsgManager and create payments, orders and feedback through the app's own PayManager and Bll
 * classes. Each of these server calls, and the server reads in baseInfo and money, blocks in
 * until() while the success or failure callback fills a one-slot array. The view helpers walk the
 * visible view tree with one recursive collect(), which gathers texts and, when asked, the
 * TextViews that show them; tapRow then climbs from a match to its nearest clickable ancestor.
 * locateAt and knownPlace fill the two static lists of the Places Geocoder shadow, so a test that
 * uses them must register Places in its Robolectric config and call them before the screen asks
 * for a location.
 */
package com.welvetec.sxtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bll.CommonBll;
import com.fenrozo.bll.FeedbackBll;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.util.pay.PayManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * 页面测试里用户做的事和看到的：登录登出、用 app 自己的 Bll 先备好付款、订单和反馈、等后台回话、查服务器上的资料和余额、
 * 读页面文字、点列表行、把页面结果交回上一页、给设备定位
 */
public final class UserSteps {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private UserSteps() {
    }

    /** 退出登录并清掉本地免密设置 */
    public static void loggedOut() {
        UserMsgManager.getSingleton().exit();
        UserMsgManager.getSingleton().setUserConfig(null);
    }

    /** 像主页启动时那样加载配置，再用登录密码 123456 登录 */
    public static void login(String mobile) {
        // Logging out first means a login left over from an earlier step cannot make the isLogin
        // check below pass on its own.
        UserMsgManager.getSingleton().exit();
        // Config is loaded before logging in, in the same order as a real app start.
        new CommonBll().startAppAfterLoadConfig();
        // failed is null on success and {msg, code} otherwise, and the assertion message prints
        // it.
        Object[] failed = login(mobile, "123456", null);
        StartApp.settle(300);
        assertTrue("login: " + Arrays.toString(failed), failed == null && UserMsgManager.getSingleton().isLogin());
    }

    /** 用 UserBll.login 以密码登录（跟登录页一样的调用；deviceId 为设备号，可为 null）；成功返回 null，失败返回 {msg, code} */
    public static Object[] login(String mobile, String pwd, String deviceId) {
        // One-slot holder written by the callbacks: an empty array marks success and a two-element
        // array marks failure, so null can still mean no answer yet.
        final Object[][] result = new Object[1][];
        // The password is sent as its MD5 hash, as the login screen sends it; the two nulls are
        // passed through unchanged.
        new UserBll().login(RuntimeEnvironment.getApplication(), mobile, MD5Utils.MD5(pwd), null, null, deviceId,
                info -> result[0] = new Object[0], (msg, code) -> result[0] = new Object[]{msg, code});
        until(() -> result[0] != null);
        // Example: a wrong password leaves {msg, code} and is returned as is; a good one leaves
        // new Object[0], which is returned as null.
        return result[0].length == 0 ? null : result[0];
    }

    /** 等到条件成立（最多 15 秒）；主线程至少先走一轮，如同用户两次操作之间 */
    public static void until(BooleanSupplier condition) {
        StartApp.settle(50);
        // Polls at most 300 times, with settle(50) between checks.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            StartApp.settle(50);
        }
        // Checks once more after the loop, so a condition that became true during the last settle
        // still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** 最上面的页面 finish 后，把它 setResult 的结果交给下面启动它的页面，再回到下面的页面 */
    public static void backWithResult(Activity top, Activity caller) {
        // Delivers the top activity's own intent, result code and result intent to caller as an
        // activity result, and only then goes back.
        shadowOf(caller).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        StartApp.back();
    }

    /** 后台现在存着的登录用户资料 */
    public static GetUserInfoResBody baseInfo() {
        final Object[] result = new Object[1];
        // Success stores the info and failure stores msg in the same slot, so a failure also ends
        // the wait, and the cast below then throws instead of returning.
        new UserBll().getBaseInfo(null, UserMsgManager.getSingleton().getUserId(), info -> result[0] = info,
                (msg, code) -> result[0] = msg);
        until(() -> result[0] != null);
        return (GetUserInfoResBody) result[0];
    }

    /** 服务器上登录用户此刻的账户金额 */
    public static GetUserAccountMoneyResBody money() {
        final Object[] result = new Object[1];
        // The failure callback here takes (code, msg), the reverse order of getBaseInfo's, so msg
        // is its second argument.
        new UserBll().getAccountMoney(null, UserMsgManager.getSingleton().getUserId(), m -> result[0] = m,
                (code, msg) -> result[0] = msg);
        until(() -> result[0] != null);
        return (GetUserAccountMoneyResBody) result[0];
    }

    /** 先用 app 的 PayManager 在商家 shopId 用余额付 amount 元（支付密码 123456），后台随之记下订单、账单、收益并发出消息；返回订单号 */
    public static String pay(long shopId, String amount) {
        final Object[] result = new Object[1];
        // order goes in empty and PayManager fills it, so its id is read only after the status
        // arrives.
        OrderDetailResponse order = new OrderDetailResponse();
        PayManager.getInstance().placeOrder(new BigDecimal(amount), MD5Utils.MD5("123456"), "面对面收银", null, shopId,
                order, status -> result[0] = status);
        until(() -> result[0] != null);
        // Any status other than SUCCESS fails the test here, before the order id is read.
        assertEquals(CallbackStatusEnum.SUCCESS, result[0]);
        return order.getOrderId();
    }

    /** 先用 app 的 OrderBll 为登录用户在商家 shopId 开一张 amount 元的待付订单（商家收银台或商城开的单），返回订单号 */
    public static String order(long shopId, String amount) {
        PlaceOrderRequest req = new PlaceOrderRequest();
        req.setUserId(UserMsgManager.getSingleton().getUserId());
        req.setShopId(shopId);
        // new BigDecimal(String) keeps the amount exact, e.g. "58.5" stays 58.5 with no binary
        // rounding.
        req.setSettlePrice(new BigDecimal(amount));
        req.setOrderStatus(OrderStatus.OPEN.getValue());
        final String[] id = new String[1];
        // Separate holders for the id and the failure text let the wait end on either, and the
        // assertion then reports code and message.
        final String[] failed = new String[1];
        new OrderBll().placeOrder(req, o -> id[0] = o, (msg, code) -> failed[0] = code + " " + msg);
        until(() -> id[0] != null || failed[0] != null);
        assertNull("order: " + failed[0], failed[0]);
        return id[0];
    }

    /** 先用 app 的 FeedbackBll 提交一条反馈（分类 2；parent 不为空时是对它的回复），返回它的 id */
    public static int feedback(String text, Integer parent) {
        final Object[] result = new Object[1];
        FeedbackBll bll = new FeedbackBll();
        // Category is always 2; the fourth argument is 0 for a new feedback and 2 when parent is
        // given.
        bll.feedbackInfo(bll.createFeedbackInfo(null, text, 2, parent == null ? 0 : 2, parent), resp -> result[0] = resp,
                (code, msg) -> result[0] = msg);
        until(() -> result[0] != null);
        // A failure stores msg, so this cast throws; on success the id arrives as a string and is
        // parsed, e.g. "17" becomes 17.
        return Integer.parseInt(((FeedbackInfoResp) result[0]).getFeedbackInfoId());
    }

    /** 一张小 JPEG 图片（选图页交回的那种），返回路径 */
    public static String image(String name) throws IOException {
        // The file sits in the app cache dir under name, so a second call with the same name
        // overwrites it.
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A blank 8x8 bitmap at JPEG quality 90 keeps the file small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return img.getPath();
    }

    /** 打开主页，自动检查更新的对话框选"以后再说" */
    public static Activity openMain() throws Exception {
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits for the update check to show its dialog before looking for it.
        StartApp.settle(1500);
        Dialog update = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already closed, so only one still showing
        // is dismissed.
        if (update != null && update.isShowing()) {
            StartApp.tapText(update.getWindow().getDecorView(), "以后再说");
        }
        return main;
    }

    /** 打开主页，点"创客"标签 */
    public static Activity openMakerTab() throws Exception {
        Activity main = openMain();
        // Clicks the maker radio button directly, then waits for the tab content to load.
        main.findViewById(R.id.rdo_btn_main_mark).performClick();
        StartApp.settle(1500);
        return main;
    }

    /** 页面显示着的全部文字 */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** view 里显示着的全部文字（从 v 往下各层都是 VISIBLE 的；滚出屏幕的、弹出窗口里的也算） */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    /** 点 view 里显示 text 的那一行（文字所在的、能点的最近一层）；没有就返回 false */
    public static boolean tapRow(View root, String text) {
        List<View> found = new ArrayList<>();
        // Texts are gathered only because collect needs a list; the TextViews in found come back
        // in depth-first tree order.
        collect(root, new ArrayList<String>(), found);
        for (View v : found) {
            // When several rows show the same text, the first in tree order is tapped; a match
            // with no clickable ancestor is passed over for the next one.
            if (text.equals(((TextView) v).getText().toString()) && tapOn(v)) {
                return true;
            }
        }
        return false;
    }

    /** 点在 v 上（由 v 所在的、能点的最近一层接住这一下）；没有能点的就返回 false */
    public static boolean tapOn(View v) {
        // Climbs parents until one is clickable; the walk ends at the top view, whose parent is
        // not a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                return p.performClick();
            }
        }
        return false;
    }

    /** 点列表（AdapterView）里显示 text 的那一项；没有就返回 false */
    public static boolean tapItem(AdapterView<?> list, String text) {
        // Only children currently laid out are searched, so an item scrolled off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // The adapter position is the first visible position plus the child index, e.g.
                // child 2 with first visible 5 is position 7.
                int position = list.getFirstVisiblePosition() + i;
                return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /**
     * Recursive depth-first walk shared by texts and tapRow.
     */
    private static void collect(View v, List<String> texts, List<View> views) {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text add nothing; views is null when the caller only wants texts.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts, views);
            }
        }
    }

    /** root 里 id 为 id 的所有 view */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> views(View root, int id) {
        List<T> found = new ArrayList<>();
        // Depth-first, with root before its descendants.
        if (root.getId() == id) {
            // The cast is unchecked, so a wrong T only fails where the caller uses the element.
            found.add((T) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(UserSteps.<T>views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** 反馈对话页的每一行：文字，或 "img:附件id" */
    public static List<String> feedbackRows(Activity thread) {
        ListView list = (ListView) thread.findViewById(R.id.lv_feedback);
        List<String> rows = new ArrayList<>();
        // Reads the adapter instead of the views, so rows scrolled off screen are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FeedbackInfoDto) {
                FeedbackInfoDto row = (FeedbackInfoDto) list.getAdapter().getItem(i);
                // A row with attachment ids is reported by its ids, not by its text.
                rows.add(TextUtils.isEmpty(row.getAttachementIds()) ? row.getFeedbackContent() : "img:" + row.getAttachementIds());
            }
        }
        return rows;
    }

    /** 用户滑到列表顶上，再往下拉并松手（下拉加载） */
    public static void pull(ListView list) {
        // Scrolls up one list height at a time, at most 20 times, until position 0 is the first
        // visible item.
        for (int i = 0; i < 20 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-list.getHeight());
            StartApp.settle(50);
        }
        // Every event shares down time t, and each event time is an offset from it.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves as a finger does: when a row is under it, the list takes over the drag at the first
        // move and measures the pull from the next.
        for (int y = 100; y <= 900; y += 100) {
            // Moves from y=100 to y=900 in steps of 100, at times t+5 through t+45 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The up event comes at t+100, after the last move, at the last position.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        StartApp.settle(1000);
    }

    /** 设备所在位置和它的地址（定位替身读 LocationManager 和 Geocoder）；区县编码放在地址的 extras "adcode" 里 */
    public static void locateAt(double lat, double lon, String province, String city, String district, String adcode) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // here is cleared first, so a reverse lookup returns only the address from the latest
        // call.
        Places.here.clear();
        Places.here.add(address(lat, lon, province, city, district, adcode));
    }

    /** 地理编码认得的一个地名（城市） */
    public static void knownPlace(double lat, double lon, String province, String city, String adcode) {
        // Entries accumulate in named across calls; the district is null for a city-level place.
        Places.named.add(address(lat, lon, province, city, null, adcode));
    }

    private static Address address(double lat, double lon, String province, String city, String district,
                                   String adcode) {
        // Address has no field for the adcode, so it travels in the extras bundle under "adcode".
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
        // The bitmap is only a draw target the size of the decor view and is discarded afterwards.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * 测试里的 Geocoder：反查给出设备所在的地址，按名字查给出名字里含其城市名的已知地名
     * （Robolectric 自带的 ShadowGeocoder 只能按实例设置，定位替身每次新建 Geocoder）
     */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so the lists are shared by every Geocoder instance; here holds the device
         * address and named grows with each knownPlace call.
         */
        static final List<Address> here = new ArrayList<>();
        static final List<Address> named = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so callers that check isPresent go on to query it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // Ignores the coordinates and max, and returns a copy so callers cannot change here;
            // it is empty if locateAt was never called.
            return new ArrayList<>(here);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : named) {
                // Matches when the query contains the city name, e.g. a query "广东省广州市天河区" matches
                // an entry whose locality is "广州市".
                if (name.contains(a.getLocality())) {
                    found.add(a);
                }
            }
            // The listener is called at once, on the calling thread, even when found is empty.
            listener.onGeocode(found);
        }
    }
}
