/*
 * Lets the user search a draw's tickets by spinning one wheel per digit of the main number, with
 * optional extra and fraction wheels, and shows the matching tickets as a paged list beside the
 * current bet count and price. Each wheel pick writes into the shared searchRequest and calls
 * scheduleRestart, which debounces to restartSearch; that resets paging and calls performSearch.
 * performSearch builds an Rx pipeline fed by nextRequestSubject, so page requests run one after
 * another on an executor-backed scheduler and results land on the main thread. Scrolling to the
 * last row pushes the same request again for the next page, with canLoadMore as the in-flight
 * guard. Bet state lives in the host's combinacionJugada; updateViableState recomputes count,
 * price and viability and posts EventJugarManualViable.
 */
package com.cydabex.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.text.HtmlCompat
import app.adapters.LotteryNumbersAdapter
import app.binding.FragmentManualLoteriaDescriptorBinding
import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.RestOperationException
import app.services.SorteoService
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AbstractJugarActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.SearchLotteryFilter
import com.cydabex.beans.SearchLotteryRequest
import com.cydabex.beans.SearchLotteryResult
import com.cydabex.beans.events.EventApuestaCorrecta
import com.cydabex.beans.events.EventJugarChangeScreen
import com.cydabex.beans.events.EventJugarManualViable
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.GenericBelreRexIntegrators
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.wheelSelector.WheelView
import dialogs2.ConfirmCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import rx.Scheduler
import rx.Subscription
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import tooltip.TooltipManager
import tooltip.TooltipPosition
import wheel.DefaultWheelAdapter
import wheel.FractionWheelAdapter
import wheel.PtWheelAdapter
import wheel.SelectionWheelAdapter
import com.cydabex.utils.wheelSelector.WheelData
import com.cydabex.fragments.ManualFragment.ManualHost

/**
 * The host activity must implement CombinacionManualStore and ManualHost, which onAttach casts to,
 * and must also be an AbstractActivity and an AbstractJugarActivity, which initViews,
 * applyTypefaces and handleError cast to.
 */
class ManualLotteryFragment : BaseFragment() {

