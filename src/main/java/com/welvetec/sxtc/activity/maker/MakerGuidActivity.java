/*
 * Shows a guide screen with two buttons: recommend posts a recommend event and then closes, and
 * close only closes. Every exit, including back, goes through dismissGuide. dismissGuide stores
 * the guide-shown flag as true on the UserMsgManager singleton and then finishes the activity.
 */
package com.welvetec.sxtc.activity.maker;

import android.os.Bundle;

import butterknife.OnClick;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.utils.LogUtil;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

/**
 * 引导Activity
 */
public class MakerGuidActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_maker_guid);
    }

    /**
     * 加载数据
     *
     * @param savedInstanceState A mapping from String keys to various {@link android.os.Parcelable}
     *                           values.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {

    }

    /**
     * 设置界面监听事件
     */
    @Override
    protected void setListener() {

    }

    @OnClick(R.id.maker_guid_recommend)
    void recommend() {
        // The recommend event goes out with this activity as context before the flag is stored and
        // the screen finishes.
        RecommendUserEvents.postRecommendEvent(this, false);
        dismissGuide();
    }

    @OnClick(R.id.maker_guid_close)
    void closeClick() {
        dismissGuide();
    }

    private void dismissGuide() {
        LogUtil.e(TAG, "-------------------------close");
        UserMsgManager.getSingleton().setMakerGuidActivityShowFlag(Boolean.TRUE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but dismissGuide still records the flag, so leaving
        // by back counts the same as tapping close.
        super.onBackPressed();
        dismissGuide();
    }


}
