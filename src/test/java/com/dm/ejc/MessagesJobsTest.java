/*
 * Tests drive the message hub, the system message list and the order screen it opens, through
 * Robolectric, and check both the views and the test's state object. hub() logs in, taps the home
 * title bar's right button, and builds the hub from the intent that tap started. deliver() pushes
 * a private chat message through the RongIMClient instance. systemMessages() opens the system list
 * from the hub. rows() and row() read that list's adapter. Every action that starts a request is
 * followed by net() before anything is asserted.
 */
package com.dm.ejc;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.dm.ejc.ui.home.massage.MessageListActivity;
import com.dm.ejc.ui.mine.SystemMsgActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J16: the message hub, a chat message arriving, the system messages and tapping one. */
public class MessagesJobsTest extends AppTest {

    /** Home title bar → MessageListActivity, kept as a controller so the screen can be resumed again. */
    private ActivityController<MessageListActivity> hub(String merId, String storeId) {
        loggedIn(merId, storeId);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tv_right);
        Intent i = shadowOf(home).getNextStartedActivity();
        // Building from the home screen's own intent keeps any extras it carries. setup() runs
        // create, start and resume. Returning the controller lets a test later pause and resume
        // the same hub instance.
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class, i).setup();
        // Without net() here, the hub's loaded texts and unread markers would not be in place for
        // the first assertions.
        net();
        return c;
    }

    /**
     * The result is one of the View visibility constants, so callers compare it with VISIBLE,
     * INVISIBLE or GONE.
     */
    private int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private void deliver(String from, io.rong.imlib.model.MessageContent content) {
        // The sender id becomes the message's target in a PRIVATE conversation. One test passes an
        // empty sender to check that the hub ignores that message.
        RongIMClient.getInstance().deliver(Message.obtain(from, Conversation.ConversationType.PRIVATE, content));
        net();
    }

    private SystemMsgActivity systemMessages(Activity hub) {
        ((View) hub.findViewById(R.id.tv_sys_title).getParent()).performClick();
        // The click goes to the title's parent view, not the title itself. next() returns the
        // activity that click started.
        return (SystemMsgActivity) next(hub);
    }

    private PullToRefreshListView ptr(Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.lv_app_message);
    }

    private ListAdapter rows(Activity a) {
        // The list inside PullToRefreshListView wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it makes getCount() and positions exclude header and footer views.
        return ((HeaderViewListAdapter) ptr(a).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private View row(Activity a, int i) {
        // Passing a null convertView inflates a fresh row on each call, so a row read after a
        // change reflects the adapter's current data.
        return rows(a).getView(i, null, ptr(a).getRefreshableView());
    }

    private State.Message msg(String id) {
        // get() throws NoSuchElementException when no message has that id, which fails the test.
        return state.messages.stream().filter(x -> x.id.equals(id)).findFirst().get();
    }

    @Test
    public void hubShowsLatestMessagesAndTappingOneOpensOrders() {
        ActivityController<MessageListActivity> c = hub("1", "7");
        MessageListActivity m = c.get();
        // Merchant 1 already has unread system messages, so the latest one is shown and the system
        // marker is visible, while the chat marker starts hidden.
        assertEquals("您有一笔新订单 E202405120301", text(m, R.id.tv_pushlastmessage));
        assertEquals(View.VISIBLE, shown(m, R.id.tv_hassystemmessage));
        assertEquals(View.INVISIBLE, shown(m, R.id.tv_haspersonalmessage));

        deliver("b5", TextMessage.obtain("瓷砖还有货吗"));
        assertEquals("瓷砖还有货吗", text(m, R.id.tv_rongpushlastmessage));
        assertEquals(View.VISIBLE, shown(m, R.id.tv_haspersonalmessage));

        // The system list holds two rows. Row 0 is unread, so it shows its unread icon and hides
        // tv_view. Row 1 is the reverse.
        SystemMsgActivity s = systemMessages(m);
        assertEquals(2, rows(s).getCount());
        View r = row(s, 0);
        assertEquals("您有一笔新订单 E202405120301", text(r, R.id.tv_content));
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_ts).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tv_view).getVisibility());
        assertEquals(View.VISIBLE, row(s, 1).findViewById(R.id.tv_view).getVisibility());
        // Tapping the unread row sets message 88's read flag to "1" on the server and hides the
        // row's icon. It then opens the order screen on page 1.
        r.performClick();
        net();
        assertEquals("1", msg("88").read);
        assertEquals(View.GONE, row(s, 0).findViewById(R.id.iv_ts).getVisibility());
        TradeManagerActivity t = (TradeManagerActivity) next(s);
        assertEquals(1, ((ViewPager) t.findViewById(R.id.viewpager_trade)).getCurrentItem());

        // Pausing and resuming reruns the hub's resume path. After the read, the system marker
        // becomes INVISIBLE, while the last chat text stays.
        c.pause().resume();
        net();
        assertEquals(View.INVISIBLE, shown(m, R.id.tv_hassystemmessage));
        assertEquals("瓷砖还有货吗", text(m, R.id.tv_rongpushlastmessage));
        ((View) m.findViewById(R.id.tv_chat_title).getParent()).performClick();
        // Opening the chat row clears the personal marker.
        assertEquals(View.INVISIBLE, shown(m, R.id.tv_haspersonalmessage));
    }

    @Test
    public void readPaymentMessageOpensShippingTabWithoutMarking() throws Exception {
        SystemMsgActivity s = systemMessages(hub("1", "7").get());
        // The flag is reset only after the list has loaded, so the row on screen still carries its
        // earlier state. The tap sends no mark and the flag stays "0".
        msg("87").read = "0";
        row(s, 1).performClick();
        net();
        assertEquals("0", msg("87").read);
        // The message in row 1 leads to page 2 of the order screen.
        assertEquals(2, ((ViewPager) next(s).findViewById(R.id.viewpager_trade)).getCurrentItem());

        // A row view that showed an order message, reused for a message of another type, opens nothing.
        state.addMessage("1", "3", "系统通知");
        // pull(..., false) refreshes from the top, so the new type "3" message becomes row 0.
        pull(ptr(s), false);
        // Reusing the view of row 1 as convertView checks that a recycled row bound to a type "3"
        // message starts no activity.
        rows(s).getView(0, row(s, 1), ptr(s).getRefreshableView()).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void systemMessagesLoadByPage() throws Exception {
        // Eleven added messages plus the two already present make 13. A page holds 10, newest
        // first, so row 0 is the last one added, "新订单 10". Loading more reaches 13. A further load
        // only toasts and keeps 13. A refresh goes back to 10.
        for (int i = 0; i < 11; i++) state.addMessage("1", "1", "新订单 " + i);
        SystemMsgActivity s = systemMessages(hub("1", "7").get());
        assertEquals(10, rows(s).getCount());
        assertEquals("新订单 10", text(row(s, 0), R.id.tv_content));
        pull(ptr(s), true);
        assertEquals(13, rows(s).getCount());
        pull(ptr(s), true);
        assertEquals("没有更多数据了", toast());
        assertEquals(13, rows(s).getCount());
        pull(ptr(s), false);
        assertEquals(10, rows(s).getCount());
    }

    @Test
    public void hubWithoutMessagesAndOtherChatContent() {
        // Merchant 2 has no system messages and an empty store id, so the system text is empty and
        // its marker stays INVISIBLE.
        MessageListActivity m = hub("2", "").get();
        assertEquals("", text(m, R.id.tv_pushlastmessage));
        assertEquals(View.INVISIBLE, shown(m, R.id.tv_hassystemmessage));
        // A file message is shown as a bracketed prefix followed by the file name.
        deliver("b6", FileMessage.obtain("报价单.pdf"));
        assertEquals("[文件]  报价单.pdf", text(m, R.id.tv_rongpushlastmessage));
        // A message with an empty sender leaves both the last chat text and the visible personal
        // marker unchanged.
        deliver("", TextMessage.obtain("无会话"));
        assertEquals("[文件]  报价单.pdf", text(m, R.id.tv_rongpushlastmessage));
        assertEquals(View.VISIBLE, shown(m, R.id.tv_haspersonalmessage));
    }
}
