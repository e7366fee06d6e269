/*
 * Shows a bottom-sheet dialog with share targets and sends the chosen target to the shared
 * ActivityResultDispatcher along with the Share passed in. The constructor inflates the content,
 * attaches it to the dialog, hooks the sheet's behavior and wires the click targets, in that
 * order. The behavior lookup only finds the sheet after setContentView has run. One onClick
 * handles every button by switching on the view id.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.common.bean.Share;
import com.fenrozo.common.share.ActivityResultDispatcher;
import com.welvetec.sxtc.R;

public class ShareDialog implements View.OnClickListener {

    private Activity activity;
    private Share share;
    private BottomSheetDialog dialog;
    private View contentView;
    private TextView qqView;
    private TextView wxView;
    private TextView qzoneView;
    private TextView wxCircleView;
    private TextView cancelView;

    public ShareDialog(Context context, Share share) {
        // The context must be an Activity. Any other Context throws ClassCastException here.
        activity = (Activity) context;
        this.share = share;
        contentView = LayoutInflater.from(activity).inflate(R.layout.share_layout, null);
        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(contentView);
        setupBehavior();
        initViews();
    }

    private void setupBehavior() {
        // The sheet container is looked up by the design library's id. It exists only once content
        // has been set on the dialog, so this must run after setContentView.
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away hides it. The dialog is then dismissed and the state is
                // set back to collapsed, so the next show opens the sheet visible rather than
                // still hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {//根据状态进行相应操作
                    dialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initViews() {
        qqView = (TextView) contentView.findViewById(R.id.share_qq);
        wxView = (TextView) contentView.findViewById(R.id.share_wx);
        qzoneView = (TextView) contentView.findViewById(R.id.share_qzone);
        wxCircleView = (TextView) contentView.findViewById(R.id.share_wxcircle);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);

        qqView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        wxCircleView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks from ids not listed here are ignored. Only cancel closes the dialog. The share
        // actions leave it open.
        switch (v.getId()) {
            case R.id.share_wx:
                shareToWx();
                break;
            case R.id.share_wxcircle:
                shareToWxCircle();
                break;
            case R.id.share_qq:
                shareToQq();
                break;
            case R.id.share_qzone:
                shareToQzone();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    //分享给微信
    public void shareToWx() {
        // Differs from shareToWxCircle only in the third argument: 0 here, 1 there.
        ActivityResultDispatcher.getInstance().shareToWeChat(activity, share, 0);
    }

    //分享到微信朋友圈
    public void shareToWxCircle() {
        ActivityResultDispatcher.getInstance().shareToWeChat(activity, share, 1);
    }

    //分享给QQ
    public void shareToQq() {
        // The QQ and Qzone calls pass null as their third argument.
        ActivityResultDispatcher.getInstance().shareToQq(activity, share, null);
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQzone() {
        ActivityResultDispatcher.getInstance().shareToQzone(activity, share, null);
    }
}
