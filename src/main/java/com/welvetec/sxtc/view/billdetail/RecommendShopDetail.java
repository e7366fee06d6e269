/*
 * Shows statistics for a recommended shop in a bill detail. initViews looks up the nine text views
 * of the shop layout. bindData takes the shop id from the bill tag and asks ShopBll for that
 * shop's income statistics. When the callback gets a non-null result, fillShopStat writes the
 * name, type, rebate rate, audit date, order totals, address and phone into those views.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bll.ShopBll;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.ShopIncomeStat;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;

/**
 * @Description 推荐商家详情
 */
public class RecommendShopDetail extends BaseBillDetailView {
    public RecommendShopDetail(Context context) {
        super(context, R.layout.view_recommend_shop_detaill);
    }

    private TextView shopNameTv;
    private TextView shopTypeTv;
    private TextView rebateTv;
    private TextView registTimeTv;
    private TextView dayCashierTv;
    private TextView monthCashierTv;
    private TextView totalCashierTv;
    private TextView addressTv;
    private TextView phoneTv;

    @Override
    protected void initViews() {
        shopNameTv = (TextView) findView(R.id.vrsd_shop_name_tv);
        shopTypeTv = (TextView) findView(R.id.vrsd_shop_type);
        rebateTv = (TextView) findView(R.id.vrsd_rebate_tv);
        registTimeTv = (TextView) findView(R.id.vrsd_regist_time_tv);
        dayCashierTv = (TextView) findView(R.id.vrsd_day_cashier_tv);
        monthCashierTv = (TextView) findView(R.id.vrsd_month_cashier_tv);
        totalCashierTv = (TextView) findView(R.id.vrsd_total_cashier_tv);
        addressTv = (TextView) findView(R.id.vrsd_address_tv);
        phoneTv = (TextView) findView(R.id.vrsd_phone_tv);
    }

    @Override
    public void bindData(GetUserBillDetailRespBody adapter) {
        // Nothing is requested when the bill or its tag is empty, so the views stay as laid out.
        if(adapter!=null) {
            if (!StringUtils.isEmpty(adapter.getBillTag())) {
                // The tag is read as a numeric shop id and parsed with Long.valueOf before the
                // request is made.
                String shopId = adapter.getBillTag();
                ShopBll shopBll = new ShopBll();
                shopBll.getShopIncomeStat(Long.valueOf(shopId), new Action1() {
                    @Override
                    public void call(Object o) {
                        // The callback hands over an untyped Object, which is cast to
                        // ShopIncomeStat; a null result is ignored.
                        handleStat((ShopIncomeStat)o);
                    }
                    public void handleStat(ShopIncomeStat stat) {
                        if(stat!=null){
                            fillShopStat(stat);
                        }
                    }
                });
            }
        }
    }
    private void fillShopStat(ShopIncomeStat stat) {
        setTextOrEmpty(shopNameTv,stat.getShopName());
        setTextOrEmpty(shopTypeTv, RecommendTypeEnum.valueOf(stat.getRecommendType()).getDesc() );
        String rebate;
        BigDecimal percentage = stat.getPercentage();
        if(percentage!=null) {
            // The rate arrives as a fraction and is scaled to a percentage, so 0.05 becomes 5.00
            // before formatting and the % suffix; a missing rate shows 0%.
            percentage = percentage.multiply(new BigDecimal("100"));
            rebate = NumberFormatUtil.formatBigDecimal(percentage, NumberFormatUtil.doubleDealZeroFormat) + "%";
        }else {
            rebate = "0%";
        }
        setTextOrEmpty(rebateTv,rebate);
        // Only the date part of the audit time is shown as the registration time, and the three
        // order totals below use the money formatter.
        setTextOrEmpty(registTimeTv, DateUtils.format(stat.getAuditTime(), "yyyy-MM-dd"));
        setTextOrEmpty(dayCashierTv,NumberFormatUtil.formatBigDecimalToMoney(stat.getTodayOrderMoney()));
        setTextOrEmpty(monthCashierTv,NumberFormatUtil.formatBigDecimalToMoney(stat.getMonthOrderMoney()));
        setTextOrEmpty(totalCashierTv,NumberFormatUtil.formatBigDecimalToMoney(stat.getOrderMoneyTotal()));
        setTextOrEmpty(addressTv,stat.getAddress());
        setTextOrEmpty(phoneTv,stat.getTelephone());
    }
}
