// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * EaseUI 页面的基类。
 */
public class EaseBaseActivity extends FragmentActivity {
}
