// Stand-in for ImagePicker's gallery screen: lists the pictures in the public Pictures folder by name and returns the tapped one.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Lists only files directly in the public Pictures folder, unlike ImagePicker, which
        // queries MediaStore for images device-wide.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            for (final File file : files) {
                String name = file.getName().toLowerCase();
                if (!file.isFile() || !(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) continue;
                TextView row = new TextView(this);
                row.setText(file.getName());
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    ArrayList<ImageItem> items = new ArrayList<>();
                    items.add(item);
                    // One tap returns one item at once, with no multi-select or confirm step.
                    setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                    finish();
                });
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
