/*
 * Shows a team's achievement for one month: a paged list of referral achievement rows, a summary
 * of totals and bonuses, and a badge showing whether the monthly consumption requirement is met.
 * loadData builds the month and sort menus, sets startDate, endDate and orderBy, and then starts
 * the list, stats and level requests. Those asynchronous callbacks share detailList,
 * achievementStat and achievementLevel, and updateSatisfyView runs from both the stats and level
 * callbacks. A single PopupWindow is backed by popMenuItems, which is refilled with either menu
 * before it is shown. Choosing a menu entry or a calendar month updates the query fields and calls
 * refreshQuery.
 */
package com.welvetec.sxtc.activity.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.fenrozo.bean.enumeration.GiveShareLevelEnum;
import com.fenrozo.bean.enumeration.QueryTypeEnum;
import com.fenrozo.bean.enumeration.ReferAchievementDetailOrderByEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.adapter.listview.RecyclerOnScrollListener;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyAchievementStatRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferAchievementDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.CalendarWheelActivity;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import com.welvetec.sxtc.adapter.mine.AchievementDetailAdapter;
import com.welvetec.sxtc.util.PopMenuHelper;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;
import com.welvetec.sxtc.view.ConsumeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 团队业绩明细
 */
public class AchievementDetailActivity extends TitleBarActivity implements View.OnClickListener
{


