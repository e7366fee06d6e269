/*
 * Lets the signed-in user pick one of two upgrade tiers for another user's mobile number and
 * passes the choice to UpgradeRechargeActivity. The two tier prices come from SqtManagerConfig.
 * loadData reads the prices and sends a signed-out user to login, and initView builds the tier
 * labels and selects the maker tier. Each edit of the mobile field runs checkMobile, which looks
 * the number up and, for a plain member, loads a consume amount that lowers the maker price. The
 * fields selectedAmount, payReason, targetInfo, targetUserId and consumeInfo together decide the
 * recharge amount in upgradeData and whether the confirm button works.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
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
import com.fenrozo.bean.busiss.UpgradeData;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.user.GetInfoByMobileResBody;
import com.fenrozo.common.cloudserver.response.user.UserConsumeAmountResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

import java.math.BigDecimal;
import java.util.Locale;

public class UpgradeChoiseAmountActivity extends TitleBarActivity {

	@BindView(R.id.help_recharge_delete_icon_iv)
	ImageView help_recharge_delete_icon_iv;
	@BindView(R.id.help_recharge_rl)
	RelativeLayout help_recharge_rl;
	@BindView(R.id.help_recharge_target_mobile_tv)
	MobileEditText help_recharge_target_mobile_tv;
	@BindView(R.id.charge_choise_amount_100_ll)
	LinearLayout charge_choise_amount_100_ll;
	@BindView(R.id.choise_maker_tv)
	TextView choise_maker_tv;
	@BindView(R.id.choise_maker_consume_tv)
	TextView choise_maker_consume_tv;
	@BindView(R.id.charge_choise_amount_2000_btn)
	RadioButton charge_choise_amount_2000_btn;
	@BindView(R.id.charge_confirm_btn)
	Button charge_confirm_btn;
	@BindView(R.id.yes_im)
	ImageView yes_im;
	@BindView(R.id.upgrade_left_jt_iv)
	ImageView upgrade_left_jt_iv;
	@BindView(R.id.upgrade_right_jt_iv)
	ImageView upgrade_right_jt_iv;
	@BindView(R.id.upgrade_desc_tv)
	TextView upgrade_desc_tv;
	/**
	 * Compared by value with makerMoney and partnerMoney to tell which tier is active; loadData
	 * replaces this zero with makerMoney.
	 */
	private BigDecimal selectedAmount = new BigDecimal("0.00");
	/**
	 * Written only by updateConfirmButton; rechargeClick does nothing while it is false.
	 */
	private boolean canRecharge = false;
	private UserBll userBll;
	/**
	 * Result of the last lookup whose mobile still matched the input, read by isMember, isVip1 and
	 * isVip2 to find the target's level.
	 */
	private GetInfoByMobileResBody targetInfo;
	private PayReasonEnum payReason;//支付原因
	private BigDecimal makerMoney;
	private BigDecimal partnerMoney;
	private String maker100Tip;
	private String presetMobile;
	/**
	 * Cleared on every accepted mobile check and set only when a lookup finds a target that is not
	 * already a partner, so null keeps the confirm button disabled.
	 */
	private Long targetUserId;
	/**
	 * Matched in onActivityResult to tell the login result apart from other results.
	 */
	private int loginRequestCode = 100;
	/**
	 * Consume amount of a member target; when present it lowers the maker price shown and
	 * recharged.
	 */
	private UserConsumeAmountResBody consumeInfo;
	private SqtManagerConfig managerConfig;
	private String makerDesc;
	private String partnerDesc;
	/**
	 * Filled in two stages: updateRechargeAmount keeps the recharge amount current, and
	 * goToUpgradeRecharge adds the mobile, reason and ids just before it is sent.
	 */
	private UpgradeData upgradeData = new UpgradeData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_mine_upgrade_choise_amount);
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		managerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
		makerMoney = managerConfig.getBuy_maker_money();
		partnerMoney = managerConfig.getBuy_partner_money();
		userBll = new UserBll();
		payReason = PayReasonEnum.MAKER;
		// Starts on the maker tier; the value equals makerMoney, which is what selectAmount later
		// compares against.
		selectedAmount = new BigDecimal(makerMoney + "");

		makerDesc = String.format(Locale.CANADA, UIUtils.getString(R.string.upgrade_maker_desc), NumberFormatUtil.formatBigDecimal(makerMoney, NumberFormatUtil.doubleDealZeroFormat), managerConfig.getMaker_to_partner_max_day());
		// The arguments are the partner price, the coupon amount and their difference; for example
		// a partner price of 2000 with a coupon of 500 shows 1500.
		partnerDesc = String.format(Locale.CANADA, UIUtils.getString(R.string.upgrade_partner_desc), NumberFormatUtil.formatBigDecimal(partnerMoney, NumberFormatUtil.doubleDealZeroFormat), NumberFormatUtil.formatBigDecimal(managerConfig.getCharge_coupon_amount(), NumberFormatUtil.doubleDealZeroFormat), NumberFormatUtil.formatBigDecimal(partnerMoney.subtract(managerConfig.getCharge_coupon_amount()), NumberFormatUtil.doubleDealZeroFormat));
		if (getIntent() != null)
			presetMobile = getIntent().getStringExtra("mobile_key");
		// A signed-out user goes to LoginActivity for a result; onActivityResult closes this
		// screen if the user is still signed out after it.
		if (!UserMsgManager.getSingleton().isLogin()) {
			goActivityForResult(LoginActivity.class, loginRequestCode);
		}
	}

	@Override
	protected void initView() {
		// Cached as the plain maker label that refreshChoiceViews falls back to, so it must be
		// built before the refreshChoiceViews call below.
		maker100Tip = String.format(Locale.CANADA, UIUtils.getString(R.string.maker_100_tip), NumberFormatUtil.formatBigDecimal(makerMoney, NumberFormatUtil.doubleDealZeroFormat, 2, 2));
		refreshChoiceViews();

		String partnerTip = String.format(Locale.CANADA, UIUtils.getString(R.string.partner_2000_tip), NumberFormatUtil.formatBigDecimal(partnerMoney, NumberFormatUtil.doubleDealZeroFormat));
		charge_choise_amount_2000_btn.setText(partnerTip);
		setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
		setTitle(UIUtils.getString(R.string.mine_help_recharge));
		// Because selectedAmount equals makerMoney here, this marks the maker option as selected,
		// sets payReason to MAKER and shows makerDesc.
		selectAmount(selectedAmount);

		if (StringUtils.isNotEmpty(presetMobile)) {
			help_recharge_target_mobile_tv.setText(presetMobile);
			help_recharge_target_mobile_tv.setSelection(help_recharge_target_mobile_tv.getText().length());
		}
	}

	/**
	 * Recomputes the recharge amount first, then shows either the discounted maker price with a
	 * consume line or the cached plain maker label.
	 */
	private void refreshChoiceViews() {
		updateRechargeAmount();

		if (consumeInfo != null && NumberUtil.compareZero(consumeInfo.getConsumeAmount())) {
			String makerTip = String.format(Locale.CANADA, UIUtils.getString(R.string.maker_100_tip), NumberFormatUtil.formatBigDecimal(calcMakerAmount(), NumberFormatUtil.doubleDealZeroFormat, 2, 2));
			choise_maker_tv.setText(makerTip);

			String consumeTip = String.format(Locale.CANADA, UIUtils.getString(R.string.maker_upgrade_consume), NumberFormatUtil.formatBigDecimal(consumeInfo.getConsumeAmount(), NumberFormatUtil.doubleDealZeroFormat));
			choise_maker_consume_tv.setVisibility(View.VISIBLE);
			choise_maker_consume_tv.setText(consumeTip);
		} else {
			choise_maker_tv.setText(maker100Tip);
			choise_maker_consume_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * The partner tier always charges partnerMoney. The maker tier is reduced by the consume
	 * amount when compareZero accepts it. For example, makerMoney 100 and a consume amount of 30
	 * give 100 − 30 = 70, and 0 is stored whenever compareZero rejects the difference.
	 */
	private void updateRechargeAmount() {
		if (payReason == PayReasonEnum.PARTNER) {
			upgradeData.setRechargeAmount(partnerMoney);
		} else {
			if (consumeInfo != null && NumberUtil.compareZero(consumeInfo.getConsumeAmount())) {
				BigDecimal consumeAmount = consumeInfo.getConsumeAmount();
				BigDecimal val = makerMoney.subtract(consumeAmount);
				if (!NumberUtil.compareZero(val)) {
					val = new BigDecimal(0);
				}
				upgradeData.setRechargeAmount(val);
			} else {
				upgradeData.setRechargeAmount(selectedAmount);
			}
		}
	}

	/**
	 * Applies the same maker rule as updateRechargeAmount but returns the value for the label;
	 * change the two together so the shown and charged prices agree.
	 */
	private BigDecimal calcMakerAmount() {
		BigDecimal result = null;
		if (consumeInfo != null && NumberUtil.compareZero(consumeInfo.getConsumeAmount())) {
			BigDecimal consumeAmount = consumeInfo.getConsumeAmount();
			result = makerMoney.subtract(consumeAmount);
			if (!NumberUtil.compareZero(result)) {
				result = new BigDecimal(0);
			}
		} else {
			result = makerMoney;
		}
		return result;
	}

	/**
	 * Single-button notice. The right button opens the keyboard again. When isClearMobileText is
	 * true, the field is emptied on dismiss, which fires mobileChanged and starts a new check.
	 */
	private void showMobileAlert(String msg, final boolean isClearMobileText) {
		new CommonDialog(this).setContent(msg).setLeftButtonVisibility(View.GONE).setRightButtonText(UIUtils.getString(R.string.know)).setButtonListener(new CommonDialog.ButtonListener() {
			@Override
			public void onLeftClick(Button bt) {
			}

			@Override
			public void onRightClick(Button bt) {
				showInput(help_recharge_target_mobile_tv);
			}
		}).setDismissCallback(new CommonDialog.DismissCallback() {
			@Override
			public void onDismiss2() {
				if (isClearMobileText)
					help_recharge_target_mobile_tv.setText("");
			}
		}).show();
	}

	/**
	 * The help-register button appears only when the current user is a VIP. Pressing it posts a
	 * recommend event for the typed mobile. Dismissing the dialog always empties the field.
	 */
	private void showNotMemberDialog() {
		CommonDialog dlg = new CommonDialog(this);
		dlg.setContent(UIUtils.getString(R.string.this_mobile_not_member));
		dlg.setLeftButtonText(UIUtils.getString(R.string.close));
		if (UserMsgManager.getSingleton().isVip()) {
			dlg.setRightButtonText(UIUtils.getString(R.string.help_register));
		} else {
			dlg.setRightButtonVisibility(View.GONE);
		}
		dlg.setButtonListener(new CommonDialog.ButtonListener() {
			@Override
			public void onLeftClick(Button bt) {
				LogUtil.e(TAG, "--------------------onClickLeftButton");
				showInput(help_recharge_target_mobile_tv);
			}

			@Override
			public void onRightClick(Button bt) {
				RecommendUserEvents.postRecommendEvent(UpgradeChoiseAmountActivity.this, false, getInputMobile());
			}
		});
		dlg.setDismissCallback(new CommonDialog.DismissCallback() {
			@Override
			public void onDismiss2() {
				LogUtil.e(TAG, "--------------------onDismiss");
				help_recharge_target_mobile_tv.setText("");
			}
		});
		dlg.show();
	}

	/**
	 * Acts on ACTION_DOWN only and returns true for every event, which consumes the touch. The
	 * radio button therefore never toggles itself, and its look comes only from the setSelected
	 * calls in selectAmount.
	 */
	@OnTouch({R.id.help_recharge_rl, R.id.charge_choise_amount_2000_btn, R.id.charge_choise_amount_100_ll})
	boolean onClick(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The keyboard is hidden first, and only a tap on the mobile row brings it back up.
			hideInput(help_recharge_target_mobile_tv);
			switch (v.getId()) {
				case R.id.help_recharge_rl:
					help_recharge_target_mobile_tv.requestFocus();
					showInput(help_recharge_target_mobile_tv);
					help_recharge_target_mobile_tv.setSelection(help_recharge_target_mobile_tv.length());
					break;
				case R.id.charge_choise_amount_2000_btn:
					selectAmount(partnerMoney);
					break;
				case R.id.charge_choise_amount_100_ll:
					selectAmount(makerMoney);
					break;
			}
			refreshState();
		}
		return true;
	}

	@OnTextChanged(value = R.id.help_recharge_target_mobile_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void mobileChanged(CharSequence text) {
		checkMobile();
	}

	@OnClick(R.id.help_recharge_delete_icon_iv)
	void clearMobile() {
		help_recharge_target_mobile_tv.setText("");
	}

	@OnEditorAction(R.id.help_recharge_target_mobile_tv)
	boolean editorAction(int actionId) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			hideInput(help_recharge_target_mobile_tv);
		}
		return false;
	}

	/**
	 * 充值确定按钮
	 */
	@OnClick(R.id.charge_confirm_btn)
	void rechargeClick() {
		// Goes ahead only with a selected amount and a found target. It then blocks tiers that the
		// target already holds or has passed.
		if (canRecharge) {
			StringBuilder builder = new StringBuilder("");
			builder.append("充值金额：" + selectedAmount).append("，");
			builder.append("充值原因：").append(payReason.getDesc());

			LogUtil.e(TAG, "---------" + builder.toString());
			// On the maker tier, both maker (VIP1) and partner (VIP2) targets are refused with a
			// notice. The field is kept, and any other level goes ahead.
			if (NumberUtil.compareEq(selectedAmount, makerMoney)) {
				boolean effectFlag = true;
				StringBuffer buffer = new StringBuffer();
				buffer.append(getInputMobile());
				buffer.append("已经是");
				if (isVip1()) {
					buffer.append("创客了");
				} else if (isVip2()) {
					buffer.append("合伙人了");
				} else {
					effectFlag = false;
				}

				if (effectFlag) {
					showMobileAlert(buffer.toString(), false);
					return;
				}
			}

			// On the partner tier only partner targets are refused, so a maker can still upgrade
			// to partner.
			if (NumberUtil.compareEq(selectedAmount, partnerMoney)) {
				if (isVip2()) {
					showMobileAlert(getInputMobile() + "已经是合伙人了", false);
					return;
				}
			}

			goToUpgradeRecharge();
		}
	}

	/**
	 * The recharge amount is already in upgradeData from updateRechargeAmount; this adds the typed
	 * mobile, the payReason value and description, the current user's id and the target id.
	 */
	private void goToUpgradeRecharge() {
		upgradeData.setMobile(getInputMobile());
		upgradeData.setReason(payReason.getValue());
		upgradeData.setReasonDesc(payReason.getDesc());
		upgradeData.setResourceId(UserMsgManager.getSingleton().getUserId());
		upgradeData.setTargetId(getTargetId());

		Intent intent = new Intent(this, UpgradeRechargeActivity.class);
		intent.putExtra("upgrade_data_key", upgradeData);
		goActivity(intent);
	}

	@OnClick(R.id.upgrade_code_tv)
	void showUpgradeCode() {
		goActivity(UpgradeQrActivity.class);
	}

	/**
	 * Time of the last accepted check, used with lastCheckMobile to drop repeated calls for the
	 * same number.
	 */
	long lastCheckTime = 0L;
	private String lastCheckMobile;

	/**
	 * Runs on every text change. A change within 100 ms of the last accepted check of the same mobile
	 * does nothing at all, and lastCheckTime moves only when a check runs. Each accepted check first clears
	 * consumeInfo and targetUserId, so the confirm button stays off until a new lookup succeeds.
	 */
	private void checkMobile() {
		// The tick is hidden on every edit and shown again only after a successful lookup.
		yes_im.setVisibility(View.GONE);
		final String mobile = getInputMobile();
		help_recharge_delete_icon_iv.setVisibility(!StringUtils.isEmpty(mobile) ? View.VISIBLE : View.GONE);

		long val = System.currentTimeMillis() - lastCheckTime;
		boolean enableFlag = val < 100 && mobile != null && mobile.equals(lastCheckMobile);

		LogUtil.e(TAG, "enableFlag------val：" + val);

		if (!enableFlag) {
			consumeInfo = null;
			refreshChoiceViews();
			lastCheckTime = System.currentTimeMillis();
			lastCheckMobile = mobile;

			LogUtil.e(TAG, "--------------------------checkMobile");
			targetUserId = null;
			// Only a valid phone number triggers a lookup. Any other input just refreshes the
			// button, which stays off because targetUserId was cleared.
			if (Validator.isPhoneNumber(mobile)) {
				showLoadingDlg(UIUtils.getString(R.string.loading_tip));
				userBll.getInfoByMobile(mobile, new Action1() {
					@Override
					public void call(Object data) {
						handleInfo((GetInfoByMobileResBody) data);
					}

					public void handleInfo(GetInfoByMobileResBody info) {
						closeLoadingDlg();
						// The loading dialog closes in any case, but a reply for a number the user
						// has since changed is ignored.
						if (!mobile.equals(getInputMobile())) {
							return;
						}
						targetInfo = info;
						if (info != null) {
							// A partner target gets a notice that clears the field, and the return
							// skips refreshState. The button stays off because targetUserId is
							// still null.
							if (isVip2()) {
								showMobileAlert(getInputMobile() + "已经是合伙人了", true);
								return;
							} else {
								LogUtil.e(TAG, "-------------隐藏软键盘");
								help_recharge_target_mobile_tv.clearFocus();
								hideInput(help_recharge_target_mobile_tv);
								// Setting targetUserId is what lets the refreshState call below
								// enable the confirm button.
								targetUserId = info.getUserId();

								yes_im.setVisibility(View.VISIBLE);
								help_recharge_delete_icon_iv.setVisibility(View.GONE);
								loadConsumeAmount(targetInfo.getUserId());
							}
						} else {
							showNotMemberDialog();
						}
						refreshState();
					}
				}, new Action2() {
					@Override
					public void call(Object code, Object msg) {
						handleError((Integer) code, (String) msg);
					}

					public void handleError(Integer code, String msg) {
						// The not-member dialog shows only for the USER_NOT_REGISTERED code while
						// the input still matches. The loading dialog closes and the button state
						// refreshes after any error.
						if (code != null && ResultCode.USER_NOT_REGISTERED.getCode() == code && mobile.equals(getInputMobile())) {
							showNotMemberDialog();
						}
						closeLoadingDlg();
						refreshState();
					}
				});
			} else {
				refreshState();
			}
		}
	}

	/**
	 * Only a target at MEMBER level gets a consume lookup, so a VIP1 target keeps the full maker
	 * price. If the lookup fails, consumeInfo is cleared and the labels go back to the plain
	 * price.
	 */
	private void loadConsumeAmount(Long targetUserId) {
		if (isMember()) {
			userBll.getUserConsumeAmount(targetUserId, new Action1() {
				@Override
				public void call(Object data) {
					handleConsume((UserConsumeAmountResBody) data);
				}

				public void handleConsume(UserConsumeAmountResBody consume) {
					consumeInfo = consume;
					refreshChoiceViews();
				}
			}, new Action2() {
				@Override
				public void call(Object code, Object msg) {
					handleConsumeError((Integer) code, (String) msg);
				}

				public void handleConsumeError(Integer code, String msg) {
					freshError();
				}

				private void freshError() {
					consumeInfo = null;
					refreshChoiceViews();
				}
			});
		}
	}

	private String getInputMobile() {
		return help_recharge_target_mobile_tv.getMobile();
	}

	private boolean isMember() {
		// Compares level codes; a missing lookup result or a null level gives false, as in isVip1
		// and isVip2.
		return targetInfo != null && null != targetInfo.getMemberLevel() && MemberLevelEnum.MEMBER.getLevelCode() == targetInfo.getMemberLevel();
	}

	private boolean isVip1() {
		return targetInfo != null && null != targetInfo.getMemberLevel() && MemberLevelEnum.VIP1.getLevelCode() == targetInfo.getMemberLevel();
	}

	private boolean isVip2() {
		return targetInfo != null && null != targetInfo.getMemberLevel() && MemberLevelEnum.VIP2.getLevelCode() == targetInfo.getMemberLevel();
	}

	private void refreshState() {
		updateConfirmButton();
	}

	/**
	 * Gives the target id as text, or null before a successful lookup; updateConfirmButton treats
	 * null as not ready.
	 */
	public String getTargetId() {
		if (targetUserId == null)
			return null;
		return String.valueOf(targetUserId);
	}

	/**
	 * Marks one option as selected and sets payReason to match. An amount equal to neither price
	 * changes only selectedAmount and keeps the old payReason.
	 */
	private void selectAmount(BigDecimal amount) {
		selectedAmount = amount;
		if (NumberUtil.compareEq(amount, makerMoney)) {
			charge_choise_amount_100_ll.setSelected(true);
			choise_maker_tv.setSelected(true);
			choise_maker_consume_tv.setSelected(true);
			charge_choise_amount_2000_btn.setSelected(false);
			upgrade_right_jt_iv.setVisibility(View.INVISIBLE);
			upgrade_left_jt_iv.setVisibility(View.VISIBLE);
			upgrade_desc_tv.setText(makerDesc);
			payReason = PayReasonEnum.MAKER;
		} else if (NumberUtil.compareEq(amount, partnerMoney)) {
			charge_choise_amount_100_ll.setSelected(false);
			choise_maker_tv.setSelected(false);
			choise_maker_consume_tv.setSelected(false);
			charge_choise_amount_2000_btn.setSelected(true);
			upgrade_right_jt_iv.setVisibility(View.VISIBLE);
			upgrade_left_jt_iv.setVisibility(View.INVISIBLE);
			upgrade_desc_tv.setText(partnerDesc);
			payReason = PayReasonEnum.PARTNER;
		}
		// The tier may have changed, so the recharge amount and the button state are recomputed.
		updateRechargeAmount();
		refreshState();
	}

	private void updateConfirmButton() {
		// The button is enabled only when compareZero accepts the selected amount and a target id
		// exists. Otherwise it gets the forbidden background, and rechargeClick ignores taps.
		canRecharge = NumberUtil.compareZero(selectedAmount);
		if (canRecharge) {
			canRecharge = getTargetId() != null;
		}
		if (!canRecharge) {
			charge_confirm_btn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
		} else {
			charge_confirm_btn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
		}
	}

	@Override
	protected void setListener() {
		setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpgradeChoiseAmountActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		LogUtil.e(TAG, "-------------------------onResume");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a loading dialog that a lookup still in progress may have left open.
		closeLoadingDlg();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaves the screen if the user came back from login without signing in.
		if (requestCode == loginRequestCode) {
			if (!UserMsgManager.getSingleton().isLogin()) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
