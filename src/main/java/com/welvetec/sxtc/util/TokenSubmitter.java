/*
 * Sends a token to the API client as the user id, a 0 and the token joined together, followed by a
 * dot and the hash of that joined string.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.common.crypto.HashUtils;
import com.fenrozo.common.net.ApiClient;

import java.util.HashMap;

/**
 * 特殊的提交token的类
 */
public class TokenSubmitter {

    public static void postToken(String token, String userId) {
        HashMap<String, Object> request = new HashMap<>();
        //格式为中间补0数据的token
        String tmpToken = userId+"0" + token;
        request.put("token", tmpToken + "." + HashUtils.hash(tmpToken));
        ApiClient.getInstance().post(request);
    }
}
