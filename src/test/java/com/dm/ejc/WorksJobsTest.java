/*
 * Drives works management under Robolectric: the three tabs (on sale, recommended, off shelf),
 * confirm dialogs that recommend, shelve or delete, the edit screen's checks and save, the
 * two-level category picker, and search with its history. Each test seeds the shared state with
 * merchant and optional extra works, opens screens, and checks both the state and what the lists
 * show. The row helpers read each tab's list through the pager adapter and keep only
 * WorksBean.ResDataBean items, so header and footer rows are skipped. Actions that reach the
 * server are followed by net() before anything is asserted.
 */
package com.dm.ejc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.ejc.bean.WorksBean;
import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.WorksManagerActivity;
import com.dm.ejc.ui.home.workmanager.SearchWorksActivity;
import com.dm.ejc.ui.home.workmanager.WorksEditActivity;
import com.dm.ejc.utils.RecordsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 works management, J11 publish or edit a work, J12 search works. */
public class WorksJobsTest extends AppTest {

    @Test
    public void manageWorksInTabs() throws Exception {
        merchant();
        // Nine extra works, dated nine days back, sort after the seeded ones. With the two seeded
        // works on sale that makes eleven, one more than the ten on the first page.
        for (int i = 0; i < 9; i++) addWork("样品" + i);
        HomeActivity home = start(HomeActivity.class);
        ((RecyclerView) home.findViewById(R.id.home_recyclerView)).getChildAt(0).performClick();
        WorksManagerActivity m = (WorksManagerActivity) next(home);
        TabLayout tabs = (TabLayout) m.findViewById(R.id.tabLayout);
        assertEquals("在售推荐下架", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        PullToRefreshListView sale = list(m, 0), recom = list(m, 1), off = list(m, 2);
        assertEquals(Arrays.asList("实木复合地板", "仿古瓷砖", "样品8", "样品7", "样品6", "样品5", "样品4", "样品3", "样品2", "样品1"), names(sale));
        // A pull with true loads the next page; a pull with false refreshes from the top, as the
        // asserts below show.
        pull(sale, true);
        assertEquals("样品0", names(sale).get(10));
        assertEquals(Arrays.asList("仿古瓷砖"), names(recom));
        assertEquals(Arrays.asList("釉面墙砖"), names(off));

        assertEquals("推荐", text(rows(sale).get(0), R.id.tv_recommend));
        confirm(rows(sale).get(0), R.id.tv_recommend, "是否推荐该作品?");
        // Work 56 is the first on-sale row. Recommending it refreshes the recommended tab with no
        // pull, and the row's label flips.
        assertEquals("1", state.work("56").recom);
        assertEquals("取消推荐", text(rows(sale).get(0), R.id.tv_recommend));
        assertEquals(Arrays.asList("实木复合地板", "仿古瓷砖"), names(recom));

        // Taking work 55 off sale drops it from the on-sale and recommended lists and appends it
        // to the off list. 样品8 moves up to index 1.
        confirm(rows(sale).get(1), R.id.tv_works_unpublished, "是否下架该作品?");
        assertEquals("0", state.work("55").shelve);
        assertEquals(Arrays.asList("实木复合地板", "样品8"), names(sale).subList(0, 2));
        assertEquals(Arrays.asList("实木复合地板"), names(recom));
        assertEquals(Arrays.asList("釉面墙砖", "仿古瓷砖"), names(off));
        View row = rows(off).get(1);
        assertEquals("上架", text(row, R.id.tv_works_unpublished));
        // Off-shelf rows hide the recommend button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_recommend).getVisibility());

        // Deletes work 57, the first off-shelf row, then puts 55 back on sale at index 1.
        confirm(rows(off).get(0), R.id.tv_works_delete, "是否删除该作品？?");
        assertNull(state.work("57"));
        assertEquals(Arrays.asList("仿古瓷砖"), names(off));
        confirm(rows(off).get(0), R.id.tv_works_unpublished, "是否上架该作品?");
        assertEquals("1", state.work("55").shelve);
        assertEquals(0, names(off).size());
        assertEquals("仿古瓷砖", names(sale).get(1));
        // Eleven names after loading more again: the two seeded works plus the nine added.
        pull(sale, true);
        assertEquals(11, names(sale).size());
        // A work dated now comes first once the on-sale list is refreshed.
        addWork("新到地砖").add_time = State.now();
        pull(sale, false);
        assertEquals("新到地砖", names(sale).get(0));
    }

    @Test
    public void worksDialogCancelUnrecommendFailedChangeAndEditFromOffTab() throws Exception {
        merchant();
        WorksManagerActivity m = start(WorksManagerActivity.class);
        PullToRefreshListView sale = list(m, 0), recom = list(m, 1), off = list(m, 2);
        rows(sale).get(0).findViewById(R.id.tv_works_delete).performClick();
        // Cancelling the delete dialog sends nothing, so work 56 stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        net();
        assertEquals(2, names(sale).size());
        assertNotNull(state.work("56"));

        // Cancelling the recommendation from the recommended tab restores "推荐" on the sale row.
        // The recommended list empties only after a refresh.
        confirm(rows(recom).get(0), R.id.tv_recommend, "是否取消推荐?");
        assertEquals("0", state.work("55").recom);
        assertEquals("推荐", text(rows(sale).get(1), R.id.tv_recommend));
        pull(recom, false);
        assertEquals(0, names(recom).size());

        // Work 56 is marked deleted in state before it is shelved. The failed change leaves 实木复合地板
        // first on sale.
        state.work("56").is_del = "1";
        confirm(rows(sale).get(0), R.id.tv_works_unpublished, "是否下架该作品?");
        assertEquals("实木复合地板", names(sale).get(0));

        rows(off).get(0).findViewById(R.id.tv_works_edit).performClick();
        WorksEditActivity e = (WorksEditActivity) next(m);
        type(e, R.id.tv_goods_name, "釉面墙砖二代");
        click(e, R.id.tv_right);
        // Returning the edit result to the manager refreshes the off list with the new name.
        result(m, e);
        assertEquals(Arrays.asList("釉面墙砖二代"), names(off));
    }

    /** The system recreates the screen (a configuration change): the tabs keep their lists and still refresh each other. */
    @Test
    public void tabsSurviveRecreation() throws Exception {
        merchant();
        ActivityController<WorksManagerActivity> c = Robolectric.buildActivity(WorksManagerActivity.class).setup();
        net();
        c.recreate();
        net();
        PullToRefreshListView sale = list(c.get(), 0), recom = list(c.get(), 1);
        assertEquals(Arrays.asList("仿古瓷砖"), names(recom));
        confirm(rows(sale).get(0), R.id.tv_recommend, "是否推荐该作品?");
        assertEquals(Arrays.asList("实木复合地板", "仿古瓷砖"), names(recom));
    }

    @Test
    public void publishWork() throws Exception {
        merchant();
        // Two gallery images are available for pick to choose from.
        gallery("a.png", "b.png");
        WorksManagerActivity m = start(WorksManagerActivity.class);
        click(m, R.id.tv_send_works);
        WorksEditActivity e = (WorksEditActivity) next(m);
        assertEquals("发布作品", text(e, R.id.tv_title));
        click(e, R.id.tv_right);
        assertEquals("请输入作品名称", toast());
        type(e, R.id.tv_goods_name, "大理石瓷砖");
        RecyclerView main = (RecyclerView) e.findViewById(R.id.rv_main_icon);
        // Picks gallery rows 1 and then 0 into cells 0 and 1. The adapter then holds three cells
        // for two pictures, and the work saves with pic.size() 2.
        pick(e, main, 0, 1);
        pick(e, main, 1, 0);
        assertEquals(3, main.getAdapter().getItemCount());
        // Two taps add two size rows, which hides the single price row.
        click(e, R.id.rl_size);
        click(e, R.id.rl_size);
        assertEquals(View.GONE, e.findViewById(R.id.rl_price).getVisibility());
        size(e, 0, "600x600", "88");
        size(e, 1, "800x800", "118");
        type(e, R.id.ed_stock, "20");
        // The picker runs two levels: 建材 first, then 地板. The saved cate_id is 12.
        click(e, R.id.tv_people_describe);
        assertEquals("建材", category(next(e), 0));
        assertEquals("地板", category(next(e), 1));
        assertEquals("地板", text(e, R.id.tv_people_describe));

        RecyclerView detail = (RecyclerView) e.findViewById(R.id.recyclerView);
        pick(e, detail, 0, 0);
        Activity d = next(e);
        type(d, R.id.et_desc, "客厅效果");
        click(d, R.id.send_button);
        result(e, d);
        assertEquals("客厅效果", text(detail.getChildAt(0), R.id.tv_pic_info));
        layout(main).getChildAt(1).findViewById(R.id.iv_pic).performClick();
        // Tapping the second main picture opens a viewer showing its place, "2/2".
        assertEquals("2/2", text(next(e), R.id.tv_des));

        click(e, R.id.tv_right);
        assertEquals("发布成功", toast());
        State.Work w = state.works.get(state.works.size() - 1);
        // Stock and prices are checked as saved; prices typed as "88" and "118" come back with two
        // decimals. The list then shows the first size's price, ¥88.00.
        assertEquals("大理石瓷砖 20 12 2 1 客厅效果 88.00 118.00", w.name + " " + w.stock + " " + w.cate_id + " " + w.pic.size()
                + " " + w.img.size() + " " + w.img.get(0).info + " " + w.norms.get(0).price + " " + w.norms.get(1).price);
        result(m, e);
        assertEquals("大理石瓷砖", names(list(m, 0)).get(0));
        assertEquals("¥88.00", text(rows(list(m, 0)).get(0), R.id.tv_works_price));
    }

    @Test
    public void editWork() {
        merchant();
        WorksManagerActivity m = start(WorksManagerActivity.class);
        // Row 1 on sale is work 55. The edit screen loads its name, category, two sizes and a
        // detail picture whose info is 防滑耐磨.
        rows(list(m, 0)).get(1).findViewById(R.id.tv_works_edit).performClick();
        WorksEditActivity e = (WorksEditActivity) next(m);
        assertEquals("编辑作品", text(e, R.id.tv_title));
        assertEquals("仿古瓷砖", text(e, R.id.tv_goods_name));
        assertEquals("瓷砖", text(e, R.id.tv_people_describe));
        ViewGroup sizes = (ViewGroup) e.findViewById(R.id.ll_add_specification);
        assertEquals(2, sizes.getChildCount());
        assertEquals("800x800", text(sizes.getChildAt(1), R.id.ed_size_norms));
        assertEquals(View.GONE, e.findViewById(R.id.rl_price).getVisibility());
        RecyclerView detail = layout((RecyclerView) e.findViewById(R.id.recyclerView));
        assertEquals("防滑耐磨", text(detail.getChildAt(0), R.id.tv_pic_info));

        type(e, R.id.tv_goods_name, "仿古瓷砖二代");
        // Removes the first size, leaving 800x800. The detail picture is then removed through its
        // description screen, which leaves one cell and no saved images.
        sizes.getChildAt(0).findViewById(R.id.iv_size_del).performClick();
        detail.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Activity d = next(e);
        assertEquals("防滑耐磨", text(d, R.id.et_desc));
        click(d, R.id.tv_right);
        result(e, d);
        assertEquals(1, layout(detail).getChildCount());
        click(e, R.id.tv_right);
        assertEquals("修改成功", toast());
        State.Work w = state.work("55");
        assertEquals("仿古瓷砖二代 11 1 800x800 0", w.name + " " + w.cate_id + " " + w.norms.size() + " " + w.norms.get(0).norms + " " + w.img.size());
        result(m, e);
        assertEquals("仿古瓷砖二代", names(list(m, 0)).get(1));
        assertEquals("¥129.00", text(rows(list(m, 0)).get(1), R.id.tv_works_price));
    }

    @Test
    public void saveChecksAndFailedReplies() throws Exception {
        merchant();
        gallery("a.png");
        WorksEditActivity e = start(WorksEditActivity.class);
        // The checks run in this order: name, complete sizes, pictures, stock (with sizes) or
        // price before stock (without), then category. Nothing is saved, so the three works
        // remain.
        click(e, R.id.rl_size);
        type(e, R.id.tv_goods_name, "新品");
        click(e, R.id.tv_right);
        assertEquals("请完善规格信息", toast());
        size(e, 0, "大号", "5");
        click(e, R.id.tv_right);
        assertEquals("请上传作品图片", toast());
        RecyclerView main = (RecyclerView) e.findViewById(R.id.rv_main_icon);
        pick(e, main, 0, 0);
        click(e, R.id.tv_right);
        assertEquals("请输入库存", toast());
        ((ViewGroup) e.findViewById(R.id.ll_add_specification)).getChildAt(0).findViewById(R.id.iv_size_del).performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.rl_price).getVisibility());
        click(e, R.id.tv_right);
        assertEquals("请输入价格", toast());
        type(e, R.id.ed_price, "5");
        type(e, R.id.ed_stock, "3");
        click(e, R.id.tv_right);
        assertEquals("请选择分类", toast());
        // Removing the picture makes the picture check fail again ahead of category.
        layout(main).getChildAt(0).findViewById(R.id.iv_pic_del).performClick();
        click(e, R.id.tv_right);
        assertEquals("请上传作品图片", toast());
        assertEquals(3, state.works.size());

