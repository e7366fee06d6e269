/*
 * Posts a system notification that opens a given activity when tapped. show does nothing when the
 * title is empty. Otherwise it builds a PendingIntent carrying an id and the optional app-model
 * extra. It then posts a max-priority notification that plays the default sound, auto-cancels when
 * tapped, and takes its id from the current time.
 */
package com.fenrozo.common.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.fenrozo.common.R;
import com.fenrozo.common.utils.StringUtils;

public class NotificationHelper {
    /**
     * 向系统发起通知
     *
     * @param manager        系统管理系统通知的对象
     * @param context        context
     * @param title          标题
     * @param content        内容
     * @param targetActivity 重定向Activity
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    public static void show(NotificationManager manager, Context context, String title, String content, Class targetActivity, String currentAppModel) {
        // A null or empty title posts nothing, and no PendingIntent is created.
        if (!TextUtils.isEmpty(title)) {
            // 创建PendingIntent
            PendingIntent pendingIntent = createPendingIntent(context, 1, targetActivity, currentAppModel);
            // 向通知系统发起通知
            postNotification(manager, context, title, content, pendingIntent);
        }
    }

    /**
     * 创建PendingIntent
     *
     * @param context        ctx
     * @param id             id
     * @param targetActivity targetActivity
     * @return PendingIntent
     */
    private static PendingIntent createPendingIntent(Context context, int id, Class targetActivity, String currentAppModel) {
        Intent intent = new Intent(context, targetActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);

        if (!StringUtils.isEmpty(currentAppModel)) {
            intent.putExtra("current_app_model", currentAppModel);
        }

        // The request code is fixed at 22 and FLAG_UPDATE_CURRENT is set, so all notifications
        // share one PendingIntent whose extras are replaced by the newest call. Tapping an older
        // notification therefore opens the activity with the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @SuppressWarnings("deprecation")
    private static void postNotification(NotificationManager manager, Context context, String title, String content, PendingIntent pendingIntent) {
        // The cast is needed because the chained setters return the base support-library builder
        // type rather than this subclass.
        NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.app_push_icon)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setContentIntent(pendingIntent)
                .setOngoing(false);
        // The id is parsed as an integer from a numeric string derived from the current time in
        // milliseconds, so notifications posted at different moments usually get different ids and
        // stay side by side; parseInt throws if that string is not numeric.
        int id = Integer.parseInt(StringUtils.getLastNumStr(System.currentTimeMillis() + "", 5));
        Notification notification = null;
        if (Build.VERSION_CODES.LOLLIPOP < android.os.Build.VERSION.SDK_INT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        }
        notification = builder.build();
        //设置从系统的通知栏点击过去之后，通知就消失了
        notification.flags |= Notification.FLAG_AUTO_CANCEL;


        manager.notify(id, notification);
    }

}
