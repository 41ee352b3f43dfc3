/*
 * Runs a card payment inside a WebView and turns how it ends into an activity result for the
 * caller. onCreate chooses one of three starts from the intent extras: HTML content is rendered
 * directly, a gateway response URL is handled without loading anything, and otherwise a payment
 * URL is built from the amount and card options and loaded with Basic auth and optional
 * geolocation headers. As pages load, the WebViewClient checks each resource, and a load aimed at
 * the app's own host or the gameapp scheme goes to handleUrl. handleUrl then finishes with an
 * error, opens a deep link, or has the view model check the response before finishing with success
 * or error. After each page finishes, its body text goes through the HtmlViewer bridge, which can
 * raise KYC or self-limit dialogs.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import de.greenrobot.event.EventBus;
import app.binding.CardPaymentBinding;
import events.SelfExclusionOpenedEvent;
import app.payment.PagoTarjetaViewModel;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.PossibleResponse;
import com.cydabex.beans.RestOperation;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.utils.GsonFactory;
import com.cydabex.utils.rx.RxErrorObserver;
import logging.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PagoTarjetaActivity extends AbstractActivity {
    /**
     * Credit amount reported on success and sent to analytics. onCreate sets it from the CANTIDAD
     * extra, or from preferences when started with a response URL.
     */
    double amount = 0.00;
    private CardPaymentBinding binding;
    private PagoTarjetaViewModel viewModel;

    /**
     * Optional extras are added only when non-null, so onCreate's defaults cover the rest: false
     * for the saved-card flag, 0 for the multiple and null for the alias. Since no response URL or
     * HTML extra is set, onCreate takes the build-and-load branch.
     */
    public static Intent createCardPaymentIntent(Context context, Double cantidad, Boolean usarTarjetaGrabada, String aliasAGrabar,  Integer pagoAutomaticoMultiple) {
        Intent intent = new Intent(context, PagoTarjetaActivity.class);
        intent.putExtra("CANTIDAD", cantidad);
        if (aliasAGrabar != null) {
            intent.putExtra("ALIAS_A_GRABAR", aliasAGrabar);
        }
        if (usarTarjetaGrabada != null) {
            intent.putExtra("USAR_TARJETA_GRABADA", usarTarjetaGrabada);
        }
        if (pagoAutomaticoMultiple != null) {
            intent.putExtra("PAGO_AUTOMATICO_MULTIPLO", pagoAutomaticoMultiple);
        }

        return intent;
    }

    /**
     * onCreate checks this extra only after HTML content. The URL goes straight to handleUrl, and
     * no page is loaded.
     */
    public static Intent createResponseIntent(Context context, String redirectUrl) {
        Intent intent = new Intent(context, PagoTarjetaActivity.class);
        intent.putExtra("URL_RESPONSE_EXTRA", redirectUrl);
        return intent;
    }

    /**
     * HTML content wins over every other extra in onCreate and is rendered as the page itself.
     */
    public static Intent createHtmlContentIntent(Context context, String htmlContent, double cantidad) {
        Intent intent = new Intent(context, PagoTarjetaActivity.class);
        intent.putExtra("HTML_CONTENT_EXTRA", htmlContent);
        intent.putExtra("CANTIDAD", cantidad);
        return intent;
    }

    private void setupWebView() {
        WebSettings webSettings = binding.cardPaymentWebView.getSettings();

        // Page alerts are shown in the app's info dialog, and the JsResult is confirmed only when
        // that dialog is dismissed, so the page's script waits until then. Returning true stops
        // the WebView from showing its own alert.
        binding.cardPaymentWebView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result){
                Logger.INSTANCE.debug(TAG, "Mostrando alert desde webview con mensaje: " + message);
                Dialog d = getDialogFactory().createInfoDialog(CydaBexApp.strings.withKey.check.popup.error.title, message);
                d.setOnDismissListener(dialog -> {
                    Logger.INSTANCE.debug(TAG, "Alert cerrado");
                    result.confirm();
                });
                d.show();
                return true;
            };
        });


        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Registers the bridge that onPageFinished calls as window.HtmlViewer.getHtml.
        binding.cardPaymentWebView.addJavascriptInterface(new HtmlInterface(this), "HtmlViewer");
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.cardPaymentWebView, true);

        binding.cardPaymentWebView.setWebViewClient(new WebViewClient() {

            private void logWebError(WebView view, int errorCode, String description, Uri url) {
                final String uri = String.valueOf(url);
                Logger.INSTANCE.info("WEBVIEW_REDSYS", String.format("Error webview REDSYS |errorCode %s |description %s |url %s", errorCode, description, uri));
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Logger.INSTANCE.info("WEBVIEW_REDSYS", "DEBUGGING REDSYS REQUESTS: onLoadResource, url=:" + url);
                Logger.INSTANCE.verbose("WEBVIEW_REDSYS", "onLoadResource:" + url);
                Uri uri = Uri.parse(url);
                // A load on the app's host or gameapp scheme marks the end of the payment flow.
                // The URL is handled natively and the view is replaced with empty content, so the
                // target is not rendered.
                if ((uri.getHost() != null && uri.getHost().contains("gameapp.example")) || (uri.getScheme() != null && uri.getScheme().equals("gameapp"))) {
                    handleUrl(url);
                    view.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
                } else {
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.INSTANCE.info("WEBVIEW_REDSYS", "DEBUGGING REDSYS REQUESTS: onPageFinished, url=:" + url);
                Logger.INSTANCE.verbose("WEBVIEW_REDSYS", "onPageFinished:" + url);
                // Runs after every finished page, including the empty one loaded above. getHtml
                // gets the body text and acts only when it parses as one of two recognised
                // statuses.
                binding.cardPaymentWebView.loadUrl("javascript:window.HtmlViewer.getHtml(document.getElementsByTagName('body')[0].textContent);");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.INSTANCE.info("WEBVIEW_REDSYS", "DEBUGGING REDSYS REQUESTS: onPageStarted, url=:" + url);
                Logger.INSTANCE.verbose("WEBVIEW_REDSYS", "onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

            // This overload and the older one below only log. The default error handling from
            // super stays in place.
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                final Uri url = req.getUrl();
                this.logWebError(view, rerr.getErrorCode(), rerr.getDescription().toString(), url);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                Logger.INSTANCE.info("WEBVIEW", "onReceivedSslError, url " + error.getUrl());
                // The load is cancelled before the dialog is built, so the page never goes ahead.
                // The dialog's only button finishes the activity, and the dialog is not shown if
                // the activity is already finishing.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(PagoTarjetaActivity.this);
                builder.setMessage(CydaBexApp.strings.withKey.error.server.sslCertificate);
                builder.setPositiveButton(CydaBexApp.strings.withKey.payments.load.success.action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                final AlertDialog dialog = builder.create();
                if (!isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.INSTANCE.info("WEBVIEW_REDSYS", "DEBUGGING REDSYS REQUESTS: shouldOverrideUrlLoading (redirect), url=:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                this.logWebError(view, errorCode, description, Uri.parse(failingUrl));
            }

        });
    }

    /**
     * Only the alias is URL-encoded, and the amount uses Double's string form, e.g. 10.0 rather
     * than 10. Example: amount 10.5, saved card true, alias "my card" and multiple 3 give
     * base?amount=10.5&paymentMethod=<CREDITCARD
     * mode>&useSavedCreditCard=true&androidRegistrationId=<id>&creditCardAlias=my%20card&autoCreditMultiple=3.
     * A multiple of 0 or less is left out, which matches onCreate's default of 0.
     */
    public static String buildPaymentUrl(AbstractActivity context, double amountDouble, boolean usarTarjetaGrabada, String aliasAGrabar, Integer pagoAutomaticoMultiple) {
        String urlPago = context.agendaRepository.getRedsysPspUrl() + "?amount=" + amountDouble + "&paymentMethod=" + CargarActivity.PaymentMode.CREDITCARD +
        "&useSavedCreditCard=" + usarTarjetaGrabada + "&androidRegistrationId=" + context.preferences.getRegistrationId();

        if (aliasAGrabar != null) {
            urlPago += "&creditCardAlias=" + Uri.encode(aliasAGrabar);
        }

        if (pagoAutomaticoMultiple != null && pagoAutomaticoMultiple > 0) {
            urlPago += "&autoCreditMultiple=" + pagoAutomaticoMultiple.intValue();
        }

        return urlPago;
    }

    /**
     * Used both for error= redirects and for gateway replies that are not ok. The message is
     * always set, and the code only when one is known.
     */
    private void finishWithError(String message, Integer errorCode) {
        Intent res = new Intent();
        res.putExtra("MESSAGE", message);
        if (errorCode != null) {
            res.putExtra("ERROR_CARGA", errorCode);
        }
        setResult(48, res);
        finish();
    }

    /**
     * Sends analytics first, then returns the launching intent itself with the amount added under
     * SALDO_KEY.
     */
    private void finishWithSuccess() {
        viewModel.sendCreditAnalytics(this, amount);
        getIntent().putExtra("SALDO_KEY", this.amount);
        setResult(47, getIntent());
        finish();
    }

    private void showKycRequiredDialog(PossibleResponse response) {
        // Passes startKycActivity and finish as the dialog's two callbacks, together with the
        // server's message.
        getDialogFactory().createKycNeededSimpleDialog(this::startKycActivity, this::finish, response.getMessage()).show();
    }

    private void startKycActivity() {
        startActivity(new Intent(this, KycActivity.class));
    }

    /**
     * Bridge called from page script. Its methods run off the UI thread, which is why the dialog
     * and visibility changes are posted with runOnUiThread.
     */
    class HtmlInterface {
        private Context context;

        HtmlInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void getHtml(String html) {
            try {
                // Plain page text usually fails JSON parsing and ends in the catch. An empty body
                // makes Gson return null, so getStatus throws and is caught as well. Only
                // KYC_REQUIRED and SELF_LIMIT_EXCEEDED lead to a dialog, and the web view is
                // hidden while it is shown.
                PossibleResponse response = GsonFactory.createGson(false).fromJson(html, PossibleResponse.class);
                if (response.getStatus() != null && response.getStatus().equals("KYC_REQUIRED")) {
                    runOnUiThread(() -> {
                        showKycRequiredDialog(response);
                        binding.cardPaymentWebView.setVisibility(View.INVISIBLE);
                    });
                } else if (response.getStatus() != null && response.getStatus().equals("SELF_LIMIT_EXCEEDED"))  {
                    runOnUiThread(() -> {
                        showSelfLimitDialog(response);
                        binding.cardPaymentWebView.setVisibility(View.INVISIBLE);
                    });
                }
            } catch (Exception ex) {
                Logger.INSTANCE.debug(TAG, "Problem getting response from html: " + ex);
            }
        }

        private void showSelfLimitDialog(PossibleResponse response) {
            showExceededLimitDialog(response.getExceededLimit(), PagoTarjetaActivity.this::finish);
        }
    }

    /**
     * Joins user and password with ':' and Base64-encodes the bytes of the platform default
     * charset without line breaks, giving a single-line token. Example: user a and password b give
     * "Basic YTpi".
     */
    public String basicAuthHeader(String username, String password) {
        String cred = username + ":" + password;
        byte[] encoded = Base64.encode(cred.getBytes(), Base64.NO_WRAP);

        return "Basic " + new String(encoded);
    }

    public void handleUrl(String url) {
        // params is everything after the first '?'. With no '?', indexOf returns -1 and the whole
        // URL is used.
        String params = url.substring(url.indexOf('?') + 1);
        if (url.startsWith("gameapp://")) {
            if (url.startsWith("gameapp://home?") && params.startsWith("error=")) {
                String contenido = "";
                try {
                    // replace strips every "error=" in the text, not only the leading one, and the
                    // raw text is used if decoding fails. Example: error=Card%20declined gives the
                    // message "Card declined" with no code, and error=101 gives the message "101"
                    // with code 101.
                    contenido = URLDecoder.decode(params.replace("error=", ""), "UTF-8");
                } catch (Exception ex) {
                    contenido = params.replace("error=", "");
                }

                // The decoded error value serves as the message and, when it is numeric, as the code.
                Integer codigo = null;
                try {
                    codigo = Integer.parseInt(contenido);
                } catch (NumberFormatException ex) {
                    Logger.INSTANCE.debug(TAG, "Error value is not numeric: " + contenido);
                }
                finishWithError(contenido, codigo);
            } else {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(myIntent);
                finish();
            }
        } else  {
            RxErrorObserver<RestOperation> observer = new RxErrorObserver<RestOperation>(this) {
                @Override
                public void onSuccess2(RestOperation response) {
                    if (response.isOk()) {
                        finishWithSuccess();
                    } else {
                        finishWithError(response.getMessage(), response.getCreditErrorCode());
                    }
                }
            };

            // Only the query string is sent for checking. The result comes back through the
            // observer above, which finishes with success or error.
            viewModel.loadPspResponse(this, observer, params);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                ClipData.Item item = clip.getItemAt(0);
                String text = item.getText().toString().replaceAll("\\s+", "");
                clipboard.setPrimaryClip(ClipData.newPlainText("card", text));
            }
        } catch (Exception ex) {
            Logger.INSTANCE.error("CREDIT_CARD_CLIPBOARD", ex);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trace(TAG, "onCreate");
        binding = CardPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PagoTarjetaViewModel.class);

        setupDefaultToolbar(CydaBexApp.strings.withKey.menu.items.creditCardPayments, binding.actionBar.getRoot());
        // getExtras() is used without a null check. Every factory method puts at least one extra.
        final String urlResponse = getIntent().getExtras().getString("URL_RESPONSE_EXTRA");
        String htmlContentIn = getIntent().getExtras().getString("HTML_CONTENT_EXTRA", null);
        // Configured before either load below, so the clients and the bridge are in place for the
        // first page.
        setupWebView();

        if (htmlContentIn != null) {
            amount = getIntent().getDoubleExtra("CANTIDAD", 0);
            binding.cardPaymentWebView.loadData(htmlContentIn, "text/html; charset=UTF-8", null);
        } else if (urlResponse != null) {
            // A response URL carries no amount, so the credit amount stored in preferences is used
            // for the success result.
            amount = preferences.obtainCreditAmount2();
            handleUrl(urlResponse);
        } else {
            amount = getIntent().getDoubleExtra("CANTIDAD", 0);
            boolean usarTarjetaGrabada = getIntent().getBooleanExtra("USAR_TARJETA_GRABADA", false);
            // getIntExtra returns 0 when the extra is absent, and buildPaymentUrl then leaves the
            // parameter out.
            Integer pagoAutomaticoMultiple = getIntent().getIntExtra("PAGO_AUTOMATICO_MULTIPLO", 0);
            String aliasAGrabar = getIntent().getStringExtra("ALIAS_A_GRABAR");
            String urlPago = buildPaymentUrl(this, amount, usarTarjetaGrabada, aliasAGrabar, pagoAutomaticoMultiple);
            Map<String, String> extraHeaders = new HashMap<>();
            // These headers go only with this initial loadUrl call, not with later loads that the
            // page makes itself.
            extraHeaders.put("Authorization", basicAuthHeader(preferences.getLogin(), preferences.getPassword()));

            Location lastKnownLocation = httpClientService.lastLocation;
            if (lastKnownLocation != null) {
                // Format is latitude:longitude:accuracy, e.g. "40.4:-3.7:12.0". The timestamp is
                // the fix time in epoch milliseconds.
                extraHeaders.put("x-geolocation", String.format("%s:%s:%s", lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getAccuracy()));
                extraHeaders.put("x-geolocation-timestamp", String.valueOf(lastKnownLocation.getTime()));
            }

            binding.cardPaymentWebView.loadUrl(urlPago, extraHeaders);
        }

        // Registered once loading has started and released in onDestroy. While registered, a
        // SelfExclusionOpenedEvent closes this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        Logger.trace(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(SelfExclusionOpenedEvent event) {
        Logger.trace(TAG, "receivend EventUserWentToEditSelfExclusionLimits");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the call still passes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Instance field, so it is set before onCreate runs and all of this class's log calls can use
     * it.
     */
    private final String TAG = "PagoTarjetaActivity";

}
