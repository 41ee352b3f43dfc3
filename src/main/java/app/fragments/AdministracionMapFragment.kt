/*
 * Shows the administraciones in the presenter's original list as Google Maps markers and keeps the
 * highlighted marker in step with the horizontal list below the map. onCreate picks the map
 * renderer, onViewCreated inflates the map layout and requests the map, and setupMap then draws
 * the markers and attaches the click and camera listeners. Marker clicks and list index changes
 * both go through markerClicked, which swaps icons, may animate the camera and records
 * selectedMarker. Map taps and camera moves clear the selection, except while suppressCameraMove
 * is set by moveCameraTo's own animation.
 */
package app.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.cydabex.R
import com.cydabex.beans.Administracion
import logging.Logger

open class AdministracionMapFragment : AdministrationMapFragment() {

    /**
     * Null until setupMap runs, so the map? calls made before then do nothing.
     */
    private var map: GoogleMap? = null
    /**
     * The marker currently drawn with a glow icon; whichever code replaces it first restores its
     * plain or favorite icon.
     */
    private var selectedMarker: Marker? = null
    /**
     * Declared as a read-only Map but filled by casting to MutableMap in drawMarkers; items with a
     * null id get no entry, so they can never be selected through this lookup.
     */
    private var markersById: Map<String, Marker> = mutableMapOf()
    /**
     * Keeps each marker's position so the camera can be moved to it later.
     */
    private var positionsByMarker: Map<Marker, LatLng> = mutableMapOf()
    private var suppressCameraMove: Boolean = false

    private val onMapReadyCallback = OnMapReadyCallback { googleMap ->
        setupMap(googleMap)
    }

