/*
 * Runs a map screen with a sliding bottom panel that holds a horizontal list of administrations.
 * The list is sorted by GPS distance, and the fragment tracks one favorite. onViewCreated loads
 * the administrations on the IO dispatcher, builds the presenter, wires the list through
 * AdministracionListHelper and then positions the panel. After that, EventBus events drive
 * favorite changes, GPS status and sort completion. Panel state is shared through translationY,
 * animating and isPanelHidden: initPanelPosition measures an offset, showPanel animates to it and
 * hidePanel animates to its negation. A favorite event that arrives before a presenter exists is
 * parked in fab and replayed once the view is set up.
 */
package app.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdministracionesAdapter
import app.binding.AdministrationMapBinding
import app.injection2.MapActivity
import de.greenrobot.event.EventBus
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventSortFinished
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import administracion.AdministracionAdapter
import administracion.AdministracionListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.math.max

abstract class AdministrationMapFragment : BaseAdministrationFragment() {
    /**
     * Only this lookup tolerates a missing view; the other view lookups go through requireView and
     * throw if used after onDestroyView.
     */
    private val bottomBlock get() = view?.findViewById<View>(R.id.bottom_block)
    private val locationFab get() = requireView().findViewById<FloatingActionButton>(R.id.fab_location_arrow)
    private val horizontalList get() = requireView().findViewById<RecyclerView>(R.id.horizontal_list)
    private val makeFavoriteButton get() = requireView().findViewById<View>(R.id.make_favorite_button)
    private val removeFavoriteButton get() = requireView().findViewById<View>(R.id.remove_favorite_button)

    lateinit var handler: Handler
    var isPanelHidden = false
        private set

    private var _binding: AdministrationMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window.
     */
    protected val binding get() = _binding!!

    var animating = false
    var dataLoaded = false
    protected var interactive = true
    protected var inFilterMode = false
        private set
    protected var sorted = false
        private set
    /**
     * Stays null until restoreTranslationY first captures the panel's starting translation.
     */
    private var yTranslation: Float? = null
    /**
     * Holds the panel offset measured by initPanelPosition; while it is 0, hidePanel does nothing.
     */
    private var translationY = 0f
    /**
     * Holds a favorite-change event received while presenter was null, so onViewCreated can replay
     * it.
     */
    private var fab: EventAdminFavoritaChange? = null
    /**
     * Skips the reset on the first resume, because the coroutine in onViewCreated already calls
     * resetPanelPosition.
     */
    private var afterFirstResume = false

    // Remembers the panel's original translation the first time, restores it afterwards
    private fun restoreTranslationY(view: View) {
        val saved = yTranslation
        if (saved == null) {
            yTranslation = view.translationY
        } else {
            view.translationY = saved
        }
    }

    /**
     * Hides the panel and posts initPanelPosition so that it re-measures after layout, when the
     * heights are known.
     */
    private fun resetPanelPosition() {
        bottomBlock?.translationY = translationY
        // Zeroing the offset makes hidePanel ignore calls until initPanelPosition has measured
        // again.
        translationY = 0f
        animating = false
        bottomBlock?.visibility = INVISIBLE
        bottomBlock?.post(::initPanelPosition)
    }

    private fun initPanelPosition() {
        bottomBlock?.visibility = VISIBLE

        val buttonHeight = max(
            max(makeFavoriteButton.height, removeFavoriteButton.height),
            binding.selectThisAdminButton.height
        ).let {
            // If no button has been laid out yet, all heights are 0 and a negative dp value is
            // used instead.
            if (it == 0) DimensionUtils.dpToPx(-16) else it
        }
        // For example, a list 300px high and a tallest button of 120px give an offset of 420.
        translationY = (horizontalList.height + buttonHeight).toFloat()
        bottomBlock?.translationY = translationY
        // Re-posts the current favorite through onEvent so selection state is reapplied, with
        // redrawMarkers false so markers are not redrawn.
        EventBus.getDefault().post(
            EventAdminFavoritaChange(presenter?.allInfo?.userInfo?.administracion, redrawMarkers = false)
        )
    }

    fun showPanel() {
        animating = true
        // Unlike hidePanel, this does not check animating or the measured offset first.
        animatePanelTo(translationY) { animating = false }
        isPanelHidden = false
    }

    private fun isMovingDown(delta: Float): Boolean {
        return delta < 0
    }

