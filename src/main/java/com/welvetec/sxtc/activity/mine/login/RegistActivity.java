/*
 * Runs the registration screen: it collects a phone number, an SMS or voice verification code, a
 * password and a mandatory referrer's phone number, then submits them through UserBll. Text-change
 * handlers keep the finish button style, the code timer and the voice-code row in step with the
 * fields, and typing an 11-digit referrer number triggers a server lookup whose result is stored
 * in referUserExists. Pressing finish validates the fields in order, asks for READ_PHONE_STATE,
 * and both permission outcomes end in register() with a different device id. A one-off AMap
 * location fix supplies locationAdCode for the request, and a layout listener moves the voice-code
 * row while the soft keyboard is open.
 */
package com.welvetec.sxtc.activity.mine.login;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.user.GetInfoByMobileResBody;
import com.fenrozo.common.cloudserver.response.user.UserRegisterResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.edittext.avalidations.rules.PasswordValidation;
import com.fenrozo.common.enums.ReferralChannel;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.utils.network.NetworkUtils;
import com.fenrozo.common.utils.security.VeriCodeSecurityUtil;
import com.fenrozo.common.view.CleanableEditText;
import com.fenrozo.common.view.LoadingDialog;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.CommonWebViewActivity;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.LocationHelper;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.util.TokenSubmitter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.VerifyCodeTimer2;
import com.welvetec.sxtc.util.pay.VeriCodeSender;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注册页面
 */
public class RegistActivity extends TitleBarActivity implements AMapLocationListener, EasyPermissions.PermissionCallbacks {

	/**
	 * Request code handed to EasyPermissions for READ_PHONE_STATE; the permission callbacks below
	 * ignore it and register either way.
	 */
	private static final int RC_CALL_PHONE = 110;

	/**
	 * onActivityResult resends the SMS code only when a result with this code comes back
	 * RESULT_OK.
	 */
	private static final int REQUEST_CODE_VOICE_CODE = 19254;

	@BindView(R.id.regist_phone)
	MobileEditText registPhoneEt;

	@BindView(R.id.regist_verifi)
	CleanableEditText registVerifiEt;

	@BindView(R.id.regist_psw)
	CleanableEditText registPswEt;

	@BindView(R.id.regist_finish)
	TextView registFinish;

	@BindView(R.id.timer_tv)
	TextView timeTv;

	@BindView(R.id.reigist_protocol_tv)
	TextView registProtocolTv;

	@BindView(R.id.rb_eye)
	CheckBox rbEye;

	@BindView(R.id.regist_get_voice_code_tv)
	TextView regist_get_voice_code_tv;//语音按钮

	@BindView(R.id.regist_get_voice_code_title_tv)
	TextView regist_get_voice_code_title_tv;  //发送语音提示文字

	@BindView(R.id.regist_get_voice_load_tv)
	TextView regist_get_voice_load_tv;   //语音按钮下面的加载样式

	@BindView(R.id.line_psw)
	View linePsw;

	@BindView(R.id.line_phone)
	View linePhone;

	@BindView(R.id.line_recomm)
	View lineRecomm;

	@BindView(R.id.line_verifi)
	View lineVerifi;

	@BindView(R.id.regist_recommer_et)
	MobileEditText registRecommer;

	@BindView(R.id.yes_im)
	View yesIm;

	@BindView(R.id.voice_code_rl)
	LinearLayout voice_code_rl;

	@BindView(R.id.regist_root)
	View registRoot;

	/**
	 * Last keyboard state seen by the global layout listener, so margins change only when that
	 * state flips.
	 */
	boolean keyboardShown;

	private PasswordValidation validator;

	private VerifyCodeTimer2 verifyCodeTimer;

	/**
	 * Set by updateFinishButton to whether phone, code and password were all non-empty at the last
	 * update.
	 */
	private boolean finishEnabled;

	private LoadingDialog loadingDialog;

	private CommonDialog registeredDialog;

	private CommonDialog referDialog;

	/**
	 * Stays null until the first successful location fix, and is sent to the server in whatever
	 * state it has at submit time.
	 */
	private String locationAdCode;

	/**
	 * Three states: null means not checked or lookup inconclusive, true means a VIP1/VIP2 referrer
	 * was confirmed, false means the referrer was rejected.
	 */
	private Boolean referUserExists;

	private UserBll userBll;

