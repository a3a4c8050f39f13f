/*
 * Drives a merchant home screen: onCreate binds views, finds the banner carousel fragment and
 * builds a two-column tile grid. It then sends the home-data request (code "1048", keyed by store
 * id) and a version check (code "1052", keyed by merchant id). A successful home response is
 * parsed into HomeBean, its info flags are saved to the "INFO" SharedPreferences, and the counters
 * are shown. initPerfectView then sets the notice text and which tiles accept clicks, and the
 * click handlers gate navigation on the same flags read through getInfoBean. onResume repeats the
 * home request without the banner, onPause cancels tracked requests, and a version mismatch can
 * download and install an APK.
 */
package com.dm.ejc.table;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.HomeRecyclerAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.bean.ADInfo;
import com.dm.ejc.bean.HomeBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.http.OKHttpCommons;
import com.dm.ejc.ui.home.DataStatisticsActivity;
import com.dm.ejc.ui.home.ShopDecorationActivity;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.dm.ejc.ui.home.WorksManagerActivity;
import com.dm.ejc.ui.home.identification.FortiGuardActivity;
import com.dm.ejc.ui.home.identification.PerfectInformationActivity;
import com.dm.ejc.ui.home.massage.MessageListActivity;
import com.dm.ejc.ui.mine.WebsActivity;
import com.dm.ejc.utils.DensityUtil;
import com.dm.ejc.utils.ExampleUtil;
import com.dm.ejc.utils.ViewFactory;
import com.dm.ejc.widgets.CycleViewPager;
import com.dm.ejc.widgets.HomeRecyclerViewDivider;
import com.dm.ejc.widgets.UpDataDialog;
import com.google.gson.Gson;
import com.tallera.utils.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 类功能描述:首页HomeActivity
 */
