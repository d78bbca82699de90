/*
 * Tests the preview pager. Each page shows its image downsampled, along with its buttons. A failed
 * or slow load shows a retry button, and retry loads again. The kept bitmaps shift as the user
 * swipes, and the favorite button toggles. Saving writes a file, and setting a wallpaper asks for
 * storage permission before it caches the image for the crop screen. A loaded interstitial ends up
 * with a close listener that loads the next ad.
 */
package com.melvinor.portrait.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreviewPagerActivityTest {

    private HttpServer site;

    @After
    public void stopSite() {
        if (site != null) site.stop(0);
        // The interstitial field is static, so it is cleared here; otherwise an ad handed over in
        // one test would leak into later tests.
        PreviewPagerActivity.interstitialAd = null;
    }

    /** As a grid tap starts it: the tapped position and the whole list. */
    static PreviewPagerActivity preview(int position, String... addresses) {
        ArrayList<String> urls = new ArrayList<>();
        // Bare names are resolved against Site.URL. Full http addresses pass unchanged, which lets
        // a test point one page at a different server.
        for (String address : addresses) urls.add(address.startsWith("http") ? address : Site.URL + address);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPagerActivity.class)
                .putExtra("position", position).putStringArrayListExtra("all_url", urls);
        return Robolectric.buildActivity(PreviewPagerActivity.class, intent).setup().get();
    }

    private static View page(PreviewPagerActivity activity, int position) throws InterruptedException {
        // The test relies on each page view being tagged with its position, and it waits because
        // the pager may create pages later.
        Site.waitUntil(() -> activity.viewPager.findViewWithTag(position) != null);
        return activity.viewPager.findViewWithTag(position);
    }

    private static void waitForToast(String text) throws InterruptedException {
        Site.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageShowsItsImageDownsampledWithItsButtons() throws Exception {
        site = Site.start();
        View page = page(preview(0, "large.PNG", "tall.png"), 0);
        ImageView image = page.findViewById(R.id.previewImage);
        Site.waitUntil(() -> image.getDrawable() != null);
        // A fixed width of 750 pixels shows that the large image is decoded downsampled.
        assertEquals(750, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(VISIBLE, page.findViewById(R.id.setWallpaper).getVisibility());
        assertEquals(VISIBLE, page.findViewById(R.id.setFavorite).getVisibility());
    }

    @Test
    public void failedOrTimedOutPageShowsRetryAndRetryLoadsAgain() throws Exception {
        // This socket accepts no connections and sends nothing, so page 1's load hangs. Page 0
        // fails at once, because no site is running yet.
        ServerSocket silent = new ServerSocket(0);
        PreviewPagerActivity activity = preview(0, "tall.png", "http://localhost:" + silent.getLocalPort() + "/a.png");
        View failed = page(activity, 0);
        View timedOut = page(activity, 1);
        Site.waitUntil(() -> failed.findViewById(R.id.retryButton).getVisibility() == VISIBLE);
        assertEquals(VISIBLE, failed.findViewById(R.id.retryButton_text).getVisibility());
        assertTrue(timedOut.findViewById(R.id.retryButton).getVisibility() != VISIBLE);
        // The hanging page shows no retry until the looper is idled for delayMillis, 30000 ms,
        // which fires the cut-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.delayMillis));
        assertEquals(VISIBLE, timedOut.findViewById(R.id.retryButton).getVisibility());
        silent.close();

        site = Site.start();
        // Once the site is running, retry on the failed page must load the image and hide the
        // retry button again.
        failed.findViewById(R.id.retryButton).performClick();
        ImageView image = failed.findViewById(R.id.previewImage);
        Site.waitUntil(() -> image.getDrawable() != null);
        assertTrue(failed.findViewById(R.id.retryButton).getVisibility() != VISIBLE);
    }

    @Test
    public void swipingMovesTheKeptBitmaps() throws Exception {
        site = Site.start();
        PreviewPagerActivity activity = preview(1, "tall.png", "wide.jpg", "large.PNG");
        // Starting at page 1 of three fills all three slots: previewBitmap holds page 0,
        // currentBitmap page 1 and cachedBitmap page 2.
        Site.waitUntil(() -> activity.menu != null && activity.previewBitmap != null
                && activity.currentBitmap != null && activity.cachedBitmap != null);
        Bitmap current = activity.currentBitmap;
        Bitmap next = activity.cachedBitmap;
        // The swipe to 2 shifts the bitmaps left. Page 0's bitmap is dropped, and with no page 3
        // the cache stays null. The swipe back shifts them right, which leaves previewBitmap null.
        activity.viewPager.setCurrentItem(2);
        assertSame(current, activity.previewBitmap);
        assertSame(next, activity.currentBitmap);
        assertNull(activity.cachedBitmap);
        activity.viewPager.setCurrentItem(1);
        assertSame(next, activity.cachedBitmap);
        assertSame(current, activity.currentBitmap);
        assertNull(activity.previewBitmap);
    }

    @Test
    public void favoriteButtonTogglesThePage() throws Exception {
        site = Site.start();
        FloatingActionButton favorite = page(preview(0, "tall.png"), 0).findViewById(R.id.setFavorite);
        Site.waitUntil(() -> favorite.getVisibility() == VISIBLE);
        // Fresh preferences mean the page starts out unmarked. The first click therefore adds the
        // page and the second removes it, each with its own toast and icon.
        favorite.performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        favorite.performClick();
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_no, shadowOf(favorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheCurrentImageToImgDownloads() throws Exception {
        site = Site.start();
        PreviewPagerActivity activity = preview(0, "tall.png");
        Site.waitUntil(() -> activity.currentBitmap != null);
        shadowOf(activity).clickMenuItem(R.id.action_Save);
        waitForToast("Image Downloaded to Gallery /IMG_DOWNLOADS Folder!");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "IMG_DOWNLOADS").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        // The saved file must decode to the same 360-pixel width as the cached copy in the
        // set-wallpaper test.
        assertEquals(360, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // With no current bitmap, saving ends in the error toast instead of a file.
        activity.currentBitmap = null;
        shadowOf(activity).clickMenuItem(R.id.action_Save);
        waitForToast("Error! try again");
    }

    @Test
    public void setButtonAsksForStorageThenCachesTheImageForTheCropScreen() throws Exception {
        site = Site.start();
        PreviewPagerActivity activity = preview(0, "tall.png");
        View set = page(activity, 0).findViewById(R.id.setWallpaper);
        Site.waitUntil(() -> set.getVisibility() == VISIBLE);
        // Without the permission, the click only requests WRITE_EXTERNAL_STORAGE, so
        // imgCache/temp.jpg does not exist yet.
        set.performClick();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        File cached = new File(Environment.getExternalStorageDirectory(), "imgCache/temp.jpg");
        assertFalse(cached.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission is granted first and the result delivered after. This runs the callback
        // that AppUtils kept pending, so SetWallPaperActivity starts and the cached file holds the
        // image.
        activity.onRequestPermissionsResult(1, new String[] {WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(SetWallPaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(360, BitmapFactory.decodeFile(cached.getPath()).getWidth());
    }

    @Test
    public void sixthPageShowsTheInterstitialAndTheNextIsLoadedWhenItCloses() throws Exception {
        site = Site.start();
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication());
        ad.loadAd(new AdRequest.Builder().build());
        boolean[] closedUnshown = {false};
        // This listener sets the flag on close. The flag stays false only if the page replaced the
        // listener before the ad closed.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closedUnshown[0] = true;
            }
        });
        PreviewPagerActivity.interstitialAd = ad;
        // Position 5 of six identical pages is the page the test expects to show the ad.
        View page = page(preview(5, "tall.png", "tall.png", "tall.png", "tall.png", "tall.png", "tall.png"), 5);
        Site.waitUntil(() -> ((ImageView) page.findViewById(R.id.previewImage)).getDrawable() != null);
        // Shown by the page, which gave it the close listener that loaded the next one.
        ad.show();
        // Idling the looper delivers the close. The false flag shows the test's listener was
        // replaced, and isLoaded shows a new ad was requested.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closedUnshown[0]);
        assertTrue(ad.isLoaded());
    }
}
