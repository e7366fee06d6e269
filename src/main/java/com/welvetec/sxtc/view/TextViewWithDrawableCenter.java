/*
 * Centers a left compound drawable together with its text as one block by shifting the canvas
 * before the TextView draws. The block width is the measured text width plus the drawable's
 * intrinsic width plus the drawable padding. A 300 px view with 100 px of text, a 24 px icon and 8
 * px of padding gives 132, so the canvas moves right by 84 px. Without a left drawable the view
 * draws as usual.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithDrawableCenter extends TextView {

    public TextViewWithDrawableCenter(Context context) {
        super(context);
    }

    public TextViewWithDrawableCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithDrawableCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        if (leftDrawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawablePadding = getCompoundDrawablePadding();
            int drawableWidth =  leftDrawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
