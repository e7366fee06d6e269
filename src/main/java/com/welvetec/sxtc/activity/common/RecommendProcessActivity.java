/*
 * Shows a fixed recommendation-process picture in a LargeImageView under a titled toolbar, and
 * closes when back is pressed. loadData does nothing, so the screen depends only on the bound view
 * and the mipmap resource.
 */
package com.welvetec.sxtc.activity.common;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.largeimage.LargeImageView;

/**
 * 推荐流程界面
 */
public class RecommendProcessActivity extends TitleBarActivity {

    /**
     * Assigned by RecommendProcessActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.largeImageView)
    LargeImageView largeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_common_recommend_process);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.recommend_process));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // The image is passed to LargeImageView as a resource id, not as a decoded bitmap.
        largeImageView.setImage(R.mipmap.bg_recommend_process);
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
