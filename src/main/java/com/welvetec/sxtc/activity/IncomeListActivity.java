/*
 * Hosts an IncomeFragment that lists recommendation income for a time range. The range and refer
 * type come from intent extras read in loadData. initView uses the refer type to choose the title
 * and the value passed to the fragment.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.IncomeFragment;

public class IncomeListActivity extends TitleBarActivity{

    private String startTime;
    private String endTime;
    private String referType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_income_list);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
      Intent intent=getIntent();
        // Extras are read under the keys "star_ttime", "end_ttime" and "referType". Any missing
        // extra stays null and is passed on as null.
        startTime=intent.getStringExtra("star_ttime");
        endTime=intent.getStringExtra("end_ttime");
        referType=intent.getStringExtra("referType");
    }

    @Override
    protected void initView() {
        int valuse;
        //根据referType设置 title
        if ((UserBillTypeEnum.RECOMMEND_SHOP.getValue() + "").equals(referType)){
            setTitle(getString(R.string.recommend_shop_income_detail));
            valuse= ReferTypeEnum.RECOM_SHOPER.getValuse();
        }else {
            setTitle(getString(R.string.recommend_member_income_detail));
            valuse= ReferTypeEnum.RECOMM_MEMBER.getValuse();
        }
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager has already restored one does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.income_fl) == null) {
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.income_fl,IncomeFragment.newInstance(startTime,endTime,"" + valuse));
            transaction.commit();
        }
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
