/*
 * Counts down on a button and signals the end through EventBus. Each tick writes the remaining
 * whole seconds into the button through tickFormat. onFinish puts finishText back on the button
 * and posts a CountDownEvent carrying the usage of eventType, so listeners can tell which
 * countdown ended.
 */
package com.welvetec.sxtc.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.fenrozo.bean.enumeration.CountDownEventEnum;
import com.fenrozo.bean.event.CountDownEvent;
import com.fenrozo.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 按钮倒计时，结束后恢复按钮文本并通过EventBus发送CountDownEvent。
 */
public class VerifyCodeTimer extends CountDownTimer {

	private Button button;             //button的控件
	private String tickFormat;	       // 计时过程中的显示格式(按钮的文本)。
	private String finishText;	       // 结束之后button按钮的文本显示。
	private CountDownEventEnum eventType;  //倒计时事件的用途类型

	public VerifyCodeTimer(long millisInFuture, long countDownInterval,
            Button button, String tickFormat,
			String finishText, CountDownEventEnum eventType) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.tickFormat = tickFormat;
		this.finishText = finishText;
		this.eventType = eventType;
	}

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59400 ms left shows 59.
        long remainderSec = millisUntilFinished / 1000;
        LogUtil.e("GetVeriCodeCount-----------------已发送("+remainderSec+"s)");
        // With no button the tick is only logged.
        if (button != null) {
			// 设置格式 CHINA中文
            button.setText(String.format(Locale.CHINA, tickFormat,
                    "" + remainderSec));
        }
    }

    @Override
    public void onFinish() {
		// 倒计时结束，恢复按钮文本
        LogUtil.e("GetVeriCodeCount------------------------------"+"onFinish");
        // The event is posted whether or not a button is present; eventType is dereferenced here,
        // so it must be non-null.
        if (button != null) {
            button.setText(finishText);
        }
        //Event bus：向外发送一个事件
        EventBus.getDefault().post(new CountDownEvent(eventType.getUsage()));
    }
}
