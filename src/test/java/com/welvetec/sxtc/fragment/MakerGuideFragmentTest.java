/*
 * Checks the maker tab for an ordinary member. It offers becoming a maker or a partner, with an
 * offer deadline. The partner button opens the upgrade recharge screen, priced at 2000 yuan.
 */
package com.welvetec.sxtc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.balance.UpgradeRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 创客标签页（普通会员）：成为创客/合伙人的入口和优惠截止日期，"成为合伙人"开始购买合伙人
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class MakerGuideFragmentTest extends AppTestBase {

    @Test
    public void memberIsOfferedMakerAndPartner() throws Exception {
        UserSteps.login("13800000003");
        Activity main = UserSteps.openMakerTab();
        List<String> texts = UserSteps.texts(main);
        assertTrue(texts.toString(), texts.contains("成为创客") && texts.contains("成为合伙人"));
        // The deadline text is compared whole, so any change to its wording or date format fails
        // the test.
        assertTrue(texts.toString(), texts.contains("优惠截止日期：2017-04-30"));

        // Clicked by id; the next started activity must be the upgrade recharge screen, read after
        // a 500 ms settle.
        main.findViewById(R.id.tv_become_partner).performClick();
        Activity recharge = StartApp.awaitNext(3000);
        StartApp.settle(500);
        assertEquals(UpgradeRechargeActivity.class, recharge.getClass());
        texts = UserSteps.texts(recharge);
        assertTrue(texts.toString(), texts.contains("成为合伙人") && texts.contains("￥2000"));
    }
}
