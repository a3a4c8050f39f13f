/*
 * Tests cover the order screen: the lists on each tab, a price change, shipping, comment replies
 * and an order's detail. orders() logs in, passes the store gate with approveAndPay, and taps home
 * grid entry 1. tab() fetches a tab's list through the fragment manager. open() and back()
 * reproduce the child-activity round trip: open() keeps the starting intent, and back() hands the
 * child's result to the order screen. Both the list rows and the state object's orders and
 * comments are checked.
 */
package com.dm.ejc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: orders by tab, change a price, ship, reply to comments, open one. */
public class OrdersJobsTest extends AppTest {

    /** Home grid item 1 (orders), behind the gate that test code passes. */
    private TradeManagerActivity orders() {
        loggedIn("1", "7");
        approveAndPay("7");
        HomeActivity home = start(HomeActivity.class);
        ((RecyclerView) home.findViewById(R.id.home_recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        return (TradeManagerActivity) next(home);
    }

    /** The list of tab i, as the fragment manager holds it (also after a recreation). */
    private ListView tab(TradeManagerActivity a, int i) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
        // the lookup also finds fragments restored after a recreation.
        View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_trade + ":" + i).getView();
        return ((PullToRefreshListView) v.findViewById(R.id.lv_trade_manager)).getRefreshableView();
    }

