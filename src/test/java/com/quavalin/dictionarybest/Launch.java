package com.quavalin.dictionarybest;

import android.content.Intent;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this host: `mvn -B test -Dtest=Launch` starts MainActivity the way the
 * launcher does, under Robolectric, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SearchView searchView = activity.findViewById(R.id.searchView);
        System.out.println("Started " + activity.getTitle() + ": toast \"" + ShadowToast.getTextOfLatestToast()
                + "\", search box \"" + searchView.getQueryHint() + "\", screen "
                + activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass().getSimpleName());
    }
}
