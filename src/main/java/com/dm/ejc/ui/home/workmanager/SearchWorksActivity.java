/*
 * Searches a list of works by keyword and lets the user change the state of a result item. A
 * keyword can come from the keyboard's search key, from the title's right text, or from a tapped
 * history row. searchData stores a new keyword in the history records and passes it, with the
 * current page, to loadData. loadData posts a JSON request and fills worksBeanList when it
 * succeeds. The fields key and page are shared by these entry points and by the pull-to-refresh
 * callbacks: page 0 replaces the list and a higher page appends to it. The history view shows
 * until the first response arrives; after that the result list takes its place.
 */
package com.dm.ejc.ui.home.workmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.WorksAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.WorksBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.RecordsUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's item listener, its state listener and the editor's action listener, so
 * one instance handles both keyboard searches and row buttons.
 */
public class SearchWorksActivity extends BaseActivity implements WorksAdapter.OnItemStateClickClickListener, WorksAdapter.OnItemClickClickListener,TextView.OnEditorActionListener {
    @BindView(R.id.left_title_back)
    ImageView mLeftTitleBack;
    @BindView(R.id.right_title_text)
    TextView mRightTitleText;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.include_history)
    View include_history;
    /**
     * Backing list given to worksAdapter. loadData clears or extends it in place and then calls
     * notifyDataSetChanged, so the adapter always sees this same instance.
     */
    private ArrayList<WorksBean.ResDataBean> worksBeanList;
    private WorksAdapter worksAdapter;
    //当前加载的页码
    private int page;
    /**
     * Set only when history records exist; otherwise it stays null.
     */
    private ListView lv_search;
    /**
     * History keywords. initPopWindow replaces this with the list that utils.queryData returns,
     * and the ArrayAdapter wraps that same list, so clearing it empties the rows.
     */
    private List<String> list;
    private ArrayAdapter<String> adapter;
    private RecordsUtils utils;
    //输入的关键字
    private String key;
    @BindView(R.id.lv_works_manager)
    PullToRefreshListView mLvWorksManager;

    /**
     * 加载视图资源id
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_works);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        utils = new RecordsUtils();
        worksBeanList = new ArrayList<>();
        setRefresh();
        worksAdapter = new WorksAdapter(this, worksBeanList, R.layout.item_works_sales);
        mLvWorksManager.setAdapter(worksAdapter);
        // The results stay hidden until loadData's first response swaps the two views.
        include_history.setVisibility(View.VISIBLE);
        mLvWorksManager.setVisibility(View.GONE);
        // Runs after the visibility is set above, because initPopWindow hides include_history
        // again when there are no records.
        initPopWindow();
        // With IME_ACTION_SEARCH the keyboard's action key reports that id, and it is the only
        // action that onEditorAction handles.
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEdit.setOnEditorActionListener(this);

    }

    private void initPopWindow() {
        // Records are read only once, here. Keywords that searchData inserts later do not reach
        // this list while the activity lives.
        list = utils.queryData(this, "", list);
        if (list.size() > 0) {
            lv_search = (ListView)findViewById(R.id.lv_search);
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
            //设置头布局
            final LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_records_cursor_listview, null);
            // The header and footer layouts must have their TextView as child 0, or these casts
            // fail.
            final TextView headText = (TextView) headView.getChildAt(0);
            headText.setTextColor(ContextCompat.getColor(this, R.color.main_text_grey));
            headText.setText("历史记录");
            lv_search.addHeaderView(headView);
            lv_search.setAdapter(adapter);
            //设置脚布局
            LinearLayout footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.recoreds_cursor_listview_footview, null);
            final TextView footText = (TextView) footView.getChildAt(0);
            footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes every stored record, empties the shared list and hides the header
                    // and footer text, which leaves the history list blank.
                    utils.deleteData(SearchWorksActivity.this);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    headText.setVisibility(View.GONE);
                    footText.setVisibility(View.GONE);
                }
            });
            lv_search.addFooterView(footView);
            //item的点击事件
            lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the header row and the last one the footer, so clicks on
                    // them are ignored.
                    if (position != 0 && position <= list.size()) {
                        // Rows use simple_list_item_1, whose root is a TextView, so the clicked
                        // view holds the keyword text.
                        TextView tv = (TextView) view;
                        key = tv.getText().toString();
                        // Page 0 makes the response replace the current results. searchData checks
                        // hasData again, so tapping a saved keyword adds no duplicate record.
                        page = 0;
                        searchData(key);
                    }
                }
            });

        } else {
            // With no records the whole history view is hidden and lv_search is never set up.
            include_history.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新加载数据
     */

    private void setRefresh() {
        // BOTH turns on pull-down to reload from page 0 and pull-up to load the next page.
        mLvWorksManager.setMode(PullToRefreshBase.Mode.BOTH);
        mLvWorksManager.setScrollingWhileRefreshingEnabled(true);
        mLvWorksManager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * 下拉
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近刷新时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Resetting to 0 makes the response clear worksBeanList before adding items.
                page = 0;
                if (!TextUtils.isEmpty(key)) {
                    loadData(key, page);
                } else {
                    showToast(SearchWorksActivity.this, "请填写有效信息");
                }
                // FinishRefresh stops the indicator about one second later whether or not a
                // request was sent, so the spinner also ends when key is empty.
                new FinishRefresh().execute();
            }

            /**
             * 上拉
             * @param refreshView
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近加载时间" + DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                // The page counter advances before the key check and goes back when no request is
                // sent.
                page = page + 1;
                if (!TextUtils.isEmpty(key)) {
                    loadData(key, page);
                } else {
                    page = page - 1;
                    showToast(SearchWorksActivity.this, "请填写有效信息");
                }
                new FinishRefresh().execute();
            }
        });
    }

    /**
     * 设置跳转编辑页面及推荐上架删除的点击事件
     */
    @Override
    public void onItemStateClick(ViewHolder holder, WorksBean.ResDataBean bean, String code) {

        // The adapter supplies code. The three numeric codes go unchanged to upState as the
        // request code; the text code opens the editor.
        switch (code) {
            case "1030":
            case "1031":
            case "1032":
                upState(code, bean);
                break;
            case "编辑":
                // Passes the item id as goodId and the flag edit as true.
                startActivity(new Intent(this, WorksEditActivity.class).putExtra("goodId", bean.getId()).putExtra("edit", true));
                break;
            default:
                break;
        }
    }

    /**
     * Row taps do nothing; only the state buttons on a row act.
     */
    @Override
    public void onItemClick(ViewHolder holder, WorksBean.ResDataBean bean) {

    }

    /**
     * 键盘回车键的监听搜索
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                //获取输入的信息
                String searchContent = key = mSearchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    page = 0;
                    searchData(searchContent);
                } else {
                    showToast(this, "请输入关键字");
                }
                break;

            default:
                break;
        }
        // Returns true for every action id, so the editor action is always reported as handled.
        return true;
    }
    /**
     * 设置列表项的点击监听
     */
    @Override
    public void initEvent() {
        // Hooks this activity up to both adapter callbacks; without these calls the row buttons
        // have no effect.
        worksAdapter.setOnItemStateClickClick(this);
        worksAdapter.setOnItemClickClick(this);
    }

    @OnClick({R.id.left_title_back, R.id.right_title_text})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_title_back:
                finish();
                break;
            case R.id.right_title_text:
                // Unlike the keyboard path, this text is not trimmed, so any surrounding spaces
                // reach the history and the request.
                key = mSearchEdit.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    page = 0;
                    searchData(key);
                } else {
                    showToast(this, "请输入关键字");
                }
                break;
        }
    }

    /**
     * 搜索
     *
     * @param name
     */
    private void searchData(String name) {
        // An empty name is sent as an empty string and is not recorded. A non-empty name is
        // inserted only when hasData reports it absent, so repeating a search adds no duplicate.
        String upName;
        if (TextUtils.isEmpty(name)) {
            upName = "";
        } else {
            upName = name;
            if (!(utils.hasData(this, name))) {
                utils.insertData(this, name);
            }
        }
        // Uses the page field, which every caller sets to 0 before calling.
        loadData(upName, page);
    }

    //加载数据
    private void loadData(String key, final int page) {

        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            // The page goes out as a string; for example, page 2 becomes "2". A JSONException is
            // only printed, and the request is still built.
            json.put("page", "" + page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request code and the JSON body are handed to OKHttpCommon; the listener below
        // receives its Common response.
        final OKHttpCommon okHttpCommon = new OKHttpCommon(this, "http://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", "1034", json.toString());
        okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")) {
                    // This is the page captured for this request, not the field, so a pull that
                    // happens later cannot change which response clears the list.
                    if (page == 0) {
                        worksBeanList.clear();
                    }
                    // An empty resData adds nothing; page 0 with no data therefore leaves an empty
                    // list.
                    if (!TextUtils.isEmpty(response.getResData())) {
                        //展示列表数据
                        Gson gson = new Gson();
                        // Gson parses resData as a JSON array of items, and addAll appends them in
                        // array order.
                        WorksBean.ResDataBean[] beans = gson.fromJson(response.getResData(), WorksBean.ResDataBean[].class);
                        List<WorksBean.ResDataBean> beanList = Arrays.asList(beans);
                        worksBeanList.addAll(beanList);
                    }
                    worksAdapter.notifyDataSetChanged();
                } else {
                    showToast(SearchWorksActivity.this, response.getResMsg());
                    // A page that did not load is asked for again on the next pull-up.
                    if (page > 0) {
                        // For example, a failed request for page 3 sets the field back to 2; page
                        // 0 needs no rollback.
                        SearchWorksActivity.this.page = page - 1;
                    }
                }
                if (mLvWorksManager != null) {
                    mLvWorksManager.onRefreshComplete();
                }
                // Runs for success and failure alike, so the results view replaces history after
                // the first response of either kind.
                include_history.setVisibility(View.GONE);
                mLvWorksManager.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 推荐、上架下架和删除的点击事件
     *
     * @param code
     * @param mResDataBean
     */
    private void upState(final String code, final WorksBean.ResDataBean mResDataBean) {
        JSONObject json = new JSONObject();
        try {
            // Sends the item id under the key gooId, with code as the request code.
            json.put("gooId", mResDataBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final OKHttpCommon okHttpCommon = new OKHttpCommon(this, "http://app.shop-api.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common response) {
                if (response.getResCode().equals("1")) {
                    // On success, the field that matches the code becomes "1" when resData is "1"
                    // and "0" for any other value. Any other resCode leaves the bean unchanged and
                    // shows no message.
                    switch (code) {
                        case "1030":
                            mResDataBean.setRecom("1".equals(response.getResData())?"1":"0");
                            break;
                        case "1031":
                            mResDataBean.setShelve("1".equals(response.getResData())?"1":"0");
                            break;
                        case "1032":
                            mResDataBean.setIs_del("1".equals(response.getResData())?"1":"0");
                            // For this code the bean is also taken out of the shown list before
                            // the refresh below.
                            worksBeanList.remove(mResDataBean);
                            break;
                    }
                    worksAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    // 使用AsyncTask类来完成后台任务
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        // 在后台等待一秒
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // doInBackground runs on AsyncTask's worker thread, so the one-second sleep does
                // not block the UI; onPostExecute then runs on the UI thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        // 执行完毕后结束刷新状态
        @Override
        protected void onPostExecute(Void result) {
            if (mLvWorksManager != null) {
                mLvWorksManager.onRefreshComplete();
            }

        }

    }
}
