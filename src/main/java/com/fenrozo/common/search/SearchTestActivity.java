/*
 * A concrete search screen. It builds the top bar from one inflated layout and returns that
 * layout's input box and buttons. It also supplies a fixed set of hot words and forwards each
 * search keyword to the TestFragment it creates as the result page.
 */
package com.fenrozo.common.search;

import android.view.View;
import android.widget.EditText;

import com.fenrozo.common.R;
import com.fenrozo.common.base.BaseFragment;

public class SearchTestActivity extends SearchActivity {
    private View topView;
    private TestFragment fragment;

    /**
     * Relies on createResultFragment having already created and stored the fragment.
     */
    @Override
    public void doSearch(String kw) {
        // 根据搜索内容进行搜索,由fragment去完成搜索操作.
        fragment.showSearchResult(kw);
    }

    @Override
    public BaseFragment createResultFragment() {
        // 创建搜索结果的fragment
        fragment = new TestFragment();
        return fragment;
    }

    /**
     * Must run before the three view lookups below, because they search inside topView and it is
     * null until this runs.
     */
    @Override
    public View createHeaderView() {
        // 创建searchActivity的topView，这个view包含搜索框，回退按钮，搜索按钮
        topView = View.inflate(this, R.layout.inflate_search_top, null);
        return topView;
    }

    @Override
    public EditText createSearchInput() {
        // 创建搜索输入框
        return (EditText) topView.findViewById(R.id.et_search_content);
    }

    @Override
    public View createBackButton() {
        // 创建回退按钮
        return topView.findViewById(R.id.tv_cancle);
    }

    @Override
    public View createSearchButton() {
        // 搜索按钮
        return topView.findViewById(R.id.iv_search);
    }

    @Override
    public String[] getHotWords() {
        // 获取热搜词的内容数据
        return new String[] {"热门", "搜索", "搜索1", "搜索2", "搜索3"};
    }
}
