/*
 * Stand-in for the obfuscated ripple call: hands on to material-ripple's
 * MaterialRippleLayout.RippleBuilder, which wraps the view in a ripple layout.
 */
package com.b.a;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public final class a_2 {

    private final MaterialRippleLayout.RippleBuilder builder;

    private a_2(View view) {
        builder = MaterialRippleLayout.on(view);
    }

    public static a_2 a(View view) {
        return new a_2(view);
    }

    /** Ripple colour. */
    public a_2 a(int color) {
        builder.rippleColor(color);
        return this;
    }

    /** Ripple alpha. */
    public a_2 a(float alpha) {
        builder.rippleAlpha(alpha);
        return this;
    }

    /** Ripple drawn over the view. */
    public a_2 a(boolean overlay) {
        builder.rippleOverlay(overlay);
        return this;
    }

    /** Ripple on hover. */
    public a_2 b(boolean hover) {
        builder.rippleHover(hover);
        return this;
    }

    /** Wraps the view. */
    public MaterialRippleLayout a() {
        return builder.create();
    }
}
