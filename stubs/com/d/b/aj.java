/*
 * Stand-in for the obfuscated image loader's downloader: Picasso's OkHttp downloader with a disk
 * cache of at most maxSize bytes.
 */
package com.d.b;

import android.content.Context;

import com.squareup.picasso.OkHttpDownloader;

public final class aj extends OkHttpDownloader {

    public aj(Context context, long maxSize) {
        super(context, maxSize);
    }
}
