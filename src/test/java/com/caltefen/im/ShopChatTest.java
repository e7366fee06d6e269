/*
 * Drives the shop chat end to end through StartApp and UserSteps, using the stub server that
 * AppTestBase starts. It logs in, opens a shop's detail screen and taps its communicate button,
 * then sends a text and copies it from the long-press menu. Finally it finds the conversation in
 * the chat list and reopens it. Each step waits with StartApp.settle or awaitNext so that network
 * replies and newly started screens are handled before the next assertion runs.
 */
package com.caltefen.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.ChatListActivity;
import com.welvetec.sxtc.activity.tq.shop.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 和商家聊天：商家详情点"沟通"，注册并登录 IM，打开与商家的会话，发出文字；长按消息复制；
 * 消息中心的系统消息等几行下面列出这个会话，点它回到这个聊天
 */
@RunWith(RobolectricTestRunner.class)
public class ShopChatTest extends AppTestBase {

    @Test
    public void chatsWithShop() throws Exception {
        UserSteps.login("13800000003");
        Activity shop = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shopId", 2001L));
        StartApp.settle(1500);
        shop.findViewById(com.welvetec.sxtc.R.id.communicate).performClick();
        // Communicate starts a new chat screen instead of changing the current one, so awaitNext
        // waits up to 2000 ms for the started intent and then opens it.
        Activity chat = StartApp.awaitNext(2000);
        StartApp.settle(1000);
        assertEquals("老码头火锅", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) chat.findViewById(com.hyphenate.easeui.R.id.ease_edittext)).setText("今晚有位吗");
        chat.findViewById(com.hyphenate.easeui.R.id.ease_btn_send).performClick();
        StartApp.settle(300);
        ListView list = (ListView) chat.findViewById(com.hyphenate.easeui.R.id.ease_message_list);
        // The last laid-out row is taken as the message just sent. A hidden send-failed mark below
        // shows that the send call succeeded.
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("今晚有位吗", ((TextView) row.findViewById(com.hyphenate.easeui.R.id.ease_tv_chatcontent)).getText().toString());
        assertEquals(View.GONE, row.findViewById(com.hyphenate.easeui.R.id.ease_tv_send_failed).getVisibility());

        // 长按消息 → 菜单选"复制"
        row.findViewById(com.hyphenate.easeui.R.id.ease_bubble).performLongClick();
        // The long press starts ContextMenuActivity for a result. Handing result code 1 straight
        // back stands for picking copy, and the clipboard check below confirms that choice.
        Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ContextMenuActivity.class.getName(), menu.getComponent().getClassName());
        shadowOf(chat).receiveResult(menu, 1, null);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今晚有位吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        StartApp.back();
        Activity centre = StartApp.open(new Intent(shop, ChatListActivity.class).putExtra("current_app_model", "C"));
        ListView conversations = (ListView) centre.findViewById(com.hyphenate.easeui.R.id.ease_list);
        // Scrolling to the end makes the list lay out its last rows, so the message text view can
        // be found among the children.
        conversations.setSelection(conversations.getCount() - 1);
        StartApp.settle(300);
        TextView last = UserSteps.<TextView>views(conversations, com.hyphenate.easeui.R.id.ease_message).get(0);
        assertEquals("今晚有位吗", last.getText().toString());
        // performItemClick needs the list's own row, which sits two parents above the message text
        // view.
        View conversation = (View) last.getParent().getParent();
        conversations.performItemClick(conversation, conversations.getPositionForView(conversation), 0);
        assertEquals("s2001", StartApp.awaitNext(2000).getIntent().getStringExtra("ec_chat_id"));
    }
}
