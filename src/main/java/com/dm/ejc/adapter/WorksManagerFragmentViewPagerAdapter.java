/*
 * Serves a list of prebuilt works fragments as tabs titled from a fixed three-entry array. It
 * keeps that list in step with the fragments the FragmentManager actually shows. The list must
 * hold no more than three fragments, since getPageTitle indexes TITLES by position.
 */
package com.dm.ejc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dm.ejc.fragment.WorksManagerFragment;

import java.util.ArrayList;

/**
 * 作品管理的 3 个标签页，对应 1033 的 type "1"、"2"、"4"
 */
public class WorksManagerFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"在售", "推荐", "下架"};
    private ArrayList<WorksManagerFragment> mFragments;

    public WorksManagerFragmentViewPagerAdapter(FragmentManager fm, ArrayList<WorksManagerFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /** After a recreation the manager hands back the tab it restored; the list then holds that one. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass first looks for a fragment already attached under this position's tag,
        // and it calls getItem only when none exists.
        WorksManagerFragment fragment = (WorksManagerFragment) super.instantiateItem(container, position);
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
