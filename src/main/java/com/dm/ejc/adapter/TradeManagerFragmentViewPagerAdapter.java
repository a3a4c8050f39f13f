/*
 * Serves a list of prebuilt order fragments as tabs, titling each tab from a fixed five-entry
 * array. The count follows the fragment list, so the list must hold no more than five fragments or
 * getPageTitle would index past TITLES.
 */
package com.dm.ejc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dm.ejc.fragment.TradeManagerFragment;

import java.util.ArrayList;

/**
 * 订单管理的 5 个标签页，对应 1035 的 type "1".."5"
 */
public class TradeManagerFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"全部", "待付款", "待发货", "已发货", "已完成"};
    private ArrayList<TradeManagerFragment> mFragments;

    public TradeManagerFragmentViewPagerAdapter(FragmentManager fm, ArrayList<TradeManagerFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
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
