/*
 * Three static setters write a CargarActivity's resource-adapter, geo-gating and voucher
 * view-model fields. Each does so by one assignment that replaces any earlier value, and none
 * depends on another, so their order does not matter.
 */
package com.cydabex.activities;

import com.cydabex.services.GeoGatingService;
import com.cydabex.services.ResourceAdapterToEndpointService;
import com.cydabex.uploadVouchers.VoucherViewModel;

import dagger.MembersInjector;

public abstract class CargarActivity_MembersInjector implements MembersInjector<CargarActivity> {
  public static void injectResourceAdapterToEndpointService(CargarActivity instance,
      ResourceAdapterToEndpointService resourceAdapterToEndpointService) {
    instance.resourceAdapterToEndpointService = resourceAdapterToEndpointService;
  }

  public static void injectGeoGatingService(CargarActivity instance,
      GeoGatingService geoGatingService) {
    instance.geoGatingService = geoGatingService;
  }

  /**
   * The VoucherViewModel arrives as a finished object, not through a ViewModelProvider.Factory.
   */
  public static void injectVoucherViewModel(CargarActivity instance,
      VoucherViewModel voucherViewModel) {
    instance.voucherViewModel = voucherViewModel;
  }
}
