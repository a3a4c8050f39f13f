/*
 * Robolectric tests for the start and sign-in screens: the guide or splash, password login,
 * registration, password reset and the first choice of business categories. Each test types into
 * fields and clicks, then checks the toast, the next started activity, the values stored in user()
 * preferences and the changes in the stub server state. login() fills in and submits the login
 * form. row() lays out the category RecyclerView before searching it, and splash() waits out the
 * welcome screen's timer.
 */
package com.dm.ejc;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dm.ejc.login.ChooseCategoryActivity;
import com.dm.ejc.login.ForgetPasswordActivity;
import com.dm.ejc.login.LoginPswActivity;
import com.dm.ejc.login.LoginSecondCategoryActivity;
import com.dm.ejc.login.RegisterActivity;
import com.dm.ejc.table.MainTabActivity;
import com.dm.ejc.ui.WelcomeActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J5: splash and guide, log in, register, reset the password, choose the business categories. */
public class LoginJobsTest extends AppTest {

    /**
     * The screen is returned after the click, so callers can read its toast or the activity it
     * started.
     */
    private LoginPswActivity login(String phone, String psw) {
        LoginPswActivity a = start(LoginPswActivity.class);
        type(a, R.id.et_account, phone);
        type(a, R.id.et_psw, psw);
        click(a, R.id.tv_login);
        return a;
    }

