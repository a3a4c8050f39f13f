/*
 * Robolectric tests that drive the income tab, the withdraw screen, the alipay and bank card
 * account lists with their forms, and the income detail list against the stubserver State held in
 * state. Each test first seeds state with accounts, earlier withdrawals or store approval, then
 * opens screens and acts through their views. It asserts both on what the screens show and on what
 * reached state. The helpers chain screens together: income() opens the home tab before the income
 * tab, withdraw() and form() take the activity just started, and back() replays a finished form's
 * result to its list. rows() and texts() flatten each list row into space-joined text so whole
 * rows can be compared as strings.
 */
package com.dm.ejc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.table.IncomeActivity;
import com.dm.ejc.ui.income.AccountSettingsActivity;
import com.dm.ejc.ui.income.CardAccountSettingActivity;
import com.dm.ejc.ui.income.IncomeDetailActivity;
import com.dm.ejc.ui.income.WithdrawComplete;
import com.dm.ejc.ui.income.WithdrawDepositActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 balance and withdrawal, J18 withdrawal accounts, J19 income detail. */
public class IncomeJobsTest extends AppTest {
    /**
     * The intent the account list last started. form() records it so that back() can hand it to
     * receiveResult as the request the result answers, so form() must run before back() for the
     * same list.
     */
    private Intent request;

    /** Merchant 1 with store 7 approved and paid: tab 1 stores the gate flags, then tab 2 opens. */
    private IncomeActivity income() {
        // The order matters: the store is approved and paid before HomeActivity starts, because
        // the income screen reads the gate flags the home tab records.
        // incomeStaysShutUntilApproved shows the income tab staying shut when those flags say
        // otherwise.
        approveAndPay("7");
        loggedIn("1", "7");
        start(HomeActivity.class);
        return start(IncomeActivity.class);
    }

    private WithdrawDepositActivity withdraw(IncomeActivity income) {
        click(income, R.id.tv_withdraw);
        // next() takes whatever the income screen started, so the cast fails if tv_withdraw opened
        // anything other than the withdraw screen.
        return (WithdrawDepositActivity) next(income);
    }

    private State.Account account(String kind, String name, String number, String bank) {
        State.Account a = new State.Account();
        // Each account belongs to store 7, the store income() logs into. kind is "alipay" or
        // "card" in these tests, and bank only appears in card rows.
        a.id = state.newId(); a.stoId = "7"; a.kind = kind; a.name = name; a.account = number; a.bank_name = bank;
        // The account is written straight into server state, so a screen that is already open sees
        // it only after it reloads. This is why withdrawAmountChecks reopens the withdraw screen.
        state.accounts.add(a);
        return a;
    }

    /** A withdrawal the store made earlier. */
    private void withdrawal(String price, String time) {
        State.Withdrawal x = new State.Withdrawal();
        // Every seeded withdrawal carries the same account text, and incomeDetailLoadsMore expects
        // that text in its detail row. price is kept as a two-decimal string, the same form the
        // tests read back from state.
        x.id = state.newId(); x.stoId = "7"; x.account = "zhang@example.com"; x.price = price; x.add_time = time;
        state.withdrawals.add(x);
    }

    /** Withdraws amount from the withdraw screen, confirming the dialog. */
    private void submit(Activity w, String amount) {
        type(w, R.id.ed_money, amount);
        click(w, R.id.tv_submit);
        // confirm() answers the dialog that tv_submit opens. A test that expects a validation
        // toast instead calls type and click without confirm, because that dialog is never shown.
        confirm();
    }

