/*
 * A WebView that is made focusable, both normally and in touch mode, so that a tap can give it
 * focus. On the API levels the constructor checks, it is built on a context with a fresh
 * configuration instead of the one passed in.
 */
package com.cydabex.utils.customViews;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class LollipopFixedWebView extends WebView {
   public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
      // On API 17 to 22 the WebView is built on a context with a default configuration
      super(Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 23
              ? context.createConfigurationContext(new Configuration()) : context, attrs, defStyleAttr);
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
   }

   public LollipopFixedWebView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
}
