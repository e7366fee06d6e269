/*
 * Shows a transparent performance tip dialog placed above an anchor view instead of below it. A
 * tap anywhere dismisses it.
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

public class PerformanceTipDialog extends Dialog {

    private View anchorView;

    public PerformanceTipDialog(Context context, View anchorView) {
        super(context, R.style.TransparentDlg);
        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int[] screenPositon = new int[2];
        anchorView.getLocationInWindow(screenPositon);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.performance_tip_pop, null);

        // The top padding is the anchor's window y minus 190dp. For example, at y=800 with a
        // density of 2 it is 420 px, so the tip's content starts 380 px above the anchor. If the
        // anchor sits less than 190dp from the top, the value becomes negative.
        view.setPadding(0, screenPositon[1] - DimenUtil.dp2px(getContext(), 190.0F), 0, 0);

        setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
