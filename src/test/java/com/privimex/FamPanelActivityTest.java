package com.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.privimex.activity.FamPanelActivity;
import com.privimex.activity.NavigationDrawerActivity;
import com.privimex.adminactivity.MilanNightActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FamPanelActivityTest extends ServerTest {
    /**
     * The eight members of the group that 123 belongs to.
     */
    private static final String GROUP_123 = "123,128,137,178,236,268,367,678";

    @Test
    public void bidOnAGroupIsConfirmedAndPosted() {
        replies.put("saveFamilyPanel", SUCCESS);
        FamPanelActivity activity = openBidScreen(FamPanelActivity.class, R.id.textFamPanelBalance);

        // Eight members at 10 points each make 80. A balance of 500 minus 80 leaves 420.
        Dialog dialog = submit(activity, "123", "10");
        assertEquals(List.of(GROUP_123.split(",")), grid(activity));
        assertEquals("80", text(activity, R.id.txtTotal));
        assertEquals("Milan Night", text(dialog, R.id.textAlertHeading));
        assertEquals("80", text(dialog, R.id.textViewTotalAmount));
        assertEquals("500", text(dialog, R.id.textViewBalanceBeforeDeduction));
        assertEquals("420", text(dialog, R.id.textViewBalanceAfterDeduction));

        save(dialog);
        assertEquals("Bid Play Sucessfully", toastText());
        // Only the typed number is posted. The whole group goes as one comma-separated field in a
        // single call.
        assertEquals(List.of(Map.of("user_id", "7", "game_id", "3", "number", "123", "points", "10",
                "open_close", "open", "group", GROUP_123)), posted("saveFamilyPanel"));
        // After a successful save the screen restarts itself.
        assertStarted(FamPanelActivity.class, activity);
    }

    @Test
    public void starGameSkipsTheTimeCheckAndSendsItsTimeSlot() {
        // saveApi "saveStar" switches to the star endpoint with its time slot. open_close is
        // overridden to close.
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("saveApi", "saveStar").putString("timeSlot", "11:00 AM").putString("open_close", "close").commit();
        replies.put("saveStarFamilyPanel", SUCCESS);
        FamPanelActivity activity = openBidScreen(FamPanelActivity.class, R.id.textFamPanelBalance);

        // The group of 550 has only four members.
        save(submit(activity, "550", "5"));
        assertEquals(List.of(Map.of("user_id", "7", "game_id", "3", "number", "550", "points", "5",
                "open_close", "close", "group", "555,000,500,550", "time_slot", "11:00 AM")), posted("saveStarFamilyPanel"));
        // The star game never asks whether the game is still open.
        assertTrue(posted("checkgametimestatus").isEmpty());
    }

    @Test
    public void refusedSaveShowsTheServersReason() {
        // Status "0" marks a refused bid, and mesg carries the reason.
        replies.put("saveFamilyPanel", "{\"status\":\"0\",\"mesg\":\"Insufficient balance\"}");
        FamPanelActivity activity = openBidScreen(FamPanelActivity.class, R.id.textFamPanelBalance);

        save(submit(activity, "123", "100"));
        assertEquals("Insufficient balance", toastText());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void balanceIsNeededToSubmitAndPolledOnlyWhileShown() throws InterruptedException {
        assertBalanceRules(FamPanelActivity.class, "123");
    }

    @Test
    public void invalidBidsAreRefused() {
        // 121 belongs to no group and 123 is valid.
        assertRefusals(openBidScreen(FamPanelActivity.class, R.id.textFamPanelBalance), "121", "123");
    }

    @Test
    public void gridFollowsTheTypedNumber() {
        FamPanelActivity activity = openBidScreen(FamPanelActivity.class, R.id.textFamPanelBalance);
        submit(activity, "119", "10");
        // 119 yields six members, so 6 × 10 = 60.
        assertEquals(List.of("114", "119", "146", "169", "466", "669"), grid(activity));
        assertEquals("60", text(activity, R.id.txtTotal));

        submit(activity, "121", "10");
        // A number with no group, such as 121 or two digits like 11, empties the grid and shows
        // the error.
        assertEquals(List.of(), grid(activity));
        assertEquals("Input don't have any cycles", text(activity, R.id.txtError));

        submit(activity, "11", "10");
        assertEquals(List.of(), grid(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtError).getVisibility());
    }

    @Test
    public void pickedNumberShowsItsOwnGroup() {
        FamPanelActivity activity = start(FamPanelActivity.class);
        // The picker entry at position 4 shows its own group.
        assertEquals("112,117,126,167,266,667", pick(activity, 4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay2).getVisibility());
    }

    @Test
    public void gameTimeOffSendsTheUserHomeAndBackGoesToTheGame() {
        // A time of "off" means the game is closed, so the screen sends the user home straight
        // away.
        replies.put("checkgametimestatus", "{\"time\":\"off\"}");
        FamPanelActivity activity = start(FamPanelActivity.class);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertStarted(NavigationDrawerActivity.class, activity);

        // Back always leads to the game screen and finishes this one.
        activity.findViewById(R.id.back_imageview).performClick();
        assertStarted(MilanNightActivity.class, activity);
        assertTrue(activity.isFinishing());
    }
}
