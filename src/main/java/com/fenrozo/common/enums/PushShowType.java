/*
 * Gives each push handling mode a fixed int type, read back through getType.
 */
package com.fenrozo.common.enums;

/**
 * 推送消息的处理方式
 */
public enum PushShowType {

    SHOW(1),       // 只展示
    DEAL_BUISS(2), // 只处理业务, 不展示
    ALL(3);        // 展示并处理业务

    private int type;

    PushShowType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
