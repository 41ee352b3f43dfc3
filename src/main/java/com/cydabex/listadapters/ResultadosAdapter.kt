/*
 * Drives a RecyclerView list of Sorteo draw results, drawing each item as one of four row kinds:
 * scanner card, full result, loading row or update prompt. applyFilter filters the results saved
 * in boletosService, and its own submitList override puts a placeholder Sorteo first when isSpain
 * is set. getItemViewType then picks a row kind per position, onCreateViewHolder builds a
 * ViewHolder fixed to that kind, and bind sends each item to that kind's bind method. The saved
 * AllInfo from boletosService is read again on almost every step, so view types and bindings
 * follow whatever it holds at that moment. Binding a loading row is what asks the host for more
 * results.
 */
package com.cydabex.listadapters

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Filtro
import com.cydabex.beans.FilterDescriptor
import com.cydabex.beans.Sorteo
import com.cydabex.beans.events.EventDisableShowPreviousNextResultado
import com.cydabex.beans.juegos.descriptors.DescriptorInfo
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor
import com.cydabex.library.databinding.RowProgressBinding
import com.cydabex.library.databinding.RowResultadoBinding
import com.cydabex.library.databinding.RowScannerBinding
import com.cydabex.library.databinding.RowUpdateBoletoBinding
import com.cydabex.services.SorteosFilter
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.ExtraTypeResultView
import com.cydabex.utils.customViews.RowUpdateView
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.toSpanned
import de.greenrobot.event.EventBus

/**
 * Keeps currentList in sync with the filtered results and picks a row layout per item. The allInfo
 * passed in is only used for result totals in applyFilter. Every other AllInfo read goes through
 * abstractActivity.boletosService.getAllInfoSaved2(), so those two can disagree. The four listener
 * objects are handed unchanged to every ViewHolder, and the empty-state callback is only driven
 * from applyFilter.
 */
