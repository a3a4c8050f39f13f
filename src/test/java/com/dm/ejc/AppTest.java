package com.dm.ejc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.tallera.utils.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.ShopServer;
import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend stand-in runs in-process and the app is pointed at it by the setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    protected State state;
    private HttpServer fixed;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        state = server.state;
        System.setProperty("ejc.backend", server.url());
        // pictures under the app's own host (the 1006/1007 avatar) reach the stand-in as their HTTP proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        System.clearProperty("ejc.backend");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
        if (fixed != null) fixed.stop(0);
    }

    /** From now on every form request gets this body as its reply, as a misbehaving server would send it. */
    protected void replyWith(String body) throws IOException {
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        });
        fixed.start();
        System.setProperty("ejc.backend", "http://127.0.0.1:" + fixed.getAddress().getPort());
    }

    /** Waits for the requests in flight, running the main looper until nothing is left to do. */
    protected void net() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
        throw new AssertionError("requests still running");
    }

    /** For work on other threads (a screen's own thread, Glide): runs the looper and requests until done, at most tries times 10 ms. */
    protected void await(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            net();
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The "USER" preferences, where the app keeps the login and its flags. */
    protected SharedPreferences user() {
        return app().getSharedPreferences("USER", 0);
    }

    /** Stores merchant 1 (store 7) as LoginPswActivity does after a login. */
    protected void loggedIn(String merId, String storeId) {
        user().edit().putString("merId", merId).putString("user_id", merId)
                .putString("store_id", storeId).putString("st_name", "").putString("first", "true").putBoolean("is_check", true).commit();
    }

    /** Test code alone passes the gate: the store's identity approved and its service paid for a year. */
    protected void approveAndPay(String storeId) {
        State.Store st = state.store(storeId);
        st.is_submit = 1;
        st.check = "1";
        st.money = "1";
        st.ser_id = state.packages.get(0).id;
        st.ser_start = State.day(0);
        st.ser_end = State.day(365);
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        net();
        return a;
    }

    /** Starts the activity that from started last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return start(intent);
    }

    protected Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished child's result to the activity that started it, as the system would. */
    protected void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        net();
    }

    /** Small PNG files in the pictures folder, which the image picker stand-in lists by name. */
    protected void gallery(String... names) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String n : names) ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, n));
    }

    /** Opens the gallery the screen started last and taps its row n; the pick goes back to the screen. */
    protected void pick(Activity screen, int n) {
        Activity gallery = next(screen);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(n).performClick();
        result(screen, gallery);
    }

    /** Taps the positive button of the latest alert dialog. */
    protected void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        net();
    }

    /** The user pulls the list down (refresh) or up (next page). */
    @SuppressWarnings("unchecked")
    protected void pull(PullToRefreshListView p, boolean up) {
        try {
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p);
            if (up) l.onPullUpToRefresh(p); else l.onPullDownToRefresh(p);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        net();
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        net();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
