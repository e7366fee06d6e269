/*
 * User found by mobile number: the user id and the member level.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

/**
 * 按手机号查询的用户
 */
public class GetInfoByMobileResBody implements Serializable {

    private Long userId;
    //MemberLevelEnum
    private Integer memberLevel;

    public Long getUserId() {
        return userId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }
}