    @BindView(R.id.tv_mouth)
    TextView mTvMouth;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_person_money)
    TextView mTvPersonMoney;
    @BindView(R.id.tv_performanceMoney)
    TextView mTvPerformanceMoney;
    @BindView(R.id.tv_bonusMoneyTotal)
    TextView mTvBonusMoneyTotal;
    @BindView(R.id.rcv_achievement_detail)
    RecyclerView mRcv;
    @BindView(R.id.ll_bottom_bonus_detail)
    LinearLayout ll_bottom_bonus_detail;
    @BindView(R.id.tv_cur_mouth_profit_desc)
    TextView tv_cur_mouth_profit_desc;

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rl_order_choose)
    RelativeLayout mRlOrderChoose;
    @BindView(R.id.rl_time_choose)
    RelativeLayout mRlTimeChoose;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.iv_order_arrow)
    ImageView mIvOrderArrow;
    @BindView(R.id.iv_time_arrow)
    ImageView mIvTimeArrow;
    @BindView(R.id.srl_achievement_detail)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.achievement_multistateview)
    MultiStateView achievement_multistateview;

    @BindView(R.id.tv_des_profit1)
    TextView tv_des_profit1;
    @BindView(R.id.tv_des_profit2)
    TextView tv_des_profit2;

    /**
     * Created once in loadData and then only changed through setters. The same object is handed to
     * ConsumeDialog, so later level and stat results reach the dialog without the dialog being
     * rebuilt.
     */
    private UserAchievementLevelResBody achievementLevel;
    // Last level response, kept so its department achievements can be restored.
    private UserAchievementLevelResBody loadedLevel;

    @BindView(R.id.satisfy_tv)
    TextView satisfy_tv;

    @BindView(R.id.coupon_amount_tip_tv)
    TextView coupon_amount_tip_tv;

    private UserBll userBll;
    private AchievementDetailAdapter adapter;
    /**
     * Page numbers start at 1. Page 1 replaces detailList, and each higher page appends to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The total row count from the last successful list response. onLoadMore compares it with the
     * adapter's item count to decide whether to ask for another page.
     */
    private int totalCount;
    private Context context = this;
    ConsumeDialog descDialog;


    /**
     * Today's date as a string, used for the current-month menu entry and the first date range.
     */
    private String today = DateUtils.getDate(new Date());
    // 团队业绩查询返回结果
    private List<GetMyReferAchievementDetailRespBody> detailList = new ArrayList<>();
    // 统计信息
    private GetMyAchievementStatRespBody achievementStat = new GetMyAchievementStatRespBody();

    /**
     * The backing list of the one shared popup. onClick refills it with orderMenuItems or
     * timeMenuItems just before showing. Because addAll copies references, the check flags set
     * through it land on the beans in the source menu.
     */
    private List<BasePopMenuBean> popMenuItems = new ArrayList<>();
    private List<BasePopMenuBean> orderMenuItems = new ArrayList<>();
    private List<BasePopMenuBean> timeMenuItems = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopMenuHelper popMenuManager;

    // 查询参数
    private int orderBy;
    /**
     * The month of startDate in yyyyMM form, sent with both the list and stats requests.
     */
    private String monthParam;
    private String currentMonth;
    private String startDate;
    private String endDate;
    private BigDecimal defaultAmount = new BigDecimal("0.00");
    /**
     * DAY when startDate falls in the current month and MONTH otherwise, as chosen in
     * refreshQuery.
     */
    private QueryTypeEnum queryType = QueryTypeEnum.DAY;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, R.layout.activity_marker_achievementdetail);
    }

    /**
     * Runs the setup in order: menus first, so that startDate, endDate and orderBy exist before
     * the first query; then the adapter and popup; then the list, stats and level requests.
     */
    @Override
    protected void loadData(Bundle savedInstanceState)
    {
        achievementLevel = new UserAchievementLevelResBody();
        initTimeMenu();
        initOrderMenu();
        userBll = new UserBll();
        adapter = new AchievementDetailAdapter(context, detailList);
        adapter.setLoadMore(true);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcv.setLayoutManager(layoutManager);
        // Tapping a user opens UserBillDetailActivity with a bill of type
        // MAKER_RECOMMEND_USER_DETAIL whose tag is the user id as text. Taps with a null id are
        // ignored.
        adapter.setOnUserClickListener(new AchievementDetailAdapter.OnUserClickListener()
        {
            @Override
            public void onUserClick(Long userId)
            {
                if (userId != null)
                {
                    GetUserBillDetailRespBody billDetail = new GetUserBillDetailRespBody();
                    billDetail.setUserBillType(UserBillTypeEnum.MAKER_RECOMMEND_USER_DETAIL.getValue());
                    billDetail.setBillTag(userId + "");
                    Intent intent = new Intent(AchievementDetailActivity.this, UserBillDetailActivity.class);
                    intent.putExtra("billdetailData", billDetail);
                    startActivity(intent);
                }
            }
        });
        mRcv.setAdapter(adapter);
        popMenuManager = PopMenuHelper.create();
        // Creates the popup once over popMenuItems. Its contents change only by refilling that
        // list.
        popupWindow = popMenuManager.showPopup(this, popMenuItems);
        // 执行查询
        refreshQuery();
        //拿用户的团队业绩等级
        loadAchievementLevel();
    }


    /**
     * Requests the user's achievement level and merges it into the shared achievementLevel. A null
     * response leaves that object and the badge unchanged.
     */
    private void loadAchievementLevel()
    {
        userBll.getUserAchievementLevel(new Action1()
        {
            @Override
            public void call(Object value)
            {
                onLevelLoaded((UserAchievementLevelResBody) value);
            }

            public void onLevelLoaded(UserAchievementLevelResBody achievementLevel)
            {
                if (achievementLevel != null)
                {
                    // Copies each field into the existing object instead of replacing the
                    // reference, so the ConsumeDialog built from it keeps seeing current values.
                    AchievementDetailActivity.this.achievementLevel.setHighShopConsumeMoneyTotal(achievementLevel.getHighShopConsumeMoneyTotal());
                    AchievementDetailActivity.this.achievementLevel.setGiveShareLevel(achievementLevel.getGiveShareLevel());
                    AchievementDetailActivity.this.achievementLevel.setMemberPartnerMonthConsume(achievementLevel.getMemberPartnerMonthConsume());
                    AchievementDetailActivity.this.achievementLevel.setOtherAchievementDifference(achievementLevel.getOtherAchievementDifference());
                    AchievementDetailActivity.this.achievementLevel.setMyDepartAchievements(achievementLevel.getMyDepartAchievements());
                    AchievementDetailActivity.this.achievementLevel.setUserId(achievementLevel.getUserId());
                    AchievementDetailActivity.this.achievementLevel.setGiveShareLevel(achievementLevel.getGiveShareLevel());
                    AchievementDetailActivity.this.achievementLevel.setmAchievementMoney(achievementLevel.getmAchievementMoney());
                    loadedLevel = achievementLevel;

                    // The stats response may arrive before or after this one, and both callbacks
                    // redraw the badge. Whichever arrives last leaves it drawn from both results.
                    updateSatisfyView();
                }

            }
        });
    }

    /**
     * 更新查询参数，并执行查询
     */
    private void refreshQuery()
    {
        // Builds year-plus-month strings for now and for startDate. If they are equal, the query
        // is by DAY; any other month uses MONTH.
        String currentMothStr = DateUtils.getNowDateYear() + DateUtils.getNowDateMonth();
        String monthStr = DateUtils.getYearByDate(startDate) + DateUtils.getMonthByDate(startDate);
        LogUtil.e(TAG, "-------nowDate：" + currentMothStr + "，----queryDate：" + monthStr);
        if (currentMothStr.equals(monthStr))
            queryType = QueryTypeEnum.DAY;
        else
            queryType = QueryTypeEnum.MONTH;
        // Changes startDate from yyyy-MM-dd to yyyyMM. For example, a start date in the seventh
        // month of a year becomes that year followed by 07.
        monthParam = DateUtils.format(startDate, "yyyy-MM-dd", "yyyyMM");
        LogUtil.e(TAG, "---------orderBy：" + orderBy + "，monthParam：" + monthParam + "，startDate：" + startDate + "，endDate：" + endDate);
        // Sends the list and stats requests together. Each updates its own part of the screen when
        // it returns. pageIndex is left as it is here.
        loadReferDetails();
        loadAchievementStat();
    }

    @Override
    protected void initView()
    {
        // Sets the month label from the current month, matching the menu entry that initTimeMenu
        // marks as checked.
        coupon_amount_tip_tv.setVisibility(View.GONE);
        setTitle("团队业绩");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        mTvMouth.setText(DateUtils.getNowDateMonth() + "月");
    }

    /**
     * Uses layoutManager and popMenuManager, which are created in loadData, so loadData must
     * already have run.
     */
    @Override
    protected void setListener()
    {
        mRlTimeChoose.setOnClickListener(this);
        mRlOrderChoose.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_666666);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                resetPageAndReload();
            }
        });
        // Requests the next page only while fewer items are shown than the server's total. With
        // totalCount 45 and pageSize 20, an item count of 40 after two pages is below 45, so page
        // 3 is requested; once 45 are shown, loading more is turned off.
        mRcv.setOnScrollListener(new RecyclerOnScrollListener(layoutManager)
        {
            @Override
            public void onLoadMore()
            {
                int itemCount = adapter.getItemCount();
                LogUtil.e(TAG, "-------onLoadMore：count=" + totalCount + "，itemCount=" + itemCount);
                if (itemCount < totalCount)
                {
                    adapter.setLoadMore(true);
                    adapter.showLoadMoreFooter();
                    pageIndex += 1;
                    loadReferDetails();
                } else
                {
                    adapter.setLoadMore(false);
                }
            }
        });
        // 点击事件处理
        popMenuManager.setListener(new PopMenuHelper.PopMenuListener()
        {
            // mode is 1 for the sort menu and 2 for the month menu, matching the index set in
            // onClick.
            @Override
            public void onItemClick(int position, int mode)
            {
                onPopupItemSelected(position, mode);
            }

            // Resets both arrows before dismissing, so neither header stays pointing up.
            @Override
            public void onOutsideClick()
            {
                resetArrowIcons();
                popupWindow.dismiss();
            }

            @Override
            public void onDismiss()
            {
                resetArrowIcons();
            }
        });
        // 返回
        setBackClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // 加载失败，点击事件
        achievement_multistateview.setMultiStateListener(new MultiStateView.MultiStateListener()
        {
            @Override
            public void onErrorClick()
            {
                resetPageAndReload();
            }

            @Override
            public void onEmptyClick()
            {
                // An empty list offers the recommend action through RecommendUserEvents instead of
                // a reload.
                RecommendUserEvents.postRecommendEvent(AchievementDetailActivity.this, false);

            }

            @Override
            public void onNoNetworkClick()
            {
                resetPageAndReload();
            }
        });
    }

    /**
     * Builds the dialog once, over the shared achievementLevel, and shows the same instance on
     * later taps.
     */
    @OnClick(R.id.tv_des)
    void desc()
    {
        if (descDialog == null)
        {
            descDialog = new ConsumeDialog(this, achievementLevel);
        }
        descDialog.show();
    }


    /**
     * 重置页码重新加载
     */
    private void resetPageAndReload()
    {
        // Reloads only the list from page 1 with the current filters. Stats and level are not
        // requested again. Pull-to-refresh and the error and no-network taps all use this path.
        this.pageIndex = 1;
        loadReferDetails();
    }

    /**
     * 更新统计信息
     */
    private void updateStatView()
    {
        // These defaults are used as-is when achievementStat is null, which hides the bonus block
        // and shows the profit description.
        boolean isShowBonusDetail = false;
        BigDecimal bonusMoneyTotal = new BigDecimal(0);
        BigDecimal performanceMoney = new BigDecimal(0);
        Integer selfGiveShareLevel = 0;

        if (achievementStat != null)
        {
            // 合计
            mTvTotalMoney.setText(NumberFormatUtil.formatBigDecimalFour(achievementStat.getAchievementTotal()));
            // 本人业绩
            String personStat = NumberFormatUtil.formatBigDecimalFour(achievementStat.getPersonAchievementTotal());

            mTvPersonMoney.setText(personStat);
            // Performance money is shown only when giveReferFlag is set, and bonus money only when
            // giveShareFlag is set. Otherwise each shows zero.
            performanceMoney = (achievementStat.isGiveReferFlag()) ? achievementStat.getPerformanceMoney() : performanceMoney;
            bonusMoneyTotal = (achievementStat.isGiveShareFlag()) ? achievementStat.getBonusMoneyTotal() : bonusMoneyTotal;
            // Takes the settled flag and the stat's own share level. These decide below whether
            // the bonus block appears.
            isShowBonusDetail = achievementStat.isSettleFlag();
            selfGiveShareLevel = achievementStat.getGiveShareLevel();
            updateSatisfyView();
        }
        // 是否满足条件，仅本月显示
        satisfy_tv.setVisibility(DateUtils.isThisMonth(startDate) ? View.VISIBLE : View.GONE);
        // Shows the bonus block only for a settled month whose share level is not NOT. When the
        // block is shown, the current-month profit description is hidden, and the other way round.
        isShowBonusDetail = (isShowBonusDetail && GiveShareLevelEnum.NOT.getValue() != selfGiveShareLevel) ? true : false;
        ll_bottom_bonus_detail.setVisibility(isShowBonusDetail ? View.VISIBLE : View.GONE);
        tv_cur_mouth_profit_desc.setVisibility(isShowBonusDetail ? View.GONE : View.VISIBLE);
        if (isShowBonusDetail)
        {
            // M1 不显示业绩分红
            boolean isM1Level = GiveShareLevelEnum.isM1(selfGiveShareLevel);
            // M1 hides the second label and the performance value, so only the bonus line is left.
            // The first label's wording depends on the level, and a level that is none of M1, M2
            // or M3 keeps its layout text.
            tv_des_profit2.setVisibility(isM1Level ? View.GONE : View.VISIBLE);
            mTvPerformanceMoney.setVisibility(isM1Level ? View.GONE : View.VISIBLE);
            if (GiveShareLevelEnum.isM1(selfGiveShareLevel))
            {
                tv_des_profit1.setText("业务分红：");
            } else if(GiveShareLevelEnum.isM2(selfGiveShareLevel)) {
                tv_des_profit1.setText("培训分红：");
            }else if(GiveShareLevelEnum.isM3(selfGiveShareLevel)){
                tv_des_profit1.setText("管理分红：");
            }

            mTvBonusMoneyTotal.setText(NumberFormatUtil.formatBigDecimal(bonusMoneyTotal));
            mTvPerformanceMoney.setText(NumberFormatUtil.formatBigDecimal(performanceMoney));
        }
    }

    /**
     * 分红条件
     */
    private void updateSatisfyView()
    {
        // Each level branch below fills these values. They are then written back into
        // achievementLevel for the dialog and used to draw satisfy_tv.
        String topDesc = "";
        int iconResId = 0;
        String bonusDesc = "";
        String tipStr = "";
        int satisfyId = 0;

        // The level comes from the level response, while the consumption figure comes from
        // achievementStat. The two are fetched separately.
        Integer giveShareLevel = achievementLevel.getGiveShareLevel();
        // Takes the month from the label text. For a month in another year, formatMonthLabel
        // produced a yyyyMM label with no 月, so the whole label text is passed on.
        String nowDate = mTvMouth.getText().toString().replace("月", "");
        // The requirement is met when the stat's high-shop consumption is at least the
        // member-partner monthly amount from UserMsgManager. Before the first stats response,
        // achievementStat is the empty instance built at field init.
        boolean isConsumeEnough = NumberUtil.compareGtAndEq(achievementStat.getHighShopConsumeMoneyTotal(), UserMsgManager.getSingleton().getMemberPartnerMonthConsume());

        if (isConsumeEnough)
        {
            achievementLevel.setLeftStarVisibile(true);
            achievementLevel.setRightStarVisibile(true);
            // Restores the department achievements that the not-enough branch below sets to null,
            // using the copy kept in loadedLevel.
            if (loadedLevel != null)
            {
                achievementLevel.setMyDepartAchievements(loadedLevel.getMyDepartAchievements());
            }
            // Every level branch uses 分红 except isNotM, which uses 收益.
            String rewardWord = "分红";
            if (GiveShareLevelEnum.isM1(giveShareLevel))
            {
                iconResId = R.mipmap.consume_buiss_bouns;
                satisfyId = R.mipmap.icon_business_bonus;
                tipStr = UIUtils.getString(R.string.business_bonus_tip);
                bonusDesc = UIUtils.getString(R.string.train_bonus_tip);
            } else if(GiveShareLevelEnum.isM2(giveShareLevel)){
                iconResId = R.mipmap.consume_train_bonus;
                satisfyId = R.mipmap.icon_train_bonus;

                tipStr = UIUtils.getString(R.string.train_bonus_tip);
                bonusDesc = UIUtils.getString(R.string.manage_bonus_tip);
            }else if(GiveShareLevelEnum.isNotM(giveShareLevel)){
                iconResId = R.mipmap.consume_recomm_income;
                satisfyId = R.mipmap.icon_recommend_income;
                rewardWord = "收益";

                tipStr = UIUtils.getString(R.string.recommend_income_tip);
                bonusDesc = UIUtils.getString(R.string.business_bonus_tip);
            }else if(GiveShareLevelEnum.isM3(giveShareLevel)){
                iconResId = R.mipmap.consume_manage_bouns;
                satisfyId = R.mipmap.icon_manage_bonus;

                tipStr = UIUtils.getString(R.string.manage_bonus_tip);
            }
            // The month part of getMontAfterFirsetDay(1), placed in the met-requirement text.
            String formarDAte = DateUtils.getMonthByDate(DateUtils.getMontAfterFirsetDay(1));
            // Fills coupon_amount_tip1 with the shown month, the level's tip, the reward word and
            // that month.
            topDesc = String.format(Locale.CANADA, UIUtils.getString(R.string.coupon_amount_tip1), nowDate, tipStr, rewardWord, formarDAte);
        } else
        {
            satisfyId = R.mipmap.icon_not_standard;
            tipStr = UIUtils.getString(R.string.not_standard_tip);

            // Fills coupon_amount_tip with the shown month, the amount consumed, the required
            // amount and 分红.
            topDesc = String.format(Locale.CHINA, UIUtils.getString(R.string.coupon_amount_tip), nowDate, NumberFormatUtil.formatBigDecimal(achievementStat.getHighShopConsumeMoneyTotal()),
                    NumberFormatUtil.formatBigDecimal(UserMsgManager.getSingleton().getMemberPartnerMonthConsume()), "分红");
            iconResId = R.mipmap.consume_not_enough;
            // Clears the department achievements and stars in the shared object, so the dialog
            // shows neither while the requirement is unmet.
            achievementLevel.setMyDepartAchievements(null);
            achievementLevel.setLeftStarVisibile(false);
            achievementLevel.setRightStarVisibile(false);

        }

        // Writes the chosen text and icon into achievementLevel. ConsumeDialog holds that same
        // object.
        achievementLevel.setTopDesc(topDesc);
        achievementLevel.setIconResId(iconResId);
        achievementLevel.setBonusDesc(bonusDesc);


        //布局右上角的条件图标
        satisfy_tv.setTextColor(isConsumeEnough ? UIUtils.getColorStateList(R.color.colorPrimary) : UIUtils.getColorStateList(R.color.color_ff4f4f));
        satisfy_tv.setText(tipStr);
        // A compound drawable needs bounds, so they are set from the drawable's minimum size
        // before it is placed left of the text.
        Drawable drawable = UIUtils.getDrawable(satisfyId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        satisfy_tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);


    }

    /**
     * 加载团队总汇统计
     */
    private void loadAchievementStat()
    {
        // Queries stats for the current range, monthParam and queryType. Success replaces
        // achievementStat.
        userBll.getMyAchievementStat(startDate, endDate, monthParam, queryType.getValue(), 0, new Action1()
        {
            @Override
            public void call(Object value)
            {
                onStatLoaded((GetMyAchievementStatRespBody) value);
            }

            public void onStatLoaded(GetMyAchievementStatRespBody statBody)
            {
                // Replaces the stat even when the response is null. updateStatView then keeps its
                // defaults and skips updateSatisfyView.
                achievementStat = statBody;
                updateStatView();
            }
        }, new Action2()
        {
            @Override
            public void call(Object error, Object errorMessage)
            {
                onStatError((Integer) error, (String) errorMessage);
            }

            public void onStatError(Integer error, String errorMessage)
            {
                // On failure, the view is redrawn from whatever achievementStat already holds: the
                // initial empty object or the last successful response.
                updateStatView();
            }
        });
    }

    /**
     * 加载列表信息
     */
    private void loadReferDetails()
    {
        // Asks for one page of rows using the same range, month and query type as the stats, plus
        // orderBy, pageIndex and pageSize.
        userBll.getMyReferAchievementDetail(context, startDate, endDate, monthParam, queryType.getValue(), orderBy, pageIndex, pageSize, new Action1()
        {

            @Override
            public void call(Object value)
            {
                onDetailsLoaded((ListResult<GetMyReferAchievementDetailRespBody>) value);
            }

            public void onDetailsLoaded(ListResult<GetMyReferAchievementDetailRespBody> result)
            {
                // The list is cleared only after the first page has returned, so the old rows stay
                // visible during a refresh.
                if (pageIndex == 1)
                {
                    detailList.clear();
                }
                if (result != null)
                {
                    // totalCount is updated on every successful page. A null list in the result
                    // adds nothing.
                    totalCount = result.getrCount();
                    if (result.getLst() != null) detailList.addAll(result.getLst());
                }
                // For page 1, state 2 is shown when no rows exist and state 0 otherwise. Later
                // pages always show state 0, because rows are already there.
                if (pageIndex == 1)
                {
                    if (detailList.size() == 0)
                    {
                        achievement_multistateview.setViewState(2);
                    } else
                    {
                        achievement_multistateview.setViewState(0);
                    }
                } else
                {
                    achievement_multistateview.setViewState(0);
                }
                if (mSwipeRefreshLayout.isRefreshing())
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Clears the footer flag after each page. onLoadMore sets it again when it
                // requests the next page.
                adapter.setLoadMore(false);
                adapter.notifyDataSetChanged();
            }
        }, new Action2()
        {
            @Override
            public void call(Object error, Object errorMessage)
            {
                onDetailsError((Integer) error, (String) errorMessage);
            }

            public void onDetailsError(Integer error, String errorMessage)
            {
                // On failure the list is left as it was. A failed later page rolls pageIndex
                // back so the same page is requested again.
                if (pageIndex > 1)
                {
                    pageIndex -= 1;
                } else
                {
                    // Only a failed first page switches to the error state 1. The rows already
                    // loaded from earlier pages stay.
                    achievement_multistateview.setViewState(1);
                }
                if (mSwipeRefreshLayout.isRefreshing())
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                adapter.setLoadMore(false);
            }
        });
    }

    /**
     * 初始化时间筛选器
     */
    private void initTimeMenu()
    {
        // Offers the current month, two more months and a 其他月份 entry that opens the calendar. The
        // menu keys are month numbers.
        timeMenuItems.clear();
        String nowMonth = DateUtils.getNowDateMonth();
        currentMonth = DateUtils.getNowDateYear() + nowMonth;
        // Sets the first query range to the month containing today.
        setDateRange(today);
        String month1Date = DateUtils.getMontAfterFirsetDay(-1);
        String month2Date = DateUtils.getMontAfterFirsetDay(-2);
        String month1Str = DateUtils.getMonthByDate(month1Date);
        String month2Str = DateUtils.getMonthByDate(month2Date);
        String month1Desc = formatMonthLabel(month1Date);
        String month2Desc = formatMonthLabel(month2Date);
        // The current-month entry starts checked and carries today as its full value. setDateRange
        // later maps that value to its month's first and last days.
        timeMenuItems.add(new BasePopMenuBean(Long.valueOf(nowMonth), nowMonth + "月", true, today));
        timeMenuItems.add(new BasePopMenuBean(Long.valueOf(month1Str), month1Desc, false, month1Date));
        timeMenuItems.add(new BasePopMenuBean(Long.valueOf(month2Str), month2Desc, false, month2Date));
        // Key 0 marks the entry that opens the calendar picker, in onPopupItemSelected and in
        // onActivityResult.
        timeMenuItems.add(new BasePopMenuBean(0L, "其他月份"));
        LogUtil.e(TAG,"------" + timeMenuItems);
    }

    /**
     * 格式化月份标签
     */
    private String formatMonthLabel(String date)
    {
        // Returns a label such as 3月 for a date in the current year. For any other year it returns
        // the date formatted as yyyyMM, so months from last year stay distinct.
        String currentYear = DateUtils.getNowDateYear();
        String dateYear = DateUtils.getYearByDate(date);
        String result;
        if (currentYear.equals(dateYear))
        {
            String month = DateUtils.getMonthByDate(date);
            result = month + "月";
        } else
        {
            result = DateUtils.formatDate(date, "yyyy-MM-dd", "yyyyMM");
        }
        return result;
    }

    /**
     * 设置时间跨度
     */
    private void setDateRange(String date)
    {
        // Every list and stats query reads these bounds. They span the whole month of the given
        // yyyy-MM-dd date.
        startDate = DateUtils.getMonthFirstDate(date);
        endDate = DateUtils.getMonthLastDate(date);
    }

    /**
     * 初始化排序筛选器
     */
    private void initOrderMenu()
    {
        // Builds one menu entry per ReferAchievementDetailOrderByEnum constant, keyed by its value
        // and labelled by its description.
        orderMenuItems.clear();
        long defaultId = ReferAchievementDetailOrderByEnum.getDefaultItem();
        // Sets the starting sort to the enum's default item, before any query is sent.
        orderBy = (int) defaultId;
        ReferAchievementDetailOrderByEnum[] items = ReferAchievementDetailOrderByEnum.values();
        if (items != null && items.length > 0)
        {
            for (int i = 0; i < items.length; i++)
            {
                ReferAchievementDetailOrderByEnum item = items[i];
                BasePopMenuBean baseItem = new BasePopMenuBean(Long.valueOf(item.getValue()), item.getDesc());
                // The item flagged in the enum starts checked and is remembered as the default.
                // Its label is also shown in the sort header.
                baseItem.setCheck(item.isDltCheck());
                baseItem.setIsDefaultCheck(item.isDltCheck());
                if (item.isDltCheck())
                {
                    mTvOrder.setText(baseItem.getValue());
                }
                orderMenuItems.add(baseItem);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        coupon_amount_tip_tv.setVisibility(View.GONE);
        int id = v.getId();
        switch (id)
        {
            case R.id.rl_order_choose:
                // The one popup is reused by both headers. Refilling its list here decides which
                // menu it shows.
                popMenuItems.clear();
                popMenuItems.addAll(orderMenuItems);
                if (popupWindow != null)
                {
                    // getSelectedIndex records which menu is open: 1 for sort and 2 for month.
                    // Tapping the same header again closes it, while tapping the other header
                    // switches the menu and flips the arrows.
                    if (popMenuManager.getSelectedIndex() == 1)
                    {
                        popupWindow.dismiss();
                        mIvOrderArrow.setImageResource(R.mipmap.arrows_down);
                    } else
                    {
                        popMenuManager.setSelectedIndex(1);
                        popupWindow.showAsDropDown(mRlOrderChoose);
                        mIvOrderArrow.setImageResource(R.mipmap.arrows_up);
                        mIvTimeArrow.setImageResource(R.mipmap.arrows_down);
                    }
                }
                break;
            case R.id.rl_time_choose:
                popMenuItems.clear();
                popMenuItems.addAll(timeMenuItems);
                if (popupWindow != null)
                {
                    if (popMenuManager.getSelectedIndex() == 2)
                    {
                        popupWindow.dismiss();
                        mIvTimeArrow.setImageResource(R.mipmap.arrows_down);
                    } else
                    {
                        popMenuManager.setSelectedIndex(2);
                        popupWindow.showAsDropDown(mRlOrderChoose);
                        mIvTimeArrow.setImageResource(R.mipmap.arrows_up);
                        mIvOrderArrow.setImageResource(R.mipmap.arrows_down);
                    }
                }
                break;
        }
    }

    /**
     * 重置箭头图标
     */
    private void resetArrowIcons()
    {
        mIvOrderArrow.setImageResource(R.mipmap.arrows_down);
        mIvTimeArrow.setImageResource(R.mipmap.arrows_down);
    }

    /**
     * 弹窗选择完毕
     *
     * @param position
     * @param mode     1排序项，2月份项
     */
    private void onPopupItemSelected(int position, int mode)
    {
        // position indexes popMenuItems, so it refers to whichever menu onClick last put there.
        int size = popMenuItems.size();
        BasePopMenuBean selectedItem = popMenuItems.get(position);
        // 逻辑处理
        for (int i = 0; i < size; i++)
        {
            BasePopMenuBean item = popMenuItems.get(i);
            // Clears every check before setting the chosen one, so exactly one entry in the
            // visible menu stays checked.
            item.setCheck(false);
        }
        selectedItem.setCheck(true);
        popMenuManager.refresh();
        // A new sort keeps the current month range and sends a new query with the new orderBy.
        if (mode == 1)
        {
            // 排序项
            orderBy = selectedItem.getKey().intValue();
            mTvOrder.setText(selectedItem.getValue());
            refreshQuery();
        } else if (mode == 2)
        {
            // 月份项
            if (selectedItem.getKey() == 0)
            {
                // The 其他月份 entry opens the picker. The range is not changed here but in
                // onActivityResult once a month has been chosen.
                showCalendarPicker();
            } else
            {
                // A preset month takes its range, label and query from the date stored in the
                // entry's full value.
                currentMonth = DateUtils.getYearByDate(selectedItem.getFullValue()) + DateUtils.getMonthByDate(selectedItem.getFullValue());
                mTvMouth.setText(selectedItem.getValue());
                setDateRange(selectedItem.getFullValue());
                refreshQuery();
            }
        }
        // The popup closes after every choice, including the one that opens the calendar.
        popupWindow.dismiss();
    }

    /**
     * 显示月份日期选择器
     */
    private void showCalendarPicker()
    {
        // Limits the picker to years from 2016 through the current year and hides the day column,
        // so only a month is chosen.
        final Intent intent = new Intent(this, CalendarWheelActivity.class);
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        int minYear = 2016;
        intent.putExtra("minYear", minYear);
        intent.putExtra("maxYear", maxYear);
        intent.putExtra("dayShow", false);// 不显示日
        // Request code 2 is the case handled in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 2:
                if (data != null)
                {
                    // The picker returns its date as dateStr in yyyy-MM-dd form, which matches the
                    // patterns used by formatDate and setDateRange.
                    String dateStr = data.getStringExtra("dateStr");
                    LogUtil.e(TAG,"--------date：" + dateStr);
                    // With an empty dateStr, the menu, label and range stay as they were, yet the
                    // query below still runs with the old range.
                    if (!StringUtils.isEmpty(dateStr))
                    {
                        currentMonth = DateUtils.formatDate(dateStr, "yyyy-MM-dd", "yyyyMM");
                        String month = DateUtils.getMonthByDate(dateStr);
                        boolean isOthertExist = false;
                        BasePopMenuBean otherBasePopMenu = null;
                        for (BasePopMenuBean basePopMenuBean : timeMenuItems)
                        {
                            // An entry is checked when its key equals the picked month number.
                            // Every other entry is unchecked.
                            if (basePopMenuBean.getKey().equals(Long.valueOf(month)))
                            {
                                basePopMenuBean.setCheck(true);
                                isOthertExist = true;
                            } else
                            {
                                basePopMenuBean.setCheck(false);
                            }
                            // Remembers the key-0 entry, so it can be checked when no preset month
                            // matched.
                            if (basePopMenuBean.getKey() == 0)
                            {
                                otherBasePopMenu = basePopMenuBean;
                            }
                        }
                        // A month that no preset entry covers marks 其他月份 as the current choice.
                        if (!isOthertExist && otherBasePopMenu != null)
                        {
                            otherBasePopMenu.setCheck(true);
                        }
                        mTvMouth.setText(formatMonthLabel(dateStr));
                        // 更新时间范围
                        setDateRange(dateStr);
                    }
                    // 执行查询
                    refreshQuery();
                }
                LogUtil.e(TAG,"------------------month：" + currentMonth);
                break;
        }
        // Passed on for every request code after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
