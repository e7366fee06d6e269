package com.fenrozo.common.cloudserver.response.withdraw;

import java.io.Serializable;

/**
 * 提现记录
 */
public class GetWithdrawListRespBody implements Serializable {

}
