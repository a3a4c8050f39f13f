/*
 * Shows one type's list of works in a pull-to-refresh list that loads by page. loadData posts
 * storeId, type and page under request code "1033". A successful page-0 response replaces the
 * list, and any other page is appended to it. An item's state button opens a confirmation dialog,
 * and upState then sends that button's code, patches the item or removes it, and asks the host,
 * through UpStateData, to reload the other types. The edit action opens WorksEditActivity for a
 * result, and its returned "type" picks which list the host reloads. setUpStateData must be called
 * before either of those callbacks runs, because both use mUpStateData without a null check.
 */
package com.dm.ejc.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.ejc.R;
import com.dm.ejc.adapter.WorksAdapter;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.base.BaseFragment;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.WorksBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.WorksManagerActivity;
import com.dm.ejc.ui.home.workmanager.WorksEditActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
*  作品管理
* */

public class WorksManagerFragment extends BaseFragment implements WorksAdapter.OnItemClickClickListener, WorksAdapter.OnItemStateClickClickListener {
    /**
     * Page index that loadData treats as the first page: a successful response for it clears the
     * list before adding rows.
     */
    public static final int REFRESH_PAGE = 0;
    @BindView(R.id.lv_works_manager)
    PullToRefreshListView mLvWorksManager;


    /**
     * Current page index, 0 for a new fragment. Pull-up increments it before loading, and
     * pull-down resets it to REFRESH_PAGE.
     */
    private int mPage;
    private Unbinder mUnbinder;


    /**
     * Sent as "type" in every list request. The value "4" hides the adapter's recommend control,
     * and upState compares it with "1" to "4" to choose which other lists to reload.
     */
    private String type = "";


    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<WorksBean.ResDataBean> worksBeanList;
    private WorksAdapter worksAdapter;
    /**
     * Host callback that upState and onActivityResult call to make the activity reload a given
     * type.
     */
    private WorksManagerActivity.UpStateData mUpStateData;
    /**
     * Request code that onActivityResult matches to recognise a return from the edit screen.
     */
    private int editWorkRequestCode = 8546;

    public WorksManagerFragment() {
    }

