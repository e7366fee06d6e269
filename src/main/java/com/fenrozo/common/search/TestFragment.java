/*
 * A placeholder search-result page. It passes its layout to BaseFragment's two-argument onCreate,
 * leaves the view, data and listener hooks empty, and shows each keyword as a toast.
 */
package com.fenrozo.common.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenrozo.common.R;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.utils.ToastUtils;

public class TestFragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.fragment_test);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public void showSearchResult(String kw) {
        ToastUtils.showMessage(getActivity(), "搜索" + kw);
    }
}
