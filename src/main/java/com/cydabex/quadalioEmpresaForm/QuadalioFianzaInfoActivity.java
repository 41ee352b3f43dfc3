/*
 * Shows the fianza description with a price and returns the user's choice to the caller through
 * the launch Intent. onCreate reads PRICE_ARG, READ_ONLY_ARG and CURR_VAL_ARG from the Intent. The
 * dividir button stores "true" under SyrelixFormViewModel.FIANZA_RESULT_KEY, cancel stores
 * "false", and close or back store currentValue unchanged. Each stores with RESULT_OK. In
 * read-only mode no result is set at all, and the screen just finishes.
 */
package com.cydabex.quadalioEmpresaForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import app.ticket.SyrelixFormViewModel;
import app.binding.ActivityInfoAbstractBinding;
import app.binding.QuadalioFianzaInfoBinding;
import app.binding.QuadalioFianzaInfoButtonsBinding;
import com.cydabex.utils.TextViewCydaBex;


/**
 * Activity que muestra la información de la fianza de una peña y devuelve la elección como resultado.
 */
public final class QuadalioFianzaInfoActivity extends BaseActivity {
    /**
     * Set once in onCreate and false when the extra is absent. When true, it blocks every
     * setResult path.
     */
    private boolean readOnly;
    /**
     * Null unless the launch Intent carried CURR_VAL_ARG. Close and back return this value as it
     * stands.
     */
    private String currentValue;
    public static final Companion Companion = new Companion();

    /**
     * Static bridge that lets the anonymous listeners reach the private saveResultAndFinish.
     */
    public static final void finishWithResult(QuadalioFianzaInfoActivity activity) {
        activity.saveResultAndFinish();
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final void setCurrentValue(String value) {
        this.currentValue = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInfoAbstractBinding binding = ActivityInfoAbstractBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        QuadalioFianzaInfoBinding infoBinding = QuadalioFianzaInfoBinding.inflate(this.getLayoutInflater(), binding.containerInfo, true);
        QuadalioFianzaInfoButtonsBinding buttonsBinding = QuadalioFianzaInfoButtonsBinding.inflate(this.getLayoutInflater(), binding.containerButtons, true);
        this.readOnly = this.getIntent().getBooleanExtra("READ_ONLY_ARG", false);
        // createIntent always writes this key, so the value can still be null if the caller passed
        // a null currentValue.
        if (this.getIntent().hasExtra("CURR_VAL_ARG")) {
            this.currentValue = this.getIntent().getStringExtra("CURR_VAL_ARG");
        }

        // Read-only mode disables dividir and dims it to 40% opacity, and disables cancel without
        // dimming it. Close and back stay active but return no result.
        if (this.readOnly) {
            TextViewCydaBex button = buttonsBinding.buttonDividir;
            button.setEnabled(false);
            button = buttonsBinding.buttonDividir;
            button.setAlpha(0.4F);
            button = buttonsBinding.buttonCancel;
            button.setEnabled(false);
        }

        binding.buttonClose.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View v) {
                QuadalioFianzaInfoActivity.finishWithResult(QuadalioFianzaInfoActivity.this);
            }
        }));
        buttonsBinding.buttonDividir.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View v) {
                // readOnly is checked again here even though the button is disabled. Without this
                // check a click could still set a result.
                if (!QuadalioFianzaInfoActivity.this.isReadOnly()) {
                    Intent intent = QuadalioFianzaInfoActivity.this.getIntent();
                    intent.putExtra(SyrelixFormViewModel.FIANZA_RESULT_KEY, "true");
                    // The launch intent itself is reused as result data,
                    // so its input extras go back to the caller too.
                    QuadalioFianzaInfoActivity.this.setResult(RESULT_OK, intent);
                }

                QuadalioFianzaInfoActivity.this.finish();
            }
        }));
        buttonsBinding.buttonCancel.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View v) {
                // The value is overwritten before saving, so the result is "false" whatever came
                // in through CURR_VAL_ARG.
                QuadalioFianzaInfoActivity.this.setCurrentValue("false");
                QuadalioFianzaInfoActivity.finishWithResult(QuadalioFianzaInfoActivity.this);
            }
        }));
        // Without PRICE_ARG the text shows "20€". With it, the value comes from the extras: for
        // example, an extra of "35€" is formatted into quadalio_fianza_info_description0.
        String price =
                this.getIntent().hasExtra("PRICE_ARG") ? ((this.getIntent().getExtras() != null) ? this.getIntent().getExtras().getString("PRICE_ARG") : null) : "20€";
        infoBinding.infoPrice.setText(HtmlCompat
                .fromHtml(this.getString(R.string.quadalio_fianza_info_description0, new Object[]{price}), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it on return.
        this.saveResultAndFinish();
        super.onBackPressed();
    }

    private final void saveResultAndFinish() {
        if (!this.readOnly) {
            Intent intent = this.getIntent();
            // Writes currentValue, which may be null, onto the launch Intent. Any other extras on
            // that Intent go back with it.
            intent.putExtra(SyrelixFormViewModel.FIANZA_RESULT_KEY, this.currentValue);
            this.setResult(RESULT_OK, intent);
        }

        this.finish();
    }

    /**
     * Companion object with a static helper method to create the Intent for this activity.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Unlike the other companions, this helper is static and takes no null-checked arguments.
         */
        public static Intent createIntent(Context context, String price, boolean readOnly, String currentValue) {
            Intent intent = new Intent(context, QuadalioFianzaInfoActivity.class);
            intent.putExtra("PRICE_ARG", price);
            intent.putExtra("READ_ONLY_ARG", readOnly);
            intent.putExtra("CURR_VAL_ARG", currentValue);
            return intent;
        }

    }
}
