/*
 * Picks which numeric state a MultiStateView shows after a list load or a failed request.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.view.MultiStateView;

import java.util.List;

public class StateViewUtils {

    public static void showListState(List dataList, MultiStateView stateView) {
        if (dataList != null && dataList.size() != 0) {
            stateView.setViewState(0);
        } else {
            stateView.setViewState(2);
        }
    }

    /**
     * Does nothing when success is true. Otherwise, app and system errors map to state 1, network
     * errors to 4, and any other code to 2, the same state an empty list gets.
     */
    public static void showErrorState(boolean success, int errorCode, String errorMsg, MultiStateView stateView) {
        if (!success) {
            if (errorCode == ResultCode.APP_ERROR.getCode() || errorCode == ResultCode.SYS_ERROR.getCode()) {
                stateView.setViewState(1);
            } else if (errorCode == ResultCode.NET_WORK_ERROR.getCode()) {
                stateView.setViewState(4);
            } else {
                stateView.setViewState(2);
            }
        }
    }
}
