/*
 * Tests the start screen. Its grid lists a local site's images, or offline the list an earlier
 * load left behind, and a tap starts the preview with the position and the whole list. The tests
 * also cover a drawer row opening a store page and the help screen appearing on the first start
 * only.
 */
package com.melvinor.portrait.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.melvinor.util.PromoteActivity;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer site;

    @After
    public void stopSite() {
        if (site != null) site.stop(0);
    }

    static MainActivity start() {
        // setup() runs create, start, resume and visible, so onCreate has already started the page
        // load and may have started the help screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> shownWallpapers(MainActivity main) throws InterruptedException {
        // The test treats a set adapter as a finished load, then returns the addresses in grid
        // order.
        Site.waitUntil(() -> main.gridView.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < main.gridView.getCount(); i++) shown.add((String) main.gridView.getItemAtPosition(i));
        return shown;
    }

    @Test
    public void gridShowsEveryImageOfTheSiteAndATapPreviewsIt() throws Exception {
        // The loader's shared instance of an earlier test lost its threads when that test ended.
        Field shared = Picasso.class.getDeclaredField("singleton");
        shared.setAccessible(true);
        // With the static field cleared, the next use of Picasso builds a fresh instance.
        shared.set(null, null);
        site = Site.start();
        MainActivity main = start();
        List<String> shown = shownWallpapers(main);
        // Exactly three images, including one with an upper-case PNG extension. The set comparison
        // ignores their order.
        assertEquals(3, shown.size());
        assertEquals(new HashSet<>(Arrays.asList(Site.URL + "large.PNG", Site.URL + "tall.png", Site.URL + "wide.jpg")),
                new HashSet<>(shown));
        Site.waitUntil(() -> main.gridView.getChildCount() == 3);
        ImageView cell = main.gridView.getChildAt(0).findViewById(R.id.grid_image);
        // Waits until the first cell's R.drawable.load placeholder is replaced, which proves the
        // image load actually ran.
        Site.waitUntil(() -> shadowOf(cell.getDrawable()).getCreatedFromResId() != R.drawable.load);

        // Tapping cell 2 must pass position 2 and the shown list, in the same order, as the extras
        // the preview reads.
        main.gridView.performItemClick(null, 2, 2);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewPagerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("position", -1));
        assertEquals(shown, preview.getStringArrayListExtra("all_url"));
    }

    @Test
    public void offlineTheSavedListShowsElseConnectionFails() throws Exception {
        // No site is running yet, so this start fails with a toast and leaves the grid empty.
        MainActivity never = start();
        Site.waitUntil(() -> "Connection failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, never.gridView.getCount());

        site = Site.start();
        List<String> shown = shownWallpapers(start());
        // With the site stopped again, a new start must still show the list that the successful
        // load left behind.
        site.stop(0);
        site = null;
        assertEquals(shown, shownWallpapers(start()));
    }

    @Test
    public void linkedPagesLongerThanThePageAreReadOnceEachForTheirImages() throws Exception {
        // Every page links its own image, "#top", a missing page and the pages /p, /px, /pxx ...
        site = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        site.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            StringBuilder page = new StringBuilder("<a href=\"" + path + "image.png\">image</a><a href=\"#top\">top</a><a href=\"/missing\">gone</a>");
            // The page paths run /p, /px and so on up to length 25, which makes 24 linked pages
            // besides the root.
            for (String more = "/p"; more.length() < 26; more += "x") page.append("<a href=\"").append(more).append("\">more</a>");
            byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The missing page answers 404, and "#top" points back to the page itself, so neither
            // adds an image.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        Set<String> expected = new HashSet<>(Arrays.asList(Site.URL + "image.png"));
        // Expected: the root's image.png plus one image for each of the 24 pages, 25 in all.
        for (String more = "p"; more.length() < 25; more += "x") expected.add(Site.URL + more + "image.png");
        List<String> shown = shownWallpapers(start());
        // Equal size and equal set together mean no image repeats, even though every page links
        // every other page.
        assertEquals(expected.size(), shown.size());
        assertEquals(expected, new HashSet<>(shown));
    }

    @Test
    public void drawerItemOpensThatAppsStorePage() {
        ListView drawer = start().findViewById(R.id.drawerList);
        assertEquals("Favorites", drawer.getItemAtPosition(0));
        // Row 3 is the third promoted app after Favorites, so its package is
        // getAppPackages().get(2).
        drawer.performItemClick(null, 3, 3);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + PromoteActivity.getAppPackages().get(2)), store.getData());
    }

    @Test
    public void helpOpensOnTheFirstStartOnlyAndItsButtonClosesIt() {
        // The first start stores HELP_SHOWN and opens help. The last start finds the flag and
        // starts no activity.
        Intent help = shadowOf(start()).getNextStartedActivity();
        assertEquals(TransHelpActivity.class.getName(), help.getComponent().getClassName());
        TransHelpActivity helpScreen = Robolectric.buildActivity(TransHelpActivity.class, help).setup().get();
        helpScreen.findViewById(R.id.btn_help).performClick();
        assertTrue(helpScreen.isFinishing());
        assertNull(shadowOf(start()).getNextStartedActivity());
    }
}
