/*
 * Shows a screen for sharing a Boleto over WhatsApp, using the same abstract layout with WhatsApp
 * buttons and content inflated into its containers. Companion.start puts the Boleto into the
 * intent as a Parcelable extra, and onCreate reads it back. When the Boleto has at least one
 * comparticion, the first one names the contact and supplies the phone number, and tapping send
 * builds the message through createShareMessage and buildShareMessage and hands it to WhatsApp.
 * Without one, the screen shows an error toast and finishes.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.ui.databinding.ActivityInfoAbstractBinding;
import com.cydabex.databinding2.ActivityInfoSharedPromoWhatsappButtonsBinding;
import com.cydabex.ui.databinding.ActivityInfoSharedPromoWhatsappContentBinding;
import com.cydabex.utils.AppIntentUtils;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.ToastHelper;

import java.util.Date;

import org.joda.time.DateTime;

public final class SharedPromoWhatsappInfoActivity extends BaseActivity {
    /**
     * Extra key written by Companion.start and read in onCreate.
     */
    private static final String KEY_BOLETO = "KEY_BOLETO";

    private ActivityInfoAbstractBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInfoAbstractBinding.inflate(getLayoutInflater());

        LayoutInflater layoutInflater = getLayoutInflater();
        ActivityInfoSharedPromoWhatsappButtonsBinding promoWhatsappButtonsBinding = ActivityInfoSharedPromoWhatsappButtonsBinding.inflate(layoutInflater, binding.containerButtons, true);

        LayoutInflater layoutInflater1 = getLayoutInflater();
        ActivityInfoSharedPromoWhatsappContentBinding promoWhatsappContentBinding = ActivityInfoSharedPromoWhatsappContentBinding.inflate(layoutInflater1, binding.containerInfo, true);

        setContentView(binding.getRoot());

        binding.constraintRoot.setBackgroundResource(R.drawable.background_waves);

        Boleto boleto = null;
        if (getIntent().hasExtra(KEY_BOLETO)) {
            //noinspection deprecation
            boleto = getIntent().getParcelableExtra(KEY_BOLETO);
        }
        // The checks short-circuit from left to right, so a null Boleto or a null list is never
        // dereferenced, and an empty list takes the error branch.
        if (boleto != null && boleto.getComparticiones() != null && boleto.getComparticiones().size() != 0) {
            // Only the first comparticion is used, both for the phone number and for the name in
            // text4.
            BoletoComparticion comparticion = boleto.getComparticiones().get(0);

            // boleto is reassigned above, so it is not effectively final and the lambda cannot
            // capture it directly; this copy is captured instead.
            Boleto finalBoleto = boleto;
            promoWhatsappButtonsBinding.buttonSendWhatsapp.setOnClickListener(v -> {

                // The message is built when the button is tapped, not in onCreate, so it reads the
                // session's amount format and link at that moment.
                AppIntentUtils.INSTANCE.shareWhatsApp(this, comparticion.getPhone(), createShareMessage(SharedPromoWhatsappInfoActivity.this, comparticion, finalBoleto));
                finish();
            });

            promoWhatsappContentBinding.text4.setText(androidx.core.text.HtmlCompat
                    .fromHtml(getString(R.string.shared_promo_whatsapp_info_activity_point_4, comparticion.getNombre()), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)
            );
        } else {
            ToastHelper.INSTANCE.showToast(SharedPromoWhatsappInfoActivity.this, R.string.error_boleto_not_found, Toast.LENGTH_LONG);
            // finish() does not return from onCreate, so the close and later listeners below are
            // still attached before the activity goes away.
            finish();
        }


        // The activity is opened with startActivity, so closing sets no result and simply
        // finishes.
        binding.buttonClose.setOnClickListener(v -> finish());

        promoWhatsappButtonsBinding.buttonEnOtroMomento.setOnClickListener(v -> finish());
    }

    public static final Companion Companion = new Companion();
    /**
     * Takes the activity explicitly and delegates to the private instance builder, which needs the
     * activity's getString and userSession.
     */
    public static final String createShareMessage(SharedPromoWhatsappInfoActivity receiver, BoletoComparticion comparticion, Boleto boleto) {
        return receiver.buildShareMessage(comparticion, boleto);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(Activity activity, Boleto boleto) {
            Intent intent = new Intent(activity, SharedPromoWhatsappInfoActivity.class);
            intent.putExtra(KEY_BOLETO, (Parcelable) boleto);
            activity.startActivity(intent);
        }
    }

    private String buildShareMessage(BoletoComparticion comparticion, Boleto boleto) {
        // Multi-line combinations are flattened for one message line, so "1 2\n3 4" becomes "1 2 |
        // 3 4".
        String combinacion = boleto.getApuesta().getCombinacion()
                .replace("\n", " | ");

        // Stays empty when the Sorteo has no bote, so the template receives an empty string
        // instead of a formatted amount.
        String bote = "";
        if (boleto.getSorteo().getBote() != null) {
            bote = getString(R.string.template_share_promo_whatsapp_bote, userSession.formatAmount(boleto.getSorteo().getBote()));
        }

        Date fechaSorteo;
        // fechaCierre is used as is; otherwise fecha, or fechaMostrar when fecha is null, is moved
        // two hours earlier, so 20:00 becomes 18:00.
        if (boleto.getSorteo().getFechaCierre() != null) {
            fechaSorteo = boleto.getSorteo().getFechaCierre();
        } else {
            fechaSorteo = subtractTwoHours(
                    boleto.getSorteo().getFecha() != null ? boleto.getSorteo().getFecha() : boleto.getFechaMostrar()
            );
        }

        String oneLinkUrl = userSession.getOneLinkUrl();
        // The arguments must follow the placeholder order in the template: name, juego,
        // combination, date and time text, bote, then the link with "?c=share_boleto" appended to
        // the one-link URL, or to the web URL when that is null.
        return getString(R.string.template_share_promo_whatsapp,
                comparticion.getNombre(),
                boleto.getApuesta().getJuego(),
                combinacion,
                DateUtils.dateFormat.format(fechaSorteo) + " a las " + DateUtils.timeFormat.format(fechaSorteo),
                bote,
                (oneLinkUrl == null ? userSession.getWebUrl() : oneLinkUrl) + "?c=share_boleto"
        );
    }

    private Date subtractTwoHours(Date day) {
        // Joda subtracts the hours from the epoch millis in the default zone, so an input of 14:30
        // comes out as 12:30 on the same day.
        return new DateTime(day.getTime())
                .minusHours(2)
                .toDate();
    }
}
