// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.model;

/**
 * 群聊中 @我 的记录。
 */
public class EaseAtMessageHelper {
    private static EaseAtMessageHelper instance;

    private EaseAtMessageHelper() {
    }

    public synchronized static EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * IM 替身只有一对一聊天，没有群聊的 @我 记录，无可删除。
     */
    public void removeAtMeGroup(String groupId) {
    }
}
