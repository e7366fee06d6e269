/*
 * Hosts the app's main screen: a bottom tab bar that swaps fragments in one content container,
 * plus a pop-out row of scan, payment-code and gift buttons. loadData registers this activity on
 * EventBus and starts the update check. It then hands business-object creation, push setup and
 * receiver registration to a pool thread, while the main thread asks for location permission. Tab
 * clicks, EventBus events and activity results all lead into the same show and switchFragment
 * helpers, which keep currentFragment pointing at the visible fragment. Scan results are sorted by
 * URL into payment flows, a web page or a text dialog. onDestroy unregisters the bus and any
 * receivers under the same lock the pool thread uses.
 */
package com.welvetec.sxtc.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.HomeBusinessBean;
import com.fenrozo.bean.busiss.UpgradeData;
import com.fenrozo.bean.busiss.UserLoginEvent;
import com.fenrozo.bean.busiss.UserRegistEvent;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.event.BackHomeEvent;
import com.fenrozo.bean.event.LogoutEvent;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bean.event.MallOrderPayEvent;
import com.fenrozo.bean.event.RecommendUserEvent;
import com.fenrozo.bean.event.ScanCodeEvent;
import com.fenrozo.bll.AreaBill;
import com.fenrozo.bll.CommonBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.base.BaseFragmentActivity;
import com.fenrozo.common.cloudserver.push.PushMessage;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.enums.PushMsg;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.thread.ThreadPool;
import com.fenrozo.common.update.UiConfig;
import com.fenrozo.common.update.UpdateBuilder;
import com.fenrozo.common.update.UpdateManager;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.push.YdcqPush;
import com.welvetec.sxtc.NetworkReceiver;
import com.welvetec.sxtc.PushReceiver;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.common.CScanActivity;
import com.welvetec.sxtc.activity.common.CommonWebViewActivity;
import com.welvetec.sxtc.activity.common.LogoutTipActivity;
import com.welvetec.sxtc.activity.common.QRCodeActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeChoiseAmountActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeRechargeActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.ScanPayActivity;
import com.welvetec.sxtc.activity.tq.shop.BillingActivity;
import com.welvetec.sxtc.fragment.HomeFragment;
import com.welvetec.sxtc.fragment.MakerFragmentOld;
import com.welvetec.sxtc.fragment.MakerGuideFragment;
import com.welvetec.sxtc.fragment.MineFragment;
import com.welvetec.sxtc.fragment.ThreeCirclesFragment;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.MenuAnimator;
import com.welvetec.sxtc.util.ScanButtonItem;
import com.welvetec.sxtc.util.TokenSubmitter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.view.ScanContentDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks; the camera request uses code 123, which the annotation
 * on startScanWithPermission also names.
 */
