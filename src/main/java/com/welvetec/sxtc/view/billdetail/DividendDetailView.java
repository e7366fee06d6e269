/*
 * Fills a dividend bill's amount, bill tag, balance after the bill and creation time directly from
 * the bill response, with no further request.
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
 * Description:分红账单详情
 * <p/>
 */
public class DividendDetailView extends BaseBillDetailView {

    TextView amountTv;
    TextView moneyTv;
    TextView accountTv;
    TextView timeTv;

    public DividendDetailView(Context context) {
        super(context, R.layout.view_bill_dividend_detail);
    }

    @Override
    protected void initViews() {
        amountTv = (TextView) findView(R.id.vbdd_consumer_amount_tv);
        moneyTv = (TextView) findView(R.id.vbdd_monty_tv);
        accountTv = (TextView) findView(R.id.vbdd_account_tv);
        timeTv = (TextView) findView(R.id.vbdd_time_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody resBody) {
        // A null response leaves every view as laid out.
        if(resBody == null)
            return;
        // The amount and the balance both get a leading yuan sign but go through different
        // formatters, formatBigDecimal and formatBigDecimalFour.
        amountTv.setText("￥" + NumberFormatUtil.formatBigDecimal(resBody.getMoney()));
        // The bill tag is shown unchanged in the money view.
        moneyTv.setText(resBody.getBillTag());
        accountTv.setText("￥" + NumberFormatUtil.formatBigDecimalFour(resBody.getAccountAfterAmount()));
        timeTv.setText(DateUtils.format(resBody.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

}
