/*
 * RecyclerView touch listener that passes each intercepted event to a gesture detector, created
 * lazily from the RecyclerView's context on the first event.
 */
package com.fenrozo.common.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener());
        }
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false never claims the gesture, so the RecyclerView and its children still get
        // every touch.
        return false;
    }
}
