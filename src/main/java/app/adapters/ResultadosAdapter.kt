/*
 * Shows a paged list of draws (Sorteo) in a RecyclerView, and gives each position one of four row
 * kinds: a scanner entry, a draw result, a loading row, or a prompt to update. getItemViewType
 * picks the kind as an int, onCreateViewHolder turns it back into a ScanState, and the holder
 * factory inflates the matching binding; bind then sends each holder to its own binder. A result
 * row takes one of two paths. When the draw has resultInfo, a descriptor-driven path lays it out;
 * otherwise a per-game path keyed on the game id does. Both read shared data from the activity's
 * boletosService. submitList can prepend a synthetic "Scanner" draw, and onFilterSelected filters
 * again, works out whether more pages exist and either submits a list or asks for the next page.
 */
package app.adapters

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.DescriptorValue
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Filtro
import com.cydabex.beans.Numero
import com.cydabex.beans.Sorteo
import com.cydabex.beans.events.EventDisableShowPreviousNextResultado
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import app.binding.ProgressRowBinding
import com.cydabex.library.databinding.RowResultadoBinding
import com.cydabex.library.databinding.RowScannerBinding
import com.cydabex.library.databinding.RowUpdateBoletoBinding
import com.cydabex.utils.customViews.ExtraTypeResultView
import com.cydabex.utils.customViews.RowUpdateView
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.fromHtmlCompat

import app.image.ImageLoader
import logging.Logger
import app.services.DrawFilter

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * The activity supplies every service the rows need: boletosService, endPointConfigService, fonts,
 * money formatting and the analytics tracker. allInfo is read only in onFilterSelected, for result
 * totals. SorteoDiffCallback drives list diffing, and FilterListener delivers the user's filter
 * choice.
 */
