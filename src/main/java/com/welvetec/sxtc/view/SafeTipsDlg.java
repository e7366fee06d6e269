/*
 * Shows a titleless dialog with a transparent style; it inflates its tips layout and closes when
 * the view with id close is clicked.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvetec.sxtc.R;

/**
 * 功能：
 * 付款码截屏时的安全提示，点击关闭
 */
public class SafeTipsDlg extends Dialog {

    public SafeTipsDlg(Context context) {
        super(context, R.style.Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, after which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dlg_safe_tips, null);
        setContentView(contentView);
        // Binding connects the close() click handler to the inflated view.
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
    }
}
