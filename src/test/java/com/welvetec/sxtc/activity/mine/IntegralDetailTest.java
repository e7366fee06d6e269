/*
 * Checks the points page after 0002 pays 88 with id 2002. The balance shows 88 and the detail list
 * has a consumption entry of +88, so here one point is earned per unit paid. The red-packet button
 * must then start BusinessWebViewActivity.
 */
package com.welvetec.sxtc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 积分：消费后积分余额和积分明细；有进行中的红包活动时"去抢红包"打开红包页
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class IntegralDetailTest extends AppTestBase {

    @Test
    public void pointsAfterPayingAndRedPacketButton() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2002, "88");
        Activity points = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), IntegralDetailActivity.class));
        StartApp.settle(1000);
        List<String> texts = UserSteps.texts(points);
        assertTrue(texts.toString(), texts.contains("88"));
        assertTrue(texts.toString(), texts.contains("消费获得积分"));
        assertTrue(texts.toString(), texts.contains("+88"));

        points.findViewById(R.id.goto_get_redpacket_btn).performClick();
        Activity web = StartApp.awaitNext(2000);
        // Only the started class is checked, not the URL it loads; RedPacketTest covers the URL.
        assertEquals(BusinessWebViewActivity.class, web.getClass());
    }
}
