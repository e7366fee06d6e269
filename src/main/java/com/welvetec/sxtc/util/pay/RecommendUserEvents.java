/*
 * Posts a RecommendUserEvent on the default EventBus, with type "shop" on success and "user"
 * otherwise, and an id that defaults to an empty string.
 */
package com.welvetec.sxtc.util.pay;

import android.app.Activity;

import com.fenrozo.bean.event.RecommendUserEvent;

import org.greenrobot.eventbus.EventBus;

public class RecommendUserEvents {
    public static void postRecommendEvent(Activity mActivity, boolean success ) {
        postRecommendEvent(mActivity, success, "" );
    }

    public static void postRecommendEvent(Activity mActivity, boolean success , String id) {
	       String type = success ? "shop" : "user";
	       EventBus.getDefault().post(new RecommendUserEvent(type, id));
    }
}
