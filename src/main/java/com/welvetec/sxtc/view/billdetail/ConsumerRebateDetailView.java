/*
 * Shows a bill that is either a consumption rebate or a red-packet credit, using one layout for
 * both. bindData parses the bill type and lets updateByBillType set the titles, hiding the
 * consumption-amount and shop rows for non-rebates. It then fills the amount, consumption amount,
 * balance, shop and time.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;

/**
 * <p/>
 * Description:消费返利/红包账单详情
 * <p/>
 */
public class ConsumerRebateDetailView extends BaseBillDetailView {

    TextView backAmountTv;
    TextView consumerAmountTv;
    TextView accountTv;
    TextView shopTv;
    TextView backTimeTv;

    TextView moneyTitleTv;
    TextView timeTitleTv;
    TextView consumerAmountTitleTv;
    TextView shopTitleTv;

    public ConsumerRebateDetailView(Context context) {
        super(context, R.layout.view_bill_consumer_rebate_detail);
    }

    @Override
    protected void initViews() {
        backAmountTv = (TextView) findView(R.id.vbcrd_back_amount_tv);
        consumerAmountTv = (TextView) findView(R.id.vbcrd_consumer_amount_tv);
        accountTv = (TextView) findView(R.id.vbcrd_account_tv);
        shopTv = (TextView) findView(R.id.vbcrd_shop_tv);
        backTimeTv = (TextView) findView(R.id.vbcrd_back_time_tv);

        moneyTitleTv = (TextView) findView(R.id.vbdw_money_title_tv);
        timeTitleTv = (TextView) findView(R.id.vbdw_time_title_tv);

        consumerAmountTitleTv = (TextView) findView(R.id.vbcrd_consumer_amount_title_tv);
        shopTitleTv = (TextView) findView(R.id.vbcrd_shop_title_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody resBody) {
        if(resBody == null)
            return;

        UserBillTypeEnum userBillTypeEnum = UserBillTypeEnum.valueOf(resBody.getUserBillType());
        // Labels and visibility are settled before the values are filled, so both bill types share
        // the field-setting lines below.
        updateByBillType(userBillTypeEnum);

        backAmountTv.setText(NumberFormatUtil.formatBigDecimalFourToMoney(resBody.getMoney()));
        // For this view the bill tag carries the consumption amount as a numeric string and is
        // parsed into a BigDecimal. A null or non-numeric tag makes the BigDecimal constructor
        // throw.
        consumerAmountTv.setText(NumberFormatUtil.formatBigDecimalFourToMoney(new BigDecimal(resBody.getBillTag())));
        accountTv.setText(NumberFormatUtil.formatBigDecimalFourToMoney(resBody.getAccountAfterAmount()));
        shopTv.setText(resBody.getShopName());
        backTimeTv.setText(DateUtils.format(resBody.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
    }

    private void updateByBillType(UserBillTypeEnum userBillTypeEnum) {
        // Every type other than CONSUMER_REBATE is treated as a red packet: the titles switch to
        // the red-packet wording, and the four consumption-amount and shop views are hidden.
        final boolean isRebate = userBillTypeEnum == UserBillTypeEnum.CONSUMER_REBATE;
        moneyTitleTv.setText(isRebate ? "返利金额" : "红包金额");
        timeTitleTv.setText(isRebate ? "返利时间" : "领取时间");
        consumerAmountTv.setVisibility(isRebate ? View.VISIBLE : View.GONE);
        shopTv.setVisibility(isRebate ? View.VISIBLE : View.GONE);
        consumerAmountTitleTv.setVisibility(isRebate ? View.VISIBLE : View.GONE);
        shopTitleTv.setVisibility(isRebate ? View.VISIBLE : View.GONE);
    }

}
