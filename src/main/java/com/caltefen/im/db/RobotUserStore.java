/*
 * Reads and writes cached chat-partner profiles through its own helper. getRobotUsers loads every
 * row into a map keyed by username, and saveRobotUser upserts a single row. close releases the
 * database once the caller is done with the store.
 */
package com.caltefen.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * 读写聊天对方的资料缓存。用完调用 close。
 */
public class RobotUserStore {
    private final ImDbOpenHelper helper;

    public RobotUserStore(Context context) {
        helper = new ImDbOpenHelper(context);
    }

    /**
     * @return 用户名 -> 资料
     */
    public Map<String, RobotUser> getRobotUsers() {
        Map<String, RobotUser> users = new HashMap<>();
        // All-null arguments select every column and every row, with no filter or ordering.
        Cursor cursor = helper.getReadableDatabase().query(ImDbOpenHelper.TABLE_ROBOT_USER, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                RobotUser user = new RobotUser(cursor.getString(cursor.getColumnIndex(ImDbOpenHelper.COLUMN_USERNAME)));
                user.setNick(cursor.getString(cursor.getColumnIndex(ImDbOpenHelper.COLUMN_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(ImDbOpenHelper.COLUMN_AVATAR)));
                // Usernames are unique in the table, so no map entry is overwritten; an empty
                // table gives an empty map.
                users.put(user.getUsername(), user);
            }
        } finally {
            // The finally block closes the cursor even when reading a column throws, but the
            // database itself stays open until close.
            cursor.close();
        }
        return users;
    }

    /**
     * 保存（同名则替换）一个用户的资料。
     */
    public void saveRobotUser(RobotUser user) {
        ContentValues values = new ContentValues();
        values.put(ImDbOpenHelper.COLUMN_USERNAME, user.getUsername());
        values.put(ImDbOpenHelper.COLUMN_NICK, user.getNick());
        values.put(ImDbOpenHelper.COLUMN_AVATAR, user.getAvatar());
        // CONFLICT_REPLACE turns an insert for an existing username into a replacement of the
        // whole row, so a null nick or avatar overwrites the stored value with NULL.
        helper.getWritableDatabase().insertWithOnConflict(ImDbOpenHelper.TABLE_ROBOT_USER, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void close() {
        helper.close();
    }
}