    /**
     * Also kept in the arguments, which the system hands back to a fragment it recreates.
     */
    public WorksManagerFragment(String type) {
        this.type = type;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation from saved state the field is back to "" from the no-arg constructor,
        // so type is read back from the arguments. On a fresh creation the constructor has already
        // set it.
        if (savedInstanceState != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public WorksManagerFragment setUpStateData(WorksManagerActivity.UpStateData mUpStateData) {
        this.mUpStateData = mUpStateData;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works_manager_layout, container, false);

        // The generated binding fills mLvWorksManager, and the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list on each view creation, which the adapter built just below receives.
        worksBeanList = new ArrayList<>();
        setRefresh();
        worksAdapter = new WorksAdapter(getActivity(), worksBeanList, R.layout.item_works_sales);
        if (type.equals("4")) {
            worksAdapter.setHideRecommend(true);
        } else {
            worksAdapter.setHideRecommend(false);
        }
        mLvWorksManager.setAdapter(worksAdapter);
        worksAdapter.setOnItemClickClick(this);
        worksAdapter.setOnItemStateClickClick(this);
        // Loads whatever page mPage holds, which is 0 for a fresh fragment.
        loadData(mPage);
    }

    private void setRefresh() {

        // Set a listener to be invoked when the list should be refreshed.
        mLvWorksManager.setMode(PullToRefreshBase.Mode.BOTH);
        // With Mode.BOTH set just above, both pull-down and pull-up fire the listener below.
        mLvWorksManager.setScrollingWhileRefreshingEnabled(true);
        mLvWorksManager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近刷新时间" + DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Do work to refresh the list here.
                mPage = REFRESH_PAGE;
                // mPage is reset first, so the success callback in loadData clears the old rows.
                loadData(mPage);
                // Closes the indicator after about one second whether or not the request has
                // answered. loadData's callback also closes it.
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近加载时间" + DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                // Do work to refresh the list here.
                mPage++;
                // The page advances before the request, so after page 0 a pull-up asks for page 1.
                loadData(mPage);
                new FinishRefresh().execute();
            }
        });
    }

    /**
     * Sleeps one second off the main thread, then completes the refresh on the UI thread.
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
        protected void onPostExecute(Void result) {
            // Call onRefreshComplete when the list has been refreshed.
            if (mLvWorksManager != null) {
                // Runs only when the view is still bound, because unbind sets mLvWorksManager to
                // null.
                mLvWorksManager.onRefreshComplete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mLvWorksManager to null, which is why later callbacks check it.
        mUnbinder.unbind();
    }

    @Override
    public void onItemClick(ViewHolder helper, WorksBean.ResDataBean mResDataBean) {

    }

    @Override
    public void onItemStateClick(ViewHolder helper, final WorksBean.ResDataBean mResDataBean, final String code) {
        // "1030", "1031" and "1032" go through a confirmation dialog before any request. "编辑"
        // opens the edit screen. Any other code does nothing.
        switch (code) {
            case "1030":
            case "1031":
            case "1032":
                // This default text is kept only for "1032", because the two branches below
                // replace it for the other codes.
                String titleStr = "是否删除该作品？?";
                String btnStr = "删除";

                if (code.equals("1030")) {
                    // The prompt depends on the item's current recom value: "1" offers to undo it,
                    // and anything else offers to set it.
                    if (mResDataBean.getRecom().equals("1")) {
                        titleStr = "是否取消推荐?";
                        btnStr = "确定";
                    } else {
                        titleStr = "是否推荐该作品?";
                        btnStr = "推荐";
                    }
                } else if (code.equals("1031")) {
                    // The same choice for the shelve value: "1" offers to take the item down, and
                    // anything else offers to put it up.
                    if (mResDataBean.getShelve().equals("1")) {
                        titleStr = "是否下架该作品?";
                        btnStr = "下架";
                    } else {
                        titleStr = "是否上架该作品?";
                        btnStr = "上架";
                    }
                }
                BaseDialog dialog = new BaseDialog();
                dialog.showDialog(getActivity(), titleStr, btnStr);
                dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View view) {
                        // The request is sent only when OK is pressed, using the captured code,
                        // item and current type.
                        upState(code, mResDataBean, type);
                    }
                });
                break;
            case "编辑":
                // Passes the item id, edit=true and this fragment's type, and waits for a result
                // under editWorkRequestCode.
                startActivityForResult(new Intent(getActivity(), WorksEditActivity.class).putExtra("goodId", mResDataBean.getId()).putExtra("edit", true).putExtra("type", type), editWorkRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a result with the matching request code and a non-null "type" extra.
        if (editWorkRequestCode == requestCode && data != null && data.getStringExtra("type") != null) {
            // "1", "2" and "3" are forwarded unchanged, and any other value, such as "5", becomes
            // "4".
            if (data.getStringExtra("type").equals("1")) {
                mUpStateData.upState("1");
            } else if (data.getStringExtra("type").equals("2")) {
                mUpStateData.upState("2");
            } else if (data.getStringExtra("type").equals("3")) {
                mUpStateData.upState("3");
            } else {
                mUpStateData.upState("4");
            }
        }
    }

    /**
     * The page is sent as a string. If a JSON put fails, the body is sent with whatever keys were
     * already added.
     */
    public void loadData(final int page) {
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            json.put("storeId", bean.getStore_id());
            json.put("type", type);
            json.put("page", page + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final OKHttpCommon okHttpCommon = new OKHttpCommon(getActivity(), "http://api.example/index.php/Api/ChatIndex/ChatIndex", "1033", json.toString());
        okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    // On page 0, mPage is reset and the list cleared so fresh rows replace the old
                    // ones. For page 2, the new rows are appended after the existing ones.
                    if (page == REFRESH_PAGE) {
                        mPage = REFRESH_PAGE;
                        worksBeanList.clear();
                    }

                    // An empty resData adds nothing, but the adapter is still notified.
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        // resData is parsed as a JSON array of ResDataBean.
                        WorksBean.ResDataBean[] beans = gson.fromJson(common.getResData(), WorksBean.ResDataBean[].class);
                        List<WorksBean.ResDataBean> foosList = Arrays.asList(beans);
                        worksBeanList.addAll(foosList);
                    }
                    worksAdapter.notifyDataSetChanged();
                }
                // This runs for any resCode, so the indicator also stops after a failed request.
                if (mLvWorksManager != null) {
                    mLvWorksManager.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The button's code becomes the request code. The body carries only the store id and the item
     * id.
     */
    private void upState(final String code, final WorksBean.ResDataBean mResDataBean, final String types) {
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            json.put("stoId", bean.getStore_id());
            json.put("gooId", mResDataBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpCommon okHttpCommon = new OKHttpCommon(getActivity(), "http://api.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {

                    if (code.equals("1030")) {
                        // The flag is set to "1" only when the response data is exactly "1", and
                        // to "0" otherwise.
                        if (common.getResData().equals("1")) {
                            mResDataBean.setRecom("1");
                        } else {
                            mResDataBean.setRecom("0");
                        }
                    }
                    if (code.equals("1031")) {
                        if (common.getResData().equals("1")) {
                            mResDataBean.setShelve("1");
                        } else {
                            mResDataBean.setShelve("0");
                        }
                        // The item leaves this list whatever the new shelve value is. The same
                        // holds after a delete below.
                        worksBeanList.remove(mResDataBean);
                    }
                    if (code.equals("1032")) {
                        if (common.getResData().equals("1")) {
                            mResDataBean.setIs_del("1");
                        } else {
                            mResDataBean.setIs_del("0");
                        }
                        worksBeanList.remove(mResDataBean);
                    }
                    // A change in type "1" reloads "2", "3" and "4". From any other type, "1" and
                    // the two other types among "2" to "4" are reloaded: for type "3", that is
                    // "1", "2" and "4".
                    if (types.equals("1")) {
                        mUpStateData.upState("2");
                        mUpStateData.upState("3");
                        mUpStateData.upState("4");
                    } else {
                        mUpStateData.upState("1");
                        if (type.equals("2")) {
                            mUpStateData.upState("3");
                            mUpStateData.upState("4");
                        }
                        if (type.equals("3")) {
                            mUpStateData.upState("2");
                            mUpStateData.upState("4");
                        }
                        if (type.equals("4")) {
                            mUpStateData.upState("2");
                            mUpStateData.upState("3");
                        }
                    }
                    // Redraws after the in-place flag changes or removal.
                    worksAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
