package com.cydabex.utils.imageLoading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder subclass whose overrides only narrow return types, so chained calls stay typed as
 * GlideRequest<TranscodeType> instead of the base builder.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only this package creates instances, as GlideRequests.e does.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like every override here, the cast throws ClassCastException if the superclass hands back a
     * builder that is not a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> q0(RequestListener<TranscodeType> listener) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.q0(listener);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> options) {
        GlideRequest<TranscodeType> r  = (GlideRequest<TranscodeType>) super.a(options);
        return r;
    }

    /**
     * Not an override: a named wrapper that delegates to c() and narrows its result to this type.
     */
    public GlideRequest<TranscodeType> withOptionC() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.c();
        return r;
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.clone();
        return r;
    }



    @Override
    public GlideRequest<TranscodeType> f(Class<?> clazz) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.f(clazz);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> g(DiskCacheStrategy strategy) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.g(strategy);
        return r;
    }

    /**
     * Same pattern as withOptionC, delegating to h().
     */
    public GlideRequest<TranscodeType> withOptionH() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.h();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> i(DownsampleStrategy strategy) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.i(strategy);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> j(Drawable drawable) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.j(drawable);
        return r;
    }

    /**
     * Same pattern as withOptionC, delegating to k().
     */
    public GlideRequest<TranscodeType> withOptionK() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.k();
        return r;
    }


    @Override
    public GlideRequest<TranscodeType> E0(RequestListener<TranscodeType> toAdd) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.E0(toAdd);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> F0(Drawable drawable) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.F0(drawable);
        return r;
    }

    /**
     * The resource id is a boxed Integer, and null is passed to the superclass without a check
     * here.
     */
    @Override
    public GlideRequest<TranscodeType> G0(Integer resourceId) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.G0(resourceId);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> H0(Object model) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.H0(model);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> I0(String model) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.I0(model);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> R() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.R();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> S() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.S();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> T() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.T();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> U() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.U();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> X(int width, int height) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.X(width, height);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> Y(Drawable errorDrawable) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.Y(errorDrawable);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> h0(float sizeMultiplier) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.h0(sizeMultiplier);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> Z(Priority priority) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.Z(priority);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> f0(Option option, Object value) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.f0(option, value);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> g0(Key signature) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.g0(signature);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> i0(boolean isCacheable) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.i0(isCacheable);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> j0(Resources.Theme theme) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.j0(theme);
        return r;
    }



    @Override
    public GlideRequest<TranscodeType> l0(Transformation transformation) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.l0(transformation);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> p0(boolean skipMemoryCache) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.p0(skipMemoryCache);
        return r;
    }

}
