/*
 * Lets a store withdraw part of its balance to a chosen payout account. onCreate shows the balance
 * passed in the "money" extra and a note based on the remaining withdrawal count stored under
 * "num" in the "USER" preferences, then loads the first saved account; an "account" EventBus event
 * can later replace that choice. Submit checks the amount against the balance, asks for
 * confirmation, rechecks the count and calls doWithdraw. On success, doWithdraw opens
 * WithdrawComplete and decrements the stored count. The loader, the event handler and doWithdraw
 * share account, name and aid.
 */
package com.dm.ejc.ui.income;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.bean.AccountBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WithdrawDepositActivity extends BaseActivity {
    private static final int REQUEST_CODE = 2001;
    @BindView(R.id.tc_balance)TextView mTcBalance;
    @BindView(R.id.tv_account_setting)TextView mTvAccountSetting;
    @BindView(R.id.ll_account_setting)LinearLayout mLlAccountSetting;
    @BindView(R.id.ed_money)EditText mEdMoney;
    @BindView(R.id.tv_submit)TextView mTvSubmit;
    @BindView(R.id.tv_withdrawal_note)TextView mTvWithdrawalNote;
    @BindView(R.id.tv_count_name)TextView mTvCountName;
    @BindView(R.id.tv)TextView mTv;

    /**
     * Selected payout account. It stays null until doLoadAccount or an "account" event fills it,
     * and submit refuses to go on while it is empty.
     */
    private String account=null;
    private String name=null;
    /**
     * Id of the selected account, sent as aId by doWithdraw.
     */
    private String aid=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMoonEvent receives "account" events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        initToolBar(R.mipmap.back, getString(R.string.withdraw), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        // An absent or empty balance extra is shown as "0.00", which makes every positive amount
        // fail the balance check.
        if (TextUtils.isEmpty(getIntent().getStringExtra("money"))){
            mTcBalance.setText("0.00");
            mTv.setVisibility(View.VISIBLE);
        }else {
            mTcBalance.setText(getIntent().getStringExtra("money"));
            mTv.setVisibility(View.VISIBLE);
        }
        // Remaining withdrawals this month, 0 when never stored. The values 0 and 1 get their own
        // notes, and every other value shows the two-withdrawals note.
        int num = getSharedPreferences("USER", MODE_PRIVATE)
                .getInt("num",0);
        if (num==0){
            mTvWithdrawalNote.setText("注：每个商户1个月可提现两次，您本月已无提现机会");
        }else if (num==1) {
            mTvWithdrawalNote.setText("注：每个商户1个月可提现两次，您本月有一次提现机会");

        }else {
            mTvWithdrawalNote.setText("注：每个商户1个月可提现两次，您本月有两次提现机会");

        }
        doLoadAccount(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests the store's saved accounts with code 1041 and the given page, and takes only the
     * first returned entry as the current selection. An empty array or a failed reply leaves the
     * previous selection unchanged. The label is set to a fixed Alipay text here, not to the
     * entry's name.
     */
    private void doLoadAccount(final int page){
        JSONObject json=new JSONObject();
        LoginBean userBean=getUserBean();
        try {
            json.put("stoId",userBean.getStore_id());
            json.put("page",""+page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon request=new OKHttpCommon(this,"http://api.example/index.php/Api/ChatIndex/ChatIndex","1041",json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(response.getResData())) {
                        Gson gson = new Gson();
                        AccountBean.ResDataBean[] foos = gson.fromJson(response.getResData(), AccountBean.ResDataBean[].class);
                        List<AccountBean.ResDataBean> foosList = Arrays.asList(foos);
                        if (foosList.size()>0){
                            name=foosList.get(0).getName();
                            mTvCountName.setText("支付宝");
                            account=foosList.get(0).getAccount();
                            aid=foosList.get(0).getId();
                        }
                    }

                }


            }
        });
    }
    @OnClick({R.id.iv_left,R.id.ll_account_setting,R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_account_setting:
                // 账户设置
                Intent mAccountSettingIntent=new Intent(this, ChooseDrawActivity.class);
                startActivity(mAccountSettingIntent);
                break;
            case R.id.tv_submit:
                // The checks run in order and stop at the first failure. For example, balance
                // "100.00" with amount "150" passes the first three and then fails 100.0 < 150.0,
                // showing the too-large message. An amount of 0 or 0.00 is rejected by the
                // greater-than-zero check.
                if (TextUtils.isEmpty(account)){
                    showToast(this,"账号不能为空");
                }else if (TextUtils.isEmpty(mEdMoney.getText().toString())){
                    showToast(this,"金额不能为空");
                }else if (!(Double.valueOf(mEdMoney.getText().toString())>0)){
                    showToast(this,"请输入正确的提现金额");
                }else if ((TextUtils.isEmpty(mTcBalance.getText().toString())|TextUtils.isEmpty(mEdMoney.getText().toString()))){
                    showToast(this,"提现金额不能为空");
                }else if ((Double.valueOf(mTcBalance.getText().toString())<Double.valueOf(mEdMoney.getText().toString()))){
                    showToast(this,"提现金额不能大于可提现金额");
                }else {
                    BaseDialog dialog = new BaseDialog();
                    dialog.showDialog(this, "是否提现到该账户？", "确认");
                    dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                        @Override
                        public void okClick(View view) {
                            // The count is read again when the user confirms, instead of reusing
                            // the value from onCreate, so a count of 0 blocks the request.
                            if (getSharedPreferences("USER", MODE_PRIVATE).
                                    getInt("num",0)==0){
                                showToast(WithdrawDepositActivity.this,"当月已无提现次数");
                            }else {
                                doWithdraw();
                            }

                        }
                    });
                }
            default:
                break;
        }
    }

    @Subscriber(tag="account")
    public void onMoonEvent(MessageEvent messageEvent){
        name=messageEvent.getPayway();
        mTvCountName.setText(name);
        aid=messageEvent.getId();
        account=messageEvent.getMessage();
    }

    @Override
    public void initEvent() {
        // Keeps the amount in money form. Each setText here fires this watcher again, but the
        // rewritten text passes every check, so the recursion stops after one round.
        mEdMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 1.如果有小数点，小数点后面的位数大于2，截取到两位小数
                 * 2.首位是.符号时，前面补0
                 * 3.以0开头时，第二位只能是.符号
                 *
                 */
               //仅限前两位小数的代码
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345" that is 6-1-2 = 3, so the
                    // text is cut to "12.34" and the cursor moves to the end.
                    if (s.length()-1-s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".")+3);
                        mEdMoney.setText(s);
                        mEdMoney.setSelection(s.length());
                    }
                }

                // Only a lone "." matches; it becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEdMoney.setText(s);
                    mEdMoney.setSelection(2);
                }

                // A leading 0 may only be followed by a point, so "05" is reset to "0" and the
                // method returns.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdMoney.setText(s.subSequence(0, 1));
                        mEdMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Sends the store id, the selected account, its id and the amount text as typed, with code
     * 1044.
     */
    private void doWithdraw(){
        JSONObject json=new JSONObject();
        LoginBean userBean=getUserBean();
        try {
            json.put("stoId",userBean.getStore_id());
            json.put("cash_acc",account);
            json.put("aId",aid);
            json.put("price",mEdMoney.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json",json.toString());
        OKHttpCommon request=new OKHttpCommon(this,"http://api.example/index.php/Api/ChatIndex/ChatIndex","1044",json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")){
                    Intent mCompleteIntent=new Intent(WithdrawDepositActivity.this,WithdrawComplete.class);
                    startActivity(mCompleteIntent);
                    SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    int num = preferences.getInt("num",0);
                    // The stored count goes down by one but never below 0: 2 becomes 1, and 0
                    // stays 0.
                    if (num>0){
                        num--;
                        edit.putInt("num",num);
                    }else {
                        edit.putInt("num",num);
                    }
                    edit.apply();
                    finish();
                }
                // The server message is shown on every reply, including after a successful one has
                // started the completion screen.
                showToast(WithdrawDepositActivity.this,response.getResMsg());
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
