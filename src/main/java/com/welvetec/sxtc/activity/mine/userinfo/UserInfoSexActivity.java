/*
 * Screen for choosing the user's sex with a two-button radio group and saving it to the server.
 * The field sex holds the choice: loadData seeds it and the checked button from the cached user
 * data, the radio listener updates it on every change, and the save handler sends it through
 * UserBll and writes it to the cache on success. It stays null when the cached value matches
 * neither MAN nor WOMAN and no button has been picked, which blocks saving.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.SexEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.user.ModifyUserInfoReqBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

public class UserInfoSexActivity extends TitleBarActivity {
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    private UserBll userBll;
    /**
     * Null means no choice yet; otherwise it holds a SexEnum value.
     */
    private Integer sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_user_info_sex);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (UserMsgManager.getSingleton().getSex() == SexEnum.MAN.getValuase()) {
            sex = SexEnum.MAN.getValuase();
            sexRg.check(R.id.sex_man);
        } else if (UserMsgManager.getSingleton().getSex() == SexEnum.WOMAN.getValuase()) {
            sex = SexEnum.WOMAN.getValuase();
            sexRg.check(R.id.sex_woman);
        }
        // userBll is created after the radio state is restored, and submitSex needs loadData to
        // have run.
        userBll = new UserBll();
        setTitle(UIUtils.getString(R.string.user_info_sex_select));
        setRightText(UIUtils.getString(R.string.user_info_save));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void setListener() {
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than sex_man counts as WOMAN.
                if (checkedId == R.id.sex_man) {
                    sex = SexEnum.MAN.getValuase();
                } else {
                    sex = SexEnum.WOMAN.getValuase();
                }
            }
        });


        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟注册事件
                MobclickAgent.onEvent(UserInfoSexActivity.this, "C_USER_SEX_MODIFY");
                // The analytics event is logged before this check, so it is sent even when nothing
                // is chosen and no request follows.
                if (!checkSexSelected()) {
                    submitSex();
                }
            }
        });
    }

    // Shows a hint and returns true when no sex has been chosen yet.
    private boolean checkSexSelected() {
        if (sex == null) {
            ToastUtils2.show(getString(R.string.select_sex));
            return true;
        }
        return false;
    }

    private void submitSex() {
        ModifyUserInfoReqBody reqBody = new ModifyUserInfoReqBody();
        reqBody.setUserId(UserMsgManager.getSingleton().getUserId());
        reqBody.setSex(sex);
        userBll.modifyBaseInfo(reqBody, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The field sex is read when the callback runs, not when the request was built, so
                // the cache gets whichever value is set at that moment.
                UserMsgManager.getSingleton().setSex(sex);
                ToastUtils2.show(getString(R.string.user_info_sex_finish));
                finish();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer errorcode, String errorMsg) {
                // The failure message reuses the nickname error format, and the screen stays open.
                ToastUtils2.show(String.format(getString(R.string.user_info_nick_modi_error), errorMsg));
            }
        });
    }

}
