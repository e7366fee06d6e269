/*
 * Checks the leaderboard's two rankings. After 0002 pays 60 and 0001 pays 40, both with id 2002,
 * the default view opened as 0001 shows no referred member name, since nobody referred a member
 * this month. Switching to personal achievement ranks the 60 payer above the 40 payer. Switching
 * to the count tab and member view lists both users with a count of 1.
 */
package com.welvetec.sxtc.activity.maker;

import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 排行榜：本月个人业绩排名，累计的推荐会员人数排名
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class LeaderboardTest extends AppTestBase {

    @Test
    public void monthAchievementAndAllTimeReferrals() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2002, "60");
        UserSteps.login("13800000001");
        UserSteps.pay(2002, "40");
        Activity board = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class));
        StartApp.settle(800);
        // 本月还没有人推荐会员
        List<String> texts = UserSteps.texts(board);
        assertTrue(texts.toString(), !texts.contains("李创客"));

        board.findViewById(R.id.learboard_achieve_swith_oneself).performClick();
        StartApp.settle(800);
        texts = UserSteps.texts(board);
        int first = texts.indexOf("李创客");
        // Position in the collected texts stands for rank: the 60 payer's name must come before
        // the 40 payer's.
        assertTrue(texts.toString(), first >= 0 && texts.indexOf("王合伙") > first);
        assertTrue(texts.toString(), texts.contains("60") && texts.contains("40"));

        // The count tab is chosen before the member switch, so the member view shows the all-time
        // referral count.
        board.findViewById(R.id.leaderboard_count_radioButton).performClick();
        board.findViewById(R.id.learboard_achieve_swith_member).performClick();
        StartApp.settle(800);
        texts = UserSteps.texts(board);
        // contains("1") only checks that some text equals 1, not which row holds it.
        assertTrue(texts.toString(), texts.contains("王合伙") && texts.contains("李创客") && texts.contains("1"));
    }
}
