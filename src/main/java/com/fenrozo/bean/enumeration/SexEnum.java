/*
 * Maps MAN to 0 and WOMAN to 1, read through getValuase.
 */
package com.fenrozo.bean.enumeration;

public enum  SexEnum {

    MAN(0),WOMAN(1);

    public int valuase;

    public int getValuase() {
        return valuase;
    }
    SexEnum(int valuase) {
        this.valuase = valuase;
    }
}
