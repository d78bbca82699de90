package com.melvinor.portrait.wallpaper;

import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (README): serves the stand-in site, launches MainActivity under Robolectric,
 * the app's host, and prints what the main screen shows. Not one of the tests: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer site = Site.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView grid = main.gridView;
            Site.waitUntil(() -> grid.getAdapter() != null);
            System.out.println("Main screen: " + grid.getCount() + " wallpapers from " + Site.URL);
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("  " + grid.getItemAtPosition(i));
            }
        } finally {
            site.stop(0);
        }
    }
}
