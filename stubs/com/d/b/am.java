/*
 * Stand-in for the obfuscated image loader's builder: hands on to Picasso.Builder.
 */
package com.d.b;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class am {

    private final Picasso.Builder builder;

    public am(Context context) {
        builder = new Picasso.Builder(context);
    }

    /** Downloads through downloader. */
    public am a(aj downloader) {
        builder.downloader(downloader);
        return this;
    }

    public ak a() {
        return new ak(builder.build());
    }
}
