/*
 * Request to change a user's nickname, sex and avatar id. It does not extend BaseReqBody, so no
 * app version or client type is sent. Fields left unset stay null.
 */
package com.fenrozo.common.cloudserver.request.user;

import java.io.Serializable;

/**
 * 修改用户基本信息
 */
public class ModifyUserInfoReqBody implements Serializable {

    private Long userId;
    //昵称
    private String nikeName;
    private Integer sex;
    //头像ID
    private Long userLogoId;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }
}
