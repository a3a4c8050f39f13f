/*
 * Lets the user edit the store introduction, prefilled from the "info" extra, and returns the text
 * to the caller under result code 5003 with the same "info" key.
 */
package com.dm.ejc.ui.home.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;

public class ShopIntroductionActivity extends BaseActivity {

    @BindView(R.id.ed_store_info)
    EditText mEdStoreInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_introduction);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.introduction), getString(R.string.save));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("info")))
            mEdStoreInfo.setText(getIntent().getStringExtra("info"));
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // isEmpty checks only length, so text made only of spaces is accepted. Empty text
                // shows a toast and keeps the screen open with no result set.
                if (TextUtils.isEmpty(mEdStoreInfo.getText().toString())) {
                    showToast(ShopIntroductionActivity.this, "店铺简介不能为空");
                    return;
                }
                // The caller's onActivityResult must match result code 5003 and read the "info"
                // key.
                setResult(5003, new Intent().putExtra("info", mEdStoreInfo.getText().toString()));
                finish();
                break;
        }
    }
}
