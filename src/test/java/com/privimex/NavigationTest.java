package com.privimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.privimex.activity.FamPanelActivity;
import com.privimex.activity.FamilyJodiActivity;
import com.privimex.activity.NavigationDrawerActivity;
import com.privimex.activity.RedFamJodiActivity;
import com.privimex.adminactivity.DoublePanaActivity;
import com.privimex.adminactivity.MilanNightActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from, int button) throws ClassNotFoundException {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherLeadsToEveryBidScreen() throws ClassNotFoundException {
        Activity home = start(NavigationDrawerActivity.class);
        Activity game = follow(home, R.id.buttonGame);
        assertEquals(MilanNightActivity.class, game.getClass());

        Activity panel = follow(game, R.id.buttonFamPanel);
        assertEquals(FamPanelActivity.class, panel.getClass());
        assertEquals("Milan Night", text(panel, R.id.textGameName));
        // The session spinner starts at the stored open_close value, "open".
        assertEquals("open", ((Spinner) panel.findViewById(R.id.spinner)).getSelectedItem());

        Activity jodi = follow(game, R.id.buttonFamilyJodi);
        assertEquals(FamilyJodiActivity.class, jodi.getClass());
        // The refresh icon proves the jodi layout was inflated.
        assertNotNull(jodi.findViewById(R.id.menuRefresh));

        Activity red = follow(game, R.id.buttonRedFamJodi);
        assertEquals(RedFamJodiActivity.class, red.getClass());
        // The red family spinner starts at "00".
        assertEquals("00", ((Spinner) red.findViewById(R.id.spinnerNumber)).getSelectedItem());

        Activity pana = follow(game, R.id.buttonDoublePana);
        assertEquals(DoublePanaActivity.class, pana.getClass());
        // edt9 is the last of the nine double pana fields.
        assertNotNull(pana.findViewById(R.id.edt9));
    }
}
