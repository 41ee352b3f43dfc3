/*
 * Shows a searchable list of lottery tickets for one draw and keeps the current manual
 * combination's price and playability up to date. Digit wheels build a pattern in a shared
 * SearchLotteryRequest. Each change is debounced for one second, then resetSearch empties the list
 * and performSearch starts a new paged pipeline. That pipeline runs requests pushed into a
 * PublishSubject through sorteosService on a small thread pool and appends each page to
 * DecimosDescriptorAdapter; scrolling to the end pushes the next page. Lifecycle order matters:
 * onAttach takes the host interfaces, onCreate injects and registers on EventBus, onCreateView
 * restores state and builds the filter, and onViewCreated runs setupUi.
 */
package com.cydabex.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.text.HtmlCompat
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
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.ManualFragment.ManualHost
import com.cydabex.fragments.ManualFragmentDescriptor.CombinacionManualStore
import com.cydabex.library.databinding.FragmentManualLoteriaDescriptorBinding
import com.cydabex.listadapters.DecimosDescriptorAdapter
import com.cydabex.services.SorteosService
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.capitalize
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import com.cydabex.utils.wheelSelector.DecimosWheelAdapter
import com.cydabex.utils.wheelSelector.DecimosWheelAdapterForFraccaoInLoteriaPopularPT
import com.cydabex.utils.wheelSelector.DecimosWheelAdapterForLoteriaPopularPT
import com.cydabex.utils.wheelSelector.SelectionWheelAdapter
import com.cydabex.utils.wheelSelector.WheelData
import com.cydabex.utils.wheelSelector.WheelView
import de.greenrobot.event.EventBus
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import kotlin.text.Regex
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * The host activity must implement CombinacionManualStore and ManualHost and be an
 * AbstractActivity; setupUi and applyFonts also cast it to AbstractJugarActivity.
 */
class ManualLotteryFragmentDescriptor : AbstractFragment() {

    @Inject
    lateinit var sorteosService: SorteosService

    private var binding: FragmentManualLoteriaDescriptorBinding? = null

    private lateinit var sorteo: ProximoSorteo
    private lateinit var belreRex: GenericBelreRex

    private var jugarViable = false

    private lateinit var combinacionManualStore: CombinacionManualStore

    private lateinit var drawerLayoutListener: ManualHost

    private var resultsAdapter: DecimosDescriptorAdapter? = null

    private lateinit var filter: SearchLotteryFilter
    private var subscription: Subscription? = null

    var footerView: View? = null
    private val logTag = "MANUAL_LOTTERY_DESCRIPTOR_FRAGMENT"

    private val separatorChar = '_'
    private val searchRequest = SearchLotteryRequest()


    /**
     * Pool size is min(cores + 1, 4), so 2 cores give 3 threads and 8 cores give 4. It is shut
     * down in onDestroy.
     */
    private val executor: ExecutorService = Executors
        .newFixedThreadPool(
            min(
                Runtime
                    .getRuntime().availableProcessors() + 1, 4
            )
        )

    /**
     * Used only as the subscribeOn scheduler for each search call inside performSearch's
     * concatMap.
     */
    val scheduler = Schedulers
        .from(executor)
    /**
     * Replaces every digit of a type's maxValue with separatorChar, so a maxValue of 99999 becomes
     * the empty pattern "_____".
     */
    private val digitRegex = Regex("[0-9]")
    /**
     * Created without a looper, so it posts to the looper of the thread that builds the fragment.
     * It serves only the search debounce in scheduleReload.
     */
    private val handler = Handler()
    /**
     * Acts as a paging gate. onNext sets it to false when a further page may exist, and the scroll
     * listener sets it back to true as it requests that page, so each scroll to the end sends at
     * most one request.
     */
    var morePagesAvailable = true

    /**
     * Set after a connection error leaves the list empty, so that the next EventJugarChangeScreen
     * retries the search.
     */
    private var showRetryOnResume = false