    private ListAdapter rows(ListView l) {
        return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    private View row(ListView l, int i) {
        return rows(l).getView(i, null, l);
    }

    /** Opens what clicking view in a started, and returns it with the intent that started it. */
    private Activity open(TradeManagerActivity a, View view, Intent[] started) {
        view.performClick();
        net();
        // peek leaves the intent queued, so next() still starts the same activity, and the caller
        // keeps that intent for back().
        started[0] = shadowOf(a).peekNextStartedActivity();
        return next(a);
    }

    /** Hands child's result back to the screen that started it, as the system does. */
    private void back(Activity from, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        // This mimics onActivityResult on the order screen, using the child's result code and
        // result intent.
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        net();
    }

    private String reply(String commentId) {
        return state.comments.stream().filter(x -> x.id.equals(commentId)).findFirst().get().reply;
    }

    /** The system recreates the screen (a configuration change): each tab comes back with its own orders. */
    @Test
    public void tabsComeBackAfterRecreation() {
        loggedIn("1", "7");
        approveAndPay("7");
        ActivityController<TradeManagerActivity> c = Robolectric.buildActivity(TradeManagerActivity.class).setup();
        net();
        c.recreate();
        net();
        // Tab 0 lists all six orders, tabs 1 to 3 one each, and tab 4 two.
        int[] counts = {6, 1, 1, 1, 2};
        for (int i = 0; i < 5; i++) assertEquals(counts[i], rows(tab(c.get(), i)).getCount());
    }

    @Test
    public void tabsListOrdersAndOneOpensItsDetail() {
        TradeManagerActivity a = orders();
        int[] counts = {6, 1, 1, 1, 2};
        for (int i = 0; i < 5; i++) assertEquals(counts[i], rows(tab(a, i)).getCount());
        View r = row(tab(a, 0), 0);
        assertEquals("待付款", text(r, R.id.tv_state));
        assertEquals("共2件商品", text(r, R.id.tv_sum_count));
        assertEquals("合计：¥198.00", text(r, R.id.tv_sum_price));
        // An unpaid order offers price editing and hides the ship button.
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tv_send).getVisibility());
        assertEquals("已取消", text(row(tab(a, 0), 3), R.id.tv_state));
        // A cancelled order hides the whole action bar.
        assertEquals(View.GONE, row(tab(a, 0), 3).findViewById(R.id.ll_lable).getVisibility());
        assertEquals("待评价", text(row(tab(a, 4), 0), R.id.tv_state));
        r = row(tab(a, 4), 1);
        assertEquals("已完成", text(r, R.id.tv_state));
        ListView goods = (ListView) r.findViewById(R.id.child_list);
        assertEquals(2, goods.getAdapter().getCount());
        View g = goods.getAdapter().getView(0, null, goods);
        assertEquals("仿古瓷砖", text(g, R.id.tv_name));
        assertEquals("600x600", text(g, R.id.tv_standard));
        // The second good has no specification, so its standard line is GONE.
        assertEquals(View.GONE, goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_standard).getVisibility());

        // Clicking a good inside the row opens the detail of the order that owns it.
        goods.performItemClick(null, 0, 0);
        Activity d = next(a);
        assertEquals("已完成", text(d, R.id.tv_order_state));
        assertEquals("吴九", text(d, R.id.tv_name));
        assertEquals("13700137005", text(d, R.id.tv_phone));
        assertEquals("E202405060305", text(d, R.id.tv_order_no));
        assertEquals("共2件商品", text(d, R.id.tv_total));
        // The total price sits beside tv_total in the same parent, so it is read from there.
        assertEquals("合计：¥268.00", text((View) d.findViewById(R.id.tv_total).getParent(), R.id.tv_price));
        assertEquals(2, ((ListView) d.findViewById(R.id.list_detail)).getAdapter().getCount());
    }

    @Test
    public void changePriceOfUnpaidOrder() {
        TradeManagerActivity a = orders();
        Intent[] started = new Intent[1];
        Activity p = open(a, row(tab(a, 1), 0).findViewById(R.id.tv_edit), started);
        click(p, R.id.tv_save);
        assertEquals("金额不能为空", toast());
        assertFalse(p.isFinishing());
        type(p, R.id.ed_price, "150.5");
        click(p, R.id.tv_save);
        assertEquals("改价成功", toast());
        // The server keeps the price with two decimals, while the list row, after the result is
        // handed back, shows the value as typed ("150.5").
        assertEquals("150.50", state.order("301").price);
        back(a, started[0], p);
        assertEquals("合计：¥150.5", text(row(tab(a, 1), 0), R.id.tv_sum_price));
    }

    @Test
    public void priceInputKeepsTwoDecimalsAndNoLeadingZero() {
        TradeManagerActivity a = orders();
        Activity p = open(a, row(tab(a, 1), 0).findViewById(R.id.tv_edit), new Intent[1]);
        EditText ed = (EditText) p.findViewById(R.id.ed_price);
        // Each pair is the input and the text the field keeps. A third decimal is dropped, a lone
        // dot gets a leading 0, and "05" keeps only "0". c[0] is passed as the failure message.
        String[][] cases = {{"12.345", "12.34"}, {".", "0."}, {"05", "0"}, {"0.5", "0.5"}, {"120", "120"}};
        for (String[] c : cases) {
            ed.setText(c[0]);
            assertEquals(c[0], c[1], ed.getText().toString());
        }
    }

    @Test
    public void shipPaidOrderLeavesItsTab() {
        TradeManagerActivity a = orders();
        View r = row(tab(a, 2), 0);
        assertEquals("待发货", text(r, R.id.tv_state));
        r.findViewById(R.id.tv_send).performClick();
        net();
        assertEquals("发货成功", toast());
        // Shipping moves order 302 to state "3", and the to-ship tab becomes empty.
        assertEquals("3", state.order("302").state);
        assertEquals(0, rows(tab(a, 2)).getCount());
    }

    @Test
    public void refusedChangesLeaveOrderAndScreen() {
        TradeManagerActivity a = orders();
        Activity p = open(a, row(tab(a, 1), 0).findViewById(R.id.tv_edit), new Intent[1]);
        // A zero price is refused. The order is then paid behind the screen, so the next change is
        // refused too and the price stays "198.00".
        type(p, R.id.ed_price, "0");
        click(p, R.id.tv_save);
        assertEquals("请输入正确的价格", toast());
        state.payOrder(state.order("301"));
        type(p, R.id.ed_price, "99");
        click(p, R.id.tv_save);
        assertEquals("只有待付款订单可以改价", toast());
        assertFalse(p.isFinishing());
        assertEquals("198.00", state.order("301").price);

        // State "6" makes the server refuse shipping, and the row stays on its tab.
        state.order("302").state = "6";
        row(tab(a, 2), 0).findViewById(R.id.tv_send).performClick();
        net();
        assertEquals("该订单不能发货", toast());
        assertEquals(1, rows(tab(a, 2)).getCount());
    }

    @Test
    public void replyToCommentsOfCompletedOrder() {
        TradeManagerActivity a = orders();
        Intent[] started = new Intent[1];
        Activity c = open(a, row(tab(a, 4), 1).findViewById(R.id.tv_reply), started);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.recyclerView);
        // The comment screen lists one entry for each comment of order 305. Each entry has its own
        // reply field.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("吴九", text(first, R.id.tv_name));
        assertEquals("瓷砖质量很好", text(first, R.id.tv_content));
        assertEquals("仿古瓷砖", text(first, R.id.tv_title));
        ((EditText) first.findViewById(R.id.ed_body)).setText("谢谢惠顾");
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_body)).setText("欢迎再来");
        click(c, R.id.tv_right);
        assertEquals("回复成功", toast());
        assertEquals("谢谢惠顾", reply("41"));
        assertEquals("欢迎再来", reply("42"));
        // Once every comment has a reply, is_com drops to 0, and after the result is handed back
        // the row hides its reply button.
        assertEquals(0, state.order("305").is_com);
        back(a, started[0], c);
        assertEquals(View.GONE, row(tab(a, 4), 1).findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void partialReplyGoesToItsOwnComment() {
        TradeManagerActivity a = orders();
        Activity c = open(a, row(tab(a, 4), 1).findViewById(R.id.tv_reply), new Intent[1]);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.recyclerView);
        ((EditText) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_body)).setText("欢迎再来");
        click(c, R.id.tv_right);
        // Only the comment whose field was filled gets a reply. The other stays "" and is_com
        // stays 1.
        assertEquals("", reply("41"));
        assertEquals("欢迎再来", reply("42"));
        assertEquals(1, state.order("305").is_com);
    }
}
