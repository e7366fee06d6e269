/*
 * Shows a maker's recommendation income in two stages. bindData first fills the description and
 * amount from the bill response. It then requests the referral detail for the bill's order id
 * through UserBll. When the callback delivers a non-null body, bindReferDetail fills the shop,
 * shop type, rebate rate, member, spend, payment type, order id and time.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.PayType;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;
import java.util.Locale;

public class MakerIncomeDetail extends BaseBillDetailView {

    private TextView recommendDescTv; // 创客推荐金额描述（xx）
    private TextView recommendAmountTv; // 创客推荐金额

    private TextView shopNameTv; // 消费商家
    private TextView shopTypeTv; // 消费商家类型
    private TextView rebateTv; // 推荐者返利比例
    private TextView consumeMemberTv; // 消费会员
    private TextView consumeAmountTv; // 消费金额
    private TextView payTypeTv; // 支付方式
    private TextView orderIdTv; //订单编号

    private TextView orderTimeTv; // 订单时间


    public MakerIncomeDetail(Context context) {
        super(context, R.layout.view_income_detaill);
    }

    @Override
    protected void initViews() {
        recommendDescTv = (TextView) findView(R.id.vid_recommend_amount_desc_tv);
        recommendAmountTv = (TextView) findView(R.id.vid_recommend_amount_tv);
        shopNameTv = (TextView) findView(R.id.vid_shop_name_tv);
        shopTypeTv = (TextView) findView(R.id.vid_shop_type);
        rebateTv = (TextView) findView(R.id.vid_rebate_tv);
        consumeMemberTv = (TextView) findView(R.id.vid_consume_member_tv);
        consumeAmountTv = (TextView) findView(R.id.vid_consume_amount_tv);
        payTypeTv = (TextView) findView(R.id.vid_pay_type_tv);
        orderIdTv = (TextView) findView(R.id.vid_order_di_tv);
        orderTimeTv = (TextView) findView(R.id.vid_order_time_tv);

    }

    @Override
    public void bindData(GetUserBillDetailRespBody resBody) {
        // Without an order id neither stage runs, so even the recommendation amount stays empty.
        if(resBody == null || StringUtils.isEmpty(resBody.getOrderId()))
            return;
        final String billTag = resBody.getBillTag();
        BigDecimal money = resBody.getMoney();
        // The bill tag is inserted into the string resource's format. setTextOrEmpty turns an
        // empty result into empty text.
        setTextOrEmpty(recommendDescTv,String.format(Locale.CANADA,UIUtils.getString(R.string.vid_recommend_amount_desc),billTag));
        setTextOrEmpty(recommendAmountTv,NumberFormatUtil.formatBigDecimalToMoney(money, 4, NumberFormatUtil.doubleFourFormat));

        // The referral fields are filled only inside this callback, after the first two views have
        // already been set.
        new UserBll().getMyReferMoneyDetail(resBody.getOrderId(), new Action1<MyReferMoneyDetailResBody>() {
            @Override
            public void call(MyReferMoneyDetailResBody referMoneyDetailResBody) {
                if(referMoneyDetailResBody != null){
                    bindReferDetail(referMoneyDetailResBody);
                }
            }
        });

    }

    /**
     * Called only with a non-null body. Each value goes through setTextOrEmpty, so empty strings
     * become blank text.
     */
    private void bindReferDetail(MyReferMoneyDetailResBody resBody){
        setTextOrEmpty(shopNameTv,resBody.getShopName());

        // The shop's own recommend type description is shown, whereas the consumption view folds
        // every non-NORMAL type into GOOD.
        RecommendTypeEnum recommendTypeEnum = RecommendTypeEnum.valueOf(resBody.getShopRecommendType());
        setTextOrEmpty(shopTypeTv,recommendTypeEnum.getDesc());

        // The platform share rate is a fraction scaled to a percentage: 0.15 times 100 gives
        // 15.00, which is formatted and then given a trailing %.
        String rebateStr = NumberFormatUtil.formatBigDecimal(resBody.getPlatformShareRate().multiply(new BigDecimal("100")),
                NumberFormatUtil.doubleDealZeroFormat) +"%";
        setTextOrEmpty(rebateTv,rebateStr);

        setTextOrEmpty(consumeMemberTv, StringUtils.dealMobile(resBody.getUserMobile()));

        setTextOrEmpty(consumeAmountTv,NumberFormatUtil.formatBigDecimalToMoney(resBody.getSettlePrice()));

        PayType payType = PayType.valueOf(resBody.getPayType());
        // When PayType.valueOf yields null, "--" is shown in place of a name.
        setTextOrEmpty(payTypeTv, payType == null ? "--" : payType.getName());

        setTextOrEmpty(orderIdTv,StringUtils.getLastNumStr(resBody.getOrderId(),10));

        setTextOrEmpty(orderTimeTv,DateUtils.format(resBody.getOrderTime(),"yyyy-MM-dd HH:mm:ss"));

    }




}
