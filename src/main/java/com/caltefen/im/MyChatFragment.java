/*
 * Customises the chat fragment from the UI kit: it limits the attachment menu to two entries,
 * stamps the local user's nickname, avatar and id onto every outgoing message, and caches the
 * sender's nickname and avatar from every incoming one. Long-pressing a bubble opens
 * ContextMenuActivity with request code 14, and onActivityResult then copies or deletes the
 * message held in the inherited contextMenuMessage field. The fragment registers itself as its own
 * helper in setUpView, so the helper callbacks below are the ones the base class calls.
 */
package com.caltefen.im;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.fenrozo.common.utils.LogUtil;
import com.caltefen.im.db.RobotUser;
import com.caltefen.im.db.RobotUserStore;

import java.util.List;

public class MyChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * The three arrays are read together by index, so they must have the same length; here, entry
     * 0 is take-picture with id 1 and entry 1 is picture with id 2.
     */
    public MyChatFragment() {
//        自定义扩展栏：拍摄和图片
        itemStrings = new int[]{com.hyphenate.easeui.R.string.attach_take_pic, com.hyphenate.easeui.R.string.attach_picture};
        itemdrawables = new int[]{R.mipmap.icon_im_paizhao, R.mipmap.icon_im_pic};
        itemIds = new int[]{1, 2};
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Set after super.setUpView so that the helper is in place once the base setup is
        // complete.
        setChatFragmentListener(this);
    }

    //自定义属性   将昵称  头像，标识号写入消息
    @Override
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            super.sendMessage(message);
            return;
        }
        // Receivers read these keys back in onMessageReceived, on both this screen and the
        // conversation list, to refresh their cached nickname and avatar for this sender.
        message.setAttribute("nick", UserSession.getInstance().getNickName());
        message.setAttribute("avatar", UserSession.getInstance().getAvatar());
        message.setAttribute("hxUserId", UserSession.getInstance().getHxUserId());
        super.sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The hosting MyChatActivity draws its own title bar, so the built-in one is hidden.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returning false leaves the bubble click unhandled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // chatType 3 marks a chat room, and for that case ContextMenuActivity hides the forward
        // entry; 14 is the request code that onActivityResult checks for.
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                        .putExtra("ischatroom", chatType == 3),
                14);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // No custom handling for ids 1 and 2; returning false does not mark the click as consumed.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Each message is first handed to the app-wide new-message listener, which must
            // already be set on UserSession, or this call throws.
            UserSession.getInstance().getNewMessageListener().onNewMsg(message);
            try {
                // If either attribute read throws, the exception is caught and the store write is
                // skipped for that message only; the rest of the loop goes on.
                String avatar = message.getStringAttribute("avatar");
                String nick = message.getStringAttribute("nick");
                LogUtil.i(" MyChatFragment     ****************　　　自定义消息类型  ：" + message.getStringAttribute("MSG_MYSELF_TYPE", null));
                RobotUserStore store = new RobotUserStore(UserSession.getInstance().appContext);
                RobotUser robotUser = new RobotUser(message.getUserName());
                robotUser.setNick(nick);
                robotUser.setAvatar(avatar);
                store.saveRobotUser(robotUser);
                store.close();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // Called after the caching, so the base class handles the batch once the sender details
        // are stored.
        super.onMessageReceived(messages);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            switch (resultCode) {
                case 1:
                    // 复制消息
                    ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;

                case 2:
                    // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;

                // Result 3 (forward), or a closed menu with no result, lands here and does
                // nothing.
                default:
                    break;
            }
        }

    }
}
