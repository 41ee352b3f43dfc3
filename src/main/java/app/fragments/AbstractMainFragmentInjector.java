package app.fragments;

import app.kyc.KycUploadService;
import com.cydabex.services.BoletosService;
import app.services.SorteoService;

/**
 * Field setters for AbstractMainFragment; they only assign, so no refresh runs and ready is
 * unchanged.
 */
public final class AbstractMainFragmentInjector {

    public static void setGroupManager(AbstractMainFragment instance, BoletosService groupManager) {
        instance.groupManager = groupManager;
    }

    /**
     * Fills the field tracker2.
     */
    public static void setTracker(AbstractMainFragment instance, KycUploadService tracker) {
        instance.tracker2 = tracker;
    }

    public static void setSessionManager(AbstractMainFragment instance, SorteoService sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
