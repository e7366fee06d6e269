/*
 * Binds the views of the RechargeActivity_bak screen into that activity's fields, routes their
 * events to its methods, and undoes both in unbind. The constructor looks up each id in the source
 * view, casts it to the declared widget type and stores it on the target. Views that carry
 * listeners are also kept in this class's own fields, together with the two TextWatcher instances.
 * unbind relies on those kept references to detach exactly what the constructor attached. It may
 * run only once per instance, because it clears target at the end.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.MoneyEditText;

public class RechargeActivity_bak_ViewBinding<T extends RechargeActivity_bak> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * repeated call.
   */
  protected T target;

  private View chargeAmount100View;

  private View chargeAmount2000View;

  private View chargeAmountOtherView;

  /**
   * Kept so unbind can hand the same instance to removeTextChangedListener; a newly built watcher
   * would not match, and the old one would stay attached.
   */
  private TextWatcher chargeAmountOtherTextWatcher;

  private View payTypeZfbLayoutView;

  private View payTypeWxLayoutView;

  private View partnerButtonView;

  private View payTypeZfbButtonView;

  private View payTypeWxButtonView;

  private View confirmButtonView;

  private View helpRechargeLayoutView;

  private View targetMobileView;

  /**
   * Same role as chargeAmountOtherTextWatcher, for the target mobile field.
   */
  private TextWatcher targetMobileTextWatcher;

  private View deleteIconView;

  /**
   * Must run on the UI thread, since it touches views and sets listeners on them. Each lookup
   * throws when the id is missing from source or the view is not of the cast type, so a layout
   * lacking any of these ids cannot be bound.
   */
  @UiThread
  public RechargeActivity_bak_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the lookup fails, naming
    // the field and the handler method that depend on this id.
    view = Utils.findRequiredView(source, R.id.charge_choise_amount_100_btn, "field 'charge_choise_amount_100_btn' and method 'onClick'");
    target.charge_choise_amount_100_btn = Utils.castView(view, R.id.charge_choise_amount_100_btn, "field 'charge_choise_amount_100_btn'", RadioButton.class);
    chargeAmount100View = view;
    // onTouch returns target.onClick's result, which decides whether the touch is consumed. When
    // it returns true, the radio button's own touch handling does not run, and with it neither
    // does its normal check toggling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_amount_2000_btn, "field 'charge_choise_amount_2000_btn' and method 'onClick'");
    target.charge_choise_amount_2000_btn = Utils.castView(view, R.id.charge_choise_amount_2000_btn, "field 'charge_choise_amount_2000_btn'", RadioButton.class);
    chargeAmount2000View = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    // This field gets three listeners: an editor action listener, a text watcher and a touch
    // listener. unbind removes all three.
    view = Utils.findRequiredView(source, R.id.charge_choise_amount_other_et, "field 'charge_choise_amount_other_et', method 'editorAction', method 'inputAmount', and method 'onClick'");
    target.charge_choise_amount_other_et = Utils.castView(view, R.id.charge_choise_amount_other_et, "field 'charge_choise_amount_other_et'", MoneyEditText.class);
    chargeAmountOtherView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The view and KeyEvent are dropped, so editorAction sees only the action id. The mobile
        // field below calls the same method, so the target cannot tell from the arguments which
        // field raised the action.
        return target.editorAction(actionId);
      }
    });
    // Only afterTextChanged forwards anything; the other two callbacks are empty, so the target
    // gets the finished text after each edit rather than the changed ranges.
    chargeAmountOtherTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam casts the Editable to the CharSequence parameter of inputAmount; the other
        // arguments only describe the call for an error message.
        target.inputAmount((CharSequence)Utils.castParam(editable, "afterTextChanged", 0, "inputAmount", 0));
      }
    };
    ((TextView) view).addTextChangedListener(chargeAmountOtherTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_zfb_rl, "field 'charge_choise_pay_type_zfb_rl' and method 'onClick'");
    target.charge_choise_pay_type_zfb_rl = Utils.castView(view, R.id.charge_choise_pay_type_zfb_rl, "field 'charge_choise_pay_type_zfb_rl'", RelativeLayout.class);
    payTypeZfbLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_wx_rl, "field 'charge_choise_pay_type_wx_rl' and method 'onClick'");
    target.charge_choise_pay_type_wx_rl = Utils.castView(view, R.id.charge_choise_pay_type_wx_rl, "field 'charge_choise_pay_type_wx_rl'", RelativeLayout.class);
    payTypeWxLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    // Unlike the other radio buttons, which use touch routing, the partner button gets a click
    // listener, so its normal click and check handling still runs.
    view = Utils.findRequiredView(source, R.id.charge_partner_rbtn, "field 'charge_partner_rbtn' and method 'checkMakerOrPartner'");
    target.charge_partner_rbtn = Utils.castView(view, R.id.charge_partner_rbtn, "field 'charge_partner_rbtn'", RadioButton.class);
    partnerButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap calls checkMakerOrPartner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkMakerOrPartner();
      }
    });
    // Views bound with findRequiredViewAsType get no listener and are not kept here, so unbind
    // only nulls the target field for them.
    target.charge_partner_rbtn_desc = Utils.findRequiredViewAsType(source, R.id.charge_partner_rbtn_desc, "field 'charge_partner_rbtn_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_zfb_rbtn, "field 'charge_choise_pay_type_zfb_rbtn' and method 'onClick'");
    target.charge_choise_pay_type_zfb_rbtn = Utils.castView(view, R.id.charge_choise_pay_type_zfb_rbtn, "field 'charge_choise_pay_type_zfb_rbtn'", RadioButton.class);
    payTypeZfbButtonView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_wx_rbtn, "field 'charge_choise_pay_type_wx_rbtn' and method 'onClick'");
    target.charge_choise_pay_type_wx_rbtn = Utils.castView(view, R.id.charge_choise_pay_type_wx_rbtn, "field 'charge_choise_pay_type_wx_rbtn'", RadioButton.class);
    payTypeWxButtonView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_confirm_btn, "field 'charge_confirm_btn' and method 'rechargeClick'");
    target.charge_confirm_btn = Utils.castView(view, R.id.charge_confirm_btn, "field 'charge_confirm_btn'", Button.class);
    confirmButtonView = view;
    // With debouncing, a fast double tap on the confirm button calls rechargeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick();
      }
    });
    target.normarl_recharge_ll = Utils.findRequiredViewAsType(source, R.id.normarl_recharge_ll, "field 'normarl_recharge_ll'", LinearLayout.class);
    target.maker_recharge_ll = Utils.findRequiredViewAsType(source, R.id.maker_recharge_ll, "field 'maker_recharge_ll'", LinearLayout.class);
    target.recharge_fixed_amount_tv = Utils.findRequiredViewAsType(source, R.id.recharge_fixed_amount_tv, "field 'recharge_fixed_amount_tv'", TextView.class);
    target.recharge_maker_tip_tv = Utils.findRequiredViewAsType(source, R.id.recharge_maker_tip_tv, "field 'recharge_maker_tip_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_recharge_rl, "field 'help_recharge_rl' and method 'onClick'");
    target.help_recharge_rl = Utils.castView(view, R.id.help_recharge_rl, "field 'help_recharge_rl'", RelativeLayout.class);
    helpRechargeLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v,event);
      }
    });
    // The target mobile field gets an editor action listener and a text watcher, but unlike the
    // amount field it gets no touch listener.
    view = Utils.findRequiredView(source, R.id.help_recharge_target_mobile_tv, "field 'help_recharge_target_mobile_tv', method 'editorAction', and method 'mobileChanged'");
    target.help_recharge_target_mobile_tv = Utils.castView(view, R.id.help_recharge_target_mobile_tv, "field 'help_recharge_target_mobile_tv'", MobileEditText.class);
    targetMobileView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.editorAction(actionId);
      }
    });
    targetMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Forwards the whole text to mobileChanged after every change, including when the field
        // has just been emptied.
        target.mobileChanged((CharSequence)Utils.castParam(editable, "afterTextChanged", 0, "mobileChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(targetMobileTextWatcher);
    target.help_recharge_is_member_tip_tv = Utils.findRequiredViewAsType(source, R.id.help_recharge_is_member_tip_tv, "field 'help_recharge_is_member_tip_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_recharge_delete_icon_iv, "field 'help_recharge_delete_icon_iv' and method 'clearMobile'");
    target.help_recharge_delete_icon_iv = Utils.castView(view, R.id.help_recharge_delete_icon_iv, "field 'help_recharge_delete_icon_iv'", ImageView.class);
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearMobile();
      }
    });
    target.yes_im = Utils.findRequiredViewAsType(source, R.id.yes_im, "field 'yes_im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first means the activity holds no view references after
    // unbinding.
    target.charge_choise_amount_100_btn = null;
    target.charge_choise_amount_2000_btn = null;
    target.charge_choise_amount_other_et = null;
    target.charge_choise_pay_type_zfb_rl = null;
    target.charge_choise_pay_type_wx_rl = null;
    target.charge_partner_rbtn = null;
    target.charge_partner_rbtn_desc = null;
    target.charge_choise_pay_type_zfb_rbtn = null;
    target.charge_choise_pay_type_wx_rbtn = null;
    target.charge_confirm_btn = null;
    target.normarl_recharge_ll = null;
    target.maker_recharge_ll = null;
    target.recharge_fixed_amount_tv = null;
    target.recharge_maker_tip_tv = null;
    target.help_recharge_rl = null;
    target.help_recharge_target_mobile_tv = null;
    target.help_recharge_is_member_tip_tv = null;
    target.help_recharge_delete_icon_iv = null;
    target.yes_im = null;

    // Setting the listeners to null stops the views holding the anonymous classes, which capture
    // target.
    chargeAmount100View.setOnTouchListener(null);
    chargeAmount100View = null;

    chargeAmount2000View.setOnTouchListener(null);
    chargeAmount2000View = null;

    ((TextView) chargeAmountOtherView).setOnEditorActionListener(null);
    ((TextView) chargeAmountOtherView).removeTextChangedListener(chargeAmountOtherTextWatcher);
    // The watcher is removed above while this field still holds it, and only then cleared; in the
    // other order, null would be passed and the watcher would stay attached.
    chargeAmountOtherTextWatcher = null;
    chargeAmountOtherView.setOnTouchListener(null);
    chargeAmountOtherView = null;

    payTypeZfbLayoutView.setOnTouchListener(null);
    payTypeZfbLayoutView = null;

    payTypeWxLayoutView.setOnTouchListener(null);
    payTypeWxLayoutView = null;

    partnerButtonView.setOnClickListener(null);
    partnerButtonView = null;

    payTypeZfbButtonView.setOnTouchListener(null);
    payTypeZfbButtonView = null;

    payTypeWxButtonView.setOnTouchListener(null);
    payTypeWxButtonView = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    helpRechargeLayoutView.setOnTouchListener(null);
    helpRechargeLayoutView = null;

    ((TextView) targetMobileView).setOnEditorActionListener(null);
    ((TextView) targetMobileView).removeTextChangedListener(targetMobileTextWatcher);
    // Cleared after its removal above. No touch listener was set on this view, so there is none to
    // clear.
    targetMobileTextWatcher = null;
    targetMobileView = null;

    deleteIconView.setOnClickListener(null);
    deleteIconView = null;

    // Clearing target last is what makes a later unbind call fail the check at the top.
    this.target = null;
  }
}
