/*
 * One referral event: who referred whom, when, the referral type and the member level. All fields
 * are read-only after parsing.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

/**
 * 推荐动态
 */
public class ReferMessageResBody implements Serializable {

    //推荐人
    private Long userId;
    private String nickName;
    //被推荐人
    private String referName;
    private String referTime;
    //ReferTypeEnum
    private int referType;
    private Integer memberLevel;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReferName() {
        return referName;
    }

    public String getReferTime() {
        return referTime;
    }

    public int getReferType() {
        return referType;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }
}
