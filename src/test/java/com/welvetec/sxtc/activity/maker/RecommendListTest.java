/*
 * Checks the referral list in the two modes chosen by the referType extra. After 0002 pays 100
 * with id 2001, 0001 opens the member list and finds the referred member with a masked phone.
 * Opening that member leads to UserBillDetailActivity showing the member's 100. closeAll clears
 * the stack, then the shop list shows the shop, and its detail page shows ￥100.00 received.
 */
package com.welvetec.sxtc.activity.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 推荐列表：我推荐的会员和商家两页，点会员看他的推荐和业绩，点商家看它的收款
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class RecommendListTest extends AppTestBase {

    @Test
    public void membersAndShopsOpenTheirDetails() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        UserSteps.login("13800000001");
        // The same activity shows members or shops depending on this extra.
        Activity list = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class)
                .putExtra("referType", ReferTypeEnum.RECOMM_MEMBER.getValuse()));
        StartApp.settle(800);
        List<String> texts = UserSteps.texts(list);
        assertTrue(texts.toString(), texts.contains("李创客") && texts.contains("138****0002"));
        assertTrue(UserSteps.tapRow(list.getWindow().getDecorView(), "李创客"));
        Activity member = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(UserBillDetailActivity.class, member.getClass());
        texts = UserSteps.texts(member);
        // 李创客的个人业绩 100
        assertTrue(texts.toString(), texts.contains("李创客") && texts.contains("100"));
        // With every open activity closed, the next awaitNext only sees pages started from the
        // shop list.
        StartApp.closeAll();

        // 从"推荐商家"进来是商家页
        list = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class)
                .putExtra("referType", ReferTypeEnum.RECOM_SHOPER.getValuse()));
        StartApp.settle(800);
        texts = UserSteps.texts(list);
        assertTrue(texts.toString(), texts.contains("老码头火锅"));
        assertTrue(UserSteps.tapRow(list.getWindow().getDecorView(), "老码头火锅"));
        Activity shop = StartApp.awaitNext(2000);
        StartApp.settle(800);
        texts = UserSteps.texts(shop);
        // The shop detail uses ￥ with two decimals, unlike the four decimals on the team screen.
        assertTrue(texts.toString(), texts.contains("老码头火锅") && texts.contains("￥100.00"));
    }
}
