/*
 * Shows the top-level categories after registration and lets the merchant open the second-level
 * screen for one of them. onCreate registers on the EventBus, builds the adapter around one shared
 * list, then requests categories with pid "0". The reply fills that same list and the adapter is
 * notified. Tapping a row starts LoginSecondCategoryActivity with the row id, a "finish" event
 * closes this screen, and onDestroy unregisters from the bus.
 */
package com.dm.ejc.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dm.ejc.R;
import com.dm.ejc.adapter.LoginCategoryAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.GoodsCategoryBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description   选择一级分类
 */
public class ChooseCategoryActivity extends BaseActivity implements LoginCategoryAdapter.OnItemClickListener {

    private LoginCategoryAdapter mAdapter;
    private List<GoodsCategoryBean.ResDataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        // Registered before any navigation, so the "finish" event still arrives while this screen
        // sits under the second-level screen. It pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
        initToolBar(R.mipmap.back, getString(R.string.goods_category), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance, so later addAll calls show up after
        // notifyDataSetChanged without building a new adapter.
        mAdapter = new LoginCategoryAdapter(this, list, R.layout.item_login_second_category);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        doUpNewData();
    }

    private void doUpNewData() {
        JSONObject json = new JSONObject();
        try {
            // pid "0" asks for the top level. put does not fail for plain string values, so the
            // catch only logs.
            json.put("pid", "0");
            json.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon orderD = new OKHttpCommon(ChooseCategoryActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1022",
                json.toString());
        orderD.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Only resCode "1" touches the list; any other reply leaves it unchanged and shows
                // nothing.
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        // resData is JSON array text. For example, [{"id":"3","name":"A"}] gives
                        // one row with choose false.
                        GoodsCategoryBean.ResDataBean[] foos = new Gson().fromJson(common.getResData(), GoodsCategoryBean.ResDataBean[].class);
                        // Appends rather than replaces, so running the request twice would list
                        // each category twice.
                        list.addAll(Arrays.asList(foos));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onItemClick(LoginCategoryAdapter.ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> items) {
        // Passes only the tapped row's id as the "id" extra. This activity stays open until the
        // "finish" event arrives.
        startActivity(new Intent(this, LoginSecondCategoryActivity.class).putExtra("id", items.get(position).getId()));
    }

    /**
     * 二级分类保存后，结束
     */
    @Subscriber(tag = "finish")
    public void onFinishEvent(Object object) {
        // Runs for any post with tag "finish", whatever the payload.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
