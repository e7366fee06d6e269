package com.fenrozo.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.common.R;

/**
 * Loading dialog with a message, built on the shared dialog_loading layout. Shown and dismissed
 * by the caller.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.commonDialogStyle);
        setContentView(R.layout.dialog_loading);
        TextView tipView = (TextView) findViewById(R.id.tipTextView);
        // 没有文字时不显示提示
        if (!TextUtils.isEmpty(message)) {
            tipView.setText(message);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }
}
