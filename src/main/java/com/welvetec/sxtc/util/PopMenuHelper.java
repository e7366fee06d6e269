/*
 * Builds and configures a full-width drop-down PopupWindow that shows menu beans in a vertical
 * RecyclerView. It forwards outside taps, item taps and dismissal to a single PopMenuListener.
 * showPopup must run before setSelectedIndex or refresh, because it creates the adapter those
 * methods notify. setListener must be called before any user interaction, because every callback
 * uses the listener. The selected index is kept here, passed to onItemClick and reset to 0 on
 * every dismiss; the caller is responsible for actually showing the returned window.
 */
package com.welvetec.sxtc.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrozo.bean.busiss.BasePopMenuBean;
import com.fenrozo.common.search.CompatPopupWindow;
import com.fenrozo.common.utils.ApplicationUtil;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.PopWindowAdapter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 弹出菜单工具类
 */

public class PopMenuHelper {
    private List<BasePopMenuBean> menuItems;
    private PopMenuListener listener;
    private PopWindowAdapter adapter;
    /**
     * The selection lives here, not in the adapter. It is 0 after creation and after every
     * dismiss.
     */
    private int selectedIndex = 0;
    private CompatPopupWindow searchPopup;

    private PopMenuHelper() {
    }

    public static PopMenuHelper create() {
        return new PopMenuHelper();
    }

    public void setListener(PopMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Throws a NullPointerException if called before showPopup has created the adapter.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.adapter.notifyDataSetChanged();
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Show dropdown menu
     *
     * @param context
     * @return
     */
    public CompatPopupWindow showPopup(Activity context, List<BasePopMenuBean> menus) {
        this.menuItems = menus;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // The view is inflated with the application context, while the layout manager below uses
        // the activity.
        View popView = View.inflate(context.getApplicationContext(), R.layout.popup_common_list, null);
        RecyclerView mRecyclerView = (RecyclerView) popView.findViewById(R.id.mRcv_pop_list);
        // The layout's pop_transparency view covers the see-through area, so a tap there is
        // reported as an outside click.
        popView.findViewById(R.id.pop_transparency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOutsideClick();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The width is the full display width in pixels, and the height wraps the list.
        searchPopup = new CompatPopupWindow(popView, widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        searchPopup.setFocusable(true);
        // The window is made focusable, then its touch modality is turned off by calling the
        // non-public PopupWindow method through reflection.
        setTouchModalCompat(searchPopup, false);

        adapter = new PopWindowAdapter(ApplicationUtil.getApplication(), this.menuItems);
        mRecyclerView.setAdapter(adapter);
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The index is reset before the listener is notified, so a listener that calls
                // getSelectedIndex gets 0.
                selectedIndex = 0;
                listener.onDismiss();
            }
        });
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup. Returning false still lets the key event pass on to
                // other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if ((searchPopup != null) && searchPopup.isShowing()) {
                        searchPopup.dismiss();// 这里写明模拟menu的PopupWindow退出就行
                    }
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new PopWindowAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the row that was tapped, and selectedIndex is the value last set.
                // Tapping a row does not change selectedIndex.
                listener.onItemClick(position, selectedIndex);
            }
        });

        return searchPopup;
    }

    /**
     * Set the hidden touch modal flag of the popup window by reflection
     *
     * @param p                the popup window
     * @param touchModalCompat new value
     */
    private void setTouchModalCompat(PopupWindow p, boolean touchModalCompat) {
        if (p != null) {
            try {
                // getDeclaredMethod finds the non-public method by name. Any failure, including
                // the method not existing, is printed, and the window keeps its default setting.
                Method method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(p, touchModalCompat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface PopMenuListener {
        /**
         * this method被触发 当点击弹出的框正常外部（透明部分）
         */
        void onOutsideClick();

        /**
         * Item被点击的时候触发this method
         *
         * @param position
         * @param selectPosition
         */
        void onItemClick(int position, int selectPosition);

        /**
         * this Method 当pop window销毁以后触发
         */
        void onDismiss();
    }
}
