/*
 * Places a performance tip below an anchor view and fills it from the signed-in user's manager
 * config. onCreate reads the anchor's window position, moves the arrow and pads the content so the
 * tip starts below the anchor. It then calls bindTips, whose boolean result picks which of two
 * text areas is shown. Partners get two formatted lines inside the relative layout, and other
 * users get one assembled description in descTv. A tap anywhere on the content dismisses the
 * dialog.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.utils.DateTimeUtil;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.DimenUtil;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 功能：
 * 业绩提示Dialog，显示在锚点View下方
 */
public class PerformanceTipDialog2 extends Dialog {
    private View anchorView;
    int[] location;
    ImageView arrowView;

    public PerformanceTipDialog2(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        location = new int[2];
        // The position is read once, when the dialog is created, so later movement of the anchor
        // does not move the tip.
        anchorView.getLocationInWindow(location);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.performance_tip_pop_old, null);
        arrowView = (ImageView) contentView.findViewById(R.id.arrow);
        // Lines the arrow up with the anchor's left edge, shifted right by the 12dp value; for
        // example, an anchor at x=100 with dp2px returning 24 puts the arrow at x=124.
        arrowView.setX(location[0] + DimenUtil.dp2px(getContext(), 12.0F));

        // The top padding pushes the tip content down to the anchor's top edge, plus the anchor
        // view's height, plus 15dp.
        contentView.setPadding(0, location[1] + anchorView.getHeight() + DimenUtil.dp2px(getContext(), 15.0F), 0, 0);
        final RelativeLayout descRl = (RelativeLayout) contentView.findViewById(R.id.desc_rl);
        TextView descTv = (TextView) contentView.findViewById(R.id.desc_tv);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_content_2);
        TextView tv5 = (TextView) contentView.findViewById(R.id.tv_content_5);
        boolean visible = bindTips(descTv, tv2, tv5);
        // A true result means the non-partner description was filled, so descTv is shown and the
        // partner layout is hidden; false gives the reverse.
        descTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        descRl.setVisibility(visible ? View.GONE : View.VISIBLE);

        setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * For a non-partner, writes the joined description into the first view and returns true. For a
     * partner, writes the two partner lines and returns false. Whichever view is not filled is
     * left untouched.
     */
    private boolean bindTips(TextView tvPerformanceTips, TextView tvPerformanceTips2, TextView tvPerformanceTips5) {
        SqtManagerConfig config = UserMsgManager.getSingleton().getSqtManagerConfig();
        boolean ret;
        if (UserMsgManager.getSingleton().isPartner()) {
            String money = NumberFormatUtil.formatBigDecimal(config.getMember_partner_month_consume(), NumberFormatUtil.doubleDealZeroFormat);
            // The withdraw ratio is held as a fraction and shown as a percentage: 0.05 times 100
            // gives 5.00, which is formatted and then given a trailing %.
            String withdraw = NumberFormatUtil.formatBigDecimal(config.getUser_withdraw_radio().multiply(new BigDecimal(100)), NumberFormatUtil.doubleDealZeroFormat)+"%";
            tvPerformanceTips2.setText(String.format(Locale.CHINA, UIUtils.getString(R.string.performance_tips2), money));
            tvPerformanceTips5.setText(String.format(Locale.CHINA, UIUtils.getString(R.string.performance_tips5), withdraw));
            ret = false;
        } else {
            ret = true;
            //非合伙人用户，拼接描述文字显示
            StringBuilder builder = new StringBuilder();
            String buyMoney = NumberFormatUtil.formatBigDecimal(config.getBuy_partner_money(), NumberFormatUtil.doubleDealZeroFormat);
            String coupon = NumberFormatUtil.formatBigDecimal(config.getCharge_coupon_amount(), NumberFormatUtil.doubleDealZeroFormat);
            // The amount actually paid is the partner price minus the coupon, so 1000 minus 200 is
            // shown as 800.
            String payMoney = NumberFormatUtil.formatBigDecimal(config.getBuy_partner_money().subtract(config.getCharge_coupon_amount()), NumberFormatUtil.doubleDealZeroFormat);
            final String payPartnerTips = String.format(Locale.CHINA, UIUtils.getString(R.string.performance_tips6), buyMoney, coupon, payMoney);
            builder.append(payPartnerTips).append("\n");

            final String partnerDeadline = config.getPartner_discount_valid_day();
            String maker1Tips = String.format(Locale.CHINA, UIUtils.getString(R.string.performance_maker1_tips), DateUtils.format(partnerDeadline, "yyyy-MM-dd", "yyyy年MM月dd日"));
            builder.append(maker1Tips);

            String joinMakerTime = UserMsgManager.getSingleton().getJoinMakerTime();
            final String conversionDate = DateUtils.getDateAfterDayYMD(joinMakerTime, config.getMaker_to_partner_max_day());
            // The second maker line is added only while the current time is at or before the
            // conversion date, which is the join time plus the maximum maker-to-partner days,
            // parsed with the yyyy-MM-dd pattern.
            if (System.currentTimeMillis() <= DateTimeUtil.stringToLong(conversionDate, "yyyy-MM-dd")) {
                builder.append("\n");
                String maker2Tips = String.format(Locale.CHINA, UIUtils.getString(R.string.performance_maker2_tips), DateUtils.format(conversionDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
                builder.append(maker2Tips);
            }
            tvPerformanceTips.setText(builder.toString());
        }
        return ret;
    }
}
