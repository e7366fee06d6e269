/*
 * Single-method callback that receives one value of type T.
 */
package com.fenrozo.common.functions;

/**
 * 单参数回调，Bll 层的成功回调
 */
public interface Action1<T> {
    void call(T t);
}