    /**
     * Removing all pending handler callbacks cancels any earlier reset, so back-to-back calls keep
     * the flag set until 1500 ms after the last call.
     */
    private fun moveCameraTo(latLng: LatLng) {
        handler.removeCallbacksAndMessages(null)
        // Camera moves caused by this animation must not clear the selection
        suppressCameraMove = true

        // Zoom level 15 is used for every move, whether to a marker or to the user's location.
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                15f
            )
        )

        handler.postDelayed({
            suppressCameraMove = false
        }, 1500)
    }

    private fun setupMap(googleMap: GoogleMap) {
        this.map = googleMap
        drawMarkers(true)

        googleMap.setOnMarkerClickListener {
            return@setOnMarkerClickListener markerClicked(it, false, true)
        }

        // When opened from the see-map button these listeners are never attached, so tapping or
        // panning the map never clears the selection.
        if (!isFromSeeMapButton()) {
            googleMap.setOnMapClickListener {
                onMapTap()
            }

            // This listener also fires during animateCamera, which is why it checks the flag set
            // in moveCameraTo.
            googleMap.setOnCameraMoveListener {
                if (!suppressCameraMove)
                    onMapTap()
            }
        }

        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // Turns on the my-location layer, but only if a location permission is granted and the
        // location setting check passes.
        setSearchMode(true)
    }

    /**
     * Items missing either coordinate are skipped, and the bounds still collect points when map is
     * null, though no markers are added then.
     */
    private fun drawMarkers(moveCamera: Boolean) {
        if (!presenter?.originalList.isNullOrEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            presenter?.originalList?.forEach {
                if (it.latitud != null && it.longitud != null) {
                    val latLng = LatLng(it.latitud!!.toDouble(), it.longitud!!.toDouble())
                    boundsBuilder.include(latLng)

                    map?.let { googleMap ->
                        val icon = BitmapDescriptorFactory.fromResource(
                            if (it.id == presenter?.getAdministracionId())
                                R.drawable.chincheta_favorite
                            else
                                R.drawable.chincheta
                        )

                        val marker = googleMap.addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .icon(icon)
                                .anchor(0.5f, 0.78f)
                        )

                        marker?.let { m ->
                            it.id?.let { id -> (markersById as MutableMap<String, Marker>)[id] = m }
                            (positionsByMarker as MutableMap<Marker, LatLng>)[m] = latLng
                        }
                    }
                }
            }
            // With dataLoaded set, the first list item is selected with force and without
            // scrolling, and the bounds fit below is skipped.
            if (dataLoaded) {
                presenter?.originalList?.get(0)?.let {
                    val marker = markersById[it.id]
                    if (marker != null) {
                        markerClicked(marker, true, false)
                    }
                }
            } else if (moveCamera) {
                // build() throws IllegalStateException when no point was included, e.g. when no
                // item has both coordinates; the error is logged and the camera stays put.
                try {
                    val bounds = boundsBuilder.build()
                    // Fits all markers inside a 1000 by 1000 pixel area with 100 pixels of
                    // padding.
                    val camera = CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        1000,
                        1000,
                        100
                    )
                    map?.moveCamera(camera)
                } catch (e: IllegalStateException) {
                    Logger.error(
                        "AdministracionGoogleMapFragment",
                        "Problem moving camera of Google Maps: ${e.message}"
                    )
                }
            }
        }
    }

    /**
     * Returning true consumes the click, so the map's default marker behaviour does not run.
     */
    private fun markerClicked(marker: Marker, force: Boolean, scroll: Boolean): Boolean {
        // Reverse lookup across the whole list; it yields null when the marker belongs to no item.
        val administracion = presenter?.originalList?.find { a ->
            markersById[a.id] == marker
        }

        // In filter mode only a forced call changes the highlight; scrolling and the dataLoaded
        // reset below still run.
        if (!inFilterMode || force) {
            if (selectedMarker != null) {
                selectedMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        if (markersById[presenter?.getAdministracionId()] == selectedMarker) {
                            R.drawable.chincheta_favorite
                        } else {
                            R.drawable.chincheta
                        }
                    )
                )
            }

            marker.setIcon(
                BitmapDescriptorFactory.fromResource(
                    if (markersById[presenter?.getAdministracionId()] == marker) {
                        R.drawable.chincheta_glow_favorite
                    } else {
                        R.drawable.chincheta_glow
                    }
                )
            )

            // The camera moves only while the panel is hidden or when interactive is set, and
            // interactive is cleared after one use.
            if (isPanelHidden || interactive) {
                positionsByMarker[marker]?.let { moveCameraTo(it) }
                interactive = false
            }

            if (!isPanelHidden) {
                hidePanel()
            }

            selectedMarker = marker
        }

        if (scroll) {
            binding.horizontalList.post {
                scrollToAdministracion(administracion)
            }
        }

        // Once the presenter's own administración has been selected, dataLoaded is cleared, so
        // later drawMarkers calls fit bounds instead of auto-selecting.
        if (presenter?.getAdministracionId() == administracion?.id && dataLoaded) {
            dataLoaded = false
        }

        return true
    }

    private fun scrollToAdministracion(administracion: Administracion?) {
        // indexOf returns -1 for a null or absent item, and the check below then skips scrolling.
        val index = this.presenter?.originalList?.indexOf(administracion)
        if (index != null && index >= 0) {
            binding.horizontalList.post {
                scrollToPosition(index)
            }
        }
    }

    private fun scrollToPosition(index: Int) {
        // Smooth scrolling is only used when the panel is hidden, filter mode is off and sorted is
        // set; every other case jumps straight to the item.
        if (isPanelHidden && !inFilterMode && sorted) {
            binding.horizontalList.smoothScrollToPosition(index)
        } else {
            binding.horizontalList.scrollToPosition(index)
        }
    }

    override fun onPause() {
        // The my-location layer is switched off here and switched on again only through
        // setSearchMode.
        map?.isMyLocationEnabled = false
        super.onPause()
    }

    /**
     * A known location moves the camera and calls setSearchMode(false); without one, the GPS
     * service is started if the location setting check passes.
     */
    private fun onMyLocationClick(v: View) {
        dataLoaded = false
        val location = gpsService.currentLocation
        if (location != null) {
            moveCameraTo(LatLng(location.latitude, location.longitude))
            setSearchMode(false)
        } else if (checkLocationSetting()) {
            startGpsService()
        }
    }

    override fun requestLocation2() {
        val location = gpsService.currentLocation
        if (location != null) {
            moveCameraTo(LatLng(location.latitude, location.longitude))
        }

    }

    /**
     * Markers are removed from the map and drawn again with moveCamera false, so the camera only
     * changes if dataLoaded triggers a selection.
     */
    override fun updateMarkers() {
        markersById.values.forEach { marker -> marker.remove() }
        selectedMarker = null
        drawMarkers(false)
    }

    override fun updateFavoriteButtons(buttons: Boolean?) {
        // Returns early when the layout manager is not a LinearLayoutManager; the position is -1
        // when no item is completely visible.
        val firstVisiblePos = (binding.horizontalList.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        // With no fully visible item the selected marker's item is used, e.g. while the list is
        // mid-scroll.
        val administracion = if (firstVisiblePos >= 0) {
            presenter?.originalList?.get(firstVisiblePos)
        } else {
            presenter?.originalList?.find { a ->
                markersById[a.id] == selectedMarker
            }
        }

        if (firstVisiblePos >= 0 && buttons == true) {
            val marker = this.markersById[administracion?.id]

            if (marker != null) {
                // The presenter's own item is selected without force while dataLoaded is set, so
                // filter mode can block its highlight.
                if (dataLoaded && administracion?.id == this.presenter?.getAdministracionId()) {
                    markerClicked(marker, false, false)
                } else {
                    markerClicked(marker, true, false)
                }
            } else {
                // The visible item has no marker (no coordinates or id), so the old highlight is
                // cleared instead.
                selectedMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        if (markersById[this.presenter?.getAdministracionId()] == selectedMarker)
                            R.drawable.chincheta_favorite
                        else
                            R.drawable.chincheta
                    )
                )
                selectedMarker = null
            }
        }

        // A position of -1 always shows the make-favorite button, enabled only for a non-null,
        // enabled item.
        if (firstVisiblePos >= 0 && administracion?.id == this.presenter?.getAdministracionId()) {
            binding.makeFavoriteButtonContainer.visibility = View.GONE
            binding.removeFavoriteButtonContainer.visibility = View.VISIBLE
        } else {
            binding.removeFavoriteButtonContainer.visibility = View.GONE
            binding.makeFavoriteButtonContainer.visibility = View.VISIBLE
            binding.makeFavoriteButton.isEnabled = administracion != null && administracion.isEnabled
        }
    }

    override fun onAdminIndexChanged(firstVisiblePos: Int) {
        // Forced selection followed by an explicit camera move, so the map follows the list even
        // when markerClicked skips moving.
        this.presenter?.originalList?.get(firstVisiblePos)?.let {
            val marker = markersById[it.id]
            if (marker != null) {
                markerClicked(marker, true, false)
                positionsByMarker[marker]?.let { latLng -> moveCameraTo(latLng) }
            }
        }
    }

    override fun clearSelection() {
        // In filter mode the highlight and panel are left as they are.
        if (!inFilterMode) {
            selectedMarker?.setIcon(
                BitmapDescriptorFactory.fromResource(
                    if (markersById[presenter?.getAdministracionId()] == selectedMarker) {
                        R.drawable.chincheta_favorite
                    } else {
                        R.drawable.chincheta
                    }
                )
            )
            selectedMarker = null

            if (isPanelHidden) {
                showPanel()
            }
        }
    }

    private fun onMapTap() {
        clearSelection()
    }

    override fun showAdminsList() {
        onAdminIndexChanged(0)
    }

    override fun setSearchMode(searchMode: Boolean) {
        // Needs an attached context, either location permission and a passing
        // checkLocationSetting(searchMode) before enabling the my-location layer.
        if (this.context != null &&
            (ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this.requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED) &&
            checkLocationSetting(searchMode)
        ) {
            map?.isMyLocationEnabled = true

            if (!binding.locationArrowFab.isEnabled) {
                setGpsIndicator(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.info("AdministracionGoogleMapFragment", "onCreate")
        // Requests the latest renderer; the callback only logs which renderer was actually chosen.
        MapsInitializer.initialize(
            requireContext(),
            MapsInitializer.Renderer.LATEST
        ) { renderer ->
            logRendererVersion(renderer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The GPS service starts right away only when opened from the see-map button or from
        // recogida, and only if the location setting check passes.
        if ((isFromSeeMapButton() || isFromRecogida()) && checkLocationSetting()) {
            startGpsService()
        }

        binding.locationArrowFab.setOnClickListener(this::onMyLocationClick)

        // Both favorite buttons share this listener, which opens the selection dialog for the
        // first completely visible item.
        val onClickListener = { v: View ->
            val firstVisiblePos =
                (binding.horizontalList.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            if (firstVisiblePos != null && firstVisiblePos >= 0) {
                presenter?.originalList?.get(firstVisiblePos)?.let { it -> presenter?.showSelectionDialog(it) }
            }
        }

        binding.makeFavoriteButton.setOnClickListener { view: View ->
            onClickListener(view)
        }

        binding.removeFavoriteButton.setOnClickListener { view: View ->
            onClickListener(view)
        }

        // Making the stub visible inflates the google_map layout, which must happen before
        // findFragmentById can find the SupportMapFragment.
        binding.root.findViewById<ViewStub>(R.id.map_placeholder).apply {
            layoutResource = R.layout.google_map
            visibility = View.VISIBLE
        }

        (childFragmentManager.findFragmentById(R.id.google_maps) as SupportMapFragment?)?.getMapAsync(
            onMapReadyCallback
        )
    }

    /**
     * Called from the renderer callback set up in onCreate.
     */
    private fun logRendererVersion(renderer: MapsInitializer.Renderer) {
        Logger.debug("AdministracionGoogleMapFragment", "Using version: $renderer of Google Maps Renderer")
    }

}
