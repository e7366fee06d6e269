/*
 * Settings-style row view that inflates a fixed layout and fills its left label, optional left
 * icon, right text, top line and bottom divider from XML attributes. Optional parts sit in
 * ViewStubs that are inflated only when first needed. Until then the right text and circled number
 * views stay null, and the setters guard against that before showing, hiding or styling them.
 */
package com.fenrozo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.R;
import com.fenrozo.common.utils.UIUtils;

public class HorizontalLayoutView extends FrameLayout {
	private View contentView;
	private TextView leftTextView;
	private TextView circleNumberView;
	private TextView rightTextView;
	private View lineView;

	/**
	 * Left margin of the divider in pixels; -1 when the attribute is missing, which hides the
	 * divider.
	 */
	private float lineMargin;

	/**
	 * Color resource id for the right text, or -1 when unset; kept so a right text inflated later
	 * by setRightTvStr gets the same color.
	 */
	private int rightTextColor;
	/**
	 * Inflates the layout with the attributes' defaults.
	 */
	public HorizontalLayoutView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public HorizontalLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public HorizontalLayoutView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	@SuppressLint("ResourceAsColor")
	private void initAttributes(Context context, AttributeSet attrs) {
		// With null attrs, as from the one-argument constructor, every lookup below returns its
		// default.
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.HorizontalLayoutView);

		String leftText = ta.getString(R.styleable.HorizontalLayoutView_hori_left_tv);
		String rightText = ta.getString(R.styleable.HorizontalLayoutView_hori_right_tv);
		// The -1 default stands for no icon; the icon > 0 test below depends on it.
		int icon = ta.getResourceId(R.styleable.HorizontalLayoutView_hori_left_icon, -1);
		rightTextColor = ta.getResourceId(R.styleable.HorizontalLayoutView_hori_right_tv_color, -1);
		boolean showTopLine = ta.getBoolean(R.styleable.HorizontalLayoutView_hori_show_top_line, false);
		lineMargin = ta.getDimension(R.styleable.HorizontalLayoutView_line_magin, -1);
		ta.recycle();


		// Inflated without a parent, so the layout root's own layout_ attributes are not applied.
		contentView = LayoutInflater.from(context).inflate(
				R.layout.horizontal_layout_view, null);
		addView(contentView);

		//使用默认字眼
		leftTextView = (TextView) contentView
				.findViewById(R.id.hori_view_left_tv);
		if (!TextUtils.isEmpty(leftText)) {
			leftTextView.setText(leftText);
		}
		if(icon > 0) {
			Drawable leftDrawable= context.getResources().getDrawable(icon);
			// setCompoundDrawables draws nothing without bounds, so the icon gets a square of
			// UIUtils.dip2px(24) per side.
			leftDrawable.setBounds(0, 0, UIUtils.dip2px(24), UIUtils.dip2px(24));
			leftTextView.setCompoundDrawables(leftDrawable, null, null, null);
		}
		//如果没有内容直接不展开
		if (!TextUtils.isEmpty(rightText)) {
			// A ViewStub can be inflated only once; later code finds the inflated TextView by its
			// id instead of the stub.
			ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.hori_view_right_vs);
			viewStub.inflate();

			rightTextView = (TextView) contentView
					.findViewById(R.id.hori_view_right_tv);
			rightTextView.setText(rightText);
			if(rightTextColor > 0) {
				rightTextView.setTextColor(UIUtils.getColor(rightTextColor));
			}
		}

		lineView = contentView.findViewById(R.id.hori_view_line);
		if (showTopLine) {
			ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.hori_view_line_vs);
			viewStub.inflate();
		}
		//设置下划线的位置
		if(lineMargin > 0) {
			// This cast requires the divider's parent in the layout to be a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
			layoutParams.setMargins((int)lineMargin, 0, 0, 0);
			lineView.setLayoutParams(layoutParams);
		} else {
			lineView.setVisibility(GONE);
		}

	}

	/**
	 * null hides an existing right text; any non-null value, even an empty one, inflates the stub
	 * on first use and shows it.
	 */
	public void setRightTvStr(String rightString) {
		if(rightString != null) {
			if(rightTextView == null) {
				ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.hori_view_right_vs);
				viewStub.inflate();
				rightTextView = (TextView) contentView
						.findViewById(R.id.hori_view_right_tv);
				if(rightTextColor > 0) {
					rightTextView.setTextColor(UIUtils.getColor(rightTextColor));
				}
			}
			rightTextView.setVisibility(VISIBLE);
			rightTextView.setText(rightString);
		} else {
			if(rightTextView != null) {
				if(rightTextView.getVisibility() == VISIBLE) {
					rightTextView.setVisibility(GONE);
				}
			}
		}
	}

	public void setRightColor(int colorId) {
		if(rightTextView != null) {
			// The value goes straight to setTextColor, so it is a color value, not a resource id
			// like rightTextColor; this does nothing until the right text exists.
			rightTextView.setTextColor(colorId);
		}
	}

	public void setRightTvSize(int size) {
		if(rightTextView != null) {
			// setTextSize with a bare number reads it as sp; this does nothing until the right
			// text exists.
			rightTextView.setTextSize(size);
		}
	}

	/**
	 * 设置圈圈的数字
	 *
	 */
	public void setCircleNumber(String number) {
		// null or empty hides the badge, and nothing is inflated just to hide it.
		if(!TextUtils.isEmpty(number)) {
			if(circleNumberView == null) {
				ViewStub circleViewStub = (ViewStub) contentView.findViewById(R.id.hori_view_circle_vs);
				circleViewStub.inflate();
				circleNumberView = (TextView) contentView.findViewById(R.id.hori_view_circle_tv);
			}
			circleNumberView.setVisibility(VISIBLE);
			circleNumberView.setText(number);
		} else {
			if(circleNumberView != null && circleNumberView.getVisibility() == VISIBLE) {
				circleNumberView.setVisibility(GONE);
			}
		}
	}
}
