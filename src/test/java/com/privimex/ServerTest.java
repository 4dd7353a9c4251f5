package com.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privimex.constants.Constants;
import com.privimex.utils.UserSessionManager;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The bidding server as a MockWebServer answering per path, with the session and the chosen game
 * stored as the login and market screens would store them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    /** Reply body per path below xauser/; a path without one gets a 404. */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Every request that reached the server: path, then its decoded form fields. */
    protected final List<Map.Entry<String, Map<String, String>>> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Defaults for every test. A test may override them before it opens a screen.
        // openBidScreen waits for the balance of 500.
        replies.put("checkgametimestatus", "{\"time\":\"on\"}");
        replies.put("getBalance", "{\"balance\":\"500\"}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Strips the prefix so that keys in replies and posted() are bare call names.
                String path = request.getPath().substring("/xauser/".length());
                // Recorded before the reply is chosen, so calls that get a 404 are still seen by
                // posted() and assertRefusals.
                requests.add(Map.entry(path, decode(request.getBody().readUtf8())));
                String body = replies.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set after start(), since the URL needs the port the server was given.
        Constants.BASE_URL = server.url("/xauser/").toString();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the values are stored before any activity reads them.
        app.getSharedPreferences(UserSessionManager.PREFER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSessionManager.KEY_USERID, "7").commit();
        app.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("gameName", "Milan Night").putString("gameId", "3").putString("open_close", "open").commit();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            // The limit of 2 keeps any '=' inside a value. A pair with no '=', as in an empty
            // body, is dropped.
            if (kv.length == 2) fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Form fields of each request made to the path, in order. */
    protected List<Map<String, String>> posted(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> request : requests) {
            if (request.getKey().equals(path)) forms.add(request.getValue());
        }
        return forms;
    }

    /** Runs the main looper until the condition holds, for callbacks from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Real time, not the paused looper clock, because the replies come from OkHttp threads.
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Waits up to 50 ms for a message posted from another thread, then idle() runs it.
            main.poll(50);
            main.idle();
        }
    }

    protected static final String SUCCESS = "{\"status\":\"1\",\"mesg\":\"Bid Play Sucessfully\"}";

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens a bid screen and lets its first balance polls (every second) arrive. */
    protected static <T extends Activity> T openBidScreen(Class<T> type, int balanceId) {
        T activity = start(type);
        // Moving the clock 2 s lets the once-a-second poll fire. The reply still has to arrive
        // from OkHttp, hence waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> text(activity, balanceId).equals("500"));
        return activity;
    }

    /**
     * Submit before the first balance arrives asks to try again; the balance is polled every second
     * only while the screen is shown: not once it is covered or left, again when it comes back.
     */
    protected void assertBalanceRules(Class<? extends Activity> type, String number) throws InterruptedException {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        // The clock moves but the looper is not run, so no balance reply has been handled when
        // Submit is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertNull(submit(screen.get(), number, "10"));
        assertEquals("Server error,Please try again", toastText());

        screen.pause().stop();
        // Lets polls already sent arrive, so that the count stays fixed while stopped.
        int polls = pollsAfter(1);
        assertEquals(polls, pollsAfter(5));
        screen.restart().resume();
        assertTrue(pollsAfter(2) > polls);
    }

    /** Runs the main looper for the seconds and returns how many balance polls reached the server. */
    private int pollsAfter(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Real time for requests sent on OkHttp threads to reach the server before they are
        // counted.
        Thread.sleep(500);
        return posted("getBalance").size();
    }

    /** Types the number and the points, taps Submit and returns the dialog it opened, if any. */
    protected static Dialog submit(Activity activity, String number, String points) {
        ((TextView) activity.findViewById(R.id.edtNo)).setText(number);
        ((TextView) activity.findViewById(R.id.edtAmt)).setText(points);
        activity.findViewById(R.id.txtSubmit).performClick();
        // This is the latest dialog of the whole test. Null only proves no dialog opened if none
        // has opened earlier in the test.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps Save in the dialog and waits for the server's answer to show. */
    protected static void save(Dialog dialog) {
        // Without the reset, an earlier toast would end waitFor before the server answers.
        ShadowToast.reset();
        dialog.findViewById(R.id.dialogSaveBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** Each invalid bid shows its reason, opens no dialog and posts nothing. */
    protected void assertRefusals(Activity activity, String notInList, String valid) {
        assertEquals("Bidding number can't be empty", refusal(activity, "", "10"));
        assertEquals("Bidding point not valid", refusal(activity, notInList, "10"));
        assertEquals("Bidding point must be greater than 5", refusal(activity, valid, "4"));
        // Only the polling calls may have reached the server. Any save request fails this.
        for (Map.Entry<String, Map<String, String>> request : requests) {
            assertTrue(request.getKey().equals("getBalance") || request.getKey().equals("checkgametimestatus"));
        }
    }

    private static String refusal(Activity activity, String number, String points) {
        assertNull(submit(activity, number, points));
        return toastText();
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toastText() {
        return text(ShadowToast.getLatestToast().getView(), R.id.textSuccessAlertHeading);
    }

    /** The numbers that the grid shows, once laid out. */
    protected static List<String> grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // Runs pending layout first, so children exist. Only the laid-out children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            numbers.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return numbers;
    }

    /** Picks the spinner's number at the position and returns the group the screen shows. */
    protected static String pick(Activity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinnerNumber)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(activity, R.id.textNumbers);
    }

    protected static void assertStarted(Class<?> expected, Activity from) {
        // The started intent is consumed, so a second call checks the next start.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
