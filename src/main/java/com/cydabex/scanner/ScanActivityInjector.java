/*
 * Sets ScanActivity's dependencies from outside: a ResultsService into its apiService field and a
 * CameraControllerFactory into its cameraPermissions field.
 */
package com.cydabex.scanner;

import com.cydabex.scanner.camera.CameraControllerFactory;
import com.cydabex.services.results.ResultsService;

public final class ScanActivityInjector {

    public static void injectSharedService(ScanActivity activity, ResultsService service) {
        activity.apiService = service;
    }

    public static void injectScanPresenter(ScanActivity activity, CameraControllerFactory factory) {
        activity.cameraPermissions = factory;
    }
}
