/*
 * Screen for editing one receipt address; it only hands its layout to the title-bar base class,
 * and its data, view and listener hooks are left empty.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;

import com.fenrozo.common.base.TitleBarActivity;
import com.welvetec.sxtc.R;

/**
 * 编辑我的收货地址界面
 */
public class AddressReceiptAddressActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class takes the layout id along with the saved state, so no separate
        // setContentView call is made here.
        super.onCreate(savedInstanceState, R.layout.activity_add_receipt_add);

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
