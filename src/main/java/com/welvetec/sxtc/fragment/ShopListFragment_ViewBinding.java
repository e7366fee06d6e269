/*
 * Looks up views in a shop list fragment's inflated layout by id and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor runs once with the layout's
 * root. unbind nulls every bound field and then drops the target, so calling it a second time
 * throws IllegalStateException. This binding attaches no click listeners.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;

/**
 * T is generic, so a subclass of ShopListFragment can use this binding for the fields it inherits.
 */
public class ShopListFragment_ViewBinding<T extends ShopListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMIvFirstSelect = Utils.findRequiredViewAsType(source, R.id.mIv_first_select, "field 'mMIvFirstSelect'", ImageView.class);
    target.mMLlFirstSelect = Utils.findRequiredViewAsType(source, R.id.mLl_first_select, "field 'mMLlFirstSelect'", LinearLayout.class);
    target.mMIvSecondSelect = Utils.findRequiredViewAsType(source, R.id.mIv_second_select, "field 'mMIvSecondSelect'", ImageView.class);
    target.mMLlSecondSelect = Utils.findRequiredViewAsType(source, R.id.mLl_second_select, "field 'mMLlSecondSelect'", LinearLayout.class);
    target.mMIvThirdSelect = Utils.findRequiredViewAsType(source, R.id.mIv_third_select, "field 'mMIvThirdSelect'", ImageView.class);
    target.mMLlThirdSelect = Utils.findRequiredViewAsType(source, R.id.mLl_third_select, "field 'mMLlThirdSelect'", LinearLayout.class);
    target.mMLlMenu = Utils.findRequiredViewAsType(source, R.id.mLl_menu, "field 'mMLlMenu'", LinearLayout.class);
    target.mMTvLocation = Utils.findRequiredViewAsType(source, R.id.mTv_location, "field 'mMTvLocation'", TextView.class);
    target.mMIvRefreshLocation = Utils.findRequiredViewAsType(source, R.id.mIv_refresh_location, "field 'mMIvRefreshLocation'", ImageView.class);
    target.mIBtnAllShop = Utils.findRequiredViewAsType(source, R.id.ib_all_shop, "field 'mIBtnAllShop'", ImageButton.class);
    target.mMTvFirstSelect = Utils.findRequiredViewAsType(source, R.id.mTv_first_select, "field 'mMTvFirstSelect'", TextView.class);
    target.mMTvSecondSelect = Utils.findRequiredViewAsType(source, R.id.mTv_second_select, "field 'mMTvSecondSelect'", TextView.class);
    target.mMTvThirdSelect = Utils.findRequiredViewAsType(source, R.id.mTv_third_select, "field 'mMTvThirdSelect'", TextView.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    // The list is bound from the generic id listview, so the layout must put a
    // SwipeRefreshRecyclerView under that id.
    target.mRcvShopList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRcvShopList'", SwipeRefreshRecyclerView.class);
    target.multistateview = Utils.findRequiredViewAsType(source, R.id.multistateview, "field 'multistateview'", MultiStateView.class);
    // Fetched without a type check, so any View class under rl_location is accepted.
    target.locationRootView = Utils.findRequiredView(source, R.id.rl_location, "field 'locationRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A missing target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed even though the fragment object itself may still
    // be alive.
    target.mMIvFirstSelect = null;
    target.mMLlFirstSelect = null;
    target.mMIvSecondSelect = null;
    target.mMLlSecondSelect = null;
    target.mMIvThirdSelect = null;
    target.mMLlThirdSelect = null;
    target.mMLlMenu = null;
    target.mMTvLocation = null;
    target.mMIvRefreshLocation = null;
    target.mIBtnAllShop = null;
    target.mMTvFirstSelect = null;
    target.mMTvSecondSelect = null;
    target.mMTvThirdSelect = null;
    target.mTvCancle = null;
    target.mIvSearch = null;
    target.mEtSearchContent = null;
    target.mRlSearch = null;
    target.mRcvShopList = null;
    target.multistateview = null;
    target.locationRootView = null;

    // With the target cleared, this binding cannot be used again.
    this.target = null;
  }
}
