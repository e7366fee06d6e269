/*
 * Base for activities that register with AppManager's activity stack when created and remove
 * themselves when destroyed. Subclasses call onCreate(Bundle, layoutId) from their own onCreate.
 * It sets and binds the layout, then runs the empty hooks in a fixed order: data, then view, then
 * listeners. It also owns at most one loading dialog, shown or updated by showLoading and closed
 * by dismissLoading, which onDestroy calls as well.
 */
package com.fenrozo.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenrozo.common.dialog.LoadingDialog;
import com.fenrozo.common.utils.AppManager;

import butterknife.ButterKnife;

/**
 * Older base activity. onCreate(Bundle, layoutId) sets the layout, binds the views and runs the
 * hooks: first the data hooks, then the view hooks, then the listener hooks. Every hook is empty
 * here, so a subclass overrides only the ones it uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple class name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Null when no dialog has been shown or after dismissLoading.
     */
    private Dialog loadDialog;

    /**
     * @param layoutId 布局
     */
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutId) {
        // An overload the framework never calls itself; a subclass must call it from
        // onCreate(Bundle), or the layout, binding and hooks never run.
        super.onCreate(savedInstanceState);
        // 登记到Activity栈，其它页面可通过AppManager关闭本页面
        AppManager.getAppManager().addActivity(this);
        setContentView(layoutId);
        // Must follow setContentView, because ButterKnife looks the fields' views up in the
        // content just set.
        ButterKnife.bind(this);

        // 数据
        loadData(savedInstanceState);
        initData(savedInstanceState);
        initData();
        setupViewPager(savedInstanceState);
        // 界面
        initView();
        initViews();
        initView(savedInstanceState);
        initIndicator();
        // 监听
        setListener();
        initListener();
        initListeners();
        addPageListener();
    }

    protected void loadData(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void setupViewPager(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initIndicator() {
    }

    protected void setListener() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void addPageListener() {
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity leaves the stack and finishes, so the dialog does
        // not outlive its window.
        dismissLoading();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void openActivity(Class<? extends Activity> cls) {
        openActivity(new Intent(this, cls));
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    protected void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * A second call while the dialog is showing only swaps the message.
     */
    protected void showLoading(String message, boolean isCancelable) {
        // Creates a new dialog when none exists or the last one was closed, for example cancelled
        // by the user; otherwise it reuses the one showing.
        if (loadDialog == null || !loadDialog.isShowing())
            loadDialog = LoadingDialog.showCancelableLoading(this, message, isCancelable);
        else
            LoadingDialog.updateMessage(loadDialog, message);
    }

    protected void dismissLoading() {
        if (loadDialog != null) {
            LoadingDialog.dismissLoading(loadDialog);
            // Cleared so the next showLoading creates a new dialog instead of touching the
            // dismissed one.
            loadDialog = null;
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view in the same window can close the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    protected void showInput(View view) {
        if (view == null)
            return;
        // Requests focus first, because showSoftInput works on the view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
