/*
 * Shows the user's total balance, withdrawable cash and coupon amount, with a recharge button, a
 * withdrawal link and a coupon explanation dialog. initView builds the coupon dialog and the
 * description text from the manager config's charge coupon amount. setListener then wires that
 * dialog, so it relies on initView having run first. onStart requests the account money each time
 * the screen becomes visible, and both callbacks end in showAccountMoney. The stored accountMoney
 * is what startWithdrawal checks before it opens the withdrawal page.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.ConfirmDlgData;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.UserBillStatActivity;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.ConfirmDialog;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 说明:我的余额页面
 */
public class BalanceActivity extends TitleBarActivity
{
    @BindView(R.id.total_balance_tv)
    TextView totalBalanceTv;
    @BindView(R.id.charge_can_withdra_tv)
    TextView chargeCanWithdraTv;
    @BindView(R.id.charge_withdra_tv)
    TextView withdraTv;
    @BindView(R.id.amb_coupon_amount_tv)
    TextView couponAmountTv;
    @BindView(R.id.amb_coupon_use_desc_tv)
    TextView couponUseDescTv;
    @BindView(R.id.abount_deac_tv)
    TextView abountDeacTv;
    @BindView(R.id.charge_recharge_btn)
    Button rechargeBtn;
    /**
     * Built in initView and given its listener in setListener; the same instance is shown on every
     * tap on the coupon description.
     */
    ConfirmDialog couponDialog;
    private UserBll userBll;
    /**
     * Starts as an empty response so the withdrawal check and the display have an object before
     * the first request returns.
     */
    private GetUserAccountMoneyResBody accountMoney = new GetUserAccountMoneyResBody();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_balance);
    }

    @Override
    protected void loadData(Bundle bundle) {
        userBll = new UserBll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so the amounts refresh when the user returns from the recharge
        // or withdrawal pages.
        loadAccountMoney();
    }

    @Override
    protected void initView() {
        setTitle( UIUtils.getString(R.string.balance));
        setRightText( UIUtils.getString(R.string.bill));
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Underlines the withdrawal and coupon description links so they read as tappable.
        UIUtils.setViewUnderline(withdraTv,couponUseDescTv);
        ConfirmDlgData confirmDlgData =new ConfirmDlgData();

            // The dialog text is the balance_coupon_tip format filled with the formatted charge
            // coupon amount, using Locale.CHINA.
            confirmDlgData.setContent(String.format(Locale.CHINA, UIUtils.getString(R.string.balance_coupon_tip), NumberFormatUtil.formatBigDecimal(UserMsgManager.getSingleton().getSqtManagerConfig().getCharge_coupon_amount(),NumberFormatUtil.doubleDealZeroFormat)));
            confirmDlgData.setLeftTitle(getString(R.string.i_know_tip));
            // Only the left button is shown; the right one is hidden.
            confirmDlgData.setRightShow(false);

        couponDialog =new ConfirmDialog(this,confirmDlgData);
        // The same coupon amount text is formatted again here for the description line.
        String key=NumberFormatUtil.formatBigDecimal(UserMsgManager.getSingleton().getSqtManagerConfig().getCharge_coupon_amount(),NumberFormatUtil.doubleDealZeroFormat);
        abountDeacTv.setText(String.format(getString(R.string.balance_desc),key));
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
            public void onClick(View view) {
                goActivity(UserBillStatActivity.class);
            }
        });
        // Both buttons only dismiss the dialog.
        couponDialog.setMyOnClickListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeftClick() {
                couponDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                couponDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.charge_recharge_btn, R.id.charge_withdra_tv, R.id.amb_coupon_use_desc_tv})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.charge_recharge_btn:
                startRecharge();
                break;
            case R.id.charge_withdra_tv:
                startWithdrawal();

                break;
            case R.id.amb_coupon_use_desc_tv:
                showCouponDialog();
                break;
            default:
        }
    }

    /**
     * 显示CouponDialog
     */
    private void showCouponDialog() {
        couponDialog.show();
    }

    private void startWithdrawal() {
        // Withdrawal opens only when compareGt does not report 100 as greater than the cash
        // amount; otherwise the limit toast appears. For example, 80 stops at the toast, while 150
        // is passed on as the "cashAmount" extra.
        if (NumberUtil.compareGt( new BigDecimal(100),accountMoney.getCashAmount())) {
            ToastUtils2.show(getString(R.string.withdra_limit_desc));
        } else {
//            跳转到提现页面
            Intent intent=new Intent(this, WithdrawalActivity.class);
            intent.putExtra("cashAmount",accountMoney.getCashAmount());
            startActivity(intent);
        }
    }


    private void startRecharge() {
        // Recharge always opens the amount choice page, with no check on the current balance.
        startActivity(new Intent(this, UpgradeChoiseAmountActivity.class));
    }

    private void loadAccountMoney() {
        // No loading dialog is shown here. On failure accountMoney is left unchanged and shown
        // again.
        userBll.getAccountMoney(this, UserMsgManager.getSingleton().getUserId(),
                new Action1<GetUserAccountMoneyResBody>() {
                    @Override
                    public void call(GetUserAccountMoneyResBody body) {
                        accountMoney = body;
                        showAccountMoney();
                    }
                },
                new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String s) {
                        showAccountMoney();
                    }
                });
    }

    private void showAccountMoney() {
        // A null body from the success callback is replaced with an empty response so the getters
        // below can still be called.
        if (accountMoney == null) {
            accountMoney =new GetUserAccountMoneyResBody();
        }
        // All three amounts use formatBigDecimal; the total comes from getAmount.
        totalBalanceTv.setText(NumberFormatUtil.formatBigDecimal(accountMoney.getAmount()));
        chargeCanWithdraTv.setText(NumberFormatUtil.formatBigDecimal(accountMoney.getCashAmount()));
        couponAmountTv.setText(NumberFormatUtil.formatBigDecimal(accountMoney.getCouponAmount()));

    }

}
