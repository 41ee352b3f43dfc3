/*
 * Loads images into ImageViews through the app's generated Glide API, with one public entry point
 * per combination of placeholder, authentication, sizing, transition and transform. Most image
 * entry points funnel into buildRequest. It picks a placeholder, adds a Basic Authorization header
 * when buildAuthHeader returns one, attaches the optional listener and sets a time-bucketed
 * signature. The caller then adds override, transition or transform options and calls into. The
 * signature changes Glide's cache keys once per cache-duration period, so copies cached in an
 * earlier period stop matching. loadBitmap is the blocking path that returns a circle-cropped
 * Bitmap directly, and RotateTransformation is the custom transform used by loadRotatedUrl.
 */
package com.cydabex.utils.imageLoading.urlimageviewhelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.cydabex.R;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.imageLoading.GlideApp;
import com.cydabex.utils.imageLoading.GlideRequest;
import com.cydabex.utils.imageLoading.GlideRequests;

import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

/**
 * Helper class to bind images via URL to an {@link ImageView}.
 */
abstract public class UrlImageViewHelper {


    /**
     * Removes all images from the image cache.
     *
     * @param context The context needed to manage the cache.
     */
    public static void clearCache(Context context) {
        // Glide requires clearDiskCache to run on a background thread, so this method must not be
        // called from the main thread.
        LoggerService.INSTANCE.e("URLIMAGE", "Borrando cache de imagenes ...");

        Glide.get(context).clearDiskCache();

        LoggerService.INSTANCE.e("URLIMAGE", "Cache borrado");
    }

