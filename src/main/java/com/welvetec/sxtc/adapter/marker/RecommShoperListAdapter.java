/*
 * Binds referred-shop records into RecyclerView rows. Each row shows the creation date after a
 * fixed label, the shop name shortened by StringUtils.showMaxLenghtShoEnd with 8, the mobile
 * number, a type badge for GOOD or NORMAL, and a percentage. A row tap reports
 * MAKER_RECOMMEND_SHOP_DETAIL with the shop id as a string to the optional BillSelectListener.
 */
package com.welvetec.sxtc.adapter.marker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.user.GetMyReferListRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.RecommListFragment;

import java.math.BigDecimal;
import java.util.List;

public class RecommShoperListAdapter extends CommonRecyclerViewAdapter<GetMyReferListRespBody> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private RecommListFragment.BillSelectListener clickListener;

    public void setClickListener(RecommListFragment.BillSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public RecommShoperListAdapter(Context context, List<GetMyReferListRespBody> d, int layoutId) {
        super(context, d, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GetMyReferListRespBody item, int position) {
        holder.setText(R.id.recomm_shop_date, "入驻时间："+DateUtils.format(item.getCreateTime(), "yyyy/MM/dd"));
        // nullToDefault wraps the shortening call, so a null result from it is shown as an empty
        // name.
        holder.setText(R.id.recomm_shop_name, StringUtils.nullToDefault(StringUtils.showMaxLenghtShoEnd(item.getShopName(), 8), ""));
        holder.setText(R.id.recomm_shop_phone, StringUtils.dealMobile(StringUtils.nullToDefault(item.getMobile(), "")));
        TextView shop_type = (TextView) holder.getView(R.id.recomm_shop_type);
        // GOOD and NORMAL each set their own text, colour and background; any other type value
        // leaves the badge's text and styling unchanged.
        if (item.getRecommendType().intValue() == RecommendTypeEnum.GOOD.getValue()) {
            shop_type.setText(UIUtils.getString(R.string.good_shop));
            shop_type.setTextColor(UIUtils.getColor(R.color.color_ff4f4f));
            shop_type.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.bg_ff4f4f_circle_60));
        } else if (item.getRecommendType().intValue() == RecommendTypeEnum.NORMAL.getValue()) {
            shop_type.setText(UIUtils.getString(R.string.normal_shop));
            shop_type.setTextColor(UIUtils.getColor(R.color.color_0389ff));
            shop_type.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.bg_0398ff_circle_60));
        }
        // The stored fraction is multiplied by 100 before formatting and a "%" is appended; 0.05
        // becomes 5.00 before NumberFormatUtil formats it. A null percentage shows "0%".
        holder.setText(R.id.recomm_shop_platform,
                item.getPercentage() != null ? NumberFormatUtil.formatBigDecimal(item.getPercentage().multiply(new BigDecimal("100")),
                        NumberFormatUtil.doubleDealZeroFormat) + "%" : "0%");
        // Captures the final item, so the shop id reported on a tap belongs to the record bound to
        // this row.
        holder.getView(R.id.root_view_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBillSelected(UserBillTypeEnum.MAKER_RECOMMEND_SHOP_DETAIL, item.getShopId() + "");
                }
            }
        });
    }
}
