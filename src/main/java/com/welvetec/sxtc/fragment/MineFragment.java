/*
 * Mine tab screen. It shows the avatar, nickname and mobile number from UserMsgManager and opens
 * the account details, balance, bank card, points, order and recommended-member screens, sending
 * logged-out users to login for every entry except settings and feedback. It registers on EventBus
 * in onCreate and unregisters in onDestroy, and three subscribers (MineDataEvent, UserLoginEvent,
 * UserRegistEvent) redraw the header through showUserInfo. showUserInfo reads views that initView
 * looks up, so initView must run first. When an event asks for fresh data, onMineData fetches base
 * info from the server before redrawing.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bean.busiss.UserLoginEvent;
import com.fenrozo.bean.busiss.UserRegistEvent;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarFragment;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.maker.RecommendListActivity;
import com.welvetec.sxtc.activity.mine.BankCardListActivity;
import com.welvetec.sxtc.activity.mine.IntegralDetailActivity;
import com.welvetec.sxtc.activity.mine.OrderListActivity;
import com.welvetec.sxtc.activity.mine.balance.AcountDetailsActivity;
import com.welvetec.sxtc.activity.mine.balance.BalanceActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.mine.setting.SettingActivity;
import com.welvetec.sxtc.activity.mine.userinfo.UserInfoActivity;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：头像昵称（基本信息），钱包、余额、银行卡、积分、订单、推荐会员、帮助与反馈、设置
 */
public class MineFragment extends TitleBarFragment implements View.OnClickListener {

    /**
     * Every id here gets this fragment as its click listener; onClick decides per id, and its
     * login check covers all ids except settings and feedback.
     */
    private static final int[] ENTRY_IDS = {R.id.mine_header_rl, R.id.mine_acount_tv, R.id.mine_balance_tv,
            R.id.mine_bank_card_tv, R.id.mine_integral_tv, R.id.mine_order_tv, R.id.mine_recommend_tv,
            R.id.mine_feedback_tv, R.id.mine_setting_tv};

    /**
     * Assigned in initView and null until then, so showUserInfo must not run earlier.
     */
    private ImageView avatarIv;
    private TextView nickTv;
    private TextView mobileTv;
    /**
     * Used only to refetch base info in onMineData.
     */
    private UserBll userBll = new UserBll();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.fragment_mine);
        // Registration lasts until onDestroy, so the subscribers can run while the fragment is
        // hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.screens_mine_title));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setBackBtnVisible(View.GONE);
        showMsg();
        avatarIv = (ImageView) findView(R.id.mine_avatar_iv);
        nickTv = (TextView) findView(R.id.mine_nick_tv);
        mobileTv = (TextView) findView(R.id.mine_mobile_tv);
        // Draws the header once when the view is built; later changes arrive through the event
        // subscribers.
        showUserInfo();
    }

    @Override
    public void initListener() {
        for (int id : ENTRY_IDS) {
            findView(id).setOnClickListener(this);
        }
        setMsgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "C_ME_MSG");
                ChatHelper.openChatList(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 设置和帮助反馈不需要登录，其它都要先登录
        if (v.getId() == R.id.mine_setting_tv) {
            MobclickAgent.onEvent(context, "C_ME_SETTING");
            startActivity(new Intent(getActivity(), SettingActivity.class));
            return;
        }
        if (v.getId() == R.id.mine_feedback_tv) {
            MobclickAgent.onEvent(context, "C_ME_FEEDBACK");
            Intent intent = new Intent(getActivity(), BusinessWebViewActivity.class);
            intent.putExtra("business_web_view_type", ModuleType.FEED_BACK.getValue());
            startActivity(intent);
            return;
        }
        // A logged-out tap on any remaining id goes straight to LoginActivity without logging a
        // Umeng event.
        if (!UserMsgManager.getSingleton().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.mine_header_rl:
                MobclickAgent.onEvent(context, "C_ME_INFO");
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.mine_acount_tv:
                MobclickAgent.onEvent(context, "C_ME_PAY");
                startActivity(new Intent(getActivity(), AcountDetailsActivity.class));
                break;
            case R.id.mine_balance_tv:
                MobclickAgent.onEvent(context, "C_ME_BALANCE");
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.mine_bank_card_tv:
                MobclickAgent.onEvent(context, "C_ME_BANKCAR");
                startActivity(new Intent(getActivity(), BankCardListActivity.class));
                break;
            case R.id.mine_integral_tv:
                MobclickAgent.onEvent(context, "C_ME_INTEGRAL");
                startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                break;
            case R.id.mine_order_tv:
                MobclickAgent.onEvent(context, "C_ME_ORDER");
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_recommend_tv: {
                MobclickAgent.onEvent(context, "C_ME_RECOMM_MEMBER");
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                // RecommendListActivity receives the RECOMM_MEMBER value as its referType extra.
                intent.putExtra("referType", ReferTypeEnum.RECOMM_MEMBER.getValuse());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示头像、昵称和手机号；未登录时提示登录
     */
    private void showUserInfo() {
        if (UserMsgManager.getSingleton().isLogin()) {
            String nick = UserMsgManager.getSingleton().getNikeName();
            // An empty nickname falls back to the mobile number, so a user without a nickname sees
            // the number in both text views.
            nickTv.setText(StringUtils.isEmpty(nick) ? UserMsgManager.getSingleton().getMobile() : nick);
            mobileTv.setText(UserMsgManager.getSingleton().getMobile());
            Long logoId = UserMsgManager.getSingleton().getUserLogoId();
            // A null logo id is passed as an empty string; head_normal is the fallback resource
            // handed to the loader.
            ImageLoader.loadCircleImageSimple(getActivity(), avatarIv, logoId == null ? "" : String.valueOf(logoId), R.mipmap.head_normal);
        } else {
            // Logged out: the login prompt replaces the nickname, the mobile line is blank and the
            // default head image is shown.
            nickTv.setText(R.string.screens_mine_login);
            mobileTv.setText("");
            avatarIv.setImageResource(R.mipmap.head_normal);
        }
    }

    /**
     * 资料、余额变化后刷新；需要时先从服务器取最新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineData(MineDataEvent event) {
        // The server is called only when the event asks for it and a user is logged in; otherwise
        // the header is redrawn from what UserMsgManager already holds.
        if (event.isNeedRequestData() && UserMsgManager.getSingleton().isLogin()) {
            // The failure callback is null, so only a successful fetch redraws the header.
            userBll.getBaseInfo(null, UserMsgManager.getSingleton().getUserId(), new Action1<GetUserInfoResBody>() {
                @Override
                public void call(GetUserInfoResBody getUserInfoResBody) {
                    showUserInfo();
                }
            }, null);
        } else {
            showUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processUserLogin(UserLoginEvent event) {
        // Only redraws from UserMsgManager, with no server call.
        showUserInfo();
    }

    /**
     * 注册成功即已登录：取新用户的资料再刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processUserRegist(UserRegistEvent event) {
        // Goes through onMineData, so the fetch still depends on isNeedRequestData() and the login
        // state.
        onMineData(new MineDataEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count from getUnread drives the title-bar badge, refreshed in both onResume and
        // onVisible.
        ChatHelper.updateUnreadBadge(getActivity(), getUnread());
    }

    @Override
    public void onVisible() {
        ChatHelper.updateUnreadBadge(getActivity(), getUnread());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
