// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget.chatrow;

/**
 * 自定义消息行的提供者。本替身只显示文字和图片行，不使用自定义行。
 */
public interface EaseCustomChatRowProvider {
}