public class HomeActivity extends BaseActivity implements HomeRecyclerAdapter.onItemClickListener {
    private static final int NO_3 = 3;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.rl_trades)
    RelativeLayout mRlTrades;
    @BindView(R.id.volumes)
    TextView mVolumes;
    @BindView(R.id.tv_trades)
    TextView mTvTrades;
    @BindView(R.id.rl_volumes)
    RelativeLayout mRlVolumes;
    @BindView(R.id.tv_pv)
    TextView mTvPv;
    @BindView(R.id.ll_vulom)
    LinearLayout mLlVulom;
    @BindView(R.id.rl_pv)
    RelativeLayout mRlPv;
    @BindView(R.id.rl_perfect_information)
    RelativeLayout mRlPerfectInformation;
    @BindView(R.id.tv_perfect_information_body)
    TextView mTvPerfectInformationBody;
    @BindView(R.id.tv_perfect_information)
    TextView mTvPerfectInformation;
    @BindView(R.id.home_recyclerView)
    RecyclerView mHomeRecyclerView;

    /**
     * Carousel fragment taken from the layout in onCreate; initializeViewpager configures it and
     * onDestroy removes it.
     */
    CycleViewPager cycleViewPager;

    private boolean show = true;
    private int REQUEST_CODE = 7057;

    private EventBus eventBus;

    /**
     * Ad entries in reverse server order; entries are only appended, never cleared, and
     * initializeViewpager is reached only from loadData, which onCreate calls once.
     */
    private ArrayList<ADInfo> bannerlist = new ArrayList<>();
    //放置轮播图片的ImageView 的list
    private ArrayList<ImageView> bannerViews = new ArrayList<>();
    /**
     * Download progress dialog; it is created in the update prompt's OK handler, updated from the
     * download thread through runOnUiThread, and dismissed when the transfer ends or fails, hence
     * the null checks.
     */
    private UpDataDialog mUpdateDialog;

    /**
     * Each request started by loadData, onResume and checkVersion is recorded here so onPause can
     * cancel it; the list is emptied afterwards, so it only holds requests made since the last
     * pause.
     */
    private List<RequestCall> mCalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Binding must come before any use of the @BindView fields, including initRecyclerView and
        // the later response callbacks.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        // Registered on the default bus here and unregistered from the same default bus in
        // onDestroy.
        eventBus.register(this);
        initToolBar(R.mipmap.back, getString(R.string.tab1), R.mipmap.ry_message);
        initToolBarVisiblity(R.id.iv_left);
        // Must be assigned before loadData, because the home response callback hands the ads to
        // initializeViewpager, which configures this fragment.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        initRecyclerView();
        // Only this request builds the banner; onResume, which also runs right after onCreate,
        // refreshes only the counters and status flags.
        loadData();
        checkVersion();
    }

    // 初始化图片轮播
    private void initializeViewpager(List<HomeBean.AdvBean> adv) {
        // 没有广告时不设置轮播
        if (adv.isEmpty()) {
            return;
        }
        // Copies ads in reverse: for adv [A, B, C], i=0 reads index 2, so bannerlist becomes [C,
        // B, A].
        for (int i = 0; i < adv.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(adv.get(adv.size() - i - 1).getPic());
            info.setId(adv.get(adv.size() - i - 1).getId());
            info.setHref(adv.get(adv.size() - i - 1).getHref());
            info.setTitle(adv.get(adv.size() - i - 1).getTitle());
            bannerlist.add(info);
        }

        // 将最后一个ImageView添加进来
        bannerViews.add(ViewFactory.getImageView(this, bannerlist.get(bannerlist.size() - 1).getUrl()));
        // bannerViews gets a copy of the last entry in front and of the first at the back; for [C,
        // B, A] the views are A, C, B, A, C, n+2 in total, matching setCycle(true).
        for (int i = 0; i < bannerlist.size(); i++) {
            bannerViews.add(ViewFactory.getImageView(this, bannerlist.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        bannerViews.add(ViewFactory.getImageView(this, bannerlist.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // View index k from 1 to n shows bannerlist entry k-1, with index 0 and n+1 being the
        // duplicates at both ends.
        cycleViewPager.setData(bannerViews, bannerlist, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }


    // 轮播图片的监听
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Only in cycle mode does a tap open WebsActivity with the ad's href as "url" and its
            // title as "title"; the position shift by one matches the leading duplicate view.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                startActivity(new Intent(HomeActivity.this, WebsActivity.class).putExtra("url", info.getHref()).putExtra("title", info.getTitle()));
            }
        }
    };


    /**
     * Empty; this screen sets up its listeners through ButterKnife and the adapter instead.
     */
    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rl_perfect_information, R.id.rl_volumes, R.id.rl_trades, R.id.rl_pv})
    void onClick(View view) {

        // Every click first sets the application's cached login and info beans to null; the tile
        // branches then read the status through getInfoBean, while iv_left and tv_right ignore it.
        BaseApplication application = (BaseApplication) getApplication();
        application.setLoginBean(null);
        application.setInfoBean(null);
        HomeBean.InfoBean bean;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.rl_perfect_information:
                // An unsubmitted account (is_submit 0) goes to PerfectInformationActivity;
                // otherwise FortiGuardActivity opens in every case, with a toast first when check
                // is "0".
                bean = getInfoBean();
                if (bean.getIs_submit() == 0) {
                    startActivity(new Intent(this, PerfectInformationActivity.class));
                } else {
                    if ("0".equals(bean.getCheck())) {
                        showToast(this, "您的店铺身份正在核实中");
                    }
                    startActivity(new Intent(this, FortiGuardActivity.class));
                }
                break;
            case R.id.rl_volumes://跳转数据统计页面
                bean = getInfoBean();
                // The three statistic tiles share one gate: is_submit 0 shows a prompt, check "0"
                // shows a pending toast, and anything else opens DataStatisticsActivity with tag
                // "1", "2" or "3" for volumes, trades and pv.
                if (bean.getIs_submit() == 0) {
                    showToast(this, "请完善主体认证");
                } else {
                    if ("0".equals(bean.getCheck())) {
                        showToast(this, "身份正在核实中");
                    } else {
                        startActivity(new Intent(this, DataStatisticsActivity.class).putExtra("tag", "1"));
                    }
                }

                break;
            case R.id.rl_trades:
                bean = getInfoBean();
                if (bean.getIs_submit() == 0) {
                    showToast(this, "请完善主体认证");
                } else {
                    if ("0".equals(bean.getCheck())) {
                        showToast(this, "身份正在核实中");
                    } else {
                        startActivity(new Intent(this, DataStatisticsActivity.class).putExtra("tag", "2"));
                    }
                }
                break;
            case R.id.rl_pv:
                bean = getInfoBean();
                if (bean.getIs_submit() == 0) {
                    showToast(this, "请完善主体认证");
                } else {
                    if ("0".equals(bean.getCheck())) {
                        showToast(this, "身份正在核实中");
                    } else {
                        startActivity(new Intent(this, DataStatisticsActivity.class).putExtra("tag", "3"));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The carousel fragment is removed with its own transaction after super.onDestroy; a null
        // lookup result is skipped.
        CycleViewPager cycleViewPagerFragment = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        if (cycleViewPagerFragment != null) {
            getFragmentManager().beginTransaction().remove(cycleViewPagerFragment).commit();
        }
    }

    private void initRecyclerView() {
        mHomeRecyclerView.setHasFixedSize(true);
        // Two columns, filled vertically.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 2);
        girdLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mHomeRecyclerView.setLayoutManager(girdLayoutManager);
        HomeRecyclerAdapter mAdapter = new HomeRecyclerAdapter(this);

        mAdapter.setOnItemClickListener(this);
        mHomeRecyclerView.setAdapter(mAdapter);

        mHomeRecyclerView.setClickable(true);
        // The tiles start clickable; initPerfectView later disables them according to the account
        // status.
        mRlTrades.setClickable(true);
        mRlPv.setClickable(true);
        mRlVolumes.setClickable(true);
        // Two dividers with the same 1dp grey line and 20dp padding, differing only in the second
        // constructor argument (1 and 0).
        mHomeRecyclerView.addItemDecoration(new HomeRecyclerViewDivider(
                this,
                1,
                DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.main_line_grey)
        ).setDecorationPadding(DensityUtil.dip2px(this, 20)));

        mHomeRecyclerView.addItemDecoration(new HomeRecyclerViewDivider(
                this,
                0,
                DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.main_line_grey)
        ).setDecorationPadding(DensityUtil.dip2px(this, 20)));

    }

    @Override
    public void ItemClick(HomeRecyclerAdapter.ViewHolder holder, int position) {

        BaseApplication application = (BaseApplication) getApplication();
        application.setInfoBean(null);
        application.setLoginBean(null);
        HomeBean.InfoBean infoBean = getInfoBean();
        // Feature items open only when is_submit is not 0, check is not "0", money is "1" and
        // is_over is 1 or 2; e.g. money "1" with is_over 3 does nothing and shows no toast.
        if (infoBean.getIs_submit() == 0) {
            showToast(this, "请完善主体认证");
        } else {
            if ("0".equals(infoBean.getCheck())) {
                showToast(this, "身份正在核实中");
            } else {
                if ("1".equals(infoBean.getMoney())) {
                    if (infoBean.getIs_over() == 1 || infoBean.getIs_over() == 2) {
                        // Positions 0 to 3 map to works, goods, decoration and statistics; any
                        // other position is ignored.
                        switch (position) {
                            case 0: //作品
                                startActivity(new Intent(this, WorksManagerActivity.class));
                                break;
                            case 1: //商品
                                startActivity(new Intent(this, TradeManagerActivity.class));
                                break;
                            case 2: //装修
                                startActivity(new Intent(this, ShopDecorationActivity.class));
                                break;
                            case 3: //数据统计
                                startActivity(new Intent(this, DataStatisticsActivity.class));
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication application = (BaseApplication) getApplication();
        application.setInfoBean(null);
        application.setLoginBean(null);
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whatever the
            // object holds.
            json.put("stoId", bean.getStore_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        // Uses OKHttpCommons with a false first argument instead of the OKHttpCommon used in
        // loadData; the call is tracked in mCalls so onPause cancels it.
        OKHttpCommons commons = new OKHttpCommons(false, this,
                "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1048", json.toString());
                mCalls.add(commons.getBuild());
        commons.setLoadDataComplete(new OKHttpCommons.isLoadDataListener() {
            @Override
            public void loadComplete(Common result) {
                // Only resCode "1" with non-empty data updates the screen; "1" with empty data is
                // ignored silently, and any other code shows resMsg as a toast.
                if (result.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(result.getResData())) {
                        Gson gson = new Gson();
                        HomeBean bean = gson.fromJson(result.getResData(), HomeBean.class);
                        BaseApplication application = (BaseApplication) getApplication();
                        application.setInfoBean(null);
                        application.setLoginBean(null);
                        // Flags are saved only when info is present, but initView and
                        // initPerfectView run either way.
                        if (bean.getInfo() != null) {
                            SharedPreferences preferences = getSharedPreferences("INFO", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("is_submit", bean.getInfo().getIs_submit());
                            editor.putString("check", bean.getInfo().getCheck());
                            editor.putString("money", bean.getInfo().getMoney());
                            editor.putInt("is_over", bean.getInfo().getIs_over());
                            editor.apply();
                        }
                        // No initializeViewpager call here, so bannerlist and bannerViews are not
                        // appended to again on each resume.
                        initView(bean);
                        initPerfectView();
                    }
                } else {
                    showToast(HomeActivity.this, result.getResMsg());
                }
            }
        });
    }

    private void loadData() {
        BaseApplication application = (BaseApplication) getApplication();
        application.setInfoBean(null);
        application.setLoginBean(null);
        LoginBean bean = getUserBean();
        JSONObject json = new JSONObject();
        try {
            json.put("stoId", bean.getStore_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon common = new OKHttpCommon(this,
                "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1048", json.toString());
        mCalls.add(common.getBuild());
        common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common result) {
                // Same success rule as in onResume: resCode "1" and non-empty data, otherwise
                // resMsg as a toast.
                if (result.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(result.getResData())) {
                        Gson gson = new Gson();
                        HomeBean bean = gson.fromJson(result.getResData(), HomeBean.class);
                        if (bean.getInfo() != null) {
                            SharedPreferences preferences = getSharedPreferences("INFO", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("is_submit", bean.getInfo().getIs_submit());
                            editor.putString("check", bean.getInfo().getCheck());
                            editor.putString("money", bean.getInfo().getMoney());
                            editor.putInt("is_over", bean.getInfo().getIs_over());
                            editor.apply();
                        }
                        // The banner is built before the counters; initializeViewpager returns
                        // early when adv is empty.
                        initializeViewpager(bean.getAdv());
                        initView(bean);
                        initPerfectView();
                    }
                } else {
                    showToast(HomeActivity.this, result.getResMsg());
                }
            }
        });
    }

    private void initPerfectView() {
        BaseApplication application = (BaseApplication) getApplication();
        application.setInfoBean(null);
        application.setLoginBean(null);
        HomeBean.InfoBean infoBean = getInfoBean();
        // is_submit 0 only makes the grid unclickable and leaves the notice texts and tile states
        // untouched.
        if (infoBean.getIs_submit() == 0) {
            mHomeRecyclerView.setClickable(false);
        } else {

            // Pending verification (check "0"): pending notice with a complete button, and the
            // three statistic tiles are disabled.
            if ("0".equals(infoBean.getCheck())) {
                mTvPerfectInformationBody.setText("身份正在核实中");
                mTvPerfectInformation.setText("去完善");
                mRlTrades.setClickable(false);
                mRlPv.setClickable(false);
                mRlVolumes.setClickable(false);
            } else {
                if ("1".equals(infoBean.getMoney())) {
                    // Paid (money "1"): is_over 1 hides the notice and enables the tiles; 2 shows
                    // an expiring-soon notice with a renew button and keeps the tiles enabled; any
                    // other value shows an expired notice and disables the grid and the tiles.
                    if (infoBean.getIs_over() == 1) {
                        mRlPerfectInformation.setVisibility(View.GONE);
                        // Asks the parent to lay out again after the notice is hidden.
                        mRlPerfectInformation.getParent().requestLayout();//重新布局
                        mRlTrades.setClickable(true);
                        mRlPv.setClickable(true);
                        mRlVolumes.setClickable(true);
                    } else if (infoBean.getIs_over() == 2) {
                        mTvPerfectInformationBody.setText("您订购亿建材商家服务快到期了");
                        mTvPerfectInformation.setText("去续费");
                        mRlTrades.setClickable(true);
                        mRlPv.setClickable(true);
                        mRlVolumes.setClickable(true);
                    } else {
                        mHomeRecyclerView.setClickable(false);
                        mTvPerfectInformationBody.setText("您订购亿建材商家服务已到期");
                        mTvPerfectInformation.setText("去续费");
                        mRlTrades.setClickable(false);
                        mRlPv.setClickable(false);
                        mRlVolumes.setClickable(false);
                    }

                } else {
                    // Not paid: pay-prompt notice with a pay button, and the tiles are disabled.
                    mTvPerfectInformationBody.setText("付费方可享受亿建材商家服务");
                    mTvPerfectInformation.setText("去付费");
                    mRlTrades.setClickable(false);
                    mRlPv.setClickable(false);
                    mRlVolumes.setClickable(false);
                }
            }
        }
    }

    private void initView(HomeBean bean) {
        // Requires getNum() to be non-null: deal goes to mVolumes, order to mTvTrades and flow to
        // mTvPv, and then the three tiles are made visible.
        mVolumes.setText(bean.getNum().getDeal());//成交数
        mTvTrades.setText(bean.getNum().getOrder());//订单数
        mTvPv.setText(bean.getNum().getFlow());//流水
        mRlTrades.setVisibility(View.VISIBLE);
        mRlVolumes.setVisibility(View.VISIBLE);
        mRlPv.setVisibility(View.VISIBLE);
    }

    private void checkVersion() {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            // The version check is keyed by the logged-in merchant id; a JSONException is only
            // logged.
            json.put("MerId", userBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpCommon common = new OKHttpCommon(this, "http://api.example/index.php/Api/ChatIndex/ChatIndex", "1052", json.toString());
        mCalls.add(common.getBuild());
        common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common result) {
                try {
                    // Unparsable response data throws JSONException, which is logged, and no
                    // prompt appears.
                    final JSONObject object = new JSONObject(result.getResData());
                    String num = object.optString("edition_num");
                    // Any difference from the installed version name counts, not only a higher
                    // one; e.g. server "1.0.2" against installed "1.0.3" still prompts.
                    if (!num.equals(ExampleUtil.getAppVersionName(HomeActivity.this))) {
                        final BaseDialog dialog = new BaseDialog();
                        dialog.showDialog(HomeActivity.this, "有新版本，是否下载？", "下载");
                        dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                            @Override
                            public void okClick(View view) {
                                // showNotification has an empty body.
                                showNotification();
                                mUpdateDialog = new UpDataDialog();
                                mUpdateDialog.showDialog(HomeActivity.this);
                                // The download URL is the response's "edition" field, read when OK
                                // is tapped; the progress dialog exists before the task starts, so
                                // progress updates find it.
                                new downlodeAPK().execute(object.optString("edition"));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty; called just before the update download starts.
     */
    public void showNotification() {
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Null entries are skipped; after cancelling, the list is cleared so the next onResume
        // starts a fresh set.
        for (int i = 0; i < mCalls.size(); i++) {
            if (mCalls.get(i) != null) {
                mCalls.get(i).cancel();
            }
        }
        mCalls.clear();
    }

    /**
     * Downloads the APK at its single URL argument into "update/yijiancaishangjia.apk" on external
     * storage and returns that file, or null on a malformed URL or an I/O error; onPostExecute
     * then dismisses the dialog or launches the installer.
     */
    class downlodeAPK extends AsyncTask<String, Integer, File> {

        @Override
        protected File doInBackground(String... params) {
            URL url;
            // The "update" directory is created when it does not exist yet.
            File tmpFile = new File(Environment.getExternalStorageDirectory(), "update");
            if (!tmpFile.exists()) {
                tmpFile.mkdir();
            }

            final File file = new File(tmpFile, "yijiancaishangjia.apk");
            try {
                url = new URL(params[0]);
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Asking for the identity encoding keeps the body uncompressed, so
                    // getContentLength matches the bytes read, which the percentage below divides
                    // by.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    final int length = conn.getContentLength();

                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buf = new byte[256];
                    int numRead;
                    // cou sums the bytes read; count never changes, so the loop below ends only
                    // through its breaks.
                    double cou = 0;
                    conn.connect();
                    double count = 0;
                    if (conn.getResponseCode() >= 400) {
                        Toast.makeText(HomeActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                    } else {
                        while (count <= 100) {
                            if (is != null) {
                                numRead = is.read(buf);
                                cou += numRead;
                                // Percentage of bytes read so far; e.g. length 10000 after 20
                                // reads of 256 bytes gives cou 5120 and pro 51.
                                final int pro = (int) ((cou / length) * 100);
                                // Updates are posted only at multiples of 5, and the dialog is
                                // touched on the UI thread because this code runs on the
                                // background thread.
                                if(pro % 5 == 0){
                                    HomeActivity.this.runOnUiThread(  new Runnable() {
                                        @Override
                                        public void run() {
                                            if(mUpdateDialog != null){
                                                mUpdateDialog.setProgress(pro);
                                            }
                                        }
                                    });
                                }

                                Log.i("Northwind", "doInBackground: " + pro);
                                // A read returning -1 at end of stream, or 0, stops the loop
                                // before anything is written.
                                if (numRead <= 0) {
                                    break;
                                }
                                fos.write(buf, 0, numRead);
                            } else {
                                break;
                            }
                        }
                    }
                    // The progress dialog is dismissed once the transfer loop is left, before the
                    // connection and streams are closed.
                    if (mUpdateDialog != null) {
                        mUpdateDialog.dismiss();
                    }
                    conn.disconnect();
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    // Any I/O failure returns null, which onPostExecute treats as a failed
                    // download.
                    e.printStackTrace();
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // 下载失败：关闭进度框，不安装
            if (file == null) {
                if (mUpdateDialog != null) {
                    mUpdateDialog.dismiss();
                }
                return;
            }
            // NEW_TASK lets the installer start as its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 在AndroidManifest中的android:authorities值
                apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.dm.ejc.provider", file);
                // Granting temporary permission to provide the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // install指定的apk文件
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Older versions accept the plain file URI.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Only calls super; progress reaches the dialog through runOnUiThread instead of
         * publishProgress.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }
    }
}
