/*
 * Tests the shop map and route search on a fixed screen size, with the Places shadow from
 * UserSteps in place. openShopMap goes from the detail of shop 2001, through its address, to the
 * map and draws a first frame so the markers exist; shopMarker then finds the shop's marker by its
 * title. With a location set, clicking the info window opens route search. Its transit result,
 * walking and driving tabs each show text, and the driving row leads to the step list that ends at
 * the destination. Without a location, the click shows a location-failure toast and starts
 * nothing.
 */
package com.welvetec.sxtc.activity.tq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.map.DriveRouteDetailActivity;
import com.welvetec.sxtc.activity.tq.shop.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 商家在地图上：点信息窗查路线（公交、驾车、步行），再看路线详情
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = UserSteps.Places.class)
public class LocationActivityTest extends AppTestBase {

    /** 从商家详情点地址打开地图，地图画出第一帧后显示商家标记 */
    private static Activity openShopMap() throws Exception {
        Activity detail = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shopId", 2001L));
        StartApp.settle(1500);
        // The address view opens the map screen.
        StartApp.tapVisible(detail.findViewById(R.id.shop_address));
        Activity map = StartApp.awaitNext(2000);
        StartApp.settle(1000);
        // The marker lookup needs markers, which this test expects only after the map has drawn a
        // frame.
        UserSteps.drawFrame(map);
        StartApp.settle(1000);
        return map;
    }

    private static Marker shopMarker(Activity map) {
        // Loops over the markers on screen; the first one whose title matches is returned.
        for (Marker m : ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            if ("老码头火锅".equals(m.getTitle())) {
                return m;
            }
        }
        // Reached only when no marker on screen has the title, so the test fails with a clear
        // message.
        throw new AssertionError("no shop marker");
    }

    @Test
    public void routeToShopAndItsDetails() throws Exception {
        // Fixes the user's current location, which route search needs as its start; the other test
        // leaves it unset.
        UserSteps.locateAt(22.5330, 114.0500, "广东省", "深圳市", "福田区", "440304");
        Activity map = openShopMap();
        Marker shop = shopMarker(map);
        assertTrue(shop.isInfoWindowShown());
        assertEquals("福华路88号", shop.getSnippet());

        // 点信息窗：查路线，先给出公交
        ((LocationActivity) map).onInfoWindowClick(shop);
        Activity route = StartApp.awaitNext(2000);
        StartApp.settle(1000);
        assertEquals("老码头火锅", ((TextView) route.findViewById(R.id.route_activity_to)).getText().toString());
        // 每种出行方式都给出一行结果
        ListView bus = (ListView) route.findViewById(R.id.bus_result_list);
        // Both must hold: the list has at least one row, and that row shows some text.
        assertTrue(bus.getChildCount() > 0 && !UserSteps.texts(bus.getChildAt(0)).isEmpty());

        StartApp.tapVisible(route.findViewById(R.id.activity_lookway_rg_pacer));
        StartApp.settle(500);
        assertFalse(UserSteps.texts(route.findViewById(R.id.bottom_layout)).isEmpty());

        StartApp.tapVisible(route.findViewById(R.id.activity_lookway_rg_taxt));
        StartApp.settle(500);
        assertFalse(UserSteps.texts(route.findViewById(R.id.bottom_layout)).isEmpty());
        StartApp.tapVisible(route.findViewById(R.id.bottom_layout));
        Activity drive = StartApp.awaitNext(2000);
        StartApp.settle(500);
        assertEquals(DriveRouteDetailActivity.class, drive.getClass());
        ((SlidingDrawer) drive.findViewById(R.id.sliding)).open();
        StartApp.settle(300);
        String steps = UserSteps.texts(drive.findViewById(R.id.bus_segment_list)).toString();
        // The joined texts are passed as the failure message.
        assertTrue(steps, steps.contains("到达终点"));
    }

    @Test
    public void noRouteWithoutMyLocation() throws Exception {
        Activity map = openShopMap();
        ((LocationActivity) map).onInfoWindowClick(shopMarker(map));
        assertEquals("本地定位失败", ShadowToast.getTextOfLatestToast());
        // A null next intent means no route screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
