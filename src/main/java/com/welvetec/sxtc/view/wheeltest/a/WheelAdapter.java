package com.welvetec.sxtc.view.wheeltest.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
	
	/**
	 * 获取项数量
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * 获取指定位置的项View
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @return 给定项目位置相一致的wheel item视图 
	 */
	public View getItemView(int index, View convertView, ViewGroup parent);
	
	/**
	 * 获取一个空View进行显示
	 * @param convertView 可复用的旧视图
	 * @param parent 父类根试图
	 * @return 空试图
	 */
	public View getEmptyView(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer for register and invalidate events.
	 * 
	 * @param observer The observer to register.
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer.
	 * 
	 * @param observer The observer to unregister.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
