/*
 * Shows a red-packet credit: initViews looks up three text views, and bindData fills them from the
 * bill itself without a further request.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.welvetec.sxtc.R;

/**
 * @Description （红包入账）详情
 */
public class RedpacketDetailView extends BaseBillDetailView {
    public RedpacketDetailView(Context context) {
        super(context, R.layout.view_bill_redpacket_detail);
    }

    TextView redpacketAmountTv;
    TextView accountTv;
    TextView timeTv;

    @Override
    protected void initViews() {
        redpacketAmountTv = (TextView) findView(R.id.vbrd_redpacket_amount_tv);
        accountTv = (TextView) findView(R.id.vbrd_account_tv);
        timeTv = (TextView) findView(R.id.vbrd_time_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody body) {
        // A null bill leaves the views unchanged. The received amount uses formatBigDecimal and
        // the balance after the credit uses formatBigDecimalFour, both with a ￥ prefix; the time
        // keeps seconds.
        if (body != null) {
            redpacketAmountTv.setText("￥" + NumberFormatUtil.formatBigDecimal(body.getMoney()));
            accountTv.setText("￥" + NumberFormatUtil.formatBigDecimalFour(body.getAccountAfterAmount()));
            timeTv.setText(DateUtils.format(body.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
