/*
 * Holds a name and two int counts, recommended members and recommended shops, as a Serializable
 * bean. It has only the default no-argument constructor, so the counts start at 0 and the name at
 * null.
 */
package com.fenrozo.bean.busiss;

import java.io.Serializable;

public class MonthRanking implements Serializable {
    private String name;
    private int recommendMemberNum;
    private int recommendShopNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRecommendMemberNum() {
        return recommendMemberNum;
    }

    public void setRecommendMemberNum(int recommendMemberNum) {
        this.recommendMemberNum = recommendMemberNum;
    }

    public int getRecommendShopNum() {
        return recommendShopNum;
    }

    public void setRecommendShopNum(int recommendShopNum) {
        this.recommendShopNum = recommendShopNum;
    }
}
