/*
 * Static setters that write each of AbstractMainFragment's three injected fields onto a given
 * instance. They live in the same package, so they can reach the fragment's package-private
 * fields; each setter assigns one field, with no checks and no return value.
 */
package app.fragments;

import app.kyc.KycUploadService;
import com.cydabex.services.BoletosService;
import app.services.SorteoService;

public final class AbstractMainFragmentInjector {

    public static void setGroupManager(AbstractMainFragment instance, BoletosService groupManager) {
        instance.groupManager = groupManager;
    }

    /**
     * Fills the field kycUploadService.
     */
    public static void setKycUploadService(AbstractMainFragment instance, KycUploadService kycUploadService) {
        instance.kycUploadService = kycUploadService;
    }

    public static void setSessionManager(AbstractMainFragment instance, SorteoService sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
