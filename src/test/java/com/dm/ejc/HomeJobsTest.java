/*
 * Robolectric tests of the merchant home screen against the in-process test server. They cover the
 * dashboard counts and banner pager, the status banner at each stage of identity check and paid
 * service, which tiles and grid cells open screens or show a toast, and the update download. Each
 * test seeds the USER preferences and the server state, starts HomeActivity, and checks started
 * intents through the shadow queue, which opened() empties one entry at a time. Taps go through
 * touch events, so a view made unclickable does nothing, as assertNothingOpens expects.
 */
package com.dm.ejc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.DataStatisticsActivity;
import com.dm.ejc.ui.home.ShopDecorationActivity;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.dm.ejc.ui.home.WorksManagerActivity;
import com.dm.ejc.ui.home.identification.FortiGuardActivity;
import com.dm.ejc.ui.home.identification.PerfectInformationActivity;
import com.dm.ejc.ui.home.massage.MessageListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 home dashboard, J8 update check, and HomeActivity's status banner and gated tiles. */
public class HomeJobsTest extends AppTest {
    /**
     * Stats tiles in the order of the tag extra they pass: index i sends tag i + 1.
     */
    private static final int[] TILES = {R.id.rl_volumes, R.id.rl_trades, R.id.rl_pv};

    @Test
    public void dashboardOnceServicePaid() {
        loggedIn("1", "7");
        approveAndPay("7");
        State.Order o = new State.Order();
        o.stoId = "7";
        // Adds and pays one order for store 7 before the screen loads its counts.
        state.payOrder(state.addOrder(o));
        HomeActivity home = start(HomeActivity.class);
        // Volumes, trades and page views are joined with "/" so one assertion checks all three.
        assertEquals("1/2/6", text(home, R.id.volumes) + "/" + text(home, R.id.tv_trades) + "/" + text(home, R.id.tv_pv));
        // An approved, paid store shows no status banner.
        assertEquals(View.GONE, home.findViewById(R.id.rl_perfect_information).getVisibility());
        ViewPager pager = (ViewPager) home.findViewById(R.id.cycle_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager's click reports the selected page whichever child is tapped, so child 0 stands
        // for page 0 here and for page 2 after the jump below.
        pager.getChildAt(0).performClick();
        Activity web = next(home);
        assertEquals("平台公告", text(web, R.id.tv_title));
        assertEquals("http://app.example/index.php/Home/Index/notice", web.getIntent().getStringExtra("url"));
        pager.setCurrentItem(2, false);
        pager.getChildAt(0).performClick();
        // Reads the queued intent without starting the screen.
        assertEquals("商家入驻指南", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
        Class<?>[] screens = {WorksManagerActivity.class, TradeManagerActivity.class, ShopDecorationActivity.class, DataStatisticsActivity.class};
        for (int i = 0; i < 4; i++) {
            // Grid cells 0–3 open the four screens in order.
            tap(grid(home, i));
            assertEquals(screens[i].getName(), opened(home));
        }
        for (int i = 0; i < 3; i++) {
            tap(home.findViewById(TILES[i]));
            Intent stats = shadowOf(home).getNextStartedActivity();
            // Class name and tag are joined, e.g. ending in DataStatisticsActivity1 for the first
            // tile.
            assertEquals(DataStatisticsActivity.class.getName() + (i + 1), stats.getComponent().getClassName() + stats.getStringExtra("tag"));
        }
        click(home, R.id.tv_right);
        assertEquals(MessageListActivity.class.getName(), opened(home));

        // With no banners the home still starts and loads the same counts.
        state.banners.clear();
        home = start(HomeActivity.class);
        assertEquals("1/2/6", text(home, R.id.volumes) + "/" + text(home, R.id.tv_trades) + "/" + text(home, R.id.tv_pv));
    }

    @Test
    public void statusBannerAndTilesBeforeTheGate() {
        // Merchant 2 has no store yet, so the banner asks for identity details.
        loggedIn("2", "");
        HomeActivity home = home("请完善主体认证", "去完善");
        tap(home.findViewById(R.id.rl_pv));
        assertEquals("请完善主体认证", toast());
        tap(grid(home, 0));
        assertEquals("请完善主体认证", toast());
        // The tap gave a toast and started nothing.
        assertNull(opened(home));
        click(home, R.id.rl_perfect_information);
        assertEquals(PerfectInformationActivity.class.getName(), opened(home));

        // Store 7 before approval gets the "being verified" banner.
        loggedIn("1", "7");
        home = home("身份正在核实中", "去完善");
        // While verification is pending the volumes tile is inert, but grid cells still answer
        // with a toast.
        assertNothingOpens(home, home.findViewById(R.id.rl_volumes));
        tap(grid(home, 1));
        assertEquals("身份正在核实中", toast());
        click(home, R.id.rl_perfect_information);
        // The banner button both shows a toast and opens the service list.
        assertEquals("您的店铺身份正在核实中", toast());
        assertEquals(FortiGuardActivity.class.getName(), opened(home));

        // Approved but unpaid: every tile and the first grid cell do nothing, and the button leads
        // to the service list.
        state.store("7").check = "1";
        home = home("付费方可享受亿建材商家服务", "去付费");
        for (int id : TILES) assertNothingOpens(home, home.findViewById(id));
        assertNothingOpens(home, grid(home, 0));
        click(home, R.id.rl_perfect_information);
        assertEquals(FortiGuardActivity.class.getName(), opened(home));
    }

    @Test
    public void statusBannerOnceServicePaid() {
        loggedIn("1", "7");
        approveAndPay("7");
        // Service ending in three days gives the renewal warning while tiles and grid keep
        // working.
        state.store("7").ser_end = State.day(3);
        HomeActivity home = home("您订购亿建材商家服务快到期了", "去续费");
        tap(grid(home, 1));
        assertEquals(TradeManagerActivity.class.getName(), opened(home));
        tap(home.findViewById(R.id.rl_trades));
        assertEquals(DataStatisticsActivity.class.getName(), opened(home));
        click(home, R.id.rl_perfect_information);
        assertEquals(FortiGuardActivity.class.getName(), opened(home));

        // Expired a day ago: the banner changes and the gated views go inert.
        state.store("7").ser_end = State.day(-1);
        home = home("您订购亿建材商家服务已到期", "去续费");
        assertNothingOpens(home, home.findViewById(R.id.rl_trades));
        assertNothingOpens(home, grid(home, 0));
    }

    @Test
    public void updateCheck() throws Exception {
        loggedIn("1", "7");
        start(HomeActivity.class);
        // With the server's current version the newest alert is a progress dialog, so no download
        // question was asked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // A higher version number on the server makes the home ask to download.
        state.version.edition_num = "2.0";
        ExecutorService download = Executors.newSingleThreadExecutor();
        // AsyncTask background work runs on this executor, so shutting it down and awaiting
        // termination waits for the download; net() then runs the main-thread completion.
        ShadowPausedAsyncTask.overrideExecutor(download);
        HomeActivity home = start(HomeActivity.class);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否下载？", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing() && progress.findViewById(R.id.progressBar) != null);
        download.shutdown();
        download.awaitTermination(10, TimeUnit.SECONDS);
        net();
        assertFalse(progress.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "update/yijiancaishangjia.apk");
        // The saved apk holds the server's body for the download path.
        assertEquals("PK stand-in apk /download/ejc.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Install uses a content URI under the app's provider authority, not a file path.
        assertEquals("content://com.dm.ejc.provider/external/update/yijiancaishangjia.apk", install.getData().toString());

        // a download that fails closes its progress and installs nothing
        state.version.edition = "/download/missing";
        // A fresh executor is needed because the earlier one was shut down.
        download = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(download);
        home = start(HomeActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        progress = ShadowDialog.getLatestDialog();
        download.shutdown();
        download.awaitTermination(10, TimeUnit.SECONDS);
        net();
        assertFalse(progress.isShowing());
        // No install intent was queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Starts the home and checks the banner text and button label together.
     */
    private HomeActivity home(String body, String button) {
        HomeActivity home = start(HomeActivity.class);
        assertEquals(body + "/" + button, text(home, R.id.tv_perfect_information_body) + "/" + text(home, R.id.tv_perfect_information));
        return home;
    }

    private void assertNothingOpens(HomeActivity home, View v) {
        // Clears the last toast so one left from an earlier step cannot spoil the null check.
        ShadowToast.reset();
        tap(v);
        assertNull(toast());
        assertNull(opened(home));
    }

    /** A finger tap, which (unlike performClick) does nothing on a view made unclickable. */
    private void tap(View v) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (1, 1) inside the view make a click through the view's own touch
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        net();
    }

    private View grid(HomeActivity home, int i) {
        // getChildAt counts laid-out cells, which match adapter positions only while the list is
        // unscrolled.
        return ((RecyclerView) home.findViewById(R.id.home_recyclerView)).getChildAt(i);
    }

    private String opened(Activity a) {
        // Takes the intent off the shadow's queue, so each call sees a newer start; null if none.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
