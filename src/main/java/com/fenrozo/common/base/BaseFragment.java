package com.fenrozo.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment. onCreate(Bundle, layoutId) stores the layout; onCreateView inflates and binds it,
 * and once the view exists the hooks run: the view hooks, then the data hooks, then the listener
 * hooks. Every hook is empty here, so a subclass overrides only the ones it uses.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /** 宿主Activity，子类按 mActivity 或 context 使用 */
    protected Activity mActivity;
    protected Activity context;

    protected int layoutId;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
        this.context = mActivity;
    }

    /**
     * @param layoutId 布局
     */
    public void onCreate(Bundle savedInstanceState, @LayoutRes int layoutId) {
        this.layoutId = layoutId;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 界面
        initView();
        initViews();
        // 数据
        initData();
        loadData();
        // 监听
        initListener();
        setListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    /**
     * 重新加载页面数据
     */
    public void refresh() {
    }

    protected void refreshData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onRightClick() {
    }

    protected void onRightSecondClick() {
    }
}
