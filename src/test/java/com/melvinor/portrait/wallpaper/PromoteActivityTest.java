/*
 * Tests the exit screen that pressing back on the main screen opens. Each test builds it from the
 * intent MainActivity starts, so it gets the same hand-over a real exit would. The tests check
 * that eight distinct promoted apps each open their store page. They check that successive exits
 * use the AdMob and Facebook interstitials in turn and close only once the stub's posted dismissal
 * runs. They also check that the screen closes at once when no ad is loaded or ads are removed.
 * Both ads are static fields, so what one exit uses up is still used up for the next.
 */
package com.melvinor.portrait.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinor.util.PromoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {

    /** The icons pulse for ever, and running frames move the clock: idling would never end. */
    @Before
    public void pauseFrames() {
        // This has to run before any activity is built, which is why it sits in a @Before method.
        ShadowChoreographer.setPaused(true);
    }

    /** Back on the main screen, which hands its ads over. */
    private static PromoteActivity exitScreen() {
        MainActivity main = MainActivityTest.start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // This takes the intent MainActivity started while finishing. Passing it to buildActivity
        // gives PromoteActivity exactly the extras the real exit would carry.
        Intent exit = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PromoteActivity.class, exit).setup().get();
    }

    private static int id(String name) {
        // The tiles are looked up by built names, so they cannot use R constants. A name with no
        // matching id gives 0, and the lookup that follows then fails the test.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.melvinor.portrait.wallpaper");
    }

    @Test
    public void showsEightWallpaperAppsEachOpeningItsStorePage() {
        PromoteActivity activity = exitScreen();
        assertEquals("DOWNLOAD MORE WALLPAPER APPS", ((TextView) activity.findViewById(R.id.promote_headline)).getText().toString());
        List<?> titles = PromoteActivity.getAppTitles();
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            // This maps the tile's text to its index in the app list, or -1 when the title is
            // unknown. That index then picks the expected icon and package.
            int app = titles.indexOf(((TextView) activity.findViewById(id("promote_txt_" + i))).getText().toString());
            // The add returns false for a repeat, so the check fails both on an unknown title and
            // on the same app shown twice.
            assertTrue(app >= 0 && shown.add(app));
            ImageView icon = activity.findViewById(id("promote_btn_" + i));
            // Robolectric records which drawable resource the background came from. The icon must
            // be the one at the same index as the title.
            assertEquals(PromoteActivity.getAppIcons().get(app), shadowOf(icon.getBackground()).getCreatedFromResId());
            icon.performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Uri.parse("market://details?id=" + PromoteActivity.getAppPackages().get(app)), store.getData());
        }
    }

    @Test
    public void exitsAlternateBetweenAdMobAndFacebookAndLeaveWhenTheAdCloses() {
        PromoteActivity first = exitScreen();
        first.onBackPressed();
        // After the first exit, AdMob has been shown and so is no longer loaded, while Facebook is
        // still loaded.
        assertFalse(PromoteActivity.admobInterstitial.isLoaded());
        assertTrue(PromoteActivity.facebookInterstitial.isAdLoaded());
        // The screen stays open while the ad is up. It finishes only when the dismissal that the
        // stub posted to the main looper runs.
        assertFalse(first.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(first.isFinishing());

        PromoteActivity second = exitScreen();
        second.findViewById(R.id.promote_btn_close).performClick();
        // The second exit uses the other network: this time Facebook is used up.
        assertTrue(PromoteActivity.admobInterstitial.isLoaded());
        assertFalse(PromoteActivity.facebookInterstitial.isAdLoaded());
        assertFalse(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(second.isFinishing());
    }

    @Test
    public void leavesAtOnceWithNoAdLoadedOrAdFree() {
        PromoteActivity noAd = exitScreen();
        // Showing both ads here only clears their loaded flags. The looper is not idled, so the
        // posted dismissals have not run before back is pressed.
        PromoteActivity.admobInterstitial.show();
        PromoteActivity.facebookInterstitial.show();
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());

        PromoteActivity adFree = exitScreen();
        // The flag is written after the screen is set up, so it is read when close is clicked, not
        // at creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.melvinor.util", Context.MODE_PRIVATE)
                .edit().putBoolean("ADS_REMOVED", true).commit();
        adFree.findViewById(R.id.promote_btn_close).performClick();
        assertTrue(adFree.isFinishing());
        // AdMob is still loaded, which shows that no ad was shown on the ad-free path.
        assertTrue(PromoteActivity.admobInterstitial.isLoaded());
    }
}
