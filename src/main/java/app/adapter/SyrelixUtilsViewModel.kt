/*
 * Tracks which syrelix entries the user has picked for one game session and draws each list row to
 * match that selection. The map participaciones, keyed by syrelix id, is the shared state:
 * createParticipacion, removeParticipacion and updateParticipacion change it and post
 * refreshEvents, while calculateTotalPrecio and hasParticipaciones read it back for the screen's
 * totals. bindSyrelix fills a SyrelixRowBinding from a SyrelixInfo and wires the row's buttons to
 * selectSyrelix and to the plus and minus listeners. It then calls bindActionButton and
 * bindParticipacion, so playability and selection state are applied last. startGame must run
 * before any selection, because createParticipacion reads the juego value that only startGame
 * sets, and hiding a syrelix goes through a confirmation dialog and a background service call
 * whose success is reported on refreshQuadalioEvents.
 */
package app.adapter

import android.app.Dialog
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.greenrobot.event.EventBus

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventRefreshData
import com.cydabex.beans.events.EventRefreshQuadalioList
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.quadalio.Participacion
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.FontFile
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.VersionedLiveData
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils

import dialogs.ShareCodeDialog

import app.services.EndPointConfigService
import app.services.SyrelixService

import dialogs2.ConfirmCallback
import dialogs2.DialogConfig

import jp.wasabeef.blurry.Blurry
import app.image.ImageCallback
import app.image.ImageLoader

import preferences.PreferencesService

import app.binding.SyrelixRowBinding

import app.error.events.ErrorEvents

import logging.Logger

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected services each have one job here. quadalioService loads creation info for the edit
 * form and hides a syrelix, preferencesService decides the developer name suffix,
 * endPointConfigService formats numbers and currency, fontsUtils supplies typefaces, and
 * viewModelExceptionManager receives failures from hideSyrelix together with a retry action.
 */
