/*
 * A footer bar showing how many décimos are selected, their total cost and a continue button that
 * looks enabled only when a click handler is set. Outside edit mode, init injects its services,
 * takes the button text from DecimosStatusSelection, fills the currency label, posts font changes,
 * reads a translation key from CydaBexI18n and then replaces the button text with the translated
 * HTML if a key exists. Callers push values through updateTotals and setButtonNextClickListener.
 * In edit mode only the layout is inflated and the three views are looked up.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import javax.inject.Inject
import app.services.EndPointConfigService
import app.services.EndpointResourceAdapter

class DecimosStatusSelectionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter

    @Inject
    lateinit var fontsUtils: FontsUtils

    @Inject
    lateinit var endpointConfig: EndPointConfigService



    /**
     * Set by readStyleAttributes; null means the button keeps its plain attribute or layout text.
     */
    private var textKey: String? = null


    private val totalReservaView: TextView
    private val totalDecimosView: TextView
    private val continueButton: TextView

    init {
        inflate(context, R.layout.view_decimos_status_selection, this)

        totalReservaView = findViewById<TextView>(R.id.textTotalReserva)
        totalDecimosView = findViewById<TextView>(R.id.textTotalDecimos)
        continueButton = findViewById<TextView>(R.id.buttonContinue)

        // Injection must come before the attribute block, which calls endpointConfig.
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.injectDecimosStatusSelectionView(this)


            context.obtainStyledAttributes(attrs, R.styleable.DecimosStatusSelection).run {
                // An empty or missing attribute leaves the layout's button text unchanged.
                getString(0)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        continueButton.text = it
                    }

                val textReservaView = findViewById<TextView>(R.id.textReservaInfo)
                val eurosText = CydaBexApp.strings.withKey.games.clubs.newClubs.step2.playBar.money
                // Fills the currencySymbol placeholder in the money string with the configured
                // symbol.
                val eurosTextValue = CydaBexApp.strings.withPlaceholders(eurosText, mapOf("currencySymbol" to endpointConfig.getCurrencySymbol()))
                textReservaView.text = eurosTextValue
                recycle()



            }

            // Typefaces are set in posted runnables, so they are applied on a later main-thread
            // pass rather than during construction.
            totalReservaView.post {
                applyTotalReservaFont()
            }

            totalDecimosView.post {
                applyTotalDecimosFont()
            }

            continueButton.post {
                applyContinueFont()
            }


            // Must run before refreshButtonText so textKey is known when setTexti18n chooses
            // between translated and plain text.
            readStyleAttributes(attrs)
            refreshButtonText()

        }


    }


    private fun applyTotalReservaFont() {
        totalReservaView.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
    }

    private fun applyTotalDecimosFont() {
        totalDecimosView.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
    }

    private fun applyContinueFont() {
        continueButton.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_LT)
    }

    private fun refreshButtonText() {
        continueButton.text
            ?.let {
                setTexti18n(it)
            }
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CydaBexI18n, 0, 0).apply {
            try {
                // Index 2 of CydaBexI18n holds the translation key.
                textKey = getString(2)
            } finally {
                recycle()
            }
        }
    }

    private fun setTexti18n(text: CharSequence?) {

        // With a key, the translated string is parsed as HTML; without one, the current text is
        // kept, e.g. a null key and text "Continuar" leaves "Continuar".
        val spanned: Spanned? = textKey?.let { key ->
            val i18n18nTranslations = resourceAdapterToEndpoint.i18n.withPath(key)
            HtmlCompat.fromHtml(i18n18nTranslations, 0)
        } ?: SpannableStringBuilder(text)

        continueButton.text = spanned
    }

    fun updateTotals(creditPerDecimo: Double, numberOfDecimos: Int) {

        totalDecimosView.text = numberOfDecimos.toString()
        // The total is truncated toward zero: 2.5 per décimo times 3 gives 7.5, shown as "7".
        totalReservaView.text = (creditPerDecimo * numberOfDecimos).toInt().toString()

    }

    fun setButtonNextClickListener(clickListener: (() -> Unit)?) {
        // Null installs an empty listener with a black background; a non-null lambda gets a green
        // background and is called on each click.
        if (clickListener == null) {
            continueButton.setOnClickListener {  }
            continueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        } else {
            continueButton.setOnClickListener { clickListener() }
            continueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green_jugar_fondo))
        }
    }

}