class ResultadosAdapter(
        private val abstractActivity: AbstractActivity,
        private val allInfo: AllInfo,
        private val onClickResultadoListener: OnClickResultadoListener,
        private val onClickScannerListener: OnClickScannerListener,
        private val onLoadMoreResultsListener: OnLoadMoreResultsListener,
        private val onEmptyResultsCallback: IEmptyVisibilityCallback) : ListAdapter<Sorteo, ResultadosAdapter.ViewHolder>(ResultadosDiffCallback()), IFiltrableAdapter {

    /**
     * Wrapper around the lambda run when a full result row is tapped; it receives the bound
     * Sorteo.
     */
    class OnClickResultadoListener(val clickListener: (resultado: Sorteo) -> Unit)
    /**
     * Wrapper around the lambda run when the scanner row is tapped; it receives the placeholder
     * Sorteo that submitList inserted.
     */
    class OnClickScannerListener(val clickListener: (resultado: Sorteo) -> Unit)
    /**
     * Wraps the callback that fetches more results; ViewHolders call loadMore when a loading row
     * is bound, and applyFilter calls it when the filter shows no change but more can be fetched.
     */
    class OnLoadMoreResultsListener(private val loadMoreResults: () -> Unit) {
        fun loadMore() = loadMoreResults()
    }

    /**
     * Decides per item whether it can be drawn as a full result; items that fail the check get the
     * UPDATE row kind in getItemViewType.
     */
    private val versionChecker = GenericDescriptorMinVersionChecker(abstractActivity)

    /**
     * Re-filters the saved results and then either submits the new list, asks for more results, or
     * resubmits unchanged data, while also toggling the empty-state view.
     */
    override fun applyFilter(filter: FilterDescriptor?) {
        // With no saved results there is nothing to filter, so the current list and empty-state
        // view are left as they are.
        if (abstractActivity.boletosService.getAllInfoSaved2()?.resultados == null) {
            return
        }

        // Filtering always starts from the full saved results, not from currentList, so a new
        // filter never narrows an earlier filtered list.
        val filteredResults = SorteosFilter().filterSorteos(abstractActivity.boletosService.getAllInfoSaved2()?.resultados, filter)

        val shouldLoadMore = if (filter?.filtro != Filtro.TODO) {
            val totalResults = allInfo.totalResultados
            val currentCount = filteredResults.filter { it.juego.equals(filter?.id, ignoreCase = true) }.size
            totalResults > currentCount
        } else {
            allInfo.hasMoreResultados()
        }

        // Redraws the last row so its row kind is worked out again from the current saved state
        // once no further loading is expected.
        if (!shouldLoadMore) {
            notifyItemChanged(currentList.lastIndex)
        }

        filteredResults ?: return
        // The empty-state view is shown only when nothing matched and isSpain is off. With isSpain
        // on, the scanner row keeps the list from looking empty.
        if (filteredResults.isEmpty() && !abstractActivity.endPointConfigService.isSpain) {
            onEmptyResultsCallback.onEmptyVisibilityChanged(true)
        } else {
            onEmptyResultsCallback.onEmptyVisibilityChanged(false)
        }
        // The scanner placeholder is left out of the count so only real results are compared.
        // Example: currentList holds the scanner plus 10 results and the filter yields 10, so the
        // sizes match and nothing is submitted; more is then requested if shouldLoadMore is true.
        // If the filter yields 7, the new list is submitted at once.
        if (filteredResults.isNotEmpty() && filteredResults.size != currentList.filterNot { it.nombre == "Scanner" }.size) {
            // only update if some was filtered
            submitList(filteredResults)
        } else if (shouldLoadMore) {
            // The filter gave nothing new (same size or empty), so the next page is fetched
            // instead of resubmitting an equal list.
            onLoadMoreResultsListener.loadMore()
        } else {
            // No more pages, so the result is submitted as is; this is also how an empty filtered
            // list replaces the old rows.
            submitList(filteredResults)
        }
    }

    /**
     * Finds the given result in currentList with indexOf, so equals decides the match, and posts
     * an event when the previous or next control must be turned off. Previous is off unless the
     * row just before is a full result row, so the scanner, loading and update rows all block
     * backward moves. Next is off only at the last index and does not check the next row's kind.
     * Example: 5 items and position 4 gives disableNext. Not found gives -1, which turns previous
     * off. The event is posted only when something is off; nothing here posts an event to turn
     * them back on.
     */
    fun updatePreviousNextState(resultado: Sorteo?) {
        val resultadoPosition = currentList.indexOf(resultado)
        val disablePrevious = !(resultadoPosition > 0 && getItemViewType(resultadoPosition - 1) == ResultadosRowType.RESULTADO.code)
        val disableNext = resultadoPosition >= (currentList.size - 1)
        if (disablePrevious || disableNext) {
            EventBus.getDefault().post(EventDisableShowPreviousNextResultado(disablePrevious, disableNext))
        }
    }

    /**
     * Order of checks matters: position 0 is the scanner when isSpain is set, before anything
     * else; then the last position becomes the loading row while more results exist, even though
     * it holds a real Sorteo; only then is the version check run. Items failing that check become
     * UPDATE rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && abstractActivity.endPointConfigService.isSpain -> ResultadosRowType.SCANNER.code
            isLoadingRow(position) -> ResultadosRowType.LOADING.code
            isResultadoRow(position) -> ResultadosRowType.RESULTADO.code
            else -> ResultadosRowType.UPDATE.code
        }
    }

    /**
     * Reads the paging flag from the saved AllInfo, not from the constructor's allInfo, so the
     * loading row disappears as soon as the saved data reports no more results.
     */
    private fun isLoadingRow(position: Int): Boolean {
        return (currentList.lastIndex) == position && abstractActivity.boletosService.getAllInfoSaved2()?.hasMoreResultados() == true
    }

    /**
     * A row counts as a full result when the version checker accepts the Sorteo against the saved
     * AllInfo.
     */
    private fun isResultadoRow(position: Int): Boolean {
        val resultado = getItem(position)
        return versionChecker.isVersionValid(resultado, abstractActivity.boletosService.getAllInfoSaved2())
    }

    /**
     * The holder already knows its row kind from creation, so binding only needs the item at this
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
    /**
     * The Int view type is turned back into a ResultadosRowType, and the holder gets the activity
     * and all three listeners it may need.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(abstractActivity, rowTypeFromViewType(viewType), parent, onClickResultadoListener, onClickScannerListener, onLoadMoreResultsListener)
    }

    /**
     * Every submission passes through here, including those from applyFilter, so the scanner
     * placeholder is added again each time with isSpain on. toMutableList builds a new list, so
     * the caller's list is never changed; null passes through and clears the adapter.
     */
    override fun submitList(list: List<Sorteo>?) {
        val listToSubmit = if(abstractActivity.endPointConfigService.isSpain) {
            addScannerRow(list?.toMutableList())
        } else {
            list?.toMutableList()
        }
        super.submitList(listToSubmit)
    }

    /**
     * Puts a new Sorteo named "Scanner" at index 0 of the given mutable list, the same one that
     * applyFilter leaves out when counting. Null input returns null with nothing added.
     */
    private fun addScannerRow(list: MutableList<Sorteo>?): MutableList<Sorteo>? {
        if (list == null) {
            return null
        } else {
            val scannerSorteo = Sorteo().apply {
                nombre = "Scanner"
            }
            list.add(0, scannerSorteo)
            return list
        }
    }

    /**
     * Reverse of the code mapping used in getItemViewType; any Int that is not one of the four
     * codes throws IllegalArgumentException.
     */
    private fun rowTypeFromViewType(viewType: Int): ResultadosRowType {
        val type = when {
            viewType == ResultadosRowType.SCANNER.code -> ResultadosRowType.SCANNER
            viewType == ResultadosRowType.RESULTADO.code -> ResultadosRowType.RESULTADO
            viewType == ResultadosRowType.LOADING.code -> ResultadosRowType.LOADING
            viewType == ResultadosRowType.UPDATE.code -> ResultadosRowType.UPDATE
            else -> throw IllegalArgumentException("Type: $viewType is not valid for ResultadosRowType")
        }
        return type
    }

    /**
     * Built only through create, which inflates the binding class that matches rowType. The bind
     * methods cast binding to their layout's class, so a mismatch would throw ClassCastException.
     * One holder keeps its row kind for life, and RecyclerView only reuses it for positions of the
     * same view type.
     */
    class ViewHolder private constructor(
            private val binding: ViewBinding,
            private val rowType: ResultadosRowType,
            private val activity: AbstractActivity,
            private val clickResultadoListener: OnClickResultadoListener,
            private val clickScannerListener: OnClickScannerListener,
            private val loadMoreListener: OnLoadMoreResultsListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sends the item to the bind method for this holder's row kind; the loading kind ignores
         * the item.
         */
        fun bind(sorteo: Sorteo) {
            when(rowType) {
                ResultadosRowType.SCANNER -> bindScanner(sorteo)
                ResultadosRowType.RESULTADO -> bindResultado(sorteo)
                ResultadosRowType.LOADING -> bindLoading()
                ResultadosRowType.UPDATE -> bindUpdate(sorteo)
            }
        }

        /**
         * Each bind of a loading row calls loadMore, including rebinds set off by
         * notifyItemChanged in applyFilter, so the callback may run more than once for the same
         * page.
         */
        private fun bindLoading() {
            loadMoreListener.loadMore()
        }

        /**
         * Fills one result card. It first resets the optional sections, then works out whether the
         * top prize had winners, then hands off to the descriptor-based or default layout. Last
         * come the endpoint-specific date, the click handler and a final flush of data bindings.
         */
        private fun bindResultado(resultado: Sorteo) {
            // After this cast, Kotlin smart-casts binding to RowResultadoBinding for the rest of
            // the method.
            binding as RowResultadoBinding
            // The game object supplies the card background colour and the game image.
            val juego = activity.juegosService.findJuegoById(resultado.juego)
            binding.sorteo = resultado

            binding.background = ColorDrawable(juego.getColor(activity))
            // Runs the binding expressions now, so the visibility and text changes below are
            // applied after them and are not replaced when pending bindings run later.
            binding.executePendingBindings()

            binding.iconoJoker.scaleType = ImageView.ScaleType.FIT_CENTER

            // Holders are recycled, so every optional section is hidden first; each later path
            // turns on only the sections its game uses.
            binding.jokerSerieFraccionSection.visibility = View.GONE
            binding.serieFraccionSection.visibility = View.GONE
            binding.extraNumerosEuromillonSection.visibility = View.GONE
            binding.extraNumerosReintegroComplementarioSection.visibility = View.GONE
            binding.extraNumerosSerieFraccionSection.visibility = View.GONE
            binding.loteriaSegundoPremioLayout.visibility = View.GONE
            binding.iconoPrimerPremio.visibility = View.GONE
            binding.extraNumerosSection.visibility = View.GONE

            // Game image for this result at 80 by 80.
            juego.setResultImageOnImageView(binding.imagenJuego, 80, 80, resultado)

            // resultadoSection is meant to keep its first three children; views that bindSelection
            // adds for one game id are removed here on rebind. Example: 5 children gives
            // removeViews(3, 2).
            if (binding.resultadoSection.childCount > 3) {
                binding.resultadoSection.removeViews(3, binding.resultadoSection.childCount - 3)
            }

            // For this one game id the winners lookup below is skipped, so it keeps no winners and
            // an empty prize.
            val isCruzRoja = (resultado.juego == "CRUZ_ROJA")
            // Stays false unless a winners cell holds a number above 0.
            var tieneAcertantesPrimera = false
            // Prize text of the row where winners were found; only set when there were winners.
            var premio = ""

            //si tiene más de 0 acertantes de 1a
            if (!isCruzRoja) {
                // Any failure here leaves the two values at their defaults and is only logged with
                // the result id: a null header, a missing row, or a non-numeric winners label.
                try {
                    // The header is read inside the try because its !! use can throw.
                    val header = resultado.tablaEscrutinio.header
                    var posicionAcertantes = -1
                    var posicionPremio = -1
                    // Finds the winners and prize columns by their header flags; if several fields
                    // carry a flag, the last one wins.
                    for (i in header!!.fields.indices) {
                        val field = header.fields[i]
                        if (field.isPrizeField) {
                            posicionPremio = i
                        }
                        if (field.isWinnersField) {
                            posicionAcertantes = i
                        }
                    }
                    // Both columns must be found, or the card shows jackpot text instead of a
                    // prize.
                    if (posicionAcertantes != -1 && posicionPremio != -1) {
                        // busco los ganadores en la primera fila o, si viene vacía, en la segunda
                        var fila = resultado.tablaEscrutinio.rows[0]
                        // First row's winners label; when it is empty the second row is used, and
                        // that same row later gives the prize.
                        var acertantes = fila.fields[posicionAcertantes].label
                        if (acertantes.isEmpty()) {
                            fila = resultado.tablaEscrutinio.rows[1]
                            acertantes = fila.fields[posicionAcertantes].label
                        }
                        // Example: label "3" gives winners; "0" leaves none. A non-numeric label,
                        // such as an empty second row, throws and is caught.
                        if (Integer.parseInt(acertantes) > 0) {
                            tieneAcertantesPrimera = true
                        }
                        if (tieneAcertantesPrimera) {
                            // The prize comes from the same row whose winners count was read.
                            premio = fila.fields[posicionPremio].label
                        }
                    }
                } catch (e: Exception) {
                    LoggerService.error("ResultadosAdapter", "Error al obtener el numero de acertantes de primera para el sorteo con id " + resultado.id)
                }

            }

            // Below API 28 (P) the card elevation is set to 1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.cardResult.cardElevation = 1f
            }

            // A non-empty resultInfo list chooses the descriptor-driven layout; null or empty
            // falls back to the layout keyed on game id.
            val descriptors = resultado.resultInfo
            if (descriptors != null && descriptors.isNotEmpty()) {
                bindWithDescriptors(binding, resultado, descriptors, tieneAcertantesPrimera, premio)
            } else {
                bindDefaultResult(binding, resultado, tieneAcertantesPrimera, premio)
            }

            // With isUsa set, the date text is overwritten after binding, using the Sorteo given
            // to the binding above, in relative form with time.
            if (activity.endPointConfigService.isUsa) {
                binding.fechaSorteo.text = DateUtils.formatRelativeWithTime(binding.sorteo!!.fecha, true)
            }

            // Setting the listener on each bind makes the recycled view pass on the result it now
            // shows.
            itemView.setOnClickListener {
                clickResultadoListener.clickListener(resultado)
            }

            // Flushes bindings again after the manual changes above.
            binding.executePendingBindings()
        }

        /**
         * Scanner card: background image from the endpoint's scanner image URL, falling back to a
         * local drawable.
         */
        private fun bindScanner(resultado: Sorteo) {
            binding as RowScannerBinding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                binding.cardScanner.cardElevation = 1f
            }
            // Size hints are the image view's current height and width, which can still be 0 if
            // the view has not been laid out.
            UrlImageViewHelper.loadUrl(binding.backgroundImage, activity.boletosService.getAllInfoSaved2()?.endPoint?.imgScanner, R.drawable.row_scanner_background,
                    binding.backgroundImage.height, binding.backgroundImage.width)

            // The click passes on the placeholder Sorteo from submitList.
            itemView.setOnClickListener {
                clickScannerListener.clickListener(resultado)
            }
        }

        /**
         * Row for items that failed the version check: the custom root view draws the item with
         * the saved AllInfo and the games service, and a tap asks the activity to check for an
         * update.
         */
        private fun bindUpdate(resultado: Sorteo) {
            binding as RowUpdateBoletoBinding
            binding.root.bind(
                    resultado,
                    activity.boletosService.getAllInfoSaved2(),
                    activity.juegosService,
                    RowUpdateView.DEFAULT)
            itemView.setOnClickListener {
                activity.checkForUpdate()
            }
        }

        /**
         * Lays out a result from its descriptors: the jackpot block, then the main numbers picked
         * by descriptor type, then the joker block for one game id. Nothing here runs unless
         * boletosService and its saved AllInfo are both present.
         */
        private fun bindWithDescriptors(binding: RowResultadoBinding, resultado: Sorteo, descriptorsInfo: List<DescriptorInfo>, tieneAcertantesPrimera: Boolean, premio: String) {
            if (activity.endPointConfigService.isUsa) {
                // With isUsa set, the combination text view's height is changed to wrap its
                // content.
                binding.boletoCombinacion.layoutParams = binding.boletoCombinacion.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            if (activity.boletosService != null && activity.boletosService.getAllInfoSaved2() != null) {
                val boletosService = activity.boletosService
                val allInfo = boletosService?.getAllInfoSaved2()!!
                // The descriptor object returned for this result drives the jackpot flag, the
                // descriptor type, the game id and the extra types used below.
                val belreRex = allInfo.obtainGenericBelreRex(resultado)

                // The jackpot block is hidden entirely when the descriptor says the game has no
                // jackpot.
                if (belreRex.hasJackpot) {
                    binding.boteSection.visibility = View.VISIBLE
                    // With winners, the alternate title and the prize from the scrutiny table are
                    // shown.
                    if (tieneAcertantesPrimera) {
                        binding.boteTitle.text = CydaBexApp.strings.withKey.results.jackpotAlt
                        binding.bote.text = activity.endPointConfigService.formatCurrencyString(premio)
                    } else {
                        // Without winners, the bote amount comes first. A null bote with scrutiny
                        // rows counts as a jackpot of 0, and with no scrutiny rows the "waiting"
                        // text shows. The default path checks these in another order.
                        binding.boteTitle.text = CydaBexApp.strings.withKey.results.jackpot
                        val bote = resultado.bote
                        val escrutinio = resultado.tablaEscrutinio
                        if (bote != null) {
                            binding.bote.text = activity.endPointConfigService.formatCurrency(bote)
                        } else if (escrutinio != null && escrutinio.rows.size > 0) {
                            //Si el bote es nulo pero hay escrutinio es que el bote es 0
                            binding.bote.text = CydaBexApp.strings.withKey.results.noJackpot
                        } else {
                            binding.bote.text = CydaBexApp.strings.withKey.results.waitingForScrutiny
                        }
                    }
                } else {
                    binding.boteSection.visibility = View.GONE
                }
                binding.boletoCombinacion.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
                binding.loteriaSegundoPremio.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)

                // bind descriptors

                val descriptorType = belreRex.obtainDescriptorType()

                // Each descriptor type sets the visibility of the four main areas before its own
                // binder fills them.
                when(descriptorType) {
                    DescriptorType.NUMBERS, DescriptorType.LOTTERY -> {
                        // For these two types the second results area is shown only when no
                        // preformatted combination exists.
                        binding.resultado2Section.visibility = if (resultado.combinacionFormatted != null) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        binding.boletoCombinacion.visibility = View.VISIBLE
                        binding.selvilixContainer.visibility = View.GONE
                        // Lottery results use bindLottery; plain number results share
                        // bindSelection with the SELECTION type.
                        if (descriptorType == DescriptorType.LOTTERY) {
                            bindLottery(binding, belreRex, descriptorsInfo)
                        } else {
                            bindSelection(binding, belreRex, descriptorsInfo, resultado)
                        }
                        binding.resultadoSection.visibility = View.VISIBLE
                    }
                    // Match results show only the grid of cells and hide the number areas.
                    DescriptorType.MATCHES -> {
                        binding.selvilixContainer.visibility = View.VISIBLE
                        binding.resultado2Section.visibility = View.GONE
                        binding.boletoCombinacion.visibility = View.GONE
                        binding.resultadoSection.visibility = View.GONE
                        bindMatches(binding, descriptorsInfo)
                    }
                    DescriptorType.GUESS_DIGITS -> {
                        binding.resultado2Section.visibility = View.VISIBLE
                        binding.boletoCombinacion.visibility = View.VISIBLE
                        binding.selvilixContainer.visibility = View.GONE
                        bindGuessDigits(binding, belreRex, descriptorsInfo, resultado)
                        binding.resultadoSection.visibility = View.VISIBLE
                    }
                    DescriptorType.SELECTION-> {
                        binding.resultado2Section.visibility = View.VISIBLE
                        binding.boletoCombinacion.visibility = View.VISIBLE
                        binding.selvilixContainer.visibility = View.GONE
                        bindSelection(binding, belreRex, descriptorsInfo, resultado)
                        binding.resultadoSection.visibility = View.VISIBLE
                    }
                    // No descriptor type: the raw combinacion text is shown as is.
                    DescriptorType.NULL -> {
                        binding.selvilixContainer.visibility = View.GONE
                        binding.resultado2Section.visibility = View.GONE
                        binding.boletoCombinacion.visibility = View.VISIBLE
                        binding.boletoCombinacion.text = resultado.combinacion
                        binding.resultadoSection.visibility = View.VISIBLE
                    }
                    else -> {}
                }

                // The joker block appears only for this game id. Any other game hides it and
                // removes the top padding of the second results area.
                if ("EUROMILHOES" == belreRex.juego) {
                    binding.euromilhoesSection.visibility = View.VISIBLE
                    if (resultado.joker != null && resultado.joker.isNotEmpty()) {
                        // Requires extraTypes to hold a TypeGenericDescriptor at index 1 whenever
                        // this game has a joker value.
                        val jokerTypeDescriptor = belreRex.extraTypes.get(1) as TypeGenericDescriptor

                        val uiInfo = jokerTypeDescriptor.uiInfo
                        if (uiInfo != null) {
                            val resultIconUrl = uiInfo.resultIconUrl
                            if (resultIconUrl != null) {
                                // The joker section is shown only when the descriptor supplies a
                                // result icon URL; its image loads with the stored preferences for
                                // authentication.
                                binding.jokerSerieFraccionSection.visibility = View.VISIBLE
                                UrlImageViewHelper.loadAuthenticatedUrl(binding.iconoJoker, resultIconUrl, 0, 0, activity.preferencesService)
                                binding.joker.text = resultado.joker
                            }
                        }
                    }
                } else {
                    binding.euromilhoesSection.visibility = View.GONE
                    binding.resultado2Section.apply {
                        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                    }
                }
            }


        }

        /**
         * Default layout keyed on the game id string, used when a result carries no descriptors.
         * Jackpot, main numbers, joker and extra numbers are each chosen by comparing juego with
         * fixed ids.
         */
        private fun bindDefaultResult(binding: RowResultadoBinding, resultado: Sorteo, tieneAcertantesPrimera: Boolean, premio: String) {
            // The colour resource is read as a string and "#ff" becomes "#", so a value of the
            // form #ffRRGGBB turns into #RRGGBB for the number formatting.
            val highlightColorString = activity.resources.getString(R.color.boleto_highlight_color)
            val colorString = highlightColorString.replace("#ff", "#")
            binding.boteSection.visibility = View.VISIBLE
            // The winners title and prize are used only when the game is not one of the four ids
            // listed.
            if (tieneAcertantesPrimera && (resultado.juego != "CRUZ_ROJA" && resultado.juego != "LOTERIA_NACIONAL" && resultado.juego != "LOTERIA_NINYO" && resultado.juego != "LOTERIA_NAVIDAD")) {
                binding.boteTitle.setText(CydaBexApp.strings.withKey.results.jackpotAlt)
                binding.bote.setText(activity.endPointConfigService.formatCurrencyString(premio))
            } else {
                binding.boteTitle.setText(CydaBexApp.strings.withKey.results.jackpot)
                val escrutinio = resultado.tablaEscrutinio
                // Scrutiny is checked before bote here: with no scrutiny rows the "waiting" text
                // shows even when bote is set.
                if (escrutinio == null || escrutinio.rows.size <= 0) {
                    binding.bote.setText(CydaBexApp.strings.withKey.results.waitingForScrutiny)
                } else if (resultado.bote != null) {
                    binding.bote.setText(activity.endPointConfigService.formatCurrency(resultado.bote))
                } else {
                    binding.bote.setText(CydaBexApp.strings.withKey.results.noJackpot)
                }
            }

            val juego = resultado.juego
            // For this game id the second results area stays hidden; it has its own extra section
            // further down.
            if ("LOTERIA_NACIONAL" == juego) {
                binding.resultado2Section.visibility = View.GONE
            } else {
                binding.resultado2Section.visibility = View.VISIBLE
            }

            val combinacionObject = resultado.combinacionObject
            // These two game ids show a grid of 15 cells and hide the number areas.
            if ("SELVILIX" == juego || "QUINIGOL" == juego) {
                binding.selvilixContainer.visibility = View.VISIBLE
                binding.resultadoSection.visibility = View.GONE
                binding.resultado2Section.visibility = View.GONE
                binding.boletoCombinacion.visibility = View.GONE

                // Es un sorteo de selvilix hay que mostrar 15 resultados en vez de uno.
                val valores = resultado.combinacion.split(",").toTypedArray()
                // combinacion is split on commas; with fewer than 15 values no cell is written, so
                // cells keep whatever text they held before.
                if (valores.size >= 15) {
                    binding.selvilixResultado1.text = valores[0]
                    binding.selvilixResultado2.text = valores[1]
                    binding.selvilixResultado3.text = valores[2]
                    binding.selvilixResultado4.text = valores[3]
                    binding.selvilixResultado5.text = valores[4]
                    binding.selvilixResultado6.text = valores[5]
                    binding.selvilixResultado7.text = valores[6]
                    binding.selvilixResultado8.text = valores[7]
                    binding.selvilixResultado9.text = valores[8]
                    binding.selvilixResultado10.text = valores[9]
                    binding.selvilixResultado11.text = valores[10]
                    binding.selvilixResultado12.text = valores[11]
                    binding.selvilixResultado13.text = valores[12]
                    binding.selvilixResultado14.text = valores[13]
                    binding.selvilixResultado15.text = valores[14]
                }
            } else {
                binding.boletoCombinacion.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
                binding.loteriaSegundoPremio.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
                binding.boletoCombinacion.visibility = View.VISIBLE
                binding.selvilixContainer.visibility = View.GONE
                // Combination text: the first prize for one game id, otherwise the formatted main
                // numbers joined by spaces.
                var s: String?
                if ("LOTERIA_NACIONAL" == juego) {
                    // A null first prize skips the text and content description update below.
                    s = resultado.primerPremio
                } else {
                    s = ""
                    if (combinacionObject != null && combinacionObject.numerosCombinacion != null) {
                        for (numero in combinacionObject.numerosCombinacion) {
                            // Each number is formatted with the highlight colour; the extra
                            // trailing space is removed by the trim below.
                            s += numero.getNumeroFormatted(juego, true, colorString) + " "
                        }
                    }
                }

                if (s != null) {
                    // The trim drops spaces and control characters at both ends only. toSpanned
                    // turns the text into a Spanned for the SPANNABLE buffer.
                    binding.boletoCombinacion.setText(s.trim { it <= ' ' }.toSpanned(), TextView.BufferType.SPANNABLE)

                    // The combination label is put before the text for screen readers.
                    binding.boletoCombinacion.contentDescription = CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility + " " + binding.boletoCombinacion.text
                }

                binding.resultadoSection.visibility = View.VISIBLE
            }

            // Joker block, shown only for a non-empty joker value; its icon depends on the saved
            // game descriptors.
            val joker = resultado.joker
            if (joker != null) {
                if (joker.isNotEmpty()) {
                    if (activity.boletosService != null && activity.boletosService.getAllInfoSaved2() != null) {
                        if (activity.boletosService.getAllInfoSaved2()!!.gameDescriptors != null) {
                            val belreRex = activity.boletosService.getAllInfoSaved2()!!.gameDescriptors.getNumbersBelreRex(resultado)
                            val jokerInfo = belreRex.joker

                            // The section shows even without joker info; the icon then becomes
                            // INVISIBLE and keeps its space.
                            binding.jokerSerieFraccionSection.visibility = View.VISIBLE
                            if (jokerInfo != null) {
                                binding.iconoJoker.visibility = View.VISIBLE
                                // Size hints for the authenticated logo load come from the boleto
                                // logo dimensions.
                                val width = activity.resources.getDimension(R.dimen.boletoLogoImageMinWidth).toInt()
                                val height = activity.resources.getDimension(R.dimen.boletoLogoImageMinHeight).toInt()
                                UrlImageViewHelper.loadAuthenticatedUrl(binding.iconoJoker, jokerInfo.urlLogoJoker, width, height, activity.preferencesService)
                            } else {
                                binding.iconoJoker.visibility = View.INVISIBLE
                            }
                        }
                    }
                    binding.resultadoSection.visibility = View.VISIBLE
                }
            }
            // Extra numbers per game id. The first branch requires a non-null combinacionObject
            // and writes its estrellas, formatted and space-joined.
            if ("EUROMILLONES" == juego) {
                binding.extraNumerosEuromillonSection.visibility = View.VISIBLE
                binding.extraNumerosReintegroComplementarioSection.visibility = View.GONE
                binding.extraNumerosSerieFraccionSection.visibility = View.GONE
                binding.loteriaSegundoPremioLayout.visibility = View.GONE
                binding.iconoPrimerPremio.visibility = View.GONE

                var numeroEstrellas = ""
                for (numero in combinacionObject!!.estrellas) {
                    numeroEstrellas += numero.getNumeroFormatted(juego, colorString) + " "
                }
                val valorEstrellas = resultado.estrella1 + " " + resultado.estrella2
                binding.estrellasLinea1.setText(numeroEstrellas.trim { it <= ' ' }.toSpanned(), TextView.BufferType.SPANNABLE)

                binding.resultadoSection.visibility = View.VISIBLE
            } else if ("BONOLOTO" == juego ||
                    "GORDO_PRIMITIVA" == juego ||
                    "PRIMITIVA" == juego) {
                // For these three ids the reintegro and complementario extras are shown, each
                // hidden when its value is missing.
                binding.extraNumerosEuromillonSection.visibility = View.GONE
                binding.extraNumerosReintegroComplementarioSection.visibility = View.VISIBLE
                binding.extraNumerosSerieFraccionSection.visibility = View.GONE
                binding.loteriaSegundoPremioLayout.visibility = View.GONE
                binding.iconoPrimerPremio.visibility = View.GONE

                // reintegro
                val reintegro = resultado.reintegro
                // reintegro must be non-null and non-empty; the shown text is reintegroFormatted,
                // not the raw value.
                if (reintegro != null && reintegro != "") {
                    binding.iconoReintegro.visibility = View.VISIBLE
                    binding.reintegro.visibility = View.VISIBLE

                    binding.reintegro.setText(resultado.reintegroFormatted.toSpanned(), TextView.BufferType.SPANNABLE)
                } else {
                    binding.iconoReintegro.visibility = View.GONE
                    binding.reintegro.visibility = View.GONE
                }
                // complementario
                val complementario = resultado.complementario
                // Only null hides complementario; an empty string still shows its icon.
                if (complementario != null) {
                    binding.iconoComplementario.visibility = View.VISIBLE
                    binding.complementario.visibility = View.VISIBLE

                    binding.complementario.setText(complementario.toSpanned(), TextView.BufferType.SPANNABLE)
                } else {
                    binding.iconoComplementario.visibility = View.GONE
                    binding.complementario.visibility = View.GONE
                }
                binding.resultadoSection.visibility = View.VISIBLE
            } else if ("LOTERIA_NACIONAL" == juego) {
                // This id shows fraccion, terminacion, second prize and serie, each shown or
                // hidden on its own value.
                binding.extraNumerosEuromillonSection.visibility = View.GONE
                binding.extraNumerosReintegroComplementarioSection.visibility = View.GONE
                binding.extraNumerosSerieFraccionSection.visibility = View.VISIBLE
                binding.iconoPrimerPremio.visibility = View.VISIBLE
                // fraccion
                val fraccion = resultado.fraccion
                if (fraccion != null && fraccion != "") {
                    // A non-empty fraccion also opens the shared joker/serie/fraccion container,
                    // which stays hidden if fraccion is empty.
                    binding.jokerSerieFraccionSection.visibility = View.VISIBLE
                    binding.serieFraccionSection.visibility = View.VISIBLE
                    binding.iconoFraccion.visibility = View.VISIBLE
                    binding.fraccion.visibility = View.VISIBLE
                    binding.fraccion.setText(fraccion.toSpanned(), TextView.BufferType.SPANNABLE)
                } else {
                    binding.iconoFraccion.visibility = View.GONE
                    binding.fraccion.visibility = View.GONE
                }
                // terminacion
                val terminacion = resultado.reintegros
                // The terminacion shown here comes from the reintegros field; both null and empty
                // hide it.
                if (terminacion != null) {
                    if (terminacion.isNotEmpty()) {
                        binding.terminacion.visibility = View.VISIBLE
                        binding.terminacion.text = terminacion
                        binding.iconoTerminacion.visibility = View.VISIBLE
                    } else {
                        binding.terminacion.visibility = View.GONE
                        binding.iconoTerminacion.visibility = View.GONE
                    }
                } else {
                    binding.terminacion.visibility = View.GONE
                    binding.iconoTerminacion.visibility = View.GONE
                }
                // Segundo premio
                val segundoPremio = resultado.segundoPremio
                // Any non-null second prize, even empty, shows the second prize layout.
                if (segundoPremio != null) {
                    binding.loteriaSegundoPremioLayout.visibility = View.VISIBLE
                    binding.loteriaSegundoPremio.text = segundoPremio
                } else {
                    binding.loteriaSegundoPremioLayout.visibility = View.GONE
                }
                // Serie
                val serie = resultado.serie
                // The serie icon and text are shown only when serie is non-empty.
                if (serie != null && serie != "") {
                    binding.iconoSerie.visibility = View.VISIBLE
                    binding.serie.visibility = View.VISIBLE
                    binding.serie.setText(serie.toSpanned(), TextView.BufferType.SPANNABLE)
                } else {
                    binding.iconoSerie.visibility = View.GONE
                    binding.serie.visibility = View.GONE
                }
                binding.resultadoSection.visibility = View.VISIBLE
            } else {
                // Every other game id hides all extra-number areas.
                binding.extraNumerosEuromillonSection.visibility = View.GONE
                binding.extraNumerosReintegroComplementarioSection.visibility = View.GONE
                binding.extraNumerosSerieFraccionSection.visibility = View.GONE
                binding.loteriaSegundoPremioLayout.visibility = View.GONE
                binding.iconoPrimerPremio.visibility = View.GONE
            }

        }

        /**
         * The main descriptor type's values are joined with spaces unless a preformatted
         * combination exists. For one game id a multiplier flag is then added. Requires a main
         * type to be found, because of the !!.
         */
        private fun bindGuessDigits(binding: RowResultadoBinding, belreRex: GenericBelreRex, descriptorsInfo: List<DescriptorInfo>, resultado: Sorteo) {
            val guessDigitsType = belreRex.getMainTypeFromResult(descriptorsInfo)

            val selectionValuesBuilder = StringBuilder()
            for (value in guessDigitsType!!.descriptorValues) {
                selectionValuesBuilder.append(value.valueAsString).append(" ")
            }
            // combinacionFormatted wins over the values built from descriptors.
            var combinacion = resultado.combinacionFormatted ?: selectionValuesBuilder.toString()
            // to remove left and right spaces (not inner spaces)
            combinacion = combinacion.trim { it <= ' ' }
            val boletoCombinacionTextBuilder = StringBuilder(combinacion)
            if (belreRex.juego == "TRIS") {
                // The multiplier suffix is added only when the game declares a type with id
                // "multiplier".
                val multiplicadorTypeDescriptor = belreRex.types.firstOrNull { it.typeId == "multiplier" }
                if (multiplicadorTypeDescriptor != null) {
                    // Reads the first value of the result's "multiplier" entry as Boolean; a
                    // missing entry or a non-Boolean value shows the "no" text.
                    val multiplicador = resultado.resultInfo.firstOrNull { it.typeId == "multiplier" }?.value?.firstOrNull() as? Boolean
                    boletoCombinacionTextBuilder.append(" | MP: " + if (multiplicador == true) CydaBexApp.strings.withKey.global.yes else CydaBexApp.strings.withKey.global.no)
                }
            }

            binding.boletoCombinacion.setText(boletoCombinacionTextBuilder.toString().toSpanned(), TextView.BufferType.SPANNABLE)
            binding.boletoCombinacion.contentDescription =
                CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility + " " + binding.boletoCombinacion.text
        }

        /**
         * Lottery layout: highlighted main numbers, an optional first prize icon, then a row of
         * ExtraTypeResultView children for extra types. Those children are reused across binds and
         * added or removed to match the count.
         */
        private fun bindLottery(binding: RowResultadoBinding, belreRex: GenericBelreRex, descriptorsInfo: List<DescriptorInfo>) {

            val mainType = belreRex.getMainTypeFromResult(descriptorsInfo)

            val mainTypeText = StringBuilder()
            for (value in mainType!!.descriptorValues) {
                // The colour string is built the same way as in bindDefaultResult, here again for
                // each value.
                val highlightColorString = activity.resources.getString(R.color.boleto_highlight_color)
                val colorString = highlightColorString.replace("#ff", "#")
                mainTypeText.append(value.getValueStringFormatted(colorString, belreRex, mainType)).append(" ")
            }

            // UI info of the main type gives the first prize icon; without it the icon keeps the
            // GONE set in bindResultado.
            val ui = belreRex.getUiInfoOfTypeById(mainType.typeId)
            val onePX = activity.resources.getDimension(R.dimen.one_dp)

            if (ui != null ) {
                val sizeIconoCirculo = activity.resources.getDimension(R.dimen.sizeIconoBoletoCirculo).toInt()
                val onePXPadding = onePX.toInt()
                val params = LinearLayout.LayoutParams(sizeIconoCirculo, sizeIconoCirculo)
                params.setMargins(0, 0, activity.resources.getDimensionPixelOffset(R.dimen.one_dp), 0)
                val url = ui.resultIconUrl
                val imageFirstPrize = binding.iconoPrimerPremio
                if (url != null) {
                    imageFirstPrize.layoutParams = params
                    imageFirstPrize.adjustViewBounds = true
                    // For these two game ids the icon gets extra bottom padding, moves 2dp up and
                    // gets a 3dp end margin; any other game gets 1dp padding on all sides.
                    if (listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)) {
                        imageFirstPrize.setPadding(0, onePXPadding, 0, onePXPadding * 3)
                        imageFirstPrize.translationY = -2 * onePX
                        val imageFirstPrizeLayoutParams = (imageFirstPrize.layoutParams as LinearLayout.LayoutParams)
                        imageFirstPrizeLayoutParams.marginEnd = onePXPadding * 3
                        imageFirstPrize.layoutParams = imageFirstPrizeLayoutParams
                    } else {
                        imageFirstPrize.setPadding(onePXPadding, onePXPadding, onePXPadding, onePXPadding)
                    }
                    // The first prize icon loads from the result icon URL with 80 as its size
                    // values.
                    UrlImageViewHelper.loadUrl(imageFirstPrize, url, 0, 80, 80)
                    imageFirstPrize.visibility = View.VISIBLE
                }
            }

            val finalMainTypeText = StringBuilder()
            finalMainTypeText.append(mainTypeText.toString().trim { it <= ' ' })

            binding.boletoCombinacion.setText(finalMainTypeText.toString().toSpanned(), TextView.BufferType.SPANNABLE)
            // With isPortugal set, the combination text moves down by 1dp.
            if( activity.endPointConfigService.isPortugal) {
                binding.boletoCombinacion.translationY = onePX
            }
            binding.boletoCombinacion.contentDescription = CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility + " " + binding.boletoCombinacion.text

            // we need to show segundo premio, joker, reintegro,...
            val typesToShow = belreRex.getExtraTypesFromResult(descriptorsInfo)
            if (typesToShow.isNotEmpty()) {
                binding.loteriaSegundoPremioLayout.visibility = View.VISIBLE
                var needsCleanUp = false
                // If the first child is not an ExtraTypeResultView, the layout still holds
                // children this method did not create, so all are removed before reuse.
                if (binding.loteriaSegundoPremioLayout.childCount > 0) {
                    if (binding.loteriaSegundoPremioLayout.getChildAt(0) !is ExtraTypeResultView) {
                        needsCleanUp = true
                    }
                }
                if (needsCleanUp) {
                    binding.loteriaSegundoPremioLayout.removeAllViews()
                }

                // index points at the child slot the current type or selection will fill.
                var index = 0
                for (typeDescriptorInfo in typesToShow) {
                    val typeDescriptor = belreRex.getTypeById(typeDescriptorInfo.typeId)
                    val uiInfo = belreRex.getUiInfoOfTypeById(typeDescriptorInfo.typeId)
                    val extraView: ExtraTypeResultView
                    // An existing child at this slot is reused; otherwise a new one is made with a
                    // 1dp start margin and added at the end.
                    if (index < binding.loteriaSegundoPremioLayout.childCount) {
                        extraView = binding.loteriaSegundoPremioLayout.getChildAt(index) as ExtraTypeResultView
                        // Clears the reused image's old bounds and returns the width to
                        // wrap_content, since a selection may have set a fixed width on this
                        // child.
                        extraView.imgView.layout(0, 0, 0, 0)
                        extraView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        extraView = ExtraTypeResultView(activity)
                        val params2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        params2.setMargins(activity.resources.getDimensionPixelOffset(R.dimen.one_dp), 0, 0, 0)
                        extraView.layoutParams = params2
                        binding.loteriaSegundoPremioLayout.addView(extraView)
                    }
                    if (uiInfo != null) {
                        if (listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)) {
                            val onePXPadding = onePX.toInt()
                            extraView.imgView.setPadding(0, 0,0, onePXPadding * 4)
                            val imgLayoutParams = (extraView.imgView.layoutParams as LinearLayout.LayoutParams)
                            // For one of these two game ids the second slot gets a 30dp start
                            // margin.
                            imgLayoutParams.marginStart = if (belreRex.juego == "LOTARIA_POPULAR" && index == 1) onePXPadding * 30 else 0
                            imgLayoutParams.marginEnd = onePXPadding
                            extraView.imgView.layoutParams = imgLayoutParams
                            binding.loteriaSegundoPremioLayout.translationY = -1 * onePX
                        }
                        UrlImageViewHelper.loadUrlWithPlaceholder(extraView.imgView, uiInfo.resultIconUrl, 0)
                    }

                    if (typeDescriptor != null) {
                        // A SELECTION type needs the first descriptor value to be a
                        // SelectionValuesContainer. Each selection whose allowed value has an
                        // image takes its own slot, starting with the type's own slot, and moves
                        // index on. The index-- below offsets the index++ at the end of the loop.
                        // Example: index 0 with two image selections fills slots 0 and 1, reaches
                        // 2, drops to 1, ends at 2.
                        if ("SELECTION".equals(typeDescriptorInfo.type, ignoreCase = true)) {
                            val selections = typeDescriptorInfo.descriptorValues[0].value as SelectionValuesContainer
                            for (selection in selections.selections) {
                                val selectionType = typeDescriptor.getAllowedValueByValue(selection.value)
                                if (selectionType != null && (selectionType.imgUrlIcon != null || selectionType.imgUrl != null)) {
                                    val selectionExtraView: ExtraTypeResultView
                                    if (index < binding.loteriaSegundoPremioLayout.childCount) {
                                        selectionExtraView = binding.loteriaSegundoPremioLayout.getChildAt(index) as ExtraTypeResultView
                                        // A reused slot for a selection is set to the fixed
                                        // selection width.
                                        selectionExtraView.layoutParams.width = activity.resources.getDimensionPixelSize(R.dimen.selection_extra_result)
                                    } else {
                                        selectionExtraView = ExtraTypeResultView(activity)
                                        val params2 = LinearLayout.LayoutParams(activity.resources.getDimensionPixelSize(R.dimen.selection_extra_result), ViewGroup.LayoutParams.MATCH_PARENT)
                                        params2.setMargins(activity.resources.getDimensionPixelOffset(R.dimen.one_dp), 0, 0, 0)
                                        selectionExtraView.layoutParams = params2
                                        binding.loteriaSegundoPremioLayout.addView(selectionExtraView)
                                    }

                                    // With an icon URL the text is label, else desc; with neither,
                                    // the text is empty and the full image URL is used. With no
                                    // icon URL the text is always empty and imgUrl is used.
                                    var selectionTxt = selectionType.label
                                    var selectionImgUrl = selectionType.imgUrlIcon
                                    if (selectionImgUrl != null) {
                                        if (selectionTxt == null) {
                                            selectionTxt = selectionType.desc
                                        }
                                        if (selectionTxt == null) {
                                            selectionTxt = ""
                                            selectionImgUrl = selectionType.imgUrl
                                        }
                                    } else {
                                        selectionTxt = ""
                                        selectionImgUrl = selectionType.imgUrl
                                    }
                                    selectionExtraView.setText(selectionTxt)
                                    if( activity.endPointConfigService.isPortugal) {
                                        selectionExtraView.textView.translationY = onePX
                                    }
                                    // The selection image shows the loading drawable until the URL
                                    // loads.
                                    UrlImageViewHelper.loadUrlWithPlaceholder(selectionExtraView.imgView, selectionImgUrl, R.drawable.loading)
                                    index++
                                }
                            }
                            index--
                        } else if ("NUMBER".equals(typeDescriptorInfo.type, ignoreCase = true) ||
                                "REPETIBLE_NUMBER".equals(typeDescriptorInfo.type, ignoreCase = true)) {
                            // Number values are joined with "·", and the last separator is
                            // removed, so two values give "12·34".
                            val numbersStringBuilder = StringBuilder()
                            for (descriptorValue in typeDescriptorInfo.descriptorValues) {
                                val highlightColorString = activity.resources.getString(R.color.boleto_highlight_color)
                                val colorString = highlightColorString.replace("#ff", "#")
                                numbersStringBuilder.append(descriptorValue.getValueStringFormatted(colorString, typeDescriptor)).append("·")
                            }
                            if (numbersStringBuilder.isNotEmpty()) {
                                numbersStringBuilder.delete(numbersStringBuilder.length - 1, numbersStringBuilder.length)
                            }
                            val segundoPremio = numbersStringBuilder.toString()
                            extraView.setText(segundoPremio)
                        }
                    }
                    index++
                }

                // we remove extra views
                if (index < binding.loteriaSegundoPremioLayout.childCount) {
                    binding.loteriaSegundoPremioLayout.removeViews(index, binding.loteriaSegundoPremioLayout.childCount - index)
                }
                binding.executePendingBindings()
            }
        }

        /**
         * Flattens the values of all descriptors and writes the first 15 into the cells in order;
         * cells past the value count are hidden and values past 15 are not shown.
         */
        private fun bindMatches(binding: RowResultadoBinding, descriptorsInfo: List<DescriptorInfo>) {
            val results = descriptorsInfo.flatMap { it.descriptorValues }
            if (results.isNotEmpty()) {
                binding.selvilixResultado1.text = results[0].valueAsString
                binding.selvilixResultado1.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado1.visibility = View.GONE
            }
            if (results.size > 1) {
                binding.selvilixResultado2.text = results[1].valueAsString
                binding.selvilixResultado2.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado2.visibility = View.GONE
            }
            if (results.size > 2) {
                binding.selvilixResultado3.text = results[2].valueAsString
                binding.selvilixResultado3.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado3.visibility = View.GONE
            }
            if (results.size > 3) {
                binding.selvilixResultado4.text = results[3].valueAsString
                binding.selvilixResultado4.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado4.visibility = View.GONE
            }
            if (results.size > 4) {
                binding.selvilixResultado5.text = results[4].valueAsString
                binding.selvilixResultado5.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado5.visibility = View.GONE
            }
            if (results.size > 5) {
                binding.selvilixResultado6.text = results[5].valueAsString
                binding.selvilixResultado6.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado6.visibility = View.GONE
            }
            if (results.size > 6) {
                binding.selvilixResultado7.text = results[6].valueAsString
                binding.selvilixResultado7.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado7.visibility = View.GONE
            }
            if (results.size > 7) {
                binding.selvilixResultado8.text = results[7].valueAsString
                binding.selvilixResultado8.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado8.visibility = View.GONE
            }
            if (results.size > 8) {
                binding.selvilixResultado9.text = results[8].valueAsString
                binding.selvilixResultado9.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado9.visibility = View.GONE
            }
            if (results.size > 9) {
                binding.selvilixResultado10.text = results[9].valueAsString
                binding.selvilixResultado10.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado10.visibility = View.GONE
            }
            if (results.size > 10) {
                binding.selvilixResultado11.text = results[10].valueAsString
                binding.selvilixResultado11.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado11.visibility = View.GONE
            }
            if (results.size > 11) {
                binding.selvilixResultado12.text = results[11].valueAsString
                binding.selvilixResultado12.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado12.visibility = View.GONE
            }
            if (results.size > 12) {
                binding.selvilixResultado13.text = results[12].valueAsString
                binding.selvilixResultado13.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado13.visibility = View.GONE
            }
            if (results.size > 13) {
                binding.selvilixResultado14.text = results[13].valueAsString
                binding.selvilixResultado14.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado14.visibility = View.GONE
            }
            if (results.size > 14) {
                binding.selvilixResultado15.text = results[14].valueAsString
                binding.selvilixResultado15.visibility = View.VISIBLE
            } else {
                binding.selvilixResultado15.visibility = View.GONE
            }
        }

        /**
         * Main numbers and extra number types. Extra types go to extraNumerosSection,
         * resultadoSection, textEuromilhoes or the combination text, depending on the game id.
         * Requires a main type to be found, because of the !!.
         */
        private fun bindSelection(binding: RowResultadoBinding, belreRex: GenericBelreRex, descriptorsInfo: List<DescriptorInfo>, resultado: Sorteo) {

            val mainType = belreRex.getMainTypeFromResult(descriptorsInfo)

            val selectionValuesBuilder = StringBuilder()
            for (value in mainType!!.descriptorValues) {
                selectionValuesBuilder.append(value.valueAsString).append(" ")
            }
            var combinacion = resultado.combinacionFormatted ?: selectionValuesBuilder.toString()
            // to remove left and right spaces (not inner spaces)
            combinacion = combinacion.trim { it <= ' ' }
            // var because one branch below appends lines to it and rebuilds it.
            var boletoCombinacionTextBuilder = StringBuilder(combinacion)

            binding.boletoCombinacion.setText(boletoCombinacionTextBuilder.toString().toSpanned(), TextView.BufferType.SPANNABLE)

            binding.boletoCombinacion.contentDescription = CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility + " " + binding.boletoCombinacion.text

            // we need to show segundo premio, joker, reintegro,...
            val typesToShow = belreRex.getExtraNumberTypesFromResult(descriptorsInfo)
            // extraNumerosSection is cleared and filled again on each bind, unlike the reused
            // slots in bindLottery.
            if (typesToShow.isNotEmpty()) {
                binding.extraNumerosSection.removeAllViews()
                binding.extraNumerosSection.visibility = View.VISIBLE

                for (typeDescriptorInfo in typesToShow) {
                    val uiInfo = belreRex.getUiInfoOfTypeById(typeDescriptorInfo.typeId)
                    // Pixel size of 1dp, used for the margins and translations below.
                    val onePX = activity.resources.getDimensionPixelSize(R.dimen.one_dp)
                    if (uiInfo != null ) {
                        val imageView = ImageView(activity)
                        val sizeIconoCirculo = activity.resources.getDimension(R.dimen.sizeIconoBoletoCirculo).toInt()
                        val onePXPadding = activity.resources.getDimension(R.dimen.one_dp).toInt()

                        val params = LinearLayout.LayoutParams(sizeIconoCirculo, sizeIconoCirculo)
                        imageView.layoutParams = params
                        imageView.adjustViewBounds = true
                        imageView.setPadding(onePXPadding, onePXPadding, onePXPadding, onePXPadding)
                        UrlImageViewHelper.loadUrl(imageView, uiInfo.resultIconUrl, 0, 0, 0)

                        // For this game id the icon goes into resultadoSection after a 48dp start
                        // margin; these added views are what bindResultado trims past the first
                        // three children.
                        if (belreRex.juego == "TOTOLOTO") {
                            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
                            layoutParams.marginStart = activity.resources.getDimensionPixelSize(R.dimen.one_dp) * 48 // campo complementario más a la derecha
                            layoutParams.marginEnd = activity.resources.getDimensionPixelSize(R.dimen.one_dp) * 4
                            imageView.layoutParams = layoutParams
                            imageView.translationY = -onePX.toFloat() * 3
                            binding.resultadoSection.addView(imageView)
                        } else {
                            binding.extraNumerosSection.addView(imageView)
                            if ("EURODREAMS" == belreRex.juego) {
                                imageView.translationY = onePX.toFloat()
                                imageView.setPadding(onePXPadding, onePXPadding, onePXPadding, 2 * onePX)
                            }
                        }
                    }
                    // The wrapper applies the result text style as the theme of the new TextView.
                    val contextThemeWrapper = ContextThemeWrapper(activity, R.style.textViewResultado)
                    val style = 0
                    val numeroSeleccionado = TextView(contextThemeWrapper, null, style)
                    val params2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    if ("EURODREAMS" == belreRex.juego) {
                        numeroSeleccionado.translationX = 2f * onePX.toFloat()
                        numeroSeleccionado.translationY = onePX.toFloat() * 3
                    }
                    numeroSeleccionado.layoutParams = params2

                    val segundoPremio = StringBuilder()
                    // Values are joined with spaces and not trimmed; for one game id this same
                    // text goes to textEuromilhoes.
                    for (descriptorValue in typeDescriptorInfo.descriptorValues) {
                        segundoPremio.append(descriptorValue.valueAsString).append(" ")
                    }
                    numeroSeleccionado.typeface = activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD)
                    numeroSeleccionado.text = segundoPremio

                    // With isPortugal set, the text for these two game ids gets a 4dp bottom
                    // margin.
                    if ( activity.endPointConfigService.isPortugal &&  listOf("EURODREAMS", "TOTOLOTO").contains(belreRex.juego)) {
                        val layoutParams = numeroSeleccionado.layoutParams as LinearLayout.LayoutParams
                        layoutParams.bottomMargin = onePX * 4
                    }

                    // Hidden again for each extra type, so it stays visible only when the last
                    // type handled belongs to the first game id below.
                    binding.textEuromilhoes.visibility = View.GONE
                    // Where the text goes: the first id writes it to textEuromilhoes and the
                    // TextView is not added. The second id adds it to resultadoSection. The third
                    // puts typeId "adicional" in extraNumerosSection and adds any other type as a
                    // new line after "<br />" in the combination text. All other games use
                    // extraNumerosSection.
                    when (belreRex.juego) {
                        "EUROMILHOES" -> {
                            binding.textEuromilhoes.text = segundoPremio
                            binding.textEuromilhoes.visibility = View.VISIBLE
                        }
                        "TOTOLOTO" -> binding.resultadoSection.addView(numeroSeleccionado)
                        "MELATE_PLAY" -> if (typeDescriptorInfo.typeId == "adicional") {
                            binding.extraNumerosSection.addView(numeroSeleccionado)
                        } else {
                            var combinacionTextBuilder = boletoCombinacionTextBuilder.toString()
                            combinacionTextBuilder +="<br />" + numeroSeleccionado.getText()
                            boletoCombinacionTextBuilder = StringBuilder(combinacionTextBuilder)
                            binding.boletoCombinacion.setText(boletoCombinacionTextBuilder.toString().toSpanned(), TextView.BufferType.SPANNABLE)
                        }
                        else -> binding.extraNumerosSection.addView(numeroSeleccionado)
                    }
                }
            }
        }

        /**
         * Inflates the binding that matches the row kind, not attached to parent as RecyclerView
         * needs, and pairs it with the same kind so the casts in the bind methods hold.
         */
        companion object {
            fun create(abstractActivity: AbstractActivity, resultadoType: ResultadosRowType,
                       parent: ViewGroup,
                       onClickResultadoListener: OnClickResultadoListener,
                       onClickScannerListener: OnClickScannerListener,
                       onLoadMoreResultsListener: OnLoadMoreResultsListener): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = when (resultadoType) {
                    ResultadosRowType.SCANNER -> RowScannerBinding.inflate(inflater, parent, false)
                    ResultadosRowType.RESULTADO -> RowResultadoBinding.inflate(inflater, parent, false)
                    ResultadosRowType.LOADING -> RowProgressBinding.inflate(inflater, parent, false)
                    ResultadosRowType.UPDATE -> RowUpdateBoletoBinding.inflate(inflater, parent, false)
                }
                return ViewHolder(binding, resultadoType, abstractActivity, onClickResultadoListener, onClickScannerListener, onLoadMoreResultsListener)
            }
        }
    }
}
