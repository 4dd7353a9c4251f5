package com.privimex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.privimex.activity.FamilyJodiActivity;
import com.privimex.activity.NavigationDrawerActivity;
import com.privimex.adminactivity.MilanNightActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FamilyJodiActivityTest extends ServerTest {
    /**
     * The eight jodis of the family that 12 heads.
     */
    private static final String FAMILY_12 = "12,17,21,26,62,67,71,76";

    @Test
    public void bidOnAFamilyIsConfirmedAndPosted() {
        replies.put("saveFamilyJodi", SUCCESS);
        FamilyJodiActivity activity = openBidScreen(FamilyJodiActivity.class, R.id.textFamilyJodiBalance);

        // 21 is not first in its family, yet it still maps to the family of 12.
        Dialog dialog = submit(activity, "21", "10");
        assertEquals(List.of(FAMILY_12.split(",")), grid(activity));
        // Eight jodis at 10 points each make 80. A balance of 500 minus 80 leaves 420.
        assertEquals("80", text(dialog, R.id.textViewTotalAmount));
        assertEquals("420", text(dialog, R.id.textViewBalanceAfterDeduction));

        save(dialog);
        assertEquals("Bid Play Sucessfully", toastText());
        // Jodi bids carry no open_close field, unlike panel bids.
        assertEquals(List.of(Map.of("user_id", "7", "game_id", "3", "number", "21", "points", "10", "group", FAMILY_12)),
                posted("saveFamilyJodi"));
    }

    @Test
    public void balanceIsNeededToSubmitAndPolledOnlyWhileShown() throws InterruptedException {
        assertBalanceRules(FamilyJodiActivity.class, "21");
    }

    @Test
    public void invalidBidsAreRefused() {
        // 11 belongs to no family and 12 is valid.
        assertRefusals(openBidScreen(FamilyJodiActivity.class, R.id.textFamilyJodiBalance), "11", "12");
    }

    @Test
    public void pickedNumberShowsItsOwnFamily() {
        // The picker entry at position 2 shows the family of 12.
        assertEquals(FAMILY_12, pick(start(FamilyJodiActivity.class), 2));
    }

    @Test
    public void iconsGoBackHomeAndRefresh() {
        FamilyJodiActivity activity = start(FamilyJodiActivity.class);
        activity.findViewById(R.id.back_imageview).performClick();
        assertStarted(MilanNightActivity.class, activity);
        activity.findViewById(R.id.menuHome).performClick();
        assertStarted(NavigationDrawerActivity.class, activity);
        // Refresh restarts this same screen.
        activity.findViewById(R.id.menuRefresh).performClick();
        assertStarted(FamilyJodiActivity.class, activity);
    }
}
