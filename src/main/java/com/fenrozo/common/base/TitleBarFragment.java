/*
 * Gives fragments the same title bar as the activity version. onCreateView inflates
 * title_screen_simple and adds the inherited layoutId layout to it. It installs the toolbar as the
 * host activity's action bar, caches the title widgets and binds ButterKnife against the stored
 * root view. The setters use those cached views, so they work only after onCreateView has run.
 */
package com.fenrozo.common.base;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrozo.common.R;

public abstract class TitleBarFragment extends BaseFragment {

    protected Toolbar toolbar;
    private TextView titleView;
    private ImageButton backBtn;
    private ImageButton right1Btn;
    private ImageButton right2Btn;
    private TextView unreadView;
    private ImageView searchView;

    private RelativeLayout msgLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.title_screen_simple, null);

        //防止重复创建view
        if(this.rootView == null){
            this.rootView = rootView;
        }

        toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar);

        // layoutId is an inherited field and must hold a valid layout before the fragment creates
        // its view.
        View childView = layoutInflater.inflate(layoutId, null);
        rootView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // The cast on the previous statement requires an AppCompatActivity host and otherwise
        // throws ClassCastException; this line then clears the title the action bar placed on the
        // toolbar.
        toolbar.setTitle("");
        initTitleView(this.rootView);

        // Runs after initTitleView and binds this fragment's annotated views against the stored
        // root.
        ButterKnife.bind(this, this.rootView);

        return this.rootView;
    }

    protected void initTitleView(View rootView){
        titleView = rootView.findViewById(R.id.titleView);
        backBtn = rootView.findViewById(R.id.back);
        right1Btn = rootView.findViewById(R.id.right1);
        right2Btn = rootView.findViewById(R.id.right2);
        msgLayout =(RelativeLayout) rootView.findViewById(R.id.public_rl_msg);
        unreadView = rootView.findViewById(R.id.public_tv_unread);
        searchView = rootView.findViewById(R.id.public_search);
    }

    /**
     * Unlike the activity version, the listener sits on the back button itself.
     */
    protected void setBackClickListener(View.OnClickListener clickListener){
        backBtn.setOnClickListener(clickListener);
    }

    protected void setRight1ClickListener(View.OnClickListener clickListener){
        right1Btn.setOnClickListener(clickListener);
    }

    protected void setRight2ClickListener(View.OnClickListener clickListener){
        right2Btn.setOnClickListener(clickListener);
    }

    /**
     * An empty or null title is ignored, so the previous text stays.
     */
    protected void setTitle(String title){
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题栏背景颜色
     */
    protected void setToolBarBackgroundColor(@ColorInt int color){
        toolbar.setBackgroundColor(color);
    }

    /**
     * 显示右侧第二个按钮
     */
    protected void setRight2Icon(@DrawableRes int resId){
        right2Btn.setBackgroundResource(resId);
        right2Btn.setVisibility(View.VISIBLE);
    }

    /**
     * 设置返回按钮是否可见
     */
    protected void setBackBtnVisible(int visibility){
        backBtn.setVisibility(visibility);
    }

    protected TextView getUnread() {
        return this.unreadView;
    }

    protected void showMsg() {
        msgLayout.setVisibility(View.VISIBLE);
    }

    protected void setMsgClickListener(View.OnClickListener clickListener) {
        msgLayout.setOnClickListener(clickListener);
    }

    protected void setSearchClickListener(View.OnClickListener clickListener) {
        searchView.setOnClickListener(clickListener);
    }
}
