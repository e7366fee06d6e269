/*
 * Assigns the five @BindView fields of CityPickerActivity by looking up their ids in a source
 * view, and clears them again in unbind(). Butterknife's findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.SideLetterBar;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
    /**
     * Held until unbind(), and set to null there to mark the bindings as cleared.
     */
    protected T target;

    @UiThread
    public CityPickerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
        target.mResultListView = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mResultListView'", ListView.class);
        target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchBox'", EditText.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mResultListView = null;
        target.mLetterBar = null;
        target.searchBox = null;
        target.emptyView = null;

        this.target = null;
    }
}
