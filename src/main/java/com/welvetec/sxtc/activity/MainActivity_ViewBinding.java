/*
 * Binds MainActivity's view fields to views found in the given source hierarchy and routes their
 * clicks back to the activity, then undoes all of it on unbind. The constructor looks up each
 * required view by id, casts it into the matching target field, keeps its own reference to every
 * clickable view and attaches a debouncing listener that forwards to target.onClick, goPay, goGift
 * or goSan. unbind clears the target's fields, detaches each listener through the kept references
 * and drops target, so a second unbind throws.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These view references are kept apart from the target's fields so unbind can still reach each
   * view to remove its listener after those fields are nulled.
   */
  private View viewThreeCircles;

  private View viewThreeCirclesNormal;

  private View viewMark;

  private View viewMine;

  private View viewHome;

  private View viewPay;

  private View viewGift;

  private View viewScan;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view is not a RadioGroup; the
    // group itself gets no listener, only its buttons do.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // The description names both the field and the method, so a failed lookup tells which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.rdo_btn_main_three_circles, "field 'threeCirclesBtn' and method 'onClick'");
    target.threeCirclesBtn = Utils.castView(view, R.id.rdo_btn_main_three_circles, "field 'threeCirclesBtn'", RadioButton.class);
    viewThreeCircles = view;
    // The debouncing listener swallows repeat clicks that arrive before the first one has been
    // handled, so rapid taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five radio buttons share target.onClick, which has to tell them apart by the clicked
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_btn_main_three_circles_normal, "field 'threeCirclesNormalBtn' and method 'onClick'");
    target.threeCirclesNormalBtn = Utils.castView(view, R.id.rdo_btn_main_three_circles_normal, "field 'threeCirclesNormalBtn'", RadioButton.class);
    viewThreeCirclesNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_btn_main_mark, "field 'markBtn' and method 'onClick'");
    target.markBtn = Utils.castView(view, R.id.rdo_btn_main_mark, "field 'markBtn'", RadioButton.class);
    viewMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_btn_main_mine, "field 'mineBtn' and method 'onClick'");
    target.mineBtn = Utils.castView(view, R.id.rdo_btn_main_mine, "field 'mineBtn'", RadioButton.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdo_btn_main_home, "field 'homeBtn' and method 'onClick'");
    target.homeBtn = Utils.castView(view, R.id.rdo_btn_main_home, "field 'homeBtn'", RadioButton.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the three image buttons calls its own no-argument method instead of the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.pay_imb, "field 'pay_imb' and method 'goPay'");
    target.pay_imb = Utils.castView(view, R.id.pay_imb, "field 'pay_imb'", ImageButton.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_imb, "field 'gift_imb' and method 'goGift'");
    target.gift_imb = Utils.castView(view, R.id.gift_imb, "field 'gift_imb'", ImageButton.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_imb, "field 'scan_imb' and method 'goSan'");
    target.scan_imb = Utils.castView(view, R.id.scan_imb, "field 'scan_imb'", ImageButton.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check turns a second call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiogroup = null;
    target.threeCirclesBtn = null;
    target.threeCirclesNormalBtn = null;
    target.markBtn = null;
    target.mineBtn = null;
    target.homeBtn = null;
    target.pay_imb = null;
    target.gift_imb = null;
    target.scan_imb = null;

    // Listeners are removed through the kept references because the target's fields were already
    // nulled above.
    viewThreeCircles.setOnClickListener(null);
    viewThreeCircles = null;
    viewThreeCirclesNormal.setOnClickListener(null);
    viewThreeCirclesNormal = null;
    viewMark.setOnClickListener(null);
    viewMark = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewScan.setOnClickListener(null);
    viewScan = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
