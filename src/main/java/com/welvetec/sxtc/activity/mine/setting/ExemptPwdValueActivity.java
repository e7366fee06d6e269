/*
 * Shows five preset exempt-value rows, a cancel row and a surrounding layout area. A tap on a
 * value row stores the matching ExemptValueEnum value through the UserMsgManager singleton and
 * closes the screen. A tap on the cancel row or the layout area closes it without storing
 * anything. The row fields are filled in by the ButterKnife binding, and that click binding is
 * what drives the screen, so loadData, initView and setListener stay empty.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.ExemptValueEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseActivity;
import com.welvetec.sxtc.R;

public class ExemptPwdValueActivity extends BaseActivity {

    @BindView(R.id.sev_cancel_rl)
    RelativeLayout sev_cancel_rl;
    @BindView(R.id.sev_two_hundred_rl)
    RelativeLayout sev_two_hundred_rl;
    @BindView(R.id.sev_five_hundred_rl)
    RelativeLayout sev_five_hundred_rl;
    @BindView(R.id.sev_eight_hundred_rl)
    RelativeLayout sev_eight_hundred_rl;
    @BindView(R.id.sev_one_thousand_rl)
    RelativeLayout sev_one_thousand_rl;
    @BindView(R.id.sev_two_thousand_rl)
    RelativeLayout sev_two_thousand_rl;
    @BindView(R.id.sev_layout_rl)
    RelativeLayout sev_layout_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_setting_exempt_value);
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

    @OnClick({R.id.sev_layout_rl, R.id.sev_two_hundred_rl, R.id.sev_five_hundred_rl,
            R.id.sev_eight_hundred_rl, R.id.sev_one_thousand_rl, R.id.sev_two_thousand_rl,
            R.id.sev_cancel_rl})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.sev_two_hundred_rl:
                saveExemptValue(ExemptValueEnum.VAL_200.getValue());
                break;
            case R.id.sev_five_hundred_rl:
                saveExemptValue(ExemptValueEnum.VAL_500.getValue());
                break;
            case R.id.sev_eight_hundred_rl:
                saveExemptValue(ExemptValueEnum.VAL_800.getValue());
                break;
            case R.id.sev_one_thousand_rl:
                saveExemptValue(ExemptValueEnum.VAL_1000.getValue());
                break;
            case R.id.sev_two_thousand_rl:
                saveExemptValue(ExemptValueEnum.VAL_2000.getValue());
                break;
            // The layout area and the cancel row share one branch: both close the screen and leave
            // the value already stored unchanged.
            case R.id.sev_layout_rl:
            case R.id.sev_cancel_rl:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 保存免密值
     */
    private void saveExemptValue(double value) {
        // The value is stored before finish(), so the choice is kept even though the screen closes
        // right after.
        UserMsgManager.getSingleton().setExemptValue(value);
        finish();
    }
}
