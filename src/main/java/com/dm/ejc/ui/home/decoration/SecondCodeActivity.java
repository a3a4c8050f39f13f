/*
 * Shows the store's name and QR code image from the server, and shares that image through
 * ShareSDK's one-key share dialog. loadData posts the store id under request code "1023", fills in
 * the name, keeps the QR image URL in the name view's tag and draws the image. showShare later
 * reads that tag as the share image. Each share outcome is sent to handler as a what code and
 * shown as a toast.
 */
package com.dm.ejc.ui.home.decoration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.SecondCodeBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.BitmapUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondCodeActivity extends BaseActivity {

    @BindView(R.id.tv_business_welcome)
    TextView mTvBusinessWelcome;
    @BindView(R.id.tv_business_name)
    TextView mTvBusinessName;
    @BindView(R.id.iv_business_card)
    ImageView mIvBusinessCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_code);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.second_code), R.mipmap.fenxiang);
        loadData();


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
                showShare();
                break;

        }

    }

    private void loadData() {
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            // If put fails, the exception is only logged and the request carries an empty JSON
            // object.
            json.put("stoId", bean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(
                this,
                "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex",
                "1023",
                json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        SecondCodeBean bean = gson.fromJson(common.getResData(), SecondCodeBean.class);
                        mTvBusinessName.setText(bean.getName());
                        // The tag is the only place the QR URL is kept. Before a successful load
                        // it is null, so a share started then has no image URL.
                        mTvBusinessName.setTag(bean.getQrcode());
                        BitmapUtils.displayImage(getApplicationContext(),bean.getQrcode(),mIvBusinessCard,null);
                    }
                }
                // The server message is shown whatever the result code, so failures are reported
                // too.
                showToast(SecondCodeActivity.this, common.getResMsg());
            }
        });
    }


    //分享结果提示
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(SecondCodeActivity.this, "分享成功");
                    break;
                case 2:
                    showToast(SecondCodeActivity.this, "分享失败");
                    break;
                case 3:
                    showToast(SecondCodeActivity.this, "您取消了分享");
                    break;
                default:
                    break;
            }
        }
    };

    private void showShare() {
        try {
            // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch. It is
            // only logged, and the share dialog is still built and shown.
            ShareSDK.initSDK(this);
        }catch (NoClassDefFoundError e){
            Log.d("showShare","NoClassDefFoundError");
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl((String) mTvBusinessName.getTag());
        oks.setCallback(new PlatformActionListener() {
            @Override
            //分享成功后得回调
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                // Only the what code reaches handleMessage, and it alone selects the toast text.
                handler.sendEmptyMessage(1);

            }

            @Override
            //分享失败后的回调
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendEmptyMessage(2);


            }

            @Override
            //取消分享的回调
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendEmptyMessage(3);

            }
        });
        oks.show(this);


    }

}
