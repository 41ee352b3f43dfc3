/*
 * Sets the font loader field of a GoogleSigInButtonView instance to the given argument.
 */
package com.cydabex.utils.customViews;

import com.cydabex.utils.FontLoader;

public final class GoogleSignInButtonInjector {
   public static void injectUtils(GoogleSigInButtonView instance, FontLoader fontLoader) {
      instance.fontsUtils = fontLoader;
   }
}
