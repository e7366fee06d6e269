/*
 * Shows an upgrade page with two options and routes the user's choice elsewhere. It reads prices,
 * image URLs and a discount period from the SqtManagerConfig held by the UserMsgManager singleton,
 * so that config must be loaded before initView() runs or a button is tapped. The two "become"
 * buttons reset the singleton's upgrade-form value and post a MakerLevelEvnet carrying the
 * matching price on the default EventBus. The two annotation views open IdActivity for the VIP1 or
 * VIP2 level. The view fields are assigned by the matching binding class before initView() uses
 * them.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarFragment;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.IdActivity;
import com.welvetec.sxtc.util.ImageLoader;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class MakerGuideFragment extends TitleBarFragment {

    @BindView(R.id.recharge_100_iv)
    ImageView recharge_100_iv;

    @BindView(R.id.recharge_2000_iv)
    ImageView recharge_2000_iv;

    @BindView(R.id.tv_expiration_date)
    TextView tv_expiration_date;

    /**
     * Only the four listed ids are wired to this method. The switch has no default, so any other
     * view would be ignored.
     */
    @OnClick({R.id.tv_become_maker, R.id.recharge100_annotation, R.id.recharge2000_annotation, R.id.tv_become_partner})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_become_maker: // 成为创客
                // The maker price comes from the config. A null config would throw here, since
                // getBuy_maker_money() is called on it directly.
                postMakerLevelEvent(UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_maker_money());
                break;
            case R.id.recharge100_annotation: // 创客说明
                // For example, tapping recharge100_annotation opens IdActivity with id_type set to
                // MemberLevelEnum.VIP1's level code.
                openIdActivity(MemberLevelEnum.VIP1);
                break;
            case R.id.recharge2000_annotation: // 合伙人说明
                openIdActivity(MemberLevelEnum.VIP2);
                break;
            case R.id.tv_become_partner:
                postMakerLevelEvent(UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_partner_money());
                break;
        }
    }


    /**
     * 提交成为会员需要的数据
     *
     * @param money
     */
    private void postMakerLevelEvent(BigDecimal money) {

        // The form value is reset before the event is posted, so any subscriber that reads it
        // while handling the event sees the reset value.
        UserMsgManager.getSingleton().setUpgradeVipForm("");

        // Any subscriber registered on the default EventBus for MakerLevelEvnet receives the price
        // passed in.
        EventBus.getDefault().post(new MakerLevelEvnet(money));
    }

    /**
     * 打开身份制度
     *
     * @param makerLevelEnum 会员类型
     */
    private void openIdActivity(MemberLevelEnum makerLevelEnum) {
        Intent intent = new Intent(context, IdActivity.class);
        // Two extras: a boolean true under id_type_show_bt, and the enum's level code under
        // id_type.
        intent.putExtra("id_type_show_bt", true);
        intent.putExtra("id_type", makerLevelEnum.getLevelCode());
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands the layout resource to the base class's two-argument onCreate overload, not the
        // framework's single-argument one.
        super.onCreate(savedInstanceState, R.layout.fragment_maker_guide);
    }

    @Override
    protected void initView() {
        setTitle("创客");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // The back button is hidden, so this page offers no back navigation from its title bar.
        setBackBtnVisible(View.GONE);

        //过期时间
        showExpirationDate();
        // The partner image URL is loaded into recharge_2000_iv and the maker image URL into
        // recharge_100_iv, each with its own bundled mipmap passed as the last argument.
        ImageLoader.loadShopImage(getContext(), recharge_2000_iv, UserMsgManager.getSingleton().getSqtManagerConfig().getMaker_page_partner_picture_url(), null, R.mipmap.guide_tow);
        ImageLoader.loadShopImage(getContext(), recharge_100_iv, UserMsgManager.getSingleton().getSqtManagerConfig().getMaker_page_maker_picture_url(), null, R.mipmap.guide_one);
    }

    private void showExpirationDate() {
        SqtManagerConfig sqtManagerConfig = UserMsgManager.getSingleton().getSqtManagerConfig();
        // The partner discount valid-day value from the config is substituted into the
        // discount_valid_day format string.
        tv_expiration_date.setText(String.format(getString(R.string.discount_valid_day), sqtManagerConfig.getPartner_discount_valid_day()));
    }


    @Override
    public void onRightSecondClick() {

    }

    @Override
    public void onRightClick() {

    }
}
