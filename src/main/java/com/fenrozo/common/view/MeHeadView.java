/*
 * Profile header with a round avatar and a top and bottom line of text. setUserInfo gives it a
 * logged-in look, and resetToLogin switches it back to a logged-out look with the default avatar
 * and a login prompt.
 */
package com.fenrozo.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrozo.common.R;
import com.fenrozo.common.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeHeadView extends FrameLayout {
    private View rootView;
    private CircleImageView headImage;
    private TextView bottomTextView;
    private TextView topTextView;

    /**
     * Builds no child views, so setUserInfo and resetToLogin need an instance made by one of the
     * attribute constructors.
     */
    public MeHeadView(Context context) {
        super(context);
    }


    public MeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.mine_head_view,null);
        headImage = (CircleImageView) rootView.findViewById(R.id.me_head_im);
        bottomTextView = (TextView) rootView.findViewById(R.id.me_head_bootom_tv);
        topTextView = (TextView) rootView.findViewById(R.id.me_head_top_tv);
        addView(rootView);
    }

    public void setUserInfo(String headUrl, String topText, String bottomText) {
        // The view's context must be an Activity for this cast; the default avatar shows while
        // loading and on failure, and dontAnimate turns off Glide's transition.
        Glide.with((Activity) getContext()).load(headUrl).error(R.mipmap.head_normal).placeholder(R.mipmap.head_normal).dontAnimate().into(headImage);
        topTextView.setText(topText);

        if(bottomTextView.getVisibility() != VISIBLE) {
            bottomTextView.setVisibility(VISIBLE);
        }
        bottomTextView.setText(bottomText);
    }

    /**
     * 重置到登录，非登陆状态
     */
    public void resetToLogin() {
        topTextView.setText(UIUtils.getString(R.string.click_login));
        // The bottom line stays hidden while logged out until setUserInfo shows it again.
        if (bottomTextView.getVisibility() == VISIBLE) {
            bottomTextView.setVisibility(GONE);
        }
        headImage.setImageResource(R.mipmap.head_normal);
    }
}
