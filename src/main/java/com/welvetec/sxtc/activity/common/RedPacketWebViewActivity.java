/*
 * Shows a red-packet page in a WebView for the id passed in the intent. The page loads only once a
 * user is logged in, either directly in setListener or from onActivityResult after LoginActivity
 * returns with request code 2002. The chrome client drives the progress bar and title; the view
 * client keeps navigation inside the WebView and closes the screen for scan-pay links. Load errors
 * switch the MultiStateView, whose retry callbacks reload the same URL. The scan-pay, back-button
 * and failed-login exits go through finishWithEvent, which posts a MineDataEvent before finishing.
 */
package com.welvetec.sxtc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包WebView页面
 */

public class RedPacketWebViewActivity extends TitleBarActivity {
    /**
     * Request code for LoginActivity, matched in onActivityResult.
     */
    private static int loginRequestCode = 2002;

    @BindView(R.id.common_web_view)
    WebView mWebView;
    @BindView(R.id.common_web_view_pb)
    ProgressBar mProgressBar;

    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;

    private String redPacketId;
    private String redPacketUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_web_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The extra key redpakage_id, spelled as written, must match the key used by whoever
        // starts this activity.
        redPacketId = getIntent().getStringExtra("redpakage_id");
        redPacketUrl = ApiUrls.getRedPacketUrl(redPacketId);
        if (!UserMsgManager.getSingleton().isLogin()) {
            // 未登录，跳转登录页登录
            goActivityForResult(LoginActivity.class, loginRequestCode);
        }
    }

    @Override
    protected void initView() {
        // State 0 is set before any load; reloadPage sets it again on retry.
        multiStateView.setViewState(0);
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void setListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e(TAG, "---------------onProgressChanged：" + newProgress);
                // At 100 the page title replaces the bar title and the progress bar is hidden.
                // Below 100 the bar is shown again if an earlier load had hidden it.
                if (100 == newProgress) {

                    setTitle(view.getTitle());

                    mProgressBar.setVisibility(View.INVISIBLE);

                } else {
                    if (View.INVISIBLE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    mProgressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG,"---------------shouldOverrideUrlLoading，url："+url);
                // Always returns true, so the WebView never follows a link itself. Scan-pay URLs
                // recognised by ScanPayTypeEnum close the screen, other non-empty URLs load in
                // this same WebView, and an empty URL does nothing.
                try {
                    // 扫码支付类链接：关闭页面
                    ScanPayTypeEnum type = ScanPayTypeEnum.getEnumByUrl(url);
                    if (type != null) {
                        finishWithEvent();
                    } else if (!StringUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the load is only logged, and the link still
                    // counts as handled.
                    LogUtil.e(TAG, "---------------加载网页异常了：" + e.getMessage());
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtil.e(TAG, "----error：" + error.getErrorCode() + "，desc：" + error.getDescription());
                // For the main frame, -2 is WebViewClient.ERROR_HOST_LOOKUP and gets state 4; any
                // other error gets state 1. This overload is called only on API 23 and later.
                if (request.isForMainFrame()) {
                    if (error.getErrorCode() == -2) {
                        multiStateView.setViewState(4);
                    } else {
                        multiStateView.setViewState(1);
                    }
                }
                super.onReceivedError(view, request, error);
            }
        });

        // When logged out, nothing loads here; onActivityResult loads the page after a successful
        // login.
        if(UserMsgManager.getSingleton().isLogin()) {
            mWebView.loadUrl(redPacketUrl);
        }

        // 设置返回
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the WebView history first and closes only when none is left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();

                } else {
                    finishWithEvent();
                }
            }
        });

        // Error and no-network retries reload the original URL; the empty state has no action.
        multiStateView.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onErrorClick() {
                reloadPage();
            }

            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onNoNetworkClick() {
                reloadPage();
            }
        });
    }

    private void reloadPage() {
        multiStateView.setViewState(0);

        mWebView.loadUrl(redPacketUrl);
    }

    @Override
    protected void onDestroy() {
        mWebView.clearHistory();
        mWebView.clearFormData();
        // The WebView is detached from its parent before destroy so it leaves the view tree.
        // mWebView is nulled afterwards, so nothing may use it after this point.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
        mWebView = null;

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == loginRequestCode) {
            if (UserMsgManager.getSingleton().isLogin()) {
                // Rebuilds the URL from redPacketId; redPacketUrl holds the same value built from
                // the same id.
                mWebView.loadUrl(ApiUrls.getRedPacketUrl(redPacketId));
            } else {
                ToastUtils2.show("用户未登录");
                finishWithEvent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithEvent() {
        // Posts MineDataEvent(false) before finish, so subscribers hear of it on every exit routed
        // through here.
        EventBus.getDefault().post(new MineDataEvent(false));
        finish();
    }
}
