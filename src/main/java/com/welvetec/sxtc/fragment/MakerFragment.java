/*
 * Shows a user's maker or partner dashboard: referral counts, this month's referral income and
 * performance, last month's bonus, and a rotating feed of referral messages. loadData builds the
 * business objects and the current month's date range, then refresh fires three independent
 * asynchronous requests. Each success callback stores its result in a field (referStat,
 * referMessages, achievementStat) and redraws only the views fed by that field, so the callbacks
 * may finish in any order. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so it receives referral-message and login events in between. A login event rebuilds
 * everything through loadData.
 */
package com.welvetec.sxtc.fragment;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.SqtManagerConfig;
import com.fenrozo.bean.busiss.UserLoginEvent;
import com.fenrozo.bean.enumeration.QueryTypeEnum;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bean.event.RecommandEvent;
import com.fenrozo.bll.RecommendBll;
import com.fenrozo.bll.RecommendListBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.cloudserver.response.user.GetMyAchievementStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferStatRespBody;
import com.fenrozo.common.cloudserver.response.user.ReferMessageResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.Calculate;
import com.fenrozo.common.utils.DateTimeUtil;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.view.AutoVerticalScrollTextView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.maker.AchievementDetailActivity;
import com.welvetec.sxtc.activity.maker.IncomeDetailsActivity;
import com.welvetec.sxtc.activity.maker.RecommendListActivity;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ReferNotifier;
import com.welvetec.sxtc.view.chart.PieView;
import com.welvetec.sxtc.view.chart.RingView;
import com.welvetec.sxtc.view.TipDialogs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创客页面
 */
public class MakerFragment extends BaseFragment
{

