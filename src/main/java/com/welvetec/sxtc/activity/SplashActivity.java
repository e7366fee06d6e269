/*
 * Shows a full-screen, title-less splash layout and, after a three-second RxJava timer, opens
 * MainActivity when the stored "is_open_main_guide" flag reads true, or GuideActivity otherwise,
 * and then finishes. If the activity is launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes
 * at once and never starts the timer. The timer's subscription is kept in a field so that
 * onDestroy can cancel it if the activity goes away before the delay ends, which stops the
 * callback from opening a screen after the splash is gone.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.welvetec.sxtc.R;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

/**
 * SplashActivity
 * 闪屏页，3秒后进入引导页或主页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Stays null on the brought-to-front path, so onDestroy checks for null before it
     * unsubscribes.
     */
    private Subscription splashSubscription;
    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //应用已在运行时被重新带到前台，直接关闭闪屏
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Observable.timer emits one value after three seconds; that value is passed along but
            // plays no part in choosing the next screen.
            splashSubscription = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            openNextScreen(aLong);
                        }

                        public void openNextScreen(Long aLong) {
                            Intent intent = new Intent();
                            // The guide is shown until this preference reads true; this class only
                            // reads the key and never writes it.
                            if (SharePreferenceUtil.getBoolean(SplashActivity.this, "is_open_main_guide")) {
                                intent.setClass(SplashActivity.this, MainActivity.class);
                            } else {
                                intent.setClass(SplashActivity.this, GuideActivity.class);
                            }
                            startActivity(intent);
                            // Finishing takes the splash off the back stack, so pressing Back on
                            // the next screen does not return here.
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**设置后的效果
         * 1.全屏
         * 2.没有标题
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before content is added, so this has to run before
        // the two-argument onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreate(savedInstanceState, R.layout.activity_splash);
    }

    @Override
    protected void onDestroy() {
        //在有定时器并且定时器没有被取消或者执行时的处理
        if (splashSubscription != null && !splashSubscription.isUnsubscribed()) {
            splashSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
