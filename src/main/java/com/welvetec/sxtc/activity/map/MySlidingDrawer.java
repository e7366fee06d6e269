/*
 * Lets one chosen child view handle its own touches inside a SlidingDrawer: each touch is turned
 * into screen coordinates and compared with that child's screen rectangle, and only touches
 * outside it go to the drawer's normal interception. setTouchableIds must be given the child's id
 * before touches arrive, since it is looked up on every event.
 */
package com.welvetec.sxtc.activity.map;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 触摸落在指定控件内时不拦截事件，交给该控件自己处理
 */
public class MySlidingDrawer extends SlidingDrawer {

    private int touchableId;

    public int getTouchableIds() {
        return touchableId;
    }

    public void setTouchableIds(int touchableId) {
        this.touchableId = touchableId;
    }

    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getHitRect gives the view's bounds in its parent's coordinates; offsetting by the parent's
     * screen position turns them into screen coordinates.
     */
    public Rect getRectOnScreen(View v) {
        Rect rect = new Rect();
        int[] location = new int[2];
        View parent = v;
        if (v.getParent() instanceof View) {
            parent = (View) v.getParent();
        }
        parent.getLocationOnScreen(location);
        v.getHitRect(rect);
        rect.offset(location[0], location[1]);
        return rect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int tempLocation[] = new int[2];
        int Xpos = (int) event.getX();
        int Ypos = (int) event.getY();
        getLocationOnScreen(tempLocation);
        // Example: drawer at screen (0, 800) and touch at local (50, 30) give (50, 830); if the
        // child's screen rectangle contains that point, false is returned and the child receives
        // the event.
        Xpos = Xpos + tempLocation[0];
        Ypos = Ypos + tempLocation[1];
        if (!getRectOnScreen(findViewById(touchableId)).contains(Xpos, Ypos)) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }
}
