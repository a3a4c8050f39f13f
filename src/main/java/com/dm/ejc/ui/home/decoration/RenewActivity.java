/*
 * Shows the store's purchased service, its content, and its purchase and expiry times, fetched
 * once when the screen opens, and sends the user to FortiGuardActivity to renew. loadData posts
 * the logged-in store id as "stoId" under request code "1049". When the reply succeeds, it is
 * parsed into a RenewBean.ResDataBean, and initData copies that bean into the four text views.
 */
package com.dm.ejc.ui.home.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.RenewBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.identification.FortiGuardActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewActivity extends BaseActivity {

    @BindView(R.id.bought_service)
    TextView mBoughtService;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_purchasing)
    TextView mTvPurchasing;
    @BindView(R.id.tv_expiration)
    TextView mTvExpiration;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.product_req), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        loadData();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Each getter's value goes straight into its view, and a null field shows as empty text.
     */
    private void initData(RenewBean.ResDataBean dataBean) {
        mBoughtService.setText(dataBean.getSer_name());
        mTvPeriod.setText(dataBean.getSer_content());
        mTvPurchasing.setText(dataBean.getCreate_time());
        mTvExpiration.setText(dataBean.getOver_time());

    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_submit:
                startActivity(new Intent(RenewActivity.this, FortiGuardActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 续约商家服务展示
     */

    private void loadData() {
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        // If put fails, the exception is only logged and an empty JSON object is sent.
        try {
            json.put("stoId", bean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final OKHttpCommon com = new OKHttpCommon(this,
                "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex",
                "1049",
                json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {

                // Only result code "1" with non-empty resData updates the views. Any other reply
                // leaves them unchanged and shows no message.
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        RenewBean.ResDataBean dataBean = gson.fromJson(common.getResData(), RenewBean.ResDataBean.class);
                        initData(dataBean);
                    }

                }
            }
        });

    }
}
