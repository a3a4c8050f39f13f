/*
 * Lists the logged-in store's bank-card withdrawal accounts in a pull-to-refresh list and lets the
 * user pick, add, edit or delete one. doLoadAccount fetches the accounts, refills mAccountBeanList
 * in place and notifies mAccountAdapter. After each reply, the add button is shown only when the
 * list is empty. Tapping an entry posts a MessageEvent tagged "account" through EventBus and
 * closes the screen, while a long press opens an edit/delete menu. Adding and editing both go
 * through CardPaymentActivity, and a returned result triggers a reload from page 0.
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

/**
 * @描述 银行卡设置
 */

public class CardAccountSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Request code for adding a card; onActivityResult reloads page 0 when CardPaymentActivity
     * returns data under this code.
     */
    private static final int REQUEST_CODE = 2004;
    @BindView(R.id.lv_account_setting)
    PullToRefreshListView mLvAccountSetting;
    @BindView(R.id.tv_add_account)
    TextView mTvAddAccount;
    /**
     * Entries shown in the list. The field is created once in onCreate and never reassigned, only
     * cleared, filled or shrunk in place, and each change is followed by notifyDataSetChanged on
     * mAccountAdapter.
     */
    private ArrayList<AccountBean.ResDataBean> mAccountBeanList;
    private AccountSettingsAdapter mAccountAdapter;
    /**
     * Current page: pull-down resets it to 0 and pull-up increments it. doLoadAccount receives it,
     * but the request body carries only the store id.
     */
    private int page = 0;
    private int RESULT_CODE = 9930;
    /**
     * Request code for editing an existing card, handled in onActivityResult the same way as
     * REQUEST_CODE.
     */
    private int ADD_QUEST_CODE = 9504;
    /**
     * Confirmation dialog for deletion, created anew each time delete is chosen from the
     * long-press menu.
     */
    private BaseDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.account_settings), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        // setRefresh configures the bound mLvAccountSetting, so it must run after ButterKnife.bind
        // or the field would still be null.
        setRefresh();
        mAccountBeanList = new ArrayList<>();
        // mAccountBeanList is created just above so the adapter receives a non-null list, which
        // doLoadAccount fills later.
        mAccountAdapter = new AccountSettingsAdapter(this, mAccountBeanList, R.layout.item_activity_account_setting_listview, 2);
        mLvAccountSetting.setAdapter(mAccountAdapter);
        // The initial load runs only after the adapter is attached, so the first reply's
        // notifyDataSetChanged reaches a list that is on screen.
        doLoadAccount(page);
        
    }

    @OnClick({R.id.iv_left, R.id.tv_add_account})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_account:
                Intent mAccountSettingIntent = new Intent(this, CardPaymentActivity.class);
                // The result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(mAccountSettingIntent, REQUEST_CODE);
                break;
        }
    }

    private void setRefresh() {
        // Mode.BOTH enables both gestures handled below: pull-down reloads from page 0 and pull-up
        // requests the next page.
        mLvAccountSetting.setMode(PullToRefreshBase.Mode.BOTH);
        mLvAccountSetting.setScrollingWhileRefreshingEnabled(true);
        mLvAccountSetting.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近刷新时间" + DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // The (true, false) proxy targets only the header loading layout, so this label
                // appears on pull-down. The pull-up branch uses (false, true) to reach the footer.
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                page = 0;
                doLoadAccount(page);
                // FinishRefresh ends the spinner after about one second whether or not the request
                // has replied; loadComplete also calls onRefreshComplete when the reply arrives.
                new FinishRefresh().execute();
                
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近加载时间" + DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                // Advances the page counter, e.g. from 0 to 1, before loading.
                page = page+1;
                doLoadAccount(page);
                new FinishRefresh().execute();

            }
        });
    }

    /**
     * Hands the chosen entry to subscribers of the "account" tag as its id, holder name and
     * account number with the bank-card payway label, then closes the screen. Positions are
     * shifted by one against the list, so position 1 maps to mAccountBeanList.get(0).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageEvent event = new MessageEvent();
        event.setPayway("银行卡");
        event.setId(mAccountBeanList.get(position -1).getId());
        event.setName(mAccountBeanList.get(position -1).getName());
        event.setMessage(mAccountBeanList.get(position -1).getAccount());
        EventBus.getDefault().post(event, "account");
        finish();
    }

    /**
     * Builds a two-choice menu (edit, delete) from the sex_dailog layout, relabelling two options
     * and hiding the third and its divider. Returning true consumes the long press so onItemClick
     * does not also fire for the same touch.
     */
    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first and its window content replaced at the end, so the custom view
        // set there takes the place of the AlertDialog's default layout.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(this).inflate(R.layout.sex_dailog, null);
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
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAccountBeanList.get(position-1) == null){
                    showToast(CardAccountSettingActivity.this,"修改信息获取失败");
                }else{
                    Intent mPaymentAccountIntent = new Intent(CardAccountSettingActivity.this, CardPaymentActivity.class);
                    // change=true makes CardPaymentActivity prefill its fields and submit an
                    // update instead of a new card. The extra keys must match the names it reads
                    // with getStringExtra.
                    mPaymentAccountIntent.putExtra("change",true);
                    mPaymentAccountIntent.putExtra("id",mAccountBeanList.get(position-1).getId());
                    mPaymentAccountIntent.putExtra("account",mAccountBeanList.get(position-1).getAccount());
                    mPaymentAccountIntent.putExtra("name",mAccountBeanList.get(position-1).getName());
                    mPaymentAccountIntent.putExtra("card_name",mAccountBeanList.get(position-1).getBank_name());
                    // The result returns under ADD_QUEST_CODE, which reloads page 0.
                    startActivityForResult(mPaymentAccountIntent, ADD_QUEST_CODE);
                    dialog.dismiss();
                }

            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the confirmation opens, so only one dialog is on screen.
                dialog.dismiss();
                deleteDialog = new BaseDialog();
                deleteDialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View view) {
                        // The entry is looked up only when OK is tapped. doDeleteAccount removes
                        // it locally only after the server replies with code "1".
                        doDeleteAccount(mAccountBeanList.get(position-1).getId(),position -1);
                        // This runs before the delete reply arrives, so it reflects the list size
                        // before removal; doDeleteAccount sets the button again once the reply is
                        // in.
                        if(mAccountBeanList.size()>=1){
                            mTvAddAccount.setVisibility(View.GONE);
                        }else{
                            mTvAddAccount.setVisibility(View.VISIBLE);
                        }
                    }
                });
                deleteDialog.showDialog(CardAccountSettingActivity.this, "是否删除该账户?", "删除");
            }
        });
        dialog.getWindow().setContentView(v);
        return true;
    }

    @Override
    public void initEvent() {
        mLvAccountSetting.setOnItemClickListener(this);
        // Long clicks are registered on the inner ListView from getRefreshableView, while item
        // clicks go through the PullToRefreshListView wrapper.
        mLvAccountSetting.getRefreshableView().setOnItemLongClickListener(this);
    }

    /**
     * Requests the accounts for the logged-in user's store with operation code "1054". On reply
     * code "1" it replaces mAccountBeanList with the parsed array. Whatever the code, it then ends
     * the refresh indicator, shows the add button only when the list is empty and toasts the
     * server message. For example, a reply holding two accounts leaves two entries and hides the
     * button.
     */
    private void doLoadAccount(final int page) {
        JSONObject json = new JSONObject();
        // userBean must be non-null, or the getStore_id call below throws.
        final LoginBean userBean = getUserBean();
        try {
            json.put("stoId", userBean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon httpCommon = new OKHttpCommon(this,
                "https://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", "1054", json.toString());
        httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Only reply code "1" touches the list; any other code leaves the current entries
                // in place.
                if (common.getResCode().equals("1")) {
                    if (page == 0) {
                        mAccountBeanList.clear();
                    }
                    mAccountBeanList.clear();
                    // An empty resData skips parsing, leaving the cleared list empty and the add
                    // button visible.
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        AccountBean.ResDataBean[] foos = gson.fromJson(common.getResData(),
                                AccountBean.ResDataBean[].class);
                        // Arrays.asList gives a fixed-size view over the parsed array, so its
                        // items are copied into mAccountBeanList with addAll.
                        List<AccountBean.ResDataBean> foosList = Arrays.asList(foos);
                        mAccountBeanList.addAll(foosList);
                    }
                    mAccountAdapter.notifyDataSetChanged();         
                }
                // This runs for every reply, so a failed load also ends the pull gesture.
                mLvAccountSetting.onRefreshComplete();
                if(mAccountBeanList.size()>=1){
                    mTvAddAccount.setVisibility(View.GONE);
                }else{
                    mTvAddAccount.setVisibility(View.VISIBLE);
                }
                showToast(CardAccountSettingActivity.this, common.getResMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload from page 0. data is null when CardPaymentActivity finishes
        // without setResult, for example through its back icon, so backing out skips the reload.
        if ((requestCode == REQUEST_CODE) & (data != null)) {
            doLoadAccount(0);
        }
        if ((requestCode == ADD_QUEST_CODE) & (data != null)) {
            doLoadAccount(0);
        }
    }
    /**
     * Sleeps about one second on a background thread, then ends the refresh indicator on the UI
     * thread, capping how long the pull spinner stays visible.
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

    /**
     * Deletes one account on the server with operation code "1056", sending its id as "aliId". The
     * matching local entry is dropped only on reply code "1".
     */
    private void doDeleteAccount(String upId,  final  int position) {
        // The entry is taken now, so a reload before the reply cannot shift what is removed.
        final AccountBean.ResDataBean account = mAccountBeanList.get(position);
        JSONObject json = new JSONObject();
        try {

            json.put("aliId", upId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon httpCommon = new OKHttpCommon(this,
                "https://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", "1056", json.toString());
        httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                   mAccountBeanList.remove(account);
                    mAccountAdapter.notifyDataSetChanged();

                }
                // This is re-evaluated after every reply, successful or not, so the add button
                // follows the list's size after any removal.
                if(mAccountBeanList.size()>=1){
                    mTvAddAccount.setVisibility(View.GONE);
                }else{
                    mTvAddAccount.setVisibility(View.VISIBLE);
                }
                showToast(CardAccountSettingActivity.this, common.getResMsg());
            }
        });
    }

}
