/*
 * Shows a pull-to-refresh list of system messages fetched from the server one page at a time.
 * onCreate binds the views, attaches the adapter, sets up the refresh labels and listener, then
 * requests page 0. Pull-down resets the page counter to 0 and reloads; pull-up increments it and
 * loads the next page. loadData posts the merchant id and page as JSON. On success it appends the
 * parsed messages to the shared list, clearing it first for page 0, and passes the list to the
 * adapter. upState reports a message as read and opens the trade manager screen.
 */
package com.dm.ejc.ui.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.SystemMsgAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.SystemMsgBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述: 系统消息
 */

public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.lv_app_message)
    PullToRefreshListView mLvAppMessage;
    /**
     * Holds every loaded page in order; it is cleared only when page "0" comes back with result
     * code "1".
     */
    private List<SystemMsgBean> list;
    private SystemMsgAdapter mAdapter;
    /**
     * Zero-based page counter, sent to the server as a string.
     */
    private int page = 0;
    /**
     * Sent as the viewPagerCurrentItem extra when upState opens TradeManagerActivity.
     */
    private int intentSate = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.system_message),R.mipmap.system_msg);
        initToolBarVisiblity(R.id.tv_right);
        list = new ArrayList<>();
        mAdapter = new SystemMsgAdapter(this);
        mLvAppMessage.setAdapter(mAdapter);
        setRefresh();
        // Loads the first page; both refresh handlers send the same code string.
        loadData(page + "", "1012");
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.iv_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void setRefresh() {
        // BOTH enables pull-down at the top and pull-up at the bottom; the two loading layouts are
        // configured separately below.
        mLvAppMessage.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mLvAppMessage.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉可以刷新...");
        startLabels.setRefreshingLabel("松开立即刷新...");// 刷新时
        startLabels.setReleaseLabel("正在刷新数据中...");// 下来达到一定距离时，显示的提示


        ILoadingLayout endLabels = mLvAppMessage.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉可以加载更多...");
        endLabels.setRefreshingLabel("松开立即加载...");// 刷新时
        endLabels.setReleaseLabel("正在加载数据中...");// 下来达到一定距离时，显示的提示


        //上拉加载更多
        mLvAppMessage.getLoadingLayoutProxy(false, true).setPullLabel("上拉可以加载更多...");
        // These later calls set the same layouts again, so their texts replace the ones set just
        // above.
        mLvAppMessage.getLoadingLayoutProxy(false, true).setReleaseLabel("松开立即加载...");
        mLvAppMessage.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载数据中...");

        mLvAppMessage.getLoadingLayoutProxy(true, false).setPullLabel("下拉可以刷新...");
        mLvAppMessage.getLoadingLayoutProxy(true, false).setReleaseLabel("松开立即刷新...");
        mLvAppMessage.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新数据中..");
        // 刷新时允许列表滚动
        mLvAppMessage.setScrollingWhileRefreshingEnabled(true);
        //设置刷新监听
        mLvAppMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //设置最近刷新时间
                String label = "最近刷新时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The true/false arguments select only the header layout; the pull-up handler uses
                // false/true for the footer.
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
//                并刷新数据
                new FinishRefresh().execute();
                // Resetting to 0 before loading makes the response clear the list instead of
                // appending to it.
                page = 0;
                loadData(page + "", "1012");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                //设置最近刷新时间
                String label = "最近加载时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                //并刷新数据
                page++;
                // The counter is incremented before the request, so loadData can step it back if
                // this page fails. Example: from page 1 the request asks for "2"; on failure the
                // counter returns to 1, and the next pull-up asks for "2" again.
                loadData(page + "", "1012");
                new FinishRefresh().execute();
            }
        });
    }

    //延时一秒后结束刷新状态
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the UI thread, so the one-second wait does not block the list;
                // onPostExecute then runs on the UI thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Both this call and loadComplete end the refresh state, whichever happens first.
            mLvAppMessage.onRefreshComplete();

        }
    }

    /**
     * The page parameter shadows the field, so the callback tests this string for "0" and changes
     * the field through SystemMsgActivity.this.
     */
    private void loadData(String page, String code) {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("MerId", userBean.getId());
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the request body at error level under the tag "json".
        Log.e("json", json.toString());
        OKHttpCommon httpCommon = new OKHttpCommon(this, "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Only result code "1" changes the list; any other code keeps the messages already
                // shown.
                if (common.getResCode().equals("1")) {
                    if ("0".equals(page)) {
                        list.clear();
                    }
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        // The response data is parsed as a JSON array of messages; Arrays.asList
                        // gives a fixed-size view, so its items are copied into the growable list.
                        SystemMsgBean[] foos = gson.fromJson(common.getResData(), SystemMsgBean[].class);
                        List<SystemMsgBean> foosList = Arrays.asList(foos);
                        list.addAll(foosList);
                    }
                    // The cast holds because onCreate creates the list as an ArrayList.
                    mAdapter.setData((ArrayList) list);
                } else if (!"0".equals(page)) {
                    // A page that did not load is asked for again on the next pull-up.
                    SystemMsgActivity.this.page--;
                }
                // Runs for every response, so the indicator stops and the server message is shown
                // as a toast on both success and failure.
                mLvAppMessage.onRefreshComplete();
                showToast(SystemMsgActivity.this,common.getResMsg());
            }
        });
    }

    /**
     * Posts the message id; the item at Postion in the list must exist when the response arrives.
     */
    private void upState(String readId, String code, final int Postion) {
        JSONObject json = new JSONObject();
        try {
            json.put("push_Id", readId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon httpCommon = new OKHttpCommon(this, "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        httpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    // Only a successful response opens the trade manager screen, on the page
                    // chosen by intentSate.
                    Intent intent=new Intent(SystemMsgActivity.this,TradeManagerActivity.class);
                    intent.putExtra("viewPagerCurrentItem", intentSate);
                    startActivity(intent);

                }
                // The item is marked read locally whatever the result code, and the adapter is
                // told to redraw.
                list.get(Postion).setRead("1");
                mAdapter.notifyDataSetChanged();
            }

        });
    }

}