    /**
     * Replaced on every performSearch; the scroll listener and onNext always push into the latest
     * subject.
     */
    private lateinit var nextObservable: PublishSubject<SearchLotteryRequest>


    /**
     * Registration lasts from onCreate to onDestroy, which outlives the view, so events that
     * arrive without a binding are ignored.
     */
    @Suppress("unused")
    fun onEvent(numeroClicked: EventNumeroClicked) {
        if (binding == null) return
        updateJugarViable()
    }


    @Suppress("unused", "UNUSED_VARIABLE")
    fun onEvent(event: EventApuestaCorrecta) {
        val amountMultiplier = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        val maxBets = combinacionManualStore.combinacionJugada.obtainAllTiposJugada().getNumMaxBets(belreRex)
        val minBets = combinacionManualStore.combinacionJugada.obtainAllTiposJugada().getNumMinBets(belreRex)
    }


    /**
     * Retries the search only if an earlier connection error asked for it and the view still
     * exists.
     */
    @Suppress("unused")
    fun onEvent(event: EventJugarChangeScreen) {
        if (showRetryOnResume && binding != null) {
            resetSearch()
        }
    }

    /**
     * Starts a search from scratch: clears results, rewinds paging to the first result and shows
     * the footer spinner before querying. The reload button, the wheel debounce, setupUi and
     * screen changes all call it.
     */
    private fun resetSearch() {
        showRetryOnResume = false
        binding!!.emptyMessage.visibility = View.GONE
        binding!!.reloadButton.visibility = View.GONE
        resultsAdapter?.clearEntries()
        searchRequest.firstResult = 0
        resultsAdapter?.notifyDataSetChanged()
        footerView?.visibility = View.VISIBLE
        binding!!.listDecimos.visibility = View.VISIBLE
        performSearch(searchRequest)
    }

    /**
     * Splits the total price across an integer label and a decimal label; at 100 or more only the
     * integer part shows. For example, a unit price of 3 and 40 tickets gives 120, so the decimal
     * part is hidden.
     */
    private fun updateAmountLabel(finalAmountBets: Int) {

        binding!!.numDecimosText.text = finalAmountBets.toString()
        val price = computeTotalPrice(finalAmountBets)

        binding!!.precioDecimalText.text = CydaBexApp.localeFormats["decimal_separator"].toString() + NumberUtils.formatWithDecimals(price)

        if (price >= 100) {
            binding!!.precioDecimalText.visibility = View.GONE
        } else {
            binding!!.precioDecimalText.visibility = View.VISIBLE
        }
        binding!!.precioEnteroText.text = NumberUtils.formatIntegerPart(price)
    }

    /**
     * The total is the draw's unit price times the number of bets.
     */
    private fun computeTotalPrice(finalAmountBets: Int) = sorteo.precio * finalAmountBets

