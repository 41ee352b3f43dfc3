/*
 * Typed builder for one image load that narrows the return type of Glide's builder methods to
 * GlideRequest, so chains keep this type and can reach the three helpers at the end. Instances
 * come only from GlideRequests.as, which fixes the type the load is transcoded to, such as Bitmap
 * or Drawable. A chain sets options, picks a model with a load overload, and then hands the
 * request to a target outside this class. Every override delegates to RequestBuilder and casts the
 * result, relying on the superclass returning this builder or a copy of it.
 */
package com.cydabex.utils.imageLoading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GenericTransitionOptions;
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

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only this package creates instances, as GlideRequests.as does.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // The transcode class fixes what the finished request delivers, so a GlideRequest<Bitmap>
        // hands Bitmap results to its target.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Adds to any listeners already set, unlike listener below, which replaces them.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.addListener(listener);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder's own; values in options win over values set
        // before.
        GlideRequest<TranscodeType> r  = (GlideRequest<TranscodeType>) super.apply(options);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // centerCrop is a required transform, whereas optionalCenterCrop further down is skipped
        // for resources it cannot transform.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.centerCrop();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Gives an independent builder, so a partly configured request can serve as a template for
        // several loads.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.clone();
        return r;
    }



    @Override
    public GlideRequest<TranscodeType> decode(Class<?> clazz) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.decode(clazz);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides whether source data, transformed results, both or neither are
        // written to the disk cache.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // withoutAnimation below calls this method, so both calls give the same result.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.dontAnimate();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.downsample(strategy);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        // The drawable is shown in place of the image when the load fails.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.error(drawable);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.fitCenter();
        return r;
    }


    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> toAdd) {
        // Replaces every listener added so far with toAdd; passing null clears them.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.listener(toAdd);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        // Each load overload picks the model to fetch; the Object form covers models without their
        // own overload, such as files or URIs.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.load(drawable);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        // The Integer is treated as an Android resource id.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.load(resourceId);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.load(model);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> load(String model) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.load(model);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.optionalCenterCrop();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.optionalCenterInside();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.optionalCircleCrop();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.optionalFitCenter();
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.override(width, height);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.placeholder(drawable);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The factor scales the target size, so 0.5 on a 200 by 200 view loads a 100 by 100 image.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.priority(priority);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> set(Option option, Object value) {
        // Sets one keyed Glide option for this load only; value should match the type that option
        // was declared with.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.set(option, value);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key signature) {
        // A different signature makes cached results for the same model count as a separate entry,
        // so changing it forces a fresh load.
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.signature(signature);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.theme(theme);
        return r;
    }



    @Override
    public GlideRequest<TranscodeType> transform(Transformation transformation) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.transform(transformation);
        return r;
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        GlideRequest<TranscodeType> r = (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
        return r;
    }

    /** Fades the image in over the placeholder (the platform's fade-in animation). */
    public GlideRequest<TranscodeType> withDefaultTransition() {
        // android.R.anim.fade_in is a platform animation resource, so the fade needs no resource
        // of the app's own; the cast relies on transition returning this builder.
        return (GlideRequest<TranscodeType>) transition(GenericTransitionOptions.<TranscodeType>with(android.R.anim.fade_in));
    }

    /** Shows the image at once, with no transition from the placeholder. */
    public GlideRequest<TranscodeType> withoutTransition() {
        // This replaces any transition set earlier on this builder.
        return (GlideRequest<TranscodeType>) transition(GenericTransitionOptions.<TranscodeType>withNoTransition());
    }

    /** Animated images (GIFs) show their first frame only. */
    public GlideRequest<TranscodeType> withoutAnimation() {
        // Delegates to the override above, so the result keeps the GlideRequest type without
        // another cast.
        return dontAnimate();
    }
}
