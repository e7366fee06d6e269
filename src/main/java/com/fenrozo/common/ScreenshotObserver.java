/*
 * Detects screenshots by watching the external image collection. Each change notification arrives
 * on the main thread and queries the newest image by add time. That image's path goes to the
 * listener only when it contains "screenshot" in any letter case, was added at most
 * MAX_AGE_SECONDS ago, and differs from lastPath. Callers create the object with newInstance, set
 * a listener, and pair startListen with stopListen. lastPath is shared across notifications, so
 * several changes for one image report it once.
 */
package com.fenrozo.common;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：监听媒体库新增的图片，路径含 screenshot 且是刚加入的即视为截屏，回调其路径
 */
public class ScreenshotObserver {
    /** 加入媒体库多少秒内的图片算作刚截的屏 */
    private static final long MAX_AGE_SECONDS = 10;
    /**
     * Column order matters: checkLatestImage reads the path at index 0 and the add time, in
     * seconds, at index 1.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context context;
    /**
     * Built on the main looper, so onChange, the query and the listener all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnShotListener listener;
    private String lastPath;

    private final ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatestImage();
        }
    };

    private ScreenshotObserver(Context context) {
        // Keeps the application context, so the activity passed in is not held for the observer's
        // lifetime.
        this.context = context.getApplicationContext();
    }

    public static ScreenshotObserver newInstance(Context context) {
        return new ScreenshotObserver(context);
    }

    public void setListener(OnShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // Passing true for notifyForDescendants makes changes to single image URIs under the
        // collection fire onChange too.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatestImage() {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            // DATE_ADDED is in seconds, so milliseconds are divided by 1000. For example, an image
            // added at 1000 with now at 1008 is 8 seconds old and passes; at 1011 it would be 11
            // and be skipped.
            long now = System.currentTimeMillis() / 1000;
            // 同一张图可能触发多次变化，只回调一次
            if (path != null && path.toLowerCase().contains("screenshot")
                    && now - dateAdded <= MAX_AGE_SECONDS && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    public interface OnShotListener {
        void onShot(String path);
    }
}