class ResultadosAdapter(
    private val abstractActivity: AbstractActivity,
    private val allInfo: AllInfo,
    private val onClickResultadoListener: OnClickResultadoListener,
    private val onClickScannerListener: OnClickScannerListener,
    private val onLoadMoreResultsListener: OnLoadMoreResultsListener,
    private val onEmptyResultsCallback: BooleanCallback,
) : ListAdapter<Sorteo, ResultadosAdapter.ResultadoViewHolder>(SorteoDiffCallback()),
    FilterListener {

    /**
     * Created once per adapter. getItemViewType asks it, for each draw, whether the draw passes
     * isVersionValid against the saved info; a draw that fails is shown as an UPDATE row.
     */
    private val minVersionChecker: GenericDescriptorMinVersionChecker =
        GenericDescriptorMinVersionChecker(abstractActivity)

    /**
     * Each holder is tied for life to the ScanState it was created with. The binders cast binding
     * to the generated class for that state, so a holder must only come from create, called with
     * the type that getItemViewType returned.
     */
    class ResultadoViewHolder private constructor(
        private val binding: ViewBinding,
        private val type: ScanState,
        private val activity: AbstractActivity,
        private val resultadoListener: OnClickResultadoListener,
        private val scannerListener: OnClickScannerListener,
        private val loadMoreListener: OnLoadMoreResultsListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
             */
            fun create(
                abstractActivity: AbstractActivity,
                resultadoType: ScanState,
                parent: ViewGroup,
                onClickResultadoListener: OnClickResultadoListener,
                onClickScannerListener: OnClickScannerListener,
                onLoadMoreResultsListener: OnLoadMoreResultsListener
            ): ResultadoViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The when over ScanState has no else branch. A new state therefore needs a branch
                // here, in bind and in resultadoTypeOf.
                val view: ViewBinding = when (resultadoType) {
                    ScanState.SCANNER -> RowScannerBinding.inflate(layoutInflater, parent, false)
                    ScanState.RESULTADO -> RowResultadoBinding.inflate(layoutInflater, parent, false)
                    ScanState.LOADING -> ProgressRowBinding.inflate(layoutInflater, parent, false)
                    ScanState.UPDATE -> RowUpdateBoletoBinding.inflate(layoutInflater, parent, false)
                }
                // The holder keeps references to the activity and all three listeners, so its
                // binders can reach services and dispatch clicks without going through the
                // adapter.
                return ResultadoViewHolder(
                    view,
                    resultadoType,
                    abstractActivity,
                    onClickResultadoListener,
                    onClickScannerListener,
                    onLoadMoreResultsListener
                )
            }
        }

        // Sends the item to the binder for this holder's fixed type. The LOADING binder ignores
        // the item it is given.
        fun bind(item: Sorteo) {
            when (type) {
                ScanState.SCANNER -> bindScanner(item)
                ScanState.RESULTADO -> bindResultado(item)
                ScanState.LOADING -> bindLoading()
                ScanState.UPDATE -> bindUpdate(item)
            }
        }

        // This is the only place a loading row asks for the next page. Every bind fires
        // onLoadMore, including rebinds caused by notifyItemChanged or by scrolling the row back
        // into view.
        private fun bindLoading() = loadMoreListener.onLoadMore()

        // Order matters here: data-binding variables are set and applied first, then recycled
        // state is reset, then the jackpot winners are worked out, then one of the two layout
        // paths runs. Click handling and a final executePendingBindings come last.
        private fun bindResultado(item: Sorteo) {
            val binding = binding as RowResultadoBinding

            // The game object is looked up by the draw's game id. It supplies the card colour and
            // the result image used below.
            val juego = activity.analyticsTracker.obtainJuegoById(item.juego)
            binding.sorteo = item
            binding.colorDrawable = ColorDrawable(juego.getColor(activity))
            // Applying the layout's binding expressions now means the manual visibility and text
            // changes that follow are not overwritten by a later binding pass.
            binding.executePendingBindings()

            // Rows are recycled, so every optional panel is hidden first, and the extra numbers that
            // bindSelection adds to extraRow are removed. Each binder below only turns on what its
            // game needs.
            binding.logo4.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.badgeFrame.visibility = View.GONE
            binding.fraccionBox.visibility = View.GONE
            binding.leftPanel.visibility = View.GONE
            binding.rightPanel.visibility = View.GONE
            binding.numbersRow.visibility = View.GONE
            binding.badgeRow.visibility = View.GONE
            binding.logo5.visibility = View.GONE
            binding.detailRow.visibility = View.GONE
            binding.extraRow.removeAllViews()

            // The game draws its own result image for this draw into logo9, at a requested size of
            // 80 by 80.
            juego.setResultImageOnImageView(binding.logo9, 80, 80, item)

            // These defaults stand whenever the lookup below is skipped (CRUZ_ROJA), finds no
            // winners or prize column, or throws.
            var hasJackpot = false
            var primeraCategoria = ""

            if (item.juego != "CRUZ_ROJA")
                try {
                    val header = item.tablaEscrutinio.header!!
                    var idxAcertantes = -1
                    var idxPremio = -1
                    // Looks for the winners column and the prize column in the header. If more
                    // than one field carries the same flag, the last one found wins.
                    for (i in header.fields.indices) {
                        val field = header.fields[i]
                        if (field.isPrizeField) {
                            idxPremio = i
                        }
                        if (field.isWinnersField) {
                            idxAcertantes = i
                        }
                    }
                    // Both columns must exist; otherwise the row has no first-category winners to
                    // show.
                    if (idxAcertantes == -1 || idxPremio == -1) {
                        hasJackpot = false
                        primeraCategoria = ""
                    } else {
                        // The first scrutiny row is tried first, and the second row is used if the
                        // first has an empty winners label. Example: rows[0] winners "" and
                        // rows[1] winners "3" give hasJackpot true, with primeraCategoria taken
                        // from the prize field of rows[1].
                        var r = item.tablaEscrutinio.rows[0]
                        var numberFirstPrize = r.fields[idxAcertantes].label!!
                        if (numberFirstPrize.isEmpty()) {
                            r = item.tablaEscrutinio.rows[1]
                            numberFirstPrize = r.fields[idxAcertantes].label!!
                        }
                        // A non-numeric label throws NumberFormatException. So do a null label,
                        // a null header and a missing row. All of these are caught below, leaving hasJackpot
                        // false and primeraCategoria empty.
                        hasJackpot = numberFirstPrize.toInt() > 0
                        // The prize label is kept only when the winner count is positive, so "0"
                        // winners leaves primeraCategoria empty.
                        if (hasJackpot)
                            primeraCategoria = r.fields[idxPremio].label!!
                    }
                } catch (e: Exception) {
                    // Only the draw id is logged. Binding goes on with the defaults set above.
                    Logger.error(
                        "ResultadosAdapter",
                        "Error al obtener el numero de acertantes de primera para el sorteo con id " + item.id
                    )
                }

            // On API levels below 28 the card elevation is forced to 1f.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.card.cardElevation = 1f
            }

            when {
                // Non-empty resultInfo selects the descriptor-driven layout. A null or empty list
                // falls back to the per-game layout in bindJackpotAndPrizes.
                item.resultInfo != null && item.resultInfo.isNotEmpty() -> bindDescriptorResult(
                    binding,
                    item,
                    item.resultInfo,
                    hasJackpot,
                    primeraCategoria
                )
                else -> bindJackpotAndPrizes(binding, item, hasJackpot, primeraCategoria)
            }

            // On the USA endpoint, prizeLabel is overwritten with a relative day built from the
            // draw date. binding.sorteo is the same item set at the top of this method.
            if (activity.endPointConfigService.isUsa) {
                binding.prizeLabel.text = DateTextUtils.formatRelativeDay((binding.sorteo as Sorteo).fecha, true)
            }
            // The listener is set again on every bind, so a recycled row always reports the draw
            // it currently shows.
            itemView.setOnClickListener { resultadoListener.clickListener.invoke(item) }

            //force refresh
            binding.executePendingBindings()
        }

        // The scanner background comes from the saved endpoint's imgScanner URL, with
        // row_scanner_background given as the fallback drawable. The size passed is the view's
        // current height and width, which are 0 until the view has been laid out.
        private fun bindScanner(item: Sorteo) {
            val binding = binding as RowScannerBinding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.cardScanner.cardElevation = 1f
            }
            ImageLoader.loadImageSized(
                binding.backgroundImage,
                activity.boletosService.allInfoSaved2?.endPoint?.imgScanner,
                R.drawable.row_scanner_background,
                binding.backgroundImage.height,
                binding.backgroundImage.width
            )
            // Passes the synthetic "Scanner" draw that submitList inserted.
            itemView.setOnClickListener { scannerListener.clickListener.invoke(item) }
        }

        // The root of this binding is a RowUpdateView that lays itself out from the draw and the
        // saved info in MODE_NONE. A tap asks the activity to refresh all info instead of opening
        // the draw.
        private fun bindUpdate(item: Sorteo) {
            val binding = binding as RowUpdateBoletoBinding
            binding.root.bindSorteo(
                item,
                activity.boletosService.allInfoSaved2,
                activity.analyticsTracker,
                RowUpdateView.MODE_NONE
            )
            itemView.setOnClickListener { activity.refreshAllInfo() }
        }

        // Builds the title for guess-the-digits games. combinacionFormatted wins when present;
        // otherwise the main type's values are joined with spaces. Example: values 4, 7, 1 give "4
        // 7 1 ", which is trimmed to "4 7 1". For TRIS, the title then gets " | MP: " and the
        // localised yes or no.
        private fun bindGuessDigits(
            binding: RowResultadoBinding,
            genericDescriptor: GenericBelreRex,
            resultInfo: List<DescriptorInfo>,
            resultado: Sorteo
        ) {
            // Requires resultInfo to hold the descriptor's main type; when it does not, the !!
            // throws.
            val mainType = genericDescriptor.getMainTypeFromResult(resultInfo)
            val title = StringBuilder()
            mainType!!.descriptorValues.forEach { value ->
                title
                    .append(value.valueAsString)
                    .append(" ")
            }
            val combination = resultado.combinacionFormatted ?: title.toString()
            // Trimming every char up to ' ' strips spaces and control characters at both ends, as
            // Java's String.trim does.
            val trimmed = StringBuilder(combination.trim { it <= ' ' })

            // The multiplier suffix applies only to TRIS, and only when its descriptor declares a
            // "multiplier" type.
            var hasMultiplier = genericDescriptor.juego == "TRIS" &&
                    genericDescriptor.types.any { it.typeId == "multiplier" }
            if (hasMultiplier) {
                // Reads the first value of the result's "multiplier" entry. A missing entry, an
                // empty value list or a value that is not a Boolean all count as false and print
                // no.
                val multiplier =
                    resultado.resultInfo.firstOrNull { it.typeId == "multiplier" }?.value?.firstOrNull() as? Boolean
                        ?: false
                trimmed.append(
                    " | MP: " + (if (multiplier) CydaBexApp.strings.withKey.global.yes
                    else CydaBexApp.strings.withKey.global.no)
                )
            }

            // The text is parsed as HTML, so markup inside combinacionFormatted is rendered, and
            // SPANNABLE keeps the spans. The content description puts the accessibility label in
            // front of the rendered plain text.
            binding.title.setText(fromHtmlCompat(trimmed.toString()), TextView.BufferType.SPANNABLE)
            binding.title.contentDescription =
                "${CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility} ${binding.title.text}"
        }

        // Lottery layout: a highlighted title built from the main type, an optional main icon in
        // logo5, and one badge slot in badgeRow for each extra type or selected value, reusing
        // existing children where it can.
        private fun bindLottery(
            binding: RowResultadoBinding,
            genericDescriptor: GenericBelreRex,
            resultInfo: List<DescriptorInfo>
        ) {
            val mainType = genericDescriptor.getMainTypeFromResult(resultInfo)
            val title = StringBuilder()
            // The colour resource is read as a string, and "#ff" is replaced with "#", so an
            // opaque "#AARRGGBB" value becomes "#RRGGBB" before it is passed to the value
            // formatter.
            mainType!!.descriptorValues.forEach { value ->
                title
                    .append(
                        value.getValueStringFormatted(
                            activity.resources.getString(R.color.boleto_highlight_color)
                                .replace("#ff", "#"), genericDescriptor, mainType
                        )
                    )
                    .append(" ")
            }

            // The main icon is shown only when the main type has UI info with a resultIconUrl.
            // Otherwise logo5 stays hidden from the reset in bindResultado.
            val uiInfo = genericDescriptor.getUiInfoOfTypeById(mainType.typeId)
            val density = activity.resources.getDimension(R.dimen.one_dp)
            if (uiInfo != null) {
                val circleSize =
                    activity.resources.getDimension(R.dimen.sizeIconoBoletoCirculo).toInt()
                val extraMargin = density.toInt()
                // A new LayoutParams object is built on every bind, so the LOTARIA_CLASSICA end
                // margin set below on its params does not carry over to other games.
                val layoutParams = LinearLayout.LayoutParams(circleSize, circleSize)
                layoutParams.setMargins(
                    0, 0,
                    activity.resources.getDimensionPixelOffset(R.dimen.one_dp), 0
                )
                if (uiInfo.resultIconUrl != null) {
                    binding.logo5.layoutParams = layoutParams
                    binding.logo5.adjustViewBounds = true
                    // Worked example, assuming one_dp resolves to 3px: LOTARIA_CLASSICA gets top
                    // padding 3, bottom padding 9, translationY -6 and marginEnd 9. Other games
                    // get 3px padding on every side.
                    if (genericDescriptor.juego == "LOTARIA_CLASSICA") {
                        binding.logo5.setPadding(0, extraMargin, 0, extraMargin * 3)
                        binding.logo5.translationY = -2 * density
                        val imageLP = (binding.logo5.layoutParams as LinearLayout.LayoutParams)
                        imageLP.marginEnd = extraMargin * 3
                        binding.logo5.layoutParams = imageLP
                    } else {
                        binding.logo5.setPadding(extraMargin, extraMargin, extraMargin, extraMargin)
                    }
                    ImageLoader.loadImageSized(
                        binding.logo5,
                        uiInfo.resultIconUrl,
                        0,
                        80,
                        80
                    )
                    binding.logo5.visibility = View.VISIBLE
                }
            }

            // The title is trimmed after the loop, which drops the trailing space that each
            // appended value adds.
            val trimmed = StringBuilder(title.toString().trim { it <= ' ' })
            binding.title.setText(fromHtmlCompat(trimmed.toString()), TextView.BufferType.SPANNABLE)
            binding.title.contentDescription =
                "${CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility} ${binding.title.text}"

            // badgeRow is filled slot by slot. i counts the slots used so far and is also the
            // index of the next child that can be reused.
            val extraTypes = genericDescriptor.getExtraTypesFromResult(resultInfo)
            if (extraTypes.isNotEmpty()) {
                binding.badgeRow.visibility = View.VISIBLE
                // Reuse only works for ExtraTypeResultView children, so a first child of any other
                // kind clears the whole row.
                if (binding.badgeRow.childCount > 0 && binding.badgeRow.getChildAt(0) !is ExtraTypeResultView) {
                    binding.badgeRow.removeAllViews()
                }
                var i = 0
                extraTypes.forEach { extraType ->
                    val descriptorType = genericDescriptor.getTypeById(extraType.typeId)
                    val uiInfo = genericDescriptor.getUiInfoOfTypeById(extraType.typeId)
                    val view: ExtraTypeResultView
                    if (i < binding.badgeRow.childCount) {
                        view = binding.badgeRow.getChildAt(i) as ExtraTypeResultView
                        // A reused view gets its image bounds zeroed and its width set back to
                        // WRAP_CONTENT, because selection slots give their views a fixed width.
                        view.getImgView().layout(0, 0, 0, 0)
                        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        // A new view wraps its content horizontally, fills the row height and sits
                        // 1dp after its left neighbour.
                        view = ExtraTypeResultView(activity)
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        params.setMargins(
                            activity.resources.getDimensionPixelOffset(R.dimen.one_dp),
                            0,
                            0,
                            0
                        )
                        view.layoutParams = params
                        binding.badgeRow.addView(view)
                    }
                    if (uiInfo != null) {
                        if (genericDescriptor.juego == "LOTARIA_CLASSICA") {
                            view.getImgView().setPadding(0, 0, 0, density.toInt() * 4)
                            val imageLP = (view.getImgView().layoutParams as LinearLayout.LayoutParams)
                            imageLP.marginEnd = density.toInt()
                            view.getImgView().layoutParams = imageLP
                            binding.badgeRow.translationY = -1 * density
                        }

                        ImageLoader.loadImageSimple(view.getImgView(), uiInfo.resultIconUrl, 0)
                    }
                    if (descriptorType != null) {
                        // In a SELECTION extra type, descriptorValues[0] must be a
                        // SelectionValuesContainer, or the cast throws. Only selections whose
                        // allowed value has an image get a slot, and the first one takes slot i,
                        // the view just prepared for this extra type.
                        if ("SELECTION".equals(extraType.type, true)) {
                            val selection = extraType.descriptorValues[0].value as SelectionValuesContainer
                            selection.selections.forEach { selectionValue ->
                                val valueInfo =
                                    descriptorType.getAllowedValueByValue(selectionValue.value)
                                if (valueInfo != null && (valueInfo.imgUrlIcon != null || valueInfo.imgUrl != null)) {
                                    val view: ExtraTypeResultView
                                    // Selection slots use the fixed selection_extra_result width,
                                    // for both reused and new views.
                                    if (i < binding.badgeRow.childCount) {
                                        view = binding.badgeRow.getChildAt(i) as ExtraTypeResultView
                                        view.layoutParams.width =
                                            activity.resources.getDimensionPixelSize(R.dimen.selection_extra_result)
                                    } else {
                                        view = ExtraTypeResultView(activity)
                                        val params = LinearLayout.LayoutParams(
                                            activity.resources.getDimensionPixelSize(R.dimen.selection_extra_result),
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        params.setMargins(
                                            activity.resources.getDimensionPixelOffset(R.dimen.one_dp),
                                            0,
                                            0,
                                            0
                                        )
                                        view.layoutParams = params
                                        binding.badgeRow.addView(view)
                                    }
                                    // Image and text are chosen as follows. An icon is shown with
                                    // its label, or with its desc when there is no label. An icon
                                    // with neither uses the full imgUrl and no text, and so does a
                                    // value that has no icon at all.
                                    var imgUrl: String? = valueInfo.imgUrlIcon
                                    var txtResult: String? = valueInfo.label
                                    if (imgUrl != null) {
                                        if (txtResult == null) {
                                            txtResult = valueInfo.desc
                                        }
                                        // without label or description the plain image is shown
                                        if (txtResult == null) {
                                            imgUrl = valueInfo.imgUrl
                                            txtResult = ""
                                        }
                                    } else {
                                        imgUrl = valueInfo.imgUrl
                                        txtResult = ""
                                    }
                                    view.setText(txtResult)
                                    ImageLoader.loadImageSimple(
                                        view.getImgView(),
                                        imgUrl,
                                        R.drawable.loading
                                    )
                                    i++
                                }
                            }
                            // Evens out the outer i++. Example: starting at i=0, two image
                            // selections leave i=2; this makes it 1 and the outer step makes it 2,
                            // so two slots are used. With no image selections, i goes to -1 and
                            // back to 0, so the prepared view is reused by the next extra type or
                            // removed in the cleanup below.
                            i--
                        } else if ("NUMBER".equals(extraType.type, true) ||
                            "REPETIBLE_NUMBER".equals(extraType.type, true)
                        ) {
                            // Values are formatted with the highlight colour and joined with "·",
                            // then the last separator is deleted. Example: 3 and 12 give "3·12".
                            val sb = StringBuilder()
                            extraType.descriptorValues.forEach {
                                sb
                                    .append(it.getValueStringFormatted(
                                        activity.resources.getString(R.color.boleto_highlight_color)
                                            .replace("#ff", "#"), descriptorType))
                                    .append("·")
                            }
                            sb.delete(sb.length - 1, sb.length)
                            val stringTxt = sb.toString()
                            view.setText(stringTxt)
                        }
                    }
                    i++
                }
                // Removes children left over from an earlier bind. The range end is computed once,
                // and every removal at index i shifts the next child into i. Example: 5 children
                // and i=2 runs three times, each removing index 2.
                if (i < binding.badgeRow.childCount) {
                    for (j in i until binding.badgeRow.childCount) {
                        binding.badgeRow.removeView(binding.badgeRow.getChildAt(i))
                    }
                }
                binding.executePendingBindings()
            }
        }

        // All values from every descriptor are flattened in order. Indices 0–8 fill label1 and
        // label8–label15, and indices 9–14 fill label2–label7, matching the SELVILIX split below.
        // Missing positions are hidden, and values past 15 are ignored.
        private fun bindMatches(binding: RowResultadoBinding, resultInfo: List<DescriptorInfo>) {
            // Values are flattened across descriptors, so each value's slot depends on how many
            // values earlier descriptors supplied. Example: 14 values and then 1 puts the second
            // descriptor's value in label7.
            val values = ArrayList<DescriptorValue>()
            resultInfo.forEach {
                values.addAll(it.descriptorValues)
            }
            // Each label is shown when a value exists for it and hidden when not, which also
            // clears slots a recycled row showed before.
            if (values.size > 0) {
                with(binding) {
                    label1.text = values[0].valueAsString
                    label1.visibility = View.VISIBLE
                }
            } else {
                binding.label1.visibility = View.GONE
            }
            if (values.size > 1) {
                with(binding) {
                    label8.text = values[1].valueAsString
                    label8.visibility = View.VISIBLE
                }
            } else {
                binding.label8.visibility = View.GONE
            }
            if (values.size > 2) {
                with(binding) {
                    label9.text = values[2].valueAsString
                    label9.visibility = View.VISIBLE
                }
            } else {
                binding.label9.visibility = View.GONE
            }
            if (values.size > 3) {
                with(binding) {
                    label10.text = values[3].valueAsString
                    label10.visibility = View.VISIBLE
                }
            } else {
                binding.label10.visibility = View.GONE
            }
            if (values.size > 4) {
                with(binding) {
                    label11.text = values[4].valueAsString
                    label11.visibility = View.VISIBLE
                }
            } else {
                binding.label11.visibility = View.GONE
            }
            if (values.size > 5) {
                with(binding) {
                    label12.text = values[5].valueAsString
                    label12.visibility = View.VISIBLE
                }
            } else {
                binding.label12.visibility = View.GONE
            }
            if (values.size > 6) {
                with(binding) {
                    label13.text = values[6].valueAsString
                    label13.visibility = View.VISIBLE
                }
            } else {
                binding.label13.visibility = View.GONE
            }
            if (values.size > 7) {
                with(binding) {
                    label14.text = values[7].valueAsString
                    label14.visibility = View.VISIBLE
                }
            } else {
                binding.label14.visibility = View.GONE
            }
            if (values.size > 8) {
                with(binding) {
                    label15.text = values[8].valueAsString
                    label15.visibility = View.VISIBLE
                }
            } else {
                binding.label15.visibility = View.GONE
            }
            // From index 9 on, values move to the label2 to label7 group.
            if (values.size > 9) {
                with(binding) {
                    label2.text = values[9].valueAsString
                    label2.visibility = View.VISIBLE
                }
            } else {
                binding.label2.visibility = View.GONE
            }
            if (values.size > 10) {
                with(binding) {
                    label3.text = values[10].valueAsString
                    label3.visibility = View.VISIBLE
                }
            } else {
                binding.label3.visibility = View.GONE
            }
            if (values.size > 11) {
                with(binding) {
                    label4.text = values[11].valueAsString
                    label4.visibility = View.VISIBLE
                }
            } else {
                binding.label4.visibility = View.GONE
            }
            if (values.size > 12) {
                with(binding) {
                    label5.text = values[12].valueAsString
                    label5.visibility = View.VISIBLE
                }
            } else {
                binding.label5.visibility = View.GONE
            }
            if (values.size > 13) {
                with(binding) {
                    label6.text = values[13].valueAsString
                    label6.visibility = View.VISIBLE
                }
            } else {
                binding.label6.visibility = View.GONE
            }
            if (values.size > 14) {
                with(binding) {
                    label7.text = values[14].valueAsString
                    label7.visibility = View.VISIBLE
                }
            } else {
                binding.label7.visibility = View.GONE
            }
        }

        // Selection and numbers layout: the title as in bindGuessDigits, but without the
        // multiplier suffix, followed by one optional icon plus one text view for each
        // extra-number type. Most games put them in detailRow; TOTOLOTO uses extraRow, and
        // MELATE_PLAY may move them into the title.
        private fun bindSelection(
            binding: RowResultadoBinding,
            resultGenericDescriptor: GenericBelreRex,
            resultInfo: List<DescriptorInfo>,
            resultado: Sorteo
        ) {
            val mainType = resultGenericDescriptor.getMainTypeFromResult(resultInfo)
            val title = StringBuilder()
            mainType!!.descriptorValues.forEach {
                title
                    .append(it.valueAsString)
                    .append(" ")
            }
            // combinacionFormatted, when present, replaces the values built from the main type.
            val combination = resultado.combinacionFormatted ?: title.toString()
            var trimmed = StringBuilder(combination.trim { it <= ' ' })

            binding.title.setText(fromHtmlCompat(trimmed.toString()), TextView.BufferType.SPANNABLE)
            binding.title.contentDescription =
                "${CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility} ${binding.title.text}"

            val extraNumbers = resultGenericDescriptor.getExtraNumberTypesFromResult(resultInfo)
            if (extraNumbers.isNotEmpty()) {
                // detailRow is cleared only when there are extra numbers to add; otherwise it
                // stays hidden by the reset in bindResultado.
                binding.detailRow.removeAllViews()
                binding.detailRow.visibility = View.VISIBLE
                extraNumbers.forEach { extraNumber ->
                    val uiInfo = resultGenericDescriptor.getUiInfoOfTypeById(extraNumber.typeId)
                    // Pixel size of one dp, used only for the EURODREAMS offsets.
                    val density = activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                    if (uiInfo != null) {
                        // Icon views are created fresh on every bind and are never reused. Their
                        // old copies are dropped by the removeAllViews calls on detailRow and
                        // extraRow.
                        val iconImageView = ImageView(activity)

                        val circleSize =
                            activity.resources.getDimension(R.dimen.sizeIconoBoletoCirculo).toInt()
                        val extraMargin =
                            activity.resources.getDimension(R.dimen.one_dp).toInt()
                        iconImageView.layoutParams = LinearLayout.LayoutParams(
                            circleSize,
                            circleSize
                        )
                        iconImageView.adjustViewBounds = true
                        iconImageView.setPadding(
                            extraMargin,
                            extraMargin,
                            extraMargin,
                            extraMargin
                        )
                        ImageLoader.loadImageSized(
                            iconImageView,
                            uiInfo.resultIconUrl,
                            0,
                            80,
                            80
                        )
                        // TOTOLOTO example, if one_dp is 3px: marginStart 24, marginEnd 12,
                        // translationY -6. The icon goes into extraRow, which bindResultado
                        // empties at the start of each bind.
                        if (resultGenericDescriptor.juego == "TOTOLOTO") {
                            val layoutParams = iconImageView.layoutParams as LinearLayout.LayoutParams
                            val extraMargin =
                                activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                            layoutParams.marginStart = 8 * extraMargin
                            layoutParams.marginEnd = 4 * extraMargin
                            iconImageView.layoutParams = layoutParams
                            iconImageView.translationY = -extraMargin.toFloat() * 2
                            binding.extraRow.addView(iconImageView)
                        } else {
                            binding.detailRow.addView(iconImageView)
                            if ("EURODREAMS" == resultGenericDescriptor.juego) {
                                iconImageView.translationY = density.toFloat()
                            }
                        }
                    }
                    // Wrapping the activity in a ContextThemeWrapper applies textViewResultado's
                    // attributes to a view created in code; defStyleAttr is 0.
                    val textNumber = TextView(ContextThemeWrapper(activity, R.style.textViewResultado), null, 0)
                    val textLP = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    if ("EURODREAMS" == resultGenericDescriptor.juego) {
                        val extraMargin = density.toFloat()
                        textNumber.translationX = 2 * extraMargin
                        textNumber.translationY = 3 * extraMargin
                    }
                    textNumber.layoutParams = textLP
                    // The values are joined with spaces and the trailing space is kept.
                    val typeText = StringBuilder()
                    extraNumber.descriptorValues.forEach {
                        typeText
                            .append(it.valueAsString)
                            .append(" ")
                    }
                    textNumber.typeface = activity.fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
                    textNumber.text = typeText
                    // TOTOLOTO puts the text next to its icon in extraRow. MELATE_PLAY keeps only
                    // the "adicional" type in detailRow. Every other game uses detailRow.
                    when (resultGenericDescriptor.juego) {
                        "TOTOLOTO" -> {
                            binding.extraRow.addView(textNumber)
                        }
                        "MELATE_PLAY" -> {
                            if (extraNumber.typeId == "adicional") {
                                binding.detailRow.addView(textNumber)
                            } else {
                                // Any other MELATE_PLAY type is appended on a new line of the
                                // title. Example: "1 2 3" and "7 " become "1 2 3<br />7 ", which
                                // renders as two lines.
                                trimmed = StringBuilder("$trimmed<br />${textNumber.text}")
                                binding.title.setText(
                                    fromHtmlCompat(trimmed.toString()),
                                    TextView.BufferType.SPANNABLE
                                )
                            }
                        }
                        else -> {
                            binding.detailRow.addView(textNumber)
                        }
                    }
                }
            }
        }

        // Per-game layout used when a draw has no resultInfo. It sets the footer, the main
        // combination or the SELVILIX/QUINIGOL grid, and the joker badge, then the panel of one of
        // four game groups.
        private fun bindJackpotAndPrizes(
            binding: RowResultadoBinding,
            item: Sorteo,
            hasJackpot: Boolean,
            primeraCategoria: String
        ) {
            // Same "#ff" to "#" conversion as in bindLottery, passed to the number formatters
            // below.
            val highlightColor = activity.resources.getString(R.color.boleto_highlight_color)
                .replace("#ff", "#")
            binding.footerRow.visibility = View.VISIBLE
            // First-category winners show jackpotAlt and the formatted prize, except for CRUZ_ROJA
            // and the three lottery ids listed. In the other case, scrutiny rows give the bote or
            // noJackpot, and no rows give waitingForScrutiny even when a bote is set.
            if (hasJackpot && item.juego != "CRUZ_ROJA" && item.juego != "LOTERIA_NACIONAL"
                && item.juego != "LOTERIA_NINYO" && item.juego != "LOTERIA_NAVIDAD"
            ) {
                binding.footerLabel.text = CydaBexApp.strings.withKey.results.jackpotAlt
                binding.footerText.text =
                    activity.moneyFormatter.formatCurrencyString(primeraCategoria)
            } else {
                binding.footerLabel.text = CydaBexApp.strings.withKey.results.jackpot
                if (item.tablaEscrutinio != null && item.tablaEscrutinio.rows.size > 0) {
                    if (item.bote != null) {
                        binding.footerText.text =
                            activity.moneyFormatter.formatCurrencyAmount(item.bote!!)
                    } else {
                        binding.footerText.text = CydaBexApp.strings.withKey.results.noJackpot
                    }
                } else {
                    binding.footerText.text = CydaBexApp.strings.withKey.results.waitingForScrutiny
                }
            }

            // LOTERIA_NACIONAL hides the footer box here. SELVILIX and QUINIGOL hide it again just
            // below.
            if ("LOTERIA_NACIONAL" == item.juego) {
                binding.footerBox.visibility = View.GONE
            } else {
                binding.footerBox.visibility = View.VISIBLE
            }

            val c = item.combinacionObject
            var combinacion = ""
            // SELVILIX and QUINIGOL split combinacion on commas into the same label order that
            // bindMatches uses. The labels are set only when there are at least 15 parts; with
            // fewer, they are left untouched.
            if ("SELVILIX" == item.juego || "QUINIGOL" == item.juego) {
                binding.progress.visibility = View.VISIBLE
                binding.extraRow.visibility = View.GONE
                binding.footerBox.visibility = View.GONE
                binding.title.visibility = View.GONE
                val numeros = item.combinacion.split(",").toTypedArray()
                if (numeros.size >= 15) {
                    binding.label1.text = numeros[0]
                    binding.label8.text = numeros[1]
                    binding.label9.text = numeros[2]
                    binding.label10.text = numeros[3]
                    binding.label11.text = numeros[4]
                    binding.label12.text = numeros[5]
                    binding.label13.text = numeros[6]
                    binding.label14.text = numeros[7]
                    binding.label15.text = numeros[8]
                    binding.label2.text = numeros[9]
                    binding.label3.text = numeros[10]
                    binding.label4.text = numeros[11]
                    binding.label5.text = numeros[12]
                    binding.label6.text = numeros[13]
                    binding.label7.text = numeros[14]
                }
            } else {
                with(binding.title) {
                    typeface = activity.fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
                    binding.label16.typeface =
                        activity.fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
                    visibility = View.VISIBLE
                }
                binding.progress.visibility = View.GONE
                // LOTERIA_NACIONAL takes primerPremio, and a null value leaves the title text
                // untouched. Other games join the formatted numbers of combinacionObject with
                // spaces, for example "5 12 " before trimming, or use "" when that object or its
                // numbers are null.
                val primerPremio: String? = when {
                    ("LOTERIA_NACIONAL" == item.juego) -> item.primerPremio
                    c != null && c.numerosCombinacion != null ->
                        c.numerosCombinacion.fold("") { acc: String, i: Numero ->
                            "$acc${i.getNumeroFormatted(
                                item.juego,
                                true,
                                highlightColor
                            )} "
                        }
                    else -> ""
                }
                if (primerPremio != null) {
                    val trimmed = primerPremio.trim { it <= ' ' }
                    binding.title.setText(fromHtmlCompat(trimmed), TextView.BufferType.SPANNABLE)
                    binding.title.contentDescription =
                        "${CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility} ${binding.title.text}"
                }
                binding.extraRow.visibility = View.VISIBLE
            }

            // Runs for every game on this path, after the combination and before the game-group
            // panels.
            configureJoker(binding, item)

            // Needs combinacionObject to be non-null for EUROMILLONES. The stars shown in amount
            // come from estrella1 and estrella2, joined with a space.
            if ("EUROMILLONES" == item.juego) {
                combinacion = c!!.estrellas.fold("") { acc, i ->
                    "$acc${i.getNumeroFormatted(
                        item.juego,
                        highlightColor
                    )} "
                }
                val estrella: String = "${item.estrella1} ${item.estrella2}"
                binding.leftPanel.visibility = View.VISIBLE
                binding.rightPanel.visibility = View.GONE
                binding.numbersRow.visibility = View.GONE
                binding.badgeRow.visibility = View.GONE
                binding.logo5.visibility = View.GONE
                binding.amount.setText(fromHtmlCompat(estrella), TextView.BufferType.SPANNABLE)
                binding.extraRow.visibility = View.VISIBLE
            } else if ("BONOLOTO" == item.juego || "GORDO_PRIMITIVA" == item.juego ||
                "PRIMITIVA" == item.juego
            ) {
                // BONOLOTO, GORDO_PRIMITIVA and PRIMITIVA use the right panel. Reintegro is shown
                // only when non-null and non-empty; complementario only when non-null.
                binding.leftPanel.visibility = View.GONE
                binding.rightPanel.visibility = View.VISIBLE
                binding.numbersRow.visibility = View.GONE
                binding.badgeRow.visibility = View.GONE
                binding.logo5.visibility = View.GONE
                if (item.reintegro != null && "" != item.reintegro) {
                    binding.logo8.visibility = View.VISIBLE
                    binding.reintegroText.visibility = View.VISIBLE
                    binding.reintegroText.setText(
                        fromHtmlCompat(item.reintegroFormatted),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    binding.logo8.visibility = View.GONE
                    binding.reintegroText.visibility = View.GONE
                }
                if (item.complementario != null) {
                    binding.logo1.visibility = View.VISIBLE
                    binding.complementarioText.visibility = View.VISIBLE
                    binding.complementarioText.setText(
                        fromHtmlCompat(item.complementario),
                        TextView.BufferType.SPANNABLE
                    )
                } else {
                    binding.logo1.visibility = View.GONE
                    binding.complementarioText.visibility = View.GONE
                }
                binding.extraRow.visibility = View.VISIBLE
            } else if ("LOTERIA_NACIONAL" == item.juego) {
                // LOTERIA_NACIONAL shows numbersRow and logo5. Fraccion, reintegros, segundoPremio
                // and serie are each shown only when present. badgeFrame and fraccionBox are not
                // hidden here because bindResultado already hid them.
                binding.leftPanel.visibility = View.GONE
                binding.rightPanel.visibility = View.GONE
                binding.numbersRow.visibility = View.VISIBLE
                binding.logo5.visibility = View.VISIBLE
                if (item.fraccion != null && "" != item.fraccion) {
                    binding.badgeFrame.visibility = View.VISIBLE
                    binding.fraccionBox.visibility = View.VISIBLE
                    binding.logo3.visibility = View.VISIBLE
                    binding.prizeValue.visibility = View.VISIBLE
                    binding.prizeValue.setText(fromHtmlCompat(item.fraccion), TextView.BufferType.SPANNABLE)
                } else {
                    binding.logo3.visibility = View.GONE
                    binding.prizeValue.visibility = View.GONE
                }
                if (item.reintegros != null && item.reintegros!!.isNotEmpty()) {
                    binding.captionText.visibility = View.VISIBLE
                    binding.captionText.text = item.reintegros
                    binding.logo7.visibility = View.VISIBLE
                } else {
                    binding.captionText.visibility = View.GONE
                    binding.logo7.visibility = View.GONE
                }
                if (item.segundoPremio != null) {
                    binding.badgeRow.visibility = View.VISIBLE
                    binding.label16.text = item.segundoPremio
                } else {
                    binding.badgeRow.visibility = View.GONE
                }
                if (item.serie != null && "" != item.serie) {
                    binding.logo6.visibility = View.VISIBLE
                    binding.serieText.visibility = View.VISIBLE
                    binding.serieText.setText(fromHtmlCompat(item.serie), TextView.BufferType.SPANNABLE)
                } else {
                    binding.logo6.visibility = View.GONE
                    binding.serieText.visibility = View.GONE
                }
                binding.extraRow.visibility = View.VISIBLE
            } else {
                // Any other game on this path shows none of the panels.
                binding.leftPanel.visibility = View.GONE
                binding.rightPanel.visibility = View.GONE
                binding.numbersRow.visibility = View.GONE
                binding.badgeRow.visibility = View.GONE
                binding.logo5.visibility = View.GONE
            }
        }

        // Acts only when the draw has a non-empty joker. With game descriptors saved, badgeFrame
        // is shown, and logo4 shows the descriptor's joker logo; with no joker logo, logo4 is
        // INVISIBLE, so it keeps its space. extraRow is made visible even when descriptors are
        // missing.
        private fun configureJoker(binding: RowResultadoBinding, item: Sorteo) {
            if (item.joker != null && item.joker!!.isNotEmpty()) {
                if (activity.boletosService != null && activity.boletosService.allInfoSaved2 != null &&
                    activity.boletosService.allInfoSaved2!!.gameDescriptors != null
                ) {
                    val belreRex =
                        activity.boletosService.allInfoSaved2!!.gameDescriptors.getNumbersBelreRex(item)
                    val joker = belreRex.joker
                    binding.badgeFrame.visibility = View.VISIBLE
                    if (joker != null) {
                        binding.logo4.visibility = View.VISIBLE
                        val minWidth =
                            activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                        val minHeight =
                            activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                        // The logo is loaded through the authenticated loader with the app
                        // preferences, with minimum sizes taken from dimension resources.
                        ImageLoader.loadAuthImage(
                            binding.logo4, joker.urlLogoJoker, minWidth, minHeight, activity
                                .appPreferences
                        )
                    } else {
                        binding.logo4.visibility = View.INVISIBLE
                    }
                }
                binding.extraRow.visibility = View.VISIBLE
            }
        }

        // Descriptor-driven layout. On the USA endpoint the title wraps its content height. The
        // guard below checks allInfoSaved2 and reads the game's descriptor from allInfoSaved. When
        // the guard fails, nothing else is bound and the panels stay as bindResultado reset them.
        internal fun bindDescriptorResult(
            binding: RowResultadoBinding,
            item: Sorteo,
            resultInfo: List<DescriptorInfo>,
            hasJackpot: Boolean,
            primeraCategoria: String
        ) {
            if (activity.endPointConfigService.isUsa) {
                with(binding.title) {
                    val layoutParams = this.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.layoutParams = layoutParams
                }
            }

            if (activity.boletosService != null && activity.boletosService.allInfoSaved2 != null) {
                val resultGenericDescriptor =
                    activity
                        .boletosService
                        .allInfoSaved!!
                        .obtainGenericBelreRex(item)
                // The footer appears only for descriptors that declare hasJackpot.
                if (resultGenericDescriptor.hasJackpot) {
                    binding.footerRow.visibility = View.VISIBLE
                    if (hasJackpot) {
                        binding.footerLabel.text = CydaBexApp.strings.withKey.results.jackpotAlt
                        binding.footerText.text =
                            activity.moneyFormatter.formatCurrencyString(primeraCategoria)
                    } else {
                        binding.footerLabel.text = CydaBexApp.strings.withKey.results.jackpot
                        // Unlike the per-game path, a known bote wins here even without scrutiny
                        // rows; noJackpot needs rows, and waitingForScrutiny covers the rest.
                        if (item.bote != null) {
                            binding.footerText.text =
                                activity.moneyFormatter.formatCurrencyAmount(item.bote!!)
                        } else if (item.tablaEscrutinio != null && item.tablaEscrutinio.rows.size > 0) {
                            binding.footerText.text = CydaBexApp.strings.withKey.results.noJackpot
                        } else {
                            binding.footerText.text = CydaBexApp.strings.withKey.results.waitingForScrutiny
                        }
                    }
                } else {
                    binding.footerRow.visibility = View.GONE
                }

                binding.title.typeface = activity.fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
                binding.label16.typeface = activity.fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD)
                // Picks the layout from the descriptor type. The comparison is by identity, which
                // for enum constants means the same constant.
                val type = resultGenericDescriptor.obtainDescriptorType()
                if (type === DescriptorType.NUMBERS || type === DescriptorType.LOTTERY) {
                    // NUMBERS and LOTTERY hide the footer box when the draw carries a preformatted
                    // combination. LOTTERY uses bindLottery and NUMBERS uses bindSelection.
                    if (item.combinacionFormatted != null) {
                        binding.footerBox.visibility = View.GONE
                    } else {
                        binding.footerBox.visibility = View.VISIBLE
                    }
                    binding.title.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    if (type === DescriptorType.LOTTERY) {
                        bindLottery(binding, resultGenericDescriptor, resultInfo)
                    } else {
                        bindSelection(binding, resultGenericDescriptor, resultInfo, item)
                    }
                    binding.extraRow.visibility = View.VISIBLE
                } else if (type === DescriptorType.MATCHES) {
                    // MATCHES shows the label grid through the progress container and hides the
                    // title, the footer box and extraRow.
                    binding.progress.visibility = View.VISIBLE
                    binding.footerBox.visibility = View.GONE
                    binding.title.visibility = View.GONE
                    binding.extraRow.visibility = View.GONE
                    bindMatches(binding, resultInfo)
                } else if (type === DescriptorType.GUESS_DIGITS) {
                    binding.footerBox.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    bindGuessDigits(binding, resultGenericDescriptor, resultInfo, item)
                    binding.extraRow.visibility = View.VISIBLE
                } else if (type === DescriptorType.SELECTION) {
                    binding.footerBox.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    bindSelection(binding, resultGenericDescriptor, resultInfo, item)
                    binding.extraRow.visibility = View.VISIBLE
                } else if (type === DescriptorType.NULL) {
                    // NULL shows the raw combinacion text as the title, with no formatting or HTML
                    // parsing.
                    binding.progress.visibility = View.GONE
                    binding.footerBox.visibility = View.GONE
                    binding.title.visibility = View.VISIBLE
                    binding.title.text = item.combinacion
                    binding.extraRow.visibility = View.VISIBLE
                }

                // EUROMILHOES gets the star icon and the left panel, plus extra padding worth 3dp
                // on the footer box and 4dp under the star icon.
                if ("EUROMILHOES" == resultGenericDescriptor.juego) {
                    binding.logo2.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.icono_estrella_euromilhones
                        )
                    )
                    binding.leftPanel.visibility = View.VISIBLE
                    binding.footerBox.setPadding(
                        binding.footerBox.paddingLeft,
                        activity.resources.getDimensionPixelSize(R.dimen.one_dp) * 3,
                        binding.footerBox.paddingRight,
                        binding.footerBox.paddingBottom
                    )
                    binding.logo2.setPadding(
                        0,
                        0,
                        0,
                        activity.resources.getDimensionPixelSize(R.dimen.one_dp) * 4
                    )
                    if (item.joker != null && item.joker!!.isNotEmpty()) {
                        // The joker logo comes from the descriptor's extra type at index 1, so
                        // this path needs at least two extra types. jokerText is set only when
                        // that type has a resultIconUrl.
                        val jokerSelection = resultGenericDescriptor.extraTypes[1]
                        if (jokerSelection != null && jokerSelection.uiInfo != null) {
                            val logoUrl = jokerSelection.uiInfo!!.resultIconUrl
                            if (logoUrl != null) {
                                binding.badgeFrame.visibility = View.VISIBLE
                                ImageLoader.loadAuthImage(
                                    binding.logo4,
                                    logoUrl,
                                    0,
                                    0,
                                    activity.appPreferences
                                )
                                binding.jokerText.text = item.joker
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works on a copy, so the caller's list is never changed and ListAdapter always gets a new
     * instance to diff. On the Spain endpoint the copy starts with the scanner item. A null list
     * stays null, which clears the adapter.
     */
    override fun submitList(list: MutableList<Sorteo>?) {
        val finalList = if (abstractActivity.endPointConfigService.isSpain) {
            list?.toMutableList()?.addScannerItem()
        } else {
            list?.toMutableList()
        }
        super.submitList(finalList)
    }

    /**
     * The scanner is a blank Sorteo named "Scanner". getResultCount and onFilterSelected find it
     * by that name, while getItemViewType finds it by position 0 on the Spain endpoint.
     */
    private fun MutableList<Sorteo>.addScannerItem(): MutableList<Sorteo> {
        add(0, Sorteo().apply { this.nombre = "Scanner" })
        return this
    }

    /** Results the list holds, without the scanner row. */
    fun getResultCount(): Int = currentList.count { it.nombre != "Scanner" }

    /**
     * Looks up the draw by equality. An index of 0 or 1 posts (true, false), the last index posts
     * (false, true), and any other index posts nothing. A draw not in the list gives -1, which
     * takes the first branch. Example: on the Spain endpoint, the first real draw sits at index 1,
     * because the scanner is at 0.
     */
    fun updatePrevNextButtons(sorteo: Sorteo) {
        val i = currentList.indexOf(sorteo)
        if (i - 1 <= 0) {
            EventBus.getDefault().post(EventDisableShowPreviousNextResultado(true, false))
        } else if (i == currentList.size - 1) {
            EventBus.getDefault().post(EventDisableShowPreviousNextResultado(false, true))
        }
    }

    /**
     * Every row kind goes through holder.bind. For a LOADING row, the item at that position is
     * fetched but not shown.
     */
    override fun onBindViewHolder(holder: ResultadoViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * RecyclerView passes back the int from getItemViewType, which is turned into a ScanState
     * before inflating.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultadoViewHolder =
        ResultadoViewHolder.create(
            abstractActivity,
            viewType.resultadoTypeOf(),
            parent,
            onClickResultadoListener,
            onClickScannerListener,
            onLoadMoreResultsListener
        )

    /**
     * Any int that is not one of the four ScanState values throws IllegalArgumentException.
     */
    private fun Int.resultadoTypeOf(): ScanState {
        return when (this) {
            ScanState.SCANNER.value -> ScanState.SCANNER
            ScanState.RESULTADO.value -> ScanState.RESULTADO
            ScanState.LOADING.value -> ScanState.LOADING
            ScanState.UPDATE.value -> ScanState.UPDATE
            else -> throw IllegalArgumentException("Type: $this is not valid for ScanState")
        }
    }

    override fun onFilterSelected(descriptor: FilterDescriptor?) {
        val filter = DrawFilter()
        val list = filter.filter(
            abstractActivity.boletosService.allInfoSaved2?.resultados,
            descriptor
        )
        var hasMoreResults: Boolean
        if (descriptor?.filtro != Filtro.TODO) {
            val totalResults = allInfo.totalResultados
            val filteredResults = list.filter { it.juego.equals(descriptor?.id, true) }
            hasMoreResults = totalResults > filteredResults.size
        } else {
            hasMoreResults = allInfo.hasMoreResultados()
        }
        if (!hasMoreResults) {
            // Sent before the null check and before any new list is submitted. It is the only step
            // that redraws the last row, drawn as loading, when paging has ended.
            notifyItemChanged(currentList.lastIndex)
        }
        // A null filter result stops here, after the last row has been refreshed.
        list ?: return
        // The empty state is reported only outside Spain. On the Spain endpoint the scanner row
        // remains.
        if (list.isEmpty() && !abstractActivity.endPointConfigService.isSpain) {
            onEmptyResultsCallback.onToggled(true)
        } else {
            onEmptyResultsCallback.onToggled(false)
        }
        // A non-empty list is submitted when its size differs from the current number of draws
        // without the scanner. When the list is empty or the count is unchanged, the next page is
        // requested if more exist, and the list is submitted only if none do. Example: 10 shown,
        // 10 filtered and more available means onLoadMore runs and the list is not resubmitted.
        if (list.isNotEmpty() && list.size != currentList.filterNot {
                it.nombre == "Scanner"
            }.size) {
            submitList(list)
        } else {
            if (hasMoreResults) {
                onLoadMoreResultsListener.onLoadMore()
            } else {
                submitList(list)
            }
        }
    }

    /**
     * The checks run in order and the first match wins: the scanner at position 0 on the Spain
     * endpoint, then the last position as LOADING while the saved info has more results, then
     * UPDATE for draws that fail the version check, and RESULTADO otherwise. Example: scanner plus
     * 3 draws with more pending gives SCANNER, two result or update rows, and LOADING in place of
     * the last draw.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (position == 0 && abstractActivity.endPointConfigService.isSpain) -> ScanState.SCANNER.value
            (currentList.lastIndex == position && abstractActivity.boletosService.allInfoSaved2 != null &&
                    abstractActivity.boletosService.allInfoSaved2!!.hasMoreResultados()) -> ScanState.LOADING.value
            !minVersionChecker.isVersionValid(getItem(position), abstractActivity.boletosService.allInfoSaved2) ->
                ScanState.UPDATE.value
            else -> ScanState.RESULTADO.value
        }
    }

    /**
     * Wraps the click lambda for a result row; the holder calls it with the draw it is showing.
     */
    class OnClickResultadoListener(val clickListener: (item: Sorteo) -> Unit)

    /**
     * Wraps the click lambda for the scanner row; it receives the synthetic "Scanner" draw.
     */
    class OnClickScannerListener(val clickListener: (item: Sorteo) -> Unit)

    /**
     * Wraps the page-loading lambda. It is called from loading-row binds and from
     * onFilterSelected.
     */
    class OnLoadMoreResultsListener(private val loadMoreResults: () -> Unit) {
        fun onLoadMore() {
            loadMoreResults()
        }
    }
}
