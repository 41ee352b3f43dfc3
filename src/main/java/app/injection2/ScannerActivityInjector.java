/*
 * Writes the given JugarStateService into the stateService field of an AbstractJugarActivity, as a
 * static helper that needs no injector instance.
 */
package app.injection2;

import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.JugarStateService;

public final class ScannerActivityInjector {
  public static void injectStateService(AbstractJugarActivity instance,
      JugarStateService stateService) {
    instance.stateService = stateService;
  }
}
