/*
 * Shows a transparent income tip dialog below an anchor view, with a pointer arrow lined up with
 * the anchor. Two of its lines are filled from the signed-in user's SqtManagerConfig. onCreate
 * measures the anchor, places the arrow, pads the layout, formats the two amounts into string
 * resources and then installs the view, which dismisses on a tap.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.DimenUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class OldIncomeTipDialog extends Dialog {

    private View anchorView;
    private int offsetDp = 15;

    public OldIncomeTipDialog(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int[] screenPositon = new int[2];
        anchorView.getLocationInWindow(screenPositon);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.income_tip_pop_old, null);
        ImageView arrowIv = (ImageView) view.findViewById(R.id.arrow);
        // The arrow's x is the anchor's left edge in the window plus 20dp, so it points just
        // inside the anchor's left side.
        arrowIv.setX(screenPositon[0] + DimenUtil.dp2px(getContext(), 20.0F));
        // The padding is the anchor's bottom plus 15dp, so the tip shows below it.
        int tabHeight = anchorView.getHeight();
        view.setPadding(0, (screenPositon[1] + tabHeight + DimenUtil.dp2px(getContext(), offsetDp)), 0, 0);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content_2);
        TextView tvContent5 = (TextView) view.findViewById(R.id.tv_content_5);

        // The config comes from the UserMsgManager singleton and is used without a null check, so
        // it must already be loaded.
        SqtManagerConfig mSqtManagerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
        String memberConsume = NumberFormatUtil.formatBigDecimal(mSqtManagerConfig.getMember_partner_month_consume(), NumberFormatUtil.doubleDealZeroFormat);
        // The ratio is multiplied by 100 before formatting, so 0.05 becomes 5 and then gets a "%"
        // appended.
        String userWithdrawRatio = NumberFormatUtil.formatBigDecimal(mSqtManagerConfig.getUser_withdraw_radio().multiply(new BigDecimal(100)), NumberFormatUtil.doubleDealZeroFormat) + "%";

        // Each amount is put into a string resource template that takes one argument.
        String content_2_String = String.format(Locale.CHINA, UIUtils.getString(R.string.income_tips2), memberConsume);
        tvContent2.setText(content_2_String);

        String content_5_String = String.format(Locale.CHINA, UIUtils.getString(R.string.income_tips5), userWithdrawRatio);
        tvContent5.setText(content_5_String);

        // The views were found on the inflated view itself, so they can be filled before it is set
        // as the content.
        setContentView(view);
        
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
