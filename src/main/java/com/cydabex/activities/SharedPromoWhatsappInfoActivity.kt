/*
 * Shows a card for a shared ticket and lets the user send a WhatsApp invitation to the first
 * person it was shared with. launch passes the Boleto in the KEY_BOLETO extra, and onCreate reads
 * it back. When there is no share entry, onCreate shows a toast and closes; otherwise it wires the
 * share button and fills the friend-code text. buildShareMessage assembles the text from the bet,
 * the draw and the configured link.
 */
package com.cydabex.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.text.HtmlCompat
import app.binding.ActivitySharedPromoBinding
import app.binding.WhatsappButtonsBinding
import app.binding.WhatsappInfoBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Boleto
import com.cydabex.beans.BoletoComparticion
import com.cydabex.utils.DateFormats
import com.cydabex.utils.ToastHelper
import com.cydabex.utils.AppIntentUtils
import logging.Logger
import java.util.Date
import org.joda.time.DateTime

class SharedPromoWhatsappInfoActivity : BaseActivity() {

    companion object {
        fun launch(
            activity: Activity,
            boleto: Boleto,
        ) {
            val intent = Intent(activity, SharedPromoWhatsappInfoActivity::class.java)
            // The key must match the one onCreate reads, or the screen treats the ticket as
            // missing.
            intent.putExtra("KEY_BOLETO", boleto)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySharedPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log(
            "SharedPromoWhatsappInfoActivity",
            "onCreate"
        )

        binding = ActivitySharedPromoBinding.inflate(layoutInflater)
        val shareButtons =
            WhatsappButtonsBinding.inflate(layoutInflater, binding.containerButtons, true)
        val info =
            WhatsappInfoBinding.inflate(layoutInflater, binding.containerInfo, true)
        setContentView(binding.root)

        // Set background programmatically
        binding.backgroundView.setBackgroundResource(R.drawable.background_waves)

        val boleto: Boleto? =
            if (intent.hasExtra("KEY_BOLETO")) intent.getParcelableExtra("KEY_BOLETO") else null

        // A missing extra, a null share list and an empty one all land here, because the safe call
        // yields null and orEmpty turns it into an empty list.
        if (boleto?.comparticiones.orEmpty().isEmpty()) {

            // Show error and dismiss
            ToastHelper
                .makeToast(this, CydaBexApp.k.withKey.tickets.ticketNotFound, Toast.LENGTH_LONG)
                ?.show()
            // finish() does not stop onCreate, so the close and dismiss listeners below are still
            // set before the screen goes away.
            finish()
        } else {
            // The check above ensures at least one entry; only the first is used even when there
            // are several.
            val comparticion: BoletoComparticion = boleto!!.comparticiones!![0]

            shareButtons.shareButton.setOnClickListener {
                shareViaWhatsapp(comparticion, boleto)
            }

            info.friendCodeText.text = HtmlCompat.fromHtml(CydaBexApp.k.withPlaceholders(
                CydaBexApp.k.withKey.promotions.whatsappPromo.friendCode,
                mapOf("name" to comparticion.nombre)
            ), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        binding.closeButton.setOnClickListener {
            closeWithoutSharing()
        }
        shareButtons.dismissButton.setOnClickListener {
            dismissCard()
        }

    }

    private fun dismissCard() {
        finish()
    }

    private fun closeWithoutSharing() {
        finish()
    }

    private fun shareViaWhatsapp(
        comparticion: BoletoComparticion,
        boleto: Boleto
    ) {
        AppIntentUtils.shareWhatsApp(
            this,
            comparticion.phone,
            buildShareMessage(comparticion, boleto)
        )
        finish()
    }

    // Builds the invitation text sent through WhatsApp from the ticket data
    private fun buildShareMessage(
        comparticion: BoletoComparticion,
        boleto: Boleto
    ): String {

        val numbers = boleto.apuesta.combinacion
            .replace("\n", " | ")
        // Stays empty when the draw has no jackpot, so the jackpot placeholder is filled with
        // nothing.
        var jackpotText = ""

        if (boleto.sorteo.bote != null) {
            jackpotText = CydaBexApp.k.withPlaceholders(
                CydaBexApp.k.withKey.share.promoWhatsAppJackpot,
                mapOf(
                    "quantity" to endPointConfigService.formatAmount(
                        boleto.sorteo.bote!!
                    )
                )
            )
        }

        // Prefers the draw's own closing time; otherwise it takes two hours before the draw date
        // or, if that is null, before the ticket's display date, e.g. 21:00 gives 19:00.
        val closingDate: Date = boleto.sorteo.fechaCierre
            ?: computeCutoff(boleto.sorteo.fecha ?: boleto.fechaMostrar)

        val linkBase = endPointConfigService.getOneLink()
        // Falls back to the landing URL when no one-link is configured, and the c=share_boleto
        // query is appended in both cases.
        val link = "${linkBase ?: endPointConfigService.getLandingUrl()}?c=share_boleto"

        val map = mapOf(
            "userName" to comparticion.nombre,
            "raffleName" to boleto.apuesta.juego,
            "numbers" to numbers,
            "closingDay" to DateFormats.dayMonthFormat.format(closingDate),
            "at" to CydaBexApp.k.withKey.promotions.whatsappPromo.at,
            "closingTime" to DateFormats.timeFormat.format(
                closingDate
            ),
            "jackpot" to jackpotText,
            "link" to link
        )

        return CydaBexApp.k.withPlaceholders(
            CydaBexApp.k.withKey.promotions.whatsappPromo.message,
            map
        )
    }

    private fun computeCutoff(date: Date): Date {
        // Joda-Time handles the day change, e.g. 01:00 becomes 23:00 of the previous day.
        return DateTime(date.time).minusHours(2).toDate()
    }
}
