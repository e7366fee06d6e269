/*
 * Shows a payment-password prompt with a shop name and amount taken from the launching Intent,
 * passes the entered password through MD5Utils.MD5 to UserBll.authPwd, and reports the outcome. On
 * acceptance it finishes with ValidPayPwdEnum.SUCCESS and the raw password in the "pwd" extra. The
 * PAY_PWD_FAIL and PAY_PWD_NULL result codes swap the input panel for a confirm panel, whose left
 * button posts a ValidPayPwdEvent on EventBus and whose right button brings the input back. Other
 * errors show a toast and close. dlgData and validUsage, set in initData, are read by the
 * listener, initView and the confirm button, and each of these checks them for null first.
 */
package com.welvetec.sxtc.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.enumeration.AuthTypeEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bean.event.ValidPayPwdEvent;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class PayPasswordValidActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate through PayPasswordValidActivity_ViewBinding; they
     * are null before that and after unbind.
     */
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.pay_valid_pwd_shop_name_tv) TextView pay_valid_pwd_shop_name_tv;
    @BindView(R.id.pay_valid_pwd_amont_tv) TextView pay_valid_pwd_amont_tv;
    @BindView(R.id.pay_valid_pwd_gpv) GridPasswordView pay_valid_pwd_gpv;
    @BindView(R.id.pay_valid_layout_rl) LinearLayout payValidLayoutRl;
    @BindView(R.id.pay_valid_content_ll) LinearLayout pay_valid_content_ll;
    @BindView(R.id.pay_valid_confirm_ll) LinearLayout pay_valid_confirm_ll;
    @BindView(R.id.confirm_left_tv) TextView confirm_left_tv;
    @BindView(R.id.confirm_right_tv) TextView confirm_right_tv;
    private UserBll userBll;
    /**
     * Passed in as the "data" extra; its shop name and settle price fill the header, and its usage
     * enum goes into the event posted from the confirm panel.
     */
    private ValidDlgData dlgData;
    private ValidPayPwdUsageEnum validUsage;
    private String tag = PayPasswordValidActivity.class.getSimpleName();

    @Override
    protected void initData(Bundle savedInstanceState) {
        userBll = new UserBll() ;
        // The Intent must carry extras for getExtras() to be non-null; a missing "data" key leaves
        // dlgData null, and the screen then shows no name or amount.
        dlgData =  (ValidDlgData) getIntent().getExtras().get("data");
        if(dlgData != null){
            validUsage = dlgData.getValidPayPwdUsageEnum();
        }
    }

    @Override
    protected void initListener() {
        pay_valid_pwd_gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(final String password) {
                // Sends an analytics event only when the shop name equals the withdrawal string
                // resource.
                if(dlgData!= null && UIUtils.getString(R.string.withdrawal).equals(dlgData.getShopName())){
                    MobclickAgent.onEvent(PayPasswordValidActivity.this, "C_WITHDRAWAL_PAY_PWA");
                }
                LogUtil.e(tag, "--------------------密码为：******");
                showLoading(UIUtils.getString(R.string.loading),false);
                // Only the MD5Utils.MD5 result goes to authPwd, while the raw password is kept for
                // the result Intent. The first callback handles acceptance; the second receives
                // the message and result code of a rejection.
                userBll.authPwd(PayPasswordValidActivity.this, AuthTypeEnum.PAY_PWD.getValue(), MD5Utils.MD5(password), new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissLoading();
                        // The grid is cleared in both outcomes, so a retry starts empty.
                        pay_valid_pwd_gpv.clearPassword();
                        Intent intent = new Intent();
                        intent.putExtra("pwd" , password);
                        setResult(ValidPayPwdEnum.SUCCESS.getCode(), intent);
                        finish();
                    }
                }, new Action2<String,Integer>() {
                    @Override
                    public void call(String msg, Integer resultCode) {
                        dismissLoading();
                        pay_valid_pwd_gpv.clearPassword();
                        // resultCode is unboxed for these comparisons. These two codes keep the
                        // screen open on the confirm panel; any other failure is toasted and
                        // closes the screen without calling setResult.
                        if(ResultCode.PAY_PWD_FAIL.getCode() == resultCode || ResultCode.PAY_PWD_NULL.getCode() == resultCode){
                            showConfirmLayout();
                        }else {
                            ToastUtils2.show(msg);
                            finish();
                        }

                    }
                });
            }
        });
        payValidLayoutRl.addOnLayoutChangeListener(this);
    }

    /**
     * Hides the soft keyboard for the grid, then shows the confirm panel in place of the input
     * panel.
     */
    private void showConfirmLayout(){
        hideInput(pay_valid_pwd_gpv);
        pay_valid_content_ll.setVisibility(View.GONE);
        pay_valid_confirm_ll.setVisibility(View.VISIBLE);
    }


    /**
     * Both the close icon and a tap on the outer layout itself close the screen.
     */
    @OnClick({R.id.img_close, R.id.pay_valid_layout_rl })
    void closeSelf(){
        finish();
    }

    @OnClick({R.id.confirm_left_tv, R.id.confirm_right_tv })
    void btnOnClick(View view){
        switch (view.getId()){
            case R.id.confirm_left_tv:
                // The usage is set only when one was supplied; otherwise the event is posted
                // without setUsage.
                ValidPayPwdEvent event = new ValidPayPwdEvent();
                if(validUsage != null) {
                    event.setUsage(validUsage.getUsage());
                }
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.confirm_right_tv: //重试
                // Retry restores the input panel and asks for the keyboard on the focused view;
                // the grid was already cleared in the failure callback.
                pay_valid_content_ll.setVisibility(View.VISIBLE);
                pay_valid_confirm_ll.setVisibility(View.GONE);
                showInput(getWindow().getCurrentFocus());
                break;
        }
    }


    /**
     * The window feature is requested before the base onCreate sets the layout, because
     * requestWindowFeature must come before content is set; bind follows so the view fields exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState, R.layout.dialog_valid_pay_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
       if(dlgData != null){
           pay_valid_pwd_amont_tv.setText(NumberFormatUtil.formatBigDecimalToMoney(dlgData.getSettlePrice()));
           pay_valid_pwd_shop_name_tv.setText(dlgData.getShopName());
       }

        // Starts on the input panel with focus in the grid; the confirm panel appears only after
        // one of the two failure codes.
        pay_valid_confirm_ll.setVisibility(View.GONE);
        pay_valid_pwd_gpv.requestFocus();
    }

    @Override
    protected void onDestroy() {
        hideInput(getWindow().getCurrentFocus());
        super.onDestroy();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Prints the old and new bounds of the outer layout to standard output on each layout
        // change; it is registered in initListener.
        System.out.println(oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        System.out.println(left + " " + top + " " + right + " " + bottom);
    }
}
