/*
 * Shows the detail of a single user bill. The detail view is chosen by bill type and filled from a
 * GetUserBillDetailRespBody. loadData resolves that body from the launching Intent, building a
 * minimal one from an order id or a withdrawal id when no full body is passed, and closes the
 * screen if none can be found. initView then sets the title from the resolved type and adds the
 * view that BillDetailViewFactory makes for it.
 */
package com.welvetec.sxtc.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.billdetail.BaseBillDetailView;
import com.welvetec.sxtc.view.billdetail.BillDetailViewFactory;

/**
 * Desc: 账单详情
 */
public class UserBillDetailActivity extends TitleBarActivity {

    @BindView(R.id.bill_detail_layout)
    LinearLayout bill_detail_layout;

    private GetUserBillDetailRespBody billDetail;
    private UserBillTypeEnum billType;
    private BaseBillDetailView billDetailView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_bill_detail);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A full bill body passed as "billdetailData" takes priority over the id extras below.
            billDetail = (GetUserBillDetailRespBody) getIntent().getSerializableExtra("billdetailData");

            if (billDetail == null) {
                // A value of 0 means no withdrawal id was passed.
                long reflectId = getIntent().getLongExtra("withdrawId", 0l);
                String orderId = getIntent().getStringExtra("order_id");
                // A non-empty order id wins over a withdrawal id. It yields a CONSUMER bill with
                // only the order id set, and a non-zero withdrawal id yields a WITHDRAW bill keyed
                // by transaction id.
                if(StringUtils.isNotEmpty(orderId)){
                    billDetail =  new GetUserBillDetailRespBody();
                    billDetail.setOrderId(orderId);
                    billDetail.setUserBillType(UserBillTypeEnum.CONSUMER.getValue());
                }else if (reflectId != 0l) {
                    billDetail = new GetUserBillDetailRespBody();
                    billDetail.setTransactionId(reflectId);
                    billDetail.setUserBillType(UserBillTypeEnum.WITHDRAW.getValue());
                }
            }
        }
        // With no usable extras the activity closes. Otherwise the type is looked up from the
        // body's bill-type value, and initView uses it for the title and for choosing the view.
        if (billDetail == null) {
            finish();
        } else {
            billType = UserBillTypeEnum.valueOf(billDetail.getUserBillType());
        }
    }

    @Override
    protected void initView() {
        setTitle(billType.getTitle());
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        addBillDetailView();
    }

    private void addBillDetailView() {
        // If the factory returns null for this type, nothing is added and the layout stays empty.
        billDetailView = BillDetailViewFactory.createView(billType, this);
        if (billDetailView != null) {
            bill_detail_layout.addView(billDetailView);
            billDetailView.bindData(billDetail);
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
}
