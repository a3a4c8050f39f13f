/*
 * Tests cover the mine screen and the personal detail flows: sharing, feedback, about, calling the
 * service line, logout, and profile, phone and password changes. mine() logs in as merchant 1 with
 * store 7 and starts MineActivity. row() taps a menu entry by adapter position and then runs
 * net(). answer() denies CALL_PHONE, taps the service row and confirms, then returns a granted or
 * denied permission result. Assertions compare toasts, started intents, the user preferences and
 * the records in the state object.
 */
package com.dm.ejc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dm.ejc.login.LoginPswActivity;
import com.dm.ejc.table.MineActivity;
import com.dm.ejc.ui.mine.AboutWeActivity;
import com.dm.ejc.ui.mine.ChangeNextPhoneActivity;
import com.dm.ejc.ui.mine.ChangePasswordActivity;
import com.dm.ejc.ui.mine.PersonDetailActivity;
import com.dm.ejc.ui.mine.SettingActivity;
import com.dm.ejc.ui.mine.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 mine and J21 person detail. */
public class MineJobsTest extends AppTest {

    private MineActivity mine() {
        loggedIn("1", "7");
        return start(MineActivity.class);
    }

    /** Taps a row of the menu under the header. */
    private void row(MineActivity a, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mine_recyclerview);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // this works only for rows already laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        net();
    }

    @Test
    public void mineScreenSharesGivesFeedbackShowsAboutAndLogsOut() {
        MineActivity mine = mine();
        assertEquals("张老板", text(mine, R.id.tv_personal_details));
        // The avatar is cached in preferences as the host followed by the server's path.
        assertEquals("http://app.example/static/avatar1.png", user().getString("pic", ""));
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.mine_recyclerview);
        // The menu has five rows: 0 share, 1 feedback, 2 about, 3 service number, 4 settings.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("400-123-4567", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_body));

        row(mine, 0);
        // Sharing ends in the failure toast here, and nothing is started.
        assertEquals("分享失败", toast());

        row(mine, 1);
        Activity s = next(mine);
        assertTrue(s instanceof SuggestionActivity);
        click(s, R.id.tv_submit);
        assertEquals("反馈内容不能为空", toast());
        type(s, R.id.ed_body, "希望增加批量上架");
        type(s, R.id.ed_phone, "13800138000");
        click(s, R.id.tv_submit);
        assertEquals("提交成功，感谢您的反馈", toast());
        // A successful submission finishes the screen. The newest feedback record holds the
        // merchant id, the text and the phone that were typed.
        assertTrue(s.isFinishing());
        State.Feedback f = state.feedback.get(state.feedback.size() - 1);
        assertEquals("1", f.merId);
        assertEquals("希望增加批量上架", f.info);
        assertEquals("13800138000", f.phone);

        row(mine, 2);
        Activity about = next(mine);
        assertTrue(about instanceof AboutWeActivity);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本号：V1.0", text(about, R.id.tv_about_version));

        row(mine, 4);
        Activity setting = next(mine);
        assertTrue(setting instanceof SettingActivity);
        click(setting, R.id.tv_logout);
        // Logout empties the user preferences except for first=true. It then starts the password
        // login screen and finishes the settings screen.
        assertEquals("{first=true}", user().getAll().toString());
        assertEquals(LoginPswActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void suggestionChecksPhoneAndServerRefusal() {
        loggedIn("1", "7");
        Activity s = start(SuggestionActivity.class);
        type(s, R.id.ed_body, "送货太慢");
        click(s, R.id.tv_submit);
        assertEquals("电话号码不能为空", toast());
        // A ten-digit number passes the empty check but fails the format check.
        type(s, R.id.ed_phone, "1380013800");
        click(s, R.id.tv_submit);
        assertEquals("电话号码格式不正确", toast());
        // blank text passes the app's check; the server refuses it and the screen stays
        type(s, R.id.ed_body, "   ");
        type(s, R.id.ed_phone, "13800138000");
        click(s, R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        assertFalse(s.isFinishing());
        // No feedback record is written for any of the refused attempts.
        assertTrue(state.feedback.isEmpty());
    }

    @Test
    public void callServiceGrantedOrDenied() {
        MineActivity mine = mine();
        // A denied result shows the refusal toast and starts no call.
        answer(mine, false);
        assertEquals("您拒绝了拨打电话", toast());
        assertNull(shadowOf(mine).getNextStartedActivity());

        answer(mine, true);
        // Once granted, the app places an ACTION_CALL to the service number with its dashes
        // removed.
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        // already granted: the call is placed at once
        row(mine, 3);
        confirm();
        assertEquals("tel:4001234567", shadowOf(mine).getNextStartedActivity().getDataString());
    }

    /** Confirms the call dialog and answers the system's permission dialog it opens. */
    private void answer(MineActivity mine, boolean allow) {
        String[] perm = {Manifest.permission.CALL_PHONE};
        // Denying first makes the app ask for the permission instead of calling at once.
        shadowOf((Application) app()).denyPermissions(perm);
        row(mine, 3);
        confirm();
        // Robolectric records the permission request as a started activity intent, with the names
        // in this extra.
        Intent ask = shadowOf(mine).getNextStartedActivity();
        assertEquals(perm[0], ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The grant is applied before the result arrives, so a later permission check agrees with
        // the result that is delivered.
        if (allow) shadowOf((Application) app()).grantPermissions(perm);
        // This mimics the system handing back the dialog's answer. The names and results arrays
        // are parallel, one entry for the one permission.
        shadowOf(mine).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perm)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        net();
    }

    @Test
    public void personDetailChangesAreStoredAndShownAgain() throws Exception {
        loggedIn("1", "7");
        // A controller is kept so the mine screen can be resumed at the end to check that it shows
        // the new nickname.
        ActivityController<MineActivity> mc = Robolectric.buildActivity(MineActivity.class).setup();
        net();
        MineActivity mine = mc.get();
        click(mine, R.id.tv_personal_details);
        PersonDetailActivity d = (PersonDetailActivity) next(mine);
        assertEquals("张老板", text(d, R.id.ed_name));
        assertEquals("男", text(d, R.id.tv_sex));
        // The phone is masked to its first 3 and last 5 digits. 13800138000 becomes 138***38000.
        assertEquals("138***38000", text(d, R.id.tv_phone));
        assertEquals("建材 瓷砖", text(d, R.id.tv_type));
        State.Merchant m = state.merchant("1");

        type(d, R.id.ed_name, "");
        // An empty nickname is refused with a toast, and the merchant keeps the old name.
        click(d, R.id.tv_right);
        assertEquals("昵称不能为空", toast());
        type(d, R.id.ed_name, "李老板");
        click(d, R.id.tv_right);
        assertEquals("修改成功", toast());
        assertEquals("李老板", m.nickname);

        click(d, R.id.rl_sex);
        // Choosing the woman option in the dialog stores sex "2" on the server and updates the
        // label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        net();
        assertEquals("女", text(d, R.id.tv_sex));
        assertEquals("2", m.sex);

        // gallery() queues the image and pick(d, 0) chooses it. The upload lands in state.files
        // under an /Uploads/ path, and the cached pic becomes the host plus that path.
        gallery("head.png");
        click(d, R.id.ll_change_head);
        pick(d, 0);
        assertEquals("修改成功", toast());
        assertTrue(m.pic.startsWith("/Uploads/"));
        assertTrue(state.files.containsKey(m.pic));
        assertEquals("http://app.example" + m.pic, user().getString("pic", ""));

        click(d, R.id.rl_update_phone);
        Activity p = next(d);
        assertEquals("当前手机号：13800138000", text(p, R.id.tv_phone));
        type(p, R.id.ed_phone, "13700137000");
        click(p, R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        // state.smsCode returns the code that the state generated for that number.
        type(p, R.id.ed_code, state.smsCode("13700137000"));
        click(p, R.id.tv_submit);
        assertEquals("修改成功", toast());
        assertTrue(p.isFinishing());
        assertEquals("13700137000", m.phone);

        click(d, R.id.rl_change_password);
        Activity pw = next(d);
        type(pw, R.id.ed_old_password, "123456");
        type(pw, R.id.ed_new_password, "abc12345");
        click(pw, R.id.tv_submit);
        assertEquals("修改成功", toast());
        assertTrue(pw.isFinishing());
        // The server stores the new password as the value d.md5 computes for it.
        assertEquals(d.md5("abc12345"), m.password);

        mc.pause().resume();
        net();
        assertEquals("李老板", text(mine, R.id.tv_personal_details));
        Activity again = start(PersonDetailActivity.class);
        assertEquals("李老板", text(again, R.id.ed_name));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("137***37000", text(again, R.id.tv_phone));
        // the avatar under the app's host loads from the stand-in and replaces the placeholder
        ImageView head = (ImageView) again.findViewById(R.id.iv_head);
        // await polls until the drawable differs from the placeholder or the limit of 500 runs
        // out. The assertion after it fails if the limit ran out.
        await(500, () -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.default_icon);
        assertNotEquals(R.mipmap.default_icon, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refusedProfileLeavesCachedValues() {
        loggedIn("1", "7");
        // The cached nickname is made to differ from the server's value, so the test can tell
        // which source a screen uses.
        user().edit().putString("nickname", "旧名").commit();
        Activity d = start(PersonDetailActivity.class);
        // A whitespace-only name is refused as empty. Neither the server nor the cache changes.
        type(d, R.id.ed_name, "  ");
        click(d, R.id.tv_right);
        assertEquals("昵称不能为空", toast());
        assertEquals("张老板", state.merchant("1").nickname);
        assertEquals("旧名", user().getString("nickname", ""));

        // With the merchant gone, profile requests fail. The mine screen keeps the cached
        // nickname, and the sex dialog still opens.
        state.merchants.remove(state.merchant("1"));
        assertEquals("旧名", text(start(MineActivity.class), R.id.tv_personal_details));
        click(start(PersonDetailActivity.class), R.id.rl_sex);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_man));
    }

    @Test
    public void changePhoneAndPasswordChecks() {
        loggedIn("1", "7");
        Activity p = start(ChangeNextPhoneActivity.class);
        // A ten-digit number is refused before any code is requested.
        type(p, R.id.ed_phone, "1370013700");
        click(p, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", toast());
        type(p, R.id.ed_phone, "13900139000");
        click(p, R.id.tv_get_code);
        // This number already belongs to another merchant in the state.
        assertEquals("该手机号已注册", toast());
        type(p, R.id.ed_phone, "13700137000");
        click(p, R.id.tv_submit);
        assertEquals("验证码不能为空!", toast());
        click(p, R.id.tv_get_code);
        String code = state.smsCode("13700137000");
        // The code typed is chosen so it always differs from the one that was sent.
        type(p, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        click(p, R.id.tv_submit);
        assertEquals("验证码错误", toast());
        assertFalse(p.isFinishing());
        assertEquals("13800138000", state.merchant("1").phone);

        Activity pw = start(ChangePasswordActivity.class);
        type(pw, R.id.ed_old_password, "123456");
        click(pw, R.id.tv_submit);
        assertEquals("密码不能为空!", toast());
        type(pw, R.id.ed_new_password, "12ab");
        click(pw, R.id.tv_submit);
        assertEquals("密码格式不正确!", toast());
        type(pw, R.id.ed_old_password, "654321");
        type(pw, R.id.ed_new_password, "abc12345");
        click(pw, R.id.tv_submit);
        assertEquals("原密码错误", toast());
        assertFalse(pw.isFinishing());
        // After the refusals the stored password value is unchanged.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", state.merchant("1").password);
    }
}
