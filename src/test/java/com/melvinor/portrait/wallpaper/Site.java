package com.melvinor.portrait.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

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

    /** Runs the main looper, letting real threads work, until condition holds (10 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
