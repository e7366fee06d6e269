/*
 * Runs the team performance screen on a 1500dp-tall screen so more list rows fit. First 0002 pays
 * 100 and 0001 pays 30, then the screen opens as 0001. It expects a team total of 130.0000, an own
 * figure of 30.0000 and the referred member's row with ￥100.0000. The test then checks the
 * explanation dialog, switches to the previous month through the popup list and opens the member's
 * detail page.
 */
package com.welvetec.sxtc.activity.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import org.robolectric.shadows.ShadowDialog;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 团队业绩：本月团队合计、本人业绩、每个推荐会员的业绩，业绩说明；点会员看会员详情；换月份
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class AchievementDetailTest extends AppTestBase {

    @Test
    public void teamStatsExplanationMonthAndMember() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        UserSteps.login("13800000001");
        UserSteps.pay(2002, "30");
        Activity team = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), AchievementDetailActivity.class));
        StartApp.settle(800);
        List<String> texts = UserSteps.texts(team);
        // 130.0000 is 100 + 30: the team total counts the referred member's 100 and the viewer's
        // own 30, shown with four decimals.
        assertTrue(texts.toString(), texts.contains("130.0000") && texts.contains("30.0000"));
        assertTrue(texts.toString(), texts.contains("李创客") && texts.contains("￥100.0000"));

        // 点"本月消费未达标"看业绩说明
        team.findViewById(R.id.satisfy_tv).performClick();
        StartApp.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is only checked to contain 200; in IncomeDetailsTest a further 200 payment is
        // what meets the condition.
        assertTrue(UserSteps.texts(dialog.getWindow().getDecorView()).toString().contains("200"));
        dialog.dismiss();

        // 换到上个月：没有业绩
        team.findViewById(R.id.rl_time_choose).performClick();
        StartApp.settle(300);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RecyclerView) menu.findViewById(R.id.mRcv_pop_list)).getChildAt(1).performClick();
        StartApp.settle(800);
        texts = UserSteps.texts(team);
        // The previous month has no payments, so the member row reads ￥0.0000 instead of
        // ￥100.0000.
        assertTrue(texts.toString(), texts.contains("￥0.0000") && !texts.contains("￥100.0000"));

        // This tap comes after the month switch, so the member row must still be listed with its
        // zero figure.
        assertTrue(UserSteps.tapRow(team.getWindow().getDecorView(), "李创客"));
        Activity member = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(UserBillDetailActivity.class, member.getClass());
        texts = UserSteps.texts(member);
        // The phone shows masked, with its middle four digits replaced by asterisks.
        assertTrue(texts.toString(), texts.contains("李创客") && texts.contains("138****0002"));
    }
}
