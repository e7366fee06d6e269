/*
 * Holds a mutable RecommandMemberStatistics list that starts empty; the getter returns the live
 * list and the setter replaces it without copying.
 */
package com.fenrozo.bll;

import com.fenrozo.bean.resp.RecommandMemberStatistics;

import java.util.ArrayList;
import java.util.List;

public class RecommandMemberStatisticsBll extends BaseBll {
    private List<RecommandMemberStatistics> recommandMembers = new ArrayList<>();

    public List<RecommandMemberStatistics> getRecommandMembers() {
        return recommandMembers;
    }

    public void setRecommandMembers(List<RecommandMemberStatistics> recommandMembers) {
        this.recommandMembers = recommandMembers;
    }


}
