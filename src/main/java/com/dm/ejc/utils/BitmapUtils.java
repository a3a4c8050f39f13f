package com.dm.ejc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    /**
     * url may be a web address or a local file path; placeholder may be null.
     */
    public static void displayImage(Context context, String url, ImageView imageView, Drawable placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
