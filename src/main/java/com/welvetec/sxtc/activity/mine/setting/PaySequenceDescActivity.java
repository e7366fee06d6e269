/*
 * Shows a static description screen from its layout, with the pay_seq_desc string as its title
 * over the primary colour. loadData does nothing, and the back control simply finishes the screen.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.os.Bundle;
import android.view.View;

import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

public class PaySequenceDescActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_pay_setting_seq);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.pay_seq_desc));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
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
