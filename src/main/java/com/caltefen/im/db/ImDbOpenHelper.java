/*
 * Creates the local chat database with one table keyed by username, holding a nickname and avatar
 * per chat partner. RobotUserStore and ConversationStore each build their own helper over this
 * same file.
 */
package com.caltefen.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天本地数据库：robot_user 表缓存聊天对方的昵称和头像，username 即与其会话的 id。
 */
class ImDbOpenHelper extends SQLiteOpenHelper {
    static final String TABLE_ROBOT_USER = "robot_user";
    static final String COLUMN_USERNAME = "username";
    static final String COLUMN_NICK = "nick";
    static final String COLUMN_AVATAR = "avatar";

    private static final String DATABASE_NAME = "im.db";
    private static final int DATABASE_VERSION = 1;

    ImDbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Username is the primary key, so inserting an existing username conflicts; RobotUserStore
        // resolves this by replacing the row.
        db.execSQL("CREATE TABLE " + TABLE_ROBOT_USER + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT)");
    }

    /**
     * This method is empty, so raising DATABASE_VERSION alone leaves an existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
