/*
 * Lets a FontManager be supplied to an AvailableStatesDialogBuilder by writing its fontsUtils
 * field directly.
 */
package app.injection;

import com.cydabex.utils.FontManager;

public final class FieldInjector {

  public static void injectField(AvailableStatesDialogBuilder injectee, FontManager fontsUtils) {
    injectee.fontsUtils = fontsUtils;
  }

}
