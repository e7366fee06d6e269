/*
 * Fills each income record row and forwards row taps to an optional listener. convert formats the
 * time, the platform ratio as a percentage and a shortened shop name. It picks the icon and
 * description template by referral type and shows the referral amount formatted to four places.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.view.View;

import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.user.MyReferResBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;
import java.util.List;

public class IncomeDetailAdapter extends CommonRecyclerViewAdapter<MyReferResBody> {
    private OnConsumeClickListener listener;

    @Override
    public void convert(RecyclerViewHolder holder, final MyReferResBody item, int position) {
        holder.setText(R.id.income_week, DateUtils.getWeek(item.getCreateTime()));
        holder.setText(R.id.income_hour, DateUtils.getHouse(item.getCreateTime()));
        BigDecimal percentage = item.getPlatformProfitRtio();
        // Shown as "0" when the record has no platform ratio.
        String consumePer = "0";
        if (percentage != null) {
            // The ratio is stored as a fraction and multiplied by 100 before formatting. For
            // example, 0.05 becomes 5.00 and is shown with a trailing percent sign.
            consumePer = NumberFormatUtil.formatBigDecimal(percentage.multiply(new BigDecimal("100")), NumberFormatUtil.doubleDealZeroFormat) + "%";
        }
        String shopName = item.getShopName();
        // Names of six characters or fewer are shown whole. Longer names are cut to a head, "...",
        // and a tail by the StringUtils helpers.
        if (!StringUtils.isEmpty(shopName) && shopName.length() > 6) {
            shopName = StringUtils.getFirstNumStr(shopName, 2) + "..." + StringUtils.getLastNumStr(shopName, 1);
        }
        // Member referrals get the member icon and template. Every other type falls through to the
        // shop icon and template.
        if (ReferTypeEnum.RECOMM_MEMBER.getValuse() == item.getReferType()) {
            holder.setImageResource(R.id.income_im, R.mipmap.incomm_member);
            holder.setText(R.id.income_desc_tv, String.format(UIUtils.getString(R.string.income_member_consume_desc), shopName, NumberFormatUtil.formatBigDecimal(item.getOrderMoney()), "" + consumePer));
        } else {
            String orderDesc = String.format(UIUtils.getString(R.string.income_shop_consume_desc), shopName, NumberFormatUtil.formatBigDecimal(item.getOrderMoney()), "" + consumePer);
            holder.setImageResource(R.id.income_im, R.mipmap.incomm_shop);
            holder.setText(R.id.income_desc_tv, orderDesc);
        }
        holder.setText(R.id.income_money_tv, NumberFormatUtil.formatBigDecimalFour(item.getReferMoney()));
        View bgView = holder.getView(R.id.roog_view_rl);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time and receives the record's order id, referral
                // money and referral type.
                if (listener != null) {
                    listener.onConsumeClick(item.getOrderId(), item.getReferMoney(), item.getReferType());
                }
            }
        });
    }

    public IncomeDetailAdapter(Context context, List<MyReferResBody> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    public static interface OnConsumeClickListener {
        public void onConsumeClick(String orderId, BigDecimal referMoney, Integer referType);
    }

    public void setOnConsumeClickListener(OnConsumeClickListener listener) {
        this.listener = listener;
    }
}
