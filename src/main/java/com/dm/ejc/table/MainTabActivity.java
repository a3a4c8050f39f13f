/*
 * Hosts the home, income and mine screens as tabs and draws its own tab bar of icons and labels.
 * onCreate sets colours, builds the tabs, registers a broadcast receiver and, for a logged-in
 * user, asks the server for a chat token that connect then uses to log in to RongIM. While
 * clickable is false, the income and mine buttons do nothing and any tab change is forced back to
 * home. The back key is taken over so the app closes only on a second press within two seconds.
 * isForeground and mainTabActivity are static and are set from the lifecycle methods.
 */
package com.dm.ejc.table;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.ExampleUtil;
import com.dm.ejc.widgets.StatusBarCompat;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends TabActivity {
    private int selectedColor;
    private int noSelectedColor;
    @BindView(android.R.id.tabhost)
    public TabHost tabHost;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_income)
    ImageView iv_income;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.view_line)
    View mViewLine;
    private Intent intent_home;
    private Intent intent_income;
    private Intent intent_mine;
    /**
     * Time of the first back press in milliseconds, with 0 meaning no press is pending.
     */
    private long firstBackKeyDown;
    private long mExitTime;
    //为false的时候禁用Tab点击事件
    private boolean clickable = true;
    /**
     * Set once a token response has been parsed; onCreate only requests a token while it is still
     * false.
     */
    private Boolean isgettoken = false;
    private LoginBean loginBean;

    /**
     * Set to false to lock the bar on home: TabIncome and TabMine then do nothing and onTabChanged
     * sends any switch back to the "首页" tab.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainTabActivity = this;
        // Colours must be set before setTabIndicator, which paints the home label with
        // selectedColor.
        selectedColor = ContextCompat.getColor(this, R.color.colorPrimary);
        noSelectedColor = ContextCompat.getColor(this, R.color.main_tv_black);
        mViewLine.setVisibility(View.VISIBLE);
        setTabIndicator(0);
        registerMessageReceiver();
        loginBean = getUserBean();
        // getUserBean always builds a bean from preferences when none is cached, so the id sent
        // may be the empty default.
        if (loginBean != null && !isgettoken) {
            GetToken(loginBean.getId());
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if (!clickable) {
                    // Forcing the home tab triggers this listener again, but by then the home tab
                    // is already current.
                    tabHost.setCurrentTabByTag("首页");
                }
            }
        });
    }

    /**
     * Always allowed, regardless of clickable. The label uses colorPrimary directly, so
     * setSelectedColor does not affect it.
     */
    public void TabHome(View view) {
        tabHost.setCurrentTabByTag("首页");
        clear();
        mViewLine.setVisibility(View.VISIBLE);
        iv_home.setImageResource(R.mipmap.table_home_select);
        tv_home.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Only affects later taps on income and mine and the initial home label; TabHome uses
     * colorPrimary directly.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Used by clear, so the new colour shows on the next tab change.
     */
    public void setNoSelectedColor(int noSelectedColor) {
        this.noSelectedColor = noSelectedColor;
    }

    /**
     * Each button handler resets every icon and label through clear before highlighting its own,
     * so only one tab looks selected. The divider line is shown only for home.
     */
    public void TabIncome(View view) {
        if (clickable) {
            tabHost.setCurrentTabByTag("收入");
            mViewLine.setVisibility(View.INVISIBLE);
            clear();
            iv_income.setImageResource(R.mipmap.table_income_select);
            tv_income.setTextColor(selectedColor);
        }
    }

    public void TabMine(View view) {
        if (clickable) {
            tabHost.setCurrentTabByTag("我的");
            mViewLine.setVisibility(View.INVISIBLE);
            clear();
            iv_mine.setImageResource(R.mipmap.table_mine_select);
            tv_mine.setTextColor(selectedColor);
        }
    }

    /**
     * Tabs are looked up by tag later, so the tag strings here must match those in the Tab methods
     * and onTabChanged. Each tab's content is an activity started from its intent, and the
     * indicator labels "0" to "2" are not the visible bar, which is drawn from the image and text
     * views.
     */
    private void setTabIndicator(int CurrentTab) {
        intent_home = new Intent().setClass(this, HomeActivity.class);
        intent_income = new Intent().setClass(this, IncomeActivity.class);
        intent_mine = new Intent().setClass(this, MineActivity.class);
        tabHost.addTab(tabHost.newTabSpec("首页").setIndicator("0").setContent(intent_home));
        tabHost.addTab(tabHost.newTabSpec("收入").setIndicator("1").setContent(intent_income));
        tabHost.addTab(tabHost.newTabSpec("我的").setIndicator("2").setContent(intent_mine));
        tabHost.setCurrentTab(CurrentTab);
        tv_home.setTextColor(selectedColor);
    }

    /**
     * Puts all three tabs in their unselected state; callers then mark the chosen one.
     */
    private void clear() {
        iv_home.setImageResource(R.mipmap.table_home);
        iv_income.setImageResource(R.mipmap.table_income);
        iv_mine.setImageResource(R.mipmap.table_mine);

        tv_home.setTextColor(noSelectedColor);
        tv_income.setTextColor(noSelectedColor);
        tv_mine.setTextColor(noSelectedColor);
    }

    @Override
    protected void onResume() {
        // Static flag kept in step with the activity's foreground state for code that cannot reach
        // the instance.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;
    public static MainTabActivity mainTabActivity;

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver in onCreate.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Posts merId under request code "1057"; the reply's resData must contain token, nickname,
     * icon and ry_id, and a missing key throws JSONException, which is printed and ends the
     * attempt without connecting.
     */
    private void GetToken(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("merId", id);
            OKHttpCommon common = new OKHttpCommon(this, "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex",
                    "1057", json.toString());
            common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common mCommon) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(mCommon.getResData());
                        String token = object.getString("token");
                        Log.d("damai", "token received");
                        isgettoken = true;
                        connect(object.getString("nickname"), object.getString("icon"), token, object.getString("ry_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The three profile values are captured so onSuccess can publish them as the current user's
     * info.
     */
    private void connect(final String Rname, final String Ricon, final String token, final String Rid) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误，重新获取 Token
             */
            @Override
            public void onTokenIncorrect() {
                Log.d("LoginActivity", "--onTokenIncorrect");
                // Requests a new token from the server, which in turn connects again, so a token
                // that keeps failing keeps repeating this round trip.
                GetToken(loginBean.getId());
            }


            /**
             * 连接融云成功
             * @param userid 当前用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.d("LoginActivity", "--onSuccess" + userid);
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(Rid, Rname, Uri.parse(Ricon)));
                // With this set, the current user's info is attached to outgoing messages.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of lower-priority ones for ordered
        // broadcasts of MESSAGE_RECEIVED_ACTION.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }

    /**
     * Prefers the bean cached on the application and otherwise rebuilds it from the "USER"
     * preferences, using "" for any missing key, and caches the result. So it never returns null,
     * and later calls reuse the same object until something resets the cache.
     */
    public LoginBean getUserBean() {
        BaseApplication mBaseApplication = (BaseApplication) getApplication();
        LoginBean loginBean = mBaseApplication.getLoginBean();
        if (loginBean == null) {
            SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
            loginBean = new LoginBean();
            loginBean.setId(sp.getString("user_id", ""));
            loginBean.setNickname(sp.getString("nickname", ""));
            loginBean.setPic(sp.getString("pic", ""));
            loginBean.setStore_id(sp.getString("store_id", ""));
            loginBean.setSt_name(sp.getString("st_name", ""));
            mBaseApplication.setLoginBean(loginBean);
        }
        return loginBean;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back presses are consumed here on key down, so the default back handling never runs for
        // them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //确认退出
            return exitApplication();

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 连续点击两次退出应用程序
     */
    private boolean exitApplication() {
        // Example: a press at t=0 shows the toast; a press at t=1500 finishes the activity; a
        // press at t=3000 is more than 2000 ms later, so the time resets to 0 and the recursive
        // call treats it as a new first press, toasting again and starting a new window from 3000.
        if (firstBackKeyDown == 0) {
            firstBackKeyDown = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            if (System.currentTimeMillis() - firstBackKeyDown > 2000) {
                firstBackKeyDown = 0;
                exitApplication();
            } else {
                finish();
            }
        }
        return true;
    }
}
