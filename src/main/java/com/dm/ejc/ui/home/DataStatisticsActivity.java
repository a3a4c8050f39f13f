/*
 * Shows one of three statistics fragments in a single container and lets a radio group switch
 * between them. onCreate binds the views and gets the fragment manager before initFirstFragment
 * runs. initFirstFragment picks the first fragment and the checked button from the "tag" intent
 * extra. The three fragment fields are then refilled with fresh instances. Afterwards
 * onCheckedChanged swaps the container's content with a replace transaction, building a fragment
 * only when its field is null.
 */
package com.dm.ejc.ui.home;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.fragment.PvFragment;
import com.dm.ejc.fragment.TradesFragment;
import com.dm.ejc.fragment.VolumesFragment;

public class DataStatisticsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.rg_data)
    RadioGroup mRgData;
    private PvFragment mPvFragment;
    private VolumesFragment mVolumesFragment;
    private TradesFragment mTradesFragment;
    private FragmentManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        // Binding has to come before initFirstFragment, which reads the children of mRgData.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.data_statistics),R.mipmap.right);
        initToolBarVisiblity(R.id.tv_right);
        // Must be set before initFirstFragment, because its transactions go through this manager.
        manager = getSupportFragmentManager();
        String tag = getIntent().getStringExtra("tag");
        initFirstFragment(tag);
        mPvFragment = new PvFragment();
        mVolumesFragment = new VolumesFragment();
        mTradesFragment = new TradesFragment();

    }

    @Override
    public void initEvent() {
        mRgData.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Maps the tag to the first fragment and button: "2" gives trades and child 1, "3" gives pv
     * and child 2. Null or any other value, such as "1", gives volumes and the default child 0.
     */
    private void initFirstFragment(String tag){
        RadioButton radioButton = (RadioButton) mRgData.getChildAt(0);
        if(tag!=null){
            if(tag.equals("2")){
               manager.beginTransaction().replace(R.id.data_fragment, mTradesFragment = new TradesFragment()).commit();
                radioButton = (RadioButton) mRgData.getChildAt(1);
            }else if(tag.equals("3")){
               manager.beginTransaction().replace(R.id.data_fragment, mPvFragment = new PvFragment()).commit();
                radioButton = (RadioButton) mRgData.getChildAt(2);
            }else{
               manager.beginTransaction().replace(R.id.data_fragment, mVolumesFragment = new VolumesFragment()).commit();
            }
        }else{
           manager.beginTransaction().replace(R.id.data_fragment, mVolumesFragment = new VolumesFragment()).commit();
        }
        // Checks the chosen button so the radio group matches the fragment already placed in
        // data_fragment.
        radioButton.setChecked(true);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId){
            case R.id.rb_data_volume:
                manager.beginTransaction().replace(R.id.data_fragment,mVolumesFragment==null?mVolumesFragment=new VolumesFragment():mVolumesFragment).commit();
                break;
            case R.id.rb_data_trades:
                manager.beginTransaction().replace(R.id.data_fragment,mTradesFragment==null?mTradesFragment=new TradesFragment():mTradesFragment).commit();
                break;
            case R.id.rb_data_pv:
                manager.beginTransaction().replace(R.id.data_fragment,mPvFragment==null?mPvFragment=new PvFragment():mPvFragment).commit();
                break;
        }
    }
}
