/*
 * Shows a transparent, full-window tip dialog whose content is pushed down so it starts just below
 * an anchor view. The text is set through setContent, and a tap anywhere dismisses the dialog.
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

public class CommonTipDialog extends Dialog {

    private View anchorView;
    private TextView contentView;
    /**
     * Extra gap in dp below the anchor; 0 here, so the tip starts right at the anchor's bottom
     * edge.
     */
    private int offsetDp = 0;

    public CommonTipDialog(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int[] screenPositon = new int[2];
        // Window coordinates are used because the inflated view fills the dialog window, so its
        // top padding is measured in the same frame.
        anchorView.getLocationInWindow(screenPositon);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_tip_pop, null);

        // The top padding is the anchor's bottom plus offsetDp.
        int tabHeight = anchorView.getHeight();
        // For example, an anchor at y=300 with height 48 and offset 0 gives a top padding of 348
        // px.
        view.setPadding(0, (screenPositon[1] + tabHeight + DimenUtil.dp2px(getContext(), offsetDp)), 0, 0);
        setContentView(view);
        contentView = (TextView) findViewById(R.id.tv_common_content);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * contentView is only assigned in onCreate, so this must be called after show() has created
     * the dialog, or it throws a NullPointerException.
     */
    public void setContent(String contentView) {
        this.contentView.setText(contentView);
    }
}
