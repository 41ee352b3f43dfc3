/*
 * Provides two static setters for a CargarActivity, one writing geoGatingService and one writing
 * resourceAdapterToEndpoint; neither touches the other's field, so they can run in either order.
 */
package app.injection2;

import com.cydabex.activities.CargarActivity;

import app.services.EndpointResourceAdapter;
import app.services.GeoGatingService;

public final class LoadingActivityInjector {
  public static void injectGeoGatingService(CargarActivity instance,
      GeoGatingService geoGatingService) {
    instance.geoGatingService = geoGatingService;
  }

  public static void injectResourceAdapterToEndpoint(CargarActivity instance,
      EndpointResourceAdapter resourceAdapterToEndpoint) {
    instance.resourceAdapterToEndpoint = resourceAdapterToEndpoint;
  }
}
