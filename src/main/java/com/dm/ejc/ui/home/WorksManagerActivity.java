/*
 * Hosts three WorksManagerFragment lists, created with the status strings "1", "2" and "4", in a
 * ViewPager tied to a TabLayout. The toolbar can open search or the work editor. Every fragment
 * gets the shared mUpStateData callback, both when built in onCreate and when the fragment manager
 * reattaches one, so any fragment can ask for the list of a given status to reload. A refresh
 * calls loadData(REFRESH_PAGE) on the fragment at the index that matches that status.
 */
package com.dm.ejc.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.WorksManagerFragmentViewPagerAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.fragment.WorksManagerFragment;
import com.dm.ejc.ui.home.workmanager.SearchWorksActivity;
import com.dm.ejc.ui.home.workmanager.WorksEditActivity;

import java.util.ArrayList;

public class WorksManagerActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_works)
    ViewPager mViewpagerWorks;
    @BindView(R.id.tv_send_works)
    TextView mTvSendWorks;
    @BindView(R.id.tv_right)
    TextView mTvRight;


    private WorksManagerFragmentViewPagerAdapter viewPagerAdapter;
    private ArrayList<WorksManagerFragment> mFragmentArrayList;
    /**
     * Five is more than the three pages, so every page stays alive once created and keeps its list
     * when the user switches tabs.
     */
    private int offscreenPageLimit=5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_manager);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.works_manager), R.mipmap.serch);
        mFragmentArrayList = new ArrayList<>();
        // mUpStateData is a field initializer, so it already exists here. The order 1, 2, 4 at
        // indexes 0, 1, 2 must match the mapping in upState and the index used in
        // onActivityResult.
        WorksManagerFragment fragment = new WorksManagerFragment("1").setUpStateData(mUpStateData);
        WorksManagerFragment fragment1 = new WorksManagerFragment("2").setUpStateData(mUpStateData);
        WorksManagerFragment fragment3 = new WorksManagerFragment("4").setUpStateData(mUpStateData);
        mFragmentArrayList.add(fragment);
        mFragmentArrayList.add(fragment1);
        mFragmentArrayList.add(fragment3);
        viewPagerAdapter = new WorksManagerFragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentArrayList);
        mViewpagerWorks.setOffscreenPageLimit(offscreenPageLimit);
        mViewpagerWorks.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewpagerWorks);
    }

    /**
     * 接口回调刷新作品列表页面
     */
    private UpStateData mUpStateData = new UpStateData() {
        @Override
        public void upState(String ord_sta) {
            // Maps "1" to index 0, "2" to 1 and "4" to 2. Any other status refreshes nothing, and
            // a null status throws on equals.
            if (ord_sta.equals("1"))
                mFragmentArrayList.get(0).loadData(REFRESH_PAGE);
            if (ord_sta.equals("2"))
                mFragmentArrayList.get(1).loadData(REFRESH_PAGE);
            if (ord_sta.equals("4"))
                mFragmentArrayList.get(2).loadData(REFRESH_PAGE);
        }
    };
    /**
     * 系统重建的标签页也通过 mUpStateData 刷新
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments restored by the fragment manager are not built in onCreate, so this is where
        // they get the callback.
        if (fragment instanceof WorksManagerFragment) {
            ((WorksManagerFragment) fragment).setUpStateData(mUpStateData);
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right,R.id.tv_send_works})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://搜索
                startActivity(new Intent(WorksManagerActivity.this, SearchWorksActivity.class));
                break;
            //发布作品
            case R.id.tv_send_works:
                // 7329 is the request code that onActivityResult checks, and "edit" false opens
                // the editor for a new work.
                startActivityForResult(new Intent(WorksManagerActivity.this, WorksEditActivity.class).putExtra("edit", false), 7329);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, for example because the editor closed without setting a result, no
        // refresh happens.
        if (requestCode == 7329 && data != null) {
            // false的时候只刷新第一个列表
            if (!data.getBooleanExtra("edit", false)) {
                if (mFragmentArrayList.get(0) != null)
                    mFragmentArrayList.get(0).loadData(REFRESH_PAGE);
            }
        }
    }

    /**
     * 接口回调Fragment页面刷新
     */
    public interface UpStateData {
        void upState(String ord_sta);
    }

    /**
     * Value passed to each fragment's loadData when a list is refreshed.
     */
    public static final int REFRESH_PAGE = 0;

}