        Intent edit = new Intent(app(), WorksEditActivity.class).putExtra("edit", true).putExtra("goodId", "56").putExtra("type", "1");
        e = start(WorksEditActivity.class, edit);
        // The work is deleted after the screen loaded it. Saving toasts "作品不存在" and the screen
        // stays open.
        state.work("56").is_del = "1";
        click(e, R.id.tv_right);
        assertEquals("作品不存在", toast());
        assertFalse(e.isFinishing());
        // Opening the deleted work toasts the same text and leaves the name empty.
        e = start(WorksEditActivity.class, edit);
        assertEquals("作品不存在", toast());
        assertEquals("", text(e, R.id.tv_goods_name));
    }

    @Test
    public void categoryPickersHandOverTypeEvents() {
        merchant();
        WorksEditActivity e = start(WorksEditActivity.class);
        click(e, R.id.tv_people_describe);
        Activity first = next(e);
        assertEquals("加载成功", toast());
        // Backing out of the first picker starts nothing on the edit screen.
        click(first, R.id.iv_left);
        assertNull(shadowOf(e).getNextStartedActivity());
        click(e, R.id.tv_people_describe);
        // At the first level, category 0 opens a second picker. Choosing there closes it and fills
        // the edit screen's text.
        category(next(e), 0);
        Activity second = next(e);
        assertEquals("瓷砖", category(second, 0));
        assertTrue(second.isFinishing());
        assertEquals("瓷砖", text(e, R.id.tv_people_describe));
        click(e, R.id.tv_people_describe);
        assertEquals("建材", category(next(e), 0));
        assertEquals("地板", category(next(e), 1));
        assertEquals("地板", text(e, R.id.tv_people_describe));
    }

    @Test
    public void searchWorks() throws Exception {
        merchant();
        for (int i = 0; i < 9; i++) addWork("瓷砖样品" + i);
        WorksManagerActivity m = start(WorksManagerActivity.class);
        click(m, R.id.tv_right);
        SearchWorksActivity s = (SearchWorksActivity) next(m);
        // With no history yet, the history section is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.include_history).getVisibility());
        type(s, R.id.search_edit, "砖");
        search(s);
        PullToRefreshListView results = (PullToRefreshListView) s.findViewById(R.id.lv_works_manager);
        ListView shown = results.getRefreshableView();
        assertTrue(shown.isShown());
        List<String> onScreen = new ArrayList<>();
        // Counts only laid-out rows that have a name view, which skips the list header.
        for (int i = 0; i < shown.getChildCount(); i++)
            if (shown.getChildAt(i).findViewById(R.id.tv_works_name) != null) onScreen.add(text(shown.getChildAt(i), R.id.tv_works_name));
        // Search results include the off-shelf work 57, listed first. Results page by ten, like
        // the tabs.
        assertEquals("釉面墙砖", onScreen.get(0));
        assertEquals(Arrays.asList("釉面墙砖", "仿古瓷砖", "瓷砖样品8", "瓷砖样品7", "瓷砖样品6", "瓷砖样品5", "瓷砖样品4", "瓷砖样品3",
                "瓷砖样品2", "瓷砖样品1"), names(results));
        pull(results, true);
        assertEquals(11, names(results).size());
        // Delete from search results acts without a confirm step: work 57 is gone after net().
        rows(results).get(0).findViewById(R.id.tv_works_delete).performClick();
        net();
        assertNull(state.work("57"));
        assertEquals("仿古瓷砖", names(results).get(0));

        s = start(SearchWorksActivity.class);
        ListView history = (ListView) s.findViewById(R.id.lv_search);
        // Position 0 of the history adapter is the header, and position 1 is the saved key 砖.
        // Tapping it runs the search and hides the history.
        assertEquals("历史记录", ((TextView) ((ViewGroup) history.getAdapter().getView(0, null, history)).getChildAt(0)).getText().toString());
        View item = history.getAdapter().getView(1, null, history);
        assertEquals("砖", ((TextView) item).getText().toString());
        history.performItemClick(item, 1, 1);
        net();
        assertEquals(10, names((PullToRefreshListView) s.findViewById(R.id.lv_works_manager)).size());
        assertEquals(View.GONE, s.findViewById(R.id.include_history).getVisibility());
    }

    @Test
    public void searchEmptyKeysAndHistoryRules() throws Exception {
        merchant();
        SearchWorksActivity s = start(SearchWorksActivity.class);
        PullToRefreshListView results = (PullToRefreshListView) s.findViewById(R.id.lv_works_manager);
        // A search with an empty key, or with only spaces, is refused with a toast.
        click(s, R.id.right_title_text);
        assertEquals("请输入关键字", toast());
        type(s, R.id.search_edit, "  ");
        search(s);
        assertEquals("请输入关键字", toast());
        // Pulling without a valid key toasts and leaves the results hidden.
        pull(results, false);
        assertEquals("请填写有效信息", toast());
        assertEquals(View.GONE, results.getVisibility());
        for (String key : new String[]{"地板", "砖", "地板", "沙发"}) {
            type(s, R.id.search_edit, key);
            click(s, R.id.right_title_text);
        }
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(0, names(results).size());
        // History keeps each key once, newest first: the repeated 地板 moves to the end of 沙发, 砖,
        // 地板.
        assertEquals(Arrays.asList("沙发", "砖", "地板"), new RecordsUtils().queryData(app(), "", new ArrayList<String>()));

        s = start(SearchWorksActivity.class);
        ListView history = (ListView) s.findViewById(R.id.lv_search);
        ListAdapter a = history.getAdapter();
        // Five entries: the header, three keys, and one more at position 4. Tapping that entry
        // keeps the history shown; tapping its first child clears every record.
        assertEquals(5, a.getCount());
        history.performItemClick(a.getView(4, null, history), 4, 4);
        assertEquals(View.VISIBLE, s.findViewById(R.id.include_history).getVisibility());
        ((ViewGroup) a.getView(4, null, history)).getChildAt(0).performClick();
        assertEquals(0, new RecordsUtils().queryData(app(), "", new ArrayList<String>()).size());
        assertEquals(View.GONE, start(SearchWorksActivity.class).findViewById(R.id.include_history).getVisibility());
    }

    private void merchant() {
        loggedIn("1", "7");
        approveAndPay("7");
    }

    /** A work on sale in store 7, older than the seeded ones (later ones first). */
    private State.Work addWork(String name) {
        State.Work w = new State.Work();
        w.id = state.newId();
        w.stoId = "7";
        w.name = name;
        w.add_time = State.day(-9) + " 08:00";
        state.works.add(w);
        return w;
    }

    private void search(Activity s) {
        ((TextView) s.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        net();
    }

    /** Taps the picture cell at position and picks row n of the gallery stand-in. */
    private void pick(Activity a, RecyclerView rv, int position, int n) {
        layout(rv).getChildAt(position).findViewById(R.id.iv_pic).performClick();
        pick(a, n);
    }

    private RecyclerView layout(RecyclerView rv) {
        // Width is exactly 480 and height at most 800. The view is laid out at its measured height
        // so getChildAt finds the cells.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    private void size(Activity e, int i, String norms, String price) {
        // Writes straight into row i's size and price fields.
        View row = ((ViewGroup) e.findViewById(R.id.ll_add_specification)).getChildAt(i);
        ((TextView) row.findViewById(R.id.ed_size_norms)).setText(norms);
        ((TextView) row.findViewById(R.id.ed_size_price)).setText(price);
    }

    /** Taps a category in a picker and returns its name. */
    private String category(Activity picker, int i) {
        // The name is read from the row after its click and the reply have been handled.
        View row = layout((RecyclerView) picker.findViewById(R.id.recyclerview)).getChildAt(i);
        row.findViewById(R.id.viewgroup).performClick();
        net();
        return text(row, R.id.tv);
    }

    private void confirm(View row, int button, String question) {
        row.findViewById(button).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the latest dialog asks the expected question, then confirms it and waits
        // for the reply.
        assertEquals(question, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        net();
    }

    private PullToRefreshListView list(WorksManagerActivity m, int tab) {
        ViewPager pager = (ViewPager) m.findViewById(R.id.viewpager_works);
        // Reads the list inside the view of the fragment the pager adapter gives for the tab: 0 on
        // sale, 1 recommended, 2 off shelf.
        return (PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv_works_manager);
    }

    private List<View> rows(PullToRefreshListView p) {
        List<View> l = new ArrayList<>();
        ListView lv = p.getRefreshableView();
        ListAdapter a = lv.getAdapter();
        // Each row is built fresh from the adapter, so its buttons act on that item's data.
        for (int i = 0; i < a.getCount(); i++) if (a.getItem(i) instanceof WorksBean.ResDataBean) l.add(a.getView(i, null, lv));
        return l;
    }

    private List<String> names(PullToRefreshListView p) {
        List<String> l = new ArrayList<>();
        for (View row : rows(p)) l.add(text(row, R.id.tv_works_name));
        return l;
    }
}
