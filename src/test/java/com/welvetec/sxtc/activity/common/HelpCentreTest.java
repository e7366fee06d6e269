/*
 * Builds the business web screen in feedback mode through an ActivityController, so the loaded URL
 * can be read right after create, before the activity is started. The right-hand text button
 * follows the page reported through onPageFinished. On the index page it reads "我的反馈" and opens
 * the feedback list; on a list page it reads "意见反馈" and loads the category page in the same
 * WebView. An app:webaction link with the feedback action opens the feedback form, passing its cid
 * as an int extra.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrozo.common.enums.ModuleType;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.feedback.FeedbackActivity;
import com.welvetec.sxtc.activity.mine.feedback.MyFeedbackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 帮助中心：打开按地址设置拼出的帮助页；右上角按页面换成"意见反馈"（分类页）或"我的反馈"；
 * 网页的 feedback 动作带分类 id 打开反馈页
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest extends AppTestBase {

    @Test
    public void helpPagesAndFeedbackAction() throws Exception {
        UserSteps.login("13800000003");
        String h5 = LegendApplication.a.getPhpaddress();
        ActivityController<BusinessWebViewActivity> c = Robolectric.buildActivity(BusinessWebViewActivity.class,
                new Intent().putExtra("business_web_view_type", ModuleType.FEED_BACK.getValue())).create();
        WebView web = (WebView) c.get().findViewById(R.id.common_web_view);
        assertEquals(h5 + "Help/index.html?type=c", shadowOf(web).getLastLoadedUrl());
        Activity help = c.start().postCreate(null).resume().visible().get();
        WebViewClient client = shadowOf(web).getWebViewClient();
        TextView right = (TextView) help.findViewById(R.id.right_text_tv);
        assertEquals("我的反馈", right.getText().toString());
        right.performClick();
        // getNextStartedActivity reads the intent Robolectric recorded; the feedback list is not
        // actually launched.
        assertEquals(MyFeedbackListActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // 网页进了帮助列表页：右上角"意见反馈"打开分类页
        client.onPageFinished(web, h5 + "Help/list.html?cid=2");
        assertEquals("意见反馈", right.getText().toString());
        right.performClick();
        assertEquals(h5 + "Help/category.html?type=c", shadowOf(web).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(web, "app:webaction==={\"action\":\"feedback\",\"cid\":\"3\"}");
        Intent form = shadowOf(help).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), form.getComponent().getClassName());
        // The default of 1 differs from the expected 3, so a missing extra fails the check; the
        // cid arrives as the JSON string "3" and is read as an int.
        assertEquals(3, form.getIntExtra("feedback_category_id", 1));
    }
}