	/**
	 * Validation short-circuits in order, so the first failing check stops the chain; each check
	 * receives its own message text.
	 */
	@OnClick(R.id.regist_finish)
	void registFinish() {
		final String phoneNum = registPhoneEt.getMobile();
		final String verifiNum = registVerifiEt.getText().toString();
		String password = registPswEt.getText().toString();
		String referPhone = registRecommer.getMobile();
		// Only an explicit false blocks here; null, such as after a failed lookup, lets the
		// request go on.
		if (referUserExists != null && !referUserExists) {
			ToastUtils2.show(ResultCode.REFER_USER_NOT_EXISTS.getMessage());
			return;
		} else {
			if (Validator.isNotEmpty(phoneNum, "请输入手机号码") && Validator.isValidPhone(phoneNum,
					"手机号码格式错误") && Validator.isNotEmpty(verifiNum,
					"验证码不能为空") && Validator.isNotEmpty(password,
					"密码不能为空") && validator.validate(this, password)) {
				// The referrer number is required here, and checkNotSameMobile returns true on a
				// match, hence the negation.
				if (Validator.isNotEmpty(referPhone, "请输入推荐人手机号码") //
						&& (Validator.isValidPhone(referPhone, "推荐人手机号码格式错误"))
						&& !checkNotSameMobile(referPhone, phoneNum, "推荐人手机号不能跟注册的手机号相同")) {
					requestPhonePermission();
				}
			}

		}
	}

	/**
	 * With the permission held, registration starts at once; otherwise the answer arrives through
	 * onRequestPermissionsResult and the EasyPermissions callbacks, which also call register.
	 */
	public void requestPhonePermission() {
		String[] perms = {Manifest.permission.READ_PHONE_STATE};
		if (EasyPermissions.hasPermissions(this, perms)) {
			register(AppUtils.getUniqueID());
		} else {
			EasyPermissions.requestPermissions(this, "请求相关权限", RC_CALL_PHONE, perms);
		}
	}

	/**
	 * Fields are read again here because register can run later, from a permission callback. The
	 * password is sent as its MD5 hash.
	 */
	private void register(String uniqueId) {
		final String phoneNum = registPhoneEt.getMobile();
		final String verifiNum = registVerifiEt.getText().toString();
		String password = registPswEt.getText().toString();
		String recommendMobile = registRecommer.getMobile();

		// Every exit path below dismisses this dialog: the failure callback and the third
		// callback, which also closes the activity.
		loadingDialog.show();
		//注册
		userBll.registAndGetBaseInfo(phoneNum, MD5Utils.MD5(password), verifiNum, MsgUsageEnum.REG.getName(),
				null, recommendMobile, ReferralChannel.APP.getValue(), uniqueId,
				locationAdCode, new Action1() {
					@Override
					public void call(Object o) {
						onRegisterSuccess((UserRegisterResBody) o);
					}

					public void onRegisterSuccess(UserRegisterResBody body) {
						// Concatenating with an empty string turns the user id into the String
						// that postToken takes.
						TokenSubmitter.postToken(body.getToken(), "" + body.getUserId());
					}
				}, new Action2() {
					@Override
					public void call(Object param1, Object param2) {
						onRegisterFailed((Integer) param1, (String) param2);
					}

					public void onRegisterFailed(Integer code, String message) {
						loadingDialog.dismiss();
						handleRegisterError(code, message);
					}
				}, new Action1<Object>() {
					@Override
					public void call(Object o) {
						loadingDialog.dismiss();
						RegistActivity.this.finish();
					}
				}
		);
	}

	/**
	 * code is unboxed by the comparisons, so it must not be null. The literal 60302 opens the
	 * already-registered dialog, both referrer errors get the referrer dialog, and any other code
	 * toasts its ResultCode message.
	 */
	private void handleRegisterError(Integer code, String message) {
		if (code == 60302) {
			showAlreadyRegisteredDialog();
		} else if (code == ResultCode.REFER_USER_NOT_EXISTS.getCode()) {
			showReferDialog(ResultCode.REFER_USER_NOT_EXISTS.getMessage());
		} else if (code == ResultCode.REFER_USER_PERMISSIONS_LIMIT.getCode()) {
			showReferDialog(ResultCode.REFER_USER_PERMISSIONS_LIMIT.getMessage());
		} else {
			ToastUtils2.show(ResultCode.valueOf(code).getMessage());
		}
	}

