/*
 * Hosts the app under Robolectric, both for a console walk-through and for the screen tests. main
 * fixes the server address property, then runs Launch. Launch starts the stub server, opens the
 * manifest's launch screen, steps through the splash, guide pages, main tabs and centre menu, and
 * prints each screen with show. The helpers keep their own stack of activity controllers: open and
 * awaitNext push onto it, back and closeAll pop from it, and settle pumps the main looper and
 * grants pending permission requests on the top screen. Because stack and answered are static,
 * screens left open carry over unless closeAll runs.
 */
package com.welvetec.sxtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenrozo.common.network.ApiFactory;
import com.welvetec.sxtc.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 启动器：Robolectric 作宿主启动本 app。后台替身在本机起一个端口，app 的服务器地址设置（系统属性 sxtc.server）
 * 指向它；从清单里的启动页开始，过闪屏、引导页（答应权限申请）进入主页，依次打印每个页面显示的文字和可点的按钮，
 * 然后是四个标签页和中间的菜单。
 */
public class StartApp {

    public static void main(String[] args) throws IOException {
        // app 建起时就读地址设置，所以在那之前定好
        pickServerPort();
        // Runs the single launch test through JUnit so the Robolectric runner sets up the app.
        // Failures are printed and turned into exit code 1.
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers fix the screen at 360 by 740 dp, so layouts and visibility checks match on
     * every run.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h740dp")
    public static class Launch {

        @Test
        public void launch() throws Exception {
            StubServer server = startServer();
            try {
                Application app = RuntimeEnvironment.getApplication();
                Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                show(splash, "");
                // The splash starts the guide by itself; awaitNext waits up to 10 seconds for it.
                Activity guide = awaitNext(10000);
                ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    pager.setCurrentItem(i, false);
                    settle(600);
                    show(guide, "page " + (i + 1) + "/" + pager.getAdapter().getCount());
                }
                // After the loop the pager is on its last page, and the first visible clickable
                // view inside it is tapped.
                tapVisible(pager);
                Activity main = awaitNext(3000);
                settle(2000);
                show(main, "");
                // 自动检查更新弹出的对话框：用户选"以后再说"
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && tapText(dialog.getWindow().getDecorView(), "以后再说")) {
                    System.out.println("-- tapped 以后再说");
                    settle(300);
                }
                // tabs and ids are parallel arrays: name i labels the button with id i.
                String[] tabs = {"Home", "Consume", "Maker", "Mine"};
                int[] ids = {R.id.rdo_btn_main_home, R.id.rdo_btn_main_three_circles_normal, R.id.rdo_btn_main_mark,
                        R.id.rdo_btn_main_mine};
                for (int i = 0; i < tabs.length; i++) {
                    tapVisible(main.findViewById(ids[i]));
                    settle(1500);
                    show(main, "tab " + tabs[i]);
                }
                tapVisible(main.findViewById(R.id.rdo_btn_main_three_circles));
                settle(1000);
                show(main, "centre menu");
                String[] items = {"Scan", "Pay code", "Gift"};
                int[] itemIds = {R.id.scan_imb, R.id.pay_imb, R.id.gift_imb};
                for (int i = 0; i < items.length; i++) {
                    // A menu item that isn't on screen is reported and skipped. Otherwise its
                    // screen is opened, printed and closed with back, so the next item is tapped
                    // from the main screen.
                    if (!tapVisible(main.findViewById(itemIds[i]))) {
                        System.out.println("-- " + items[i] + ": not shown, can't be tapped");
                        continue;
                    }
                    Activity opened = awaitNext(3000);
                    settle(1500);
                    show(opened, "from " + items[i]);
                    back();
                }
            } finally {
                // Stopping the server in finally frees the port even when a step throws.
                server.stop();
            }
        }
    }

    // ---- 宿主的部分：后台替身、启动与切换页面、权限、主线程消息 ----

    /** app 的服务器地址设置（系统属性 sxtc.server）未给出时，指向本机一个空闲端口 */
    private static void pickServerPort() throws IOException {
        // An address that is already set is kept. Port 0 lets the system choose a free port, and
        // try-with-resources closes that socket before StubServer binds the same port.
        if (System.getProperty("sxtc.server") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("sxtc.server", "http://127.0.0.1:" + s.getLocalPort() + "/");
            }
        }
    }

    /** 在 app 的服务器地址设置所指的本机端口上启动后台替身（在 app 建起前调用时，先按需选端口） */
    public static StubServer startServer() throws IOException {
        pickServerPort();
        return new StubServer().start(URI.create(LegendApplication.a.getAddress()).getPort());
    }

    /**
     * Controllers of the screens opened here, oldest first; the last entry is the screen on top.
     */
    private static final List<ActivityController<?>> stack = new ArrayList<>();
    /**
     * Entries are compared by identity, so each request object is answered once however often
     * settle sees it.
     */
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    /** 按 intent 建起页面（前一页先暂停，之后停下；已 finish 的销毁），并答应它的权限申请 */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        // An intent without a component must resolve through the package manager; otherwise the
        // test fails because there is no screen to open.
        if (name == null && app.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError("no screen handles " + intent);
        }
        if (name == null) {
            name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        }
        // The previous top screen is paused before the new one is set up and stopped afterwards. A
        // previous screen that has finished itself is then destroyed and dropped from the stack.
        ActivityController<?> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null) {
            prev.pause();
        }
        ActivityController<?> next = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        stack.add(next);
        if (prev != null) {
            prev.stop();
            if (prev.get().isFinishing()) {
                prev.destroy();
                stack.remove(prev);
            }
        }
        grantRequested(next.get());
        return next.get();
    }

    /** 等最上面的页面启动下一个页面（真实时间，最多 ms 毫秒），然后建起它 */
    public static Activity awaitNext(long ms) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            settle(50);
            // Reading the next started intent consumes it, so each started screen is opened only
            // once.
            intent = shadowOf(app).getNextStartedActivity();
            // 系统的权限对话框由 grantRequested 回答，不是 app 的页面
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                intent = null;
            }
        }
        if (intent == null) {
            throw new AssertionError("no screen was started within " + ms + " ms");
        }
        // A short settle before building the new screen lets the starter's pending main-thread
        // messages run.
        settle(100);
        return open(intent);
    }

    /** 返回：关掉最上面的页面，恢复下面那个 */
    public static void back() {
        ActivityController<?> top = stack.remove(stack.size() - 1);
        // The top screen is finished and taken through pause, stop and destroy before the one
        // below it is restarted and resumed.
        top.get().finish();
        top.pause().stop();
        try {
            top.destroy();
        } catch (IllegalArgumentException e) {
            // 主页在后台线程注册广播；Robolectric 的广播登记表不是线程安全的，同时注册时会丢登记
            if (!String.valueOf(e.getMessage()).startsWith("Receiver not registered")) throw e;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
        settle(300);
    }

    /** 关掉所有页面（退出） */
    public static void closeAll() {
        // Each back pops one entry, so the loop ends with the stack empty.
        while (!stack.isEmpty()) {
            back();
        }
    }

    /** 用户答应页面的权限申请（只答一次） */
    public static void grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permissions are first granted in the shadow application. The result is then
        // delivered with an all-zero array, since zero is PackageManager.PERMISSION_GRANTED; for
        // example, two permissions give {0, 0}.
        if (request != null && answered.add(request)) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    /**
     * 让主线程处理消息 ms 毫秒（真实时间；后台线程的网络结果在这里交回主线程，模拟时钟同步前进）；
     * 机器忙时接口还没答完就再等，直到 app 的请求都答完（最多再等 10 秒）
     */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        int quiet = 0;
        // The loop runs for at least ms, then continues until three quiet rounds in a row or until
        // 10 seconds past the deadline. For example, settle(300) with a call that finishes at 800
        // ms returns about three rounds after 800 ms.
        do {
            // Each round advances the main looper's clock by 10 ms and sleeps 10 ms of real time,
            // so both delayed messages and background network results get a turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // quiet counts consecutive rounds with no request running; any running call resets it
            // to 0.
            quiet = requestsRunning() ? 0 : quiet + 1;
        } while (System.currentTimeMillis() < end || quiet < 3 && System.currentTimeMillis() < end + 10000);
        if (!stack.isEmpty()) {
            // A permission request made while messages ran is answered here for the top screen.
            grantRequested(stack.get(stack.size() - 1).get());
        }
    }

    private static boolean requestsRunning() {
        // Reads ApiFactory's static retrofit field by reflection. A null field counts as no
        // request running; otherwise the OkHttp dispatcher's running-call count decides.
        Retrofit retrofit = ReflectionHelpers.getStaticField(ApiFactory.class, "retrofit");
        return retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0;
    }

    /** 用户点一下 view 里看得见、能点的第一个 view；没有就返回 false */
    public static boolean tapVisible(View view) {
        // The search is depth-first, checking the view itself before its children, and it skips
        // any hidden view together with its children.
        View target = firstClickable(view);
        if (target == null) {
            return false;
        }
        target.performClick();
        return true;
    }

    /** 用户点一下 view 里看得见、能点、文字是 text 的 view；没有就返回 false */
    public static boolean tapText(View view, String text) {
        List<View> found = new ArrayList<>();
        collect(view, found);
        for (View v : found) {
            // Only the first visible, clickable, enabled TextView whose text matches exactly is
            // clicked, and its performClick result is returned.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isClickable()
                    && v.isEnabled()) {
                return v.performClick();
            }
        }
        return false;
    }

    private static void collect(View v, List<View> found) {
        // Hidden views are left out together with their whole subtree.
        if (visible(v)) {
            found.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    collect(((ViewGroup) v).getChildAt(i), found);
                }
            }
        }
    }

    private static View firstClickable(View v) {
        if (!visible(v)) {
            return null;
        }
        if (v.isClickable() && v.isEnabled()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean visible(View v) {
        // A view counts as visible only when it and its ancestors are shown and some part of it
        // lies on screen.
        return v != null && v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /**
     * Holds the toast count as of the last show, so only a toast shown since then is printed.
     */
    private static int toastsShown;

    /** 打印页面（和它上面显示着的对话框）看得见的文字和能点的按钮，以及新出的 Toast */
    public static void show(Activity activity, String what) {
        System.out.println("== " + activity.getClass().getSimpleName() + (what.isEmpty() ? "" : " (" + what + ")")
                + (activity.isFinishing() ? " [finishing]" : ""));
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView());
        }
        // Only the latest toast's text is printed, even if several appeared since the last call.
        if (ShadowToast.shownToastCount() > toastsShown) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsShown = ShadowToast.shownToastCount();
    }

    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        walk(root, texts, buttons);
        System.out.println("   texts: " + TextUtils.join(" | ", texts));
        System.out.println("   buttons: " + TextUtils.join(" | ", buttons));
    }

    private static String idName(View v) {
        try {
            // Views without an id, or whose id has no resource entry, are named by their class.
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }

    private static void walk(View v, List<String> texts, List<String> buttons) {
        if (!visible(v)) {
            return;
        }
        String text = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text is trimmed and newlines become spaces. An empty view falls back to its hint in
            // parentheses; for example, an empty field with hint Phone prints (Phone).
            text = t.getText().length() > 0 ? t.getText().toString().trim().replace('\n', ' ')
                    : t.getHint() != null ? "(" + t.getHint() + ")" : null;
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        // A clickable view is labelled by its own text, else its content description, else its
        // children's texts, else its id name. Checked compound buttons are wrapped in brackets,
        // for example [Home].
        if (v.isClickable() && v.isEnabled()) {
            List<String> inner = new ArrayList<>();
            for (int i = 0; TextUtils.isEmpty(text) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are walked into throwaway lists only to build the label; any buttons
                // found there are discarded.
                walk(((ViewGroup) v).getChildAt(i), inner, new ArrayList<String>());
            }
            String label = !TextUtils.isEmpty(text) ? text
                    : v.getContentDescription() != null ? v.getContentDescription().toString()
                    : !inner.isEmpty() ? TextUtils.join(" ", inner) : idName(v);
            buttons.add(v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? "[" + label + "]" : label);
        }
        // Children are still walked normally afterwards, so text inside a label-less button
        // appears both in the texts list and in that button's label.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), texts, buttons);
            }
        }
    }
}
