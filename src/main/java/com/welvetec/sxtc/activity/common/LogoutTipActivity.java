/*
 * Shows a two-button dialog-style screen and reports the user's choice through EventBus before
 * closing. The left button posts LogoutEvent(0) and the right one LogoutEvent(1), each followed by
 * finish. Pressing back posts LogoutEvent(0), the same as the left button, and then leaves the key
 * to the base class.
 */
package com.welvetec.sxtc.activity.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.event.LogoutEvent;
import com.fenrozo.common.base.BaseActivity;
import com.welvetec.sxtc.R;

import org.greenrobot.eventbus.EventBus;

public class LogoutTipActivity extends BaseActivity {

    @BindView(R.id.logout_dialog_left_button)
    TextView logout_dialog_left_button;
    @BindView(R.id.logout_dialog_right_button)
    TextView logout_dialog_right_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState, R.layout.activity_logout_tip);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.logout_dialog_left_button, R.id.logout_dialog_right_button})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.logout_dialog_left_button:
                EventBus.getDefault().post(new LogoutEvent(0));
                finish();
                break;
            case R.id.logout_dialog_right_button:
                EventBus.getDefault().post(new LogoutEvent(1));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is posted on key down only; whether the screen then closes is up to
        // super.onKeyDown, which for back by default finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new LogoutEvent(0));
        }

        return super.onKeyDown(keyCode, event);
    }
}
