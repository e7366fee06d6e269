/*
 * Covers shop search as reached from the category page: hot words for the located city,
 * suggestions limited to that city, a suggestion leading to the results page, and the search
 * history kept in shared preferences. openSearch fixes the device location, opens the
 * all-categories page and taps its search entry, so each test starts on the search screen for the
 * same city. The class config sets a 360x740dp screen and installs the UserSteps.Places shadow.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 搜索商家：所在城市的热搜词、输入时的联想词、搜索历史，结果页用商家列表
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = UserSteps.Places.class)
public class SearchShopActivityTest extends AppTestBase {

    /**
     * The location has to be set before the category page opens so that the search page is built
     * for that city; the method returns the search activity started by the tap.
     */
    private Activity openSearch() throws Exception {
        UserSteps.locateAt(22.5431, 114.0579, "广东省", "深圳市", "福田区", "440304");
        Activity category = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BaseCategoryActivity.class)
                .putExtra("classifyId", 0).putExtra("classifyName", "全部分类"));
        StartApp.settle(1500);
        StartApp.tapVisible(category.findViewById(R.id.public_search));
        Activity search = StartApp.awaitNext(2000);
        StartApp.settle(1000);
        return search;
    }

    @Test
    public void suggestionLeadsToResultsAndHistory() throws Exception {
        Activity search = openSearch();
        // 深圳的热搜词，按搜索次数
        assertEquals("[火锅, KTV, 快餐, 酒店]", UserSteps.texts(search.findViewById(R.id.rcv_hot_search)).toString());
        assertEquals("[搜索历史, 暂无搜索历史]", UserSteps.texts(search.findViewById(R.id.rl_history)).toString());

        // 联想词只有所在城市的：没有武汉的江城热干面
        ((EditText) search.findViewById(R.id.et_search_content)).setText("江城");
        StartApp.settle(1000);
        // "江城" only matches a shop in another city, so an empty suggestion list shows that
        // suggestions are filtered by city.
        assertEquals("[]", UserSteps.texts(search.findViewById(R.id.rcv_search_result_list)).toString());

        ((EditText) search.findViewById(R.id.et_search_content)).setText("火");
        StartApp.settle(1000);
        // Each suggestion row shows its text and then a result count; "火" gives two rows, a shop
        // name and a keyword.
        assertEquals("[老码头火锅, 约1个结果, 火锅, 约1个结果]",
                UserSteps.texts(search.findViewById(R.id.rcv_search_result_list)).toString());
        assertTrue(UserSteps.tapRow(search.findViewById(R.id.rcv_search_result_list), "火锅"));
        Activity result = StartApp.awaitNext(2000);
        StartApp.settle(1500);
        assertEquals(SearchResultActivity.class, result.getClass());
        List<String> shops = UserSteps.texts(result.findViewById(R.id.listview));
        assertEquals("[老码头火锅, 美食, 已售120单, 100m]", shops.toString());

        // 返回搜索页，清掉输入后看到历史
        result.onBackPressed();
        // The results page is closed and its result handed back to search; clearing the input with
        // the cancel icon then brings the history list back, which now holds the searched word.
        UserSteps.backWithResult(result, search);
        StartApp.tapVisible(search.findViewById(R.id.iv_cancel));
        StartApp.settle(300);
        assertEquals("[搜索历史, 火锅, 清除搜索历史]", UserSteps.texts(search.findViewById(R.id.rl_history)).toString());
    }

    @Test
    public void historyPutsNewestFirstOnceAndClears() throws Exception {
        // Seeds history as a comma-joined string with a trailing comma; the preferences file and
        // the key are both "search_history", and mode 0 is private.
        RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0).edit()
                .putString("search_history", "KTV,火锅,").commit();
        Activity search = openSearch();
        assertTrue(UserSteps.tapRow(search.findViewById(R.id.rcv_hot_search), "火锅"));
        UserSteps.backWithResult(StartApp.awaitNext(2000), search);
        StartApp.tapVisible(search.findViewById(R.id.iv_cancel));
        StartApp.settle(300);
        // The stored order was KTV then 火锅. After 火锅 is searched again it appears once, at the
        // front, with KTV moved behind it.
        assertEquals("[搜索历史, 火锅, KTV, 清除搜索历史]", UserSteps.texts(search.findViewById(R.id.rl_history)).toString());

        UserSteps.tapRow(search.findViewById(R.id.rl_history), "清除搜索历史");
        StartApp.settle(300);
        // Once cleared, only the title and the empty-history placeholder remain.
        assertEquals("[搜索历史, 暂无搜索历史]", UserSteps.texts(search.findViewById(R.id.rl_history)).toString());
    }
}
