/*
 * Tests the shop list for the food category. openFood sets a Futian district location, opens
 * BaseCategoryActivity with category id 2 and its name, and waits for it to load. One test checks
 * the located header, the list rows in order, and that tapping a shop opens ShopDetailActivity
 * with that shop's id. The other narrows the list by district through the popup menu and then by
 * the quality tab, which leaves the empty state.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.tq.shop.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 分类找店：定位后列出所在城市该分类的商家，筛选，点商家看详情
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = UserSteps.Places.class)
public class BaseCategoryActivityTest extends AppTestBase {

    private Activity openFood() throws Exception {
        // Set before the activity starts, so its first location request sees this address.
        UserSteps.locateAt(22.5431, 114.0579, "广东省", "深圳市", "福田区", "440304");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseCategoryActivity.class)
                .putExtra("classifyId", 2).putExtra("classifyName", "美食");
        Activity activity = StartApp.open(intent);
        StartApp.settle(2000);
        return activity;
    }

    @Test
    public void listsFoodShopsOfMyCity() throws Exception {
        Activity activity = openFood();
        assertEquals("广东省深圳市福田区", ((TextView) activity.findViewById(R.id.mTv_location)).getText().toString());
        // 深圳的美食商家：优质的在前
        List<String> rows = UserSteps.texts(activity.findViewById(R.id.listview));
        // Each shop adds name, category, sales and distance in that order, so the flat list also
        // fixes the shop order.
        assertEquals("[老码头火锅, 美食, 已售120单, 100m, 味千快餐, 美食, 已售340单, 13.1km]", rows.toString());

        assertTrue(UserSteps.tapRow(activity.findViewById(R.id.listview), "味千快餐"));
        Activity detail = StartApp.awaitNext(2000);
        assertEquals(ShopDetailActivity.class, detail.getClass());
        // The detail screen gets the tapped shop's id as the long extra shopId.
        assertEquals(2002L, detail.getIntent().getLongExtra("shopId", 0));
    }

    @Test
    public void districtFilterAndQualityTabNarrowTheList() throws Exception {
        Activity activity = openFood();
        StartApp.tapVisible(activity.findViewById(R.id.mLl_second_select));
        StartApp.settle(300);
        // The district menu is a PopupWindow outside the activity's view tree, so it is found
        // through the application shadow and searched by its content view.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(UserSteps.tapRow(menu.getContentView(), "南山区"));
        StartApp.settle(1000);
        assertEquals("南山区", ((TextView) activity.findViewById(R.id.mTv_second_select)).getText().toString());
        assertEquals("[味千快餐, 美食, 已售340单, 13.1km]", UserSteps.texts(activity.findViewById(R.id.listview)).toString());

        // 优质商家：南山区没有优质的美食商家
        StartApp.tapText(activity.getWindow().getDecorView(), "优质商家");
        StartApp.settle(1000);
        // With no shops left, the empty-state text is the only visible text in the multistate
        // view.
        assertEquals("[" + activity.getString(R.string.common_state_empty) + "]",
                UserSteps.texts(activity.findViewById(R.id.multistateview)).toString());
    }
}
