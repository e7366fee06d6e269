/*
 * Shows the payment settings screen and keeps the password-free (exempt) setting in step with the
 * server. loadData copies the cached exempt switch and amount from UserMsgManager into two
 * snapshot fields, then fetches the config through CommonBll; that callback refreshes the snapshot
 * and the labels. Of the three rows, only the exempt row opens its screen for a result, with
 * request code 0. When that screen returns, the labels are redrawn from the cache, and if the
 * switch or amount now differ from the snapshot, CommonBll.updateFreePayConfig is called and its
 * callback takes a fresh snapshot.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.ExemptValueEnum;
import com.fenrozo.bll.CommonBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;

/**
 * 支付设置
 */
public class PaySettingActivity extends TitleBarActivity {


    @BindView(R.id.mine_setting_pay_pwd_rl)
    RelativeLayout mine_setting_pay_pwd_rl;
    @BindView(R.id.mine_setting_exempt_pwd_rl)
    RelativeLayout mine_setting_exempt_pwd_rl;
    @BindView(R.id.mine_setting_pay_seq_rl)
    RelativeLayout mine_setting_pay_seq_rl;
    @BindView(R.id.mine_setting_pay_pwd_tv)
    TextView mine_setting_pay_pwd_tv;
    @BindView(R.id.mine_setting_exempt_val_tv)
    TextView mine_setting_exempt_val_tv;


    private CommonBll commonBll;
    /**
     * Snapshot defaults (switch 1, amount 0.0) stay in force when no user config is cached and no
     * fetch callback has run yet; isExemptConfigUnchanged compares the cache against these.
     */
    private int exemptSwitchValue = 1;
    private double exemptValue = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_setting_pay);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Must be created before loadFreePayConfig below and before any updateFreePayConfig call,
        // both of which use it.
        commonBll = new CommonBll();

        // The defaults are overwritten only when a user config is cached.
        if (UserMsgManager.getSingleton().userConfigExists()) {
            exemptSwitchValue = UserMsgManager.getSingleton().getExemptSwitchValue();
            exemptValue = UserMsgManager.getSingleton().getExemptValue();
        }

        loadFreePayConfig();
    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.pay_setting));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    /**
     * 刷新支付相关设置
     */
    private void refreshPayViews() {

        // Reads the cache, not the snapshot, so the screen shows current values; only switch value
        // 1 shows the amount, and any other value hides it.
        mine_setting_exempt_val_tv.setVisibility(UserMsgManager.getSingleton().getExemptSwitchValue() == 1 ? View.VISIBLE : View.GONE);

        mine_setting_exempt_val_tv.setText(ExemptValueEnum.getNameByValue(UserMsgManager.getSingleton().getExemptValue()));
        // The row reads "modify" once a pay password exists, and "set" otherwise.
        mine_setting_pay_pwd_tv.setText(UserMsgManager.getSingleton().isSetPayPwd() ? UIUtils.getString(R.string.upd_pay_pwd) : UIUtils.getString(R.string.set_pay_pwd));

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

    @OnClick({R.id.mine_setting_pay_pwd_rl, R.id.mine_setting_exempt_pwd_rl, R.id.mine_setting_pay_seq_rl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_setting_pay_pwd_rl:
                goActivity(PayPwdSettingActivity.class);
                MobclickAgent.onEvent(this, "C_PAY_SETTING_MODIFY_PWD");

                break;
            case R.id.mine_setting_exempt_pwd_rl:
                // Request code 0 is the one onActivityResult checks for, so this is the only row
                // whose return triggers a refresh and a sync.
                goActivityForResult(ExemptPwdActivity.class, 0);
                MobclickAgent.onEvent(this, "C_PAY_SETTING_NOT_PWD");
                break;
            case R.id.mine_setting_pay_seq_rl:
                goActivity(PaySequenceDescActivity.class);
                MobclickAgent.onEvent(this, "C_PAY_SETTING_ORDER");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "---------------------------------requestCode=" + requestCode);

        // resultCode is not checked, so even a cancelled return redraws and compares. Example: the
        // snapshot is switch 1, amount 200.0 and the cache is now 1, 500.0; the configs differ and
        // an update is sent.
        if (requestCode == 0) {
            refreshPayViews();
            if (!isExemptConfigUnchanged()) {
                updateFreePayConfig();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上一次获取的免密设置和现在的设置是否相同
     */
    private boolean isExemptConfigUnchanged() {
        // The switch is compared first, and the amount only if the switches match; the amounts use
        // exact double equality.
        boolean isEqual = exemptSwitchValue == UserMsgManager.getSingleton().getExemptSwitchValue();
        if (isEqual) {
            isEqual = exemptValue == UserMsgManager.getSingleton().getExemptValue();
        }
        return isEqual;
    }

    /**
     * 修改免密配置
     */
    private void updateFreePayConfig() {
        LogUtil.e(TAG, "--------------开始修改用户配置信息");
        commonBll.updateFreePayConfig(new Action1<Object>() {
            @Override
            public void call(Object data) {
                // The snapshot advances only inside this callback, so until it runs a later return
                // still compares against the old values.
                exemptSwitchValue = UserMsgManager.getSingleton().getExemptSwitchValue();
                exemptValue = UserMsgManager.getSingleton().getExemptValue();
                LogUtil.e(TAG, "----------");
            }
        });
    }

    /**
     * 加载用户免密支付设置
     */
    private void loadFreePayConfig() {
        LogUtil.e(TAG, "-------------------------------initConfig");
        commonBll.getUserFreePayConfig(new Action1<String>() {
            @Override
            public void call(String data) {
                // The snapshot is updated only if a config now exists, but the views are refreshed
                // in either case.
                if (UserMsgManager.getSingleton().userConfigExists()) {
                    exemptSwitchValue = UserMsgManager.getSingleton().getExemptSwitchValue();
                    exemptValue = UserMsgManager.getSingleton().getExemptValue();
                }
                refreshPayViews();
            }
        });
    }
}
