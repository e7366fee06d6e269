/*
 * Fills ListView rows for payment account entries through CommonAdapter's convert. Each row shows
 * the title, the amount formatted by NumberFormatUtil and prefixed with ￥, and the description.
 * The entry's resource id picks the row background, and it also decides whether padl_not_use_iv is
 * shown.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.bean.busiss.PayAccountDetailData;
import com.fenrozo.common.adapter.listview.CommonAdapter;
import com.fenrozo.common.adapter.listview.ViewHolder;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 *
 * @Description:    支付账户明细适配器
 */
public class PayAccountDetailAdapter extends CommonAdapter<PayAccountDetailData> {

    public PayAccountDetailAdapter(Context context, List<PayAccountDetailData> list) {
        super(context, list, R.layout.pay_account_detail_layout);
    }

    @Override
    public void convert(ViewHolder holder, PayAccountDetailData data, int position) {

        TextView titleTextView = (TextView) holder.getView(R.id.padl_title_tv);
        TextView amountTextView = (TextView) holder.getView(R.id.padl_amount_tv);
        TextView descTextView = (TextView) holder.getView(R.id.padl_desc_tv);
        RelativeLayout rootRelativeLayout = (RelativeLayout) holder.getView(R.id.padl_rl);
        ImageView notUseImageView = (ImageView) holder.getView(R.id.padl_not_use_iv);

        titleTextView.setText(data.getTitle());
        // The amount goes through NumberFormatUtil.formatBigDecimal, and ￥ is added in front of
        // the result.
        amountTextView.setText("￥" + NumberFormatUtil.formatBigDecimal(data.getAmount()));
        descTextView.setText(data.getDesc());

        // A resource id of 0 shows the image and the fixed pay_account_enable_bg background. Any
        // other id is used as the background and hides the image. Both branches set visibility, so
        // recycled rows are reset.
        if (data.getResourceId() == 0) {
            notUseImageView.setVisibility(View.VISIBLE);
            rootRelativeLayout.setBackgroundResource(R.mipmap.pay_account_enable_bg);
        } else {
            rootRelativeLayout.setBackgroundResource(data.getResourceId());
            notUseImageView.setVisibility(View.GONE);
        }
    }

}
