package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 开通城市宫格：选中的城市交回调用方
 */
@RunWith(RobolectricTestRunner.class)
public class OpenedCityActivityTest extends AppTestBase {

    @Test
    public void tappedOpenCityIsReturned() throws Exception {
        Activity activity = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), OpenedCityActivity.class)
                .putExtra("city_name", "深圳"));
        StartApp.settle(1500);
        assertEquals("[深圳, 广州, 惠州, 武汉]", UserSteps.texts(activity.findViewById(R.id.listview)).toString());

        assertTrue(UserSteps.tapRow(activity.findViewById(R.id.listview), "广州"));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广州", result.getStringExtra("city_name"));
        assertEquals(440100L, result.getLongExtra("city_add_code", 0));
    }
}
