/*
 * Shows the operation categories in a five-column grid and opens the category page for the one
 * tapped. loadData creates the ThreeCircleBill, initView builds the grid and adapter over
 * classifyList and then requests categories, and setListener wires taps. Each step uses what the
 * one before it created, so the bill must exist before initView and the adapter must exist before
 * setListener. classifyList is the state shared by the request callback, which fills it, and the
 * click handler, which indexes it.
 */
package com.welvetec.sxtc.activity.tq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.ThreeCircleBill;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.adapter.tq.CategoryAdapter;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类
 */

public class AllCategoryActivity extends TitleBarActivity {

    @BindView(R.id.mrcv_all_category)
    RecyclerView allCategoryRv;

    private CategoryAdapter adapter;
    private ThreeCircleBill threeCircleBill;
    /**
     * Filled only by the success callback in loadCategories; tapped positions are looked up here,
     * so it must match what the grid shows.
     */
    private List<ClassifyInfoResp> classifyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_tq_all_category);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        threeCircleBill = new ThreeCircleBill();
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        allCategoryRv.setHasFixedSize(true);
        allCategoryRv.setNestedScrollingEnabled(false);
        allCategoryRv.setLayoutManager(gridLayoutManager);
        adapter = new CategoryAdapter(this,classifyList,false);
        allCategoryRv.setAdapter(adapter);
        // 分类可能从缓存里同步返回，所以在适配器建好之后再加载
        loadCategories();

        setTitle("全部分类");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    //加载分类
    private void loadCategories(){
        // The parent id is set on the shared bill object before the request, so it must come
        // before getOperationClassify.
        threeCircleBill.setParentClassifyId(0);
        threeCircleBill.getOperationClassify(new Action1<ListResult<ClassifyInfoResp>>() {
            @Override
            public void call(ListResult<ClassifyInfoResp> listResult) {
                // Cleared before filling, so a null or empty result leaves an empty grid instead
                // of stale cells; for example a result with ids 1, 5 and 7 yields two cells, 5 and
                // 7.
                classifyList.clear();
                if (null != listResult && null != listResult.getLst()
                        && listResult.getLst().size()>0){
                    for (ClassifyInfoResp classifyInfoResp : listResult.getLst()){
                        if (classifyInfoResp.getClassifyId().intValue() != 1){//跳过 id 为 1 的分类
                            classifyList.add(classifyInfoResp);
                        }
                    }
                }
                // Runs even when nothing was added, so the grid redraws after the clear.
                adapter.notifyDataSetChanged();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                // On failure only the message is shown; classifyList and the grid keep their
                // previous contents.
                ToastUtils2.show(s);
            }
        });

    }

    @Override
    protected void setListener() {
        adapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes classifyList, and that category's id and name go to
                // BaseCategoryActivity as "classifyId" and "classifyName".
                ClassifyInfoResp resp = classifyList.get(position);
                if (null != resp){
                    Intent intent = new Intent(AllCategoryActivity.this,BaseCategoryActivity.class);
                    intent.putExtra("classifyId",resp.getClassifyId());
                    intent.putExtra("classifyName",resp.getClassifyName());
                    goActivity(intent);
                    // This screen closes right after the new one is launched, so going back from
                    // the category page does not return here.
                    finish();
                }
            }
        });

        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
