/*
 * Drives a withdrawal screen: it loads the user's cash balance, a bank card and a fee-rate config
 * in one request, checks the typed amount against a 100 minimum and the balance, and shows the fee
 * and net amount. A confirm click starts PayPasswordValidActivity for request code 3, and the
 * password it returns is sent with the amount and card id to UserBll.withdraw. Results from the
 * card picker (0), the success screen (1) and the password screen (3) come back through
 * onActivityResult, and most paths end in refreshViews, which redraws the card, balance and fee
 * labels and clears the amount field. The fields bankCard, accountMoney, config, feeRate and
 * amount are shared state that every view update reads. Layout changes of the root scroll view are
 * watched to detect the soft keyboard and move the confirm button.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bean.event.ValidPayPwdEvent;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.common.ConfigListReqBody;
import com.fenrozo.common.cloudserver.response.bank.UserBankCards;
import com.fenrozo.common.cloudserver.response.group.WithGroupData;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.BankCardListActivity;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.MoneyEditText;
import com.welvetec.sxtc.view.PayPasswordValidActivity;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描 述：提现
 */
public class WithdrawalActivity extends TitleBarActivity implements View.OnLayoutChangeListener {

    /**
     * View fields are filled by WithdrawalActivity_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.withdrawal_bank_icon_iv)
    ImageView bankIconIv;
    @BindView(R.id.withdrawal_bank_info_tv)
    TextView bankInfoTv;
    @BindView(R.id.withdrawal_bank_card_info_tv)
    TextView bankCardInfoTv;

    @BindView(R.id.withdrawal_amount_et)
    MoneyEditText amountEt;

    @BindView(R.id.withdrawal_confirm_btn)
    Button confirmBtn;

    @BindView(R.id.withdrawal_can_amount_tv)
    TextView withdrawal_can_amount_tv;

    @BindView(R.id.withdrawal_not_bank_card_tv)
    TextView withdrawal_not_bank_card_tv;

    @BindView(R.id.bank_info_ll)
    LinearLayout bank_info_ll;

    @BindView(R.id.withdrawal_err_title_tv)
    TextView withdrawal_err_title_tv;

    @BindView(R.id.withdra_desc_tv)
    TextView withdra_desc_tv;

    @BindView(R.id.withdra_fee_tv)
    TextView withdra_fee_tv;

    @BindView(R.id.root_layout)
    ScrollView activityRootView;

    /**
     * Created in loadData, so it is null before the first load; every later server call uses this
     * instance.
     */
    private UserBll userBll;

    /**
     * Card used for the withdrawal; null means no card, which hides the card info and keeps
     * canWithdraw false.
     */
    private UserBankCards bankCard;

    /**
     * Balance from the combined load; while null, the balance label shows 0.00 and every amount
     * fails the balance check.
     */
    private GetUserAccountMoneyResBody accountMoney;
    /**
     * Only its config value is read, parsed as a decimal fee rate.
     */
    private ConfigListReqBody config;

    /**
     * Result of the last updateConfirmButton run; validatePayPassword does nothing while false,
     * because the button is only restyled, never disabled.
     */
    private boolean canWithdraw = false;

    /**
     * Amount currently typed, replaced on every text change; 0.00 when the field is empty.
     */
    private BigDecimal amount = new BigDecimal(0);

    /**
     * Fraction of the amount charged as fee, replaced by the config value when one is present;
     * e.g. 0.006 on 200 gives a fee of 1.200.
     */
    private BigDecimal feeRate = new BigDecimal(1);

    /**
     * Fee from the last showFeeTip run, passed on to the success screen.
     */
    private BigDecimal fee = new BigDecimal(0);

    private static final BigDecimal ONE_HUNDRED = new BigDecimal(100);

    /**
     * A drop or rise of the root view's bottom larger than keyboardThreshold, a third of the
     * display height, is taken as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyboardThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_withdrawal);
        // Registration lets forgetPayPwd receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();

        loadAccountInfo();
    }

    /**
     * Shows the loading dialog and fetches balance, card and config together. On success the three
     * fields are replaced only when data is non-null, and a non-empty config value replaces
     * feeRate; both success and error end in refreshViews, which also closes the dialog.
     */
    private void loadAccountInfo(){
        showLoadingDlg(UIUtils.getString(R.string.loading_tip));
        userBll.getAccountMoneyAndBankCardsAndConfig(
                new Action1<WithGroupData>() {
                    @Override
                    public void call(WithGroupData data) {
                        if (data != null){
                            bankCard = data.getUserBankCards();
                            accountMoney = data.getAccountMoney();
                            config = data.getConfig();
                            if (config != null && !StringUtils.isEmpty(config.getConfigValue())) {
                                feeRate = new BigDecimal(config.getConfigValue());
                            }
                        }
                        refreshViews();
                    }
                }, errorCallback
        );
    }

