/*
 * Shows a searchable list of administrations with a location toggle that can sort the entries by
 * distance. onViewCreated loads the administrations on the IO dispatcher, builds the adapter kept
 * in presenter, and wires the filter field, clear button, help toggle and location button. Text
 * typed into the filter goes to presenter.filter, and the empty layout and the list swap
 * visibility from the result. The location button either posts EventGpsStatusChange(false) or
 * starts the GPS service, while the onEvent handler for that event sorts or clears distances and
 * then calls updateLocationState. The view binding exists only between onCreateView and
 * onDestroyView, and binding() throws outside that window.
 */
package app.fragments

import de.greenrobot.event.EventBus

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
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.adapters.AdministracionesAdapter
import app.binding.AdministrationListBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventGpsStatusChange
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tooltip.TooltipManager
import tooltip.TooltipPosition
import logging.Logger

open class AdministracionListFragment : BaseAdministrationFragment() {
    private var binding: AdministrationListBinding? = null
    /**
     * True when the host activity is AdministracionFilterActivity; it hides the info banner and
     * help button and is passed to the adapter.
     */
    private var filterMode: Boolean = false

    private fun setupListeners() {
        binding().administrationsList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView?, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int
            ) {
            }

            override fun onScrollStateChanged(
                absListView: AbsListView?,
                scrollState: Int
            ) {
                // Every scroll state change, including the list settling back to idle, closes the
                // keyboard.
                ViewUtils.hideKeyboard(activity)
            }
        })

        // Returning true consumes the Done action; any other action returns false so the default
        // handling still runs.
        binding().filtro.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideKeyboard(activity)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding().buttonAyuda.setOnClickListener {
            ViewUtils.toggleVisibility(binding().favoriteHelpLayout)
        }

        binding().filtro.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // presenter stays null until the coroutine in onViewCreated assigns it, so text
                // typed before loading finishes filters nothing and shows the empty layout.
                presenter?.filter(s)
                if (presenter != null) {
                    if (!presenter!!.isEmpty) {
                        binding().emptyLayout.visibility = View.INVISIBLE
                        binding().administrationsList.visibility = View.VISIBLE
                    } else {
                        binding().emptyLayout.visibility = View.VISIBLE
                        binding().administrationsList.visibility = View.INVISIBLE
                    }
                } else {
                    binding().emptyLayout.visibility = View.VISIBLE
                    binding().administrationsList.visibility = View.INVISIBLE
                }
                // The clear button is visible only while the filter holds at least one character.
                if (s.isEmpty()) {
                    binding().filtroCleanButton.visibility = View.GONE
                }else {
                    binding().filtroCleanButton.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Syncs the checked state and tints the left compound drawable green or red; that drawable is
     * set in onViewCreated before the first call here.
     */
    private fun updateLocationState(on: Boolean) {
        binding().locationButton.isChecked = on

        if (on) {
            binding().locationButton.compoundDrawables[0].setTint(
                ContextCompat.getColor(requireContext(), R.color.green_ambassador_code))
            TooltipManager.getSharedInstance().dismissAll()
        } else {
            binding().locationButton.compoundDrawables[0].setTint(
                ContextCompat.getColor(requireContext(), R.color.red_dark))
            // The tooltip appears only while this preference is false; enabling location from the
            // button sets it to true, so it stops appearing after that.
            if (preferencesService.getAdminsTooltipMasCercanas() == false)
                TooltipManager.getSharedInstance().createTooltip(
                    CydaBexApp.S.withKey.administrationOffice.adminSelectMapOrderLocation,
                    binding().locationButton,
                    TooltipPosition.BOTTOM_RIGHT,
                    "activar ubicacion",
                    null
                )
            // In the off state, all tooltips are dismissed 3000 ms later on the main looper,
            // whether or not one was created.
            activity?.let {
                val h = Handler(it.mainLooper)
                h.postDelayed({
                    // hide tooltip
                    TooltipManager.getSharedInstance().dismissAll()
                }, 3000L)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d("AdministracionListFragment","onCreateView")
        // Inflated without attaching to container; the fragment framework adds the returned root.
        binding = AdministrationListBinding.inflate(inflater,container,false)

        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the destroyed view from being retained; binding() throws
        // from here until the next onCreateView.
        binding = null
        super.onDestroyView()
    }


    @SuppressWarnings("unused")
    fun onEvent(event: EventAdminFavoritaChange) {
        // The banner shows only when there is no favourite id and the list is not in filter mode.
        if(event.idAdminFavorita == null  && !filterMode){
            binding().blueInfoBanner.visibility = View.VISIBLE
        }else{
            binding().blueInfoBanner.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arriving with the FROM_RECOGIDA extra starts GPS right away if location settings pass,
        // before the permission checks further down.
        val recogida = hasRecogidaExtra()
        if (recogida && checkLocationSetting()) {
            startGpsService()
        }

        filterMode = activity is AdministracionFilterActivity

        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed; only the
        // service read runs on IO, and the adapter and views are set back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val administraciones = withContext(Dispatchers.IO) {
                (activity as AbstractActivity).administracionesService.administraciones
            }
            presenter = AdministracionesAdapter(
                activity as AbstractActivity, filterMode,
                administraciones
            )
            binding().administrationsList.adapter = presenter
            val headerView = layoutInflater.inflate(
                R.layout.space_list_view,
                binding().administrationsList, false
            )
            // The header is an inflated spacing layout added after the adapter is set.
            binding().administrationsList.addHeaderView(headerView)

            // The comparison with false skips the title when the activity is null; otherwise the
            // title changes unless GROUP_MODE_EXTRA is true. For example, 25 administrations fill
            // placeholder n with "25".
            if (activity?.intent?.getBooleanExtra(
                    "GROUP_MODE_EXTRA",
                    false
                ) == false
                ) {
                activity?.findViewById<TextView>(R.id.actionTitle)?.let {
                    it.text = CydaBexApp.S
                        .withPlaceholders(
                            CydaBexApp.S.withKey.administrationOffice.titleWithNumber,
                            mapOf("n" to administraciones.size.toString())
                        )
                }
            }
        }

        // This runs before the coroutine finishes, so the list is shown even while it has no
        // adapter yet.
        binding().emptyLayout.visibility = View.INVISIBLE
        binding().administrationsList.visibility =
            View.VISIBLE

        if (filterMode) {
            binding().blueInfoBanner.visibility = View.GONE
        }

        setupListeners()

        binding().filtroCleanButton.setOnClickListener { v ->
            binding().filtro.setText("")
        }

        // A checked button turns location off and posts the event, which onEvent also handles to
        // clear distances. An unchecked one marks the tooltip as seen and enables GPS only if
        // checkLocationSetting() passes.
        binding().locationButton.setOnClickListener { v ->
            if (binding().locationButton.isChecked) {
                updateLocationState(false)
                EventBus.getDefault().post(EventGpsStatusChange(false))

            } else {
                if (preferencesService.getAdminsTooltipMasCercanas() == false)
                    preferencesService.setAdminsTooltipMasCercana(true)

                if (checkLocationSetting()) {
                    updateLocationState(true)
                    startGpsService()
                }
            }
        }

        // The 18 dp bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        var drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_location_green)
        drawable?.setBounds(0, 0, DimensionUtils.dpToPx(18), DimensionUtils.dpToPx(18))
        binding().locationButton.setCompoundDrawables(drawable, null, null, null)

        var hasLocationPermission = false
        if (context != null) {
            // either fine or coarse location permission is enough
            if (!(ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED ) )
                hasLocationPermission = true

            // Location starts as on only when the permission, checkLocationSetting(true) and the
            // stored GPS agreement all pass; otherwise the off state, with its possible tooltip,
            // is shown.
            if(!hasLocationPermission || !checkLocationSetting(true)|| !preferencesService.isGpsPermissionAgree()){
                updateLocationState(false)
            }else{
                updateLocationState(true)
                startGpsService()
            }
        }

        if (filterMode) {
            binding().buttonAyuda.visibility = View.GONE
        }

        binding().tvInfoAyudaContent.text = HtmlCompat.fromHtml(CydaBexApp.S.withKey.administrationOffice.randomHelp.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }


    /**
     * When gpsOn is true but no location is known yet, the order stays unchanged, yet the button
     * is still shown as on.
     */
    fun onEvent(event: EventGpsStatusChange) {
        if (event.gpsOn) {
            val currentLocation = gpsService.currentLocation

            if (currentLocation != null) {
                presenter?.sortByDistance(
                    currentLocation.latitude,
                    currentLocation.longitude
                )
            }
        } else {
            presenter?.clearDistance()
        }
        updateLocationState(event.gpsOn)
    }


    private fun hasRecogidaExtra(): Boolean {
        // Only the presence of the key matters, not its value.
        return activity?.intent?.extras?.containsKey("FROM_RECOGIDA") == true
    }

    /**
     * Non-null assertion; valid only between onCreateView and onDestroyView.
     */
    private fun binding(): AdministrationListBinding = binding!!

}
