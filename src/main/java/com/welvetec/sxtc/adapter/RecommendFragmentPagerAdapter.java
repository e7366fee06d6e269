/*
 * Supplies a fixed list of fragments to a ViewPager. FragmentPagerAdapter calls getItem only for
 * positions that the FragmentManager does not already hold.
 */
package com.welvetec.sxtc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrozo.common.base.BaseFragment;

import java.util.List;

public class RecommendFragmentPagerAdapter  extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public RecommendFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fraList) {
        super(fm);
        this.fragments = fraList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
