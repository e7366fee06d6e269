/*
 * Hosts the shop search results. On first creation it builds a ShopListFragment and copies into
 * its arguments the launching intent's searchKey, search_bill bundle, is_from_home flag,
 * classifyId and classifyName. It then adds the fragment under the tag "search" into
 * fl_search_content. The back key is handed to that fragment instead of closing the screen.
 */
package com.welvetec.sxtc.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fenrozo.common.base.BaseFragmentActivity;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.fragment.ShopListFragment;

public class SearchResultActivity extends BaseFragmentActivity {
    @BindView(R.id.fl_search_content)
    FrameLayout mFlSearchContent;

    private ShopListFragment shopListFragment;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_search_result);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        sharedPreferences = getSharedPreferences("search_history", MODE_PRIVATE);

        // The fragment manager may already hold the tagged fragment, for example after the
        // activity is recreated. Reusing it and returning avoids adding a second copy, and the
        // fragment keeps the arguments it was first given.
        shopListFragment = (ShopListFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (shopListFragment != null) {
            return;
        }
        shopListFragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", getIntent().getStringExtra("searchKey"));
        bundle.putBundle("search_bill", getIntent().getBundleExtra("search_bill"));
        bundle.putBoolean("is_from_home", getIntent().getBooleanExtra("is_from_home", false));
        // A missing classifyId extra is forwarded as 0, and a missing is_from_home as false.
        bundle.putInt("classifyId", getIntent().getIntExtra("classifyId", 0));
        bundle.putString("classifyName", getIntent().getStringExtra("classifyName"));
        shopListFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.fl_search_content, shopListFragment, "search").commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Relies on shopListFragment having been assigned in initView. The default back handling
        // is never called here, so closing the screen is up to the fragment.
        shopListFragment.returnSearchResult();
    }
}
