/*
 * Connects the app's logged-in user to the EMClient chat service and shows chat state in the UI.
 * signUpAndLogin registers the user's chat number on a background thread, unless preferences show
 * that number as the last account that logged in, and then hands off to login2. login2 logs in
 * with the MD5 of that number as the password. On success it stores the account, avatar URL and
 * nickname in shared preferences and in UserSession. updateUnreadBadge adds unread conversation
 * counts to selected system message counts for a badge, and openChatList passes the stored
 * preference values to the chat list screen.
 */
package com.welvetec.sxtc.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.fenrozo.bll.MessageBLL;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.SystemMessageRes;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.caltefen.im.UserSession;
import com.welvetec.sxtc.activity.ChatListActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatHelper {

    public static void signUpAndLogin(final Activity activity, final UserMsgManager userMsgManager){
        final String hxUserNo = userMsgManager.getHxUserNo();
        // An empty chat number means there is nothing to register or log in, so the method returns
        // without doing anything.
        if(!StringUtils.isEmpty(hxUserNo)){
            Log.e("HuanXinNo", hxUserNo);

            // Only login2 writes the huanXinAccount preference, and only after a successful login.
            // A match means this number is already registered, so registration is skipped.
            if(!hxUserNo.equals(SharePreferenceUtil.getString(activity, "huanXinAccount"))) {
                // createAccount is a blocking network call, so it runs on a new thread. All
                // follow-up work, including login2, is posted back to the activity's UI thread
                // through runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // 调用sdk注册方法
                            EMClient.getInstance().createAccount(hxUserNo, MD5Utils.MD5(hxUserNo));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    login2(activity, userMsgManager);
                                }
                            });
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int errorCode = e.getErrorCode();
                                    String errorMessage = e.getMessage();
                                    // Only code 203, account already exists, goes on to login2,
                                    // because that account can still be used. Every other code is
                                    // logged, and the user is not logged in to chat.
                                    switch (errorCode) {
                                        // 网络异常
                                        case 2:
                                            LogUtil.e("HuanLogin", "网络错误 code: " + errorCode + ", message:" + errorMessage);
                                            break;
                                        // 用户已存在
                                        case 203:
                                            LogUtil.e("HuanLogin", "用户已存在，直接登录");
                                            login2(activity, userMsgManager);
                                            break;
                                        // 参数不合法 一般情况是username 使用了uuid导致
                                        case 205:
                                            LogUtil.e("HuanLogin", "参数不合法，一般情况是username 使用了uuid导致，不能使用uuid注册 code: " + errorCode + ", message:" + errorMessage);
                                            break;
                                        // 账户注册失败
                                        case 208:
                                            LogUtil.e("HuanLogin", "账户注册失败 code: " + errorCode + ", message:" + errorMessage);
                                            break;
                                        // 服务器未知错误
                                        case 303:
                                            LogUtil.e("HuanLogin", "服务器未知错误 code: " + errorCode + ", message:" + errorMessage);
                                            break;
                                        default:
                                            LogUtil.e("HuanLogin", "ml_sign_up_failed code: " + errorCode + ", message:" + errorMessage);
                                            break;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Exceptions that are not HyphenateException are only printed, and no
                            // login is attempted.
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else{
                // The number is already registered here, so login2 runs directly on the calling
                // thread.
                login2(activity, userMsgManager);
            }

        }

    }

    /**
     * The password is derived the same way as at registration, the MD5 of the chat number, so the
     * two derivations must stay identical.
     */
    public static void login2(final Activity activity, final UserMsgManager userMsgManager){
        final String hxUserNo = userMsgManager.getHxUserNo();
        if(!StringUtils.isEmpty(hxUserNo)) {
            EMClient.getInstance().login(hxUserNo,MD5Utils.MD5(hxUserNo),new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // openChatList and updateUnreadBadge later read the three preferences written
                    // here.
                    SharePreferenceUtil.setValue(activity, "huanXinAccount", hxUserNo);
                    SharePreferenceUtil.setValue(activity, "userImage", ApiUrls.getDownloadUrl(String.valueOf(userMsgManager.getUserLogoId())));
                    SharePreferenceUtil.setValue(activity, "nickName", userMsgManager.getNikeName());

                    // UserSession is filled from the preferences just written, so it holds the
                    // same values later preference readers will see.
                    UserSession.getInstance().setHuanXinAccount(SharePreferenceUtil.getString(activity, "huanXinAccount"));
                    UserSession.getInstance().setUserImage(SharePreferenceUtil.getString(activity, "userImage"));
                    UserSession.getInstance().setNickName(SharePreferenceUtil.getString(activity, "nickName"));

                    // Loads the stored groups and conversations into memory, so later reads such
                    // as getAllConversations in updateUnreadBadge can see them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    Log.e("HuanXinLogin", SharePreferenceUtil.getString(activity, "nickName")+"登录成功");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    // A failed login is only logged. No preferences are written, so they keep
                    // their earlier values.
                    Log.e("main", code+"登录聊天服务器失败！" );
                }
            });
        }
    }

    /**
     * The badge needs both a stored chat account and an app login; without either, it is hidden.
     * The total is built in two stages: conversation unread counts are added synchronously, and
     * system message counts are added when MessageBLL calls back.
     */
    public static void updateUnreadBadge(final Activity activity, final TextView textView) {
        if(SharePreferenceUtil.getString(activity, "huanXinAccount") != null && UserMsgManager.getSingleton().isLogin()) {
            // A one-element array lets the anonymous callbacks add to a count that was started in
            // this method.
            final Integer[] count = {0};

            Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
            List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
            /**
             * use synchronized so the conversations don't change while they are read
             */
            synchronized (conversations) {
                for (EMConversation conversation : conversations.values()) {
                    // Conversations with no loaded messages are skipped, so getLastMessage is only
                    // called on conversations that have at least one message.
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }

            List<EMConversation> list = new ArrayList<EMConversation>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
            for (EMConversation conversation : list) {
                if (conversation != null) {
                    // Example: two conversations with 3 and 4 unread give 7 before any system
                    // messages are added.
                    count[0] = count[0] + conversation.getUnreadMsgCount();
                }
            }
            new MessageBLL().getSystemMsg(1, UserMsgManager.getSingleton().getUserId(), null, UserMsgManager.getSingleton()
                    .getLastReadTime(), new Action1<List<SystemMessageRes>>() {

                @Override
                public void call(List<SystemMessageRes> messageResBodies) {
                    handleSystemMessages(messageResBodies);
                }

                /**
                 * 更改系统消息的未读消息数
                 */
                public void handleSystemMessages(List<SystemMessageRes> list) {
                    for (SystemMessageRes messageResBody : list) {
                        // Only system messages with use type 1, 2, 3 or 99 are counted. A null
                        // type is checked first, so it is never unboxed.
                        if(messageResBody.getMsgUseType() != null && (messageResBody.getMsgUseType() == 1 ||  messageResBody.getMsgUseType() == 2 ||  messageResBody.getMsgUseType() == 3 ||  messageResBody.getMsgUseType() == 99) ) {
                            count[0] = count[0] + messageResBody.getNoReadNum();
                        }
                    }
                    // Example: 7 chat unread plus 95 system unread gives 102, which is shown as
                    // 99+. A total of exactly 99 is shown as 99, and 0 hides the badge.
                    if (count[0] > 0) {
                        final int unreadCount = count[0];
                        // Every branch posts its view change through runOnUiThread, so it runs on
                        // the UI thread no matter which thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (textView != null) {
                                    textView.setVisibility(View.VISIBLE);
                                    if (unreadCount > 99) {
                                        textView.setText("99+");
                                    } else {
                                        textView
                                        .setText(String.valueOf(unreadCount));
                                    }
                                }
                            }
                        });

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (textView != null) {
                                    textView.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                }

            }, new Action2<Integer, String>() {

                @Override
                public void call(Integer errorCode, String errMsg) {
                    handleError(errorCode, errMsg);
                }

                // A failed system message request hides the badge, even when the conversation
                // unread count is above zero.
                public void handleError(Integer errorCode, String errMsg) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (textView != null) {
                                textView.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            });
        }
        else{
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * 打开聊天列表；聊天需要登录，未登录时提示并打开登录页
     */
    public static void openChatList(Activity activity) {
        // A user who is not logged in gets a prompt and is sent to the login screen instead of the
        // chat list.
        if (!UserMsgManager.getSingleton().isLogin()) {
            ToastUtils2.show("您还未登录，暂时不能聊天");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity, ChatListActivity.class);
            // These extras come from the preferences that login2 writes after a successful chat
            // login.
            intent.putExtra("avatar", SharePreferenceUtil.getString(activity, "userImage"));
            intent.putExtra("nick", SharePreferenceUtil.getString(activity, "nickName"));
            intent.putExtra("userName", SharePreferenceUtil.getString(activity, "huanXinAccount"));
            intent.putExtra("current_app_model", "C");
            activity.startActivity(intent);
        }
    }
}
