package com.fenrozo.bean.event;

/**
 * 返回首页 EventBus 事件
 */
public class BackHomeEvent {
    /**
     * Carries no data; receiving the event type is the whole message.
     */
    public BackHomeEvent(){
    }
}
