/*
 * Drives the opened-city screen against the stub backend. The first test opens it with a current
 * city, checks the listed cities, taps one and reads back the result intent the screen finishes
 * with. The second test restarts the shared stub server from an enlarged seed file so the open
 * cities span more than one page, then scrolls the inner grid to its end to pull in the next page.
 * That test replaces the shared server field, and its finally block starts a default-seed server
 * on the same port again so later tests get the usual data.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 开通城市宫格：选中的城市交回调用方
 */
@RunWith(RobolectricTestRunner.class)
public class OpenedCityActivityTest extends AppTestBase {

    @Test
    public void tappedOpenCityIsReturned() throws Exception {
        // The "city_name" extra names the current city, and the expected order below puts that
        // city first.
        Activity activity = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), OpenedCityActivity.class)
                .putExtra("city_name", "深圳"));
        StartApp.settle(1500);
        assertEquals("[深圳, 广州, 惠州, 武汉]", UserSteps.texts(activity.findViewById(R.id.listview)).toString());

        assertTrue(UserSteps.tapRow(activity.findViewById(R.id.listview), "广州"));
        // Tapping a row must close the screen, with the choice sent back as a name extra plus a
        // numeric area code; the 0 default means a missing code extra fails the assertion.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广州", result.getStringExtra("city_name"));
        assertEquals(440100L, result.getLongExtra("city_add_code", 0));
    }

    /** 开通城市多于一页（30 个）：滑到底接着取下一页，后面的城市也列出来 */
    @Test
    public void citiesPastTheFirstPageAreLoadedAtTheEnd() throws Exception {
        // The stub.seed system property can point at another seed file; without it the
        // repository's default seed path is used.
        File defaultSeed = new File(System.getProperty("stub.seed", "stubs/server/stub-backend-seed.json"));
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(defaultSeed.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject province = new JsonObject();
        province.addProperty("code", 990000);
        province.addProperty("name", "测试省");
        JsonArray more = new JsonArray();
        // Adds thirty open cities with codes 990000 + i*100, so i=1 gives 990100 and i=30 gives
        // 993000; this one province alone is enough to fill a 30-item first page.
        for (int i = 1; i <= 30; i++) {
            JsonObject city = new JsonObject();
            city.addProperty("code", 990000 + i * 100);
            city.addProperty("name", "城" + i);
            city.addProperty("short", "C");
            city.addProperty("open", 1);
            more.add(city);
        }
        province.add("cities", more);
        seed.getAsJsonArray("provinces").add(province);
        File bigSeed = File.createTempFile("seed", ".json");
        Files.write(bigSeed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The restarted server reuses the old port, so the address the app already uses still
        // reaches it.
        int port = server.port();
        server.stop();
        server = new StubServer(bigSeed).start(port);
        try {
            Activity activity = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), OpenedCityActivity.class));
            StartApp.settle(1500);
            ViewGroup list = (ViewGroup) activity.findViewById(R.id.listview);
            RecyclerView grid = null;
            // Walks every descendant view, matched with the NO_ID filter, and keeps the last
            // RecyclerView it meets as the grid.
            for (View v : UserSteps.<View>views(list, View.NO_ID)) {
                grid = v instanceof RecyclerView ? (RecyclerView) v : grid;
            }
            // The first page holds 30 items. After scrolling to index 29 the next page is
            // appended: 34 = the 4 cities listed in the first test plus the 30 added here.
            assertEquals(30, grid.getAdapter().getItemCount());
            grid.scrollToPosition(29);
            StartApp.settle(1500);
            assertEquals(34, grid.getAdapter().getItemCount());
            grid.scrollToPosition(33);
            StartApp.settle(500);
            // The texts list doubles as the failure message, so a miss shows what was actually on
            // screen.
            assertTrue(UserSteps.texts(list).toString(), UserSteps.texts(list).contains("城30"));
        } finally {
            server.stop();
            server = new StubServer().start(port);
        }
    }
}
