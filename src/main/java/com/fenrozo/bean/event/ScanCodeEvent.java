package com.fenrozo.bean.event;

/**
 * 扫码 EventBus 事件
 */
public class ScanCodeEvent {
    /**
     * No fields; posting an instance is the whole message.
     */
    public ScanCodeEvent() {
    }
}
