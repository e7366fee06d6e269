package com.daimajia.swipe;

/**
 * Stand-in for AndroidSwipeLayout's SimpleSwipeListener (not served): what a SwipeLayout tells as
 * its row opens; override what you need.
 */
public class SimpleSwipeListener {

    /** The row has begun to open. */
    public void onStartOpen(SwipeLayout layout) {
    }

    /** The row is fully open. */
    public void onOpen(SwipeLayout layout) {
    }
}
