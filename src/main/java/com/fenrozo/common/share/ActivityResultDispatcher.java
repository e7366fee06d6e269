/*
 * Shares content either to WeChat through its open SDK or to the two fixed app packages through a
 * plain-text send intent started for result. For the app path, the host activity must forward
 * onActivityResult here. The result then reaches the listener stored for the pending share or,
 * without one, a toast. There is a single listener slot, so a newer app share replaces an older
 * pending one.
 */
package com.fenrozo.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenrozo.common.R;
import com.fenrozo.common.bean.Share;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welvetec.sxtc.util.WXApiHolder;

/**
 * 分享：微信通过 opensdk 发送网页消息，结果回到 WXEntryActivity；QQ 和 QQ空间交给本机应用分享，
 * 结果经宿主页面的 onActivityResult 转交到这里。
 */
public class ActivityResultDispatcher {
    private static final int REQUEST_SHARE = 10103;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QZONE_PACKAGE = "com.qzone";

    private static ActivityResultDispatcher instance;
    /**
     * Listener for the app share awaiting its result; cleared after delivery or when the share
     * cannot start.
     */
    private ShareListener shareListener;

    public static ActivityResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityResultDispatcher();
        }
        return instance;
    }

    public IWXAPI getWxApi() {
        return WXApiHolder.getApi(ApplicationUtil.getApplication());
    }

    /**
     * @param scene 0 微信好友，1 朋友圈
     */
    public void shareToWeChat(Activity activity, Share share, int scene) {
        IWXAPI api = getWxApi();
        // Without the app installed nothing is sent, and a toast asks the user to install it.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showMessage(activity, activity.getString(R.string.install_wx));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getWxTargetUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = share.getTitle();
        message.description = share.getSummary();
        // A resource that does not decode leaves the message without a thumbnail; otherwise it is
        // scaled to 120 by 120.
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), share.getImageResId());
        if (logo != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(logo, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 0 goes to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享给QQ好友；listener 为 null 时以提示告知结果
     */
    public void shareToQq(Activity activity, Share share, ShareListener listener) {
        shareByApp(activity, share, QQ_PACKAGE, listener);
    }

    /**
     * 分享到QQ空间；listener 为 null 时以提示告知结果
     */
    public void shareToQzone(Activity activity, Share share, ShareListener listener) {
        shareByApp(activity, share, QZONE_PACKAGE, listener);
    }

    private void shareByApp(Activity activity, Share share, String appPackage, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, share.getTitle());
        // The receiving app gets one text block with the title, summary and target URL on separate
        // lines.
        intent.putExtra(Intent.EXTRA_TEXT, share.getTitle() + "\n" + share.getSummary() + "\n" + share.getQqTargetUrl());
        intent.setPackage(appPackage);
        try {
            // Stored before starting so that a result arriving later finds it. It is cleared again
            // if no activity in that package can handle the intent.
            shareListener = listener;
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            shareListener = null;
            ToastUtils.showMessage(activity, activity.getString(R.string.share_error));
        }
    }

    /**
     * 宿主页面把 onActivityResult 转交到这里，只处理分享的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE) {
            return;
        }
        // Only RESULT_OK counts as success; a cancel or any other code reports false.
        boolean success = resultCode == Activity.RESULT_OK;
        if (shareListener != null) {
            shareListener.onShareResult(success);
            // Cleared so that a later unrelated result cannot reach the same listener twice.
            shareListener = null;
        } else {
            Context context = ApplicationUtil.getApplication();
            ToastUtils.showMessage(context, context.getString(success ? R.string.share_success : R.string.share_cancel));
        }
    }

    /**
     * 分享结果回调
     */
    public interface ShareListener {
        void onShareResult(boolean success);
    }
}
