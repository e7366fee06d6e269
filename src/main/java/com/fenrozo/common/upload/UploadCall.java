/*
 * Holds the shared client, the target URL (tag), the owning uploader and the dispatcher for one
 * upload. setCallback can be chained before start, which wraps the parts into an UploadTask and
 * submits it through the uploader.
 */
package com.fenrozo.common.upload;

import okhttp3.OkHttpClient;

import com.fenrozo.common.functions.Action2;

import java.util.List;

/**
 * Upload call
 *
 */

public class UploadCall {
    private OkHttpClient client;
    private String tag;
    private FileUploader uploader;
    private UploadDispatcher dispatcher;
    private List<FormField> parts;
    private Action2<Integer,Object> callback;

    public UploadCall(String tag,OkHttpClient client,FileUploader uploader,UploadDispatcher dispatcher){

        this.tag = tag;
        this.client = client;
        this.uploader = uploader;
        this.dispatcher = dispatcher;

    }

    /**
     * Set the callback before calling start, because the task copies it when it is created.
     */
    public UploadCall setCallback(Action2<Integer,Object> callback){
         this.callback = callback;
         return this;
    }

    /**
     * Each start creates and submits a new task, so calling it twice uploads twice.
     */
    public void start(List<FormField> parts){
        this.parts = parts;
        UploadTask task = UploadTask.create(client,tag,this.parts,callback,dispatcher,uploader);
        uploader.submitTask(task);
    }
}
