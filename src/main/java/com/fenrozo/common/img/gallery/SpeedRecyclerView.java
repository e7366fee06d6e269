/*
 * RecyclerView that caps fling speed on both axes, so a hard swipe scrolls no faster than 8000
 * pixels per second in either direction.
 */
package com.fenrozo.common.img.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {
    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampFling(velocityX), clampFling(velocityY));
    }

    /**
     * Example: 12000 becomes 8000, -9500 becomes -8000, and 0 takes the else branch and stays 0.
     */
    private int clampFling(int velocity) {
        if (velocity > 0) {
            velocity = Math.min(velocity, 8000);
        } else {
            velocity = Math.max(velocity, -8000);
        }

        return velocity;
    }
}
