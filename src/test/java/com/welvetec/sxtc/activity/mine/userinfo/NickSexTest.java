/*
 * Edits the nickname and sex from the profile screen. Each row opens its own editor, and the right
 * title text saves. After going back, both the profile labels and the backend's base info must
 * show the new values. Going back after each editor returns to the profile screen, whose labels
 * are checked at the end.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 改昵称、选性别：从个人资料页进去，保存后后台存着新值，回到资料页显示新值
 */
@RunWith(RobolectricTestRunner.class)
public class NickSexTest extends AppTestBase {

    @Test
    public void editsNickAndSex() throws Exception {
        UserSteps.login("13800000002");
        Activity info = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        // Waits for the profile to load before its rows are clicked.
        StartApp.settle(1000);

        info.findViewById(R.id.user_info_nick_root).performClick();
        Activity nick = StartApp.awaitNext(2000);
        ((EditText) nick.findViewById(R.id.info_et)).setText("小李");
        nick.findViewById(R.id.right_text_tv).performClick();
        StartApp.settle(1000);
        // Saving the nickname closes its editor by itself.
        assertEquals(true, nick.isFinishing());
        StartApp.back();

        info.findViewById(R.id.user_info_sex_root).performClick();
        Activity sex = StartApp.awaitNext(2000);
        sex.findViewById(R.id.sex_man).performClick();
        sex.findViewById(R.id.right_text_tv).performClick();
        StartApp.settle(1000);
        StartApp.back();

        assertEquals("小李", ((TextView) info.findViewById(R.id.user_info_nick_tv)).getText().toString());
        // Choosing the man option shows this label and, as the next checks show, is stored in the
        // backend as sex 0.
        assertEquals("男", ((TextView) info.findViewById(R.id.user_info_sex_tv)).getText().toString());
        assertEquals("小李", UserSteps.baseInfo().getNikeName());
        assertEquals(0, (int) UserSteps.baseInfo().getSex());
    }
}
