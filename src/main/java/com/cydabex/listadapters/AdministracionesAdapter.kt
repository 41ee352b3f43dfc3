/*
 * Backs a ListView of lottery administrations: it holds the full list plus the list currently
 * shown, draws one row per entry, and can expand a single row to show contact details and action
 * buttons. The shown list is replaced by applyTextFilter (accent- and case-insensitive search),
 * sortAdminsByDistance (background sort around a user location) and resetSort, each ending with
 * notifyDataSetChanged. The user's favourite administration is read from the activity's saved
 * AllInfo. It is kept near the top, and changing it goes through a confirmation dialog and a
 * UserService call. Favourite changes and finished sorts are announced on the EventBus.
 */
package com.cydabex.listadapters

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
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.AllInfo
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.beans.events.EventSortFinished
import dialogs2.ConfirmCallback
import com.cydabex.loteriaEspanya.AdministracionFilterActivity
import com.cydabex.presenter.AdministrationPresenter
import com.cydabex.presenter.DistancePresenter
import com.cydabex.presenter.DrawDistanceOnMapObserver
import com.cydabex.services.UserService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.Distance
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.OpenExternalAppUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import de.greenrobot.event.EventBus
import java.text.Normalizer
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Single
import rx.SingleSubscriber
import rx.Subscription

class AdministracionesAdapter(private val activity: AbstractActivity, private val selectionMode: Boolean? = false, administraciones: List<Administracion>) : ArrayAdapter<Administracion>(activity, R.layout.row_administracion) {
    /**
     * The favourite icon of the row last drawn as the favourite, kept so that a later favourite
     * change can switch it back to the off drawable.
     */
    private var favoritoImage: ImageView? = null
    /**
     * Position of the single expanded row, or null when every row is collapsed; getItemViewType
     * and the expand button both depend on it.
     */
    private var expandedPosition: Int? = null
    /**
     * The running distance sort, if any, so that a newer call can cancel it before it overwrites
     * the shown list.
     */
    private var sortSubscription: Subscription? = null
    /**
     * Set together with userLongitude only when a distance sort succeeds and cleared by resetSort;
     * getView shows distances only while both are non-null.
     */
    private var userLatitude: Double? = null
    private var userLongitude: Double? = null

    /**
     * Matches runs of characters in the Unicode combining diacritical marks block, which NFD
     * normalization splits off from accented letters.
     */
    private val diacritics = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    private val logTag = "AdministracionesAdapter"

    /**
     * Per-row view references cached in the row view's tag, so a recycled row skips the
     * findViewById lookups.
     */
    private class ViewGroupHolder {
        lateinit var adminImage: ImageView
        lateinit var adminName: TextView
        lateinit var adminDescription: TextView
        lateinit var adminLocation: TextView
        lateinit var botonFavorito: View
        lateinit var favorito: ImageView
        lateinit var disabledAdmin: TextView
        lateinit var buttonExpand: View
        lateinit var expandedHolder: ViewExpandedHolder
        lateinit var containerDistanceInfo: View
        lateinit var textDistanceInfo: TextView
        lateinit var botonSeleccionado: View
        lateinit var tickSeleccionado: CheckBox
        /**
         * The background distance computation started for this row's current binding; getView
         * cancels it before the row is bound again.
         */
        var distanceJob: Job? = null
    }

    private class ViewExpandedHolder {
        lateinit var adminDireccion: TextView
        lateinit var adminTelefono: TextView
        lateinit var adminMail: TextView
        lateinit var body: View
        lateinit var phoneButton: View
        lateinit var locationButton: View
        lateinit var mailButton: View

    }

    private val fontsUtils: FontsUtils = activity.fontsUtils
    /**
     * Read once at construction; all later favourite checks go through this reference's userInfo.
     */
    private val allInfo: AllInfo? = activity.boletosService.allInfoSaved2
    /**
     * allAdmins keeps the base order (favourite or filter match first); filteredAdmins is what the
     * list shows and may be this same list object, a filtered copy or a sorted copy.
     */
    private val allAdmins: MutableList<Administracion>
    private var filteredAdmins: List<Administracion>
    private val userService: UserService = activity.userService
    private var presenter: AdministrationPresenter? = AdministrationPresenter()

