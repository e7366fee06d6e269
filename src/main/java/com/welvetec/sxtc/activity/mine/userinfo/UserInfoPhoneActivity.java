/*
 * Screen with one editable text field, reusing the nickname layout, prefilled with the cached
 * mobile number. Tapping the right-hand title text rejects an empty field, sends the text through
 * UserBll in the request's nickname field for the current user id and, on success, writes it to
 * the cached nickname and closes. The title, empty hint and messages use the nickname strings.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

public class UserInfoPhoneActivity extends TitleBarActivity {
    @BindView(R.id.info_et)
    EditText phoneEt;
    private UserBll userBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_user_info_nick);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // userBll is created here, so submitPhone must not run before loadData.
        userBll = new UserBll();
        phoneEt.setText(UserMsgManager.getSingleton().getMobile());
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
                submitPhone();
            }
        });
    }

    private void submitPhone() {
        final String nick = phoneEt.getText().toString();
        // Only a zero-length text stops the request; surrounding spaces are sent unchanged.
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
                // Unlike the nickname screen, nothing is written to shared preferences here.
                finish();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer errorCode, String errorMsg) {
                // On failure the screen stays open and shows the server message in the nickname
                // error format, so the user can retry.
                ToastUtils2.show(String.format(getString(R.string.user_info_nick_modi_error), errorMsg));
            }
        });
    }
}
