/*
 * Carries an int usage, which stays 0 until setUsage is called.
 */
package com.fenrozo.bean.event;

public class ValidPayPwdEvent {
    int usage;

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
