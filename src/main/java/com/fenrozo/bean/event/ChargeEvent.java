/*
 * Carries one flag, chargeByWebChat, a primitive boolean that is never null; the no-argument
 * constructor leaves it false until setChargeByWebChat changes it.
 */
package com.fenrozo.bean.event;

/**
 * 充值 EventBus 事件
 */
public class ChargeEvent {
    private boolean chargeByWebChat;

    public ChargeEvent(boolean chargeByWebChat) {
        this.chargeByWebChat = chargeByWebChat;
    }

    public ChargeEvent() {
    }

    public boolean isChargeByWebChat() {
        return chargeByWebChat;
    }

    public void setChargeByWebChat(boolean chargeByWebChat) {
        this.chargeByWebChat = chargeByWebChat;
    }
}
