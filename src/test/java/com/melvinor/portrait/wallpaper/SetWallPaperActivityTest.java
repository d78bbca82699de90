/*
 * Tests the screen that crops a cached image and sets it as the wallpaper. cacheImage writes the
 * file the screen reads, at imgCache/temp.jpg under external storage. Each test then starts the
 * activity on that file. The set runs as a background task, so assertWallpaperSet pumps the looper
 * through Site.waitUntil until the result toast appears. Only then does it read the bitmap that
 * Robolectric's WallpaperManager shadow stored. The tests cover setting from the button in
 * portrait and from the action item in landscape, a failing crop, a missing image, sharing, and
 * the interstitial shown on every sixth exit.
 */
package com.melvinor.portrait.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SetWallPaperActivityTest {

    @After
    public void dropAd() {
        // The interstitial is a static field, so clearing it here keeps one test's ad from
        // affecting the next.
        SetWallPaperActivity.interstitialAd = null;
    }

    /** What the preview's set button leaves for this screen. */
    private static void cacheImage(int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "imgCache");
        // The folder may already exist. In that case mkdirs returns false, which does not matter
        // here.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp.jpg"))) {
            // The image is a blank bitmap of the given size. Only its dimensions matter to the
            // tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    private static SetWallPaperActivity start() {
        return Robolectric.buildActivity(SetWallPaperActivity.class).setup().get();
    }

    /** Waits for the task's message, then checks the wallpaper's size against the screen's. */
    private static void assertWallpaperSet(int width, int height) throws InterruptedException {
        // The task finishes off the main thread, so the toast is the only signal that the
        // wallpaper has been set.
        Site.waitUntil(() -> "Wallpaper set successfully!".equals(ShadowToast.getTextOfLatestToast()));
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // FLAG_SYSTEM reads the home-screen wallpaper that the shadow stored.
        Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(width, wallpaper.getWidth());
        assertEquals(height, wallpaper.getHeight());
    }

    @Test
    public void buttonSetsTheCropScaledToTheScreen() throws Exception {
        cacheImage(800, 400);
        SetWallPaperActivity activity = start();
        // On an 800x400 image, the crop starts 640 pixels wide.
        assertEquals(640, (int) activity.cropView.getActualCropRect().width());
        activity.findViewById(R.id.setWallpaper).performClick();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The wallpaper still has to come out at exactly the screen's pixel size, so the crop is
        // scaled when it is set.
        assertWallpaperSet(screen.widthPixels, screen.heightPixels);
    }

    @Test
    public void turnedToLandscapeTheActionItemSetsAnUprightWallpaper() throws Exception {
        cacheImage(400, 800);
        ActivityController<SetWallPaperActivity> controller = Robolectric.buildActivity(SetWallPaperActivity.class).setup();
        SetWallPaperActivity activity = controller.get();
        // The options menu becomes available only after the main looper runs, so the test waits
        // for it.
        Site.waitUntil(() -> activity.optionsMenu != null);
        // In portrait the action item is hidden, because the on-screen button sets the wallpaper
        // instead.
        assertFalse(activity.optionsMenu.findItem(R.id.action_SetWallpaper).isVisible());

        // "+land" adds landscape to the current qualifiers. The same activity object is checked
        // after the change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, activity.findViewById(R.id.setWallpaper).getVisibility());
        MenuItem set = activity.optionsMenu.findItem(R.id.action_SetWallpaper);
        assertTrue(set.isVisible());
        activity.onOptionsItemSelected(set);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The metrics are now landscape, so they are swapped for an upright wallpaper. The
        // expected width is the screen's height, and the expected height is the screen's width.
        assertWallpaperSet(screen.heightPixels, screen.widthPixels);
    }

    @Test
    public void aCropBeyondTheImageReportsTheError() throws Exception {
        cacheImage(400, 800);
        SetWallPaperActivity activity = start();
        // The task is run directly with an 800x800 crop on a 400x800 image. The crop is twice the
        // image's width, so setting the wallpaper fails.
        new SetWallpaperTask(activity, new RectF(0, 0, 800, 800)).execute(activity.originalBitmap);
        Site.waitUntil(() -> "Error setting Wallpaper, Please retry".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner must also be hidden on failure, not only on success.
        assertEquals(View.GONE, activity.findViewById(R.id.SetWallpaperSpinner).getVisibility());
    }

    @Test
    public void withoutACachedImageItSaysSoAndCloses() {
        SetWallPaperActivity activity = start();
        // These are checked without waiting, so the toast and finish happen during setup itself.
        assertEquals("Error, Please retry", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareItemStartsAChooserForTheApp() throws Exception {
        cacheImage(400, 800);
        SetWallPaperActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // For example, a package p must give share text ending in ?id=p.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void everySixthBackOrUpShowsTheInterstitialAndBackLeavesWhenItCloses() throws Exception {
        cacheImage(400, 800);
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication());
        ad.loadAd(new AdRequest.Builder().build());
        // The stub ad is loaded before any screen starts. It is shared through the static field by
        // all six activities below.
        SetWallPaperActivity.interstitialAd = ad;
        // Five exits in a row close at once and leave the ad loaded. The exit count is therefore
        // kept across separate activity instances.
        for (int i = 0; i < 5; i++) {
            SetWallPaperActivity up = start();
            shadowOf(up).clickMenuItem(android.R.id.home);
            assertTrue(up.isFinishing());
            assertTrue(ad.isLoaded());
        }
        SetWallPaperActivity activity = start();
        activity.onBackPressed();
        // The sixth exit shows the ad, which uses it up, and the screen stays open.
        assertFalse(ad.isLoaded());
        assertFalse(activity.isFinishing());
        // Idling runs the stub's posted close callback. The screen then finishes and the ad reads
        // loaded again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ad.isLoaded());
    }
}
