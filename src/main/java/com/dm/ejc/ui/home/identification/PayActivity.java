/*
 * Payment screen for an order whose price and id arrive as intent extras. Picking row 0 asks the
 * server for an Alipay order string, runs PayTask on a worker thread and posts the result map to
 * mHandler, which toasts and routes to MainTabActivity. Picking row 1 posts the order to a server
 * endpoint, copies the returned prepay fields into a PayReq and hands it to the WeChat SDK. The
 * WXPaySuccess EventBus subscriber closes the screen, which is why the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package com.dm.ejc.ui.home.identification;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dm.ejc.R;
import com.dm.ejc.adapter.PayRecyclerAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.table.MainTabActivity;
import com.dm.ejc.utils.MakeToast;
import com.dm.ejc.widgets.HomeRecyclerViewDivider;
import com.tallera.utils.okhttp.OkHttpUtils;
import com.tallera.utils.okhttp.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PayActivity extends BaseActivity implements PayRecyclerAdapter.OnPayItemClickListener {
    /**
     * Sent as the type field of the Alipay order request.
     */
    private static final String TYPE = "1";
    private static final String TAG = "PayActivity";
    @BindView(R.id.pay_recyclerview)
    RecyclerView mPayRecyclerview;

    private PayRecyclerAdapter mAdapter;

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    private String mPrice;

    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the code that the worker thread in paySubmit
     * posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may show
     * toasts and start activities, even though the payment call itself runs on a worker thread.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in paySubmit.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success and failure both return to MainTabActivity with CLEAR_TOP and
                        // differ only in the pos extra, 2 against 1. Status 8000 matches neither
                        // branch, so it shows nothing and the user stays on this screen.
                        Intent inten = new Intent(PayActivity.this, MainTabActivity.class).putExtra("pos", 2);
                        inten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inten);
                    } else if (!TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        // 支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent inten = new Intent(PayActivity.this, MainTabActivity.class).putExtra("pos", 1);
                        inten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inten);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Shows the message object as text in a toast.
                    Toast.makeText(PayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.pay_center), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        // Registers this activity for the WXPaySuccess event; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mPayRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPayRecyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new PayRecyclerAdapter(this);
        mPayRecyclerview.setAdapter(mAdapter);
        mPayRecyclerview.addItemDecoration(new HomeRecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // The ¥ label is set only when the price extra is non-empty; the same extra is read again
        // later as the WeChat price parameter.
        mPrice = getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(mPrice)) {
            mTvPrice.setText("¥" + mPrice);
        }
    }

    @Override public void initEvent() {
        mAdapter.setOnPayItemClick(this);
    }

    @OnClick({R.id.iv_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 支付列表条目点击
     *
     * @param holder
     * @param pos
     */
    @Override public void onPayItemClick(PayRecyclerAdapter.ContentViewHolder holder, int pos) {
        // The position selects the payment channel, 0 for Alipay and 1 for WeChat; any other
        // position does nothing.
        switch (pos) {
            case 0:
                JSONObject json = new JSONObject();
                try {
                    json.put("type", TYPE);
                    // The order id comes from the orderid extra; a JSONException here is only
                    // logged, and the request is still sent.
                    json.put("Id", getIntent().getStringExtra("orderid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OKHttpCommon okHttpCommon = new OKHttpCommon(this, "https://api.shop.example/index.php/Api/Pay/pay", "1001", json.toString());
                okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                    @Override
                    public void loadComplete(Common common) {
                        if (common.getResCode().equals("1")) {
                            if (!TextUtils.isEmpty(common.getResData())) {
                                Log.i(TAG, "loadComplete: " + common.getResData());
                                // resData is passed on whole as the Alipay order string; nothing
                                // happens when resCode is not 1 or resData is empty.
                                paySubmit(common.getResData());
                            }
                        }
                    }
                });
                break;
            case 1:
                //微信支付
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("type", TYPE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress dialog is dismissed on every exit: network error, WeChat not
                // installed, request sent, or malformed JSON.
                showProgressDialog();
                // Form-encoded POST of the price, the order id and a fixed body text.
                OkHttpUtils.post().url("https://api.shop.example/index.php/Home/WxApp/index")
                        .addParams("price", getIntent().getStringExtra("price"))
                        .addParams("order_id", getIntent().getStringExtra("orderid"))
                        .addParams("body", "示例商城")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissProgressDialog();
                        Log.i("WeChat", "onError: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("WeChat", "order_id: " + getIntent().getStringExtra("order_id"));
                        Log.i("WeChat", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            // If WeChat is not installed, no request is sent and the user only
                            // sees a toast.
                            boolean isPaySupported = api.isWXAppInstalled();
                            if (!isPaySupported) {
                                dismissProgressDialog();
                                MakeToast.showToast(PayActivity.this, "您没有安装微信");
                            } else {
                                dismissProgressDialog();
                                PayReq request = new PayReq();
                                // Each PayReq field is copied from the matching key of the server
                                // response; a missing key throws JSONException, which skips
                                // sendReq.
                                request.appId = object.getString("appid");
                                request.partnerId = object.getString("partnerid");
                                request.prepayId = object.getString("prepayid");
                                request.packageValue = object.getString("package");
                                request.nonceStr = object.getString("noncestr");
                                request.timeStamp = object.getString("timestamp");
                                request.sign = object.getString("sign");
                                // This only dispatches the request and gets no payment result back
                                // here; the only follow-up in this class is the WXPaySuccess
                                // subscriber.
                                api.sendReq(request);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
                break;
        }
    }

    private void paySubmit(final String info) {
        // With no order string there is nothing to pay, so a warning dialog is shown, and
        // confirming it closes the screen.
        if (TextUtils.isEmpty(info)) {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("AppId| RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns its result synchronously, so it blocks this worker thread rather
                // than the UI; the result map is handed to mHandler instead of touching views
                // here.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Finishes the screen when the WXPaySuccess event is posted; the string payload is not read.
     */
    @Subscriber(tag = "WXPaySuccess")
    public void WXPaySuccess(String WXPaySuccess) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers WXPaySuccess to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
