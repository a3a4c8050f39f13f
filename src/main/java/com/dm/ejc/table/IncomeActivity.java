/*
 * Shows the store's withdrawable balance and leads to the withdraw and detail screens, but only
 * once subject certification has been submitted and verified. onResume checks the info bean,
 * enables or disables the two actions, and on success calls doLoadIncome. That method posts the
 * store id, writes the returned balance into mTvDepositMoney and stores the returned num in the
 * USER preferences. Each request is kept in mCalls so onPause can cancel it, and the next onResume
 * asks again. An EventBus event tagged "complete" with message "1" also reloads, which is why the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.dm.ejc.table;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.bean.HomeBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommons;
import com.dm.ejc.ui.income.IncomeDetailActivity;
import com.dm.ejc.ui.income.WithdrawDepositActivity;
import com.tallera.utils.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 收入
 */
public class IncomeActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_deposit_money)
    TextView mTvDepositMoney;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    private int page = 0;
    /**
     * Requests started by doLoadIncome, kept so onPause can cancel all still in flight and then
     * empty the list.
     */
    private List<RequestCall> mCalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.ic_launcher, getString(R.string.withdraw_deposit), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.iv_left, R.id.tv_right);
        EventBus.getDefault().register(this);
        // The application-wide login and info beans are set to null each time this activity is
        // created, before onResume first runs.
        BaseApplication mBaseApplication = (BaseApplication) getApplication();
        mBaseApplication.setLoginBean(null);
        mBaseApplication.setInfoBean(null);
        // Both actions start enabled; onResume then turns them off again unless certification has
        // passed.
        mTvWithdraw.setClickable(true);
        mTvDetail.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HomeBean.InfoBean infoBean = getInfoBean();
        // The order of checks matters: an unsubmitted account (is_submit 0) gets the "complete
        // certification" toast even if check is also "0", and only a submitted, non-"0" check
        // reaches doLoadIncome. A view set not clickable does not deliver taps, so onClick never
        // sees tv_withdraw or tv_detail here.
        if (infoBean.getIs_submit() == 0) {
            showToast(this, "请完善主体认证");
            mTvWithdraw.setClickable(false);
            mTvDetail.setClickable(false);
        } else if (infoBean.getCheck().equals("0")) {
            showToast(this, "身份正在核实中");
            mTvWithdraw.setClickable(false);
            mTvDetail.setClickable(false);
        } else {
            mTvWithdraw.setClickable(true);
            mTvDetail.setClickable(true);
            doLoadIncome();
        }
    }

    private void doLoadIncome() {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        // With an empty store id no request is made and the balance text keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(userBean.getStore_id())) {
            try {
                json.put("stoId", userBean.getStore_id());
                json.put("page", userBean.getStore_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            OKHttpCommons okHttpCommons = new OKHttpCommons(false, this,
                    "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex", "1038", json.toString());
            // Registered before the listener is set so that onPause can cancel this call even if
            // it never completes.
            mCalls.add(okHttpCommons.getBuild());
            okHttpCommons.setLoadDataComplete(new OKHttpCommons.isLoadDataListener() {
                @Override
                public void loadComplete(Common mCommon) {
                    // Any result code other than "1" is ignored, leaving both the balance and the
                    // stored num unchanged.
                    if (mCommon.getResCode().equals("1")) {
                        JSONObject object;
                        try {
                            object = new JSONObject(mCommon.getResData());
                            int num = object.optInt("num");
                            // num goes into the same "USER" preferences file that holds the login
                            // fields, via apply, so the write happens asynchronously.
                            SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("num", num);
                            editor.apply();
                            String balance = object.optString("balance");
                            // Three cases: "12.50" is shown as is; an empty or missing balance
                            // (optString gives "") shows "0.00"; the literal text "null" leaves
                            // the previous value on screen.
                            if (!TextUtils.isEmpty(balance)) {
                                if (!balance.equals("null")) {
                                    mTvDepositMoney.setText(balance);
                                }
                            } else {
                                mTvDepositMoney.setText("0.00");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * The three views are wired through the generated binding, which wraps each in a debouncing
     * listener.
     */
    @OnClick({R.id.iv_left, R.id.tv_withdraw, R.id.tv_detail})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_withdraw:
                // The withdraw screen receives the balance exactly as displayed, so after an empty
                // server balance it gets "0.00".
                startActivity(new Intent(this, WithdrawDepositActivity.class).putExtra("money", mTvDepositMoney.getText().toString()));
                break;
            case R.id.tv_detail:
                Intent intent = new Intent(IncomeActivity.this, IncomeDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fired by EventBus for posts tagged "complete"; only the message "1" causes a reload, and
     * null or empty messages are ignored.
     */
    @Subscriber(tag = "complete")
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (!TextUtils.isEmpty(messageEvent.getMessage())) {
                if (messageEvent.getMessage().equals("1")) {
                    doLoadIncome();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null entries are skipped; clearing afterwards keeps the list from growing across pause
        // and resume cycles.
        for (int i = 0; i < mCalls.size(); i++) {
            if (mCalls.get(i) != null) {
                mCalls.get(i).cancel();
            }
        }
        mCalls.clear();
    }
}
