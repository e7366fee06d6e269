/*
 * Shows one order's shop, price, payment status, time, number and payment types, and lets an
 * unpaid order be paid. loadData reads the order id from the intent and calls loadOrderDetail,
 * which hides the layout behind a loading dialog, stores the fetched response in orderDetail and
 * then has bindOrderDetail fill the views. A missing id, a null response or a failed request each
 * show a toast and finish the activity. Paying opens ScanPayActivity with the order id, and
 * returning from it reloads the detail so the status shown can change.
 */
package com.welvetec.sxtc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.PayStatusEnum;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.tq.ScanPayActivity;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.pay.PayInfoUtils;

public class OrderDetailActivity extends TitleBarActivity {

    @BindView(R.id.shop_logo_iv)
    ImageView shopLogIv;

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;

    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;

    @BindView(R.id.order_status_flag_iv)
    ImageView orderStatusFlagIv;

    @BindView(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;

    @BindView(R.id.order_no_tv)
    TextView orderNoTv;

    @BindView(R.id.order_pay_type_tv)
    TextView orderPayTypeTv;

    @BindView(R.id.pay_tv)
    TextView payTv;

    @BindView(R.id.pay_type_rl)
    RelativeLayout pay_type_rl;

    @BindView(R.id.orde_detail_layout_rl)
    RelativeLayout orde_detail_layout_rl;

    OrderBll orderBll = new OrderBll();

    private String orderId;
    OrderDetailResponse orderDetail;

    @OnClick(R.id.pay_tv)
    void onClick(View view) {//通过二维码去支付
        // ScanPayActivity receives the order id under scan_result together with the dynamic-code
        // pay source; for paid orders bindOrderDetail hides this button.
        if(!StringUtils.isEmpty(orderId)) {
            Intent intent = new Intent(this, ScanPayActivity.class);
            intent.putExtra("pay_from", ScanPayTypeEnum.DYNAMIC_CODE.getName());
            intent.putExtra("scan_result", orderId);
            goActivityForResult(intent, requestCode);
        }
    }

    /**
     * Declared after its first use in onClick but still set when the object is built, so the
     * launch and onActivityResult both match on 701.
     */
    private final int requestCode = 701;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_order_detail);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order_id");
        // Without an id nothing can be fetched, so the activity closes after a generic error
        // toast.
        if(StringUtils.isEmpty(orderId)){
            ToastUtils2.show("系统异常");
            finish();
        } else {
            loadOrderDetail();
        }
    }

    private void bindOrderDetail(){
        if (orderDetail == null){
            ToastUtils2.show("系统异常");
            finish();
        } else {
            // Self-mall orders show a bundled icon; others load the shop logo by id at PICTURE_D
            // size, with icon_shibai as the fallback.
            if (orderDetail.isSelfMall()) {
                ImageLoader.loadResourceImage(this, R.mipmap.icon_self_mall_01, shopLogIv);
            } else {
                ImageLoader.loadShopImage(this, shopLogIv, String.valueOf(orderDetail.getShopLogoId()), ImageSize.PICTURE_D.getSize(), R.mipmap.icon_shibai);
            }
            shopNameTv.setText(formatShopName(orderDetail.getShopName()));
            orderPriceTv.setText("￥" + NumberFormatUtil.formatBigDecimal(orderDetail.getSettlePrice()));

            // Only a status equal to PayStatusEnum.YES counts as paid and hides the pay button;
            // any other value shows the waiting flag and keeps the button.
            if (orderDetail.getPayStatus().intValue() == PayStatusEnum.YES.getValuse()) {
                orderStatusFlagIv.setImageResource(R.mipmap.order_finish_flag);
                payTv.setVisibility(View.GONE);
            } else {
                orderStatusFlagIv.setImageResource(R.mipmap.order_wait_flag);
                payTv.setVisibility(View.VISIBLE);
            }

            orderCreateTimeTv.setText(orderDetail.getOrderTime());
            orderNoTv.setText(StringUtils.getLastNumStr(orderDetail.getOrderId(), 10));//只取后十位
            String pays = PayInfoUtils.joinPayTypeNames(orderDetail.getPayList());

            // If no payment type names are joined into text, the whole payment row is hidden.
            if(StringUtils.isEmpty(pays)){
                pay_type_rl.setVisibility(View.GONE);
            }else{
                pay_type_rl.setVisibility(View.VISIBLE);
                orderPayTypeTv.setText(pays);
            }
        }
    }

    private String formatShopName(String shopName) {
        if (StringUtils.isEmpty(shopName)){
            shopName = "";
        } else if (shopName.length() > 13){
            StringBuilder sb = new StringBuilder(shopName);
            shopName = sb.insert(13, "\n").toString();
        }
        return shopName;
    }

    private void loadOrderDetail(){
        // The layout stays hidden until a response arrives, so previous or empty fields are not
        // shown while the dialog is up.
        orde_detail_layout_rl.setVisibility(View.GONE);
        showLoadingDlg(UIUtils.getString(R.string.loading_tip));
        orderBll.getOrderDetail(orderId,
            new Action1() {
                @Override
                public void call(Object o) {
                    onOrderDetailLoaded((OrderDetailResponse) o);
                }
                public void onOrderDetailLoaded(OrderDetailResponse orderDetail1) {
                    closeLoadingDlg();
                    // Stored before binding because bindOrderDetail reads the field, not the
                    // argument; a null response ends in its toast-and-finish branch.
                    orderDetail = orderDetail1;

                    orde_detail_layout_rl.setVisibility(View.VISIBLE);
                    bindOrderDetail();
                }
            }, new Action2() {
                @Override
                public void call(Object o, Object o2) {
                    onOrderDetailError((Integer)o,(String)o2);
                }
                public void onOrderDetailError(Integer errorCode, String errorMsg) {
                    closeLoadingDlg();
                    LogUtil.e(TAG, "--------------获取订单异常：" + errorMsg);
                    // Any load error finishes the activity, including a reload after returning
                    // from payment, and the server's message is shown as a toast.
                    finish();
                    ToastUtils2.show(errorMsg);
                }
            });
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the payment screen, paid or cancelled, fetches the order again so the
        // status flag and pay button match the server.
        if (requestCode == this.requestCode) {
            loadOrderDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
