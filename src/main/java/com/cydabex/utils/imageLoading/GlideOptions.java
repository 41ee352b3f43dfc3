/*
 * Narrows the return type of Glide's option setters so that chained calls keep the GlideOptions
 * type. Each override calls the superclass setter and casts the result, so it relies on the
 * superclass handing back this object or a copy with the same runtime class. GlideRequests turns
 * any options it is given into a GlideOptions, so later code can cast stored options to this type.
 * Instances start empty from the no-argument constructor and are configured by chaining.
 */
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

public final class GlideOptions extends RequestOptions implements Cloneable {

    public GlideOptions(){
        super();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        // The cast is needed because the superclass setter is not declared to return GlideOptions,
        // and chained setter calls need GlideOptions back.
        GlideOptions r = (GlideOptions) super.downsample(strategy);
        return r;
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        GlideOptions r = (GlideOptions) super.error(drawable);
        return r;
    }


    @Override
    public GlideOptions optionalCenterCrop() {
        // Optional variants apply the transform only where it fits the decoded resource and skip
        // it elsewhere, instead of failing on types they cannot transform.
        GlideOptions r = (GlideOptions) super.optionalCenterCrop();
        return r;
    }

    @Override
    public GlideOptions optionalCenterInside() {
        GlideOptions r = (GlideOptions) super.optionalCenterInside();
        return r;
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        GlideOptions r = (GlideOptions) super.optionalCircleCrop();
        return r;
    }

    @Override
    public GlideOptions optionalFitCenter() {
        GlideOptions r = (GlideOptions) super.optionalFitCenter();
        return r;
    }

    @Override
    public GlideOptions override(int width, int height) {
        // Width and height are the target size in pixels, used in place of the view's own size.
        GlideOptions r = (GlideOptions) super.override(width, height);
        return r;
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        GlideOptions r = (GlideOptions) super.placeholder(drawable);
        return r;
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        GlideOptions r = (GlideOptions) super.sizeMultiplier(sizeMultiplier);
        return r;
    }

    @Override
    public GlideOptions priority(Priority priority) {
        GlideOptions r = (GlideOptions) super.priority(priority);
        return r;
    }

    @Override
    public GlideOptions set(Option option, Object value) {
        GlideOptions r = (GlideOptions) super.set(option, value);
        return r;
    }

    @Override
    public GlideOptions signature(Key signature) {
        GlideOptions r = (GlideOptions) super.signature(signature);
        return r;
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        // Passing true keeps results out of the memory cache; diskCacheStrategy controls the disk
        // cache separately.
        GlideOptions r = (GlideOptions) super.skipMemoryCache(skip);
        return r;
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {

        GlideOptions r = (GlideOptions) super.theme(theme);
        return r;
    }

    @Override
    public GlideOptions timeout(int value) {
        GlideOptions r = (GlideOptions) super.timeout(value);
        return r;
    }

    @Override
    public GlideOptions transform(Transformation transformation) {
        GlideOptions r = (GlideOptions) super.transform(transformation);
        return r;
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        GlideOptions r = (GlideOptions) super.useAnimationPool(flag);
        return r;
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> other) {
        // Copies the options set on other into this object, so new GlideOptions().apply(x) turns
        // any options into this type, as GlideRequests.setRequestOptions does.
        GlideOptions r = (GlideOptions) super.apply(other);
        return r;
    }

    @Override
    public GlideOptions autoClone() {
        // After this call, later changes act on a copy, so the returned object may differ from the
        // receiver; callers should keep the returned value.
        GlideOptions r = (GlideOptions) super.autoClone();
        return r;
    }

    @Override
    public GlideOptions centerInside() {
        GlideOptions r = (GlideOptions) super.centerInside();
        return r;
    }

    @Override
    public GlideOptions clone() {
        // The cast relies on the copy having this runtime class; changes to the copy leave this
        // object as it was.
        GlideOptions r = (GlideOptions) super.clone();
        return r;
    }

    @Override
    public GlideOptions decode(Class<?> clazz) {
        GlideOptions r = (GlideOptions) super.decode(clazz);
        return r;
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        GlideOptions r = (GlideOptions) super.diskCacheStrategy(strategy);
        return r;
    }

}
