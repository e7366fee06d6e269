/*
 * Screen shown when a login needs extra verification. It displays the phone number from the intent
 * through StringUtils.dealMobile and, on tap, opens RetrievePwdActivity with that number and the
 * LOGIN message usage. The back button is hidden, so the right-hand cancel text is the toolbar's
 * only way out.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.setting.RetrievePwdActivity;

public class LoginVerifyActivity extends TitleBarActivity{

    @BindView(R.id.verify_phone)
    TextView verifyPhoneTv;
    @BindView(R.id.verify_start)
    TextView verifyStartTv;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class's overload that takes the layout id.
        this.onCreate(savedInstanceState,R.layout.activity_login_verify);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("login_verify_phone");
    }

    @Override
    protected void initView() {
        setBackBtnVisible(View.GONE);
        setTitle(getString(R.string.login_verify_title));
        setRightText(getString(R.string.cancel));
        // Without a phone extra, the phone text is left unset, the start view is not selected and
        // its clicks do nothing.
        if (phone != null){
            verifyPhoneTv.setText(String.format(getString(R.string.login_verify_phone),StringUtils.dealMobile(phone)));
            verifyStartTv.setSelected(true);
        }
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setListener() {
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        verifyStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone != null){
                    Intent intent = new Intent(LoginVerifyActivity.this, RetrievePwdActivity.class);
                    intent.putExtra("mobile_key", phone);
                    // The enum's name, not its value, is sent under "msgusage_key".
                    intent.putExtra("msgusage_key", MsgUsageEnum.LOGIN.getName());
                    startActivity(intent);
                }
            }
        });
    }
}
