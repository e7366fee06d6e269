/*
 * Shows the web page named by the load_url extra in a WebView and uses the page's own title as the
 * toolbar title. When the validLogin extra is true and the user is not logged in, initView opens
 * LoginActivity for a result, and the page loads only in onActivityResult once login succeeds;
 * otherwise setListener loads it directly. Load errors switch MultiStateView to an error state
 * whose click handlers call reloadPage. The back button walks the WebView history before closing.
 */
package com.welvetec.sxtc.activity.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

/**
 * 用于加载h5并显示的页面,标题是只固定显示h5的标题
 */
public class CommonWebViewActivity extends TitleBarActivity {

    @BindView(R.id.common_web_view)
    WebView mWebView;

    @BindView(R.id.common_web_view_pb)
    ProgressBar mProgressBar;
    String url;

    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;



    private boolean pendingReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_web_view);

    }

    /**
     * Request code that lets onActivityResult recognise the return from LoginActivity.
     */
    final private int loginRequestCode = 250;
    boolean needLogin = false;
    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("load_url");
            needLogin = getIntent().getBooleanExtra("validLogin", false);
        }
    }

    @Override
    protected void initView() {
        multiStateView.setViewState(0);
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        WebSettings settings = mWebView.getSettings();
        // Scripts and DOM storage are enabled for the pages, and LOAD_NO_CACHE makes each load,
        // including reloadPage, fetch from the network.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // needLogin comes from the validLogin extra; if login is required and missing, the first
        // load is left to onActivityResult.
        if(needLogin &&!UserMsgManager.getSingleton().isLogin()){
            goActivityForResult(LoginActivity.class,loginRequestCode);
        }
    }

    @Override
    protected void setListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e(TAG, "---------------onProgressChanged：" + newProgress);

                // At 100 the title is taken from the page and the bar is hidden. Below 100 the bar
                // is shown again if it was hidden and its progress is set, so each new load brings
                // the bar back.
                if (newProgress == 100) {
                    setTitle(view.getTitle());//标题显示的是H5的标题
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
        // From API 23 the WebResourceRequest overload is used, which can tell main-frame failures
        // apart. Older versions get the deprecated overload, where every reported error changes
        // the page state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView instead of handing the URL to another app.
                    mWebView.loadUrl(url);
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    LogUtil.e(TAG, "----error：" + error.getErrorCode() + "，desc：" + error.getDescription());
                    // 无网络时显示网络错误状态，其余显示错误状态
                    if (!request.isForMainFrame()) {
                        // 子资源加载失败不改变页面状态
                    } else if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                        // A host lookup failure sets state 4 and any other main-frame error sets
                        // state 1; the error and no-network click handlers both call reloadPage.
                        multiStateView.setViewState(4);
                    } else {
                        multiStateView.setViewState(1);

                    }
                    super.onReceivedError(view, request, error);


                }
            });
        } else {

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);
                    mWebView.loadUrl(url);
                    return true;
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.e(TAG, "----error：" + errorCode + "，desc：" + description);
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        multiStateView.setViewState(4);
                    } else {
                        multiStateView.setViewState(1);

                    }

                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }

        // This is the same login condition as in initView; when it fails, the first load waits for
        // onActivityResult.
        if(!needLogin||UserMsgManager.getSingleton().isLogin())
        mWebView.loadUrl(url);

        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through the page history and finishes only once there is
                // nothing to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });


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
        // State 0 is restored before the reload, matching the state initView starts with.
        multiStateView.setViewState(0);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored and login state is checked directly; the screen closes if the
        // user is still not logged in.
        if(requestCode == loginRequestCode){
            if(!UserMsgManager.getSingleton().isLogin()){
                finish();
            }else {
                mWebView.loadUrl(url);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class's onDestroy, so its resources are
        // released along with the screen.
        mWebView.destroy();
        super.onDestroy();
    }

}
