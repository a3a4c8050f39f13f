/*
 * Shows a paged, pull-to-refresh list of the store's trades for one type. Pulling down resets page
 * to 0 and replaces the list; pulling up advances page and appends the reply. Row clicks open the
 * detail, reply or price-edit screens, or send the order. Reply and edit results patch the row in
 * tradeBeanList at the position they return. The adapter, tradeBeanList and page are shared by the
 * refresh listener, the load callback and onActivityResult.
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
import com.dm.ejc.adapter.TradeAdapter;
import com.dm.ejc.base.BaseFragment;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.TradeBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.trademanager.ChoosePriceActivity;
import com.dm.ejc.ui.home.trademanager.ReplyCommentsActivity;
import com.dm.ejc.ui.home.trademanager.TradeDetailActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeManagerFragment extends BaseFragment implements TradeAdapter.OnTradeItemClickListener,
        TradeAdapter.OnTradeEditClickListener, TradeAdapter.OnTradeReplyClickListener, TradeAdapter.OnTradeSendClickListener {

    /**
     * Sent as "type" in each load. It stays null unless the constructor or setType sets it.
     */
    private String type = null;
    /**
     * Zero-based page of the last load; page 0 means the list is replaced rather than appended to.
     */
    private int page = 0;

    //    数据变量
    private int REQUEST_CODE = 6004;
    /**
     * Request codes that tell apart the reply and edit results in onActivityResult.
     */
    private int ONTRADEREPLY_CODE = 7903;
    private int ONTRADEEDIT_CODE = 7904;

    //    view的变量
    @BindView(R.id.lv_trade_manager)
    PullToRefreshListView mLvTradeManager;

    private Unbinder mUnbinder;

    private ArrayList<TradeBean.ResDataBean> tradeBeanList;
    private TradeAdapter tradeAdapter;

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public TradeManagerFragment() {
    }

    public TradeManagerFragment(String type) {
        this.type = type;
        // Also kept in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field starts null, so type is read back from the arguments written
        // by the one-argument constructor.
        if (savedInstanceState != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * Returns this for chaining. Unlike the constructor it does not write the arguments, so
     * onCreate will not restore this value.
     */
    public TradeManagerFragment setType(String type) {
        this.type = type;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_manager__layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created before the adapter, which keeps this same instance; loads and
        // results change it in place.
        tradeBeanList = new ArrayList<>();
        setRefresh();
        tradeAdapter = new TradeAdapter(getActivity(), tradeBeanList, R.layout.item_fragment_trade_listview);
        mLvTradeManager.setAdapter(tradeAdapter);

        tradeAdapter.setOnTradeItemClick(this);
        tradeAdapter.setOnTradeEditClick(this);
        tradeAdapter.setOnTradeReplyClick(this);
        tradeAdapter.setOnTradeSendClick(this);

    loadData(page);
}

    //    设置上拉刷新的监听
    private void setRefresh() {
        // BOTH enables the pull-down and pull-up gestures handled below.
        mLvTradeManager.setMode(PullToRefreshBase.Mode.BOTH);
        mLvTradeManager.setScrollingWhileRefreshingEnabled(true);
        mLvTradeManager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近刷新时间" + DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                page = 0;
                loadData(page);
                // FinishRefresh ends the indicator after about a second even if no reply has come;
                // the load callback also ends it.
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "最近加载时间" + DateUtils.formatDateTime(getActivity().getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(label);
                // Each pull-up requests the next page, and its reply is appended because page is
                // not 0.
                page += 1;
                loadData(page);
                new FinishRefresh().execute();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mLvTradeManager, which is why FinishRefresh and the load callback check
        // it.
        mUnbinder.unbind();
    }

    @Override
    public void onTradeItemClick(ViewHolder holder, TradeBean.ResDataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", bean);

        // The row bean travels as a Serializable inside a bundle stored under the extra "bean".
        startActivity(new Intent(getActivity(), TradeDetailActivity.class).putExtra("bean", bundle));
    }

    @Override
    public void onTradeReplyClick(ViewHolder holder, TradeBean.ResDataBean bean) {
        // The row position is passed as a string, and the reply screen returns it as the string
        // extra "position".
        startActivityForResult(new Intent(getActivity(), ReplyCommentsActivity.class)
                .putExtra("orderId", bean.getId()).putExtra("position", "" + holder.getmPostion()), ONTRADEREPLY_CODE);
    }

    @Override
    public void onTradeSendClick(ViewHolder holder, TradeBean.ResDataBean bean) {
        sendOrder(bean);
    }

    @Override
    public void onTradeEditClick(ViewHolder holder, TradeBean.ResDataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("position", holder.getmPostion());
        // Here the position is passed as an int inside the bundle and comes back through
        // getIntExtra.
        startActivityForResult(new Intent(getActivity(), ChoosePriceActivity.class).putExtra("bundle", bundle), ONTRADEEDIT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the opened screen finishes without setting result data,
        // changes nothing.
        if (data != null) {
            if (requestCode == ONTRADEREPLY_CODE && data != null) {
                String aBoolean = data.getStringExtra("boolean");
                String position = data.getStringExtra("position"); // 获取数值
                // Only a "boolean" extra of "1" updates the row, setting is_com to 0 on the bean
                // at the parsed position.
                if (aBoolean.equals("1")) {
                    tradeBeanList.get(Integer.parseInt(position)).setIs_com(0);
                    tradeAdapter.notifyDataSetChanged();
                }
            }
            if (requestCode == ONTRADEEDIT_CODE) {
                String price = data.getStringExtra("price");
                // A missing position defaults to 0, but the row is changed only when a price came
                // back.
                int position = data.getIntExtra("position", 0); // 获取数值
                if (price != null) {
                    tradeBeanList.get(position).setPrice(price);
                    tradeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sleeps one second on a background thread, then ends the refresh indicator on the UI thread
     * if the view is still bound.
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
            if (mLvTradeManager != null) {
                mLvTradeManager.onRefreshComplete();
            }
        }
    }


    /**
     * Posts storeId, type and page as JSON under code "1035". The parameter shadows the field, and
     * the callback reads this captured value.
     */
    private void loadData(int page) {
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            json.put("storeId", bean.getStore_id());
            json.put("type", type);
            json.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpCommon com = new OKHttpCommon(getActivity(), "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1035", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    // Page 0 empties the list before adding, so a pull-down replaces the rows
                    // while later pages append. For example, page 2 adds its array after pages 0
                    // and 1.
                    if (page == 0) {
                        tradeBeanList.clear();
                        tradeAdapter.notifyDataSetChanged();
                    }
                    // An empty resData adds nothing, so page 0 leaves an empty list.
                    if (!TextUtils.isEmpty(com.getResData())) {
                        Gson gson = new Gson();
                        TradeBean.ResDataBean[] been = gson.fromJson(com.getResData(), TradeBean.ResDataBean[].class);
                        List<TradeBean.ResDataBean> foosList = Arrays.asList(been);
                        tradeBeanList.addAll(foosList);
                    }
                    tradeAdapter.notifyDataSetChanged();
                }

                // The indicator ends whatever the resCode, so a failed load does not leave it
                // spinning.
                if (mLvTradeManager != null) {
                    mLvTradeManager.onRefreshComplete();
                }
            }
        });

    }

    /**
     * Posts the order id under code "1037". The server's message is shown as a toast on success or
     * failure.
     */
    private void sendOrder(TradeBean.ResDataBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpCommon com = new OKHttpCommon(getActivity(), "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1037", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    // Removes the first element equal to the clicked row's bean, then redraws.
                    tradeBeanList.remove(bean);
                    tradeAdapter.notifyDataSetChanged();
                }
                showToast(getActivity(), com.getResMsg());
            }
        });
    }
}
