/*
 * Shows the bill categories in a full-screen popup with a three-column grid. The constructor
 * builds the list of types, gives it to SelectCategoryAdapter and lets a tap on the shade view
 * dismiss the window. A selection is reported through the adapter's listener, which
 * setOnCategorySelectedListener sets.
 */
package com.welvetec.sxtc;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrozo.bean.busiss.UserBillType;
import com.fenrozo.bean.enumeration.UserBillQueryTypeEnum;
import com.welvetec.sxtc.adapter.SelectCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单筛选弹窗："全部"及各账单查询分类，选中后回调分类的查询值（全部为 null）
 */
public class SelectPopuwindow extends PopupWindow {
    private final SelectCategoryAdapter adapter;

    public SelectPopuwindow(Activity activity) {
        // The layout fills the screen, and the final true makes the popup focusable so it gets key
        // input.
        super(LayoutInflater.from(activity).inflate(R.layout.select_popuwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        List<UserBillType> types = new ArrayList<>();
        // "全部" is always first, so it takes the first grid cell.
        types.add(new UserBillType(null, "全部"));
        // The other categories follow in the enum's declaration order.
        for (UserBillQueryTypeEnum type : UserBillQueryTypeEnum.values()) {
            types.add(new UserBillType(type.getValue(), type.getName()));
        }
        View contentView = getContentView();
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.select_popuwindow_rv);
        // Three columns: with "全部" plus five categories, for example, the grid has two rows of
        // three.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new SelectCategoryAdapter(activity, types, R.layout.select_popuwindow_item);
        recyclerView.setAdapter(adapter);
        // 点击下方阴影处关闭
        contentView.findViewById(R.id.select_popuwindow_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOutsideTouchable(true);
    }

    /**
     * The adapter is created in the constructor, so the listener can be set at any time after
     * construction.
     */
    public void setOnCategorySelectedListener(SelectCategoryAdapter.OnCategorySelectedListener listener) {
        adapter.setOnCategorySelectedListener(listener);
    }
}
