/*
 * Tests the favorites flow from start to end. Pages are marked in the preview, then the favorites
 * grid is opened through the main drawer. The grid must list exactly the marked addresses, in the
 * order they were marked. Unmarking from previews opened off that grid must then remove them. The
 * stored list carries over between the activities built within the test.
 */
package com.melvinor.portrait.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /** Opens the screen the way the user does: the main screen's drawer, first item. */
    private static GridView favorites() {
        MainActivity main = MainActivityTest.start();
        ((ListView) main.findViewById(R.id.drawerList)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Each call builds a fresh screen, so every call reads the stored list anew.
        return Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get().findViewById(R.id.favoriteGrid);
    }

    private static List<Object> items(GridView grid) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) items.add(grid.getItemAtPosition(i));
        return items;
    }

    /** Taps a cell and opens the preview it asks for. */
    private static PreviewPagerActivity open(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewPagerActivity.class, intent).setup().get();
    }

    @Test
    public void showsExactlyTheFavoritesMarkedInThePreview() throws Exception {
        // The site is needed only while the main grid loads its addresses. It is stopped before
        // the favorites checks, which compare only stored strings.
        HttpServer site = Site.start();
        List<String> wallpapers;
        try {
            MainActivity main = MainActivityTest.start();
            wallpapers = MainActivityTest.shownWallpapers(main);
            PreviewPagerActivity preview = open(main.gridView, 0);
            shadowOf(preview).clickMenuItem(R.id.action_SetFavorite);
            // The test relies on the preview's position following the pager, so the second mark
            // stores wallpapers.get(2) after wallpapers.get(0).
            preview.viewPager.setCurrentItem(2);
            shadowOf(preview).clickMenuItem(R.id.action_SetFavorite);
        } finally {
            site.stop(0);
        }
        GridView grid = favorites();
        assertEquals(Arrays.asList(wallpapers.get(0), wallpapers.get(2)), items(grid));

        PreviewPagerActivity second = open(grid, 1);
        // The preview must open at the tapped cell and over the favorites list itself, not over
        // the main grid's list.
        assertEquals(1, second.position);
        assertEquals(items(grid), second.urls);
        // Unmarking page 1, which holds wallpapers.get(2), leaves only the first.
        shadowOf(second).clickMenuItem(R.id.action_SetFavorite);
        assertEquals(Arrays.asList(wallpapers.get(0)), items(favorites()));

        PreviewPagerActivity first = open(favorites(), 0);
        // Unmarking the last favorite stores an empty string. getFavorites splits it into one
        // empty piece, which it skips, so the grid is empty.
        shadowOf(first).clickMenuItem(R.id.action_SetFavorite);
        assertEquals(0, favorites().getCount());
    }
}
