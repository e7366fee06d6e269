/*
 * Tests the nearby-shops map, reached from the consume tab through the city area, with the device
 * position fixed through UserSteps.Places. Shop markers are read as "lat,lng" strings. Switching
 * category tabs changes which markers show, and tapping a marker shows that shop's card in a
 * pager. The message button needs login, and a move of several kilometres brings far shops into
 * range. A city picked in the list moves the map, and the list still opens when the city
 * database's directory cannot be created.
 */
package com.welvetec.sxtc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import com.fenrozo.dao.CityDao;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.ChatListActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家地图
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = UserSteps.Places.class)
public class TqMapFragmentTest extends AppTestBase {

    /**
     * Opens the main screen, switches to the consume tab, then taps the city area to reach the
     * map; each settle gives that step time to load.
     */
    private Activity openMap() throws Exception {
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.tapVisible(main.findViewById(R.id.rdo_btn_main_three_circles_normal));
        StartApp.settle(1000);
        StartApp.tapVisible(main.findViewById(R.id.rl_home_city));
        StartApp.settle(3000);
        return main;
    }

    /** 地图上看得见的标记的位置 */
    private static List<String> markers(Activity main) {
        List<String> found = new ArrayList<>();
        for (Marker m : ((MapView) main.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            // Hidden markers are skipped, so only what is shown on the map counts.
            if (m.isVisible()) {
                // Built from each double's own string form, so 22.5410 appears as 22.541; expected
                // values must be written that way.
                found.add(m.getPosition().latitude + "," + m.getPosition().longitude);
            }
        }
        return found;
    }

    @Test
    public void categoryTabShowsNearbyShopsAndTheirCards() throws Exception {
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        Activity main = openMap();
        // 默认的"全部"标签：不点分类就显示附近的商家
        List<String> shown = markers(main);
        // Both shops appear under All with no category chosen; the tab checks below show the first
        // is the food shop and the second the life-services shop.
        assertTrue(shown.toString(), shown.contains("22.5431,114.0579") && shown.contains("22.541,114.0652"));
        // 全部里第二家的标记显示它自己的卡片
        String second = tapMarker(main, 22.5431);
        assertTrue(second, second.startsWith("[老码头火锅, 已售120单, 福田区"));

        assertTrue(UserSteps.tapRow(main.findViewById(R.id.tabs), "生活服务"));
        StartApp.settle(1000);
        shown = markers(main);
        // Switching to life services keeps that shop and drops the food shop.
        assertTrue(shown.toString(), shown.contains("22.541,114.0652") && !shown.contains("22.5431,114.0579"));

        assertTrue(UserSteps.tapRow(main.findViewById(R.id.tabs), "美食"));
        StartApp.settle(1000);
        assertTrue(markers(main).toString(), markers(main).contains("22.5431,114.0579"));

        // 点商家标记，下方显示商家卡片：店名、销量、所在区（后接距离）
        String card = tapMarker(main, 22.5431);
        assertTrue(card, card.startsWith("[老码头火锅, 已售120单, 福田区"));
    }

    /** 点某个纬度上的商家标记，返回卡片栏当前那一页的文字 */
    private static String tapMarker(Activity main, double latitude) {
        // Looks through the main activity's fragments; if several are TqMapFragment, the last one
        // seen is used.
        TqMapFragment map = null;
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            map = f instanceof TqMapFragment ? (TqMapFragment) f : map;
        }
        for (Marker m : ((MapView) main.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            // Compared with ==, so the latitude passed must equal the stored marker position
            // exactly.
            if (m.getPosition().latitude == latitude) {
                // The fragment's marker listener is called directly rather than simulating a touch
                // on the map.
                map.onMarkerClick(m);
            }
        }
        StartApp.settle(500);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; for
            // example, with scrollX 0 it is the first page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return UserSteps.texts(pager.getChildAt(i)).toString();
            }
        }
        // Empty when no page lines up with the scroll offset, which makes the callers' startsWith
        // checks fail.
        return "";
    }

    @Test
    public void messageButtonNeedsLogin() throws Exception {
        // 标题栏的消息按钮：没登录时打开登录页，登录后打开消息中心
        UserSteps.loggedOut();
        Activity main = openMap();
        StartApp.tapVisible(main.findViewById(R.id.msg_imb));
        assertEquals(new ComponentName(main, LoginActivity.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());

        UserSteps.login("13800000003");
        StartApp.tapVisible(main.findViewById(R.id.msg_imb));
        assertEquals(new ComponentName(main, ChatListActivity.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void movingMoreThanOneKilometreSearchesAgain() throws Exception {
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        Activity main = openMap();
        assertTrue(UserSteps.tapRow(main.findViewById(R.id.tabs), "休闲娱乐"));
        StartApp.settle(1000);
        // 星光KTV 在 5 公里外
        StartApp.tapVisible(main.findViewById(R.id.location_btn));
        // The location button searches around the current fix, so the far KTV shop must stay off
        // the map.
        assertFalse(markers(main).contains("22.5485,114.1315"));

        // About 6.9 km east of the first fix (0.067 degrees of longitude at latitude 22.5 is about
        // 6.9 km), and under half a kilometre from the KTV shop. The move is well over one
        // kilometre, so a new search is expected.
        UserSteps.locateAt(22.5470, 114.1280, "广东省", "深圳市", "罗湖区", "440303");
        StartApp.settle(3000);
        StartApp.tapVisible(main.findViewById(R.id.location_btn));
        StartApp.settle(500);
        assertTrue(markers(main).toString(), markers(main).contains("22.5485,114.1315"));
    }

    @Test
    public void cityChosenInCityListMovesTheMap() throws Exception {
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        // Adds Guangzhou's coordinates and area code to the place data, so choosing it in the city
        // list can move the map there.
        UserSteps.knownPlace(23.1300, 113.3200, "广东省", "广州市", "440100");
        Activity main = openMap();
        assertTrue(UserSteps.tapRow(main.findViewById(R.id.tabs), "美食"));
        StartApp.settle(500);
        StartApp.tapVisible(main.findViewById(R.id.city));
        Activity cities = StartApp.awaitNext(2000);
        // 被盖住的主页面由系统保存状态（地图页这时才注册城市事件）
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, new Bundle());
        StartApp.settle(2500);
        ((EditText) cities.findViewById(R.id.search_et)).setText("广州");
        StartApp.settle(500);
        // The search must produce a row reading 广州市; the assert fails if no such row is found.
        assertTrue(UserSteps.tapItem((ListView) cities.findViewById(R.id.search_result), "广州市"));
        StartApp.back();
        StartApp.settle(2000);
        // 天河早茶楼
        assertTrue(markers(main).toString(), markers(main).contains("23.1359,113.3245"));
    }

    /** 城市库写不进手机存储（建不了它的目录）时，城市列表照样打开，列出热门城市 */
    @Test
    public void cityListOpensWhenItsDatabaseCannotBeWritten() throws Exception {
        // Reads the city database's directory path from CityDao's private static field
        // dbDirectory.
        File dir = new File((String) ReflectionHelpers.getStaticField(CityDao.class, "dbDirectory"));
        // listFiles returns null for anything but a directory, hence the empty array when the path
        // is not one.
        for (File f : dir.isDirectory() ? dir.listFiles() : new File[0]) {
            f.delete();
        }
        dir.delete();
        dir.getParentFile().mkdirs();
        // A plain file now takes the directory's path, so creating the directory fails.
        // createNewFile returns false if something still exists there, which the assert catches.
        assertTrue(dir.createNewFile());
        try {
            Activity main = openMap();
            StartApp.tapVisible(main.findViewById(R.id.city));
            Activity cities = StartApp.awaitNext(2000);
            StartApp.settle(1000);
            // 廊坊 is expected among the hot cities even though the database could not be written.
            assertTrue(UserSteps.texts(cities).toString(), UserSteps.texts(cities).contains("廊坊"));
        } finally {
            // Removes the blocking file so later tests can create the directory again.
            dir.delete();
        }
    }
}
