/*
 * Robolectric tests for the main tab host: switching tabs with their highlighted icons, exiting on
 * a double back press, the lifetime of the custom push receiver, and requests whose replies the
 * screens handle themselves. The tests start MainTabActivity through AppTest helpers and inspect
 * its tabHost, views, toasts and the chat client's current user. tab() clicks a tab through its
 * icon's container. look() reduces a tab to its drawable's name plus on or off, and back() sends a
 * back key-down.
 */
package com.dm.ejc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.ejc.login.LoginPswActivity;
import com.dm.ejc.table.MainTabActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 main tabs, J22 custom push message, and OKHttpCommon's plain reply path. */
public class MainTabJobsTest extends AppTest {

    /**
     * A tab is clicked through the container around its icon rather than the icon itself.
     */
    private void tab(Activity a, int icon) {
        ((View) a.findViewById(icon).getParent()).performClick();
    }

    /** The icon's resource and the label's colour of one tab. */
    private String look(Activity a, int icon, int label) {
        // getCreatedFromResId gives the drawable's source resource, so a selected tab shows its
        // _select icon name.
        int res = shadowOf(((ImageView) a.findViewById(icon)).getDrawable()).getCreatedFromResId();
        int color = ((TextView) a.findViewById(label)).getCurrentTextColor();
        // The label counts as on only when its colour equals colorPrimary exactly.
        return a.getResources().getResourceEntryName(res) + (color == ContextCompat.getColor(a, R.color.colorPrimary) ? " on" : " off");
    }

    private void back(Activity a) {
        // Only ACTION_DOWN is dispatched, which is enough for the exit checks these tests make.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndConnectTheChat() {
        RongIMClient.getInstance().disconnect();
        loggedIn("1", "7");
        MainTabActivity a = start(MainTabActivity.class);
        assertEquals("m1", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("首页", a.tabHost.getCurrentTabTag());
        assertEquals("table_home_select on", look(a, R.id.iv_home, R.id.tv_home));

        tab(a, R.id.iv_income);
        assertEquals("收入", a.tabHost.getCurrentTabTag());
        assertEquals("table_income_select on", look(a, R.id.iv_income, R.id.tv_income));
        assertEquals("table_home off", look(a, R.id.iv_home, R.id.tv_home));
        // view_line hides on the income tab and shows again once home is selected.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.view_line).getVisibility());

        tab(a, R.id.iv_mine);
        assertEquals("我的", a.tabHost.getCurrentTabTag());
        assertEquals("table_mine_select on", look(a, R.id.iv_mine, R.id.tv_mine));
        assertEquals("table_income off", look(a, R.id.iv_income, R.id.tv_income));

        tab(a, R.id.iv_home);
        assertEquals("首页", a.tabHost.getCurrentTabTag());
        assertEquals("table_home_select on", look(a, R.id.iv_home, R.id.tv_home));
        assertEquals("table_mine off", look(a, R.id.iv_mine, R.id.tv_mine));
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void backClosesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        loggedIn("1", "7");
        MainTabActivity a = start(MainTabActivity.class);
        back(a);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        // Waiting past two seconds makes the next press act as a first press again. It shows a
        // second toast instead of closing the screen.
        Thread.sleep(2100);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // This press comes within two seconds of the last one, so the screen finishes.
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void customPushMessageIsReceivedWhileTheTabsLive() {
        loggedIn("1", "7");
        // A controller is kept so that the test can destroy the activity and watch the receiver
        // go.
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        net();
        ShadowApplication sa = shadowOf((Application) app());
        Intent push = new Intent(MainTabActivity.MESSAGE_RECEIVED_ACTION).putExtra(MainTabActivity.KEY_MESSAGE, "您有一笔新订单");
        // The receiver is registered for this action while the tabs are alive.
        assertTrue(sa.getReceiversForIntent(push).get(0) instanceof MainTabActivity.MessageReceiver);
        app().sendBroadcast(push);
        // The second broadcast adds an extras JSON. Neither message shows a toast.
        app().sendBroadcast(new Intent(push).putExtra(MainTabActivity.KEY_EXTRAS, "{\"orderId\":\"301\"}"));
        net();
        assertNull(toast());
        c.destroy();
        // Destroying the activity unregisters the receiver.
        assertTrue(sa.getReceiversForIntent(push).isEmpty());
    }

    /** The plain variant hands every reply to the screen and shows nothing itself. */
    @Test
    public void plainRequestsLeaveFailedRepliesToTheScreen() throws Exception {
        // With the wrong password the screen shows no toast, starts nothing and stores no merchant
        // id.
        RongIMClient.getInstance().disconnect();
        LoginPswActivity login = start(LoginPswActivity.class);
        type(login, R.id.et_account, "13800138000");
        type(login, R.id.et_psw, "654321");
        click(login, R.id.tv_login);
        assertNull(toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", user().getString("merId", ""));

        // Without a login the tabs still open and switch, but no chat user is connected.
        MainTabActivity a = start(MainTabActivity.class);
        assertNull(toast());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        tab(a, R.id.iv_mine);
        assertEquals("我的", a.tabHost.getCurrentTabTag());

        // a reply that is not the app's JSON closes the loading dialog and hands nothing on
        replyWith("<html>502 Bad Gateway</html>");
        login = start(LoginPswActivity.class);
        type(login, R.id.et_account, "13800138000");
        type(login, R.id.et_psw, "123456");
        click(login, R.id.tv_login);
        // The loading dialog is closed even though the reply cannot be read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
