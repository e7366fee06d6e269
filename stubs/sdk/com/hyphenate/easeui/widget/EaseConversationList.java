// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：当前账号有消息的会话，最近的在前；每行显示对方、最后一条消息、时间和未读数。
 * 位置从 0 起算，不含列表头。
 */
public class EaseConversationList extends ListView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setAdapter(adapter);
        refresh();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /**
     * 重新读取会话；可在任意线程调用。
     */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        conversations.clear();
        synchronized (EMClient.getInstance().chatManager().getAllConversations()) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                if (conversation.getLastMessage() != null) {
                    conversations.add(conversation);
                }
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                long l = lhs.getLastMessage().getMsgTime();
                long r = rhs.getLastMessage().getMsgTime();
                return l == r ? 0 : (l > r ? -1 : 1);
            }
        });
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            // Unlike EaseUI, which shows the contact's nickname and a digest chosen per message
            // type, this row shows the raw conversation id, a text body as it is and any other
            // body as the picture string. The time also uses a fixed MM-dd HH:mm pattern rather
            // than EaseUI's relative time text.
            EMMessage lastMessage = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.ease_name)).setText(conversation.conversationId());
            TextView message = (TextView) convertView.findViewById(R.id.ease_message);
            if (lastMessage.getBody() instanceof EMTextMessageBody) {
                message.setText(((EMTextMessageBody) lastMessage.getBody()).getMessage());
            } else {
                message.setText(R.string.ease_picture);
            }
            ((TextView) convertView.findViewById(R.id.ease_time)).setText(DateUtils.format(new Date(lastMessage.getMsgTime()), "MM-dd HH:mm"));
            TextView unread = (TextView) convertView.findViewById(R.id.ease_unread_msg_number);
            int unreadCount = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(unreadCount));
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
