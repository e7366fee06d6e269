/*
 * Static entry points that create and show each tip dialog for an anchor view. Each call builds a
 * new dialog instance.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.view.View;

public class TipDialogs {

    /** 显示收益提示 */
    public static void showIncomeTip(Context context, View anchorView) {
        new IncomeTipDialog(context, anchorView).show();
    }

    /**
     * show() runs onCreate on the first show, which creates the text view, so setContent has to
     * come after show().
     */
    public static void showCommonTip(Context context, View anchorView, String content) {
        CommonTipDialog dialog = new CommonTipDialog(context, anchorView);
        dialog.show();
        dialog.setContent(content);
    }

    public static void showPerformanceTip(Context context, View anchorView) {
        new PerformanceTipDialog(context, anchorView).show();
    }

    /**
     * Follows the same order as the common tip: the dialog is shown before its text is set.
     */
    public static void showTextTip(Context context, View anchorView, String content) {
        PerformanceTopDialog dialog = new PerformanceTopDialog(context, anchorView);
        dialog.show();
        dialog.setTopContent(content);
    }

    public static void showOldIncomeTip(Context context, View anchorView) {
        new OldIncomeTipDialog(context, anchorView).show();
    }

    public static void showShortTip(Context context, View anchorView) {
        new PerformanceTipDialog2(context, anchorView).show();
    }
}
