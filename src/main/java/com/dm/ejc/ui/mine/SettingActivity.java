/*
 * Settings screen with a back button and a logout action. ButterKnife binds the logout text view
 * and routes both clicks to onClick.
 */
package com.dm.ejc.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.login.LoginPswActivity;

import io.rong.imkit.RongIM;

/**
 * Description   设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, "设置", R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Logout clears every "USER" preference. The editor applies clear() before any put in
            // the same edit, so "first" is still written as "true". The login bean is then reset
            // and the RongIM connection dropped. The login screen starts in a new task with the
            // old task cleared, so back cannot return to signed-in screens.
            case R.id.tv_logout:
                //退出登录
                getSharedPreferences("USER", MODE_PRIVATE).edit().clear().putString("first", "true").apply();
                ((BaseApplication) getApplication()).setLoginBean(null);
                RongIM.getInstance().disconnect();
                startActivity(new Intent(this, LoginPswActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }
}
