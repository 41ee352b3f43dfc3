package app.injection;

import com.cydabex.utils.FontsUtils;

public final class FieldInjector {

  public static void injectField(AvailableStatesDialogBuilder injectee, FontsUtils fontsUtils) {
    // Writes the dependency straight into the builder's field, which must stay visible here.
    injectee.fontsUtils = fontsUtils;
  }

}
