/*
 * Base for the administraciones map screen: a horizontal card list (RecyclerView) plus a bottom
 * block of favourite and select buttons that slides in and out. onViewCreated loads
 * administraciones on IO, builds the AdministracionesAdapter, sorts it by distance when a location
 * is known, hands the list to AdminsDrawer.setupAdminList and then measures and hides the bottom
 * block. Subclasses supply map drawing, the favourite buttons, centring and location listening
 * through the abstract methods. The favourite handler keeps the favourite id in the adapter's
 * userInfo and in the card adapter. If it arrives before the adapter exists, the event is parked
 * in pendingFavoriteChange and replayed after loading. showBottomBlock, hideBottomBlock and
 * resetBottomBlock share animating, bottomBlockHeight and bottomBlockShown, and showing does
 * nothing until a height has been measured.
 */
package com.cydabex.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.GpsActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventSortFinished
import com.cydabex.library.databinding.FragmentAdministracionMapBinding
import com.cydabex.listadapters.AdministracionesAdapter
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.presenter.AdminsDrawer
import com.cydabex.presenter.AdminsListAdapter
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

abstract class AdministracionMapFragment : AdministracionFragment() {

    lateinit var handler: Handler
    /**
     * True while a slide is running. showBottomBlock ignores calls while it is set, and the end
     * action of each animation clears it.
     */
    var animating = false
    /**
     * Set when a slide starts, not when it ends.
     */
    var bottomBlockShown = false
        private set
    var adminsLoaded = false
    protected var autoCenter = true
    /**
     * Distance in pixels that pushes the block off screen. Zero means not measured yet, and
     * showBottomBlock then does nothing.
     */
    private var bottomBlockHeight = 0f
    /**
     * Holds a favourite change that arrived while the adapter was still null, for replay in
     * onViewCreated.
     */
    private var pendingFavoriteChange : EventAdminFavoritaChange? = null
    protected var fromFilter = false
        private set
    protected var sorted = false
        private set
    private var binding: FragmentAdministracionMapBinding? = null
    /**
     * The first translationY seen on an upward slide. Later upward slides restore it before
     * animating.
     */
    private var savedTranslationY: Float? = null
    /**
     * Lets the first onResume pass, because onViewCreated's coroutine already calls
     * resetBottomBlock.
     */
    private var resumed: Boolean = false
    @Suppress("unused")
    fun onEvent(event: EventAdminFavoritaChange) {
        val horizontalList = findHorizontalList()
        val adapter = horizontalList.adapter as? AdminsListAdapter
        // The update branch runs when a favourite id arrives while the block is hidden, when an id
        // arrives with forceRefreshingFavorites, or always in filter mode, even with a null id.
        // For example, id "X" with the block shown, no force flag and no filter matches neither
        // branch, so only the redraw and button refresh below run.
        if ((event.idAdminFavorita != null  && !bottomBlockShown) || (event.idAdminFavorita != null  && event.forceRefreshingFavorites) || fromFilter) {

            // The adapter is not ready yet: replay the event once the view is created
            if (this@AdministracionMapFragment.adapter == null) {
                pendingFavoriteChange = event
                return
            }

            // The id is written to both the adapter's userInfo and the card adapter, then the list
            // redraws and jumps to the first card.
            this@AdministracionMapFragment.adapter?.getAllInfo()?.userInfo?.administracion = event.idAdminFavorita
            adapter?.favoriteAdminId = event.idAdminFavorita
            findHorizontalList().adapter?.notifyDataSetChanged()
            findHorizontalList().scrollToPosition(0)

            // This uses the fragment's lifecycleScope, not viewLifecycleOwner. It reloads only
            // when the service has administraciones and the adapter already holds some. The block
            // then slides in unless the event is a forced refresh.
            lifecycleScope.launch {
                val admins = withContext(Dispatchers.IO) { abstractActivity.administracionesService.administraciones }
                if (admins.isNotEmpty()) {
                    if (!this@AdministracionMapFragment.adapter?.getAllAdmins().isNullOrEmpty()) {

                        reloadAdapter()
                        adminsLoaded = true
                        if (!event.forceRefreshingFavorites) {
                            showBottomBlock()
                        }
                    }
                }
            }

        } else if (event.idAdminFavorita == null) {
            // Clearing the favourite removes the id from both places and stops location listening.
            this@AdministracionMapFragment.adapter?.getAllInfo()?.userInfo?.administracion = null
            adapter?.favoriteAdminId = null
            stopLocationListening()
        }
        // redrawMarkers is nullable, and only an explicit true redraws here.
        // refreshFavoriteButtons still gets the raw value.
        if (event.redrawMarkers == true) {
            redrawMarkers()
        }
        refreshFavoriteButtons(event.redrawMarkers)
    }

    fun onEvent(event: EventGpsStatusChange) {
        // Sorting needs a known location, but the FAB tint follows gpsOn either way. Nothing
        // resets the sort when GPS goes off.
        gpsService.currentLocation?.let {
            adapter?.sortAdminsByDistance(it.latitude, it.longitude)
        }
        updateGpsState(event.gpsOn)
    }

