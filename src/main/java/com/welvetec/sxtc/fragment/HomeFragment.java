/*
 * Home tab screen. Each of the nine entry views gets this fragment as its click listener, and
 * onClick logs a Umeng event and then either starts an activity or posts a HomeBusinessBean key on
 * EventBus instead of acting locally. The message icon in the title bar opens the chat list, and
 * the unread badge is refreshed in both onResume and onVisible.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrozo.bean.busiss.HomeBusinessBean;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarFragment;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.common.QRCodeActivity;
import com.welvetec.sxtc.activity.mine.balance.BalanceActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeChoiseAmountActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：扫一扫、付款码、余额、帮人充值、推荐、红包入口，以及切换到消费、创客、我的
 */
public class HomeFragment extends TitleBarFragment implements View.OnClickListener {

    /**
     * A new entry needs its id here, so that it gets a listener, and a matching case in onClick;
     * an id listed here without a case falls to default and does nothing.
     */
    private static final int[] ENTRY_IDS = {R.id.home_scan_tv, R.id.home_pay_tv, R.id.home_balance_tv,
            R.id.home_help_upgrade_tv, R.id.home_recommend_tv, R.id.home_red_package_tv,
            R.id.home_consume_tv, R.id.home_maker_tv, R.id.home_mine_tv};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is handed to the base class's two-argument onCreate rather than inflated
        // here.
        super.onCreate(savedInstanceState, R.layout.fragment_home);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.screens_home_title));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setBackBtnVisible(View.GONE);
        showMsg();
    }

    @Override
    public void initListener() {
        for (int id : ENTRY_IDS) {
            findView(id).setOnClickListener(this);
        }
        setMsgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message icon logs its own event and opens the chat list from the host
                // activity.
                MobclickAgent.onEvent(context, "C_HOME_MESSAGE");
                ChatHelper.openChatList(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_scan_tv:
                MobclickAgent.onEvent(context, "C_HOME_SCAN");
                // Scanning is not started here; the key goes out on EventBus to whichever
                // subscriber handles HomeBusinessBean.
                EventBus.getDefault().post(new HomeBusinessBean("HOME_SCAN_KEY"));
                break;
            case R.id.home_pay_tv:
                MobclickAgent.onEvent(context, "C_HOME_PAY");
                startActivity(new Intent(getActivity(), QRCodeActivity.class));
                break;
            case R.id.home_balance_tv:
                MobclickAgent.onEvent(context, "C_HOME_BALANCE");
                // Balance is the only entry here that checks login; logged-out users are sent to
                // LoginActivity instead.
                if (UserMsgManager.getSingleton().isLogin()) {
                    startActivity(new Intent(getActivity(), BalanceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.home_help_upgrade_tv:
                MobclickAgent.onEvent(context, "C_HOME_HELP_UPGRADE");
                startActivity(new Intent(getActivity(), UpgradeChoiseAmountActivity.class));
                break;
            case R.id.home_recommend_tv:
                MobclickAgent.onEvent(context, "C_HOME_RECOMM");
                // The recommend action is handed to RecommendUserEvents along with the host
                // activity rather than opened here.
                RecommendUserEvents.postRecommendEvent(getActivity(), false);
                break;
            // The braces give this case its own scope for the local intent.
            case R.id.home_red_package_tv: {
                MobclickAgent.onEvent(context, "C_HOME_REDPACKAGE");
                Intent intent = new Intent(getActivity(), BusinessWebViewActivity.class);
                // The web view type extra selects the page that BusinessWebViewActivity shows;
                // ThreeCirclesFragment's red-packet button sends the same value.
                intent.putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue());
                startActivity(intent);
                break;
            }
            case R.id.home_consume_tv:
                MobclickAgent.onEvent(context, "C_HOME_CONSUME");
                EventBus.getDefault().post(new HomeBusinessBean("HOME_CONSUME_KEY"));
                break;
            case R.id.home_maker_tv:
                MobclickAgent.onEvent(context, "C_HOME_MAKER");
                EventBus.getDefault().post(new HomeBusinessBean("HOME_MARKER_KEY"));
                break;
            case R.id.home_mine_tv:
                MobclickAgent.onEvent(context, "C_HOME_ME");
                EventBus.getDefault().post(new HomeBusinessBean("HOME_ME_KEY"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count from getUnread goes to ChatHelper, which updates the title-bar badge for the
        // host activity.
        ChatHelper.updateUnreadBadge(getActivity(), getUnread());
    }

    @Override
    public void onVisible() {
        // Same refresh as in onResume, run when the base class reports the fragment visible.
        ChatHelper.updateUnreadBadge(getActivity(), getUnread());
    }
}
