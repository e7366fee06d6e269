/*
 * Carries a red packet activity's end time as an unparsed String, readable through getEndTime.
 */
package com.fenrozo.common.cloudserver.response.home;

import java.io.Serializable;

/**
 * 红包活动
 */
public class GetRedPacketActivityResponse implements Serializable {

    //活动结束时间
    private String endTime;

    public String getEndTime() {
        return endTime;
    }
}
