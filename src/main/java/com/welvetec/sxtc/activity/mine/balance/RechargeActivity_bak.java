/*
 * Screen for topping up a balance by WeChat or Alipay. The money can go to the logged-in account,
 * to another account found by mobile number (rechargeFrom "mine"), or, for any other non-normal
 * rechargeFrom value, to a fixed-price purchase. Every input change (preset button, custom amount,
 * pay type, target lookup) goes through refreshChargeView, which ends in updateConfirmState; that
 * step works out canRecharge and payReason from the amount, pay type, target id and the buyer's
 * member level. Confirming builds a third-party pay request with PayBll, keeps the returned
 * transactionId and hands off to the wallet app through PayManager. Success or pending result
 * events, and the buttons of the dialog that onResume shows while a result is still awaited, lead
 * to queryPayResult, which opens the success screen only on a successful server result.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.Pay3rdPayTypeEnum;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bean.event.AliPayEvent;
import com.fenrozo.bean.event.ChargeEvent;
import com.fenrozo.bean.event.ErrorPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.PayType;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.pay.PayBy3rdRequst;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.cloudserver.response.user.GetInfoByMobileResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.IdActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.alipay.AlipayResultCode;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.view.MoneyEditText;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity_bak extends TitleBarActivity {
    @BindView(R.id.charge_choise_pay_type_wx_rl)
    RelativeLayout charge_choise_pay_type_wx_rl;
    @BindView(R.id.charge_choise_pay_type_zfb_rl)
    RelativeLayout charge_choise_pay_type_zfb_rl;
    @BindView(R.id.charge_choise_pay_type_zfb_rbtn)
    RadioButton charge_choise_pay_type_zfb_rbtn;
    @BindView(R.id.charge_choise_pay_type_wx_rbtn)
    RadioButton charge_choise_pay_type_wx_rbtn;
    @BindView(R.id.charge_choise_amount_100_btn)
    RadioButton charge_choise_amount_100_btn;
    @BindView(R.id.charge_choise_amount_2000_btn)
    RadioButton charge_choise_amount_2000_btn;
    @BindView(R.id.charge_choise_amount_other_et)
    MoneyEditText charge_choise_amount_other_et;
    @BindView(R.id.charge_partner_rbtn_desc)
    TextView charge_partner_rbtn_desc;
    @BindView(R.id.charge_partner_rbtn)
    RadioButton charge_partner_rbtn;
    @BindView(R.id.charge_confirm_btn)
    Button charge_confirm_btn;
    /**
     * Amount that will be paid. loadData resets it to makerMoney or to the intent amount, and
     * later the preset buttons, the custom text field or selectAmount change it.
     */
    private BigDecimal amount = new BigDecimal("0.00");
    private PayType payType;
    /**
     * Recomputed on every updateConfirmState; while false, submitRecharge returns without doing
     * anything.
     */
    private boolean canRecharge = false;
    /**
     * True only while the custom field is the chosen option. It gates inputAmount, so clearing
     * that field while a preset is chosen leaves amount alone.
     */
    private boolean isCustomAmount = false;
    /**
     * Created in initPayDialog during initView; shown from onResume when the user comes back while
     * a payment result is still pending.
     */
    private CommonDialog payDialog = null;
    // 是否在等待支付结果
    private boolean waitingPayResult = false;
    // 是否已经找到了会员
    private boolean hasRechargeTarget = false;

    /**
     * 充值入口
     */
    private String rechargeFrom;
    /**
     * 充值目标用户
     */
    private Long targetUserId;
    @BindView(R.id.help_recharge_target_mobile_tv)
    MobileEditText help_recharge_target_mobile_tv;
    @BindView(R.id.help_recharge_delete_icon_iv)
    ImageView help_recharge_delete_icon_iv;
    @BindView(R.id.help_recharge_is_member_tip_tv)
    TextView help_recharge_is_member_tip_tv;
    @BindView(R.id.help_recharge_rl)
    RelativeLayout help_recharge_rl;
    /**
     * 帮人充值的目标用户信息
     */
    private GetInfoByMobileResBody targetUserInfo;
    /**
     * vip1用户充值界面
     */
    @BindView(R.id.maker_recharge_ll)
    LinearLayout maker_recharge_ll;
    /**
     * 普通充值中的充值布局
     */
    @BindView(R.id.normarl_recharge_ll)
    LinearLayout normarl_recharge_ll;
    /**
     * 用户支付原因
     */
    private PayReasonEnum payReason;
    /**
     * 支付流水ID。需要负责做订单查询的流水ID
     */
    private Long transactionId;

    /**
     * Created in loadData. It builds the pay request, sends it and queries the result by
     * transactionId.
     */
    private PayBll payBll;

    private UserBll userBll;

    @BindView(R.id.yes_im)
    ImageView yes_im;

    /**
     * Source of both preset prices in loadData and of the day count that initView puts into the
     * tip text.
     */
    SqtManagerConfig managerConfig;
    /**
     * vip1充值金额
     */
    private BigDecimal makerMoney;
    /**
     * vip2充值金额
     */
    private BigDecimal partnerMoney;

    @BindView(R.id.recharge_fixed_amount_tv)
    TextView recharge_fixed_amount_tv;
    @BindView(R.id.recharge_maker_tip_tv)
    TextView recharge_maker_tip_tv;
    /**
     * Built once in initView; updateMakerTipVisibility only changes whether it is shown.
     */
    private String makerTipText;

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_charge_bak);
        // The three onEvent subscribers below run on the main thread; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        managerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
        makerMoney = managerConfig.getBuy_maker_money();
        partnerMoney = managerConfig.getBuy_partner_money();
        payBll = new PayBll();
        userBll = new UserBll();
        Intent intent = getIntent();
        payReason = PayReasonEnum.USER_RECHARG;
        // Default amount is the first preset price, so normal mode opens with that preset
        // selected.
        amount = new BigDecimal(makerMoney + "");
        if (intent != null) {
            rechargeFrom = intent.getStringExtra("rechargeFrom");
            LogUtil.e(TAG, "------------充值入口：" + rechargeFrom);
            // Only the "maker" entry takes an amount from the intent, and payReason is picked by
            // exact match. For example, with partnerMoney 2000 an extra of "2000" gives PARTNER,
            // while a value matching neither price keeps USER_RECHARG.
            if (isFromMaker()) {
                String amountString = intent.getStringExtra("recharge_default_amount");
                if (!StringUtils.isEmpty(amountString)) {
                    amount = new BigDecimal(amountString);
                    if (NumberUtil.compareEq(amount, makerMoney)) {
                        payReason = PayReasonEnum.MAKER;
                    } else if (NumberUtil.compareEq(amount, partnerMoney)) {
                        payReason = PayReasonEnum.PARTNER;
                    }
                }
            }
            LogUtil.e(TAG, "------------充值金额：" + amount + "，类型：" + payReason.getDesc());
        }
        // Outside "mine" mode the logged-in user is the target, so a login alone is enough. In
        // "mine" mode this stays false until checkTargetMobile finds an account.
        hasRechargeTarget = UserMsgManager.getSingleton().isLogin() && !isFromMine();
        if (!UserMsgManager.getSingleton().isLogin() && !isFromMine()) {
            // Request code 1 is handled in onActivityResult, which closes this screen if the user
            // still isn't logged in.
            goActivityForResult(LoginActivity.class, 1);
        }
    }

    /**
     * Both entry checks return false for a null or empty rechargeFrom.
     */
    private boolean isFromMine() {
        return !StringUtils.isEmpty(rechargeFrom) && rechargeFrom.equals("mine");
    }

    private boolean isFromMaker() {
        return !StringUtils.isEmpty(rechargeFrom) && rechargeFrom.equals("maker");
    }

    @Override
    protected void initView() {
        // 100&2000
        charge_choise_amount_100_btn.setText(
                NumberFormatUtil.formatBigDecimal(makerMoney, NumberFormatUtil.doubleDealZeroFormat) + "元");
        charge_choise_amount_2000_btn.setText(
                NumberFormatUtil.formatBigDecimal(partnerMoney, NumberFormatUtil.doubleDealZeroFormat) + "元");

        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        charge_partner_rbtn_desc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        charge_partner_rbtn_desc.getPaint().setAntiAlias(true);

        // The cursor stays hidden until the custom amount is chosen; selectAmount turns it on
        // then.
        charge_choise_amount_other_et.setCursorVisible(false);
        payType = PayType.WECHAT;
        setPayType(payType);

        // Outside normal mode selectAmount does nothing, so a fixed-mode amount taken from the
        // intent is kept.
        selectAmount(amount);

        refreshChargeView();

        // payDialog exists only from here on; showPayTimeoutDialog skips a null dialog.
        initPayDialog();

        help_recharge_rl.setVisibility(isFromMine() ? View.VISIBLE : View.GONE);
        if (isFromMine()) {
            // In "mine" mode the keyboard for the target mobile field is opened 200 ms later, not
            // during initView.
            help_recharge_target_mobile_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInput(help_recharge_target_mobile_tv);
                }
            }, 200);
        }
        // The maker entry's tip string takes only the maximum day count; the other tip string
        // takes the maker price first, then the day count.
        if (isFromMaker()) {
            makerTipText = String.format(Locale.CHINA, UIUtils.getString(R.string.recharge_maker_desc_tip1),
                    managerConfig.getMaker_to_partner_max_day());
        } else {
            makerTipText = String.format(Locale.CHINA, UIUtils.getString(R.string.recharge_maker_desc_tip),
                    makerMoney, managerConfig.getMaker_to_partner_max_day());
        }
        recharge_maker_tip_tv.setText(makerTipText);
    }

    /**
     * Normal mode covers a missing, "normal" or "mine" entry; any other value selects the
     * fixed-amount layout.
     */
    private boolean isNormalMode() {
        return StringUtils.isEmpty(rechargeFrom)
                || rechargeFrom.equals("normal")
                || rechargeFrom.equals("mine");
    }

    /**
     * 判断买入方是否普通用户
     */
    private boolean isMember2() {
        boolean result = false;
        // In "mine" mode the level comes from the looked-up target and is compared with the MEMBER
        // code, giving false if there is no lookup result or no level. Otherwise the logged-in
        // user's own flag is used, or false when logged out.
        if (isFromMine()) {
            if (targetUserInfo != null && targetUserInfo.getMemberLevel() != null) {
                if (MemberLevelEnum.MEMBER.getLevelCode() == targetUserInfo.getMemberLevel().intValue()) {
                    result = true;
                }
            }
        } else {
            if (UserMsgManager.getSingleton().isLogin()) {
                result = UserMsgManager.getSingleton().isMember();
            }
        }
        return result;
    }

    /**
     * 判断买入方是否vip1用户
     */
    private boolean isMaker2() {
        boolean result = false;
        // Same structure as isMember2, matched against the VIP1 level code or the logged-in user's
        // maker flag.
        if (isFromMine()) {
            if (targetUserInfo != null && targetUserInfo.getMemberLevel() != null) {
                if (MemberLevelEnum.VIP1.getLevelCode() == targetUserInfo.getMemberLevel().intValue()) {
                    result = true;
                }
            }
        } else {
            if (UserMsgManager.getSingleton().isLogin()) {
                result = UserMsgManager.getSingleton().isMaker();
            }
        }
        return result;
    }

    /**
     * 判断买入方是否vip2用户
     */
    private boolean isPartner2() {
        boolean result = false;
        // Same structure again, matched against the VIP2 level code or the logged-in user's
        // partner flag.
        if (isFromMine()) {
            if (targetUserInfo != null && targetUserInfo.getMemberLevel() != null) {
                if (MemberLevelEnum.VIP2.getLevelCode() == targetUserInfo.getMemberLevel().intValue()) {
                    result = true;
                }
            }
        } else {
            if (UserMsgManager.getSingleton().isLogin()) {
                result = UserMsgManager.getSingleton().isPartner();
            }
        }
        return result;
    }

    /**
     * 刷新界面视图
     */
    private void refreshChargeView() {
        // Becomes the selected state of the upgrade checkbox at the end of the normal branch;
        // updateConfirmState then turns it into payReason.
        boolean checkPartnerState = false;
        if (isNormalMode()) {
            setTitle(UIUtils.getString(R.string.recharge_inupt_amount_tip));
            // A partner buyer never sees the upgrade option. The branches below may override this
            // first guess.
            charge_partner_rbtn.setVisibility(isPartner2() ? View.INVISIBLE : View.VISIBLE);
            charge_partner_rbtn_desc.setVisibility(isPartner2() ? View.INVISIBLE : View.VISIBLE);
            normarl_recharge_ll.setVisibility(View.VISIBLE);
            maker_recharge_ll.setVisibility(View.GONE);
            // For a member target, with makerMoney 100 and partnerMoney 2000: an amount of 2500
            // shows the checkbox with the partner tip, and 150 selects the box but leaves it and
            // its text invisible. In both cases the box ends up selected.
            if (isMember2() && hasRechargeTarget) {
                charge_partner_rbtn.setVisibility(View.INVISIBLE);
                charge_partner_rbtn_desc.setVisibility(View.INVISIBLE);
                // 处理普通用户充值时自动升级vip逻辑
                if (NumberUtil.compareGtAndEq(amount, partnerMoney)) {
                    charge_partner_rbtn.setVisibility(View.VISIBLE);
                    charge_partner_rbtn_desc.setText(UIUtils.getString(R.string.recharge_partner_tip));
                    charge_partner_rbtn_desc.setVisibility(View.VISIBLE);
                    checkPartnerState = true;
                } else if (NumberUtil.compareGtAndEq(amount, makerMoney)) {
                    charge_partner_rbtn_desc.setText(UIUtils.getString(R.string.recharge_maker_tip));
                    checkPartnerState = true;
                }
            } else if (isMaker2() && hasRechargeTarget) {  // 处理vip1用户充值时自动升级vip2逻辑
                charge_partner_rbtn.setVisibility(View.VISIBLE);
                charge_partner_rbtn_desc.setVisibility(View.VISIBLE);
                if (NumberUtil.compareGtAndEq(amount, partnerMoney)) {
                    charge_partner_rbtn_desc.setText(UIUtils.getString(R.string.recharge_partner_tip));
                    checkPartnerState = true;
                } else {
                    charge_partner_rbtn.setVisibility(View.INVISIBLE);
                    charge_partner_rbtn_desc.setVisibility(View.INVISIBLE);
                }

            } else {
                charge_partner_rbtn.setVisibility(View.INVISIBLE);
                charge_partner_rbtn_desc.setVisibility(View.INVISIBLE);
            }
            // Selection is recomputed on every refresh, so a manual toggle from
            // checkMakerOrPartner holds only until the next refresh.
            charge_partner_rbtn.setSelected(checkPartnerState);
        } else {
            charge_partner_rbtn.setVisibility(View.INVISIBLE);
            charge_partner_rbtn_desc.setVisibility(View.INVISIBLE);
            normarl_recharge_ll.setVisibility(View.GONE);
            maker_recharge_ll.setVisibility(View.VISIBLE);
            if (NumberUtil.compareEq(amount, makerMoney)) {
                setTitle(UIUtils.getString(R.string.join_maker));
            } else {
                setTitle(UIUtils.getString(R.string.join_partner));
            }
            recharge_fixed_amount_tv.setText("￥" + amount);
        }
        // Runs last so that payReason and the confirm button follow the selection set just above.
        updateConfirmState();
    }

    @OnClick(R.id.charge_partner_rbtn)
    void checkMakerOrPartner() {
        // Unselecting falls back to a plain recharge. Selecting asks for MAKER for a member or
        // PARTNER for a maker, and leaves payReason unchanged for anyone else.
        boolean selectedState = charge_partner_rbtn.isSelected();
        if (selectedState) {
            payReason = PayReasonEnum.USER_RECHARG;
        } else {
            if (isMember2()) {
                payReason = PayReasonEnum.MAKER;
            } else if (isMaker2()) {
                payReason = PayReasonEnum.PARTNER;
            }
        }
        charge_partner_rbtn.setSelected(!selectedState);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @OnTouch({R.id.charge_choise_pay_type_wx_rl, R.id.charge_choise_pay_type_wx_rbtn,
            R.id.charge_choise_pay_type_zfb_rl, R.id.charge_choise_pay_type_zfb_rbtn,
            R.id.charge_choise_amount_100_btn, R.id.charge_choise_amount_2000_btn,
            R.id.charge_choise_amount_other_et, R.id.help_recharge_rl})
    boolean onClick(View v, MotionEvent e) {
        // Acts only on ACTION_DOWN. Returning true consumes every touch, so the radio buttons
        // never toggle themselves; their look is driven by setSelected.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The custom amount keyboard is hidden on each press; the custom case opens it again
            // through selectAmount.
            hideInput(charge_choise_amount_other_et);
            switch (v.getId()) {
                case R.id.help_recharge_rl:
                    help_recharge_target_mobile_tv.requestFocus();
                    showInput(help_recharge_target_mobile_tv);
                    help_recharge_target_mobile_tv.setSelection(help_recharge_target_mobile_tv.length());
                    break;
                // 按钮选项
                case R.id.charge_choise_amount_100_btn:
                    selectAmount(makerMoney);
                    break;
                case R.id.charge_choise_amount_2000_btn:
                    selectAmount(partnerMoney);
                    break;
                case R.id.charge_choise_amount_other_et:
                    // AMOUNT_000 switches selectAmount into custom mode. Clearing the text then
                    // fires inputAmount, which sets amount to 0.00 until the user types.
                    selectAmount(Constant.AMOUNT_000);
                    charge_choise_amount_other_et.setText("");
                    break;
                case R.id.charge_choise_pay_type_wx_rl:
                case R.id.charge_choise_pay_type_wx_rbtn:
                    setPayType(PayType.WECHAT);
                    break;
                case R.id.charge_choise_pay_type_zfb_rl:
                case R.id.charge_choise_pay_type_zfb_rbtn:
                    setPayType(PayType.ALIPAY);
                    break;
                default:
                    break;
            }

            // Runs for every touched view, the pay type rows included, so the upgrade option and
            // confirm state follow.
            refreshChargeView();
        }
        return true;
    }

    @OnTextChanged(value = R.id.charge_choise_amount_other_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inputAmount(CharSequence cs) {
        // Ignored unless custom mode is on, because selectAmount clears this field when a preset
        // is chosen.
        if (isCustomAmount) {
            String v = cs.toString();
            // An empty field or a lone decimal point counts as 0.00, which updateConfirmState
            // turns into a disabled confirm button.
            if (StringUtils.isEmpty(v) || ".".equals(v)) {
                amount = new BigDecimal("0.00");
            } else {
                amount = new BigDecimal(v);
            }
            refreshChargeView();
        }
    }

    @OnTextChanged(value = R.id.help_recharge_target_mobile_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void mobileChanged(CharSequence cs) {
        // Fires on every edit, including clearMobile's reset to empty text.
        checkTargetMobile();
    }

    @OnClick(R.id.help_recharge_delete_icon_iv)
    void clearMobile() {
        help_recharge_target_mobile_tv.setText("");
    }

    @OnEditorAction({R.id.help_recharge_target_mobile_tv, R.id.charge_choise_amount_other_et})
    boolean editorAction(int actionId) {
        // Returns false, so the editor's default handling of the action still runs after the
        // keyboard is hidden.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideInput(help_recharge_target_mobile_tv);
        }
        return false;
    }

    @OnClick(R.id.charge_confirm_btn)
    void rechargeClick() {
        submitRecharge();
    }

    /**
     * 上一次检测账号是否为会员
     */
    long lastCheckTime = 0;

    /**
     * 实时检测是否为会员
     */
    private void checkTargetMobile() {
        // The success mark is hidden at the start of every check and comes back only when a lookup
        // finds an account.
        yes_im.setVisibility(View.GONE);
        String mobile = help_recharge_target_mobile_tv.getMobile();
        help_recharge_delete_icon_iv.setVisibility(StringUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        // A lookup is skipped if the previous one started less than 100 ms ago, unless the number
        // is complete. lastCheckTime moves only when a lookup actually proceeds.
        long val = System.currentTimeMillis() - lastCheckTime;
        // Example: a partial number typed 60 ms after the last lookup returns early, while a
        // complete number always goes on, however soon it follows.
        boolean enableFlag = val < 100 && !Validator.isPhoneNumber(mobile);
        LogUtil.e(TAG, "enableFlag------val：" + val);
        if (enableFlag) return;
        lastCheckTime = System.currentTimeMillis();
        LogUtil.e(TAG, "--------------------------checkMobile");
        // Cleared before any lookup, so getTargetUserIdString gives null until a successful
        // callback stores a new id.
        targetUserId = null;
        if (Validator.isPhoneNumber(mobile)) {
            showLoadingDlg(UIUtils.getString(R.string.loading_tip));
            userBll.getInfoByMobile(mobile,
                    new Action1<GetInfoByMobileResBody>() {
                        @Override
                        public void call(GetInfoByMobileResBody userInfo) {
                            closeLoadingDlg();
                            targetUserInfo = userInfo;
                            // A null body counts as "no such account" and shows the not-member
                            // tip; a found account hides the keyboard and the delete icon.
                            hasRechargeTarget = userInfo != null;
                            if (hasRechargeTarget) {
                                hideInput(help_recharge_target_mobile_tv);
                                targetUserId = userInfo.getUserId();
                                help_recharge_is_member_tip_tv.setVisibility(View.GONE);
                                yes_im.setVisibility(View.VISIBLE);
                                help_recharge_delete_icon_iv.setVisibility(View.GONE);
                            } else {
                                help_recharge_is_member_tip_tv.setVisibility(View.VISIBLE);
                            }
                            refreshChargeView();
                        }
                    }, new Action2<Integer, String>() {
                        @Override
                        public void call(Integer statusCode, String message) {
                            closeLoadingDlg();
                            // A failed request is treated like a missing account: no target and
                            // the tip is shown.
                            hasRechargeTarget = false;
                            help_recharge_is_member_tip_tv.setVisibility(View.VISIBLE);
                            refreshChargeView();
                        }
                    });
        } else {
            // An incomplete number drops the target and hides the tip, because no lookup was made.
            hasRechargeTarget = false;
            refreshChargeView();
            help_recharge_is_member_tip_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 提交充值信息
     */
    private void submitRecharge() {
        if (canRecharge) {
            // 检测信息，请求信息
            StringBuilder logs = new StringBuilder("");
            logs.append("充值金额：" + amount).append("，");
            logs.append("充值方式：" + payType.getName());
            logs.append("选择合伙人：" + charge_partner_rbtn.isSelected());
            logs.append("充值原因：").append(payReason.getDesc());
            LogUtil.e(TAG, "---------" + logs);
            // The wallet app is checked with its package name, a download page and a prompt
            // string; the payment request goes out only when PayManager reports it installed.
            boolean installFlag;
            if (payType == PayType.WECHAT) {
                installFlag = PayManager.getInstance().checkAppInstalled(this, "com.tencent.mm", "http://weixin.qq.com/", getString(
                        R.string.install_wx));
            } else {
                installFlag = PayManager.getInstance().checkAppInstalled(this, "com.eg.android.AlipayGphone", "https://mobile.alipay.com/index.htm",
                        getString(R.string.install_ali));
            }
            if (installFlag) {
                requestThirdPayment();
            }
        }
    }

    /**
     * 请求第三方支付
     */
    private void requestThirdPayment() {
        // Closes any earlier loading dialog before showing the payment one, so only one is up at a
        // time.
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.order_pay_load_tip));
        PayBy3rdRequst requst = buildPayRequest();
        payBll.payBy3rd(ApplicationUtil.getApplication(), requst,
                new Action1<PayBy3rdResponse>() {
                    @Override
                    public void call(PayBy3rdResponse payInfo) {
                        LogUtil.e(TAG, "-------------第三方支付响应：" + payInfo);
                        // A null response ends the attempt with an error toast; waitingPayResult
                        // stays false, so onResume shows no dialog.
                        if (payInfo == null) {
                            closeLoadingDlg();
                            ToastUtils2.show(UIUtils.getString(R.string.pay_error_tip));
                        } else {
                            // Set before the wallet app is launched, so that returning to this
                            // screen without a result event triggers the confirmation dialog in
                            // onResume.
                            waitingPayResult = true;
                            // Kept for queryPayResult, which asks the server about this
                            // transaction.
                            transactionId = payInfo.getTransactionId();
                            if (payType == PayType.WECHAT) {
                                payByWechat(payInfo);
                            } else {
                                payByAlipay(payInfo);
                            }
                        }
                    }
                }, payErrorCallback);
    }

    /**
     * Shared by the pay request and the result query; the message comes first and the status code
     * second, and only the message is shown.
     */
    private Action2<String, Integer> payErrorCallback = new Action2<String, Integer>() {
        @Override
        public void call(String msg, Integer statusCode) {
            onPayError(msg, statusCode);
        }

        public void onPayError(String msg, Integer statusCode) {
            closeLoadingDlg();
            ToastUtils2.show(msg);
        }
    };

    @Override
    protected void onResume() {
        LogUtil.e(TAG, "-------------------------onResume");
        // The flag is cleared first, so the dialog appears at most once per payment attempt.
        if (waitingPayResult) {
            waitingPayResult = false;
            showPayTimeoutDialog();
        }
        super.onResume();
    }

    /**
     * 支付超时，提示是否支付完成。
     */
    private void showPayTimeoutDialog() {
        LogUtil.e(TAG, "-------------支付超时，提示是否支付完成。" + payDialog);
        if (payDialog != null) {
            payDialog.show();
        }
    }

    /**
     * 初始化支付提示框
     */
    private void initPayDialog() {
        payDialog = new CommonDialog(this);
        payDialog.setContent("付款是否完成？\n(在支付结果未确认前，请勿重复支付)")
                .setLeftButtonText("付款遇到问题")
                .setRightButtonText("支付完成");
        // Left button queries the result at once; right button queries after the 500 ms wait in
        // waitAndQueryPayResult.
        payDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button button) {
                // 手动查询支付结果
                queryPayResult();
            }

            @Override
            public void onRightClick(Button button) {
                // 手动确认支付结果
                waitAndQueryPayResult();
            }
        });
        // Dismissing the dialog in any way also closes the loading dialog.
        payDialog.setDismissCallback(new CommonDialog.DismissCallback() {
            @Override
            public void onDismiss2() {
                closeLoadingDlg();
            }
        });
    }

    private void dismissPayDialog() {
        // Clears the pending flag even when the dialog isn't showing, so a result event also stops
        // onResume from prompting.
        waitingPayResult = false;
        if (payDialog != null && payDialog.isShowing()) {
            LogUtil.e(TAG, "-------------关闭提示。" + payDialog);
            payDialog.dismiss();
        }
    }

    /**
     * 发送微信支付请求
     */
    private void payByWechat(PayBy3rdResponse payInfo) {
        // The result is not returned here; it arrives through the event handlers or the onResume
        // prompt.
        PayManager.getInstance().payByWechat(this, payInfo, "webchart_recharge");
    }

    /**
     * 发送支付宝支付请求
     */
    private void payByAlipay(PayBy3rdResponse payInfo) {
        // Tags the payment with the RECHARGE type; onEvent(AliPayEvent) ignores events carrying
        // any other type.
        PayManager.getInstance().payByAlipay(payInfo, this, Pay3rdPayTypeEnum.RECHARGE.getType());
    }

    /**
     * 构建支付信息
     */
    private PayBy3rdRequst buildPayRequest() {
        // Arguments in order: paying user id, target user id as text, reason code, amount, pay
        // type, a title string and the reason description.
        return payBll.createPayBy3rdReqBody(
                getChargeUserId(),
                getTargetUserIdString(),
                payReason.getValue(),
                amount,
                payType,
                UIUtils.getString(R.string.recharge),
                payReason.getDesc());
    }

    public Long getChargeUserId() {
        // In "mine" mode the payer may be logged out, giving null; otherwise the stored user id is
        // used.
        if (isFromMine()) {
            return UserMsgManager.getSingleton().isLogin() ? UserMsgManager.getSingleton().getUserId() : null;
        } else {
            return UserMsgManager.getSingleton().getUserId();
        }
    }

    public String getTargetUserIdString() {
        Long userId;
        // In "mine" mode this is the id from the last successful lookup; otherwise the user pays
        // for their own account. A null result keeps the confirm button disabled.
        if (isFromMine()) {
            userId = targetUserId;
        } else {
            userId = UserMsgManager.getSingleton().getUserId();
        }
        return userId == null ? null : String.valueOf(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEvent event) {
        // Loading and pay dialogs are closed for every event, before the type check.
        closeLoadingDlg();
        dismissPayDialog();
        LogUtil.e(TAG, "-----------------支付宝支付结果处理：" + event);
        if (event != null && StringUtils.equals(event.getType(), Pay3rdPayTypeEnum.RECHARGE.getType())) {
            String status = event.getStatus();
            // STATE_9000 and STATE_8000 both lead to the delayed server query, STATE_6001 shows
            // the cancel toast, and any other status shows the generic error toast.
            if (AlipayResultCode.STATE_9000.getStatus().equals(status)) {
                waitAndQueryPayResult();
            } else if (AlipayResultCode.STATE_6001.getStatus().equals(status)) {
                ToastUtils2.show(UIUtils.getString(R.string.cancel_pay));
            } else if (AlipayResultCode.STATE_8000.getStatus().equals(status)) {
                LogUtil.e("支付结果确认中...");
                waitAndQueryPayResult();
            } else {
                ToastUtils2.show(UIUtils.getString(R.string.pay_error_tip));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorPayEvent event) {
        // Shows the event's message only when it has a non-empty one; the dialogs are closed
        // either way.
        if (event != null && event.getResultEnum() != null && StringUtils.isNotEmpty(event.getResultEnum().getMsg())) {
            ToastUtils2.show(event.getResultEnum().getMsg());
        }
        dismissPayDialog();
        closeLoadingDlg();
    }

    /**
     * 设置支付方式
     */
    private void setPayType(PayType type) {
        payType = type;
        // Any type other than ALIPAY shows as WeChat selected.
        if (payType == PayType.ALIPAY) {
            charge_choise_pay_type_zfb_rbtn.setSelected(true);
            charge_choise_pay_type_wx_rbtn.setSelected(false);
        } else {
            charge_choise_pay_type_zfb_rbtn.setSelected(false);
            charge_choise_pay_type_wx_rbtn.setSelected(true);
        }
    }

    /**
     * 选择金额
     */
    private void selectAmount(BigDecimal amount2) {
        // Does nothing outside normal mode, where the amount is fixed.
        if (isNormalMode()) {
            amount = amount2;
            // Set before the setText calls below, because clearing the field fires inputAmount,
            // which must see the new mode.
            isCustomAmount = NumberUtil.compareEq(amount2, Constant.AMOUNT_000);
            if (NumberUtil.compareEq(amount2, makerMoney)) {
                charge_choise_amount_other_et.setText("");
                charge_choise_amount_100_btn.setSelected(true);
                charge_choise_amount_2000_btn.setSelected(false);
                charge_choise_amount_other_et.setSelected(false);
                charge_choise_amount_other_et.setCursorVisible(false);
            } else if (NumberUtil.compareEq(amount2, partnerMoney)) {
                charge_choise_amount_other_et.setText("");
                charge_choise_amount_100_btn.setSelected(false);
                charge_choise_amount_2000_btn.setSelected(true);
                charge_choise_amount_other_et.setSelected(false);
                charge_choise_amount_other_et.setCursorVisible(false);
            } else {
                // Any amount that matches neither preset, including AMOUNT_000, selects the custom
                // field and opens its keyboard.
                charge_choise_amount_other_et.requestFocus();
                charge_choise_amount_100_btn.setSelected(false);
                charge_choise_amount_2000_btn.setSelected(false);
                charge_choise_amount_other_et.setSelected(true);
                charge_choise_amount_other_et.setCursorVisible(true);
                showInput(charge_choise_amount_other_et);
            }
            refreshChargeView();
        }
    }

    /**
     * 更新操作后的界面视图
     */
    private void updateConfirmState() {
        // Three checks in a row: amount passes NumberUtil.compareZero, a pay type is set, and a
        // target id exists. Example: in "mine" mode with 100 entered but no lookup yet, the last
        // check fails and the button shows its disabled background.
        canRecharge = NumberUtil.compareZero(amount);
        if (canRecharge) {
            canRecharge = payType != null;
        }
        if (canRecharge) {
            canRecharge = getTargetUserIdString() != null;
        }
        if (!canRecharge) {
            charge_confirm_btn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
        } else {
            charge_confirm_btn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
        }

        // Only normal mode works out payReason here; fixed mode keeps the one chosen in loadData.
        if (isNormalMode()) {
            if (!charge_partner_rbtn.isSelected()) {
                payReason = PayReasonEnum.USER_RECHARG;
            } else {
                // 处理充值后可成为vip2的逻辑
                if (NumberUtil.compareGtAndEq(amount, partnerMoney) && (isMaker2() || isMember2())) {
                    payReason = PayReasonEnum.PARTNER;
                } else if (NumberUtil.compareGtAndEq(amount, makerMoney)) {   // 处理充值后可成为vip1的逻辑
                    if (isMember2()) {
                        payReason = PayReasonEnum.MAKER;
                    } else {
                        payReason = PayReasonEnum.USER_RECHARG;
                    }
                } else {  // 处理普通充值的逻辑
                    payReason = PayReasonEnum.USER_RECHARG;
                }
            }
        }
        updateMakerTipVisibility();
    }

    /**
     * 购买vip1提示界面是否显示
     */
    private void updateMakerTipVisibility() {
        boolean viewVisible = false;
        // The tip shows only for a member buyer whose payment counts as MAKER.
        if (isMember2()) {
            if (payReason == PayReasonEnum.MAKER) {
                viewVisible = true;
            }
        }
        recharge_maker_tip_tv.setVisibility(viewVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        charge_partner_rbtn_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IdActivity for the VIP2 level with its button flag off.
                Intent intent = new Intent(RechargeActivity_bak.this, IdActivity.class);
                intent.putExtra("id_type_show_bt", false);
                intent.putExtra("id_type",
                        MemberLevelEnum.VIP2.getLevelCode());
                startActivity(intent);
            }
        });
    }

    /**
     * 充值成功跳转
     */
    public void jumpToSuccess() {
        // Hands the formatted amount and the pay type name to the success screen, then closes this
        // one.
        closeLoadingDlg();
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        intent.putExtra("withdrawal_recharge_key", "recharge");
        intent.putExtra("recharge_amount_key", NumberFormatUtil.formatBigDecimal(amount));
        intent.putExtra("recharge_type_key", payType.getName());
        goActivity(intent);
        finish();
    }

    /**
     * 确认支付结果
     */
    private void waitAndQueryPayResult() {
        // Clears the pending state and swaps in the confirming loading dialog before waiting.
        dismissPayDialog();
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.recharge_confirm_load_tip));
        Runnable waitTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // A 500 ms pause on a worker thread before asking the server; if interrupted,
                    // the query simply runs sooner.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Back on the UI thread for the dialog and network calls.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDlg();
                        queryPayResult();
                    }
                });
            }
        };
        Thread thread = new Thread(waitTask);
        thread.start();
    }

    /**
     * 查询订单支付结果
     */
    private void queryPayResult() {
        // 刷新我的界面
        EventBus.getDefault().post(new MineDataEvent(false));
        // Refreshes the cached user info alongside the posted MineDataEvent.
        new UserBll().refreshUserInfo();
        // Uses the transactionId stored when the pay request succeeded.
        payBll.getPayResult(transactionId, new Action1<GetPayResultResBody>() {
            @Override
            public void call(GetPayResultResBody payResult) {
                handlePayResult(payResult);
            }

            public void handlePayResult(GetPayResultResBody payResult) {
                // Only a confirmed success leaves the screen; any other result leaves the user
                // here with the loading dialog already closed.
                if (payResult != null && payResult.isSuccess()) {
                    jumpToSuccess();
                }
            }
        }, payErrorCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChargeEvent event) {
        // Closes the pay dialog for every charge event, but queries the result only for one
        // flagged as a WeChat charge.
        dismissPayDialog();
        if (event != null && event.isChargeByWebChat()) {
            waitAndQueryPayResult();
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the login started in loadData; staying logged out closes the screen,
        // and a login refreshes with the user as target.
        switch (requestCode) {
            case 1:
                hasRechargeTarget = UserMsgManager.getSingleton().isLogin() && !isFromMine();
                if (!UserMsgManager.getSingleton().isLogin()) {
                    finish();
                } else {
                    refreshChargeView();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes both dialogs and stops event delivery, matching the registration in onCreate.
        super.onDestroy();
        closeLoadingDlg();
        dismissPayDialog();
        EventBus.getDefault().unregister(this);
    }
}
