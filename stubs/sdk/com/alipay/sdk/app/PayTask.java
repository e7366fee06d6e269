package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The real pay() hands
 * the order to the Alipay app or its web checkout over the network and blocks until the payer is
 * done; neither is here, so this one answers at once that the order was not paid (status 4000,
 * which the app's AliPayResult reads as a failed payment).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={Alipay is not available here};result={}";
    }
}
