/*
 * Draws adapter item views in five rows, with the current item in the middle row shifted by
 * scrollingOffset pixels while the wheel moves. WheelScroller turns touches into pixel deltas for
 * doScroll, which converts each whole row of offset into a change of currentItem and keeps the
 * remainder. When the scroller finishes, any leftover offset is handed back to it so the wheel
 * settles on a whole row. onScrollStop then zeroes the offset and tells the scroll listeners.
 * Change listeners hear every currentItem change, including those during a drag.
 */
package com.welvetec.sxtc.view.wheeltest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvetec.sxtc.view.wheeltest.a.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮选择控件：竖向排列适配器给出的项，拖动或轻扫后停在某一项上，中间一项为当前项。
 * Touch and fling go through WheelScroller; the current item moves while scrolling and the wheel
 * settles on a whole item when the gesture ends.
 */
public class WheelView extends View {
    /** 可见项数 */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter viewAdapter;
    private int currentItem = 0;
    /** 当前项偏离中间位置的像素 */
    private int scrollingOffset;
    /**
     * Set by onScrollStart so that onScrollStop reports a finish only after a reported start.
     */
    private boolean isScrollingPerformed;

    private final WheelScroller scroller;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /** 每个位置上复用的项视图 */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // scrollingListener is already assigned here: field initialisers run before the
        // constructor body, even when the field is declared later.
        scroller = new WheelScroller(context, scrollingListener);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(2);
    }

    private final WheelScroller.OnScrollListener scrollingListener = new WheelScroller.OnScrollListener() {
        @Override
        public void onScroll2(int delta) {
            doScroll(delta);
        }

        @Override
        public void onScrollFinish() {
            // 停在整项上
            if (Math.abs(scrollingOffset) > 1) {
                // Offsets of a pixel or less are not animated; onScrollStop zeroes them.
                scroller.startScroll(scrollingOffset, 0);
            }
        }

        @Override
        public void onScrollStart() {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        @Override
        public void onScrollStop() {
            if (isScrollingPerformed) {
                isScrollingPerformed = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
            scrollingOffset = 0;
            invalidate();
        }
    };

    public void setViewAdapter(WheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Cached views came from the old adapter, so they are not offered to the new one.
        itemViews.clear();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 超出范围时取最近的有效项；animated为true且已完成布局时滚动过去
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamped into range: with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int itemHeight = getItemHeight();
        // Before layout the item height is 0, so an animated request falls back to an immediate
        // jump. The animated path reaches currentItem, and the change listeners, through doScroll.
        if (animated && itemHeight > 0) {
            scroller.startScroll((index - currentItem) * itemHeight + scrollingOffset, 0);
        } else {
            scrollingOffset = 0;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, currentItem);
            }
            invalidate();
        }
    }

    public void addClickingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemHeight() {
        return getHeight() / VISIBLE_ITEMS;
    }

    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Example with row height 100 and current item 5 of 10: an offset of 250 gives count 2 and
        // position 3, leaving 50. The same offset at item 1 stops at item 0, and the remainder is
        // dropped.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Saved because setCurrentItem(pos, false) resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        }
        // 剩余不足一项的偏移，首尾项之外不再偏移
        scrollingOffset = offset - count * itemHeight;
        if (scrollingOffset > getHeight() || pos == 0 && scrollingOffset > 0
                || pos == itemsCount - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Disabled or empty wheels still consume touches, without scrolling.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.handleTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        // Y of the current item's row: with height 500, rows are 100 px and the current item sits
        // at 200 plus the offset.
        int top = half * itemHeight + scrollingOffset;
        // One extra row beyond each edge is drawn, so items sliding in during a scroll are already
        // visible.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                continue;
            }
            View view = getItemView(i + half + 1, index);
            if (view == null) {
                continue;
            }
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            canvas.translate(0, top + i * itemHeight);
            view.draw(canvas);
            canvas.restore();
        }
        // 中间选中区域的上下分隔线
        canvas.drawLine(0, half * itemHeight, getWidth(), half * itemHeight, linePaint);
        canvas.drawLine(0, (half + 1) * itemHeight, getWidth(), (half + 1) * itemHeight, linePaint);
    }

    private View getItemView(int slot, int index) {
        // Seven slots (0 to 6) are keyed by screen position, not by item index. Padding with null
        // lets set() work and gives the adapter null as the view to reuse on first use.
        while (itemViews.size() <= slot) {
            itemViews.add(null);
        }
        View view = viewAdapter.getItemView(index, itemViews.get(slot), null);
        itemViews.set(slot, view);
        return view;
    }
}
