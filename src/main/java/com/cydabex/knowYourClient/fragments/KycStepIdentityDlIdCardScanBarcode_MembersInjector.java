/*
 * Static setters that place the camera configurator, the barcode parsing service and the HMS/GMS
 * helper into a KycStepIdentityDlIdCardScanBarcode after it exists.
 */
package com.cydabex.knowYourClient.fragments;

import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService;
import com.cydabex.services.kyc.KycParseBarcodeService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.MembersInjector;

public abstract class KycStepIdentityDlIdCardScanBarcode_MembersInjector implements MembersInjector<KycStepIdentityDlIdCardScanBarcode> {
  public static void injectCameraSourceConfigurator(KycStepIdentityDlIdCardScanBarcode instance,
      AbstractCameraSourceConfiguratorService cameraSourceConfiguratorService) {
    // This is a plain field assignment from another class in the same package, so these fields
    // must not be private, and a null argument is stored as is.
    instance.cameraSourceConfiguratorService = cameraSourceConfiguratorService;
  }

  public static void injectKycParseBarcodeService(KycStepIdentityDlIdCardScanBarcode instance,
      KycParseBarcodeService parseBarcodeService) {
    instance.parseBarcodeService = parseBarcodeService;
  }

  public static void injectHmsGmsUtils(KycStepIdentityDlIdCardScanBarcode instance,
      AbstractHmsGmsUtils hmsGmsUtils) {
    instance.hmsGmsUtils = hmsGmsUtils;
  }
}
