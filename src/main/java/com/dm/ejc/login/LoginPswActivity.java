/*
 * Login screen: it checks the phone number and password the user typed and posts them, with the
 * JPush registration id, to the server under request code "1002". On success it stores the
 * returned profile in the "USER" SharedPreferences. It then opens ChooseCategoryActivity or
 * MainTabActivity, depending on getIs_choose. downLogin, GetToken and connect run in that order,
 * each one started from the previous one's callback, and end with a RongIM connection. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so that
 * LoginSecondCategoryActivity's "finshlogin" post can close it.
 */
package com.dm.ejc.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description   登陆界面
 */

public class LoginPswActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.ll_register)
    LinearLayout mLlRegister;
    /**
     * The trimmed account and password text is read twice: once to validate and build the request,
     * and again in the success callback when the credentials are saved. Any edit made while the
     * request is in flight changes what gets saved.
     */
    @BindView(R.id.et_account)
    EditText mEtAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; bound earlier, every @BindView field would stay unset.
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; between the two, a
        // "finshlogin" post reaches onMoonEvent.
        EventBus.getDefault().register(this);
        initToolBar(R.mipmap.back, getString(R.string.login), R.mipmap.back);
        initToolBarVisiblity(R.id.iv_left, R.id.tv_right);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Dispatches on the clicked view's id. Only the four ids listed in the annotation reach this
     * method, so other ids fall through the switch and do nothing.
     */
    @OnClick({R.id.tv_login, R.id.ll_register, R.id.iv_left, R.id.tv_forget_password})
    void loginClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_forget_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                //跳到下一个页面
                if (isMobileNO(mEtAccount.getText().toString().trim())) {
                    downLogin(false);
                } else {
                    showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.ll_register:
                intent = new Intent(LoginPswActivity.this, RegisterActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing RegisterActivity in the
                // task and drop the activities above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录接口
     */
    private void downLogin(boolean isAuto) {
        // Builds the body {phone, password, device_num}. With isAuto true, both credentials come
        // from the "USER" preferences, where the password was saved already hashed with md5, so it
        // is sent as stored. Otherwise the typed password is hashed here.
        String getRegCode = JPushInterface.getRegistrationID(getApplicationContext());
        final JSONObject json = new JSONObject();
        if (isAuto) { //自动登录
            //直接读取用户名和密码
            final SharedPreferences User = getSharedPreferences("USER", MODE_PRIVATE);
            String login_name = User.getString("login_name", "");
            String login_password = User.getString("login_password", "");
            // If either stored value is empty, the method returns quietly: no request and no
            // toast.
            if (TextUtils.isEmpty(login_name) | TextUtils.isEmpty(login_password)) {
                return;
            } else {
                try {
                    json.put("phone", login_name);
                    json.put("password", login_password);
                    json.put("device_num", getRegCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The checks stop at the first failure. For example, an empty account with an empty
            // password shows only the account message.
            if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
                showToast(this, "用户名不能为空!");
                return;
            } else if (TextUtils.isEmpty(mEtPsw.getText().toString().trim())) {
                showToast(this, "密码不能为空!");
                return;
            } else if (!isPasswordNO(mEtPsw.getText().toString().trim())) {
                showToast(this, "密码格式不正确!");
                return;
            }
            try {
                json.put("phone", mEtAccount.getText().toString().trim());
                json.put("password", md5(mEtPsw.getText().toString().trim()));
                json.put("device_num", getRegCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All calls go to one endpoint, and the operation code ("1002") picks the action. A
        // JSONException while filling the body is only logged, so the request still goes out with
        // whatever fields were set.
        OKHttpCommon mLogo = new OKHttpCommon(LoginPswActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1002",
                json.toString());
        mLogo.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common common) {
                // Only result code "1" is handled; any other code gives the user no feedback here.
                if (common.getResCode().equals("1")) {

                    Log.e("bean", common.getResData());
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(common.getResData(), LoginBean.class);
                    SharedPreferences sharedPreferences = getSharedPreferences("USER", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    //存储用户信息
                    editor.putString("merId", TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId());
                    editor.putString("user_id", TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId());
                    editor.putString("st_name", TextUtils.isEmpty(loginBean.getSt_name()) ? "" : loginBean.getSt_name());
                    editor.putString("nickname", TextUtils.isEmpty(loginBean.getNickname()) ? "" : loginBean.getNickname());
                    editor.putString("pic", TextUtils.isEmpty(loginBean.getPic()) ? "" : loginBean.getPic());
                    editor.putString("store_id", TextUtils.isEmpty(loginBean.getStore_id()) ? "" : loginBean.getStore_id());
                    // is_check is reset here and written again below, once getIs_choose is known.
                    editor.putBoolean("is_check", false);
                    editor.apply();

                    // Saves the credentials for automatic login when either field is non-empty.
                    // login_password holds the md5 of the typed text, which is exactly what the
                    // isAuto branch later sends unchanged.
                    if (!TextUtils.isEmpty(mEtAccount.getText().toString().trim()) ||
                            !TextUtils.isEmpty(mEtPsw.getText().toString().trim())) {
                        editor.putString("login_name", mEtAccount.getText().toString().trim());
                        editor.putString("login_password", md5(mEtPsw.getText().toString().trim()));
                        editor.apply();
                    }

                    // "0" means categories are not chosen yet. In that case this activity stays
                    // open under ChooseCategoryActivity until "finshlogin" or GetToken closes it;
                    // any other value finishes it at once.
                    if ("0".equals(loginBean.getIs_choose())) {


                        editor.putBoolean("is_check", false);
                        editor.apply();

                        startActivity(new Intent(LoginPswActivity.this, ChooseCategoryActivity.class));

                    } else {

                        editor.putBoolean("is_check", true);
                        editor.apply();

                        startActivity(new Intent(LoginPswActivity.this, MainTabActivity.class));
                        finish();

                    }
                    // The token request starts in both branches, after the next screen has been
                    // launched.
                    GetToken(loginBean.getId());//开启融云
                }
            }
        });
    }


    /**
     * Posts merId under code "1057". The result code is not checked; the data is parsed directly
     * and must carry token, nickname, icon and ry_id. A missing key throws JSONException, which is
     * only logged, so in that case there is no connect, no toast and no finish. On success it
     * calls connect, shows the toast and finishes the activity.
     */
    private void GetToken(final String id) {
        try {
            //封装参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merId", id);
            OKHttpCommon mLogo = new OKHttpCommon(LoginPswActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1057", jsonObject.toString());
            mLogo.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    try {
                        JSONObject data = new JSONObject(common.getResData());
                        String token = data.getString("token");
                        Log.d("LoginPswActivity", "token received");
                        connect(data.getString("nickname"), data.getString("icon"), token, data.getString("ry_id"), id);
                        MakeToast.showToast(LoginPswActivity.this, "登录成功");
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects RongIM with the token. On success it sets the current user from ry_id, nickname and
     * icon, and turns on attaching user info to messages. onTokenIncorrect calls GetToken again
     * with the same merId, which fetches a new token and calls connect again, so each rejected
     * token repeats the whole cycle, including the toast and finish.
     */
    private void connect(final String Rname, final String Ricon, final String token, final String Rid, final String id) {

        /**
         * 建立与服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误，在线上环境下主要是因为 Token 已经过期，您需要向 App Server 重新请求一个新的 Token
             */
            @Override
            public void onTokenIncorrect() {

                Log.d("LoginActivity", "--onTokenIncorrect");
                GetToken(id);
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {

                Log.d("LoginActivity", "--onSuccess" + userid);

                if (RongIM.getInstance() != null) {
                    // The icon string becomes the avatar Uri as-is, so an empty icon gives an
                    // empty Uri.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(Rid, Rname, Uri.parse(Ricon)));
                }

                RongIM.getInstance().setMessageAttachedUserInfo(true);

            }

            /**
             * 连接融云失败
             * @param errorCode 错误码，可到官网 查看错误码对应的注释
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 收到消息后，结束
     *
     * @param messageEvent
     */
    @Subscriber(tag = "finshlogin")
    public void onMoonEvent(MessageEvent messageEvent) {

        // Fires when LoginSecondCategoryActivity posts "finshlogin" after categories are saved.
        // This closes the login screen left open in the getIs_choose "0" branch.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(LoginPswActivity.this);

    }
}
