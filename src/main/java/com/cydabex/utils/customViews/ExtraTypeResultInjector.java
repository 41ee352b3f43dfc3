/*
 * Sets the font loader field of an ExtraTypeResultView instance to the given argument.
 */
package com.cydabex.utils.customViews;

import com.cydabex.utils.FontLoader;

public final class ExtraTypeResultInjector {
   public static void injectUtils(ExtraTypeResultView instance, FontLoader fontLoader) {
      instance.fontsUtils = fontLoader;
   }
}
