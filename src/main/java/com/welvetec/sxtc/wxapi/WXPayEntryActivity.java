/*
 * Handles payment results from the SDK through an API instance it creates itself in onCreate, then
 * feeds the launching intent to it. A pay response becomes an EventBus event. Success posts a
 * PayEvent or a ChargeEvent, depending on a stored pay type. A cancel or any other error posts an
 * ErrorPayEvent with CANCEL or FAIL. The activity finishes after each posted event.
 */
package com.welvetec.sxtc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenrozo.bean.enumeration.PayResultEnum;
import com.fenrozo.bean.event.ChargeEvent;
import com.fenrozo.bean.event.ErrorPayEvent;
import com.fenrozo.bean.event.PayEvent;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvetec.sxtc.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调界面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        LogUtil.e("MicroMsg.SDKSample.WXPayEntryActivity", "------------onCreate");

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent dispatches the delivered result to onReq or onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req)
    {
    }

    @Override
    public void onResp(BaseResp resp)
    {
        LogUtil.e("MicroMsg.SDKSample.WXPayEntryActivity", "--------------onResp微信支付返回：" + JsonUtils.toJsonStr(resp));

        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == 5) // COMMAND_PAY_BY_WX
        {
            if (resp.errCode == 0)
            {
                // The stored type decides which event goes out. If it matches neither value, no
                // event is posted and the activity stays open.
                String payType = UserMsgManager.getSingleton().getWebchartPayType("webchart_pay_type_key");// 读取微信支付或者微信充值
                if ("webchart_pay".equals(payType))
                {// 是微信支付直接通知订单进入下一个界面
                    PayEvent paySuccess = new PayEvent(0);
                    EventBus.getDefault().post(paySuccess);
                    finish();
                }
                else if ("webchart_recharge".equals(payType))
                {// 是充值则通知账户余额刷新
                    ChargeEvent chargeEvent = new ChargeEvent(true);
                    EventBus.getDefault().post(chargeEvent);
                    finish();
                }
            }
            else if (resp.errCode != -2)
            { // 错误码 可能的返回错误 -1 及其他错误
                EventBus.getDefault().post(new ErrorPayEvent(PayResultEnum.FAIL));
                finish();
            }
            else if (resp.errCode == -2)
            { // 错误码 用户取消
                EventBus.getDefault().post(new ErrorPayEvent(PayResultEnum.CANCEL));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
