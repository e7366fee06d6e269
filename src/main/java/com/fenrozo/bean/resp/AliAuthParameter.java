/*
 * Holds one string, infoStr, through a plain getter and setter; nothing here parses it.
 */
package com.fenrozo.bean.resp;

/**
 * AliAuthParameter 返回值
 */
public class AliAuthParameter {
    String infoStr;

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
