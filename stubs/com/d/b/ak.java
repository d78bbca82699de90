/*
 * Stand-in for the obfuscated image loader's entry (Picasso under another name): hands every call
 * on to Picasso 2.5.2, which downloads and draws.
 */
package com.d.b;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class ak {

    private final Picasso picasso;

    ak(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The shared loader. */
    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    /** Starts a request for the image at url. */
    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    public static final class Request {

        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Shown until the image is there. */
        public Request a(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        /** Scales the image to the size of its view. */
        public Request a() {
            creator.fit();
            return this;
        }

        public void a(ImageView target) {
            creator.into(target);
        }
    }
}
