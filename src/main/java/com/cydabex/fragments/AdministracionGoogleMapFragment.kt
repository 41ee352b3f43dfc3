/*
 * Shows administrations on a Google map. When the SupportMapFragment delivers the map, each admin
 * with coordinates gets a marker, stored in markersById and latLngByMarker. Clicking a marker or
 * changing the list position goes through markerClicked, which highlights the pin, opens the
 * bottom block, moves the camera and scrolls the horizontal list. stopLocationListening restores
 * the selected pin to its plain or favourite icon. isAnimatingCamera is held for 1.5 seconds after
 * each programmatic camera move, so the camera-move listener does not take it for a user pan and
 * clear the selection.
 */
package com.cydabex.fragments

import android.Manifest
import android.annotation.SuppressLint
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
import com.cydabex.services.log.LoggerService

open class AdministracionGoogleMapFragment : AdministracionMapFragment() {

    private var googleMap: GoogleMap? = null
    private var selectedMarker: Marker? = null
    /**
     * Keyed by admin id; admins with a null id never get an entry.
     */
    private var markersById = mutableMapOf<String?, Marker>()
    private var latLngByMarker = mutableMapOf<Marker, LatLng>()
    private var isAnimatingCamera = false

    private fun moveCameraTo(latLng: LatLng) {
        // A null token removes every pending callback and message on this handler, so an earlier
        // reset cannot clear the flag in the middle of this new animation.
        handler.removeCallbacksAndMessages(null)
        isAnimatingCamera = true
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                15.0f
            )
        )
        // The flag is cleared 1500 ms after the animation starts; any camera movement after that
        // counts as a user pan.
        handler.postDelayed({
            isAnimatingCamera = false
        }, 1500)
    }

    /**
     * Here this only deselects the marker, through the override below.
     */
    private fun clearSelection() {
        stopLocationListening()
    }

    private val mapReadyCallback = OnMapReadyCallback { map ->
        googleMap = map

        drawMarkersFromAdmins()

        map.setOnMarkerClickListener { markerClicked(it, scroll = true) }
        // When the map was opened from the see-map button, map taps and pans keep the current
        // selection.
        if (!isFromSeeMapButton()) {
            map.setOnMapClickListener { clearSelection() }
            map.setOnCameraMoveListener { if (!isAnimatingCamera) clearSelection() }
        }
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        refreshLocation(true)
    }

    override fun stopLocationListening() {
        // Si las chinchetas estan en la lista, no se permite modificar el color de las chinchetas
        if (fromFilter) return

        // The selected pin gets the favourite icon back if it is the favourite admin's marker,
        // otherwise the plain icon.
        selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(
            if (markersById[adapter?.getFavouriteAdminId()] == selectedMarker) R.drawable.chincheta_favorite
            else R.drawable.chincheta
        )
        )
        selectedMarker = null
        if (bottomBlockShown) hideBottomBlock()
    }

    override fun centerMapOnUser() {
        @SuppressLint("MissingPermission")
        val gpsLocation = gpsService.currentLocation
        gpsLocation?.let {
            moveCameraTo(LatLng(it.latitude, it.longitude))
        }
    }

    /**
     * Removes every marker and draws them again from the adapter without refitting the camera.
     */
    override fun redrawMarkers() {
        markersById.values.forEach {
            it.remove()
        }
        selectedMarker = null
        drawMarkersFromAdmins(setBoundsOfCamera = false)
    }

    private fun drawMarkersFromAdmins(setBoundsOfCamera: Boolean = true) {
        // isNullOrEmpty is also true when adapter is null, so no markers are drawn then.
        if (adapter?.getAllAdmins().isNullOrEmpty()) {
            return
        }

        val builder = LatLngBounds.Builder()
        adapter?.getAllAdmins()?.forEach {
            if (it.latitud != null && it.longitud != null) {
                val latLng = LatLng(it.latitud!!.toDouble(), it.longitud!!.toDouble())
                builder.include(latLng)
                // An anchor of (0.5, 0.78) puts the map point at the horizontal centre of the pin
                // image, 78% of the way down.
                val marker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(
                            if (it.id == adapter?.getFavouriteAdminId()) R.drawable.chincheta_favorite
                            else R.drawable.chincheta
                        ))
                        .anchor(0.5f, 0.78f)
                )
                if (marker != null) {
                    it.id?.let { id -> markersById[id] = marker }
                    latLngByMarker[marker] = latLng
                }
            }
        }

        // When adminsLoaded is set, the first admin's marker is selected instead of fitting all
        // markers. If that admin has no marker, nothing happens.
        if (adminsLoaded) {
            markersById[adapter?.getAllAdmins()?.get(0)?.id]?.let { markerClicked(it, force = true) }
        } else if (setBoundsOfCamera) {
            // Fits all markers into a 1000×1000 px area with 100 px padding. Builder.build throws
            // IllegalStateException when no point was included, for example when every admin lacks
            // coordinates, and that case is only logged.
            try {
                val bounds = builder.build()
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 1000, 1000, 100)
                googleMap?.moveCamera(cu)
            } catch (exception: IllegalStateException) {
                LoggerService.logWarning("AdministracionGoogleMapFragment", "Problem moving camera of Google Maps: ${exception.message}")
            }
        }
    }

    /**
     * Returning true tells the map the click is consumed, so the default marker-click behaviour
     * does not run.
     */
    private fun markerClicked(marker: Marker, force: Boolean = false, scroll: Boolean = false): Boolean {
        val admin = adapter?.getAllAdmins()?.firstOrNull { markersById[it.id] == marker }

        // With fromFilter set, icons and selection change only when force is true.
        if (!fromFilter || force) {
            selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(
                if (markersById[adapter?.getFavouriteAdminId()] == selectedMarker) R.drawable.chincheta_favorite
                else R.drawable.chincheta
            ))

            marker.setIcon(BitmapDescriptorFactory.fromResource(
                if (markersById[adapter?.getFavouriteAdminId()] == marker) R.drawable.chincheta_glow_favorite
                else R.drawable.chincheta_glow
            ))

            // The camera only follows the marker if the bottom block is already open or autoCenter
            // is set, and autoCenter is used up after one move.
            if (bottomBlockShown || autoCenter) {
                latLngByMarker[marker]?.let { moveCameraTo(it) }
                autoCenter = false
            }
            if (!bottomBlockShown) showBottomBlock()
            selectedMarker = marker
        }
        if (scroll) {
            // The scroll runs after two posts to the list's message queue. It jumps straight to
            // the item when the bottom block is hidden, fromFilter is set or the list is unsorted,
            // and scrolls smoothly otherwise.
            getBinding().horizontalList.post {
                adapter?.getAllAdmins()?.indexOfFirst { it == admin }?.let { index ->
                    if (index >= 0) {
                        getBinding().horizontalList.post {
                            if (!bottomBlockShown || fromFilter || !sorted) {
                                getBinding().horizontalList.scrollToPosition(index)
                            } else {
                                getBinding().horizontalList.smoothScrollToPosition(index)
                            }
                        }
                    }
                }
            }
        }

        // Once the favourite admin has been selected, adminsLoaded is cleared so later redraws
        // stop auto-selecting the first admin. The check also passes when both ids are null.
        if (adapter?.getFavouriteAdminId() == admin?.id && adminsLoaded) {
            adminsLoaded = false
        }

        return true
    }

    override fun refreshFavoriteButtons(redrawMarkers: Boolean?) {
        var currentVisibleAdmin: Administracion? = null
        (getBinding().horizontalList.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible; the
            // admin of the selected marker is then used instead.
            currentVisibleAdmin = if (pos >= 0) {
                adapter?.getAllAdmins()?.get(pos)
            } else {
                adapter?.getAllAdmins()?.firstOrNull { markersById[it.id] == selectedMarker }
            }
            // Without force, markerClicked still honours fromFilter. If the visible admin has no
            // marker, the current pin is reset and the selection dropped.
            if (pos >= 0 && redrawMarkers == true) {
                markersById[currentVisibleAdmin?.id]?.let {
                    if (adminsLoaded && currentVisibleAdmin?.id == adapter?.getFavouriteAdminId()) {
                        markerClicked(it)
                    }
                    else {
                        markerClicked(it, force = true)
                    }
                } ?: run {
                    selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(
                        if (markersById[adapter?.getFavouriteAdminId()] == selectedMarker) R.drawable.chincheta_favorite
                        else R.drawable.chincheta
                    ))
                    selectedMarker = null
                }
            }
            if (pos >= 0 && currentVisibleAdmin?.id == adapter?.getFavouriteAdminId()) {
                getBinding().makeFavoriteButtonContainer.visibility = View.GONE
                getBinding().removeFavoriteButtonContainer.visibility = View.VISIBLE
            } else {
                getBinding().removeFavoriteButtonContainer.visibility = View.GONE
                getBinding().makeFavoriteButtonContainer.visibility = View.VISIBLE
                // The make-favourite button is enabled only when the admin's isEnabled is true; a
                // null admin leaves it disabled.
                getBinding().makeFavoriteButton.isEnabled = currentVisibleAdmin?.isEnabled == true
            }
        }
    }

    /**
     * Reloading selects the admin at position 0.
     */
    override fun reloadAdapter() = onPositionChanged(0)

    override fun onPositionChanged(position: Int) {
        adapter?.getAllAdmins()?.get(position)?.let {
            markersById[it.id]?.let { marker ->
                markerClicked(marker, force = true)
                // Centres on the marker even when markerClicked itself did not move the camera.
                latLngByMarker[marker]?.let(::moveCameraTo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerService.logInfo("AdministracionGoogleMapFragment", "onCreate")

        // Asks for the latest Maps renderer before any map is created; the callback only logs
        // which renderer was chosen.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST) { renderer ->
            LoggerService.logDebug("AdministracionGoogleMapFragment", "Using version: $renderer of Google Maps Renderer")
        }
    }

    override fun onPause() {
        // The my-location layer is turned off while paused and turned back on in refreshLocation.
        googleMap?.isMyLocationEnabled = false
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if ((isFromSeeMapButton() || isFromRecogida()) && gpsService.requestLocation(this)) {
            startGpsService()
        }

        // The tap clears adminsLoaded so that later redraws do not jump back to the first admin.
        // With a known location it centres there and refreshes without silence; otherwise it asks
        // for location.
        getBinding().fabLocationArrow.setOnClickListener {
            adminsLoaded = false
            val gpsLocation = gpsService.currentLocation
            gpsLocation?.let {
                moveCameraTo(LatLng(it.latitude, it.longitude))
                refreshLocation(silent = false)
            } ?: run {
                if (gpsService.requestLocation(this)) {
                    startGpsService()
                }
            }
        }

       // Both favourite buttons act on the first fully visible admin; getOrNull turns position -1
       // into no action.
       val favClickListener: (View) -> Unit = {
            (getBinding().horizontalList.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                val admin = adapter?.getAllAdmins()?.getOrNull(pos)
                adapter?.let { adapter -> admin?.let { adapter.changeFavouriteAdminAction(it) } }
            }
        }

        getBinding().makeFavoriteButton.setOnClickListener(favClickListener)
        getBinding().removeFavoriteButton.setOnClickListener(favClickListener)

        // The stub must be inflated with the google_map layout before the google_maps fragment can
        // be found. If the fragment is absent, getMapAsync is never called and no map callback
        // runs.
        val stub = getBinding().root.findViewById<ViewStub>(R.id.map_placeholder)
        stub.layoutResource = R.layout.google_map
        stub.visibility = View.VISIBLE

        (childFragmentManager.findFragmentById(R.id.google_maps) as SupportMapFragment?)?.getMapAsync(mapReadyCallback)
    }

    @SuppressLint("MissingPermission")
    override fun refreshLocation(silent: Boolean) {
        context?.let {
            if (
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                if (checkLocationSetting(silent)) {
                    googleMap?.isMyLocationEnabled = true
                    if (!getBinding().fabLocationArrow.isEnabled) updateGpsState(true)
                }
            }
        }
    }
}
