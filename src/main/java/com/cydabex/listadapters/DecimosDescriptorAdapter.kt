/*
 * Shows lottery ticket search results as list rows. Each row holds the ticket number, an optional
 * extra-type image, a linked administración, and either an amount selector or six fraction cells.
 * Entries enter the adapter's own list through addResults, and getView binds each recycled row
 * through a ViewHolder. Changes made in a row go to the search filter, the activity's current
 * combination, sorteosService and the fragment's play check. Each amount change redraws every row,
 * so the plus buttons follow the shared selection count. Two hash sets keyed by entry hashCode
 * keep the expansion and selection state across row recycling.
 */
package com.cydabex.listadapters

import android.animation.LayoutTransition
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.SearchLotteryFilter
import com.cydabex.beans.SearchLotteryResult
import com.cydabex.beans.SearchLotteryResultEntry
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.fragments.ManualFragmentDescriptor
import com.cydabex.fragments.ManualLotteryFragmentDescriptor
import app.binding.BetSlipBinding
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.SorteosService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.ExtraTypeResultView
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes fragment.requireActivity() to ArrayAdapter, so the fragment must be attached when the
 * adapter is built. getCount and getItem are overridden, so rows come only from
 * searchResultEntries and not from ArrayAdapter's own list.
 */
class DecimosDescriptorAdapter(proximoSorteo: ProximoSorteo,
                               private val fragment: ManualLotteryFragmentDescriptor,
                               private val fontsUtils: FontsUtils,
                               private val boletosService: BoletosService,
                               private val preferencesService: PreferencesService,
                               private val searchFilter: SearchLotteryFilter) :
        ArrayAdapter<SearchLotteryResultEntry>(fragment.requireActivity(), R.layout.franja_decimo_descriptor) {

    private val nextDraw: ProximoSorteo = proximoSorteo
    /**
     * Backing list for all rows. addResults appends to it and clearEntries empties it, each
     * followed by notifyDataSetChanged.
     */
    private val searchResultEntries: MutableList<SearchLotteryResultEntry> = ArrayList<SearchLotteryResultEntry>()
    /**
     * Holds the hashCode of each entry whose administración panel is open. getView reads it after
     * the async lookup, so an expanded row stays expanded when its view is recycled and rebound.
     * Entries with equal hashCode share one state.
     */
    val expandedHashes = HashSet<Int>()
    /**
     * Holds the hashCode of entries given a non-zero amount while the multi-bet limit allowed it.
     * Its size is the count compared in isSelectionBlocked, and membership keeps a row's plus
     * button usable after the limit is reached.
     */
    private val selectedHashes = HashSet<Int>()

    /**
     * Computed once on first use, so a later width change does not update it. Example: 1080 px at
     * density 2.625 gives 411 dp, below 412, so the value is false.
     */
    private val enoughSpaceForImage by lazy {
        computeScreenWidthDp() >= 412
    }
    /**
     * The cast throws if the fragment's activity is not an AbstractActivity. The same activity
     * must also implement CombinacionManualStore for the next line's cast.
     */
    val activityRef: AbstractActivity = fragment.activity as AbstractActivity
    private val listener = activityRef as ManualFragmentDescriptor.CombinacionManualStore
    private val sorteosService: SorteosService = boletosService.getSorteosService()

    // Returns true while the multi-bet limit still allows selecting another ticket
    private fun isSelectionBlocked(genericBelreRex: GenericBelreRex) =
        if (listener.combinacionJugada.bets.isNotEmpty() && listener.combinacionJugada.obtainAllTiposJugada().multBetMax > 0) {
            // Reached only when bets exist and multBetMax is positive. Example: multBetMax 10 and
            // getNumMaxBets 2 give a quotient of 5, so the result stays true while fewer than 5
            // entries are in selectedHashes.
            val descriptor = listener.combinacionJugada.obtainAllTiposJugada()
            descriptor.multBetMax / descriptor.getNumMaxBets(genericBelreRex) > selectedHashes.size
        } else {
            // With no bets yet, or no positive multBetMax, nothing limits selection.
            true
        }

    /**
     * Builds one fraction cell for the fraction box: a square CheckedTextView wrapped in a
     * vertical LinearLayout. An enabled cell toggles and calls updateBetFraction with its value
     * and the row position. A disabled cell shows a dash and only raises a tooltip.
     */
    private fun createNumberCell(enabled: Boolean, currentValue: Int, position: Int): ViewGroup {
        val ll = LinearLayout(activityRef)
        ll.orientation = LinearLayout.VERTICAL
        ll.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val numberTextView = CheckedTextView(ContextThemeWrapper(context, R.style.casilla), null, 0)
        // The side is 90% of a tenth of the full screen width in pixels, taken from system
        // metrics. Example: 1080 px gives 1080/10 = 108, times 0.9 = 97.2, truncated to 97 px per
        // side.
        val lp = LinearLayout.LayoutParams(((Resources.getSystem().displayMetrics.widthPixels / 10) * 0.9).toInt(), ((Resources.getSystem().displayMetrics.widthPixels / 10) * 0.9).toInt())
        val margin = context.resources.getDimension(R.dimen.one_dp)
        lp.leftMargin = margin.toInt() * 2
        lp.rightMargin = margin.toInt() * 2
        numberTextView.layoutParams = lp
        numberTextView.setPadding(0, 0, 0, 0)
        numberTextView.gravity = android.view.Gravity.CENTER
        numberTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        numberTextView.text = currentValue.toString()
        activityRef.fontManager.applyCheckedStyle(numberTextView)

        // The disabled state replaces the digit set above with a dash, so the cell's number then
        // lives only in the click lambda's currentValue.
        if (!enabled) {
            numberTextView.background = ContextCompat.getDrawable(context, R.drawable.boton_group_action_shape_disabled)
            numberTextView.setTextColor(ContextCompat.getColor(context, R.color.grey_primary))
            numberTextView.text = "-"
        }

        numberTextView.setOnClickListener { view ->
            if (enabled) {
                // The toggle comes before updateBetFraction, which reads the new checked state to
                // add or remove the single-fraction bet.
                numberTextView.isChecked = !numberTextView.isChecked
                activityRef.fontManager.applyCheckedStyle(numberTextView)
                updateBetFraction(currentValue, position, numberTextView.isChecked)
                activityRef.fontManager.applyCheckedStyle(numberTextView)
            } else {
                // A disabled cell changes no bet. The tooltip text comes from the app's string
                // table, with the HTML reduced to plain text.
                val message = HtmlCompat.fromHtml(CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.fractionNotAvailable, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                TooltipService.getInstance().showTooltipWithDefaultColor(
                        message,
                        numberTextView,
                        Gravity.BOTTOM_RIGHT,
                        null,
                        fragment.context, false, null).dismissAfter(5000)
            }
        }
        ll.addView(numberTextView)
        return ll
    }

    /**
     * Screen width in dp: pixels divided by density, truncated.
     */
    private fun computeScreenWidthDp(): Int {
        val m = activityRef.getResources().getDisplayMetrics()
        return (m.widthPixels / m.density).toInt()
    }

    /**
     * Empties the rows but leaves expandedHashes and selectedHashes as they are.
     */
    fun clearEntries() {
        searchResultEntries.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = searchResultEntries.size

    /**
     * Every part of the row is rebound on each call because views are recycled. State that must
     * survive recycling lives in expandedHashes, selectedHashes and the activity's combination.
     */
    override fun getView(position: Int, itemView: View?, parent: ViewGroup): View {
        var convertView = itemView
        val cropMiniDecimoWidth = activityRef.getResources().getDimension(R.dimen.decimoImageMiniWidth).toInt()
        val cropMiniDecimoHeight = activityRef.getResources().getDimension(R.dimen.decimoImageMiniHeight).toInt()

        val viewHolder: ViewHolder
        // A recycled view whose tag is not a ViewHolder is discarded and a new row inflated, so
        // the cast in the else branch cannot fail.
        if (convertView == null || convertView.tag !is ViewHolder) {
            val binding = DataBindingUtil.inflate<BetSlipBinding>(
                    activityRef.getLayoutInflater(),
                    R.layout.franja_decimo_descriptor,
                    null, false)
            convertView = binding.root

            viewHolder = ViewHolder()

            viewHolder.amountSelector = binding.amountSelector
            viewHolder.minusButton = binding.amountSelector.findViewById(R.id.buttonMinus)
            viewHolder.plusButton = binding.amountSelector.findViewById(R.id.buttonPlus)
            viewHolder.numbersContainer = binding.containerExtra
            viewHolder.lotteryImage = binding.extraIcon
            viewHolder.firstAmountText = binding.labelThree
            viewHolder.secondAmountText = binding.labelFour
            viewHolder.extraTypeView = binding.extraTypeResultView
            viewHolder.extraRow = binding.sectionTwo
            viewHolder.descriptionText = binding.labelTwo;
            viewHolder.expandPanel = binding.rowThree;
            viewHolder.expandArrow = binding.image
            viewHolder.logoImage = binding.icon;
            viewHolder.administracionName = binding.labelOne;
            viewHolder.adminSelectRow = binding.dividerThree;
            viewHolder.infoRow = binding.dividerTwo;
            viewHolder.popularLabel = binding.dividerOne;
            viewHolder.classicLabel = binding.dividerFour;
            viewHolder.addressText = binding.title;
            viewHolder.cityText = binding.subtitle;
            viewHolder.fractionRow = binding.containerBottom;
            viewHolder.selectorRow = binding.extraInfo.root;
            viewHolder.fractionBox = binding.sectionOne;
            viewHolder.rowContainer = binding.rowTwo

            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.getTag() as ViewHolder
        }

        // Cleared first so a recycled row does not keep the previous entry's number view.
        viewHolder.numbersContainer!!.removeAllViews()

        // Outside the other endpoint, the admin row, panel and arrow start hidden. The adminId
        // lookup further down can show them again.
        if (activityRef.endPointConfigService.isOtherEndpoint()) {
            viewHolder.lotteryImage?.setBackgroundColor(Color.WHITE)
        } else{
            viewHolder.adminSelectRow?.visibility = View.GONE
            viewHolder.expandPanel?.visibility = View.GONE
            viewHolder.expandArrow?.visibility = View.GONE
        }

        // Throws if no saved info exists. The same belreRex drives the main number, the extra
        // types, the game-specific layout and the selection limit.
        val belreRex = boletosService.getAllInfoSaved2()!!.obtainGenericBelreRex(
            nextDraw
        )
        // For this game the lotteryImage shows only on screens at least 412 dp wide. Narrower
        // screens show the two labels instead.
        if(belreRex.juego == "LOTARIA_POPULAR"){
            viewHolder.infoRow?.visibility = View.VISIBLE
            viewHolder.adminSelectRow?.visibility = View.GONE
            if(hasSpaceForImage()) {
                viewHolder.lotteryImage?.visibility = View.VISIBLE
            }else{
                viewHolder.popularLabel?.visibility = View.VISIBLE
                viewHolder.classicLabel?.visibility = View.VISIBLE
                viewHolder.lotteryImage?.visibility = View.GONE
            }
        }


        val fraction = getItem(position)!!
        // Recorded so the async administración lookup can tell whether this holder still shows the
        // same entry when it finishes.
        viewHolder.boundEntry = fraction
        val typeId = belreRex!!.mainType.typeId

        // Rows with no value for the main type get no number view.
        val dimeNumber = fraction.findValueByTypeId(typeId, belreRex)
        if (dimeNumber != null) {
            val textView = TextView(activityRef)
            textView.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.layoutParams = lp
            textView.setTextColor(Color.BLACK)
            textView.text = dimeNumber
            textView.contentDescription =
                    CydaBexApp.S.withKey.localDeliveryInfo.labelCombinationAccesibility + " " +
                            dimeNumber


            viewHolder.numbersContainer!!.addView(textView)
        }

        // Hidden first, then shown again by any SELECTION extra type that has a value, so a
        // recycled row does not keep an old image.
        viewHolder.extraTypeView?.visibility = View.GONE
        for (extraType in belreRex.extraTypes) {
            val descriptorFieldValue = fraction.findValueByTypeId(extraType.typeId, belreRex)
            if(descriptorFieldValue != null && extraType.type == "SELECTION") {
                val selectedValue = extraType.getAllowedValueByValue(descriptorFieldValue)
                viewHolder.extraTypeView?.visibility = View.VISIBLE
                viewHolder.extraTypeView?.getImgView()?.layout(0, 0, 0, 0)
                if(selectedValue != null) {
                    // imgUrlIcon takes precedence. Its text falls back from label to desc to
                    // empty, and the icon loads with a loading drawable until ready. imgUrl alone
                    // clears the text.
                    if (selectedValue.imgUrlIcon != null) {
                        viewHolder.extraTypeView?.setText(selectedValue.label ?: (selectedValue.desc ?: ""))
                        UrlImageViewHelper.loadUrlWithPlaceholder(
                            viewHolder.extraTypeView?.getImgView(),
                            selectedValue.imgUrlIcon,
                            R.drawable.loading
                        )

                    } else if (selectedValue.imgUrl != null) {
                        viewHolder.extraTypeView?.setText("")
                        UrlImageViewHelper.loadUrl(
                            viewHolder.extraTypeView?.getImgView(),
                            selectedValue.imgUrl,
                            0,
                            90,
                            200
                        )
                    }
                }
            }else if(descriptorFieldValue != null && descriptorFieldValue.isNotEmpty() && extraType.type == "ALPHANUMERIC" && extraType.typeId == "adminId") {
                // The administración list is fetched on the IO dispatcher in the activity's
                // lifecycle scope, so the work ends with the activity and not with the row.
                activityRef.lifecycleScope.launch {
                    // Captures the row view bound by this call, for the click listener set below.
                    val pos = convertView

                    val _administraciones = withContext(Dispatchers.IO) {
                        activityRef.fetchAdministraciones()
                    }
                    // This identity check drops the result if the holder was rebound to another
                    // entry during the fetch. That way a row never shows another entry's
                    // administración.
                    if (viewHolder.boundEntry !== fraction) return@launch
                    val administracionSelected =
                        _administraciones.find { it.id == descriptorFieldValue }
                    if (administracionSelected != null) {
                        viewHolder.administracionName?.text = administracionSelected.nombreToShow
                        viewHolder.administracionName?.contentDescription =
                            CydaBexApp.S.withKey
                                .localDeliveryInfo.selectedAdminForAccesibility + " " + administracionSelected.nombreToShow
                        viewHolder.administracionName?.typeface =
                            activityRef.fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
                        viewHolder.addressText?.text = administracionSelected.direccion
                        // Town and province are joined as town (province), for example poblacion A
                        // and provincia B give "A (B)".
                        viewHolder.cityText?.text = String.format(
                            "%s (%s)",
                            administracionSelected.poblacion,
                            administracionSelected.provincia
                        )
                        UrlImageViewHelper.loadAuthenticatedUrlCentered(
                            viewHolder.logoImage,
                            administracionSelected.getUrlFoto(),
                            activityRef.preferencesService
                        )
                        viewHolder.expandArrow?.visibility = View.VISIBLE
                        if(!activityRef.endPointConfigService.isOtherEndpoint()) {
                            viewHolder.adminSelectRow?.visibility = View.VISIBLE
                        }
                        // Clicking anywhere on the row toggles the panel and the arrow (90 open,
                        // 270 closed) and records the state in expandedHashes. The layout
                        // transition is removed when opening and a new one is set when closing.
                        pos.setOnClickListener {
                            val panel = viewHolder.expandPanel
                            if (panel != null && panel.visibility == View.GONE) {
                                panel.visibility = View.VISIBLE
                                viewHolder.expandArrow?.rotation = 90f
                                expandedHashes.add(fraction.hashCode())
                                viewHolder.rowContainer?.layoutTransition = null
                            } else {
                                viewHolder.expandPanel?.visibility = View.GONE
                                viewHolder.expandArrow?.rotation = 270f
                                expandedHashes.remove(fraction.hashCode())
                                viewHolder.rowContainer?.layoutTransition = LayoutTransition()
                            }
                            pos.invalidate()
                        }
                        // Restores the panel state saved for this entry, because the recycled view
                        // may still show another entry's state.
                        if (expandedHashes.contains(fraction.hashCode())) {
                            viewHolder.expandPanel?.visibility = View.VISIBLE
                            viewHolder.expandArrow?.rotation = 90f
                        } else {
                            viewHolder.expandPanel?.visibility = View.GONE
                            viewHolder.expandArrow?.rotation = 270f
                        }
                        viewHolder.fractionRow?.visibility = View.VISIBLE
                        // Opens AdministracionFilterActivity for the matched administración's id.
                        viewHolder.fractionRow?.setOnClickListener {
                            activityRef.startActivity(
                                AdministracionFilterActivity.createIntent(
                                    activityRef,
                                    administracionSelected.id
                                )
                            )
                        }
                    } else {
                        // An adminId with no match in the fetched list hides the fraction row.
                        viewHolder.fractionRow?.visibility = View.GONE
                    }
                }
            }
        }

        // Both amount labels get the same text. The game check below decides which one stays
        // visible.
        for (textField in listOf<TextView?>(viewHolder.firstAmountText, viewHolder.secondAmountText)) {
            textField?.setTextColor(Color.BLACK)

            // Raffle games hide both labels and leave their text unchanged.
            if (belreRex.raffleGame) {
                textField?.visibility = View.GONE
                continue
            }

            textField?.visibility = View.VISIBLE
            val amountText: String?
            if (activityRef.endPointConfigService.isOtherEndpoint()) {
                amountText = CydaBexApp.S.withQuantities(
                        CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.fraction,
                        fraction.amount,
                        mapOf("n" to fraction.amount.toString()))
            } else {
                // Example: amount 3 gives "3 " followed by the game's fractionText. With no uiInfo
                // text, the literal text ${stock_lottery_unit} is appended.
                amountText = fraction.amount.toString() + " " + (belreRex.uiInfo?.fractionText ?: "\${stock_lottery_unit}")
            }

            textField?.text = amountText
        }

        // These two games bet per fraction: when the entry has a fraccion value, the amount
        // selector gives way to six fraction cells.
        if (listOf("LOTARIA_POPULAR", "LOTARIA_CLASSICA").contains(belreRex.juego)){
            viewHolder.firstAmountText?.visibility = View.GONE
            viewHolder.secondAmountText?.visibility = View.VISIBLE
            viewHolder.rowContainer?.background = ContextCompat.getDrawable(context, R.drawable.franja_row_shape)
            val fractionTypeDescriptor = fraction.types.find {
                it.typeId == "fraccion"
            }
            if(fractionTypeDescriptor != null) {
                val value = fractionTypeDescriptor.value
                if(value != null) {
                    viewHolder.amountSelector?.visibility = View.GONE
                    viewHolder.fractionBox?.visibility = View.VISIBLE
                    viewHolder.fractionBox?.removeAllViews()
                    // The cast throws if expandArrow's layout params are not RelativeLayout's. The
                    // arrow is placed left of contentNumeros and shifted right by four one_dp.
                    val l = viewHolder.expandArrow?.layoutParams as RelativeLayout.LayoutParams
                    l.addRule(RelativeLayout.LEFT_OF, R.id.contentNumeros)
                    viewHolder.expandArrow?.layoutParams = l
                    viewHolder.expandArrow?.translationX = context.resources.getDimension(R.dimen.one_dp).toInt()*4f
                    (1..6).forEach {
                        // A cell is enabled only if the entry's fraccion values include its number
                        // as a Double. For values [1.0, 3.0], cells 1 and 3 are active and the
                        // other four show a dash.
                        val containsValue = value.contains(it.toDouble())
                        viewHolder.fractionBox?.addView(this.createNumberCell(containsValue, it, position))
                    }
                }
            }
        }else{
            viewHolder.firstAmountText?.visibility = View.VISIBLE
            viewHolder.secondAmountText?.visibility = View.GONE
            viewHolder.rowContainer?.background = ContextCompat.getDrawable(context, R.drawable.franja_row)
        }

        // Reloaded on every bind from the next draw's image url, using the mini decimo dimensions.
        UrlImageViewHelper.loadUrl(viewHolder.lotteryImage, nextDraw.getLoteriaImagenUrl(activityRef.session), 0, cropMiniDecimoHeight, cropMiniDecimoWidth)


        // Set again on each bind so the listener acts on this row's entry. Zero removes the entry
        // from the filter and from selectedHashes. A positive value adds it to the filter, and
        // counts it toward the limit only while isSelectionBlocked still returns true.
        viewHolder.amountSelector!!.setOnChangeListener { value, checked ->
            if (value == 0) {
                searchFilter.removeSearchResultEntry(fraction)
                selectedHashes.remove(fraction.hashCode())
            }else{
                searchFilter.addSearchResultEntry(fraction)

                val isSelectionBlocked = isSelectionBlocked(belreRex)
                if (isSelectionBlocked) {
                    selectedHashes.add(fraction.hashCode())
                }
            }

            // The combination and sorteosService both get the new amount. notifyDataSetChanged
            // then rebinds every row, so all plus buttons follow the new selection count.
            listener.combinacionJugada.addOrReplaceLotteryTicket(fraction, value)
            sorteosService.changeCarritoLotteryAmount2(fraction, value)
            //Actualizar el estado del botón de jugar
            fragment.updateJugarViable()
            notifyDataSetChanged()
        }

        val apuesta = listener.combinacionJugada.findApuestaWithTicket(fraction)
        // The selector shows the amount this ticket already has in the combination, or 0 when no
        // bet holds it.
        val amountBet = apuesta?.amountBet ?: 0
        viewHolder.amountSelector!!.let {
            it.value = amountBet
        }
        viewHolder.amountSelector!!.maxValue = fraction.amount

        // A row already in selectedHashes keeps its plus button usable after the limit is reached,
        // so it can still raise its own amount.
        val isSelectionBlocked = isSelectionBlocked(belreRex) || selectedHashes.contains(fraction.hashCode())

        // Minus is only dimmed at zero, not disabled.
        if(amountBet == 0){
            viewHolder.minusButton?.alpha = 0.4f
        }else{
            viewHolder.minusButton?.alpha = 1f
        }
        // Plus needs all three: the fragment allows another bet, the bet is below the entry's
        // available amount, and selection is allowed. Example: an amount of 3 with 3 already bet
        // disables it.
        viewHolder.plusButton?.isEnabled = fragment.canAddBet()
            && amountBet < viewHolder.amountSelector!!.maxValue
            && isSelectionBlocked
        viewHolder.plusButton?.alpha = if(viewHolder.plusButton?.isEnabled == true) 1f else 0.4f
        (viewHolder.plusButton?.parent as LinearLayout).isClickable = viewHolder.plusButton?.isEnabled != true

        // Shown on every 100th row
        viewHolder.selectorRow?.visibility = if(position > 0 && position % 100 == 0) View.VISIBLE else View.GONE

        return convertView
    }

    /**
     * Reads the adapter's own list directly, so an out-of-range position throws.
     */
    override fun getItem(position: Int): SearchLotteryResultEntry? {
        return searchResultEntries.get(position)
    }

    /**
     * Appends without removing duplicates, so results build up until clearEntries.
     */
    fun addResults(value: SearchLotteryResult) {
        searchResultEntries.addAll(value.numbers)
        notifyDataSetChanged()
    }

    /**
     * Caches the row's views once per inflation. boundEntry is the only field that changes on
     * every bind.
     */
    class ViewHolder {
        var amountSelector: AmountSelector? = null
        var minusButton: View? = null
        var plusButton: View? = null
        var numbersContainer: ViewGroup? = null
        var lotteryImage: ImageView? = null
        var firstAmountText: TextView? = null
        var secondAmountText: TextView? = null
        var extraTypeView: ExtraTypeResultView? = null
        var extraRow: View? = null
        var descriptionText: TextView? = null
        var expandPanel: View? = null
        var logoImage: ImageView? = null
        var administracionName: TextView? = null
        var addressText: TextView? = null
        var cityText: TextView? = null
        var expandArrow: ImageView? = null
        var adminSelectRow: View? = null
        var infoRow: View? = null
        var popularLabel: View? = null
        var classicLabel: View? = null
        var fractionRow: View? = null
        var selectorRow: View? = null
        var fractionBox: LinearLayout? = null
        var rowContainer: LinearLayout? = null
        /**
         * Compared by identity in the adminId coroutine to detect that the row was rebound.
         */
        var boundEntry: SearchLotteryResultEntry? = null
    }

    private fun hasSpaceForImage() = enoughSpaceForImage

    /**
     * Mirrors one fraction cell's checked state in the combination's bets: checking adds a
     * one-fraction bet and unchecking removes the matching one.
     */
    private fun updateBetFraction(
        fraction: Int,
        position: Int,
        checked: Boolean
    ) {
        val searchResultEntry = getItem(position)!!
        val combinacion = listener.combinacionJugada
        // A matching bet has the same number value, and a fraccion value equal to a one-element
        // list holding this cell's number, as built below. Only the first match is removed, and
        // nothing happens when none exists.
        if (!checked) {
            val descriptor = combinacion.bets.find {
                it.types.find { type ->
                    type.typeId == "number"
                }?.value == searchResultEntry.types.find { type ->
                    type.typeId == "number"
                }?.value && it.types.find { type ->
                    type.typeId == "fraccion"
                }?.value == listOf(fraction)
            }
            if (descriptor != null) {
                combinacion.bets.remove(descriptor)
            }
        } else {
            // toMutableList returns a new list, so replacing fraccion below leaves the entry's own
            // types list unchanged.
            val descriptor = CombinacionApuestaDescriptor(
                combinacion.descriptor.tipoJugadaSencilla,
                searchResultEntry.types.toMutableList(),
                1
            )
            // first throws if the entry has no fraccion type. Cells are only built for entries
            // that have one.
            val descriptorInfo = descriptor.types.first {
                it.typeId == "fraccion"
            }
            descriptor.types.removeAll {
                it.typeId == "fraccion"
            }
            // Example: checking cell 3 stores a fraccion value of [3], which is the exact value
            // the removal branch compares against.
            descriptor.types.add(DescriptorInfo(
                descriptorInfo.typeId,
                descriptorInfo.type,
                listOf(fraction)
            ))
            combinacion.bets.add(descriptor)
        }

        // Rechecks whether play is possible after every toggle.
        fragment.updateJugarViable()
    }
}
