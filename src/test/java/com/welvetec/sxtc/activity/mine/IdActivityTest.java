/*
 * Tests IdActivity in two ways. Opened from the maker tab by 0003 through recharge100_annotation,
 * it must mention 100, and its upgrade button leads to UpgradeRechargeActivity priced at ￥100.
 * Opened directly by 0001 with no extras, it shows the partner recharge rule and hides id_bt.
 */
package com.welvetec.sxtc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.balance.UpgradeRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 会员身份说明：从创客页打开创客说明（价格来自配置），"立即升级"开始购买创客；不带按钮打开时看自己的身份
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class IdActivityTest extends AppTestBase {

    @Test
    public void makerExplanationLeadsToPurchase() throws Exception {
        UserSteps.login("13800000003");
        Activity main = UserSteps.openMakerTab();
        main.findViewById(R.id.recharge100_annotation).performClick();
        Activity id = StartApp.awaitNext(2000);
        StartApp.settle(300);
        assertEquals(IdActivity.class, id.getClass());
        List<String> texts = UserSteps.texts(id);
        // The check runs on the joined text, so 100 may sit inside a longer sentence.
        assertTrue(texts.toString(), texts.toString().contains("100"));

        // The upgrade button is found by its label 立即升级.
        assertTrue(StartApp.tapText(id.getWindow().getDecorView(), "立即升级"));
        Activity recharge = StartApp.awaitNext(3000);
        StartApp.settle(500);
        assertEquals(UpgradeRechargeActivity.class, recharge.getClass());
        texts = UserSteps.texts(recharge);
        assertTrue(texts.toString(), texts.contains("成为创客") && texts.contains("￥100"));
    }

    @Test
    public void ownLevelWithoutButton() throws Exception {
        UserSteps.login("13800000001");
        Activity id = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), IdActivity.class));
        List<String> texts = UserSteps.texts(id);
        // The expected line for 0001's own level: recharge 2000, get a 1000 voucher, pay 1000,
        // that is 2000 − 1000.
        assertTrue(texts.toString(), texts.contains("充值2000元成为合伙人，赠送1000元充值券，实付1000元"));
        // When opened without extras the button is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, id.findViewById(R.id.id_bt).getVisibility());
    }
}
