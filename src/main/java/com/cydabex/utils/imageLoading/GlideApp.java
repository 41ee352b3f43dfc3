/*
 * Returns Glide's request manager for a context, cast to GlideRequests; the cast fails unless
 * Glide builds its managers as GlideRequests.
 */
package com.cydabex.utils.imageLoading;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

}
