/*
 * Connects WithdrawalActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching activity field and attaches listeners that call the activity's
 * onTextChanged and onClick. The amount field, confirm button and card row are also kept here so
 * unbind can detach those listeners. unbind clears every bound field, removes the listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.MoneyEditText;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept together with its watcher so that exactly this watcher can be removed later.
   */
  private View amountEtView;

  private TextWatcher amountEtTextWatcher;

  /**
   * Kept only to clear the click listeners in unbind; the card row has no activity field.
   */
  private View confirmBtnView;

  private View chooseBankCardView;

  /**
   * findRequiredView throws, naming the quoted field and method, when an id is not in source, so a
   * layout that drops any of these ids breaks binding.
   */
  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bankIconIv = Utils.findRequiredViewAsType(source, R.id.withdrawal_bank_icon_iv, "field 'bankIconIv'", ImageView.class);
    target.bankInfoTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_bank_info_tv, "field 'bankInfoTv'", TextView.class);
    target.bankCardInfoTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_bank_card_info_tv, "field 'bankCardInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_amount_et, "field 'amountEt' and method 'onTextChanged'");
    target.amountEt = Utils.castView(view, R.id.withdrawal_amount_et, "field 'amountEt'", MoneyEditText.class);
    amountEtView = view;
    // Only afterTextChanged forwards, passing the Editable as the CharSequence argument; the other
    // two callbacks are empty.
    amountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(Utils.<CharSequence>castParam(editable, "afterTextChanged", 0, "onTextChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(amountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.withdrawal_confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.withdrawal_confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.withdrawal_can_amount_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_can_amount_tv, "field 'withdrawal_can_amount_tv'", TextView.class);
    target.withdrawal_not_bank_card_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_not_bank_card_tv, "field 'withdrawal_not_bank_card_tv'", TextView.class);
    target.bank_info_ll = Utils.findRequiredViewAsType(source, R.id.bank_info_ll, "field 'bank_info_ll'", LinearLayout.class);
    target.withdrawal_err_title_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_err_title_tv, "field 'withdrawal_err_title_tv'", TextView.class);
    target.withdra_desc_tv = Utils.findRequiredViewAsType(source, R.id.withdra_desc_tv, "field 'withdra_desc_tv'", TextView.class);
    target.withdra_fee_tv = Utils.findRequiredViewAsType(source, R.id.withdra_fee_tv, "field 'withdra_fee_tv'", TextView.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", ScrollView.class);
    // The same onClick handles this row, and the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.withdrawal_choise_bank_card_rl, "method 'onClick'");
    chooseBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds views after unbind.
    target.bankIconIv = null;
    target.bankInfoTv = null;
    target.bankCardInfoTv = null;
    target.amountEt = null;
    target.confirmBtn = null;
    target.withdrawal_can_amount_tv = null;
    target.withdrawal_not_bank_card_tv = null;
    target.bank_info_ll = null;
    target.withdrawal_err_title_tv = null;
    target.withdra_desc_tv = null;
    target.withdra_fee_tv = null;
    target.activityRootView = null;

    ((TextView)amountEtView).removeTextChangedListener(amountEtTextWatcher);
    amountEtTextWatcher = null;
    amountEtView = null;
    // Listeners are detached before the references are dropped, so the views no longer point at
    // the target.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    chooseBankCardView.setOnClickListener(null);
    chooseBankCardView = null;

    this.target = null;
  }
}
