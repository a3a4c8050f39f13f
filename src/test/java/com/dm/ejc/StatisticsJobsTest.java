/*
 * Exercises the data statistics screen end to end under Robolectric. Each test seeds store 7's
 * orders in the shared state first, then opens the screen from the home page or directly with a
 * "tag" extra, and reads the total text and the one line chart's values, x labels and left-axis
 * ceiling. The chart helper forces a layout so the list builds its only row before the chart is
 * read. The tests call loggedIn and approveAndPay before any screen starts. Visit figures are not
 * seeded here; the tests expect fixed numbers totalling 81.
 */
package com.dm.ejc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.DataStatisticsActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15 data statistics: volumes (1026), trades (1025) and visits (1024), by days and by weeks. */
public class StatisticsJobsTest extends AppTest {

    /** Orders of store 7 placed daysAgo days before today, the first paid of them paid that day. */
    private void orders(int daysAgo, int placed, int paid) {
        // Only the first paid orders get a pay_time, so a paid above placed marks every order
        // paid. For example, orders(4, 2, 1) adds two orders four days back, one of them paid.
        for (int i = 0; i < placed; i++) {
            State.Order o = new State.Order();
            o.id = state.newId();
            o.stoId = "7";
            o.add_time = State.day(-daysAgo) + " 10:00";
            if (i < paid) o.pay_time = State.day(-daysAgo) + " 11:00";
            state.orders.add(o);
        }
    }

    private Activity stats(String tag) {
        // The tag decides which chart is checked first: "2" trades, "3" visits, and null falls
        // back to volumes (see tagsAndCeilings).
        return start(new Intent(app(), DataStatisticsActivity.class).putExtra("tag", tag));
    }

    private boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    private LineChart chart(Activity a) {
        View root = a.getWindow().getDecorView();
        // Without a measure and layout pass the ListView creates no child views, and getChildAt(0)
        // below would be null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ListView lv = (ListView) a.findViewById(R.id.lv_volume);
        assertEquals(1, lv.getAdapter().getCount());
        return (LineChart) lv.getChildAt(0).findViewById(R.id.chart);
    }

    private List<Float> values(LineChart c) {
        List<Float> l = new ArrayList<>();
        // Reads the y value of each entry in the first data set only, in x order.
        for (Entry e : c.getData().getDataSets().get(0).getEntries()) l.add(e.getVal());
        return l;
    }

    /** The x labels as the screens make them: the first from begin_time, the others "MM.dd". */
    private List<String> days(int step, String first) {
        List<String> l = new ArrayList<>();
        l.add(first);
        // Labels drop the first five characters of each date and turn '-' into '.'. With step 1
        // the offsets run -5..0. With step 7 they are -(6-i)*7-6, so i=1 gives -41 and i=6 gives
        // -6. The first label, passed in, fits the same rule at i=0: -48.
        for (int i = 1; i < 7; i++) l.add(State.day(-(6 - i) * step - (step == 7 ? 6 : 0)).substring(5).replace('-', '.'));
        return l;
    }

    private List<Float> f(float... v) {
        List<Float> l = new ArrayList<>();
        for (float x : v) l.add(x);
        return l;
    }

    @Test
    public void statistics() {
        loggedIn("1", "7");
        approveAndPay("7");
        state.orders.clear();
        orders(6, 1, 0);
        orders(4, 2, 1);
        orders(1, 3, 2);
        orders(0, 1, 1);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.rl_volumes);
        Activity a = next(home);
        assertTrue(checked(a, R.id.rb_data_volume));
        assertEquals("4", text(a, R.id.all_trades));
        LineChart c = chart(a);
        // Paid orders per day from six days back to today: 0,0,1,0,0,2,1, which sums to the total
        // "4". The trades chart below counts placed orders instead: 1,0,2,0,0,3,1, total 7.
        assertEquals(f(0, 0, 1, 0, 0, 2, 1), values(c));
        // The daily volume and trades charts keep the dash in their first label, unlike the visits
        // chart.
        assertEquals(days(1, State.day(-6).substring(5)), c.getData().getXVals());
        // Ceilings asserted here and in tagsAndCeilings: volumes 2→3 and 0→1, visits 20→21, trades
        // 3→7 and 9→10. So the ceiling is the peak plus one, and trades never goes below 7.
        assertEquals(3f, c.getAxisLeft().getAxisMaxValue(), 0);

