/*
 * Shows a flat order list in which the first order of each month carries a header with the month
 * and that month's total spending. Totals come from monthMoneyList, matched by month in
 * getMonthMoneyText and styled by buildConsumeSpan. Each row also shows the shop logo, a badge for
 * recommended shops, a shortened shop name, the settle price, and the time with the title. Headers
 * rely on orders being sorted so that one month's orders are adjacent, and taps pass the order to
 * an optional OrderItemClickListener.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.OrderMonthOrderMoney;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级适配器
 */
public class OrderListDetailAdapter extends LoadMoreCommonRecycleAdapter {

    private Context context;
    /**
     * Package-visible; the empty lists are replaced by whatever the constructor receives.
     */
    List<OrderDetailResponse> orders = new ArrayList<>();
    List<OrderMonthOrderMoney> monthMoneyList = new ArrayList<>();
    private int itemLayoutRes;
    private OrderItemClickListener itemClickListener;
    public OrderListDetailAdapter(Context context, List<OrderDetailResponse> orders, List<OrderMonthOrderMoney> monthMoneyList,
                                  int itemLayoutRes) {
        this.context = context;
        this.orders = orders;
        this.itemLayoutRes = itemLayoutRes;
        this.monthMoneyList = monthMoneyList;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getDataItemCount() {
        // A null order list counts as zero rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), itemLayoutRes, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderDetailResponse order = orders.get(position);
        RecyclerViewHolder h = (RecyclerViewHolder) holder;
        // Neighbours in the same month share one header: for months A, A, B the header shows at
        // rows 0 and 2. The else branch makes it visible again because recycled rows may have it
        // hidden.
        if (position != 0 && order.getOrderMonth().equals(orders.get(position - 1).getOrderMonth())) {
            h.setVisibility(R.id.order_month_msg, View.GONE);
        } else {
            h.setVisibility(R.id.order_month_msg, View.VISIBLE);

            TextView monthTv = (TextView) h.getView(R.id.order_month);
            TextView monthMoneyTv = (TextView) h.getView(R.id.order_month_money);
            monthTv.setText(order.getOrderMonth());
            monthMoneyTv.setText(buildConsumeSpan(order));
        }

        ImageView shopLogoIv = (ImageView) h.getView(R.id.order_shop_flag);
        // Self-operated mall orders use the bundled rounded icon; other shops load their logo id
        // as a circular image, with the shop icon as fallback.
        if (order.isSelfMall()) {
            ImageLoader.loadResourceImageRounded(context, R.mipmap.icon_self_mall_01, shopLogoIv);
        } else {
            ImageLoader.loadCircleImageSimple(context, shopLogoIv,
                    String.valueOf(order.getShopLogoId()), R.mipmap.shop_icon);
        }

        // The badge shows only for a recommend type that is non-null and different from NORMAL.
        if (order.getRecommendType() != null && order.getRecommendType().intValue() != RecommendTypeEnum.NORMAL.getValue()) {
            h.getView(R.id.order_shop_type).setVisibility(View.VISIBLE);
        } else {
            h.getView(R.id.order_shop_type).setVisibility(View.GONE);
        }

        // The shop name is shortened through StringUtils.getFirstNumStr with a limit of 8.
        h.setText(R.id.order_shop_name, StringUtils.getFirstNumStr(order.getShopName(), 8));
        h.setText(R.id.order_money, "¥" + NumberFormatUtil.formatBigDecimal(order.getSettlePrice()));
        h.setText(R.id.order_desc, order.getFormOrderTime() + " " + order.getOrderTitle());

        h.getView(R.id.order_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onOrderClick(order);
                }
            }
        });
    }


    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    public void setOrderItemOnClickListener(OrderItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OrderItemClickListener {
        void onOrderClick(OrderDetailResponse order);
    }

    public SpannableString buildConsumeSpan(OrderDetailResponse order) {
        // The month is requested in yyyy-MM form for comparison with statMonth, which must use the
        // same form to match.
        String orderMonth = order.getOrderMonth("yyyy-MM");
        String text = "消费：¥" + getMonthMoneyText(orderMonth);
        SpannableString ss = new SpannableString(text);
        // The first three characters, the label with its colon, get the small grey style; from
        // index 3 on, the currency sign and amount get the large primary-colour style.
        ss.setSpan(new TextAppearanceSpan(context, R.style.size_26_color_666), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.size_36_colorPrimary), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public String getMonthMoneyText(String month) {
        // Linear scan in which the first entry whose statMonth equals the month wins; a month with
        // no entry shows 0.00.
        String monthMoneyText = "0.00";
        for (OrderMonthOrderMoney omom : monthMoneyList) {
            if (omom.getStatMonth().equals(month)) {
                monthMoneyText = NumberFormatUtil.formatBigDecimal(omom.getOrderMoneyTotal());
                break;
            }
        }
        return monthMoneyText;
    }
}
