package com.welvetec.sxtc.adapter.mine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 反馈图片间隔
 */
public class FeedbackSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public FeedbackSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
       // Adds right spacing to every item except the one whose adapter position equals the
       // state's item count minus one.
       if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
          outRect.right = spacing;
        }
    }
}
