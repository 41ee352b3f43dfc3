package com.cydabex.utils.imageLoading;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override narrows the return type to GlideOptions so chained option calls keep this type,
 * and all behavior comes from the superclass.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Public no-arg constructor that GlideRequests uses to wrap options of another type before
     * copying them in.
     */
    public GlideOptions(){
        super();
    }

    /**
     * The casts in these overrides assume the superclass returns this instance or another
     * GlideOptions. A plain RequestOptions result would throw ClassCastException at the cast.
     */
    @Override
    public GlideOptions i(DownsampleStrategy strategy) {
        GlideOptions r = (GlideOptions) super.i(strategy);
        return r;
    }

    @Override
    public GlideOptions j(Drawable drawable) {
        GlideOptions r = (GlideOptions) super.j(drawable);
        return r;
    }


    @Override
    public GlideOptions R() {
        GlideOptions r = (GlideOptions) super.R();
        return r;
    }

    @Override
    public GlideOptions S() {
        GlideOptions r = (GlideOptions) super.S();
        return r;
    }

    @Override
    public GlideOptions T() {
        GlideOptions r = (GlideOptions) super.T();
        return r;
    }

    @Override
    public GlideOptions U() {
        GlideOptions r = (GlideOptions) super.U();
        return r;
    }

    @Override
    public GlideOptions X(int width, int height) {
        GlideOptions r = (GlideOptions) super.X(width, height);
        return r;
    }

    @Override
    public GlideOptions Y(Drawable errorDrawable) {
        GlideOptions r = (GlideOptions) super.Y(errorDrawable);
        return r;
    }

    @Override
    public GlideOptions h0(float sizeMultiplier) {
        GlideOptions r = (GlideOptions) super.h0(sizeMultiplier);
        return r;
    }

    @Override
    public GlideOptions Z(Priority priority) {
        GlideOptions r = (GlideOptions) super.Z(priority);
        return r;
    }

    @Override
    public GlideOptions f0(Option option, Object value) {
        GlideOptions r = (GlideOptions) super.f0(option, value);
        return r;
    }

    @Override
    public GlideOptions g0(Key signature) {
        GlideOptions r = (GlideOptions) super.g0(signature);
        return r;
    }

    @Override
    public GlideOptions i0(boolean isCacheable) {
        GlideOptions r = (GlideOptions) super.i0(isCacheable);
        return r;
    }

    @Override
    public GlideOptions j0(Resources.Theme theme) {

        GlideOptions r = (GlideOptions) super.j0(theme);
        return r;
    }

    @Override
    public GlideOptions k0(int value) {
        GlideOptions r = (GlideOptions) super.k0(value);
        return r;
    }

    @Override
    public GlideOptions l0(Transformation transformation) {
        GlideOptions r = (GlideOptions) super.l0(transformation);
        return r;
    }

    @Override
    public GlideOptions p0(boolean skipMemoryCache) {
        GlideOptions r = (GlideOptions) super.p0(skipMemoryCache);
        return r;
    }

    @Override
    public GlideOptions a(BaseRequestOptions<?> other) {
        GlideOptions r = (GlideOptions) super.a(other);
        return r;
    }

    @Override
    public GlideOptions b() {
        GlideOptions r = (GlideOptions) super.b();
        return r;
    }

    @Override
    public GlideOptions d() {
        GlideOptions r = (GlideOptions) super.d();
        return r;
    }

    /**
     * Narrows the clone result, and the cast holds only if the superclass copy keeps the runtime
     * class GlideOptions.
     */
    @Override
    public GlideOptions clone() {
        GlideOptions r = (GlideOptions) super.clone();
        return r;
    }

    @Override
    public GlideOptions f(Class<?> clazz) {
        GlideOptions r = (GlideOptions) super.f(clazz);
        return r;
    }

    @Override
    public GlideOptions g(DiskCacheStrategy strategy) {
        GlideOptions r = (GlideOptions) super.g(strategy);
        return r;
    }

}
