/*
 * Backs a ListView of lottery administrations, with search, distance sorting, an expandable detail
 * row and a favourite-selection dialog. Two lists are kept: originalList holds every
 * administration, with the favourite and the filter-screen choice moved to the front, and
 * displayedList is what getCount and getView read. filter, sortByDistance and clearDistance
 * replace displayedList and then call notifyDataSetChanged. Rows are recycled through a
 * ViewGroupHolder stored as the view tag. Any change to the favourite goes through the repository
 * first, then updates icons and list order and posts EventBus events.
 */
package app.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventSortFinished
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.utils.DistanceCalculator
import com.cydabex.utils.FontManager
import com.cydabex.utils.ShareHelper
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import administracion.AdministracionPhotoPresenter
import administracion.DistanceInfoBinder
import administracion.LocationMapHelper
import app.image.ImageLoader
import app.services.AgendaRepository
import dialogs2.ConfirmCallback
import java.text.Normalizer
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import rx.Single
import rx.SingleSubscriber
import rx.Subscription

/**
 * When readOnly is true, rows show the selection button instead of the favourite controls, and the
 * expanded address is underlined.
 */
class AdministracionesAdapter(private val activity: AbstractActivity, private val readOnly: Boolean? = false,
                                           administraciones: List<Administracion>): ArrayAdapter<Administracion>(activity, R.layout.row_administracion) {
    /**
     * Captured once at construction; every favourite check in this class reads
     * userInfo.administracion from this object.
     */
    val allInfo: AllInfo? = activity.session.allInfoSaved
    /**
     * Matches the runs of combining marks left after NFD decomposition, so "Málaga" becomes
     * "Malaga" once they are removed.
     */
    private val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
    private val logTag = "AdministracionesAdapter"
    /**
     * View types returned by getItemViewType: TYPE_SELECTED marks the one expanded row.
     */
    private val TYPE_NORMAL = 0
    private val TYPE_SELECTED = 1
    private val userService: AgendaRepository
    private val fontsUtils: FontManager
    /**
     * Full list in its base order; filter always starts from here, so filters never stack.
     */
    val originalList: MutableList<Administracion> = ArrayList()
    /**
     * Starts as the same instance as originalList, so reordering originalList also moves displayed
     * rows until filter or a sort assigns a separate list.
     */
    private var displayedList: List<Administracion>
    /**
     * Icon of the row last drawn or chosen as favourite, so a new selection can switch it off.
     */
    private var selectedImage: ImageView? = null
    /**
     * Position in displayedList of the expanded row, or null when all rows are collapsed.
     */
    private var expandedPosition: Int? = null
    private var picker: AdministracionPhotoPresenter? = AdministracionPhotoPresenter()
    /**
     * Running distance sort, cancelled when a newer sort starts so its result cannot overwrite the
     * newer one.
     */
    private var subscription: Subscription? =  null
    /**
     * Set only when a sort succeeds; while both coordinates are non-null, rows show distance
     * badges and the dialog can pick the far-away branch.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Order matters: the favourite is moved first and the filter-screen match second, so when both
     * exist the match ends at index 0 and the favourite at index 1.
     */
    init {
        this.userService = activity.agendaRepository
        this.fontsUtils = activity.fontManager
        val administracionId = allInfo?.userInfo?.administracion;
        // Announces the current favourite at construction, before any row is drawn.
        EventBus.getDefault().post(EventAdminFavoritaChange(administracionId));
        // Opened from the map button, the list keeps only the administration whose id equals the
        // ADMIN_SELECTED_ID extra, so it is empty if none matches.
        if (activity.intent.extras?.containsKey("FROM_SEE_MAP_BUTTON") == true) {
            this.originalList.addAll(administraciones.filter { it.id == activity.intent.getStringExtra("ADMIN_SELECTED_ID")})
        }
        else {
            this.originalList.addAll(administraciones);
        }
        moveFavoriteToTop(administracionId);
        this.displayedList = originalList;
        moveFilterMatchToTop()
    }

    private fun onMapsClicked(administracion: Administracion, view: View) {
        activity.startActivity(administracion.intentToGmaps)
    }

    private fun onPhoneClicked(administracion: Administracion, view: View) {
        ShareHelper.dialPhone(administracion.telefono, activity)
    }

    private fun onMailClicked(administracion: Administracion, view: View) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(administracion.mail))
        }
        activity.startActivity(emailIntent)
    }

    /**
     * The span covers the whole string with no flags, for phone and mail texts that look tappable.
     */
    private fun underlined(s: String): SpannableString {
        val spannablePhone = SpannableString(s)
        spannablePhone.setSpan(UnderlineSpan(), 0, spannablePhone.length, 0)
        return spannablePhone
    }

    /**
     * Passes the chosen id and display name back to the calling screen as an OK result, then
     * closes it.
     */
    private fun onSelectClicked(administracion: Administracion, view: View) {
        notifyDataSetChanged()
        val viewIntent = Intent()
        viewIntent.putExtra("ADMIN_SELECTED_ID", administracion.id)
        viewIntent.putExtra(
            "ADMIN_SELECTED_NAME",
            administracion.nombreToShow
        )
        activity.setResult(Activity.RESULT_OK, viewIntent)
        activity.finish()
    }

    /**
     * A null id matches nothing because of the admin.id null check, and a missing id leaves the
     * list unchanged; with [A, B, C] and favourite C the result is [C, A, B].
     */
    private fun moveFavoriteToTop(administracionId: String?) {
        var adminSelected: Administracion? = null
        for (admin in this.originalList) {
            if(admin.id != null && admin.id == administracionId) {
                adminSelected = admin;
                break;
            }
        }
        if(adminSelected != null) {
            this.originalList.remove(adminSelected)
            this.originalList.add(0, adminSelected);
        }
    }

    /**
     * Only in AdministracionFilterActivity: the id is compared to adminSelectedId ignoring case,
     * and the match is moved to index 0 of originalList.
     */
    private fun moveFilterMatchToTop() {
        if(activity is AdministracionFilterActivity) {
            var adminSelected: Administracion? = null
            for (admin in this.displayedList) {
                if (admin.id != null && admin.id.equals(activity.adminSelectedId, true)) {
                    adminSelected = admin;
                    break;
                }
            }
            if(adminSelected != null) {
                this.originalList.remove(adminSelected)
                this.originalList.add(0, adminSelected);
            }
        }
    }

    /**
     * Null fields become an empty string, so a missing postal code or province matches only an
     * empty search.
     */
    private fun stripAccents(s: String?): String {
        if (s == null) return ""
        val nfd = Normalizer.normalize(s, Normalizer.Form.NFD)
        return nfd.replace(diacriticsRegex, "")
    }

    /**
     * The badge is computed off the row through executeAsync, and DistanceInfoBinder writes it
     * into this row's views; the returned job is kept so getView can cancel it when the row is
     * reused.
     */
    private fun showDistance(administracion: Administracion, holder: ViewGroupHolder) {
        holder.distanceJob = activity.executeAsync({
                       LocationMapHelper.createDistanceBadge(latitude, longitude, administracion.latitud, administracion.longitud)
                   }, DistanceInfoBinder(activity, holder.containerDistanceInfo, holder.textDistanceInfo))
    }

    /**
     * The expanded body is hidden first because a recycled view may have been expanded for another
     * position; drawRowExpanded shows it again when needed.
     */
    private fun drawRowCollapsed
        (
        administracion: Administracion,
        holder: ViewGroupHolder,
        position: Int,
        parent: ViewGroup
    ) {
        holder.expandedHolder.body.visibility = View.GONE
        holder.adminName.text = administracion.nombreToShow
        holder.adminDescription.text = administracion.direccion
        holder.adminLocation.text =
            String.format("%s (%s)", administracion.poblacion, administracion.provincia)

        val administracionActualId = allInfo?.userInfo?.administracion
        // The favourite match ignores case, and each draw of the favourite row posts the change
        // event again and records its icon in selectedImage.
        if (administracion.id.equals(administracionActualId, true)) {
            holder.favorito.setImageDrawable(activity.resources.getDrawable(R.drawable.abono_on))
            selectedImage = holder.favorito
            if (activity is AdministracionFilterActivity ) {
                holder.adminName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.corazon, 0)
            }

            EventBus.getDefault().post(EventAdminFavoritaChange(administracion.id));
        } else {
            holder.favorito.setImageDrawable(activity.resources.getDrawable(R.drawable.abono_off))
            if (activity is AdministracionFilterActivity ) {
                holder.adminName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // Runs on Default, waits 50 ms, then loads the photo on Main only if the position lies
        // within three rows of the visible range; with rows 10 to 15 on screen, positions 7 to 18
        // load.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val listView = parent as? ListView ?: return@launch
            // Short pause so the photo is only loaded for rows still on or near the screen
            delay(50)

            val prefetchRange = 3
            val firstVisible = listView.firstVisiblePosition - prefetchRange
            val lastVisible = listView.lastVisiblePosition + prefetchRange

            val isVisibleOrNearby = position in firstVisible..lastVisible

            if (isVisibleOrNearby) {
                withContext(Dispatchers.Main) {
                    ImageLoader.loadAuthImageNoFade(
                        holder.adminImage,
                        administracion.urlFoto,
                        activity.appPreferences
                    )
                }
            }
        }
        // Listeners are bound again on every draw because a recycled holder may have belonged to
        // another administration.
        holder.adminImage.setOnClickListener { onPickerClicked(administracion, it) }
        holder.buttonExpand.setOnClickListener { onExpandClicked(position, it) }
        if (readOnly == true) {
            holder.botonFavorito.visibility = View.GONE
            holder.disabledAdmin.visibility = View.GONE
            holder.botonSeleccionado.visibility = View.VISIBLE
        } else {
            // Disabled administrations show the disabled label and get no favourite button, so
            // they cannot be chosen from this row.
            if (administracion.isEnabled) {
                holder.botonFavorito.visibility = View.VISIBLE
                holder.disabledAdmin.visibility = View.GONE
                holder.botonFavorito.setOnClickListener { onFavoriteClicked(administracion, holder, it) }
            } else {
                holder.botonFavorito.visibility = View.GONE
                holder.disabledAdmin.visibility = View.VISIBLE
            }
        }
    }

    private fun onPickerClicked(administracion: Administracion, view: View) {
        picker?.showPhotoDialog(activity, administracion)
    }

    /**
     * Tapping the expanded row collapses it, and tapping another row moves the expansion there;
     * the redraw lets getItemViewType pick up the new state.
     */
    private fun onExpandClicked(position: Int, view: View) {
        expandedPosition = if(expandedPosition==null || position != expandedPosition) position else null
        notifyDataSetChanged()
    }

    private fun onFavoriteClicked(administracion: Administracion, holder: ViewGroupHolder, view: View) {
        showSelectionDialog(administracion, holder.favorito)
    }

    /**
     * The address line combines street, postal code, town and province, then adds the localised
     * go-to-map hint in parentheses.
     */
    private fun drawRowExpanded(administracion: Administracion, holder: ViewGroupHolder) {
        holder.expandedHolder.body.visibility = View.VISIBLE
        holder.expandedHolder.adminDireccion.text = String.format(
            "%s, %s, %s (%s)",
            administracion.direccion, administracion.codigoPostal, administracion.poblacion, administracion.provincia
        ) + " (" + CydaBexApp.S
            .withKey.administrationOffice.goMap + ")"
        // Phone and mail rows are hidden when the value is null, while their buttons still get
        // listeners.
        if (administracion.telefono != null) {
            holder.expandedHolder.adminTelefono.visibility = View.VISIBLE
            val spannablePhone = underlined(administracion.telefono)
            holder.expandedHolder.adminTelefono.text = spannablePhone
        } else {
            holder.expandedHolder.adminTelefono.visibility = View.GONE
        }
        if (administracion.mail != null) {
            holder.expandedHolder.adminMail.visibility = View.VISIBLE
            val spannableMail = underlined(administracion.mail)
            holder.expandedHolder.adminMail.text = spannableMail
        } else {
            holder.expandedHolder.adminMail.visibility = View.GONE
        }
        holder.expandedHolder.locationButton.setOnClickListener { onMapsClicked(administracion, it) }
        holder.expandedHolder.mailButton.setOnClickListener { onMailClicked(administracion, it) }
        holder.expandedHolder.phoneButton.setOnClickListener { onPhoneClicked(administracion, it) }
        if (readOnly == true) {
            holder.expandedHolder.adminDireccion.paintFlags =
                holder.expandedHolder.adminDireccion.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Results keep the order of originalList, so any distance order is dropped; the expansion is
     * reset because positions change.
     */
    fun filter(text: CharSequence?) {
        displayedList = originalList.filter { admin ->
            matchesSearch(admin, text.toString())
        }
        expandedPosition = null
        notifyDataSetChanged()
    }

    /**
     * Dropping the coordinates hides the badges and turns off the far-away dialog branch;
     * displayedList goes back to originalList, which also drops any text filter.
     */
    fun clearDistance () {
        latitude = null
        longitude = null
        displayedList = originalList
        notifyDataSetChanged()
    }

    /**
     * The coordinates are stored only when the sort succeeds, so badges and the far check never
     * use a location whose order is not yet shown.
     */
    fun sortByDistance(latLocation: Double, lngLocation: Double) {
        if (subscription?.isUnsubscribed == false) {
            subscription?.unsubscribe()
        }
        subscription = RxUtils.subscribeSingle(Single.create { subscriber ->
            try {
                val distanceCalculator = DistanceCalculator
                // The favourite administration and the one selected in the filter always go first
                val sortedSet: TreeSet<Administracion> = TreeSet { a1, a2 ->
                    val dist1 = distanceCalculator.haversineMeters(a1.latitud, a1.longitud, latLocation, lngLocation)
                    // The order of the checks below decides the ranking: a missing distance sends
                    // an item last before any favourite check, then the favourite and the
                    // filter-screen choice go first, then the nearer one wins.
                    val dist2 = distanceCalculator.haversineMeters(a2.latitud, a2.longitud, latLocation, lngLocation)
                    val selectedId = allInfo?.userInfo?.administracion
                    val selectedIdFiltered = activity.intent.getStringExtra("ADMIN_SELECTED_ID")
                    return@TreeSet when {
                        dist1 == null -> 1
                        selectedId == a2.id -> 1
                        selectedIdFiltered == a2.id -> 1
                        dist2 == null -> -1
                        selectedId == a1.id -> -1
                        selectedIdFiltered == a1.id -> -1
                        // Two administrations at the same distance are told apart by id, or the set would keep only one
                        else -> ((dist1*10000000000) - (dist2*10000000000)).toInt().takeIf { it != 0 } ?: compareValues(a1.id, a2.id)
                    }
                }
                // TreeSet drops any element whose comparator result is 0 against one already
                // added.
                sortedSet.addAll(originalList)
                subscriber?.onSuccess(sortedSet.toList())
            } catch (e: Throwable) {
                subscriber?.onError(e)
            }
        },
            object: SingleSubscriber<List<Administracion>>() {
                // On success the sorted list replaces displayedList, the coordinates are stored,
                // rows are redrawn and EventSortFinished is posted.
                override fun onSuccess(sortedSet: List<Administracion>?) {
                    sortedSet?.let {
                        this@AdministracionesAdapter.displayedList = it;
                        latitude = latLocation
                        longitude = lngLocation
                        notifyDataSetChanged()
                        EventBus.getDefault().post(EventSortFinished())
                    }
                }
                // On error the failure is only logged, and the current order and coordinates stay
                // as they were.
                override fun onError(error: Throwable?) {
                    error?.let { Logger.d(logTag, it) }
                }
            })
    }

    override fun getItemViewType(position: Int): Int {
        return if(expandedPosition==null || position != expandedPosition) TYPE_NORMAL else TYPE_SELECTED
    }

    /**
     * Two types give the ListView separate recycle pools for collapsed and expanded rows.
     */
    override fun getViewTypeCount():Int {
        return 2
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val result: View
        val holder: ViewGroupHolder
        // A view is reused only if its tag is a ViewGroupHolder; otherwise a row is inflated and
        // every child is looked up once.
        if (convertView != null && convertView.tag is ViewGroupHolder) {
            holder = convertView.tag as ViewGroupHolder
            result = convertView
        } else {
            result = activity.layoutInflater.inflate(R.layout.row_administracion, parent, false)

            holder = ViewGroupHolder()
            holder.adminImage = result.findViewById(R.id.adminImage)
            holder.adminName = result.findViewById(R.id.adminName)
            // The bold typeface is set only at inflation and stays with the recycled view.
            holder.adminName.typeface = fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD)
            holder.adminLocation = result.findViewById(R.id.adminLocation)
            holder.botonFavorito = result.findViewById(R.id.botonFavorito)
            holder.favorito = result.findViewById(R.id.favorito)
            holder.disabledAdmin = result.findViewById(R.id.disabledAdmin)
            holder.adminDescription = result.findViewById(R.id.adminDescription)
            holder.expandedHolder = ExpandedViewHolder()
            holder.expandedHolder.body = result.findViewById(R.id.bodyExpanded)
            holder.expandedHolder.adminDireccion = result.findViewById(R.id.adminDireccion)
            holder.expandedHolder.adminTelefono = result.findViewById(R.id.adminTelefono)
            holder.expandedHolder.adminMail = result.findViewById(R.id.adminMail)
            holder.buttonExpand = result.findViewById(R.id.containerInfoAdmin)
            holder.expandedHolder.phoneButton = result.findViewById(R.id.buttonPhone)
            holder.expandedHolder.locationButton = result.findViewById(R.id.buttonLocation)
            holder.expandedHolder.mailButton = result.findViewById(R.id.buttonMail)
            holder.textDistanceInfo = result.findViewById(R.id.textDistanceInfo)
            holder.containerDistanceInfo = result.findViewById(R.id.containerDistanceInfo)
            holder.botonSeleccionado = result.findViewById(R.id.botonSeleccionado)
            holder.tickSeleccionado = result.findViewById(R.id.tickSeleccionado)
            result.tag = holder
        }
        // The collapsed parts are always drawn first, and the expanded body is added on top only
        // for the expanded position.
        val administracion = displayedList[position]
        drawRowCollapsed(administracion, holder, position, parent )
        if (getItemViewType(position) == TYPE_SELECTED) {
            drawRowExpanded(administracion, holder)
        }
        // The distance computed for this row's previous administration must not land here.
        holder.distanceJob?.cancel()
        if (latitude != null && longitude != null) {
            showDistance(administracion, holder)
        } else {
            holder.containerDistanceInfo.visibility = View.GONE
        }
        // On the filter screen the checkbox reflects adminSelectedId ignoring case, and tapping it
        // returns this administration to the caller.
        if(activity is AdministracionFilterActivity) {
            holder.tickSeleccionado.isChecked = administracion.id.equals(activity.adminSelectedId, ignoreCase = true)
            val listener = View.OnClickListener {
                onSelectClicked(administracion, it)
            }
            holder.tickSeleccionado.setOnClickListener(listener);
        }
        return result
    }

    /**
     * Case- and accent-insensitive substring search over name, postal code, province, town and id;
     * "malaga" matches a province stored as "Málaga", and an empty search matches every
     * administration.
     */
    fun matchesSearch(admin: Administracion, textToSearch: String) : Boolean {
        val searchNormalized = stripAccents(textToSearch)

        return (stripAccents(admin.nombreToShow).contains(searchNormalized, ignoreCase = true) ||
                stripAccents(admin.codigoPostal).contains(searchNormalized, ignoreCase = true) ||
                stripAccents(admin.provincia).contains(searchNormalized, ignoreCase = true) ||
                stripAccents(admin.poblacion).contains(searchNormalized, ignoreCase = true) ||
                stripAccents(admin.id).contains(searchNormalized, ignoreCase = true))
    }

    /**
     * The branches are checked in order: the current favourite gives an unselect dialog with a
     * null id; otherwise a known distance over 300,000 m gives the far-away dialog even when
     * another favourite exists; then change or first selection.
     */
    fun showSelectionDialog(administracion: Administracion, view: ImageView? = null) {
        val administracionActualId = allInfo?.userInfo?.administracion
        val distance = if (latitude != null && longitude != null) DistanceCalculator.haversineMeters(administracion.latitud, administracion.longitud, latitude!!, longitude!!) else null
        val title: String
        val text: String
        val buttonConfirmText: String
        val idSelected: String?
        if (administracion.id.equals(administracionActualId, true)) {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.unselectAdmin.title
            text = CydaBexApp.S.withKey.administrationOffice.selectionDialogs
                .unselectAdmin.text
            buttonConfirmText = CydaBexApp.S
                .withKey.administrationOffice.selectionDialogs
                .unselectAdmin.confirmButton
            idSelected = null
        } else if (distance != null && distance > 300_000f) {
            title = CydaBexApp.S
                .withKey.administrationOffice.selectionDialogs.selectFar.title
            text = CydaBexApp.S.withKey.administrationOffice.selectionDialogs
                .selectFar.text
            buttonConfirmText = CydaBexApp.S.withKey.administrationOffice.selectionDialogs
                .selectFar.confirmButton
            idSelected = administracion.id
        } else if (administracionActualId != null){
            title = CydaBexApp.S
                .withKey.administrationOffice.selectionDialogs
                .changeAdmin.title
            text = CydaBexApp.S.withKey.administrationOffice.selectionDialogs
                .changeAdmin.text
            buttonConfirmText = CydaBexApp.S.withKey.administrationOffice.selectionDialogs
                .changeAdmin.confirmButton
            idSelected = administracion.id
        } else {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.title
            text = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.text
            buttonConfirmText = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.confirmButton
            idSelected = administracion.id
        }
        val dialog =
            activity.createRichDialog(title, text, buttonConfirmText, object : ConfirmCallback {
                // Confirming calls the repository with idSelected, where null clears the
                // favourite; icons and order change only after the call succeeds.
                override fun ok(dialog: Dialog) {
                    RxUtils.subscribeWithProgress(
                        userService.selectAdministrationSingle(idSelected),
                        object : ProgressSubscriber<String>(activity, dialog) {
                            override fun onSuccess(t: String) {
                                super.onSuccess(t)
                                if (idSelected == null) { // delete selection
                                    if (view != null) {
                                        view.setImageDrawable(activity.resources.getDrawable(R.drawable.abono_off))
                                    }
                                } else { // selected new admin
                                    // clear previous selection
                                    selectedImage?.setImageDrawable(activity.resources.getDrawable(R.drawable.abono_off))
                                    // select new
                                    view?.setImageDrawable(activity.resources.getDrawable(R.drawable.abono_on))
                                    selectedImage = view
                                    originalList.remove(administracion)
                                    originalList.add(0, administracion)
                                    notifyDataSetChanged()
                                }
                                // Sorts again when coordinates are known, because the sort ranks
                                // the favourite first.
                                this@AdministracionesAdapter.latitude?.let { lat -> this@AdministracionesAdapter.longitude?.let { lng -> sortByDistance(lat, lng) } }
                                // The event carries the new id, or null when cleared, plus whether
                                // an administration was selected.
                                EventBus.getDefault().post(EventAdminFavoritaChange(if (idSelected == null) null else administracion.id, true, idSelected != null))
                            }
                        },
                        activity
                    )
                }

                // Asks the dialog to show progress when its confirm button is tapped.
                override fun showProgressOnClick(): Boolean {
                    return true
                }
            }, false)
        dialog.show()
    }

    /**
     * The count comes from displayedList, not from the ArrayAdapter's own storage.
     */
    override fun getCount(): Int {
        return displayedList.size
    }

    /**
     * Reads the favourite from the allInfo captured at construction.
     */
    fun getAdministracionId(): String? {
        return this.allInfo?.userInfo?.administracion
    }

    /**
     * Views of one row, cached at inflation and stored as the row tag; distanceJob is the badge
     * computation still pending for this row.
     */
    private class ViewGroupHolder {
        lateinit var adminImage: ImageView
        lateinit var adminName: TextView
        lateinit var adminDescription: TextView
        lateinit var adminLocation: TextView
        lateinit var favorito: ImageView
        lateinit var botonFavorito: View
        lateinit var buttonExpand: View
        lateinit var disabledAdmin: TextView
        lateinit var expandedHolder: ExpandedViewHolder
        lateinit var textDistanceInfo: TextView
        lateinit var containerDistanceInfo: View
        lateinit var botonSeleccionado: View
        lateinit var tickSeleccionado: CheckBox
        var distanceJob: Job? = null
    }

    /**
     * Views of the expandable detail body within a row.
     */
    private class ExpandedViewHolder {
        lateinit var body: View
        lateinit var adminDireccion: TextView
        lateinit var adminTelefono: TextView
        lateinit var adminMail: TextView
        lateinit var phoneButton: View
        lateinit var locationButton: View
        lateinit var mailButton: View
    }
}