    private ListView list(Activity a, int id) {
        // The pull-to-refresh view wraps a plain ListView whose adapter also counts header and
        // footer views, which rows() and menu() step over.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The rows a list shows, each as its texts joined by spaces. */
    private List<String> rows(Activity a, int id) {
        ListView lv = list(a, id);
        List<String> out = new ArrayList<>();
        // The loop runs from the first item after the headers to just before the footers, so a
        // list with no data rows yields an empty result. Each row is built fresh through
        // getView(i, null, lv), so its text comes from the adapter's data rather than from views
        // on screen.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
            out.add(texts(lv.getAdapter().getView(i, null, lv)).trim());
        return out;
    }

    private String texts(View v) {
        // A TextView contributes its text plus one space. Groups recurse depth-first in child
        // order, so a row holding texts A and B gives "A B ", which rows() then trims. Any other
        // view contributes nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Long-presses row i of an account list and taps menu item (tv_man 编辑 / tv_woman 删除). */
    private void menu(Activity a, int row, int item) {
        ListView lv = list(a, R.id.lv_account_setting);
        // The listener is called directly with a null view. The position adds the header count, so
        // row 0 means the first data row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount() + row, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(item).performClick();
        net();
    }

    /** Starts the form the list started last; back() hands its result to the list. */
    private Activity form(Activity list) {
        // Peeking leaves the intent queued, so next(list) can still take it. The kept copy is what
        // back() passes as the original request.
        request = shadowOf(list).peekNextStartedActivity();
        return next(list);
    }

    private void back(Activity list, Activity form) {
        // The form must already have finished. receiveResult then passes its result code and
        // intent to the list's onActivityResult, and net() runs before callers read the reloaded
        // rows.
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        net();
    }

    @Test
    public void withdrawToDefaultAccount() {
        // With one account and no withdrawals, the screen takes that account as the default. It
        // shows a balance of 604.00 and two chances this month.
        State.Account a = account("alipay", "张三", "zhang@example.com", "");
        IncomeActivity income = income();
        assertEquals("604.00", text(income, R.id.tv_deposit_money));
        WithdrawDepositActivity w = withdraw(income);
        assertEquals("604.00", text(w, R.id.tc_balance));
        assertEquals("注：每个商户1个月可提现两次，您本月有两次提现机会", text(w, R.id.tv_withdrawal_note));
        // An amount typed as 100 is stored as 100.00. The balance then shows 604.00 - 100.00 =
        // 504.00 once the completion screen is dismissed.
        submit(w, "100");
        assertEquals("提现申请已提交", toast());
        assertEquals(1, state.withdrawals.size());
        assertEquals(a.id, state.withdrawals.get(0).aId);
        assertEquals("100.00", state.withdrawals.get(0).price);
        assertTrue(w.isFinishing());
        // The withdraw screen finishes itself and starts WithdrawComplete in its place.
        Activity done = next(w);
        assertTrue(done instanceof WithdrawComplete);
        click(done, R.id.tv_submit);
        assertTrue(done.isFinishing());
        assertEquals("504.00", text(income, R.id.tv_deposit_money));
    }

    @Test
    public void withdrawAmountChecks() {
        IncomeActivity income = income();
        WithdrawDepositActivity w = withdraw(income);
        // No account exists yet, so the account check fires before the amount is looked at.
        type(w, R.id.ed_money, "10");
        click(w, R.id.tv_submit);
        assertEquals("账号不能为空", toast());
        account("alipay", "张三", "zhang@example.com", "");
        // The screen is reopened so that it loads the account added on the line above.
        w = withdraw(income);
        type(w, R.id.ed_money, "");
        click(w, R.id.tv_submit);
        assertEquals("金额不能为空", toast());
        type(w, R.id.ed_money, "0");
        click(w, R.id.tv_submit);
        assertEquals("请输入正确的提现金额", toast());
        // This is one cent over the seeded balance of 604.00.
        type(w, R.id.ed_money, "604.01");
        click(w, R.id.tv_submit);
        assertEquals("提现金额不能大于可提现金额", toast());
        // typing keeps two decimals, and a leading 0 only before the point
        type(w, R.id.ed_money, "1.239");
        assertEquals("1.23", text(w, R.id.ed_money));
        type(w, R.id.ed_money, ".");
        assertEquals("0.", text(w, R.id.ed_money));
        type(w, R.id.ed_money, "05");
        assertEquals("0", text(w, R.id.ed_money));
        // None of the rejected attempts reached the server.
        assertTrue(state.withdrawals.isEmpty());
        // The whole balance is accepted, because the check rejects only amounts above it.
        submit(w, "604");
        assertEquals("604.00", state.withdrawals.get(0).price);
    }

    @Test
    public void withdrawChancesPerMonthAndRefusal() {
        State.Account a = account("alipay", "张三", "zhang@example.com", "");
        // One withdrawal dated now uses up one of this month's chances and lowers the balance from
        // 604.00 to 600.00.
        withdrawal("4.00", State.now());
        IncomeActivity income = income();
        assertEquals("600.00", text(income, R.id.tv_deposit_money));
        WithdrawDepositActivity w = withdraw(income);
        assertEquals("注：每个商户1个月可提现两次，您本月有一次提现机会", text(w, R.id.tv_withdrawal_note));
        // the account was deleted on another phone: the server refuses and the screen stays
        state.accounts.remove(a);
        submit(w, "100");
        assertEquals("请选择提现账户", toast());
        assertFalse(w.isFinishing());
        // The refusal starts no completion screen.
        assertEquals(null, shadowOf(w).getNextStartedActivity());
        state.accounts.add(a);
        submit(w, "100");
        assertEquals("提现申请已提交", toast());
        // The withdrawal accepted above used the last chance. Reopening the screen shows no
        // chances left, and the server then refuses a third attempt.
        w = withdraw(income);
        assertEquals("注：每个商户1个月可提现两次，您本月已无提现机会", text(w, R.id.tv_withdrawal_note));
        submit(w, "100");
        assertEquals("当月已无提现次数", toast());
        // These are the seeded withdrawal plus the one accepted; the refused attempts added
        // nothing.
        assertEquals(2, state.withdrawals.size());
    }

    @Test
    public void incomeStaysShutUntilApproved() {
        loggedIn("1", "7");
        // With is_submit at 0, the income tab shows a toast and leaves tv_withdraw unclickable.
        state.store("7").is_submit = 0;
        start(HomeActivity.class);
        IncomeActivity income = start(IncomeActivity.class);
        assertEquals("请完善主体认证", toast());
        assertFalse(income.findViewById(R.id.tv_withdraw).isClickable());
        // Submitted but not yet approved: the tab reports verification in progress, disables
        // tv_detail and shows a balance of 0.00.
        state.store("7").is_submit = 1;
        start(HomeActivity.class);
        // A controller is kept so that this same activity can be paused and resumed later.
        ActivityController<IncomeActivity> c = Robolectric.buildActivity(IncomeActivity.class).setup();
        net();
        assertEquals("身份正在核实中", toast());
        assertFalse(c.get().findViewById(R.id.tv_detail).isClickable());
        assertEquals("0.00", text(c.get(), R.id.tv_deposit_money));
        // approved and paid while away: checked again on return
        approveAndPay("7");
        start(HomeActivity.class);
        // The home tab has already re-stored the flags, and pause then resume makes the income
        // screen check them again.
        c.pause().resume();
        net();
        assertTrue(c.get().findViewById(R.id.tv_detail).isClickable());
        assertEquals("604.00", text(c.get(), R.id.tv_deposit_money));
    }

    @Test
    public void alipayAccountAddEditDelete() {
        WithdrawDepositActivity w = withdraw(income());
        // ll_account_setting opens the account-kind chooser. Picking tv_alipay finishes the
        // chooser and starts the alipay list.
        click(w, R.id.ll_account_setting);
        Activity choose = next(w);
        click(choose, R.id.tv_alipay);
        assertTrue(choose.isFinishing());
        Activity list = next(choose);
        assertTrue(rows(list, R.id.lv_account_setting).isEmpty());
        click(list, R.id.tv_add_account);
        Activity form = form(list);
        // On an empty form the account is checked first and the nickname second.
        click(form, R.id.tv_submit);
        assertEquals("支付宝账号不能为空", toast());
        type(form, R.id.ed_account, "zhang@example.com");
        click(form, R.id.tv_submit);
        assertEquals("支付宝昵称不能为空", toast());
        type(form, R.id.ed_name, "张三");
        click(form, R.id.tv_submit);
        assertEquals("添加成功", toast());
        back(list, form);
        assertEquals(Arrays.asList("支付宝 zhang@example.com 张三"), rows(list, R.id.lv_account_setting));
        // The add button hides once an account exists and shows again when the list empties.
        assertEquals(View.GONE, list.findViewById(R.id.tv_add_account).getVisibility());
        menu(list, 0, R.id.tv_man);
        form = form(list);
        // The edit form is filled in from the chosen account, so only the name is changed.
        assertEquals("zhang@example.com", text(form, R.id.ed_account));
        type(form, R.id.ed_name, "李四");
        click(form, R.id.tv_submit);
        assertEquals("修改成功", toast());
        back(list, form);
        assertEquals(Arrays.asList("支付宝 zhang@example.com 李四"), rows(list, R.id.lv_account_setting));
        assertEquals("李四", state.accounts.get(0).name);
        menu(list, 0, R.id.tv_woman);
        confirm();
        assertEquals("删除成功", toast());
        assertTrue(rows(list, R.id.lv_account_setting).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_add_account).getVisibility());
        assertTrue(state.accounts.isEmpty());
        // Eleven accounts against a page of ten: the first load shows ten rows, and pull(…, true)
        // brings in the eleventh.
        for (int i = 0; i < 11; i++) account("alipay", "张三", "a" + i + "@example.com", "");
        // The list is started directly so that it loads all eleven accounts from state.
        list = start(AccountSettingsActivity.class);
        assertEquals(10, rows(list, R.id.lv_account_setting).size());
        pull((PullToRefreshListView) list.findViewById(R.id.lv_account_setting), true);
        assertEquals(11, rows(list, R.id.lv_account_setting).size());
    }

    @Test
    public void bankCardAddEditDeleteAndTap() {
        WithdrawDepositActivity w = withdraw(income());
        click(w, R.id.ll_account_setting);
        Activity choose = next(w);
        click(choose, R.id.tv_card);
        Activity list = next(choose);
        assertTrue(list instanceof CardAccountSettingActivity);
        click(list, R.id.tv_add_account);
        Activity form = form(list);
        click(form, R.id.tv_submit);
        assertEquals("账号不能为空", toast());
        // This number and the one accepted below differ only in their last digit, so the card
        // check looks at more than the length.
        type(form, R.id.ed_number, "6222021234567890123");
        type(form, R.id.ed_name, "张三");
        type(form, R.id.tv_card_name, "中国银行");
        click(form, R.id.tv_submit);
        assertEquals("请输入正确的卡号", toast());
        // The rejected card never reached the server.
        assertTrue(state.accounts.isEmpty());
        type(form, R.id.ed_number, "6222021234567890128");
        click(form, R.id.tv_submit);
        assertEquals("添加成功", toast());
        back(list, form);
        assertEquals(Arrays.asList("中国银行 6222021234567890128 张三"), rows(list, R.id.lv_account_setting));
        // other goes into state while the list is open. It appears only after the edit's result
        // reloads the list.
        State.Account card = state.accounts.get(0), other = account("card", "张三", "4111111111111111", "招商银行");
        menu(list, 0, R.id.tv_man);
        form = form(list);
        assertEquals("中国银行", text(form, R.id.tv_card_name));
        type(form, R.id.tv_card_name, "中国工商银行");
        click(form, R.id.tv_submit);
        assertEquals("修改成功", toast());
        back(list, form);
        assertEquals(Arrays.asList("中国工商银行 6222021234567890128 张三", "招商银行 4111111111111111 张三"), rows(list, R.id.lv_account_setting));
        // other is removed from state while the list still shows it, so the server refuses its
        // delete and both rows stay.
        state.accounts.remove(other);
        menu(list, 1, R.id.tv_woman);
        confirm();
        assertEquals("账户不存在", toast());
        assertEquals(2, rows(list, R.id.lv_account_setting).size());
        state.accounts.add(other);
        menu(list, 1, R.id.tv_woman);
        confirm();
        assertEquals("删除成功", toast());
        assertEquals(1, rows(list, R.id.lv_account_setting).size());
        assertFalse(state.accounts.contains(other));
        ListView lv = list(list, R.id.lv_account_setting);
        // Tapping a row picks that account for the withdrawal. The list finishes, and the withdraw
        // screen shows the card kind.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        assertTrue(list.isFinishing());
        assertEquals("银行卡", text(w, R.id.tv_count_name));
        submit(w, "50");
        // The withdrawal records both the card's id and its number.
        assertEquals(card.id, state.withdrawals.get(0).aId);
        assertEquals("6222021234567890128", state.withdrawals.get(0).account);
    }

    @Test
    public void incomeDetailLoadsMore() {
        // Ten earlier withdrawals of 1.00 each, one per day, are seeded before the screen opens.
        for (int i = 11; i <= 20; i++) withdrawal("1.00", "2020-01-" + i + " 10:00");
        IncomeActivity income = income();
        click(income, R.id.tv_detail);
        Activity d = next(income);
        List<String> rows = rows(d, R.id.lv_detail);
        // One page holds ten rows, and the first row is an order income. After one load-more there
        // are twelve rows, the ten withdrawals plus the seeded orders.
        assertEquals(10, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("订单收入 E202405070304 ") && rows.get(0).endsWith(" +336.00"));
        pull((PullToRefreshListView) d.findViewById(R.id.lv_detail), true);
        rows = rows(d, R.id.lv_detail);
        assertEquals(12, rows.size());
        // The earliest seeded withdrawal ends the list, shown as its account, time and amount with
        // a minus sign.
        assertEquals("提现至 zhang@example.com 2020-01-11 10:00 -1.00", rows.get(11));
    }

    @Test
    public void incomeDetailWhenEmpty() {
        // With the orders cleared and no withdrawals, the detail list has nothing to load, so it
        // shows a toast and no rows.
        state.orders.clear();
        loggedIn("1", "7");
        Activity d = start(IncomeDetailActivity.class);
        assertEquals("暂无更多信息", toast());
        assertTrue(rows(d, R.id.lv_detail).isEmpty());
    }
}
