// Stands in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), whose Android native
// libraries cannot load here and whose server cannot be reached: a small in-memory IM.
package com.hyphenate.chat;

/**
 * 消息内容的基类：文字见 EMTextMessageBody，图片见 EMImageMessageBody。
 */
public abstract class EMMessageBody {
}
