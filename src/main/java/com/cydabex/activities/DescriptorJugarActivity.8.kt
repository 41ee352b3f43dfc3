package com.cydabex.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import bus.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ExtraRotulacionInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.JugadaDescriptor
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventDrawerClosed
import com.cydabex.beans.events.EventDrawerOpened
import com.cydabex.beans.events.EventJugarManualViable
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRexIntegrators
import com.cydabex.fragments.ExtraInfoDialogFragment
import com.cydabex.fragments.ManualFragment
import com.cydabex.services.dto.ComparticionGrupoDTO
import com.cydabex.utils.FechaSorteoSelector
import com.cydabex.utils.GameSubscriptionUtils
import com.cydabex.utils.GsonFactory
import app.binding.JugarDescriptorBinding
import app.binding.PhraseBinding
import logging.Logger
import scan.notification.TicketScanNotifier
import tasks.StoppableTask
import tooltip.TooltipManager

class DescriptorJugarActivity : AbstractJugarActivity(), ExtraInfoDialogFragment.CombinacionManualStore, ManualFragment.ManualHost {

    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    private lateinit var binding: JugarDescriptorBinding

    private lateinit var phraseBinding: PhraseBinding

    private var openedFromMain: Boolean = false

    private var juego : Juego? = null
    private var saldo: Double? = null
    private var numApuestas: Int = 0
    private var abonado: Boolean = false
    private var manualOpened = false
    private var dateSelector: FechaSorteoSelector? = null
    private var nextDraw: ProximoSorteo? = null

    private var betMode: BetMode? = BetMode.NO_VALUE

    private var comparticionGrupo: ComparticionGrupoDTO? = null

    private var groupInfo: GroupInfoBase? = null

    private var extraLabelInfo: ExtraRotulacionInfo? = null
    private var extraInfoFragment: ExtraInfoDialogFragment? = null

    private var currentBet: JugadaDescriptor? = null

    private var disposable: StoppableTask? = null

    private var dateSelectedTextView: TextView? = null

    private var okButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.debug(TAG, "onCreate")

        // Intent extras are read only on a fresh launch. On recreation the saved bundle is the
        // source instead, so the two paths never mix.
        if (savedInstanceState == null && intent.extras != null)
        {
            readIntentExtras(intent.extras!!)
            if (groupInfo != null) {
                // The group theme has to be set before the layout is inflated below, or the views
                // are created with the default theme.
                setTheme(R.style.AppThemeGroup)
            }

        } else {
// restaurar datos
            if (savedInstanceState != null)
            {
                loadSavedCombinacion(savedInstanceState)
            }
        }

        binding = JugarDescriptorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        phraseBinding = PhraseBinding.bind(binding.actionbarCustom.root.findViewById(R.id.bar_phrase_news))
        phraseBinding.root.visibility = View.GONE

        applyTypefaces()

        if (getBelreRex().obtainDescriptorType() == DescriptorType.LOTTERY){
            if ("CRUZ_ROJA" == juego!!.id) {
                binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.titleCruzRoja
            }
            else {
                binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.titleLottery
            }
            if ("sorteostec" == getBelreRex().integrator) {
                // For the sorteostec integrator, both ticket words in the lottery title are
                // replaced with "boleto".
                binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery.replace(
                    "décimo",
                    "boleto"
                ).replace("vigésimo", "boleto")
            } else {
                binding.titleJugarEligeApuestas.text =
                    CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.title
            }
        }
        else {
            binding.titleJugarEligeModo.text = CydaBexApp.strings.withKey.games.play.typeBetSelector.title
            binding.titleJugarEligeApuestas.text = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.title
        }
        val administrationCallback: FechaSorteoSelector.SorteoSelectionCallback =
            object :
                FechaSorteoSelector.SorteoSelectionCallback {
                override fun getAdministrationMessage(proximoSorteo: ProximoSorteo): String? {
                    val selector = getDateSelector()
                    // Null means no warning. A different game version always warns. Otherwise the
                    // lost-bets warning appears only for single-date, manual play that already
                    // holds at least one bet.
                    if (!selector!!.isDifferentGameVersion(proximoSorteo)) {
                        if (getBelreRex().allowMultipleDates) return null
                        if (getPurchaseType() != BetMode.MANUAL) return null
                        return if (getNumApuestas2() > 0) CydaBexApp.strings.withKey.games.play.gameRulesLoseBets else null
                    }
                    return CydaBexApp.strings.withKey.games.play.gameRulesChange
                }

                override fun onModoReservaConfirmed(reservaInmediata: Boolean?) {
                }

                override fun onSelectionChanged(
                    proximoSorteoJuego: ProximoSorteo,
                    sorteosSelected: List<ProximoSorteo>,
                    isCompatible: Boolean,
                    isReserva: Boolean
                ) {
                    // Multi-date games keep their bets across a date change and only need a
                    // redraw. Any other change drops the payment fragment and bet listener and
                    // rebuilds for the new draw.
                    if (getBelreRex().allowMultipleDates && !isReserva) {
                        refreshBetViews()
                    } else
                    {
                        setPaymentFragment(null)
                        setBetListener(null)
                        // Posting defers the reset until this callback has returned to the
                        // selector.
                        handler.post { resetForProximoSorteo(proximoSorteoJuego) }
                    }
                }
            }


