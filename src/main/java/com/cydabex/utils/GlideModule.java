/*
 * Declares the app's Glide module with default settings, adding no options or components.
 */
package com.cydabex.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideModule extends AppGlideModule {
}