    /**
     * The order of these steps decides the initial order. For example, with favourite B and a
     * filter activity whose selected id is D, the list A, B, C, D becomes B, A, C, D and then D,
     * B, A, C.
     */
    init {
        val idAdminFavorita = allInfo?.userInfo?.administracion
        EventBus.getDefault().post(EventAdminFavoritaChange(idAdminFavorita))

        // When opened from the see-on-map button, only the administration whose id equals the
        // ADMIN_SELECTED_ID extra is kept; if no id matches, the list is empty.
        this.allAdmins = if (activity.intent.extras!=null && activity.intent.extras!!.containsKey("FROM_SEE_MAP_BUTTON")) {
            administraciones.filterTo(ArrayList(), {
                it.id == activity.intent.getStringExtra("ADMIN_SELECTED_ID")
            }).toMutableList()
        } else {
            administraciones.toMutableList()
        }

        moveFavouriteToTop(idAdminFavorita)
        // Both names now refer to the same mutable list, so the move below, and later moves in
        // allAdmins, also reorder what is shown until a filter or sort assigns a separate list.
        this.filteredAdmins = allAdmins
        moveFilterMatchToTop()
    }

    private fun moveFavouriteToTop(idAdminFavorita: String?) {
        // Ids must match exactly here; a null id never matches, even when there is no favourite.
        val favourite = allAdmins.firstOrNull { it.id != null && it.id == idAdminFavorita }

        if (favourite != null) {
            allAdmins.remove(favourite)
            allAdmins.add(0, favourite)
        }
    }

    private fun moveFilterMatchToTop() {
        if (activity is AdministracionFilterActivity) {
            // Unlike the favourite lookup, this comparison ignores case.
            val favourite = filteredAdmins.firstOrNull { it.id?.equals(activity.adminSelectedId, true) == true }

            if (favourite != null) {
                allAdmins.remove(favourite)
                allAdmins.add(0, favourite)
            }
        }
    }

    /**
     * Binds the always-visible part of a row and hides the expanded body; getView binds the
     * expanded body afterwards when this position is the expanded one.
     */
    private fun drawRowCollapsed(administracion: Administracion, holder: AdministracionesAdapter.ViewGroupHolder, position: Int, parent: ViewGroup) {
        holder.expandedHolder.body.visibility = View.GONE

        holder.adminName.text = administracion.nombreToShow
        holder.adminDescription.text = administracion.direccion
        holder.adminLocation.text = String.format("%s (%s)", administracion.poblacion, administracion.provincia)

        val idAdminFavorita = allInfo?.userInfo?.administracion
        // The favourite check ignores case, and each time the favourite row is drawn its icon is
        // remembered and the favourite id is posted again.
        if (administracion.id.equals(idAdminFavorita, true)) {
            holder.favorito.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abono_on))
            favoritoImage = holder.favorito

