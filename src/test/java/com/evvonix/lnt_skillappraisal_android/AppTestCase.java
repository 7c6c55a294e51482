package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvonix.lnt_skillappraisal_android.utils.DeviceIdUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app in Robolectric against the stand-in server, which the app reaches through the JVM
 * proxy setting in surefire's argLine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    /**
     * Started once per class; each test starts from reset data.
     */
    protected static StandInServer server;
    /**
     * Read once at class load, before offline() can change the property; online() puts this value
     * back.
     */
    private static final String PORT = System.getProperty("http.proxyPort");

    @BeforeClass
    public static void startServer() throws Exception {
        // Throws NumberFormatException when the proxy port property is not set.
        server = StandInServer.start(Integer.parseInt(PORT));
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /**
     * Screens opened through next() and fillLogin; destroyed and cleared after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs what the last click posted (ButterKnife re-enables clicks through a posted task), then
     * closes the screens the test opened, as leaving the app does, so none stays subscribed.
     */
    @After
    public void closeScreens() {
        // Online first, so a test that ends offline does not make the next test's requests fail.
        online();
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            // Skips screens the test already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        opened.clear();
    }

    /** Lets the app's next requests fail as with no network (the proxy port refuses them), until the test ends. */
    public static void offline() {
        // Port 1 refuses connections, so every request the app sends through the proxy fails.
        System.setProperty("http.proxyPort", "1");
    }

    /** Lets the app reach the server again after {@link #offline()}. */
    public static void online() {
        System.setProperty("http.proxyPort", PORT);
    }

    /** Runs the main looper until the condition holds: xUtils and Glide answer on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 s. It polls every 20 ms and idles the main looper each round, so
        // replies posted from other threads run.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the replies that the screens asked for by themselves, and runs them: the requests that
     * xUtils still has out, and the reloads that app threads start after a wait (the pending approvals'
     * 500 ms one). Lists that all reload on one event hold their last reply only then.
     */
    public static void settle() {
        ThreadPoolExecutor http;
        try {
            // HTTP_EXECUTOR is a private static field of xUtils' HttpTask, read by reflection. A
            // library without it ends the test with an AssertionError.
            Field executor = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            executor.setAccessible(true);
            http = ((PriorityExecutor) executor.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Settled when xUtils has no request running or queued, no other thread has a frame in
        // this package (app threads sleeping before a reload), and the main looper is idle. The
        // current thread is excluded because it runs the test itself.
        waitFor(() -> http.getActiveCount() == 0 && http.getQueue().isEmpty()
                && Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
                        && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith(AppTestCase.class.getPackage().getName())))
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Whether a loading dialog is still up. */
    public static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Opens the screen that the given one started last, checking that it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each started screen is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The captcha code the server drew for the login screen's device. */
    public static String captcha() {
        synchronized (server.data()) {
            // The captcha is keyed by the device id as a string. It is null until the login screen
            // has asked for one.
            JsonElement code = server.data().getAsJsonObject("captchas").get(String.valueOf(DeviceIdUtils.getDeviceId(RuntimeEnvironment.getApplication())));
            return code == null ? null : code.getAsString();
        }
    }

    /** Opens the login screen and fills it as a user does: role row, account, password and the captcha shown. */
    public static LoginActivity fillLogin(int roleRow, String account, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        LoginActivity login = controller.get();
        // The captcha is requested when the login screen opens, so it is waited for before typing.
        waitFor(() -> captcha() != null);
        login.relatView.performClick();
        RecyclerView roles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        // Role rows come from a network reply. Row 0 is the student, 1 the proctor, 2 the quality
        // supervisor, as the tests use them.
        waitFor(() -> roles.getChildCount() > roleRow);
        roles.getChildAt(roleRow).performClick();
        login.edt_user_account.setText(account);
        login.edt_psw.setText(password);
        login.edt_VerCode.setText(captcha());
        return login;
    }

    /** Signs in through the login screen and opens the screen it leads to. */
    public static <T extends Activity> T signIn(int roleRow, String account, String password, Class<T> home) {
        LoginActivity login = fillLogin(roleRow, account, password);
        login.btn_login.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, home);
    }

    /** Posts a form to the stand-in server as another signed-in user (a token added to its data). */
    public static void call(String path, String userId, String form) throws Exception {
        synchronized (server.data()) {
            // Maps the token "test-USERID" to the user. Repeated calls overwrite the same entry.
            server.data().getAsJsonObject("tokens").addProperty("test-" + userId, userId);
        }
        // Connects to the server directly on its port instead of through the proxy.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT
                + path + "?access_token=test-" + userId).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    /** Scrolls to the footer as a user drags the list up, and lets it settle. */
    public static void scrollToEnd(RecyclerView recycler) {
        // The last position is the footer row. A smooth scroll reports scroll steps and ends idle,
        // which the load-more listener needs in order to fire.
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // Three seconds of looper time for the scroll animation to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lets a list lay out what it was last handed, and checks that only its footer row is left. */
    public static void assertOnlyFooter(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single child means the list holds only its footer row.
        assertEquals("only the footer is left", 1, list.getChildCount());
    }

    /**
     * Refreshes a list as pulling it down does: the gesture's spinner ends its animation, and so
     * calls the list's listener, only as a device draws it.
     */
    public static void pullToRefresh(View swipe) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Done once the list's handler has stopped the spinner after its reply.
        waitFor(() -> !((SwipeRefreshLayout) swipe).isRefreshing());
    }

    /** The row of a server data list whose field KEY holds VALUE. */
    public static JsonObject row(String list, String key, String value) {
        synchronized (server.data()) {
            for (JsonElement el : server.data().getAsJsonArray(list)) {
                // Values are compared as strings, so a numeric id such as 101 matches "101". Every
                // row of the list must hold KEY.
                if (value.equals(el.getAsJsonObject().get(key).getAsString())) {
                    return el.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(list + " has no " + value);
    }

    /** Adds COUNT copies of the enrolment ID to the server's data, numbered from 201. */
    public static void moreEnrollmentsLike(String id, int count) {
        synchronized (server.data()) {
            for (int i = 1; i <= count; i++) {
                // Always copies the row with the given id. The new ids start at 201, so a source
                // id from 201 up can match an earlier copy.
                JsonObject copy = row("enrollments", "skillExamStudentId", id).deepCopy();
                // For example, count 3 adds ids 201, 202 and 203, stored as numbers.
                copy.addProperty("skillExamStudentId", 200 + i);
                server.data().getAsJsonArray("enrollments").add(copy);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types a word into a search box and presses the keyboard's search key. */
    public static void search(EditText edit, String keyword) {
        edit.setText(keyword);
        // Calls the box's editor action listener as the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Draws the screen into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow(), name);
    }

    /** Draws a dialog into target/screens/NAME.png. */
    public static void screenshot(Dialog dialog, String name) throws Exception {
        screenshot(dialog.getWindow(), name);
    }

    private static void screenshot(Window window, String name) throws Exception {
        View view = window.getDecorView();
        // createBitmap throws for a zero width or height, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
