/*
 * Extends the UI kit's conversation list with fixed header rows for system messages, feedback and,
 * in the "C" app model, payment and money notices, above the normal chat conversations.
 * refreshSystemMessages sorts server-side system messages by their use type into those headers and
 * counts them, while a chat message listener, registered only between onStart and onStop, caches
 * sender nicknames and avatars and refreshes the list. Each header carries a string tag; click and
 * long-press handling branch on that tag and, for ordinary rows, subtract the header count (4 in
 * the "C" model, 2 otherwise) from the list position to find the conversation. Deleting removes
 * the conversation from the chat SDK and from ConversationStore.
 */
package com.caltefen.im;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.fenrozo.common.cloudserver.push.PushMessage;
import com.fenrozo.common.cloudserver.response.SystemMessageRes;
import com.fenrozo.common.enums.ButtonTrack;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.im.db.ConversationStore;
import com.caltefen.im.db.RobotUser;
import com.caltefen.im.db.RobotUserStore;

import java.util.Date;
import java.util.List;

public class MyEaseConversationListFragment extends EaseConversationListFragment {
    /**
     * Null until setUpView inflates them; pay and money stay null outside the "C" model.
     */
    View feedbackHeader, systemHeader, payHeader, moneyHeader;
    /**
     * Kept so setUpView can bind messages that arrived before the headers existed.
     */
    List<SystemMessageRes> systemMessages;
    /**
     * Messages counted for the system and feedback headers, with types 1 and 99.
     */
    private int systemUnreadCount = 0;
    /**
     * All counted messages across the four types; both counts are only logged.
     */
    private int totalUnreadCount = 0;
    /**
     * Same caching as MyChatFragment.onMessageReceived, so that conversation rows and a later chat
     * title can show the sender's nickname and avatar.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //获取到消息
            LogUtil.e("messageReceived...");
            for (EMMessage message : messages) {
                try {
                    // A throw here skips only this message's store write.
                    String avatar = message.getStringAttribute("avatar");
                    String nick = message.getStringAttribute("nick");

                    LogUtil.i("＃＃＃＃＃＃＃＃＃＃＃  MyEaseConversationListFragment   #############　　　　　自定义消息类型  ：" + message.getStringAttribute("MSG_MYSELF_TYPE", ""));
                    RobotUserStore store = new RobotUserStore(UserSession.getInstance().appContext);
                    RobotUser robotUser = new RobotUser(message.getUserName());
                    robotUser.setNick(nick);
                    robotUser.setAvatar(avatar);
                    store.saveRobotUser(robotUser);
                    store.close();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            // May be null if a message arrives before the view exists.
            if (conversationListView != null) {
                conversationListView.refresh();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    /**
     * Counts one per message, not per unread number: for use types 1, 2 and 99 in one list,
     * systemUnreadCount becomes 2 and totalUnreadCount 3. Each header is rebound for each matching
     * message, so when two messages share a type the later one in the list is what stays shown.
     * Other use types and null types are ignored.
     */
    public void refreshSystemMessages(List<SystemMessageRes> messages) {
        long beginTime = System.currentTimeMillis();
        // Reset first because the method is called again whenever new data arrives.
        systemUnreadCount = 0;
        totalUnreadCount = 0;
        LogUtil.e("-------------------------refreshSystemMessage()");
        this.systemMessages = messages;
        for (SystemMessageRes res : messages) {
            if (res.getMsgUseType() != null) {
                switch (res.getMsgUseType()) {
                    // Type 1 is the system header, 2 money, 3 pay and 99 feedback, which matches
                    // the message_type each header sends in the click handler below.
                    case 1:
                        systemUnreadCount++;
                        totalUnreadCount++;
                        if (systemHeader != null) {
                            bindSystemMessage(res, systemHeader);
                        }
                        break;
                    case 2:
                        totalUnreadCount++;
                        if (moneyHeader != null) {
                            bindSystemMessage(res, moneyHeader);
                        }
                        break;
                    case 3:
                        totalUnreadCount++;
                        if (payHeader != null) {
                            bindSystemMessage(res, payHeader);
                        }
                        break;
                    case 99:
                        systemUnreadCount++;
                        totalUnreadCount++;
                        if (feedbackHeader != null) {
                            bindSystemMessage(res, feedbackHeader);
                        }
                        break;
                }
            }
        }
        long cost = System.currentTimeMillis() - beginTime;
        LogUtil.e("------------操作耗时：" + cost + "毫秒");
    }