    @Suppress("unused")
    fun onEvent(@Suppress("unused") event: EventSortFinished) {
        (findHorizontalList().adapter as AdminsListAdapter).userLocation = gpsService.currentLocation
        findHorizontalList().adapter?.notifyDataSetChanged()
        redrawMarkers()
        sorted = true
    }

    protected abstract fun redrawMarkers()


    private fun storeOrRestoreTranslationY(it: View) {
        // The first call stores the view's translationY and later calls restore it. If the block
        // sat at 300 px on the first upward slide, every later upward slide restarts from 300.
        savedTranslationY?.let { savedTransY ->
            it.translationY = savedTransY
        } ?: run {
            savedTranslationY = it.translationY
        }
    }

    private fun findBottomBlock(): View? = view?.findViewById(R.id.bottom_block)

    private fun findLocationArrowFab(): FloatingActionButton = requireView().findViewById(R.id.fab_location_arrow)

    private fun findHorizontalList(): RecyclerView = requireView().findViewById(R.id.horizontal_list)

    private fun findMakeFavoriteButton(): View = requireView().findViewById(R.id.make_favorite_button)

    private fun findRemoveFavoriteButton(): View = requireView().findViewById(R.id.remove_favorite_button)

    /**
     * True when the key is present, whatever its value. It is false when there is no activity,
     * intent or extras.
     */
    protected fun isFromRecogida() = activity?.intent?.extras?.containsKey("FROM_RECOGIDA") ?: false

    protected fun isFromSeeMapButton() = activity?.intent?.extras?.containsKey("FROM_SEE_MAP_BUTTON") ?: false

    protected fun getBinding() = binding!!

    private fun resetBottomBlock() {
        // The block is moved down by the old height and the height is zeroed, so showBottomBlock
        // does nothing until showBottomBlockAtPosition measures again. post defers that measuring
        // until after layout.
        findBottomBlock()?.translationY = bottomBlockHeight
        bottomBlockHeight = 0f

        animating = false
        findBottomBlock()?.visibility = View.INVISIBLE

        findBottomBlock()?.post { showBottomBlockAtPosition() }
    }

    private fun showBottomBlockAtPosition() {
        val findBottomBlock = findBottomBlock()
        findBottomBlock?.visibility = View.VISIBLE
        // The block's visible part is as tall as its tallest button.
        val height =
            max(max(findMakeFavoriteButton().height, findRemoveFavoriteButton().height), getBinding().selectThisAdminButton.height)
        // Hide the block below the list, off screen
        bottomBlockHeight = (findHorizontalList().height + (if (height == 0) (-16).dpToPx() else height)).toFloat()
        findBottomBlock?.translationY = bottomBlockHeight

        // Reposting the current favourite with redrawMarkers = false lets the favourite handler,
        // if subscribed, slide the block in when a favourite exists, without redrawing markers.
        EventBus.getDefault().post(
            EventAdminFavoritaChange(
                adapter?.getAllInfo()?.userInfo?.administracion, redrawMarkers = false
            )
        )
    }

    private fun animateBottomBlock(y: Float, endAction: () -> Unit) {
        findBottomBlock()?.let {
            // post waits for pending layout. translationYBy is relative, so a negative y slides up
            // by that many pixels over 200 ms, and endAction runs when the slide ends.
            it.post {

                if (isMovingUp(y)) {
                    storeOrRestoreTranslationY(it)
                }

                ViewCompat.animate(it).setDuration(200)
                    .translationYBy(y).withEndAction(endAction)
            }
        }
    }

    fun showBottomBlock() {
        // Does nothing before measuring or while a slide runs. That prevents a double upward move
        // that would leave the block too high.
        if (bottomBlockHeight == 0f || animating) return

        animating = true
        animateBottomBlock(-bottomBlockHeight) {
            animating = false
        }
        bottomBlockShown = true
    }

    fun hideBottomBlock() {
        animating = true
        animateBottomBlock(bottomBlockHeight) {
            animating = false
        }
        bottomBlockShown = false
    }

    protected abstract fun reloadAdapter()

    /**
     * A null tint list restores the FAB's default colour. With a known location, the map centres
     * on the user unless opened from the see-map button, and then refreshLocation(false) runs.
     * Without GPS the FAB turns grey.
     */
    protected fun updateGpsState(enabled: Boolean) {
        if (enabled) {
            ImageViewCompat.setImageTintList(findLocationArrowFab(), null)
            gpsService.currentLocation?.let {
                if (!isFromSeeMapButton()) {
                    centerMapOnUser()
                }
                refreshLocation(false)
            }
        } else {
            context?.let {
                ImageViewCompat.setImageTintList(
                    findLocationArrowFab(), AppCompatResources.getColorStateList(
                        it, R.color.grey
                    )
                )
            }
        }
    }
    protected abstract fun refreshFavoriteButtons(redrawMarkers: Boolean? = true)

    protected abstract fun centerMapOnUser()


    protected abstract fun onPositionChanged(position: Int)

    
    protected abstract fun stopLocationListening()

