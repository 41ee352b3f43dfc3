package app.injection2;

import com.cydabex.activities.CargarActivity;

import app.services.EndpointResourceAdapter;
import app.services.GeoGatingService;

public final class LoadingActivityInjector {
  /**
   * Writes the field directly, so it must stay visible to this package and non-final.
   */
  public static void injectPresenter(CargarActivity instance,
      GeoGatingService presenter) {
    instance.geoGatingService = presenter;
  }

  /**
   * Replaces any existing resourceAdapterToEndpoint, and a null argument is stored as is.
   */
  public static void injectPrizeRepository(CargarActivity instance,
      EndpointResourceAdapter prizeRepository) {
    instance.resourceAdapterToEndpoint = prizeRepository;
  }
}