	/**
	 * The timer text view is enabled only at exactly 11 digits. Any edit hides the voice-code row,
	 * which reappears only after a later SMS send fails.
	 */
	@OnTextChanged(value = R.id.regist_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void phoneChange(CharSequence text) {
		updateFinishButton();

		String phone = registPhoneEt.getMobile();
		RepeatClickFilter.setTextState(timeTv, phone.length() == 11);
		RepeatClickFilter.setViewVisible(voice_code_rl, false);
	}

	@OnTextChanged(value = R.id.regist_verifi, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void verifiChange(CharSequence text) {
		updateFinishButton();

		// Only an input of exactly six characters is passed to RepeatClickFilter.requestEditFocus.
		if (registVerifiEt.getText().length() == 6) {
			RepeatClickFilter.requestEditFocus(registVerifiEt);
		}
	}

	@OnTextChanged(value = R.id.regist_psw, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void registPswInputChange(CharSequence text) {
		// The show-password toggle is offered only while the password has at least one character.
		rbEye.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
		updateFinishButton();
	}

	@OnTextChanged(value = R.id.regist_verifi, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void verifiInputChange(CharSequence text) {
		updateFinishButton();
	}

	/**
	 * Below 11 digits the state resets to null, so an edited number never keeps a stale result;
	 * removing one digit from a confirmed number hides the checkmark.
	 */
	@OnTextChanged(value = R.id.regist_recommer_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void processRecommerPhone() {
		if (registRecommer.getMobile().length() == 11) {
			boolean valid = Validator.isValidPhone(registRecommer.getMobile(), "推荐人手机号码格式错误");
			if (valid) {
				checkRecommender();
			}
		} else {
			updateRecommenderState(null);
		}
	}

	// 获取验证码
	@OnClick(R.id.regist_get_verifi)
	void getVerifiCode() {
		String phone = registPhoneEt.getMobile();

		if (!Validator.isPhoneNumber(phone) || VeriCodeSecurityUtil.security(this, phone, MsgUsageEnum.REG.getName())) {
			// loadData normally creates the timer; this guard covers the case where it is still
			// null.
			if (verifyCodeTimer == null) {
				verifyCodeTimer = new VerifyCodeTimer2(timeTv);
			}
			sendVerifyCode();
		}
	}

	/**
	 * Used both by the button and by onActivityResult. Any send failure other than USER_REGISTERED
	 * reveals the voice-code row as a fallback.
	 */
	private void sendVerifyCode() {
		VeriCodeSender.sendSmsCode(verifyCodeTimer, userBll, this, registPhoneEt.getMobile(), MsgUsageEnum.REG.getName(),
				timeTv, registVerifiEt, new Action2() {
					@Override
					public void call(Object param1, Object param2) {
						onVeriCodeFailed((Integer) param1, (String) param2);
					}

					public void onVeriCodeFailed(Integer code, String message) {
						if (code == ResultCode.USER_REGISTERED.getCode()) {
							showRepeatRegistDialog();
						} else {
							RepeatClickFilter.setViewVisible(voice_code_rl, true);
						}
					}
				});
	}

	/**
	 * Builds a new dialog on each call. Cancel clears and refocuses the phone field; login returns
	 * the typed number to the caller under "mobile_key" with RESULT_OK and closes this screen.
	 */
	private void showRepeatRegistDialog() {
		new CommonDialog(RegistActivity.this)//
				.setContent(UIUtils.getString(R.string.repeat_regist_tip))//
				.setLeftButtonText(UIUtils.getString(R.string.cancel))//
				.setRightButtonText(UIUtils.getString(R.string.login))//
				.setButtonListener(new CommonDialog.ButtonListener() {
					@Override
					public void onLeftClick(Button cancelBtn) {
						registPhoneEt.setText("");
						registPhoneEt.requestFocus();
					}

					@Override
					public void onRightClick(Button confirmBtn) {
						Intent intent = new Intent();
						intent.putExtra("mobile_key", registPhoneEt.getMobile());
						setResult(RESULT_OK, intent);
						RegistActivity.this.finish();
					}
				}).show();
	}

	/**
	 * After the transformation is switched, the cursor is moved back to the end so typing
	 * continues after the last character.
	 */
	@OnCheckedChanged(R.id.rb_eye)
	void eyeOpen(boolean isChecked) {
		setPswVisible(isChecked);
		registPswEt.postInvalidate();
		CharSequence text = registPswEt.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	@OnClick(R.id.reigist_protocol_tv)
	void protocol() {
		// Opens the user protocol page in the shared web view screen, passing its address under
		// "load_url".
		Intent intent = new Intent(this, CommonWebViewActivity.class);
		intent.putExtra("load_url", ApiUrls.getUserProtocolUrl());
		goActivity(intent);
	}

	/**
	 * Passes no timer and no timer view, so a voice request does not start the SMS countdown. Only
	 * result code 0 switches to the loading state.
	 */
	@OnClick(R.id.regist_get_voice_code_tv)
	void getVoiceCode() {  //发送语音验证码
		String phone = registPhoneEt.getMobile();
		VeriCodeSender.sendVoiceCode(null, userBll, this, phone, MsgUsageEnum.REG.getName(),
				null, registVerifiEt, new Action2() {
					@Override
					public void call(Object param1, Object param2) {
						onVoiceCodeResult((Integer) param1, (String) param2);
					}

					public void onVoiceCodeResult(Integer code, String message) {
						if (code == 0) {
							setVoiceCodeLoading(true);
						}
					}
				});
	}

	/**
	 * show=true swaps the button and title for the loading text and schedules show=false after
	 * 5000 ms; the false branch schedules nothing, so it runs once per request.
	 */
	private void setVoiceCodeLoading(boolean show) {
		regist_get_voice_load_tv.setVisibility(show ? View.VISIBLE : View.GONE);
		regist_get_voice_code_tv.setVisibility(show ? View.GONE : View.VISIBLE);
		regist_get_voice_code_title_tv.setVisibility(show ? View.GONE : View.VISIBLE);
		if (show) { //5秒钟之后关闭加载样式
			regist_get_voice_code_tv.postDelayed(new Runnable() {
				@Override
				public void run() {
					setVoiceCodeLoading(false);
				}
			}, 5000);
		}
	}

	/**
	 * A null member level and a non-VIP level both store false, each with its own dialog. A
	 * USER_NOT_REGISTERED failure also stores false. Any other failure stores null, so
	 * registFinish will not block on it.
	 */
	private void checkRecommender() {
		loadingDialog.show();
		userBll.getInfoByMobile(registRecommer.getMobile(), new Action1() {
			@Override
			public void call(Object param) {
				onInfoReceived((GetInfoByMobileResBody) param);
			}

			public void onInfoReceived(GetInfoByMobileResBody info) {
				if (info.getMemberLevel() == null) {
					showReferDialog(ResultCode.REFER_USER_NOT_EXISTS.getMessage());
				} else if (!isVipLevel(info)) {
					showReferDialog(ResultCode.REFER_USER_PERMISSIONS_LIMIT.getMessage());
				}
				// True only when a level exists and it is VIP1 or VIP2; every other success result
				// stores false.
				updateRecommenderState(info.getMemberLevel() != null && isVipLevel(info));
				loadingDialog.dismiss();
			}
		}, new Action2() {
			@Override
			public void call(Object param1, Object param2) {
				onInfoFailed((Integer) param1, (String) param2);
			}

			public void onInfoFailed(Integer code, String message) {
				loadingDialog.dismiss();
				if (code == ResultCode.USER_NOT_REGISTERED.getCode()) {
					showReferDialog(ResultCode.REFER_USER_NOT_EXISTS.getMessage());
					updateRecommenderState(false);
				} else {
					ToastUtils2.show(ResultCode.valueOf(code).getMessage());
					updateRecommenderState(null);
				}
			}
		});
	}

	/**
	 * Only the VIP1 and VIP2 level codes count as valid referrers.
	 */
	private boolean isVipLevel(GetInfoByMobileResBody info) {
		return info.getMemberLevel() == MemberLevelEnum.VIP1.getLevelCode() ||
				info.getMemberLevel() == MemberLevelEnum.VIP2.getLevelCode();
	}

	/**
	 * The checkmark shows only for TRUE. The visibility checks skip calls that would set the value
	 * it already has.
	 */
	private void updateRecommenderState(Boolean exists) {
		this.referUserExists = exists;
		if (referUserExists == null || !referUserExists) {
			if (yesIm.getVisibility() == View.VISIBLE) yesIm.setVisibility(View.GONE);
		} else {
			if (yesIm.getVisibility() != View.VISIBLE) yesIm.setVisibility(View.VISIBLE);
		}
	}

	private void setPswVisible(boolean visible) {
		if (visible) {
			registPswEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			registPswEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * Changes only the look and finishEnabled; registFinish still runs its own validation on
	 * click. For example, an empty code field gives the forbid background and translucent text.
	 */
	private void updateFinishButton() {
		String phone = registPhoneEt.getMobile();
		String verifi = registVerifiEt.getText().toString();
		String psw = registPswEt.getText().toString();
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifi) || TextUtils.isEmpty(psw)) {
			registFinish.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_blue_forbid_bg_fillet_8));
			registFinish.setTextColor(UIUtils.getColor(R.color.color_b3ffffff));
			finishEnabled = false;
		} else {
			registFinish.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.selector_btn_blue_to_blue));
			registFinish.setTextColor(UIUtils.getColor(R.color.color_ffffff));
			finishEnabled = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class receives the layout resource along with the saved state.
		super.onCreate(savedInstanceState, R.layout.activity_regist);
	}

	@Override
	protected void loadData(Bundle savedInstanceState) {
		// Creates the collaborators used by the click and text handlers.
		userBll = new UserBll();
		verifyCodeTimer = new VerifyCodeTimer2(timeTv);
		validator = new PasswordValidation();
		// If loading the color list throws, the trace is printed and the timer keeps its default
		// color.
		try {
			ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.selector_color_blue_white);
			verifyCodeTimer.setNormalColor(colorStateList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Being offline only shows a warning; the screen stays usable.
		if (!NetworkUtils.isConnected(this)) {
			ToastUtils2.show(getString(R.string.net_connect_error));
		}
		// A number passed in under "regist_phone" pre-fills the phone field.
		String regist_phone = getIntent().getStringExtra("regist_phone");
		if (!TextUtils.isEmpty(regist_phone)) {
			registPhoneEt.setText(regist_phone);
		}
		setTitle(UIUtils.getString(R.string.regist));
		setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

		// Starts the location request whose first good fix sets locationAdCode.
		initLocation();
	}

	@Override
	protected void initView() {
		loadingDialog = new LoadingDialog(RegistActivity.this, "请稍等...");

		// setSpan needs the protocol string to be at least 19 characters long, or it throws. A
		// 25-character string would get its last 6 characters colored and underlined.
		String protocolText = getString(R.string.reigist_protocol);
		SpannableString ss = new SpannableString(protocolText);
		ss.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.colorPrimary)), 19, protocolText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new UnderlineSpan(), 19, protocolText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		registProtocolTv.setText(ss);
		UIUtils.setViewUnderline(regist_get_voice_code_tv);
	}

	@Override
	protected void setListener() {
		setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RegistActivity.this.finish();
			}
		});

