package com.fenrozo.common.search;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class CompatPopupWindow extends PopupWindow {
    /**
     * 创建PopupWindow窗口
     *
     * @param contentView The view to use as the content of the popup.
     * @param width       The requested width of the window in pixels.
     * @param height      The requested height of the window in pixels.
     */
    public CompatPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public CompatPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 and later, the popup is placed with window coordinates instead. y = anchor top
        // + anchor height + yoff, e.g. 200 + 48 + 0 = 248. xoff is used as an absolute x.
        if (Build.VERSION.SDK_INT >= 24) { // if is 7.0 or later
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