        val prossorteosByDate: List<ProximoSorteo> = boletosService.allInfoSaved!!.getProximosSorteosAbiertosPorFecha(juego?.id)

        // The earliest open draw becomes the default, or null when the game has none open.
        setDefaultDraw(prossorteosByDate.firstOrNull())

        // Only a fresh start gets zero bets and an empty combination. A recreated activity keeps
        // what loadSavedCombinacion restored.
        if (savedInstanceState == null) {
            numApuestas = 0
            val descriptorJugada = getBelreRex()
            setCombinacion(CombinacionJugadaDescriptor(descriptorJugada))

            betMode = BetMode.NO_VALUE
        }

        // Reservation draws are offered only when the user service reports them enabled.
        val dateSelectorList = if (userService.isReservasEnabled()) {
            boletosService.allInfoSaved?.getProximosSorteosAbiertosYReservasPorFecha(juego?.id, userSession)
        } else {
            boletosService.allInfoSaved?.getProximosSorteosAbiertosPorFecha(juego?.id, userSession)
        }


        val showReserva = !getBelreRex().allowMultipleDates

        dateSelector = FechaSorteoSelector(
            this,
            nextDraw,
            showReserva,
            dateSelectorList!!,
            binding.dateSelectorScrollView,
            administrationCallback,
            getBelreRex().getDrawsOnSameDay()
        )

        val fechasListener =
            FechaSorteoSelector.ModoReservaListener { text ->
                val mFechaSorteoContainer = binding.toastReservaContainer
                val toastScanNotifier =
                    TicketScanNotifier(mFechaSorteoContainer, this@DescriptorJugarActivity, false)
                // Any earlier toast is cleared so only the latest reservation message is visible.
                toastScanNotifier.clearAll()
                toastScanNotifier.showToast(text)
            }

        dateSelector!!.setModoReservaListener(fechasListener)

