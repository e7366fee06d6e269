/*
 * Fills a recharge bill's amount, payment method, balance after the recharge and time directly
 * from the bill response.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.welvetec.sxtc.R;

/**
 * <p/>
 * Description:充值账单详情
 * <p/>
 */
public class RechargeDetailView extends BaseBillDetailView {

    TextView amountTv;//充值金额
    TextView accountTv;//充值后账户余额
    TextView payTypeTv;//支付方式
    TextView timeTv;//充值时间
    public RechargeDetailView(Context context) {
        super(context, R.layout.view_bill_recharge_detail);
    }

    @Override
    protected void initViews() {
        amountTv = (TextView) findView(R.id.vbrd_recharge_amount_tv);
        accountTv = (TextView) findView(R.id.vbrd_recharge_account_tv);
        payTypeTv = (TextView) findView(R.id.vbrd_recharge_pay_type_tv);
        timeTv = (TextView) findView(R.id.vbrd_recharge_time_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody resBody) {
        // A null response leaves every view as laid out.
        if(resBody == null)
            return;
        // The amount and the balance both get a leading yuan sign but use different formatters.
        amountTv.setText("￥" + NumberFormatUtil.formatBigDecimal(resBody.getMoney()));
        // The payment method label comes from the bill tag, the same field the dividend view shows
        // as its money text and the rebate view parses as an amount.
        payTypeTv.setText(resBody.getBillTag());
        accountTv.setText("￥" + NumberFormatUtil.formatBigDecimalFour(resBody.getAccountAfterAmount()));
        timeTv.setText(DateUtils.format(resBody.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

}
