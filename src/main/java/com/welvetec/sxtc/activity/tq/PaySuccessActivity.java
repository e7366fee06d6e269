/*
 * Shows the details of a completed payment. loadData reads the order id from the launching intent,
 * then three requests run in a chain: order detail, then shop detail, then the user's consume
 * amounts. Each step starts only after the previous callback returns a non-null body.
 * showOrderInfo runs twice, first with an empty ShopInfo and again once the shop arrives. A null
 * order or shop, or an error from either of the first two requests, shows a toast and closes the
 * page, while errors from the third request are ignored. The back button, the right-hand finish
 * text and the back key all leave through exitPage.
 */
package com.welvetec.sxtc.activity.tq;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.event.MakerLevelEvnet;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.ShopBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.user.UserConsumeAmountResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.RedPackageActivity;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.mine.IdActivity;
import com.welvetec.sxtc.activity.tq.shop.BillingActivity;
import com.welvetec.sxtc.util.pay.PayInfoUtils;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.util.ToastUtils2;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 支付成功界面
 */

public class PaySuccessActivity extends TitleBarActivity {

    /**
     * Stays null until loadConsumeAmount accepts a response; startRecharge does nothing while it
     * is null.
     */
    public UserConsumeAmountResBody consumeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay_success);
    }

    /**
     * Helpers and empty placeholders are created before any request, so showOrderInfo never reads
     * a null orderDetail or shopInfo. If the intent has no order_id or an empty one, the
     * placeholder's id is left unset and the order request is still sent. The red packet entry
     * starts hidden; only showOrderInfo can show it, and only for shops that are not normal.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        orderBll = new OrderBll();
        shopBll = new ShopBll();
        shopInfo = new ShopInfo();
        orderDetail = new OrderDetailResponse();
        userBll = new UserBll();
        Intent intent = getIntent();
        if (intent != null) {
            String orderId = intent.getStringExtra("order_id");
            if (!StringUtils.isEmpty(orderId)) {
                orderDetail.setOrderId(orderId);
            }
        }
        loadOrderDetail();
        pay_success_redpackage.setVisibility(View.GONE);//隐藏红包
    }

    @Override
    protected void initView() {
        setTitle("支付详情");
        setRightText(UIUtils.getString(R.string.finish));
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The back arrow is hidden, so the right-hand finish text is the visible way out.
        setBackVisibility(View.GONE);
    }

    /**
     * Fills every detail field from the current orderDetail and shopInfo. On the first call
     * shopInfo is still the empty placeholder, and the second call overwrites the shop-dependent
     * fields.
     */
    private void showOrderInfo() {
        //实际支付 settlePrice  返利金额rebateMoney
        pay_succ_amont_tv.setText(NumberFormatUtil.formatBigDecimalToMoney(orderDetail.getSettlePrice()));
        String name = shopInfo.getShopName();
        // name + "" gives getLastNumStr a non-null string even when the shop name is null, as it
        // is on the first call.
        pay_succ_shop_info_tv.setText(StringUtils.getLastNumStr(name + "", 10));
        pay_succ_dtl_date_tv.setText(orderDetail.getOrderTime());
        //只显示付款方式
        pay_succ_dtl_type_tv.setText(PayInfoUtils.joinPayTypeNames(orderDetail.getPayList()));
        pay_succ_dtl_id_tv.setText(StringUtils.getLastNumStr(orderDetail.getOrderId(), 10));
        BigDecimal rebatemoney = orderDetail.getRebateMoney();
        String rewardDesc = "";
        // Reward text and the red packet entry appear only when PayManager does not class the shop
        // as normal. For a normal shop the reward line is set to the empty string and the red
        // packet entry is hidden.
        if (!PayManager.getInstance().isNormalShop(shopInfo)) {
            String rebateAmount;
            // When compareGt reports AMOUNT_001 greater than the rebate, the line shows "<"
            // followed by AMOUNT_001.toString() in place of the small figure.
            if (NumberUtil.compareGt(Constant.AMOUNT_001, rebatemoney)) {
                rebateAmount = "<" + Constant.AMOUNT_001.toString();
            } else {
                rebateAmount = NumberFormatUtil.formatBigDecimal(orderDetail.getRebateMoney());
            }
            // Locale.CHINA keeps the number formatting fixed whatever the device locale is.
            rewardDesc = String.format(Locale.CHINA, UIUtils.getString(R.string.order_detail_reward_desc), rebateAmount);
            pay_success_redpackage.setVisibility(View.VISIBLE);
        } else {
            pay_success_redpackage.setVisibility(View.GONE);
        }
        pay_succ_dtl_reward_tv.setText(rewardDesc);
        pay_succ_dtl_ramark_tv.setText(orderDetail.getRemark());
    }

    @Override
    protected void setListener() {
        // Both title-bar actions go through exitPage, so every exit does the same cleanup.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitPage();
            }
        });

        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    /**
     * Records "consume" as the source of the upgrade and then posts the marker amount on the
     * default EventBus. The event is handled by whichever subscriber is registered for
     * MakerLevelEvnet.
     */
    @OnClick(R.id.pay_success_consume_desc)
    //开始充值
    public void startRecharge() {
        if (consumeAmount != null) {
            UserMsgManager.getSingleton().setUpgradeVipForm("consume");
            EventBus.getDefault().post(new MakerLevelEvnet(consumeAmount.getMarkerAmount()));
        }
    }

    /**
     * Opens IdActivity for the VIP1 level code, with id_type_show_bt set to false.
     */
    @OnClick(R.id.pay_success_consume_after)
    public void startIdActivity() {
        Intent intent = new Intent(PaySuccessActivity.this, IdActivity.class);
        intent.putExtra("id_type_show_bt", false);
        intent.putExtra("id_type", MemberLevelEnum.VIP1.getLevelCode());
        startActivity(intent);
    }

    /**
     * Request code that ties the red packet screen's result back to onActivityResult.
     */
    private int redpackageRequestCode = 110;
    /**
     * This value and hasRedpackageMoney are sent to RedPackageActivity and refreshed from its
     * result. Reopening that screen therefore passes along the amount already generated and
     * whether it was claimed.
     */
    private String consumeRedpackageMoney;
    private boolean hasRedpackageMoney;

    @OnClick(R.id.pay_success_redpackage)
    public void startRedpackageActivity() {
        Intent intent = new Intent(PaySuccessActivity.this, RedPackageActivity.class);
        intent.putExtra("order_id", orderDetail.getOrderId());
        intent.putExtra("HAS_REDPAKAGE_MONEY", hasRedpackageMoney);//是否已领取过红包
        intent.putExtra("CONSUME_REDPAKAGE_MONEY", consumeRedpackageMoney);//已经生成的红包金额
        startActivityForResult(intent, redpackageRequestCode);
    }

    /**
     * Any result from the red packet request that has data overwrites both values, whatever the
     * resultCode is. A missing flag extra falls back to false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == redpackageRequestCode && data != null) {
            consumeRedpackageMoney = data.getStringExtra("CONSUME_REDPAKAGE_MONEY");
            hasRedpackageMoney = data.getBooleanExtra("HAS_REDPAKAGE_MONEY", false);
        }
    }

    /**
     * Asks AppManager to remove BillingActivity and BusinessWebViewActivity, then finishes without
     * a toast.
     */
    private void exitPage() {
        AppManager.getAppManager().removeActivity(BillingActivity.class, BusinessWebViewActivity.class);
        finishWithMessage(null);
    }

    @BindView(R.id.pay_succ_dtl_reward_tv)
    TextView pay_succ_dtl_reward_tv;
    @BindView(R.id.pay_succ_dtl_date_tv)
    TextView pay_succ_dtl_date_tv;
    @BindView(R.id.pay_succ_dtl_type_tv)
    TextView pay_succ_dtl_type_tv;
    @BindView(R.id.pay_succ_dtl_id_tv)
    TextView pay_succ_dtl_id_tv;
    @BindView(R.id.pay_succ_dtl_ramark_tv)
    TextView pay_succ_dtl_ramark_tv;
    @BindView(R.id.pay_succ_dtl_reward_ll)
    LinearLayout pay_succ_dtl_reward_ll;
    @BindView(R.id.pay_succ_amont_tv)
    TextView pay_succ_amont_tv;
    @BindView(R.id.pay_succ_shop_info_tv)
    TextView pay_succ_shop_info_tv;
    @BindView(R.id.pay_success_consume_desc)
    TextView pay_success_consume_desc;
    @BindView(R.id.pay_success_consume_after)
    TextView pay_success_consume_after;
    @BindView(R.id.pay_success_redpackage)
    View pay_success_redpackage;//红包View


    private OrderBll orderBll;
    private ShopBll shopBll;
    private UserBll userBll;
    private OrderDetailResponse orderDetail;
    private ShopInfo shopInfo;
    /**
     * Copied from the loaded order; loadShopDetail uses it for the request and also writes it into
     * the returned ShopInfo.
     */
    private Long shopId;
    /**
     * Shared by the order and shop requests. It toasts the server message when there is one and
     * closes the page.
     */
    private Action2<Integer, String> errorCallback = new Action2<Integer, String>() {
        @Override
        public void call(Integer code, String msg) {
            finishWithMessage(msg);
        }
    };

    /**
     * The loading dialog opened here stays up through the order request and is closed in the shop
     * callback.
     */
    private void loadOrderDetail() {
        showLoadingDlg(UIUtils.getString(R.string.loading_tip));
        orderBll.getOrderDetail(orderDetail.getOrderId(), new Action1<OrderDetailResponse>() {
            @Override
            public void call(OrderDetailResponse resultDto) {
                if (resultDto != null) {
                    orderDetail = resultDto;
                    shopId = orderDetail.getShopId();
                    showOrderInfo();
                    loadShopDetail();
                } else {
                    finishWithMessage("获取订单信息异常");
                }

            }
        }, errorCallback);
    }

    private void loadShopDetail() {
        shopBll.getShopDetail(shopId, null, new Action1<ShopInfo>() {
            @Override
            public void call(ShopInfo shopinfo) {
                // Closed before the null check, so the dialog is gone whether or not a shop came
                // back.
                closeLoadingDlg();
                if (shopinfo != null) {
                    shopInfo = shopinfo;
                    // The returned shop is given the id the request used, so shopInfo carries it
                    // from here on.
                    shopInfo.setShopId(shopId);
                    showOrderInfo();
                    loadConsumeAmount();
                } else {
                    finishWithMessage("获取商铺信息异常");
                }
            }
        }, errorCallback);
    }

    //获取消费信息
    private void loadConsumeAmount() {
        // Text is only written when the body, its consume amount and its marker amount are all
        // non-null and differ passes compareZero. Otherwise the two hint texts keep whatever the
        // layout gives them, and errors are ignored by the empty callback.
        userBll.getUserConsumeAmount(UserMsgManager.getSingleton().getUserId(), new Action1<UserConsumeAmountResBody>() {
            @Override
            public void call(UserConsumeAmountResBody resBody) {
                if (resBody != null && resBody.getConsumeAmount() != null && resBody.getMarkerAmount() != null) {
                    // For example, a marker of 1000 and a consume of 300 give 700, which is
                    // formatted into differStr.
                    BigDecimal differ = resBody.getMarkerAmount().subtract(resBody.getConsumeAmount());
                    if (NumberUtil.compareZero(differ)) {
                        String differStr = NumberFormatUtil.formatBigDecimal(differ, NumberFormatUtil.doubleDealZeroFormat, 2, 0);
                        PaySuccessActivity.this.consumeAmount = resBody;
                        // Formatted with the default locale; the template receives the formatted
                        // consume amount first and differStr second.
                        String formatConsume = String.format(UIUtils.getString(R.string.pay_consume_desc), NumberFormatUtil.formatBigDecimal(resBody.getConsumeAmount()), differStr);
                        String formatConsumeAfter = UIUtils.getString(R.string.pay_consume_desc_after);
                        pay_success_consume_desc.setText(highlightAmountPart(formatConsume));
                        pay_success_consume_after.setText(highlightPrefix(formatConsumeAfter));
                    }
                }
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer errorCode, String errorMsg) {
            }
        });
    }

    /**
     * A null or empty message, as exitPage passes, closes the page without a toast.
     */
    private void finishWithMessage(String message) {
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils2.show(message);
        }
        finish();
    }

    //高亮逗号后第2、3个字符
    private SpannableStringBuilder highlightAmountPart(String fullText) {
        // Colors and underlines the two characters that begin two positions after the first comma.
        // For "abc,xyz" the comma is at 3, so the span covers 5 to 7, which is "z" plus the end.
        // With no comma, indexOf returns -1 and the span covers 1 to 3. The text must reach at
        // least four characters past the comma, or setSpan throws.
        int dimensionIndex = fullText.indexOf(",");
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.colorPrimary));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannable.setSpan(highlightSpan, dimensionIndex + 2, dimensionIndex + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(underlineSpan, dimensionIndex + 2, dimensionIndex + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    //高亮显示前两个字符
    private SpannableStringBuilder highlightPrefix(String fullText) {
        // Text shorter than two characters makes setSpan throw. EXCLUSIVE_INCLUSIVE means text
        // inserted at index 2 would join the styled range.
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.colorPrimary));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannable.setSpan(highlightSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(underlineSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Back runs exitPage and the key still goes on to super, which handles it as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_DOWN == event.getAction()) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }
}
