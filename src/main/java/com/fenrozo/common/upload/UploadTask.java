/*
 * Runs on a dispatcher pool thread and uploads one multipart form. It builds the body from the
 * parts, posts it synchronously to url and reads the whole reply into responseBody. It then
 * reports to the dispatcher with queueSuccess for any reply, whatever its HTTP status. On an
 * IOException it calls retry while retryCount is above zero, and otherwise queueFailure.
 * FileUploader later reads the response, responseBody, callback and parts to build the result.
 */
package com.fenrozo.common.upload;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.fenrozo.common.functions.Action2;

import java.io.IOException;
import java.util.List;

/**
 * Upload Task
 *
 */

public class UploadTask implements Runnable{

    private static final MediaType ZIP_TYPE = MediaType.parse("application/zip");

    private final OkHttpClient client;
    private Response response;
    private List<FormField> parts;
    private String url;
    private Action2<Integer,Object> callback;
    private Exception error;
    private UploadDispatcher dispatcher;
    public String responseBody;
    /**
     * With the starting value 0, the first IOException goes straight to queueFailure.
     */
    private int retryCount = 0;
    private FileUploader uploader;


    UploadTask(OkHttpClient client, String url, List<FormField> parts, Action2<Integer,Object> callback, UploadDispatcher
            dispatcher,FileUploader uploader) {

        this.client = client;
        this.url = url;
        this.parts = parts;
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.uploader = uploader;
    }

    static UploadTask create(OkHttpClient client, String url, List<FormField> parts, Action2<Integer,Object> callback, UploadDispatcher
            dispatcher,FileUploader uploader){

        return new UploadTask(client,url,parts,callback,dispatcher,uploader);
    }


   @Override
    public void run() {

        Log.e("UploadTask","run");

        Log.e("UploadTask", Thread.currentThread().getName());

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        multipartBuilder.setType(MultipartBody.FORM);

        for (FormField part : parts){
            // A part without a body becomes a text field. A part with a body becomes a file field
            // whose value is the filename.
            if (part.getBody() == null){
                multipartBuilder.addFormDataPart(part.getName(), part.getValue());
            }else{
                multipartBuilder.addFormDataPart(part.getName(),part.getValue(),part.getBody());
            }
        }

        MultipartBody requestBody = multipartBuilder.build();

        Request request = new Request.Builder().url(url).post(requestBody).build();

        try {
            this.response = client.newCall(request).execute();
            // The reply body is read fully here on the worker thread, so the main-thread handler
            // only parses a string.
            responseBody = this.response.body().string();

            dispatcher.queueSuccess(this);

        }catch (IOException e){
            if (retryCount > 0){
                // The counter is lowered after the task is posted for resubmission.
                dispatcher.retry(this);
                retryCount--;
            }else{
                dispatcher.queueFailure(this);
            }

            // The error is stored on the task for the record. The failure itself is already
            // reported through queueFailure or retry above.
            error = e;
            e.printStackTrace();
        }

    }

    public Action2<Integer,Object> getCallback(){
        return callback;
    }

    public Response getResponse(){
        return response;
    }

    public FileUploader getUploader() {
        return uploader;
    }

    public List<FormField> getParts() {
        return parts;
    }
}
