/*
 * Shows and edits the password-free payment setting. initView shows switchValue, which loadData
 * fills from UserMsgManager, as the toggle's selected state and as the visibility of the amount
 * row, then shows the current amount name and description. Tapping the switch row flips and saves
 * the value. Tapping the amount row opens ExemptPwdValueActivity with request code 0, and the
 * amount text is re-read on return. switchValue is this screen's copy of the stored setting and is
 * written back on each toggle.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.ExemptValueEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.Locale;

/**
 * ExemptPwdActivity
 *
 * @desc 免密支付
 */
public class ExemptPwdActivity extends TitleBarActivity {

    @BindView(R.id.sep_switch_rl)
    RelativeLayout sep_switch_rl;
    @BindView(R.id.sep_toggle_btn)
    ToggleButton sep_toggle_btn;

    @BindView(R.id.sep_exempt_rl)
    RelativeLayout sep_exempt_rl;
    @BindView(R.id.sep_exempt_val_tv)
    TextView sep_exempt_val_tv;

    @BindView(R.id.sep_exempt_val_ll)
    LinearLayout sep_exempt_val_ll;

    @BindView(R.id.sep_exempt_desc_tv)
    TextView sep_exempt_desc_tv;

    @BindView(R.id.mine_setting_exempt_sec_line)
    View lineView;

    /**
     * 1 means on and any other value counts as off. It stays 1 until loadData overwrites it.
     */
    private int switchValue = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_setting_exempt_pwd);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        switchValue = UserMsgManager.getSingleton().getExemptSwitchValue();
    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.exempt_pwd_title_tip));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // The toggle's look comes from its selected state, not checked. The amount row is visible
        // only when the switch is on.
        boolean isOpen = switchValue == 1;
        sep_toggle_btn.setSelected(isOpen);
        sep_exempt_val_ll.setVisibility(!isOpen ? View.GONE : View.VISIBLE);
        refreshExemptValue();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.sep_switch_rl, R.id.sep_exempt_rl})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.sep_switch_rl:
                toggleExempt();
                break;
            case R.id.sep_exempt_rl:
                // Request code 0 is the code onActivityResult matches to refresh the amount.
                goActivityForResult(ExemptPwdValueActivity.class, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 切换免密开关并保存
     */
    private void toggleExempt() {
        boolean isOpen = switchValue == 1;
        // Example: from 1, isOpen is true, so 0 is stored, the toggle is deselected and the amount
        // row is hidden. From 0, or any value other than 1, the result is 1 and the row shows. The
        // new value is saved at once.
        switchValue = isOpen ? 0 : 1;
        sep_toggle_btn.setSelected(!isOpen);
        sep_exempt_val_ll.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        UserMsgManager.getSingleton().setExemptSwitchValue(switchValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Refreshes whatever the resultCode, because the amount is re-read from
                // UserMsgManager and not taken from data.
                refreshExemptValue();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新设置的免密金额
     */
    private void refreshExemptValue() {
        String valueName = ExemptValueEnum.getNameByValue(UserMsgManager.getSingleton().getExemptValue());
        sep_exempt_val_tv.setText(valueName);
        // exempt_pwd_tip is used as a format string, with the amount name as its argument.
        sep_exempt_desc_tv
                .setText(String.format(Locale.CHINA, UIUtils.getString(R.string.exempt_pwd_tip), valueName));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        // A back key-down closes the screen. false is returned for every key, so no key event is
        // reported as handled here.
        return false;
    }
}
