/*
 * Shows a tip above an anchor view. onCreate pads the inflated content so it starts 135dp above
 * the anchor's top edge, and any tap on the content dismisses the dialog. The text is supplied
 * afterwards through setTopContent.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.DimenUtil;

/**
 * 功能：
 * 业绩提示Dialog，显示在锚点View上方
 */
public class PerformanceTopDialog extends Dialog {
    private View anchorView;
    private TextView topContentTv;

    public PerformanceTopDialog(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.performance_top_pop, null);
        // 根据锚点位置设置内容的上边距
        contentView.setPadding(0, location[1] - DimenUtil.dp2px(getContext(), 135.0F), 0, 0);

        setContentView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Looked up through the dialog after setContentView, so the field is non-null only once
        // onCreate has run.
        topContentTv = (TextView)findViewById(R.id.tv_top_content);
    }

    /**
     * Call this only after the dialog is shown, because the text view is assigned in onCreate.
     */
    public void setTopContent(String content){
        topContentTv.setText(content);
    }

}
