/*
 * Shows the chosen service with its cycle and price, and the store name from the user bean, then
 * collects contact person, phone, WeChat and invite code. The service arrives as a
 * FortiGuardBean.ResDataBean under "bean" inside the "bundle" extra. onCreate clears the
 * application's cached beans before reading the user bean and filling the views through initView.
 * doOrderSubmit checks the agreement box and contact fields, then sends the order. On success it
 * posts a "refresh" event and opens PayActivity with the price, store id and returned order id.
 */
package com.dm.ejc.ui.home.identification;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.bean.FortiGuardBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.mine.WebsActivity;
import com.dm.ejc.utils.PermissionFail;
import com.dm.ejc.utils.PermissionHelper;
import com.dm.ejc.utils.PermissionSucceed;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SubmitFortiGuaedActivity extends BaseActivity {
    @BindView(R.id.tv_submit_price)
    TextView mTvSubmitPrice;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_effective_cycle)
    TextView mTvEffectiveCycle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ed_shop_order)
    TextView mEdShopOrder;
    @BindView(R.id.ed_effective_cycle)
    TextView mEdEffectiveCycle;
    @BindView(R.id.ed_linkman)
    EditText mEdLinkman;
    @BindView(R.id.ed_contact_information)
    EditText mEdContactInformation;
    @BindView(R.id.cb_check)
    CheckBox mCbcheck;
    @BindView(R.id.tv_titlePhone)
    TextView mTvTitlePhone;
    @BindView(R.id.ed_wechat)
    EditText mEdWechat;
    @BindView(R.id.ed_invite_code)
    EditText mEdInviteCode;
    /**
     * Service chosen on the previous screen; stays null when the intent has no "bundle" extra.
     * doOrderSubmit reads its id and money.
     */
    private FortiGuardBean.ResDataBean bean;
    private String phoneNumber;
    private final static int CALL_PHONE_REQUEST_CODE = 0x11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the grey window background before the layout is inflated.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.window_bg_grey));
        setContentView(R.layout.activity_submit_forti_guaed);
        ButterKnife.bind(this);
        this.initToolBar(R.mipmap.back, this.getString(R.string.submit_forti_guard), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        // Dashes are stripped only for dialing; the hint text at the end of onCreate shows the
        // resource unchanged.
        phoneNumber = this.getResources().getString(R.string.phone_number).replaceAll("-", "");
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            bean = (FortiGuardBean.ResDataBean) bundle.getSerializable("bean");
        }
        // Both cached beans are cleared first, so the user bean that supplies the store name is
        // read after the reset.
        BaseApplication application = (BaseApplication) SubmitFortiGuaedActivity.this.getApplication();
        application.setInfoBean(null);
        application.setLoginBean(null);

        LoginBean loginBean = this.getUserBean();
        initView(bean, loginBean);
        mTvTitlePhone.setText("如有疑问，请咨询：" + this.getResources().getString(R.string.phone_number));
    }

    private void initView(FortiGuardBean.ResDataBean bean, LoginBean loginBean) {
        if (bean != null) {
            mTvServiceName.setText(bean.getName());
            mTvEffectiveCycle.setText(bean.getContent());
            // Type "1" labels the year value as months and any other type as years; year "6" shows
            // "6月" with type "1" and "6年" with type "2".
            if ("1".equals(bean.getType())) {
                mEdEffectiveCycle.setText(String.format("%s月", bean.getYear()));
            } else {
                mEdEffectiveCycle.setText(String.format("%s年", bean.getYear()));
            }
            // Both price views are set only when money is non-empty; for example, "199" shows
            // "¥199".
            if (!TextUtils.isEmpty(bean.getMoney())){
                mTvServicePrice.setText(String.format("¥%s", bean.getMoney()));
                mTvPrice.setText(String.format("¥%s", bean.getMoney()));
            }
        }
        if (loginBean != null) {
            mEdShopOrder.setText(loginBean.getSt_name());
        }

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_titlePhone, R.id.tv_submit, R.id.ll_read_agree})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                doOrderSubmit();
                break;
            // The permission is requested at once, with no confirmation dialog first.
            case R.id.tv_titlePhone:
                PermissionHelper.with(this).
                        requestCode(CALL_PHONE_REQUEST_CODE).
                        requestPermission(Manifest.permission.CALL_PHONE).
                        request();
                break;
            case R.id.ll_read_agree:
                // The agreement page opens only when the service has a non-empty price.
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    startActivity(new Intent(this, WebsActivity.class).putExtra("url", "http://app.shop.example/index.php/Home/Agree/store/type/1.html").putExtra("title", "服务须知"));
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void doOrderSubmit() {
        // Checks run in order and stop at the first failure: agreement box, contact name, phone
        // present, then isMobileNO.
        if (!mCbcheck.isChecked()) {
            showToast(this, "请同意服务协议");
        } else if (TextUtils.isEmpty(mEdLinkman.getText().toString())) {
            showToast(this, "请输入联系人姓名");
        } else if (TextUtils.isEmpty(mEdContactInformation.getText().toString())) {
            showToast(this, "请输入联系方式");
        } else if (!isMobileNO(mEdContactInformation.getText().toString())) {
            showToast(this, "请输入正确的联系方式");
        } else {
            JSONObject object = null;
            try {
                // This local LoginBean shadows the bean field, so the service id below is read
                // through this.bean.
                LoginBean bean = this.getUserBean();
                object = new JSONObject();
                // A blank WeChat field is sent as an empty string, while the invite code is sent
                // as typed even when empty.
                if (!TextUtils.isEmpty(mEdWechat.getText().toString())) {
                    object.put("wechat", mEdWechat.getText().toString());
                } else {
                    object.put("wechat", "");
                }
                object.put("stoId", bean.getStore_id());
                object.put("serId", this.bean.getId());
                object.put("invite", mEdInviteCode.getText().toString());
                object.put("attn", mEdLinkman.getText().toString());
                object.put("contact", mEdContactInformation.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tagged "1021" and sent to the same endpoint path as the other requests, here over
            // http.
            OKHttpCommon request = new OKHttpCommon(SubmitFortiGuaedActivity.this, "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1021",
                    object.toString());
            request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common result) {
                    if (result.getResCode().equals("1")) {
                        // A success code with empty data does nothing, not even a toast; only
                        // codes other than "1" show the server message.
                        if (!TextUtils.isEmpty(result.getResData())) {
                            //重置app中用户对象
                            BaseApplication application = (BaseApplication) SubmitFortiGuaedActivity.this.getApplication();
                            application.setLoginBean(null);
                            application.setInfoBean(null);
                            //通知刷新
                            MessageEvent event = new MessageEvent();
                            event.setRefresh(true);
                            EventBus.getDefault().post(event, "refresh");

                            // Here bean is the service field, because the LoginBean local from the
                            // try block is out of scope; the store id comes from a user bean read
                            // after the caches were cleared.
                            LoginBean loginBean = getUserBean();
                            // PayActivity receives the service price, the store id and the
                            // returned order id under "price", "stoId" and "orderid".
                            SubmitFortiGuaedActivity.this.startActivity(new Intent(SubmitFortiGuaedActivity.this, PayActivity.class)
                                    .putExtra("price", bean.getMoney())
                                    .putExtra("stoId",loginBean.getStore_id())
                                    .putExtra("orderid", result.getResData()));
                            SubmitFortiGuaedActivity.this.finish();
                        }
                    } else {
                        showToast(SubmitFortiGuaedActivity.this, result.getResMsg());
                    }
                }
            });
        }
    }

    /**
     * 缺省回调 call fail
     */
    @PermissionFail(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhoneFail() {
        // Marked @PermissionFail for CALL_PHONE_REQUEST_CODE; it shows a toast and makes no
        // further request.
        Toast.makeText(SubmitFortiGuaedActivity.this, "您拒绝了拨打电话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to PermissionHelper with the request code that the annotated callPhone
        // and callPhoneFail carry.
        PermissionHelper.requestPermissionsResult(this, CALL_PHONE_REQUEST_CODE, permissions);
    }

    /**
     * 回调
     */
    @PermissionSucceed(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        // ACTION_CALL places the call directly and needs CALL_PHONE; an empty phoneNumber shows a
        // toast instead.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }
}
