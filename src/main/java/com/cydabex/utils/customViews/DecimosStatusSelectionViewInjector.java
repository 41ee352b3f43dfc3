/*
 * Assigns a font loader and an endpoint configuration service into fields of a
 * DecimosStatusSelectionView instance, one field per method.
 */
package com.cydabex.utils.customViews;

import com.cydabex.services.EndpointConfigService;
import com.cydabex.utils.FontLoader;

public final class DecimosStatusSelectionViewInjector {
   public static void injectUtils(DecimosStatusSelectionView instance, FontLoader service) {
      instance.fontsUtils = service;
   }

   public static void injectService(DecimosStatusSelectionView instance, EndpointConfigService service) {
      instance.endpointConfig = service;
   }
}
