/*
 * Registers a merchant by phone, with one click handler serving two buttons. The get-code button
 * builds request 1003 with type "1". Submit builds request 1004 with the phone, the code, the MD5
 * password and the JPush registration id. On success the returned LoginBean is written to the
 * private USER preferences, is_choose picks the next screen, and GetToken fetches a RongIM token
 * and connects. An incorrect token makes GetToken fetch again, and its parse path ends by
 * finishing this activity.
 */
package com.dm.ejc.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.table.MainTabActivity;
import com.dm.ejc.utils.MakeToast;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdPhone;
    private EditText mEdCode;
    private EditText mEtPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolBar(R.mipmap.back, "注册", R.mipmap.back);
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
        // Both values are read before branching and are final, because the submit callback stores
        // them later.
        final String phone = mEdPhone.getText().toString().trim();
        final String password = mEtPsw.getText().toString().trim();
        // This check guards both buttons, so a bad number also blocks the code request.
        if (!isMobileNO(phone)) {
            showToast(this, "请输入正确的手机号码");
            return;
        }
        JSONObject json = new JSONObject();
        // The get-code path sends only the phone and type "1" and shows the reply message whatever
        // the result. It then returns, so the submit checks below never run for this button.
        if (view.getId() == R.id.tv_get_code) {
            try {
                json.put("phone", phone);
                json.put("type", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1003", json.toString());
            com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    showToast(RegisterActivity.this, common.getResMsg());
                }
            });
            return;
        }
        // The submit checks stop at the first failure, in this order: empty code, empty password,
        // then isPasswordNO format.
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
        try {
            json.put("phone", phone);
            json.put("code", mEdCode.getText().toString().trim());
            json.put("password", md5(password));
            // The JPush registration id is sent as device_num with the new account.
            json.put("device_num", JPushInterface.getRegistrationID(getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1004", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Any resCode other than "1" shows the server message and stops, so nothing is
                // stored and no screen opens.
                if (!common.getResCode().equals("1")) {
                    showToast(RegisterActivity.this, common.getResMsg());
                    return;
                }
                // resData holds the LoginBean JSON object.
                LoginBean loginBean = new Gson().fromJson(common.getResData(), LoginBean.class);
                //存储用户信息
                SharedPreferences.Editor editor = getSharedPreferences("USER", MODE_PRIVATE).edit();
                // Each value falls back to "", so a missing field is stored as an empty string.
                // merId and user_id both receive the merchant id.
                editor.putString("merId", TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId());
                editor.putString("user_id", TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId());
                editor.putString("st_name", TextUtils.isEmpty(loginBean.getSt_name()) ? "" : loginBean.getSt_name());
                editor.putString("nickname", TextUtils.isEmpty(loginBean.getNickname()) ? "" : loginBean.getNickname());
                editor.putString("pic", TextUtils.isEmpty(loginBean.getPic()) ? "" : loginBean.getPic());
                editor.putString("store_id", TextUtils.isEmpty(loginBean.getStore_id()) ? "" : loginBean.getStore_id());
                editor.putString("login_name", phone);
                // Stores the MD5 hash, the same value sent in the request, not the typed password.
                editor.putString("login_password", md5(password));
                // is_check is true unless is_choose is exactly "0". For example, "1" or a missing
                // value both give true.
                editor.putBoolean("is_check", !"0".equals(loginBean.getIs_choose()));
                // apply commits in memory at once and writes the file in the background, so the
                // next screen can already read these values.
                editor.apply();
                // With no category chosen, ChooseCategoryActivity opens and this activity is not
                // finished here; otherwise the main tabs open and this one finishes. GetToken's
                // callback also calls finish once its reply parses.
                if ("0".equals(loginBean.getIs_choose())) {
                    startActivity(new Intent(RegisterActivity.this, ChooseCategoryActivity.class));
                } else {
                    startActivity(new Intent(RegisterActivity.this, MainTabActivity.class));
                    finish();
                }
                // Started right after the screen switch, so the token request runs while the next
                // screen starts.
                GetToken(loginBean.getId());//开启融云
            }
        });
    }

    /**
     * Requests chat credentials for merId id with request code 1057, then connects RongIM with the
     * returned token. The user info is set only once the connection succeeds.
     */
    private void GetToken(final String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon mLogo = new OKHttpCommon(RegisterActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1057", jsonObject.toString());
        mLogo.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                try {
                    // resData must be a JSON object with ry_id, nickname, icon and token. A
                    // missing key throws JSONException, which is logged and skips the connect, the
                    // toast and finish.
                    JSONObject data = new JSONObject(common.getResData());
                    // Built before connect so that onSuccess can use it; icon is turned into a Uri
                    // by Uri.parse.
                    final UserInfo userInfo = new UserInfo(data.getString("ry_id"), data.getString("nickname"), Uri.parse(data.getString("icon")));
                    RongIM.connect(data.getString("token"), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            // Each incorrect-token report starts one new fetch for the same id,
                            // which connects again with the fresh token.
                            GetToken(id);
                        }

                        @Override
                        public void onSuccess(String userid) {
                            RongIM.getInstance().setCurrentUserInfo(userInfo);
                            // Makes outgoing messages carry the current user info set on the line
                            // above.
                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    // The toast and finish run as soon as connect has been started, not when it
                    // succeeds, so the screen closes even if the connection later fails.
                    MakeToast.showToast(RegisterActivity.this, "登录成功");
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
