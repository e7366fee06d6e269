/*
 * Shows a leaderboard screen that hosts one LeaderboardFragment in a frame, plus two radio groups
 * that choose what it ranks. Changes in either group are not handed to the fragment directly. Each
 * one is posted on the default EventBus as a LeaderboardSwith. Its boolean says which group
 * changed (true for the period group, false for the achievement group), and its int carries the
 * period code or the stat type value. The achievement group is set to the member count button in
 * loadData and again on every onStart.
 */
package com.welvetec.sxtc.activity.maker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrozo.bean.busiss.LeaderboardSwith;
import com.fenrozo.bean.enumeration.StatTypeEnum;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.LeaderboardFragment;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 排行榜Activity
 */
public class LeaderboardActivity extends TitleBarActivity {

    /**
     * Holds the fragment added in initView; its id is also the key used to check whether a
     * fragment already exists there.
     */
    @BindView(R.id.leaderboard_content_fl)
    FrameLayout contentFl;

    @BindView(R.id.leaderboard_date_type_radioGroup)
    RadioGroup dateTypeRg;
    @BindView(R.id.leaderboard_achieve_type_radioGroup)
    RadioGroup achieveTypeRg;

    /**
     * Marks the month tab: visible while month is selected and invisible for the cumulative tab;
     * image_two is the mirror image.
     */
    @BindView(R.id.image_one)
    View image_one;

    @BindView(R.id.image_two)
    View image_two;

    //数据截至时间
    @BindView(R.id.leaderboard_time)
    TextView timeTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_marker_leaderboard);
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState A mapping from String keys to various {@link android.os.Parcelable}
     *                           values.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Checking the button through the group fires achieveTypeRg's listener, if it is already
        // set, only when the check actually changes; an already checked button posts nothing.
        RadioButton radioButton = (RadioButton) achieveTypeRg.findViewById(R.id.learboard_achieve_swith_member);
        radioButton.setChecked(true);
        //截止日期为当天
        String date = DateUtils.getDateAfterDay(new Date(), 0, "yyyy-MM-dd");
        timeTv.setText("数据截止到："+ date);
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {

        setTitle(UIUtils.getString(R.string.marker_leaderboard));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));


        // After a configuration change the fragment manager re-attaches the earlier fragment to
        // this container, so a new one is added only when none is found; without this check two
        // leaderboards would stack in the frame.
        if (getSupportFragmentManager().findFragmentById(R.id.leaderboard_content_fl) == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            //默认添加排行榜Fragment
            transaction.add(R.id.leaderboard_content_fl, new LeaderboardFragment());
            transaction.commit();
        }
    }

    /**
     * 设置界面监听事件
     */
    @Override
    protected void setListener() {
        // Period switch: the two indicator views are flipped so exactly one is visible, then a
        // LeaderboardSwith carrying true and code 1 (month) or 2 (cumulative) is posted.
        dateTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    //选中本月
                    case R.id.leaderboard_month_radioButton:
                        image_one.setVisibility(View.VISIBLE);
                        image_two.setVisibility(View.INVISIBLE);
                        //通知刷新本月排行榜列表
                        EventBus.getDefault().post(new LeaderboardSwith(true, 1));
                        break;

                    case R.id.leaderboard_count_radioButton:
                        image_one.setVisibility(View.INVISIBLE);
                        image_two.setVisibility(View.VISIBLE);
                        //通知刷新累计排行榜列表
                        EventBus.getDefault().post(new LeaderboardSwith(true, 2));
                        break;
                }
            }
        });

        // Achievement switch: each button maps to one StatTypeEnum, and its getValuse() result is
        // posted with false, which keeps it apart from the period codes 1 and 2 above; an unlisted
        // id posts nothing.
        achieveTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    //推荐会员人数
                    case R.id.learboard_achieve_swith_member:

                        EventBus.getDefault().post(new LeaderboardSwith(false, StatTypeEnum.RECOMM_MEMBER_COUNT.getValuse()));
                        break;

                    //推荐商家人数
                    case R.id.learboard_achieve_swith_shoper:

                        EventBus.getDefault().post(new LeaderboardSwith(false, StatTypeEnum.RECOMM_SHOPER_COUNT.getValuse()));
                        break;

                    //个人业绩
                    case R.id.learboard_achieve_swith_oneself:
                        EventBus.getDefault().post(new LeaderboardSwith(false, StatTypeEnum.SINGLE_ACHIEVEMENT.getValuse()));
                        break;

                    //月度业绩
                    case R.id.learboard_achieve_swith_month:
                        EventBus.getDefault().post(new LeaderboardSwith(false, StatTypeEnum.MONTH_ACHIEVEMENT.getValuse()));
                        break;
                }
            }
        });

        //设置返回
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground, so the achievement group is reset to member
        // count each time; an event goes out only if another achievement button was selected,
        // since checking an already checked button does nothing.
        super.onStart();
        //默认选中推荐会员人数
        RadioButton radioButton = (RadioButton) achieveTypeRg.findViewById(R.id.learboard_achieve_swith_member);
        radioButton.setChecked(true);
    }


}
