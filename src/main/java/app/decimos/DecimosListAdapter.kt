/*
 * Shows lottery tickets ("decimos") as list rows, each with an amount selector that adds copies of
 * a ticket to or removes them from the shared DecimoSelection store. DecimosSeekerViewModel
 * supplies the row count and the items, and it receives searches, messages and the set of numbers
 * whose selector has hit its maximum. DecimosFilterViewModel supplies the filters, the lottery
 * image and the current location. getView binds each row and registers one LiveData observer and
 * two lifecycle-scoped coroutines per row. The ViewHolder keeps these so that the row's next bind
 * can remove or cancel them. setLimit changes the shared per-row cap and rebinds every row.
 */
package app.decimos

import administracion.DistanceInfoBinder
import administracion.LocationMapHelper
import android.animation.LayoutTransition
import android.app.Dialog
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.BetSelectionBinding
import app.fragments.ManualPlayFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.DecimoInfo
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.jugar.SearchLotteryInfoActivity
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.FontsUtils
import dialogs2.ConfirmCallback
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import tooltip.TooltipManager
import tooltip.TooltipPosition

class DecimosListAdapter(private val decimosSeekerViewModel: DecimosSeekerViewModel, private val decimosFilterViewModel: DecimosFilterViewModel, private val decimosStore: DecimoSelection, private val activity: AbstractActivity, private var changeListener: ManualPlayFragment?) : ArrayAdapter<DecimoInfo>(activity, R.layout.franja_decimo) {

    private var fontsUtils: FontsUtils = activity.fontsUtils
    /**
     * Optional cap on how many copies of one ticket can be picked. While it is null, isOverLimit
     * is false and each row's maximum is the ticket's own cantidad.
     */
    private var maxTickets: Int? = null
    /**
     * No-op until setLimit replaces it. showLimitHelp calls it when a row's cantidad exceeds
     * maxTickets.
     */
    private var lambdaLimitReached: () -> Unit = label@{ }

    /**
     * Auto-select is turned off before the search screen opens. Both reservation paths and the
     * reserve button come through here.
     */
    private fun openLotterySearch() {
        decimosSeekerViewModel.disableAutoSelect()
        val i = SearchLotteryInfoActivity.launcher.newIntent(activity)
        activity.startActivity(i)
    }

