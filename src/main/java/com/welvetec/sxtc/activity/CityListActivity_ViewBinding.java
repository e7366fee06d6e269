package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.BladeView;
import com.welvetec.sxtc.view.PinnedHeaderListView;

/**
 * Binds the city screen's views and routes text changes and list clicks to the activity. Every
 * listener added here is removed in unbind.
 */
public class CityListActivity_ViewBinding<T extends CityListActivity> implements Unbinder {
  protected T target;

  private View searchView;

  private TextWatcher searchWatcher;

  private View citylistView;

  private View resultView;

  @UiThread
  public CityListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required views throw if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'searchCity'");
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", EditText.class);
    searchView = view;
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards to searchCity. The other two callbacks are intentionally
        // empty.
        target.searchCity(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "searchCity", 0));
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = Utils.findRequiredView(source, R.id.citylv, "field 'citylv' and method 'selectCity'");
    target.citylv = Utils.castView(view, R.id.citylv, "field 'citylv'", PinnedHeaderListView.class);
    citylistView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the item position is passed on. selectCity maps it to the current city, or to
        // allCities with an offset.
        target.selectCity(p2);
      }
    });
    target.tv_citylist_result = Utils.findRequiredViewAsType(source, R.id.tv_citylist_result, "field 'tv_citylist_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_result, "field 'resultList' and method 'onItemClick'");
    target.resultList = Utils.castView(view, R.id.search_result, "field 'resultList'", ListView.class);
    resultView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Search result clicks pass the raw position, which onItemClick uses as an index into
        // searchResults.
        target.onItemClick(p2);
      }
    });
    target.location_result_tv = Utils.findRequiredViewAsType(source, R.id.location_result_tv, "field 'location_result_tv'", TextView.class);
    target.split_view = Utils.findRequiredView(source, R.id.split_view, "field 'split_view'");
    target.letter_lv = Utils.findRequiredViewAsType(source, R.id.letter_lv, "field 'letter_lv'", BladeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once. A second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_et = null;
    target.citylv = null;
    target.tv_citylist_result = null;
    target.resultList = null;
    target.location_result_tv = null;
    target.split_view = null;
    target.letter_lv = null;

    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;
    ((AdapterView<?>) citylistView).setOnItemClickListener(null);
    citylistView = null;
    ((AdapterView<?>) resultView).setOnItemClickListener(null);
    resultView = null;

    this.target = null;
  }
}
