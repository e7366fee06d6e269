/*
 * Checks that the profile screen shows the logged-in user's backend data and can replace the
 * avatar. Tapping the avatar row starts the image chooser for a result. The test hands back an
 * image in the img extra, and after the upload the backend base info must hold a logo id.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenrozo.common.img.ImageChangeActivity;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 个人资料：显示后台的资料，换头像（选图页交回图片 → 上传 → 保存头像 id）
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    @Test
    public void showsProfileAndUploadsAvatar() throws Exception {
        UserSteps.login("13800000002");
        Activity page = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        // Profile data loads asynchronously, so the labels are read only after this wait.
        StartApp.settle(1500);
        assertEquals("13800000002", text(page, R.id.user_info_phone_tv));
        assertEquals("李创客", text(page, R.id.user_info_nick_tv));
        assertEquals("创客", text(page, R.id.user_info_memberLevel));
        // This row shows the referrer's phone number, here another seeded user.
        assertEquals("13800000001", text(page, R.id.user_info_recomm_tv));
        assertEquals("未绑定", text(page, R.id.mine_setting_wx_login_bind));

        page.findViewById(R.id.user_info_avatar_root).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageChangeActivity.class.getName(), chooser.getComponent().getClassName());
        // 选图页交回压缩好的图片
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("img", UserSteps.image("avatar.jpg")));
        StartApp.settle(2000);
        Long logo = UserSteps.baseInfo().getUserLogoId();
        // Only that an id exists is checked, since its value comes from the server.
        assertNotEquals(null, logo);
    }

    /**
     * Reads a TextView's text by id; a missing id gives a NullPointerException and a view of
     * another type gives a ClassCastException.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
