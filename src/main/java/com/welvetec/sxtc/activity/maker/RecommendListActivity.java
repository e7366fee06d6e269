/*
 * Shows two recommendation lists, members and shops, as pages of a ViewPager, with a radio group
 * acting as tabs. The tabs and the pager are kept in step both ways. Checking a button moves the
 * pager. Selecting a page sets referType and calls syncTabSelection, which checks the matching
 * button. The starting page comes from the referType intent extra and defaults to the member
 * value.
 */
package com.welvetec.sxtc.activity.maker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.RecommendFragmentPagerAdapter;
import com.welvetec.sxtc.fragment.RecommListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表Activity
 */
public class RecommendListActivity extends TitleBarActivity {

    @BindView(R.id.recomm_list_swith_rg)
    RadioGroup swithRg;

    @BindView(R.id.recomm_member_radioButton)
    RadioButton recommMemberRadioButton;

    @BindView(R.id.recomm_shoper_radioButton)
    RadioButton recommShopRadioButton;

    @BindView(R.id.recomm_viewpage)
    ViewPager recommViewPage;

    /**
     * These page positions follow the order in which loadData adds the fragments to the list:
     * member first, shop second.
     */
    private static int memberPageIndex = 0;
    private static int shoperPageIndex = 1;

    /**
     * The current list type: first taken from the intent, then derived from the selected page
     * position.
     */
    private int referType;

    /**
     * 加载数据
     *
     * @param savedInstanceState A mapping from String keys to various {@link android.os.Parcelable}
     *                           values.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        //创建列表数据
        List<BaseFragment> list = new ArrayList<>();
        RecommListFragment.newInstance(ReferTypeEnum.RECOMM_MEMBER.getValuse());
        RecommListFragment memberRecommListFragment = RecommListFragment.newInstance(ReferTypeEnum.RECOMM_MEMBER.getValuse());
        list.add(memberRecommListFragment);

        RecommListFragment shopRecommListFragment = RecommListFragment.newInstance(ReferTypeEnum.RECOM_SHOPER.getValuse());
        list.add(shopRecommListFragment);

        // The adapter serves the fragments in list order, which memberPageIndex and
        // shoperPageIndex rely on.
        RecommendFragmentPagerAdapter adapter = new RecommendFragmentPagerAdapter(getSupportFragmentManager(), list);
        recommViewPage.setAdapter(adapter);

        // Read after the adapter is set, because syncTabSelection moves the pager and needs its
        // pages in place.
        referType = getIntent().getIntExtra("referType", ReferTypeEnum.RECOMM_MEMBER.getValuse());
        syncTabSelection();
    }


    /**
     * Any referType other than the shop value falls through to the member page. Both buttons are
     * set explicitly, and checking one also fires swithRg's listener, which asks for the same page
     * again.
     */
    private void syncTabSelection() {
        if (referType == ReferTypeEnum.RECOM_SHOPER.getValuse()) {
            recommViewPage.setCurrentItem(shoperPageIndex);
            recommShopRadioButton.setChecked(true);
            recommMemberRadioButton.setChecked(false);
        } else {
            recommViewPage.setCurrentItem(memberPageIndex);
            recommShopRadioButton.setChecked(false);
            recommMemberRadioButton.setChecked(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_recommend_list);
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {

        setTitle("推荐列表");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    /**
     * 设置界面监听事件
     */
    @Override
    protected void setListener() {
        swithRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    //切换推荐会员列表
                    case R.id.recomm_member_radioButton:
                        recommViewPage.setCurrentItem(memberPageIndex);
                        break;

                    //切换推荐商家列表
                    case R.id.recomm_shoper_radioButton:
                        recommViewPage.setCurrentItem(shoperPageIndex);
                        break;
                }
            }
        });

        recommViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives referType 1 and position 1 gives 2; syncTabSelection then shows
                // the shop tab only if that number equals RECOM_SHOPER's value, and the member tab
                // otherwise.
                referType = position + 1;
                syncTabSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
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


}
