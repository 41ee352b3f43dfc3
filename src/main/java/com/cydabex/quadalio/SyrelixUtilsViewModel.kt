/*
 * Tracks which syrelix the user has selected for one game, with a share count, price and
 * subscription flag for each, and binds every syrelix row of a list to that state. initGame must
 * run first, because it sets the game and clears the selection map that all other methods read and
 * change. For each row, setUpView fills the static parts and wires the buttons, then calls
 * bindStatus and finally bindParticipacion, so the drawn selection matches the map. Taps go
 * through selectSyrelix, the plus and minus listeners and updateParticipacion, and each change
 * posts a refresh through LiveData or EventBus so totals from getTotalPrice and hasParticipations
 * can be redrawn. Company rows also get a hide menu that asks for confirmation in a dialog before
 * a background request, and a nested adapter that draws each number as digit images.
 */
package com.cydabex.quadalio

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
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.CydaBexApp.S
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.events.EventRefreshData
import com.cydabex.beans.events.EventRefreshQuadalioList
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.quadalio.ExtraNumber
import com.cydabex.beans.quadalio.Participacion
import com.cydabex.beans.quadalio.SyrelixInfo
import com.cydabex.dialogs.ShareCodeDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.jugar.JugarSyrelixActivity
import com.cydabex.library.databinding.SyrelixNumeroRowBinding
import com.cydabex.library.databinding.RowSyrelixBinding
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.QuadalioService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.RepeatClickListener
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.VolatileLiveData
import com.cydabex.utils.imageLoading.urlimageviewhelper.IUrlImageViewHelperListener
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService

import de.greenrobot.event.EventBus

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Holds the user's participations in quadalio for one game and binds each syrelix row: status,
 * selection, counters, dates and company-specific extras.
 */
