/*
 * Builds a centre-cropped ImageView for one banner page and starts Glide loading the url into it.
 * The view is returned before the image arrives.
 */
package com.dm.ejc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ViewFactory {
    /**
     * 轮播图的一页
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }
}
