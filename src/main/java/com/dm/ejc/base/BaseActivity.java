package com.dm.ejc.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dm.ejc.R;
import com.dm.ejc.bean.HomeBean;
import com.dm.ejc.bean.LoginBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of the app's screens: title bar helpers, toasts, input checks, md5, a progress dialog and the
 * cached user ("USER" prefs) and gate ("INFO" prefs) beans. initEvent runs once, after the
 * subclass's onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Screen size in pixels, set in onCreate.
     */
    protected int width;
    protected int height;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initEvent();
    }

    public abstract void initEvent();

    /**
     * Sets the back icon and title; the right icon is drawn on tv_right.
     */
    public void initToolBar(int leftIcon, String title, int rightIcon) {
        setToolBar(leftIcon, title).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
    }

    public void initToolBar(int leftIcon, String title, String rightText) {
        setToolBar(leftIcon, title).setText(rightText);
    }

    /**
     * iv_left finishes the screen unless a click handler is already bound to it.
     */
    private TextView setToolBar(int leftIcon, String title) {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setImageResource(leftIcon);
        if (!ivLeft.hasOnClickListeners()) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        return (TextView) findViewById(R.id.tv_right);
    }

    public void initToolBarVisiblity(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 letters or digits.
     */
    public boolean isPasswordNO(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * Lowercase hex md5 of the UTF-8 text.
     */
    public String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public LoginBean getUserBean() {
        return userBean(this);
    }

    /**
     * The cached user, rebuilt from the "USER" prefs after setLoginBean(null); never null.
     */
    static LoginBean userBean(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        LoginBean bean = app.getLoginBean();
        if (bean == null) {
            SharedPreferences sp = context.getSharedPreferences("USER", MODE_PRIVATE);
            bean = new LoginBean();
            bean.setId(sp.getString("user_id", ""));
            bean.setNickname(sp.getString("nickname", ""));
            bean.setPic(sp.getString("pic", ""));
            bean.setStore_id(sp.getString("store_id", ""));
            bean.setSt_name(sp.getString("st_name", ""));
            app.setLoginBean(bean);
        }
        return bean;
    }

    /**
     * The cached gate flags, rebuilt from the "INFO" prefs written by HomeActivity; never null.
     */
    public HomeBean.InfoBean getInfoBean() {
        BaseApplication app = (BaseApplication) getApplication();
        HomeBean.InfoBean bean = app.getInfoBean();
        if (bean == null) {
            SharedPreferences sp = getSharedPreferences("INFO", MODE_PRIVATE);
            bean = new HomeBean.InfoBean();
            bean.setIs_submit(sp.getInt("is_submit", 0));
            bean.setCheck(sp.getString("check", "0"));
            bean.setMoney(sp.getString("money", "0"));
            bean.setIs_over(sp.getInt("is_over", 0));
            app.setInfoBean(bean);
        }
        return bean;
    }
}
