package com.privimex.adminactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privimex.R;
import com.privimex.activity.FamPanelActivity;
import com.privimex.activity.FamilyJodiActivity;
import com.privimex.activity.RedFamJodiActivity;

/**
 * The game's screen: opens its bid screens.
 */
public class MilanNightActivity extends AppCompatActivity {

    /**
     * None of these intents carry extras. DoublePanaActivity reads the game and session from
     * shared preferences instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_night);
        findViewById(R.id.buttonFamPanel).setOnClickListener(view ->
                startActivity(new Intent(this, FamPanelActivity.class)));
        findViewById(R.id.buttonFamilyJodi).setOnClickListener(view ->
                startActivity(new Intent(this, FamilyJodiActivity.class)));
        findViewById(R.id.buttonRedFamJodi).setOnClickListener(view ->
                startActivity(new Intent(this, RedFamJodiActivity.class)));
        // Double pana is the only screen here from the adminactivity package.
        findViewById(R.id.buttonDoublePana).setOnClickListener(view ->
                startActivity(new Intent(this, DoublePanaActivity.class)));
    }
}
