/*
 * Shows toasts through one shared Toast built from LegendApplication.getContext(); later calls
 * update its text and duration and show it again instead of creating a new toast.
 */
package com.welvetec.sxtc.util;

import android.widget.Toast;

import com.welvetec.sxtc.LegendApplication;

public class ToastUtils2 {
    static Toast toast = null ;

    public static void show(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showWithDuration(String msg,int duration) {
        showToast(msg, duration);
    }

    private static void showToast(String msg, int duration) {
        if (toast != null) {
            toast.setText(msg);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(LegendApplication.getContext(), msg, duration);
        }
        toast.show();
    }


}
