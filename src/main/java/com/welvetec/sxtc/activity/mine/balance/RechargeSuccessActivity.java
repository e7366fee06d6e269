/*
 * Shows the result screen after a recharge or a withdrawal, chosen by the withdrawal_recharge_key
 * intent extra. loadData copies the relevant extras into the string fields. Then
 * showRechargeSuccess or showWithdrawalSuccess sets the icon, labels, title and row visibility,
 * both using showAmountAndType for the shared amount and type rows. The recharge path may also
 * open UpgradeMakerTipActivity on top. The finish button, the title bar back button and the system
 * back key all leave through exitToAmountChoice.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.AlignTextView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.maker.UpgradeMakerTipActivity;

import java.util.Locale;

public class RechargeSuccessActivity extends TitleBarActivity {
    @BindView(R.id.success_prompt_icon_iv)
    ImageView success_prompt_icon_iv;
    @BindView(R.id.success_prompt_text_tv)
    TextView success_prompt_text_tv;
    @BindView(R.id.success_prompt_amount_desc_tv)
    AlignTextView success_prompt_amount_desc_tv;
    @BindView(R.id.success_prompt_amount_tv)
    TextView success_prompt_amount_tv;
    @BindView(R.id.success_prompt_type_desc_tv)
    AlignTextView success_prompt_type_desc_tv;
    @BindView(R.id.success_prompt_type_tv)
    TextView success_prompt_type_tv;
    @BindView(R.id.success_prompt_finish_btn)
    Button success_prompt_finish_btn;
    @BindView(R.id.upgrade_sucdess_tip_tv)
    TextView upgrade_sucdess_tip_tv;
    @BindView(R.id.upgrade_prompt_mobile_desc_tv)
    AlignTextView upgrade_prompt_mobile_desc_tv;
    @BindView(R.id.upgrade_prompt_mobile_tv)
    TextView upgrade_prompt_mobile_tv;
    @BindView(R.id.upgrade_prompt_type_desc_tv)
    AlignTextView upgrade_prompt_type_desc_tv;
    @BindView(R.id.upgrade_prompt_type_tv)
    TextView upgrade_prompt_type_tv;
    @BindView(R.id.success_prompt_fee_desc_tv)
    AlignTextView success_prompt_fee_desc_tv;
    @BindView(R.id.success_prompt_fee_tv)
    TextView success_prompt_fee_tv;

    /**
     * Filled only in loadData from intent extras. mobile and upgradeType are set only on the
     * recharge path, and fee only on the withdrawal path.
     */
    private String type;
    private String amount;
    private String mobile;
    private String upgradeType;
    private String fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_recharge_success);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // When this extra is missing or empty, or is neither recharge nor withdrawal, no show
            // method runs and the views keep their layout defaults.
            String key = intent.getStringExtra("withdrawal_recharge_key");
            if (!StringUtils.isEmpty(key)) {
                if (key.equals("recharge")) { //充值
                    type = intent.getStringExtra("recharge_type_key");
                    amount = intent.getStringExtra("recharge_amount_key");
                    upgradeType = intent.getStringExtra("upgradeType");
                    mobile = intent.getStringExtra("mobile_key");
                    showRechargeSuccess();
                } else if (key.equals("withdrawal")) { //提现
                    // The type row shows the card name, then a fixed prefix and the value
                    // StringUtils.getLastNumStr returns for the card number and 4, inside
                    // parentheses.
                    type = intent.getStringExtra("withdrawal_bank_card_name") + "(尾号" + StringUtils.getLastNumStr(intent.getStringExtra("withdrawal_bank_card_no"), 4) + ")";
                    amount = intent.getStringExtra("withdrawal_amount_key");
                    fee = intent.getStringExtra("counter_fee");
                    showWithdrawalSuccess();
                }
            }
        }
    }

    /**
     * Opens the tip screen only for an upgrade of the logged-in user, passing upgradeType on; for
     * another number nothing opens.
     */
    private void openUpgradeMakerTip(boolean isSelfUpgrade) {
        if (isSelfUpgrade){
            Intent intent = new Intent(this, UpgradeMakerTipActivity.class);
            intent.putExtra("upgradeType",upgradeType);
            goActivity(intent);
        }
    }

    private void showRechargeSuccess() {
        success_prompt_icon_iv.setBackgroundResource(R.mipmap.icon_success);
        success_prompt_amount_desc_tv.setAlingText(getString(R.string.recharge_amount));
        success_prompt_type_desc_tv.setAlingText(getString(R.string.pay_type));
        success_prompt_text_tv.setText(getString(R.string.recharge_success));
        setTitle(getString(R.string.recharge_success_title));
        showAmountAndType();

        success_prompt_fee_desc_tv.setVisibility(View.GONE);
        success_prompt_fee_tv.setVisibility(View.GONE);


        // An absent or empty mobile extra counts as a self upgrade, as does a mobile equal to
        // UserMsgManager's. For example, with the extra absent the result is true: the tip line
        // shows and the four mobile and type rows are hidden. With another user's number it is
        // false, and those rows show that number and upgradeType instead.
        boolean isSelfUpgrade = StringUtils.isEmpty(mobile)||StringUtils.equals(mobile, UserMsgManager.getSingleton().getMobile());
        upgrade_prompt_mobile_desc_tv.setVisibility(isSelfUpgrade?View.GONE:View.VISIBLE);
        upgrade_prompt_mobile_tv.setVisibility(isSelfUpgrade?View.GONE:View.VISIBLE);
        upgrade_prompt_type_desc_tv.setVisibility(isSelfUpgrade?View.GONE:View.VISIBLE);
        upgrade_prompt_type_tv.setVisibility(isSelfUpgrade?View.GONE:View.VISIBLE);
        upgrade_sucdess_tip_tv.setVisibility(isSelfUpgrade?View.VISIBLE:View.GONE);

        if (isSelfUpgrade){
            // upgradeType is inserted into the upgrade_sucdess_tip string resource; Locale.CANADA
            // only affects locale-sensitive conversions in that format.
            String format = String.format(Locale.CANADA,UIUtils.getString(R.string.upgrade_sucdess_tip),upgradeType);
            upgrade_sucdess_tip_tv.setText(format);
        }else {
            upgrade_prompt_mobile_tv.setText(mobile);
            upgrade_prompt_type_tv.setText(upgradeType);
        }
        // Called after the views are filled, so this screen is complete beneath the tip screen.
        openUpgradeMakerTip(isSelfUpgrade);
    }

    private void showWithdrawalSuccess() {
        success_prompt_icon_iv.setBackgroundResource(R.mipmap.icon_withdrawal_sucdess);
        success_prompt_amount_desc_tv.setAlingText(getString(R.string.withdrawal_amount));
        success_prompt_type_desc_tv.setAlingText("储蓄卡");
        success_prompt_text_tv.setText(getString(R.string.withdrawal_apply));
        setTitle(getString(R.string.withdrawal));
        showAmountAndType();

        // Only the withdrawal result shows the fee rows, with fee prefixed by ￥.
        success_prompt_fee_desc_tv.setVisibility(View.VISIBLE);
        success_prompt_fee_tv.setVisibility(View.VISIBLE);
        success_prompt_fee_tv.setText("￥" + fee);

        // INVISIBLE keeps the tip's space in the layout, while the upgrade rows below are GONE and
        // take no space.
        upgrade_sucdess_tip_tv.setVisibility(View.INVISIBLE);
        upgrade_prompt_mobile_desc_tv.setVisibility(View.GONE);
        upgrade_prompt_mobile_tv.setVisibility(View.GONE);
        upgrade_prompt_type_desc_tv.setVisibility(View.GONE);
        upgrade_prompt_type_tv.setVisibility(View.GONE);

    }

    private void showAmountAndType() {
        // Both paths show amount as received, only prefixed by ￥; an amount of 100 shows as ￥100.
        success_prompt_amount_tv.setText("￥" + amount);
        success_prompt_type_tv.setText(type);
    }

    @Override
    protected void initView() {
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.success_prompt_finish_btn)
    void onClick(View v) {
        exitToAmountChoice();
    }

    @Override
    protected void setListener() {
        // The title bar back button goes through the same exit as the finish button and the back
        // key.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToAmountChoice();
            }
        });
    }
    /**
     * Asks AppManager to remove UpgradeChoiseAmountActivity, then finishes this screen; every exit
     * path from this activity shares these two steps.
     */
    private void exitToAmountChoice(){
        AppManager.getAppManager().removeActivity(UpgradeChoiseAmountActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key is handled only by
        // exitToAmountChoice.
        LogUtil.e(TAG,"--------------onBackPressed");
        exitToAmountChoice();
    }
}
