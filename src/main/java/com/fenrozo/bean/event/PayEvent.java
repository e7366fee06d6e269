/*
 * Carries one int eventType, set by the constructor and read from the public field.
 */
package com.fenrozo.bean.event;

public class PayEvent {
    public int eventType;
    public PayEvent(int eventType){
        this.eventType = eventType;
    }
}
