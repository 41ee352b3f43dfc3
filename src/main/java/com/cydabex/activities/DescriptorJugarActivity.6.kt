package com.cydabex.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.e1_2
import androidx.drawerlayout.widget.DrawerLayout
import bus.EventBus
import app.binding.JugarDescriptorBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Juego
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventJugarChangeScreen
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor
import com.cydabex.beans.juegos.descriptors.DescriptorType
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.fragments.ManualFragment
import com.cydabex.fragments.ManualFragmentDescriptor
import com.cydabex.fragments.ManualLotteryFragmentDescriptor
import com.cydabex.utils.FechaSorteoSelector
import gamerules.GameRules
import app.image.ImageLoader
import logging.Logger

class DescriptorJugarActivity : AbstractJugarActivity(),
    ManualFragmentDescriptor.CombinacionManualStore, ManualFragment.ManualHost {


    enum class BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    private lateinit var binding: JugarDescriptorBinding
    private var juego: Juego? = null

    private var dateSelector: FechaSorteoSelector? = null

    lateinit var combinacionManual: CombinacionJugadaDescriptor
    private var numApuestas: Int = 0
    private var nextDraw: ProximoSorteo? = null
    private var matchesInfo = MatchesInfoSorteo(arrayListOf())

    private var multiplier: Int = 1

    private var betMode: BetMode = BetMode.NO_VALUE

    private var extraInfoFragment: ManualFragmentDescriptor? = null
    private var daysSelectorFragment: ManualLotteryFragmentDescriptor? = null

    protected fun getBelreRex(): GenericBelreRex {
        val sorteos = dateSelector?.selectedSorteos
        val sorteo = if (sorteos != null && sorteos.isNotEmpty()) {
            sorteos[0]
        } else {
            // Falls back to nextDraw when no draw is selected; nextDraw must be set by then or
            // this throws.
            nextDraw!!
        }
        // Without saved info there is no descriptor to build, so the app is restarted.
        if(boletosService.allInfoSaved == null) {
            restartApp()
        }
        return boletosService.allInfoSaved!!.obtainGenericBelreRex(sorteo)
    }

    private fun updateGuessSectionVisibility() {
        // The amount and daily-number sections apply only to random bets on GUESS_DIGITS games;
        // every other mode or type hides both.
        if (betMode == BetMode.ALEATORIO && getBelreRex().obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
            if (GameRules.isDailyNumbersGame(getBelreRex().juego)) {
                binding.sectionDailyNumbers.setVisibility(View.VISIBLE)
            } else {
                binding.sectionAmountBet.setVisibility(View.VISIBLE)
                binding.textViewNumCantidad.text = multiplier.toString()
            }
            // Buttons are dimmed to 0.4 alpha at the limits rather than disabled.
            binding.buttonCantidadPlus.alpha = if (canRaiseBetMultiplier()) 1.0f else 0.4f
            binding.buttonCantidadMinus.alpha =
                if (multiplier <= tipoApuesta.getNumMinBets(getBelreRex())) 0.4f else 1.0f
        } else {
            binding.sectionAmountBet.setVisibility(View.GONE)
            binding.sectionDailyNumbers.setVisibility(View.GONE)
        }
    }

    private fun reorderNumBetsView() {
        // The parent must be a LinearLayout that still has at least five children once this
        // section is removed, or addView at index 5 throws.
        var linearLayoutParent = binding.sectionDailyNumbers.parent as LinearLayout
        linearLayoutParent.removeView(binding.sectionDailyNumbers)
        linearLayoutParent.addView(binding.sectionDailyNumbers, 5)
    }

    private fun hasMultiplier(): Boolean {
        // Only TRIS can carry a multiplier type; every other game returns false without checking
        // its types.
        return if (getBelreRex().juego == "TRIS") {
            getBelreRex().types.any { typeDescriptor -> typeDescriptor.getTypeId() == "multiplier" }
        } else {
            false
        }
    }

    protected val precioSorteo: Double
        get() {
            val sorteos = dateSelector?.selectedSorteos
            return if (sorteos != null && sorteos.isNotEmpty()) {
                // Uses the first selected draw's price; precio must not be null. With no selection
                // the price is 0.0.
                sorteos[0].precio!!
            } else 0.0
        }

    protected override fun resetState() {
        binding.botonAleatorio.isChecked = betMode == BetMode.ALEATORIO
        // Only the button of the active mode gets 20; the other gets 0.
        e1_2.B0(binding.botonAleatorio, if (betMode == BetMode.ALEATORIO) 20 else 0)
        binding.botonManual.isChecked = betMode == BetMode.MANUAL
        e1_2.B0(binding.botonManual, if (betMode == BetMode.MANUAL) 20 else 0)
        binding.sectionModoJuego.visibility = View.VISIBLE

        // No mostrar la selección de combinaciones si todavía no ha seleccionado modo manual o aleatorio
        if (betMode == BetMode.NO_VALUE) {
            binding.sectionNumApuestas.visibility = View.GONE
        } else if (binding.motivoJuegoImage.visibility != View.VISIBLE || getBelreRex().uiInfo?.getPlayImage() == null) {
            binding.sectionNumApuestas.setVisibility(View.VISIBLE)
        } else {
            showViewAfterFade(binding.sectionNumApuestas)
        }

        // Cargar la imagen en el motivo de la jugada
        if (getBelreRex().uiInfo?.getPlayImage() != null) {
            binding.motivoBillete.setVisibility(View.VISIBLE)
            binding.textMotivoBillete.visibility = View.GONE
            binding.motivoBilleteImage.visibility = View.GONE
            ImageLoader.loadImageSized(
                binding.motivoJuegoImage,
                getBelreRex().uiInfo?.getPlayImage(),
                R.drawable.loading,
                400,
                650
            )
        } else if (getBelreRex().obtainDescriptorType() === DescriptorType.LOTTERY) {
            binding.motivoBillete.setVisibility(View.VISIBLE)
            binding.motivoJuegoImage.setVisibility(View.GONE)
            ImageLoader.loadImageSized(
                binding.motivoBilleteImage,
                nextDraw?.getLoteriaImagenUrlBigNotBlank(boletosService),
                R.drawable.boleto_preloader,
                400,
                650
            )
        } else {
            binding.motivoBillete.visibility = View.GONE
        }
        // Ponemos el mensaje del botón de jugar
        if (isNewYorkUser()) {
            binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonOrder
        } else {
            binding.jugarButton.text = CydaBexApp.strings.withKey.games.play.buttonPlay
        }
    }

    protected override fun loadTypeSelection() {
        val betLabelText = when (betMode) {
            BetMode.ALEATORIO -> {
                if ("CRUZ_ROJA" == juego!!.id) {
                    binding.titleJugarEligeApuestas.text =
                        CydaBexApp.strings.withKey.games.play.typeBetSelector.typeBetRandomCruzRoja
                }
                binding.buttonNumApuestasPlus.visibility = View.VISIBLE
                binding.buttonNumApuestasMinus.visibility = View.VISIBLE
                // GRANESPECIAL is capped at one random bet whatever the bet type allows.
                val maxBets = if (getBelreRex().juego == "GRANESPECIAL") {
                    1
                } else {
                    tipoApuesta.getNumMaxBets(getBelreRex())
                }
                binding.buttonNumApuestasPlus.alpha =
                    if (numApuestas >= maxBets) 0.4f else 1.0f
                binding.buttonNumApuestasMinus.alpha =
                    if (numApuestas > tipoApuesta.getNumMinBets(getBelreRex())) 1.0f else 0.4f
                (numApuestas * tipoApuesta.multBet).toString()
            }

            BetMode.MANUAL -> {
                if ("CRUZ_ROJA" == juego!!.id) {
                    binding.titleJugarEligeApuestas.text =
                        CydaBexApp.strings.withKey.games.play.typeBetSelector.typeBetManualCruzRoja
                }
                binding.buttonNumApuestasMinus.visibility = View.INVISIBLE
                binding.buttonNumApuestasPlus.visibility = View.INVISIBLE
                numApuestas.toString()
            }

            BetMode.NO_VALUE -> {
                binding.buttonNumApuestasMinus.visibility = View.INVISIBLE
                binding.buttonNumApuestasPlus.visibility = View.INVISIBLE
                "0"
            }
        }
        binding.textViewNumApuestas.text = betLabelText

        // This runs after the CRUZ_ROJA titles, so for these lottery games it sets the final
        // title.
        if (listOf<String>(
                "LOTARIA_CLASSICA",
                "LOTARIA_POPULAR"
            ).contains(getBelreRex().juego)
        ) {
            val strings = CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter
            binding.titleJugarEligeApuestas.text = if (betMode == BetMode.ALEATORIO)
                strings.titleLotterySingle
            else
                strings.titleLottery
        }
    }

    protected override fun loadSavedCombinacion(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        // Extras are read first because juego is checked just below.
        readIntentExtras(savedInstanceState)
        val isCandidateAnyProgol = listOf("PROGOL", "PROGOL_MEDIA", "PROGOL_PLAY")
        // Progol games always start from an empty combination instead of the saved one.
        if (isCandidateAnyProgol.any { juego?.id.equals(it) }) {
            combinacionManual = CombinacionJugadaDescriptor(getBelreRex())
        } else {
            val savedCombinacion =
                savedInstanceState.getParcelable<CombinacionJugadaDescriptor>("COMBINACION_MANUAL")
            // If nothing was saved, combinacionManual keeps whatever value it already had.
            if (savedCombinacion != null) {
                combinacionManual = savedCombinacion
            }
        }
    }

    fun openDrawer() {
        binding.drawerLayoutJugar.J(Gravity.RIGHT)
        // The drawer is unlocked after being asked to open so the user can also close it by
        // swiping.
        binding.drawerLayoutJugar.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    protected fun openManualFragment() {
        Logger.LoggerInstance.log(TAG, "Open Manual")
        val manualFragment = if (getBelreRex().obtainDescriptorType() === DescriptorType.LOTTERY) {
            // Fragments are created once and reused; their arguments are fixed from the
            // descriptor, draw and price at first creation.
            if (daysSelectorFragment == null) {
                daysSelectorFragment = ManualLotteryFragmentDescriptor()
                daysSelectorFragment!!.setArguments(
                    ManualLotteryFragmentDescriptor.addArguments(
                        Bundle(),
                        getBelreRex(),
                        nextDraw!!
                    )
                )
            }
            daysSelectorFragment
        } else {
            if (extraInfoFragment == null) {
                extraInfoFragment = ManualFragmentDescriptor()
                extraInfoFragment!!.setArguments(
                    ManualFragmentDescriptor.buildArguments(
                        Bundle(),
                        getBelreRex(),
                        precioSorteo,
                        matchesInfo,
                        false
                    )
                )
            }
            extraInfoFragment
        }

        val rightDrawerFragment = supportFragmentManager.k0(
            "RIGHT_DRAWER_JUGAR"
        )
        // A different fragment under the same tag is removed first so that only one drawer
        // fragment stays attached.
        if (rightDrawerFragment != null && rightDrawerFragment !== manualFragment) {
            // Borrar el drawer viejo
            supportFragmentManager.beginTransaction().r(rightDrawerFragment).i()
        }
        // Abrir el que queramos
        val transaction = supportFragmentManager.beginTransaction()
        transaction.t(R.id.right_drawer_jugar, manualFragment!!, "RIGHT_DRAWER_JUGAR")
        transaction.g("RIGHT_DRAWER_JUGAR")
        transaction.j()
        // Other screens are told that the play screen changed.
        EventBus.getDefault().post(EventJugarChangeScreen())
    }

    protected override val totalPrice: Double
        get() {
            val betsPrice = when (betMode) {
                BetMode.ALEATORIO -> {
                    computePrice()
                }

                BetMode.MANUAL -> {
                    // Simple multiplier games, except COLORADO_PICK_3, price manual bets the same
                    // way as random ones.
                    if (isSimpleMultiplierGame() && getBelreRex().juego != "COLORADO_PICK_3") {
                        computePrice()
                    } else {
                        combinacionManual.getPrecioApuestas(precioSorteo)
                    }
                }

                BetMode.NO_VALUE -> {
                    0.0
                }
            }

            // Counts at least one draw, so a 2.0 bet price with 3 selected draws totals 6.0, and
            // with none selected totals 2.0.
            val numSorteos =
                (if (dateSelector != null && !dateSelector!!.selectedSorteos.isEmpty()) dateSelector!!.selectedSorteos.size else 1).toDouble()

            return betsPrice * numSorteos
        }

    companion object {
        private val TAG: String = DescriptorJugarActivity::class.java.simpleName
    }
}
