/*
 * Drives a screen that lists income for a chosen month and referral type, with one shared
 * drop-down that switches between a month list and a type list. loadData builds both menu lists
 * and sets the first month on IncomeBll, initView fills the labels, creates the popup over
 * popMenuItems and adds IncomeFragment, and setListener needs the menu helper made there, so they
 * must run in that order. A choice from the menu or from the calendar picker updates the header
 * label, pushes the new month range or refer type into IncomeBll and posts an IncomeSwith event on
 * EventBus. showAllCount and showInfoTip are public entry points that update the total and the
 * tip, and showInfoTip also rewrites the achievementLevel that the info dialog shows.
 */
package com.welvetec.sxtc.activity.maker;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.fenrozo.bean.busiss.IncomePopMenuBean;
import com.fenrozo.bean.busiss.IncomeSwith;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bll.IncomeBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.CalendarWheelActivity;
import com.welvetec.sxtc.fragment.IncomeFragment;
import com.welvetec.sxtc.util.PopMenuHelper;
import com.welvetec.sxtc.view.ConsumeDialog;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class IncomeDetailsActivity extends TitleBarActivity {
    @BindView(R.id.tv_month)
    TextView monthTv;
    @BindView(R.id.tv_order)
    TextView orderTv;
    @BindView(R.id.iv_time_arrow)
    ImageView timeArrow;
    @BindView(R.id.iv_order_arrow)
    ImageView orderArrow;
    @BindView(R.id.rl_time_choose)
    View chooseRootView;
    @BindView(R.id.income_info_tv)
    TextView infoIcon;
    @BindView(R.id.marker_income_all_count_tv)
    TextView allCountTv;

    /**
     * Backing list for the single popup; switchSort clears and refills this same list object with
     * the date or order beans, and because addAll copies references, checking an item here also
     * marks the bean in dateMenuBeans or orderMenuBeans.
     */
    private List<BasePopMenuBean> popMenuItems = new ArrayList<>();
    private List<IncomePopMenuBean> orderMenuBeans = new ArrayList<>();
    private List<IncomePopMenuBean> dateMenuBeans = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopMenuHelper menuHelper;
    /**
     * Passed to ConsumeDialog when the dialog is first created; showInfoTip keeps mutating this
     * same object afterwards, setting its stars, icon and description.
     */
    private UserAchievementLevelResBody achievementLevel = new UserAchievementLevelResBody();
    /**
     * Created lazily on the first tap of the info icon and reused after that.
     */
    ConsumeDialog infoDialog;
    private IncomeBll incomeBll;
    private String allCountText;
    private String infoIncomeText;

    @OnClick(R.id.rl_time_choose)
    public void swithDataByDate() {
        switchSort(1, timeArrow, orderArrow);
    }

    @OnClick(R.id.order_root)
    public void swithDataByOrder() {
        switchSort(2, orderArrow, timeArrow);
    }

    @OnClick(R.id.income_info_tv)
    public void showInfoDesc() {
        if (infoDialog == null) infoDialog = new ConsumeDialog(this, achievementLevel);
        infoDialog.show();
    }

    /**
     * Type 1 is the month menu and type 2 the referral-type menu, and the helper's selected index
     * records which one is showing. Example: with the month menu showing (index 1), tapping the
     * type header calls switchSort(2, orderArrow, timeArrow), refills the list with order beans,
     * sets the index to 2, drops the popup under chooseRootView, turns the order arrow up and the
     * time arrow down; tapping the month header instead dismisses it and points the time arrow
     * down.
     */
    private void switchSort(int type, ImageView firstArrow, ImageView secondArrow) {
        popMenuItems.clear();
        if (type == 2) popMenuItems.addAll(orderMenuBeans);
        else popMenuItems.addAll(dateMenuBeans);
        // Before initView has created the popup, a tap only refills the list and changes nothing
        // on screen.
        if (popupWindow != null) {
            if (menuHelper.getSelectedIndex() == type) {
                popupWindow.dismiss();
                firstArrow.setImageResource(R.mipmap.arrows_down);
            } else {
                menuHelper.setSelectedIndex(type);
                popupWindow.showAsDropDown(chooseRootView);
                firstArrow.setImageResource(R.mipmap.arrows_up);
                secondArrow.setImageResource(R.mipmap.arrows_down);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is handed to TitleBarActivity's two-argument onCreate rather than set here.
        super.onCreate(savedInstanceState, R.layout.activity_marker_income_details);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        incomeBll = new IncomeBll();
        initDateMenu();
        initOrderMenu();
        // Entry 0 of the month menu is the current month, so IncomeBll starts on that month's
        // first and last day.
        incomeBll.setMonth(dateMenuBeans.get(0).getDateStr(), dateMenuBeans.get(0).getEndStr());
        // Stars start hidden; showInfoTip turns them on only when fullAmount is true.
        achievementLevel.setLeftStarVisibile(false);
        achievementLevel.setRightStarVisibile(false);
    }

    @Override
    protected void initView() {
        setTitle("预期收益明细");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // Reads entry 0 of both menus, so loadData must have filled them before initView runs.
        monthTv.setText(dateMenuBeans.get(0).getValue());
        orderTv.setText(orderMenuBeans.get(0).getValue());
        menuHelper = PopMenuHelper.create();
        // The popup is built over popMenuItems while the list is still empty; switchSort fills it
        // before each drop-down.
        popupWindow = menuHelper.showPopup(this, popMenuItems);
        // After recreation the fragment manager restores IncomeFragment itself, so one is added
        // only when the container is empty; later month or type changes reach it through
        // IncomeSwith events, not by replacing it.
        if (getSupportFragmentManager().findFragmentById(R.id.income_fl) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.income_fl, IncomeFragment.newInstance(dateMenuBeans.get(0).getDateStr(), dateMenuBeans.get(0).getEndStr()));
            ft.commit();
        }
    }


    @Override
    protected void setListener() {
        // menuHelper is created in initView, so this must run after it.
        menuHelper.setListener(new PopMenuHelper.PopMenuListener() {
            @Override
            public void onItemClick(int index, int type) {
                onPopMenuItemSelected(index, type);
            }

            @Override
            public void onOutsideClick() {
                // Both arrows are reset because either menu may have been the one open.
                resetArrows();
                popupWindow.dismiss();
            }

            @Override
            public void onDismiss() {
                resetArrows();
            }
        });
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void showAllCount(BigDecimal countDecimal) {
        allCountText = NumberFormatUtil.formatBigDecimalFour(countDecimal);
        allCountTv.setText(allCountText);
    }

    public void showInfoTip(BigDecimal income, boolean fullAmount, boolean hasData) {
        // Without data the tip is hidden and nothing else, including the dialog model, is changed.
        infoIcon.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (hasData) {
            infoIncomeText = NumberFormatUtil.formatBigDecimalFour(income);
            infoIcon.setText(fullAmount ? UIUtils.getString(R.string.recommend_income_tip) : UIUtils.getString(R.string.not_standard_tip));
            infoIcon.setTextColor(fullAmount ? UIUtils.getColorStateList(R.color.colorPrimary) : UIUtils.getColorStateList(R.color.color_ff4f4f));
            Drawable drawable = fullAmount ? UIUtils.getDrawable(R.mipmap.icon_recommend_income) : UIUtils.getDrawable(R.mipmap.icon_not_standard);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            infoIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            achievementLevel.setIconResId(fullAmount ? R.mipmap.consume_recomm_income : R.mipmap.consume_not_enough);
            // The month in the description is the header label with 月 removed, so a current-year
            // label gives just the month number, while a yyyyMM label from another year passes
            // through unchanged.
            String month = monthTv.getText().toString().replace("月", "");
            // An empty formatted income falls back to 0 so the BigDecimal built from it below has
            // a number to parse.
            if (StringUtils.isEmpty(infoIncomeText)) infoIncomeText = "0";
            String des;
            // A full amount shows both stars and a description built from the shown month and the
            // month number of DateUtils.getMontAfterFirsetDay(1); otherwise the stars are hidden
            // and the description holds the month, the income and the member partner monthly
            // consume from UserMsgManager.
            if (fullAmount) {
                achievementLevel.setLeftStarVisibile(true);
                achievementLevel.setRightStarVisibile(true);
                String mouth = DateUtils.getMonthByDate(DateUtils.getMontAfterFirsetDay(1));
                des = String.format(Locale.CHINA, UIUtils.getString(R.string.coupon_amount_tip1),month,UIUtils.getString(R.string.recommend_income_tip),"收益",mouth);
            } else {
                achievementLevel.setLeftStarVisibile(false);
                achievementLevel.setRightStarVisibile(false);
                des = String.format(Locale.CHINA, UIUtils.getString(R.string.coupon_amount_tip), month, NumberFormatUtil.formatBigDecimal(new BigDecimal(infoIncomeText)), NumberFormatUtil.formatBigDecimal(UserMsgManager.getSingleton().getMemberPartnerMonthConsume()),"收益");
            }
            achievementLevel.setTopDesc(des);
        }
    }

    /**
     * Builds four entries in fixed order: the current month (checked, keyed and labelled by its
     * month number), the two months before it, and a key-0 entry with no range that
     * onPopMenuItemSelected turns into the calendar picker. Each dated entry carries its month's
     * first and last day as the range.
     */
    private void initDateMenu() {
        String firstDate = DateUtils.getMontAfterFirsetDay(0);
        String lastMontAfterFirsetDay = DateUtils.getMontAfterFirsetDay(-1);
        String last2MontAfterFirsetDay = DateUtils.getMontAfterFirsetDay(-2);
        String thisMonth = DateUtils.getNowDateMonth();
        String lastMonth = DateUtils.getMonthByDate(lastMontAfterFirsetDay);
        String last2Month = DateUtils.getMonthByDate(last2MontAfterFirsetDay);
        dateMenuBeans.add(new IncomePopMenuBean(Long.valueOf(thisMonth), thisMonth + "月", DateUtils.getMonthFirstDate(firstDate), DateUtils.getMonthLastDate(firstDate), null, true));
        dateMenuBeans.add(new IncomePopMenuBean(Long.valueOf(lastMonth), formatMonthLabel(lastMontAfterFirsetDay), DateUtils.getMonthFirstDate(lastMontAfterFirsetDay), DateUtils.getMonthLastDate(lastMontAfterFirsetDay), null));
        dateMenuBeans.add(new IncomePopMenuBean(Long.valueOf(last2Month), formatMonthLabel(last2MontAfterFirsetDay), DateUtils.getMonthFirstDate(last2MontAfterFirsetDay), DateUtils.getMonthLastDate(last2MontAfterFirsetDay), null));
        dateMenuBeans.add(new IncomePopMenuBean(Long.valueOf(0), "其他月份", null, null, null));
    }

    /**
     * Months in the current year show as the month number followed by 月 and others as yyyyMM, so
     * an entry that falls in the previous year reads as a year-month.
     */
    private String formatMonthLabel(String dateStr) {
        return DateUtils.getNowDateYear().equals(DateUtils.getYearByDate(dateStr)) ? DateUtils.getMonthByDate(dateStr) + "月"
                : DateUtils.formatDate(dateStr, "yyyy-MM-dd", "yyyyMM");
    }

    private void initOrderMenu() {
        // The all entry is checked first and carries null as its refer type; the other two carry
        // their ReferTypeEnum value as a string.
        orderMenuBeans.add(new IncomePopMenuBean(Long.valueOf(2L), "全部", null, null, null, true, R.mipmap.incomm_all));
        orderMenuBeans.add(new IncomePopMenuBean(Long.valueOf(1L), "推荐商家收益", null, null, ReferTypeEnum.RECOM_SHOPER.getValuse() + "", R.mipmap.incomm_shop));
        orderMenuBeans.add(new IncomePopMenuBean(Long.valueOf(3L), "推荐会员收益", null, null, ReferTypeEnum.RECOMM_MEMBER.getValuse() + "", R.mipmap.incomm_member));
    }


    private void resetArrows() {
        orderArrow.setImageResource(R.mipmap.arrows_down);
        timeArrow.setImageResource(R.mipmap.arrows_down);
    }

    private void onPopMenuItemSelected(int index, int type) {
        int size = popMenuItems.size();
        // Only one entry stays checked; because the beans are shared, the check persists in
        // dateMenuBeans or orderMenuBeans after the list is refilled.
        for (int i = 0; i < size; i++) popMenuItems.get(i).setCheck(false);
        popMenuItems.get(index).setCheck(true);
        menuHelper.refresh();

        // Index 1 means the month menu is showing, and positions line up with dateMenuBeans
        // because popMenuItems was filled from it in order.
        if (menuHelper.getSelectedIndex() == 1) {
            // The last month entry has no range, so it opens the calendar instead; the label and
            // IncomeBll change only when a month comes back in onActivityResult.
            if (index == dateMenuBeans.size() - 1) openCalendarPicker();
            else {
                monthTv.setText(dateMenuBeans.get(index).getValue());
                incomeBll.setMonth(dateMenuBeans.get(index).getDateStr(), dateMenuBeans.get(index).getEndStr());
                EventBus.getDefault().post(new IncomeSwith(dateMenuBeans.get(index).getDateStr(), dateMenuBeans.get(index).getEndStr()));
            }
        } else {
            orderTv.setText(orderMenuBeans.get(index).getValue());
            incomeBll.setReferType(orderMenuBeans.get(index).getOrderByType());
            EventBus.getDefault().post(new IncomeSwith(orderMenuBeans.get(index).getOrderByType()));
        }
        popupWindow.dismiss();
    }

    private void openCalendarPicker() {
        // Request code 20 is the one onActivityResult matches; the picker gets a year range from
        // 2016 to the current year and dayShow set to false.
        Intent intent = new Intent(this, CalendarWheelActivity.class);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        intent.putExtra("minYear", 2016);
        intent.putExtra("maxYear", year);
        intent.putExtra("dayShow", false);
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result code is not checked; a returned intent with a non-empty dateStr is enough to
        // switch months.
        switch (requestCode) {
            case 20:// 月份选择
                if (intent != null) {
                    String date = intent.getStringExtra("dateStr");
                    LogUtil.e(TAG, "--------date：" + date);
                    if (!StringUtils.isEmpty(date)) {
                        // The picked date yields its month's first and last day, and those become
                        // the range in IncomeBll and in the posted event.
                        String start = DateUtils.getMonthFirstDate(date);
                        String end = DateUtils.getMonthLastDate(date);
                        incomeBll.setMonth(start, end);
                        EventBus.getDefault().post(new IncomeSwith(start, end));

                        // Menu checks are then synced so the popup reflects the pick: picking last
                        // month from the calendar checks the last-month entry, while an older
                        // month leaves only the other-month entry checked.
                        String thisMonth = DateUtils.getMonthByDate(date);
                        boolean hasSelected = false;
                        BasePopMenuBean otherMonth = null;
                        for (BasePopMenuBean dateMenuBean : dateMenuBeans) {
                            // Entries match by month number and by first day of the month. When
                            // nothing matches, the key-0 "other month" entry is checked instead.
                            if (dateMenuBean.getKey().equals(Long.valueOf(thisMonth))
                                    && start.equals(((IncomePopMenuBean) dateMenuBean).getDateStr())) {
                                dateMenuBean.setCheck(true);
                                hasSelected = true;
                            } else dateMenuBean.setCheck(false);
                            if (dateMenuBean.getKey() == 0) otherMonth = dateMenuBean;
                        }
                        if (!hasSelected && otherMonth != null) otherMonth.setCheck(true);
                        // The header uses the same label rule as the menu entries.
                        monthTv.setText(formatMonthLabel(date));
                    }
                }
                break;
        }
        // super runs for every request code, so results for other codes still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
