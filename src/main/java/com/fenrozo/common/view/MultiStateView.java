/*
 * Switches a FrameLayout between its own children and one of four state views that are built on
 * demand. setViewState asks getStateView for the view of a state number; the view is created and
 * added through addStateView on first request. It then walks every child: for content it shows
 * every child that is not a state view, otherwise only the requested state view stays visible. The
 * listener is read at tap time, so setMultiStateListener can be called before or after any state
 * view exists.
 */
package com.fenrozo.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrozo.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that shows either its own children (the content) or one state view in their place.
 * States: 0 内容, 1 加载出错, 2 无数据, 3 加载中, 4 无网络. A tap on a state view goes to the
 * MultiStateListener.
 */
public class MultiStateView extends FrameLayout {

    /**
     * Values accepted by setViewState. Any number that is not 1–4 falls through to content in
     * getStateView.
     */
    private static final int STATE_CONTENT = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_LOADING = 3;
    private static final int STATE_NO_NETWORK = 4;

    private EmptyViewGroup errorView;
    private EmptyViewGroup noNetworkView;
    private View emptyView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private Button emptyButton;
    private ProgressBar loadingView;
    /** The state views added here; every other child is content. */
    private final List<View> stateViews = new ArrayList<>();

    /**
     * May stay null; every click handler checks it before calling.
     */
    private MultiStateListener listener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMultiStateListener(MultiStateListener listener) {
        this.listener = listener;
    }

    /**
     * 切换状态，0 显示内容
     */
    public void setViewState(int viewState) {
        // Getting the state view first may add it as a child, so the loop below already includes
        // it.
        View stateView = getStateView(viewState);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateView == null) {
                // Content: state views are gone and every other child is shown, even content
                // children the caller hid earlier.
                child.setVisibility(stateViews.contains(child) ? View.GONE : View.VISIBLE);
            } else {
                // Only the requested view stays visible; content and the other state views are set
                // to GONE.
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 设置无数据时的图片、文字和按钮文字；title 为空时不显示按钮
     */
    public void setEmptyView(int imageRes, int textRes, String title) {
        // Called for its side effect: the empty view is built if needed, so the three fields below
        // are not null. The settings last until the next setViewState(2).
        getEmptyView();
        emptyImageView.setImageResource(imageRes);
        emptyTextView.setText(textRes);
        emptyButton.setText(title);
        emptyButton.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private View getStateView(int viewState) {
        switch (viewState) {
            case STATE_ERROR:
                return getErrorView();
            case STATE_EMPTY:
                return getEmptyView();
            case STATE_LOADING:
                return getLoadingView();
            case STATE_NO_NETWORK:
                return getNoNetworkView();
            case STATE_CONTENT:
            default:
                return null;
        }
    }

    /**
     * Built once and reused; a reload tap goes to onErrorClick.
     */
    private View getErrorView() {
        if (errorView == null) {
            errorView = new EmptyViewGroup(getContext());
            errorView.setResource(EmptyViewGroup.EmptyState.LOAD_FAIL);
            errorView.setClickReload(new EmptyViewGroup.OnReloadClickListener() {
                @Override
                public void onReloadClick() {
                    if (listener != null) listener.onErrorClick();
                }
            });
            addStateView(errorView);
        }
        return errorView;
    }

    private View getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = new EmptyViewGroup(getContext());
            noNetworkView.setResource(EmptyViewGroup.EmptyState.NO_NETWORK);
            noNetworkView.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) listener.onNoNetworkClick();
                }
            });
            addStateView(noNetworkView);
        }
        return noNetworkView;
    }

    /**
     * Inflates the empty layout, looks up its image, text and button, and sets the default no_data
     * image that setEmptyView may replace.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            // Inflating against this gives layout params, but attachToRoot false leaves adding to
            // addStateView.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_multi_state_empty, this, false);
            emptyImageView = (ImageView) emptyView.findViewById(R.id.common_state_empty_iv);
            emptyTextView = (TextView) emptyView.findViewById(R.id.common_state_empty_tv);
            emptyButton = (Button) emptyView.findViewById(R.id.common_state_empty_btn);
            emptyImageView.setImageResource(R.mipmap.no_data);
            BaseClickListener emptyClick = new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) listener.onEmptyClick();
                }
            };
            // The whole empty view and its button share one handler, so either tap calls
            // onEmptyClick.
            emptyView.setOnClickListener(emptyClick);
            emptyButton.setOnClickListener(emptyClick);
            addStateView(emptyView);
        }
        return emptyView;
    }

    /**
     * A bare ProgressBar; a tap on it goes to onLoadingClick.
     */
    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            loadingView.setOnClickListener(new BaseClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) listener.onLoadingClick();
                }
            });
            addStateView(loadingView);
        }
        return loadingView;
    }

    /**
     * Every state view must come through here; otherwise setViewState would treat it as content.
     */
    private void addStateView(View view) {
        stateViews.add(view);
        // GONE at creation, so a view built early by setEmptyView does not cover the content.
        view.setVisibility(View.GONE);
        // loadingView is assigned before this call, so the check works: the spinner sits centred
        // at its own size, and the other views fill the frame.
        LayoutParams lp = view == loadingView
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
    }

    /**
     * 各状态视图的点击回调，只需重写用到的
     */
    public static abstract class MultiStateListener {
        public void onErrorClick() {
        }

        public void onEmptyClick() {
        }

        public void onLoadingClick() {
        }

        public void onNoNetworkClick() {
        }
    }
}
