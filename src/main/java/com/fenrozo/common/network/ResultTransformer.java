/*
 * Rx transformer that unwraps ResultData responses. A successful result is replaced by its data
 * payload. A failed one becomes an error carrying an ApiException with the result's code and
 * message, which ApiSubscriber then maps to its callbacks. Subscription runs on the IO scheduler
 * and results are delivered on the Android main thread.
 */
package com.fenrozo.common.network;

import com.fenrozo.common.ApiException;
import com.fenrozo.common.ResultData;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResultTransformer {

    public static <T> Observable.Transformer<ResultData<T>, T> resultTransformer() {
        return new Observable.Transformer<ResultData<T>, T>() {

            @Override
            public Observable<T> call(Observable<ResultData<T>> resultDataObservable) {
                return resultDataObservable
                        .flatMap(new Func1<ResultData<T>, Observable<T>>() {

                            @Override
                            public Observable<T> call(ResultData<T> model) {
                                Observable<T> result;
                                // Turning a failure into Observable.error ends the whole stream,
                                // so later responses in the same source are not delivered after a
                                // failed one.
                                if (model.success()) {
                                    result = toObservable(model.getData());
                                } else {
                                    String errMsg = model.getMsg();
                                    result = Observable.error(new ApiException(model.getCode(), errMsg));
                                }
                                return result;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Emits the payload, even when it is null, and then completes; an exception thrown by the
     * downstream onNext is passed to onError instead of escaping the call.
     */
    private static <T> Observable<T> toObservable(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
