package com.welvetec.sxtc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.fenrozo.bll.MessageBLL;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.SystemMessageRes;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.LogUtil;
import com.caltefen.im.MyEaseConversationListFragment;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * Conversation list screen that reloads system messages on resume and on every incoming chat
 * message.
 */
public class ChatListActivity extends EaseBaseActivity {
    private TextView titleView;
    private ImageView backView;
    private MyEaseConversationListFragment conversationFragment;
    private EMMessageListener messageListener;
    /**
     * Created in a field initializer, so it posts to the thread that constructs the activity,
     * which is the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list_layout);
        initViews();
        conversationFragment = new MyEaseConversationListFragment();
        Bundle param = new Bundle();
        // Intent extras are forwarded unchanged. A missing extra becomes a null value in the
        // fragment arguments.
        param.putString("avatar", getIntent().getStringExtra("avatar"));
        param.putString("nick", getIntent().getStringExtra("nick"));
        param.putString("userName", getIntent().getStringExtra("userName"));
        param.putString("current_app_model", getIntent().getStringExtra("current_app_model"));
        conversationFragment.setArguments(param);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, conversationFragment).commit();
        } else {
            conversationFragment = (MyEaseConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
        // Registered with AppManager here and removed in onDestroy. Both calls must stay paired.
        AppManager.getAppManager().addActivity(this);
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.imageView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("消息列表");
        // The listener is registered before the fragment exists. loadSystemMessages therefore
        // checks conversationFragment for null.
        registerMessageListener();
    }

    private void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                loadSystemMessages();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private void loadSystemMessages() {
        // Fetches page 1 of system messages newer than the user's last read time. Errors are only
        // logged, and the list is left as it was.
        new MessageBLL().getSystemMsg(1, UserMsgManager.getSingleton().getUserId(), null, UserMsgManager.getSingleton().getLastReadTime(), new Action1<List<SystemMessageRes>>() {
            @Override
            public void call(List<SystemMessageRes> systemMessageResList) {
                // Either value may be null here: the fragment before it is created, and the list
                // from the response.
                if (conversationFragment != null && systemMessageResList != null) {
                    conversationFragment.refreshSystemMessages(systemMessageResList);
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                LogUtil.e(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the exact listener instance added in registerMessageListener.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads 100 ms after each resume, not synchronously inside onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSystemMessages();
            }
        }, 100);
    }
}
