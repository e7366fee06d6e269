package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout (not served): a row of two children. The last
 * (the surface) is dragged left to uncover the first (the bottom, e.g. a delete button), which
 * lies still at the right edge under it, as ShowMode.LayDown has it. Let go past half way, or
 * flung left, the row opens; else it closes.
 */
public class SwipeLayout extends FrameLayout {

    /** LayDown is the only mode used, so setShowMode() keeps nothing. */
    public enum ShowMode {
        LayDown
    }

    private final ViewDragHelper dragHelper;
    private final List<SimpleSwipeListener> listeners = new ArrayList<>();
    /** How far the surface is moved left from where it is laid out: 0 closed, the bottom's width open. */
    private int openOffset;
    private int closedLeft;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return getChildCount() == 2 && child == getChildAt(1);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return bottomWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(closedLeft - bottomWidth(), Math.min(closedLeft, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                int previous = openOffset;
                openOffset = closedLeft - left;
                if (previous == 0 && openOffset > 0) {
                    for (SimpleSwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onStartOpen(SwipeLayout.this);
                    }
                }
                if (openOffset == bottomWidth() && previous != openOffset) {
                    for (SimpleSwipeListener listener : new ArrayList<>(listeners)) {
                        listener.onOpen(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && openOffset > bottomWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? closedLeft - bottomWidth() : closedLeft, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    public void setShowMode(ShowMode mode) {
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SimpleSwipeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Closes the row at once, without animation.
     */
    public void close() {
        dragHelper.abort();
        openOffset = 0;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() != 2) {
            return;
        }
        View bottomView = getChildAt(0);
        int bottomRight = getWidth() - getPaddingRight();
        bottomView.layout(bottomRight - bottomView.getMeasuredWidth(), bottomView.getTop(), bottomRight,
                bottomView.getBottom());
        View surface = getChildAt(1);
        closedLeft = surface.getLeft();
        surface.offsetLeftAndRight(-openOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int bottomWidth() {
        return getChildAt(0).getWidth();
    }
}
