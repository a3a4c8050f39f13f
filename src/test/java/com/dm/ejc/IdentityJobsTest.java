/*
 * Robolectric tests of the identity and service purchase flow against the in-process test server.
 * One test walks a new merchant from the home banner through the identity form, the service list,
 * the order form and the pay screen, checking what the server stored at each step. The others
 * check each form's validation messages. Photos come from PNGs written to the pictures folder and
 * picked by gallery row, and RecyclerView rows are clicked by child index.
 */
package com.dm.ejc;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.table.MainTabActivity;
import com.dm.ejc.ui.home.identification.FortiGuardActivity;
import com.dm.ejc.ui.home.identification.PerfectInformationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 identity and service purchase: status banner → PerfectInformation → FortiGuard → SubmitFortiGuaed → Pay. */
public class IdentityJobsTest extends AppTest {
    /**
     * Photo fields in upload order; PHOTOS[i] is filled from gallery row i.
     */
    private static final int[] PHOTOS = {R.id.iv_certificate, R.id.iv_card1, R.id.iv_card2, R.id.iv_card3};

    @Test
    public void identityAndServicePurchase() throws Exception {
        gallery("p0.png", "p1.png", "p2.png", "p3.png");
        // Merchant 2 starts without a store, so submitting creates one.
        loggedIn("2", "");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.rl_perfect_information);
        Activity info = next(home);
        type(info, R.id.tv_name, "新建材店");
        type(info, R.id.tv_address, "北京市海淀区学院路1号");
        type(info, R.id.tv_person, "王五");
        type(info, R.id.tv_phone, "13700137000");
        for (int i = 0; i < 4; i++) pick(info, PHOTOS[i], i);
        click(info, R.id.tv_submit);
        assertEquals("提交成功，请等待审核", toast());
        State.Store st = state.storeOf("2");
        // The new store holds the typed fields and check "0", awaiting review.
        assertEquals(Arrays.asList("新建材店", "北京市海淀区学院路1号", "王五", "13700137000", "0"), Arrays.asList(st.name, st.address, st.attn, st.contact, st.check));
        // The files the server received, in order, match the store's four photo fields.
        assertEquals(new ArrayList<>(state.files.keySet()), Arrays.asList(st.license, st.identity0, st.identity1, st.legal));
        // The new store id is saved in the USER preferences.
        assertEquals(st.id, user().getString("store_id", ""));

        Activity services = next(info);
        RecyclerView rows = (RecyclerView) services.findViewById(R.id.forti_recyclerview);
        // Row 0 is the yearly service and row 1 the quarterly one.
        assertEquals("商家年费服务/¥1980.00", text(rows.getChildAt(0), R.id.tv_name) + "/" + text(rows.getChildAt(0), R.id.tv_price));
        assertEquals("商家季度服务/有效期：3个月", text(rows.getChildAt(1), R.id.tv_name) + "/" + text(rows.getChildAt(1), R.id.tv_period));
        // Selects the quarterly row, then clicks child 2, which submits the choice.
        row(rows, 1);
        row(rows, 2);
        Activity order = next(services);
        // The order form is filled in from the chosen service and the new store's name.
        assertEquals("商家季度服务/3月/新建材店/¥598.00", text(order, R.id.tv_service_name) + "/" + text(order, R.id.ed_effective_cycle) + "/"
                + text(order, R.id.ed_shop_order) + "/" + text(order, R.id.tv_price));
        type(order, R.id.ed_linkman, "王五");
        type(order, R.id.ed_contact_information, "13700137000");
        click(order, R.id.cb_check);
        click(order, R.id.tv_submit);
        State.ServiceOrder so = state.serviceOrders.get(0);
        // The stored order carries the new store, service 2 and the quarterly price.
        assertEquals(Arrays.asList(st.id, "2", "598.00", "王五", "13700137000"), Arrays.asList(so.stoId, so.serId, so.money, so.attn, so.contact));

