/*
 * Shows a promotional web page: it asks the injected message selector for the promo message that
 * matches the saved session info, and if that message has a URL it dismisses the message, titles
 * the toolbar and loads the URL in a web view; otherwise it shows an error toast and closes. A
 * nested web view client shows a progress bar until a page finishes and keeps link navigation
 * inside the same view.
 */
package com.cydabex.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.binding.AmbassadorBinding;
import app.services.MessageSelector;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.Mensaje;
import com.cydabex.utils.ToastUtils;

import logging.Logger;

import javax.inject.Inject;

public class AmbassadorSectionActivity extends AbstractActivity {
    private final String tag = AmbassadorSectionActivity.class.getSimpleName();
    @Inject
    MessageSelector mensajeRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(tag, "onCreate");
        ((CydaBexApp) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        AmbassadorBinding binding = AmbassadorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.actionBarCustom.progressBar.setVisibility(View.GONE);
        Mensaje message = mensajeRepository.getPromoMessage(session.getAllInfoSaved2());
        // A null message or one with an empty URL takes the else branch, so the screen closes
        // without loading anything.
        if (message != null && !TextUtils.isEmpty(message.getUrl())) {
            // The message is dismissed as soon as it is about to be shown, before its page loads.
            mensajeRepository.dismissMessage(message);
            // An empty message text falls back to the default sponsor toolbar title.
            setupDefaultToolbar(TextUtils.isEmpty(message.getTexto()) ? CydaBexApp.strings.withKey.userProfile.sponsor.toolbarHeader.title : message.getTexto(), binding.actionBarCustom.getRoot());
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(message.getUrl());
            binding.webView.setWebViewClient(new ProgressWebViewClient(progressBar));
        } else {
            ToastUtils.makeToast(this, CydaBexApp.strings.withKey.error.ambassador.promo, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    class ProgressWebViewClient extends WebViewClient {

        private ProgressBar progressBar;

        public ProgressWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            // The bar becomes visible when the client is created and stays visible until the first
            // onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and returning true tells the WebView the
            // navigation has been handled here.
            view.loadUrl(url);
            return true;
        }
    }
}
