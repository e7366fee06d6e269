/*
 * Carries a month-switch flag and an int stat type, both set at construction and changeable
 * through setters. There is no no-argument constructor.
 */
package com.fenrozo.bean.busiss;

public class LeaderboardSwith {
    private boolean isSwithMonth;
    private int statType;

    public LeaderboardSwith(boolean isSwithMonth, int statType) {
        this.isSwithMonth = isSwithMonth;
        this.statType = statType;
    }

    public boolean isSwithMonth() {
        return isSwithMonth;
    }

    public void setSwithMonth(boolean swithMonth) {
        isSwithMonth = swithMonth;
    }

    public int getStatType() {
        return statType;
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }
}
