/*
 * Form for a bank card's number, holder name and bank, used both to add a card and to edit one.
 * The "change" extra from the caller picks the mode: when true, onCreate prefills the fields from
 * the extras and submit calls doChangeIncome, otherwise doUpIncome. Both methods run the same
 * checks in the same order and send a JSON body through OKHttpCommon. On reply code "1" they set
 * result 5023 with an empty Intent and finish, which makes CardAccountSettingActivity reload its
 * list.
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
import com.dm.ejc.utils.ExampleUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 银行卡添加
 */

public class CardPaymentActivity extends BaseActivity {

    @BindView(R.id.ed_number)
    EditText mEdNumber;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_card_name)
    EditText mTvCardName;
    /**
     * Edit-mode flag, read once from the launching Intent in onCreate; it is false when the extra
     * is absent.
     */
    private boolean change;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_payment);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.payment_account), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        change = getIntent().getBooleanExtra("change",false);
        if(change){
            mEdNumber.setText(getIntent().getStringExtra("account"));
            mEdName.setText(getIntent().getStringExtra("name"));
            mTvCardName.setText(getIntent().getStringExtra("card_name"));
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                if(change){
                    doChangeIncome();
                }else{
                    doUpIncome();
                }

                break;
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Validation stops at the first failing check and shows its toast: an empty number, an empty
     * name, an empty bank, then ExampleUtil.checkBankCard on the number. Only when all checks pass
     * are the store id and the three fields sent with operation code "1053".
     */
    private void doUpIncome() {
        JSONObject json = new JSONObject();
        // bean must be non-null, or getStore_id throws once validation passes.
        final LoginBean bean = getUserBean();
        if (TextUtils.isEmpty(mEdNumber.getText())) {
            showToast(this, "账号不能为空");
        } else if (TextUtils.isEmpty(mEdName.getText())) {
            showToast(this, "昵称不能为空");
        }else if(TextUtils.isEmpty(mTvCardName.getText())){
            showToast(this,"开户银行不能为空");
        }else if(!ExampleUtil.checkBankCard(mEdNumber.getText().toString())){
            showToast(this,"请输入正确的卡号");
        }else {
            try {
                json.put("stoId",bean.getStore_id());
                json.put("name", mEdName.getText().toString())
                        .put("account", mEdNumber.getText().toString())
                        .put("bank_name", mTvCardName.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", String.valueOf(json.names()));
            OKHttpCommon httpCommon = new OKHttpCommon(this,
                    "https://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", "1053", json.toString());
            httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    if (common.getResCode().equals("1")) {
                        // The non-null empty Intent matters: the list screen reloads only when
                        // data is non-null, and it never checks the 5023 value.
                        setResult(5023, new Intent());
                        finish();
                    }
                    // The server message is toasted on success and failure alike; on failure the
                    // form stays open for correction.
                    showToast(CardPaymentActivity.this, common.getResMsg());
                }
            });
        }
    }
    /**
     * Runs the same checks as doUpIncome but sends no store id. The record is named by the "id"
     * extra, sent as "aliId" with operation code "1055".
     */
    private void doChangeIncome() {
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(mEdNumber.getText())) {
            showToast(this, "账号不能为空");
        } else if (TextUtils.isEmpty(mEdName.getText())) {
            showToast(this, "昵称不能为空");
        }else if(TextUtils.isEmpty(mTvCardName.getText())){
            showToast(this,"开户银行不能为空");
        }else if(!ExampleUtil.checkBankCard(mEdNumber.getText().toString())){
            showToast(this,"请输入正确的卡号");
        }else {
            try {
                json.put("name", mEdName.getText().toString())
                        .put("account", mEdNumber.getText().toString())
                        .put("bank_name", mTvCardName.getText().toString())
                        .put("aliId",getIntent().getStringExtra("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", String.valueOf(json.names()));
            OKHttpCommon httpCommon = new OKHttpCommon(this,
                    "https://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", "1055", json.toString());
            httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    if (common.getResCode().equals("1")) {
                        setResult(5023, new Intent());
                        finish();
                    }
                    showToast(CardPaymentActivity.this, common.getResMsg());
                }
            });
        }
    }
}
