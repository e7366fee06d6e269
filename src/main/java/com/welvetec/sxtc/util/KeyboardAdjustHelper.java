/*
 * Shrinks an activity's content view while the soft keyboard covers part of the window. assist
 * attaches a helper to the first child of the content frame. Its global-layout listener runs
 * resizeContent on each layout pass. When the visible window height has changed since the last
 * pass, resizeContent sets the view's height to the visible height if more than a quarter of the
 * root is hidden, otherwise to the full root height.
 */
package com.welvetec.sxtc.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Adjust the display of page assist classes.---主要解决软键盘弹出时候的布局问题。
 */
public class KeyboardAdjustHelper {
    private int usableHeight;  //上次记录的可见区域的高度。
    private View contentView;  // activity显示的布局view
    private FrameLayout.LayoutParams contentParams;  //activity显示布局View的参数类

    /**
     * Returns nothing; the helper stays alive through its layout listener registered on the view
     * tree.
     */
    public static void assist(Activity activity) {
        new KeyboardAdjustHelper(activity);
    }

    /**
     * 构造函数。
     */
    private KeyboardAdjustHelper(Activity activity) {
        // @android.R.id.content,Activity的根布局的id
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        //the root view of activity,
        contentView = content.getChildAt(0);

        //在活动布局的视图树上注册该键盘高度变化的通知
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        //获取activity布局的设置LayoutParams
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 在键盘高度变换的通知里面做的操作。
     * contentParams.height的设置。
     */
    private void resizeContent() {
        // 键盘弹出或者消失时，此时设备的键盘上去其余区域的大小。
        int availableHeight = computeUsableHeight();
        // 如果高度和记录高度不一致。
        if (availableHeight != usableHeight) {
            // E.g. root 1920 and visible 1200 give a difference of 720, which is more than 1920 /
            // 4 = 480, so the height becomes 1200. A difference of 100 restores the full 1920.
            int contentHeight = contentView.getRootView().getHeight();
            int heightDifference = contentHeight - availableHeight; // 键盘的高度
            if (heightDifference > (contentHeight / 4)) { // 弹出键盘
                contentParams.height = contentHeight - heightDifference;
            } else { // 隐藏键盘
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();//触发重新布局
            // usableHeight starts at 0, so the first layout pass always applies a height.
            usableHeight = availableHeight;
        }
    }

    /**
     * 计算当前窗口可见区域的高度。
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);//获取到屏幕中可用的区域。
        return (r.bottom - r.top);// 可见区域的高度。
    }

}
