/*
 * Connects BillingActivity's fields and handlers to the views in its layout and later releases
 * them. The constructor looks up each required view by id into the target's fields. It routes
 * pay_btn clicks through a DebouncingOnClickListener to openOrder and passes each afterTextChanged
 * of the amount field to inuptAmount. unbind nulls those fields, detaches both listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.MoneyEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class BillingActivity_ViewBinding<T extends BillingActivity> implements Unbinder {
  protected T target;

  /**
   * The two views that carry listeners are kept here so unbind can still detach those listeners
   * after the target's fields are nulled.
   */
  private View viewPayBtn;

  private View viewOrderAmountEt;

  private TextWatcher orderAmountEtTextWatcher;

  @UiThread
  public BillingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'openOrder'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOrder();
      }
    });
    target.payRoot = Utils.findRequiredView(source, R.id.pay_root, "field 'payRoot'");
    view = Utils.findRequiredView(source, R.id.order_amount_et, "field 'orderAmountEt' and method 'inuptAmount'");
    target.orderAmountEt = Utils.castView(view, R.id.order_amount_et, "field 'orderAmountEt'", MoneyEditText.class);
    viewOrderAmountEt = view;
    // Only afterTextChanged is forwarded, with the Editable cast to inuptAmount's CharSequence
    // parameter.
    orderAmountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.inuptAmount(Utils.castParam(s, "afterTextChanged", 0, "inuptAmount", 0));
      }
    };
    ((TextView) view).addTextChangedListener(orderAmountEtTextWatcher);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircleImageView.class);
    target.pay_shop_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_shop_type_tv, "field 'pay_shop_type_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payBtn = null;
    target.payRoot = null;
    target.orderAmountEt = null;
    target.shop_name = null;
    target.shop_logo = null;
    target.pay_shop_type_tv = null;

    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    ((TextView) viewOrderAmountEt).removeTextChangedListener(orderAmountEtTextWatcher);
    orderAmountEtTextWatcher = null;
    viewOrderAmountEt = null;

    this.target = null;
  }
}
