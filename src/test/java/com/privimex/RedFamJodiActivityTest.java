/*
 * Tests the red family jodi bid screen against the mock server and stored session of ServerTest.
 * Each test opens the screen, types a number and points, then checks the confirm dialog, the
 * toast, the grid and the form fields that reached the server.
 */
package com.privimex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.privimex.activity.RedFamJodiActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RedFamJodiActivityTest extends ServerTest {

    @Test
    public void bidOnARedFamilyIsConfirmedAndPosted() {
        // The save path needs a reply; without one the server answers 404, which
        // failedSaveShowsTheError relies on.
        replies.put("saveRedFamilyJodi", SUCCESS);
        RedFamJodiActivity activity = openBidScreen(RedFamJodiActivity.class, R.id.textRedFamBalance);

        Dialog dialog = submit(activity, "05", "10");
        // The family of 05 has four members, and they fill the grid.
        assertEquals(List.of("00", "55", "05", "50"), grid(activity));
        // Total is points times members, 10 × 4 = 40; the balance after is the polled 500 − 40 =
        // 460.
        assertEquals("40", text(dialog, R.id.textViewTotalAmount));
        assertEquals("460", text(dialog, R.id.textViewBalanceAfterDeduction));

        save(dialog);
        assertEquals("Bid Play Sucessfully", toastText());
        // user_id 7 and game_id 3 come from the preferences ServerTest stores.
        assertEquals(List.of(Map.of("user_id", "7", "game_id", "3", "number", "05", "points", "10", "group", "00,55,05,50")),
                posted("saveRedFamilyJodi"));
    }

    @Test
    public void failedSaveShowsTheError() throws IOException {
        // No saveRedFamilyJodi reply is set, so the 404 shows as the server error.
        RedFamJodiActivity activity = openBidScreen(RedFamJodiActivity.class, R.id.textRedFamBalance);
        save(submit(activity, "05", "10"));
        assertEquals("Server error,Please try again", ShadowToast.getTextOfLatestToast());

        activity = openBidScreen(RedFamJodiActivity.class, R.id.textRedFamBalance);
        Dialog dialog = submit(activity, "05", "10");
        // The server is stopped only after the dialog is open, so the save call cannot connect at
        // all.
        server.shutdown();
        save(dialog);
        assertEquals("Server error,Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceIsNeededToSubmitAndPolledOnlyWhileShown() throws InterruptedException {
        assertBalanceRules(RedFamJodiActivity.class, "05");
    }

    @Test
    public void invalidBidsAreRefused() {
        // "12" must be outside the number list, and "00" valid, so that the points check can be
        // reached.
        assertRefusals(openBidScreen(RedFamJodiActivity.class, R.id.textRedFamBalance), "12", "00");
    }

    @Test
    public void pickedNumberShowsItsOwnFamily() {
        assertEquals("00,55,05,50", pick(start(RedFamJodiActivity.class), 2));
    }
}
