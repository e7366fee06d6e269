/*
 * Hosts a WebView whose start page comes from the "business_web_view_type" intent extra (mall, red
 * packet, recommend or feedback help); resolveUrl turns that type into currentUrl. For every type
 * except feedback, a logged-out user is first sent to LoginActivity, and the page loads only after
 * onActivityResult finds a login. Navigation from the page goes through handleUrl: URLs recognised
 * by ScanPayTypeEnum are parsed as JSON actions, and all other URLs load in place. Each finished
 * page passes through onPageLoaded, which updates the title, the right-hand text button and the
 * status-bar layout, and drives the page's audio through JavaScript calls.
 */
package com.welvetec.sxtc.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenrozo.bean.busiss.WebViewCallbackData;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.enumeration.WebViewActionEnum;
import com.fenrozo.bean.event.MallOrderPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.FloatingTitleBarActivity;
import com.fenrozo.common.bean.Share;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.share.ActivityResultDispatcher;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.utils.network.NetworkUtils;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeChoiseAmountActivity;
import com.welvetec.sxtc.activity.mine.feedback.FeedbackActivity;
import com.welvetec.sxtc.activity.mine.feedback.MyFeedbackListActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.shop.ShareDialog;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.KeyboardAdjustHelper;
import com.welvetec.sxtc.util.ShareUtils;
import com.welvetec.sxtc.util.ToastUtils2;

public class BusinessWebViewActivity extends FloatingTitleBarActivity {
    /**
     * Separate request codes let onActivityResult tell which login prompt has returned; any other
     * request code is forwarded to ActivityResultDispatcher.
     */
    private static int REQUEST_LOGIN = 2002;
    private static int REQUEST_FEEDBACK_LOGIN = 2003;
    private static int REQUEST_MY_FEEDBACK_LOGIN = 2004;
    @BindView(R.id.common_web_view)
    WebView mWebView;
    @BindView(R.id.common_web_view_pb)
    ProgressBar mProgressBar;

    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;
    @BindView(R.id.space_web_view)
    View space_web_view;
    private String currentUrl;
    private boolean firstLoad = true;
    /**
     * Set in loadData; when the extra is absent it falls back to MALL's value. It decides the
     * start URL, whether login is required, the right-hand text and the Back behaviour.
     */
    private ModuleType businessType;//业务分类
    //分享dialog
    private ShareDialog shareHelper;
    /**
     * 推荐页用
     */
    private String recommendType;
    private String recommendMobile;
    private String redpacketId;

    /**
     * URL substrings: mallUrl and "Redpacket" select the full-screen layout, redpacketUrl limits
     * the audio replay after Back, and helpListUrl and helpDetailUrl choose the feedback
     * right-hand text.
     */
    private final String mallUrl = "Mall/view";
    private final String helpListUrl = "Help/list";
    /**
     * Both titles serve twice: as the right-hand button text, and as the values the click listener
     * compares to choose its action.
     */
    private final String feedbackTitle = "意见反馈";
    private final String helpDetailUrl = "Help/detail";
    private final String myFeedbackTitle = "我的反馈";

    /**
     * redpacketTitle is a looser match than redpacketUrl: any URL that contains it gets an empty
     * toolbar title.
     */
    private final String redpacketTitle = "Redpacket";
    private final String redpacketUrl = "Redpacket/index";

    /**
     * 商城首页
     **/
    public static void startMall(Context context) {
        // Only the type extra is set, so loadData reads null for the recommend and red-packet
        // extras.
        Intent intent = new Intent(context, BusinessWebViewActivity.class);
        intent.putExtra("business_web_view_type", ModuleType.MALL.getValue());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_web_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The extras must be read before resolveUrl, because resolveUrl depends on businessType,
        // redpacketId and the two recommend values.
        if (getIntent() != null) {
            businessType = ModuleType.getEnumByValue(getIntent().getIntExtra("business_web_view_type", ModuleType.MALL.getValue()));
            recommendType = getIntent().getStringExtra("recommend_type_key");
            recommendMobile = getIntent().getStringExtra("recommend_mobile_key");
            redpacketId = getIntent().getStringExtra("redpakage_id");
        }

        if (businessType == ModuleType.RECOMMEND) {
            // The recommend page is the only type that registers KeyboardAdjustHelper.
            KeyboardAdjustHelper.assist(this);
        }
        resolveUrl();
        // Login gate: a logged-out user on any type except feedback is sent to login, and the page
        // then loads from onActivityResult after REQUEST_LOGIN instead of from setListener.
        if (businessType != ModuleType.FEED_BACK && !UserMsgManager.getSingleton().isLogin()) {
            goActivityForResult(LoginActivity.class, REQUEST_LOGIN);
        }
    }

