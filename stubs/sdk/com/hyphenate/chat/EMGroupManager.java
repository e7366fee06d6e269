// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate.chat;

/**
 * 群组管理。本替身只有一对一聊天，没有群组可加载。
 */
public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
        // 没有群组：无可加载
    }
}
