/*
 * Request manager whose builders are GlideRequest instances: as creates them directly, and the
 * other methods call the superclass and cast, relying on the superclass to build its builders
 * through as. Options handed to this manager are stored as GlideOptions.
 */
package com.cydabex.utils.imageLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public synchronized GlideRequests applyRequestOptions(RequestOptions requestOptions) {
        // Merges the given options into the defaults this manager applies to later requests;
        // synchronized so the merge does not interleave with other synchronized calls on this
        // manager.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }


    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options of another type are copied into GlideOptions so that later
        // casts to GlideOptions do not fail.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each call makes a new builder bound to this manager, so configuring one builder never
        // affects another.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The result decodes to Bitmap even when the source is an animated image.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
        // Named differently from the superclass load overloads, so these helpers add methods
        // instead of overriding them; each result loads as a Drawable.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    public GlideRequest<Drawable> loadObject(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    public GlideRequest<Drawable> loadString(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
