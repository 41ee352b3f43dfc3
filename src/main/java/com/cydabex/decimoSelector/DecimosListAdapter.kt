/*
 * Binds lottery decimos into list rows, each showing the number, the lottery image, an amount
 * selector, the selling administration and its distance. The adapter keeps no list of its own:
 * count and items come from DecimosSeekerViewModel, and binding the placeholder position asks it
 * for the next page through searchDecimos. Each bind wires the amount selector to decimosStore,
 * registers a selected-decimo observer, and starts two coroutines on the activity's lifecycleScope
 * for administration data. ViewHolder.bindId keeps late results from landing in a recycled row. An
 * optional maxLimit, set through setMaxLimitAllDecimos, caps every selector and sends limit hits
 * to lambdaLimitReached.
 */
package com.cydabex.decimoSelector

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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.Administracion
import com.cydabex.beans.DecimoInfo
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.ManualLoteriaFragment
import com.cydabex.jugar.SearchLotteryInfoActivity
import com.cydabex.library.databinding.FranjaDecimoBinding
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.presenter.DistancePresenter
import com.cydabex.presenter.DrawDistanceOnMapObserver
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The layout passed to super is not used for inflation, because getView inflates rows itself. The
 * nullable fragment is told after every amount change through onSelectionChanged.
 */