    /** The list row (or the footer's save button) showing text. */
    private View row(Activity a, String text) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        // A RecyclerView creates child views only once it is measured and laid out, so a fixed 480
        // by 800 pass runs first. Rows that fall below that height are not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // A data row matches on its tv text and yields its clickable viewgroup. The footer
            // matches on the text of tv_save and yields the button itself.
            if (text.equals(text(v, R.id.tv))) return v.findViewById(R.id.viewgroup);
            if (v.findViewById(R.id.tv_save) != null && text.equals(text(v, R.id.tv_save))) return v.findViewById(R.id.tv_save);
        }
        // The missing text is named in the error, so a mismatch fails clearly instead of returning
        // null.
        throw new AssertionError("no row " + text);
    }

    /** The splash thread sleeps 1000 ms, then the handler finishes the splash. */
    private void splash(Activity a) throws InterruptedException {
        // A real sleep is needed because the splash times itself on another thread. await then
        // polls isFinishing for a bounded extra wait.
        Thread.sleep(1000);
        await(200, a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstStartShowsTheGuideThenLogin() {
        WelcomeActivity a = start(WelcomeActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // The first start shows three guide pages and writes the first-start flag at once.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("true", user().getString("first", ""));
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // Idling the main looper lets the pager build the views for the pages just selected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View last = null;
        // The page that has a click listener is the one that leaves the guide.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        last.performClick();
        assertTrue(a.isFinishing());
        assertTrue(next(a) instanceof LoginPswActivity);
    }

    @Test
    public void laterStartsShowTheSplashThenLoginOrTheTabs() throws Exception {
        // Once the flag is set, the pager holds a single splash page instead of the guide.
        user().edit().putString("first", "true").commit();
        WelcomeActivity a = start(WelcomeActivity.class);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        splash(a);
        assertTrue(next(a) instanceof LoginPswActivity);

        // After login the same splash leads to the tabs instead of the login screen.
        loggedIn("1", "7");
        a = start(WelcomeActivity.class);
        splash(a);
        assertTrue(next(a) instanceof MainTabActivity);
    }

    @Test
    public void logInOpensTheTabsAndConnectsTheChat() {
        // The client is disconnected first, so the user id check below proves that the login
        // connected the chat.
        RongIMClient.getInstance().disconnect();
        LoginPswActivity a = login("13800138000", "123456");
        assertTrue(next(a) instanceof MainTabActivity);
        assertTrue(a.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals("1", user().getString("merId", ""));
        assertEquals("7", user().getString("store_id", ""));
        assertEquals("示例建材店", user().getString("st_name", ""));
        // The stored password is not the text that was typed.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", user().getString("login_password", ""));
        // is_check follows whether the merchant has chosen categories. It is true here, false
        // right after registering, and true once the first choice is saved.
        assertTrue(user().getBoolean("is_check", false));
        assertEquals("m1", RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void logInChecksThePhoneAndThePassword() {
        // A ten-digit number fails the phone check before the password is read.
        LoginPswActivity a = login("1380013800", "123456");
        assertEquals("请输入正确的手机号码", toast());
        type(a, R.id.et_account, "13800138000");
        // A single space counts as an empty password.
        type(a, R.id.et_psw, " ");
        click(a, R.id.tv_login);
        assertEquals("密码不能为空!", toast());
        type(a, R.id.et_psw, "12345");
        click(a, R.id.tv_login);
        assertEquals("密码格式不正确!", toast());
        // The failed checks start nothing and store no merchant id.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", user().getString("merId", ""));
    }

    @Test
    public void registerCreatesTheMerchantAndLogsIn() {
        LoginPswActivity login = start(LoginPswActivity.class);
        click(login, R.id.ll_register);
        Activity a = next(login);
        assertTrue(a instanceof RegisterActivity);
        type(a, R.id.ed_phone, "13700137000");
        click(a, R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        // This is the code the stub server issued for this phone.
        type(a, R.id.ed_code, state.smsCode("13700137000"));
        type(a, R.id.et_psw, "abc123");
        click(a, R.id.tv_submit);
        assertTrue(next(a) instanceof ChooseCategoryActivity);
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
        String id = state.merchantByPhone("13700137000").id;
        assertEquals(id, user().getString("merId", ""));
        // The password is stored in a form other than the text typed.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", state.merchant(id).password);
        assertFalse(user().getBoolean("is_check", true));
    }

    @Test
    public void registerChecksItsInputAndShowsTheServersAnswer() {
        RegisterActivity a = start(RegisterActivity.class);
        // This number is rejected by the local phone check, unlike the numbers used elsewhere.
        type(a, R.id.ed_phone, "23700137000");
        click(a, R.id.tv_get_code);
        assertEquals("请输入正确的手机号码", toast());
        type(a, R.id.ed_phone, "13800138000");
        click(a, R.id.tv_get_code);
        // The server refuses a phone that already belongs to a merchant.
        assertEquals("该手机号已注册", toast());
        type(a, R.id.ed_phone, "13700137000");
        click(a, R.id.tv_submit);
        assertEquals("验证码不能为空!", toast());
        // Any code passes the local check. The server compares the code last, after the password
        // checks pass.
        type(a, R.id.ed_code, "000000");
        click(a, R.id.tv_submit);
        assertEquals("密码不能为空!", toast());
        type(a, R.id.et_psw, "abc");
        click(a, R.id.tv_submit);
        assertEquals("密码格式不正确!", toast());
        type(a, R.id.et_psw, "abc123");
        click(a, R.id.tv_submit);
        assertEquals("验证码错误", toast());
        assertNull(state.merchantByPhone("13700137000"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginPswActivity login = start(LoginPswActivity.class);
        click(login, R.id.tv_forget_password);
        Activity a = next(login);
        assertTrue(a instanceof ForgetPasswordActivity);
        type(a, R.id.ed_phone, "13700137000");
        click(a, R.id.tv_get_code);
        // Resetting the password for an unknown phone is refused before any code is sent.
        assertEquals("账号不存在", toast());
        type(a, R.id.ed_phone, "13800138000");
        click(a, R.id.tv_get_code);
        assertEquals("验证码已发送", toast());
        type(a, R.id.ed_code, state.smsCode("13800138000"));
        type(a, R.id.et_psw, "abc123");
        click(a, R.id.tv_submit);
        assertEquals("密码重置成功", toast());
        assertTrue(a.isFinishing());

        // After the reset, the old password starts nothing and the new one opens the tabs.
        assertNull(shadowOf(login("13800138000", "123456")).getNextStartedActivity());
        assertTrue(next(login("13800138000", "abc123")) instanceof MainTabActivity);
    }

    @Test
    public void firstLoginChoosesTheCategories() {
        LoginPswActivity login = login("13900139000", "123456");
        Activity a = next(login);
        assertTrue(a instanceof ChooseCategoryActivity);
        // Calling row() without clicking lays out the list and asserts that this row exists.
        row(a, "家具");
        row(a, "建材").performClick();
        Activity second = next(a);
        assertTrue(second instanceof LoginSecondCategoryActivity);
        row(second, "地板");
        // Saving with no second-level category chosen is refused.
        row(second, "保存").performClick();
        net();
        assertEquals("请选择二级分类类型", toast());
        // Two second-level categories are tapped, and both are saved together.
        row(second, "瓷砖").performClick();
        row(second, "地板").performClick();
        row(second, "保存").performClick();
        net();
        assertEquals("保存成功", toast());
        assertTrue(next(second) instanceof MainTabActivity);
        assertTrue(second.isFinishing());
        assertTrue(a.isFinishing());
        // Saving finishes the whole chain behind it: the second-level screen, the first-level
        // screen and the login screen.
        assertTrue(login.isFinishing());
        // first_class and reclassify hold the chosen category ids, and is_choose marks the choice
        // as done.
        assertEquals("1", state.merchant("2").first_class);
        assertEquals("12", state.merchant("2").reclassify);
        assertEquals("1", state.merchant("2").is_choose);
        assertTrue(user().getBoolean("is_check", false));
    }
}
