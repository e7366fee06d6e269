package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android), Alipay's sign-in.
 * The real authV2() asks the Alipay app or its web page for the user's consent and blocks until
 * the user answers; neither is here, so this one answers at once that nothing was authorised
 * (status 4000, no auth code).
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("memo", "Alipay is not available here");
        answer.put("result", "");
        return answer;
    }
}