    /**
     * Ring chart for total income. animateIncome attaches its animation listeners, and clicking it
     * opens the income details screen.
     */
    @BindView(R.id.ring_view) RingView ringView;
    /**
     * Chart comparing personal and team performance, fed by pieView.setPercent. Clicking it opens
     * the achievement details screen.
     */
    @BindView(R.id.pie_view) PieView pieView;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_cur_mouth_profit) TextView tvCurMouthProfit;
    @BindView(R.id.award_money) TextView awardMoney;
    @BindView(R.id.tv_person_performance) TextView tvPersonPerformance;
    @BindView(R.id.tv_team_performance) TextView tvTeamPerformance;
    @BindView(R.id.today_memeber_num) TextView todayMemeberNumTv;
    @BindView(R.id.month_memeber_num) TextView monthMemeberNumTv;
    @BindView(R.id.statistics_memeber_num) TextView toTalMemeberNumTv;
    @BindView(R.id.today_shop_num) TextView todayShopNumTv;
    @BindView(R.id.month_shop_num) TextView monthShopNumTv;
    @BindView(R.id.statistics_shop_num) TextView totalShopNumTv;
    /**
     * rlMaker and the two panels below are switched by updateMakerView so that exactly one of the
     * three is visible after each call.
     */
    @BindView(R.id.rl_maker)RelativeLayout rlMaker;
    @BindView(R.id.rl_tobe_maker)RelativeLayout rlTobeMaker;
    @BindView(R.id.rl_tobe_maker_1)RelativeLayout rl_tobe_maker_1;

    @BindView(R.id.iv_tips) ImageView ivTips;
    @BindView(R.id.iv_tips_gray) ImageView ivTipsGray;
    /**
     * Receives the month number from currentMonth when the positive-bonus panel is shown.
     */
    @BindView(R.id.tv_future_des)
    TextView tv_future_des;
    @BindView(R.id.tv_expiration_date) TextView tv_expiration_date;
    @BindView(R.id.tv_partner_expiration_date) TextView tv_partner_expiration_date;

    /**
     * The parameter is the award > 0 result passed from showAward. It is ignored when
     * UserMsgManager reports a partner, who always gets rlMaker. Otherwise a positive bonus shows
     * rlTobeMaker with the month text, and a zero or negative one shows rl_tobe_maker_1.
     */
    private void updateMakerView(boolean isPartner){
        if (UserMsgManager.getSingleton().isPartner()){
            LogUtil.e(TAG,"--------------我是合伙人");
            rlTobeMaker.setVisibility(View.GONE);
            rl_tobe_maker_1.setVisibility(View.GONE);
            rlMaker.setVisibility(View.VISIBLE);
        }else{
            rlMaker.setVisibility(View.GONE);
            LogUtil.e(TAG,"--------------我是创客");
            if (isPartner){
                tv_future_des.setText(String.format("%d", currentMonth()));
                rlTobeMaker.setVisibility(View.VISIBLE);
                rl_tobe_maker_1.setVisibility(View.GONE);
            }else{
                rl_tobe_maker_1.setVisibility(View.VISIBLE);
                rlTobeMaker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, so the raw value is the previous month's one-based number. In
     * March it is 2, which reads as February. January gives 0, which is mapped to 12 for December.
     */
    public static int currentMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        return  month == 0 ? 12 : month;
    }

    @OnClick({R.id.ring_view}) void clickRingView() {
        startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
        MobclickAgent.onEvent(context, "C_MAKER_CURRENT_MONTH_INCOM");
    }

    @OnClick({R.id.pie_view}) void clickPieView() {
        startActivity(new Intent(getActivity(), AchievementDetailActivity.class));
        MobclickAgent.onEvent(context, "C_MAKER_CURRENT_MONTH_ACHIEVEMENT");
    }

    @OnClick(R.id.iv_tips)
    void tips(){
        TipDialogs.showIncomeTip(getActivity(),ivTips);
    }

    @OnClick(R.id.iv_tips_gray)
    void tipsGray(){
        TipDialogs.showPerformanceTip(getActivity(),ivTipsGray);
    }

    @OnClick(R.id.recommend_ll)
    void recommend(){
        Intent intent = new Intent(context,BusinessWebViewActivity.class);
        intent.putExtra("business_web_view_type", ModuleType.RECOMMEND.getValue());
        intent.putExtra("recommend_type_key", "user");
        startActivity(intent);
    }

    private ReferNotifier recommendNewsScroller;
    @BindView(R.id.recommend_news_tv) AutoVerticalScrollTextView recommendNewsTv;
    @BindView(R.id.recommend_ll)LinearLayout recommend_ll;
    @BindView(R.id.iv_gg_content)ImageView iv_gg_content;

    private List<ReferMessageResBody> referMessages;
    GetMyReferStatRespBody referStat;
    GetMyAchievementStatRespBody achievementStat;
    private UserBll userBll;
    private RecommendBll recommendBll;
    private RecommendListBll recommendListBll;
    private String monthFirstDate, monthLastDate;

    /**
     * The four ids share one handler. The become-partner buttons post a MakerLevelEvnet carrying
     * the partner purchase amount from the config for a subscriber to act on. The referral buttons
     * open the same list screen and differ only in the referType extra.
     */
    @OnClick({R.id.tv_become_partner, R.id.tv_become_partner_1, R.id.tv_refer_user, R.id.tv_refer_shop}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_become_partner:
            case R.id.tv_become_partner_1:
                // The upgrade form is reset to an empty string before the event is posted, so
                // whatever handles the event starts from that value.
                UserMsgManager.getSingleton().setUpgradeVipForm("");
                EventBus.getDefault().post(new MakerLevelEvnet(UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_partner_money()));
                MobclickAgent.onEvent(context, "C_MAKER_BECOME_PARTNER");
                break;
            case R.id.tv_refer_user:
                Intent intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("referType", ReferTypeEnum.RECOMM_MEMBER.getValuse());
                startActivity(intent);
                MobclickAgent.onEvent(context, "C_MAKER_RECOMMEND_MEMBER_NUMBER");
                break;
            case R.id.tv_refer_shop:
                // The intent variable declared in the previous case is in scope here because a
                // switch body is one block. It is assigned again before use.
                intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("referType", ReferTypeEnum.RECOM_SHOPER.getValuse());
                startActivity(intent);
                MobclickAgent.onEvent(context, "C_MAKER_RECOMMEND_SHOP_NUMBE");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class overload, which onCreateView relies on when it
        // calls super.onCreateView to inflate the view.
        super.onCreate(savedInstanceState, R.layout.fragment_maker_main);
        // Registration is needed for onMessageEvent and processUserLogin to receive events. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Also runs again on every login event, so the business objects below are replaced with fresh
     * instances each time rather than reused.
     */
    @Override protected void loadData() {
        initBlls();
        String todayStr = DateUtils.getDate(new Date());
        // The first and last dates of today's month become the range for the day-level achievement
        // query in requestAchievementStat.
        monthFirstDate = DateUtils.getMonthFirstDate(todayStr);
        monthLastDate = DateUtils.getMonthLastDate(todayStr);
        LogUtil.e(TAG,"---------------------loadData");
        recommendListBll.setPageSize(10);
        // refresh depends on the business objects and dates set above, so it must come after them.
        refresh();
        // The partner picture URL comes from the shared config, with R.mipmap.gb_content passed to
        // the loader as the fallback resource.
        ImageLoader.loadShopImage(getContext(),iv_gg_content,UserMsgManager.getSingleton().getSqtManagerConfig().getAs_partner_picture_url()
                ,null, R.mipmap.gb_content);
    }

    private void initBlls() {
        userBll = new UserBll();
        recommendBll = new RecommendBll();
        recommendListBll = new RecommendListBll();
    }

    /**
     * The three requests do not depend on each other, and their callbacks update separate views.
     */
    @Override public void refresh() {
        LogUtil.e(TAG,"---------------------refresh");
        requestReferStat();
        requestReferList();
        requestAchievementStat();
    }

    @Override public void onVisible() {
        // do nothing
    }

    @Override public void onInvisible() {
        // do nothing
    }

    /**
     * The failure callback is empty, so a failed request leaves referStat and the count views as
     * they were.
     */
    private void requestReferStat() {
        LogUtil.e(TAG,"---------------------getMyReferStat");
        recommendBll.getMyReferStat(new Action1<GetMyReferStatRespBody>() {
            @Override
            public void call(GetMyReferStatRespBody stat) {
                referStat = stat;
                refreshReferStatViews();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
            }
        });
    }

    /**
     * As with the referral stats, a failed request keeps the previous list and scroller state.
     */
    private void requestReferList() {
        LogUtil.e(TAG,"---------------------getMyReferList");
        recommendBll.getReferMessage(new Action1<List<ReferMessageResBody>>() {
            @Override
            public void call(List<ReferMessageResBody> list) {
                    referMessages = list;
                refreshRecommendList();
            }}, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
            }
        });
    }

    /**
     * Users who are neither partner nor maker send no request, so the income and bonus views keep
     * whatever they already show. On success the bonus is computed first, which also picks the
     * visible panel, and then the charts are refreshed. On failure only refreshAchievementViews
     * runs, using the last stored stat or zeros if none exists, and the panel choice is left
     * unchanged.
     */
    private void requestAchievementStat() {
        LogUtil.e(TAG,"---------------------getMyAchievementStat");
        if (UserMsgManager.getSingleton().isPartner() || UserMsgManager.getSingleton().isMaker()) {
            userBll.getMyAchievementStat(monthFirstDate, monthLastDate, null, QueryTypeEnum.DAY.getValue(), 1,
                    new Action1<GetMyAchievementStatRespBody>() {
                        @Override public void call(GetMyAchievementStatRespBody stat) {
                            achievementStat = stat;
                            loadBonus();
                            refreshAchievementViews();
                        }
                    }, new Action2<Integer, String>() {
                        @Override public void call(Integer code, String msg) {
                            refreshAchievementViews();
                        }
                    });
        }
    }

    private void refreshReferStatViews() {
        // Before any successful response, an empty body stands in so the same setters run.
        // formatCount shows "0" for any null count.
        if (referStat == null) {
            referStat = new GetMyReferStatRespBody();
        }
        // 用户
        todayMemeberNumTv.setText(formatCount(referStat.getTodayReferUserNum()));
        monthMemeberNumTv.setText(formatCount(referStat.getMonthReferUserNum()));
        // The all-time totals come from the DayZones getters.
        toTalMemeberNumTv.setText(formatCount(referStat.getDayZonesReferUserNum()));
        // 店铺
        todayShopNumTv.setText(formatCount(referStat.getTodayReferShopNum()));
        monthShopNumTv.setText(formatCount(referStat.getMonthReferShopNum()));
        totalShopNumTv.setText(formatCount(referStat.getDayZonesReferShopNum()));
    }

    private String formatCount(Integer count) {
        return count == null ? "0" : String.valueOf(count);
    }

    /**
     * A non-empty list shows the banner and feeds the single reused ReferNotifier, which is
     * created on first need and started again with each new list. A null or empty list hides the
     * banner with INVISIBLE, which keeps its layout space.
     */
    private void refreshRecommendList() {
        if (referMessages != null && referMessages.size() > 0) {
            recommend_ll.setVisibility(View.VISIBLE);
            if (recommendNewsScroller == null) {
                recommendNewsScroller = new ReferNotifier();
            }
            recommendNewsScroller.setReferMessages(referMessages);
            recommendNewsScroller.start();
        }else{
            recommend_ll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may touch views directly. A
     * message is dropped rather than queued when the banner is not on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommandEvent event) {
        if (isRecommendVisible()) {
            recommendNewsTv.restoreAnimations();
            recommendNewsTv.setText(event.getMsg());
        }
    }

    /**
     * Uses the view's on-screen y coordinate. A view pushed above the screen top, or not yet
     * placed, yields 0 or less and counts as not visible.
     */
    private boolean isRecommendVisible() {
        int[] location = new int[2] ;
        recommendNewsTv.getLocationOnScreen(location);
        return location[1] > 0;
    }

    private void loadBonus() {
        // Stays 0.00 when achievementStat is null. It then fails the > 0 test in showAward, so
        // non-partners see rl_tobe_maker_1.
        BigDecimal award = new BigDecimal("0.00");// 上月分红
        if (achievementStat != null) {
            award = NumberUtil.getBigDecimalDltZero(achievementStat.getBonusMoneyTotal());
        }
        showAward(award);
    }

    private void showAward(BigDecimal award) {
        // compareTo ignores scale, so 0.00 counts as not positive. For example, 12.50 gives true
        // and shows rlTobeMaker.
        updateMakerView(award.compareTo(BigDecimal.ZERO) > 0);
        // The validity texts are refreshed together with the panel choice, on each successful
        // achievement response.
        refreshExpirationDates();
        awardMoney.setText(NumberFormatUtil.formatBigDecimal(award));
        LogUtil.d(TAG, "若成为合伙人，上月分红： " + award);
    }

    /**
     * Only forwards to the base class, so showing or hiding the fragment triggers no reload here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void refreshAchievementViews() {
        // Every figure starts at 0.00 so the views still render zeros when the request failed
        // before any stat arrived.
        BigDecimal referMoneyTotal = new BigDecimal("0.00");// 推荐收益
        BigDecimal performance = new BigDecimal("0.00");// 团队业绩
        BigDecimal personalPerformance = new BigDecimal("0.00");// 个人业绩
        BigDecimal totalIncome = new BigDecimal("0.00");// 累计收益
        if (achievementStat != null) {
            // 推荐会员 + 推荐店铺
            referMoneyTotal = Calculate.add(achievementStat.getReferUserMoneyTotal(), achievementStat.getReferShopMoneyTotal());
            performance = achievementStat.getAchievementTotal();
            personalPerformance = achievementStat.getPersonAchievementTotal();
            totalIncome = achievementStat.getReferMoneyGrandTotal();
        }
        // The ring's listeners are replaced first, and then setIncome hands the same value to the
        // ring.
        animateIncome(totalIncome);
        ringView.setIncome(totalIncome);
        tvCurMouthProfit.setText(NumberFormatUtil.formatBigDecimal(referMoneyTotal));
        tvPersonPerformance.setText(NumberFormatUtil.formatBigDecimal(personalPerformance));
        tvTeamPerformance.setText(NumberFormatUtil.formatBigDecimal(performance));
        pieView.setPercent(personalPerformance, performance);
    }

    /**
     * Two listeners are set on the ring. The update listener counts tvMoney from 0 to the income
     * by animated fraction: with an income of 200 and a fraction of 0.25 it shows 50. The end
     * listener then writes the exact BigDecimal, so the final text does not depend on float
     * interpolation.
     */
    private void animateIncome(final BigDecimal income) {
        ringView.setListener(new ValueAnimator.AnimatorUpdateListener() {
            private FloatEvaluator evaluator = new FloatEvaluator();
            private DecimalFormat decimalFormat = NumberFormatUtil.doubleFormat;
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float value = evaluator.evaluate(fraction, 0, income.doubleValue());
                tvMoney.setText(decimalFormat.format(value));
            }
        });
        ringView.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }
            @Override public void onAnimationEnd(Animator animation) {
                tvMoney.setText(NumberFormatUtil.formatBigDecimal(income));
            }
            @Override public void onAnimationCancel(Animator animation) {
            }
            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The recommend list data is cleared for any login state change. Only a login rebuilds and
     * reloads the page through loadData, while a logout just clears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void processUserLogin(UserLoginEvent event) {
        recommendListBll.clearData();
        if (event.isLogin()) {
            loadData();
        }
    }

    /**
     * The scroller exists only if a non-empty referral list ever arrived, hence the null check.
     * Unregistering before super.onDestroy stops events reaching the destroyed fragment.
     */
    @Override public void onDestroy() {
        if (recommendNewsScroller != null) {
            recommendNewsScroller.stop();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds every @BindView field and @OnClick handler to the inflated view. No view field can
        // be used before this point.
        ButterKnife.bind(this,view);
        return view;
    }

    private void refreshExpirationDates() {
        SqtManagerConfig config = UserMsgManager.getSingleton().getSqtManagerConfig();
        // Fills the discount-validity string resource with the day count from the config.
        tv_expiration_date.setText(String.format(getString(R.string.discount_valid_day),config.getPartner_discount_valid_day()));

        // Without a join time no deadline can be computed, so the partner date line is hidden.
        if (UserMsgManager.getSingleton().getJoinMakerTime() == null){
            tv_partner_expiration_date.setVisibility(View.GONE);
            LogUtil.e("JoinMakerTime is null");
        }else{
            // The deadline is the join time plus the config's maximum maker-to-partner days, as a
            // yyyy-MM-dd string. For example, a 30-day maximum gives the day 30 days after
            // joining.
            String partnerDate = DateUtils.getDateAfterDayYMD(UserMsgManager.getSingleton().getJoinMakerTime(),config.getMaker_to_partner_max_day());
            // The current time is compared with the millisecond value of the deadline string
            // parsed with the same pattern. Once the current time passes it the line is hidden;
            // until then the formatted deadline is shown.
            if (System.currentTimeMillis() > DateTimeUtil.stringToLong(partnerDate,"yyyy-MM-dd")){
                tv_partner_expiration_date.setVisibility(View.GONE);
            }else{
                tv_partner_expiration_date.setText(String.format(getString(R.string.partner_valid_day), partnerDate));
                tv_partner_expiration_date.setVisibility(View.VISIBLE);
            }
        }
    }
}
