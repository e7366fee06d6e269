package com.welvetec.sxtc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.push.YdcqPushReceiver;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.ShopListFragment;
import com.welvetec.sxtc.util.ChatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Category screen that hosts a ShopListFragment for one classifyId and refreshes the unread chat
 * state on resume, on each chat message and on each "push" broadcast.
 */
public class BaseCategoryActivity extends TitleBarActivity {
    @BindView(R.id.mFl_category)
    FrameLayout mMFlCategory;
    public int classifyId = -1;
    public String classifyName;
    public List<BasePopMenuBean>  popMenuList = new ArrayList<>();
    private ShopListFragment shopListFragment;
    private EMMessageListener messageListener;
    private BaseCateReceiver receiver;

    /**
     * The extra keys "classifyId" and "classifyName" must match the ones read in loadData.
     */
    public static void start(Context context, int classifyId,String classifyName) {
        Intent intent = new Intent(context, BaseCategoryActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName",classifyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_base_category);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // If the intent has no "classifyId" extra, the value becomes 1, not the field's initial
        // -1.
        classifyId = getIntent().getIntExtra("classifyId", 1);
        classifyName = getIntent().getStringExtra("classifyName");
        // The fragment receives the same id and name as arguments. It is added under the tag
        // "category" into mFl_category, so that container must be bound before this runs.
        shopListFragment = new ShopListFragment();
        Bundle param = new Bundle();
        param.putInt("classifyId", classifyId);
        param.putString("classifyName",classifyName);
        shopListFragment.setArguments(param);
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.mFl_category, shopListFragment, "category");
            ft.commit();
        } else {
            shopListFragment = (ShopListFragment) fm.findFragmentByTag("category");
        }
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregistering throws for a receiver that was never registered.
        receiver=new BaseCateReceiver();
        registerReceiver(receiver,new IntentFilter("push"));
    }
   /**
    * Inner class so it can pass this activity to ChatHelper. It is only registered for the "push"
    * action.
    */
   public class  BaseCateReceiver extends YdcqPushReceiver{

        @Override
        public void onRegIdReceived(String s, int i) {

        }

        @Override
        public void onMessageReceived(String s, int i) {
            // Every received push re-runs the unread refresh. The registration id callback above
            // is deliberately a no-op.
            ChatHelper.updateUnreadBadge(BaseCategoryActivity.this, getUnread());
        }
    }

    @Override
    protected void initView() {
        showTabView();
        // Left tab shows all shops and right tab shows only recommended ones. The tab listeners
        // below set the fragment filter to match.
        setTabTitle("全部商家", "优质商家");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setBackBtnVisible(View.VISIBLE);
        showMsg();
        showSearch();
    }

    @Override
    protected void setListener() {
        // Only new chat messages trigger a refresh. The read, delivered, changed and command
        // callbacks are left empty.
        messageListener=new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                ChatHelper.updateUnreadBadge(BaseCategoryActivity.this, getUnread());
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
        // Added once per setListener call and removed in onDestroy with the same reference.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMsgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaseCategoryActivity.this,"C_SHOP_LIST_MSG");
                shopListFragment.openChat();
            }
        });

        setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaseCategoryActivity.this,"C_SHOP_LIST_SEARCH");
                shopListFragment.openSearchActivity();
            }
        });
        changeToLeftTab(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter is changed before the tab UI is refreshed. The boolean passed to
                // changeToLeftAndrefreshUI is the opposite of the filter value.
                shopListFragment.setRecommendFilter(false);
                changeToLeftAndrefreshUI(true);
                MobclickAgent.onEvent(BaseCategoryActivity.this,"C_Category_ALL_SHOP");
            }
        });

        changeToRightTab(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopListFragment.setRecommendFilter(true);
                changeToLeftAndrefreshUI(false);
                MobclickAgent.onEvent(BaseCategoryActivity.this,"C_SHOP_LIST_GOOD_SHOP");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes unread state every time the screen returns to the foreground, not just on
        // first display.
        ChatHelper.updateUnreadBadge(this, getUnread());
    }


    @Override
    protected void onDestroy() {
        shopListFragment = null;
        popMenuList = null;
        // The chat listener is removed before the reference is nulled. Otherwise the chat manager
        // would keep calling into a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        messageListener=null;
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
