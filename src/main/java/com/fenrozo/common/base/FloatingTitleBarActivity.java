package com.fenrozo.common.base;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrozo.common.R;

/**
 * Base activity whose title bar floats over the top of the content instead of pushing it down,
 * so a page can run under a transparent bar. Subclasses that need the content below the bar pad
 * it by the toolbar's height themselves.
 */
public abstract class FloatingTitleBarActivity extends BaseAppCompatActivity {

    protected Toolbar toolbar;
    private LinearLayout backLl;
    private ImageButton backBtn;
    private ImageButton more;
    private TextView rightText;

    /**
     * @param layoutId 布局
     */
    @Override
    public void setContentView(@LayoutRes int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        FrameLayout rootView = new FrameLayout(this);
        rootView.addView(layoutInflater.inflate(layoutId, rootView, false),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toolbar = (Toolbar) layoutInflater.inflate(R.layout.common_floating_title_bar, rootView, false);
        rootView.addView(toolbar);
        setSupportActionBar(toolbar);

        super.setContentView(rootView);

        backLl = (LinearLayout) toolbar.findViewById(R.id.back_ll);
        backBtn = (ImageButton) toolbar.findViewById(R.id.back);
        more = (ImageButton) toolbar.findViewById(R.id.right1);
        rightText = (TextView) toolbar.findViewById(R.id.right_text_tv);
    }

    protected void setBackClickListener(View.OnClickListener clickListener) {
        backLl.setOnClickListener(clickListener);
    }

    protected void setRight1ClickListener(View.OnClickListener clickListener) {
        more.setOnClickListener(clickListener);
    }

    protected void setRightTextClickListener(View.OnClickListener clickListener) {
        rightText.setOnClickListener(clickListener);
    }

    /**
     * An empty or null text hides the right text view.
     */
    protected void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected String getRightText() {
        return rightText.getText().toString();
    }

    /**
     * 设置标题栏背景颜色
     */
    protected void setToolBarBackgroundColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    /**
     * 显示更多按钮
     */
    protected void setMoreIcon(@DrawableRes int resId) {
        more.setBackgroundResource(resId);
        more.setVisibility(View.VISIBLE);
    }

    /**
     * 更换返回图标
     */
    protected void setBackIcon(@DrawableRes int resId) {
        backBtn.setImageResource(resId);
    }
}
