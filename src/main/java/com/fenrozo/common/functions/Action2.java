package com.fenrozo.common.functions;

/**
 * 双参数回调，Bll 层的失败回调 (code, msg) 或 (msg, code)
 */
public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
