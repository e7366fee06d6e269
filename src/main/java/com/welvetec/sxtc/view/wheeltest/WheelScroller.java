package com.welvetec.sxtc.view.wheeltest;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller class handles touch and fling events and reports the scrolling to a listener.
 */
public class WheelScroller {
    
    /**
     * Listener for listening to the scroll events.
     */
    public interface OnScrollListener{

        /**
         * @param delta 滚动的位移
         */
        public void onScroll2(int delta);

        /**
         * 滚动手指监听到松开，即将真正结束续缓输出时被回调
         */
        public void onScrollFinish();

        /**
         * 即将开启一个新的手势(轻扫或滚动)时被回调
         */
        public void onScrollStart();
        
        /**
         * 即将结束一个手势(轻扫或滚动)时被回调
         */
        public void onScrollStop();
    }
    
    /**
     * Message types
     */
    private final int MSG_SCROLL = 0;
    private final int MSG_FINISH = 1;
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    	    scroller.computeScrollOffset();
    	    int currY = scroller.getCurrY();
    	    int delta = lastY - currY;
    	    lastY = currY;
			if (delta != 0) {
				listener.onScroll2(delta);
			}

            // scrolling is not finished when it comes to final Y
            // so, finish it manually
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == MSG_SCROLL) {
                finishScroll();
            } else {
                notifyScrollEnd();
            }
    	}
    };
    
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastY;
    private boolean isScrolling;

    private float lastTouchY;
    private Context context;

    private OnScrollListener listener;

	public WheelScroller(Context context, OnScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }
    
    /**
	 * Starts scrolling by the given distance
	 * 
	 * @param duration 持续时间, 为0时使用默认的400毫秒
	 */
	public void startScroll(int distance, int duration) {
		scroller.forceFinished(true);
		lastY = 0;
		scroller.startScroll(0, 0, 0, distance,
				duration != 0 ? duration : 400);
		scheduleMessage(MSG_SCROLL);
		notifyScrollStart();
	}
    
    /**
     * Stops scrolling
     */
	public void stopScroll() {
        scroller.forceFinished(true);
    }
    
    /**
     * Handles Touch event 
     * @param event
     */
    public boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				scroller.forceFinished(true);
				clearMessages();
				break;
			case MotionEvent.ACTION_MOVE:
				int delta = (int) (event.getY() - lastTouchY);
				if (delta != 0) {
					notifyScrollStart();
					listener.onScroll2(delta);
					lastTouchY = event.getY();
				}
				break;
        }
        
        if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            finishScroll();
        }
        return true;
    }
    
    // gesture listener
    private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Do scrolling in onTouchEvent() since onScroll() are not call immediately
            // when user touch and move the wheel
        	lastY = 0;
        	scroller.fling(0, lastY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        	scheduleMessage(MSG_SCROLL);
            return true;
        }
    };
    
    /**
     * Set next message to queue. Clears queue before.
     * 
     * @param message
     *            the message to set
     */
    private void scheduleMessage(int message) {
        clearMessages();
        handler.sendEmptyMessage(message);
    }
        
    /**
     * Clears messages from queue
     */
    private void clearMessages() {
        handler.removeMessages(MSG_SCROLL);
        handler.removeMessages(MSG_FINISH);
    }
    
    private void finishScroll() {
    	listener.onScrollFinish();
        scheduleMessage(MSG_FINISH);
    }
    
    /**
     * Notifies listeners about starting scrolling
     */
    private void notifyScrollStart() {
        if (!isScrolling) {
            isScrolling = true;
            listener.onScrollStart();
        }
    }
    
    /**
     * Notifies listeners about ending scrolling
     */
    void notifyScrollEnd() {
        if (isScrolling) {
        	listener.onScrollStop();
        	
            isScrolling = false;
        }
    }
}
