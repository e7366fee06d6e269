/*
 * Shows what a membership level requires, choosing the header image, condition texts and visible
 * interest panels by idType. It can also show a recharge button that posts a price over EventBus
 * and then closes the screen. loadData takes idType from the intent, or from the logged-in user's
 * level when the extra is missing or 0. updateConditionDesc reads idType, so idType must be
 * resolved before it runs. Prices come from the SqtManagerConfig held by UserMsgManager.
 */
package com.welvetec.sxtc.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.FloatingTitleBarActivity;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 *  描述: 会员身份说明页面
 */
public class IdActivity extends FloatingTitleBarActivity {
    @BindView(R.id.id_head_bg)
    View haadBg;
    @BindView(R.id.id_bt)
    View idBt;
    @BindView(R.id.id_condition_desc)
    TextView idConditionDesc;
    @BindView(R.id.id_condition_maker_desc)
    TextView makerConditionDesc;
    @BindView(R.id.id_maker_interests)
    View makerInterests;
    @BindView(R.id.id_parner_interests)
    View parnerInterests;

    /**
     * Holds a level code from MemberLevelEnum. A value of 0 means no level was given in the
     * intent.
     */
    private int idType;
    private boolean showRechargeButton; //显示充值的按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is translucent from the start, which lets the
        // header image draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState,R.layout.activity_id);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        idType = getIntent().getIntExtra("id_type",0);
        // An explicit non-zero id_type wins. Only a missing or 0 extra falls back to the user's
        // own level, and a null level becomes NOT_MEMBER. When logged out with no extra, idType
        // stays 0.
        if (idType == 0 && UserMsgManager.getSingleton().isLogin()) {
            idType = UserMsgManager.getSingleton().getMemberLevel() == null ? MemberLevelEnum.NOT_MEMBER.getLevelCode() : UserMsgManager.getSingleton().getMemberLevel();
        }
        showRechargeButton = getIntent().getBooleanExtra("id_type_show_bt",false);
        // When the flag is false, the button keeps whatever visibility the layout gives it.
        if ( showRechargeButton) {
            idBt.setVisibility(View.VISIBLE);
        }
    }

    private void updateConditionDesc(){
        // The config is used without a null check, so it must already be loaded when this screen
        // opens.
        SqtManagerConfig config = UserMsgManager.getSingleton().getSqtManagerConfig();
        // Formatted once here and reused by both the MEMBER and VIP1 texts.
        String makerMoney = NumberFormatUtil.formatBigDecimal(config.getBuy_maker_money(), NumberFormatUtil.doubleDealZeroFormat);
        // A level other than MEMBER, VIP1 or VIP2 leaves the layout's default images and texts
        // untouched.
        if (idType == MemberLevelEnum.MEMBER.getLevelCode()) {//普通用户
            haadBg.setBackgroundResource(R.mipmap.id_member_head);
            idConditionDesc.setText(String.format(UIUtils.getString(R.string.member_condition_desc),makerMoney));
            makerConditionDesc.setText("");
            makerInterests.setVisibility(View.GONE);
            parnerInterests.setVisibility(View.GONE);
            // For MEMBER, both interest panels are hidden and the single condition text is
            // re-centred.
            adjustConditionDescLayout();

        }else if (idType == MemberLevelEnum.VIP1.getLevelCode()) {//服务商
            String payMoneyFormat = UIUtils.getString(R.string.vip1_condition_desc1);
            String desc_one = String.format(payMoneyFormat,makerMoney);
            haadBg.setBackgroundResource(R.mipmap.id_maker_head);
            // The VIP1 text is parsed as HTML, so its string resource may carry markup. The maker
            // interests panel stays visible, and the layout is not adjusted.
            idConditionDesc.setText(Html.fromHtml(desc_one));
            parnerInterests.setVisibility(View.GONE);
            // The same formatted maker price fills both placeholders of the second template.
            String desc_two = String.format(UIUtils.getString(R.string.vip1_condition_desc2),makerMoney,makerMoney);
            makerConditionDesc.setText(desc_two);
        }else if (idType == MemberLevelEnum.VIP2.getLevelCode()) {//合伙人
            String partnerMoney = NumberFormatUtil.formatBigDecimal(config.getBuy_partner_money(),NumberFormatUtil.doubleDealZeroFormat);
            String charge_coupon_amount = NumberFormatUtil.formatBigDecimal(config.getCharge_coupon_amount(),NumberFormatUtil.doubleDealZeroFormat);

            // The amount charged is the partner price minus the coupon amount: for example 1000
            // minus 200 gives 800. Both config values must be non-null, or subtract throws.
            String charge_amount = NumberFormatUtil.formatBigDecimal(config.getBuy_partner_money().subtract(config.getCharge_coupon_amount()),
                    NumberFormatUtil.doubleDealZeroFormat);
            // This branch formats with Locale.CHINA, while the other branches use the default
            // locale.
            String desc_three = String.format( Locale.CHINA, UIUtils.getString(R.string.vip2_condition_desc),partnerMoney, charge_coupon_amount,charge_amount);
            haadBg.setBackgroundResource(R.mipmap.id_partner_head);
            idConditionDesc.setText(desc_three);
            makerConditionDesc.setText("");
            adjustConditionDescLayout();
        }
    }


    /**
     * Edits the existing LayoutParams in place: it centres the text horizontally and sets 32dp
     * side margins, a 24dp top margin and no bottom margin. The cast requires the view's parent to
     * be a RelativeLayout.
     */
    private void adjustConditionDescLayout() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) idConditionDesc.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layoutParams.setMargins(UIUtils.dip2px(32),UIUtils.dip2px(24),UIUtils.dip2px(32),0);
    }

    @Override
    protected void initView() {
        // A transparent toolbar lets the header image show behind it.
        setToolBarBackgroundColor(Color.TRANSPARENT);
        setBackIcon(R.mipmap.blue_back_icon);
        updateConditionDesc();
    }

    /**
     * description:充值
     */
    @OnClick(R.id.id_bt)
    void recharge() {
        // MEMBER and VIP1 post the maker price. Every other level posts the partner
        // price.
        BigDecimal value = null;
        if (idType == MemberLevelEnum.VIP1.getLevelCode() || idType == MemberLevelEnum.MEMBER.getLevelCode())
            value = UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_maker_money();
        else
            value = UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_partner_money();
        // The price travels in a MakerLevelEvnet. The screen closes right after posting, whether
        // or not any subscriber is registered.
        EventBus.getDefault().post(new MakerLevelEvnet(value));
        finish();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
