/*
 * Shows a searchable list of administraciones, loaded off the main thread, with a location toggle
 * that sorts the list by distance. onViewCreated starts the load, wires the search field and
 * buttons, and sets the first state of the location button from permissions and settings. The
 * adapter, held by the parent class, stays null until the load returns, so every handler reaches
 * it through adapter?. The onEvent handlers react to favourite and GPS changes by toggling the
 * blue banner, re-sorting the adapter and restyling the button. When the host is
 * AdministracionFilterActivity, the banner and help button are hidden.
 */
package com.cydabex.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.library.databinding.FragmentAdministracionListBinding
import com.cydabex.listadapters.AdministracionesAdapter
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.tooltip.Gravity
import com.cydabex.utils.tooltip.TooltipService
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AdministracionListFragment : AdministracionFragment() {


    /**
     * Set only in onViewCreated. A favourite-change event that arrives earlier sees false and
     * treats the screen as not opened from the filter.
     */
    private var fromFilter: Boolean = false

    private var _binding: FragmentAdministracionListBinding? = null
    /**
     * Throws while _binding is null, that is before onCreateView and after onDestroyView. The
     * handlers below read binding directly, so they need a live view.
     */
    private val binding get() = _binding!!

    fun onEvent(event: EventAdminFavoritaChange) {
        // The banner shows only when no favourite is set and the host is not the filter activity.
        // For example, idAdminFavorita = null with fromFilter = false gives VISIBLE, and any
        // favourite id gives GONE.
        if (event.idAdminFavorita == null && !fromFilter) {
            binding.llBannerInfoAzul.visibility = View.VISIBLE
        } else {
            binding.llBannerInfoAzul.visibility = View.GONE
        }
    }

    fun onEvent(event: EventGpsStatusDenied) {
        // Turning the button off also tints it red and may show the location tooltip; see
        // updateLocationButton.
        updateLocationButton(false)
    }

    /**
     * When GPS turns on, the list is sorted by the last known location. With no location yet, the
     * order stays as it is. adapter is null until the list loads, and then only the button
     * changes.
     */
    fun onEvent(event: EventGpsStatusChange) {
        if (event.gpsOn) {
            gpsService.currentLocation?.let { location ->
                adapter?.sortAdminsByDistance(location.latitude, location.longitude)
            }
        } else {
            adapter?.resetSort()
        }
        updateLocationButton(event.gpsOn)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LoggerService.debug("AdministracionListFragment", "onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAdministracionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive by the binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A FROM_RECOGIDA extra starts GPS whenever checkLocationSetting() passes, independent of
        // the permission and preference check further down, which can call startGpsService as
        // well.
        if ((activity?.intent?.extras?.containsKey("FROM_RECOGIDA")) == true){
            if(checkLocationSetting()){
                startGpsService()
            }
        }
        fromFilter = activity is AdministracionFilterActivity

        // The fetch runs on the IO dispatcher. adapter exists only after it returns, so filter
        // typing before then shows the empty layout.
        viewLifecycleOwner.lifecycleScope.launch {
            val administraciones = withContext(Dispatchers.IO) {
                (activity as AbstractActivity).administracionesService.administraciones
            }
            // The adapter is built only after the IO fetch, with fromFilter passed through so it
            // knows the filter mode.
            adapter =
                AdministracionesAdapter(activity as AbstractActivity, fromFilter, administraciones)
            binding.listAdministraciones.adapter = adapter
            // The spacer header takes position 0 of the ListView, so ListView positions are one
            // ahead of adapter positions.
            binding.listAdministraciones.addHeaderView(layoutInflater.inflate(R.layout.space_list_view, binding.listAdministraciones, false))

            // With no activity the safe call yields null, and null == false is false, so no title
            // is set. A missing extra counts as false. With 42 administraciones, the placeholder
            // "n" becomes "42".
            if (activity?.intent?.getBooleanExtra("GROUP_MODE_EXTRA", false) == false) {
                activity?.findViewById<TextView>(R.id.actionTitle)?.let { tvTitle ->
                    tvTitle.text = CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.administrationOffice.titleWithNumber, mapOf("n" to administraciones.size.toString()))
                }
            }
        }

        // These lines run at once, before the coroutine finishes, so an empty list is visible
        // while loading.
        binding.emptyLayout.visibility = View.INVISIBLE
        binding.listAdministraciones.visibility = View.VISIBLE

        if (fromFilter) {
            binding.llBannerInfoAzul.visibility = View.GONE
        }
        setupListeners()
        binding.filtroCleanButton.setOnClickListener { onClearSearchClick(this, it) }
        binding.locationButton.setOnClickListener { onLocationButtonClick(this, it) }

        // Location button icon sized to 18dp
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_location_green)
        // setCompoundDrawables draws nothing without bounds, so they are set explicitly. At
        // density 2.0, 18.dpToPx() is 36 px.
        icon?.setBounds(0, 0, 18.dpToPx(), 18.dpToPx())
        binding.locationButton.setCompoundDrawables(icon, null, null, null)

        // There are three outcomes. With neither fine nor coarse permission, the button is off.
        // With a permission, a passing checkLocationSetting(true) and the stored GPS agreement,
        // the button is on and GPS starts. In every other case the button is off.
        context?.let { ctx ->
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                updateLocationButton(false)
            } else if(checkLocationSetting(true) && preferencesService.isGpsPermissionAgree()) {
                updateLocationButton(true)
                startGpsService()
            } else {
                updateLocationButton(false)
            }
        }

        if(fromFilter) {
            binding.buttonAyuda.visibility = View.GONE
        }

        // The help text is HTML and is rendered in legacy mode, so block tags get blank lines
        // between them.
        binding.tvInfoAyudaContent.text = HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.administrationOffice.randomHelp.message,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setupListeners() {
        binding.listAdministraciones.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
            }
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Any change of scroll state hides the keyboard, including the return to idle.
                ViewUtils.hideKeyboard(activity)
            }
        })

        binding.filtro.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the Done action. Other actions return false and keep
                // their default handling.
                ViewUtils.hideKeyboard(activity);true
            } else {
                false
            }
        }

        binding.buttonAyuda.setOnClickListener { onToggleSearchClick(this, it) }
        binding.filtro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // An empty result, or a null adapter, shows the empty layout. The clear button is
            // shown while the field holds any text and hidden when it is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.applyTextFilter(s)
                if (adapter?.isEmpty == false) {
                    binding.emptyLayout.visibility = View.INVISIBLE
                    binding.listAdministraciones.visibility = View.VISIBLE
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.listAdministraciones.visibility = View.INVISIBLE
                }
                if (s.isNullOrEmpty()) {
                    binding.filtroCleanButton?.visibility = View.GONE
                } else {
                    binding.filtroCleanButton?.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun onToggleSearchClick(fragment: AdministracionListFragment,
        view: View
    ) {
        ViewUtils.toggleVisibility(fragment.binding.ayudaFavorita)
    }

    private fun onClearSearchClick(fragment: AdministracionListFragment,
        view: View
    ) {
        // setText fires the TextWatcher, so clearing here also resets the adapter filter, swaps in
        // the empty layout if needed and hides this clear button.
        fragment.binding.filtro.setText("")
    }

    private fun onLocationButtonClick(fragment: AdministracionListFragment,
        view: View
    ) {
        if (fragment.binding.locationButton.isChecked) {
            // Se desmarca el boton
            fragment.updateLocationButton(false)
            // Posted on the default EventBus, so any EventGpsStatusChange subscriber receives
            // gpsOn = false.
            EventBus.getDefault().post(EventGpsStatusChange(false))
        } else {
            // The first attempt to turn location on marks the tooltip flag true. After that,
            // updateLocationButton(false) no longer shows the tooltip.
            if(fragment.preferencesService.getAdminsTooltipMasCercanas() == false) {
                fragment.preferencesService.setAdminsTooltipMasCercana(true)
            }
            // Se marca el boton
            if (fragment.checkLocationSetting()) {
                fragment.updateLocationButton(true)
                fragment.startGpsService()
            }
        }
    }

    private fun updateLocationButton(enabled: Boolean) {
        binding.locationButton.isChecked = enabled
        if(enabled) {
            // Index 0 is the left drawable installed in onViewCreated. It is tinted green when on
            // and red_dark when off.
            binding.locationButton.compoundDrawables[0].setTint(ContextCompat.getColor(requireContext(), R.color.green_ambassador_code))
            TooltipService.getInstance().removeHidden()
        } else {
            binding.locationButton.compoundDrawables[0].setTint(ContextCompat.getColor(requireContext(), R.color.red_dark))
            // The tooltip appears only while the stored flag is false, which means the user has
            // not yet tried to enable location from this button.
            if(preferencesService.getAdminsTooltipMasCercanas() == false) {
                TooltipService.getInstance().showTooltipWithDefaultColor(
                    CydaBexApp.S.withKey.administrationOffice.adminSelectMapOrderLocation,
                    binding.locationButton,
                    Gravity.BOTTOM_RIGHT,
                    "activar ubicacion",
                    null
                )
            }
            activity?.let {
                // This runs after 3000 ms on the main looper on every switch-off, whether or not a
                // tooltip was shown.
                Handler(it.mainLooper).postDelayed({
                    hideLocationTooltip()
                }, 3000)
            }

        }

    }

    private fun hideLocationTooltip() {
        TooltipService.getInstance().removeHidden()
    }

}
