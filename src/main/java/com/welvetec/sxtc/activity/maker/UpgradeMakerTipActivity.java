/*
 * Shows a success tip after a member upgrade. The upgradeType extra picks one of two backgrounds
 * and one of two text templates, which are filled with prices from the SqtManagerConfig held by
 * UserMsgManager. The first occurrence of the upgradeType text inside the message is colored and
 * underlined like a link. Tapping the message opens IdActivity for the matching member level with
 * the show-button flag set to false. An empty or missing extra makes loadData call finish.
 */
package com.welvetec.sxtc.activity.maker;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.IdActivity;

import java.util.Locale;

/**
 * 升级成功提示界面
 */
public class UpgradeMakerTipActivity extends BaseActivity {

    @BindView(R.id.aumt_bg_iv)
    ImageView aumt_bg_iv;

    @BindView(R.id.aumt_content_tv)
    TextView aumt_content_tv;

    /**
     * The level name from the intent; it is compared with the partner literal to pick the partner
     * or maker variant, and it is also searched for inside the message text.
     */
    String upgradeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_upgrade_maker_tip);
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState A mapping from String keys to various {@link android.os.Parcelable}
     *                           values.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            upgradeType = getIntent().getStringExtra("upgradeType");
        }
        if (StringUtils.isEmpty(upgradeType)) {
            finish();
        }
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        SqtManagerConfig managerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
        int bgResID;
        String mContent;
        if ("合伙人".equals(upgradeType)) {
            bgResID = R.mipmap.upgrade_partner_succ_tip;
            // The partner text gets buy_partner_money minus charge_coupon_amount, then the coupon
            // amount; for example, 1000 and 200 give the arguments 800 and 200.
            mContent = String.format(Locale.CHINA, UIUtils.getString(R.string.upgrade_succ_partner_tip), NumberFormatUtil.formatBigDecimal(managerConfig.getBuy_partner_money().subtract(managerConfig.getCharge_coupon_amount())),
                    NumberFormatUtil.formatBigDecimal(managerConfig.getCharge_coupon_amount()));
        } else {
            bgResID = R.mipmap.upgrade_maker_succ_tip;
            // The maker text takes a single argument, buy_maker_money.
            mContent = String.format(Locale.CHINA, UIUtils.getString(R.string.upgrade_succ_maker_tip), NumberFormatUtil.formatBigDecimal(managerConfig.getBuy_maker_money()));
        }
        aumt_bg_iv.setBackgroundResource(bgResID);
        aumt_content_tv.setText(mContent);

        //设置文字颜色，展示链接样式
        String contentStr = aumt_content_tv.getText().toString();
        SpannableStringBuilder sb_1 = new SpannableStringBuilder(contentStr);

        ForegroundColorSpan span_1 = new ForegroundColorSpan(UIUtils.getColor(R.color.colorPrimary));
        UnderlineSpan span_3 = new UnderlineSpan();

        // The highlighted range starts where the upgradeType text first appears; for example, a
        // three-character type found at index 5 covers indexes 5 to 8, with the end excluded.
        int blueStartIndex_1 = contentStr.indexOf(upgradeType);
        int blueEndIndex_1 = blueStartIndex_1 + upgradeType.length();
        if ("合伙人".equals(upgradeType)) {
            sb_1.setSpan(span_1, blueStartIndex_1, blueEndIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb_1.setSpan(span_3, blueStartIndex_1, blueEndIndex_1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb_1.setSpan(span_1, blueStartIndex_1, blueEndIndex_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb_1.setSpan(span_3, blueStartIndex_1, blueEndIndex_1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        aumt_content_tv.setText(sb_1);
    }

    /**
     * 设置界面监听事件
     */
    @Override
    protected void setListener() {

    }

    /**
     * 关闭当前页
     */
    @OnClick(R.id.aumt_close_iv)
    void close() {
        finish();
    }

    /**
     * 查看权益说明
     */
    @OnClick(R.id.aumt_content_tv)
    void showDesc() {
        // Any non-partner type maps to VIP1 and the partner literal maps to VIP2; the level code
        // goes to IdActivity together with a false show-button flag.
        MemberLevelEnum memberLevel = MemberLevelEnum.VIP1;
        if ("合伙人".equals(this.upgradeType)) {
            memberLevel = MemberLevelEnum.VIP2;
        }

        Intent intent = new Intent(this, IdActivity.class);
        intent.putExtra("id_type_show_bt", Boolean.FALSE);
        intent.putExtra("id_type", memberLevel.getLevelCode());
        startActivity(intent);
    }

}
