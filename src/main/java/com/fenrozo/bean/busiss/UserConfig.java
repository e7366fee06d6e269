/*
 * Holds a password-exempt setting as an int (default 1) and a limit as a double (default 500),
 * with setters and a toString that prints both.
 */
package com.fenrozo.bean.busiss;

public class UserConfig {

    private int exemptPwdSet = 1;
    /**
     * A double, so amounts such as 0.1 are stored inexactly; 500 itself is exact.
     */
    private double exemptLimit = 500;

    public int getExemptPwdSet() {
        return exemptPwdSet;
    }

    public void setExemptPwdSet(int exemptPwdSet) {
        this.exemptPwdSet = exemptPwdSet;
    }

    public double getExemptLimit() {
        return exemptLimit;
    }

    public void setExemptLimit(double exemptLimit) {
        this.exemptLimit = exemptLimit;
    }

    @Override
    public String toString() {
        return "UserConfig{" +
                "exemptPwdSet=" + exemptPwdSet +
                ", exemptLimit=" + exemptLimit +
                '}';
    }
}
