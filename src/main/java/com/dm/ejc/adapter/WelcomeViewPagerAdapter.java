/*
 * Pages through a list of ImageViews built by the caller. It adds an existing view to the pager
 * when that page is needed and removes it when the pager drops the page.
 */
package com.dm.ejc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class WelcomeViewPagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> mViews;

    public WelcomeViewPagerAdapter(ArrayList<ImageView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem must remove the view before it can be added again, since an Android view can
        // have only one parent.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
