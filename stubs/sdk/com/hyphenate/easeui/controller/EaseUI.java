// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

/**
 * EaseUI 入口。
 */
public class EaseUI {
    private static EaseUI instance;

    private EaseUI() {
    }

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * 内存中的 IM 替身无需初始化，这些选项对它没有作用。
     */
    public synchronized void init(Context context, EMOptions options) {
    }
}