public class MainActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rdo_btn_main_home) RadioButton homeBtn;
    @BindView(R.id.rdo_btn_main_three_circles) RadioButton threeCirclesBtn;
    @BindView(R.id.rdo_btn_main_mark) RadioButton markBtn;
    @BindView(R.id.rdo_btn_main_mine) RadioButton mineBtn;
    @BindView(R.id.rdo_btn_main_three_circles_normal) RadioButton threeCirclesNormalBtn;
    @BindView(R.id.radiogroup) RadioGroup radiogroup;
    @BindView(R.id.scan_imb) ImageButton scan_imb;//扫一扫
    @BindView(R.id.pay_imb) ImageButton pay_imb;//我的二维码
    @BindView(R.id.gift_imb) ImageButton gift_imb;//礼品

    private ThreeCirclesFragment threeCirclesFragment;//新消费
    private MakerFragmentOld makerFragmentOld;//创客
    private MakerGuideFragment makerGuideFragment;//创客
    private MineFragment mineFragment;//我的
    private HomeFragment homeFragment;//主页
    private TextView cityTextView;

    /**
     * Flipped on every three-circles tap that passes the 500 ms debounce in onClick.
     */
    public boolean mainPanelOpen = true;
    /**
     * Set to true when toggleThreeCircles finds the pay button hidden and plays the open
     * animation. showConsumeFragment and showThreeCirclesFragment read it to replay that animation
     * when they switch fragments.
     */
    private boolean threeCirclesOpen = false;
    /**
     * The fragment that switchFragment last showed; it starts as homeFragment. switchFragment
     * hides it before showing the next one, so it must be set before any tab switch.
     */
    public BaseFragment currentFragment;
    AreaBill areaBill;
    /**
     * Built in initView from the scan, pay and gift buttons, and handed to every MenuAnimator open
     * and close call.
     */
    List<ScanButtonItem> bottomButtons;

    private PushReceiver pushReceiver;
    private NetworkReceiver networkReceiver;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the current time minus 0 is far above 1500.
     */
    long lastBackPressTime = 0;

    /**
     * Volatile because initBll writes these on a pool thread, while the push handler and
     * refreshAfterRecharge read or create userBll on the main thread.
     */
    private volatile UserBll userBll;
    private volatile CommonBll commonBll;
    // Set in onDestroy, so the pool thread registers no receiver after it.
    private boolean destroyed;
    private CommonDialog recommendDialog;
    /**
     * Read from the launch intent's extras in loadData; it stays false when there are no extras or
     * the key is absent.
     */
    public boolean fromOrder;
    /**
     * Set from the city picker result (request 101); it becomes 0 when the result carries no
     * city_add_code.
     */
    public Long cityAddCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_main);
    }

    /**
     * Debounce stamp for the three-circles button: after a tap at 1000 ms, a tap at 1200 ms
     * returns early, and a tap at 1600 ms toggles again.
     */
    long lastThreeCirclesClickTime;

    @Override protected void loadData(Bundle savedInstanceState) {
        // The update manager is configured and started before the EventBus registration and the
        // background work.
        initConfig();
        // Every subscriber below uses ThreadMode.MAIN, so handlers run on the UI thread; onDestroy
        // removes this registration.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            fromOrder = getIntent().getExtras().getBoolean("fromOrder");
        }
        // The config flag is cleared and the stored user info is reloaded from file first, so
        // initAnalytics and saveLoginInfo on the pool thread read that user state.
        UserMsgManager.getSingleton().setLoadConfigValue(false);
        //从文件读取本地存储的用户信息
        UserMsgManager.getSingleton().saveUerInfoFromFile();
        LogUtil.e("loadData" + toString());
        // Runs off the main thread in this order. userBll, commonBll and areaBill are created here
        // even if a push handler has created a userBll already. Until this finishes, userBll,
        // pushReceiver and networkReceiver can still be null.
        ThreadPool.execute(new Runnable() {
            @Override public void run() {
                initAnalytics();
                // commonBll serves as the marker that initBll has run; the push handler creates
                // only a userBll, so it does not skip this step.
                if (commonBll == null) initBll();
                initPushAndSdk();
                saveLoginInfo();
                registerNetworkReceiver();
            }
        });
        // Runs on the main thread straight away, without waiting for the pool task; the answer
        // comes back in onRequestPermissionsResult with code 1.
        requestLocationPermission();
    }

    /**
     * Runs on the pool thread. It creates the three business objects, then fires their start-up
     * work in order: refresh the user, start the app after config loads, fetch the open areas,
     * then clear the city cache.
     */
    private void initBll() {
        userBll = new UserBll();
        commonBll = new CommonBll();
        areaBill = new AreaBill();
        userBll.refreshUserInfo();
        commonBll.startAppAfterLoadConfig();
        areaBill.getOpenArea();
        areaBill.clearCitys();
        LogUtil.e("initBll");
    }

    /**
     * 初始化啊全局变量配置..
     */
    private void initConfig() {
        // Hides the progress display and plugin page, points the checker at the version URL with
        // the channel tag "yyb", and turns on the automatic check. The empty UI config listener
        // leaves the UiConfig it receives untouched.
        UpdateManager.setHideProgress(true);
        UpdateManager.setShowPluginPage(false);
        UpdateManager.init(ApiUrls.getCheckVersionUrl(), "yyb");
        UpdateManager.with(this).setAutoCheck(true).setUiConfigListener(new UpdateBuilder.UiConfigListener() {
            @Override public void onConfig(UiConfig uiConfig) {
            }
        }).start();
    }

    /**
     * 提交用户的token和用户id
     */
    private void initAnalytics() {
        // Concatenating the user id with an empty string turns it into text; an id of 42 is posted
        // as "42".
        TokenSubmitter.postToken(UserMsgManager.getSingleton().getToken(),
            "" + UserMsgManager.getSingleton().getUserId());
    }

    /**
     * 已登录时执行ChatHelper的登录
     */
    private void saveLoginInfo() {
        // Only a logged-in user is signed into ChatHelper here; newly registered users are handled
        // by processRegist through signUpAndLogin.
        if (UserMsgManager.getSingleton().isLogin()) {
            ChatHelper.login2(this, UserMsgManager.getSingleton());
        }
    }

    @Override protected void initView() {
        // The fragments are created first so currentFragment is set before any tab or event can
        // call switchFragment. The animated button row is built last.
        initFragments();
        initTabs();
        bottomButtons =
            MenuAnimator.createItems(this, scan_imb, pay_imb, gift_imb);
    }

    @Override protected void initListener() {
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Only the home fragment is put in the container now, through replace. The maker, guide,
        // mine and three-circles fragments are only instantiated; switchFragment adds each one on
        // its first visit.
        initHomeFragment();
        showHomeFragment();
        currentFragment = homeFragment;
        makerFragmentOld = new MakerFragmentOld();
        makerGuideFragment = new MakerGuideFragment();
        mineFragment = new MineFragment();
        threeCirclesFragment = new ThreeCirclesFragment();
    }

    private void initHomeFragment() {
        homeFragment = new HomeFragment();
    }

    /**
     * 显示主页
     */
    private void showHomeFragment() {
        // replace clears anything already in the container. commitAllowingStateLoss lets the
        // commit go through even after the activity state has been saved, so this transaction can
        // be lost on restore.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.mfl_main_content, homeFragment)
            .commitAllowingStateLoss();
    }

    /**
     * 初始化主页面底部tab项
     */
    private void initTabs() {
        // setTabChecked clears the whole group before checking home. The next four calls then set
        // each other tab to unchecked explicitly.
        setTabChecked(homeBtn, true);
        threeCirclesNormalBtn.setChecked(false);
        threeCirclesBtn.setChecked(false);
        markBtn.setChecked(false);
        mineBtn.setChecked(false);
    }

    @Override protected void onStart() {
        super.onStart();
    }

    /**
     * 点击扫一扫
     */
    @OnClick(R.id.scan_imb) void goSan() {
        startScanWithPermission();
    }

    /**
     * 采用动态权限的方式处理 Android6.0 权限
     */
    @AfterPermissionGranted(123)
    public void startScanWithPermission() {
        // When the camera is granted, the scanner opens with request code 0, which
        // onActivityResult handles. Otherwise the request goes out with code 123, the same code
        // the @AfterPermissionGranted annotation names.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            LogUtil.e(TAG, "------------------已经申请了拍照权限");
            openActivityForResult(CScanActivity.class, 0);//扫一扫/支付主界面中的"扫一扫"
        } else {
            LogUtil.e(TAG, "------------------还未申请拍照权限");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                123, Manifest.permission.CAMERA);
        }
    }

    /**
     * 接收到的扫一扫事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void scanCode(
        ScanCodeEvent scanCodeEvent) {
        LogUtil.e(TAG, "--------------扫码");
        // An event raised elsewhere takes the same path as a tap on the scan button, including the
        // camera permission check.
        goSan();
    }

    /**
     * 点击二维码
     */
    @OnClick(R.id.pay_imb) void goPay() {
        openActivity(QRCodeActivity.class);
    }

    /**
     * 点击礼物
     */
    @OnClick(R.id.gift_imb) void goGift() {
        //推荐好友
        Intent intent2 = new Intent(this, BusinessWebViewActivity.class);
        // The gift button opens the recommendation web view with type "user" and no mobile number;
        // handleRecommend opens the same page with the stored type and mobile.
        intent2.putExtra("business_web_view_type",
            ModuleType.RECOMMEND.getValue()
        );
        intent2.putExtra("recommend_type_key", "user");
        openActivity(intent2);
    }

    @OnClick({
        R.id.rdo_btn_main_home, R.id.rdo_btn_main_mark,
        R.id.rdo_btn_main_mine, R.id.rdo_btn_main_three_circles_normal,
        R.id.rdo_btn_main_three_circles
    }) public void onClick(View view) {
        // The home, maker, consume and mine branches each log a MobclickAgent event after
        // switching. The three-circles toggle logs none.
        switch (view.getId()) {
            case R.id.rdo_btn_main_home://主页按钮
                showHomeTab();
                MobclickAgent.onEvent(this, "C_MAIN_HOME");
                break;
            case R.id.rdo_btn_main_mark://创客按钮
                showMakerFragment();
                MobclickAgent.onEvent(this, "C_MAIN_MAKER");
                break;
            case R.id.rdo_btn_main_three_circles:
                long current = System.currentTimeMillis();
                // A second tap less than 500 ms after the last accepted one returns without
                // toggling and without updating the stamp.
                if ((current - lastThreeCirclesClickTime) < 500) {
                    return;
                }
                lastThreeCirclesClickTime = current;
                toggleThreeCircles();
                break;
            case R.id.rdo_btn_main_three_circles_normal://消费按钮
                showConsumeFragment();
                MobclickAgent.onEvent(this, "C_MAIN_CONSUME");
                break;
            case R.id.rdo_btn_main_mine://我的按钮
                showMineFragment();
                MobclickAgent.onEvent(this, "C_MAIN_ME");
                break;

            default:
                break;
        }
    }

    private void toggleThreeCircles() {
        // The pay button's visibility, not this flag, decides the direction. If the row is
        // showing, the close animation plays and the tab is unchecked; if it is hidden, the open
        // animation plays and the tab is checked.
        mainPanelOpen = !mainPanelOpen;

        if (pay_imb.getVisibility() == View.VISIBLE) {
            threeCirclesOpen = false;
            resetTabState();
            setTabChecked(threeCirclesBtn, false);
        } else {
            threeCirclesOpen = true;
            hideThreeCircles();
            setTabChecked(threeCirclesBtn, true);
        }

        // Passing currentFragment hides and then shows the same fragment, so the content stays put
        // while only the bottom row changes.
        switchFragment(currentFragment);
    }

    private void resetTabState() {
        // The close animation plays first. Then the three-circles button's bottom drawable is set
        // to the pressed icon, whichever way the row was before.
        MenuAnimator.playCloseAnimation(bottomButtons);
        threeCirclesBtn.setCompoundDrawablesWithIntrinsicBounds(null,
            null, null,
            getResources().getDrawable(
                R.mipmap.icon_sanxiang_pressed));
    }

    public void hideThreeCircles() {
        // 收起三圈按钮，展开扫一扫、付款码、推荐好友
        MenuAnimator.playOpenAnimation(bottomButtons);
    }

    public void refreshBottomBar() {
        resetTabState();
    }

    // 切换我的
    private void showMineFragment() {
        // Every full tab (mine, home, maker) first closes the pop-out row, then switches
        // fragments.
        resetTabState();
        setBottomBarEnabled(true);
        switchFragment(mineFragment);
    }

    // 切换主页
    private void showHomeTab() {
        resetTabState();
        setBottomBarEnabled(true);
        switchFragment(homeFragment);
    }

    // 切换创客
    public void showMakerFragment() {

        resetTabState();
        setBottomBarEnabled(true);
        // The maker fragment is picked at tap time from the user's level. Fragment commits are
        // asynchronous, so on the first visit isAdded is still false and refresh is skipped.
        BaseFragment makerFragemnt = getMakerFragment();
        switchFragment(makerFragemnt);
        if (makerFragemnt.isAdded()) makerFragemnt.refresh();
    }

    /**
     * 显示消费的三个圈页面
     */
    private void showConsumeFragment() {
        // If the row was opened through the three-circles toggle, the open animation replays, so
        // the scan, pay and gift buttons show over the consume page.
        setBottomBarEnabled(false);
        if (threeCirclesOpen) hideThreeCircles();
        switchFragment(threeCirclesFragment);
    }

    /**
     * 切换主页面上的内容
     *
     * @param to 将要切换到的Fragment
     */
    public void switchFragment(BaseFragment to) {

        FragmentTransaction transaction =
            getSupportFragmentManager().beginTransaction();
        // On the first visit the fragment is added and shown; later visits only hide and show it,
        // so each fragment keeps its views and state. For example, the first Mine tap adds
        // MineFragment and hides HomeFragment, and later taps just swap visibility. Both to and
        // currentFragment must be non-null.
        if (!to.isAdded()) {
            transaction.add(R.id.mfl_main_content, to)
                .hide(currentFragment)
                .show(to)
                .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
        }
        // currentFragment is updated at once, even though the transaction is still pending.
        currentFragment = to;
    }

    /**
     * 显示城市
     */
    public void pickCity(TextView view) {
        // The view is kept so the request 101 result can write the chosen city name back into it.
        cityTextView = view;
        Intent intent =
            new Intent(MainActivity.this, CityPickerActivity.class);
        intent.putExtra("city_name", ((TextView) view).getText()
            .toString()
            .trim());
        // The current text, trimmed, goes to the picker; onActivityResult case 101 stores the
        // answer.
        startActivityForResult(intent, 101);
    }

    public void showThreeCirclesFragment() {
        // Same as showConsumeFragment, but it does not call setBottomBarEnabled.
        if (threeCirclesOpen) MenuAnimator.playOpenAnimation(bottomButtons);
        switchFragment(threeCirclesFragment);
    }

    private void setTabChecked(RadioButton button, boolean checked) {
        // clearCheck unchecks every button in the group first. Calling this with false leaves no
        // tab checked, as toggleThreeCircles does when it closes the row.
        radiogroup.clearCheck();
        button.setChecked(checked);
    }

    private void setBottomBarEnabled(boolean enabled) {
    }

    /**
     * 创客充值推送提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void makerRechargePush(
        PushMessage pushMessage) {
        // Only a real level change triggers a refresh: a member receiving BE_MAKER, or a maker
        // receiving BE_PARTNER. Each PushMessage also reaches logoutEvent, which filters by its
        // own action.
        if (pushMessage != null && PushMsg.isMakerOrPartner(pushMessage.getAction())) {
            boolean makerUpgrade = UserMsgManager.getSingleton().isMember()
                && PushMsg.BE_MAKER.getAction()
                .equals(pushMessage.getAction());
            boolean partUpgrade = UserMsgManager.getSingleton().isMaker()
                && PushMsg.BE_PARTNER.getAction()
                .equals(pushMessage.getAction());
            if (makerUpgrade || partUpgrade) {
                //用户等级变化，刷新用户信息
                if (userBll == null) userBll = new UserBll();
                userBll.refreshUserInfo();
            }
        }
    }

    /**
     * 创客充值事件广播的接收
     *
     * @param makerLevelEvnet 创客充值事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void makerRecharge(
        MakerLevelEvnet makerLevelEvnet) {

        // The amount is stored before the login check, so both the direct path and the
        // login-then-result-111 path read it from UserMsgManager.
        UserMsgManager.getSingleton()
            .setRechargeAmount(makerLevelEvnet.getRechargeAmount());

        if (UserMsgManager.getSingleton().isLogin()) {
            startUpgradeRecharge();
        } else {
            // Login uses request code 111; onActivityResult picks the flow back up after login.
            openActivityForResult(LoginActivity.class, 111);
        }
    }

    /**
     * 开始创客充值
     */
    private void startUpgradeRecharge() {
        LogUtil.e(TAG, "--------创客充值");
        // Target and resource ids are both the current user's id, the first one as text. The
        // reason is MAKER when the amount equals the configured maker price, and PARTNER
        // otherwise. For example, with a maker price of 100, an amount of 100 gives MAKER and 500
        // gives PARTNER.
        UpgradeData upgradeData = new UpgradeData();
        upgradeData.setRechargeAmount(
            UserMsgManager.getSingleton().getRechargeAmount());
        upgradeData.setTargetId(""
            + UserMsgManager.getSingleton().getUserId());
        upgradeData.setResourceId(UserMsgManager.getSingleton().getUserId());
        //如果充值是等于创客的金额数量就是已升级为创客： 否则都是成为合伙人....
        PayReasonEnum reasonEnum =
            NumberUtil.compareEq(UserMsgManager.getSingleton()
                    .getSqtManagerConfig()
                    .getBuy_maker_money(), upgradeData.getRechargeAmount())
                ? PayReasonEnum.MAKER : PayReasonEnum.PARTNER;
        upgradeData.setReason(reasonEnum.getValue());
        upgradeData.setReasonDesc(reasonEnum.getDesc());
        Intent intent =
            new Intent(MainActivity.this, UpgradeRechargeActivity.class);
        intent.putExtra("upgrade_data_key", upgradeData);
        // Request code 3 leads to refreshAfterRecharge when the recharge screen returns.
        startActivityForResult(intent, 3);
    }

    /**
     * 创客推荐
     *
     * @param recommendUserEvent 创客推荐
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void recommend(
        RecommendUserEvent recommendUserEvent) {

        String recommendType = recommendUserEvent.getRecommendType();
        String recommendMobile =
            recommendUserEvent.getRecommendMobile();
        // Type and mobile are stored in UserMsgManager, so handleRecommend can read them again
        // after a login that returns with request 112.
        UserMsgManager.getSingleton().setRecommendType(recommendType);
        UserMsgManager.getSingleton().setRecommendMobile(recommendMobile);
        if (UserMsgManager.getSingleton().isLogin()) {
            handleRecommend();
        } else {
            openActivityForResult(LoginActivity.class, 112);
        }
    }

    /**
     * 处理推荐.
     */
    private void handleRecommend() {
        // Login is checked again because this also runs from result 112, where the user may have
        // backed out of login. Members get the upgrade prompt, and higher levels open the
        // recommendation page.
        if (UserMsgManager.getSingleton().isLogin()) {
            boolean isMember = UserMsgManager.getSingleton().isMember();
            if (isMember) {
                //顾客提示框
                showRecommendDialog();
            } else {
                //获取参数
                String recommendType =
                    UserMsgManager.getSingleton().getRecommendType();
                String recommendMobile =
                    UserMsgManager.getSingleton().getRecommendMobile();
                //创客及以上级别跳转到推荐页面
                Intent intent2 = new Intent(this, BusinessWebViewActivity.class);
                intent2.putExtra("business_web_view_type",
                    ModuleType.RECOMMEND.getValue()
                );
                intent2.putExtra("recommend_type_key",
                    recommendType);
                intent2.putExtra("recommend_mobile_key",
                    recommendMobile);
                openActivity(intent2);
            }
        }
    }

    /**
     * 展示推荐提示对话框.
     */
    private void showRecommendDialog() {
        // Kept in a field so logoutEvent can dismiss it when the account is logged in elsewhere.
        // The right button opens the recharge amount picker; the left listener adds nothing.
        recommendDialog = new CommonDialog(this).setContent(
            "只有成为创客或合伙人才能推荐哦~")
            .setLeftButtonText("关闭")
            .setRightButtonText("去充值")
            .setButtonListener(new CommonDialog.ButtonListener() {
                @Override public void onLeftClick(Button button) {
                }

                @Override public void onRightClick(Button button) {
                    openActivity(UpgradeChoiseAmountActivity.class);
                }
            });
        recommendDialog.show();
    }

    /**
     * 返回主页事件，这个用来刷新页面，切换回主页面.
     *
     * @param backHomeEvent 主界面返回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void backHome(
        BackHomeEvent backHomeEvent) {
        //显示刚才的界面.
        showConsumeFragment();
    }

    /**
     * 商城订单支付.
     *
     * @param mallOrderPayEvent 支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void mallOrderPay(
        MallOrderPayEvent mallOrderPayEvent) {
        //支付.
        if (mallOrderPayEvent != null && (!StringUtils.isEmpty(
            mallOrderPayEvent.getOrderId()))) {
            // A non-empty order id opens ScanPayActivity as a MALL_ORDER payment. A null event or
            // an empty id only shows a toast.
            startScanPay(ScanPayTypeEnum.MALL_ORDER,
                mallOrderPayEvent.getOrderId());
        } else {
            ToastUtils2.show("数据异常，不能进行支付");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every request code here belongs to a flow started from this class. super runs last for
        // all codes, except code 0 with no data, which returns early.
        LogUtil.e(TAG, "------------------返回码：" + requestCode);

        switch (requestCode) {
            case 0://扫一扫、支付主界面中的"扫一扫"跳转
                // Code 0 with RESULT_OK parses the scan. RESULT_CANCELED shows any error message
                // the scanner returned, and other result codes are ignored.
                if (data != null) {
                    if (resultCode == RESULT_OK) {//扫码结果处理
                        String scanResult = data.getStringExtra("scan_result");
                        handleScanResult(scanResult);
                    } else if (resultCode == RESULT_CANCELED) {
                        String errMsg = data.getStringExtra("result_error_msg");
                        if (!StringUtils.isEmpty(errMsg)) {
                            ToastUtils2.show(errMsg);
                        }
                    }
                } else {
                    return;
                }
                break;
            case 3://会员充值之后回调...
                //刷新页面之类
                refreshAfterRecharge();
                break;
            case 110:
                // Result 1 switches to the mine tab and result 2 to the consume page; any other
                // result code does nothing.
                if (resultCode == 1) {//跳到了"我的"
                    setTabChecked(mineBtn, true);
                    showMineFragment();
                } else if (resultCode == 2) {//跳到来"消费"
                    setTabChecked(threeCirclesBtn, true);
                    showConsumeFragment();
                }
                break;
            case 101://主页跳转到城市选择界面
                // Runs only when a non-empty city_name comes back. The name, code, province and
                // city are saved to preferences, with the code stored as text; a missing code is
                // saved as "0". The three-circles fragment is then refreshed.
                if (data != null && StringUtils.isNotEmpty(
                    data.getStringExtra("city_name"))) {
                    cityTextView.setText(data.getStringExtra("city_name"));
                    SharePreferenceUtil.setValue(this, "city_name",
                        data.getStringExtra("city_name")
                    );
                    SharePreferenceUtil.setValue(this, "city_add_code",
                        String.valueOf(data.getLongExtra("city_add_code", 0))
                    );
                    SharePreferenceUtil.setValue(this, "location_province_name",
                        data.getStringExtra(
                            "location_province_name")
                    );
                    SharePreferenceUtil.setValue(this, "location_city_name",
                        data.getStringExtra("location_city_name")
                    );
                    cityAddCode = data.getLongExtra("city_add_code", 0);
                    threeCirclesFragment.refresh();
                }
                break;
            case 111://从主页面过来的创客登陆
                // After a login from the maker-recharge flow, members go on to recharge with the
                // stored amount, and makers or partners go straight to the maker tab. A cancelled
                // login does nothing.
                if (UserMsgManager.getSingleton().isLogin()) {
                    boolean isMember =
                        UserMsgManager.getSingleton().isMember();
                    if (isMember) {
                        startUpgradeRecharge();
                    } else {
                        showMakerTab();
                    }
                }
                break;
            case 112://从推荐界面过来的推荐登陆.
                handleRecommend();
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshAfterRecharge() {
        // User info is refetched only when the amount matches a level price the user does not hold
        // yet. With a maker price of 100, an amount of 100 for a non-maker triggers the fetch; the
        // same amount for an existing maker, or a null amount, goes straight to the tab.
        BigDecimal rechargeAmount =
            UserMsgManager.getSingleton().getRechargeAmount();
        boolean needUpdateUserInfo = rechargeAmount != null && (
            (NumberUtil.compareEq(rechargeAmount,
                UserMsgManager.getSingleton()
                    .getSqtManagerConfig()
                    .getBuy_maker_money()
            ) && !UserMsgManager.getSingleton().isMaker()) || (
                NumberUtil.compareEq(rechargeAmount,
                    UserMsgManager.getSingleton()
                        .getSqtManagerConfig()
                        .getBuy_partner_money()
                ) && !UserMsgManager.getSingleton().isPartner()));

        if (needUpdateUserInfo) {
            // The success and failure callbacks both show the maker tab, so it opens even when the
            // refresh fails.
            userBll.getBaseInfo(null, UserMsgManager.getSingleton().getUserId(),
                new Action1<GetUserInfoResBody>() {
                    @Override public void call(GetUserInfoResBody getUserInfoResBody) {
                        showMakerTab();
                    }
                }, new Action2<String, Integer>() {
                    @Override public void call(String s, Integer integer) {
                        showMakerTab();
                    }
                }
            );
        } else {
            showMakerTab();
        }
    }

    /**
     * 充值完或登陆完之后让进入创客
     */
    private void showMakerTab() {
        // 升级来源是"consume"时不切换到创客
        if (!"consume".equals(
            UserMsgManager.getSingleton().getUpgradeVipForm())) {
            // If a MakerFragmentOld is already showing, getMakerFragment's choice is refreshed in
            // place instead of switched to. In every other case it is switched in through
            // switchFragment.
            setTabChecked(markBtn, true);
            LogUtil.e(TAG, "---------------goMakerFragment()");
            boolean isEsced = false;
            //如果当前页是创客或合伙人的创客页则刷新一遍页面
            if (currentFragment != null && currentFragment instanceof MakerFragmentOld) {
                if (currentFragment.isAdded()) {
                    BaseFragment makerFragment = getMakerFragment();
                    makerFragment.refresh();
                    isEsced = true;
                }
            }

            if (!isEsced) {
                switchFragment(getMakerFragment());
            }
        }
    }

    /**
     * 处理扫描结果.
     */
    private void handleScanResult(String scanResult) {
        LogUtil.e(TAG, "-------------扫码结果：" + scanResult);

        //如果扫到的内容为空，那么直接弹出提示框。否则需要进行判断
        if (StringUtils.isEmpty(scanResult)) {
            handleRawScanResult(scanResult);
        } else {
            //如果获取到的枚举类型为空，说明扫一扫获取到的url可能不是一个或者该url根本没有传输支付的类型
            ScanPayTypeEnum payTypeEnum =
                ScanPayTypeEnum.getEnumByUrl(scanResult);
            if (payTypeEnum == null) {
                handleRawScanResult(scanResult);
            } else {
                String payCode = Validator.getQueryValue(scanResult);
                //若不为空，则根据支付类型进行处理
                if (StringUtils.isEmpty(payCode)) {
                    handleRawScanResult(scanResult);
                } else {
                    if (payTypeEnum == ScanPayTypeEnum.DYNAMIC_CODE) {
                        //动态码支付
                        startScanPay(payTypeEnum, payCode);
                    } else if (payTypeEnum == ScanPayTypeEnum.STATIC_CODE) {
                        //静态码
                        Intent intent = new Intent(MainActivity.this, BillingActivity.class);
                        intent.putExtra("pay_from", payTypeEnum.getName());
                        intent.putExtra("specCode", payCode);
                        openActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 跳转支付界面
     *
     * @param typeEnum 支付类型
     * @param payCode 支付code
     */
    private void startScanPay(ScanPayTypeEnum typeEnum, String payCode) {
        Intent intent = new Intent(MainActivity.this, ScanPayActivity.class);
        intent.putExtra("pay_from", typeEnum.getName());
        intent.putExtra("scan_result", payCode);
        openActivity(intent);
    }

    /**
     * 处理扩描的原始数据, 这个处理两种情况，一是直接扫描的原生url.
     *            二是正常的扫码但是数据异常，那么这个时候直接弹出提示框即可。
     * @param scanResult 扫描结果
     */
    private void handleRawScanResult(String scanResult) {
        // A URL opens in the common web view with validLogin false. Any other non-empty text shows
        // in a ScanContentDialog, and empty text gives a "nothing scanned" toast.
        if (!StringUtils.isEmpty(scanResult)) {
            // 处理扫到的URL
            boolean isurl = Validator.isUrl(scanResult);
            if (isurl) {
                // 跳转到web界面 跳转到web界面之后不需要登陆成功之后才能跳转...
                Intent intent =
                    new Intent(MainActivity.this, CommonWebViewActivity.class);
                intent.putExtra("load_url", scanResult);
                intent.putExtra("validLogin", false);
                openActivity(intent);
            } else {
                // 显示对话框
                ScanContentDialog dialog = new ScanContentDialog(this, scanResult);
                dialog.show();
            }
        } else {
            ToastUtils2.show("未扫描到内容");
        }
    }

    /**
     * 处理用户登陆事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void processUserLogin(
        UserLoginEvent userLoginEvent) {
    }

    /**
     * 处理用户注册事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void processRegist(
        UserRegistEvent userActionEvent) {
        // Only events flagged as a registration sign up and log in to chat.
        if (userActionEvent.isRegist()) {
            ChatHelper.signUpAndLogin(this, UserMsgManager.getSingleton());
        }
    }

    /**
     * 用户在别处登陆成功引起的剔除登陆.
     *
     * @param pushMessage 个推事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void logoutEvent(
        PushMessage pushMessage) {
        LogUtil.e(TAG, "----------------------------logoutEvent");
        // Acts only on DEVICE_CHANGE and only while logged in. The recommend dialog is dismissed
        // before the logout tip opens.
        if (pushMessage != null
            && PushMsg.DEVICE_CHANGE.getAction()
            .equals(pushMessage.getAction())) {
            //已登录时才提示
            if (UserMsgManager.getSingleton().isLogin()) {
                if (recommendDialog != null) {
                    recommendDialog.dismiss();
                }
                openActivity(LogoutTipActivity.class);
            }
        }
    }

    /**
     * 登出确定事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void logoutDismiss(
        LogoutEvent logoutEvent) {

        if (logoutEvent != null) {

            // The mobile number is read before logoutCleanup, because exit clears the user info.
            // It is used to fill in the login form for type 1.
            String mobile = UserMsgManager.getSingleton().getMobile();
            logoutCleanup();
            setTabChecked(homeBtn, true);
            //重定向到首页
            showHomeTab();
            // Type 1 goes on to LoginActivity; every other type stops at the home tab.
            switch (logoutEvent.getType()) {
                case 1:
                    //登出并且跳转到登陆界面
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("mobile_key", mobile);
                    openActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 首页事件...
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void homeInfo(
        HomeBusinessBean homeBusinessBean) {
        if (homeBusinessBean != null) {
            // Each key checks the matching tab and takes the same path as a tap. HOME_SCAN_KEY
            // goes through the camera permission check, and unknown keys are ignored.
            switch (homeBusinessBean.getKey()) {
                // 首页——消费按钮
                case "HOME_CONSUME_KEY":
                    setTabChecked(threeCirclesNormalBtn, true);
                    showConsumeFragment();
                    break;
                // 首页——创客按钮
                case "HOME_MARKER_KEY":
                    setTabChecked(markBtn, true);
                    showMakerFragment();
                    break;
                // 首页——我的按钮
                case "HOME_ME_KEY":
                    setTabChecked(mineBtn, true);
                    showMineFragment();
                    break;
                // 首页——扫一扫
                case "HOME_SCAN_KEY":
                    startScanWithPermission();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 退出登陆操作
     */
    private void logoutCleanup() {
        // In order: close every activity except this one, clear the stored user, then post
        // UserLoginEvent(false). Any exception along the way is only logged.
        try {
            //关闭除主界面外的其他页面
            AppManager.getAppManager().removeOtcherActivity(MainActivity.class);
            //清楚用户登陆信息
            UserMsgManager.getSingleton().exit();
            //通知登出
            EventBus.getDefault().post(new UserLoginEvent(false));
            ThreadPool.execute(new Runnable() {
                @Override public void run() {
                }
            });
        } catch (Exception e) {
            LogUtil.e(TAG,
                "--------------踢出登录异常：" + e.getMessage()
            );
        }
    }

    /**
     * 让Activity销毁执行
     */
    @Override protected void onDestroy() {
        // The bus is unregistered first, so no handler runs during teardown. Because destroyed is
        // set under the same monitor that initPushAndSdk and registerNetworkReceiver hold, a
        // registration either finishes before this block and is unregistered here, or sees the
        // flag and skips.
        EventBus.getDefault().unregister(this);
        synchronized (this) {
            destroyed = true;
            if (pushReceiver != null) unregisterReceiver(pushReceiver);
            if (networkReceiver != null) unregisterReceiver(networkReceiver);
        }
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 如果既不是创客也不是合伙人则打开引导.
     */
    public BaseFragment getMakerFragment() {
        // A member who is neither maker nor partner gets the guide; makers and partners get
        // MakerFragmentOld. The same two instances are returned every time.
        if (!UserMsgManager.getSingleton().isMaker() && !UserMsgManager.getSingleton()
            .isPartner()) {
            return makerGuideFragment;
        } else {
            return makerFragmentOld;
        }
    }

    /**
     * 权限申请结果处理
     */
    @Override public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Code 1 (location) needs no follow-up; other codes except 1 go to the base class.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults
                );
        }
        //推送demo权限申请处理
        if (requestCode == 0) {
            // Code 0 comes from requestStoragePermissions. The push SDK is initialized whether or
            // not both permissions were granted; the grant check expects exactly two results.
            if (grantResults.length == 2 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
                && grantResults[1]
                == PackageManager.PERMISSION_GRANTED) {
                //SDK initializing
                initGetuiSdk();
            } else {
                Log.e("GetuiSdkDemo", "we highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                    + "functions will not work"
                );
                //SDK initializing
                initGetuiSdk();
            }
        }
    }

    /**
     * 申请定位权限
     */
    public void requestLocationPermission() {
        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, 1
                );
            }
        }
    }

    /**
     * 注册网络监听广播
     */
    private synchronized void registerNetworkReceiver() {
        // synchronized on this, the same monitor onDestroy uses, so the destroyed check and the
        // registration cannot interleave with teardown.
        if (destroyed) return;
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 初始化推送Sdk
     */
    public void initPushAndSdk() {
        // Runs on the pool thread. The "push" receiver is registered under the lock shared with
        // onDestroy, and the SDK work below runs outside it.
        synchronized (this) {
            if (destroyed) return;
            pushReceiver = new PushReceiver(MainActivity.this);
            IntentFilter filter = new IntentFilter("push");
            registerReceiver(pushReceiver, filter);
        }

        Log.d("GetuiSdkDemo", "initializing sdk...");
        PackageManager pkgManager = getPackageManager();

        boolean sdCardWritePermission =
            pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName()
            ) == PackageManager.PERMISSION_GRANTED;

        boolean phoneSatePermission =
            pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE,
                getPackageName()
            ) == PackageManager.PERMISSION_GRANTED;

        // 缺少权限时先申请权限，否则直接初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission
            || !phoneSatePermission) {
            requestStoragePermissions();
        } else {
            // With both permissions already held, the SDK starts at once; otherwise it starts from
            // the code 0 result.
            initGetuiSdk();
        }
    }

    /**
     * 初始化Sdk
     */
    private void initGetuiSdk() {
        //个推sdk初始化
        YdcqPush.initializeGtPush(getApplicationContext());
    }

    /**
     * 申请存储和读取手机状态权限
     */
    private void requestStoragePermissions() {
        // Request code 0 routes the answer to the push SDK branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            }, 0
        );
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 1500 ms exit through AppManager. A press at 10000 ms shows the
        // toast, a press at 11000 ms exits, but a press at 12000 ms would show the toast again.
        // The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime < 1500) {
                AppManager.getAppManager().AppExit();
            } else {
                ToastUtils2.show(String.format(Locale.CHINA, UIUtils.getString(R.string.exit_app_tip),
                    UIUtils.getString(R.string.app_name)));
                lastBackPressTime = System.currentTimeMillis();
            }
        }
        return false;
    }

    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限申请成功

        LogUtil.e(TAG, "----------------onPermissionsGranted----------------------requestCode：" + requestCode);
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限申请失败...
    }
}
