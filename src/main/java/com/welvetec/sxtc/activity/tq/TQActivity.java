/*
 * Shows the activity_tq layout through the base activity's onCreate and fills the options menu
 * from menu_tq, while its view, data and listener setup hooks do nothing.
 */
package com.welvetec.sxtc.activity.tq;

import android.os.Bundle;
import android.view.Menu;

import com.fenrozo.common.base.BaseActivity;
import com.welvetec.sxtc.R;

public class TQActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tq);
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tq, menu);
        return true;
    }

}
