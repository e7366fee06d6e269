/*
 * Adds pull-to-refresh to a ListView with a text header that starts at zero height. onTouchEvent
 * records where a drag begins at the top of the list and grows the header by half the drag
 * distance. It moves state from DONE through PULL to RELEASE, and on finger-up either starts a
 * refresh or hides the header again. updateHeader is the only method that resizes the header and
 * picks its text, so state must be set before each call. onRefreshComplete is the caller's way
 * back to DONE after onRefresh.
 */
package com.fenrozo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrozo.common.R;

/**
 * ListView with pull-down refresh: pulled down from the top far enough and released, it shows
 * "正在刷新..." in its header and calls the OnRefreshListener; onRefreshComplete hides the header
 * again.
 */
public class CustomListView extends ListView {
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView headerView;
    private int headerHeight;
    private int state = STATE_DONE;
    private float startY = -1;
    private OnRefreshListener refreshListener;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The threshold is 50dp in pixels: at density 2.0, headerHeight is 100.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // The header starts with zero height and invisible, so the list looks normal until a pull.
        headerView.setHeight(0);
        headerView.setText(R.string.common_pull_to_refresh);
        headerView.setVisibility(View.INVISIBLE);
        // Passing false as isSelectable keeps the header from being clicked or selected as a list
        // item.
        addHeaderView(headerView, null, false);
    }

    /**
     * Pull handling in onTouchEvent runs only while a listener is set.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 刷新完成，隐藏头部
     */
    public void onRefreshComplete() {
        // State is reset before updateHeader, because updateHeader chooses the text from state.
        state = STATE_DONE;
        updateHeader(-headerHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh every gesture skips the pull logic and goes straight to normal
        // scrolling.
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A start point is kept only when the first item is on screen; -1 means no
                    // pull is being tracked.
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began lower down starts tracking from the moment the first item
                    // comes into view.
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // 下拉距离按一半计入头部
                        int offset = (int) ((ev.getY() - startY) / 2);
                        if (offset > 0) {
                            // With headerHeight 100, a 240px drag gives offset 120, so RELEASE and
                            // header height 120. A 100px drag gives 50, so PULL and height 50.
                            // Upward drags leave the header unchanged.
                            state = offset >= headerHeight ? STATE_RELEASE : STATE_PULL;
                            updateHeader(offset - headerHeight);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL takes the same path, so a cancelled gesture past the threshold
                    // also refreshes.
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        updateHeader(0);
                        refreshListener.onRefresh();
                    } else {
                        state = STATE_DONE;
                        updateHeader(-headerHeight);
                    }
                    startY = -1;
                    break;
            }
        }
        // Every event still reaches ListView so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    private void updateHeader(int topPadding) {
        // topPadding is relative to full height: -headerHeight gives 0, and 0 gives headerHeight.
        headerView.setHeight(Math.max(0, headerHeight + topPadding));
        if (state == STATE_RELEASE) {
            headerView.setText(R.string.common_release_to_refresh);
        } else if (state == STATE_REFRESHING) {
            headerView.setText(R.string.common_refreshing);
        } else {
            headerView.setText(R.string.common_pull_to_refresh);
        }
        headerView.setVisibility(topPadding > -headerHeight ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
