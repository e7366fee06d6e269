/*
 * Picks the clear icon once in the constructor, then shows or hides it by swapping it in and out
 * of the right compound-drawable slot. A text watcher and onFocusChanged set visibility from focus
 * and length. onTouchEvent treats a lift inside the right drawable's strip as a clear request,
 * which can only happen while that slot is filled.
 */
package com.fenrozo.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenrozo.common.R;

/**
 * EditText with a clear icon on the right. The icon shows while the field has focus and text; a
 * tap on it empties the field. Focus changes are passed on to the FocusChangeCallBack.
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private FocusChangeCallBack focusChangeCallBack;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        // Passing the editTextStyle attribute keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 右侧图标取布局中的drawableRight，没有时用默认的删除图标
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_new_delete);
        }
        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // no size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden, so a drawableRight from the layout is removed until it is needed.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check stops text set while the field is unfocused from showing the
                // icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setFocusChangeCallBack(FocusChangeCallBack focusChangeCallBack) {
        this.focusChangeCallBack = focusChangeCallBack;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
        if (focusChangeCallBack != null) {
            focusChangeCallBack.onFocusChanged(focused);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is present only while the icon is visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在右侧图标范围内时清空
            boolean touchIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touchIcon) {
                // Clearing fires the text watcher, which hides the icon again, and the event still
                // goes to super so normal touch handling runs.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /**
     * 焦点变化回调
     */
    public interface FocusChangeCallBack {
        void onFocusChanged(boolean hasFocus);
    }
}
