/*
 * Lets a store enter an Alipay account and name, either creating a new payout account or editing
 * an existing one. The boolean extra "change", read once in onCreate, picks the mode. When it is
 * true, the fields are prefilled from the "alipay" and "name" extras and submit calls
 * doChangeIncome; otherwise submit calls doUpIncome. Both methods check that the account and name
 * are non-empty and send a JSON body with their own request code. On a success code they return
 * result 5023 and close, and the server message is shown either way.
 */
package com.dm.ejc.ui.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAccountSettingActivity extends BaseActivity {
    @BindView(R.id.ed_account)EditText mEdAccount;
    @BindView(R.id.ed_name)EditText mEdName;
    /**
     * Set once from the launching intent; it is false when the extra is absent, which selects
     * creating a new account.
     */
    private boolean change;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_account_setting);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.payment_account), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        change=getIntent().getBooleanExtra("change",false);
        if(change){
            mEdAccount.setText(getIntent().getStringExtra("alipay"));
            mEdName.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    public void initEvent() {

    }


    @OnClick({R.id.iv_left,R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                if (change){
                    doChangeIncome();
                }else {
                    doUpIncome();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Creates an account for the current store, sending stoId, name and account with request code
     * 1040. The account field is checked before the name, so when both are empty only the account
     * toast is shown.
     */
    private void doUpIncome(){
        JSONObject json = new JSONObject();
        LoginBean bean = getUserBean();
        if (TextUtils.isEmpty(mEdAccount.getText())){
            showToast(this, "支付宝账号不能为空");
        }else if (TextUtils.isEmpty(mEdName.getText())){
            showToast(this, "支付宝昵称不能为空");
        } else {
            try {
                json.put("stoId", bean.getStore_id());
                json.put("name", mEdName.getText().toString());
                json.put("account",mEdAccount.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            OKHttpCommon request = new OKHttpCommon(this, "http://api.example/index.php/Api/ChatIndex/ChatIndex"
                    , "1040", json.toString());
            request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common response) {
                    if (response.getResCode().equals("1")) {
                        // Result code 5023 with an empty intent tells the caller the account was
                        // saved; the toast below still runs after finish is requested.
                        setResult(5023,new Intent());
                        finish();
                    }
                    showToast(PaymentAccountSettingActivity.this,response.getResMsg());
                }
            });
        }
    }
    /**
     * Edits an existing account with request code 1042. It identifies the account by the "id"
     * extra, sent as aliId, instead of by store id; validation and result handling match
     * doUpIncome.
     */
    private void doChangeIncome(){
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(mEdAccount.getText())){
            showToast(this, "支付宝账号不能为空");
        }else if (TextUtils.isEmpty(mEdName.getText())){
            showToast(this, "支付宝昵称不能为空");
        } else {
            try {
                json.put("name", mEdName.getText().toString());
                json.put("account",mEdAccount.getText().toString());
                json.put("aliId",getIntent().getStringExtra("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            OKHttpCommon request = new OKHttpCommon(this, "http://api.example/index.php/Api/ChatIndex/ChatIndex"
                    , "1042", json.toString());
            request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common response) {
                    if (response.getResCode().equals("1")) {
                        setResult(5023,new Intent());
                        finish();
                    }
                    showToast(PaymentAccountSettingActivity.this,response.getResMsg());
                }
            });
        }
    }
}
