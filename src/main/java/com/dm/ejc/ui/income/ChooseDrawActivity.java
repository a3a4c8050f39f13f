/*
 * Lets the user choose a withdrawal method: one option opens AccountSettingsActivity and the card
 * option opens CardAccountSettingActivity. Each choice finishes this screen right after starting
 * the next one.
 */
package com.dm.ejc.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;

/**
 * @描述 选择提现类型
 */

public class ChooseDrawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_draw);
        ButterKnife.bind(this);
        // The grey window background is set after setContentView, once the layout is in place.
        getWindow().setBackgroundDrawableResource(R.drawable.window_bg_grey);
        initToolBar(R.mipmap.back,"选择提现方式",R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
    }

    @OnClick({R.id.iv_left, R.id.tv_alipay, R.id.tv_card})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_alipay:
                // finish() after startActivity removes this chooser from the back stack, so
                // backing out of the account screen skips it.
                startActivity(new Intent(this,AccountSettingsActivity.class));
                finish();
                break;
            case R.id.tv_card:
                startActivity(new Intent(this,CardAccountSettingActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void initEvent() {

    }
}
