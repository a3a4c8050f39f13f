/*
 * Saves a bitmap as a JPEG at quality 80 in the app's external files directory. It falls back to
 * the cache directory when external storage is unavailable. Files can also be deleted by path.
 */
package com.dm.ejc.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * 保存为 JPEG，返回绝对路径
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(null);
        // An existing file of the same name is overwritten. The path is returned even when writing
        // failed.
        File file = new File(dir != null ? dir : context.getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static void delFile(String path) {
        // The delete result is ignored, so a missing file passes silently.
        new File(path).delete();
    }
}
