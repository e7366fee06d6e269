/*
 * Binds referred-member records into RecyclerView rows. Each row shows the nickname, the mobile
 * number, the creation date as yyyy/MM/dd after a fixed label, two labelled counts in two text
 * styles, and a level badge. A row tap reports MAKER_RECOMMEND_USER_DETAIL together with the
 * referred user id as a string to the optional BillSelectListener.
 */
package com.welvetec.sxtc.adapter.marker;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.user.GetMyReferListRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.RecommListFragment;

import java.util.List;

public class RecommMemberListAdapter extends CommonRecyclerViewAdapter<GetMyReferListRespBody> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private RecommListFragment.BillSelectListener clickListener;

    public void setClickListener(RecommListFragment.BillSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public RecommMemberListAdapter(Context context, List<GetMyReferListRespBody> d, int layoutId) {
        super(context, d, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GetMyReferListRespBody item, int position) {
        TextView nick = (TextView) holder.getView(R.id.recomm_member_nick);
        TextView joinTime = (TextView) holder.getView(R.id.recomm_list_date);
        TextView memberType = (TextView) holder.getView(R.id.recomm_im);
        TextView rec_member = (TextView) holder.getView(R.id.recomm_member_number);
        TextView rec_shop = (TextView) holder.getView(R.id.recomm_shop_number);
        nick.setText(item.getNickName());
        // A null mobile becomes "" before StringUtils.dealMobile is applied.
        holder.setText(R.id.recomm_member_phone, StringUtils.dealMobile(StringUtils.nullToDefault(item.getMobile(), "")));
        joinTime.setText(String.format("注册时间：%s", DateUtils.format(item.getCreateTime(), "yyyy/MM/dd")));
        // The count is turned into text and appended after a fixed label, which buildLabeledText
        // styles separately from the number.
        rec_member.setText(buildLabeledText("推荐会员：", String.valueOf(item.getReferUserNum())));
        rec_shop.setText(buildLabeledText("推荐商家：", String.valueOf(item.getReferShopNum())));
        // VIP2 is checked before VIP1, each with its own text, colour and background. Other levels
        // set the badge to GONE explicitly, so a recycled row does not keep the previous member's
        // badge.
        if (item.getMemberLevel() == MemberLevelEnum.VIP2.getLevelCode()) {
            memberType.setVisibility(View.VISIBLE);
            memberType.setText(UIUtils.getString(R.string.partner));
            memberType.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.bg_ff4f4f_circle_60));
            memberType.setTextColor(UIUtils.getColor(R.color.color_ff4f4f));
        } else if (item.getMemberLevel() == MemberLevelEnum.VIP1.getLevelCode()) {
            memberType.setVisibility(View.VISIBLE);
            memberType.setText(UIUtils.getString(R.string.maker));
            memberType.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            memberType.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.bg_0398ff_circle_60));
        } else {
            memberType.setVisibility(View.GONE);
        }
        // The listener captures this row's final item, so the id it reports matches the bound
        // record even after recycling.
        holder.getView(R.id.root_view_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBillSelected(UserBillTypeEnum.MAKER_RECOMMEND_USER_DETAIL, item.getReferUserId() + "");
                }
            }
        });
    }

    /**
     * Joins label and text into one string, then styles the characters from 0 to label.length() as
     * size_26_color_999 and the rest as size_30_colorPrimary. For a 5-character label and the text
     * "12", the spans are 0 to 5 and 5 to 7. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a
     * span edge does not take that span's style.
     */
    public SpannableString buildLabeledText(String label, String text) {
        StringBuffer sb = new StringBuffer(label);
        sb.append(text);

        SpannableString spanString = new SpannableString(sb);
        spanString.setSpan(new TextAppearanceSpan(context, R.style.size_26_color_999), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When the text is empty, this span has zero length and only the label is styled.
        spanString.setSpan(new TextAppearanceSpan(context, R.style.size_30_colorPrimary), label.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }
}