    private fun animatePanelTo(y: Float, endAction: () -> Unit) {
        val panel = bottomBlock ?: return
        // Posting defers the animation to the panel's message queue, after any pending layout.
        panel.post {
            // Only negative targets, as passed by hidePanel, take this branch. The first hide
            // records the panel's translation, and later hides snap back to it before animating.
            if (isMovingDown(y)) {
                restoreTranslationY(panel)
            }

            ViewCompat.animate(panel)
                .setDuration(200)
                .translationY(y)
                .withEndAction {
                    endAction()
                }
        }
    }

    fun onEvent(e: EventAdminFavoritaChange) {
        val adapter = horizontalList.adapter as? AdministracionAdapter

        // The && operators bind tighter than ||, so filter mode enters this branch even when
        // idAdminFavorita is null, and the else-if below then runs only outside filter mode.
        if (e.idAdminFavorita != null && !isPanelHidden || e.idAdminFavorita != null && e.forceRefreshingFavorites || inFilterMode) {
            if (presenter == null) {
                // Parked until the presenter exists; see the replays in onViewCreated.
                fab = e
                return
            }

            presenter?.allInfo?.userInfo?.administracion = e.idAdminFavorita
            adapter?.selectedId = e.idAdminFavorita
            horizontalList.adapter?.notifyDataSetChanged()
            horizontalList.scrollToPosition(0)

            // Uses the fragment's lifecycleScope, not the view's, so this can outlive the current
            // view.
            lifecycleScope.launch {
                val data = withContext(Dispatchers.IO) {
                    abstractActivity.administracionesService.administraciones
                }
                if (data!!.isNotEmpty()) {
                    // Stops here when the presenter has no list yet, leaving dataLoaded unchanged.
                    if (presenter?.originalList.isNullOrEmpty()) return@launch

                    showAdminsList()
                    dataLoaded = true

                    // A forced refresh keeps the panel where it is; otherwise the panel hides
                    // after the list is shown.
                    if (!e.forceRefreshingFavorites) {
                        hidePanel()
                    }
                }
            }
        } else if (e.idAdminFavorita == null) {
            presenter?.allInfo?.userInfo?.administracion = null
            adapter?.selectedId = null
            clearSelection()
        }

        // redrawMarkers is nullable, so only an explicit true redraws the markers here.
        if (e.redrawMarkers == true) {
            updateMarkers()
        }
        updateFavoriteButtons(e.redrawMarkers)
    }

