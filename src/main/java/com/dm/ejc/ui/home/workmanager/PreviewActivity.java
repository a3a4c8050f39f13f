/*
 * Shows a swipeable pager over the ImageItem list passed in the images extra, opened at the
 * position extra. The OK and delete controls are hidden, so the screen only views images. A
 * counter shows the one-based page over the list size and is rewritten on each page change. Back
 * finishes.
 */
package com.dm.ejc.ui.home.workmanager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.ImagePreviewPageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_del)
    ImageView mBtnDel;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewpager;
    private ArrayList<ImageItem> mImages;
    private ImagePreviewPageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        mBtnOk.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.GONE);

        // The images extra must be present as an ArrayList of ImageItem, because size() is read
        // from it on the next line.
        mImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("images");
        // One-based: start position 0 of three images shows 1/3.
        mTvDes.setText((getIntent().getIntExtra("position", 0) + 1) + "/" + mImages.size());
        mAdapter = new ImagePreviewPageAdapter(this, mImages);
        mViewpager.setAdapter(mAdapter);
        // The listener is added before setCurrentItem, so opening on a non-zero page also runs
        // onPageSelected and rewrites the counter.
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @OnClick({R.id.btn_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's position is zero-based, so position 1 of 5 images shows 2/5.
        mTvDes.setText((position + 1) + "/" + mImages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
