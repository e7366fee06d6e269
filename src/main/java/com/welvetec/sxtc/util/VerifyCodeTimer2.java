/*
 * Runs a 60-second countdown on a TextView. The view is disabled while it shows the seconds left,
 * then re-enabled with a retry text when the count ends or errors. Ticks come from an RxJava
 * interval and are delivered on the main thread; seconds is the counter the callbacks share.
 */
package com.welvetec.sxtc.util;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class VerifyCodeTimer2 {
    private int seconds = 60;
    private Subscription subscription;
    private TextView textView;

    public VerifyCodeTimer2(TextView timerTextView) {
        this.textView = timerTextView;
    }

    public void start() {
        seconds = 60;
        // doOnSubscribe comes before observeOn, so it runs on the thread that calls start, which
        // must be the UI thread. It shows '60s' at once; each of the 60 ticks then lowers the
        // count, reaching '0s' just before onCompleted.
        subscription = Observable.interval(1L, TimeUnit.SECONDS).take(60).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                textView.setText(seconds + "s");
                textView.setEnabled(false);
                textView.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onCompleted() {
                resetButton();
            }

            @Override
            public void onError(Throwable error) {
                resetButton();
            }

            @Override
            public void onNext(Object o) {
                countDown(((Long) o));
            }

            void countDown(Long time) {
                seconds--;
                textView.setText(seconds + "s");
            }
        });
    }

    private void resetButton() {
        textView.setText("重新获取验证码");
        textView.setEnabled(true);
        if (normalColor != null) {
            textView.setTextColor(normalColor);
        } else {
            textView.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        }

    }

    ColorStateList normalColor;

    public void setNormalColor(ColorStateList color) {
        this.normalColor = color;
    }

    /**
     * Unsubscribing does not call onCompleted, so after cancel the view stays disabled with its
     * last count. subscription holds only the run from the latest start.
     */
    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
