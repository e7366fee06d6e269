/*
 * Achievement status of one department member: the nickname, whether the target is met and how far
 * short the member is.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 部门业绩
 */
public class MyDepartAchievementResBody implements Serializable {

    private String nickName;
    //距达标的差额
    private BigDecimal achievementDifference;
    //是否达标
    private boolean standard;

    public String getNickName() {
        return nickName;
    }

    public BigDecimal getAchievementDifference() {
        return achievementDifference;
    }

    public boolean isStandard() {
        return standard;
    }
}
