/*
 * Uploads one file as a multipart POST and reports the result on the main thread. upload checks
 * the context and the connection, may show a shared loading dialog and creates one process-wide
 * UploadDispatcher on first use. It then sends the parts from FormField.buildParts through an
 * UploadCall. The dispatcher returns finished tasks to mainHandler in batches (message 5).
 * handleResult then dismisses the dialog, parses the JSON reply and calls the Action2 with 0 and a
 * BatchUploadFileCResp, or with 1 and a message or exception. On success it may also delete the
 * uploaded file. Each upload call replaces contextRef, dialogRef and dispatcherRef, so the latest
 * caller's context and dialog apply to results from all uploads.
 */
package com.fenrozo.common.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import okhttp3.OkHttpClient;

import com.fenrozo.common.bean.BatchUploadFileCResp;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.network.NetworkUtils;
import com.fenrozo.common.view.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {

    /**
     * One client is shared by every upload: 10 s to connect, and 20 s each to write and read.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS).build();

    private static volatile FileUploader instance;

    /**
     * sharedDispatcher holds a strong reference for the life of the process. Because of that, this
     * weak handle used by newUpload and submitTask keeps resolving once an upload has run.
     */
    private static WeakReference<UploadDispatcher> dispatcherRef;
    private static UploadDispatcher sharedDispatcher;
    /**
     * If this context has been collected when a result arrives, the callback is skipped.
     */
    static WeakReference<Context> contextRef;
    //发送请求进度
    private static WeakReference<LoadingDialog> dialogRef;



    /**
     * The volatile field plus the second check inside the lock make sure only one instance is
     * created across threads.
     */
    public static FileUploader getInstance(){
       if (instance == null){
           synchronized (FileUploader.class){
                if (instance == null){
                    instance = new FileUploader();
                }
           }
       }

       return instance;
    }


    /**
     * Uploads the file to tag + fileSuffix; bizId is sent as both bizId and shopId.
     * */
    public static void upload(String tag,String fileSuffix,File file,String userId,String bizId,String bizType,String clientSystemType,
                              String mimeType,String token,String imgSizeMark,Context context,boolean showProgress,boolean deleteAfterUpload,final Action2<Integer,Object> callback) {

        contextRef = new WeakReference<Context>(context);

        LogUtil.d(FileUploader.class.getSimpleName(), " \u3000\u3000\u3000#################################\u3000\u3000\u3000上传文件 userid" + userId);

        // With no context, only an error is logged, and the callback is never called.
        if (contextRef.get() != null) {

            // When offline, the callback fires synchronously with 1 and a message, and no dialog
            // or dispatcher is touched.
            if (NetworkUtils.isConnected(contextRef.get())) {

                // 发送请求进度条
                if (showProgress) {
                    LoadingDialog mDialog = dialogRef != null ? dialogRef.get() : null;
                    // A dialog already on screen is reused, so overlapping uploads show one
                    // dialog.
                    if (mDialog == null || !mDialog.isShowing()) {
                        mDialog = new LoadingDialog(context, "正在上传...");
                        mDialog.setCanceledOnTouchOutside(false);
                        mDialog.show();
                        dialogRef = new WeakReference<>(mDialog);
                    }
                }

                // All uploads share one dispatcher, with its own thread and five-thread pool, for
                // the life of the process; results come back through mainHandler.
                if (sharedDispatcher == null) {
                    // The application context is passed so the long-lived dispatcher does not keep
                    // the calling screen alive.
                    sharedDispatcher = new UploadDispatcher(contextRef.get().getApplicationContext(), mainHandler);
                }
                dispatcherRef = new WeakReference<>(sharedDispatcher);

                FileUploader.getInstance().newUpload(tag + fileSuffix).setCallback(callback).start(FormField.buildParts(userId, bizId, token, bizId, bizType, clientSystemType, mimeType, file, imgSizeMark, deleteAfterUpload));
            } else {
                callback.call(1,"网络连接失败，请检查网络后重试");
            }
        }else{
            Log.e("Upload","上传文件context为空！");
        }
    }

    public static void upload(String tag,String fileSuffix,File file,String userId,String bizId,String bizType,String clientSystemType,
                              String mimeType,String token,Context context,boolean showProgress, final Action2<Integer,Object> callback) {
        // This overload sends no imgSizeMark and always deletes the file after a successful
        // upload.
        upload(tag, fileSuffix, file, userId, bizId, bizType, clientSystemType, mimeType, token, null, context, showProgress, true, callback);
    }


    /**
     * This runs on the main looper. Message 5 carries a list of finished tasks, and each task goes
     * to its own uploader's handleResult. Any other message code throws AssertionError.
     */
    final static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    List<UploadTask> uploadTasks = (List<UploadTask>) msg.obj;
                    for (UploadTask task : uploadTasks){
                        FileUploader uploader = task.getUploader();
                        uploader.handleResult(task);
                    }
                    break;
                default:
                    throw new AssertionError("Unknown handler message received: " + msg.what);
            }
        }
    };

    private void handleResult(UploadTask task){
        //取消进度
        if (dialogRef != null && dialogRef.get() != null){
            // The dialog is dismissed on the first result that arrives, even if other uploads are
            // still running.
            dialogRef.get().dismiss();
        }

        Action2<Integer,Object> callback = task.getCallback();

        if (callback != null && contextRef.get()!=null){
            // The response is null only when execute threw, which means the task took the failure
            // path.
            if (task.getResponse()==null){
                callback.call(1,"上传失败");
            }else{
                try{
                    JSONObject object = new JSONObject(task.responseBody);
                    Log.e("Upload",object.toString());
                    // Only a present "code" of 0 counts as success. For example, {"code":0} gives
                    // callback(0, resp). {"code":3,"msg":"x"} gives callback(1, "x"). A reply with
                    // no "code" gives the "msg" value, or the default text if "msg" is absent too.
                    if (!object.isNull("code") && object.getInt("code") == 0){
                        BatchUploadFileCResp resp = JsonUtils.fromJson(task.responseBody,BatchUploadFileCResp.class);
                        callback.call(0,resp);

                        List<FormField> fieldList = task.getParts();
                        // Only the first part that carries a file is considered. The method
                        // returns after it, whether or not that file was deleted.
                        for (FormField part : fieldList){
                            if (part.getFile() != null){
                                try{
                                   if (part.isDeleteAfterUpload()){
                                       if (part.getFile().exists()){
                                           part.getFile().delete();
                                       }
                                   }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }else{
                        callback.call(1,object.isNull("msg") ? "上传失败" : object.getString("msg"));
                    }
                }catch (JSONException e1){
                    // A reply that is not valid JSON sends the JSONException itself as the second
                    // argument.
                    callback.call(1,e1);
                    e1.printStackTrace();
                }
            }
        }
    }

     /**
      * This returns null when the dispatcher reference is empty.
      */
     public UploadCall newUpload(String tag){
         UploadCall uploadCall;
         if (dispatcherRef.get()!=null){
             uploadCall = new UploadCall(tag,httpClient,this,dispatcherRef.get());
         }else{
             uploadCall = null;
         }

         return uploadCall;
     }

     /**
      * When the dispatcher is gone, the task is dropped and no callback is ever made.
      */
     void submitTask(UploadTask task){
          if (dispatcherRef.get()!=null){
              dispatcherRef.get().submit(task);
          }
     }
}