        click(a, R.id.rb_data_trades);
        assertEquals("7", text(a, R.id.all_info));
        c = chart(a);
        assertEquals(f(1, 0, 2, 0, 0, 3, 1), values(c));
        assertEquals(days(1, State.day(-6).substring(5)), c.getData().getXVals());
        assertEquals(7f, c.getAxisLeft().getAxisMaxValue(), 0);

        click(a, R.id.rb_data_pv);
        assertEquals("81", text(a, R.id.all_trades));
        c = chart(a);
        assertEquals(f(12, 8, 15, 9, 20, 11, 6), values(c));
        assertEquals(days(1, State.day(-6).substring(5).replace('-', '.')), c.getData().getXVals());
        assertEquals(21f, c.getAxisLeft().getAxisMaxValue(), 0);

        // Weekly view: all 81 visits fall into the last of the seven weeks.
        click(a, R.id.volume_btn2);
        assertEquals("81", text(a, R.id.all_trades));
        c = chart(a);
        assertEquals(f(0, 0, 0, 0, 0, 0, 81), values(c));
        assertEquals(days(7, State.day(-48).substring(5).replace('-', '.')), c.getData().getXVals());
    }

    /** The tag picks the first chart and its button; the trades ceiling follows a peak over 7, the volumes one a peak of 0. */
    @Test
    public void tagsAndCeilings() {
        loggedIn("1", "7");
        approveAndPay("7");
        state.orders.clear();
        orders(2, 9, 0);
        Activity a = stats("2");
        assertTrue(checked(a, R.id.rb_data_trades));
        assertEquals("9", text(a, R.id.all_info));
        // Nine unpaid orders two days back land at index 4 of the seven days.
        assertEquals(f(0, 0, 0, 0, 9, 0, 0), values(chart(a)));
        assertEquals(10f, chart(a).getAxisLeft().getAxisMaxValue(), 0);
        a = stats("3");
        assertTrue(checked(a, R.id.rb_data_pv));
        assertEquals("81", text(a, R.id.all_trades));
        a = stats(null);
        assertTrue(checked(a, R.id.rb_data_volume));
        assertEquals("0", text(a, R.id.all_trades));
        assertEquals(1f, chart(a).getAxisLeft().getAxisMaxValue(), 0);
    }

    /** A request that fails leaves the chart and total shown. */
    @Test
    public void failedRequestKeepsTheChart() {
        loggedIn("1", "7");
        approveAndPay("7");
        Activity a = stats("3");
        // Points the backend property at port 1 on the local host before the weekly tap, so that
        // request fails.
        System.setProperty("ejc.backend", "http://127.0.0.1:1");
        click(a, R.id.volume_btn2);
        assertEquals("81", text(a, R.id.all_trades));
        assertEquals(f(12, 8, 15, 9, 20, 11, 6), values(chart(a)));
    }

    /** A reply that comes after its chart has gone, or a success without data, changes nothing. */
    @Test
    public void lateOrEmptyRepliesChangeNothing() throws Exception {
        loggedIn("1", "7");
        approveAndPay("7");
        for (String tag : new String[]{"1", "2", "3"}) {
            // the stand-in answers only once it gets the state back, after the screen is gone
            synchronized (state) {
                Robolectric.buildActivity(DataStatisticsActivity.class, new Intent(app(), DataStatisticsActivity.class).putExtra("tag", tag)).setup().destroy();
            }
            net();
        }
        Activity a = stats("2");
        String total = text(a, R.id.all_info);
        // A reply with resCode "1" but an empty resData, used for the next request.
        replyWith("{\"resCode\":\"1\",\"resMsg\":\"\",\"resData\":\"\"}");
        click(a, R.id.volume_btn2);
        assertEquals(total, text(a, R.id.all_info));
    }
}
