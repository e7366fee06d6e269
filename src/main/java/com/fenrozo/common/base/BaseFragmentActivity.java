package com.fenrozo.common.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Base activity of the screens that host fragments (main page, search, shop detail). It takes
 * the layout and hooks of BaseActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        openActivityForResult(new Intent(this, cls), requestCode);
    }
}
