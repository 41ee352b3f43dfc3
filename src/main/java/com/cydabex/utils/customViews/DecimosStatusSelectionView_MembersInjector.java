/*
 * Lets Dagger fill three fields of a DecimosStatusSelectionView. Each static method writes one
 * service into the matching field of the given instance. There are no checks, so a null argument
 * is stored as is and a second call overwrites the first.
 */
package com.cydabex.utils.customViews;

import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class DecimosStatusSelectionView_MembersInjector implements MembersInjector<DecimosStatusSelectionView> {
  public static void injectEndPointConfigService(DecimosStatusSelectionView instance,
      EndPointConfigService endPointConfigService) {
    instance.endpointConfig = endPointConfigService;
  }

  public static void injectResourceAdapterToEndpointService(DecimosStatusSelectionView instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpoint = resourceAdapterToEndpointService;
  }

  public static void injectFontsUtils(DecimosStatusSelectionView instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }
}
