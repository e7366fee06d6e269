/*
 * Builds the maker dashboard screen: referral counters, a scrolling strip of referral messages,
 * the top three of the monthly leaderboard, and income and achievement amounts, with a partner or
 * maker panel chosen from the user's role. loadData creates the business-layer objects and the
 * current month's date range, then refresh starts four independent asynchronous requests. Each
 * request's callback stores its response in a field and redraws from that field, and every success
 * or failure callback stops the pull-to-refresh spinner. The fragment is registered with EventBus
 * from onCreate to onDestroy and receives news-text events and login events, which trigger a full
 * reload.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.UserLoginEvent;
import com.fenrozo.bean.enumeration.QueryTypeEnum;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bean.event.RecommandEvent;
import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.bll.LeaderboardBll;
import com.fenrozo.bll.RecommendBll;
import com.fenrozo.bll.RecommendListBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarFragment;
import com.fenrozo.common.cloudserver.response.user.GetMyAchievementStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferStatRespBody;
import com.fenrozo.common.cloudserver.response.user.ReferMessageResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.Calculate;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.AutoVerticalScrollTextView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.maker.AchievementDetailActivity;
import com.welvetec.sxtc.activity.maker.IncomeDetailsActivity;
import com.welvetec.sxtc.activity.maker.LeaderboardActivity;
import com.welvetec.sxtc.activity.maker.MakerGuidActivity;
import com.welvetec.sxtc.activity.maker.RecommendListActivity;
import com.welvetec.sxtc.adapter.marker.MonthRankingAdapter;
import com.welvetec.sxtc.util.ReferNotifier;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;
import com.welvetec.sxtc.view.TipDialogs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakerFragmentOld extends TitleBarFragment {
    @BindView(R.id.maker_mine_sv)
    ScrollView maker_mine_sv;
    @BindView(R.id.maker_mine_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recommend_news_tv)
    AutoVerticalScrollTextView recommendNewsTv;
    @BindView(R.id.macker_achivement_view)
    RelativeLayout mackerRlayout;
    @BindView(R.id.partner_achivement_view)
    RelativeLayout partnerRlayout;
    @BindView(R.id.today_memeber_num)
    TextView todayMemeberNumTv;
    @BindView(R.id.statistics_memeber_num)
    TextView toTalMemeberNumTv;
    @BindView(R.id.today_shop_num)
    TextView todayShopNumTv;
    @BindView(R.id.statistics_shop_num)
    TextView totalShopNumTv;
    @BindView(R.id.total_income_amount)
    TextView totalIncomeAmountTv;
    @BindView(R.id.curr_month_income_amount)
    TextView currMonthIncomeAmountTv;
    @BindView(R.id.curr_month_achievement_amount)
    TextView currMonthAchivementAmountTv;
    @BindView(R.id.personal_achievement_amount)
    TextView personalAchivementAmountTv;
    @BindView(R.id.month_memeber_num)
    TextView monthMemeberNumTv;
    @BindView(R.id.month_shop_num)
    TextView monthShopNumTv;
    @BindView(R.id.current_month_ranking_rv)
    RecyclerView currentMonthRankingRv;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.iv_tips_gray)
    ImageView ivTipsGray;

    /**
     * These four objects are null until initBlls runs from loadData, so refresh and every load
     * method rely on loadData having run first.
     */
    private UserBll userBll;
    private RecommendBll recommendBll;
    private RecommendListBll recommendListBll;
    private LeaderboardBll leaderboardBll;

    /**
     * Holds the last referral statistics response; updateReferStats replaces a null value with a
     * default body before reading it.
     */
    GetMyReferStatRespBody referStat;
    List<ReferMessageResBody> referMessages;

    /**
     * This same list instance is handed to the adapter in initView, so showTopRanking must clear
     * and refill it in place rather than assign a new list, or the adapter would keep showing the
     * old one.
     */
    List<LeaderboardPeople> topPeople = new ArrayList<>();
    GetMyAchievementStatRespBody achievementStat;
    /**
     * Created lazily on the first non-empty message list and then reused for every later refresh.
     */
    ReferNotifier newsScroller;

    MonthRankingAdapter rankingAdapter;

    /**
     * First and last day of the current month, computed in loadData and passed as the range of the
     * achievement request.
     */
    private String startDate;
    private String endDate;

    /**
     * Each branch opens a screen or posts an event, then records a matching Umeng analytics event;
     * the ranking card and the ranking list share one branch and open the leaderboard.
     */
    @OnClick({R.id.income, R.id.partner_achivement_view, R.id.become_partner_tv, R.id.refer_user_ll,
            R.id.refer_shop_ll, R.id.current_month_ranking_rv, R.id.month_ranking_card})
    void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.income: {
                //收入
                startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
                MobclickAgent.onEvent(context, "C_MAKER_CURRENT_MONTH_INCOM");
                break;
            }
            case R.id.partner_achivement_view: {
                startActivity(new Intent(getActivity(), AchievementDetailActivity.class));
                MobclickAgent.onEvent(context, "C_MAKER_CURRENT_MONTH_ACHIEVEMENT");
                break;
            }
            case R.id.become_partner_tv: {
                // Sets the upgrade form value on the shared user manager, then posts a level event
                // carrying the partner price from the manager's config; this branch starts no
                // screen itself.
                UserMsgManager.getSingleton().setUpgradeVipForm("");
                EventBus.getDefault().post(new MakerLevelEvnet(UserMsgManager.getSingleton().getSqtManagerConfig().getBuy_partner_money()));
                MobclickAgent.onEvent(context, "C_MAKER_BECOME_PARTNER");
                break;
            }
            case R.id.refer_user_ll: {
                //推荐的用户
                intent = new Intent(getActivity(), RecommendListActivity.class);
                // The referType extra tells the same list screen whether to show referred members
                // or referred shops.
                intent.putExtra("referType", ReferTypeEnum.RECOMM_MEMBER.getValuse());
                startActivity(intent);
                MobclickAgent.onEvent(context, "C_MAKER_RECOMMEND_MEMBER_NUMBER");
                break;
            }
            case R.id.refer_shop_ll: {
                //推荐的商户
                intent = new Intent(getActivity(), RecommendListActivity.class);
                intent.putExtra("referType", ReferTypeEnum.RECOM_SHOPER.getValuse());
                startActivity(intent);
                MobclickAgent.onEvent(context, "C_MAKER_RECOMMEND_SHOP_NUMBE");
                break;
            }
            case R.id.month_ranking_card:
            case R.id.current_month_ranking_rv: {
                startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                MobclickAgent.onEvent(context, "C_MAKER_MONTH_LEADERBOARD");
                break;
            }
            default:
                break;
        }
    }

    @OnClick(R.id.iv_tips)
    void tips() {
        TipDialogs.showOldIncomeTip(getActivity(), ivTips);
    }

    @OnClick(R.id.iv_tips_gray)
    void tipsGray() {
        TipDialogs.showShortTip(getActivity(), ivTipsGray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is passed to the base class's onCreate overload; EventBus registration
        // here is paired with the unregister call in onDestroy.
        super.onCreate(savedInstanceState, R.layout.fragment_maker_old_main);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Fresh business objects replace any earlier ones on every call, including the reload
        // after a login event.
        initBlls();
        // The month range is derived from today's date, so a reload after the month changes
        // queries the new month.
        String currDate = DateUtils.getDate(new Date());
        startDate = DateUtils.getMonthFirstDate(currDate);
        endDate = DateUtils.getMonthLastDate(currDate);
        LogUtil.e(TAG,"---------------------loadData");
        recommendListBll.setPageSize(10);
        refresh();
    }

    private void initBlls() {
        userBll = new UserBll();
        recommendBll = new RecommendBll();
        recommendListBll = new RecommendListBll();
        leaderboardBll = new LeaderboardBll();
    }

    @Override
    public void refresh() {
        LogUtil.e(TAG,"---------------------refresh");
        // The four requests run without waiting for each other; whichever callback arrives first
        // stops the spinner, so the spinner can disappear before all sections have been redrawn.
        loadReferStat();
        loadReferList();
        loadLeaderboard();
        loadAchievementStat();
        // The panel choice reads the user manager's flags directly and needs no network response.
        updateIdentityView();
    }

    @Override
    public void initView() {
        LogUtil.e(TAG,"---------------------initView");
        setTitle("创客");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setRight2Icon(R.drawable.selector_recommend_register);
        setBackBtnVisible(View.GONE);

        // The adapter is bound to topPeople, which starts empty and is filled by showTopRanking.
        rankingAdapter = new MonthRankingAdapter(getActivity(), topPeople, R.layout.adapter_maker_month_ranking_item);
        currentMonthRankingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        currentMonthRankingRv.setHasFixedSize(true);
        currentMonthRankingRv.setAdapter(rankingAdapter);

        // The guide screen opens only for a maker whose guide flag on the user manager is false.
        if (UserMsgManager.getSingleton().isMaker() && !UserMsgManager.getSingleton().makerGuidActivityShowFlag()) {
            startActivity(new Intent(context, MakerGuidActivity.class));
        }
    }

    private void updateIdentityView() {
        // The partner check comes first, so a user who is a partner sees the partner panel even if
        // also a maker.
        if (UserMsgManager.getSingleton().isPartner()) {
            LogUtil.e(TAG,"--------------我是合伙人");
            partnerRlayout.setVisibility(View.VISIBLE);
            mackerRlayout.setVisibility(View.GONE);
        } else {
            LogUtil.e(TAG,"--------------我是创客");
            partnerRlayout.setVisibility(View.GONE);
            mackerRlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        MakerFragmentOld.this.refresh();
                    }
                }
        );

        // Swipe refresh is enabled only while the scroll view is at the very top (scrollY 0), so a
        // downward drag in mid-page scrolls the content instead of starting a refresh.
        maker_mine_sv.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // The listener returns early when the bound refresh layout is null.
                        if(null == MakerFragmentOld.this.refreshLayout) {
                            return;
                        }
                        MakerFragmentOld.this.refreshLayout.setEnabled(maker_mine_sv.getScrollY() == 0);
                    }
                }
        );

        rankingAdapter.setItemClickListener(new MonthRankingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                MobclickAgent.onEvent(context, "C_MAKER_MONTH_LEADERBOARD");
            }
        });
    }

    private void stopRefreshing() {
        // Stops the spinner only when the layout exists and is currently refreshing, so callbacks
        // arriving in any order can call it repeatedly.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStop() {
        // Stopping here keeps the spinner from still running when the screen is shown again.
        stopRefreshing();
        super.onStop();
    }

    /**
     * 获得统计数据
     */
    private void loadReferStat() {
        LogUtil.e(TAG,"---------------------getMyReferStat");
        recommendBll.getMyReferStat(
                new Action1<GetMyReferStatRespBody>() {
                    @Override
                    public void call(GetMyReferStatRespBody response) {
                        stopRefreshing();
                        referStat = response;
                        updateReferStats();
                    }
                },
                referFailCallback
        );
        // The second toolbar icon's listener is reassigned on every refresh, replacing the
        // previous one; a click posts a recommend event with a false flag.
        setRight2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendUserEvents.postRecommendEvent(context, false);
                MobclickAgent.onEvent(context, "C_MAKER_I_WANT_RECOMMEND");
            }
        });
    }

    /**
     * 获得提成信息滚动条
     */
    private void loadReferList() {
        LogUtil.e(TAG,"---------------------getMyReferList");
        recommendBll.getReferMessage(
                new Action1<List<ReferMessageResBody>>() {
                    @Override
                    public void call(List<ReferMessageResBody> response) {
                        stopRefreshing();
                        // A null or empty list leaves an already running scroller untouched,
                        // because showReferNews only acts on a non-empty list.
                        referMessages = response;
                        showReferNews();
                    }
                },
                referFailCallback
        );
    }

    private void loadAchievementStat() {
        LogUtil.e(TAG,"---------------------getMyAchievementStat");
        // For users who are neither partner nor maker, no request is made, and the achievement
        // texts keep whatever they last showed.
        if (UserMsgManager.getSingleton().isPartner() ||
                UserMsgManager.getSingleton().isMaker()) {
            userBll.getMyAchievementStat(
                    startDate,
                    endDate,
                    null,
                    1,
                    QueryTypeEnum.DAY.getValue(),
                    new Action1<GetMyAchievementStatRespBody>() {
                        @Override
                        public void call(GetMyAchievementStatRespBody response) {
                            stopRefreshing();
                            achievementStat = response;
                            updateBonusTotal();
                            updateAchievementStats();
                        }
                    },
                    new Action2<Integer, String>() {
                        @Override
                        public void call(Integer code, String msg) {
                            // On failure the view is redrawn from achievementStat, which still
                            // holds the previous response, or null on the first load, which shows
                            // zeros.
                            updateAchievementStats();
                            stopRefreshing();
                        }
                    }
            );
        }
    }

    private void loadLeaderboard() {
        LogUtil.e(TAG,"---------------------getLeaderboardPeople");
        // The month is cleared before each request.
        leaderboardBll.setMonth(null);
        leaderboardBll.getRefreshData(
                new Action1<ListResult<LeaderboardPeople>>() {
                    @Override
                    public void call(ListResult<LeaderboardPeople> response) {
                        stopRefreshing();
                        showTopRanking(response.getLst());
                    }
                },
                new Action2<Integer, String>() {
                    @Override
                    public void call(Integer code, String msg) {
                        // A failure empties the ranking, because showTopRanking clears topPeople
                        // and adds nothing for null.
                        showTopRanking((List<LeaderboardPeople>) null);
                        stopRefreshing();
                    }
                }
        );
    }

    private void showTopRanking(List<LeaderboardPeople> list) {
        topPeople.clear();

        if (list != null) {
            // Keeps at most the first three entries in their given order; for example, five
            // entries give entries 0 to 2, two entries give both, and null gives an empty list.
            if (list.size() > 2) {
                topPeople.add(list.get(0));
                topPeople.add(list.get(1));
                topPeople.add(list.get(2));
            } else {
                topPeople.addAll(list);
            }
        }
        rankingAdapter.notifyDataSetChanged();
    }

    private void updateReferStats() {

        // A null response is replaced by a default body so the six counters are still rewritten.
        // A null counter is shown as "0".
        if (referStat == null) {
            // A null response is replaced with a default body so the counters are still rewritten;
            // every null counter then shows as "0".
            referStat = new GetMyReferStatRespBody();
        }

        todayMemeberNumTv.setText(toStringValue(referStat.getTodayReferUserNum()));
        monthMemeberNumTv.setText(toStringValue(referStat.getMonthReferUserNum()));
        toTalMemeberNumTv.setText(toStringValue(referStat.getDayZonesReferUserNum()));
        todayShopNumTv.setText(toStringValue(referStat.getTodayReferShopNum()));
        monthShopNumTv.setText(toStringValue(referStat.getMonthReferShopNum()));
        totalShopNumTv.setText(toStringValue(referStat.getDayZonesReferShopNum()));
    }

    private String toStringValue(Integer value) {
        // A value of 7 gives "7"; null gives "0".
        return value == null ? "0" : String.valueOf(value);
    }


    private void showReferNews() {

        if (referMessages != null && referMessages.size() > 0) {

            if (newsScroller == null) {
                newsScroller = new ReferNotifier();
            }
            // The messages are handed over and start is called on every successful non-empty load,
            // including repeated refreshes of the same scroller.
            newsScroller.setReferMessages(referMessages);
            newsScroller.start();

        }
    }

    /**
     * Shared by both recommendBll requests; a failure only stops the spinner and leaves the
     * displayed values unchanged.
     */
    private Action2<Integer, String> referFailCallback = new Action2<Integer, String>() {
        @Override
        public void call(Integer code, String message) {
            stopRefreshing();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecommandEvent event) {
        // Events that arrive while the news view is judged not visible, or null events, are
        // dropped; otherwise the animation is reset and the two arguments in the text are drawn in
        // the primary color.
        if (isNewsVisible() && event != null) {
            recommendNewsTv.restoreAnimations();
            String formatText = event.getMsg();
            String arg1 = event.getArg1();
            String arg2 = event.getArg2();
            recommendNewsTv.setText(UIUtils.setTextColor(formatText, UIUtils.getColor(R.color.colorPrimary), new String[]{arg1, arg2}));
        }
    }

    /**
     * recommendNewsTv是否可见，屏幕上的位置从0开始
     */
    private boolean isNewsVisible() {
        int locations[] = new int[2];
        recommendNewsTv.getLocationOnScreen(locations);
        // Only the vertical screen position is checked: a y of 0 or less (the view at or above the
        // top edge) counts as not visible, and any positive y counts as visible.
        return locations[1] > 0;
    }

    private void updateBonusTotal() {

        BigDecimal bonusTotal = new BigDecimal("0.00");
        if (achievementStat != null) {
            bonusTotal = achievementStat.getBonusMoneyTotal();
            bonusTotal = NumberUtil.getBigDecimalDltZero(bonusTotal);
        }
    }

    /**
     * 变量替换
     */
    private void setReplacedText(TextView textView, String replaceText, String sourceText) {
        LogUtil.d(TAG, "替换变量前内容：" + sourceText);
        // sourceText is a format string from resources with one placeholder; for example "Total
        // %s" with "12.75" would become "Total 12.75".
        String dstStr = String.format(sourceText, replaceText);
        LogUtil.d(TAG, "替换变化后内容：" + dstStr);
        textView.setText(dstStr);
    }

    private void updateAchievementStats() {
        // These "0.00" defaults are what gets shown when no achievement response has been stored.
        BigDecimal totalIncome = new BigDecimal("0.00");
        BigDecimal currentMonthIncome = new BigDecimal("0.00");
        BigDecimal achievementCurrentMonthIncome = new BigDecimal("0.00");
        BigDecimal personalAchievementCurrentMonthIncome = new BigDecimal("0.00");

        if (achievementStat != null) {
            //分享的总收益
            totalIncome = Calculate.add(achievementStat.getReferUserMoneyTotal(), achievementStat.getReferShopMoneyTotal());
            //当月我的团队业绩总额
            achievementCurrentMonthIncome = achievementStat.getAchievementTotal();
            //当月我的个人业绩总额
            personalAchievementCurrentMonthIncome = achievementStat.getPersonAchievementTotal();
            //当月我的奖励总额
            currentMonthIncome = achievementStat.getReferMoneyGrandTotal();
        }

        setReplacedText(totalIncomeAmountTv, NumberFormatUtil.formatBigDecimal(totalIncome),
                UIUtils.getString(R.string.total_income_amount));

        currMonthIncomeAmountTv.setText(NumberFormatUtil.formatBigDecimal(currentMonthIncome));
        // The team achievement amount uses a different formatter and argument than the income
        // amounts; the personal achievement amount below is formatted the same way.
        currMonthAchivementAmountTv.setText(NumberFormatUtil.formatBigDecimal(achievementCurrentMonthIncome,
                NumberFormatUtil.doubleDealZeroFormat, 0));

        setReplacedText(personalAchivementAmountTv, NumberFormatUtil.formatBigDecimal(personalAchievementCurrentMonthIncome, NumberFormatUtil.doubleDealZeroFormat, 0),
                UIUtils.getString(R.string.personal_achievement_amount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processUserLogin(UserLoginEvent event) {
        //如果用户重新登录要清除上一个账号的缓存数据
        recommendListBll.clearData();
        if (event.isLogin()) {
            // loadData recreates the business objects and recomputes the month range before
            // refreshing, so the new account's data is fetched from scratch.
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the registration made in onCreate, so no further events reach
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