    @Override
    protected void initView() {
        // resetLoadingState puts back this same state 0 after a retried page finishes;
        // showErrorState moves to 1 or 4.
        multiStateView.setViewState(0);
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // 初始化WebView
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //推荐类型为user时才可分享
        if ("user".equals(recommendType)) {
            Share share = ShareUtils.getDefaultShare();
            shareHelper = new ShareDialog(this, share);
        }
        // For the feedback type, updateRightText calls contains on the URL, so currentUrl must
        // already be set here.
        updateRightText(currentUrl);
    }

    @Override
    protected void setListener() {
        //重写右侧文字按钮点击事件
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For feedback pages the right-hand text works as a mode switch: on a help-list
                // page it reads the feedback title and opens the help-category URL; on other pages
                // it reads the my-feedback title and opens the user's feedback list. An empty
                // text, as on help-detail pages, does nothing.
                String rightTitle = getRightText();
                if (StringUtils.isNotEmpty(rightTitle)) {
                    if (feedbackTitle.equals(rightTitle)) {
                        currentUrl = ApiUrls.getHelpCategoryUrl();
                        mWebView.loadUrl(currentUrl);
                    } else if (myFeedbackTitle.equals(rightTitle)) {
                        if (UserMsgManager.getSingleton().isLogin()) {
                            goActivity(MyFeedbackListActivity.class);
                        } else {
                            // onActivityResult opens the list once REQUEST_MY_FEEDBACK_LOGIN
                            // returns with the user logged in.
                            goActivityForResult(LoginActivity.class, REQUEST_MY_FEEDBACK_LOGIN);
                        }
                    }
                }
            }
        });
        // 添加一个WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e(TAG, "---------------onProgressChanged：" + newProgress + "，title=" + view.getTitle());
                // At 100 the bar hides. Any lower value shows the bar again if it is hidden and
                // sets its progress, so a new load after a finished one brings the bar back.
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
        // The two WebViewClients differ only in onReceivedError. From API 23 the request-based
        // callback is used, and only main-frame failures change the view state, so a failed
        // sub-resource does not cover the page. The older callback has no request to check.
        if (Build.VERSION.SDK_INT >= 23)

        {
            // 添加一个WebViewClient
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);
                    handleUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e(TAG, "---------------onPageFinished：" + url);
                    onPageLoaded(view, url);
                    super.onPageFinished(view, url);
                }

                //加载出错时回调这个函数
                @RequiresApi(api = 23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    LogUtil.e(TAG, "----error：" + error.getErrorCode() + "，desc：" + error.getDescription());
                    if (request.isForMainFrame()) {
                        showErrorState(error.getErrorCode());
                    }
                    super.onReceivedError(view, request, error);
                }
            });
        } else

        {
            // 添加一个WebViewClient
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e(TAG, "---------------shouldOverrideUrlLoading，url：" + url);
                    handleUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.e(TAG, "---------------onPageFinished：" + url);
                    onPageLoaded(view, url);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.e(TAG, "----error：" + errorCode + "，desc：" + description);
                    showErrorState(errorCode);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
        }

        // The start page loads here only when no login is pending. applyStatusBarStyle runs first,
        // so the spacer and the bars already match the URL when the page draws.
        if (businessType == ModuleType.FEED_BACK ||
                UserMsgManager.getSingleton().isLogin()) {
            applyStatusBarStyle(currentUrl);
            mWebView.loadUrl(currentUrl);
        }

        // 按返回键时响应webView返回
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recommend pages never step back through history; Back closes the activity. On
                // other pages, backPending marks that audio should restart once the red-packet
                // index finishes loading again.
                if (businessType != ModuleType.RECOMMEND && mWebView.canGoBack()) {
                    backPending = true;
                    mWebView.goBack();
                } else {
                    finishWithRefresh();
                }
            }
        });

        // Both retry handlers call reloadPage, which does nothing while the device is offline.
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

    private void showErrorState(int errorCode) {
        // ERROR_HOST_LOOKUP maps to state 4 and every other error code maps to state 1.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            multiStateView.setViewState(4);
        } else {
            multiStateView.setViewState(1);
        }
    }

    private void handleUrl(String url) {
        // A null pay type means an ordinary link, which loads in this same WebView; empty URLs, or
        // a WebView already destroyed, are ignored.
        ScanPayTypeEnum payType = ScanPayTypeEnum.getEnumByUrl(url);
        if (payType != null) {
            handleH5Action(url, payType);
        } else {
            if (!StringUtils.isEmpty(url) && mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    private void onPageLoaded(WebView webView, String url) {
        try {
            //其他地址加载完还是显示title
            updateTitle(url, webView.getTitle());
            applyStatusBarStyle(url);
            // firstLoad is cleared on the first finished page, so clearCart() and the initial
            // audioPlay('0') are sent to the page once per activity instance, not after later
            // navigation or reloads.
            if (firstLoad) {
                firstLoad = false;
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:clearCart();");
                    mWebView.loadUrl("javascript:playAudio.audioPlay('0');");
                }
            }
            // backPending stays set through any number of pages and is cleared only when a page
            // whose URL contains redpacketUrl finishes; that is the only time audio restarts.
            if (backPending && StringUtils.isNotEmpty(url) && url.contains(redpacketUrl)) {
                if (mWebView != null) {
                    backPending = false;
                    mWebView.loadUrl("javascript:playAudio.audioPlay('0');");
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a title or layout failure does not escape
            // the WebViewClient callback.
            LogUtil.e(TAG, "------------异常了：" + e.getMessage());
        }
    }

    private void handleH5Action(String url, ScanPayTypeEnum payType) {
        try {
            // String.replace removes every occurrence of the enum's URL, not only the leading one.
            // What is left is parsed as WebViewCallbackData, and bad JSON ends in the catch block
            // below.
            String paramsSection = url.replace(payType.getUrl(), "");
            WebViewCallbackData data = JsonUtils.fromJson(paramsSection, new TypeToken<WebViewCallbackData>() {
            });
            if (data != null) {
                // The action string is compared with each WebViewActionEnum action in turn; an
                // unmatched or null action does nothing.
                String actionType = data.getAction();
                if (WebViewActionEnum.RED_PACKET.getAction().equals(actionType)) {
                    finishWithRefresh();
                    finish();
                } else if (WebViewActionEnum.MALL.getAction().equals(actionType)) {
                    // isPayDataValid shows its own toast on failure; an event is posted only when
                    // orderId is non-empty and the userId matches the logged-in user.
                    if (isPayDataValid(data)) {
                        MallOrderPayEvent h5Event = null;
                        if (!StringUtils.isEmpty(data.getOrderId())) {

                            h5Event = new MallOrderPayEvent(data.getOrderId());
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(h5Event);
                    }
                } else if (WebViewActionEnum.SHARE.getAction().equals(actionType)) {
                    if (shareHelper != null) {
                        shareHelper.show();
                    }
                } else if (WebViewActionEnum.FEED_BACK.getAction().equals(actionType)) {
                    String cid = data.getCid();
                    if (StringUtils.isNotEmpty(cid)) {
                        // The category id is stored on UserMsgManager before openFeedback, so it
                        // survives a login detour and is read back when FeedbackActivity starts.
                        UserMsgManager.getSingleton().setFeedBackCategoryId(cid);
                        openFeedback();
                    }
                } else if (WebViewActionEnum.UPGRADE.getAction().equals(actionType)) {
                    if (StringUtils.isNotEmpty(data.getMobile())) {
                        // The upgrade screen opens only when the action carries a mobile number;
                        // it is passed with "rechargeFrom" set to "mine".
                        Intent upgradeIntent = new Intent(BusinessWebViewActivity.this, UpgradeChoiseAmountActivity.class);
                        upgradeIntent.putExtra("rechargeFrom", "mine");
                        upgradeIntent.putExtra("mobile_key", data.getMobile());
                        startActivity(upgradeIntent);
                    }
                } else if (WebViewActionEnum.SHOPLIST.getAction().equals(actionType)) {//全部商品分类
                    BaseCategoryActivity.start(this, 0, "全部分类");
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "------------------h5交互异常：" + e.getMessage());
        }
    }

    // 意见反馈
    private void openFeedback() {
        // When the user is logged out, login is requested with REQUEST_FEEDBACK_LOGIN, and
        // onActivityResult calls this method again after a successful login.
        if (UserMsgManager.getSingleton().isLogin()) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtra("feedback_category_id", UserMsgManager.getSingleton().getFeedBackCategoryId());
            goActivity(intent);
        } else {
            goActivityForResult(LoginActivity.class, REQUEST_FEEDBACK_LOGIN);
        }
    }

    private int getToolbarHeight() {
        // Returns 0 when there is no toolbar. When the toolbar has not been laid out yet (measured
        // height 0), it is measured with UNSPECIFIED specs so the spacer still gets a real height,
        // for example on the first page before layout.
        int height = 0;
        if (toolbar != null) {
            height = toolbar.getMeasuredHeight();
            if (height == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                toolbar.measure(w, h);
                height = toolbar.getMeasuredHeight();
            }
        }
        LogUtil.e(TAG, "---------------------height: " + height);
        return height;
    }

    /*是否是全屏的页面*/
    private boolean isFullScreenUrl(String url){
        // Mall pages and any URL containing "Redpacket" draw under a transparent toolbar; an empty
        // or null URL counts as not full-screen.
        return StringUtils.isNotEmpty(url) && (url.contains(mallUrl) || url.contains("Redpacket"));
    }

    /**
     * 更新页面标题及右侧文本
     *
     * @param url
     * @param webViewTitle
     */
    private void updateTitle(String url, String webViewTitle) {
        // The retry state is cleared first, so a page that finishes after reloadPage returns the
        // view to state 0 before the title changes.
        resetLoadingState();
        //红包页面不显示标题
        if (StringUtils.isNotEmpty(url) && url.contains(redpacketTitle)) {
            setTitle("");
        } else {
            setTitle(webViewTitle);
        }
        updateRightText(url);
    }

    /**
     * 更新右侧文本
     *
     * @param url
     */
    private void updateRightText(String url) {
        // Only the feedback type uses the right-hand text; for other types this method leaves it
        // untouched.
        if (businessType == ModuleType.FEED_BACK) {
            if (url.contains(helpListUrl)) {
                setRightText(feedbackTitle);
            } else if (url.contains(helpDetailUrl)) {
                setRightText("");
            } else {
                setRightText(myFeedbackTitle);
            }
        }
    }

    /**
     * 设置状态栏
     * @param url
     */
    private void applyStatusBarStyle(String url) {
        // Full-screen URLs collapse the spacer above the WebView to height 0, so content starts at
        // the top behind the transparent toolbar. On Lollipop and later, the layout also extends
        // under a transparent status bar.
        if (isFullScreenUrl(url)) {
            setToolBarBackgroundColor(UIUtils.getColor(R.color.transparent));
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) space_web_view.getLayoutParams();
            linearParams.height = 0;
            space_web_view.setLayoutParams(linearParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // Other URLs clear FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, size the spacer to the
            // toolbar height so the toolbar does not cover the page, and restore the primary
            // toolbar colour.
            final WindowManager.LayoutParams attrs = getWindow()
                    .getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) space_web_view.getLayoutParams();
            linearParams.height = getToolbarHeight();
            space_web_view.setLayoutParams(linearParams);
            setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        }
    }

    /**
     * 拼装URL
     */
    private void resolveUrl() {
        // Any type outside these four leaves currentUrl as it was.
        if (businessType == ModuleType.MALL) {
            currentUrl = ApiUrls.getMallUrl();
        } else if (businessType == ModuleType.RED_PACKET) {
            // A missing red-packet id becomes an empty string rather than null before the URL is
            // built.
            String id = StringUtils.isEmpty(redpacketId) ? "" : redpacketId;
            currentUrl = ApiUrls.getRedPacketUrl(id);
        } else if (businessType == ModuleType.RECOMMEND) {
            currentUrl = ApiUrls.getRecommendUrl(recommendType, recommendMobile);
        } else if (businessType == ModuleType.FEED_BACK) {
            currentUrl = ApiUrls.getHelpUrl();
        }
    }

    private void reloadPage() {
        // Retries only while online. loading marks the retry, so the next finished page resets the
        // view state through resetLoadingState.
        if (NetworkUtils.isConnected(this)) {
            loading = true;
            resolveUrl();
            mWebView.loadUrl(currentUrl);
        }
    }

    /**
     * 是否正在重新加载
     */
    boolean loading = false;

    private void resetLoadingState() {
        if (loading) {
            multiStateView.setViewState(0);
            loading = false;
        }
    }
    // 网页后退后，回到红包首页时重新播放音频
    private boolean backPending = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; the login state alone decides. After REQUEST_LOGIN, a login loads
        // the start page that setListener skipped, and no login closes the activity. The two
        // feedback codes resume the action that asked for login, or do nothing if the user is
        // still logged out.
        if (requestCode == REQUEST_LOGIN) {
            if (UserMsgManager.getSingleton().isLogin()) {
                resolveUrl();
                mWebView.loadUrl(currentUrl);
            } else {
                ToastUtils2.show("用户未登录");
                finish();
            }
        } else if (REQUEST_FEEDBACK_LOGIN == requestCode) {
            if (UserMsgManager.getSingleton().isLogin()) {
                openFeedback();
            }
        } else if (REQUEST_MY_FEEDBACK_LOGIN == requestCode) {
            if (UserMsgManager.getSingleton().isLogin()) {
                goActivity(MyFeedbackListActivity.class);
            }
        }else {
            // Only request codes not handled above reach ActivityResultDispatcher, while super is
            // called for every code.
            ActivityResultDispatcher.getInstance().onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isPayDataValid(WebViewCallbackData payData) {
        boolean isValid = false;
        // The payload's userId is compared with the logged-in id as a string: an id of 42 must
        // match "42" exactly. Each failure shows a toast and returns false.
        if (payData == null || StringUtils.isEmpty(payData.getOrderId())) {
            ToastUtils2.show("数据异常，不能进行支付");
        } else {
            if (UserMsgManager.getSingleton().getUserId() != null &&
                    payData.getUserId() != null && payData.getUserId().equals("" + UserMsgManager.getSingleton().getUserId())) {
                isValid = true;
            } else {
                ToastUtils2.show("用户信息异常，不能进行支付");
            }
        }
        return isValid;
    }

    @Override
    protected void onStart() {
        if (mWebView != null) {
            // Restarts the page audio each time the activity becomes visible; it pairs with
            // audioClose in onStop.
            mWebView.loadUrl("javascript:playAudio.audioPlay('0');");
        }
        super.onStart();
    }

    /**
     * onStop时关闭分享弹窗并停止声音
     */
    @Override
    protected void onStop() {
        if (shareHelper != null) {
            shareHelper.dismiss();
        }
        if (mWebView != null) {
            mWebView.loadUrl("javascript:playAudio.audioClose();");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mWebView is set to null after destroy, which is why the other methods check it for null
        // before use.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    // 结束界面，且回到我的界面时刷新
    private void finishWithRefresh() {
        // MineDataEvent(false) is posted before finishing so that subscribers on the mine screen
        // can refresh; the subscribers decide what the flag means.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MineDataEvent(false));
        finish();
    }

    /**
     * 拦截返回键
     *
     * @param keyCode
     * @param event   按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key does not walk WebView history: on ACTION_DOWN it posts the refresh
        // event and finishes, and super still receives the key afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finishWithRefresh();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
