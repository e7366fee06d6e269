/*
 * Draws an extra header view over the top of a ListView. Based on the first visible position, the
 * adapter decides whether the header is hidden, fixed at the top, or moving up with the bottom of
 * the first row, and fills it through configureHeader. The list measures the header in onMeasure,
 * positions it in onLayout and updatePinnedHeader, and paints it after its rows in dispatchDraw.
 * The header is not added as a child here, so these overrides are what size, place and draw it.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /**
     * Adapter 接口，列表必须实现此接口
     */
    public interface PinnedHeaderAdapter {

        /**
         * 获取头部view当前状态
         * @param positionForSection
         * @return 返回0证明头部view是不可见的
         */
        int getHeaderState(int positionForSection);

        /**
         * alpha runs from 0 to 255; updatePinnedHeader passes 255 when the header is fixed and a
         * smaller value while it is pushed up.
         */
        void configureHeader(View header, int positionForSection, int alpha);
    }

    /**
     * Set by setPinnedHeaderView; while it is null, every header step is skipped.
     */
    private View headerView;
    private PinnedHeaderAdapter adapter;
    /**
     * Header size from the last onMeasure, used by each layout call for the header.
     */
    private int headerWidth;
    private int headerHeight;
    /**
     * Read by dispatchDraw; states other than 0, 1 and 2 leave it unchanged.
     */
    private boolean headerVisible;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //这里表示每次列表改变的时候，重新设置header view位置，并更新ui
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Re-evaluated on each layout pass of the list, using the first visible position.
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量header view的尺寸
        if (headerView != null) {
            // The header is measured with the list's own specs, so it can take up to the list's
            // full width.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    //这个是外部设置自定义 Header view的
    public void setPinnedHeaderView(View view) {
        headerView = view;

        // Disable vertical fading when the pinned header is present
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // The layout request makes onMeasure and onLayout size and place the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must also implement PinnedHeaderAdapter or this cast throws
        // ClassCastException; updatePinnedHeader relies on it being set once a header exists.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    /**
     * 根据第一个可见项更新header view的状态和位置
     */
    public void updatePinnedHeader(int fristVisibleItem) {
        if (headerView != null) {
            int state = adapter.getHeaderState(fristVisibleItem);
            switch (state) {
                case 0: // 头部view不可见
                    headerVisible = false;
                    break;

                case 1: // header固定显示在列表顶部
                    adapter.configureHeader(headerView, fristVisibleItem, 255);
                    if (headerView.getTop() != 0) {
                        headerView.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;

                case 2: // header被推上去，随第一个子view的底部移动
                    View firstView = getChildAt(0);
                    int bottom = firstView.getBottom();
                    int height = headerView.getHeight();
                    int y;
                    int alpha;
                    // Worked case: with a header 40 tall and a first row whose bottom is at 30, y
                    // = -10 and alpha = 255 * 30 / 40 = 191, so the header fades as it slides off;
                    // once the bottom reaches the height it sits at 0, fully opaque.
                    if (bottom < height) {
                        y = bottom - height;
                        alpha = 255 * (height + y) / height;
                    } else {
                        y = 0;
                        alpha = 255;
                    }
                    adapter.configureHeader(headerView, fristVisibleItem, alpha);
                    if (headerView.getTop() != y) {
                        //手动设置Header view的位置
                        headerView.layout(0, y, headerWidth, headerHeight + y);
                    }
                    headerVisible = true;
                    break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, so the header drawn afterwards lies on top of them.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // 如果Header是显示状态，则绘制Header view
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
