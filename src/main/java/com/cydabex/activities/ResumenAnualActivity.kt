package com.cydabex.activities

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import administracion.PdfDownloadTask
import app.binding.AnnualSummaryBinding
import com.cydabex.CydaBexApp
import com.cydabex.beans.AnnualSummary
import com.cydabex.utils.DateFormats
import com.cydabex.utils.rx.RxErrorObserver
import java.util.Calendar

/**
 * The user's yearly summary of movements (balance tab): a year from the registration year to this
 * one, its totals as the server computes them, and the summary's PDF to download.
 */
class ResumenAnualActivity : AbstractActivity() {

    private lateinit var binding: AnnualSummaryBinding
    private var selectedYear: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnnualSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val texts = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo
        setupDefaultToolbar(texts.title, binding.actionBar.root)

        val years = availableYears()
        binding.yearSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, years)
        binding.yearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                loadSummary(years[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.downloadButton.setOnClickListener { selectedYear?.let { downloadSummary(it) } }
    }

    /** Newest first: this year back to the year the user registered (this year alone if unknown). */
    private fun availableYears(): List<String> {
        val calendar = Calendar.getInstance()
        val current = calendar.get(Calendar.YEAR)
        val registered = boletosService.allInfoSaved2?.userInfo?.fechaRegistro?.let {
            calendar.time = it
            calendar.get(Calendar.YEAR)
        } ?: current
        return (current downTo minOf(registered, current)).map { it.toString() }
    }

    private fun loadSummary(year: String) {
        selectedYear = year
        binding.listLayout.removeAllViews()
        binding.yearInfoLayout.removeAllViews()
        launchInBackground({ session.obtenerResumenAnual(year) }, object : RxErrorObserver<AnnualSummary?>(this) {
            override fun onSuccess2(o: AnnualSummary?) {
                super.onSuccess2(o)
                if (o != null && year == selectedYear) showSummary(o)
            }
        })
    }

    private fun showSummary(summary: AnnualSummary) {
        val texts = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo
        summary.lastUpdate?.let { addLine(binding.yearInfoLayout, "${texts.lastUpdate} ${DateFormats.dateFormat.format(it)}") }
        listOf(
            texts.amountInit to summary.amountInit,
            texts.income to summary.income,
            texts.withdrawals to summary.withDrawals,
            texts.totalBets to summary.totalBets,
            texts.totalShippingCosts to summary.totalShippingCosts,
            texts.totalPrizes to summary.totalPrizes,
            texts.totalSentToGroups to summary.totalSentToGroups,
            texts.totalReceivedGroups to summary.totalReceivedGroups,
            texts.totalPrizesGroups to summary.totalPrizesGroups,
            texts.totalPromotion to summary.totalPromotion,
            texts.amountCurrent to summary.amountCurrent,
        ).forEach { (label, amount) ->
            addLine(binding.listLayout, "$label: ${moneyFormatter.formatCurrencyAmount(amount, 2, true)}")
        }
    }

    private fun addLine(parent: android.widget.LinearLayout, text: String) {
        parent.addView(TextView(this).apply { this.text = text })
    }

    private fun downloadSummary(year: String) {
        val texts = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo
        PdfDownloadTask(this, session.obtenerPDFResumenAnual(year), "${texts.title} $year").startDownload()
    }
}