        Activity pay = next(order);
        assertEquals("¥598.00", text(pay, R.id.tv_price));
        RecyclerView ways = (RecyclerView) pay.findViewById(R.id.pay_recyclerview);
        // Row 1 is WeChat, which the screen reports as not installed here.
        ways.getChildAt(1).performClick();
        net();
        assertEquals("您没有安装微信", toast());
        // Row 0 is Alipay, whose reply comes back on the screen's own thread.
        ways.getChildAt(0).performClick();
        net();
        Intent back = startedAfterPayThread(pay);
        assertEquals("支付失败", toast());
        // A failed payment leads to the main tabs at tab 1, e.g. ending in MainTabActivity1.
        assertEquals(MainTabActivity.class.getName() + 1, back.getComponent().getClassName() + back.getIntExtra("pos", 0));
        // Neither the order nor the store is marked paid.
        assertEquals("0/0", so.paid + "/" + st.money);
    }

    @Test
    public void perfectInformationChecks() throws Exception {
        gallery("p0.png", "p1.png", "p2.png", "p3.png");
        // Store 7 already exists, so the form opens filled with its details.
        loggedIn("1", "7");
        Activity info = start(PerfectInformationActivity.class);
        int[] fields = {R.id.tv_name, R.id.tv_address, R.id.tv_person, R.id.tv_phone};
        String[] was = {"示例建材店", "北京市朝阳区建材路1号", "张三", "13800138000"};
        String[] empty = {"店铺名称不能为空", "店铺地址不能为空", "联系人不能为空", "联系方式不能为空"};
        // Each field is emptied in turn, gives its own message, and is restored before the next.
        for (int i = 0; i < 4; i++) {
            assertEquals(was[i], text(info, fields[i]));
            type(info, fields[i], "");
            click(info, R.id.tv_submit);
            assertEquals(empty[i], toast());
            type(info, fields[i], was[i]);
        }
        // Ten digits are rejected as a phone number.
        type(info, R.id.tv_phone, "1380013800");
        click(info, R.id.tv_submit);
        assertEquals("请输入正确的联系方式", toast());
        type(info, R.id.tv_phone, "13800138000");
        // With only two identity photos, submission stops with a message and opens nothing.
        pick(info, R.id.iv_card1, 0);
        pick(info, R.id.iv_card2, 1);
        click(info, R.id.tv_submit);
        assertEquals("请补全照片信息", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        // With the third identity photo it succeeds; the certificate was never picked and the
        // store's licence stays empty.
        pick(info, R.id.iv_card3, 2);
        click(info, R.id.tv_submit);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("", state.store("7").license);
        assertEquals(FortiGuardActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceChoiceAndOrderChecks() {
        loggedIn("1", "7");
        Activity services = start(FortiGuardActivity.class);
        RecyclerView rows = (RecyclerView) services.findViewById(R.id.forti_recyclerview);
        // Child 2 with nothing selected asks for a service.
        row(rows, 2);
        assertEquals("请选择服务", toast());
        // A second click on the same row deselects it.
        row(rows, 0);
        row(rows, 0);
        row(rows, 2);
        assertEquals("请选择服务", toast());
        // Selecting row 1 then row 0 leaves row 0, the yearly service, chosen.
        row(rows, 1);
        row(rows, 0);
        row(rows, 2);
        Activity order = next(services);
        assertEquals("商家年费服务/1年", text(order, R.id.tv_service_name) + "/" + text(order, R.id.ed_effective_cycle));
        // The agreement link opens a page titled with the service terms.
        click(order, R.id.ll_read_agree);
        assertEquals("服务须知", shadowOf(order).getNextStartedActivity().getStringExtra("title"));
        // Each step is contact name, phone and expected message; the checks run agreement first,
        // then name, phone presence and phone format.
        String[][] steps = {{"", "", "请同意服务协议"}, {"", "", "请输入联系人姓名"}, {"张三", "", "请输入联系方式"},
                {"张三", "12800138000", "请输入正确的联系方式"}};
        for (int i = 0; i < steps.length; i++) {
            // The agreement box is ticked once, before the second step.
            if (i == 1) click(order, R.id.cb_check);
            type(order, R.id.ed_linkman, steps[i][0]);
            type(order, R.id.ed_contact_information, steps[i][1]);
            click(order, R.id.tv_submit);
            assertEquals(steps[i][2], toast());
        }
        type(order, R.id.ed_contact_information, "13800138000");
        // Removing the service from the server makes an otherwise valid order fail with no order
        // stored.
        state.packages.remove(0);
        click(order, R.id.tv_submit);
        assertEquals("服务不存在", toast());
        assertTrue(state.serviceOrders.isEmpty());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Taps a photo, then row n of the gallery. */
    private void pick(Activity a, int photo, int n) {
        // The photo click starts the gallery; the base pick taps row n and hands the result back.
        click(a, photo);
        pick(a, n);
    }

    /** The Alipay call runs on the screen's own thread; waits until its reply has started the next screen. */
    private Intent startedAfterPayThread(Activity a) throws InterruptedException {
        // Up to 500 tries of 10 ms, each also waiting for requests; peek leaves the intent queued
        // for the get below.
        await(500, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps a row of the list as shown after the last change. */
    private void row(RecyclerView rows, int i) {
        // The child index counts laid-out rows; net() lets any request the click starts finish.
        rows.getChildAt(i).performClick();
        net();
    }
}
