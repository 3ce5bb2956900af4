package com.quavalin.dictionarybest;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.quavalin.dictionarybest.ui.favourite.FavouriteFragment;
import com.quavalin.dictionarybest.ui.history.HistoryFragment;
import com.quavalin.dictionarybest.ui.home.HomeFragment;
import com.quavalin.dictionarybest.ui.setting.SettingFragment;

import java.io.IOException;

/**
 * The launcher screen. Copies the dictionary from assets on first start, then shows Home,
 * Favourite, History and Setting in one container, chosen from the bottom navigation. The
 * floating button and the interstitial are shared with the screens through static fields.
 */
public class MainActivity extends AppCompatActivity {

    public static FloatingActionButton fab;
    public static InterstitialAd mInterstitialAd;

    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            new MyDB(this).createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        mInterstitialAd = new InterstitialAd(this);
        fab = findViewById(R.id.fab);
        searchView = findViewById(R.id.searchView);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_favourite) {
                    showScreen(new FavouriteFragment());
                } else if (id == R.id.navigation_history) {
                    showScreen(new HistoryFragment());
                } else if (id == R.id.navigation_setting) {
                    showScreen(new SettingFragment());
                } else {
                    showScreen(new HomeFragment());
                }
                return true;
            }
        });
        if (savedInstanceState == null) {
            showScreen(new HomeFragment());
        } else {
            // A recreate brings the last screen back through the fragment manager.
            showSearchBoxFor(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        }
    }

    /**
     * The search box belongs to Home, whose fragment listens to it, so it shows on Home only.
     */
    private void showSearchBoxFor(Fragment fragment) {
        searchView.setVisibility(fragment instanceof HomeFragment ? View.VISIBLE : View.GONE);
    }

    /** Replaces the current screen. */
    private void showScreen(Fragment fragment) {
        showSearchBoxFor(fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
