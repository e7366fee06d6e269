/*
 * Screen for the user's receipt addresses; it passes a layout resource to the base activity's
 * onCreate, and its data, view and listener hooks contain no code.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenrozo.common.base.BaseActivity;
import com.welvetec.sxtc.R;

/**
 * 我的收货地址
 */
public class MyReceiptAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id given here is what the base class shows as this screen's content.
        super.onCreate(savedInstanceState, R.layout.listview_receipt_address_item);


    }


    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {

    }


}
