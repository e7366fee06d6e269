/*
 * Shows a confirmation dialog with a message and up to two buttons, all filled from a
 * ConfirmDlgData. onCreate inflates the layout, copies the data into the views and then wires the
 * buttons, which forward clicks to a ConfirmListener.
 */
package com.welvetec.sxtc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrozo.bean.busiss.ConfirmDlgData;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

public class ConfirmDialog extends Dialog {

    /** dialog展示内容 */
    private ConfirmDlgData data;
    /** 点击事件监听器 */
    private ConfirmListener listener;

    private TextView contentTv;
    private TextView leftTv;
    private TextView rightTv;
    /**
     * Fallback colours for data that leaves a button colour at 0; both currently use the same
     * resource colour.
     */
    private int defaultLeftColor;
    private int defaultRightColor;

    public ConfirmDialog(Context context, ConfirmDlgData data) {
        super(context);
        this.data = data;
        defaultLeftColor = UIUtils.getColor(R.color.color_333333);
        defaultRightColor = UIUtils.getColor(R.color.color_333333);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comfirm, null);
        setContentView(root);

        contentTv = (TextView) root.findViewById(R.id.confirm_content_tv);
        leftTv = (TextView) root.findViewById(R.id.confirm_left_tv);
        rightTv = (TextView) root.findViewById(R.id.confirm_right_tv);

        bindData();
        bindListeners();
    }

    /**
     * A colour of 0 is treated as unset and replaced with the default. The default is written back
     * into the data object, so the caller's ConfirmDlgData is changed.
     */
    private void bindData() {
        contentTv.setText(data.getContent());
        leftTv.setText(data.getLeftTitle());
        rightTv.setText(data.getRightTitle());

        if (data.getLeftTextColor() == 0) {
            data.setLeftTextColor(defaultLeftColor);
        }
        if (data.getRightTextColor() == 0) {
            data.setRightTextColor(defaultRightColor);
        }
        leftTv.setTextColor(data.getLeftTextColor());
        rightTv.setTextColor(data.getRightTextColor());

        // A hidden button uses GONE rather than INVISIBLE, so it takes no space in the layout.
        leftTv.setVisibility(data.isLeftShow() ? View.VISIBLE : View.GONE);
        rightTv.setVisibility(data.isRightShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Neither handler dismisses the dialog; closing it is left to the listener.
     */
    private void bindListeners() {
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after show(), and
                // clicks are ignored while it is null.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * Sets the single listener used by both buttons; a later call replaces the earlier one.
     */
    public void setMyOnClickListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onLeftClick();
        void onRightClick();
    }
}
