/*
 * ButterKnife view binding for RecommendUserActivity. The constructor finds each required view in
 * the source by id, casts it into the activity's field and gives each of the four clickable views
 * a debouncing listener that calls the matching activity method; unbind reverses all of it. The
 * clickable views are kept in their own fields only so that unbind can remove their listeners. It
 * must be constructed on the UI thread and unbound at most once.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;

public class RecommendUserActivity_ViewBinding<T extends RecommendUserActivity> implements Unbinder {
  protected T target;

  private View qrCodeView;

  private View codeButtonView;

  private View finishButtonView;

  private View queryProcessView;

  @UiThread
  public RecommendUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the exception thrown for a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.recommend_user_qr_code_iv, "field 'recommend_user_qr_code_iv' and method 'showLargImage'");
    target.recommend_user_qr_code_iv = Utils.castView(view, R.id.recommend_user_qr_code_iv, "field 'recommend_user_qr_code_iv'", ImageView.class);
    qrCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot open two
    // enlarged-image dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLargImage();
      }
    });
    // The two edit fields have no click method, so they are only found and cast; no view is stored
    // and no listener is set.
    target.recommend_mobile_et = Utils.findRequiredViewAsType(source, R.id.recommend_mobile_et, "field 'recommend_mobile_et'", MobileEditText.class);
    target.recommend_code_et = Utils.findRequiredViewAsType(source, R.id.recommend_code_et, "field 'recommend_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recommend_code_btn, "field 'recommend_code_btn' and method 'getCode'");
    target.recommend_code_btn = Utils.castView(view, R.id.recommend_code_btn, "field 'recommend_code_btn'", Button.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_finish_btn, "field 'recommend_finish_btn' and method 'register'");
    target.recommend_finish_btn = Utils.castView(view, R.id.recommend_finish_btn, "field 'recommend_finish_btn'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_user_query_process_tv, "field 'recommend_user_query_process_tv' and method 'queryProcess'");
    target.recommend_user_query_process_tv = Utils.castView(view, R.id.recommend_user_query_process_tv, "field 'recommend_user_query_process_tv'", TextView.class);
    queryProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryProcess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means any later use of these views in the activity fails
    // instead of touching a stale view.
    target.recommend_user_qr_code_iv = null;
    target.recommend_mobile_et = null;
    target.recommend_code_et = null;
    target.recommend_code_btn = null;
    target.recommend_finish_btn = null;
    target.recommend_user_query_process_tv = null;

    // Detaching the listeners stops the views from holding the activity through them after
    // unbinding.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
    queryProcessView.setOnClickListener(null);
    queryProcessView = null;

    this.target = null;
  }
}
