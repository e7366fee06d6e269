/*
 * Shows the settings screen: version name, cache clearing, update check, links to password and
 * payment settings, protocol and about pages, and logout. Entries that need an account go through
 * openIfLoggedIn, which opens the login screen for a result when nobody is logged in. That result
 * then refreshes the logout button, which is visible only while a user is logged in. Logout is
 * confirmed in a dialog, logs out of chat on a background thread and out of the account through
 * UserBll, then opens the login screen with the old mobile. Holding the device info text for three
 * seconds opens ConfigActivity.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cache.glide.GlideCatchUtil;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.thread.BackgroundExecutor;
import com.fenrozo.common.update.UpdateCallbacks;
import com.fenrozo.common.update.UpdateManager;
import com.fenrozo.common.update.UpdateResult;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.CommonWebViewActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends TitleBarActivity{

    @BindView(R.id.mine_setting_clear_rl)
    RelativeLayout mine_setting_clear_rl;
    @BindView(R.id.mine_setting_update_rl)
    RelativeLayout mine_setting_update_rl;
    @BindView(R.id.mine_setting_login_pwd_rl)
    RelativeLayout mine_setting_login_pwd_rl;
    @BindView(R.id.mine_setting_pay_rl)
    RelativeLayout mine_setting_pay_rl;
    @BindView(R.id.mine_setting_protocol_rl)
    RelativeLayout mine_setting_protocol_rl;
    @BindView(R.id.mine_setting_logout_btn)
    Button mine_setting_logout_btn;
    @BindView(R.id.mine_setting_about_rl)
    RelativeLayout mine_setting_about_rl;

    @BindView(R.id.cache_size_tv)
    TextView cache_size_tv;

    @BindView(R.id.version_name_tv)
    TextView version_name_tv;

    @BindView(R.id.device_detail_info_tv)
    TextView device_detail_info_tv;

    private UserBll userBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_mine_setting);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
    }

    @Override
    protected void initView() {
        version_name_tv.setText(AppUtils.getVersionName(this));
        setTitle("设置");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        updateLogoutButton();
    }

    /**
     * Called from initView and after every result for request code 0, so the button follows the
     * current login state.
     */
    private void updateLogoutButton(){
        if(UserMsgManager.getSingleton().isLogin()){
            mine_setting_logout_btn.setVisibility(View.VISIBLE);
        }else{
            mine_setting_logout_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        device_detail_info_tv.setOnTouchListener(new View.OnTouchListener() {
            // Belongs to this listener alone; it is set on each press and read on release.
            long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        LogUtil.e(TAG,"------------------------------ACTION_DOWN");
                        // Returning true on ACTION_DOWN keeps this view receiving the gesture, so
                        // the matching ACTION_UP reaches the case below.
                        return true;
                    case MotionEvent.ACTION_UP:
                        LogUtil.e(TAG,"------------------------------ACTION_UP");
                        // Example: down at 12000 ms and up at 15200 ms gives 3200, which opens the
                        // config screen; up at 14999 ms gives 2999 and does nothing.
                        long upTime = System.currentTimeMillis();
                        LogUtil.e(TAG,"-----------------startTime："+downTime+"，endTime："+upTime);
                        // a press held for at least 3 seconds opens the config screen
                        if (upTime - downTime >= 3 * 1000) {
                            LogUtil.e(TAG,"------------长按了3秒");
                            openConfig();
                        }
                        break;
                }
                // Every event is consumed, so the view's own click handling never runs.
                return true;
            }
        });
    }

    private void openConfig() {
        goActivity(ConfigActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.mine_setting_login_pwd_rl,R.id.mine_setting_pay_rl,R.id.mine_setting_protocol_rl,
            R.id.mine_setting_update_rl,R.id.mine_setting_clear_rl,R.id.mine_setting_logout_btn,
            R.id.mine_setting_about_rl})
    void onClick(View view) {
        // Each entry except cache clearing records a MobclickAgent event after acting.
        switch (view.getId()) {
            case R.id.mine_setting_login_pwd_rl:
                openIfLoggedIn(UpdateLoginPwdActivity.class);
                MobclickAgent.onEvent(this, "C_SETTING_SET_LOGIN_PWD");
                break;
            case R.id.mine_setting_pay_rl:
                openIfLoggedIn(PaySettingActivity.class);
                MobclickAgent.onEvent(this, "C_SETTING_SET_PAY_SETTING");
                break;
            case R.id.mine_setting_protocol_rl:
                openWebPage(ApiUrls.getUserProtocolUrl());
                MobclickAgent.onEvent(this, "C_SETTING_USER_AGREEMENT");
                break;
            case R.id.mine_setting_update_rl:
                checkUpdate();
                MobclickAgent.onEvent(this, "C_SETTING_VERSION");
                break;
            case R.id.mine_setting_clear_rl:
                clearCache();
                break;
            case R.id.mine_setting_about_rl:
                openWebPage(ApiUrls.getAboutUrl());
                MobclickAgent.onEvent(this, "C_SETTING_ABOUT");
                break;
            case R.id.mine_setting_logout_btn:
                showLogoutDialog();
                MobclickAgent.onEvent(this, "C_SETTING_LOGOUT");
                break;
        }
    }

    private final int defaultCode = 0;
    /**
     * Read once when the activity object is built, from ApiUrls.getCheckVersionUrl().
     */
    final String channel = ApiUrls.getCheckVersionUrl();
    /**
     * The static UpdateManager settings are applied again before each check, and the check result
     * is shown only as a toast of its toString().
     */
    private void checkUpdate() {
        UpdateManager.setPersistUpdateDir(true);
        UpdateManager.setVersionedDownload(false);
        UpdateManager.setUpdateUrl(channel,"yyb");
        UpdateManager.with(this).setManual(true).setOnCheckResultListener(new UpdateCallbacks.OnCheckResultListener() {
            @Override
            public void onResult(UpdateResult result) {
                ToastUtils2.show(result.toString());
            }
        }).check();
    }

    /**
     * The page address goes to CommonWebViewActivity in the "load_url" extra.
     */
    private void openWebPage(String url){
        Intent intent = new Intent(this,CommonWebViewActivity.class);
        intent.putExtra("load_url",url);
        goActivity(intent);
    }

    /**
     * Clears Glide's memory cache and then its disk cache; no size or confirmation is shown here.
     */
    private void clearCache(){
        GlideCatchUtil.getInstance().clearCacheMemory();
        GlideCatchUtil.getInstance().cleanCatchDisk();
    }

    /**
     * The cancel button has no action; only the confirm button logs out, and only while a user is
     * logged in.
     */
    private void showLogoutDialog(){
        new CommonDialog(this).setContent("确定退出吗？")
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .setButtonListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(Button button) {
                    }
                    @Override
                    public void onRightClick(Button button) {
                        // The mobile is read before logout starts, so goLogin gets the number from
                        // the moment of the click.
                        final String mobile = UserMsgManager.getSingleton().getMobile();
                        if(UserMsgManager.getSingleton().isLogin()){
                            // The chat logout runs on BackgroundExecutor, off the UI thread, and
                            // is not waited on before the account logout.
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    EMClient.getInstance().logout(true);
                                }
                            });

                            userBll.logout(new Action1<Object>() {
                                    @Override
                                    public void call(Object result) {
                                        goLogin(mobile);
                                    }
                                },new Action2() {
                                    @Override
                                    public void call(Object errorCode, Object message) {
                                        handleLogoutError((Integer)errorCode,(String) message);
                                    }
                                    // A failed logout is logged and still leads to the login
                                    // screen, so the user leaves this screen either way.
                                    void handleLogoutError(Integer postCode, String description){
                                        LogUtil.e(TAG,"-------------------退出登录异常："+description);
                                        goLogin(mobile);
                                    }
                                });
                        }
                    }
                }).show();
    }

    /**
     * Passes the mobile to LoginActivity in "mobile_key" and finishes this screen.
     */
    private void goLogin(String mobile){
        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("mobile_key",mobile);
        goActivity(intent);
        finish();
    }

    /**
     * When nobody is logged in, LoginActivity opens for a result with request code 0, and the
     * requested screen is not opened afterwards.
     */
    private void openIfLoggedIn(Class<? extends Activity> cls){
        if(UserMsgManager.getSingleton().isLogin()){
            goActivity(cls);
        }else{
            goActivityForResult(LoginActivity.class,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 0, including a cancel, refreshes the logout button.
        if(requestCode==0){
            updateLogoutButton();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
