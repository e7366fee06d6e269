/*
 * Summarises an order's payment records for display as a joined list of payment names and a paid
 * total. Both methods skip records whose pay status equals the NO value, and both treat a null or
 * empty list as nothing paid.
 */
package com.welvetec.sxtc.util.pay;

import com.fenrozo.bean.enumeration.PayStatusEnum;
import com.fenrozo.common.PayType;
import com.fenrozo.common.cloudserver.response.order.OrderPayDto;
import com.fenrozo.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class PayInfoUtils {

    /**
     * 拼接支付方式名称
     */
    public static String joinPayTypeNames(List<OrderPayDto> orderPayList){
        StringBuilder payTypesSb = new StringBuilder();
        if(orderPayList != null && orderPayList.size() > 0){
            // All balance-type payments appear as one SXT_PAY_TIP name, placed where the first
            // balance record occurs; for example, balance, other, balance gives tip、other.
            boolean countBalancePay = true;
            for (OrderPayDto orderPayDto : orderPayList) {
                if(PayStatusEnum.NO.getValuse() == orderPayDto.getPayStatus()){
                    continue;
                }
                PayType payType = PayType.valueOf(orderPayDto.getPayType());
                if(payType == null || StringUtils.isEmpty(payType.getName())){
                    continue;
                }
                if(countBalancePay && PayType.isBalancePay(payType.getValue())){
                    payTypesSb.append(PayType.SXT_PAY_TIP.getName()).append("、");
                    countBalancePay = false;
                }
                if(!PayType.isBalancePay(payType.getValue())){
                    payTypesSb.append(payType.getName()).append("、");
                }
            }
        }
        String payTypeNames = payTypesSb.toString();
        if(payTypeNames.length() > 0){
            // Drops the trailing '、' that the loop leaves after the last name.
            payTypeNames  = payTypeNames.substring(0, payTypeNames.length() - 1);
        }
        return payTypeNames;
    }


    /**
     * 合计金额
     */
    public static BigDecimal sumPaidAmount(List<OrderPayDto> orderPayList){
        BigDecimal paidAmount = new BigDecimal(0);
        if(orderPayList != null && orderPayList.size() > 0){
            for (OrderPayDto orderPayDto : orderPayList) {
                if(PayStatusEnum.NO.getValuse() == orderPayDto.getPayStatus()){
                    continue;
                }
                // Records with a null amount add nothing; for example, paid records of 10.50 and 5
                // plus one unpaid record give 15.50.
                if(orderPayDto.getPayAmount() != null)
                    paidAmount = paidAmount.add(orderPayDto.getPayAmount());
            }
        }
        return paidAmount;
    }
}