    public static void clearMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread; it drops in-memory images but leaves the
        // disk cache.
        Glide.get(context).clearMemory();
    }

    /**
     * Calls onImageLoading right away, while the request is still being built, then attaches a
     * Glide listener that reports only successful loads; with a null listener the request is
     * returned unchanged.
     */
    private static GlideRequest applyListener(final IUrlImageViewHelperListener imageViewHelperListener, GlideRequest rb, final ImageView imageView) {
        if (imageViewHelperListener != null) {
            imageViewHelperListener.onImageLoading(imageView);

            rb = rb.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false lets Glide go on to show the error drawable; failures are
                    // never passed to the helper listener.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean b) {
                    imageViewHelperListener.onImageLoaded(imageView, resource);
                    // Returning false lets Glide still set the resource on the target, so the
                    // listener only observes the image and does not replace Glide's own display.
                    return false;
                }
            });
        }
        return rb;
    }

    /**
     * Blocks the calling thread until Glide decodes, circle-crops and sizes the image to width by
     * height, so it must run off the main thread, where Glide rejects a pending blocking get. DATA
     * keeps only the downloaded bytes on disk. Interruption and load failures are both rethrown as
     * FileNotFoundException carrying the cause's message.
     */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) throws FileNotFoundException {
        try {
            return GlideApp
                    .with(context).asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit(width, height)

                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new FileNotFoundException(e.getMessage());
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new FileNotFoundException(e.getMessage());
        }
    }

    /**
     * Decodes the resource into a bitmap and wraps it in a RoundedBitmapDrawable drawn as a
     * circle, giving loadCircularUrl a round placeholder.
     */
    private static Drawable createCircularDrawable(ImageView imageView, int placeholderId) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeResource(imageView.getContext().getResources(), placeholderId);
        } catch (Resources.NotFoundException e) {
            return null;
        }

        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bmp);
        rbd.setCircular(true);

        return rbd;
    }

    /**
     * The context falls back to the view's own context, and the chosen placeholder doubles as the
     * error drawable. The returned request has not started yet, so every caller must finish it
     * with into.
     */
    private static GlideRequest buildRequest(ImageView imageView,
                                             String url, int placeholderId,
                                             IUrlImageViewHelperListener imageViewHelperListener,
                                             final Integer cacheDurationInSeconds, Context context,
                                             String authenticationHeader, Drawable placeholderDrawable,
                                             DiskCacheStrategy diskCacheStrategy) {
        context = context != null ? context : imageView.getContext();
        GlideRequests req = GlideApp.with(context);

        RequestOptions options = new RequestOptions();
        // Glide's timeout is in milliseconds, so a request waits up to 60 seconds.
        options.timeout(60000);

        // An explicit drawable wins, then the loading animation resource, then any other non-zero
        // resource id; with id 0 and no drawable, no placeholder or error image is set.
        if (placeholderDrawable != null) {
            options.placeholder(placeholderDrawable);
            options.error(placeholderDrawable);
        } else if (placeholderId == R.drawable.loading) {

            // The cast requires the loading resource to be an AnimationDrawable; it is started
            // here so its frames run while it is shown as the placeholder.
            AnimationDrawable loadingAnimation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.loading);
            loadingAnimation.start();
            options.placeholder(loadingAnimation);
            options.error(loadingAnimation);

        } else if (placeholderId != 0) {

            Drawable loadingAnimation = ContextCompat.getDrawable(context, placeholderId);
            options.placeholder(loadingAnimation);
            options.error(loadingAnimation);

        }
        // The options are applied to the request manager before loading, so the load built below
        // inherits them.
        req.applyRequestOptions(options);

        GlideRequest rb;
        // With a header, the URL is wrapped in a GlideUrl so the Authorization header is sent with
        // the HTTP request; otherwise the plain string is loaded.
        if (authenticationHeader != null) {
            rb = req.loadObject(new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", authenticationHeader).build()));
        } else {
            rb = req.loadString(url);
        }

        rb = applyListener(imageViewHelperListener, rb, imageView);

        // A null strategy means ALL, which caches both the downloaded data and the transformed
        // result.
        if (diskCacheStrategy == null) {
            diskCacheStrategy = DiskCacheStrategy.ALL;
        }
        // The duration is used as milliseconds, since it divides currentTimeMillis; the default
        // 1000*60*60*24*7 = 604,800,000 ms is one week and still fits in an int.
        Integer cacheDur = cacheDurationInSeconds != null ? cacheDurationInSeconds : 1000 * 60 * 60 * 24 * 7; //one week by default

        // The signature is the index of the current period. With one day (86,400,000 ms),
        // currentTimeMillis 1,000,000,000,000 gives key 11574, and the key changes when the clock
        // passes the next multiple of a day. Periods are aligned to the epoch, not to the load
        // time, so an image cached just before a boundary is reloaded soon after it.
        rb = rb
                .diskCacheStrategy(diskCacheStrategy)
                .withoutAnimation()
                .signature(new ObjectKey(Long.toString(System.currentTimeMillis() / cacheDur)));


        return rb;
    }

    /**
     * Only URLs containing the user-resource path get a header: "Basic " plus Base64 of
     * login:password from preferences. NO_WRAP keeps the value on one line, as an HTTP header
     * needs. Any other URL, or a null one, returns null without reading prefs.
     */
    private static String buildAuthHeader(String url, PreferencesService prefs) {
        String authenticationHeader;

        if (url != null && url.contains("/tuloteroweb/rest/users/")) {
            String auth = prefs.getLogin() + ":" + prefs.getPassword();
            String encodedAuth = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
            authenticationHeader = "Basic " + encodedAuth;
        } else {
            authenticationHeader = null;
        }
        return authenticationHeader;
    }

    public static void loadDrawable(ImageView imageView, Drawable drawable) {
        loadDrawableWithListener(imageView, drawable, null);
    }

    /**
     * Runs an existing Drawable through Glide to circle-crop it into the view. NONE skips the disk
     * cache because nothing is downloaded, while the weekly signature still goes into the memory
     * cache key.
     */
    public static void loadDrawableWithListener(ImageView imageView, Drawable drawable, final IUrlImageViewHelperListener imageViewHelperListener) {
        final ImageView externalImageView = imageView;
        GlideRequests req = GlideApp.with(imageView.getContext());

        GlideRequest rb = req.applyRequestOptions(new RequestOptions())
                .loadDrawable(drawable);


        rb = rb.diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(Long.toString(System.currentTimeMillis() / (1000 * 60 * 60 * 24 * 7))))
                .apply(RequestOptions.circleCropTransform());

        rb = applyListener(imageViewHelperListener, rb, externalImageView);
        rb.into(imageView);
    }

    /**
     * The override uses the view's current width and height, which are 0 until the view has been
     * laid out; the signature period is one day.
     */
    public static void loadUrl(ImageView imageView, String url, int placeholderId, int height, int width) {
        buildRequest(imageView, url, placeholderId, null, 24 * 60 * 60 * 1000, null, null, null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .withDefaultTransition()
                .into(imageView);
    }

    public static void loadUrlWithListener(ImageView imageView, String url, int placeholderId, int height, int width, IUrlImageViewHelperListener imageViewHelperListener) {

        // With no override, Glide waits for the view's own size; the signature period is one week.
        buildRequest(imageView, url, placeholderId, imageViewHelperListener, 7 * 24 * 60 * 60 * 1000, null, null, null, null)
                .into(imageView);
    }

    public static void loadAuthenticatedUrl(ImageView imageView, String url, int height, int width, PreferencesService prefs) {
        // A null duration falls back to buildRequest's one-week default, and the loading animation
        // is the placeholder.
        buildRequest(imageView, url, R.drawable.loading, null, null, null, buildAuthHeader(url, prefs), null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .withDefaultTransition()
                .into(imageView);
    }

    public static void loadAuthenticatedUrlWithPlaceholder(ImageView imageView, String url, Drawable placeholderDrawable, int height, int width, PreferencesService prefs) {
        // The given drawable takes precedence over the loading animation in buildRequest;
        // 60*60*1000*24*7 is the same one-week period in milliseconds.
        buildRequest(imageView, url, R.drawable.loading, null, 60 * 60 * 1000 * 24 * 7, null, buildAuthHeader(url, prefs), placeholderDrawable, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .withDefaultTransition()
                .into(imageView);
    }

    public static void loadAuthenticatedUrlCentered(ImageView imageView, String url, PreferencesService prefs) {
        // withoutTransition shows the result at once instead of fading it in as
        // loadAuthenticatedUrl does.
        buildRequest(imageView, url, R.drawable.loading, null, 60 * 60 * 1000 * 24 * 7, null, buildAuthHeader(url, prefs), null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .withoutTransition()
                .into(imageView);
    }

    public static void loadUrlWithPlaceholder(ImageView imageView, String url, int placeholderId) {
        buildRequest(imageView, url, placeholderId, null, 24 * 60 * 60 * 1000, null, null, null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .withDefaultTransition()
                .into(imageView);
    }

    public static void loadRotatedUrl(ImageView imageView, String url, int width, int height, PreferencesService prefs) {
        // DATA keeps only the downloaded bytes on disk, so the 90-degree rotation and rescale run
        // again on every load that misses the memory cache.
        buildRequest(imageView, url, R.drawable.loading, null, 60 * 60 * 1000 * 24 * 7, null, buildAuthHeader(url, prefs), null, DiskCacheStrategy.DATA)
                .transform(new RotateTransformation(90, width, height))
                .into(imageView);
    }

    public static void loadCircularUrl(ImageView imageView, String url, final int placeholderId, int height, int width) {
        // The round copy of the placeholder replaces the placeholder and error drawable set by
        // buildRequest, and circleCrop makes the loaded image round to match.
        Drawable rbd = createCircularDrawable(imageView, placeholderId);
        buildRequest(imageView, url, placeholderId, null, 24 * 60 * 60 * 1000, null, null, null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .error(rbd)
                .placeholder(rbd)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadUrlWithListenerAndCache(ImageView imageView, String url, final int placeholderId, int height, int width, IUrlImageViewHelperListener imageViewHelperListener) {
        // This variant uses a one-day period and circle crop, and has no override, so the view's
        // laid-out size is used.
        buildRequest(imageView, url, placeholderId, imageViewHelperListener, 24 * 60 * 60 * 1000, null, null, null, null)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public static void loadAuthenticatedUrlCropped(ImageView imageView, String url, int height, int width, PreferencesService prefs) {
        buildRequest(imageView, url, R.drawable.loading, null, 60 * 60 * 1000 * 24 * 7, null, buildAuthHeader(url, prefs), null, null)
                .override(imageView.getWidth(), imageView.getHeight())
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Saturation 0 renders the view in gray; the filter is set on the ImageView itself, so it
     * stays for every later image shown in this view until it is cleared.
     */
    public static void loadGrayscaleUrl(ImageView imageView, String url, final int placeholderId, int height, int width) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        loadCircularUrl(imageView, url, placeholderId, height, width);
    }

    public static void loadUrlWithListenerNoPlaceholder(ImageView imageView, String url, IUrlImageViewHelperListener imageViewHelperListener) {

        // NONE writes nothing to disk, so each load that misses the memory cache downloads again;
        // the loading animation is still the placeholder.
        buildRequest(imageView, url, R.drawable.loading, imageViewHelperListener, 60 * 60 * 1000 * 24 * 7, null, null, null, DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadUrlCentered(ImageView imageView, String url, int width, int height) {
        // Unlike the other sized variants, this overrides to the given width and height rather
        // than the view's measured size.
        buildRequest(imageView, url, R.drawable.loading, null, 60 * 60 * 1000 * 24 * 7, null, null, null, null)
                .override(width, height)
                .withoutTransition()
                .into(imageView);
    }

    public static void loadAuthenticatedUrlWithListener(ImageView imageView, String url, int width, int height, int placeholderId, IUrlImageViewHelperListener imageViewHelperListener, PreferencesService prefs) {

        // This combines the listener with Basic auth and an explicit size; the null duration means
        // the one-week default.
        buildRequest(imageView, url, R.drawable.loading, imageViewHelperListener, null, null, buildAuthHeader(url, prefs), null, null)
                .override(width, height)
                .withDefaultTransition()
                .into(imageView);
    }


    /**
     * Rotates the image by the given degrees and scales it to the given height,
     * keeping the aspect ratio.
     */
    static public class RotateTransformation extends BitmapTransformation {

        private float degrees;
        private int width;
        private int height;

        public RotateTransformation(float degrees, int width, int height) {
            this.degrees = degrees;
            this.width = width;
            this.height = height;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The angle is part of the key, so results for different angles are cached separately.
            messageDigest.update(("rotate" + degrees).getBytes());
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Rotates the whole source with filtering, then scales it to the fixed height while
            // keeping the rotated aspect ratio.
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotatedBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

            // For example, a 400x300 source rotated 90 degrees becomes 300x400; with height 800,
            // newWidth = 800*300/400.0 = 600.
            int newWidth = Double.valueOf(height * rotatedBitmap.getWidth() / (rotatedBitmap.getHeight() * 1.0)).intValue();

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, newWidth, height, false);
            // The intermediate rotated bitmap is recycled only when scaling produced a different
            // bitmap, so the returned bitmap is never recycled.
            if (resizedBitmap != rotatedBitmap) rotatedBitmap.recycle();
            return resizedBitmap;

        }
    }
}
