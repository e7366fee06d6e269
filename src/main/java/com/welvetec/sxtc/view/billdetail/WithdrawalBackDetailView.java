/*
 * Shows a returned withdrawal: initViews looks up four text views, and bindData fills them
 * directly from the bill without a further request.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.welvetec.sxtc.R;

/**
 * @Description （提现返回）详情
 */
public class WithdrawalBackDetailView extends BaseBillDetailView {
    public WithdrawalBackDetailView(Context context) {
        super(context, R.layout.view_bill_withdrawal_back_detail);
    }

    TextView backAmountTv;
    TextView accountTv;
    TextView remarkTv;
    TextView backTimeTv;

    @Override
    protected void initViews() {
        backAmountTv = (TextView) findView(R.id.vbdw_back_amount_tv);
        accountTv = (TextView) findView(R.id.vbdw_account_tv);
        remarkTv = (TextView) findView(R.id.vbdw_remark_tv);
        backTimeTv = (TextView) findView(R.id.vbdw_back_time_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody body) {
        // A null bill leaves the views unchanged. The returned amount and the balance afterwards
        // both use formatBigDecimal with a ￥ prefix, the remark is the bill description as sent,
        // and the time is shown with seconds.
        if (body != null) {
            backAmountTv.setText("￥" +NumberFormatUtil.formatBigDecimal( body.getMoney()));
            accountTv.setText("￥" +NumberFormatUtil.formatBigDecimal( body.getAccountAfterAmount()));
            remarkTv.setText(body.getBillDesc());
            backTimeTv.setText(DateUtils.format(body.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
