package com.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privimex.activity.NavigationDrawerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RateChartFragmentTest extends ServerTest {
    /** The rate views in the order RateChartFragment fills them from the list. */
    private static final int[] VIEWS = {R.id.textSingle, R.id.textJodi, R.id.textSinglePatti, R.id.textDoublePatti,
            R.id.textTriplePatti, R.id.textHalfSangam, R.id.textFullSangam, R.id.textSingleSp, R.id.textSingleDp,
            R.id.textCpsp, R.id.textCpdp, R.id.textCptp, R.id.textFpsp, R.id.textFpdp, R.id.textFptp, R.id.text16,
            R.id.text17, R.id.text18, R.id.text19, R.id.text20, R.id.text21, R.id.text22, R.id.text221, R.id.text222,
            R.id.text23, R.id.text231, R.id.text232, R.id.text24, R.id.text25, R.id.text26};

    private void replyRates(int count) {
        List<String> rates = new ArrayList<>();
        // Each value is 100 plus its index, so a view's text shows which list position filled it,
        // from 100 to 129.
        for (int i = 0; i < count; i++) rates.add("{\"status\":\"1\",\"pointTenValue\":\"" + (100 + i) + "\"}");
        replies.put("rateChart", "[" + String.join(",", rates) + "]");
    }

    @Test
    public void homeScreenShowsTheThirtyRates() {
        replyRates(30);
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);

        // text26 is filled last, so "129" there means all thirty views are set.
        waitFor(() -> text(home, R.id.text26).equals("129"));
        for (int i = 0; i < 30; i++) assertEquals(String.valueOf(100 + i), text(home, VIEWS[i]));
    }

    @Test
    public void failedCallShowsTheError() {
        // An object where an array is expected fails conversion, and the converter's message is
        // shown in the toast.
        replies.put("rateChart", "{}");
        start(NavigationDrawerActivity.class);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Expected BEGIN_ARRAY but was BEGIN_OBJECT"));
    }

    @Test
    public void shortListShowsTheServerError() {
        // One rate fewer than the thirty views gets the generic server error instead.
        replyRates(29);
        start(NavigationDrawerActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Server error,Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureAfterLeavingTheHomeScreenShowsNothing() throws InterruptedException {
        CountDownLatch left = new CountDownLatch(1);
        // The reply is held back until the home screen has been destroyed.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                left.await();
                return new MockResponse().setBody("{}");
            }
        });
        // The activity is fully torn down before any reply exists.
        Robolectric.buildActivity(NavigationDrawerActivity.class).setup().pause().stop().destroy();
        left.countDown();
        // The pause gives the network thread time to deliver the failed call. Idling the main
        // looper then runs any callback it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A reply arriving after the home screen is gone must not show a toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
