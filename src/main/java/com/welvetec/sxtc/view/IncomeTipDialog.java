/*
 * Shows a transparent income tip dialog whose layout starts a fixed gap below an anchor view, read
 * from the anchor's window position when the dialog is created. A tap anywhere on it dismisses it.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.DimenUtil;

public class IncomeTipDialog extends Dialog {

    private View anchorView;
    /**
     * Gap in dp between the anchor's bottom edge and the tip.
     */
    private int offsetDp = 15;

    public IncomeTipDialog(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int[] screenPositon = new int[2];
        // The anchor must already be laid out when show() is called; otherwise its position and
        // height read as 0 and the tip starts near the top.
        anchorView.getLocationInWindow(screenPositon);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.income_tip_pop, null);

        // The top padding is the anchor's bottom plus offsetDp, so the tip shows below it.
        int tabHeight = anchorView.getHeight();
        // For example, an anchor at y=300 with height 48 gives 348 plus the pixel value of 15dp as
        // top padding.
        view.setPadding(0, (screenPositon[1] + tabHeight + DimenUtil.dp2px(getContext(), offsetDp)), 0, 0);

        setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