class SyrelixUtilsViewModel(
    private val quadalioService: QuadalioService,
    private val preferencesService: PreferencesService,
    private val endPointConfigService: EndPointConfigService,
    private val fontsUtils: FontsUtils,
    private val viewModelExceptionManager: ViewModelExceptionManagerService,
) : ViewModel() {
    /**
     * Game id copied into every new participation. It must be set by initGame before
     * createParticipacion runs, or reading this lateinit property throws.
     */
    private lateinit var juego: String
    /**
     * Its id tags participations when they are created or removed. Null leaves that tag null.
     */
    private var groupInfo: GroupInfoBase? = null
    /**
     * Copied into new participations only when it is not null.
     */
    private var boletoId: Long? = null
    /**
     * Refreshed from allInfo on every setUpView call. Null means bindParticipacion applies no
     * limit on how many syrelix may be selected.
     */
    private var maxNumQuadalioToPlay: Int? = null

    /**
     * Entries are keyed by syrelix id and kept in the order they were selected. At most one entry
     * exists per syrelix.
     */
    private val participaciones: MutableMap<Long, Participacion> =
        LinkedHashMap<Long, Participacion>()
    /**
     * Posted whenever an entry is created, changed or removed, so observers can recount totals.
     */
    val refreshDataLiveData = VolatileLiveData<EventRefreshData>()

    /**
     * Receives the localized text naming the limit when bindParticipacion refuses a selection.
     */
    val maxQuadalioMessage = MutableLiveData<String>()

    /**
     * Posted only after the server confirms a hide, so the list can be reloaded without that
     * syrelix.
     */
    val refreshQuadalioListLiveData = VolatileLiveData<EventRefreshQuadalioList>()

    /**
     * Draws a row's selected or unselected state from the given entry. For a selected row it first
     * enforces the syrelix-count limit. It then sets the checked buttons, the subscription
     * selector, the count or amount text and the dimming of plus and minus.
     */
    private fun bindParticipacion(
        currentSyrelix: SyrelixInfo,
        binding: RowSyrelixBinding,
        participacion: Participacion?,
    ) {
        if (participacion != null) {
            // check max quadalio
            if (maxNumQuadalioToPlay != null && participaciones.size > maxNumQuadalioToPlay!!) {
                maxQuadalioMessage.postValue(
                    S.withPlaceholders(
                        S.withKey.games.clubs.quadalioMaxNumQuadalioToPlay,
                        mapOf("maxNumQuadalio" to "$maxNumQuadalioToPlay")
                    )
                )
                // Removing also posts on refreshDataLiveData, and the EventBus post reaches
                // listeners on that bus. The return means the selected look is never drawn for
                // this entry.
                removeParticipacion(currentSyrelix)
                EventBus.getDefault().post(EventRefreshData())
                return
            }

            binding.botonJugar.isChecked = true
            binding.botonJugarEmpresas.isChecked = true
            // Raised elevation marks the chosen buttons. The unselected branch lowers only
            // botonJugar.
            ViewCompat.setElevation(binding.botonJugar, 20f)
            ViewCompat.setElevation(binding.botonJugarEmpresas, 20f)
            binding.participacionesContainer.visibility = View.VISIBLE
            // The subscription selector appears only for syrelix that allow it, and it mirrors the
            // entry's flag.
            if (currentSyrelix.isAbonable) {
                binding.abonoSelector.visibility = View.VISIBLE
                binding.abonoSelector.isSelected = participacion.isAbonarse
            } else {
                binding.abonoSelector.visibility = View.GONE
            }

            // Social syrelix show a money amount, the share count times the share price, instead
            // of the bare count.
            if (currentSyrelix.isSocial) {
                binding.numParticipacionesText.text =
                    endPointConfigService.formatDecimal(calculateAmount(currentSyrelix, participacion.numParticipaciones))
            } else {
                if (currentSyrelix.userAlreadyhadReachedUserLimit()) {
                    // This resets the stored count, not only the label, so totals and
                    // hasParticipations also see zero for this syrelix.
                    participacion.numParticipaciones = 0
                }
                binding.numParticipacionesText.text = "${participacion.numParticipaciones}"
            }

            // Minus is dimmed once the count is at or below the syrelix minimum, and plus once the
            // count reaches the shares left. For example, with a minimum of 1, 5 remaining and a
            // count of 1, only minus is dimmed. Only alpha changes here; the touch listeners
            // enforce the bounds.
            binding.minusButton.alpha = if (participacion.numParticipaciones <= currentSyrelix.numMinParticipaciones) 0.4f else 1f
            binding.plusButton.alpha = if (participacion.numParticipaciones >= currentSyrelix.participacionesRestantes) 0.4f else 1f
        } else {
            // With no entry, the counter area is hidden and both play buttons are unchecked.
            binding.participacionesContainer.visibility = View.GONE
            binding.botonJugar.isChecked = false
            binding.botonJugarEmpresas.isChecked = false
            ViewCompat.setElevation(binding.botonJugar, 0f)
        }
    }

    /**
     * Price of a number of shares: 4 shares at 2.5 give 10.0. Zero or negative counts give 0.0
     * rather than a negative total.
     */
    private fun calculateAmount(syrelixSelected: SyrelixInfo, numApuestas: Int): Double {
        return if (numApuestas > 0) {
            syrelixSelected.precioParticipacion * (numApuestas.toDouble())
        } else {
            0.0
        }
    }

    /**
     * Asks the server to hide a syrelix on an IO thread and resumes on the main thread. Only an OK
     * response posts the list refresh. Any throwable is logged and handed to the exception manager
     * together with a lambda that repeats this same call.
     */
    private fun hideSyrelix(id: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val response =
                    withContext(Dispatchers.IO) {
                        quadalioService.hideSyrelix2(id)
                    }
                if (response.isOk) {
                    refreshQuadalioListLiveData.postValue(EventRefreshQuadalioList())
                }
            } catch (e: Throwable) {
                LoggerService.d("SmsRetrieverApp", e)
                viewModelExceptionManager.handleNetException(e) {
                    hideSyrelix(id)
                }
            }
        }
    }

    /**
     * Same check as hasAdminRole. It is used for the share-code condition.
     */
    private fun isSyrelixAdmin(syrelix: SyrelixInfo) = syrelix.hasAdminRole()

    /**
     * Opens the overflow menu of a company row, anchored to its menu icon and aligned to the end.
     */
    private fun showPopupMenu(
        view: ImageView,
        syrelix: SyrelixInfo,
        context: AbstractActivity,
    ) {
        val popupMenu = PopupMenu(view.context, view, Gravity.END, 0, R.style.syrelix_menu_style)
        // setForceShowIcon exists only from Android 10 (API 29), so it is called only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }

        val inflater: MenuInflater = popupMenu.menuInflater
        inflater.inflate(R.menu.menu_option_hide_syrelix, popupMenu.menu)
        // The first item of the inflated menu is the hide entry. Its title is replaced by the
        // localized text, centered through an AlignmentSpan that covers the whole string.
        val item = popupMenu.menu.getItem(0)
        val spannable = SpannableString(S.withKey.games.clubs.syrelixHide)
        spannable.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            spannable.length,
            0,
        )
        item.title = spannable
        // Choosing the item opens the confirmation dialog instead of hiding at once. Returning
        // true marks the click as handled.
        item.setOnMenuItemClickListener {
            confirmHideSyrelix(syrelix, context)
            true
        }
        // Restores the normal icon, which setUpView swapped for the pressed one when the menu was
        // opened.
        popupMenu.setOnDismissListener {
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.menu_syrelix_empresas))
        }
        popupMenu.show()
    }

    /**
     * Joins numbers into readable text, with the localized conjunction before the last one.
     * ["12345"] gives "12345", and ["1","2","3"] gives "1, 2" followed by the conjunction and "3".
     * An empty list gives an empty string.
     */
    private fun joinNames(items: List<String>): String =
        when (items.size) {
            0 -> ""
            1 -> items.first()
            else ->
                items
                    .dropLast(1)
                    .joinToString(", ") +
                    " " +
                    S.withKey.global.and +
                    " " +
                    items.last()
        }

    /**
     * Builds a custom dialog whose title carries the syrelix name. Only its OK button triggers the
     * hide request.
     */
    private fun confirmHideSyrelix(
        syrelix: SyrelixInfo,
        context: AbstractActivity,
    ) {
        val title = S.withKey.games.clubs.hideSyrelixModal.title
        val titleWithNumbers =
            S.withPlaceholders(
                title,
                mapOf("name" to syrelix.nombre),
            )
        val builder =
            CustomDialogConfig.create(
                activity = context,
                title = titleWithNumbers,
                content = S.withKey.games.clubs.hideSyrelixModal.content,
                buttonOkTitle = S.withKey.games.clubs.hideSyrelixModal.accept,
                buttonCancelTitle = S.withKey.global.cancelButton,
                layoutBanner = R.layout.dialog_banner_hide_syrelix,
            )

        builder.okListener =
            object : ICustomDialogOkListener {
                // No progress indicator is shown. The dialog closes right after the request is
                // launched, and the result arrives later through refreshQuadalioListLiveData.
                override fun showProgressOnClick(): Boolean = false

                override fun ok(dialog: Dialog) {
                    hideSyrelix(syrelix.id)
                    dialog.dismiss()
                }
            }
        // The activity builds the dialog from the config, and it is shown at once.
        val dialog = context.createCustomDialog(builder)

        dialog.show()
    }

    /**
     * Passes the code and both share texts straight to the share dialog. It is used by the share
     * button of admin rows.
     */
    private fun shareCode(
        privateCode: String,
        nombreSyrelix: String,
        messageToShare: String,
        messageShareCodeSMS: String,
        activity: AbstractActivity,
    ) {
        ShareCodeDialog.show(activity, nombreSyrelix, privateCode, messageToShare, messageShareCodeSMS)
    }

    /**
     * Drops the entry for this syrelix if one exists.
     */
    private fun removeParticipacion(syrelixSelected: SyrelixInfo) {
        val participacion = participaciones[syrelixSelected.id]
        if (participacion != null) {
            participaciones.remove(participacion.syrelixId)
            participacion.groupIdToSpoof = groupInfo?.id
        }
        // A refresh is posted even when the syrelix had no participation.
        refreshDataLiveData.postValue(EventRefreshData())
    }

    /**
     * Sets the play buttons according to availability. Available rows show the share price and
     * toggle selection on tap. Unavailable rows show a status label, turn gray and explain on tap
     * why they cannot be played.
     */
    private fun bindStatus(
        binding: RowSyrelixBinding,
        syrelix: SyrelixInfo,
        activity: AbstractActivity,
    ) {
        // A syrelix is playable only with shares left and not closed. A tap toggles selection based
        // on the button's checked state.
        if (syrelix.participacionesRestantes > 0 && !syrelix.isCerrado) {
            binding.botonJugar.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
            binding.botonJugar.text =
                NumberUtils.formatStyledAmount(syrelix.precioParticipacion.toDouble(), activity, endPointConfigService, null, null)

            // Each container toggles from its own button's checked state. setUpView makes only one
            // of the two buttons visible.
            binding.botonJugarContainer.setOnClickListener {
                selectSyrelix(syrelix, binding, !binding.botonJugar.isChecked)
            }
            binding.botonJugarEmpresasContainer.setOnClickListener {
                selectSyrelix(syrelix, binding, !binding.botonJugarEmpresas.isChecked)
            }
        } else {
            // Agotado
            if (syrelix.typeSyrelixFilter == SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET) {
                // The rocket label wins over the others. For other types, closed is checked before
                // out of stock, so a closed syrelix with no shares left reads as closed.
                binding.botonJugar.text = S.withKey.games.clubs.rocketStatus.closed.uppercase(Locale.ROOT)
                binding.botonJugarEmpresas.text = S.withKey.games.clubs.rocketStatus.closed.uppercase(Locale.ROOT)
            } else if (syrelix.isCerrado) {
                binding.botonJugar.text = S.withKey.games.clubs.syrelixStatus.closed.uppercase(Locale.ROOT)
                binding.botonJugarEmpresas.text = S.withKey.games.clubs.syrelixStatus.closed.uppercase(Locale.ROOT)
            } else if (syrelix.participacionesRestantes <= 0) {
                binding.botonJugar.text = S.withKey.games.clubs.syrelixStatus.outOfStock.uppercase(Locale.ROOT)
                binding.botonJugarEmpresas.text = S.withKey.games.clubs.syrelixStatus.outOfStock.uppercase(Locale.ROOT)
            }
            // A saturation of zero turns the row's images gray through this color filter.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) // 0 means grayscale
            val cf = ColorMatrixColorFilter(matrix)
            // Hides the closing date and drops the play listeners. New listeners are set at the
            // end of this branch.
            binding.fechaCierre.visibility = View.GONE
            binding.botonJugarContainer.setOnClickListener { }
            binding.botonJugarEmpresasContainer.setOnClickListener { }

            // Company rows gray their blurred background, detail text, icon, company play button
            // and image.
            if (syrelix.isLotEmpresas) {
                binding.blurredBackground.colorFilter = cf
                binding.detailText.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.detailIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.gray_brown),
                    PorterDuff.Mode.SRC_IN
                )

                binding.botonJugarEmpresas.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.botonJugarEmpresas.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_agotado_shape)

                binding.syrelixImage.colorFilter = cf
                binding.fechaCierreEmpresas.visibility = View.GONE
            } else if (syrelix.participacionesRestantes > 0 && (!syrelix.isCerrado || syrelix.typeSyrelixFilter == SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET)) {
                binding.botonJugar.setTextColor(ContextCompat.getColor(activity, R.color.red_dark))

                binding.botonJugar.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_desactivado_shape)
            } else {
                binding.botonJugar.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))

                binding.botonJugar.background =
                    ContextCompat.getDrawable(activity, R.drawable.boton_jugar_agotado_shape)
                binding.detailText.setTextColor(ContextCompat.getColor(activity, R.color.gray_brown))
                binding.detailIcon.setColorFilter(
                    ContextCompat.getColor(activity, R.color.gray_brown),
                    PorterDuff.Mode.SRC_IN
                )
                binding.syrelixImage.colorFilter = cf
            }

            // Tapping an unavailable syrelix explains why: the user limit when it was reached,
            // otherwise sold out.
            binding.botonJugarContainer.setOnClickListener {
                val message =
                    if (syrelix.userAlreadyhadReachedUserLimit()) {
                        S.withKey.games.clubs.syrelixUserLimitReached
                    } else {
                        S.withKey.games.clubs.syrelixSoldOut
                    }
                activity.createMessageDialog(message).show()
            }
            binding.botonJugarEmpresasContainer.setOnClickListener {
                val message =
                    if (syrelix.userAlreadyhadReachedUserLimit()) {
                        S.withKey.games.clubs.syrelixUserLimitReached
                    } else {
                        S.withKey.games.clubs.syrelixSoldOut
                    }
                activity.createMessageDialog(message).show()
            }
        }
    }

    /**
     * Returns the live map, not a copy. Callers see later changes, and any change they make alters
     * this model's selection.
     */
    fun getParticipacionesMap() = participaciones

    /**
     * Sums precioTotal over every entry. An empty map gives 0.0.
     */
    fun getTotalPrice(): Double =
        participaciones
            .values
            .fold<Participacion?, Double>(0.0) { initialValue, participacion -> initialValue + participacion!!.precioTotal }

    /**
     * Selected quadalio whose count is zero do not count as participation.
     */
    fun hasParticipations() = participaciones.values.any { it.numParticipaciones > 0 }

    /**
     * Changes an entry in place: the count, a price recomputed from that count, and the
     * subscription flag. It does not check bounds; the plus and minus listeners do.
     */
    fun updateParticipacion(
        syrelixSelected: SyrelixInfo,
        participacion: Participacion,
        numApuestas: Int,
        abono: Boolean,
    ) {
        participacion.numParticipaciones = numApuestas
        participacion.precioTotal = calculateAmount(syrelixSelected, numApuestas)
        participacion.isAbonarse = abono
        // Posts the refresh but does not redraw the row. Callers call bindParticipacion
        // themselves.
        refreshDataLiveData.postValue(EventRefreshData())
    }

    /**
     * Binds one syrelix row: texts, images, company extras, action buttons, counters and closing
     * date, then status and selection. A selection made from this row needs initGame to have run.
     */
    fun setUpView(
        binding: RowSyrelixBinding,
        syrelix: SyrelixInfo,
        context: AbstractActivity,
        allInfo: AllInfo?,
    ) {
        // This is taken on every bind, and a null allInfo removes the syrelix limit.
        maxNumQuadalioToPlay = allInfo?.maxNumQuadalioToPlay
        // Read once here for the final bindParticipacion. The listeners below look the entry up
        // again, so they see selections made later.
        val participacion = participaciones[syrelix.id]
        var nombre = syrelix.nombre
        // With the developer flag on, the name carries the remaining shares, e.g. "Name (12)".
        if (preferencesService.isDeveloperVersion2) {
            nombre += " (${syrelix.participacionesRestantes})"
        }

        binding.nombreSyrelix.text = nombre

        // HTML descriptions are rendered as styled text. A null description leaves the view's
        // previous text.
        if (syrelix.descCorta != null) {
            binding.descCorta.text = HtmlCompat.fromHtml(syrelix.descCorta, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        if (syrelix.descLarga != null) {
            binding.descLarga.text = HtmlCompat.fromHtml(syrelix.descLarga, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The when covers every type. Each branch sets the corner badge and yields the default
        // image that is passed to the image loader.
        val defaultImageRes =
            when (syrelix.typeSyrelixFilter) {
                SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE -> {
                    binding.cornerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.private_syndicates_corner))
                    R.drawable.syrelix_privada
                }
                SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET -> {
                    binding.cornerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rocket_syndicates_corner))
                    R.drawable.syrelix_rocket
                }
                SyrelixInfo.TipoSyrelix.SYRELIX_FIXED -> {
                    binding.cornerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fixed_syndicates_corner))
                    R.drawable.syrelix_fija
                }
                SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY -> {
                    binding.cornerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.solidarity_syndicates_corner))
                    R.drawable.syrelix_solidary
                }
                SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY -> {
                    binding.cornerImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.emp_syndicates_corner))
                    R.drawable.syrelix_empresas
                }
            }

        // Loads the picture sized to the image view's current width and height.
        UrlImageViewHelper.loadUrl(
            binding.syrelixImage,
            syrelix.pictureUrl,
            defaultImageRes,
            binding.syrelixImage.width,
            binding.syrelixImage.height,
        )

        // Company's code specific

        val aportacion = syrelix.aportacionParticipacion
        // The donation block is shown only for company quadalio whose contribution is below the
        // share price. For example, a price of 20 and a contribution of 15 show a donation of 5
        // and a "you play" of 15.
        if (syrelix.isLotEmpresas && aportacion != null && aportacion < syrelix.precioParticipacion) {
            binding.donationContainer.visibility = View.VISIBLE
            binding.donationSeparator.visibility = View.VISIBLE
            // Both amounts are formatted with two decimals.
            val donation = endPointConfigService.formatCurrency(syrelix.precioParticipacion.toDouble() - aportacion, 2)
            binding.donationText.text = "${S.withKey.syrelix.donation}: $donation"

            val youPlay = endPointConfigService.formatCurrency(aportacion.toDouble(), 2)
            binding.youPlayText.text = "${S.withKey.syrelix.youPlay}: $youPlay"

            val sfUiDisplayRegular = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
            binding.donationText.typeface = sfUiDisplayRegular
            binding.youPlayText.typeface = sfUiDisplayRegular
        } else {
            binding.donationContainer.visibility = View.GONE
            binding.donationSeparator.visibility = View.GONE
        }

        // The action buttons are considered only when the syrelix's draw is found among the upcoming
        // draws.
        if (allInfo != null) {
            // Finds the upcoming draw for this syrelix. Without one, neither the reserve button
            // nor the share-code button is changed here.
            val proximoSorteo = allInfo.getProximoSorteoBySorteoId(syrelix.sorteoId)
            if (proximoSorteo != null) {
                // Reserve is offered to admins of an open syrelix. A tap first loads creation info
                // for that draw, then opens the company form with the per-user reservation
                // maximum.
                if (syrelix.hasAdminRole() && !syrelix.isCerrado) {
                    binding.actionsContainer.visibility = View.VISIBLE
                    binding.actions.reserveButton.visibility = View.VISIBLE
                    binding.actionsDivider.visibility = View.VISIBLE
                    binding.actions.reserveButton.setOnClickListener {
                        RxUtils.subscribeOnExecutor(
                            quadalioService.getQuadalioCreationInfoSingle2(proximoSorteo.sorteoId.toLong()),
                            object : CydaBexObserver<Map<String, Double?>?>(context) {
                                override fun onSuccess(map: Map<String, Double?>?) {
                                    super.onSuccess(map)
                                    // The value is read under the key
                                    // syrelixUserReservationMaxDecimos and truncated to an Int for
                                    // the form.
                                    val userMaxParticipaciones = map?.get("syrelixUserReservationMaxDecimos")!!.toInt()
                                    val intent =
                                        QuadalioEmpresaFormActivity.createIntent(
                                            context,
                                            proximoSorteo,
                                            syrelix.id.toLong(),
                                            userMaxParticipaciones,
                                        )

                                    // Launching through JugarSyrelixActivity's launcher lets its
                                    // result come back to that activity.
                                    if (activity is JugarSyrelixActivity) {
                                        (activity as JugarSyrelixActivity).syrelixFormLauncher.launch(intent)
                                    } else {
                                        // Will not return a result on activity finish :(
                                        activity.startActivity(intent)
                                    }
                                }
                            },
                        )
                    }
                } else {
                    binding.actions.reserveButton.visibility = View.GONE
                }

                // Share company code
                if (syrelix.isPrivateCodePublic &&
                    syrelix.messageShareCode != null &&
                    syrelix.messageShareCodeSMS != null &&
                    !syrelix.isCerrado &&
                    syrelix.participacionesRestantes > 0 &&
                    isSyrelixAdmin(syrelix)
                ) {
                    // Sharing needs a public private code, both share texts, an open syrelix with
                    // shares left and an admin role. When all hold, the actions area and divider
                    // become visible.
                    binding.actionsContainer.visibility = View.VISIBLE
                    binding.actions.shareCodeButton.visibility = View.VISIBLE
                    binding.actionsDivider.visibility = View.VISIBLE
                    binding.actions.shareCodeButton.setOnClickListener {
                        shareCode(
                            syrelix.privateCode,
                            syrelix.nombre,
                            syrelix.messageShareCode,
                            syrelix.messageShareCodeSMS,
                            context,
                        )
                    }
                } else {
                    binding.actions.shareCodeButton.visibility = View.GONE
                }
            }
        }

        // The separator shows if the share button, the reserve button or the donation block is
        // visible. This reads the visibilities set just above.
        if (binding.actions.shareCodeButton.visibility == View.VISIBLE ||
            binding.actions.reserveButton.visibility == View.VISIBLE ||
            binding.donationContainer.visibility == View.VISIBLE
        ) {
            binding.companyCodeSeparator.visibility = View.VISIBLE
            binding.companyCodeSeparator.visibility = View.VISIBLE
        } else {
            binding.companyCodeSeparator.visibility = View.GONE
        }

        // Social rows describe the selector as a rocket subscription. Other rows use the syrelix
        // subscription wording and also set the count header.
        if (syrelix.isSocial) {
            binding.abonoSelector.helpText = S.withKey.syrelix.create.explanationRocket
            binding.abonoSelector.labelText = S.withKey.games.clubs.rocket.subscribe
        } else {
            binding.abonoSelector.helpText = S.withKey.games.clubs.abonoExplanationSyrelix
            binding.abonoSelector.labelText = S.withKey.games.clubs.jugarAbonarSyrelix

            binding.participacionesHeader.text = S.withKey.games.clubs.participationsNumber
        }

        // The count never goes below the syrelix's minimum. With no selection this only clears the
        // row.
        binding.minusButton.setOnTouchListener(
            object : RepeatClickListener() {
                // Runs on each repeat while minus is held. With a minimum of 1, a count of 3 goes
                // to 2, then to 1, then stays at 1.
                override fun onRepeat() {
                    val participacion = participaciones[syrelix.id]
                    if (participacion == null) {
                        selectSyrelix(syrelix, binding, isSelected = false)
                    } else {
                        var numApuestas = participacion.numParticipaciones
                        if (numApuestas > syrelix.numMinParticipaciones) {
                            numApuestas--

                            updateParticipacion(syrelix, participacion, numApuestas, participacion.isAbonarse)

                            bindParticipacion(syrelix, binding, participacion)
                        }
                    }
                }
            },
        )

        binding.plusButton.setOnTouchListener(
            object : RepeatClickListener() {
                override fun onRepeat() {
                    // The cap starts at the shares left. It drops to the per-person maximum when
                    // the user is under their limit and that maximum is smaller. With 10 left and
                    // a maximum of 4 per person, the cap is 4.
                    var maxParticipaciones = syrelix.participacionesRestantes
                    val maxPersona = syrelix.maxParticipacionesPerson

                    if (syrelix.userHadNotReachedUserLimit() && maxPersona != null && maxParticipaciones > maxPersona) {
                        maxParticipaciones = maxPersona
                    }

                    val participacion = participaciones[syrelix.id]
                    // With no selection, plus behaves like minus and only clears the row.
                    if (participacion == null) {
                        selectSyrelix(syrelix, binding, isSelected = false)
                    } else {
                        var numApuestas = participacion.numParticipaciones
                        if (numApuestas < maxParticipaciones) {
                            numApuestas++

                            updateParticipacion(syrelix, participacion, numApuestas, participacion.isAbonarse)

                            bindParticipacion(syrelix, binding, participacion)
                        } else if (syrelix.userHadNotReachedUserLimit() && syrelix.maxParticipacionesPerson != null && maxParticipaciones == (syrelix.maxParticipacionesPerson)) {
                            val toast =
                                ToastCustomUtils.makeToast(
                                    context,
                                    S.withQuantities(
                                        S.withKey.games.clubs.limitMaxParticipacionesPerson,
                                        syrelix.maxParticipacionesPerson!!,
                                        mapOf("n" to "${syrelix.maxParticipacionesPerson}"),
                                    ),
                                    Toast.LENGTH_SHORT,
                                )
                            toast!!.show()
                        }
                    }
                }
            },
        )

        // Toggling subscription keeps the count and changes only the flag. Without a selection
        // nothing happens.
        binding.abonoSelector.setOnSelectorChangedListener { selected ->
            participaciones[syrelix.id]?.let {
                updateParticipacion(syrelix, it, it.numParticipaciones, selected)
            }
        }

        // Made visible here. bindStatus hides it again for unavailable rows, and the company
        // branch below hides it as well.
        binding.fechaCierre.visibility = View.VISIBLE

        // A syrelix closing today shows only the time. Other days show month and day in gray.
        if (0 == DateUtils.daysFromToday(syrelix.fechaCierre)) {
            // Today
            if (syrelix.isLotEmpresas) {
                // Company rows write into their own date view. The time format is used because the
                // closing day is today.
                binding.fechaCierreEmpresas.text =
                    S.withPlaceholders(
                        S.withKey.games.upcomingGames.gameRow.closingDateDesktop,
                        mapOf("time" to DateUtils.timeFormat.format(syrelix.fechaCierre)),
                    )
            } else {
                binding.fechaCierre.text =
                    S.withPlaceholders(
                        S.withKey.games.upcomingGames.gameRow.closingDateDesktop,
                        mapOf("time" to DateUtils.timeFormat.format(syrelix.fechaCierre)),
                    )
            }
        } else {
            // Other days
            if (syrelix.isLotEmpresas) {
                binding.fechaCierreEmpresas.text =
                    S.withPlaceholders(
                        S.withKey.games.upcomingGames.gameRow.closingDate,
                        mapOf("time" to DateUtils.monthDayFormat.format(syrelix.fechaCierre)),
                    )
                binding.fechaCierreEmpresas.setTextColor(ContextCompat.getColor(context, R.color.gray_brown))
            } else {
                binding.fechaCierre.text =
                    S.withPlaceholders(
                        S.withKey.games.upcomingGames.gameRow.closingDate,
                        mapOf("time" to DateUtils.monthDayFormat.format(syrelix.fechaCierre)),
                    )
                binding.fechaCierre.setTextColor(ContextCompat.getColor(context, R.color.gray_brown))
            }
        }

        // Shadows the injected fontsUtils with the activity's instance for the rest of this
        // method.
        val fontsUtils = context.fontsUtils
        binding.remainingTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        binding.secondaryTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
        // Weight 500 through Typeface.create(Typeface, int, boolean) needs Android 9 (API 28).
        // Older versions keep the regular face.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.secondaryTitle.typeface = Typeface.create(binding.secondaryTitle.typeface, 500, false)
        }

        if (syrelix.isLotEmpresas) {
            binding.remainingSubtitle.visibility = View.GONE
            binding.numbersText.visibility = View.VISIBLE
            binding.numbersContainer.visibility = View.VISIBLE
            // Without extraNumbers, the syrelix's single extra number is the only entry.
            val numbers = syrelix.extraNumbers?.map { extra -> extra.numero } ?: listOf(syrelix.extra)
            // For example, 12345 and 54321 read "Nº 12345", then the localized conjunction, then
            // "54321".
            binding.numbersText.text = "Nº ${joinNames(numbers)}"
            binding.numbersText.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
            // The adapter gets the extra numbers, which carry the prices, and the fallback list.
            binding.numbersList.adapter = SyrelixNumerosAdapter(context, syrelix.extraNumbers, numbers)
            val oneDp = context.resources.getDimension(R.dimen.one_dp)
            // The list is sized to fit every row: 40 dp per number plus 8 dp between numbers. For
            // example, 3 numbers take 3×40 + 2×8 = 136 dp, converted to pixels with the one_dp
            // dimension.
            binding.numbersList.layoutParams.height = (
                    (40 * oneDp) * numbers.size + ((8.toFloat() * oneDp) * (numbers.size - 1))
                    ).toInt()
            binding.remainingTitle.text =
                S.withQuantities(
                    S.withKey.games.clubs.remainingShareCount.complete,
                    syrelix.participacionesRestantes,
                    mapOf("n" to "${syrelix.participacionesRestantes}"),
                )
        } else {
            // Social rows show the jackpot amount as subtitle. Solidarity rows clear both texts.
            // Other rows show the remaining share count in both title and subtitle.
            if (syrelix.isSocial) {
                binding.remainingTitle.text = S.withKey.games.clubs.remainingShareCount.titleRockets
                binding.remainingSubtitle.text =
                    context.endPointConfigService
                        .formatCurrency(
                            syrelix.bote.toDouble(),
                        )
            } else {
                if (syrelix.isSolidaria) {
                    binding.remainingTitle.text = ""
                    binding.remainingSubtitle.text = ""
                } else {
                    binding.remainingTitle.text =
                        S.withQuantities(
                            S.withKey.games.clubs.remainingShareCount.title,
                            syrelix.participacionesRestantes,
                        )
                    binding.remainingSubtitle.text =
                        S.withPlaceholders(
                            S.withQuantities(S.withKey.games.clubs.remainingShareCount.subtitle, syrelix.participacionesRestantes),
                            mapOf("n" to "${syrelix.participacionesRestantes}"),
                        )
                }
            }
        }
        // One dp in pixels. It is used for shadows and for the expanded header height.
        val oneDp = context.resources.getDimension(R.dimen.one_dp)
        // Company rows switch to white text with a dark shadow and to the company layout. That
        // layout uses the company play button and date, the number header and the second info
        // container.
        if (syrelix.isLotEmpresas) {
            val shadowColor = ContextCompat.getColor(context, R.color.black)
            binding.nombreSyrelix.setShadowLayer(oneDp, 0f, oneDp, shadowColor)
            binding.numbersText.setShadowLayer(oneDp, 0f, oneDp, shadowColor)
            binding.remainingTitle.setShadowLayer(oneDp, 0f, oneDp, shadowColor)
            binding.remainingSubtitle.setShadowLayer(oneDp, 0f, oneDp, shadowColor)

            binding.descCorta.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.nombreSyrelix.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.numbersText.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.remainingTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.remainingSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white))

            binding.participacionesHeader.visibility = View.GONE
            binding.numberHeader.visibility = View.VISIBLE
            binding.numberHeader.text = S.withKey.games.clubs.numberHeader
            binding.numberHeader.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.syrelixImage.elevation = 5f

            binding.botonJugarEmpresas.visibility = View.VISIBLE
            binding.botonJugarEmpresasContainer.visibility = View.VISIBLE
            binding.fechaCierreEmpresas.visibility = View.VISIBLE
            binding.fechaCierre.visibility = View.GONE
            binding.botonJugar.visibility = View.GONE
            binding.botonJugarEmpresas.text =
                NumberUtils.formatStyledAmount(syrelix.precioParticipacion.toDouble(), context, endPointConfigService, null, null)

            binding.defaultInfoContainer.visibility = View.GONE
            binding.empresasInfoContainer.visibility = View.VISIBLE

            // Loads the picture into the company image. Once it is loaded, a copy scaled to
            // empresasImage's current size is blurred into the background view.
            UrlImageViewHelper.loadUrlWithListener(
                binding.empresasImage,
                syrelix.pictureUrl,
                defaultImageRes,
                binding.empresasImageFrame.width,
                binding.empresasImageFrame.height,
                object : IUrlImageViewHelperListener {
                    override fun onImageLoading(imageView: ImageView) {
                        // DO nothing
                    }

                    override fun onImageLoaded(
                        imageView: ImageView,
                        loadedBitmap: Drawable?,
                    ) {
                        Blurry
                            .with(context)
                            .c(20)
                            .d(3)
                            .from(loadedBitmap?.toBitmap(binding.empresasImage.width, binding.empresasImage.height))
                            .into(binding.blurredBackground)
                    }
                },
            )

            // The hide menu is offered to everyone except an admin of an open syrelix that still has
            // shares left.
            if (syrelix.hasAdminRole() && syrelix.participacionesRestantes > 0 && !syrelix.isCerrado) {
                binding.menuEmpresas.visibility = View.GONE
            } else {
                binding.menuEmpresas.visibility = View.VISIBLE
                binding.menuEmpresas.setOnClickListener {
                    // The pressed icon stays until the popup is dismissed, and then showPopupMenu
                    // restores the normal one.
                    binding.menuEmpresas.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.menu_syrelix_empresas_pressed))
                    showPopupMenu(binding.menuEmpresas, syrelix, context)
                }
            }
        }

        // bindStatus runs before bindParticipacion, and bindParticipacion may still drop the
        // selection when the syrelix limit is exceeded. bindStatus also hides fechaCierre for
        // unavailable quadalio, overriding the VISIBLE set above.
        bindStatus(binding, syrelix, context)
        bindParticipacion(syrelix, binding, participacion)

        // Runs after the separator decision above and hides the separator when there are no stored
        // credentials.
        if (!context.preferencesService.hasCredentials()) {
            binding.companyCodeSeparator.visibility = View.GONE // Hide the separator before company code
        }

        // Expanded rows get a fixed header height of 90 dp, converted to pixels and rounded.
        if (binding.expandedInfo.visibility == View.VISIBLE) {
            val layoutParams = binding.syrelixHeader.layoutParams
            layoutParams.height = (90 * oneDp).roundToInt()
            binding.syrelixHeader.layoutParams = layoutParams
        }
    }

    /**
     * Selecting always creates a fresh entry, replacing any existing one for this syrelix.
     * Unselecting removes it.
     */
    fun selectSyrelix(
        currentSyrelix: SyrelixInfo,
        binding: RowSyrelixBinding,
        isSelected: Boolean,
    ) {
        var participacion: Participacion? = null
        if (isSelected) {
            participacion = createParticipacion(currentSyrelix)
        } else {
            removeParticipacion(currentSyrelix)
        }
        // Draws the new state. When selecting, bindParticipacion may still undo the selection if
        // the syrelix limit is exceeded.
        bindParticipacion(currentSyrelix, binding, participacion)
        // Posted on EventBus in addition to the LiveData refresh from create or remove, so
        // listeners on either channel update.
        EventBus.getDefault().post(EventRefreshData())
    }

    /**
     * Starts a new game. It stores the game id, group and ticket and clears all selections. Call
     * it before any row is bound, because createParticipacion reads juego.
     */
    fun initGame(
        juego: String,
        groupInfo: GroupInfoBase?,
        boletoId: Long?,
    ) {
        this.juego = juego
        this.groupInfo = groupInfo
        this.boletoId = boletoId
        participaciones.clear()
    }

    /**
     * A new entry starts at the syrelix's minimum count, without subscription, and tagged with the
     * current game and group.
     */
    fun createParticipacion(syrelixSelected: SyrelixInfo): Participacion {
        val participacion = Participacion()
        participacion.syrelixId = syrelixSelected.id
        participacion.numParticipaciones = syrelixSelected.numMinParticipaciones
        participacion.precioTotal = calculateAmount(syrelixSelected, syrelixSelected.numMinParticipaciones)
        participacion.isAbonarse = false
        participacion.juego = juego
        if (boletoId != null) {
            participacion.boletoId = boletoId!!
        }
        // Putting an existing id replaces that entry, and a LinkedHashMap keeps the key in its
        // original position when that happens.
        participaciones[participacion.syrelixId] = participacion
        participacion.groupIdToSpoof = groupInfo?.id
        refreshDataLiveData.postValue(EventRefreshData())
        return participacion
    }

    /**
     * This matches removeParticipacion but is keyed by id, for callers without a SyrelixInfo.
     */
    fun removeParticipacionById(syrelixSelectedId: Long) {
        val participacion = participaciones[syrelixSelectedId]
        if (participacion != null) {
            participaciones.remove(participacion.syrelixId)
            participacion.groupIdToSpoof = groupInfo?.id
        }
        refreshDataLiveData.postValue(EventRefreshData())
    }

    /**
     * Stored in each row view's tag so a recycled row can get its binding back.
     */
    class SyrelixNumerosViewHolder(
        val binding: SyrelixNumeroRowBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Lists the company numbers. Items come from extraNumbers when it is present, otherwise from
     * numeros. Layout id 0 is passed because getView inflates its own rows.
     */
    class SyrelixNumerosAdapter(
        private val context: AbstractActivity,
        private val extraNumbers: List<ExtraNumber>?,
        numeros: List<String>,
    ) : ArrayAdapter<String>(
            context,
            0,
            extraNumbers?.map { it.numero } ?: numeros,
        ) {
        // Width of the widest price. It is measured when row 0 binds and reused for later rows so
        // the price column lines up.
        private var maxNumberWidth = 0

        // Formats each extra's contribution into the given TextView, measures it unconstrained
        // with measure(0, 0) and keeps the widest width. The view is left holding the last price
        // until getView sets its real text.
        private fun measurePriceWidth(precioParticipacionTV: TextView?): Int {
            var maxWidth = 0
            extraNumbers?.forEach { extra ->
                extra.aportacionParticipacion?.let { precio ->
                    precioParticipacionTV?.text = context.endPointConfigService.formatCurrency(precio.toDouble())
                    precioParticipacionTV?.measure(0, 0)
                    maxWidth = Math.max(maxWidth, precioParticipacionTV?.measuredWidth ?: 0)
                }
            }
            return maxWidth
        }

        // Maps a digit character to its drawable. Any other character maps to 0.
        private fun getLotteryDrawable(numero: Char): Int =
            when (numero) {
                '0' -> R.drawable.lottery0
                '1' -> R.drawable.lottery1
                '2' -> R.drawable.lottery2
                '3' -> R.drawable.lottery3
                '4' -> R.drawable.lottery4
                '5' -> R.drawable.lottery5
                '6' -> R.drawable.lottery6
                '7' -> R.drawable.lottery7
                '8' -> R.drawable.lottery8
                '9' -> R.drawable.lottery9
                else -> 0
            }

        // Reuses a recycled row through its tag, otherwise inflates a new one.
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val binding =
                if (convertView == null) {
                    val binding = SyrelixNumeroRowBinding.inflate(LayoutInflater.from(context), parent, false)
                    binding.root.tag = SyrelixNumerosViewHolder(binding = binding)
                    binding
                } else {
                    (convertView.tag as SyrelixNumerosViewHolder).binding
                }

            val item = getItem(position)
            // Each item needs at least five characters, one image per digit. A shorter string
            // throws when it is indexed.
            item?.let {
                binding.digit0.setImageDrawable(ContextCompat.getDrawable(context, getLotteryDrawable(item[0])))
                binding.digit1.setImageDrawable(ContextCompat.getDrawable(context, getLotteryDrawable(item[1])))
                binding.digit2.setImageDrawable(ContextCompat.getDrawable(context, getLotteryDrawable(item[2])))
                binding.digit3.setImageDrawable(ContextCompat.getDrawable(context, getLotteryDrawable(item[3])))
                binding.digit4.setImageDrawable(ContextCompat.getDrawable(context, getLotteryDrawable(item[4])))
                extraNumbers?.let {
                    // Prices are shown only when there are several extras. Positions match
                    // extraNumbers, because the items were built from it whenever it is not null.
                    if (it.size > 1) {
                        extraNumbers[position].aportacionParticipacion?.let { aportacion ->
                            if (position == 0) {
                                maxNumberWidth = measurePriceWidth(binding.precioParticipacion)
                            }

                            binding.precioParticipacion.text =
                                context.endPointConfigService
                                    .formatCurrency(
                                        aportacion.toDouble(),
                                    )
                            binding.precioParticipacion.visibility = View.VISIBLE
                            binding.precioParticipacion.layoutParams.width = maxNumberWidth
                        }
                    }
                }
            }
            return binding.root
        }
    }

    /**
     * Wraps a row binding. Unlike SyrelixNumerosViewHolder, it does not extend
     * RecyclerView.ViewHolder.
     */
    class ViewSyrelixHolder(
        val binding: RowSyrelixBinding,
    )
}
