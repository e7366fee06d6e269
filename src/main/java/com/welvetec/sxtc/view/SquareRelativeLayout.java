/*
 * Makes a RelativeLayout as tall as it is wide by measuring with the width spec in both
 * directions; for an exact width of 300 px, the height is also measured as exactly 300 px.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attr){
        super(context, attr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
    }

    public SquareRelativeLayout(Context context){
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