    abstract fun refreshLocation(silent: Boolean)


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("AdministrationMapFrg", "onCreateView")
        val root = FragmentAdministracionMapBinding.inflate(inflater, container, false)
        binding = root
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(requireActivity().mainLooper)

        // If the adapter is still null here, onEvent parks the event again and the replay after
        // loading picks it up.
        pendingFavoriteChange?.let {
            pendingFavoriteChange = null
            onEvent(it)
        }

        fromFilter = (activity is AdministracionFilterActivity)
        if (fromFilter) {
            findMakeFavoriteButton().visibility = View.GONE
            findRemoveFavoriteButton().visibility = View.GONE
        }

        findHorizontalList().addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Every scroll step refreshes the favourite buttons with the default redrawMarkers
                // = true.
                refreshFavoriteButtons()
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            fromFilter = (activity is AdministracionFilterActivity)
            val administraciones = withContext(Dispatchers.IO) { (activity as AbstractActivity).administracionesService.administraciones }

            adapter = AdministracionesAdapter(activity as AbstractActivity, administraciones = administraciones)

            if (fromFilter) {
                getBinding().selectThisAdmin.visibility = View.VISIBLE

                if (this@AdministracionMapFragment.isFromSeeMapButton()) {
                    getBinding().selectThisAdminButtonText.text =
                        CydaBexApp.strings.withKey.administrationOffice.backToSelectionFromMap
                    getBinding().selectThisAdminButton.setOnClickListener {
                        activity?.finish()
                    }
                } else {
                    // Return the first fully visible administration to the calling activity
                    getBinding().selectThisAdminButton.setOnClickListener {
                        val horizontalList = findHorizontalList()
                        val layoutManager = horizontalList.layoutManager as? LinearLayoutManager
                        layoutManager?.let { linear ->
                            val position = linear.findFirstCompletelyVisibleItemPosition()
                            // findFirstCompletelyVisibleItemPosition returns -1 when no card is
                            // fully visible, and then the button does nothing.
                            if (position >= 0) {
                                val selectedAdmin = adapter?.getAllAdmins()?.get(position)
                                selectedAdmin?.let { noNulladmin ->
                                    adapter?.let { adapter ->

                                        val data = Intent()
                                        // The caller receives the id and display name under these
                                        // keys with RESULT_OK, then the activity finishes.
                                        data.putExtra("ADMIN_SELECTED_ID", noNulladmin.id)
                                        data.putExtra("ADMIN_SELECTED_NAME", noNulladmin.nombreToShow)

                                        (activity as AbstractActivity).setResult(Activity.RESULT_OK, data)

                                        (activity as AbstractActivity).finish()
                                    }
                                }
                            }
                        }
                    }
                }

            }

            gpsService.currentLocation?.let {
                adapter?.sortAdminsByDistance(it.latitude, it.longitude)
                updateGpsState(true)
            } ?: run {
                updateGpsState(false)
            }

            // The list gets 30dp of horizontal and 20dp of vertical padding, which is 90 px and 60
            // px at density 3.
            30.dpToPx().let {
                val y = 20.dpToPx()
                findHorizontalList().setPadding(it, y, it, y)
            }

            // There are three callbacks. The first moves the favourite to the front and redraws
            // the cards, the second re-sorts by distance when a location is known and then stops
            // location listening, and the trailing lambda forwards the card position to
            // onPositionChanged.
            AdminsDrawer.setupAdminList(
                activity as GpsActivity,
                findHorizontalList(),
                adapter?.getAllAdmins(),
                adapter?.getAllInfo()?.userInfo?.administracion,
                gpsService.currentLocation,
                {
                    // Move the favorite administration to the front of the list
                    adapter?.getAllInfo()?.userInfo?.administracion?.let {
                        // The move happens only when getAllAdmins() is a MutableList. With [A, B,
                        // C] and favourite C, the result is [C, A, B].
                        adapter?.getAllAdmins()?.firstOrNull { fav -> fav.id == it }
                            ?.let { fav ->
                                (adapter?.getAllAdmins() as? MutableList<Administracion>)?.remove(fav)
                                (adapter?.getAllAdmins() as? MutableList<Administracion>)?.add(0, fav)
                            }
                    }
                    findHorizontalList().adapter?.notifyDataSetChanged()
                },
                {
                    gpsService.currentLocation?.let {
                        adapter?.sortAdminsByDistance(it.latitude, it.longitude)
                    }
                    stopLocationListening()
                }
            ) { position -> onPositionChanged(position) }

            pendingFavoriteChange?.let {
                pendingFavoriteChange = null
                onEvent(it)
            }

            // The block is measured and hidden only after the list is set up, since its offset
            // uses the list height.
            resetBottomBlock()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            // Later resumes re-measure, because the list and button heights may have changed while
            // paused.
            resetBottomBlock()
        } else {
            resumed = true
        }
    }

    private fun isMovingUp(y: Float): Boolean {
        return y < 0
    }

    override fun onPause() {
        // Location updates stop before the fragment pauses and are not restarted here on resume.
        stopLocationListening()
        super.onPause()
    }

    companion object

}

/**
 * Converts dp to px using the system display density and truncates the result. For example, 18dp
 * at density 2.75 is 49.5, which becomes 49 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
