/*
 * Shows the "mine" screen: a header with the user's avatar and nickname, a toolbar that goes back
 * or opens the message list, and a vertical list whose rows 0 to 4 open sharing, feedback, about,
 * a call prompt or settings. Each resume first shows the nickname from getUserBean, then posts the
 * user id to the server. A successful reply is saved to the "USER" preferences and the header is
 * refreshed from it. Requests are collected in mCalls and cancelled in onPause. A call needs a
 * confirm tap and then the CALL_PHONE permission, whose result PermissionHelper receives under
 * CALL_PHONE_REQUEST_CODE.
 */
package com.dm.ejc.table;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dm.ejc.R;
import com.dm.ejc.adapter.MineRecyclerAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.base.PersonDetailBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommons;
import com.dm.ejc.ui.home.massage.MessageListActivity;
import com.dm.ejc.ui.mine.AboutWeActivity;
import com.dm.ejc.ui.mine.PersonDetailActivity;
import com.dm.ejc.ui.mine.SettingActivity;
import com.dm.ejc.ui.mine.SuggestionActivity;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.utils.PermissionFail;
import com.dm.ejc.utils.PermissionHelper;
import com.dm.ejc.utils.PermissionSucceed;
import com.dm.ejc.widgets.CircleImageView;
import com.dm.ejc.widgets.HomeRecyclerViewDivider;
import com.google.gson.Gson;
import com.tallera.utils.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的-> Activity
 */
