/*
 * Shows a user's achievement level in a dialog: an icon, a title with optional stars and, for some
 * levels, a list of how each subordinate's achievement compares with the target. onCreate inflates
 * the layout, finds the views, wires the dismiss button and then binds the data. buildConsumeItems
 * turns the response body into ConsumeAdapterData rows for ConsumeDetailAdapter, adding one
 * closing row for the remaining achievement.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.bean.busiss.ConsumeAdapterData;
import com.fenrozo.bean.enumeration.GiveShareLevelEnum;
import com.fenrozo.common.cloudserver.response.user.MyDepartAchievementResBody;
import com.fenrozo.common.cloudserver.response.user.UserAchievementLevelResBody;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.tq.ConsumeDetailAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsumeDialog extends Dialog {

    private View rootView;
    /** 图标视图 */
    private ImageView iconView;
    /** 业绩等级title左边星星 */
    private ImageView topLeftStar;
    /** 业绩等级title右边星星 */
    private ImageView topRightStar;
    /** 业绩等级文案视图 */
    private TextView topTextView;
    /** 满足条件描述视图 */
    private TextView contentDescView;
    /** 下级业绩内容视图 */
    private ListView listView;
    /** 我已知晓 */
    private TextView knowButton;
    /** 根视图 */
    private RelativeLayout rootLayout;
    /** dialog主体视图 */
    private RelativeLayout contentContainer;

    private ConsumeDetailAdapter adapter;
    /**
     * Rows for the list; filled once by buildConsumeItems and handed to the adapter.
     */
    private List<ConsumeAdapterData> consumeItems = new ArrayList<>();
    private UserAchievementLevelResBody achievementData;

    public ConsumeDialog(Context context, UserAchievementLevelResBody data) {
        super(context, R.style.commonDialogStyle);
        achievementData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_consume, null);
        setContentView(rootView);

        // initViews must run first, because bindListeners and bindData use the fields it assigns.
        initViews();
        bindListeners();
        bindData();
    }

    private void initViews() {
        iconView = (ImageView) rootView.findViewById(R.id.icon_iv);
        topLeftStar = (ImageView) rootView.findViewById(R.id.top_left_star);
        topRightStar = (ImageView) rootView.findViewById(R.id.top_right_star);
        topTextView = (TextView) rootView.findViewById(R.id.top_text_tv);
        contentDescView = (TextView) rootView.findViewById(R.id.content_text_desc_tv);
        listView = (ListView) rootView.findViewById(R.id.listview);
        knowButton = (TextView) rootView.findViewById(R.id.know_btn);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
        contentContainer = (RelativeLayout) rootView.findViewById(R.id.content_container);

        // Both containers are made transparent, so only the dialog body drawn by the layout is
        // visible.
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        contentContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    private void bindData() {
        iconView.setBackgroundResource(achievementData.getIconResId());
        topTextView.setText(achievementData.getTopDesc());
        topLeftStar.setVisibility(achievementData.isLeftStarVisibile() ? View.VISIBLE : View.GONE);
        topRightStar.setVisibility(achievementData.isRightStarVisibile() ? View.VISIBLE : View.GONE);

        buildConsumeItems();
    }

    private void bindListeners() {
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 构建要显示下级业绩列表数据
     */
    private void buildConsumeItems() {
        // The list and its description are shown only if a non-M3 level has at least one
        // department entry; otherwise both are GONE.
        boolean isShowList = false;
        // The level's target amount is formatted once and reused on every row that has already
        // reached it.
        String standardString = NumberFormatUtil.formatBigDecimal(achievementData.getmAchievementMoney(), NumberFormatUtil.doubleDealZeroFormat,0);

        if (!GiveShareLevelEnum.isM3(achievementData.getGiveShareLevel())) {
            if (achievementData.getListSize() > 0) {
                isShowList = true;
                for (MyDepartAchievementResBody obj : achievementData.getMyDepartAchievements()) {
                    ConsumeAdapterData data = new ConsumeAdapterData();
                    // A row that meets the standard shows the nickname with the formatted target
                    // amount; otherwise it shows the nickname with the formatted remaining
                    // difference. setStandard carries the same flag to the adapter.
                    data.setContent(formatString(obj.isStandard() ? "%1$s业绩已达到%2$s" : "%1$s业绩再提升%2$s", obj.getNickName(), obj.isStandard() ? standardString : NumberFormatUtil.formatBigDecimal(obj.getAchievementDifference())));
                    data.setStandard(obj.isStandard());
                    consumeItems.add(data);
                }
            }
        }

        contentDescView.setVisibility(isShowList ? View.VISIBLE : View.GONE);
        listView.setVisibility(isShowList ? View.VISIBLE : View.GONE);

        if (isShowList) {
            String contentDesc = String.format(Locale.CHINA, UIUtils.getString(R.string.satisfy_condition_desc), achievementData.getBonusDesc());
            contentDescView.setText(contentDesc);

            // When compareZero returns true for the remaining amount, the last row shows that
            // amount still to be raised and is marked not met. Otherwise it shows the target and
            // is marked met.
            BigDecimal otherAchievementDifference = achievementData.getOtherAchievementDifference();
            boolean isDifference = NumberUtil.compareZero(otherAchievementDifference);

            ConsumeAdapterData otherProductAchievement = new ConsumeAdapterData();
            otherProductAchievement.setContent(formatString(isDifference ? "其余业绩总共再提升%s" : "其余业绩总共已到达%s", isDifference ? NumberFormatUtil.formatBigDecimal(otherAchievementDifference) : standardString));
            otherProductAchievement.setStandard(isDifference ? false : true);

            // The summary row is always added after the per-person rows, so it is last in the
            // list.
            consumeItems.add(otherProductAchievement);

            adapter = new ConsumeDetailAdapter(getContext(), consumeItems);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Uses a fixed Locale.CANADA so the result does not follow the device locale.
     */
    private String formatString(String module, Object... args) {
        return String.format(Locale.CANADA, module, args);
    }
}
