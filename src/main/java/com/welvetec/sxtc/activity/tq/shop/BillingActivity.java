/*
 * Lets a logged-in user enter an amount to pay a shop and passes it on to ScanPayActivity.
 * loadData reads the shop id, specCode and pay_from extras and closes the screen when both shop id
 * and specCode are absent. Otherwise checkLoginAndLoad either sends the user to LoginActivity or
 * fetches the shop through ShopBll into shopInfo. initView picks the title, ScanPayTypeEnum and
 * OrderStatus from payFrom. Each amount edit recomputes canSubmit, and the pay button opens
 * payment only when canSubmit is true and shopInfo has loaded.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bll.ShopBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.ScanPayActivity;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.view.MoneyEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

/**
 * @ClassName: BillingActivity
 * @Description:(买单页面)
 */
public class BillingActivity extends TitleBarActivity {
    private ShopBll shopBll;
    /**
     * Both request codes are told apart in onActivityResult, and each leads back to
     * checkLoginAndLoad(2).
     */
    private final int REQUEST_LOGIN = 501;//登录
    private final int REQUEST_SCAN_PAY = 502;//扫码支付
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.pay_root)
    View payRoot;
    @BindView(R.id.order_amount_et)
    MoneyEditText orderAmountEt;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.shop_logo)
    CircleImageView shop_logo;
    @BindView(R.id.pay_shop_type_tv)
    TextView pay_shop_type_tv;

    private ShopInfo shopInfo;
    /**
     * updatePayButton recomputes this on each amount change, and openOrder checks it first.
     */
    private boolean canSubmit = false;
    private Long shopId;
    private String specCode;
    /**
     * Holds the mode last passed to checkLoginAndLoad. Mode 1 sends a logged-out user to login;
     * mode 2 closes the screen instead, and opens the keyboard for a logged-in user.
     */
    private int loginAction = 1;//登录检测后的操作:1-未登录时跳转登录，2-弹出软键盘
    private String payFrom;
    /**
     * payType and orderStatus are set only in initView and are copied into the ScanPayActivity
     * intent.
     */
    private ScanPayTypeEnum payType;
    private OrderStatus orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_billing);
    }

    /**
     * BillingActivity_ViewBinding binds this to afterTextChanged, so the button state follows each
     * edit of the amount.
     */
    @OnTextChanged(value = R.id.order_amount_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void inuptAmount(CharSequence text) {
        updatePayButton();
    }

    /**
     * @Title: updatePayButton
     * @Description: 更新支付按钮的状态
     */
    private void updatePayButton() {
        String amounts = getAmountText();
        // The lone "." is rejected before parsing because new BigDecimal(".") throws
        // NumberFormatException. For example, "." gives false here, while "12.5" goes on to the
        // comparison below.
        canSubmit = !StringUtils.isEmpty(amounts) && !amounts.equals(".");
        if (canSubmit) {
            // Only text that parses reaches this line. A value equal to Constant.AMOUNT_000 by
            // NumberUtil.compareEq disables submission.
            canSubmit = !NumberUtil.compareEq(new BigDecimal(amounts), Constant.AMOUNT_000);
        }
        if (canSubmit) {
            payBtn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
        } else {
            payBtn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
        }
    }

    /**
     * @Title: openOrder
     * @Description: 跳转到扫码支付页面
     */
    @OnClick(R.id.pay_btn)
    void openOrder() {
        // The checks run in order: button state, loaded shop, zero check with its own toast, empty
        // check through Validator, then the AMOUNT_000 comparison. Any failure returns without
        // leaving the page.
        if (!canSubmit) {
            return;
        }
        if (shopInfo == null) {
            return;
        }
        String amount = getAmountText();
        if (isAmountZero(amount)) {
            return;
        }
        if (!Validator.isNotEmpty(amount, "请输入金额")) {
            return;
        }
        if (NumberUtil.compareEq(new BigDecimal(amount), Constant.AMOUNT_000)) {
            ToastUtils2.show("金额必须大于0");
            return;
        }
        // scan_result carries the shop id as text, while shop_id carries it as a Long.
        // order_amount is the raw edit text, for example "12.5".
        Intent intent = new Intent(this, ScanPayActivity.class);
        intent.putExtra("pay_from", payType.getName());
        intent.putExtra("shop_id", shopInfo.getShopId());
        intent.putExtra("scan_result", String.valueOf(shopInfo.getShopId()));
        intent.putExtra("order_amount", amount);
        intent.putExtra("order_status", orderStatus.getValue());
        // The return from this screen arrives in onActivityResult under REQUEST_SCAN_PAY.
        goActivityForResult(intent, REQUEST_SCAN_PAY);
    }

    /**
     * Returns true and shows a toast when NumberUtil.compareZero reports false for the parsed
     * amount; the caller stops on true.
     */
    private boolean isAmountZero(String amount) {
        BigDecimal amountVal = new BigDecimal(amount);
        if (!NumberUtil.compareZero(amountVal)) {
            ToastUtils2.show("金额不能为0");
            return true;
        }
        return false;
    }

    private String getAmountText() {
        return orderAmountEt.getText().toString();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // shop_id arrives as a String (ShopDetailActivity.pay sends String.valueOf of the id) and
        // is parsed with Long.valueOf. An empty or missing value leaves shopId null.
        Intent intent = getIntent();
        if (intent != null) {
            specCode = intent.getStringExtra("specCode");
            String shopIdStr = intent.getStringExtra("shop_id");
            if (!StringUtils.isEmpty(shopIdStr)) {
                shopId = Long.valueOf(shopIdStr);
            }
            payFrom = intent.getStringExtra("pay_from");
        }
        // Either key is enough for the lookup. With neither, the screen closes before any request
        // is made.
        if (shopId == null && StringUtils.isEmpty(specCode)) {
            ToastUtils2.show("商铺信息缺失");
            finish();
            return;
        }
        shopBll = new ShopBll();
        // Mode 1 sends a logged-out user to LoginActivity for a result instead of closing the
        // screen.
        checkLoginAndLoad(1);
    }

    @Override
    protected void initView() {
        payType = ScanPayTypeEnum.SHOP_DETAIL;
        String title = "买单";
        //默认：商铺详情买单
        orderStatus = OrderStatus.OPEN;
        // Only a pay_from equal to STATIC_CODE's name switches to the scan title, TEMP order
        // status and STATIC_CODE pay type. A null or any other value keeps the shop-detail
        // defaults.
        if (!StringUtils.isEmpty(payFrom) && payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName())) {
            title = "扫码买单";
            //扫固定码进入时使用临时订单状态
            orderStatus = OrderStatus.TEMP;
            payType = ScanPayTypeEnum.STATIC_CODE;
        }
//初始化主标题
        setTitle(title);
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // Runs once on the initial text so the button starts in the matching style, disabled when
        // the field is empty.
        updatePayButton();
        adjustPayRootMargin();

    }

    /**
     * 更新商铺信息
     */
    private void updateShopView() {
        if (shopInfo != null) {
            String shopName = shopInfo.getShopName();
            shop_name.setText("" + shopName);
            Integer shopLogoId = shopInfo.getShopLogoId();
            if (shopLogoId != null) {
                ImageLoader.loadShopImage(this, shop_logo, String.valueOf(shopLogoId), ImageSize.PICTURE_D
                        .getSize(), R.mipmap.head_normal);
            }
            // The tag is shown only when PayManager.isGoodShop accepts this shop.
            pay_shop_type_tv.setVisibility(PayManager.getInstance()
                    .isGoodShop(shopInfo) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param loginAction 1-未登录时跳转登录，2-弹出软键盘
     * @Title: checkLoginAndLoad
     * @Description: 检测登录状态并加载商铺详情
     */
    private void checkLoginAndLoad(int loginAction) {
        this.loginAction = loginAction;
        // In mode 2, a user who is still logged out (for example, back from LoginActivity without
        // logging in) closes the screen rather than being sent to login again.
        if (!UserMsgManager.getSingleton().isLogin()) {
            if (loginAction == 1) {
                goActivityForResult(LoginActivity.class, REQUEST_LOGIN);
            } else {
                finish();
            }
        } else {
            if (loginAction == 2 && orderAmountEt != null) {
                // Shows the keyboard on the focused view 200 ms later, after this method has
                // returned and the shop reload has started.
                orderAmountEt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e(TAG, "------------打开软键盘");
                        showInput(getWindow().getCurrentFocus());
                    }
                }, 200);
            }
            // Every logged-in pass reloads the shop, including the return from payment.
            loadShopDetail();
        }
    }

    /**
     * @Title: loadShopDetail
     * @Description: 调接口获取商铺详情
     */
    private void loadShopDetail() {
        // shopId may be null when only specCode was supplied; both are passed as received.
        shopBll.getShopDetail(shopId, specCode, new Action1<ShopInfo>() {
            @Override
            public void call(ShopInfo o) {
                LogUtil.e(TAG, "--------------getShopDetail");

                // A null body and the error callback both show a toast and close, because payment
                // needs shopInfo.
                if (o != null) {
                    shopInfo = o;
                    updateShopView();
                } else {
                    ToastUtils2.show("获取商铺信息异常");
                    finish();
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                ToastUtils2.show(msg);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so any return from login or payment triggers the
        // keyboard-mode check.
        switch (requestCode) {
            case REQUEST_LOGIN: {//登录返回
                checkLoginAndLoad(2);
                break;
            }
            case REQUEST_SCAN_PAY: {//返回软键盘
                checkLoginAndLoad(2);
                // Puts the cursor after the existing amount so editing continues at its end.
                orderAmountEt.setSelection(orderAmountEt.length());
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard from the focused view before the base class tears the screen down.
        hideInput(getWindow().getCurrentFocus());
        super.onDestroy();
    }

    /**
     * 存在底部虚拟按钮时调整支付区域的边距
     */
    public void adjustPayRootMargin() {
        // payRoot's parent must use MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) payRoot.getLayoutParams();
        int status = UIUtils.getBottomStatusHeight();
        if (status > 0) {
            // The top margin becomes 59dp in pixels minus the bar height, for example 177 - 144 =
            // 33 px, and the other three margins are reset to 0. With no bar, the layout stays as
            // inflated.
            margin.setMargins(0, UIUtils.dip2px(59) - status, 0, 0);
            payRoot.setLayoutParams(margin);
        }

    }
}