    companion object {
        /**
         * Checks the event's raw coordinates against the view's global visible rectangle, so the
         * result does not depend on which view received the event.
         */
        private fun isTouchInside(event: MotionEvent, view : View) : Boolean {
            val viewRect = Rect()
            view.getGlobalVisibleRect(viewRect)
            return viewRect.contains(event.rawX.toInt(), event.rawY.toInt())
        }

        /**
         * With addMode true, the ticket is added to the store. If it is a reservation and this is
         * its first copy (newValue 1), then after 100 ms the row is expanded if needed and an
         * update tooltip is anchored to the footer. With addMode false, the ticket is removed from
         * the store. In both cases the ticket number, which may be null, is posted as the message
         * and the fragment is asked to recheck viability.
         */
        private fun handleAmountChange(decimo: DecimoInfo?, adapter : DecimosListAdapter, parent: View, view: View?, holder : ViewHolder, newValue: Int, addMode : Boolean) {
            if (decimo != null) {
                if (addMode) {
                    if (decimo.reservation == true && adapter.decimosSeekerViewModel.isSessionActive()) {
                        adapter.openLotterySearch()
                    }
                    adapter.decimosStore.add(decimo)
                    if (newValue == 1) {
                        if (decimo.reservation == true) {
                            // The Handler is built on the calling thread's looper. By the time it
                            // runs, the row may have been rebound, and isExpandido is read again
                            // at that point.
                            Handler().postDelayed({
                                if (!decimo.isExpandido) {
                                    adapter.toggleExpanded(parent, view, decimo)
                                }
                                val viewToTransform = holder.footerView
                                if (viewToTransform != null) {
                                    val dashboard = CydaBexApp.S.withKey.global.update
                                    TooltipManager.getSharedInstance().createTooltip(dashboard, viewToTransform, TooltipPosition.BOTTOM_LEFT)
                                }
                            }, 100)
                        }
                    }
                } else {
                    // This fires when the amount drops from the row's maximum to one below it. For
                    // example, with a maximum of 5, going from 5 to 4 clears the tooltips and the
                    // selected mark.
                    val cap = if (adapter.isOverLimit(decimo)) adapter.maxTickets ?: 0 else decimo.cantidad
                    // cap is computed the same way as maxSize in getView, so it equals the
                    // selector's maxValue for this row.
                    if (newValue + 1 == cap) {
                        TooltipManager.getSharedInstance().dismissAll()
                        adapter.decimosSeekerViewModel.getSelectedNumbers().value?.remove(decimo.numero)
                    }
                    adapter.decimosStore.remove(decimo)
                }
            }
            // This also runs when decimo is null, which posts a null message.
            adapter.decimosSeekerViewModel.getMessage().value = decimo?.numero
            adapter.changeListener?.updateViable()
        }

        /**
         * Asks for confirmation before resetting the store with this ticket. Cancelling leaves the
         * selection unchanged.
         */
        private fun showReplaceNumberDialog(adapter: DecimosListAdapter, decimo: DecimoInfo?, view: View) {
            val ticketsReplaceNumber = CydaBexApp.S.withKey.games.play.ticketsReplaceNumber
            adapter.activity.createRichDialog(ticketsReplaceNumber.title, ticketsReplaceNumber.message, ticketsReplaceNumber.action, object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (decimo != null) adapter.decimosStore.reset(decimo)
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            }, false).show()
        }
    }

    /**
     * Over the limit only when a cap is set and cantidad is above it. For example, with maxTickets
     * 10, a ticket with cantidad 20 is over the limit (maximum 10), while one with cantidad 5 is
     * not (maximum 5). A null info counts as cantidad 0.
     */
    private fun isOverLimit(info: DecimoInfo?): Boolean {
        val maxMillionSize = maxTickets ?: return false
        return (info?.cantidad ?: 0) > maxMillionSize
    }

    /**
     * Over the cap, the limit callback set by setLimit is called. Otherwise the row's own stock is
     * exhausted, so an orange "no more tickets" tooltip is shown on the anchor for 1.5 seconds.
     */
    private fun showLimitHelp(info: DecimoInfo?, anchor: TextView?) {
        if (isOverLimit(info)) {
            lambdaLimitReached.invoke()
        } else {
            if (anchor != null) {
                val helpNotMoreTickets = CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.helpNotMoreTickets
                TooltipManager.getSharedInstance().buildTooltip(helpNotMoreTickets, anchor, R.color.orange2, TooltipPosition.BOTTOM_LEFT).dismissAfter(1500)
            }
        }
    }

    /**
     * notifyDataSetChanged is needed because each row's maxValue and its limit behaviour are read
     * from these fields only during getView.
     */
    fun setLimit(maxMillionSize: Int?, lambdaLimitReached: () -> Unit) {
        this.maxTickets = maxMillionSize
        this.lambdaLimitReached = lambdaLimitReached
        notifyDataSetChanged()
    }

    /** The rows stop being placed and badged by distance: the location they went by is dropped. */
    fun clearLocationOrder() = decimosFilterViewModel.resetLocation()

    fun reloadSeeker() {
        decimosSeekerViewModel.shuffleDecimos()
    }

    /**
     * The count comes from getCountWithPending, so it can include positions with no item yet.
     * getView catches the IndexOutOfBoundsException that getItem can throw for such positions.
     */
    override fun getCount(): Int {
        return decimosSeekerViewModel.getCountWithPending()
    }

    override fun getItem(position: Int): DecimoInfo? {
        return decimosSeekerViewModel.decimoAt(position)
    }

    /**
     * Besides the views, this holds the row's current selection observer and its admin and
     * distance jobs, so the next bind can undo them before registering new ones.
     */
    class ViewHolder {
        var amountSelector : AmountSelector? = null
        var numberText: TextView? = null
        var imageView: ImageView? = null
        var normalActionView: View? = null
        var reservedActionView: View? = null
        var reserveButton: View? = null
        var adminNameText: TextView? = null
        var adminAddressText: TextView? = null
        var adminCityText: TextView? = null
        var adminPhotoView: ImageView? = null
        var searchText: TextView? = null
        var locateButton: View? = null
        var locationLoadingView: View? = null
        var detailsText: TextView? = null
        var adminSelectView: View? = null
        var progressView: View? = null
        var footerView: View? = null
        var layoutContainer: ViewGroup? = null
        var selectionObserver: Observer<DecimoInfo>? = null
        var adminJob: Job? = null
        var distanceJob: Job? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ViewHolder? = null

        // Loading rows are inflated fresh on every bind, are not reused, and start a search with
        // the current filters every time they are drawn.
        if (decimosSeekerViewModel.isSelectedAt(position)) {
            val view = activity.layoutInflater.inflate(R.layout.row_progress, parent, false)

            // fila de carga: pedir más números con los filtros actuales
            decimosSeekerViewModel.search(decimosFilterViewModel.currentNums, decimosFilterViewModel.position, decimosFilterViewModel.prefix, decimosFilterViewModel.proximoSorteo, currentLocation = decimosFilterViewModel.getLocation())

            return view
        }

        var view = convertView
        val numberWidth = activity.resources.getDimension(R.dimen.decimoImageMiniWidth).toInt()
        val numberHeight = activity.resources.getDimension(R.dimen.decimoImageMiniHeight).toInt()
        // Only views tagged with a ViewHolder are reused. A loading row inflated above never gets
        // a tag here, so it is replaced if it comes back as convertView.
        if (view == null || view.tag !is ViewHolder) {

            val binding = DataBindingUtil.inflate<BetSelectionBinding>(activity.layoutInflater, R.layout.franja_decimo, null, false)
            view = binding.root

            viewHolder = ViewHolder()
            viewHolder.amountSelector = binding.amountSelector
            viewHolder.numberText = binding.headerText
            viewHolder.imageView = binding.lotteryIcon

            viewHolder.normalActionView = binding.actionRow

            viewHolder.reservedActionView = binding.rootLayout
            viewHolder.reserveButton = binding.contentFrame

            viewHolder.adminNameText = binding.label
            viewHolder.adminAddressText = binding.title
            viewHolder.adminCityText = binding.amount
            viewHolder.adminPhotoView = binding.icon
            viewHolder.searchText = binding.hint
            viewHolder.locateButton = binding.divider
            viewHolder.locationLoadingView = binding.contentRow
            viewHolder.detailsText = binding.detailsText
            viewHolder.layoutContainer = binding.footerLayout
            viewHolder.adminSelectView = binding.buttonRow
            viewHolder.progressView = binding.content.root
            viewHolder.footerView = binding.bottomDivider

            // Editable square mode is set only when the holder is created. A reused holder keeps
            // the mode it was created with.
            if (decimosSeekerViewModel.isFinished()) {
                viewHolder.amountSelector?.setEditable(true)
                viewHolder.amountSelector?.setInSquareMode(true)
            }

            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        var number: DecimoInfo? = null
        // On an out-of-range position, number stays null and the seeker is marked empty. The row
        // then binds with blank text, a value of 0 and a maximum of 0.
        try {
            number = getItem(position)
        } catch (ex: IndexOutOfBoundsException) {
            Logger.log("DecimosListAdapter", "Pedida posición $position pero la lista solo tiene $count elementos")
            decimosSeekerViewModel.markEmpty()
        }

        val decimoNumero = number?.numero

        if (viewHolder.numberText != null) {
            viewHolder.numberText!!.text = decimoNumero
            viewHolder.numberText!!.typeface = activity.fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)
            // Reservation numbers are drawn in gray-brown, other numbers in almost black.
            val resColor = if (number?.reservation == true) R.color.gray_brown else R.color.almostBlack
            val color = ContextCompat.getColor(activity, resColor)
            viewHolder.numberText!!.setTextColor(color)
        }

        ImageLoader.loadImageSized(viewHolder.imageView, decimosFilterViewModel.getLoteriaImageUrl(), 0, numberWidth, numberHeight)

        // Reservations expand the reserved action view and other tickets the normal one. The
        // listeners below capture this choice.
        val actionView = if (number?.reservation == true) viewHolder.reservedActionView else viewHolder.normalActionView
        // Stable vals are captured in the lambda because view and viewHolder are vars.
        val rowView = view
        val rowHolder = viewHolder
        viewHolder.amountSelector?.setOnChangeListener { newValue, incremented ->
            handleAmountChange(number, this, rowView, actionView, rowHolder, newValue, incremented)
        }

        val hintView = viewHolder.searchText
        // Reaching the selector's maximum shows the limit help and records the number in the
        // seeker's selected-number set.
        viewHolder.amountSelector?.setOnMaxValueReachedListener { max, newNumber -> run {
            showLimitHelp(number, hintView)
            number?.let {
                decimosSeekerViewModel.getSelectedNumbers().value?.add(it.numero) }
            }
        }
        // The selector starts at the number of copies of this ticket already in the store, or 0
        // when there is no item.
        var size =  0
        if (number != null) {
            size =  decimosStore.countOf(number)
        }
        viewHolder.amountSelector?.value = size

        // maxSize is the capped or own stock. For example, with maxTickets 10 and cantidad 20 it
        // is 10; with cantidad 8 it is 8.
        val maxSize = if (isOverLimit(number)) {
            maxTickets ?: 0
        } else {
            number?.cantidad ?: 0
        }
        viewHolder.amountSelector?.maxValue = maxSize

        // Reacts only to the last-picked ticket with this row's number. If its cantidad is at
        // least maxSize, for example 5 when maxSize is 5, the limit help is shown and the number
        // is marked. Otherwise the mark is removed.
        val onSelection = Observer<DecimoInfo> { selectedNumber ->
            if (selectedNumber.numero == number?.numero) {
                if (selectedNumber.cantidad >= maxSize) {
                    showLimitHelp(number, hintView)
                    decimosSeekerViewModel.getSelectedNumbers().value?.add(selectedNumber.numero)
                } else {
                    decimosSeekerViewModel.getSelectedNumbers().value?.remove(number?.numero)
                }
            }
        }
        // The observer from this row's previous bind is removed before the new one is registered,
        // so one observer per row stays tied to the activity's lifecycle.
        viewHolder.selectionObserver?.let { decimosSeekerViewModel.getLastDecimo().removeObserver(it) }
        viewHolder.selectionObserver = onSelection
        decimosSeekerViewModel.getLastDecimo().observe(activity, onSelection)


        // The previous bind's lookup is cancelled so that a slow result cannot fill a reused row
        // with another ticket's administration.
        viewHolder.adminJob?.cancel()
        viewHolder.adminJob = activity.lifecycleScope.launch {
            // The repository is read on the IO dispatcher, and the first administration whose id
            // matches the ticket's adminId is used.
            val admin = withContext(Dispatchers.IO) { activity.administracionRepository.getAdministraciones().firstOrNull { it.id == number?.adminId } }
            if (admin != null) {
                viewHolder.adminNameText?.text = admin.nombreToShow
                viewHolder.adminNameText?.contentDescription = CydaBexApp.S.withKey.localDeliveryInfo.selectedAdminForAccesibility + " " + admin.nombreToShow
                viewHolder.adminNameText?.typeface = activity.fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_BD)

                viewHolder.adminAddressText?.text = admin.direccion
                // Shows the town followed by the province in parentheses.
                viewHolder.adminCityText?.text = String.format("%s (%s)", admin.poblacion, admin.provincia)
                ImageLoader.loadAuthImageNoFade(viewHolder.adminPhotoView, admin.urlFoto, activity.appPreferences)

                viewHolder.adminSelectView?.visibility = View.VISIBLE
                // Opens the administration filter screen in see-on-map mode for this
                // administration.
                viewHolder.adminSelectView?.setOnClickListener { activity.startActivity(AdministracionFilterActivity.createFromSeeMapIntent(activity, admin.id)) }
            } else {
                viewHolder.adminSelectView?.visibility = View.GONE
            }
        }

        if (number?.reservation == true) {
            viewHolder.searchText?.text = CydaBexApp.S.withKey.searchLottery.text
            viewHolder.searchText?.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
        } else {
            // Non-reservations show a quantity-aware counter text, with the ticket's cantidad
            // substituted for "n".
            viewHolder.searchText?.text = CydaBexApp.S.withQuantities(CydaBexApp.S.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter, number?.cantidad ?: 0, mapOf("n" to number?.cantidad.toString()))
            viewHolder.searchText?.setTextColor(ContextCompat.getColor(activity, R.color.black))
        }


        // On ACTION_UP outside the amount selector and the progress view, tooltips are dismissed,
        // the row toggles, reservations with an active session open the search, and a click is
        // performed. The listener returns true, so it consumes every touch event. progressView
        // must be non-null here.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (!isTouchInAmountSelector(viewHolder, view, event) &&
                        !isTouchInside(event, viewHolder.progressView!!)) {
                    TooltipManager.getSharedInstance().dismissAll()
                    toggleExpanded(view, actionView, number)
                    if (number?.reservation == true && decimosSeekerViewModel.isSessionActive()) {
                        openLotterySearch()
                    }
                    view.performClick()
                }
            }
            true
        }
        // This stops the footer from animating views that disappear when the row collapses.
        viewHolder.layoutContainer?.layoutTransition?.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

        if (number?.reservation == true) {
            viewHolder.reserveButton?.setOnClickListener { openLotterySearch() }
        }

        // The action view not used by this kind of ticket is hidden. The one in use then follows
        // isExpandido.
        if (number?.reservation == true) {
            viewHolder.normalActionView?.visibility = View.GONE
        } else {
            viewHolder.reservedActionView?.visibility = View.GONE
        }
        actionView?.visibility = if (number?.isExpandido == true) View.VISIBLE else View.GONE

        // The replace button is shown only when selection is enabled and this ticket cannot be
        // added to the store. Clicking it asks whether the selection should be replaced with it.
        if (decimosSeekerViewModel.isSelectionEnabled() && number != null) {
            if (!decimosSeekerViewModel.canAdd(number, decimosStore)) {
                viewHolder.locateButton?.visibility = View.VISIBLE
                viewHolder.locateButton?.setOnClickListener { showReplaceNumberDialog(this, number, it) }
                viewHolder.locateButton?.isClickable = true
            } else {
                viewHolder.locateButton?.visibility = View.GONE
            }
        }

        // The earlier distance work for this holder is cancelled before the new work starts, for
        // the same reuse reason as adminJob.
        viewHolder.distanceJob?.cancel()
        viewHolder.distanceJob = activity.lifecycleScope.launch {
            val administraciones = withContext(Dispatchers.IO) { activity.administraciones }
            // A distance needs both a known location and a non-empty administration list. If
            // either is missing, or no administration matches, the loading view becomes INVISIBLE
            // and keeps its space.
            if (decimosFilterViewModel.locationLive.value != null && administraciones.isNotEmpty()) {
                val admin = administraciones.firstOrNull { it.id == number?.adminId }
                if (admin != null) {
                    showAdminLocation(admin.latitud, admin.longitud, viewHolder)
                } else {
                    viewHolder.locationLoadingView?.visibility = View.INVISIBLE
                }
            } else {
                viewHolder.locationLoadingView?.visibility = View.INVISIBLE
            }
        }

        // sin filtros activos, la fila de progreso aparece cada 100 posiciones
        val shouldShowProgress = !decimosFilterViewModel.hasActiveFilters && (position - 99) % 100 == 0
        // With the formula above, positions 99, 199 and 299 show the progress view. Smaller
        // positions give a negative remainder (position 0 gives -99), so they never show it.
        viewHolder.progressView?.visibility = if (shouldShowProgress) View.VISIBLE else View.GONE

        return view
    }

    /**
     * Both holder views must be non-null. The distance is computed in the background and bound by
     * DistanceInfoBinder. Its job becomes the holder's distanceJob, so the row's next bind cancels it.
     */
    private fun showAdminLocation(lat: Float?, long: Float?, holder: ViewHolder) {
        val loading = holder.locationLoadingView!!
        val text = holder.detailsText!!
        holder.distanceJob = activity.launchInBackground(
                {
                    val location = decimosFilterViewModel.locationLive.value
                    // The location is read when the background task runs, not when the row is
                    // bound. Either coordinate pair may be null.
                    LocationMapHelper.createDistanceBadge(location?.latitude, location?.longitude, lat, long)
                },
                DistanceInfoBinder(activity, loading, text)
        )
    }

    /**
     * Only the horizontal position is tested. The touch counts as inside when event.x, relative to
     * the row, falls beyond the row width minus the selector width and twice the label margin. For
     * example, with a 1000 px row, a 200 px selector and a 16 px margin, maxX is 768, so x = 800
     * counts as inside.
     */
    private fun isTouchInAmountSelector(holder: ViewHolder, dialogView: View, event: MotionEvent): Boolean {
        val paddingHorizontal = activity.resources.getDimension(R.dimen.marginLabel)
        val selectorWidth = holder.amountSelector?.findViewById<View>(R.id.layoutAmountSelector)!!.width
        val maxX = dialogView.width - (selectorWidth + paddingHorizontal * 2)

        return event.x > maxX
    }

    /**
     * Any visibility other than GONE counts as expanded. A null actionView also takes the first
     * branch and only clears isExpandido. requestLayout makes the list measure the row again at
     * its new height.
     */
    private fun toggleExpanded(dialogView: View, actionView: View?, number: DecimoInfo?) {
        if (actionView?.visibility != View.GONE) {
            actionView?.visibility = View.GONE
            number?.isExpandido = false
        } else {
            actionView?.visibility = View.VISIBLE
            number?.isExpandido = true
        }

        dialogView.requestLayout()
    }
}