    /**
     * Order matters: setupWheels rebuilds the wheels and seeds searchRequest before the adapter is
     * created, and the final resetSearch starts the first query. Both clear buttons call this
     * method again, so each call replaces the adapter and listeners.
     */
    private fun setupUi() {
        applyFonts()
        setupWheels()
        binding!!.reloadButton.setOnClickListener { resetSearch() }
        //Text decimos
        binding!!.numDecimosLabel.text = if (endPointConfigService.usesFractions()) {
            CydaBexApp.S.withKey.games.play.manualScreen.bottomBar.fractions
        } else {
            (belreRex.uiInfo?.fractionText?.let { "${it}s".capitalize() } ?: CydaBexApp.S.withKey.games.play.lotteryManualScreen.bottomBar.counterTickets)
        }


        // Full reset: releases every reserved ticket, empties the request and filter, restarts the
        // combination with the simple play type, then rebuilds the UI.
        binding!!.limpiarApuesta.setOnClickListener {
            resetFilters()
            setupUi()
            updateJugarViable()
        }

        // Clears only the search pattern; the current selection and filter stay as they are.
        binding!!.botonBorrarBuscador.setOnClickListener {
            clearRequest()
            setupUi()
        }
        updateJugarViable()
        resultsAdapter = DecimosDescriptorAdapter(
            sorteo,
            this,
            fontsUtils, (activity as AbstractActivity).boletosService, preferencesService, filter
        )
        binding!!.listDecimos.adapter = resultsAdapter
        // setupUi can run several times, and this check keeps the progress footer from being added
        // twice.
        if (binding!!.listDecimos.footerViewsCount == 0) {
            binding!!.listDecimos.addFooterView(footerView)
        }
        binding!!.listDecimos.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (view != null) {
                    // Fires when the last visible row is the last item, footer included, and the
                    // list holds more than one row.
                    if (view.lastVisiblePosition == totalItemCount - 1) {
                        if (view.lastVisiblePosition > 0) {
                            // Only a page that onNext has marked as available is requested, and
                            // the gate closes before the push.
                            if (!morePagesAvailable) {
                                morePagesAvailable = true
                                nextObservable.onNext(searchRequest)
                            }
                        }
                    }
                }
            }
        })
        // The help toggle exists only for the LOTENAL integrator.
        if (belreRex.descriptorIntegrator == GenericBelreRexIntegrators.LOTENAL) {
            binding!!.buttonAyudaLotenal.visibility = View.VISIBLE
        } else {
            binding!!.buttonAyudaLotenal.visibility = View.GONE
        }
        binding!!.buttonAyudaLotenal.setOnClickListener {
            if (binding!!.ayudaLotenal.getVisibility() == View.GONE) {
                binding!!.ayudaLotenal.setVisibility(View.VISIBLE)
            } else {
                binding!!.ayudaLotenal.setVisibility(View.GONE)
            }
        }

        resetSearch()
    }

    /**
     * Builds one wheel per digit of mainType.maxValue; for example, 99999 gives five wheels. Each
     * wheel starts on the separator entry. Selecting a digit writes it into the shared chars array
     * and stores the joined pattern as the main type's value, so the other positions are kept. The
     * two Portuguese games use their own digit adapter.
     */
    private fun setupWheels() {
        binding!!.searchContainer.removeAllViews()
        val mainType = belreRex.mainType
        val extraType = belreRex.extraType
        // This array is captured by every main-number wheel listener and holds the current
        // pattern.
        val chars = mainType.maxValue.toString().replace(digitRegex, separatorChar.toString()).toCharArray()
        val numDigitsMainNumber = mainType.maxValue.toString().length
        for (i in 0 until numDigitsMainNumber) {
            val wheelView = WheelView(requireActivity())
            val width = resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas)
            val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.rightMargin = 0
            params.gravity = android.view.Gravity.CENTER
            wheelView.layoutParams = params
            val character = chars[i].toString()
            val idx: Int
            idx = if (listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)) {
                val wheelAdapter: DecimosWheelAdapter = DecimosWheelAdapterForLoteriaPopularPT(requireActivity())
                wheelAdapter.indexOfValue(character)
                    .also { wheelView.setAdapter(wheelAdapter) }
            } else {
                val wheelAdapter: DecimosWheelAdapter = DecimosWheelAdapter(requireActivity())
                wheelAdapter.indexOfValue(character)
                    .also { wheelView.setAdapter(wheelAdapter) }
            }
            wheelView.setSelection(idx)
            wheelView.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                override fun onWheelItemSelected(position: Int, data: WheelData?) {
                    chars[i] = data!!.firstChar
                    searchRequest.addOrReplaceValueWithTypeId(mainType.typeId, mainType.type, chars.joinToString(""))
                    scheduleReload()
                }
            })
            binding!!.searchContainer.addView(wheelView)
        }
        // Fraction-based endpoints get a five-separator pattern in the request before any wheel is
        // moved.
        if (endPointConfigService.usesFractions()) {
            searchRequest.addOrReplaceValueWithTypeId(mainType.typeId, mainType.type, "_____")
        }
        // An optional extra wheel, four digits wide, lists the allowed values and starts on the
        // first one. A value is written to the request only from the selection listener.
        if (extraType != null && extraType.allowedValues.isNotEmpty()) {
            val wheelView = WheelView(requireActivity())
            val width = resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas) * 4
            val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = resources.getDimensionPixelOffset(R.dimen.marginLabel)
            params.gravity = android.view.Gravity.CENTER
            wheelView.layoutParams = params
            wheelView.setAdapter(SelectionWheelAdapter(requireActivity(), extraType.allowedValues))
            wheelView.setSelection(0)
            wheelView.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                override fun onWheelItemSelected(position: Int, data: WheelData?) {
                    searchRequest.addOrReplaceValueWithTypeId(extraType.typeId, extraType.type, data!!.value)
                    scheduleReload()
                }
            })
            binding!!.searchContainer.addView(wheelView)
        }
        // LOTARIA_POPULAR adds one wheel per digit of the "fraccion" type's maxValue; first()
        // throws if no type has that id. Each wheel starts at the index of the matching character
        // of the main pattern.
        if (belreRex.juego == "LOTARIA_POPULAR") {
            val fractionDescriptor = belreRex.types.first { it.typeId == "fraccion" }
            val numDigitsFractionNumber = fractionDescriptor.maxValue.toString().length
            for (i in 0 until numDigitsFractionNumber) {
                val wheelView = WheelView(requireActivity())
                val width = resources.getDimensionPixelOffset(R.dimen.sizeNumApuestas)
                val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.leftMargin = resources.getDimensionPixelOffset(R.dimen.marginLabel) * 2
                params.gravity = android.view.Gravity.CENTER
                wheelView.layoutParams = params
                val currentValue = chars[i].toString()
                val wheelAdapter: DecimosWheelAdapter = DecimosWheelAdapterForFraccaoInLoteriaPopularPT(requireActivity())
                val idx = wheelAdapter.indexOfValue(currentValue)
                wheelView.setAdapter(wheelAdapter)
                wheelView.setSelection(idx)
                wheelView.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
                    override fun onWheelItemSelected(position: Int, data: WheelData?) {
                        // Numeric wheel values are sent one higher, so "0" becomes "1". Every
                        // fraction wheel overwrites the same fraction value rather than combining
                        // digits.
                        var value = data!!.value
                        if (TextUtils.isDigitsOnly(value)) {
                            value = (value.toInt() + 1).toString()
                        }
                        searchRequest.addOrReplaceValueWithTypeId(fractionDescriptor.typeId, fractionDescriptor.type, value)
                        scheduleReload()
                    }
                })
                binding!!.searchContainer.addView(wheelView)
            }
        }
    }

    /**
     * Besides fonts, this sets the price label text, which comes from the host activity.
     */
    private fun applyFonts() {
        val medium = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
        binding!!.textLimpiarApuestaLabel.typeface = medium
        binding!!.textLimpiarApuestaLabel.includeFontPadding = false

        binding!!.textPrecioBoletoLabel.typeface = medium
        binding!!.textPrecioBoletoLabel.includeFontPadding = false
        binding!!.textPrecioBoletoLabel.text = (activity as AbstractJugarActivity).getPlayBarAmountText()
        binding!!.precioDecimalText.typeface = medium
        binding!!.precioDecimalText.includeFontPadding = false
        binding!!.precioEnteroText.typeface = medium
        binding!!.precioEnteroText.includeFontPadding = false
        binding!!.numDecimosText.typeface = medium
        binding!!.numDecimosText.includeFontPadding = false
        binding!!.numDecimosLabel.typeface = medium
        binding!!.numDecimosLabel.includeFontPadding = false
    }

    /**
     * Releases all reserved tickets before the request and filter are cleared, then restarts the
     * combination.
     */
    private fun resetFilters() {
        sorteosService.liberateAllDecimos2()
        clearRequest()
        filter.clearFilter()
        combinacionManualStore.combinacionJugada.init(belreRex.tipoJugadaSencilla)
    }

    private fun clearRequest() {
        searchRequest.clear()
    }

    /**
     * Debounce: each wheel change cancels anything pending on this handler and schedules
     * resetSearch one second later. Three quick wheel moves therefore lead to a single search.
     */
    private fun scheduleReload() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ resetSearch() }, 1000)
    }

    /**
     * Releases unselected tickets first. It then cancels the previous pipeline so its pages cannot
     * reach the new list, and shows locally filtered results before any network reply. Each
     * request pushed into the new subject waits one second on a new thread. concatMap then calls
     * the service on the pool one request at a time, keeping pages in order. Results arrive on the
     * main thread, and the final onNext sends the first page.
     */
    private fun performSearch(searchRequest: SearchLotteryRequest) {
        sorteosService.liberateNotSelectedDecimos2()
        if (subscription != null && !subscription!!.isUnsubscribed()) {
            subscription!!.unsubscribe()
        }
        // Set on error or when no further page exists; takeUntil checks it as each later result
        // passes through and then completes the stream.
        var stop = false
        resultsAdapter?.addResults(filter.filterSearchLotteryResult(searchRequest))
        var searchSubscription: Subscription? = null
        subscription = PublishSubject.create<SearchLotteryRequest>().also { nextObservable = it }
            .observeOn(Schedulers.newThread())
            .delay(1000, TimeUnit.MILLISECONDS)
            .concatMap { (sorteosService.searchDecimosSingle(it) as rx.Single<SearchLotteryResult>).toObservable().subscribeOn(scheduler) }
            .takeUntil { searchSubscription?.isUnsubscribed == true || stop }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SearchLotteryResult> {
                // Shows the empty-state messages when nothing was found. Otherwise the Portuguese
                // games get a pluralised count phrase. In both cases the footer spinner is hidden.
                override fun onCompleted() {

                    if (resultsAdapter?.isEmpty == true && isAdded) {
                        binding!!.emptyMessage.visibility = View.VISIBLE
                        binding!!.emptyMessage.text = CydaBexApp.S.withKey.global.noTicketsSearch
                        binding!!.phrase.text = CydaBexApp.S.withKey.searchLottery.dontHave
                    } else {
                        if (listOf("LOTARIA_CLASSICA", "LOTARIA_POPULAR").contains(belreRex.juego)) {
                            binding!!.phrase.text = HtmlCompat.fromHtml(
                                CydaBexApp.S.withQuantities(
                                    CydaBexApp.S.withKey.tickets.filtersHelp.noFilter,
                                    resultsAdapter!!.count,
                                    mapOf("count" to resultsAdapter!!.count.toString())
                                ), HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    }
                    footerView?.visibility = View.GONE
                }

                // Marks the stream as stopped and reuses onCompleted to settle the UI before
                // handleError reacts to the failure type.
                override fun onError(throwable: Throwable) {
                    stop = true
                    this.onCompleted()
                    this@ManualLotteryFragmentDescriptor.handleError(throwable)
                }
                // Appends the page. While the list holds fewer than the displayed total and the
                // page was not empty, it updates the count phrase, moves firstResult to the list
                // size and opens the paging gate; otherwise it completes. For example, with a
                // total of 50 and pages of 20, the counts go 20, then 40, then 50, and the third
                // page ends the stream.
                override fun onNext(searchLotteryResult: SearchLotteryResult) {
                    resultsAdapter?.addResults(searchLotteryResult)

                    if ((resultsAdapter?.count ?: 0) < getDisplayedTotal(searchLotteryResult) && searchLotteryResult.numbers.size != 0) {
                        if (searchLotteryResult.numbers.isEmpty()) {
                            nextObservable.onCompleted()
                        } else {

                            binding!!.phrase.text = HtmlCompat.fromHtml(
                                (if (searchRequest.types.size == 0) {
                                    CydaBexApp.S.withQuantities(
                                        CydaBexApp.S.withKey.tickets.filtersHelp.noFilter,
                                        searchLotteryResult.totalNumbers,
                                        mapOf("count" to searchLotteryResult.totalNumbers.toString())
                                    )
                                } else {
                                    CydaBexApp.S.withPlaceholders(
                                        CydaBexApp.S.withKey.tickets.filtersHelp.nAvailable,
                                        mapOf("count" to searchLotteryResult.totalNumbers.toString(), "total" to searchLotteryResult.totalStockEnSorteo.toString())
                                    )
                                }),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                            // The next page starts after the rows already shown.
                            searchRequest.firstResult = resultsAdapter?.count ?: 0
                            morePagesAvailable = false
                        }
                    } else {
                        stop = true
                        nextObservable.onCompleted()
                    }
                }
            })
            .also { searchSubscription = it }
        nextObservable.onNext(searchRequest)
    }

    /**
     * Endpoints configured to cap results compare against maxNumberResults; the rest use the full
     * totalNumbers.
     */
    private fun getDisplayedTotal(searchLotteryResult: SearchLotteryResult) =
        if (endPointConfigService.usesMaxNumberResults()) searchLotteryResult.maxNumberResults
        else searchLotteryResult.totalNumbers

    /**
     * Refreshes the price labels, then asks the descriptor whether the bet count is valid. The
     * finish-play tooltip appears only on a change from not viable to viable, if preferences allow
     * it. The result is posted on every call.
     */
    fun updateJugarViable() {
        val finalAmountBets = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        updateAmountLabel(finalAmountBets)

        val descriptor = belreRex.validateNumApuestas(finalAmountBets, combinacionManualStore.combinacionJugada)
        if (descriptor) {
            val nowViable = !jugarViable
            jugarViable = true
            if (nowViable && preferencesService.finishPlayTooltipMustShow()) {
                val helpFinishPlay = CydaBexApp.S.withKey.games.play.lotteryManualScreen.helpFinishPlay
                TooltipService.getInstance().showTooltip(helpFinishPlay, binding!!.tooltipOk, Gravity.BOTTOM_LEFT)
            }
        } else {
            jugarViable = false
        }
        LoggerService.debug(logTag, "Jugar viable: $jugarViable")
        EventBus.getDefault().post(EventJugarManualViable(jugarViable))
    }

    /**
     * Handles each failure type in turn, and an exception that matches several branches is handled
     * by the first one. Nothing happens once the fragment is detached.
     */
    fun handleError(e: Throwable) {

        if (!isAdded()) {
            return
        }
        val abstractActivity = activity as AbstractActivity
        if (e is RestOperationException) {
            val restOperation = e.restOperation
            var listener: ICustomDialogOkListener? = null
            // The dialog's OK button opens a URL only when the operation carries one; otherwise
            // the listener stays null.
            if (restOperation.hasUrlToShow()) {
                listener = object : ICustomDialogOkListener {

                    override fun ok(dialog: Dialog) {
                        abstractActivity.webService.gotoUrlForResult(restOperation.url, activity as AbstractActivity)
                    }

                    override fun showProgressOnClick(): Boolean = false
                }
            }
            abstractActivity.createCustomDialog(e.restOperation.message, listener, true).show()
        } else if (e is CydaBexMaintenanceException) {
            abstractActivity.showMaintenanceIfResumed()
        } else if (e is HttpLoginException) {
            val toast = ToastCustomUtils.makeToast(activity, CydaBexApp.S.withKey.global.incorrectLogin, Toast.LENGTH_LONG)
            toast?.show()
            abstractActivity.logout()
        } else if (e is HttpException) {

            // If results are already listed, a connection error only shows a toast and the list is
            // kept.
            resultsAdapter?.let {
                if (!it.isEmpty) {
                    val toast = ToastCustomUtils.makeToast(activity, CydaBexApp.S.withKey.global.errorConnection, Toast.LENGTH_LONG)
                    toast?.show()
                    return
                }
            }

            // An empty list instead shows the error text and the reload button, and arms a retry
            // on the next screen change.
            requireActivity().runOnUiThread {
                binding!!.emptyMessage.visibility = View.VISIBLE
                binding!!.emptyMessage.text = CydaBexApp.S.withKey.global.errorConnection
                binding!!.reloadButton.visibility = View.VISIBLE
            }
            showRetryOnResume = true
        } else {
            LoggerService.error(logTag, e)

            val toast = ToastCustomUtils.makeToast(abstractActivity, e.message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * With no bets yet, a bet can always be added. Otherwise the maximum comes from multBetMax for
     * the "lotenal" integrator when the endpoint enables it, or from the descriptor's rule. For
     * example, a maximum of 10 with 9 bets allows one more, while 10 bets allows none.
     */
    fun canAddBet(): Boolean {
        val finalAmountBets = combinacionManualStore.combinacionJugada.numApuestasWithAmountMultiplier
        val hasBets = combinacionManualStore.combinacionJugada.bets.isNotEmpty()
        if (hasBets) {
            val tipoJugadaStore = combinacionManualStore.combinacionJugada.obtainAllTiposJugada()
            val maxBets = if (endPointConfigService.usesMultBetMax() && belreRex.integrator == "lotenal") {
                tipoJugadaStore.multBetMax
            } else {
                tipoJugadaStore.getNumMaxBets(belreRex)
            }
            val remainingBets = maxBets - finalAmountBets
            return remainingBets > 0
        }
        return true
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        combinacionManualStore = activity as CombinacionManualStore
        drawerLayoutListener = activity as ManualHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).getComponent().inject(this)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.info("ManualLotteryFragmentDescriptor", "onCreate")
        binding = FragmentManualLoteriaDescriptorBinding.inflate(inflater, container, false)
        // Restores the descriptor, viability and draw after recreation. sorteo must be initialised
        // by this point, because the lines below read it.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        searchRequest.sorteoId = sorteo.sorteoId.toLong()
        filter = SearchLotteryFilter(sorteo.sorteoId.toLong())
        // Inflated without a parent; setupUi attaches it as the list footer.
        footerView = activity?.layoutInflater?.inflate(R.layout.row_progress, null, false)
        return binding?.root
    }

    /**
     * Also shuts down the search pool, so no search can run once the fragment is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        subscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        executor.shutdown()
        super.onDestroy()
    }

    /**
     * The pipeline and pending debounce both touch binding, so they are stopped before binding is
     * cleared.
     */
    override fun onDestroyView() {
        subscription?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the same keys that onReadArguments reads back.
        putArguments(outState, belreRex, jugarViable, sorteo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onReadArguments(bundle: Bundle) {
        // A missing entry leaves the field as it was.
        bundle.getParcelable<GenericBelreRex>(DESCRIPTOR_ARG)?.also { belreRex = it }
        jugarViable = bundle.getBoolean(VIABLE_ARG)
        val sorteoParcelable: ProximoSorteo? = bundle.getParcelable(PROXIMO_SORTEO_ARG)
        if (sorteoParcelable != null) {
            sorteo = sorteoParcelable
        }
    }


    companion object {

        private const val DESCRIPTOR_ARG = "DESCRIPTOR_ARG"
        private const val VIABLE_ARG = "VIABLE_ARG"
        private const val PROXIMO_SORTEO_ARG = "PROXIMO_SORTEO_ARG"

        /**
         * New arguments always start as not viable.
         */
        fun newArguments(bundle: Bundle, belreRex: GenericBelreRex?, sorteo: ProximoSorteo): Bundle {
            return putArguments(bundle, belreRex, false, sorteo)
        }

        /**
         * Shared by newArguments and onSaveInstanceState so that both write the same keys.
         */
        fun putArguments(bundle: Bundle, belreRex: GenericBelreRex?, jugarViable: Boolean, sorteo: ProximoSorteo): Bundle {
            bundle.apply {
                putParcelable(DESCRIPTOR_ARG, belreRex)
                putBoolean(VIABLE_ARG, jugarViable)
                putParcelable(PROXIMO_SORTEO_ARG, sorteo)
            }
            return bundle
        }
    }
}
