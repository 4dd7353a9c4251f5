package com.privimex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privimex.R;
import com.privimex.adminactivity.MilanNightActivity;
import com.privimex.fragments.RateChartFragment;

/**
 * Home screen and launcher: shows the rate chart and opens the game screen.
 */
public class NavigationDrawerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // Adds the fragment only on first creation. After a restore the fragment manager re-adds
        // the saved one, and adding again would stack two rate charts.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new RateChartFragment()).commit();
        }
        // The intent carries no extras. The game screen needs none.
        findViewById(R.id.buttonGame).setOnClickListener(view ->
                startActivity(new Intent(this, MilanNightActivity.class)));
    }
}
