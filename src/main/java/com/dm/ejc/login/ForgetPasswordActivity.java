/*
 * Resets a forgotten password with one click handler for two buttons. The get-code button builds
 * request 1003 with type "2", and submit builds request 1010 with the phone, the code and the MD5
 * of the new password. Both paths check the phone format first. Every reply's message is shown,
 * and only a successful reset closes the screen.
 */
package com.dm.ejc.login;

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
 * Description   忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdPhone;
    private EditText mEdCode;
    private EditText mEtPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initToolBar(R.mipmap.back, "忘记密码", R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {
        // The phone is checked for both buttons, so a bad number blocks even the code request.
        String phone = mEdPhone.getText().toString().trim();
        if (!isMobileNO(phone)) {
            showToast(this, "请输入正确的手机号码");
            return;
        }
        JSONObject json = new JSONObject();
        String code;
        try {
            json.put("phone", phone);
            if (view.getId() == R.id.tv_get_code) {
                // Sends type "2" here, while RegisterActivity sends type "1" with the same request
                // code.
                code = "1003";
                json.put("type", "2");
            } else {
                String password = mEtPsw.getText().toString().trim();
                // The checks run in order: empty code, empty password, then isPasswordNO format.
                // The first failure shows its toast and stops.
                if (TextUtils.isEmpty(mEdCode.getText().toString().trim())) {
                    showToast(this, "验证码不能为空!");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showToast(this, "密码不能为空!");
                    return;
                } else if (!isPasswordNO(password)) {
                    showToast(this, "密码格式不正确!");
                    return;
                }
                code = "1010";
                json.put("code", mEdCode.getText().toString().trim());
                // The request carries the MD5 hash of the password, not the typed text.
                json.put("password", md5(password));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns on a JSON error, so no half-built request is created.
            return;
        }
        // Captured as final so the callback knows which request it answers: true only for the 1010
        // reset.
        final boolean reset = code.equals("1010");
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // The server message is shown for every reply, from both code requests and resets.
                showToast(ForgetPasswordActivity.this, common.getResMsg());
                // Only a reset with resCode "1" closes the screen. A code request leaves it open
                // so the user can type the code.
                if (reset && common.getResCode().equals("1")) {
                    finish();
                }
            }
        });
    }
}
