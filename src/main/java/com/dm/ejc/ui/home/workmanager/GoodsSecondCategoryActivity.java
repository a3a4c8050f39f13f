/*
 * Lists second-level goods categories and reports the tapped one, following the same flow as
 * GoodsCategoryActivity. The differences are a request that also carries type "1" and a separate
 * row layout. onCreate wires the RecyclerView to the shared list before the request starts, so the
 * callback can append rows and notify. A tap posts the category's name and id as a MessageEvent
 * under the "type" tag and finishes. Back only finishes.
 */
package com.dm.ejc.ui.home.workmanager;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.GoodsCategoryAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.GoodsCategoryBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.DensityUtil;
import com.dm.ejc.widgets.HomeRecyclerViewDivider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class GoodsSecondCategoryActivity extends BaseActivity implements GoodsCategoryAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private GoodsCategoryAdapter mAdapter;
    /**
     * The adapter holds this same object, so rows must be added to it in place rather than
     * replacing it.
     */
    private List<GoodsCategoryBean.ResDataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        // Created before initRecyclerView so the adapter never receives null.
        list = new ArrayList<>();
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.goods_category), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        initRecyclerView();
        doUpNewData();
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Uses the second-category row layout, not the one GoodsCategoryActivity uses, though the
        // adapter class is the same.
        mAdapter = new GoodsCategoryAdapter(this, list, R.layout.item_activity_second_category);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Adds a 1 dp divider in main_line_grey, scaled to pixels for the screen density.
        mRecyclerview.addItemDecoration(new HomeRecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.main_line_grey)));
    }

    @OnClick({R.id.iv_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(GoodsCategoryAdapter.ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> list) {
        // The event carries the tapped entry's name and id. Subscribers on the "type" tag cannot
        // tell it from a first-level pick.
        EventBus.getDefault().post(new MessageEvent(list.get(position).getName(),
                list.get(position).getId()), "type");
        finish();
    }
    /**
     * 请求数据
     */
    private void doUpNewData() {
        // The body is merId plus type "1". If put fails, the exception is printed and the request
        // proceeds with the fields added so far.
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("merId", userBean.getId());
            json.put("type", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://api.shop.example/index.php/Api/ChatIndex/ChatIndex", "1050", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Any code other than "1" leaves the list untouched, but the message below is
                // still toasted.
                if (common.getResCode().equals("1")) {
                    // Empty resData still reaches notifyDataSetChanged, leaving the existing rows
                    // as they were.
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        // resData is parsed as a JSON array of ResDataBean. Each element becomes
                        // one row, appended after the existing ones.
                        GoodsCategoryBean.ResDataBean[] foos = gson.fromJson(common.getResData(), GoodsCategoryBean.ResDataBean[].class);
                        List<GoodsCategoryBean.ResDataBean> foosList = Arrays.asList(foos);
                        list.addAll(foosList);
                    }
                    mAdapter.notifyDataSetChanged();

                }
                showToast(GoodsSecondCategoryActivity.this, common.getResMsg());
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