class SyrelixUtilsViewModel @Inject constructor(
    private val quadalioService: SyrelixService,
    private val preferencesService: PreferencesService,
    private val endPointConfigService: EndPointConfigService,
    private val fontsUtils: FontsUtils,
    private val viewModelExceptionManager: ErrorEvents
) : ViewModel() {

    /**
     * Assigned only in startGame. createParticipacion reads it, so a selection made before
     * startGame throws UninitializedPropertyAccessException.
     */
    private lateinit var juego: String
    /**
     * Its id is copied into groupIdToSpoof of every new Participacion. A null group gives a null
     * id.
     */
    private var groupInfo: GroupInfoBase? = null
    /**
     * Copied into a new Participacion only when non-null, so without a ticket id the Participacion
     * keeps its own default.
     */
    private var boletoId: Long? = null

    /**
     * Overwritten on every bindSyrelix call from that row's allInfo, so the value from the most
     * recently bound row is the one in force. Null means bindParticipacion applies no cap on the
     * number of selections.
     */
    private var maxQuadalioToPlay: Int? = null

    //Participaciones selected by user
    private val participaciones = mutableMapOf<Long, Participacion>()

    /**
     * Posted after each change to the selection map or to a stored Participacion, so observers can
     * recompute totals with calculateTotalPrecio.
     */
    val refreshEvents = VersionedLiveData<EventRefreshData>()
    /**
     * Receives the localized "maximum number of quadalio" message when bindParticipacion rejects a
     * selection over the cap.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Posted only when the hide request reports isOk, so observers reload the list without the
     * hidden syrelix.
     */
    val refreshQuadalioEvents = VersionedLiveData<EventRefreshQuadalioList>()

    class SyrelixBindingHolder(
        val binding: SyrelixRowBinding,
    )

    /**
     * No-op click target that bindActionButton installs on both selection areas of a row that
     * cannot be played, before it sets the message listeners.
     */
    private fun onEmptyClick(view: View) {}

    private fun onEmptyClickAlt(view: View) {}

    /**
     * Picks the user-limit text when this user has already reached their personal limit and the
     * sold-out text otherwise, then shows it in the activity's message dialog.
     */
    private fun showSoldOutMessage(activity: AbstractActivity, syrelix: SyrelixInfo, view: View) {
        val alertMessage = if (syrelix.userAlreadyhadReachedUserLimit()) {
            CydaBexApp.strings.withKey.games.clubs.syrelixUserLimitReached
        } else {
            CydaBexApp.strings.withKey.games.clubs.syrelixSoldOut
        }
        activity.createMessageDialog(alertMessage).show()
    }

    /**
     * Chooses between the same two texts as showSoldOutMessage. bindActionButton wires it to the
     * company-style button area.
     */
    private fun showUnavailableMessage(activity: AbstractActivity, syrelix: SyrelixInfo, view: View) {
        val alertMessage = if (syrelix.userAlreadyhadReachedUserLimit()) {
            CydaBexApp.strings.withKey.games.clubs.syrelixUserLimitReached
        } else {
            CydaBexApp.strings.withKey.games.clubs.syrelixSoldOut
        }
        activity.createMessageDialog(alertMessage).show()
    }

    /**
     * Passes the opposite of the left button's current checked state, so a tap on a selected row
     * deselects it and a tap on an unselected row selects it. selectSyrelix then sets both buttons
     * again through bindParticipacion.
     */
    private fun onLeftCheckToggle(syrelix: SyrelixInfo, binding: SyrelixRowBinding, view: View) {
        selectSyrelix(syrelix, binding, !binding.textBotonSeleccionar.isChecked)
    }

    /**
     * Same toggle driven by the company button's checked state. Both buttons are always set
     * together, so either one gives the same answer.
     */
    private fun onRightCheckToggle(syrelix: SyrelixInfo, binding: SyrelixRowBinding, view: View) {
        selectSyrelix(syrelix, binding, !binding.textBotonSeleccionarEmpresas.isChecked)
    }

    /**
     * Draws the selection state of one row. A null participation collapses the count section and
     * unchecks both buttons. A non-null one first enforces the session cap and then shows the
     * count or price, the subscription toggle and the dimmed or active plus and minus buttons.
     */
    private fun bindParticipacion(
        syrelix: SyrelixInfo,
        binding: SyrelixRowBinding,
        participacionToShow: Participacion?
    ) {
        if (participacionToShow != null) {
            if (maxQuadalioToPlay != null) {
                // selectSyrelix has already put the new entry in the map, so the size includes it.
                // With a cap of 2, a third selection makes the size 3, which is above 2, so the
                // message is posted, the entry is removed and the method returns before any button
                // is checked.
                if (participaciones.size > maxQuadalioToPlay!!) {
                    errorMessage.postValue(
                        CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.games.clubs.quadalioMaxNumQuadalioToPlay,
                            mapOf("maxNumQuadalio" to maxQuadalioToPlay.toString())
                        )
                    )
                    removeParticipacion(syrelix)
                    // Also posts on the default EventBus, so subscribers to that bus refresh as
                    // well as the LiveData observers notified by removeParticipacion.
                    EventBus.getDefault().post(EventRefreshData())
                    return
                }
            }
            // Both buttons are checked no matter which one the layout shows. Company rows display
            // the right-hand button and other rows the left-hand one.
            binding.textBotonSeleccionar.isChecked = true
            binding.textBotonSeleccionarEmpresas.isChecked = true
            // Selected buttons get elevation 20 here, and unselected ones go back to 0 in the else
            // branch.
            ViewCompat.setElevation(binding.textBotonSeleccionar, 20f)
            ViewCompat.setElevation(binding.textBotonSeleccionarEmpresas, 20f)


            binding.sectionNumApuestas.visibility = View.VISIBLE
            // The subscription toggle appears only for abonable syrelix. Setting isSelected from
            // the stored flag restores the user's choice each time the row is bound again.
            if (syrelix.isAbonable) {
                binding.sectionAbono.visibility = View.VISIBLE
                binding.sectionAbono.isSelected = participacionToShow.isAbonarse
            } else {
                binding.sectionAbono.visibility =View.GONE
            }
            if (syrelix.isSocial) {
                // Social quadalio show the price instead of the count. For example, 3
                // participaciones at 2.5 each show 7.5.
                val precioSocial: Double = calculatePrecio(syrelix, participacionToShow.numParticipaciones)
                binding.textViewNumApuestas.text = endPointConfigService.formatDecimalNumber(precioSocial)
            } else {
                // For non-social quadalio, this writes 0 into the stored Participacion itself, not
                // only into the label.
                if (syrelix.userAlreadyhadReachedUserLimit()) {
                    participacionToShow.numParticipaciones = 0
                    participacionToShow.precioTotal = calculatePrecio(syrelix, 0)
                }
                binding.textViewNumApuestas.text = participacionToShow.numParticipaciones.toString()
            }
            // With a minimum of 1 and a count of 1, the minus button drops to alpha 0.4. The minus
            // listener also refuses to go below this minimum.
            binding.buttonNumApuestasMinus.alpha =
                if (participacionToShow.numParticipaciones <= syrelix.numMinParticipaciones) 0.4f else 1f
            // The upper bound is the remaining stock, lowered to the per-person maximum only while
            // the user is still under their limit. With 10 left and a maximum of 4, the bound is
            // 4. With 3 left it stays 3. The plus listener in bindSyrelix computes the same bound.
            var plusLimit: Int = syrelix.participacionesRestantes
            if (syrelix.userHadNotReachedUserLimit() && syrelix.maxParticipacionesPerson != null) {
                if (syrelix.participacionesRestantes > syrelix.maxParticipacionesPerson.toInt()) {
                    plusLimit = syrelix.maxParticipacionesPerson.toInt()
                }
            }
            // A count of 4 against a bound of 4 dims the plus button to 0.4. A count of 3 keeps it
            // at full opacity.
            binding.buttonNumApuestasPlus.alpha =
                if (participacionToShow.numParticipaciones < plusLimit) 1f else 0.4f
        } else {
            binding.sectionNumApuestas.visibility = View.GONE
            binding.textBotonSeleccionar.isChecked = false
            binding.textBotonSeleccionarEmpresas.isChecked = false
            ViewCompat.setElevation(binding.textBotonSeleccionar, 0f)
            ViewCompat.setElevation(binding.textBotonSeleccionarEmpresas, 0f)
        }
    }

    /**
     * Builds the one-item "hide" popup anchored to the company menu icon. The styled constructor
     * that takes gravity and a style exists from API 22, and setForceShowIcon exists from API 29,
     * which is why each is guarded by a version check.
     */
    private fun showHideMenu(view: ImageView, syrelix: SyrelixInfo, activity: AbstractActivity) {
        val popup: PopupMenu =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                PopupMenu(
                    view.context,
                    view,
                    Gravity.END,
                    0,
                    R.style.syrelix_menu_style
                )
            } else {
                PopupMenu(view.context, view)
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            popup.setForceShowIcon(true)
        }
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_option_hide_syrelix, popup.menu)
        // Takes the first item of the inflated menu resource and replaces its title with the
        // localized text, centred by an AlignmentSpan that covers the whole string.
        val item = popup.menu.getItem(0)
        val itemTitle = SpannableString(CydaBexApp.strings.withKey.games.clubs.syrelixHide)
        itemTitle.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            itemTitle.length,
            0
        )
        item.title = itemTitle
        // Selecting the item opens the confirmation dialog. Nothing is hidden until the user
        // accepts it.
        item.setOnMenuItemClickListener { item -> onHideMenuItemClick(syrelix, activity, item) }
        // Dismissal fires whether or not the item was chosen. It puts back the normal icon that
        // onMenuEmpresasClick swapped for the pressed one.
        popup.setOnDismissListener { menu -> resetMenuIcon(view, activity, menu) }
        popup.show()
    }

    private fun resetMenuIcon(view: ImageView, activity: AbstractActivity, menu: PopupMenu) {
        val icon = ContextCompat.getDrawable(activity, R.drawable.menu_syrelix_empresas)
        view.setImageDrawable(icon)
    }

    /**
     * Returns true so the popup treats the click as handled.
     */
    private fun onHideMenuItemClick(
        syrelix: SyrelixInfo,
        activity: AbstractActivity,
        item: MenuItem
    ): Boolean {
        confirmHideSyrelix(syrelix, activity)
        return true
    }

    /**
     * Fetches the creation info for this syrelix's draw while the ProgressSubscriber is attached
     * to the activity. Only after that request succeeds does it open the edit form, passing the
     * reservation maximum it returned.
     */
    private fun onEmpresaFormClick(
        sorteo: ProximoSorteo,
        activity: AbstractActivity,
        syrelix: SyrelixInfo,
        view: View
    ){
        val sorteoId = sorteo.sorteoId
        RxUtils.subscribe(
            quadalioService.getQuadalioCreationInfoSingle(sorteoId.toLong()),
            object :
                ProgressSubscriber<Map<String, Double?>?>(activity) {
                override fun onSuccess(creationInfo: Map<String, Double?>?) {
                    super.onSuccess(creationInfo)
                    // The value comes back as a Double and toInt truncates it, so 3.9 becomes 3.
                    // If the map is null or the key is missing or null, the !! throws inside
                    // onSuccess and the form is not opened.
                    val maxDecimos: Int =
                        creationInfo?.get("syrelixUserReservationMaxDecimos")!!.toInt()
                    val intent =
                        QuadalioEmpresaFormActivity.newEditIntent(
                            activity,
                            sorteo,
                            syrelix.id,
                            maxDecimos
                        )
                    activity.startActivity(intent)
                }
            })
    }

    private fun onShareClick(
        syrelix: SyrelixInfo,
        activity: AbstractActivity,
        view: View
    ) {
        // bindSyrelix wires this only when both share messages are non-null. The code and name must
        // be non-null too, or !! throws.
        val code = syrelix.privateCode!!
        val name = syrelix.nombre!!
        val message = syrelix.messageShareCode!!
        val messageSMS = syrelix.messageShareCodeSMS!!
        shareSyrelixCode(code, name, message, messageSMS, activity)
    }

    /**
     * Acts only when this syrelix is currently selected; a toggle on an unselected row changes
     * nothing. The count is kept, and updateParticipacion recomputes the price, stores the flag
     * and posts a refresh.
     */
    private fun onAbonarseChanged(syrelix: SyrelixInfo, abonarseSelected: Boolean){
        val participacion = participaciones[syrelix.id]
        participacion?.let {
            updateParticipacion(syrelix, it, participacion.numParticipaciones, abonarseSelected)
        }
    }

    /**
     * Shows the pressed icon while the popup is open. resetMenuIcon restores the normal icon when
     * the popup is dismissed.
     */
    private fun onMenuEmpresasClick(
        binding: SyrelixRowBinding,
        activity: AbstractActivity,
        syrelix: SyrelixInfo,
        view: View
    ){
        val icon = ContextCompat.getDrawable(activity, R.drawable.menu_syrelix_empresas_pressed)
        binding.menuEmpresas.setImageDrawable(icon)
        showHideMenu(binding.menuEmpresas, syrelix, activity)
    }

    /**
     * The title has the syrelix name filled in. On accept, the dialog starts the hide request and
     * is dismissed at once. The outcome arrives later through refreshQuadalioEvents or the error
     * manager, not through this dialog.
     */
    private fun confirmHideSyrelix(syrelix: SyrelixInfo, activity: AbstractActivity) {
        val confirmTitle = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.clubs.hideSyrelixModal.title, mapOf("name" to syrelix.nombre))
        val builder = DialogConfig.factory.build(
            activity,
            confirmTitle,
            CydaBexApp.strings.withKey.games.clubs.hideSyrelixModal.content,
            CydaBexApp.strings.withKey.games.clubs.hideSyrelixModal.accept,
            CydaBexApp.strings.withKey.global.cancelButton,
            R.layout.dialog_banner_hide_syrelix
        )

        builder.setOkCallback(object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                hideSyrelix(syrelix.id)
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean = false
        })

        val dialog: Dialog = activity.createCustomDialog(builder)
        dialog.show()
    }

    /**
     * Looks the entry up by syrelix.id and removes it by its syrelixId. createParticipacion stores
     * each entry under that same id, so both name the same key. A refresh is posted even when
     * nothing was selected.
     */
    private fun removeParticipacion(syrelix: SyrelixInfo) {
        val participacion = participaciones[syrelix.id]
        if (participacion != null) {
            participaciones.remove(participacion.syrelixId)
            participacion.groupIdToSpoof = groupInfo?.id
        }
        refreshEvents.postValue(EventRefreshData())
    }

    /**
     * Sets the row's main button from its playability. Playable rows get the formatted price and
     * selection listeners. Every other row gets a status label, greyed styling and listeners that
     * only show a message.
     */
    private fun bindActionButton(
        binding: SyrelixRowBinding,
        syrelix: SyrelixInfo,
        activity: AbstractActivity
    ) {
        // A syrelix is playable only when it has participaciones left and is not closed. Only this
        // branch wires the checks to selectSyrelix.
        if (syrelix.participacionesRestantes > 0 && !syrelix.isCerrado) {
            // The heavier typeface is applied only on the playable branch, where the button shows
            // the unit price.
            binding.textBotonSeleccionar.typeface = fontsUtils.getTypeface(FontFile.LATO_BLACK)
            binding.textBotonSeleccionar.text = AmountFormatter.formatSpanned(syrelix.precioParticipacion,
                activity,
                endPointConfigService,
                null,
                null
            )
            binding.clickableAreaBotonSeleccionar.setOnClickListener { view -> onLeftCheckToggle(syrelix, binding, view) }
            binding.clickableAreaBotonSeleccionarEmpresass.setOnClickListener { view -> onRightCheckToggle(syrelix, binding, view) }
        } else {
            // Label priority is rocket first, then closed, then out of stock. A rocket syrelix gets
            // the rocket "closed" text even when it is only sold out.
            if (SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET ==syrelix.typeSyrelixFilter ) {
                binding.textBotonSeleccionar.text =
                    CydaBexApp.strings.withKey.games.clubs.rocketStatus.closed
                        .uppercase(Locale.ROOT)
                binding.textBotonSeleccionarEmpresas.text =
                    CydaBexApp.strings.withKey.games.clubs.rocketStatus.closed
                        .uppercase(Locale.ROOT)
            } else if (syrelix.isCerrado) {
                binding.textBotonSeleccionar.text =
                    CydaBexApp.strings.withKey.games.clubs.syrelixStatus.closed
                        .uppercase(Locale.ROOT)
                binding.textBotonSeleccionarEmpresas.text =
                    CydaBexApp.strings.withKey.games.clubs.syrelixStatus.closed
                        .uppercase(Locale.ROOT)
            } else if (syrelix.participacionesRestantes <= 0) {
                binding.textBotonSeleccionar.text =
                    CydaBexApp.strings.withKey.games.clubs.syrelixStatus.outOfStock
                        .uppercase(Locale.ROOT)
                binding.textBotonSeleccionarEmpresas.text =
                    CydaBexApp.strings.withKey.games.clubs.syrelixStatus.outOfStock
                        .uppercase(Locale.ROOT)
            }

            // Zero saturation makes a grayscale filter, used to grey out images of quadalio that
            // cannot be played.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            // bindSyrelix makes this date visible before calling this method, so this line is what
            // hides it for rows that cannot be played.
            binding.textFechaCierreQuadalio.visibility = View.GONE
            binding.clickableAreaBotonSeleccionar.setOnClickListener { view -> onEmptyClick(view) }
            binding.clickableAreaBotonSeleccionarEmpresass.setOnClickListener { view -> onEmptyClickAlt(view) }
            // There are three styling cases. Company rows grey the blurred background, the image
            // and the company button. Since this branch runs only when the row is closed or has no
            // stock, the middle condition holds only for a closed rocket syrelix that still has
            // stock, and that case gets the red disabled style. Everything else gets the grey
            // sold-out style.
            if (syrelix.isLotEmpresas) {
                binding.blur.colorFilter = filter
                binding.moreInfo.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.arrowInfo.setColorFilter(
                    ContextCompat.getColor(activity, R.color.gray_brown),
                    PorterDuff.Mode.SRC_IN
                )
                binding.textBotonSeleccionarEmpresas.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.textBotonSeleccionarEmpresas.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_agotado_shape)
                binding.imagenSyrelix.colorFilter = filter
                binding.textFechaCierreQuadalioEmpresas.visibility = View.GONE
            } else if (syrelix.participacionesRestantes > 0
                && (!syrelix.isCerrado || SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET ==syrelix.typeSyrelixFilter )){
                binding.textBotonSeleccionar.setTextColor(ContextCompat.getColor(activity, R.color.red_dark))
                binding.textBotonSeleccionar.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_desactivado_shape)
            } else {
                binding.textBotonSeleccionar.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.textBotonSeleccionar.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_agotado_shape)
                binding.moreInfo.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.arrowInfo.setColorFilter(
                    ContextCompat.getColor(activity, R.color.gray_brown),
                    PorterDuff.Mode.SRC_IN
                )
                binding.imagenSyrelix.colorFilter = filter
            }
            // These replace the no-op listeners set just above, so tapping an unplayable row opens
            // a dialog.
            binding.clickableAreaBotonSeleccionar.setOnClickListener { view: View ->
                showSoldOutMessage(
                    activity,
                    syrelix,
                    view
                )
            }
            binding.clickableAreaBotonSeleccionarEmpresass.setOnClickListener { view: View ->
                showUnavailableMessage(
                    activity,
                    syrelix,
                    view
                )
            }
        }
    }

    /**
     * Sums the stored totals of all selections. An empty map gives 0.0, and entries of 7.5 and
     * 20.0 give 27.5.
     */
    fun calculateTotalPrecio(): Double{
        var total = 0.0
        for(participacion in participaciones.values){
            total += participacion.precioTotal
        }
        return total
    }

    /**
     * True as soon as any selection has a count above 0. An empty map, or one whose entries were
     * all reset to 0 by the user-limit rule in bindParticipacion, gives false.
     */
    fun hasParticipaciones(): Boolean{
        var hasParticipaciones = false
        for (participacion in participaciones.values) {
            if(hasParticipaciones || participacion.numParticipaciones > 0) {
                hasParticipaciones = true
            }
        }
        return hasParticipaciones
    }

    /**
     * Changes the Participacion object in place, so the map sees the change without storing it
     * again. n is not clamped here, because the plus and minus listeners keep it within bounds
     * before calling.
     */
    fun updateParticipacion(syrelix: SyrelixInfo,participacion: Participacion, n: Int, abonarse: Boolean) {
        participacion.numParticipaciones = n
        participacion.precioTotal = calculatePrecio(syrelix, n)
        participacion.isAbonarse = abonarse

        refreshEvents.postValue(EventRefreshData())
    }

    /**
     * Binds one list row. The steps are texts and image, donation row, option buttons,
     * subscription labels, plus and minus listeners, closing date and layout. The last two steps
     * are bindActionButton and bindParticipacion, which may undo visibilities and texts set
     * earlier in this method.
     */
    fun bindSyrelix(binding: SyrelixRowBinding, syrelix: SyrelixInfo, activity: AbstractActivity, allInfo: AllInfo?) {

        // A null allInfo clears the cap, so later selections are not limited until a row is bound
        // with allInfo again.
        maxQuadalioToPlay = allInfo?.getMaxNumQuadalioToPlay()
        // Read once here and applied at the end through bindParticipacion. The plus and minus
        // listeners read the map again on each call instead of using this value.
        val participacion = getParticipaciones()[syrelix.id]

        val debugSuffix: String
        // In developer builds the remaining count is appended to the name, so a syrelix with 12
        // left shows as "Name (12)".
        if (preferencesService.isDeveloperVersion2()) {
            debugSuffix = " (" + syrelix.participacionesRestantes + ")"
        } else {
            debugSuffix = ""
        }
        binding.syrelixNombre.text = syrelix.nombre + debugSuffix
        // A null description leaves the view's current text unchanged.
        if (syrelix.descCorta != null) {
            // Flag 0 is the legacy HTML mode of HtmlCompat.
            binding.descCorta.text = HtmlCompat.fromHtml(syrelix.descCorta, 0)
        }
        if (syrelix.descLarga != null) {
            binding.syrelixDescLarga.text = HtmlCompat.fromHtml(syrelix.descLarga, 0)
        }
        val defaultSyrelixImageId: Int
        // Each branch assigns the val, so this when must cover every TipoSyrelix. A new constant
        // will not compile until it gets a branch here.
        when (syrelix.typeSyrelixFilter) {
            SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE -> {
                binding.cornerImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.private_syndicates_corner))
                defaultSyrelixImageId = R.drawable.syrelix_privada
            }
            SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET -> {
                binding.cornerImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.rocket_syndicates_corner))
                defaultSyrelixImageId = R.drawable.syrelix_rocket
            }
            SyrelixInfo.TipoSyrelix.SYRELIX_FIXED -> {
                binding.cornerImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fixed_syndicates_corner))
                defaultSyrelixImageId = R.drawable.syrelix_fija
            }
            SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY -> {
                binding.cornerImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.solidarity_syndicates_corner))
                defaultSyrelixImageId = R.drawable.syrelix_solidary
            }
            SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY -> {
                binding.cornerImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.emp_syndicates_corner))
                defaultSyrelixImageId = R.drawable.syrelix_empresas
            }
        }
        // Passes the view's current size, which is 0 until the view has been laid out. The
        // type-specific drawable chosen above is the fallback image.
        ImageLoader.loadImageSized(
            binding.imagenSyrelix,
            syrelix.pictureUrl,
            defaultSyrelixImageId,
            binding.imagenSyrelix.width,
            binding.imagenSyrelix.height
        )

        // The donation row appears only for company quadalio whose contribution is below the unit
        // price. With a price of 20 and a contribution of 15, it shows a donation of 5 and "you
        // play" of 15.
        if (syrelix.isLotEmpresas && syrelix.aportacionParticipacion != null) {
            // Both values must be present. With an aportacion set, a null precioParticipacion
            // makes the !! throw here.
            if (syrelix.aportacionParticipacion!!.toDouble() < syrelix.precioParticipacion!!
                    .toDouble()){
                binding.donativosContainer.visibility = View.VISIBLE
                val dif = syrelix.precioParticipacion!!.toDouble() - syrelix.aportacionParticipacion!!.toDouble()
                val difStr = endPointConfigService.formatCurrencyAmount(dif,2)
                binding.textDonativo.text  = CydaBexApp.strings.withKey.syrelix.donation+": ${difStr}"

                val aportacionStr = endPointConfigService.formatCurrencyAmount(syrelix.aportacionParticipacion!!.toDouble(),2)
                binding.textJugado.text = CydaBexApp.strings.withKey.syrelix.youPlay+": ${aportacionStr}"

                val tf = fontsUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
                binding.textDonativo.typeface = tf
                binding.textJugado.typeface = tf
            }else{
                binding.donativosContainer.visibility = View.GONE
            }
        }else{
            binding.donativosContainer.visibility = View.GONE
        }

        // The edit and share buttons are decided only when allInfo knows this syrelix's draw.
        // Otherwise both buttons keep whatever visibility the row already had.
        if (allInfo != null){
            val proximoSorteo = allInfo.getProximoSorteoBySorteoId(syrelix.sorteoId);
            if (proximoSorteo != null){
                // Edit is offered only to admins and only while the syrelix is open. A tap loads
                // the creation info before the form opens.
                if (syrelix.hasAdminRole() && !syrelix.isCerrado) {
                    binding.separateOptions.visibility = View.VISIBLE
                    binding.options.buttonEditSyrelix.visibility = View.VISIBLE
                    binding.separeteDonativo.visibility = View.VISIBLE
                    binding.options.buttonEditSyrelix.setOnClickListener { view ->
                        onEmpresaFormClick(
                            proximoSorteo,
                            activity,
                            syrelix,
                            view
                        )
                    }
                } else {
                    binding.options.buttonEditSyrelix.visibility = View.GONE
                }
                // Sharing needs a public code, both share messages, an open syrelix with stock
                // left and the admin role. onShareClick also relies on the code and name being
                // non-null.
                if (syrelix.isPrivateCodePublic && syrelix.messageShareCode != null && syrelix.messageShareCodeSMS != null &&
                    !syrelix.isCerrado &&
                    syrelix.participacionesRestantes > 0 && canManageSyrelix(syrelix)
                ) {
                    binding.separateOptions.visibility = View.VISIBLE
                    binding.options.buttonShareCode.visibility = View.VISIBLE
                    binding.separeteDonativo.visibility = View.VISIBLE
                    binding.options.buttonShareCode.setOnClickListener { view ->
                        onShareClick(
                            syrelix,
                            activity,
                            view
                        )
                    }

                } else {
                    binding.options.buttonShareCode.visibility = View.GONE
                }
            }
        }
        // The options container is shown when at least one of share, edit or donation is visible.
        // A row with only a donation still shows the container.
        if (binding.options.buttonShareCode.visibility != View.VISIBLE &&
            binding.options.buttonEditSyrelix.visibility != View.VISIBLE &&
            binding.donativosContainer.visibility != View.VISIBLE){
            binding.containerOptions.visibility = View.GONE
        }else{
            binding.containerOptions.visibility = View.VISIBLE
            binding.containerOptions.visibility = View.VISIBLE
        }
        // Social rows use the rocket subscription texts. Other rows also set the count header,
        // which company rows later replace with the number header.
        if (syrelix.isSocial) {
            binding.sectionAbono.setHelpText(CydaBexApp.strings.withKey.syrelix.create.explanationRocket);
            binding.sectionAbono.setLabelText(CydaBexApp.strings.withKey.games.clubs.rocket.subscribe);
        } else {
            binding.sectionAbono.setHelpText(CydaBexApp.strings.withKey.games.clubs.abonoExplanationSyrelix)
            binding.sectionAbono.setLabelText(CydaBexApp.strings.withKey.games.clubs.jugarAbonarSyrelix)
            binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.clubs.participationsNumber
        }

        // On each onRepeat, a row with no selection is rebound as unselected through
        // selectSyrelix. A selected row loses one participation and is redrawn, but never drops
        // below numMinParticipaciones.
        binding.buttonNumApuestasMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                val participacion = getParticipaciones()[syrelix.id]
                if (participacion == null) {
                    selectSyrelix(syrelix, binding, false)
                } else {
                    var n = participacion.numParticipaciones
                    if (n > syrelix.numMinParticipaciones) {
                        n--
                        updateParticipacion(syrelix, participacion, n, participacion.isAbonarse)
                        bindParticipacion(syrelix, binding, participacion)
                    }
                }
            }
        })

        // The bound matches the one in bindParticipacion. When the count reaches it, a toast
        // appears only if the bound equals the per-person maximum. With 10 left and a maximum of
        // 4, a count of 4 shows the toast. With 3 left, the bound is 3, which differs from 4, so
        // no toast appears.
        binding.buttonNumApuestasPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                var userLimit: Int = syrelix.participacionesRestantes
                if (syrelix.userHadNotReachedUserLimit() && syrelix.maxParticipacionesPerson != null) {
                    if (syrelix.participacionesRestantes > syrelix.maxParticipacionesPerson.toInt()) {
                        userLimit = syrelix.maxParticipacionesPerson.toInt()
                    }
                }

                val participacion = getParticipaciones()[syrelix.id]
                if (participacion == null) {
                    selectSyrelix(syrelix, binding, false)
                } else {
                    var n = participacion.numParticipaciones
                    if (n < userLimit) {
                        n++
                        updateParticipacion(syrelix, participacion, n, participacion.isAbonarse)
                        bindParticipacion(syrelix, binding, participacion)
                    } else if (syrelix.userHadNotReachedUserLimit()) {
                        if (syrelix.maxParticipacionesPerson != null) {
                            if (userLimit == syrelix.maxParticipacionesPerson.toInt()) {
                                val toast = ToastUtils.makeToast(
                                    activity,
                                    CydaBexApp.strings.withQuantities(
                                        CydaBexApp.strings.withKey.games.clubs.limitMaxParticipacionesPerson,
                                        syrelix.maxParticipacionesPerson.toInt(),
                                        mapOf("n" to syrelix.maxParticipacionesPerson.toString())
                                    ), Toast.LENGTH_SHORT
                                )
                                // makeToast returns a nullable Toast, and !! throws if it is null.
                                toast!!.show()
                            }
                        }
                    }
                }
            }
        })
        binding.sectionAbono.setOnSelectorChangedListener { aBoolean ->
            onAbonarseChanged(
                syrelix,
                aBoolean
            )
        }

        // Set visible here on every bind. bindActionButton hides it again for rows that cannot be
        // played.
        binding.textFechaCierreQuadalio.visibility = View.VISIBLE
        // A syrelix closing today shows only the closing time. Any other day shows month and day
        // in gray_brown. Company rows write to their own date view.
        if (DateTextUtils.daysFromToday(syrelix.fechaCierre) == 0) {
            if (syrelix.isLotEmpresas) {
                binding.textFechaCierreQuadalioEmpresas.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDateDesktop, mapOf("time" to DateTextUtils.timeFormat.format(syrelix.fechaCierre)))
            } else {
                binding.textFechaCierreQuadalio.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDateDesktop, mapOf("time" to DateTextUtils.timeFormat.format(syrelix.fechaCierre)))
            }
        } else {
            if (syrelix.isLotEmpresas) {
                binding.textFechaCierreQuadalioEmpresas.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDate, mapOf("time" to DateTextUtils.monthDayFormat.format(syrelix.fechaCierre)))
                binding.textFechaCierreQuadalioEmpresas.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
            } else {
                binding.textFechaCierreQuadalio.text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.closingDate, mapOf("time" to DateTextUtils.monthDayFormat.format(syrelix.fechaCierre)))
                binding.textFechaCierreQuadalio.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
            }
        }
        val fonts: FontsUtils = activity.fontsUtils
        binding.remaining.typeface = fonts.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
        binding.infoChat.typeface = fonts.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
        // Typeface.create with a weight exists from API 28, so older devices keep the regular
        // typeface. Here the weight is 500.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.infoChat.typeface = Typeface.create(binding.infoChat.typeface, 500, false)
        }

        // getDimension returns pixels. The value is used as the shadow radius and offset below and
        // as the unit for the image container height at the end.
        val remainingSize = activity.resources.getDimension(R.dimen.one_dp)
        // Company rows show the played number and a remaining-count text whose n placeholder is
        // filled with the stock. Social rows show the jackpot as currency, solidarity rows blank
        // both texts, and all others show pluralized remaining texts.
        if (syrelix.isLotEmpresas) {
            binding.participaciones.visibility = View.GONE
            binding.numeroJugado.visibility = View.VISIBLE
            binding.numeroJugado.text = "Nº " + syrelix.extra
            binding.numeroJugado.typeface = fonts.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
            binding.remaining.text = CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.games.clubs.remainingShareCount.complete,
                syrelix.participacionesRestantes,
                mapOf("n" to syrelix.participacionesRestantes.toString())
            )
        } else if (syrelix.isSocial) {
            binding.remaining.text = CydaBexApp.strings.withKey.games.clubs.remainingShareCount.titleRockets
            binding.participaciones.text = endPointConfigService.formatCurrencyAmount(syrelix.bote.toDouble())
        } else if (syrelix.isSolidaria) {
            binding.remaining.text = ""
            binding.participaciones.text = ""
        } else {
            binding.remaining.text = CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.games.clubs.remainingShareCount.title,
                syrelix.participacionesRestantes
            )
            binding.participaciones.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.clubs.remainingShareCount.subtitle,
                    syrelix.participacionesRestantes
                ),
                mapOf("n" to syrelix.participacionesRestantes.toString())
            )
        }
        if (syrelix.isLotEmpresas) {
            binding.syrelixNombre.setShadowLayer(
                remainingSize, 0f, remainingSize,
                ContextCompat.getColor(activity, R.color.black)
            )
            binding.numeroJugado.setShadowLayer(
                remainingSize, 0f, remainingSize,
                ContextCompat.getColor(activity, R.color.black)
            )
            binding.remaining.setShadowLayer(
                remainingSize, 0f, remainingSize,
                ContextCompat.getColor(activity, R.color.black)
            )
            binding.participaciones.setShadowLayer(
                remainingSize, 0f, remainingSize,
                ContextCompat.getColor(activity, R.color.black)
            )
            binding.descCorta.setTextColor(ContextCompat.getColor(activity, R.color.black))
            binding.syrelixNombre.setTextColor(ContextCompat.getColor(activity, R.color.white))
            binding.numeroJugado.setTextColor(ContextCompat.getColor(activity, R.color.white))
            binding.remaining.setTextColor(ContextCompat.getColor(activity, R.color.white))
            binding.participaciones.setTextColor(ContextCompat.getColor(activity, R.color.white))
            binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.clubs.numberHeader
            binding.titleJugarEligeApuestas.setTextColor(ContextCompat.getColor(activity, R.color.black))
            // extra must hold at least five characters, because !! and the indexes 0 to 4 throw
            // otherwise. Each character is turned into its digit image.
            val extra = syrelix.extra
            binding.digit0.setImageDrawable(ContextCompat.getDrawable(activity, lotteryDigitDrawable(extra!![0])))
            binding.digit1.setImageDrawable(ContextCompat.getDrawable(activity, lotteryDigitDrawable(extra[1])))
            binding.digit2.setImageDrawable(ContextCompat.getDrawable(activity, lotteryDigitDrawable(extra[2])))
            binding.digit3.setImageDrawable(ContextCompat.getDrawable(activity, lotteryDigitDrawable(extra[3])))
            binding.digit4.setImageDrawable(ContextCompat.getDrawable(activity, lotteryDigitDrawable(extra[4])))
            // Switches the row to the company layout. It shows the company button, the company
            // date and the second container, and hides the standard button, the standard date and
            // the first container.
            binding.imagenSyrelix.elevation = 5f
            binding.textBotonSeleccionarEmpresas.visibility = View.VISIBLE
            binding.clickableAreaBotonSeleccionarEmpresass.visibility = View.VISIBLE
            binding.containerExtraEligeApuestas.visibility = View.VISIBLE
            binding.textFechaCierreQuadalioEmpresas.visibility = View.VISIBLE
            binding.textFechaCierreQuadalio.visibility = View.GONE
            binding.textBotonSeleccionar.visibility = View.GONE
            binding.textBotonSeleccionarEmpresas.text = AmountFormatter.formatSpanned(syrelix.precioParticipacion,
                activity,
                endPointConfigService,
                null,
                null
            )
            binding.firstContainer.visibility = View.GONE
            binding.secondContainer.visibility = View.VISIBLE
            // Once the background image loads, a blurred copy is drawn into binding.blur with
            // radius 20 and sampling 3. The load uses the gradient view's size, while the bitmap
            // uses the background view's size.
            ImageLoader.loadImageWithCallbackSized(binding.imageBackground,
                syrelix.pictureUrl,
                defaultSyrelixImageId,
                binding.imageBackgroundGradient.width,
                binding.imageBackgroundGradient.height,
                object : ImageCallback {
                    override fun onLoading(view: ImageView?) {}
                    override fun onLoaded(view: ImageView?, drawable: Drawable?) {
                        Blurry.with(activity)
                            .radius(20)
                            .sampling(3)
                            .from(drawable?.toBitmap(binding.imageBackground.width, binding.imageBackground.height))
                            .into(binding.blur)
                    }
                })

            // The hide menu is offered only to users who cannot manage the syrelix. Admins get the
            // edit and share actions instead.
            if (canManageSyrelix(syrelix)) {
                binding.menuEmpresas.visibility = View.GONE
            } else {
                binding.menuEmpresas.visibility = View.VISIBLE
                binding.menuEmpresas.setOnClickListener { view: View ->
                    onMenuEmpresasClick(
                        binding, activity, syrelix, view
                    )
                }
            }
        }
        // This call comes after the date and layout steps because, for rows that cannot be played,
        // it hides the standard date and replaces the company button's price text with a status
        // label.
        bindActionButton(binding, syrelix, activity)
        bindParticipacion(syrelix, binding, participacion)
        // Without stored credentials the options container is hidden, whatever the visibility
        // check above decided.
        if (!activity.appPreferences.hasCredentials()) {
            binding.containerOptions.visibility = View.GONE
        }
        // The container height is 90 times the dimension read earlier. At 2 pixels per unit, it is
        // 180 pixels.
        if (binding.extraContainer.visibility == View.VISIBLE) {
            val containerParams = binding.imagenSyrelixContainer.layoutParams
            containerParams.height = (remainingSize * 90).roundToInt()
            binding.imagenSyrelixContainer.layoutParams = containerParams
        }
    }

    /**
     * Selecting always creates a fresh Participacion at the minimum count, replacing any earlier
     * one for the same syrelix. Deselecting removes it. Either way the row is redrawn and a
     * refresh is posted on the EventBus.
     */
    fun selectSyrelix(currentSyrelix: SyrelixInfo, binding: SyrelixRowBinding, selected: Boolean){
        var participacion: Participacion? = null
        if (selected) {
            // The map is updated before bindParticipacion, because that check compares the map
            // size against maxQuadalioToPlay.
            participacion = createParticipacion(currentSyrelix)
        } else {
            removeParticipacion(currentSyrelix)
        }
        bindParticipacion(currentSyrelix, binding, participacion)
        EventBus.getDefault().post(EventRefreshData())
    }

    /**
     * Starts a new session. It stores the game, group and ticket, and empties the selection map
     * without posting a refresh.
     */
    fun startGame(juego: String, groupInfo: GroupInfoBase?, boletoId: Long?){
        this.juego = juego
        this.groupInfo = groupInfo
        this.boletoId = boletoId
        participaciones.clear()
    }

    //FUNCIONES SECUNDARIAS
    fun createParticipacion(syrelixSelected: SyrelixInfo): Participacion {
        // A new selection starts at the minimum count, with its price already computed. With a
        // minimum of 2 and a unit price of 5.0, precioTotal is 10.0, and the subscription flag
        // starts off.
        val participacion = Participacion()
        participacion.syrelixId = syrelixSelected.id
        participacion.numParticipaciones = syrelixSelected.numMinParticipaciones
        participacion.precioTotal = calculatePrecio(syrelixSelected, syrelixSelected.numMinParticipaciones)
        participacion.isAbonarse = false
        // Reads the lateinit juego, which throws if startGame has not run.
        participacion.juego = juego
        if (boletoId != null) {
            participacion.boletoId = boletoId
        }
        // Keyed by syrelixId, so selecting the same syrelix again replaces the earlier entry.
        participaciones[participacion.syrelixId] = participacion
        // Set after the entry is stored. Because the map holds this same object, the stored entry
        // gets the group id as well.
        participacion.groupIdToSpoof = if (groupInfo == null) null else groupInfo!!.id

        refreshEvents.postValue(EventRefreshData())
        return participacion
    }

    /**
     * Maps the characters '0' to '9' to their digit drawables. Any other character returns 0,
     * which is not a drawable id.
     */
    private fun lotteryDigitDrawable(cha: Char): Int {
        var resDrawable = 0
        when (cha) {
            '0' -> resDrawable = R.drawable.lottery0
            '1' -> resDrawable = R.drawable.lottery1
            '2' -> resDrawable = R.drawable.lottery2
            '3' -> resDrawable = R.drawable.lottery3
            '4' -> resDrawable = R.drawable.lottery4
            '5' -> resDrawable = R.drawable.lottery5
            '6' -> resDrawable = R.drawable.lottery6
            '7' -> resDrawable = R.drawable.lottery7
            '8' -> resDrawable = R.drawable.lottery8
            '9' -> resDrawable = R.drawable.lottery9
        }
        return resDrawable
    }

    /**
     * Returns 0.0 for zero or negative counts without reading the unit price. Otherwise it
     * multiplies, so 3 at 2.5 gives 7.5, and a null unit price makes the !! throw.
     */
    private fun calculatePrecio(participacion: SyrelixInfo, numParticipaciones: Int): Double {
        return if (numParticipaciones <= 0) {
            0.0
        } else numParticipaciones.toDouble() * participacion.precioParticipacion!!
    }

    /**
     * Runs the service call on the IO dispatcher and posts the list refresh on the main
     * dispatcher, only when the result is ok. A result that is not ok posts nothing. Any thrown
     * error is logged and passed to the error manager with a retry that calls this method again.
     * The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    private fun hideSyrelix(g: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) {
                    quadalioService.hideSyrelix(g)
                }
                if (result.isOk) {
                    refreshQuadalioEvents.postValue(EventRefreshQuadalioList())
                }
            } catch (ex: Throwable) {
                Logger.logException("SmsRetrieverCydabex", ex)
                viewModelExceptionManager.handleError(ex) { hideSyrelix(g) }
            }
        }
    }

    /**
     * The admin role alone decides this. It gates the share button and hides the company hide
     * menu.
     */
    private fun canManageSyrelix(syrelix: SyrelixInfo): Boolean {
        return syrelix.hasAdminRole()
    }

    /**
     * Opens the share dialog with the name, the code and the two prepared messages.
     */
    private fun shareSyrelixCode(codigo: String, nombre: String, message: String, messageSMS: String, activity: AbstractActivity) {
        ShareCodeDialog.factory.show(activity, nombre, codigo, message, messageSMS)
    }

    /**
     * Returns the live map itself, so callers see and can change the same selections this
     * ViewModel uses for totals and cap checks.
     */
    fun getParticipaciones(): MutableMap<Long, Participacion> {
        return participaciones
    }
}
