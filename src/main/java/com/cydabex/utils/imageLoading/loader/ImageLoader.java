package com.cydabex.utils.imageLoading.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageCallback;
import preferences.PreferencesService;

/**
 * The app's image loading (app.image.ImageLoader, Glide) under the names some screens and views
 * use.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadWithSize(ImageView image, String url, int resourceId, int targetW, int targetH) {
        app.image.ImageLoader.loadImageSized(image, url, resourceId, targetW, targetH);
    }

    public static void loadWithAuthAndSize(ImageView image, String url, int targetW, int targetH, PreferencesService preferencesService) {
        app.image.ImageLoader.loadAuthImageResized(image, url, targetW, targetH, preferencesService);
    }

    public static void loadCached(ImageView image, String url, int resourceId, int targetW, int targetH) {
        app.image.ImageLoader.loadImageWithResource(image, url, resourceId, targetW, targetH);
    }

    public static void loadCachedWithCallback(ImageView image, String url, int resourceId, int targetW, int targetH, ImageCallback callback) {
        app.image.ImageLoader.loadImageWithCallback(image, url, resourceId, targetW, targetH, callback);
    }

    public static void showDrawable(ImageView image, Drawable drawable) {
        app.image.ImageLoader.loadDrawableNoCallback(image, drawable);
    }
}
