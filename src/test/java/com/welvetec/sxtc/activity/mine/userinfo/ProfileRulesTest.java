/*
 * Checks two validation rules, each on its editor opened directly. An empty nickname shows the
 * nick-empty message, keeps the screen open and leaves the stored nickname unchanged. Saving with
 * no sex selected shows the select-sex prompt and keeps the screen open.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

/**
 * 资料的规则：昵称不能为空，性别要先选
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest extends AppTestBase {

    @Test
    public void emptyNickIsNotSaved() throws Exception {
        UserSteps.login("13800000002");
        Activity nick = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoNickActivity.class));
        ((EditText) nick.findViewById(R.id.info_et)).setText("");
        nick.findViewById(R.id.right_text_tv).performClick();
        StartApp.settle(500);
        assertEquals(nick.getString(R.string.user_info_nick_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(false, nick.isFinishing());
        // The stored nickname still matches this user's seeded value, so nothing was sent to the
        // backend.
        assertEquals("李创客", UserSteps.baseInfo().getNikeName());
    }

    @Test
    public void sexMustBeChosen() throws Exception {
        // 13800000002 的性别未填写，进来时两个都没选中
        UserSteps.login("13800000002");
        Activity sex = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoSexActivity.class));
        // Tapped straight away, without choosing either option.
        sex.findViewById(R.id.right_text_tv).performClick();
        StartApp.settle(500);
        assertEquals(sex.getString(R.string.select_sex), ShadowToast.getTextOfLatestToast());
        assertEquals(false, sex.isFinishing());
    }
}