    //绑定每个系统消息
    private void bindSystemMessage(SystemMessageRes res, View header) {
        TextView tvContent, tvTime, tvNumber;
        tvContent = (TextView) header.findViewById(R.id.message_item);
        tvTime = (TextView) header.findViewById(R.id.time_item);
        tvNumber = (TextView) header.findViewById(R.id.unread_msg_number_item_system);

        Integer msgUseType = res.getMsgUseType();
        // Types other than 99 hold a JSON push payload whose content field is shown, while
        // feedback (99) holds plain text, shown as-is or as an empty string when empty.
        if (msgUseType != 99) {
            PushMessage message = JsonUtils.fromJson(res.getContent(), PushMessage.class);
            tvContent.setText(message.getContent());
        } else {
            String content = StringUtils.isEmpty(res.getContent()) ? "" : res.getContent();
            tvContent.setText(content);
        }

        // Messages sent today show only the hour and minute, parsed from the "yyyy-MM-dd HH:mm:ss"
        // send time, and older ones show the label from DateUtils.getWeek; any parse error leaves
        // the previous time text.
        if (res.getSendTime() != null) {
            try {
                String weekDays = DateUtils.getWeek(res.getSendTime());
                if ("今天".equals(weekDays)) {
                    Date date = com.hyphenate.easeui.utils.DateUtils.stringToDate(res.getSendTime(), "yyyy-MM-dd HH:mm:ss");
                    tvTime.setText(com.hyphenate.easeui.utils.DateUtils.format(date, "HH:mm"));
                } else {
                    tvTime.setText(weekDays);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(MyEaseConversationListFragment.class.getSimpleName(), e.getMessage());
            }
        }
        // The badge is hidden for a null or zero count, shows 5 as "5", and caps 150 at "99+".
        if (res.getNoReadNum() != null && res.getNoReadNum() > 0) {
            String unreadNum;
            if (res.getNoReadNum() > 99) {
                unreadNum = String.valueOf("99+");
            } else {
                unreadNum = String.valueOf(res.getNoReadNum());
            }
            tvNumber.setText(unreadNum);
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpView() {
        LogUtil.e("-------------------------setUpView()");
        //系统消息
        systemHeader = View.inflate(getContext(), R.layout.im_system, null);
        // These tags are what the click and context-menu handlers and isSpecialTag use to tell
        // header rows from conversations.
        systemHeader.setTag("system");
        conversationListView.addHeaderView(systemHeader);

        //如果当前是C端
        if (getArguments() != null && getArguments().getString("current_app_model") != null
                && "C".equals(getArguments().getString("current_app_model"))) {
            //交易流水
            payHeader = View.inflate(getContext(), R.layout.im_alipay, null);
            payHeader.setTag("pay");
            moneyHeader = View.inflate(getContext(), R.layout.im_money, null);
            moneyHeader.setTag("money");
            conversationListView.addHeaderView(payHeader);
            conversationListView.addHeaderView(moneyHeader);
        }

        //意见反馈
        feedbackHeader = View.inflate(getContext(), R.layout.im_feedback, null);
        feedbackHeader.setTag("feedback");
        conversationListView.addHeaderView(feedbackHeader);

        // Rebinds system messages that came in before this view was built.
        if (systemMessages != null) {
            refreshSystemMessages(systemMessages);
        }
        super.setUpView();
        // Long-press on any row opens onCreateContextMenu, which offers a menu only for
        // conversation rows.
        registerForContextMenu(conversationListView);
        titleBar.setVisibility(View.GONE);
        query.setVisibility(View.GONE);
        clearSearch.setVisibility(View.GONE);
        conversationListView.refresh();
        //item点击事件，要考虑到头部的偏移
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Conversation rows are expected to have no tag, so a null tag falls through to
                // the conversation branches.
                String tag = view.getTag() == null ? null : String.valueOf(view.getTag());
                LogUtil.e("----------------------tag：" + tag + "，ccount：" + totalUnreadCount + "，bcount：" + systemUnreadCount);
                if (isModelC()) {
                    //如果当前是C端
                    if ("system".equals(tag)) {
                        //如果是系统消息
                        Intent intent = new Intent("com.caltefen.app.message.MsgListActivity");
                        intent.putExtra("message_type", 1);
                        intent.putExtra("current_app_model", "C");
                        startActivity(intent);
                    } else if ("pay".equals(tag)) {
                        Intent intent = new Intent("com.caltefen.app.message.MsgListActivity");
                        intent.putExtra("message_type", 3);
                        intent.putExtra("current_app_model", "C");
                        startActivity(intent);
                    } else if ("money".equals(tag)) {
                        Intent intent = new Intent("com.caltefen.app.message.MsgListActivity");
                        intent.putExtra("message_type", 2);
                        intent.putExtra("current_app_model", "C");
                        startActivity(intent);
                    } else if ("feedback".equals(tag)) {
                        Intent intent = new Intent("com.caltefen.app.message.MyFeedbackListActivity");
                        startActivity(intent);
                    } else {
                        // Position 4 is the first conversation in the "C" model, below system,
                        // pay, money and feedback.
                        EMConversation conversation = conversationListView.getItem(position - 4);
                        Intent containUserIntent = new Intent(getActivity(), MyChatActivity.class);
                        containUserIntent.putExtra("ec_chat_id", conversation.conversationId());
                        startActivity(containUserIntent);
                    }
                } else {
                    //B端
                    if ("system".equals(tag)) {
                        Intent intent = new Intent("com.threecircle.threecirclebapp.activity.MsgListActivity");
                        // Header clicks in this model are also reported as analytics events.
                        MobclickAgent.onEvent(getActivity(), ButtonTrack.SYSTEM_MESSAGE.getName());
                        intent.putExtra("message_type", 1);
                        intent.putExtra("current_app_model", "B");
                        startActivity(intent);
                    } else if ("feedback".equals(tag)) {
                        Intent intent = new Intent("com.threecircle.threecirclebapp.activity.feedback.MyFeedbackListActivity");
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), ButtonTrack.FEEDBACK_MESSAGE.getName());

                    } else {
                        // Two headers come first here, so position 2 maps to the first
                        // conversation.
                        EMConversation conversation = conversationListView.getItem(position - 2);
                        Intent containUserIntent = new Intent(getActivity(), MyChatActivity.class);
                        containUserIntent.putExtra("ec_chat_id", conversation.conversationId());
                        startActivity(containUserIntent);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so list refreshes from incoming messages only happen while the
        // fragment is started.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    //长按删除这个会话（仅限会话，不包括系统消息）
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        View targetView = adapterContextMenuInfo.targetView;
        // Header rows get no menu, so system and payment entries cannot be deleted from here.
        String tag = targetView.getTag() == null ? null : String.valueOf(targetView.getTag());
        LogUtil.e("----------------------tag：" + tag + "，ccount：" + totalUnreadCount + "，bcount：" + systemUnreadCount);
        //不是头部才显示菜单
        if (!isSpecialTag(tag)) {
            getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        View targetView = adapterContextMenuInfo.targetView;
        String tag = targetView.getTag() == null ? null : String.valueOf(targetView.getTag());
        LogUtil.e("----------------------tag：" + tag + "，ccount：" + totalUnreadCount + "，bcount：" + systemUnreadCount);
        // The delete_message item also removes the stored messages, while delete_conversation
        // removes only the conversation entry.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // Returning false for header rows tells the framework the menu item was not handled here.
        if (!isSpecialTag(tag)) {
            EMConversation tobeDeleteCons = null;
            //如果是C端，要减去4个头部的偏移，否则减去2个头部的偏移
            if (isModelC()) {
                tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 4);

            } else {
                tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 2);
            }

            // A null conversation at the computed position is treated as handled, and nothing is
            // deleted.
            if (tobeDeleteCons == null) {
                return true;
            }
            // Group chats also drop their entry in the at-me helper so that no stale mention
            // remains after deletion.
            if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
                EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
            }
            // A failure in either delete is only printed; refresh still runs below.
            try {
                // delete conversation
                EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
                // 数据库删除
                new ConversationStore(getActivity()).deleteConversation(tobeDeleteCons.conversationId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            refresh();
        } else {
            return false;
        }

        return true;
    }

    //如果当前是C端
    private boolean isModelC() {
        return getArguments() != null && getArguments().getString("current_app_model") != null
                && "C".equals(getArguments().getString("current_app_model"));
    }

    /**
     * True for the four header tags; null and any other tag count as conversation rows.
     */
    private boolean isSpecialTag(String tag) {
        return tag != null && ("feedback".equals(tag) || "system".equals(tag)
                || "money".equals(tag) || "pay".equals(tag));
    }
}
