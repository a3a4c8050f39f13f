/*
 * Decodes an image file at reduced size so its longer side is at most 1024 pixels.
 */
package com.dm.ejc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PhotoCompress {
    private static final int MAX_SIDE = 1024;

    /**
     * 按比例缩小图片，长边不超过 MAX_SIDE
     */
    public static Bitmap getimage(Context context, String srcPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit. A 4000x3000 photo tries 2 (2000x1500),
        // then stops at 4, about 1000x750. An unreadable file leaves outWidth at -1, so the loop
        // is skipped and decoding returns null.
        while (opts.outWidth / sampleSize > MAX_SIDE || opts.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcPath, opts);
    }
}
