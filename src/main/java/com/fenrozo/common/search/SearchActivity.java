/*
 * Base search screen: a subclass supplies the header, input field, back and search buttons, result
 * fragment, hot words and the actual search in doSearch, and this class wires them together.
 * Focusing, tapping or typing in the input shows a drop-down popup with recent searches and a
 * four-column hot-word grid. The popup and its history adapter are created lazily, the first time
 * the popup is needed. Submitting from the keyboard, the search button or a history item saves the
 * input text to history, refreshes the history list, runs doSearch and closes the popup. History
 * lives in private SharedPreferences as one comma-separated string.
 */
package com.fenrozo.common.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.R;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class SearchActivity extends BaseFragmentActivity {
    private RecyclerView historyRecycler;
    private EditText searchInput;
    private View searchButton;
    private View backButton;
    private RelativeLayout searchContainer;
    private LinearLayout noHistoryLayout;
    private SearchAutoAdapter autoAdapter;
    private SharedPreferences historyPrefs;
    private CompatPopupWindow popupWindow;
    private BaseFragment resultFragment;
    private RecyclerView hotRecycler;
    private String[] hotWords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The header is built before super.onCreate sets the layout and attached to rl_search
        // afterwards, since that container only exists once the layout is in place.
        View headerView = createHeaderView();
        super.onCreate(savedInstanceState, R.layout.activity_search);
        searchContainer = (RelativeLayout) findViewById(R.id.rl_search);
        searchContainer.addView(headerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Clears the translucent status-bar flag so content is no longer drawn under the status
        // bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The preferences file and the key inside it are both named search_history;
        // saveSearchHistory and the clear-history button read that same key.
        historyPrefs = getSharedPreferences("search_history", Context.MODE_PRIVATE);
        searchInput = createSearchInput();
        searchButton = createSearchButton();
        backButton = createBackButton();
        resultFragment = createResultFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The result fragment replaces whatever is in fl_search_result and is tagged "search".
        ft.replace(R.id.fl_search_result, resultFragment, "search");
        ft.commit();
        // hotWords must be loaded here, before the popup is first created, because
        // createSearchPopup passes this array to HotSearchAdapter.
        hotWords = getHotWords();
    }

    @Override
    protected void initListener() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // IME's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchInput.getText().toString().trim();
                    performSearch(keyword);
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The history list is filtered on every edit. The popup is shown only while the
                // trimmed text is non-empty, and an empty input leaves its visibility unchanged.
                autoAdapter.filter(s);
                String keyWords = searchInput.getText().toString().trim();
                if (keyWords.length() > 0) {
                    if (popupWindow == null) {
                        popupWindow = createSearchPopup();
                    }
                    popupWindow.showAsDropDown(searchContainer);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the popup below the search container; losing focus dismisses
                // it if one was ever created.
                if (hasFocus) {
                    if (popupWindow == null) {
                        popupWindow = createSearchPopup();
                    }
                    popupWindow.showAsDropDown(searchContainer);
                } else if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a field that already has focus fires no focus change, so the click
                // listener opens the popup as well.
                if (popupWindow == null) {
                    popupWindow = createSearchPopup();
                }
                popupWindow.showAsDropDown(searchContainer);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyWords = searchInput.getText().toString().trim();
                performSearch(keyWords);
            }
        });
    }

    /**
     * 执行查询
     *
     * @param keyWords 搜索关键词
     */
    private void performSearch(String keyWords) {
        // Saving must come before loadHistory so the refreshed list already includes this input.
        // The method relies on createSearchPopup having run, since autoAdapter and popupWindow are
        // set there. The saved entry is always the input field's text, while doSearch receives the
        // keyWords argument.
        saveSearchHistory();
        autoAdapter.loadHistory();
        doSearch(keyWords);
        popupWindow.dismiss();
    }

    /**
     * 创建查询的弹出框视图
     */
    private CompatPopupWindow createSearchPopup() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup spans the full screen width and wraps its content height.
        final int mPopWindowWidth = dm.widthPixels;
        View contentView = View.inflate(getApplicationContext(), R.layout.search_pop, null);
        historyRecycler = (RecyclerView) contentView.findViewById(R.id.rcv_history_search);
        hotRecycler = (RecyclerView) contentView.findViewById(R.id.rcv_hot_search);
        noHistoryLayout = (LinearLayout) contentView.findViewById(R.id.ll_has_no_search);
        View transparencyView = contentView.findViewById(R.id.pop_transparency);
        final ImageView clearHistoryButton = (ImageView) contentView.findViewById(R.id.iv_clean_history);
        final CompatPopupWindow popWindow = new CompatPopupWindow(contentView, mPopWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing acts only when something is stored; it then swaps the history list and
                // the clear button for the no-history view.
                String historyText = historyPrefs.getString("search_history", "");
                if (!TextUtils.isEmpty(historyText)) {
                    autoAdapter.clearHistory();
                    noHistoryLayout.setVisibility(View.VISIBLE);
                    historyRecycler.setVisibility(View.GONE);
                    clearHistoryButton.setVisibility(View.GONE);
                }
            }
        });
        transparencyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the popupWindow field, which holds this same popup once
                // createSearchPopup has returned and its result has been assigned.
                popupWindow.dismiss();
            }
        });
        contentView.setFocusable(true);
        // Lets the soft keyboard show while the popup is open and resizes the popup's window to
        // fit around it.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back closes the popup when it is showing; returning false still lets the key
                // propagate.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }

                return false;
            }
        });

        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        autoAdapter = new SearchAutoAdapter(this, 3, historyRecycler, noHistoryLayout, clearHistoryButton);
        // Tapping a history entry runs the same search path as submitting from the input.
        autoAdapter.setOnItemClickListener(new SearchAutoAdapter.SearchItemListener() {
            @Override
            public void onItemClick(String content) {
                performSearch(content);
            }
        });
        historyRecycler.setAdapter(autoAdapter);
        // Hot words are laid out four per row.
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(this, hotWords);
        hotRecycler.setAdapter(hotSearchAdapter);
        return popWindow;
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // Nothing is saved for blank input. Otherwise the stored string is split on commas, an
        // existing equal entry is removed, and the input is put first. For example, stored "a,b,"
        // with input "b" splits to [a, b] and is rewritten as "b,a,".
        String history = searchInput.getText().toString().trim();
        if (history.length() >= 1) {
            String historyText = historyPrefs.getString("search_history", "");
            String[] historyArray = historyText.split(",");
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(historyArray));
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (history.equals(list.get(i))) {
                        list.remove(i);
                        break;
                    }
                }
                list.add(0, history);
            }
            if (list.size() > 0) {
                StringBuilder newHistoryText = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    // Every entry, including the last, is followed by a comma, and split drops the
                    // resulting trailing empty piece on the next read.
                    newHistoryText.append(list.get(i) + ",");
                }
                // commit writes synchronously and returns only after the change is stored.
                historyPrefs.edit().putString("search_history", newHistoryText.toString()).commit();
            } else {
                String sum = history + ",";
                historyPrefs.edit().putString("search_history", sum).commit();
            }
        }
    }

    /**
     * 执行搜索
     *
     * @param keyWord 搜索关键词
     */
    public abstract void doSearch(String keyWord);

    /**
     * 创建搜索结果视图
     */
    public abstract BaseFragment createResultFragment();

    /**
     * 创建搜索头布局
     */
    public abstract View createHeaderView();

    /**
     * 获取搜索的输入框
     */
    public abstract EditText createSearchInput();

    /**
     * 获取返回按钮
     */
    public abstract View createBackButton();

    /**
     * 获取搜索按钮
     */
    public abstract View createSearchButton();

    /**
     * 获取热搜
     */
    public abstract String[] getHotWords();
}
