/*
 * Fills the two service fields of a ScanActivity instance, the results service and the camera
 * configurator, by direct assignment under Dagger's MembersInjector contract. Each static method
 * sets one field, and the two do not depend on each other.
 */
package com.cydabex.scanner;

import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService;
import com.cydabex.services.comprobar.ResultadosService;

import dagger.MembersInjector;

public abstract class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  public static void injectResultadosService(ScanActivity instance,
      ResultadosService resultadosService) {
    instance.resultadosService = resultadosService;
  }

  public static void injectCameraConfigurator(ScanActivity instance,
      AbstractCameraSourceConfiguratorService cameraConfigurator) {
    instance.cameraConfigurator = cameraConfigurator;
  }
}
