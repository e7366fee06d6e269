package com.fenrozo.bll;

import static org.junit.Assert.assertEquals;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.pay.AccountPayRequest;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.PaySupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * 余额支付的规则：付的钱超过可用余额时被拒绝，余额不变
 */
@RunWith(RobolectricTestRunner.class)
public class PayBllTest extends AppTestBase {

    @Test
    public void payingMoreThanTheBalanceIsRefused() {
        // 创客在普通店只能用通用余额 1000
        PaySupport.login("13800000002");
        AccountPayRequest req = new AccountPayRequest();
        req.setOrderId(PaySupport.unpaidOrder(2005, "1000.01"));
        req.setUserId(UserMsgManager.getSingleton().getUserId());
        req.setOrderAmount(new BigDecimal("1000.01"));
        req.setPayPassword(MD5Utils.MD5("123456"));
        Object[] box = new Object[1];
        new PayBll().groupPayForAccount(req, o -> box[0] = "paid", (msg, code) -> box[0] = code + " " + msg);
        assertEquals(ResultCode.AMOUNT_NOT_ENOUGH.getCode() + " 账户余额不足", PaySupport.await(box));
        assertEquals(new BigDecimal("1000.00"), PaySupport.money().getUniversalAmount());
    }
}
