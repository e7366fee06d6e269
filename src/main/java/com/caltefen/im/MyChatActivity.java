/*
 * Hosts a one-to-one chat screen: it reads the chat id, nickname, avatar and optional shop name
 * from the launching intent, sets the title and embeds a MyChatFragment configured with the same
 * values. The title comes from the intent when a nickname is given, and that nickname and avatar
 * are also written into RobotUserStore; without a nickname, the name is looked up in that same
 * store by chat id. A "shopName" extra overrides either title. On creation it asks for microphone,
 * storage and camera permissions, and the system's answer is handed on to the shared
 * PermissionManager.
 */
package com.caltefen.im;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.caltefen.im.permission.PermissionCallback;
import com.caltefen.im.permission.PermissionManager;
import com.caltefen.im.db.RobotUser;
import com.caltefen.im.db.RobotUserStore;

import java.util.Map;

public class MyChatActivity extends EaseBaseActivity {
    private TextView titleView;
    private ImageView backView;
    private String chatId;
    private String nickName;
    private String avatarUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_layout);
        // Required: it names both the conversation ("userId") and "userName" in the fragment
        // arguments.
        chatId = getIntent().getStringExtra("ec_chat_id");
        nickName = getIntent().getStringExtra("nick");
        avatarUrl = getIntent().getStringExtra("avatar");
        setUpTitle();
        MyChatFragment chatFragment = new MyChatFragment();
//传入参数
        Bundle args = new Bundle();
        args.putInt("chatType", 1);
        args.putString("userId", chatId);
        args.putString("avatar", getIntent().getStringExtra("avatar"));
        args.putString("nick", getIntent().getStringExtra("nick"));
        args.putString("userName", chatId);
        chatFragment.setArguments(args);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again would stack a second chat view.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, chatFragment).commit();
        }
        requestChatPermissions();
    }

    /**
     * Must run after setContentView, because it looks up the title and back views in that layout.
     */
    private void setUpTitle() {
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.imageView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No nickname in the intent, for example when opened from the conversation list, so use
        // the nickname cached in the local store.
        if (nickName == null) {
            RobotUserStore store = new RobotUserStore(getApplicationContext());
            Map<String, RobotUser> users = store.getRobotUsers();
            store.close();
            // When the store returns no map, the title is left as it is in the layout.
            if (users != null) {
                RobotUser user = users.get(chatId);
                if (user != null) {
                    titleView.setText(user.getNick());
                } else
                    titleView.setText("");
            }
        } else {
            // A nickname was passed in, so cache it (and the avatar, when present) under the chat
            // id for later launches that lack one.
            RobotUserStore store = new RobotUserStore(getApplicationContext());
            RobotUser user = new RobotUser(chatId);
            user.setNick(nickName);
            if (avatarUrl != null) {
                user.setAvatar(avatarUrl);
            }
            store.saveRobotUser(user);
            store.close();
            titleView.setText(nickName);
        }
//有店铺名时以店铺名作标题
        if (getIntent() != null && getIntent().getStringExtra("shopName") != null) {
            titleView.setText(getIntent().getStringExtra("shopName"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked here; PermissionManager matches results by permission
        // name.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestChatPermissions() {
        PermissionManager.getInstance().requestPermissions(MyChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String s) {

            }
        });
    }
}
