/*
 * Runs the consume tab with the device in Shenzhen's Futian district and no city chosen before. It
 * checks the category row, the located city, and quality-shop recommendations limited to that
 * city. It then follows All to the full category list and on to one category's shop list.
 */
package com.welvetec.sxtc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.tq.AllCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 消费页：第一次打开时定位，按所在城市列出分类、优质商家推荐，全部分类
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserSteps.Places.class)
public class ThreeCirclesFragmentTest extends AppTestBase {

    @Test
    public void consumeTabShowsCategoriesAndQualityShops() throws Exception {
        // 没选过城市，设备在深圳福田
        UserSteps.locateAt(22.5420, 114.0610, "广东省", "深圳市", "福田区", "440304");
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.tapVisible(main.findViewById(R.id.rdo_btn_main_three_circles_normal));
        StartApp.settle(2000);

        List<String> categories = UserSteps.texts(main.findViewById(R.id.mRcv_home_category));
        // All opens the full list; the other five entries are the categories themselves, and the
        // full list repeats them without All.
        assertEquals("[全部, 美食, 休闲娱乐, 丽人, 酒店, 生活服务]", categories.toString());
        // 定位到的城市和它的优质商家推荐：没有广州、武汉的
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        String shops = UserSteps.texts(main.findViewById(R.id.mRcv_home_recommend)).toString();
        // contains works on the joined text of the list, so the order of the recommended shops
        // does not matter.
        for (String name : new String[]{"老码头火锅", "星光KTV", "海景酒店"}) {
            assertTrue(shops, shops.contains(name));
        }
        // Shops from other cities must be absent, which shows the recommendations are filtered by
        // the located city.
        assertTrue(shops, !shops.contains("味千快餐") && !shops.contains("天河早茶楼") && !shops.contains("江城热干面"));

        // "全部" 打开全部分类，再选一个分类看它的商家
        assertTrue(UserSteps.tapRow(main.findViewById(R.id.mRcv_home_category), "全部"));
        Activity all = StartApp.awaitNext(2000);
        StartApp.settle(1000);
        assertEquals(AllCategoryActivity.class, all.getClass());
        assertEquals("[美食, 休闲娱乐, 丽人, 酒店, 生活服务]",
                UserSteps.texts(all.findViewById(R.id.mrcv_all_category)).toString());
        assertTrue(UserSteps.tapRow(all.findViewById(R.id.mrcv_all_category), "美食"));
        Activity category = StartApp.awaitNext(2000);
        assertEquals(BaseCategoryActivity.class, category.getClass());
        // Picking the food row passes classifyId 2 to the category screen; a missing extra would
        // read as 0.
        assertEquals(2, category.getIntent().getIntExtra("classifyId", 0));
    }
}
