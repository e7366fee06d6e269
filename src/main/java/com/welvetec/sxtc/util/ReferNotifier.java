/*
 * Cycles through a list of referral records on a Timer. Every 4 seconds it turns one record into a
 * line of text and posts it as a RecommandEvent on the default EventBus. setReferMessages may
 * replace the list at any time, and because the field is volatile, the timer thread picks up the
 * new list on its next tick. start schedules the task at most once per instance. stop cancels the
 * timer, and this instance cannot be restarted afterwards.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.bean.enumeration.MemberLevelEnum;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.event.RecommandEvent;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.user.ReferMessageResBody;
import com.fenrozo.common.utils.DateTimeUtil;
import com.fenrozo.common.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推荐消息定时通知
 */

public class ReferNotifier {
    private volatile List<ReferMessageResBody> referMessages = new ArrayList<ReferMessageResBody>();
    /**
     * The delay before the first tick and the interval between ticks, both in milliseconds.
     */
    private int initialDelay = 100;
    private int period = 4000;
    private int currentIndex = 0;
    private boolean started = false;
    private Timer timer;

    public ReferNotifier() {
        this.timer = new Timer();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Being synchronized and checking the started flag means repeated calls schedule the task only
     * once.
     */
    public synchronized void start() {
        if (!started) {
            scheduleTask();
            started = true;
        }
    }

    private void scheduleTask() {
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<ReferMessageResBody> messages = referMessages;
                // A null or empty list skips the tick without moving the index, so messages resume
                // from the same place once a list is set.
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                // The index wraps to 0 when a shorter list has replaced the one it was counting
                // through.
                if (currentIndex >= messages.size()) {
                    currentIndex = 0;
                }
                ReferMessageResBody message = messages.get(currentIndex);
                // A record with no time, no user id, or no logged-in user returns early without
                // advancing the index. The same record is then retried on every later tick.
                if (message.getReferTime() == null || UserMsgManager.getSingleton().getUserId() == null || message.getUserId() == null) {
                    return;
                }
                long time = DateTimeUtil.stringToLong(message.getReferTime(), "yyyy-MM-dd HH:mm:ss");
                String factTimeStr = formatTimeAgo(time);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(factTimeStr).append(" ");

                // Event
                RecommandEvent event = new RecommandEvent();
                String factUserName;//推荐人
                //CHECK ISVIP
                if (message.getReferType() == ReferTypeEnum.VIP.getValuse()) {
                    factUserName = StringUtils.dealMobile(message.getReferName());
                    stringBuilder.append(String.format("%s充值成为了", factUserName));
                } else {
                    factUserName = UserMsgManager.getSingleton().getUserId().equals(message.getUserId()) ? "您" : message.getNickName();
                    stringBuilder.append(String.format("%s成功推荐了", factUserName));
                }
                event.setArg1(factUserName);

                String factLevelStr = "";//被推荐人或其级别
                //CHECK 推荐类型
                if (message.getReferType() == ReferTypeEnum.RECOMM_MEMBER.getValuse()) {
                    stringBuilder.append("用户");
                    factLevelStr = StringUtils.dealMobile(message.getReferName());
                } else if (message.getReferType() == ReferTypeEnum.RECOM_SHOPER.getValuse()) {
                    stringBuilder.append("商家");
                    factLevelStr = message.getReferName();
                } else {
                    // For any refer type not handled above, the member level picks the label: VIP1
                    // gives 创客, and every other level gives 合伙人.
                    if (MemberLevelEnum.VIP1.getLevelCode() == message.getMemberLevel()) {
                        factLevelStr = "创客";
                    } else {
                        factLevelStr = "合伙人";
                    }
                }
                stringBuilder.append(factLevelStr);
                event.setArg2(factLevelStr);
                event.setMsg(stringBuilder.toString());
                // Notify
                EventBus.getDefault().post(event);

                // Increment
                currentIndex++;
                // Example: with 3 messages, index 2 becomes 3 after this tick and wraps to 0.
                if (currentIndex == messages.size() || currentIndex > messages.size()) {
                    currentIndex = 0;
                }
            }
        }, this.initialDelay, this.period);
    }

    public void setReferMessages(List<ReferMessageResBody> referMessages) {
        this.referMessages = referMessages;
    }

    private String formatTimeAgo(long time) {
        // Counts whole seconds since the record time, and turns 0 into 1. Example: 45 s gives
        // 45秒前, 150 s gives 2分钟前, and anything from 3600 s up gives 1小时前.
        long interval = (System.currentTimeMillis() - time) / 1000;
        interval = interval == 0 ? 1 : interval;
        if (60 > interval) {
            return interval + "秒前";
        } else if (60 * 60 > interval && interval >= 60) {
            return interval / 60 + "分钟前";
        } else {
            return "1小时前";
        }
    }
}
