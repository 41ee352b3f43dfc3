package com.obrelia.cpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obrelia.util.network.NetworkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Bank-link enrolment: which results count as success, and what a failed call hands back to the app.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ExtensionsKtTest {

    private static CPSDKResponse mapped(String code, String details) {
        return new Gson().fromJson(
                ExtensionsKtKt.getSDKErrorMessage(new NetworkException(false, code, details), null), CPSDKResponse.class);
    }

    @Test
    public void onlyStatusCodesZeroSeventyAndNinetyAreSuccess() {
        assertTrue(ExtensionsKtKt.isSuccess(0) && ExtensionsKtKt.isSuccess(70) && ExtensionsKtKt.isSuccess(90));
        assertFalse(ExtensionsKtKt.isSuccess(991007));
        assertFalse(ExtensionsKtKt.isSuccess((Integer) null));
    }

    @Test
    public void failedCallsAreMappedToSessionTimeoutOrNetworkErrorUnlessTheServerSaidMore() {
        CPSDKResponse expired = mapped("401", "Unauthorized");
        assertEquals("ERROR", expired.getTransactionStatus());
        assertEquals(Integer.valueOf(991010), expired.getTransactionStatusCode());
        assertEquals("Unauthorized", expired.getErrorDetails().get(0).getErrorReason());

        assertEquals(Integer.valueOf(991007), mapped("C001", "timeout").getTransactionStatusCode());

        String fallBack = ExtensionsKtKt.getSDKErrorMessage(
                new NetworkException(false, "S500", "{\"componentFallBack\":\"<p>Try later</p>\"}"), null);
        assertEquals("<p>Try later</p>", fallBack);
    }
}
