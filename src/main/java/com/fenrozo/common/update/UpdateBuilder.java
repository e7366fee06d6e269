/*
 * Runs one update check for an activity. check fetches JSON on ThreadPool, and request turns it
 * into an UpdateResult. Back on the main thread, the result goes to the listener and, for a new
 * version, a dialog is shown. Confirming the dialog enqueues the package with the system
 * DownloadManager, and a broadcast receiver opens the installer when that download finishes. The
 * URL, file name, storage place, notification style and downloads page all come from
 * UpdateManager's static settings, read when check or download runs.
 */
package com.fenrozo.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.fenrozo.common.thread.ThreadPool;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次升级检查：请求版本检查地址，有新版本时提示升级，确认后用系统下载管理器下载并安装
 */
public class UpdateBuilder {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * 升级提示框显示前回调，可修改界面配置
     */
    public interface UiConfigListener {
        void onConfig(UiConfig uiConfig);
    }

    private final Activity activity;

    private boolean autoCheck;

    private boolean manual;

    private UiConfigListener uiConfigListener;

    private UpdateCallbacks.OnCheckResultListener onCheckResultListener;

    UpdateBuilder(Activity activity) {
        this.activity = activity;
    }

    /** 启动时自动检查 */
    public UpdateBuilder setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
        return this;
    }

    /** 用户手动检查：没有新版本时也回调结果 */
    public UpdateBuilder setManual(boolean manual) {
        this.manual = manual;
        return this;
    }

    public UpdateBuilder setUiConfigListener(UiConfigListener uiConfigListener) {
        this.uiConfigListener = uiConfigListener;
        return this;
    }

    public UpdateBuilder setOnCheckResultListener(UpdateCallbacks.OnCheckResultListener onCheckResultListener) {
        this.onCheckResultListener = onCheckResultListener;
        return this;
    }

    /**
     * 开启自动检查时执行检查
     */
    public void start() {
        if (autoCheck) {
            check();
        }
    }

    /**
     * 在后台请求版本检查地址，结果回到主线程：有新版本时弹出升级提示；手动检查或有新版本时回调结果
     */
    public void check() {
        // The channel is appended with &, so the configured URL must already carry a query string.
        final String url = UpdateManager.updateUrl + "&channel=" + UpdateManager.channel;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final UpdateResult result = request(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // manual lets failed and up-to-date results reach the listener too;
                        // otherwise only an available update does.
                        if (onCheckResultListener != null && (manual || result.hasUpdate)) {
                            onCheckResultListener.onResult(result);
                        }
                        // The dialog is skipped when the activity is finishing, since it cannot be
                        // shown on it; the listener has already been told.
                        if (result.hasUpdate && !activity.isFinishing()) {
                            showUpdateDialog(result);
                        }
                    }
                });
            }
        });
    }

    private static UpdateResult request(String url) {
        UpdateResult result = new UpdateResult();
        try {
            // This is a blocking call, valid here only because request runs on a pool thread; a
            // new client is made for each check.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            JSONObject json = new JSONObject(response.body().string());
            // A missing code reads as -1, so any response without code 0 is a failure carrying the
            // server's msg.
            if (json.optInt("code", -1) != 0) {
                result.msg = json.optString("msg");
                return result;
            }
            // success is set even when there is no update; this is how an up-to-date answer
            // differs from a failure.
            result.success = true;
            JSONObject data = json.optJSONObject("data");
            if (data != null && data.optBoolean("hasUpdate")) {
                result.hasUpdate = true;
                result.versionName = data.optString("versionName");
                result.updateDesc = data.optString("updateDesc");
                result.updateUrl = data.optString("updateUrl");
            }
        } catch (Exception e) {
            // Network, I/O and JSON errors all land here; String.valueOf turns a null message into
            // the text null.
            result.msg = String.valueOf(e.getMessage());
        }
        return result;
    }

    private void showUpdateDialog(final UpdateResult result) {
        if (uiConfigListener != null) {
            uiConfigListener.onConfig(new UiConfig());
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + result.versionName)
                .setMessage(result.updateDesc)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is passed because the download and its receiver
                        // can outlive the dialog and the activity.
                        download(activity.getApplicationContext(), result);
                        if (UpdateManager.showPluginPage) {
                            activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                        }
                    }
                })
                .show();
    }

    /**
     * 系统下载管理器下载安装包，下载完成后打开安装界面
     */
    private static void download(Context context, UpdateResult result) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With versioned download on, versionName 1.4.0 gives sxtc_1.4.0.apk; otherwise every
        // version reuses sxtc.apk.
        String fileName = UpdateManager.versionedDownload ? "sxtc_" + result.versionName + ".apk" : "sxtc.apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(result.updateUrl))
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(UpdateManager.hideProgress
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION
                        : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (UpdateManager.persistUpdateDir) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        final long id = manager.enqueue(request);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE fires for every download, so other ids are ignored. The
                // receiver stays registered until its own id arrives and then unregisters,
                // handling it once.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                ctx.unregisterReceiver(this);
                // Null when the download did not succeed, in which case nothing is opened.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk != null) {
                    // NEW_TASK is needed to start an activity from a non-activity context, and the
                    // read grant lets the installer open the content URI.
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
