/*
 * Handles push callbacks for the main screen. A new registration id is stored in UserMsgManager
 * and, for a logged-in user, passed on through UserBll.addRegId with the activity. A message body
 * is parsed from JSON into PushMessage and posted on the default EventBus.
 */
package com.welvetec.sxtc;

import com.caltefen.push.YdcqPushReceiver;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.push.PushMessage;
import com.fenrozo.common.utils.JsonUtils;
import com.welvetec.sxtc.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面的推送接收：保存推送注册id，推送消息转成 PushMessage 事件分发
 */
public class PushReceiver extends YdcqPushReceiver {

    private MainActivity activity;

    public PushReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegIdReceived(String regId, int type) {
        // Stored before the login check, so the id is kept even with no user logged in.
        UserMsgManager.getSingleton().setRegId(regId);
        // 已登录时登录流程不会再上报，这里补报一次
        if (UserMsgManager.getSingleton().isLogin()) {
            new UserBll().addRegId(activity, null, null);
        }
    }

    @Override
    public void onMessageReceived(String message, int type) {
        // The type argument is not used; every message is parsed the same way.
        PushMessage pushMessage = JsonUtils.fromJson(message, PushMessage.class);
        if (pushMessage != null) {
            // Subscribers to PushMessage get the event; when fromJson returns null, nothing is
            // posted.
            EventBus.getDefault().post(pushMessage);
        }
    }
}