public class MineActivity extends BaseActivity implements MineRecyclerAdapter.onItemClickListener {

    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_personal_details)
    TextView mTvPersonalDetails;
    @BindView(R.id.mine_recyclerview)
    RecyclerView mMineRecyclerview;
    @BindView(R.id.activity_mine)
    RelativeLayout mActivityMine;
    private LinearLayoutManager linearLayoutManager; // 底部列表线性排布
    private MineRecyclerAdapter mMineRecyclerAdapter;// 底部列表适配器
    /**
     * Holds every request started by downLoadData so that onPause can cancel it; a new one is
     * added on each resume.
     */
    private List<RequestCall> mCalls = new ArrayList<>(); // 网络请求
    private BaseDialog dialog; // 拨打电话Dialog
    private String phoneNumber; // 拨打电话号码
    /**
     * The same code must appear in the permission request, in onRequestPermissionsResult and on
     * both annotated callbacks, or the result reaches neither callback.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 17; // 拨打电话请求编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // 移除电话号码字符串中的"-"
        phoneNumber = getResources().getString(R.string.phone_number).replaceAll("-", "");
        // Binding must follow setContentView so the annotated views exist before the toolbar and
        // list below use them.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.my), R.mipmap.system_msg);
        initToolBarVisiblity(R.id.iv_left,R.id.tv_right);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMineRecyclerview.setLayoutManager(linearLayoutManager); // 设置管理器
        mMineRecyclerAdapter = new MineRecyclerAdapter(this);
        mMineRecyclerview.setAdapter(mMineRecyclerAdapter); // 设置适配器
        // 设置为分割线
        mMineRecyclerview.addItemDecoration(new HomeRecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.mine_lightgray)));

    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginBean bean = getUserBean();
        // Shows the locally known nickname at once; downLoadData may replace it when the server
        // answers.
        mTvPersonalDetails.setText(bean.getNickname());
        downLoadData();
    }

    @Override
    public void initEvent() {
        // Makes this activity receive row taps through ItemClick.
        mMineRecyclerAdapter.setOnItemClickListener(this);
    }

    // 控件点击事件
    @OnClick({R.id.iv_left, R.id.tv_personal_details, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // 返回
                finish();
                break;
            case R.id.tv_personal_details:
                // 个人详情
                Intent mPersonDetailIntent = new Intent(this, PersonDetailActivity.class);
                startActivity(mPersonDetailIntent);
                break;
            case R.id.tv_right: // 系统消息
                Intent mSystemMsgIntent = new Intent(this, MessageListActivity.class);
                startActivity(mSystemMsgIntent);
                break;
        }
    }

    // 底部RecyclerView点击事件
    @Override
    public void ItemClick(MineRecyclerAdapter.ViewHolder holder, int position) {
        // Positions follow the adapter's row order; any position outside 0 to 4 does nothing.
        switch (position) {
            case 0: // 分享给朋友
                showShare();
                break;
            case 1: // 意见反馈
                Intent mSuggestionIntent = new Intent(this, SuggestionActivity.class);
                startActivity(mSuggestionIntent);
                break;
            case 2: // 关于我们
                startActivity(new Intent(this, AboutWeActivity.class)
                        .putExtra("title", "关于我们"));

                break;
            case 3: // 拨打电话
                // A new dialog is built on each tap and replaces the previous reference.
                dialog = new BaseDialog();
                dialog.showDialog(this, "是否拨打电话?", "确认");
                dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View v) {
                        // Only asks for the permission; the call itself is placed by callPhone
                        // once the result comes back.
                        PermissionHelper.with(MineActivity.this)
                                .requestCode(CALL_PHONE_REQUEST_CODE)
                                .requestPermission(Manifest.permission.CALL_PHONE)
                                .request();
                    }
                });
                break;
            case 4: // 设置
                Intent mSettingIntent = new Intent(this, SettingActivity.class);
                startActivity(mSettingIntent);
                break;
        }
    }

    @PermissionFail(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhoneFail() {
        Toast.makeText(this, "您拒绝了拨打电话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper under the fixed call code, which the
        // @PermissionSucceed and @PermissionFail methods also carry.
        PermissionHelper.requestPermissionsResult(this, CALL_PHONE_REQUEST_CODE, permissions);
    }

    @PermissionSucceed(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        // phoneNumber is the phone_number resource with every "-" removed, e.g. "400-123-4567" becomes
        // "4001234567"; an empty resource shows a toast instead of dialing.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
        } else {
            // 直接拨打电话
            Intent intent = new Intent();
            // ACTION_CALL dials without stopping in the dialer, which is why the CALL_PHONE
            // permission is requested first.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }


    // 处理分享结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(MineActivity.this, "分享成功");
                    break;
                case 2:
                    showToast(MineActivity.this, "分享失败");
                    break;
                case 3:
                    showToast(MineActivity.this, "您取消了分享");
                    break;
            }
        }
    };

    // 分享
    private void showShare() {
        try {
            // If the SDK classes are missing, the error is only logged and the share panel is
            // still built below.
            ShareSDK.initSDK(this);
        } catch (NoClassDefFoundError e) {
            Log.d("showShare", "NoClassDefFoundError");
        }

        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl("http://pp.myapp.com/ma_icon/0/icon_52477261_1496719414/96");
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        //  titleUrl是标题的网络链接
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dm.ejc");
        //text是分享文本
        oks.setText("http://a.app.qq.com/o/simple.jsp?pkgname=com.dm.ejc");  //分享文本
        //url是分享链接
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dm.ejc");
        //site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        //siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dm.ejc");
        // Each callback sends only its outcome code to handler: 1 on complete, 2 on error, 3 on
        // cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendEmptyMessage(3);
            }
        });
        // Opens the share panel; the result arrives later through the callback above.
        oks.show(this);

    }


    /**
     * Sends {"MerId": user id} with code "1006"; the request is tracked in mCalls until onPause
     * cancels it.
     */
    private void downLoadData() {
        JSONObject json = new JSONObject();
        LoginBean bean = getUserBean();
        Log.e("id", bean.getId());
        try {
            json.put("MerId", bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommons com = new OKHttpCommons(false, this, "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1006", json.toString());
        mCalls.add(com.getBuild());
        com.setLoadDataComplete(new OKHttpCommons.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                // Only resCode "1" is handled; any other code leaves the header as onResume set
                // it.
                if (com.getResCode().equals("1")) {
                    Gson gson = new Gson();
                    PersonDetailBean mpersonBean = gson.fromJson(com.getResData(), PersonDetailBean.class);
                    SharedPreferences preferences = getSharedPreferences("USER",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stores the returned picture and nickname in the same "USER" preferences file
                    // that the login data uses.
                    editor.putString("pic", mpersonBean.getPic());
                    editor.putString("nickname", mpersonBean.getNickname());
                    editor.apply();
                    // 更新
                    ((BaseApplication) getApplication()).setLoginBean(null);
                    LoginBean bean = getUserBean();
                    BitmapUtils.displayImage(getApplicationContext(),
                            bean.getPic(), mIvHead, ContextCompat.getDrawable(MineActivity.this, R.mipmap.defult_image));
                    mTvPersonalDetails.setText(bean.getNickname());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //销毁网络请求
        for (int i = 0; i < mCalls.size(); i++) {
            if (mCalls.get(i) != null) {
                mCalls.get(i).cancel();
            }
        }
        mCalls.clear();
    }
}
