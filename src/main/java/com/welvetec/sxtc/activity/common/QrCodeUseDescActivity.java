/*
 * Shows a static usage-instructions screen: it inflates activity_qr_desc, sets a fixed title and
 * the primary toolbar color, and closes when back is pressed.
 */
package com.welvetec.sxtc.activity.common;

import android.os.Bundle;
import android.view.View;

import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

public class QrCodeUseDescActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_qr_desc);
    }

    /**
     * Nothing to load; all the content comes from the layout.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitle("使用说明");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
