/*
 * Changes the account password. onClick checks both fields, then sends the user id and the md5
 * values of the old and new passwords under request code "1014". On a reply with result code "1",
 * it stores the new md5 value as "login_password" in the "USER" preferences and closes the screen.
 * Any other reply only shows its message as a toast.
 */
package com.dm.ejc.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdOldPassword;
    private EditText mEdNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initToolBar(R.mipmap.back, "修改密码", R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        mEdOldPassword = (EditText) findViewById(R.id.ed_old_password);
        mEdNewPassword = (EditText) findViewById(R.id.ed_new_password);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {
        final String oldPassword = mEdOldPassword.getText().toString().trim();
        final String password = mEdNewPassword.getText().toString().trim();
        // An empty old or new password stops here. Only the new password goes through the
        // isPasswordNO format check; the old one is sent as typed.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password)) {
            showToast(this, "密码不能为空!");
            return;
        } else if (!isPasswordNO(password)) {
            showToast(this, "密码格式不正确!");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("MerId", getUserBean().getId());
            json.put("old_password", md5(oldPassword));
            json.put("password", md5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1014", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                showToast(ChangePasswordActivity.this, common.getResMsg());
                if (common.getResCode().equals("1")) {
                    // Stores the md5 of the new password, the same form that was sent in the
                    // request.
                    getSharedPreferences("USER", MODE_PRIVATE).edit().putString("login_password", md5(password)).apply();
                    finish();
                }
            }
        });
    }
}
