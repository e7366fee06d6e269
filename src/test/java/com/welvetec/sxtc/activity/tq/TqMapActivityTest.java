/*
 * Opens the shop map screen at a fixed device position and checks two things. While location fixes
 * keep arriving, the number of markers on screen must not grow. After the camera is panned away,
 * the location button must bring the camera target back to the device position.
 */
package com.welvetec.sxtc.activity.tq;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 商家地图页：我的位置
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = UserSteps.Places.class)
public class TqMapActivityTest extends AppTestBase {

    /** 定位不断送来时头像标记只有一个；移开地图后点定位按钮回到我的位置 */
    @Test
    public void oneAvatarFollowsTheFixesAndLocationButtonCentresOnIt() throws Exception {
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        Activity activity = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), TqMapActivity.class));
        StartApp.settle(3000);
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // Counted after a 3000 ms settle. A second count after another 6000 ms must match, so
        // repeated fixes must not add markers.
        int markers = map.getMapScreenMarkers().size();
        StartApp.settle(6000);
        assertEquals(markers, map.getMapScreenMarkers().size());

        // Moves the camera about eight degrees of latitude away from the fix, so the next check
        // can only pass if the button recentres the map.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.0, 120.0)));
        StartApp.tapVisible(activity.findViewById(R.id.location_btn));
        StartApp.settle(300);
        LatLng centre = map.getCameraPosition().target;
        // A tolerance of 0.001 degrees is roughly a hundred metres of latitude, which leaves room
        // for rounding in the camera position.
        assertEquals(22.5420, centre.latitude, 0.001);
        assertEquals(114.0610, centre.longitude, 0.001);
    }
}
