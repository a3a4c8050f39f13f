/*
 * Shows the comments of one order and sends them back for saving. onCreate reads the "orderId"
 * extra, sets up a vertical RecyclerView whose adapter shares the list field, and then loads the
 * data. A successful response is parsed with Gson and appended to that list. The save action posts
 * the orderId and the logged-in user's store id, hands the same list to the request, and on
 * success returns result code 1 with a "boolean" flag and the caller's "position" extra.
 */
package com.dm.ejc.ui.home.trademanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.ReplyCommentsAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.ReplyCommentsBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyCommentsActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ReplyCommentsAdapter mAdapter;
    /**
     * Shared with mAdapter: items are appended here and the adapter is told to refresh, so this
     * field must keep the same list instance.
     */
    private List<ReplyCommentsBean.ResDataBean> list;
    private LinearLayoutManager linearLayoutManager;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comments);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.reply_comment), getString(R.string.save));
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ReplyCommentsAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
       // orderId must be set before doLoadData runs, because the request reads it.
       orderId = getIntent().getStringExtra("orderId");
        doLoadData();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.tv_right:
                doSave();
                break;
        }
    }

    private void doLoadData() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId",orderId);
            // Only page "0" is requested; this class has no further paging.
            json.put("page","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon common = new OKHttpCommon(ReplyCommentsActivity.this
                , "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1046", json.toString());
        common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    // An empty resData leaves the list as it is. Otherwise the JSON array is
                    // parsed into ResDataBean objects, appended after any existing items, and the
                    // adapter is refreshed.
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        ReplyCommentsBean.ResDataBean[] been = gson.fromJson(common.getResData(), ReplyCommentsBean.ResDataBean[].class);
                        List<ReplyCommentsBean.ResDataBean> been1 = Arrays.asList(been);

                        list.addAll(been1);

                        mAdapter.notifyDataSetChanged();

                    }
                }
                // The server message is shown as a toast whether or not the load succeeded.
                showToast(ReplyCommentsActivity.this, common.getResMsg());
            }
        });
    }

    private void doSave() {
        JSONObject json = new JSONObject();
        // The store id in the request comes from the LoginBean returned here.
        LoginBean bean = getUserBean();
        try {
            json.put("orderId",orderId);
            json.put("stoId",bean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Besides the JSON body, the current comment list is handed to OKHttpCommon as an extra
        // argument.
        OKHttpCommon common = new OKHttpCommon(ReplyCommentsActivity.this
                , "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1047", json.toString(), list);
        common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // On resCode "1" the caller receives result code 1, the extra "boolean" set to "1"
                // and the "position" string it passed in; then the activity closes.
                if (common.getResCode().equals("1")) {

                    ReplyCommentsActivity.this.setResult(1,new Intent().putExtra("boolean","1")
                    .putExtra("position",getIntent().getStringExtra("position")));
                    ReplyCommentsActivity.this.finish();

                }
                showToast(ReplyCommentsActivity.this, common.getResMsg());
            }
        });
    }
}
