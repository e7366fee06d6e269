/*
 * Shows a short toast; Toast needs a thread with a Looper, normally the main thread.
 */
package com.fenrozo.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
