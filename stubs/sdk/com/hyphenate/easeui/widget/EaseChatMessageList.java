// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 聊天页的消息列表，由 EaseChatFragment 设置适配器。
 */
public class EaseChatMessageList extends ListView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按会话中现有的消息重新显示；可在任意线程调用。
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
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /**
     * 刷新并滚动到最后一条消息。
     */
    public void refreshSelectLast() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshSelectLast();
                }
            });
            return;
        }
        refresh();
        setSelection(getCount() - 1);
    }
}