class DecimosListAdapter(
    private val decimosSeekerViewModel: DecimosSeekerViewModel,
    private val decimosFilterViewModel: DecimosFilterViewModel,
    private val decimosStore: IDecimosStore,
    private val activity: AbstractActivity,
    private var fragment: ManualLoteriaFragment?
) : ArrayAdapter<DecimoInfo?>(activity, R.layout.franja_decimo) {
    private val fontsUtils: FontsUtils = activity.fontsUtils
    /**
     * Null means no global cap. When a decimo's cantidad is above this value, this value becomes
     * the selector's maximum instead of cantidad.
     */
    private var maxLimit: Int? = null
    /**
     * Runs from showLimitTooltip in place of the orange tooltip when the decimo is over maxLimit;
     * it does nothing until a caller sets it.
     */
    private var lambdaLimitReached: () -> kotlin.Unit = fun() {}

    /**
     * notifyDataSetChanged makes visible rows run getView again, so their amountLimit and selector
     * maximum are worked out with the new cap.
     */
    fun setMaxLimitAllDecimos(maxLimitAllDecimos: Int?, lambdaLimitReached: () -> kotlin.Unit) {
        maxLimit = maxLimitAllDecimos
        this.lambdaLimitReached = lambdaLimitReached

        notifyDataSetChanged()
    }

    fun reload() {
        decimosSeekerViewModel.shuffleBoletos()
    }

    /**
     * The count can include a placeholder position past the loaded decimos; getView turns that
     * position into a loading row.
     */
    override fun getCount(): Int {
        return decimosSeekerViewModel.getItemCount()
    }

    override fun getItem(position: Int): DecimoInfo? {
        return decimosSeekerViewModel.getDecimoAt(position)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Si llega aquí pidiendo un item posterior a los actuales, es porque estamos cargando la siguiente página
        // así que pintamos el loader
        if (decimosSeekerViewModel.isPlaceholderPosition(position)) {
            val view: View = activity.layoutInflater.inflate(R.layout.row_progress, parent, false)
            // Runs every time the placeholder row is bound, using the filter values current at
            // that moment.
            decimosSeekerViewModel.searchDecimos(
                nums = decimosFilterViewModel.nums,
                quantity = decimosFilterViewModel.quantity,
                loteria = decimosFilterViewModel.lotteryValue,
                proximoSorteo = decimosFilterViewModel.proximoSorteo,
                location = decimosFilterViewModel.location
            )
            return view
        }

        // getDimension returns pixels as a float, truncated here for the image loader.
        val imageWidth = activity.resources.getDimension(R.dimen.decimoImageMiniWidth).toInt()
        val imageHeight =
            activity.resources.getDimension(R.dimen.decimoImageMiniHeight).toInt()

        val row: View
        val holder: ViewHolder
        // A recycled loading row has no ViewHolder tag, so it fails this check and a new decimo
        // row is inflated in its place.
        if (convertView == null || convertView.tag !is ViewHolder) {
            // Inflated with no parent and without attaching; the list attaches the returned root
            // itself.
            val binding = DataBindingUtil.inflate<FranjaDecimoBinding>(
                activity.layoutInflater, R.layout.franja_decimo, null, false
            )

            row = binding.getRoot()
            holder = ViewHolder()
            holder.amountSelector = binding.amountSelector
            holder.numberText = binding.numberText
            holder.imageView = binding.imageView
            holder.defaultView = binding.defaultView
            holder.reservedView = binding.reservedView
            holder.cancelView = binding.cancelView
            holder.adminNameText = binding.adminNameText
            holder.addressText = binding.addressText
            holder.locationText = binding.locationText
            holder.adminImage = binding.adminImage
            holder.counterText = binding.counterText
            holder.adminInfoView = binding.adminInfoView
            holder.distanceLayout = binding.distanceLayout
            holder.distanceText = binding.distanceText
            holder.container = binding.container
            holder.adminClickArea = binding.adminClickArea
            holder.moreIndicator = binding.moreIndicator.getRoot()
            holder.expandableLayout = binding.expandableLayout

            // Editable and square mode are set only when the holder is created, so a recycled row
            // keeps the mode from when it was inflated.
            if (decimosSeekerViewModel.isSearching()) {
                holder.amountSelector?.isEditable = true
                holder.amountSelector?.inSquareMode = true
            }

            row.setTag(holder)
        } else {
            row = convertView
            holder = row.getTag() as ViewHolder
        }

        // If the view model's count and data disagree, the lookup can throw. The row is then
        // marked empty in the view model and bound with a null decimo: blank number, zero counts
        // and no listeners acting on the store.
        val decimo: DecimoInfo? = try {
            this.getItem(position)
        } catch (e: IndexOutOfBoundsException) {
            LoggerService.logWarning( "DecimosListAdapter", "Pedida posición "+position+" pero la lista solo tiene "+this.getCount()+" elementos")
            decimosSeekerViewModel.markEmpty()
            null
        }
        val numero = if ((decimo != null)) decimo.getNumero() else null

        if (holder.numberText != null) {
            holder.numberText!!.setText(numero)
            holder.numberText!!.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK))
            val numberColorId: Int
            if ((decimo != null) && (decimo.getReservation() == true)) {
                numberColorId = R.color.gray_brown
            } else {
                numberColorId = R.color.almostBlack
            }
            holder.numberText!!.setTextColor(ContextCompat.getColor(activity, numberColorId))
        }

        // Every row loads the same lottery image URL from the filter view model.
        UrlImageViewHelper.loadUrl(
            holder.imageView,
            decimosFilterViewModel.loteriaImageUrl,
            0,
            imageWidth,
            imageHeight
        )

        // Reserved decimos use reservedView as their expandable panel and others use defaultView;
        // the choice is passed to the touch and amount handlers.
        val defaultView: View?
        if ((decimo != null) && (decimo.getReservation() == true)) {
            defaultView = holder.reservedView
        } else {
            defaultView = holder.defaultView
        }

        val counterText = holder.counterText

        // Both selector listeners are replaced on each bind so they close over this bind's decimo,
        // row and holder, not a recycled row's earlier decimo.
        holder.amountSelector?.setOnChangeListener { i, wasIncrement ->
            onAmountChanged(
                decimo,
                row,
                defaultView,
                holder,
                i,
                wasIncrement
            )
        }

        holder.amountSelector?.setOnMaxValueReachedListener { i, view ->
            onMaxValueReached(
                decimo,
                counterText,
                i,
                view
            )
        }

        // The selector starts from how many of this decimo the store already holds, or 0 with no
        // decimo.
        val quantityMarked = if (decimo != null) decimosStore.countOf(decimo) else 0
        holder.amountSelector?.setValue(quantityMarked)
        // Cap for the selector. With maxLimit 4, cantidad 10 gives 4 and cantidad 3 gives 3; with
        // no maxLimit the cap is cantidad, or 0 with no decimo.
        val amountLimit =
            if ((this.isOverMaxLimit(decimo))) (maxLimit
                ?: quantityMarked) else (if ((decimo != null)) decimo.getCantidad() else 0)
        holder.amountSelector?.setMaxValue(amountLimit)
        // Without removing the observer from this holder's previous bind, a recycled row would
        // pile up observers that still react for decimos it no longer shows.
        holder.selectedObserver?.let { decimosSeekerViewModel.getSelectedDecimo().removeObserver(it) }
        // Acts only when the selected decimo has this row's number. At or above amountLimit it
        // shows the limit message and adds the number to the selected set; below it, the number is
        // removed. The emitted value is dereferenced with !!.
        val selectedObserver = Observer { decimoInfo: DecimoInfo? ->
                val decimoInfo2 = decimoInfo
                if (decimoInfo2!!.getNumero() == decimo?.getNumero()) {
                    //Si hemos seleccionado el máximo, ponemos mensaje de límite
                    if (decimoInfo2.getCantidad() >= amountLimit) {
                        showLimitTooltip(decimo, counterText)
                        decimosSeekerViewModel.getSelectedDecimos().value
                            ?.add(decimoInfo2.numero)
                    } else {
                        decimosSeekerViewModel.getSelectedDecimos().value
                            ?.remove(decimo?.getNumero())
                    }
                }
            }
        holder.selectedObserver = selectedObserver
        // The activity is the lifecycle owner, so LiveData drops this observer when the activity
        // is destroyed.
        decimosSeekerViewModel.getSelectedDecimo().observe(activity, selectedObserver)

        // Each bind takes a new id, and both coroutines below compare it before touching views. If
        // a row is bound to decimo A with id 3 and rebound to B with id 4 before A's fetch
        // returns, A's result sees 4 != 3 and is dropped.
        val bindId = ++holder.bindId
        // The distance computed for this row's previous decimo must not land here.
        holder.distanceJob?.cancel()
        activity.lifecycleScope.launch {
            val administracion: com.cydabex.beans.Administracion? =
                withContext(Dispatchers.Default) {
                    // The lookup runs on Dispatchers.Default; a decimo with no adminId is looked
                    // up with an empty string.
                    activity.fetchAdministracion(
                        if ((decimo?.adminId != null)) decimo.adminId else ""
                    )
                }
            if (holder.bindId != bindId) return@launch
            val adminClickArea = holder.adminClickArea
            if (administracion != null) {
                holder.adminNameText?.setText(administracion.getNombreToShow())
                // The accessibility text is the localized selected-administration label followed
                // by the administration's display name.
                holder.adminNameText?.contentDescription = (CydaBexApp.S.withKey
                    .localDeliveryInfo.selectedAdminForAccesibility + " "
                        + administracion.getNombreToShow())
                holder.adminNameText?.setTypeface(
                    activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
                )
                holder.addressText?.setText(administracion.getDireccion())
                holder.locationText?.setText(
                    String.format(
                        "%s (%s)",
                        administracion.getPoblacion(),
                        administracion.getProvincia()
                    )
                )
                UrlImageViewHelper.loadAuthenticatedUrlCentered(
                    holder.adminImage,
                    administracion.getUrlFoto(),
                    activity.preferencesService
                )
                adminClickArea?.visibility = View.VISIBLE
                // Opens the administration filter screen for the administration fetched in this
                // bind.
                adminClickArea?.setOnClickListener { view: View? ->
                    activity.startActivity(
                        AdministracionFilterActivity
                            .createIntent(activity, administracion.getId())
                    )
                }
            } else {
                // Only the click area is hidden; the name, address and image views are left as
                // they are.
                adminClickArea?.visibility = View.GONE
            }
        }

        if ((decimo != null) && (decimo.getReservation() == true)) {
            holder.counterText?.setText(CydaBexApp.S.withKey.searchLottery.text)
            holder.counterText?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.gray_brown
                )
            )
        } else {
            // The decimo's cantidad is passed both as the quantity for withQuantities and as the
            // value for key n; with no decimo the quantity is 0.
            holder.counterText?.setText(
                CydaBexApp.S.withQuantities(
                    CydaBexApp.S.withKey.games.play
                        .lotteryManualScreen.ticketRow.ticketsCounter,
                    (if ((decimo?.getCantidad() != null)) decimo.getCantidad() else 0),
                    mapOf("n" to decimo?.getCantidad().toString())
                )
            )
            holder.counterText?.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.black
                )
            )
        }

        val finalDefaultView = defaultView

        // onRowTouch always returns true, so the row takes every touch event for itself.
        row.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            onRowTouch(
                holder,
                row,
                finalDefaultView,
                decimo,
                motionEvent
            )
        }

        val container = holder.container
        // Turns off only the CHANGE_DISAPPEARING animation on the container's LayoutTransition,
        // and only when the container has one.
        container?.getLayoutTransition()?.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

        if ((decimo != null) && (decimo.getReservation() == true)) {
            holder.cancelView?.setOnClickListener { view: View? -> onSearchClick(view) }
        }

        // The panel this decimo does not use is always hidden; the one it uses is then shown or
        // hidden from the stored isExpandido flag, which restores a row's expanded state after
        // recycling.
        if ((decimo != null) && (decimo.getReservation() == true)) {
            holder.defaultView?.setVisibility(View.GONE)
        } else {
            holder.reservedView?.setVisibility(View.GONE)
        }

        if ((decimo != null) && (decimo.isExpandido() == true)) {
            defaultView?.visibility = View.VISIBLE
        } else {
            defaultView?.visibility = View.GONE
        }

        // Hidden by default. It is shown, and opens the replace-number dialog when clicked, only
        // while a reload is pending and the view model says this decimo cannot be added to the
        // store.
        holder.adminInfoView?.visibility = View.GONE
        if (decimosSeekerViewModel.isPendingReload()) {
            if (decimo != null) {
                if (decimosSeekerViewModel.canAddDecimo(decimo, decimosStore)) holder.adminInfoView?.visibility = View.GONE
                else {
                    holder.adminInfoView?.visibility = View.VISIBLE
                    holder.adminInfoView?.setOnClickListener { view: View? ->
                        showReplaceNumberDialog(
                            decimo, view
                        )
                    }
                    holder.adminInfoView?.isClickable = true
                }
            }
        }

        // Distance is drawn only when a location is known and the decimo's administration is in
        // the fetched list. Otherwise the distance layout goes INVISIBLE, so it keeps its space in
        // the row.
        activity.lifecycleScope.launch {
            val admininstraciones = withContext(Dispatchers.Default) {
                activity.fetchAdministraciones()
            }
            if (holder.bindId != bindId) return@launch
            if (decimosFilterViewModel.locationLiveData.value != null &&
                admininstraciones.isNotEmpty()
            ) {
                val administracion =
                    admininstraciones
                        .firstOrNull { admin: Administracion -> admin.getId() == decimo?.getAdminId() }
                if (administracion != null) {
                    drawDistanceRow(
                        administracion.getLatitud(),
                        administracion.getLongitud(),
                        holder
                    )
                    return@launch
                }
            }
            holder.distanceLayout?.visibility = View.INVISIBLE
        }

        // When no search is possible, the more indicator shows at positions 99, 199, 299 and so
        // on: position 99 gives 0 % 100 == 0, while 100 gives 1.
        if (!decimosFilterViewModel.canSearch() && ((position - 99) % 100) == 0) {
            holder.moreIndicator?.visibility = View.VISIBLE
        } else {
            holder.moreIndicator?.visibility = View.GONE
        }
        return row
    }

    /**
     * The intro is dismissed before the search screen starts, so shouldShowIntro-based checks can
     * stop opening it again.
     */
    private fun openSearch() {
        decimosSeekerViewModel.dismissIntro()
        activity.startActivity(SearchLotteryInfoActivity.createIntent(activity))
    }

    private fun showReplaceNumberDialog(decimo: DecimoInfo?, view: View?) {
        val ticketsReplaceNumber = CydaBexApp.S.withKey.games.play
            .ticketsReplaceNumber
        // Only the OK action changes state, by adding the decimo to the store; the dialog asks for
        // no progress display on click.
        activity.createRichTextDialog(
            ticketsReplaceNumber.title,
            ticketsReplaceNumber.message,
            ticketsReplaceNumber.action,
            object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (decimo != null) {
                        decimosStore.add(decimo)
                    }
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            },
            false
        ).show()
    }

    /**
     * i is the selector's value after the change. Increments go through decimosStore.refresh and
     * decrements through decimosStore.remove, and afterwards pendingAction and the fragment are
     * updated even when decimo is null.
     */
    private fun onAmountChanged(
        decimo: DecimoInfo?,
        row: View?,
        defaultView: View?,
        holder: ViewHolder,
        i: Int,
        wasIncrement: Boolean
    ) {
        if ((decimo != null)) {
            if (wasIncrement) {
                // For a reserved decimo, an increment opens the search screen while the intro is
                // still due.
                if (true == decimo.getReservation() && decimosSeekerViewModel.shouldShowIntro()) {
                    openSearch()
                }
                decimosStore.refresh(decimo)
                // Only the first unit on a reserved decimo expands its panel and shows the update
                // tooltip, posted 100 ms later on the calling thread's looper.
                if (i == 1 && true == decimo.getReservation()) {
                    Handler()
                        .postDelayed({ expandAndShowTooltip(decimo, row, defaultView, holder) }, 100)
                }
            } else {
                // The selector now holds i after a decrement, so i + 1 == cap means it has just
                // left the maximum. With cap 5 that is going from 5 to 4, which drops the number
                // from the selected set.
                if ((i + 1) == (if (isOverMaxLimit(decimo)) maxLimit else decimo.getCantidad())) {
                    TooltipService.getInstance().removeHidden()
                    decimosSeekerViewModel.getSelectedDecimos().value
                        ?.remove(decimo.getNumero())
                }
                decimosStore.remove(decimo)
            }
        }

        // pendingAction gets the changed decimo's number, or null when the row had no decimo.
        decimosSeekerViewModel.pendingAction.value = decimo?.getNumero()
        fragment?.onSelectionChanged()
    }

    /**
     * Expands the row only if it is collapsed, so a row that is already open stays open, and then
     * anchors the update tooltip to the expandable layout. It needs a non-null row when the decimo
     * is collapsed.
     */
    private fun expandAndShowTooltip(
        decimo: DecimoInfo?, row: View?, defaultView: View?,
        holder: ViewHolder
    ) {
        if ((decimo != null) && (decimo.isExpandido() == false)) {
            toggleExpanded(row!!, defaultView, decimo)
        }
        val expandableLayout = holder.expandableLayout

        expandableLayout?.let {
            val tooltipService = TooltipService.getInstance()
            tooltipService.showTooltipWithDefaultColor(
                CydaBexApp.S.withKey.global.update,
                expandableLayout,
                Gravity.BOTTOM_LEFT,
                null,
                null,
                true,
                null
            )
        }
    }

    /**
     * Called by the selector when it reaches its maximum: the limit message is shown and the
     * number is added to the selected set when it has one.
     */
    private fun onMaxValueReached(
        decimo: DecimoInfo?,
        counterText: TextView?,
        i: Int,
        view: TextView
    ) {
        showLimitTooltip(decimo, counterText)
        if (decimo?.getNumero() != null) {
            decimosSeekerViewModel.getSelectedDecimos().value
                ?.add(decimo.getNumero())
        }
    }

    /**
     * Only ACTION_UP outside the amount selector zone and outside the more indicator toggles the
     * panel; other events are consumed without effect. performClick keeps the row's click handling
     * and accessibility events. moreIndicator must be non-null.
     */
    private fun onRowTouch(
        holder: ViewHolder,
        row: View,
        defaultView: View?,
        decimo: DecimoInfo?,
        motionEvent: MotionEvent
    ): Boolean {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
            && !isTouchOnAmountSelector(
                holder,
                row,
                motionEvent
            ) && !isTouchInside(motionEvent, holder.moreIndicator!!)
        ) {
            TooltipService.getInstance().removeHidden()
            toggleExpanded(row, defaultView, decimo)

            if ((decimo?.getReservation() == true) && decimosSeekerViewModel.shouldShowIntro()) openSearch()
            row.performClick()
        }
        return true
    }

    private fun onSearchClick(view: View?) {
        this.openSearch()
    }

    /**
     * Any x past row.width - (2 * marginLabel + selector width) counts as the selector. With a
     * 1000 px row, a 16 px margin and a 200 px selector, the edge is 768 px, so a touch at x 800
     * is on the selector.
     */
    private fun isTouchOnAmountSelector(
        holder: ViewHolder,
        row: View,
        motionEvent: MotionEvent
    ): Boolean {
        val textMargin = activity.resources.getDimension(R.dimen.marginLabel)
        val amountButton: View? = holder.amountSelector?.findViewById<View?>(R.id.layoutAmountSelector)
        val minXAmountSelector = row.width - (textMargin * 2 + amountButton!!
            .width)
        if (motionEvent.getX() > minXAmountSelector) {
            return true
        }
        return false
    }

    /**
     * Null cantidad counts as 0. With maxLimit 5, cantidad 6 is over and cantidad 5 is not; with
     * no maxLimit it is never over.
     */
    private fun isOverMaxLimit(decimoInfo: DecimoInfo?): Boolean {
        return (maxLimit != null && (if (decimoInfo?.getCantidad() != null) decimoInfo.getCantidad()
        else 0) > maxLimit!!)
    }

    /**
     * Over the global cap, the caller's callback runs instead of the per-decimo message. Otherwise
     * the orange tooltip shows on the counter text and hides after 1500 ms, and nothing happens
     * when that view is null.
     */
    private fun showLimitTooltip(decimoInfo: DecimoInfo?, textStock: TextView?) {
        if (isOverMaxLimit(decimoInfo)) lambdaLimitReached.invoke()
        else if (textStock != null) {
            val snackbarBuilder = TooltipService.getInstance().showTooltipInternal(
                CydaBexApp.S.withKey.games.play
                    .lotteryManualScreen.ticketRow.helpNotMoreTickets,
                textStock,
                R.color.orange2,
                Gravity.BOTTOM_LEFT,
                null,
                null,
                false,
                null
            )

            snackbarBuilder.hideAfter(1500)
        }
    }

    /**
     * The raw event coordinates are truncated to Int and checked against the view's global visible
     * rectangle. Rect.contains excludes the right and bottom edges.
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val outRect: Rect = Rect()
        view.getGlobalVisibleRect(outRect)
        if (outRect.contains(event.getRawX().toInt(), event.getRawY().toInt())) {
            return true
        }
        return false
    }

    private fun drawDistanceRow(
        latitudAdmin: Float?,
        longitudAdmin: Float?,
        holder: ViewHolder
    ) {
        val layout =
            holder.distanceLayout
        val distanceText = holder.distanceText
        // The distance is computed in the background and drawn by the observer; both distance
        // views must exist. The row's next bind cancels it through distanceJob.
        holder.distanceJob = activity.launchInBackground(
            {
                // The user's position is read from the LiveData when the block runs, not when the
                // row was bound.
                DistancePresenter
                    .computeAdminDistance(
                        decimosFilterViewModel.locationLiveData.value?.latitude, decimosFilterViewModel.locationLiveData.value?.longitude,
                        latitudAdmin, longitudAdmin
                    )
            },
            DrawDistanceOnMapObserver(
                activity,
                layout!!,
                distanceText!!
            )
        )
    }

    /**
     * Any visibility other than GONE counts as expanded and collapses the panel. The flag is
     * stored on the decimo so getView can restore it, and requestLayout makes the row measure
     * again for its new height.
     */
    private fun toggleExpanded(
        row: View,
        defaultView: View?,
        decimoInfo: DecimoInfo?
    ) {
        if (defaultView?.visibility != View.GONE) {
            defaultView?.visibility = View.GONE
            decimoInfo?.isExpandido = (false)
        } else {
            defaultView?.visibility = View.VISIBLE
            decimoInfo?.isExpandido = (true)
        }
        row.requestLayout()
    }

    /**
     * Kept as the row's tag, so views are looked up from the binding only once per inflated row.
     * The last three fields carry per-row state from one bind to the next.
     */
    class ViewHolder {
        var amountSelector: AmountSelector? = null
        var numberText: TextView? = null
        var imageView: ImageView? = null
        var defaultView: View? = null
        var reservedView: View? = null
        var cancelView: View? = null
        var adminNameText: TextView? = null
        var addressText: TextView? = null
        var locationText: TextView? = null
        var adminImage: ImageView? = null
        var counterText: TextView? = null

        var adminInfoView: View? = null
        var distanceLayout: View? = null
        var distanceText: TextView? = null

        var adminClickArea: View? = null
        var moreIndicator: View? = null
        var expandableLayout: View? = null
        var container: ViewGroup? = null
        /**
         * Incremented on each bind; async results compare it to tell whether the row still shows
         * their decimo.
         */
        var bindId: Int = 0
        /**
         * The background distance computation started for this row's current bind; the next bind
         * cancels it.
         */
        var distanceJob: Job? = null
        /**
         * The observer registered by the last bind, kept so the next bind can unregister it.
         */
        var selectedObserver: Observer<DecimoInfo?>? = null
    }
}
