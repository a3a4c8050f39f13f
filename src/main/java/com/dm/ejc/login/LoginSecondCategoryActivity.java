/*
 * Second step of category choice after login. It loads the subcategories of the category id passed
 * in the "id" extra (request code "1022") into a RecyclerView and lets the user mark one. The
 * adapter sends item taps to onItemClick, which keeps exactly one item marked, and its save button
 * to onSaveClick. onSaveClick sends merId, first_class and the chosen id under code "1051". After
 * a successful save it opens MainTabActivity as a new task, sets is_check, and posts "finshlogin",
 * which LoginPswActivity handles by closing itself.
 */
package com.dm.ejc.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.LoginSencondCategoryAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.GoodsCategoryBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.table.MainTabActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LoginSecondCategoryActivity extends BaseActivity implements LoginSencondCategoryAdapter.OnItemClickListener, LoginSencondCategoryAdapter.OnSaveClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private LoginSencondCategoryAdapter mAdapter;
    /**
     * The adapter shares this same list object: doUpNewData appends to it and notifies the
     * adapter, and doSave reads its chosen flags. Replacing the object would break that link.
     */
    private List<GoodsCategoryBean.ResDataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        // The list must exist before initRecyclerView passes it to the adapter.
        list = new ArrayList<>();
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.goods_category), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        initRecyclerView();
        // Runs after initRecyclerView, because its callback calls notifyDataSetChanged on
        // mAdapter.
        doUpNewData();
    }

    private void initRecyclerView() {

        //设置布局管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        //设置为垂直布局，这也是默认的
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //设置布局管理器
        mRecyclerview.setLayoutManager(mLinearLayoutManager);

        mAdapter = new LoginSencondCategoryAdapter(this, list, R.layout.item_login_second_category);

        mRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnSaveClickListener(this);
    }

    /**
     * Only iv_left is wired to this handler, and it closes the screen.
     */
    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }
    }

    private void doUpNewData() {
        JSONObject json = new JSONObject();
        try {
            // Without an "id" extra, getStringExtra returns null, and org.json's put with a null
            // value drops the "pid" key instead of sending null.
            json.put("pid", getIntent().getStringExtra("id"));
            json.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon orderD = new OKHttpCommon(LoginSecondCategoryActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1022",
                json.toString());
        orderD.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // If the result code is not "1", the list stays as it was and the user sees no
                // message.
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        GoodsCategoryBean.ResDataBean[] foos = gson.fromJson(common.getResData(), GoodsCategoryBean.ResDataBean[].class);
                        // Arrays.asList wraps the parsed array, and addAll copies its items into
                        // list, so a second load would append to the items already there rather
                        // than replace them.
                        List<GoodsCategoryBean.ResDataBean> foosList = Arrays.asList(foos);
                        list.addAll(foosList);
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
    public void onItemClick(LoginSencondCategoryAdapter.ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChoose(false);
        }
        items.get(position).setChoose(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveClick() {

        doSave();

    }

    private void doSave() {
        JSONObject json = new JSONObject();
        try {
            StringBuffer sb = new StringBuffer();
            // Joins the ids of all chosen items with no separator. With onItemClick keeping one
            // item chosen, this is a single id; for example, a chosen id "17" gives reclassify
            // "17".
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChoose()) {
                    sb.append("").append(list.get(i).getId());
                }
            }
            // When nothing is chosen, a toast is shown and no request is sent.
            if (TextUtils.isEmpty(sb)) {
                showToast(LoginSecondCategoryActivity.this, "请选择二级分类类型");
                return;
            }
            //读取商户 id
            final SharedPreferences User = getSharedPreferences("USER", MODE_PRIVATE);
            // merId was saved by LoginPswActivity after login; if it is absent, "" is sent.
            String merId = User.getString("merId", "");
            json.put("merId", merId);
            json.put("first_class", getIntent().getStringExtra("id"));
            json.put("reclassify", sb.toString());
            Log.e("LoginSecondCategory", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above is only logged, so the request still goes out with whatever fields
        // were set.
        OKHttpCommon orderD = new OKHttpCommon(LoginSecondCategoryActivity.this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1051",
                json.toString());
        orderD.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                //保存失败：留在本页
                if (!common.getResCode().equals("1")) {
                    showToast(LoginSecondCategoryActivity.this, common.getResMsg());
                    return;
                }
                // NEW_TASK together with CLEAR_TASK empties the current task, so MainTabActivity
                // becomes its root and Back no longer returns to the login screens.
                startActivity(new Intent(LoginSecondCategoryActivity.this, MainTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // Posts a plain Object under the "finish" tag. LoginPswActivity's subscriber
                // instead listens for "finshlogin" with a MessageEvent, which is sent separately
                // below.
                EventBus.getDefault().post(new Object(), "finish");
                SharedPreferences sharedPreferences = getSharedPreferences("USER", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Marks category selection as done; LoginPswActivity writes the same key as true
                // when getIs_choose is not "0".
                editor.putBoolean("is_check", true);
                editor.apply();
                finish();
                //登录结束
                EventBus.getDefault().post(new MessageEvent(), "finshlogin");
                showToast(LoginSecondCategoryActivity.this, common.getResMsg());

            }
        });
    }
}
