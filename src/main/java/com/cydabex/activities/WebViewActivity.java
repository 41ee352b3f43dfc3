/*
 * Shows a web page in a WebView under a toolbar title. Callers build the launching Intent with
 * Companion.createIntent, which puts the URL and TITLE extras that onCreate reads back. onCreate
 * then sets up the WebView and loads that URL with a timestamp query appended.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.cydabex.databinding2.ActionBarBinding3;
import com.cydabex.databinding2.WebViewBinding;
import com.cydabex.utils.customViews.LollipopFixedWebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebViewBinding binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        // An Intent with no extras at all fails here with a NullPointerException before any UI is
        // set up. A missing TITLE key on its own only gives a null title.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Intrinsics.throwNpe();
        }
        String title = bundle.getString("TITLE");
        ActionBarBinding3 actionBar = binding.actionBarSimple;
        Intrinsics.checkExpressionValueIsNotNull(actionBar, "binding.actionbarCustomviewSimple");
        setupToolbarTitle(title, actionBar.getRoot());
        LollipopFixedWebView webView = binding.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webview");
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "binding.webview.settings");
        // The user agent is replaced with a fixed desktop browser string, so servers see that
        // agent instead of the WebView's default one.
        webSettings.setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        LollipopFixedWebView webView2 = binding.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView2, "binding.webview");
        WebSettings webSettings2 = webView2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings2, "binding.webview.settings");
        webSettings2.setJavaScriptEnabled(true);
        // A plain WebViewClient makes links followed inside the page load in this WebView instead
        // of being handed to an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        LollipopFixedWebView webView3 = binding.webView;
        StringBuilder sb = new StringBuilder();
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Intrinsics.throwNpe();
        }
        // String.valueOf turns a missing URL extra into the text null instead of throwing.
        sb.append(String.valueOf(extras.get("URL")));
        // The current time in milliseconds is appended as a query value, so each load uses a
        // distinct address. For a URL of a/b at time 1000, the loaded string is
        // a/b?timestamp=1000.
        sb.append("?timestamp=");
        sb.append(Long.valueOf(System.currentTimeMillis()));
        webView3.loadUrl(sb.toString());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The extra keys here must match those read in onCreate. Each of the three arguments is
         * checked, and a null one throws.
         */
        public final Intent createIntent(Context ctx, String title, String url) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intent intent = new Intent(ctx, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);
            return intent;
        }
    }
}
