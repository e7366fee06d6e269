// Stands in for EaseUI, Hyphenate's chat UI kit (com.hyphenate.easeui), not served in this form: the classes
// the app uses and extends, over the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

/**
 * 会话列表页：标题栏、搜索框（本替身不按它过滤）和会话列表，回到前台时刷新。
 */
public class EaseConversationListFragment extends Fragment {
    protected TextView titleBar;
    protected EditText query;
    protected ImageButton clearSearch;
    protected EaseConversationList conversationListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = (TextView) getView().findViewById(R.id.ease_title_bar);
        query = (EditText) getView().findViewById(R.id.ease_query);
        clearSearch = (ImageButton) getView().findViewById(R.id.ease_search_clear);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.ease_list);
    }

    protected void setUpView() {
        // Unlike EaseUI, which clears the query when clearSearch is clicked and filters the list
        // as the query changes, this stub sets neither handler.
        conversationListView.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        conversationListView.refresh();
    }
}