    /**
     * Cast target for the host in onAttach; it adds no members to the ManualFragmentDescriptor
     * store it extends.
     */
    interface CombinacionManualStore : ManualFragmentDescriptor.CombinacionManualStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so that binding, inflated in onCreateView, is already set.
        initViews()
    }

    /**
     * Runs when the view is created and again from both clear buttons. Each run rebuilds the
     * wheels, creates a fresh results adapter and ends with restartSearch, so the list and the
     * request are reloaded from scratch.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        applyTypefaces()

        // buildWheels removes the existing wheels first, so repeated initViews calls do not stack
        // them.
        buildWheels()

        binding!!.reloadButton.setOnClickListener {
            restartSearch()
        }

        // The label text depends on the screen flag. On the old screen, a descriptor fractionText,
        // when present, gets an "s" suffix and is passed to f_2.m; otherwise the ticket-counter
        // string is used.
        binding!!.numDecimosLabel.text = if (AppFlags.isNewManualScreen) {
            CydaBexApp.strings.withKey.games.play.manualScreen.bottomBar.fractions
        } else {
            belreRex.uiInfo?.fractionText?.let {
                kotlin.text.f_2.m("${belreRex.uiInfo?.fractionText}s")
            } ?: CydaBexApp.strings.withKey.games.play.lotteryManualScreen.bottomBar.counterTickets
        }

        // Clears the whole bet: resetSelection empties the request, filter and combination.
        // initViews then puts the wheels back at their template positions and restarts the search.
        binding!!.limpiarApuesta.setOnClickListener {
            resetSelection()
            initViews()
            updateViableState()
        }

        // Clears only the search request. The bet and the filter are kept, and initViews rebuilds
        // the wheels and searches again.
        binding!!.botonBorrarBuscador.setOnClickListener {
            clearSearchRequest()
            initViews()
        }
        updateViableState()
        // The adapter takes sorteo and filter, so both must already be set, which onCreateView
        // does before the view is created.
        resultsAdapter = LotteryNumbersAdapter(sorteo, this, fontsUtils, (activity as AbstractActivity).boletosService, preferencesService, filter)
        binding!!.listDecimos.adapter = resultsAdapter

        // listDecimos survives repeated initViews calls, so the progress footer is added only when
        // none is present yet.
        if (binding!!.listDecimos.footerViewsCount === 0) {
            binding!!.listDecimos.addFooterView(progressView)
        }

        binding!!.listDecimos.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            // Here canLoadMore being true means a page is already requested. It is set below and
            // cleared in onNext once more pages remain. The lastVisiblePosition > 0 test skips a
            // list whose only row is the footer. Example: 20 items plus the footer give
            // totalItemCount 21, so the load fires when position 20 becomes visible.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                //is the bottom item visible & not loading more already ? Load more !
                if (view != null && view.lastVisiblePosition == totalItemCount - 1 &&
                        view.lastVisiblePosition > 0 && !canLoadMore) {
                    canLoadMore = true
                    // Pushes the same searchRequest object; onNext has already moved its
                    // firstResult past the rows shown.
                    nextRequestSubject.onNext(searchRequest)
                }
            }
        })

        // The help toggle button appears only for the LOTENAL integrator; the listener below shows
        // or hides the help panel.
        if (belreRex.descriptorIntegrator === GenericBelreRexIntegrators.LOTENAL) {
            binding!!.buttonAyudaLotenal.visibility = View.VISIBLE
        } else {
            binding!!.buttonAyudaLotenal.visibility = View.GONE
        }

        binding!!.buttonAyudaLotenal.setOnClickListener {
            if (binding!!.ayudaLotenal.visibility == View.GONE) {
                binding!!.ayudaLotenal.visibility = View.VISIBLE
            } else {
                binding!!.ayudaLotenal.visibility = View.GONE
            }
        }

        // Called last so the adapter and the footer exist before the first results arrive.
        restartSearch()
    }

    /**
     * Builds one wheel per character of the main type's maxValue. Every digit in it becomes the
     * separator, so maxValue 99999 gives the template "_____". valueInNumber is a mutable copy
     * shared by all main-wheel listeners. Each listener overwrites its own index and joins the
     * whole array, so picking 7 on wheel i=2 sends "__7__".
     */
    private fun buildWheels() {
        binding!!.searchContainer.removeAllViews()
        val mainBelreRex = belreRex.mainType
        val extraBelreRex = belreRex.extraType

        val template = digitRegex
                .replace(mainBelreRex.maxValue.toString(), separator.toString())
        val valueInNumber = template.toCharArray()


        for (i in 0 until mainBelreRex.maxValue.toString().length) {
            val layoutParams = LinearLayout.LayoutParams(this.resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas), LinearLayout.LayoutParams.WRAP_CONTENT)

            layoutParams.rightMargin = 0
            layoutParams.gravity = Gravity.CENTER

            val wheel = WheelView(this.requireActivity())
            wheel.layoutParams = layoutParams

            val value = valueInNumber[i].toString()
            // The LOTARIA_CLASSICA and LOTARIA_POPULAR games use PtWheelAdapter; all others use
            // DefaultWheelAdapter. indexOfValue of the template character sets the starting
            // position.
            val wheelAdapter = if (listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)){
                PtWheelAdapter(this.requireActivity())
            } else {
                DefaultWheelAdapter(this.requireActivity())
            }
            val index = wheelAdapter.indexOfValue(value)
            wheel.setAdapter(wheelAdapter)
            wheel.selection = index
            wheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                override fun onWheelItemSelected(position: Int, w: WheelData?) {
                    valueInNumber[i] = w!!.firstChar
                    val newValue = valueInNumber.joinToString(separator = "")
                    // The full joined number is sent each time, not just the changed digit.
                    searchRequest.addOrReplaceValueWithTypeId(mainBelreRex.typeId, mainBelreRex.type, newValue)
                    // Picks are debounced, so spinning several wheels quickly leads to one search.
                    scheduleRestart()
                }
            })
            binding!!.searchContainer.addView(wheel)
        }

        if (AppFlags.isNewManualScreen) {
            //Si es la nueva versión añadimos los 5 guiones bajos para comodines e inicializamos el request
            searchRequest.addOrReplaceValueWithTypeId(mainBelreRex.typeId, mainBelreRex.type, "_____")
        }

        // The extra wheel is added only when the extra type has a non-empty allowedValues. Its
        // listener sends the whole value w.value rather than a first character.
        extraBelreRex?.allowedValues?.takeIf { it.isNotEmpty() }?.let {


            val layoutParams = LinearLayout.LayoutParams(
                    (this.resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas))*4, LinearLayout.LayoutParams.WRAP_CONTENT)

            layoutParams.leftMargin = this.resources.getDimensionPixelOffset(R.dimen.marginLabel)
            layoutParams.gravity = Gravity.CENTER
            val wheel = WheelView(this.requireActivity())
            wheel.layoutParams = layoutParams

            val wheelAdapter = SelectionWheelAdapter(this.requireActivity(),
                    it)
            wheel.setAdapter(wheelAdapter)

            wheel.selection = 0
            wheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                override fun onWheelItemSelected(position: Int, w: WheelData?) {
                    searchRequest.addOrReplaceValueWithTypeId(extraBelreRex.typeId, extraBelreRex.type, w!!.value)
                    scheduleRestart()
                }
            })
            binding!!.searchContainer.addView(wheel)

        }

        // LOTARIA_POPULAR also gets fraction wheels, one per digit of the "fraccion" type's
        // maxValue. first throws NoSuchElementException if the descriptor has no such type. Each
        // wheel's starting position comes from the main template character at the same index.
        if (belreRex.juego == "LOTARIA_POPULAR") {
            //Añadimos el selector de las fracciones también
            belreRex.types.first {
                it.typeId == "fraccion"
            }.let { descriptor ->
                for (i in 0 until descriptor.maxValue.toString().length) {
                    val layoutParams = LinearLayout.LayoutParams(this.resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas), LinearLayout.LayoutParams.WRAP_CONTENT)

                    layoutParams.leftMargin = this.resources.getDimensionPixelOffset(R.dimen.marginLabel) * 2
                    layoutParams.gravity = Gravity.CENTER

                    val wheel = WheelView(this.requireActivity())
                    wheel.layoutParams = layoutParams

                    val value = valueInNumber[i].toString()
                    val wheelAdapter = FractionWheelAdapter(this.requireActivity())
                    val index = wheelAdapter.indexOfValue(value)
                    wheel.setAdapter(wheelAdapter)
                    wheel.selection = index
                    wheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                        override fun onWheelItemSelected(position: Int, w: WheelData?) {
                            val value = w!!.value
                            // Digit values are shifted up by one before they are sent, so "0"
                            // becomes "1" and "9" becomes "10". Values that are not digits are
                            // sent unchanged.
                            val fraction = if (TextUtils.isDigitsOnly(value)) {
                                (Integer.parseInt(value) + 1).toString()
                            } else {
                                value
                            }
                            searchRequest.addOrReplaceValueWithTypeId(descriptor.typeId, descriptor.type, fraction)
                            scheduleRestart()
                        }
                    })
                    binding!!.searchContainer.addView(wheel)
                }
            }
        }
    }

    /**
     * Besides setting fonts, it fills the price label from the host's getAmountText, which needs
     * the host to be an AbstractJugarActivity.
     */
    private fun applyTypefaces() {
        val typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM)

        binding!!.textLimpiarApuestaLabel.typeface = typeface
        binding!!.textLimpiarApuestaLabel.setIncludeFontPadding(false)

        binding!!.textPrecioBoletoLabel.typeface = typeface
        binding!!.textPrecioBoletoLabel.setIncludeFontPadding(false)
        binding!!.textPrecioBoletoLabel.text = (activity as AbstractJugarActivity).getAmountText()

        binding!!.precioDecimalText.typeface = typeface
        binding!!.precioDecimalText.setIncludeFontPadding(false)

        binding!!.precioEnteroText.typeface = typeface
        binding!!.precioEnteroText.setIncludeFontPadding(false)

        binding!!.numDecimosText.typeface = typeface
        binding!!.numDecimosText.setIncludeFontPadding(false)

        binding!!.numDecimosLabel.typeface = typeface
        binding!!.numDecimosLabel.setIncludeFontPadding(false)
    }

    /**
     * Calls liberateAll on sorteosService, then clears the request and the filter, and resets the
     * combination to the descriptor's simple play type.
     */
    private fun resetSelection() {
        sorteosService.liberateAll()
        clearSearchRequest()
        filter.clearFilter()
        combinacionManualStore.combinacionJugada.init(belreRex.tipoJugadaSencilla)
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending restart, so only the last pick within a
     * second triggers restartSearch. performSearch adds a further one-second delay, so results
     * start about two seconds after the last pick.
     */
    private fun scheduleRestart() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ restartSearch() }, 1000L)
    }

    /**
     * The flag chooses which total caps paging in onNext: maxNumberResults or totalNumbers.
     */
    private fun countResults(result: SearchLotteryResult): Int {
        return if (AppFlags.isMaxResultsMode) {
            result.maxNumberResults
        } else {
            result.totalNumbers
        }
    }

    private fun clearSearchRequest() {
        searchRequest.clear()
    }


    /**
     * Resets paging to the first result, empties the adapter, hides the error state and shows the
     * footer spinner before searching. Clearing needsReload stops EventJugarChangeScreen from
     * retrying again.
     */
    fun restartSearch() {
        needsReload = false
        binding!!.emptyMessage.visibility = View.GONE
        binding!!.reloadButton.visibility = View.GONE
        resultsAdapter?.clearItems()
        searchRequest.setFirstResult(0)
        resultsAdapter?.notifyDataSetChanged()
        progressView?.visibility = View.VISIBLE
        binding!!.listDecimos.visibility = View.VISIBLE
        performSearch(searchRequest)
    }

    /**
     * becameViable is true only when the state changes from not viable to viable. Example: viable
     * false and validation passes gives true; a second passing call gives false. The tooltip shows
     * only on that change and when the preference allows it. The event is posted on every call,
     * even when nothing changed.
     */
    fun updateViableState() {
        val newNumBets = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        updateAmountViews(newNumBets)
        val becameViable: Boolean
        if (belreRex.validateNumApuestas(newNumBets, combinacionManualStore.combinacionJugada)) {
            becameViable = !viable
            viable = true
        } else {
            becameViable = false
            viable = false
        }

        if (becameViable && preferencesService.finishPlayTooltipMustShow()) {
            TooltipManager.instance.createTooltip(
                CydaBexApp.strings.withKey.games.play.lotteryManualScreen.helpFinishPlay,
                binding!!.tooltipOk,
                TooltipPosition.BOTTOM_LEFT
            )
        }
        Logger.debug(tag, "Jugar viable: $viable")
        EventBus.getDefault().post(EventJugarManualViable(viable))
    }

    @SuppressLint("SetTextI18n")
    private fun updateAmountViews(newNumBets: Int) {
        binding!!.numDecimosText.text = newNumBets.toString()
        val price = calculatePrice(newNumBets)


        // The decimal text is the decimal_separator override followed by the formatted rounded
        // price.
        binding!!.precioDecimalText.text = CydaBexApp.stringOverrides["decimal_separator"]+AmountFormatter.formatRounded(price)

        if (price >= 100) {
            binding!!.precioDecimalText.visibility = View.GONE
        } else {
            binding!!.precioDecimalText.visibility = View.VISIBLE
        }
        binding!!.precioEnteroText.text = AmountFormatter.formatWhole(price)
    }


    /**
     * Returns early if the fragment is detached. Only RestOperationException reaches the dialog at
     * the end; every other branch returns. Its dialog's OK button opens the operation's URL only
     * when hasUrlToShow is true; otherwise the callback is null.
     */
    fun handleError(error: Throwable) {

        //do nothing if not added
        if (!isAdded) return

        val activity = (activity as AbstractActivity)

        val callback = if (error is RestOperationException) {//error message
            val restOperation = error.restOperation
            if (restOperation.hasUrlToShow()) {
                object : ConfirmCallback {
                    override fun showProgressOnClick(): Boolean {
                        return false
                    }

                    override fun ok(dialog: Dialog) {
                        activity.urlIntentFactory.gotoUrlForResult(restOperation.url, this@ManualLotteryFragment.activity as AbstractActivity)
                    }
                }
            } else {
                null
            }

        } else if (error is MessageException) {//maintenence
            activity.showMaintenanceIfResumed()
            return
        } else if (error is LoginIncorrectException) {
            val toast = ToastUtils.makeToast(this.activity, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG)
            toast?.show()
            activity.logout()
            return
        } else if (error is ApiException2) {
            val adapter = resultsAdapter
            if (adapter == null || adapter!!.isEmpty) {
                requireActivity().runOnUiThread {
                    binding!!.emptyMessage.visibility = View.VISIBLE
                    binding!!.emptyMessage.setText(CydaBexApp.strings.withKey.global.errorConnection)
                    binding!!.reloadButton.visibility = View.VISIBLE
                }
                needsReload = true
            } else {
                //mostramos un Toast
                val toast = ToastUtils.makeToast(this.activity, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG)
                toast?.show()
            }
            return
        } else {//generic
            Logger.error(tag, error)
            val toast = ToastUtils.makeToast(activity, error.message, Toast.LENGTH_SHORT)
            toast?.show()
            return
        }
        activity.createDialogWithListener(error.restOperation.message, callback, true).show()
    }

    /**
     * The remaining room is the play type's maximum minus the current bet count. The lotenal
     * branch uses multBetMax, the other branch getNumMaxBets. Example: maximum 10 and 8 bets leave
     * 2, so this returns true; 10 bets leave 0, so it returns false. With no bets yet it always
     * returns true.
     */
    fun canAddBet(): Boolean{
        val maxBets = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        if (combinacionManualStore.combinacionJugada.bets.isNotEmpty()) {


            val tipoJugada = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
            val numMaxBets = if (AppFlags.isLotenalIntegrator && belreRex.integrator == "lotenal") {
                tipoJugada.multBetMax - maxBets
            } else {
                tipoJugada.getNumMaxBets(belreRex) - maxBets
            }


            return numMaxBets > 0
        }else {
            return true
        }
    }

    /**
     * EventBus stays registered from onCreate to onDestroy, longer than the view lives, so events
     * can arrive while binding is null.
     */
    fun onEvent(x: EventNumeroClicked) {
        if (binding == null) return
        updateViableState()
    }

    fun onEvent(x: EventApuestaCorrecta) {
        val maxBets = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        val numMaxBets = combinacionManualStore.combinacionJugada.obtainAllTiposJugada().getNumMaxBets(belreRex)
        val numMinBets = combinacionManualStore.combinacionJugada.obtainAllTiposJugada().getNumMinBets(belreRex)
    }

    /**
     * Retries a search that failed with a connection error once the user changes screen, if the
     * view still exists.
     */
    fun onEvent(x: EventJugarChangeScreen) {
        if (needsReload && binding != null) {
            restartSearch()
        }
    }

    /**
     * Calls liberateNotSelected, then cancels the previous pipeline and fills the adapter from the
     * filter before any network call. A new subject is made on each call, so onScroll always feeds
     * the current pipeline. Each request is delayed one second, and concatMap runs the searches
     * strictly in order on the executor scheduler. takeUntil stops after a result once finished is
     * set or the subscription is cancelled.
     */
    fun performSearch(searchRequest: SearchLotteryRequest) {
        sorteosService.liberateNotSelected()
        subscription?.run {
            if(!isUnsubscribed){
                unsubscribe()
            }
         }
        // Local to this call and captured by the pipeline, so an earlier pipeline's state cannot
        // end this one.
        var finished = false

        //Si tenemos algun exclude lo aplicaremos
        resultsAdapter?.run{
            setResults(filter.filterSearchLotteryResult(searchRequest))
        }
        var requestSubscription: Subscription? = null
        nextRequestSubject = PublishSubject.create()
        // Cada request se emite con un segundo de retraso y las búsquedas se hacen en orden
        requestSubscription = nextRequestSubject.observeOn(Schedulers.newThread())
            .delay(1, TimeUnit.SECONDS)
            .concatMap { request ->
                sorteosService.searchDecimosSingle(request).toObservable().subscribeOn(scheduler)
            }.takeUntil { requestSubscription?.isUnsubscribed == true || finished }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<SearchLotteryResult> {
                // Also called from onError. Shows the no-tickets message when nothing was found;
                // otherwise the LOTARIA games get a count phrase. In both cases the footer spinner
                // is hidden.
                override fun onCompleted() {

                    if (resultsAdapter?.isEmpty() == true && isAdded) {
                        binding!!.emptyMessage.visibility = View.VISIBLE
                        binding!!.emptyMessage.setText(CydaBexApp.strings.withKey.global.noTicketsSearch)
                        binding!!.phrase.setText(CydaBexApp.strings.withKey.searchLottery.dontHave)
                    } else {
                        if(listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)){
                            binding!!.phrase.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withQuantities(
                                    CydaBexApp.strings.withKey.tickets.filtersHelp.noFilter,
                                    resultsAdapter!!.count(),
                                    mapOf(Pair("count",resultsAdapter!!.count.toString()))
                            ), 0)
                            )
                        }
                    }

                    //Hide footer
                    progressView?.setVisibility(View.GONE)
                }

                // finished is set first so takeUntil ends the stream. onCompleted runs before
                // handleError so that handleError's connection message can replace the no-tickets
                // text.
                override fun onError(throwable: Throwable) {
                    finished = true
                    onCompleted()
                    handleError(throwable)
                }

                // While count is below maxCount and the page is not empty, the phrase is updated,
                // firstResult moves to count, and canLoadMore is cleared so the next scroll can
                // fetch. Example: count 20 of maxCount 45 sets firstResult to 20. At 45, or with
                // an empty page, paging stops.
                override fun onNext(searchLotteryResult: SearchLotteryResult) {
                    resultsAdapter?.setResults(searchLotteryResult)

                    val count = resultsAdapter?.count()?:0
                    val maxCount = countResults(searchLotteryResult)
                    if (count < maxCount && searchLotteryResult.numbers.size != 0) {
                        if (searchLotteryResult.numbers.size == 0) {
                            nextRequestSubject.onCompleted()
                        } else {
                            binding!!.phrase.setText(HtmlCompat.fromHtml(
                                if (searchRequest.types.size == 0) {
                                    CydaBexApp.strings.withQuantities(
                                            CydaBexApp.strings.withKey.tickets.filtersHelp.noFilter,
                                            searchLotteryResult.totalNumbers,
                                            mapOf(Pair("count", searchLotteryResult.totalNumbers.toString()))
                                    )
                                } else {
                                    CydaBexApp.strings.withPlaceholders(
                                            CydaBexApp.strings.withKey.tickets.filtersHelp.nAvailable,
                                            mapOf(
                                                    Pair("count", searchLotteryResult.totalNumbers.toString()),
                                                    Pair("total", searchLotteryResult.totalStockEnSorteo.toString())
                                            )
                                    )
                                }
                            , 0))

                            searchRequest.setFirstResult(count)
                            canLoadMore = false
                        }
                    } else {

                        finished = true
                        nextRequestSubject.onCompleted()
                    }
                }
            })
        // Stored so that the next performSearch, onDestroyView and onDestroy can cancel this
        // pipeline.
        subscription = requestSubscription
        nextRequestSubject.onNext(searchRequest)
    }

    /**
     * These casts throw ClassCastException if the host does not implement both interfaces.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.combinacionManualStore = activity as CombinacionManualStore
        this.fragmentListener = activity as ManualHost
    }

    /**
     * Injection runs before super, so sorteosService is set before anything else uses it. EventBus
     * registration is undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * One request per fragment instance, shared by the wheels, paging and the clear actions; it
     * outlives view recreation.
     */
    private val searchRequest = SearchLotteryRequest()

    /**
     * Saved state is applied through onArgumentsReceived. sorteo must already be set by the time
     * it is read here. The filter is recreated for every new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.info("ManualLotteryFragmentDescriptor", "onCreate")
        binding = FragmentManualLoteriaDescriptorBinding.inflate(inflater, container, false)
        savedInstanceState?.let {
            onArgumentsReceived(it)
        }
        searchRequest.sorteoId = sorteo.sorteoId.toLong()
        filter= SearchLotteryFilter(sorteo.sorteoId.toLong())
        // Inflated without a parent; initViews adds it as the list footer.
        progressView = activity?.layoutInflater?.inflate(R.layout.row_progress, null, false)



        return binding?.root
    }



    /**
     * After executor.shutdown the scheduler built on it can no longer run searches, so this must
     * come after the subscription is cancelled.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        //cancel any request subscription
        subscription?.unsubscribe()
        //remove any pending runnables
        handler.removeCallbacksAndMessages(null)
        executor.shutdown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // binding is null from here until the next onCreateView, so pending requests and restarts
        // are cancelled first; onViewCreated starts a fresh search.
        subscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    /**
     * Saves the descriptor, the current viable flag and the draw under the keys that
     * onArgumentsReceived reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        addArgumentsWithViable(outState, belreRex, viable, sorteo)
    }

    /**
     * A missing parcelable keeps the current value, but viable is always overwritten and falls
     * back to false when the key is absent.
     */
    override fun onArgumentsReceived(args: Bundle) {
        args.getParcelable<GenericBelreRex>(descriptorArgKey)?.let {
            belreRex = it
        }
        viable = args.getBoolean(viableArgKey)

        args.getParcelable<ProximoSorteo>(proximoSorteoArgKey)?.let {
            sorteo = it
        }
    }

    private var binding: FragmentManualLoteriaDescriptorBinding? = null

    /**
     * Last viability result; updateViableState compares against it to detect the change to viable.
     */
    private var viable = false

    private lateinit var sorteo: ProximoSorteo

    private lateinit var belreRex: GenericBelreRex

    private lateinit var combinacionManualStore: CombinacionManualStore

    private var fragmentListener: ManualHost? = null

    /**
     * Recreated by every initViews call; null until the first one runs.
     */
    private var resultsAdapter: LotteryNumbersAdapter? = null

    private lateinit var filter: SearchLotteryFilter

    /**
     * Replaced on every performSearch call; onScroll and onNext always use the newest one.
     */
    private lateinit var nextRequestSubject: PublishSubject<SearchLotteryRequest>

    private var subscription: Subscription? = null

    /**
     * The list footer spinner, shown while a search runs and hidden when it completes.
     */
    var progressView: View? = null
        private set

    @Inject
    lateinit var sorteosService: SorteoService

    private val digitRegex: Regex = "[0-9]".toRegex()

    private val tag : String = "MANUAL_LOTTERY_DESCRIPTOR_FRAGMENT"

    private val separator = '_'

    /**
     * The pool size is the number of cores plus one, capped at 4: 2 cores give 3 threads, 8 cores
     * give 4.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(minOf(1 + Runtime.getRuntime().availableProcessors(), 4))

    val scheduler: Scheduler = Schedulers.from(executor)


    /**
     * Set only when a connection error leaves the list empty; EventJugarChangeScreen uses it to
     * retry.
     */
    private var needsReload = false


    private fun calculatePrice(newNumBets: Int): Double {
        return sorteo.precio * newNumBets
    }

    companion object {
        private val descriptorArgKey="DESCRIPTOR_ARG"
        private val viableArgKey="VIABLE_ARG"
        private val proximoSorteoArgKey="PROXIMO_SORTEO_ARG"

        /**
         * Same as addArgumentsWithViable with viable set to false.
         */
        fun addArguments(bundle: Bundle, descriptor: GenericBelreRex?, sorteo: ProximoSorteo): Bundle {
            return addArgumentsWithViable(bundle, descriptor, false, sorteo)
        }

        fun addArgumentsWithViable(bundle: Bundle, descriptor: GenericBelreRex?, viable: Boolean, sorteo: ProximoSorteo): Bundle {
            bundle.putParcelable(descriptorArgKey, descriptor)
            bundle.putBoolean(viableArgKey, viable)
            bundle.putParcelable(proximoSorteoArgKey, sorteo)
            return bundle
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    private val handler = Handler()

    /**
     * It starts as true, so scrolling cannot request a page until onNext confirms that more pages
     * remain.
     */
    var canLoadMore = true

}
