/*
 * Fills ListView rows from the consume_detail_layout layout through CommonAdapter's convert. Each
 * row gets a number counted from 1 and the entry's content. Entries that meet the standard get a
 * drawable at the right end of the text, and other entries have it cleared. The last row has its
 * padding set to zero.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bean.busiss.ConsumeAdapterData;
import com.fenrozo.common.adapter.listview.CommonAdapter;
import com.fenrozo.common.adapter.listview.ViewHolder;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.List;

public class ConsumeDetailAdapter extends CommonAdapter<ConsumeAdapterData>{

    private UserAchievementLevelResBody achievement;

    public ConsumeDetailAdapter(Context context, List<ConsumeAdapterData> list) {
        // The base adapter inflates this layout for each row and hands convert a ViewHolder for
        // it.
        super(context, list, R.layout.consume_detail_layout);
        this.achievement = achievement;
    }

    @Override
    public void convert(ViewHolder holder, ConsumeAdapterData data, int position) {
        TextView seqTextView = (TextView) holder.getView(R.id.seq_tv);
        TextView contentTextView = (TextView) holder.getView(R.id.content_tv);

        // The sequence number is counted from 1: position 0 shows "1" and position 4 shows "5".
        seqTextView.setText(String.valueOf(position + 1));
        // Only the row at getCount() - 1 gets its padding zeroed.
        if (position == getCount() - 1) {
            View rootLayout = holder.getView(R.id.root_ll);
            rootLayout.setPadding(0, 0, 0, 0);
        }
        contentTextView.setText(data.getContent());
        // The else branch clears the right drawable so a recycled row does not keep a mark from an
        // earlier entry.
        if (data.isStandard()) {
            Drawable drawable = UIUtils.getDrawable(R.mipmap.icon_gou);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            contentTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
