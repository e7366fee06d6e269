/*
 * Connects CScanActivity's six @BindView fields to views in the given layout and detaches them
 * again. The constructor looks up each id and casts it to the field's type. unbind sets every
 * field and the stored target to null, and because target doubles as the bound flag, a second
 * unbind throws IllegalStateException.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.TextViewWithDrawableCenter;

public class CScanActivity_ViewBinding<T extends CScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from the layout or the view
    // has another type, and it names the quoted field in the message.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    target.code_cancle_iv = Utils.findRequiredViewAsType(source, R.id.code_cancle_iv, "field 'code_cancle_iv'", ImageView.class);
    target.scan_c_light_iv = Utils.findRequiredViewAsType(source, R.id.scan_c_light_iv, "field 'scan_c_light_iv'", ImageView.class);
    target.scan_c_doubt_iv = Utils.findRequiredViewAsType(source, R.id.scan_c_doubt_iv, "field 'scan_c_doubt_iv'", ImageView.class);
    target.scan_c_switch_qr_btn = Utils.findRequiredViewAsType(source, R.id.scan_c_switch_qr_btn, "field 'scan_c_switch_qr_btn'", TextViewWithDrawableCenter.class);
    target.scan_top_rl = Utils.findRequiredViewAsType(source, R.id.scan_top_rl, "field 'scan_top_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCodeView = null;
    target.code_cancle_iv = null;
    target.scan_c_light_iv = null;
    target.scan_c_doubt_iv = null;
    target.scan_c_switch_qr_btn = null;
    target.scan_top_rl = null;

    this.target = null;
  }
}
