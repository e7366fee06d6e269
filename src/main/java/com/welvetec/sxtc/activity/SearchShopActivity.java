/*
 * Drives the shop search entry screen. Hot keys for the current city are loaded once into a
 * three-column grid, and each non-empty edit in the search box asks UserBll for autocomplete keys.
 * Hot-key and autocomplete clicks, the search buttons and the keyboard's search action all reach
 * startSearch. startSearch records the box text in a comma-separated history in SharedPreferences
 * and opens SearchResultActivity for a result. On return the history list is reloaded, and the box
 * may be refilled with the key the result screen sent back.
 */
package com.welvetec.sxtc.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.cloudserver.response.search.GetAutoFullKeyListResp;
import com.fenrozo.common.cloudserver.response.search.GetCityHotKeyListResp;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.SearchAutoAdapter;
import com.welvetec.sxtc.adapter.tq.GetAutoFullKeyListAdapter;
import com.welvetec.sxtc.adapter.tq.GetCityHotKeyListAdapter;
import com.welvetec.sxtc.util.DividerItemDecoration;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchShopActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.rcv_hot_search)
    RecyclerView mRcvHotSearch;// 热门搜索列表
    @BindView(R.id.rcv_search_result_list)
    RecyclerView mRcvSearchResult;
    @BindView(R.id.ll_clean_history)
    LinearLayout mTvCleanHistory;
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.ll_has_no_search)
    LinearLayout mLlHasNoSearch;
    @BindView(R.id.ll_list_data)
    LinearLayout mLlListData;
    @BindView(R.id.tv_search_key)
    TextView tv_search_key;
    @BindView(R.id.fl_history)
    FrameLayout fl_history;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    private SearchAutoAdapter searchAutoAdapter;

    /**
     * Opened on the "search_history" file. Its "search_history" key holds past searches, newest
     * first, each followed by a comma, e.g. "cat,dog,".
     */
    private SharedPreferences searchHistoryPreferences;

    private UserBll userBll;
    /**
     * Passed to fullKeyAdapter in initView. loadAutoKeys clears and refills this same list object
     * before notifying the adapter, so the field must not be reassigned.
     */
    private List<GetAutoFullKeyListResp> fullKeyList = new ArrayList<>();
    private GetAutoFullKeyListAdapter fullKeyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_search_shop);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userBll = new UserBll();
        loadHotKeys();
        searchHistoryPreferences = getSharedPreferences("search_history", MODE_PRIVATE);

        mRcvContent.setLayoutManager(new LinearLayoutManager(this));
        // The history list, its empty placeholder and the clean-history button are handed to
        // SearchAutoAdapter, which the later loadHistory, filter and clearHistory calls act on.
        searchAutoAdapter = new SearchAutoAdapter(this, 20, getIntent(), mRcvContent, mLlHasNoSearch, mTvCleanHistory);
        mRcvContent.setAdapter(searchAutoAdapter);

        mRcvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRcvSearchResult.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        fullKeyAdapter = new GetAutoFullKeyListAdapter(this, fullKeyList);
        mRcvSearchResult.setAdapter(fullKeyAdapter);
    }

    @Override
    protected void initListener() {
        // Searches with the trimmed text. Returning false leaves the action unconsumed, so the
        // editor's default handling still runs.
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etSearch = mEtSearchContent.getText().toString().trim();
                    startSearch(etSearch);
                }
                return false;
            }
        });
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text hides the history and hot-key block and requests autocomplete keys.
                // Emptying the box reverses this and also hides the autocomplete list and the
                // search-for prompt. Since setText from a key click lands here too, those clicks
                // also start an autocomplete request.
                if (s.length() > 0) {
                    mIvCancel.setVisibility(View.VISIBLE);
                    mLlListData.setVisibility(View.GONE);
                    loadAutoKeys(s.toString());
                } else {
                    mIvCancel.setVisibility(View.GONE);
                    mRcvSearchResult.setVisibility(View.GONE);
                    mLlListData.setVisibility(View.VISIBLE);
                    tv_search_key.setVisibility(View.GONE);
                }
            }
        });

        fullKeyAdapter.setOnAutoKeyClickListener(new GetAutoFullKeyListAdapter.OnAutoKeyClickListener() {
            @Override
            public void onAutoKeyClick(String key) {
                // The key is written into the box first because saveSearchHistory records the box
                // text, not the key argument.
                mEtSearchContent.setText(key);
                startSearch(key);
            }
        });
    }

    /**
     * History is saved before the empty check, but saveSearchHistory skips blank input, so an
     * empty search only shows the toast. The result screen gets the same bill, home and classify
     * extras this activity received, and request code 100 links it to onActivityResult.
     */
    private void startSearch(String text) {
        saveSearchHistory();
        searchAutoAdapter.loadHistory();
        if (!TextUtils.isEmpty(text)) {
            Intent intent = new Intent(SearchShopActivity.this, SearchResultActivity.class)
                    .putExtra("searchKey", text)
                    .putExtra("search_bill", getIntent().getBundleExtra("search_bill"))
                    .putExtra("is_from_home", getIntent().getBooleanExtra("is_from_home", false))
                    .putExtra("classifyId", getIntent().getIntExtra("classifyId", 0))
                    .putExtra("classifyName", getIntent().getStringExtra("classifyName"));
            startActivityForResult(intent, 100);
        } else {
            ToastUtils2.show("请输入搜索条件");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_cancel, R.id.tv_search, R.id.iv_search, R.id.ll_clean_history, R.id.tv_search_key
    })
    public void onClick(View view) {
        // tv_search_key is the search-for prompt shown when no autocomplete keys come back.
        // Clicking it searches with the typed text, like the two search buttons.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cancel:
                mEtSearchContent.setText("");
                break;
            case R.id.tv_search_key:
            case R.id.iv_search:
            case R.id.tv_search:
                startSearch(mEtSearchContent.getText().toString().trim());
                break;
            case R.id.ll_clean_history://点击清空搜索历史
                // Only a non-empty stored history is cleared. The placeholder then replaces the
                // history list, and the clean button is hidden.
                if (!TextUtils.isEmpty(searchHistoryPreferences.getString("search_history", ""))) {
                    searchAutoAdapter.clearHistory();
                    mLlHasNoSearch.setVisibility(View.VISIBLE);
                    mRcvContent.setVisibility(View.GONE);
                    mTvCleanHistory.setVisibility(View.GONE);
                } else {
                    ToastUtils2.show("您还没有搜索记录");
                }
                break;
        }
    }

    /**
     * Moves the trimmed box text to the front of the stored history and removes an earlier copy so
     * it appears once. Example: stored "a,b," splits to [a, b] because split drops trailing empty
     * strings. Searching b removes it from index 1 and inserts it at 0, giving "b,a,".
     */
    private void saveSearchHistory() {
        // 保存搜索历史
        String etSearch = mEtSearchContent.getText().toString().trim();
        if (etSearch.length() < 1) {
            return;
        }
        String searchHistoryString = searchHistoryPreferences.getString("search_history", "");
        String[] searchHistoryDataList = searchHistoryString.split(",");
        List<String> dataList = new ArrayList<>(Arrays.asList(searchHistoryDataList));
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Only the first match is removed; the break also ends the loop before it reaches
                // the indexes that remove shifted.
                if (etSearch.equals(dataList.get(i))) {
                    dataList.remove(i);
                    break;
                }
            }
            dataList.add(0, etSearch);
        }

        if (dataList.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < dataList.size(); i++) {
                // Every entry, including the last, gets a trailing comma, which is the format
                // split reads back.
                result.append(dataList.get(i)).append(",");
            }
            searchHistoryPreferences.edit().putString("search_history", result.toString()).apply();
        } else {
            searchHistoryPreferences.edit().putString("search_history", etSearch + ",").apply();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code. The history list is reloaded to show the entry startSearch
        // saved, and its filter is reset to empty text.
        if (requestCode == 100) {
            searchAutoAdapter.loadHistory();
            searchAutoAdapter.filter("");
            if (resultCode == RESULT_OK) {
                // The returned searchKey refills the box with the cursor at its end. This setText
                // also fires afterTextChanged, so a new autocomplete request starts.
                mEtSearchContent.setText(data.getStringExtra("searchKey"));
                mEtSearchContent.setSelection(data.getStringExtra("searchKey").length());
            }
        }
    }

    /**
     * 点击屏幕空白区域隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. A press there hides
        // the keyboard from the focused view's window, and the event still goes on to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void loadHotKeys() {
        // The city code is turned into a string and parsed with Integer.valueOf, which throws
        // NumberFormatException if it is not a plain integer. The grid, both dividers and the
        // adapter are set up only when the list has entries. Errors are ignored by the empty
        // failure callback.
        userBll.getCityHotKeyList(Integer.valueOf(UserMsgManager.getSingleton().getCityCode().toString()), new Action1<ListResult<GetCityHotKeyListResp>>() {
                    @Override
                    public void call(ListResult<GetCityHotKeyListResp> result) {
                        if (result != null && result.getLst() != null && result.getLst().size() > 0) {
                            mRcvHotSearch.setLayoutManager(new GridLayoutManager(SearchShopActivity.this, 3));
                            mRcvHotSearch.addItemDecoration(new DividerItemDecoration(SearchShopActivity.this, RecyclerView.VERTICAL));
                            mRcvHotSearch.addItemDecoration(new DividerItemDecoration(SearchShopActivity.this, RecyclerView.HORIZONTAL));
                            GetCityHotKeyListAdapter hotKeyListAdapter = new GetCityHotKeyListAdapter(SearchShopActivity.this, result.getLst());
                            mRcvHotSearch.setAdapter(hotKeyListAdapter);

                            hotKeyListAdapter.setOnHotKeyClickListener(new GetCityHotKeyListAdapter.OnHotKeyClickListener() {
                                @Override
                                public void onHotKeyClick(String key) {
                                    mEtSearchContent.setText(key);
                                    startSearch(key);
                                }
                            });
                        }
                    }
                }, new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String s) {
                    }
                }
        );
    }

    private void loadAutoKeys(final String inputKey) {
        userBll.getAutoFullKeyList(inputKey, Integer.valueOf(UserMsgManager.getSingleton().getCityCode().toString()),
                new Action1<ListResult<GetAutoFullKeyListResp>>() {
                    @Override
                    public void call(ListResult<GetAutoFullKeyListResp> result) {
                        // Replies for text the user has since changed are dropped. Typing "ca"
                        // then "cat" starts two requests; if the "ca" reply comes while the box
                        // reads "cat", it is ignored. The comparison uses untrimmed text, the same
                        // form afterTextChanged passed in.
                        if (!inputKey.equals(mEtSearchContent.getText().toString())) {
                            return;
                        }
                        fullKeyList.clear();
                        // With keys, the list is shown. With none, the list is hidden and a
                        // search-for line quoting the typed key appears instead, which
                        // tv_search_key's click turns into a search.
                        if (result != null && result.getLst() != null && result.getLst().size() > 0) {
                            fullKeyList.addAll(result.getLst());
                            fullKeyAdapter.notifyDataSetChanged();
                            mRcvSearchResult.setVisibility(View.VISIBLE);
                            tv_search_key.setVisibility(View.GONE);
                        } else {
                            mRcvSearchResult.setVisibility(View.GONE);
                            tv_search_key.setVisibility(View.VISIBLE);
                            tv_search_key.setText("查找“" + inputKey + "”");
                        }
                    }
                },

                new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String s) {
                        // A failed request for the current text shows the same search-for line as
                        // an empty result.
                        if (!inputKey.equals(mEtSearchContent.getText().toString())) {
                            return;
                        }
                        mRcvSearchResult.setVisibility(View.GONE);
                        tv_search_key.setVisibility(View.VISIBLE);
                        tv_search_key.setText("查找“" + inputKey + "”");
                    }
                });
    }
}
