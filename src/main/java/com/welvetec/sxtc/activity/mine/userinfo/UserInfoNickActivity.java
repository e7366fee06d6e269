/*
 * Screen for editing the user's nickname: the text field is filled from the cached user data, and
 * tapping the right-hand title text checks the text, sends it to the server through UserBll and,
 * on success, writes it to the cache and preferences before closing. The field nickEt is injected
 * by the view binding and userBll is created in loadData, so submitNick relies on loadData having
 * run first. The back button closes the screen without saving.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.CleanableEditText;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

public class UserInfoNickActivity extends TitleBarActivity {
    @BindView(R.id.info_et)
    CleanableEditText nickEt;
    private UserBll userBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_user_info_nick);
    }

    @Override
    protected void onStart() {
        // Focus is requested each time the screen becomes visible, before the base onStart runs,
        // and relies on nickEt being bound already.
        focusNickEdit();
        super.onStart();
    }

    private void focusNickEdit() {
        nickEt.setFocusable(true);
        nickEt.requestFocus();//获取焦点 光标出现  
        nickEt.setFocusableInTouchMode(true);
        // Places the cursor after the last character, for example at 3 for "Amy", so typing
        // appends to the current name.
        nickEt.setSelection(nickEt.getText().length());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
        nickEt.setText(UserMsgManager.getSingleton().getNikeName());
        setTitle(UIUtils.getString(R.string.user_info_nick_update));
        setRightText(UIUtils.getString(R.string.user_info_save));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟注册事件
                MobclickAgent.onEvent(UserInfoNickActivity.this, "C_USER_NICK_MODIFY");
                submitNick();
            }
        });
    }

    private void submitNick() {
        final String nick = nickEt.getText().toString();
        // Only a zero-length text is rejected; a text made only of spaces passes and is sent as
        // typed.
        if (TextUtils.isEmpty(nick)) {
            ToastUtils2.show(getString(R.string.user_info_nick_empty));
            return;
        }
        ModifyUserInfoReqBody reqBody = new ModifyUserInfoReqBody();
        reqBody.setUserId(UserMsgManager.getSingleton().getUserId());
        reqBody.setNikeName(nick);
        userBll.modifyBaseInfo(reqBody, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The cache takes the nick that was sent in the request.
                UserMsgManager.getSingleton().setNikeName(nick);
                ToastUtils2.show(getString(R.string.user_info_nick_modi_finish));
                // The preference gets the trimmed text, so " Amy " is cached as " Amy " but stored
                // here as "Amy".
                SharePreferenceUtil.setValue(UserInfoNickActivity.this, "nickName", nick.trim());
                finish();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer errorCode, String errorMsg) {
                // The server's error message is placed into the localized format string; the error
                // code is not shown, and the screen stays open for another try.
                ToastUtils2.show(String.format(getString(R.string.user_info_nick_modi_error), errorMsg));
            }
        });
    }
}