    /**
     * 加载银行卡信息
     */
    private void loadBankCard() {
        // Cleared first, so the refreshViews run right after this call, before the reply arrives,
        // shows the no-card state; the callback then takes the first card of a one-item page, if
        // any.
        bankCard = null;

        userBll.getUserBankCards(WithdrawalActivity.this, 1, 1, new Action1<ListResult<UserBankCards>>() {
            @Override
            public void call(ListResult<UserBankCards> result) {
                if (result != null) {
                    if (result.getLst() != null && result.getLst().size() > 0) {
                        bankCard = result.getLst().get(0);
                    }
                }
                refreshViews();
            }
        }, errorCallback);
    }

    /**
     * Shared failure handler for the loads: it ignores the code and message and only redraws, so
     * the loading dialog closes and the last known state stays on screen.
     */
    private Action2<Integer, String> errorCallback = new Action2<Integer, String>() {
        @Override
        public void call(Integer code, String message) {
            refreshViews();
        }
    };

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.withdra_input_tip));

        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        // The error tip starts hidden, and the button is styled from whatever card and amount are
        // set at this point.
        withdrawal_err_title_tv.setVisibility(View.GONE);

        updateConfirmButton();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalActivity.this.finish();
            }
        });
        // Needed for onLayoutChange, which reacts to the keyboard.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Both clicks arrive through the debounced listeners set up in the binding; each also records
     * an analytics event after its action.
     */
    @OnClick({R.id.withdrawal_confirm_btn, R.id.withdrawal_choise_bank_card_rl})
    void onClick(View v){
        switch (v.getId()){
            case R.id.withdrawal_choise_bank_card_rl:// 选择银行卡
                chooseBankCard();
                MobclickAgent.onEvent(this, "C_WITHDRAWAL_BANKCARD");
                break;
            case R.id.withdrawal_confirm_btn:// 确认
                validatePayPassword();
                MobclickAgent.onEvent(this, "C_WITHDRAWAL_CONFIRM");
                break;
        }
    }

    /**
     * 显示银行标志
     */
    private void showBankIcon() {
        if (bankCard != null) {
            ImageLoader.loadCircleImageSimple(WithdrawalActivity.this, bankIconIv, null, R.mipmap.icon_not_bind_bank_card);
        }
    }

    @OnTextChanged(value = R.id.withdrawal_amount_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        // Called after every edit, including the setText("") in refreshViews. showErrTip starts
        // from NumberUtil.compareZero on the amount before this edit; an empty field resets
        // amount, hides the fee text and forces the button update.
        boolean showErrTip = NumberUtil.compareZero(amount);
        String amountStr = text.toString();
        if (StringUtils.isEmpty(amountStr)) {
            amount = new BigDecimal("0.00");
            withdra_desc_tv.setVisibility(View.INVISIBLE);
            showErrTip = true;
        } else {
            amount = new BigDecimal(amountStr);
            withdra_desc_tv.setVisibility(View.VISIBLE);
        }
        // The error tip is recomputed on every edit, but the button is only restyled when
        // showErrTip is set.
        updateErrorTip();
        if (showErrTip) {
            updateConfirmButton();
        }
    }

    private void showFeeTip() {
        // Fee is amount times feeRate and the net is amount minus fee; e.g. 200 at 0.006 gives fee
        // 1.200 and net 198.800, which are formatted into the description. Amounts not above
        // Constant.AMOUNT_000 change nothing, so the previous fee stays.
        if (NumberUtil.compareGt(amount, Constant.AMOUNT_000)) {
            fee = amount.multiply(feeRate);
            BigDecimal rest = amount.subtract(fee);
            String desc = String.format(Locale.CHINA, UIUtils.getString(R.string.withdra_desc_tip),
                    NumberFormatUtil.formatBigDecimal(fee), NumberFormatUtil.formatBigDecimal(rest));
            withdra_desc_tv.setText(desc);
        }
    }

    private void updateErrorTip() {
        // The minimum is checked before the balance: 50 shows the minimum tip even if the balance
        // is short, 150 with a 120 balance shows the balance tip, and 150 with 200 hides the tip.
        // A missing balance counts as too low. The fee text is hidden while any tip shows and is
        // recomputed otherwise.
        int visibility = View.VISIBLE;
        String text;
        if (!NumberUtil.compareGtAndEq(amount, ONE_HUNDRED)) {
            text = "提示：提现金额不能小于100";
        } else if (accountMoney == null || !NumberUtil.compareGtAndEq(accountMoney.getCashAmount(), amount)) {
            text = "提示：提现金额不可超出可提现余额";
        } else {
            visibility = View.GONE;
            text = "";
        }
        withdrawal_err_title_tv.setText(text);
        withdrawal_err_title_tv.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            withdra_desc_tv.setVisibility(View.INVISIBLE);
        } else {
            showFeeTip();
        }
    }

    private void updateConfirmButton() {
        // 是否有银行卡
        canWithdraw = bankCard != null;
        if (canWithdraw) { // 提现金额是否不小于100
            canWithdraw = NumberUtil.compareGtAndEq(amount, ONE_HUNDRED);
        }
        if (canWithdraw) { // 是否可用余额在大于提现金额
            canWithdraw = accountMoney != null && NumberUtil.compareGtAndEq(accountMoney.getCashAmount(), amount);
        }

        if (!canWithdraw) {
            confirmBtn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
        }
    }

    private void validatePayPassword() {
        // Sends a copy of the amount, usage FK_PAY and the withdrawal label to the password
        // screen; the password comes back in onActivityResult under request code 3.
        if (canWithdraw) {	// 如果能提现 开始支付
            ValidDlgData data = new ValidDlgData();
            data.setSettlePrice(new BigDecimal(amount + ""));
            data.setShopName(UIUtils.getString(R.string.withdrawal));
            data.setValidPayPwdUsageEnum(ValidPayPwdUsageEnum.FK_PAY);
            Intent intent = new Intent(WithdrawalActivity.this, PayPasswordValidActivity.class);
            intent.putExtra("data", data);
            this.startActivityForResult(intent, 3);
        }
    }

    //忘记支付密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPayPwd(ValidPayPwdEvent event){
        // Runs on the main thread; only events whose usage matches FK_PAY, the usage set in
        // validatePayPassword, open the pay-password setting screen in forgot mode.
        if (event != null && event.getUsage() == ValidPayPwdUsageEnum.FK_PAY.getUsage()){
            Intent intent = new Intent(WithdrawalActivity.this, PayPwdSettingActivity.class);
            intent.putExtra("forgetOpe", "forgetPwyPwd");
            goActivity(intent);
        }
    }

    /**
     * 提现
     */
    private void withdraw(String payPwd) {
        // Reads the card id directly, so bankCard must be non-null, which canWithdraw ensures. On
        // success it posts MineDataEvent(true) and opens the success screen with the amount, the
        // card and the last computed fee; on failure it shows the server message and closes the
        // dialog.
        showLoadingDlg(UIUtils.getString(R.string.withdra_load_tip));
        userBll.withdraw(amount, payPwd, bankCard.getBankCardId(), new Action1<Object>() {
            @Override
            public void call(Object value) {
                closeLoadingDlg();
                EventBus.getDefault().post(new MineDataEvent(true));
                Intent intent = new Intent(WithdrawalActivity.this, RechargeSuccessActivity.class);
                intent.putExtra("withdrawal_recharge_key", "withdrawal");
                intent.putExtra("withdrawal_amount_key", NumberFormatUtil.formatBigDecimal(amount));
                intent.putExtra("withdrawal_bank_card_name", bankCard.getBankName());
                intent.putExtra("withdrawal_bank_card_no", bankCard.getCardNumber());
                intent.putExtra("counter_fee", NumberFormatUtil.formatBigDecimal(fee));
                // Returning from this screen arrives as request code 1, which reloads the account.
                startActivityForResult(intent, 1);
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String message, Integer code) {
                ToastUtils2.show(message);
                closeLoadingDlg();
            }
        });
    }

    /**
     * 跳转到选择银行卡界面
     */
    private void chooseBankCard() {
        Intent intent = new Intent(WithdrawalActivity.this, BankCardListActivity.class);
        intent.putExtra("bank_card_from", "withdrawal_choise_bank_card");
        // Request code 0; the picker's result is handled in onActivityResult.
        goActivityForResult(intent, 0);
    }

    private void refreshViews() {
        // Closes the loading dialog and redraws from shared state.
        closeLoadingDlg();

        showBankIcon();

        String amountStr = "0.00";
        if (accountMoney != null){
            amountStr = NumberFormatUtil.formatBigDecimal(accountMoney.getCashAmount());
        }
        withdrawal_can_amount_tv.setText(String.format(Locale.CHINA, getString(R.string.withdrawal_can_amount), amountStr));

        // Clearing the field triggers onTextChanged, so amount resets to 0.00 after every load or
        // card change.
        amountEt.setText("");

        if (bankCard != null){
            withdrawal_not_bank_card_tv.setVisibility(View.GONE);
            bank_info_ll.setVisibility(View.VISIBLE);
            bankInfoTv.setText(bankCard.getBankName());
            StringBuilder sb = new StringBuilder("");
            sb.append("尾号").append(StringUtils.getLastNumStr(bankCard.getCardNumber(), 4)).append("储蓄卡");
            bankCardInfoTv.setText(sb.toString());

        }else{
            withdrawal_not_bank_card_tv.setVisibility(View.VISIBLE);
            bank_info_ll.setVisibility(View.GONE);
        }


        // The fee line shows feeRate times 100 as a percentage, e.g. 0.006 gives 0.600 before the
        // zero-trimming format; it is hidden when no config value was loaded.
        if (config != null && !StringUtils.isEmpty(config.getConfigValue())){
            withdra_fee_tv.setVisibility(View.VISIBLE);
            withdra_fee_tv.setText(String.format(
                    Locale.CHINA, UIUtils.getString(R.string.withdra_fee_tip), NumberFormatUtil.formatBigDecimal(feeRate.multiply(ONE_HUNDRED), NumberFormatUtil.doubleDealZeroFormat) + "%"));
        }else{
            withdra_fee_tv.setVisibility(View.GONE);
        }

        // canWithdraw is recomputed last, once card and balance are in place.
        updateConfirmButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "-------------------requestCode：" + requestCode);
        // Code 0: a returned card replaces bankCard only on RESULT_OK with data, and any other
        // result reloads the first card from the server. Code 1 reloads everything. Code 3
        // withdraws when a password came back and then lets the superclass see the result; without
        // one it returns early.
        switch (requestCode){
            case 0:// 从选择银行卡页面跳转回来
                if (resultCode == Activity.RESULT_OK){
                    if (data != null) {
                        bankCard = (UserBankCards) data.getSerializableExtra("bank_card_data");
                    }
                } else {// 从添加银行卡页面无数据
                    loadBankCard();
                }
                refreshViews();
                showInputDelayed();
                break;
            case 1:
                showInputDelayed();
                loadAccountInfo();
                break;
            case 3:
                if (data != null) {
                    String pwd = data.getStringExtra("pwd");
                    if (pwd != null) {
                        withdraw(pwd);
                        break;
                    }
                }
                // 未取得支付密码时不交给父类处理
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showInputDelayed() {
        if (amountEt != null) {
            // Posting to amountEt runs the call on its message queue after 200 ms; nothing is
            // scheduled if the field is not bound.
            amountEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInput(getWindow().getCurrentFocus());
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and unregisters from EventBus after the superclass tear-down.
        super.onDestroy();
        hideInput(this.getWindow().getCurrentFocus());
        EventBus.getDefault().unregister(this);
    }

    /**
     * 输入框 键盘遮挡问题
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: with a 1920 px display the threshold is 640, so a bottom that drops from 1800
        // to 1000 counts as the keyboard opening. Zero values are ignored, as on a first layout.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            LogUtil.e(TAG, "--------监听到软键盘弹起...");
            // While the keyboard is up, the button's top margin is removed and the view scrolls to
            // 135 dp; on close the 59 dp margin returns and the view scrolls back to the top.
            setConfirmMargin(0);
            activityRootView.scrollTo(0, 0);
            activityRootView.smoothScrollTo(0, UIUtils.dip2px(145 - 10));
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            LogUtil.e(TAG, "--------监听到软件盘关闭...");
            setConfirmMargin(69 - 10);
            activityRootView.scrollTo(0, 0);
        }
    }

    private void setConfirmMargin(int top){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)confirmBtn.getLayoutParams();
        // Side margins come from the dp32 dimension, the top is given in dp and converted to
        // pixels, and the bottom is always 0.
        lp.setMargins(UIUtils.getDimens(R.dimen.dp32), UIUtils.dip2px(top), UIUtils.getDimens(R.dimen.dp32), 0);
        confirmBtn.setLayoutParams(lp);
    }
}
