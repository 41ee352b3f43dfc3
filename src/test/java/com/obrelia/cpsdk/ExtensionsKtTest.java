package com.obrelia.cpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obrelia.cpsdk.singleton.CPApiClient;
import com.obrelia.cpsdk.singleton.CreateCallNetworkCall;
import com.obrelia.cpsdk.singleton.CustomerDataCall;
import com.obrelia.cpsdk.singleton.TokenNetworkCall;
import com.obrelia.util.network.InternetConnectivityChecker;
import com.obrelia.util.network.NetworkCall;
import com.obrelia.util.network.NetworkCallback;
import com.obrelia.util.network.NetworkException;
import com.obrelia.util.network.NetworkResult;
import com.pridalia.cpservicelog.AesEncryptedRequestPayload;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    private static <T> String enqueuedCode(NetworkCall<T> call) throws Exception {
        CompletableFuture<String> code = new CompletableFuture<>();
        call.enqueue(new NetworkCallback<T>() {
            @Override public void error(NetworkException ex) { code.complete(ex.getCode()); }
            @Override public void success(NetworkResult<? extends T> networkResult) { code.complete("success"); }
        });
        return code.get(10, TimeUnit.SECONDS);
    }

    private static String executedCode(NetworkCall<?> call) throws Exception {
        try {
            call.execute();
            return "success";
        } catch (Exception ex) { // Kotlin declares no checked exception
            if (ex instanceof NetworkException) return ((NetworkException) ex).getCode();
            throw ex;
        }
    }

    // What the customer-data call (loadCustomerInfo) reports when the gateway answers it with a server error.
    // The gateway is an interceptor answering 500 with a JSON body; CustomerDataCall is the same call's own wrapper.
    // The client's other calls (configuration, pages, token, post URL, any other type) report it alike.
    @Test
    public void aServerErrorWithAJsonBodyIsReportedAsS500() throws Exception {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Internal Server Error")
                .body(ResponseBody.create("{\"transactionStatus\":\"ERROR\"}", MediaType.get("application/json")))
                .build()).build();
        InternetConnectivityChecker online = new InternetConnectivityChecker() {
            @Override public boolean hasInternetConnectivity() { return true; }
            @Override public String noInternetConnectivityMessage() { return "offline"; }
        };
        CPApiClient client = new CPApiClient(online, new Gson(), okHttpClient);
        AesEncryptedRequestPayload payload = new AesEncryptedRequestPayload("x", "y", "delta");

        assertEquals("S500", enqueuedCode(client.getCustomerData(payload, "token", "key", "http://gateway.test")));
        assertEquals("S500", executedCode(client.getCustomerData(payload, "token", "key", "http://gateway.test")));

        Request request = new Request.Builder().url("http://gateway.test/gateway/v2/connectpay/security/getdata").build();
        assertEquals("S500", enqueuedCode(new CustomerDataCall(okHttpClient.newCall(request), 1, online, client)));
        assertEquals("S500", executedCode(new CustomerDataCall(okHttpClient.newCall(request), 2, online, client)));

        assertEquals("S500", enqueuedCode(client.getConfiguration("token", "config", "http://gateway.test", "key")));
        assertEquals("S500", executedCode(client.getConfiguration("token", "config", "http://gateway.test", "key")));
        assertEquals("S500", enqueuedCode(client.getPages("key", "token", "http://gateway.test")));
        assertEquals("S500", executedCode(client.getPages("key", "token", "http://gateway.test")));
        assertEquals("S500", enqueuedCode(client.updatePostUrl("http://gateway.test/post", "{}", "customer")));
        assertEquals("S500", executedCode(client.updatePostUrl("http://gateway.test/post", "{}", "customer")));
        assertEquals("S500", enqueuedCode(new TokenNetworkCall(okHttpClient.newCall(request), 3, online, client)));
        assertEquals("S500", executedCode(new TokenNetworkCall(okHttpClient.newCall(request), 4, online, client)));
        assertEquals("S500", enqueuedCode(new CreateCallNetworkCall(okHttpClient.newCall(request), 5, online, client)));
        assertEquals("S500", executedCode(new CreateCallNetworkCall(okHttpClient.newCall(request), 6, online, client)));
    }
}
