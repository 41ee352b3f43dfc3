package com.cydabex.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventResetActivity
import com.cydabex.beans.events.EventRetryJugadaWithExtraRotulacionInfo
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.fragments.ManualLotteryFragment
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import app.binding.JugarDescriptorBinding
import dialogs2.BetTypeDialog

class DescriptorJugarActivity : AbstractJugarActivity(), ManualLotteryFragment.CombinacionManualStore,
    ManualFragment.ManualHost {
    private var saldo: Double? = null
    protected var numApuestas = 0
    protected var multiplier = 1
    private var abonado = false
    private var manualOpened = false
    protected var dateSelector: FechaSorteoSelector? = null
        private set
    private var nextDraw: ProximoSorteo? = null
    val handler = Handler()
    private var groupInfo: GroupInfoBase? = null
    private lateinit var binding: JugarDescriptorBinding
    private var betMode: BetMode? = BetMode.NO_VALUE
    private var extraLabelInfo: ExtraRotulacionInfo? = null
    private var currentBetJob: BetTypeDialog? = null
    var okButton: TextView? = null
        private set
    private var daysSelectorFragment: ManualLotteryFragment? = null
    private var extraInfoFragment: ExtraInfoDialogFragment? = null
    private val selectedIds = mutableSetOf<String>()
    lateinit var combinacionManual: CombinacionJugadaDescriptor
    /**
     * Backed by the lateinit combinacionManual, so reading it before resetForProximoSorteo or a
     * restore assigns it throws.
     */
    override val combinacionJugada: CombinacionJugadaDescriptor
        get() = combinacionManual
    lateinit var tipoApuesta: BetGenericDescriptor

    protected val purchaseType: BetMode?
        get() {
            return betMode
        }

    protected fun resetForm() {
        binding.importeTabView.showAmount(totalPrice)
    }

    /**
     * The combination, bet mode and count are reset and the sections hidden before the
     * type-specific loading, so that refreshBetsUi at the end sees the cleared state.
     */
    protected fun resetForProximoSorteo(proximoSorteo: ProximoSorteo) {
        combinacionManual = CombinacionJugadaDescriptor(archetype)
        betMode = BetMode.NO_VALUE
        numApuestas = 0
        nextDraw = proximoSorteo
        binding.sectionNumApuestas.setVisibility(View.GONE)
        binding.sectionAmountBet.setVisibility(View.GONE)
        binding.sectionModoJuego.setVisibility(View.GONE)
        binding.sectionAbono.setVisibility(View.GONE)
        when (archetype.obtainDescriptorType()) {
            // Both loaders take the draw id as a Long.
            DescriptorType.MATCHES -> loadMatchesInfo(proximoSorteo.sorteoId.toLong())
            DescriptorType.LOTTERY -> prepareRandomPlay(proximoSorteo.sorteoId.toLong())
            else -> setupControls()
        }
        refreshBetsUi()
    }

    protected fun refreshSaldo() {
        binding.saldoTabView.showSaldo(saldo)
    }

    val isManualOpened: Boolean
        get() {
            return manualOpened
        }

    protected fun setDrawerOpen(open: Boolean) {
        manualOpened = open
    }

    protected fun updateBetsView() {
        // With no mode chosen, only the colour changes; the click listener set earlier is left as
        // it was.
        if (BetMode.NO_VALUE != betMode) {
            val isAleatorio = BetMode.ALEATORIO == betMode
            // Returns null when the play is valid, or the message to show otherwise. dateSelector
            // must already be set once a bet mode is chosen, or the !! throws.
            val enFooter = archetype.validateAndReturnErrorIfWrong(
                this,
                dateSelector!!.selectedSorteos,
                numApuestas,
                isAleatorio,
                abonado,
                combinacionJugada
            )
            if (enFooter == null) {
                setBackgroundThemeAttr(
                    R.attr.jugar_fondo_drawable,
                    binding.jugarButton
                )
                binding.jugarButton.setOnClickListener { view: View? ->
                    onExclusionClicked(
                        this,
                        view
                    )
                }
            } else {
                binding.jugarButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                binding.jugarButton.setOnClickListener { view: View? ->
                    onInfoClicked(
                        this,
                        enFooter,
                        view
                    )
                }
            }
        } else {
            binding.jugarButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    protected fun setGroupInfo(groupInfo: GroupInfoBase?) {
        this.groupInfo = groupInfo
    }

    fun setPaymentFragment(fragment: ExtraInfoDialogFragment?) {
        this.extraInfoFragment = fragment
    }

    fun setBetListener(fragment: ManualLotteryFragment?) {
        daysSelectorFragment = fragment
    }

    fun onEvent(event: EventRetryJugadaWithExtraRotulacionInfo) {
        this.extraLabelInfo = event.rotulacionInfo
        // The in-progress flag is cleared before the payment dialog is shown again with the new
        // label info.
        loadInProgress.set(false)
        showPaymentDialog()
    }

    fun onEvent(event: EventResetActivity) {
        restartActivity()
    }

    private fun openGameRulesPage(title: String) {
        startActivity(
            WebViewActivity.createIntent(
                this, CydaBexApp.S.withKey.games.play.gameRules, title
            )
        )
    }

    private fun showMaxMultiplierError() {
        showToast(CydaBexApp.S.withKey.games.play.multiplier.error.maxMultiplierReached)
    }

    private val digitGroups: List<Int>?
        get() {
            val betType = tipoApuesta
            // Only the first type and its first typeId are consulted; an empty list at either
            // level yields null.
            val betTypeIdGroup = betType.types.firstOrNull()
            val groups = betTypeIdGroup?.typeIds?.firstOrNull()?.digitGroups?.toList()
            return groups
        }

    /**
     * NO_VALUE means no mode has been picked yet. It keeps the play button black and skips
     * validation.
     */
    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    companion object {
        // Bundle and intent key under which the group id is stored
        protected val groupKeyName: String = "com.cydabex.activities.DescriptorJugarActivity.groupInfoId"

        @JvmStatic
        fun createIntent(
            ctx: Context,
            juego: Juego,
            saldo: Double?,
            sorteoDesde: ProximoSorteo,
            openedFromMain: Boolean,
            extraFlag: Boolean,
            groupInfo: GroupInfoBase?
        ): Intent {
            val intent = Intent(ctx, DescriptorJugarActivity::class.java)
            intent.putExtra("JUEGO", juego)
            intent.putExtra("SALDO", saldo)
            intent.putExtra("SORTEO_DESDE", sorteoDesde)
            intent.putExtra("OPENED_FROM_MAIN", openedFromMain)
            if (groupInfo != null) {
                // The key is absent for no group, whereas saveState always writes it, using -1L
                // for none, so a reader must handle both cases.
                intent.putExtra(groupKeyName, groupInfo.id.toLong())
            }
            return intent
        }

        protected fun saveState(
            savedInstanceState: Bundle,
            juego: Juego?,
            saldo: Double?,
            numApuestas: Int,
            abonado: Boolean,
            manualOpened: Boolean,
            dateSelector: FechaSorteoSelector?,
            openedFromMain: Boolean,
            sorteoDesde: ProximoSorteo?,
            tipoCompra: BetMode?,
            comparticionJugada: ComparticionGrupoDTO?,
            groupInfo: GroupInfoBase?,
            combinacionManual: CombinacionJugadaDescriptor
        ) {
            // JUEGO and SALDO are left out when null, so restoring must treat a missing key as
            // null.
            if (juego != null) {
                savedInstanceState.putSerializable("JUEGO", juego)
            }
            if (saldo != null) {
                savedInstanceState.putSerializable("SALDO", saldo)
            }
            savedInstanceState.putInt("NUM_APUESTAS", numApuestas)
            savedInstanceState.putBoolean("ABONADO", abonado)
            savedInstanceState.putBoolean("MANUAL_OPENED", manualOpened)
            savedInstanceState.putBoolean("OPENED_FROM_MAIN", openedFromMain)
            if (dateSelector != null) {
                savedInstanceState.putParcelable("FECHAS_SORTEO_SELECTOR", dateSelector)
            }
            if (sorteoDesde != null) {
                savedInstanceState.putParcelable("SORTEO_DESDE", sorteoDesde)
            }
            // tipoCompra may be null, and the null is stored as is.
            savedInstanceState.putSerializable("TIPO_COMPRA_SELECTED_ENUM", tipoCompra)
            savedInstanceState.putParcelable("COMPARTICION_JUGADA", comparticionJugada)
            if (groupInfo != null) {
                // groupInfo.id must be non-null here or this throws; -1L marks "no group" on
                // restore.
                savedInstanceState.putLong(groupKeyName, groupInfo.id!!)
            } else {
                savedInstanceState.putLong(groupKeyName, -1L)
            }
            // The manual combination is not kept for the Progol games
            if (!juego?.id.equals("PROGOL")
                && !juego?.id.equals("PROGOL_MEDIA")
                && !juego?.id.equals("PROGOL_PLAY")
            ) {
                // juego?.id is null when juego is null, and null.equals("PROGOL") is false, so the
                // combination is saved for a missing game and skipped only for the three Progol
                // ids.
                savedInstanceState.putParcelable("COMBINACION_MANUAL", combinacionManual)
            }
        }
    }
}
