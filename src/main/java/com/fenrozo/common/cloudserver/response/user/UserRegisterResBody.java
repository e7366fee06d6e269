/*
 * Result of registration: the new user's id and token.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

/**
 * 注册返回
 */
public class UserRegisterResBody implements Serializable {

    private Long userId;
    private String token;

    public Long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