		registRecommer.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
			@Override
			public void onFocusChanged(boolean focusable) {
				setLineColor(focusable, lineRecomm);
			}
		});

		registPhoneEt.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
			@Override
			public void onFocusChanged(boolean focusable) {
				setLineColor(focusable, linePhone);
			}
		});

		registVerifiEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean focusable) {
				setLineColor(focusable, lineVerifi);
			}
		});

		registPswEt.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
			@Override
			public void onFocusChanged(boolean focusable) {
				if (focusable) {
					registPswEt.setHint(getString(R.string.regist_please_input_psw_form));
				} else {
					registPswEt.setHint(getString(R.string.regist_please_input_login_psw));
				}
				setLineColor(focusable, linePsw);
			}
		});

		registRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				View rootView = registRoot.getRootView();
				int rootHeight = rootView.getHeight();
				int height = registRoot.getHeight();
				// The keyboard counts as shown when the root view is taller than this layout by
				// more than 200dp in pixels. At 3x density: root 2000, content 1200, difference
				// 800, which is above 600, so it counts as shown.
				boolean isVisible = rootHeight - height > UIUtils.dip2px(200);
				// Returning on an unchanged state stops setLayoutParams from triggering another
				// layout pass that would reapply the same margin.
				if (keyboardShown == isVisible)
					return;
				keyboardShown = isVisible;
				if (keyboardShown)
					reduceVoiceCodeMargin();
				else
					restoreVoiceCodeMargin();
			}
		});
	}

	/**
	 * Top margin of 59dp, used while the keyboard is hidden.
	 */
	private void restoreVoiceCodeMargin() {
		ViewGroup.MarginLayoutParams rl_params =
				(ViewGroup.MarginLayoutParams) voice_code_rl.getLayoutParams();
		rl_params.setMargins(0, UIUtils.dip2px(59), 0, 0);
		voice_code_rl.setLayoutParams(rl_params);
	}

	/**
	 * Top margin of 30dp, so the row stays closer to the fields while the keyboard takes space.
	 */
	private void reduceVoiceCodeMargin() {
		ViewGroup.MarginLayoutParams rl_params =
				(ViewGroup.MarginLayoutParams) voice_code_rl.getLayoutParams();
		rl_params.setMargins(0, UIUtils.dip2px(30), 0, 0);
		voice_code_rl.setLayoutParams(rl_params);
	}

	/**
	 * Returns true, after showing the message, when both numbers are equal; callers negate the
	 * result to continue.
	 */
	public static boolean checkNotSameMobile(String referUserCode,
											 String registerMobile, String message) {
		if (StringUtils.equals(registerMobile, referUserCode)) {
			ToastUtils2.show(message);
			return true;
		}
		return false;
	}

	// 展示 手机号 已被注册
	private void showAlreadyRegisteredDialog() {
		if (null == registeredDialog) {
			registeredDialog = new CommonDialog(this);
			registeredDialog.setTitle(getString(R.string.prompt));
			registeredDialog.setContent("该手机号已被注册，请前往登录");
			registeredDialog.setLeftButtonText(getString(R.string.cancel));
			registeredDialog.setRightButtonText(getString(R.string.login));
			registeredDialog.show();

			registeredDialog.setButtonListener(new CommonDialog.ButtonListener() {

				@Override
				public void onLeftClick(Button cancelBtn) {
					// 取消
					registeredDialog.dismiss();
				}

				@Override
				public void onRightClick(Button confirmBtn) {
					// 点击登录后， 直接来到登录页面
					RegistActivity.this.startActivity(new Intent(RegistActivity.this, LoginActivity.class));

				}
			});
		} else {
			registeredDialog.show();
		}
	}

	// 推荐人提示弹框
	private void showReferDialog(String text) {
		if (null == referDialog) {
			referDialog = new CommonDialog(this);
			referDialog.setTitle(getString(R.string.prompt));
			referDialog.setLeftButtonVisibility(View.GONE);
			referDialog.setRightButtonText(getString(R.string.confirm));

			referDialog.setButtonListener(new CommonDialog.ButtonListener() {

				@Override
				public void onLeftClick(Button cancelBtn) {
				}

				@Override
				public void onRightClick(Button confirmBtn) {
					referDialog.dismiss();
				}
			});
		}

		referDialog.setContent(text);
		referDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown and detaches the location listener before the activity is torn down.
		if (verifyCodeTimer != null) verifyCodeTimer.cancel();
		stopLocation();
		super.onDestroy();
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// With the permission granted, the unique id from AppUtils is sent as the device id.
		register(AppUtils.getUniqueID());
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// With the permission denied, AppUtils.getMac is sent as the device id instead, so
		// registration still goes ahead.
		register(AppUtils.getMac());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding is what makes EasyPermissions call onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_VOICE_CODE && resultCode == RESULT_OK) {
			sendVerifyCode();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initLocation() {
		// Registers this activity as listener, passing the application context.
		LocationHelper.getInstance().requestLocation(ApplicationUtil.getApplication(), this);
	}

	private void setLineColor(boolean focusable, View view) {
		if (focusable) {
			view.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
		} else {
			view.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
		}
	}

	private void stopLocation() {
		LocationHelper.getInstance().removeListener(this);
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// AMap reports a successful fix with error code 0; other codes are ignored and the
			// listener stays attached.
			if (amapLocation.getErrorCode() == 0) {
				String address = amapLocation.getAddress();
				// Only the log uses this: the combined province and city lengths are cut from the
				// address start, so with lengths 3 and 3 the first 6 characters are dropped.
				int prefixLength = amapLocation.getProvince().length() + amapLocation.getCity().length();
				LogUtil.i("当前：" + (address != null && address.length() >= prefixLength ? address.substring(prefixLength) : address));
				locationAdCode = amapLocation.getAdCode();
				// The listener is removed after the first successful fix, so later fixes cannot
				// change the stored area code.
				stopLocation();
			}
		}
	}
}
