/*
 * Shows a store's income records in a pull-to-refresh list that pages through server results.
 * onCreate binds the views, wires the refresh listener and the adapter, then requests page 0.
 * Pulling down resets the shared page counter to 0 and reloads; pulling up advances it and appends
 * the next page. doLoadIncomeDetail posts the store id and page number and, on success, clears the
 * backing list for page 0 before appending the parsed rows. A one-second FinishRefresh task closes
 * the refresh header separately from the network reply.
 */
package com.dm.ejc.ui.income;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.IncomeDetailAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.IncomeDetailBean;
import com.dm.ejc.bean.LoginBean;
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

public class IncomeDetailActivity extends BaseActivity {
    @BindView(R.id.lv_detail)
    PullToRefreshListView mLvDetail;
        private IncomeDetailAdapter mDetailAdapter;
    private ArrayList<IncomeDetailBean.ResDataBean> mDetailList;
    /**
     * Zero-based page to request next: pull-down resets it, pull-up increments it, and a failed
     * page above 0 is rolled back so the same page is requested again.
     */
    private int page=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.income_detail), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
        // The list must exist before the adapter is built on it and before the first load, whose
        // callback clears and appends to this same list.
        mDetailList=new ArrayList<>();
        setRefresh();
        mDetailAdapter=new IncomeDetailAdapter(this,mDetailList,R.layout.item_activity_icome_detail_listview);
        mLvDetail.setAdapter(mDetailAdapter);
        doLoadIncomeDetail(page);
    }

    @Override
    public void initEvent() {

    }


    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
    private void setRefresh() {
        //设置上拉下拉模式
        /**
         * Mode.BOTH：同时支持上拉下拉
         * */
        mLvDetail.setMode(PullToRefreshBase.Mode.BOTH);
        // Keeps the list scrollable while the header or footer is showing its refresh state.
        mLvDetail.setScrollingWhileRefreshingEnabled(true);
        /**
         * 下拉刷新、上拉加载的时候回调，完成后必须调用onRefreshComplete()。
         */
        mLvDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                String label = "最近刷新时间"
                        + DateUtils
                        .formatDateTime(
                                getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后一次刷新时间
                refreshView.getLoadingLayoutProxy(true, false)
                        .setLastUpdatedLabel(label);
                // 延时结束刷新，完成后一定要调用mLvDetail.onRefreshComplete()，
                // 否则刷新头不会消失
                new FinishRefresh().execute();
                // Resetting to 0 makes the callback clear the old rows before it adds the first
                // page again.
                page=0;
                doLoadIncomeDetail(page);
            }



            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                String label = "最近加载时间"
                        + DateUtils
                        .formatDateTime(
                                getApplicationContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后一次刷新时间
                refreshView.getLoadingLayoutProxy(false, true)
                        .setLastUpdatedLabel(label);

                // 延时结束上拉加载，完成后一定要调用mLvDetail.onRefreshComplete()，
                // 否则刷新头不会消失
                page++;
                // Example: after pages 0 and 1 have loaded, page becomes 2; if that request fails,
                // the callback sets it back to 1, so the next pull-up asks for 2 again.
                doLoadIncomeDetail(page);
                new FinishRefresh().execute();

            }


        });

    }

    /**
     * Waits one second off the main thread, then ends the refresh state on the main thread, so the
     * header or footer hides after that delay whether or not the data request has finished.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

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
        protected void onPostExecute(Void result)
        {
            mLvDetail.onRefreshComplete();
        }

    }
    /**
     * The page parameter is the value captured for this request and is separate from the field of
     * the same name. The callback uses it to decide whether to clear the list, and rolls back the
     * field on failure.
     */
    private void doLoadIncomeDetail(final int page){
        JSONObject json=new JSONObject();
        LoginBean userBean=getUserBean();
        try {
            json.put("stoId",userBean.getStore_id());
            json.put("page",""+page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds the request with this context, the shared API address, request code 1039 and the
        // JSON body; results arrive through the listener set below.
        OKHttpCommon request=new OKHttpCommon(this,"http://api.example/index.php/Api/ChatIndex/ChatIndex","1039",json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")){
                    // A successful page 0 replaces the list contents even when the returned data
                    // is empty, so a refresh that returns nothing empties the list.
                    if (page==0){
                        mDetailList.clear();
                    }
                    if (!TextUtils.isEmpty(response.getResData())) {
                        Gson gson = new Gson();
                        // The result data is read as a JSON array of rows and appended in the
                        // order returned.
                        IncomeDetailBean.ResDataBean[] been = gson.fromJson(response.getResData(), IncomeDetailBean.ResDataBean[].class);
                        List<IncomeDetailBean.ResDataBean> data = Arrays.asList(been);
                        mDetailList.addAll(data);
                    }
                    mDetailAdapter.notifyDataSetChanged();
                }else if (page>0){
                    // 未加载成功的页在下次上拉时重新请求
                    IncomeDetailActivity.this.page--;
                }
                // Checked after success and failure alike, so the empty notice also appears when
                // the first load fails.
                if (mDetailList.size()==0){
                    showToast(IncomeDetailActivity.this,"暂无更多信息");
                }


            }
        });
    }


}
