/*
 * Shows a consumption bill using order data fetched again by order id. bindData takes the order id
 * from the bill response and asks OrderBll for the order detail. In the success callback it fills
 * the amount, shop, payment, order id, time and shop-type views. The second callback has an empty
 * body, so on that path the fields keep their layout values.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.pay.PayInfoUtils;

/**
 * <p/>
 * Description:消费账单详情
 * <p/>
 */
public class ConsumerDetailView extends BaseBillDetailView {

    TextView amountTv;
    TextView shopTv;
    TextView payTypeTv;
    TextView orderIdTv;
    TextView orderTimeTv;
    TextView shopTypeTv;

    OrderBll orderBll;

    public ConsumerDetailView(Context context) {
        super(context, R.layout.view_bill_consumer_detail);
    }

    @Override
    protected void initViews() {
        // Created in initViews, which runs from the base constructor, so the instance exists
        // before bindData can be called.
        orderBll = new OrderBll();

        amountTv = (TextView) findView(R.id.vbcd_consumer_amount_tv);
        shopTv = (TextView) findView(R.id.vbcd_shop_tv);
        payTypeTv = (TextView) findView(R.id.vbcd_pay_type_tv);
        orderIdTv = (TextView) findView(R.id.vbcd_order_id_tv);
        orderTimeTv = (TextView) findView(R.id.vbcd_order_time_tv);

        shopTypeTv = (TextView) findView(R.id.vbdw_shop_type);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody resBody) {
        // No request is made when the response is null or its order id is empty.
        if(resBody == null || !StringUtils.isNotEmpty(resBody.getOrderId()))
            return;
        final String orderId = resBody.getOrderId();
        orderBll.getOrderDetail(orderId, new Action1<OrderDetailResponse>() {
            @Override
            public void call(OrderDetailResponse response) {
                if(response == null){
                    return;
                }
                // The settle price is shown after a leading yuan sign.
                amountTv.setText("￥"+ NumberFormatUtil.formatBigDecimal(response.getSettlePrice()));
                shopTv.setText(response.getShopName());
                orderIdTv.setText(StringUtils.getLastNumStr(response.getOrderId(), 10));
                orderTimeTv.setText(DateUtils.format(response.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));
                payTypeTv.setText(PayInfoUtils.joinPayTypeNames(response.getPayList()));
                RecommendTypeEnum typeEnum = RecommendTypeEnum.valueOf(response.getRecommendType());
                // Any recommend type other than NORMAL is shown with GOOD's description, so the
                // view shows only one of two labels.
                shopTypeTv.setText(typeEnum == RecommendTypeEnum.NORMAL ? typeEnum.getDesc() : RecommendTypeEnum.GOOD.getDesc());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
            }
        });
    }

}
