package com.melvinor.portrait.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import site.WallpaperSite;

/** Test help: the stand-in site at the app's address, and waiting for the app's background work. */
final class Site {

    static final String URL = "http://localhost:8765/";

    static HttpServer start() throws IOException {
        return WallpaperSite.start(8765, new File("stubs/site/images"));
    }

    /**
     * Runs the main looper one task at a time, letting real threads work, until condition holds
     * (30 s at most). Whenever nothing is due, the clock moves on, which runs what is then due.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
