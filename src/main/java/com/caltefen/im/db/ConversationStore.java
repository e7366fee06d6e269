/*
 * Deletes the cached profile row whose username equals the conversation id. It then closes the
 * helper, so each call opens and releases its own database connection.
 */
package com.caltefen.im.db;

import android.content.Context;

/**
 * 会话在本地数据库中的数据：删除会话时一并删除为它缓存的对方资料。
 */
public class ConversationStore {
    private final ImDbOpenHelper helper;

    public ConversationStore(Context context) {
        helper = new ImDbOpenHelper(context);
    }

    public void deleteConversation(String conversationId) {
        helper.getWritableDatabase().delete(ImDbOpenHelper.TABLE_ROBOT_USER,
                ImDbOpenHelper.COLUMN_USERNAME + " = ?", new String[]{conversationId});
        helper.close();
    }
}
