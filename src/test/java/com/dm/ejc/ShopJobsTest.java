/*
 * Tests cover the shop decoration screen: loading the store, changing the logo and introduction,
 * the QR card, the renewal page, and saving with the server's checks and refusals. The main test
 * opens it from home grid entry 2, then edits each part. The introduction round-trip is done by
 * hand: start() and result() pass the child's answer back. Saves are checked against
 * state.store("7") and the cached st_name, which stName() reads with a null default.
 */
package com.dm.ejc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dm.ejc.table.HomeActivity;
import com.dm.ejc.ui.home.ShopDecorationActivity;
import com.dm.ejc.ui.home.decoration.RenewActivity;
import com.dm.ejc.ui.home.decoration.SecondCodeActivity;
import com.dm.ejc.ui.home.decoration.ShopIntroductionActivity;
import com.dm.ejc.ui.home.identification.FortiGuardActivity;

import org.junit.Test;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 shop decoration: load (1018), logo (1005), introduction, QR card (1023), service (1049), save (1019). */
public class ShopJobsTest extends AppTest {
    private String stName() {
        return user().getString("st_name", null);
    }

    @Test
    public void decorateShop() throws Exception {
        loggedIn("1", "7");
        approveAndPay("7");
        HomeActivity home = start(HomeActivity.class);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_recyclerView);
        // The grid is measured and laid out so that position 2 has a bound holder. Without it,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShopDecorationActivity sd = (ShopDecorationActivity) next(home);
        assertEquals("示例建材店|专营瓷砖、地板|张三|13800138000|北京市朝阳区建材路1号", text(sd, R.id.ed_shop_name) + "|" + text(sd, R.id.tv_shop_describe_info)
                + "|" + text(sd, R.id.ed_linkman) + "|" + text(sd, R.id.tv_phone) + "|" + text(sd, R.id.tv_choose));
        // the logo comes from the stand-in's own address and replaces the placeholder
        ImageView logoView = (ImageView) sd.findViewById(R.id.iv_logo);
        await(500, () -> shadowOf(logoView.getDrawable()).getCreatedFromResId() != R.mipmap.defult_image);
        assertNotEquals(R.mipmap.defult_image, shadowOf(logoView.getDrawable()).getCreatedFromResId());

        gallery("logo.png");
        click(sd, R.id.rl_logo);
        pick(sd, 0);
        // The logo upload adds exactly one file, and its key is later expected as the store's
        // logo.
        assertEquals(1, state.files.size());
        String logo = state.files.keySet().iterator().next();

        click(sd, R.id.tv_shop_describe_info);
        // The peeked intent is started directly so result() can hand the introduction back to the
        // decoration screen.
        ShopIntroductionActivity intro = (ShopIntroductionActivity) start(shadowOf(sd).peekNextStartedActivity());
        assertEquals("专营瓷砖、地板", text(intro, R.id.ed_store_info));
        type(intro, R.id.ed_store_info, "瓷砖地板一站购齐");
        click(intro, R.id.tv_right);
        result(sd, intro);
        assertEquals("瓷砖地板一站购齐", text(sd, R.id.tv_shop_describe_info));

        click(sd, R.id.tv_qr_code);
        SecondCodeActivity code = (SecondCodeActivity) next(sd);
        assertEquals("示例建材店", text(code, R.id.tv_business_name));
        click(code, R.id.tv_right);
        assertEquals("分享失败", toast());

        click(sd, R.id.product_req);
        RenewActivity renew = (RenewActivity) next(sd);
        // The renewal page shows the bought service and an expiry of State.day(365).
        assertEquals("商家年费服务|" + State.day(365), text(renew, R.id.bought_service) + "|" + text(renew, R.id.tv_expiration));
        click(renew, R.id.tv_submit);
        assertTrue(next(renew) instanceof FortiGuardActivity);

        type(sd, R.id.ed_shop_name, "新建材店");
        // A seven-digit phone is refused before saving.
        type(sd, R.id.tv_phone, "1380013");
        click(sd, R.id.tv_right);
        assertEquals("请输入正确的手机号码", toast());
        type(sd, R.id.tv_phone, "13700137000");
        click(sd, R.id.tv_right);
        assertEquals("保存成功", toast());
        assertTrue(sd.isFinishing());
        State.Store st = state.store("7");
        // The saved store holds the new name, the new introduction, the new phone as contact, and
        // the uploaded logo path.
        assertEquals("新建材店|瓷砖地板一站购齐|13700137000|" + logo, st.name + "|" + st.intro + "|" + st.contact + "|" + st.logo);
        assertEquals("新建材店", stName());
        ShopDecorationActivity again = start(ShopDecorationActivity.class);
        assertEquals("新建材店", text(again, R.id.ed_shop_name));
        assertEquals("13700137000", text(again, R.id.tv_phone));
    }

    /** Every empty field is refused with its own toast before anything is sent; so is an empty introduction. */
    @Test
    public void saveChecks() {
        loggedIn("1", "7");
        approveAndPay("7");
        // With an empty logo, the logo check is the first one to refuse the save.
        state.store("7").logo = "";
        ShopDecorationActivity sd = start(ShopDecorationActivity.class);
        click(sd, R.id.tv_right);
        assertEquals("店铺头像不能为空", toast());
        state.store("7").logo = "/static/logo7.png";
        sd = start(ShopDecorationActivity.class);
        // Each field is emptied in turn, the save is tried, the field's own toast is checked, and
        // the old text is restored. This leaves exactly one empty field per try.
        int[] ids = {R.id.ed_shop_name, R.id.tv_shop_describe_info, R.id.ed_linkman, R.id.tv_phone, R.id.tv_choose};
        String[] toasts = {"店铺名称不能为空", "店铺简介不能为空", "联系人不能为空", "联系电话不能为空", "店铺地址不能为空"};
        for (int i = 0; i < ids.length; i++) {
            String was = text(sd, ids[i]);
            type(sd, ids[i], "");
            click(sd, R.id.tv_right);
            assertEquals(toasts[i], toast());
            type(sd, ids[i], was);
        }
        assertFalse(sd.isFinishing());
        assertEquals("示例建材店", state.store("7").name);

        // The introduction screen is started with an empty "info" extra, so saving it is refused
        // and the screen stays.
        ShopIntroductionActivity intro = start(ShopIntroductionActivity.class, new Intent(app(), ShopIntroductionActivity.class).putExtra("info", ""));
        click(intro, R.id.tv_right);
        assertEquals("店铺简介不能为空", toast());
        assertFalse(intro.isFinishing());
    }

    /** The server's refusals: the save keeps the screen and the stored name, the QR card shows only the message. */
    @Test
    public void refusedReplies() {
        loggedIn("1", "7");
        approveAndPay("7");
        ShopDecorationActivity sd = start(ShopDecorationActivity.class);
        // With the store removed, the save is refused, the screen stays, and the cached name reads
        // as an empty string.
        state.stores.remove(state.store("7"));
        click(sd, R.id.tv_right);
        assertEquals("店铺不存在", toast());
        assertFalse(sd.isFinishing());
        assertEquals("", stName());
        // The QR card for a missing store shows the refusal toast and leaves the business name
        // empty.
        SecondCodeActivity code = start(SecondCodeActivity.class);
        assertEquals("店铺不存在", toast());
        assertEquals("", text(code, R.id.tv_business_name));
    }
}
