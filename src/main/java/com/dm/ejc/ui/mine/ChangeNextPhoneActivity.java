/*
 * Lets the user move the account to a new phone number in two steps, both handled by one click
 * handler. The get-code button posts the new number with request code "1003". The submit button
 * posts the number, the user's id and the typed verification code with request code "1011".
 * onClick validates the number, builds the JSON body, then handles the reply in an OKHttpCommon
 * listener. Only a successful submit (result code "1") saves the new number and closes the screen.
 */
package com.dm.ejc.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   更换手机号
 */
public class ChangeNextPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdPhone;
    private EditText mEdCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_next_phone);
        initToolBar(R.mipmap.back, "更换手机号", R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        // The current-number line keeps its layout text when the "Phone" extra is missing or
        // empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Phone"))) {
            ((TextView) findViewById(R.id.tv_phone)).setText("当前手机号：" + getIntent().getStringExtra("Phone"));
        }
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View view) {
        // The phone check runs for both buttons, so a verification code can't be requested for a
        // malformed number either.
        final String phone = mEdPhone.getText().toString().trim();
        if (!isMobileNO(phone)) {
            showToast(this, "请输入正确的手机号码");
            return;
        }
        JSONObject json = new JSONObject();
        String code;
        try {
            json.put("phone", phone);
            if (view.getId() == R.id.tv_get_code) {
                code = "1003";
                json.put("type", "3");
            } else {
                // Checked only on submit; requesting a code needs no code field.
                if (TextUtils.isEmpty(mEdCode.getText().toString().trim())) {
                    showToast(this, "验证码不能为空!");
                    return;
                }
                code = "1011";
                json.put("MerId", getUserBean().getId());
                json.put("code", mEdCode.getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Fixed before the async callback runs, so the listener can tell a submit reply from a
        // get-code reply. A get-code reply only shows its message.
        final boolean change = code.equals("1011");
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                showToast(ChangeNextPhoneActivity.this, common.getResMsg());
                if (change && common.getResCode().equals("1")) {
                    // Replaces "login_name" in the "USER" preferences so the stored login name
                    // matches the new number.
                    getSharedPreferences("USER", MODE_PRIVATE).edit().putString("login_name", phone).apply();
                    finish();
                }
            }
        });
    }
}
