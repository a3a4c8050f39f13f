/*
 * Shows trade lists in five swipeable tabs, one TradeManagerFragment for each argument from "1" to
 * "5". onCreate reads the starting page from the "viewPagerCurrentItem" extra, which defaults to
 * 0. initView then builds the fragments, adapter, pager and tabs.
 */
package com.dm.ejc.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.TradeManagerFragmentViewPagerAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.fragment.TradeManagerFragment;

import java.util.ArrayList;

public class TradeManagerActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_trade)
    ViewPager mViewpagerTrade;
    private TradeManagerFragmentViewPagerAdapter adapter;
    private FragmentManager manager;
    private ArrayList<TradeManagerFragment> mFragmentArrayList;
    /**
     * Equal to the page count, so the pager keeps all five fragments alive once they are created
     * instead of destroying distant pages.
     */
    private int mOffscreenPageLimit = 5;
    private int viewPagerCurrentItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_manager);
        ButterKnife.bind(this);
        viewPagerCurrentItem = getIntent().getIntExtra("viewPagerCurrentItem", 0);
        Log.i("damai","viewPagerCurrentItem: "+viewPagerCurrentItem);
        initView(viewPagerCurrentItem);
    }

    /**
     * Takes the start page index. ViewPager clamps it to the range 0 to 4, so an extra of 9 opens
     * the last tab.
     */
    private void initView(int item){
        initToolBar(R.mipmap.back, getString(R.string.trade_manager),R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        manager = getSupportFragmentManager();
        mFragmentArrayList = new ArrayList<>();
        mFragmentArrayList.add(new TradeManagerFragment("1"));
        mFragmentArrayList.add(new TradeManagerFragment("2"));
        mFragmentArrayList.add(new TradeManagerFragment("3"));
        mFragmentArrayList.add(new TradeManagerFragment("4"));
        mFragmentArrayList.add(new TradeManagerFragment("5"));
        adapter = new TradeManagerFragmentViewPagerAdapter(manager, mFragmentArrayList);
        // Set before setCurrentItem, because without an adapter ViewPager ignores the selection.
        mViewpagerTrade.setAdapter(adapter);
        mViewpagerTrade.setCurrentItem(item);
        mViewpagerTrade.setOffscreenPageLimit(mOffscreenPageLimit);
        // Linked last, so the tabs are built from the adapter's pages and start on the item
        // already selected.
        mTabLayout.setupWithViewPager(mViewpagerTrade);

    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
