/*
 * Tests CityPickerActivity from the consume tab of MainActivity and on its own. The first test
 * opens the picker from the city label, checks which cities are listed, picks Guangzhou, passes
 * the picker's result back to main, and checks that the label and the recommended shops changed.
 * The second sets a location, taps the located-city header, and reads the result intent the picker
 * set before finishing.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
 * 选城市（消费页的城市）：开通城市列表，选中后消费页换成那个城市的商家
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = UserSteps.Places.class)
public class CityPickerActivityTest extends AppTestBase {

    @Test
    public void pickedCityRefreshesConsumeTab() throws Exception {
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Switches main to the consume tab, which holds the city label.
        StartApp.tapVisible(main.findViewById(R.id.rdo_btn_main_three_circles_normal));
        StartApp.settle(1500);
        StartApp.tapVisible(main.findViewById(R.id.tv_city));
        Activity picker = StartApp.awaitNext(2000);
        StartApp.settle(1500);
        // 开通的城市（杭州未开通）
        String cities = UserSteps.texts(picker.findViewById(R.id.listview_all_city)).toString();
        // cities doubles as the assertion message, so a failure prints the whole list.
        assertTrue(cities, cities.contains("热门城市, 深圳市, 广州市, 惠州市, 武汉市") && !cities.contains("杭州"));

        assertTrue(StartApp.tapText(picker.findViewById(R.id.listview_all_city), "广州市"));
        // Main started the picker, so main is the one to receive its result.
        UserSteps.backWithResult(picker, main);
        StartApp.settle(1500);
        // The label shows the short name "广州", while the list row read "广州市".
        assertEquals("广州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        String shops = UserSteps.texts(main.findViewById(R.id.mRcv_home_recommend)).toString();
        assertTrue(shops, shops.contains("天河早茶楼") && !shops.contains("老码头火锅"));
    }

    @Test
    public void locatedCityIsPickedFromTheHeader() throws Exception {
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        Activity picker = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class));
        StartApp.settle(1500);
        TextView located = (TextView) picker.findViewById(R.id.tv_located_city);
        assertEquals("深圳", located.getText().toString());
        // The return value is not checked; isFinishing below confirms that the tap took effect.
        UserSteps.tapRow(picker.findViewById(R.id.layout_locate), "深圳");
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(440300L, result.getLongExtra("city_add_code", 0));
        assertEquals("深圳市", result.getStringExtra("location_city_name"));
    }
}
