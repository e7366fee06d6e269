/*
 * Carries the isNeedRequestData flag; the no-argument constructor leaves it false, and the setter,
 * named setNeedRequestData, changes it later.
 */
package com.fenrozo.bean.event;

public class MineDataEvent {
    private boolean isNeedRequestData;

    public boolean isNeedRequestData() {
        return isNeedRequestData;
    }

    public void setNeedRequestData(boolean needRequestData) {
        isNeedRequestData = needRequestData;
    }

    public MineDataEvent(){

    }
    public MineDataEvent(boolean isNeedRequestData) {
        this.isNeedRequestData = isNeedRequestData;
    }
}
