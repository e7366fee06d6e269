/*
 * Displays a scanned-code text string in a dialog and closes when its root layout is tapped. The
 * constructor keeps the string, and onCreate inflates the layout, sets the text and attaches the
 * dismiss listener.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvetec.sxtc.R;

/**
 * 功能：
 * 显示扫码内容的Dialog，点击关闭
 */
public class ScanContentDialog extends Dialog {
    private TextView contentTv;

    private RelativeLayout rootLayout;
    private String content;

    public ScanContentDialog(Context context,String content) {
        super(context, R.style.Transparent);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dlg_show_scan_content, null);
        setContentView(contentView);

        contentTv = (TextView) contentView.findViewById(R.id.show_scan_content_tv);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.show_scan_content_layout);

        // The stored string is passed to setText as is, with no empty check, so a null content
        // goes straight to the TextView.
        contentTv.setText(content);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