        bindGameHeader(juego!!)
        refreshSaldo()
        binding.drawerLayoutJugar.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                setDrawerOpen(true)
                EventBus.getDefault().post(EventDrawerOpened())
            }

            override fun onDrawerClosed(drawerView: View) {
                // The drawer stays locked closed whenever it is not open, so it cannot be swiped
                // in. On close, the bet count is re-read from the combination before the views are
                // rebuilt.
                binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                setDrawerOpen(false)
                backButton.visibility = View.VISIBLE
                getMessageView()?.visibility = View.GONE
                setNumApuestas(getCombinacion().numApuestas)
                refreshBetViews()
                closeDrawer()
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        setBetDescriptor(getBelreRex().getTipoJugadaSencilla())
        // Multi-date games set up their controls directly. Single-date games build from the next
        // draw. If there is no draw, neither runs.
        if (getBelreRex().allowMultipleDates) {
            setupControls()
        } else if (nextDraw != null) {
            resetForProximoSorteo(nextDraw!!)
        }

        loadJugada()


        binding.botonAleatorio.isEnabled = getBelreRex().allowAleatorio

        binding.sectionAbono.setHelpText(
            GameSubscriptionUtils.getHelpText(
                juego!!.id,
                !isSpecialUser
            )
        )


        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEvent(event: EventJugarManualViable) {
        // The back and OK buttons are exclusive. OK shows only while the manual bet is viable.
        if (event.isViable) {
            backButton.visibility = View.GONE
            okButton?.visibility = View.VISIBLE
        } else {
            backButton.visibility = View.VISIBLE
            okButton?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()

        // A pending task is stopped on pause. onResume refreshes all info again.
        disposable?.stop()
    }

    override fun onResume() {
        super.onResume()

        onAllInfoRefreshed()
    }


    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // State is written before super so the whole bundle is complete when the framework stores
        // it.
        Companion.saveState(
            savedInstanceState,
            juego,
            saldo,
            numApuestas,
            abonado,
            manualOpened,
            dateSelector,
            openedFromMain,
            nextDraw,
            betMode,
            comparticionGrupo,
            groupInfo,
            getCombinacion()
        )

        super.onSaveInstanceState(savedInstanceState)
    }

    protected fun finishWithResult(result: Int?) {
        // When opened from main, this only sets a non-null result and finishes. Otherwise it
        // navigates to main and hands the result there.
        if (openedFromMain) {
            if (result != null) {
                setResult(result)
            }
            finish()

        } else {
            goToMain(result)

        }
    }

    override fun closeDrawer() {
        binding.drawerLayoutJugar.closeDrawer(Gravity.RIGHT)
        dateSelectedTextView?.text = ""
        dateSelectedTextView?.visibility = View.GONE

        TooltipManager.getInstance().dismissAll()
        EventBus.getDefault().post(EventDrawerClosed())
    }

    protected fun readIntentExtras(intentExtras: Bundle) {
        // A missing or wrong-typed JUEGO throws here. SALDO and NUM_APUESTAS fall back to 0 when
        // absent.
        juego = intentExtras.getSerializable("JUEGO") as Juego
        saldo = intentExtras.getDouble("SALDO")
        numApuestas = intentExtras.getInt("NUM_APUESTAS")
        abonado = intentExtras.getBoolean("ABONADO")
        manualOpened = intentExtras.getBoolean("MANUAL_OPENED")
        dateSelector =
            intentExtras.getParcelable("FECHAS_SORTEO_SELECTOR")
        openedFromMain = intentExtras.getBoolean("OPENED_FROM_MAIN")
        nextDraw = intentExtras.getParcelable("SORTEO_DESDE")
        // The safe cast leaves betMode null, not NO_VALUE, when the extra is absent or of another
        // type.
        betMode = intentExtras.get("TIPO_COMPRA_SELECTED_ENUM") as? BetMode
        comparticionGrupo =
            intentExtras.get("COMPARTICION_JUGADA") as? ComparticionGrupoDTO

        // -1 marks that no group id was passed, so groupInfo stays null.
        val groupInfoId: Long = intentExtras.getLong(GROUP_INFO_ID_KEY, -1)
        if (groupInfoId != -1L) {
            groupInfo = boletosService.allInfoSaved!!.getGroupById(groupInfoId)

        }
        if (intentExtras.containsKey("JUGADA_TO_RECOVER"))
        {
            val gson = GsonFactory.createGson(true)
            // JUGADA_TO_RECOVER holds a JSON-serialized JugadaDescriptor that is parsed back into
            // currentBet.
            currentBet = gson.fromJson(intentExtras.getString("JUGADA_TO_RECOVER"),
                JugadaDescriptor::class.java
            )
        }
    }


    protected fun showPaymentDialog() {
        // Requires saldo to be set. The flag is true only for the SORTEOSTEC integrator when no
        // extra label info exists.
        runJugada(
            saldo!!,
            calculateTotalPrice(),
            binding.progressJugarLayout,
            binding.jugarButton,
            buildJugadaSingle(),
            createJugadaObserver(),
            groupInfo,
            getBelreRex().descriptorIntegrator == GenericBelreRexIntegrators.SORTEOSTEC && extraLabelInfo == null,
            null,
            comparticionGrupo?.amigosSeleccionados
        )

    }

    protected fun refreshBetViews() {
             // State and form are reset before the sections are rebuilt. The bottom bar is updated
             // last so it reflects them.
             resetState()
             resetForm()
             updateBetsView()
             loadTypeSelection()

            if (getBelreRex().allowShare) {
                setupShareSection()
            }
            setupTitles()


            setupPriceSection()
            setupCounterSection()
            setupBetsSection()

            // Random play with a multiplier shows the multiplier views. The two Pick 3 games show
            // the potential prize instead. Every other case hides all three sections.
            if (betMode == BetMode.ALEATORIO && hasMultiplier()) {
                setupTrisMultiplierViews()
                showTrisMultiplierTooltip()
            } else if (betMode == BetMode.ALEATORIO &&
                listOf("COLORADO_PICK_3", "MINNESOTA_PICK_3").contains(getBelreRex().juego)) {
                binding.sectionTrisMultiplier.visibility = View.GONE
                binding.sectionPotentialPrize.visibility = View.VISIBLE
                showPick3Controls()
                refreshPotentialPrize()
                if ("MINNESOTA_PICK_3" == getBelreRex().juego) {
                    reorderNumBetsView()
                    binding.titleJugarBasePlayPrice.text = CydaBexApp.strings.withKey.games.play.checkPlayAmountSimple
                }
            } else {
                binding.sectionTrisMultiplier.visibility = View.GONE
                binding.sectionPotentialPrize.visibility = View.GONE
                binding.sectionPotentialPrizeTris.visibility = View.GONE
            }
            updateBottomBar()
    }

    companion object {
        private lateinit var TAG: String
        private lateinit var GROUP_INFO_ID_KEY: String
    }
}
