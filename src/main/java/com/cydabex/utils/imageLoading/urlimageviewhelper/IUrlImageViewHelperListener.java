/*
 * Callbacks UrlImageViewHelper fires when a listened request is built and when Glide delivers its
 * drawable.
 */
package com.cydabex.utils.imageLoading.urlimageviewhelper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IUrlImageViewHelperListener {

    void onImageLoading(ImageView imageView);

    void onImageLoaded(ImageView imageView, Drawable drawable);
}