    override fun onPause() {
        clearSelection()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(requireActivity().mainLooper)
        // If presenter is still null at this point, onEvent parks the event in fab again, and the
        // replay after setup picks it up.
        fab?.let {
            fab = null
            onEvent(it)
        }

        // Filter mode depends on the host activity type, and in that mode the favorite buttons are
        // hidden.
        inFilterMode = activity is AdministracionFilterActivity
        if (inFilterMode) {
            makeFavoriteButton.visibility = GONE
            removeFavoriteButton.visibility = GONE
        }

        horizontalList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses the default redrawMarkers value of true on every scroll callback.
                updateFavoriteButtons()
            }
        })

        // Tied to the view lifecycle, so this work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            inFilterMode = activity is AdministracionFilterActivity
            val administraciones = withContext(Dispatchers.IO) {
                (activity as AbstractActivity).administracionesService.administraciones
            }
            // A new presenter is created on each view creation and replaces the previous one.
            presenter = AdministracionesAdapter(activity as AbstractActivity, administraciones = administraciones)

            if (inFilterMode) {
                binding.selectThisAdmin.visibility = VISIBLE

                // Launched from the see-map button, the button only closes the screen; otherwise
                // it returns the visible administration as the result.
                if (isFromSeeMapButton()) {
                    binding.selectThisAdminButtonText.text =
                        CydaBexApp.strings.withKey.administrationOffice.backToSelectionFromMap
                    binding.selectThisAdminButton.setOnClickListener {
                        activity?.finish()
                    }
                } else {
                    binding.selectThisAdminButton.setOnClickListener {
                        confirmSelectedAdministracion()
                    }
                }
            }

            val location = gpsService.currentLocation

            // With a known location the list is sorted by distance and the indicator is turned on;
            // without one, the indicator shows GPS off.
            if (location != null) {
                presenter?.sortByDistance(location.latitude, location.longitude)
                setGpsIndicator(gpsOn = true)
            } else {
                setGpsIndicator(gpsOn = false)
            }

            horizontalList.setPadding(
                DimensionUtils.dpToPx(30),
                DimensionUtils.dpToPx(20),
                DimensionUtils.dpToPx(30),
                DimensionUtils.dpToPx(20)
            )

            // Requires the host activity to be a MapActivity, because of the cast on the next
            // line.
            AdministracionListHelper.setupAdministracionList(
                activity as MapActivity,
                horizontalList,
                presenter?.originalList,
                presenter?.allInfo?.userInfo?.administracion,
                gpsService.currentLocation,
                makeFavEndAction = {
                    presenter?.allInfo?.userInfo?.administracion?.let { favId ->
                        presenter?.originalList?.find { it.id == favId }?.let { fav ->
                            presenter?.originalList?.remove(fav)
                            // Moves the favorite to the front, so a favorite at index 3 ends up at
                            // index 0 while the others shift down by one.
                            presenter?.originalList?.add(0, fav)
                        }
                    }
                    horizontalList.adapter?.notifyDataSetChanged()
                },
                removeFavEndAction = {
                    gpsService.currentLocation?.let { location ->
                        presenter?.sortByDistance(location.latitude, location.longitude)
                    }
                    clearSelection()
                },
                onItemClick = { onAdminIndexChanged(it) }
            )

            // A second replay, for events parked while the administrations were loading.
            fab?.let {
                fab = null
                onEvent(it)
            }

            // Runs after the list is populated, so the posted measurement sees real heights.
            resetPanelPosition()
        }
    }

    protected abstract fun requestLocation2()

    protected abstract fun updateFavoriteButtons(redrawMarkers: Boolean? = true)

    override fun onResume() {
        super.onResume()
        if (afterFirstResume) {
            resetPanelPosition()
        }
        afterFirstResume = true
    }

    protected abstract fun showAdminsList()

    protected abstract fun clearSelection()

    protected abstract fun onAdminIndexChanged(it: Int)

    abstract fun setSearchMode(recogida: Boolean)

    protected abstract fun updateMarkers()

    protected fun setGpsIndicator(gpsOn: Boolean) {
        if (gpsOn) {
            // A null tint list restores the icon's own colors.
            ImageViewCompat.setImageTintList(locationFab, null)
            if (gpsService.currentLocation == null) {
                return
            }
            // When launched from the see-map button, the location request is skipped but search
            // mode is still turned off.
            if (!isFromSeeMapButton()) {
                requestLocation2()
            }
            setSearchMode(false)
        } else {
            // The grey tint is applied only while a context is attached.
            context?.let { ImageViewCompat.setImageTintList(locationFab, ContextCompat.getColorStateList(it, R.color.grey)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        Logger.debug("AdministrationMapFrg", "onCreateView")
        _binding = AdministrationMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Released before super so the binding does not outlive the view.
        _binding = null
        super.onDestroyView()
    }

    fun onEvent(e: EventGpsStatusChange) {
        // Re-sorts only when a location is known; the indicator always follows e.gpsOn.
        gpsService.currentLocation?.let {
            presenter?.sortByDistance(it.latitude, it.longitude)
        }

        setGpsIndicator(e.gpsOn)
    }

    fun onEvent(e: EventSortFinished) {
        (horizontalList.adapter as AdministracionAdapter).location = gpsService.currentLocation
        horizontalList.adapter?.notifyDataSetChanged()
        updateMarkers()
        sorted = true
    }

    private fun confirmSelectedAdministracion() {
        (horizontalList.layoutManager as? LinearLayoutManager)?.apply {
            // Returns -1 when no item is completely visible, and getOrNull then yields null, so
            // nothing happens.
            findFirstCompletelyVisibleItemPosition().let {
                val admin = presenter?.originalList?.getOrNull(it)
                if (admin != null && presenter != null) {
                    val intent = Intent().apply {
                        // These extras carry the selected administration back to the caller
                        // together with RESULT_OK.
                        putExtra("ADMIN_SELECTED_ID", admin.id)
                        putExtra("ADMIN_SELECTED_NAME", admin.nombreToShow)
                    }

                    (activity as AbstractActivity).setResult(Activity.RESULT_OK, intent)
                    (activity as AbstractActivity).finish()
                }
            }
        }
    }

    fun hidePanel() {
        // Does nothing until the panel is measured or while an animation is running.
        if (translationY == 0f || animating) return

        animating = true
        animatePanelTo(-translationY) { animating = false }
        isPanelHidden = true
    }

    protected fun isFromRecogida(): Boolean {
        // Checks only that the key is present, not what value it holds.
        return activity?.intent?.extras?.containsKey("FROM_RECOGIDA") == true
    }

    protected fun isFromSeeMapButton(): Boolean {
        return activity?.intent?.extras?.containsKey("FROM_SEE_MAP_BUTTON") == true
    }

    companion object
}
