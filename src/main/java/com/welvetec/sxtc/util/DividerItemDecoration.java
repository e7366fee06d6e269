/*
 * Draws divider lines in a RecyclerView using the theme's listDivider drawable. In vertical
 * orientation a horizontal line goes under each child; in horizontal orientation a vertical line
 * goes to the right of each child. getItemOffsets reserves the divider's intrinsic height or width
 * after every item, so the line drawn in onDraw falls into space set aside for it. Both read the
 * orientation checked by setOrientation.
 */
package com.welvetec.sxtc.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Add a vertical or horizontal line segmentation for a Recyclerview View, 为列表和表格视图添加分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A one-entry attribute array, so the divider drawable is read from index 0 of the styled
     * attributes.
     */
    private static final int[] attrs = new int[]{android.R.attr.listDivider};  // 设置属性
    private Drawable divider;  // 分隔线的图片
    private int orientation;  // 分割线的布局方向

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray  typedArray = context.obtainStyledAttributes(attrs);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置分割线的方向
     */
    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the field changes.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    /**
     * 在每个子项下方画一条横向分割线
     *
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Each line spans the padded width and starts below the child's bottom margin. E.g. child
        // bottom 200, bottomMargin 4 and divider height 2 give a band from 204 to 206.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
    /**
     * 在每个子项右侧画一条纵向分割线
     *
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The mirror of drawVertical: lines span the padded height and begin right of each child's
        // right margin.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item, including the last, gets the extra bottom or right space.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
