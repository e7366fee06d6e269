/*
 * Lets subclasses handle only tab selection: each selected tab is forwarded to onSelected, while
 * unselect and reselect events are ignored.
 */
package com.welvetec.sxtc.view;

import android.support.design.widget.TabLayout;

/**
 * Tab选择监听：只需处理选中
 */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public abstract void onSelected(TabLayout.Tab tab);
}
