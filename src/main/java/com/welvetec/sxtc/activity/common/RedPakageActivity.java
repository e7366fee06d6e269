/*
 * Hosts a full-screen WebView that shows a red-packet page or a given URL, and turns specially
 * prefixed link clicks into app events. loadData picks the URL from the intent and, when the user
 * is not logged in, starts LoginActivity for a result. The page is then loaded either from
 * setListener when already logged in, or from onActivityResult after login. Link clicks pass
 * through shouldOverrideUrlLoading, which sends URLs recognised by ScanPayTypeEnum to handleH5Url;
 * that parses a JSON payload and either posts MineDataEvent and closes, or checks the payment with
 * isValidPayment and posts MallOrderPayEvent. onDestroy tears down the WebView and nulls the field
 * that the callbacks check.
 */
package com.welvetec.sxtc.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.event.MallOrderPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseAppCompatActivity;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class RedPakageActivity extends BaseAppCompatActivity {

    /**
     * Red-packet id from the intent; when non-empty it takes precedence over the load_url extra.
     */
    private String mRedPacketId;
    /**
     * URL used for the first load, for reloadPage and after login; stays null if the intent
     * carried neither extra.
     */
    private String mLoadUrl;

    @BindView(R.id.common_web_view)
    WebView mWebView;
    @BindView(R.id.common_web_view_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;
    @BindView(R.id.public_title_back)
    ImageView mPublicTitleBack;
    @BindView(R.id.include_rl_title)
    RelativeLayout mIncludeRlTitle;
    @BindView(R.id.public_title)
    TextView public_title;

    /**
     * Request code that ties the LoginActivity result back to onActivityResult.
     */
    private static int loginRequestCode = 2002;

    /**
     * clearCart() is injected only after the first finished page load of this activity; later
     * loads, including reloads and followed links, skip it.
     */
    private boolean mNeedClearCart = true;//防止重复加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_package_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mLoadUrl = getIntent().getStringExtra("load_url");
            mRedPacketId = getIntent().getStringExtra("redpakage_id");
            // The id wins over load_url: the URL is rebuilt from it by ApiUrls.getRedPacketUrl.
            if (StringUtils.isNotEmpty(mRedPacketId)) {
                mLoadUrl = ApiUrls.getRedPacketUrl(mRedPacketId);
            }
        }

        // Only starts login here; the page itself is not loaded until the user is logged in,
        // either in setListener or in onActivityResult.
        if (!UserMsgManager.getSingleton().isLogin()) {
            goActivityForResult(LoginActivity.class, loginRequestCode);
        }
    }

    @Override
    protected void initView() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // State 0 is the same state reloadPage returns to before retrying.
        multiStateView.setViewState(0);
        public_title.setVisibility(View.GONE);
        mIncludeRlTitle.setBackgroundColor(Color.TRANSPARENT);

        WebSettings webSettings = mWebView.getSettings();
        // Also required for the javascript:clearCart() call made in onPageFinished.
        webSettings.setJavaScriptEnabled(true);  // 支持js
        webSettings.setUseWideViewPort(true);  // 将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        // No cache, so every load, including reloadPage, fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void setListener() {
        //当前页面的操作、重写 web消息、web异常处理方法
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
                Log.e(TAG, "---------------onProgressChanged：" + newProgress + "，title=" + view.getTitle());
                // At 100 the bar is hidden. Any lower value re-shows it only if it was INVISIBLE
                // (a GONE bar stays hidden) and then sets its progress, so a new load after
                // completion shows the bar again.
                if (newProgress == 100) {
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
                Log.e(TAG, "---------------onReceivedTitle：" + title);
                super.onReceivedTitle(view, title);
            }
        });

        //当前页面的操作、重写 web消息、web异常处理方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);

                    // The method always returns true, so the WebView never navigates by itself.
                    // Recognised payment URLs are consumed by handleH5Url, other non-empty URLs
                    // are loaded explicitly, and empty ones are dropped.
                    ScanPayTypeEnum scanPayTypeEnum = ScanPayTypeEnum.getEnumByUrl(url);
                    if (scanPayTypeEnum != null) {
                        handleH5Url(url, scanPayTypeEnum);
                    } else if (!StringUtils.isEmpty(url) && mWebView != null) {
                        mWebView.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e(TAG, "---------------onPageFinished：" + url);
                    if (mNeedClearCart) {
                        mNeedClearCart = false;
                        if (mWebView != null) {
                            // Calls the page's clearCart function in the loaded document; this
                            // needs JavaScript, enabled in initView.
                            mWebView.loadUrl("javascript:clearCart()");
                        }
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    LogUtil.e(TAG, "----error：" + error.getErrorCode() + "，desc：" + error.getDescription());
                    // Only failures of the main document change the state view; failed
                    // sub-resources such as images leave the page as it is.
                    if (request.isForMainFrame()) {
                        // -2 is WebViewClient.ERROR_HOST_LOOKUP and maps to state 4; every other
                        // code maps to state 1.
                        if (error.getErrorCode() == -2) {//网络异常
                            multiStateView.setViewState(4);
                        } else {//资源文件加载异常
                            multiStateView.setViewState(1);
                        }
                    }
                    super.onReceivedError(view, request, error);
                }

            });
        } else {
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);

                    ScanPayTypeEnum scanPayTypeEnum = ScanPayTypeEnum.getEnumByUrl(url);
                    if (scanPayTypeEnum != null) {
                        handleH5Url(url, scanPayTypeEnum);
                    } else if (!StringUtils.isEmpty(url) && mWebView != null) {
                        mWebView.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e(TAG, "---------------onPageFinished：" + url);
                    if (mNeedClearCart) {
                        mNeedClearCart = false;
                        if (mWebView != null) {
                            mWebView.loadUrl("javascript:clearCart()");
                        }
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.e(TAG, "----error：" + errorCode + "，desc：" + description);
                    // The older callback gives no request object, so every reported error is
                    // mapped, with the same -2 versus other split.
                    if (errorCode == -2) {//网络异常
                        multiStateView.setViewState(4);
                    } else {//资源文件加载异常
                        multiStateView.setViewState(1);
                    }
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

            });
        }

        // Skipped when not logged in; onActivityResult loads the page once login returns.
        if (UserMsgManager.getSingleton().isLogin()) {
            mWebView.loadUrl(mLoadUrl);
        }

        mPublicTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through web history first, and closes the screen only when there is
                // no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Error and no-network clicks both retry the same URL; clicks on the empty state do
        // nothing.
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

    /**
     * 处理H5界面交互
     */
    private void handleH5Url(String url, ScanPayTypeEnum scanPayTypeEnum) {
        // Any parse or lookup failure is caught and only logged, leaving the page where it is.
        try {
            // Removes every occurrence of the enum's URL to leave the JSON text. For example,
            // prefix + {"a":"mallGoods","b":"123","c":"45"} becomes that JSON object, whose a, b
            // and c fill H5Payload.
            String payStr = url.replace(scanPayTypeEnum.getUrl(), "");

            H5Payload h5Payload = JsonUtils.fromJson(payStr, new TypeToken<H5Payload>() {
            });
            if (h5Payload != null) {
                // Action "homePage" posts MineDataEvent(false) and closes this screen. Action
                // "mallGoods" posts an order event only if isValidPayment passes; with the
                // example, a logged-in user 45 gets MallOrderPayEvent("123"). Any other action is
                // ignored.
                if (H5PageType.RED_PACKET.getAction().equals(h5Payload.getAction2())) {
                    EventBus.getDefault().post(new MineDataEvent(false));
                    finish();
                } else if (H5PageType.MALL.getAction().equals(h5Payload.getAction2()) && isValidPayment(h5Payload)) {
                    MallOrderPayEvent orderPayEvent = null;
                    if (h5Payload != null && !StringUtils.isEmpty(h5Payload.getOrderId())) {
                        orderPayEvent = new MallOrderPayEvent(h5Payload.getOrderId());
                    }
                    EventBus.getDefault().post(orderPayEvent);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "------------------h5交互异常：" + e.getMessage());
        }
    }

    /**
     * 重新加载页面
     */
    private void reloadPage() {
        // Returns to state 0 before retrying, as in initView; the error callbacks set the state
        // again if the load fails.
        multiStateView.setViewState(0);
        mWebView.loadUrl(mLoadUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login status decides the outcome, not resultCode. A logged-in user gets the page; anyone
        // else gets a toast and the screen closes.
        if (requestCode == loginRequestCode) {
            if (UserMsgManager.getSingleton().isLogin()) {
                mWebView.loadUrl(mLoadUrl);
            } else {
                ToastUtils2.show("用户未登录");
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断支付流程是否有效
     */
    private boolean isValidPayment(H5Payload h5Payload) {
        // Fails with a toast if the order id is empty, or if either user id is missing or they
        // differ. The local id is turned into text with "" + getUserId() so it can be compared
        // with the payload string; for example, 45 becomes "45" and matches c = "45".
        boolean available = false;
        if (h5Payload != null && !StringUtils.isEmpty(h5Payload.getOrderId())) {
            if (UserMsgManager.getSingleton().getUserId() == null || h5Payload.getUserId2() == null ||
                !h5Payload.getUserId2().equals("" + UserMsgManager.getSingleton().getUserId())) {
                ToastUtils2.show("用户信息异常，不能进行支付");
            } else {
                available = true;
            }
        } else {
            ToastUtils2.show("数据异常，不能进行支付");
        }
        return available;
    }

    @Override
    protected void onDestroy() {
        // After the WebView is destroyed the field is nulled; the null checks in
        // shouldOverrideUrlLoading and onPageFinished rely on this.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    /**
     * Maps the action value sent by the page to the branch handleH5Url takes.
     */
    enum H5PageType {
        RED_PACKET("homePage"),
        MALL("mallGoods");
        String action;

        H5PageType(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    // Field names are the JSON keys read by Gson
    class H5Payload {
        /**
         * Read by getAction2, getOrderId and getUserId2 respectively.
         */
        String a;
        String b;
        String c;

        public String getAction2() {
            return a;
        }

        public String getOrderId() {
            return b;
        }

        public String getUserId2() {
            return c;
        }
    }
}
