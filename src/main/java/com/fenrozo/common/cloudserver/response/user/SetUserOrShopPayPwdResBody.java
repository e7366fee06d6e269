package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

/**
 * 设置付款密码返回body
 */

public class SetUserOrShopPayPwdResBody implements Serializable {
}
