/*
 * Builds a summary strip with a status phrase and five filter tabs (numero, cantidad, ubicacion,
 * admin, provincia), each made of a container, a placeholder label, a value text and an icon.
 * updateFilter swaps a tab between its label and a chosen value. selectFilter resets every tab and
 * then highlights one, so at most one tab looks selected. updatePhrase chooses a localized
 * sentence from the counts and flags and renders it as HTML. Fonts and icon tints depend on
 * dependency injection, which init runs only outside the layout editor.
 */
package com.cydabex.decimoSelector.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontManager
import com.cydabex.utils.ViewUtils
import javax.inject.Inject

class DecimoSelectorFiltersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read only inside init's !isInEditMode block, after inject has filled it.
     */
    @Inject
    internal lateinit var fontUtils: FontManager

    val textPhrase: TextView
    /**
     * The five container, label, value and icon groups stay in parallel fields, matched by hand in
     * each when on FilterType.
     */
    private var filterNumeroView: View
    private var filterCantidadView: View
    private var filterUbicacionView: View
    private var filterAdminView: View
    private var filterProvinciaView: View

    private var numeroLabel: TextView
    private var cantidadLabel: TextView
    private var ubicacionLabel: TextView
    private var adminLabel: TextView
    private var provinciaLabel: TextView

    private var numeroValue: TextView
    private var cantidadValue: TextView
    private var ubicacionValue: TextView
    private var adminValue: TextView
    private var provinciaValue: TextView

    private var numeroIcon: ImageView
    private var cantidadIcon: ImageView
    private var ubicacionIcon: ImageView
    private var adminIcon: ImageView
    private var provinciaIcon: ImageView

    /**
     * Each constant picks one of the five field groups in updateFilter and selectFilter.
     */
    enum class FilterType { NUMERO, CANTIDAD, UBICACION, ADMIN, PROVINCIA }

    init {
        // Inflates the layout straight into this FrameLayout, so every findViewById below searches
        // that layout.
        inflate(context, R.layout.franja_decimo_resumen, this)

        textPhrase = findViewById(R.id.phrase)
        filterNumeroView = findViewById(R.id.filter_numero)
        filterCantidadView = findViewById(R.id.filter_cantidad)
        filterUbicacionView = findViewById(R.id.filter_ubicacion)
        filterAdminView = findViewById(R.id.filter_admin)
        filterProvinciaView = findViewById(R.id.filter_provincia)

        numeroLabel = findViewById(R.id.filter_numero_text)
        cantidadLabel = findViewById(R.id.filter_cantidad_text)
        ubicacionLabel = findViewById(R.id.filter_ubicacion_text)
        adminLabel = findViewById(R.id.filter_admin_text)
        provinciaLabel = findViewById(R.id.filter_provincia_text)

        numeroValue = findViewById(R.id.filter_numero_with_value)
        cantidadValue = findViewById(R.id.filter_cantidad_with_value)
        ubicacionValue = findViewById(R.id.filter_ubicacion__with_value)
        adminValue = findViewById(R.id.filter_admin_with_value)
        provinciaValue = findViewById(R.id.filter_provincia_with_value)

        numeroIcon = findViewById(R.id.filter_numero_img)
        cantidadIcon = findViewById(R.id.filter_cantidad_img)
        ubicacionIcon = findViewById(R.id.filter_ubicacion_img)
        adminIcon = findViewById(R.id.filter_admin_img)
        provinciaIcon = findViewById(R.id.filter_provincia_img)

        // In the layout editor preview, the app cast, injection, fonts and tints are all skipped,
        // and the views keep their XML styling.
        if (!isInEditMode) {
            (context.applicationContext as CydaBexApp).component.inject(this)

            textPhrase.typeface = fontUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN)

            val boldFont = fontUtils.getTypeface(FontManager.FontFile.SFCCOMPACTDISPLAY_BD)
            numeroLabel.typeface = boldFont
            cantidadLabel.typeface = boldFont
            ubicacionLabel.typeface = boldFont
            adminLabel.typeface = boldFont
            provinciaLabel.typeface = boldFont

            numeroValue.typeface = boldFont
            cantidadValue.typeface = boldFont
            ubicacionValue.typeface = boldFont
            adminValue.typeface = boldFont
            provinciaValue.typeface = boldFont

            // Icons start with the same grey that styleUnselected applies, but container
            // backgrounds stay as the XML sets them until resetFilters or selectFilter runs.
            ViewUtils.tintImageWithColor(context, numeroIcon, R.color.grey)
            ViewUtils.tintImageWithColor(context, cantidadIcon, R.color.grey)
            ViewUtils.tintImageWithColor(context, ubicacionIcon, R.color.grey)
            ViewUtils.tintImageWithColor(context, adminIcon, R.color.grey)
            ViewUtils.tintImageWithColor(context, provinciaIcon, R.color.grey)
        }
    }

    /**
     * Null shows the placeholder label and hides the value. Any non-null text, even an empty
     * string, hides the label and shows the value.
     */
    private fun updateFilterLabel(text: String?, label: TextView, value: TextView) {
        if (text != null) {
            label.visibility = View.GONE
            value.text = text
            value.visibility = View.VISIBLE
        } else {
            label.visibility = View.VISIBLE
            value.visibility = View.GONE
        }
    }

    /**
     * Changes the background, icon tint and label colour only. The value TextView keeps its
     * colour.
     */
    private fun styleSelected(view: View, icon: ImageView, label: TextView) {
        view.setBackgroundResource(R.drawable.tab_rounded_selected_bg)
        ViewUtils.tintImageWithColor(context, icon, R.color.green_dark_seafoam)
        label.setTextColor(ContextCompat.getColor(context, R.color.green_dark_seafoam))
    }

    private fun styleUnselected(view: View, icon: ImageView, label: TextView) {
        view.setBackgroundResource(R.drawable.tab_rounded_bg)
        ViewUtils.tintImageWithColor(context, icon, R.color.grey)
        label.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    /**
     * Changes text only and leaves selection styling alone, so it can be called in any order with
     * selectFilter.
     */
    fun updateFilter(filterType: FilterType, filterText: String?) {
        when (filterType) {
            FilterType.NUMERO -> updateFilterLabel(filterText, numeroLabel, numeroValue)
            FilterType.CANTIDAD -> updateFilterLabel(filterText, cantidadLabel, cantidadValue)
            FilterType.UBICACION -> updateFilterLabel(filterText, ubicacionLabel, ubicacionValue)
            FilterType.ADMIN -> updateFilterLabel(filterText, adminLabel, adminValue)
            FilterType.PROVINCIA -> updateFilterLabel(filterText, provinciaLabel, provinciaValue)
        }
    }

    fun selectFilter(filterType: FilterType) {
        // Clearing all five tabs first keeps one highlight: select NUMERO and then CANTIDAD, and
        // NUMERO turns back to grey.
        resetFilters()
        when (filterType) {
            FilterType.NUMERO -> styleSelected(filterNumeroView, numeroIcon, numeroLabel)
            FilterType.CANTIDAD -> styleSelected(filterCantidadView, cantidadIcon, cantidadLabel)
            FilterType.UBICACION -> styleSelected(filterUbicacionView, ubicacionIcon, ubicacionLabel)
            FilterType.ADMIN -> styleSelected(filterAdminView, adminIcon, adminLabel)
            FilterType.PROVINCIA -> styleSelected(filterProvinciaView, provinciaIcon, provinciaLabel)
        }
    }

    fun resetFilters() {
        styleUnselected(filterNumeroView, numeroIcon, numeroLabel)
        styleUnselected(filterCantidadView, cantidadIcon, cantidadLabel)
        styleUnselected(filterUbicacionView, ubicacionIcon, ubicacionLabel)
        styleUnselected(filterAdminView, adminIcon, adminLabel)
        styleUnselected(filterProvinciaView, provinciaIcon, provinciaLabel)
    }

    /**
     * Checks run in order: isRedReserva first, then a zero count, then hasAnyFilter, then the
     * unfiltered case. With filteredCount 3, totalCount 10, hasAnyFilter true and isRedReserva
     * false, the text is nAvailable with count 3 and total 10. With isRedReserva true and
     * filteredCount 0, the text is dontHave. totalCount is used only in the nAvailable branch.
     */
    fun updatePhrase(filteredCount: Int, totalCount: Int, hasAnyFilter: Boolean, isRedReserva: Boolean) {
        val text: String = if (isRedReserva) {
            if (filteredCount != 0) {
                // filteredCount is passed both as the quantity and as the "n" placeholder value.
                CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.searchLottery.reservationPhrase,
                    filteredCount,
                    mapOf(Pair("n", filteredCount.toString()))
                )
            } else {
                CydaBexApp.S.withKey.searchLottery.dontHave
            }
        } else if (filteredCount == 0) {
            CydaBexApp.S.withKey.searchLottery.dontHave
        } else if (hasAnyFilter) {
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.tickets.filtersHelp.nAvailable,
                mapOf(
                    Pair("count", filteredCount.toString()),
                    Pair("total", totalCount.toString())
                )
            )
        } else {
            // Here filteredCount is never 0, because the branch above catches it.
            CydaBexApp.S.withQuantities(
                CydaBexApp.S.withKey.tickets.filtersHelp.noFilter,
                filteredCount,
                mapOf(Pair("count", filteredCount.toString()))
            )
        }
        // Legacy-mode HTML parsing lets the localized strings carry markup, so characters such as
        // < or & in them are read as markup, not as plain text.
        textPhrase.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
