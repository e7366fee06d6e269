/*
 * Binds the config screen's ten views into ConfigActivity's fields and clears them again. No
 * listeners are attached, so unbind only nulls fields. The constructor runs on the UI thread with
 * the inflated layout as source. Each lookup throws, naming the field, if its id is missing or the
 * view has the wrong type. unbind may run once; a second call throws because target is already
 * null.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class ConfigActivity_ViewBinding<T extends ConfigActivity> implements Unbinder {
    /**
     * Held only so unbind can null the activity's fields. A null value marks the binding as
     * released.
     */
    protected T target;

    @UiThread
    public ConfigActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is independent, so their order is irrelevant. The first missing or mistyped
        // view aborts the constructor and leaves the remaining fields unset.
        target.cfg_package_name_tv = Utils.findRequiredViewAsType(source, R.id.cfg_package_name_tv, "field 'cfg_package_name_tv'", TextView.class);
        target.cfg_version_code_tv = Utils.findRequiredViewAsType(source, R.id.cfg_version_code_tv, "field 'cfg_version_code_tv'", TextView.class);
        target.cfg_version_name_tv = Utils.findRequiredViewAsType(source, R.id.cfg_version_name_tv, "field 'cfg_version_name_tv'", TextView.class);
        target.cfg_env_tv = Utils.findRequiredViewAsType(source, R.id.cfg_env_tv, "field 'cfg_env_tv'", TextView.class);
        target.cfg_env_url_tv = Utils.findRequiredViewAsType(source, R.id.cfg_env_url_tv, "field 'cfg_env_url_tv'", TextView.class);
        target.cfg_flavor_tv = Utils.findRequiredViewAsType(source, R.id.cfg_flavor_tv, "field 'cfg_flavor_tv'", TextView.class);
        target.cfg_php_env_url_tv = Utils.findRequiredViewAsType(source, R.id.cfg_php_env_url_tv, "field 'cfg_php_env_url_tv'", TextView.class);
        target.cfg_3rd_ll = Utils.findRequiredViewAsType(source, R.id.cfg_3rd_ll, "field 'cfg_3rd_ll'", LinearLayout.class);
        target.cfg_permission_ll = Utils.findRequiredViewAsType(source, R.id.cfg_permission_ll, "field 'cfg_permission_ll'", LinearLayout.class);
        target.cfg_activity_ll = Utils.findRequiredViewAsType(source, R.id.cfg_activity_ll, "field 'cfg_activity_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cfg_package_name_tv = null;
        target.cfg_version_code_tv = null;
        target.cfg_version_name_tv = null;
        target.cfg_env_tv = null;
        target.cfg_env_url_tv = null;
        target.cfg_flavor_tv = null;
        target.cfg_php_env_url_tv = null;
        target.cfg_3rd_ll = null;
        target.cfg_permission_ll = null;
        target.cfg_activity_ll = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }
}
