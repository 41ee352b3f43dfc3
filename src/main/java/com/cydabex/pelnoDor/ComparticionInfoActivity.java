package com.cydabex.pelnoDor;

import android.app.Activity;
import android.os.Bundle;

import com.cydabex.CydaBexApp;
import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.utils.i18n.ShareTicket;

import app.binding.ActivityInfoAbstractBinding;
import app.binding.ActivityInfoComparticionButtonsBinding;
import app.binding.InfoComparticionContentBinding;
import logging.Logger;

/**
 * Explains how sharing a ticket works. CompartirBoletoActivity opens it (for a result) the first
 * time the user shares, and syncs the contacts once it is closed.
 */
public class ComparticionInfoActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("ComparticionInfoActivity", "onCreate");
        ActivityInfoAbstractBinding binding = ActivityInfoAbstractBinding.inflate(getLayoutInflater());
        ActivityInfoComparticionButtonsBinding buttons = ActivityInfoComparticionButtonsBinding.inflate(getLayoutInflater(), binding.containerButtons, true);
        InfoComparticionContentBinding content = InfoComparticionContentBinding.inflate(getLayoutInflater(), binding.containerInfo, true);
        setContentView(binding.getRoot());
        binding.container.setBackgroundResource(R.drawable.background_waves);

        ShareTicket texts = CydaBexApp.strings.withKey.share.shareTicket;
        content.textViewTitle.setText(texts.compartirInfoTitle);
        content.textViewSubtitle.setText(texts.compartirInfoSubtitle);
        content.faqTitle.setText(texts.compartirFaqTitle);
        content.text1.setText(texts.comparticionInfoParrafo1);
        content.text2.setText(texts.comparticionInfoParrafo2);
        content.text3.setText(texts.comparticionInfoParrafo3);
        content.text4.setText(texts.comparticionInfoParrafo4);
        content.text5.setText(texts.comparticionInfoParrafo5);
        content.text6.setText(texts.comparticionInfoParrafo6);
        content.text7.setText(texts.comparticionInfoParrafo7);
        buttons.accept.setText(texts.compartirInfoAccept);

        buttons.accept.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        binding.closeButton.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
