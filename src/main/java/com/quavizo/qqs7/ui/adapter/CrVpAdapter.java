/*
 * FragmentPagerAdapter that serves pages from a list of ready-made fragments by position; a null
 * list gives zero pages.
 */
package com.quavizo.qqs7.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按钮面板的分页，每页一个CrBtnFragment
 */
public class CrVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * Only the reference to the list is stored, so the caller's list order is the page order.
     */
    public CrVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
