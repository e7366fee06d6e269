/*
 * Runs UploadTasks on a fixed pool of five threads and routes their outcomes through a
 * "Dispatcher" HandlerThread. Message 1 is success, 2 is failure, 3 resubmits a task and 4
 * flushes. Success and failure both add the task to pendingTasks and post message 4. The flush
 * copies the list, clears it and sends the copy as message 5 to callbackHandler. Within this
 * class, pendingTasks is changed only while messages are handled on the dispatcher thread, so it
 * needs no lock.
 */
package com.fenrozo.common.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadDispatcher {

    private ExecutorService executor = Executors.newFixedThreadPool(5);
    private List<UploadTask> pendingTasks;
    private final DispatchThread dispatchThread;
    private final Handler handler;
    private Context context;
    private Handler callbackHandler;

    public UploadDispatcher(Context context, Handler callbackHandler){
        this.context = context;
        this.callbackHandler = callbackHandler;
        pendingTasks = new ArrayList<>();

        dispatchThread = new DispatchThread();
        dispatchThread.start();
        // The handler must be built after start(), because getLooper waits for the thread's looper
        // to be ready.
        handler = new DispatchHandler(dispatchThread.getLooper(),this);
    }

    void submit(UploadTask task){

        executor.execute(task);

    }

    void queueSuccess(UploadTask task){
        handler.sendMessage(handler.obtainMessage(1,task));
    }

    void retry(UploadTask task){
        handler.sendMessage(handler.obtainMessage(3,task));
    }

    void queueFailure(UploadTask task){
        handler.sendMessage(handler.obtainMessage(2,task));
    }

    private void enqueueFailure(UploadTask task){
        enqueue(task);
    }

    private void enqueueSuccess(UploadTask task){
        enqueue(task);
    }


    public void dispatchPending(){
        if (pendingTasks!=null && pendingTasks.size()>0){
            // The copy goes to the main thread, and the original is cleared for the next batch.
            // Two tasks added before a flush arrive together, and a later message 4 finds the list
            // empty and sends nothing.
            List<UploadTask> uploadTasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            callbackHandler.sendMessage(callbackHandler.obtainMessage(5,uploadTasks));
        }
    }

    private void enqueue(UploadTask task){
        pendingTasks.add(task);
        handler.sendMessage(handler.obtainMessage(4));
    }

    static class DispatchThread extends HandlerThread{

        DispatchThread() {
            super("Dispatcher");
        }
    }

    static class DispatchHandler extends Handler {
        private UploadDispatcher dispatcher;

        public DispatchHandler(Looper looper, UploadDispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dispatcher.enqueueSuccess((UploadTask)msg.obj);
                    break;
                case 2:
                    dispatcher.enqueueFailure((UploadTask)msg.obj);
                    break;
                case 3:
                    dispatcher.submit((UploadTask)msg.obj);
                    break;
                case 4:
                    dispatcher.dispatchPending();
                    break;
            }
        }
    }
}
