/*
 * Shows a paged list of messages of the type given in the intent and loads older pages on
 * pull-to-refresh. loadData reads the intent extras, attaches the adapter and requests page 1.
 * Each successful page is reversed and inserted ahead of the messages already held, its ids are
 * recorded, and the multi-state view is switched between empty and content. A pull requests the
 * next page only while fewer than totalCount messages are held. On back, the recorded ids decide
 * whether a receipt request is sent before the activity finishes.
 */
package com.welvetec.sxtc.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bll.MessageBLL;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.MessageRes;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.enums.UserType;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.ToastUtils;
import com.fenrozo.common.view.CustomListView;
import com.fenrozo.common.view.MultiStateView;
import com.caltefen.im.MessageListAdapter;
import com.welvetec.sxtc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public  class  MsgListActivity extends TitleBarActivity {


    @BindView(R.id.listview)
    CustomListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.layout_msg_list);
    }

    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;

    final Integer firstPage=1;

    /**
     * Last page requested, starting at 1; a pull increments it and a failed later page decrements
     * it again.
     */
    private Integer pageIndex=1;

    /**
     * Total reported by the server in rCount; pulls stop requesting once messages.size() reaches
     * it.
     */
    private int totalCount;

    /**
     * The same size is passed to both the request and the adapter.
     */
    final Integer pageSize=6;

    MessageBLL   messageBll= new MessageBLL();

    private  MessageListAdapter adapter;

    /**
     * Filled from the message_type extra, default 0; type 1 also updates the last read time, and
     * types 1 to 3 pick the title.
     */
    private  int messageType=0;
    private  String currentAppModel;

    /**
     * Shared with the adapter; every page is inserted at index 0, so the list grows upward.
     */
    private List<MessageRes>      messages=new ArrayList<MessageRes>();
    @Override
    protected void loadData(Bundle savedInstanceState) {
        messageType=getIntent().getIntExtra("message_type",0);
        currentAppModel=getIntent().getStringExtra("current_app_model");
        if(currentAppModel!=null &&  currentAppModel!="") {
            adapter=new MessageListAdapter(this,messages,true,pageSize);
        }
        listview.setAdapter(adapter);
        // For system messages the current date is stored as the last read time before the list is
        // requested.
        if(messageType == 1) {
            UserMsgManager.getSingleton().setLastReadTime(DateUtils.getCurDate());
        }
        loadMessages();

    }

    private void loadMessages() {
        // pageIndex is read when the request is made, so a pull that has just incremented it
        // fetches the following page.
        messageBll.getMessageList(UserType.USER.getValue(), UserMsgManager.getSingleton().getUserId(), this.messageType, this.pageIndex, this.pageSize, new Action1() {
            @Override
            public void call(Object obj) {
                onResult((ListResult<MessageRes>) obj);
            }

            public void onResult(ListResult<MessageRes> obj) {

                MsgListActivity.this.totalCount=obj.getrCount();
                if(obj.getLst() != null && obj.getLst().size() != 0) {
                    // Reversing and then inserting at 0 turns a page [a,b,c] over an existing [d]
                    // into [c,b,a,d].
                    Collections.reverse(obj.getLst());
                    messages.addAll(0,obj.getLst());
                    adapter.notifyDataSetChanged();
                    // Moves the selection past the rows just inserted, so the view stays near the
                    // rows that were shown before.
                    listview.setSelection(obj.getLst().size()+1);
                    appendMessageIds(obj);
                }
                // 2: empty state, 0: content state
                if(pageIndex.intValue()==1 && messages.size()==0){
                    multiStateView.setViewState(2);
                }else {
                    multiStateView.setViewState(0);
                }
                listview.onRefreshComplete();

            }

        }, new Action2() {
            @Override
            public void call(Object o1, Object o2) {
                onError((Integer) o1, (String) o2);
            }

            public void onError(Integer code, String message) {
               // 4: network exception state, 1: error state. A failed older page keeps the list
               // shown and is requested again on the next pull.
               if(pageIndex > 1){
                    pageIndex--;
                }else if(code.intValue()==ResultCode.NET_WORK_ERROR.getCode()){
                    multiStateView.setViewState(4);
                }else {
                    multiStateView.setViewState(1);
                }
                // A toast with the server message is shown for every failure, on any page.
                ToastUtils.showMessage(getApplicationContext(),message);
                listview.onRefreshComplete();
            }
        });
    }

    /**
     * Each id is followed by a comma, so ids 7 and 9 give "7,9,"; handleBack trims the trailing
     * comma.
     */
    void appendMessageIds(ListResult<MessageRes>  listResult){
        for(MessageRes messageRes: listResult.getLst()){
            messageIds.append(messageRes.getMessageId()+",");
        }
    }

    /**
     * Accumulates the ids of every page loaded during this screen's life and is never cleared.
     */
    StringBuffer   messageIds=new StringBuffer("");

    /**
     * Sends a receipt for this user and message type; success and failure both finish the
     * activity, so leaving never waits on the result.
     */
    public void receiptAndExit(String messageIds){
        messageBll.receiptMsg(UserType.USER.getValue(), UserMsgManager.getSingleton().getUserId(), this.messageType, null, new Action1() {
            @Override
            public void call(Object obj) {
                onReceipt((Map) obj);
            }

            public void onReceipt(Map<String, Object> messages) {
                finish();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                finish();
            }
        });
    }


    @Override
    protected void initView() {
        // Only types 1 to 3 set a title here; any other type keeps the default.
        if(messageType==1) {
            setTitle("系统消息");
        }else if(messageType==2){
            setTitle("收益消息");
        }else if(messageType==3){
            setTitle("支付消息");
        }

        this.setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        this.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        listview.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests another page only while fewer messages are held than the server total;
                // otherwise it just ends the refresh indicator.
                if(messages.size()<totalCount){
                    MsgListActivity.this.pageIndex++;
                    loadMessages();
                }else {

                    listview.onRefreshComplete();
                }

            }
        });
    }

    private void handleBack(){
        // With "7,9," the length is 4, so substring(0,3) passes "7,9"; with no ids loaded the
        // activity finishes without a receipt.
        int messageIdsLength=messageIds.toString().length();
        if(messageIdsLength>0){
            receiptAndExit(messageIds.toString().substring(0,messageIdsLength-1));
        }else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        handleBack();
        super.onBackPressed();
    }
}
