/*
 * Base for the bill detail panels. A subclass constructor passes a layout id; that layout is
 * inflated, added as a child and then handed to initViews so the subclass can look up its views.
 * bindData later fills those views from a bill detail response.
 */
package com.welvetec.sxtc.view.billdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.StringUtils;

public abstract class BaseBillDetailView extends RelativeLayout {

    protected String tag = BaseBillDetailView.class.getSimpleName();
    protected View contentView;

    public BaseBillDetailView(Context context) {
        super(context);
    }

    public BaseBillDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBillDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseBillDetailView(Context context,int layoutId) {
        this(context);
        contentView = LayoutInflater.from(context).inflate(layoutId,null);
        addView(contentView);
        // initViews runs inside the base constructor, before the subclass's field initializers
        // run, so views found there must go into fields that are declared without initializers.
        initViews();
    }

    protected View findView(int id){
        return contentView.findViewById(id);
    }

    protected abstract void initViews();
    public abstract void bindData(GetUserBillDetailRespBody resBody);

    protected void setTextOrEmpty(TextView textView, String text) {
        textView.setText(StringUtils.isEmpty(text) ? "" : text);
    }

}
