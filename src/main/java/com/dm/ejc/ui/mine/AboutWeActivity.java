/*
 * Shows the about screen. The toolbar title comes from the "title" intent extra, and the version
 * label holds the app's version name after "V". If the version lookup fails, the label ends in "V"
 * with nothing after it.
 */
package com.dm.ejc.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.utils.ExampleUtil;

/**
 * Description   关于我们
 */
public class AboutWeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        initToolBar(R.mipmap.back, getIntent().getStringExtra("title"), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号：V" + ExampleUtil.getAppVersionName(this));
    }

    @Override
    public void initEvent() {

    }
}
