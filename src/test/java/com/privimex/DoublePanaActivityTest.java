package com.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privimex.adminactivity.DoublePanaActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DoublePanaActivityTest extends ServerTest {

    /**
     * Fills the nine fields in order and blanks the rest, so values from an earlier proceed do not
     * carry over.
     */
    private static void proceed(DoublePanaActivity activity, String... points) {
        int[] fields = {R.id.edt1, R.id.edt2, R.id.edt3, R.id.edt4, R.id.edt5, R.id.edt6, R.id.edt7, R.id.edt8, R.id.edt9};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(i < points.length ? points[i] : "");
        }
        activity.findViewById(R.id.textProceed).performClick();
    }

    @Test
    public void filledFieldsArePostedOneEntryEach() {
        replies.put("saveDoublePana", SUCCESS);
        DoublePanaActivity activity = start(DoublePanaActivity.class);

        // Fields one and five carry numbers 119 and 100. Blank fields are not posted.
        proceed(activity, "10", "", "", "", "20");
        // Calls are asynchronous, so the test waits for both posts and both reply toasts.
        waitFor(() -> posted("saveDoublePana").size() == 2 && ShadowToast.shownToastCount() == 2);
        // Compared as a set, because the order in which the posts arrive is not fixed.
        assertEquals(Set.of(Map.of("user_id", "7", "game_id", "3", "number", "119", "points", "10", "open_close", "open"),
                        Map.of("user_id", "7", "game_id", "3", "number", "100", "points", "20", "open_close", "open")),
                new HashSet<>(posted("saveDoublePana")));
        assertEquals("Bid Play Sucessfully", toastText());
    }

    @Test
    public void blankOrLowPointsAreRefused() {
        DoublePanaActivity activity = start(DoublePanaActivity.class);
        // Both an all-blank set and a single 4 among valid points refuse the whole batch.
        for (String[] points : List.of(new String[0], new String[] {"10", "", "4"})) {
            ShadowToast.reset();
            proceed(activity, points);
            assertEquals("Bidding point must be greater than 5", toastText());
        }
        // A refused batch posts nothing at all, not even its valid entries.
        assertTrue(posted("saveDoublePana").isEmpty());
    }

    @Test
    public void hugePointsAreRefusedAndSpacesIgnored() {
        replies.put("saveDoublePana", SUCCESS);
        DoublePanaActivity activity = start(DoublePanaActivity.class);
        // Eleven digits exceed the int maximum of 2147483647, and the bid gets the same refusal as
        // low points.
        proceed(activity, "99999999999");
        assertEquals("Bidding point must be greater than 5", toastText());

        // Surrounding spaces are trimmed before parsing.
        proceed(activity, " 10 ");
        waitFor(() -> posted("saveDoublePana").size() == 1);
        assertEquals("10", posted("saveDoublePana").get(0).get("points"));
    }
}
