package com.cydabex.utils.imageLoading

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * Glide configuration.
 * Makes Glide fetch images through an OkHttp client with custom configuration.
 */
@GlideModule
class CydabexAppGlideModule : AppGlideModule() {

    /**
     * The OkHttp client serves only Glide. Its disk cache is 10L * 1024 * 1024 = 10,485,760 bytes;
     * the L makes the product a Long. The cache lives in cacheDir, which Android may clear.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        /*
        OkHttpUrlLoader.Factory lets Glide fetch images with the given OkHttp client,
        which keeps a 10 MB disk cache in the app's cache directory.
         */
        val client = OkHttpClient.Builder()
                .cache(Cache(context.cacheDir, 10L * 1024 * 1024))
                .build()
        val factory = OkHttpUrlLoader.Factory(client)
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
