/*
 * Shows the store's payment accounts in a pull-to-refresh list loaded page by page from a remote
 * API, and lets the user pick, edit or delete one. onCreate binds the views, sets up refreshing
 * and requests page 0. Pulling down resets the page field to 0 and reloads, and pulling up
 * increments it and appends. A tap posts the entry's details on the event bus and closes the
 * screen, and a long press opens an edit/delete menu. Adding and editing happen in
 * PaymentAccountSettingActivity, and its return reloads page 0. After each load or delete, the
 * add-account button is shown only when the list is empty.
 */
package com.dm.ejc.ui.income;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.AccountSettingsAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.bean.AccountBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

//财务-帐户设置页面
public class AccountSettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
    @BindView(R.id.lv_account_setting)
    PullToRefreshListView mLvAccountSetting;
    @BindView(R.id.tv_add_account)
    TextView mTvAddAccount;
    /**
     * Backing list for the adapter: loads clear it or append to it, and deletes remove from it,
     * each followed by notifyDataSetChanged.
     */
    private ArrayList<AccountBean.ResDataBean> mAccountBeanList;
    private AccountSettingsAdapter mAccountAdapter;
    /**
     * Last page requested: pull-down sets it to 0 and pull-up increments it before loading.
     */
    private int page = 0;
    /**
     * Request code for adding an account; a result that carries data reloads from page 0.
     */
    private static final int REQUEST_CODE = 2004;
    private BaseDialog deleteDialog;

    private int RESULT_CODE = 9930;
    /**
     * Request code for editing an account from the long-press menu; it is handled the same way as
     * adding.
     */
    private int ADD_QUEST_CODE = 9504;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        ButterKnife.bind(this);
        //初始化标题栏
        initToolBar(R.mipmap.back, getString(R.string.account_settings), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        setRefresh();

        mAccountBeanList = new ArrayList<AccountBean.ResDataBean>();
        // The adapter is given the same list instance that later loads and deletes change.
        mAccountAdapter = new AccountSettingsAdapter(this, mAccountBeanList, R.layout.item_activity_account_setting_listview,1);
        mLvAccountSetting.setAdapter(mAccountAdapter);
        doLoadAccount(page);
    }

    @OnClick({R.id.iv_left, R.id.tv_add_account})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_account://添加帐户
                Intent mAccountSettingIntent = new Intent(this, PaymentAccountSettingActivity.class);
                startActivityForResult(mAccountSettingIntent, REQUEST_CODE);
                break;
        }
    }
    private void setRefresh() {
        // BOTH enables pull-down to reload from the first page and pull-up to fetch the next page.
        mLvAccountSetting.setMode(PullToRefreshBase.Mode.BOTH);
        mLvAccountSetting.setScrollingWhileRefreshingEnabled(true);
        mLvAccountSetting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近刷新时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Page 0 makes loadComplete clear the list before adding, so a pull-down replaces
                // the contents instead of appending.
                page = 0;
                doLoadAccount(page);
                // Ends the pull indicator after about a second whether or not the request has
                // answered; loadComplete also ends it.
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = "最近加载时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                // For example, after two pull-ups from a fresh load the page is 2, and the results
                // are appended after pages 0 and 1.
                page++;
                doLoadAccount(page);
                new FinishRefresh().execute();
            }
        });
    }
    /**
     * Waits about one second on a background thread, then stops the refresh animation back on the
     * UI thread.
     */
    public class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mLvAccountSetting.onRefreshComplete();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageEvent event = new MessageEvent();
        event.setPayway("支付宝");
        // Positions here are one higher than list indices, so position - 1 picks the tapped entry.
        event.setId(mAccountBeanList.get(position - 1).getId());
        event.setName(mAccountBeanList.get(position - 1).getName());
        event.setMessage(mAccountBeanList.get(position - 1).getAccount());
        // The payway is always the fixed label; subscribers registered for the "account" tag
        // receive the id, name and account of the chosen entry.
        EventBus.getDefault().post(event, "account");
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        //创建对话框
        final Dialog dialog = new AlertDialog.Builder(this).create();
        //使能够显示
        dialog.show();
        //设置对话框背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //加载自定义对话框对应的布局文件
        View v = LayoutInflater.from(this).inflate(R.layout.sex_dailog, null);
        // Reuses a three-option layout: the first option becomes edit, the second becomes delete,
        // and the third option and its divider are hidden.
        TextView tv_man = (TextView) v.findViewById(R.id.tv_man);
        tv_man.setText("编辑");
        tv_man.setTextColor(getResources().getColor(R.color.main_tv_black));
        TextView tv_woman = (TextView) v.findViewById(R.id.tv_woman);
        tv_woman.setText("删除");
        tv_woman.setTextColor(getResources().getColor(R.color.main_tv_black));
        TextView tv_confidentiality = (TextView) v.findViewById(R.id.tv_confidentiality);
        View view_line = v.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
        tv_confidentiality.setVisibility(View.GONE);
        /**
         * "编辑"响应事件
         */
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast instead of opening the editor when the entry at this index is
                // null.
                if (mAccountBeanList.get(position - 1) == null) {
                    showToast(AccountSettingsActivity.this, "修改信息获取失败");
                } else {
                Intent mPaymentAccountIntent = new Intent(AccountSettingsActivity.this, PaymentAccountSettingActivity.class);
                // The "change" flag together with the id, account and name tells the settings
                // screen to edit this entry and prefill it.
                mPaymentAccountIntent.putExtra("change", true);
                mPaymentAccountIntent.putExtra("id", mAccountBeanList.get(position - 1).getId());
                mPaymentAccountIntent.putExtra("alipay", mAccountBeanList.get(position - 1).getAccount());
                mPaymentAccountIntent.putExtra("name", mAccountBeanList.get(position - 1).getName());
                startActivityForResult(mPaymentAccountIntent, ADD_QUEST_CODE);
                    dialog.dismiss();
                }
            }
        });
        /**
         * "删除"响应事件
         */
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu before showing the confirmation dialog; nothing is deleted
                // unless okClick runs.
                dialog.dismiss();
                deleteDialog = new BaseDialog();
                deleteDialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View view) {
                        // Passes both the server id and the list index; doDeleteAccount captures
                        // the entry at that index right away.
                        doDeleteAccount(mAccountBeanList.get(position - 1).getId(),position-1);
                        // This uses the list size at confirmation time, before the delete reply
                        // arrives; the reply handler sets the visibility again.
                        if (mAccountBeanList.size()>=1){
                            mTvAddAccount.setVisibility(View.GONE);
                        }else {
                            mTvAddAccount.setVisibility(View.VISIBLE);
                        }
                    }
                });
                deleteDialog.showDialog(AccountSettingsActivity.this, "是否删除该账户?", "删除");

            }
        });
        // The custom layout is set after show(), so it replaces the empty dialog's content.
        dialog.getWindow().setContentView(v);
        // Returning true consumes the long press, so the tap handler does not also fire and finish
        // the screen.
        return true;
    }

    @Override
    public void initEvent() {
        mLvAccountSetting.setOnItemClickListener(this);
        // Taps are registered through the pull-to-refresh wrapper, but long presses are registered
        // on the inner ListView from getRefreshableView.
        mLvAccountSetting.getRefreshableView().setOnItemLongClickListener(this);
    }

    @SuppressWarnings("unchecked")
    //获取账户信息
    private void doLoadAccount(final int page) {
        // Request body carries the store id and the page as a string, for example "page":"1" for
        // the second page.
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("stoId",userBean.getStore_id());
            json.put("page", ""+page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json",json.toString());
        // Operation "1041" loads the list; the delete uses the same URL with "1043".
        OKHttpCommon request = new OKHttpCommon(AccountSettingsActivity.this,
                "http://api.example/index.php/Api/ChatIndex/ChatIndex", "1041",
                json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {

            @Override
            public void loadComplete(Common response) {
                // Only "1" is treated as success. Otherwise the list stays unchanged, but the
                // indicator, the button and the toast are still updated.
                if (response.getResCode().equals("1")) {
                    // Page 0 replaces the list and any later page appends to it; an empty resData
                    // leaves only the cleared list.
                    if (page == 0) {
                        mAccountBeanList.clear();
                    }
                    if (!TextUtils.isEmpty(response.getResData())) {
                        Gson gson = new Gson();
                        // resData is parsed as a JSON array of entries, and addAll copies the
                        // fixed-size Arrays.asList view into the backing list.
                        AccountBean.ResDataBean[]  foos = gson.fromJson(response.getResData(), AccountBean.ResDataBean[] .class);
                        List<AccountBean.ResDataBean> foosList = Arrays.asList(foos);
                        mAccountBeanList.addAll(foosList);
                    }
                    mAccountAdapter.notifyDataSetChanged();
                }
                mLvAccountSetting.onRefreshComplete();
                if (mAccountBeanList.size()>=1){
                    mTvAddAccount.setVisibility(View.GONE);
                }else {
                    mTvAddAccount.setVisibility(View.VISIBLE);
                }
                // The server message is shown for every response, success or not.
                showToast(AccountSettingsActivity.this,response.getResMsg());


            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加帐户成功后刷新
        if (requestCode == REQUEST_CODE & data != null) {
            doLoadAccount(0);
        }
        if (requestCode == ADD_QUEST_CODE & data != null) {
            doLoadAccount(0);
        }

    }

    /**
     * 删除
     */
    private void doDeleteAccount(String aliId,final int position) {
        // The entry is taken now, so a reload before the reply cannot shift what is removed.
        final AccountBean.ResDataBean account = mAccountBeanList.get(position);
        JSONObject json = new JSONObject();
        try {
            // The delete request carries only the account's server id.
            json.put("aliId",aliId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json",json.toString());
        OKHttpCommon request = new OKHttpCommon(AccountSettingsActivity.this,
                "http://api.example/index.php/Api/ChatIndex/ChatIndex", "1043",
                json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {

            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")) {
                    // Removes the entry captured at call time, not whatever sits at the index now,
                    // then refreshes the adapter.
                    mAccountBeanList.remove(account);
                   mAccountAdapter.notifyDataSetChanged();
                }
                if (mAccountBeanList.size()>=1){
                    mTvAddAccount.setVisibility(View.GONE);
                }else {
                    mTvAddAccount.setVisibility(View.VISIBLE);
                }
                showToast(AccountSettingsActivity.this,response.getResMsg());
            }
        });
    }
}