            if (activity is AdministracionFilterActivity) {
                holder.adminName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.corazon, 0)
            }

            EventBus.getDefault().post(EventAdminFavoritaChange(administracion.id))
        } else {
            holder.favorito.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abono_off))
            if (activity is AdministracionFilterActivity) {
                holder.adminName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        // The image is loaded only for rows near the visible range. For example, with rows 10 to
        // 15 visible, positions 7 to 18 load, so rows bound ahead of a fling that have already
        // left the screen are skipped.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            // A parent that is not a ListView gets no image at all.
            val listView = parent as? ListView ?: return@launch

            // short delay before checking the visible range of the list
            delay(50)

            val firstVisiblePosition = listView.firstVisiblePosition
            val lastVisiblePosition = listView.lastVisiblePosition

            if (position <= lastVisiblePosition + 3 && firstVisiblePosition - 3 <= position) {
                withContext(Dispatchers.Main) {
                    // Moves back to the main thread because the helper updates the ImageView.
                    UrlImageViewHelper.loadAuthenticatedUrlCentered(holder.adminImage, administracion.urlFoto, activity.preferencesService)
                }
            }
        }

        holder.adminImage.setOnClickListener { presenter?.showAdminImageDialog(activity, administracion) }

        // Tapping the expanded row collapses it, and tapping any other row moves the expansion
        // there. The row view type changes with it, so the full list is redrawn.
        holder.buttonExpand.setOnClickListener {
            expandedPosition = if (expandedPosition == null || position != expandedPosition) {
                position
            } else {
                null
            }
            (this@AdministracionesAdapter).notifyDataSetChanged()
        }

        // Selection mode swaps the favourite control for the selection control. Outside it, only
        // enabled administrations can be made favourite, and disabled ones show a label instead.
        if (selectionMode == true) {
            holder.botonFavorito.visibility = View.GONE
            holder.disabledAdmin.visibility = View.GONE
            holder.botonSeleccionado.visibility = View.VISIBLE
        } else if (administracion.isEnabled) {
            holder.botonFavorito.visibility = View.VISIBLE
            holder.disabledAdmin.visibility = View.GONE

            holder.botonFavorito.setOnClickListener { changeFavouriteAdminAction(administracion, holder.favorito) }
        } else {
            holder.botonFavorito.visibility = View.GONE
            holder.disabledAdmin.visibility = View.VISIBLE
        }
    }

    override fun getCount(): Int {
        return filteredAdmins.size
    }

    /**
     * Two types keep the expanded row's view apart from collapsed views in the ListView's
     * recycling, even though both are inflated from the same layout.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (expandedPosition == null || position != expandedPosition) {
            0
        } else {
            1
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        var holder: ViewGroupHolder

        // A convert view without our holder in its tag is not reused and a fresh row is inflated
        // instead.
        if (view == null || view.tag !is ViewGroupHolder) {
            val inflater = activity.layoutInflater
            view = inflater.inflate(R.layout.row_administracion, parent, false)

            holder = ViewGroupHolder()
            holder.adminImage = view.findViewById(R.id.adminImage)
            holder.adminName = view.findViewById(R.id.adminName)
            holder.adminName.typeface = this.fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
            holder.adminLocation = view.findViewById(R.id.adminLocation)
            holder.botonFavorito = view.findViewById(R.id.botonFavorito)
            holder.favorito = view.findViewById(R.id.favorito)
            holder.disabledAdmin = view.findViewById(R.id.disabledAdmin)
            holder.adminDescription = view.findViewById(R.id.adminDescription)
            holder.expandedHolder = ViewExpandedHolder()
            holder.expandedHolder.body = view.findViewById(R.id.bodyExpanded)
            holder.expandedHolder.adminDireccion = view.findViewById(R.id.adminDireccion)
            holder.expandedHolder.adminTelefono = view.findViewById(R.id.adminTelefono)
            holder.expandedHolder.adminMail = view.findViewById(R.id.adminMail)
            holder.buttonExpand = view.findViewById(R.id.containerInfoAdmin)
            holder.expandedHolder.phoneButton = view.findViewById(R.id.buttonPhone)
            holder.expandedHolder.locationButton = view.findViewById(R.id.buttonLocation)
            holder.expandedHolder.mailButton = view.findViewById(R.id.buttonMail)
            holder.textDistanceInfo = view.findViewById(R.id.textDistanceInfo)
            holder.containerDistanceInfo = view.findViewById(R.id.containerDistanceInfo)
            holder.botonSeleccionado = view.findViewById(R.id.botonSeleccionado)
            holder.tickSeleccionado = view.findViewById(R.id.tickSeleccionado)

            view.tag = holder
        } else {
            holder = view.tag as ViewGroupHolder
        }

        val administracion = filteredAdmins[position]
        drawRowCollapsed(administracion, holder, position, parent)

        // The expanded row gets its collapsed part bound first and then its body made visible and
        // filled.
        if (getItemViewType(position) == 1) {
            bindExpandedInfo(administracion, holder)
        }

        // Distances appear only after sortAdminsByDistance has succeeded, and resetSort hides them
        // again. The distance computed for this row's previous administration must not land here.
        holder.distanceJob?.cancel()
        if (userLatitude != null && userLongitude != null) {
            drawDistanceRow(administracion, holder)
        } else {
            holder.containerDistanceInfo.visibility = View.GONE
        }

        // In the filter activity, the tick shows which administration is selected. Tapping a tick
        // returns that administration's id and display name to the caller with RESULT_OK and
        // closes the activity.
        if (activity is AdministracionFilterActivity) {
            val selectedId = activity.adminSelectedId
            holder.tickSeleccionado.isChecked = administracion.id.equals(selectedId, true)
            holder.tickSeleccionado.setOnClickListener {
                notifyDataSetChanged()
                val resultIntent = Intent()
                resultIntent.putExtra("ADMIN_SELECTED_ID", administracion.id)
                resultIntent.putExtra("ADMIN_SELECTED_NAME", administracion.nombreToShow)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }

        return view
    }

    /**
     * Runs the distance computation through the activity's background launcher; the observer fills
     * and shows the distance views once the result arrives. The returned job is stored so the next
     * binding of this row can cancel it.
     */
    private fun drawDistanceRow(b: Administracion, holder: ViewGroupHolder) {
        holder.distanceJob = activity.launchInBackground (
                { DistancePresenter.computeAdminDistance(userLatitude, userLongitude, b.latitud, b.longitud) },
                DrawDistanceOnMapObserver(activity, holder.containerDistanceInfo, holder.textDistanceInfo)
        )
    }

    /**
     * Fills the expanded body. Phone and mail are shown underlined only when present; a null value
     * hides its line.
     */
    private fun bindExpandedInfo(administracion: Administracion, holder: ViewGroupHolder) {
        holder.expandedHolder.body.visibility = View.VISIBLE
        val adminDireccion = holder.expandedHolder.adminDireccion

        // Address, postcode, town and province, followed by the localized go-to-map label in
        // parentheses.
        adminDireccion.text = String.format("%s, %s, %s (%s)", administracion.direccion, administracion.codigoPostal, administracion.poblacion, administracion.provincia) + " (" + CydaBexApp.S.withKey.administrationOffice.goMap + ")"

        val telefono = administracion.telefono
        telefono?.let {
            holder.expandedHolder.adminTelefono.visibility = View.VISIBLE
            holder.expandedHolder.adminTelefono.text = underlineText(it)
        } ?: run {
            holder.expandedHolder.adminTelefono.visibility = View.GONE
        }

        val mail = administracion.mail
        mail?.let {
            holder.expandedHolder.adminMail.visibility = View.VISIBLE
            holder.expandedHolder.adminMail.text = underlineText(it)
        } ?: run {
            holder.expandedHolder.adminMail.visibility = View.GONE
        }

        holder.expandedHolder.locationButton.setOnClickListener { activity.startActivity(administracion.intentToGmaps) }

        holder.expandedHolder.phoneButton.setOnClickListener {
            OpenExternalAppUtils.dialPhone(administracion.telefono, activity)
        }

        holder.expandedHolder.mailButton.setOnClickListener {
            // ACTION_SENDTO with a bare mailto URI restricts the chooser to email apps, and the
            // recipient is passed as a one-element array in EXTRA_EMAIL.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(administracion.mail))
            activity.startActivity(emailIntent)
        }

        if (selectionMode == true) {
            adminDireccion.paintFlags = adminDireccion.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * The span covers the whole string, so the full phone number or address is underlined.
     */
    private fun underlineText(it: String): SpannableString {
        val text = SpannableString(it)
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        return text
    }

    /**
     * Chooses the dialog text from the tapped administration, the current favourite and the user
     * location, then on confirmation saves the choice through UserService and updates the icons,
     * the order and the listeners. A null new id means the favourite is being removed.
     */
    fun changeFavouriteAdminAction(administracion: Administracion, image: ImageView? = null) {
        val idOldAdminFavorita = this.getFavouriteAdminId()

        val userLatitude = this.userLatitude
        val userLongitude = this.userLongitude

        // A distance is only possible after a successful distance sort has stored the user
        // location.
        val distance = if (userLatitude != null && userLongitude != null) {
            Distance.haversineDistance(administracion.latitud, administracion.longitud, userLatitude, userLongitude)
        } else {
            null
        }

        val title: String
        val subtitle: String
        val confirmLabel: String
        var newIdAdminFavorita: String? = null
        // The checks run in order, so a far administration shows the far warning even when another
        // favourite already exists. For example, a distance of 350000.0 with favourite B picks
        // selectFar rather than changeAdmin.
        if (administracion.id.equals(idOldAdminFavorita, true)) {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.unselectAdmin.title
            subtitle = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.unselectAdmin.text
            confirmLabel = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.unselectAdmin.confirmButton
        } else if (distance != null && distance > 300000.0) {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectFar.title
            subtitle = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectFar.text
            confirmLabel = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectFar.confirmButton
            newIdAdminFavorita = administracion.id
        } else if (idOldAdminFavorita != null) {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.changeAdmin.title
            subtitle = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.changeAdmin.text
            confirmLabel = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.changeAdmin.confirmButton
            newIdAdminFavorita = administracion.id
        } else {
            title = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.title
            subtitle = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.text
            confirmLabel = CydaBexApp.S.withKey.administrationOffice.selectionDialogs.selectNew.confirmButton
            newIdAdminFavorita = administracion.id
        }

        val selectedAdminId = newIdAdminFavorita

        activity.createRichDialog(
                title,
                subtitle,
                confirmLabel,
                object : ConfirmCallback {
                    // Makes the dialog show progress when confirmed; the dialog is passed to the
                    // observer below.
                    override fun showProgressOnClick(): Boolean {
                        return true
                    }

                    override fun ok(dialog: Dialog) {
                        // The saved id is null when unselecting, and otherwise the tapped
                        // administration's id.
                        val single = userService.selectAdministracionSingle(selectedAdminId)

                        RxUtils.subscribeOnExecutorForActivity(single, object : CydaBexObserver<String>(activity, dialog) {
                            override fun onSuccess(value: String) {
                                super.onSuccess(value)

                                val context = this@AdministracionesAdapter.context

                                // On removal only the tapped icon is switched off. On a new
                                // choice, the previous favourite icon goes off, the tapped icon
                                // goes on, and the administration moves to the top of allAdmins.
                                if (selectedAdminId == null) {
                                    image?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abono_off))
                                } else {
                                    favoritoImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abono_off))

                                    image?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.abono_on))
                                    favoritoImage = image
                                    allAdmins.remove(administracion)
                                    allAdmins.add(0, administracion)
                                    notifyDataSetChanged()
                                }

                                val latitude = this@AdministracionesAdapter.userLatitude
                                val longitude = this@AdministracionesAdapter.userLongitude

                                // With a known location, the list is sorted again so the new
                                // favourite is placed first by the comparator.
                                if (latitude != null && longitude != null) {
                                    this@AdministracionesAdapter.sortAdminsByDistance(latitude, longitude)
                                }

                                // The event carries the new id, or null on removal, a true flag,
                                // and whether an administration was selected.
                                EventBus.getDefault().post(EventAdminFavoritaChange(if(selectedAdminId == null) null else administracion.id, true, selectedAdminId != null))
                            }
                        }, activity)
                    }
                }
                , false)
                .show()
    }

    fun getFavouriteAdminId(): String? {
        return allInfo?.userInfo?.administracion
    }

    /**
     * Null becomes an empty string. Otherwise NFD splits accented letters into base letter plus
     * mark and the marks are removed, so Cádiz becomes Cadiz.
     */
    private fun stripAccents(string: String?) = if (string == null) { "" } else { Normalizer.normalize(string, Normalizer.Form.NFD).replace(diacritics, "") }

    /**
     * True when the accent-stripped search text occurs, ignoring case, in the name, postcode,
     * province, town or id. An empty search text matches every administration.
     */
    private fun matchesSearch(admin: Administracion, textToSearch: String): Boolean {
        val strippedTextToSearch = stripAccents(textToSearch)
        var result = stripAccents(admin.nombreToShow).contains(strippedTextToSearch, true)
        result = result || stripAccents(admin.codigoPostal).contains(strippedTextToSearch, true)
        result = result || stripAccents(admin.provincia).contains(strippedTextToSearch, true)
        result = result || stripAccents(admin.poblacion).contains(strippedTextToSearch, true)
        result = result || stripAccents(admin.id).contains(strippedTextToSearch, true)

        return result
    }

    fun applyTextFilter(textFilter: CharSequence?) {
        // Filters allAdmins in its base order, so any distance order is dropped from the shown
        // list, while the stored location keeps distances visible.
        filteredAdmins = allAdmins.filter { matchesSearch(it, textFilter.toString()) }

        // Positions change with the new list, so the expanded row is collapsed.
        expandedPosition = null
        notifyDataSetChanged()
    }

    /**
     * Returns the live mutable list, so later favourite moves show up in what the caller holds.
     */
    fun getAllAdmins(): List<Administracion> {
        return allAdmins
    }

    fun getAllInfo(): AllInfo? {
        return allInfo
    }

    /**
     * Clears the location so rows hide their distances, and shows allAdmins again, which also
     * removes any text filter.
     */
    fun resetSort() {
        userLatitude = null
        userLongitude = null
        filteredAdmins = allAdmins
        notifyDataSetChanged()
    }

    fun sortAdminsByDistance(latitude: Double, longitude: Double) {

        val adapter = this

        // Cancels a sort still running so that only the latest coordinates can replace the shown
        // list.
        if (sortSubscription?.isUnsubscribed == false) {
            sortSubscription?.unsubscribe()
        }

        sortSubscription = RxUtils.subscribeOnExecutor(Single.create { s: SingleSubscriber<in List<Administracion>>? ->
            try {
                // favourite and selected admins go first, admins without distance go last
                val comparadorAdminisraciones = Comparator<Administracion> { administracion: Administracion, administracion1: Administracion ->
                        val distance1 = Distance.haversineDistance(administracion.latitud, administracion.longitud, latitude, longitude)
                        // Each comparison recomputes both distances and reads the favourite id and
                        // the ADMIN_SELECTED_ID extra again.
                        val distance2 = Distance.haversineDistance(administracion1.latitud, administracion1.longitud, latitude, longitude)

                        val idAdminFavorita = adapter.getAllInfo()?.userInfo?.administracion

                        val selectedAdminId = adapter.activity.intent.getStringExtra("ADMIN_SELECTED_ID")

                        // A positive result puts the first argument after the second. For example,
                        // comparing X with the favourite F returns 1, so F ends up before X, and
                        // an administration without a distance goes after the one it is compared
                        // with.
                        if (distance1 == null || idAdminFavorita == administracion1.id || selectedAdminId == administracion1.id) {
                            1
                        } else if (distance2 == null || idAdminFavorita == administracion.id || selectedAdminId == administracion.id) {
                            -1
                        } else {
                            // Two administrations at the same distance are told apart by id, or the set would keep only one
                            (distance1 * 10000000000.0 - distance2 * 10000000000.0).toInt().takeIf { it != 0 } ?: compareValues(administracion.id, administracion1.id)
                        }
                    }

                // The TreeSet orders the administrations, and it drops any element the comparator
                // reports as equal to one already added.
                val set = TreeSet(comparadorAdminisraciones)

                // Sorts every administration in allAdmins, so a text filter in effect is not kept
                // in the result.
                set.addAll(adapter.allAdmins)

                s?.onSuccess(set.toList())
            } catch (ex: Throwable) {
                s?.onError(ex)
            }
        },
        object : SingleSubscriber<List<Administracion>>() {
            // The location is stored only here, so distances appear in rows only after a sort has
            // succeeded; the shown list becomes the sorted copy.
            override fun onSuccess(filteredAdmins: List<Administracion>?) {
                if (filteredAdmins != null) {
                    adapter.filteredAdmins = filteredAdmins
                    adapter.userLatitude = latitude
                    adapter.userLongitude = longitude
                    adapter.notifyDataSetChanged()

                    // Listeners are told the list order has changed.
                    EventBus.getDefault().post(EventSortFinished())
                }
            }

            // A failed sort leaves the list and location unchanged and is only logged at debug
            // level.
            override fun onError(error: Throwable?) {
                error?.let { err -> LoggerService.d(logTag, err) }
            }
        })
    }

    companion object
}
