/*
 * Pages through a list of picked images, creating a fresh ImageView for each page and letting
 * Glide load its path. Each page object is the view itself. That is why isViewFromObject compares
 * by identity and destroyItem only removes the view.
 */
package com.dm.ejc.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 图片预览，每页一张 ImageItem.path（网址或本地路径）
 */
public class ImagePreviewPageAdapter extends PagerAdapter {
    private Activity mActivity;
    private ArrayList<ImageItem> mImages;

    public ImagePreviewPageAdapter(Activity activity, ArrayList<ImageItem> images) {
        mActivity = activity;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        // FIT_CENTER keeps the whole image visible with its aspect ratio kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mActivity).load(mImages.get(position).path).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
