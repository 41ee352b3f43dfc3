/*
 * Runs the purchase screen for a numbers game. The user picks draws, a random or manual
 * combination, a bet count and the joker, elige8 and subscription (abono) options, and these are
 * sent as one play request. onCreate restores state from the intent extras or the saved bundle,
 * builds the date selector with its callback, sets up the manual drawer and ends with
 * recoverJugada. showLoadingAndVerify runs VerificationTask, and its onPostExecute either calls
 * loadSorteos or shows an error, a logout or an SMS verification dialog that restarts the task.
 * startPurchase and submitJugada use createJugadaInfoSingle, which reads the shared fields
 * betMode, gameMode, betCount, currentJugada, abonado, fechaSelectorBusy, selectedSorteos and
 * abonoAmount. putStateToBundle and restoreState use the same bundle keys.
 */
package com.cydabex.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.belrerex.BelreRexModifiers;
import app.binding.PlayScreenBinding;
import app.observers.VerificationSmsDialogBuilder;
import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.VerificationRequiredException;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbonoDay;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Comparticion;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Jugada;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventDrawerOpened;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.selvilix.SelvilixElige8AleatorioGenerator;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.services.http.ServerRequestStatus;
import com.cydabex.utils.GameSubscriptionUtils;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.GsonFactory;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import logging.Logger;

import de.greenrobot.event.EventBus;
import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;

import scan.notification.TicketScanNotifier;

/**
 * Gives BaseGameActivity its views through the getter overrides below and adds the draw selector,
 * abono, joker and elige8 handling on top of the base screen.
 */
public class JugarActivity extends BaseGameActivity {

    /**
     * Assigned in onCreate after the theme is chosen, and every view access in this class goes
     * through it.
     */
    private PlayScreenBinding binding;
    private final String tag = "JugarActivity";
    /**
     * Holds the newest verification run, which restartTask replaces; onDestroy cancels it, and
     * onSaveInstanceState cancels it if it has not finished.
     */
    private VerificationTask verificationTask;
    /**
     * Parsed from JSON under JUGADA_TO_RECOVER in restoreState and applied once at the end of
     * onCreate by recoverJugada.
     */
    private Jugada jugadaToRecover;
    /**
     * True while the date selector reports reserve mode; the abono container is then hidden, and
     * createJugadaInfoSingle drops both the chosen days and the jackpot amount.
     */
    private boolean fechaSelectorBusy = false;
    /**
     * Filled on the background thread by VerificationTask for SELVILIX only, and copied into
     * sorteoInfo by loadSorteos.
     */
    private PartidosInfo sorteoDetails;
    private boolean isWeekly;
    /**
     * State of the subscription switch; it is saved under ABONADO and sent as the abono flag of
     * the play request.
     */
    private boolean abonado;
    /**
     * True between onDrawerOpened and onDrawerClosed; it is saved under MANUAL_OPENED.
     */
    private boolean manualOpened;
    /**
     * Set only after an elige8 regeneration succeeds; createJugadaInfoSingle reads it to apply the
     * reduced generator again to every new random combination.
     */
    private boolean elige8;
    /**
     * Null means no jackpot amount is sent; setSaldoValue sets it, and it is nulled when the
     * jackpot tab is unchecked, when the selector is busy or when the subscription is switched
     * off.
     */
    private Double abonoAmount;
    /**
     * Abono days picked in the day selector; the list is final, so setSorteosList and the clearing
     * paths change its contents in place.
     */
    private final List<AbonoDay> selectedSorteos = new ArrayList<>();

    @Override
    protected void showLoadingAndVerify() {
        // The spinner replaces the sections that depend on a chosen bet mode until the
        // verification result arrives; onPostExecute hides it for every outcome.
        binding.progressSorteo.setVisibility(View.VISIBLE);
        binding.sectionNumApuestas.setVisibility(View.GONE);

        binding.sectionModoJuego.setVisibility(View.GONE);
        binding.sectionJoker.setVisibility(View.GONE);
        binding.sectionAbono.setVisibility(View.GONE);

        verificationTask = new VerificationTask();
        // Passes a null Void parameter; the task reads only the activity fields.
        verificationTask.execute(null);
    }

    @Override
    protected void updateRadioButtons() {
        binding.botonAleatorio.setChecked(betMode == BetMode.ALEATORIO);
        // The checked button is raised to elevation 20 and the other stays at 0, so betMode MANUAL
        // gives random 0 and manual 20.
        float elevation = betMode == BetMode.ALEATORIO ? 20.0F : 0.0F;
        ViewCompat.setElevation(binding.botonAleatorio, elevation);
        binding.botonManual.setChecked(betMode == BetMode.MANUAL);
        // Same mapping as above, with the condition reversed: not MANUAL gives 0.
        elevation = betMode != BetMode.MANUAL ? 0.0F : 20.0F;
        ViewCompat.setElevation(binding.botonManual, elevation);
        binding.sectionModoJuego.setVisibility(View.VISIBLE);

        // NO_VALUE means no mode has been chosen yet, so the bet-count section stays hidden until
        // the user picks random or manual.
        if (betMode == BetMode.NO_VALUE) {
            binding.sectionNumApuestas.setVisibility(View.GONE);
        } else {
            binding.sectionNumApuestas.setVisibility(View.VISIBLE);
        }

        // COMPRAR shows the order or play label, chosen by isNewYorkUser and passed through
        // modifiers.transformText; ALMANAQUE shows the save label unchanged, and any other mode
        // keeps the current text.
        if (gameMode == GameMode.COMPRAR) {
            binding.jugarButton.setText(modifiers.transformText(
                    isNewYorkUser() ? CydaBexApp.translations.withKey.games.play.buttonOrder : CydaBexApp.translations.withKey.games.play.buttonPlay,
                    this));
        } else if (gameMode == GameMode.ALMANAQUE) {
            binding.jugarButton.setText(CydaBexApp.translations.withKey.games.play.buttonSave);
        }
    }

    @Override
    protected void startPurchase() {
        // The button is hidden and the progress shown before subscribing, and the observer is
        // handed both views.
        binding.progressJugarLayout.setVisibility(View.VISIBLE);
        binding.jugarButton.setVisibility(View.GONE);
        addSubscription(RxUtils.subscribeWithProgress(createJugadaInfoSingle(), createJugadaInfoObserver()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(tag, "onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {

            // The extras use the same keys that putStateToBundle writes.
            restoreState(getIntent().getExtras());
            if(groupInfo != null){
                setTheme(themeService.getTheme2(true));
            }
        } else if (savedInstanceState.getLong("GROUP_INFO_ID", -1L) != -1L) {
            setTheme(themeService.getTheme2(true));
        }

        binding = PlayScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FechaSorteoSelector.SorteoSelectionCallback callback = new FechaSorteoSelector.SorteoSelectionCallback() {
            @Override
            public String getAdministrationMessage(ProximoSorteo sorteo) {
                // Order of checks: a version change always warns; multi-draw games then get no
                // message; otherwise only manual mode with bets warns. Example: a single-draw
                // game, same version, MANUAL with 3 bets gives gameRulesLoseBets.
                if (sorteoSelector.isDifferentGameVersion(sorteo)) {
                    return CydaBexApp.translations.withKey.games.play.gameRulesChange;
                } else if(getBelreRex().allowJugarVariosSorteos()){
                    return null;
                } else if (betMode == BetMode.MANUAL && betCount > 0) {
                    return CydaBexApp.translations.withKey.games.play.gameRulesLoseBets;
                }
                return null;

            }

            @Override
            public void onSelectionChanged(ProximoSorteo sorteo, List<? extends ProximoSorteo> selectedSorteos, boolean placeHold, boolean selected) {
                // In multi-draw games a deselection only refreshes the UI. Any other change is
                // posted to the handler, so resetForSorteo runs after the selector's callback
                // has returned.
                if (getBelreRex().allowJugarVariosSorteos() && !selected) {
                    updateUi();
                } else {
                    handler.post(() -> resetForSorteo(sorteo));
                }
            }

            @Override
            public void onModoReservaConfirmed(Boolean isModoReservaActive) {
                // Null leaves everything as it is; true hides the abono container, and false
                // reloads the abono section only if the subscription switch is on.
                if (isModoReservaActive != null) {
                    fechaSelectorBusy = isModoReservaActive;
                    if(fechaSelectorBusy){
                        binding.containerAbono.setVisibility(View.GONE);
                    }else if(abonado){
                        loadAbonoSection();
                    }
                }
            }
        };

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            betCount = 0;
            betMode = BetMode.NO_VALUE;
        }

        sorteoSelector = new FechaSorteoSelector(this, proximoSorteo, !getBelreRex().allowJugarVariosSorteos(), session.getAllInfoSaved2().getProximosSorteosAbiertosPorFecha(juego.getId()), binding.dateSelectorScrollView, callback, false);
        // A fresh start begins from an empty manual combination; recoverJugada may replace it below.
        if (savedInstanceState == null || currentJugada == null) {
            currentJugada = new CombinacionJugada((NumbersBelreRex) getBelreRex());
        }

        setupToolbar(juego, binding.actionbarJugar.getRoot());
        // The toolbar price block is hidden; it is the view that getSecondaryText hands to the
        // base class.
        binding.actionbarJugar.priceBlock.getRoot().setVisibility(View.GONE);
        setupLayout();

        FullRightDrawerLayout drawerLayout = binding.drawerLayoutJugar;
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Unlocked only while open; onDrawerClosed locks it closed again.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                manualOpened = true;
                // Posted on the default bus; this activity itself is registered only between
                // onResume and onPause.
                EventBus.getDefault().post(new EventDrawerOpened());
            }

            @Override
            public void onDrawerClosed(View view) {
                // para evitar que lo abran con scroll manual siempre cerrado
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                manualOpened = false;
                backIcon.setVisibility(View.VISIBLE);
                okText.setVisibility(View.GONE);
                // The bet count is recomputed from the manual combination, and the flag tells it
                // whether the mode is ALMANAQUE; the UI and drawer pages are then refreshed with
                // the new count.
                betCount = ((CombinacionJugada) currentJugada).getNumApuestas(gameMode.equals(GameMode.ALMANAQUE));
                updateUi();
                updateCart();
            }
        });

        // Starts locked closed, so the drawer opens only from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        setupDateSelector();

        // Multi-draw games call loadSorteos with whatever sorteoDetails holds at this point;
        // single-draw games reset for the starting draw only when one is known.
        if(getBelreRex().allowJugarVariosSorteos()){
            loadSorteos();
        }
        else if(proximoSorteo != null){
            resetForSorteo(proximoSorteo);
        }
        setupPriceSection();

        // Runs last so that a recovered play overrides the bet mode, combination and draw
        // selection set up above.
        recoverJugada();
    }

    /**
     * A draw that opens later cannot be chosen: the selector hands its closed message over, and it
     * shows in the screen's notification container, replacing an earlier one.
     */
    private void setupDateSelector() {
        sorteoSelector.setModoReservaListener(message -> {
            TicketScanNotifier notifier = new TicketScanNotifier(binding.notificationContainer, this, false);
            notifier.clearAll();
            notifier.showToast(message);
        });
    }

    /**
     * The draws are ready (for SELVILIX with the matches the verification fetched, which the manual
     * drawer shows): the bet selector opens, as resetForSorteo does at once for the lottery.
     */
    private void loadSorteos() {
        sorteoInfo = sorteoDetails;
        setupListeners();
    }

    /**
     * After the drawer closed, the manual drawer's pages show the combination the screen now holds
     * (the lottery screen refreshes its drawer list the same way).
     */
    private void updateCart() {
        if (rightDrawerFragment instanceof ManualFragment && rightDrawerFragment.isAdded()) {
            ((ManualFragment) rightDrawerFragment).refresh();
        }
    }

    private void recoverJugada(){
        if(jugadaToRecover != null){
            // A random play restores only the mode, and createJugadaInfoSingle generates a new
            // combination at purchase; a manual play brings back its own combination.
            if(jugadaToRecover.isAleatorio()){
                betMode = BetMode.ALEATORIO;
            }else{
                currentJugada = jugadaToRecover.getCombinacionJugada();
                betMode = BetMode.MANUAL;

            }
            // The first draw id is skipped, and only ids from index 1 on are added: ids [10, 11,
            // 12] add the draws for 11 and 12. Ids not found in the saved session info are
            // dropped.
            if(jugadaToRecover.getSorteoIds().size() > 1){
                List<ProximoSorteo> sorteos = new LinkedList<>();
                for(Long sorteoId : jugadaToRecover.getSorteoIds().subList(1,jugadaToRecover.getSorteoIds().size())){
                    ProximoSorteo sorteo = session.getAllInfoSaved2().getProximoSorteoBySorteoId(sorteoId);
                    if(sorteo != null){
                        sorteos.add(sorteo);
                    }
                }
                // Adds to the selector's own selected list, so refreshCheckedState is needed to
                // redraw the checks.
                sorteoSelector.getSelectedSorteos().addAll(sorteos);
                sorteoSelector.refreshCheckedState();
            }
            betCount = jugadaToRecover.getNumApuestas();
            updateUi();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verificationTask != null) {
            verificationTask.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so bus events reach this activity only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {

        if (verificationTask != null && !verificationTask.isFinished()) {
            verificationTask.cancel();
        }
        // The arguments follow putStateToBundle's parameter order, and restoreState reads the same
        // keys back.
        putStateToBundle(outstate, juego, saldo, betCount, abonado, jokerEnabled, manualOpened, sorteoSelector,
                currentJugada, openedFromMain, proximoSorteo, gameMode, betMode, shareInfo,groupInfo);

        super.onSaveInstanceState(outstate);
    }

    @NonNull
    private JugadaInfo.JugadaInfoObserver createJugadaInfoObserver() {
        // saldo must not be null here, because doubleValue unboxes it.
        return new JugadaInfo.JugadaInfoObserver(JugarActivity.this, saldo.doubleValue(), getTotalPrice(), binding.progressJugarLayout, binding.jugarButton);
    }

    /**
     * Generation is deferred until subscription and runs for the current betCount; any Throwable,
     * including from get(0) on a combination with no bets, reaches onError.
     */
    private Single<CombinacionJugada> createCombinacionSingle(boolean elige8) {
        return Single.create(new Single.OnSubscribe<CombinacionJugada>() {
            @Override
            public void call(SingleSubscriber<? super CombinacionJugada> subscriber) {
                try {
                    CombinacionJugada combinacionJugada = ((NumbersBelreRex) getBelreRex()).generateCombinacionAleatoria(betCount);
                    if (elige8) {
                        // With elige8, the reduced generator is called for the first bet only
                        // (index 0), and its return value is not used.
                        new SelvilixElige8AleatorioGenerator(combinacionJugada.getTipoJugada()).generateCombinacionReducidaAleatoria(combinacionJugada.getApuestas().get(0));
                    }
                    subscriber.onSuccess(combinacionJugada);
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
            }
        });
    }

    @Override
    protected void submitJugada() {
        // The friend list is passed only when share info exists; the false and null arguments are
        // fixed for this screen.
        jugar(saldo, getTotalPrice(), binding.progressJugarLayout, binding.jugarButton, createJugadaInfoSingle(), createJugadaInfoObserver(), groupInfo, false, null, shareInfo != null ? shareInfo.getAmigosSeleccionados() : null);
    }

    private Single<JugadaInfo> createJugadaInfoSingle() {
        // Unlike createCombinacionSingle, the combination is built now, when the Single is
        // created, not on subscription.
        boolean aleatoria = betMode == BetMode.ALEATORIO;
        boolean almanaque = gameMode == GameMode.ALMANAQUE;
        CombinacionJugada combinacionJugada;
        // Random mode makes a new combination on every call and stores it in currentJugada, so
        // later UI and saved state hold what was sent.
        if (aleatoria) {
            combinacionJugada = ((NumbersBelreRex) getBelreRex()).generateCombinacionAleatoria(betCount);
            if (elige8) {
                new SelvilixElige8AleatorioGenerator(combinacionJugada.getTipoJugada()).generateCombinacionReducidaAleatoria(combinacionJugada.getApuestas().get(0));
            }
            currentJugada = combinacionJugada;
        } else {
            combinacionJugada = (CombinacionJugada) currentJugada;
        }


        // Only for ALMANAQUE manual plays in games whose descriptor has a reintegro or a
        // complementario: the complementario value is copied into the reintegro.
        if (almanaque && !aleatoria && (((NumbersBelreRex) getBelreRex()).getReintegro() != null || ((NumbersBelreRex) getBelreRex()).getComplementario() != null)) {
            combinacionJugada.setReintegro(combinacionJugada.getComplementario());
        }
        modifiers.notifyFinalCombination(combinacionJugada);
        Comparticion comparticion;
        // A sharing record is created only for non-empty share info, priced at the total play
        // price.
        if(shareInfo != null && !shareInfo.isVacia()){
            comparticion = session.createComparticionFromGroup(shareInfo, getTotalPrice(), juego.getId());
        }else{
            comparticion = null;
        }

        // These clears change the fields themselves, so a later call also sees the days and the
        // amount removed.
        if (!binding.selectorTypeSubscription.isDayChecked()||fechaSelectorBusy) {
            selectedSorteos.clear();
        }

        if (!binding.selectorTypeSubscription.isJackpotChecked()||fechaSelectorBusy) {
            abonoAmount = null;
        }
        // Draw ids come from the selector; the shared-promo flag is read from the modifiers at
        // this moment.
        return session.jugarComparticionSingle(sorteoSelector.getSorteoIds(), combinacionJugada, juego.getId(), aleatoria, almanaque, abonado, jokerEnabled, getSorteoPrice(), getTotalPrice(), comparticion, groupInfo, modifiers.isModifierChecked(BelreRexModifiers.ModifierKey.SHARED_PROMO), selectedSorteos, abonoAmount);
    }

    private void setSaldoValue(double value) {
        // Callback of the jackpot selector, set up in updateAbonoSection(false).
        abonoAmount = value;
    }

    private void setSorteosList(List<AbonoDay> result) {
        // Replaces the contents of the final list, then refreshes the UI with the new days.
        selectedSorteos.clear();
        selectedSorteos.addAll(result);
        updateUi();
    }

    private void loadAbonoSection() {
        binding.containerAbono.setVisibility(View.VISIBLE);
        // A null listener means the type selector has not been set up yet, so setup runs only once
        // and updateAbonoSection is its callback.
        if (binding.selectorTypeSubscription.getListener() == null) {
            binding.selectorTypeSubscription.setup( true, true, this::updateAbonoSection, juego.getId());
        }

        if (getBelreRex() != null) {
            // With zero or one allowed day there is nothing to choose, so the day selector is
            // hidden.
            if (getBelreRex().getAbonoAllowedDays().size() <= 1) {
                binding.selectorDays.setVisibility(View.GONE);
                updateUi();
            } else if (binding.selectorDays.getListener() != null) {
                binding.selectorDays.clearSelection();
                if(binding.selectorOfJackpot.getListener() == null){
                    binding.selectorDays.setVisibility(View.VISIBLE);
                }

            } else {
                // First load: the day selector is set up with the allowed days, and setSorteosList
                // receives the picks.
                binding.selectorDays.setup(this, getBelreRex().getAbonoAllowedDays(), binding.notificationContainer, this::setSorteosList);
            }
        }

    }

    /**
     * Static, so every value comes in as an argument; null juego, saldo, selector and starting
     * draw are left out, and the group id is written as -1 when there is no group.
     */
    protected static void putStateToBundle(Bundle outstate, Juego juego, Double saldo, int jugadas, boolean abonando, boolean jokerEnabled, boolean manualOpened, FechaSorteoSelector sorteoSelector, AbstractParcelable combinacionManual, boolean openedFromMain, ProximoSorteo proximoSorteo, GameMode gameMode, BetMode betMode, ComparticionGrupoDTO compartirGame, GroupInfoBase group) {
        if (juego != null) {
            outstate.putSerializable("JUEGO", juego);
        }
        if (saldo != null) {
            outstate.putSerializable("SALDO", saldo);
        }
        outstate.putInt("NUM_APUESTAS", jugadas);
        outstate.putBoolean("ABONADO", abonando);

        outstate.putBoolean("JOKER", jokerEnabled);
        outstate.putBoolean("MANUAL_OPENED", manualOpened);
        outstate.putBoolean("OPENED_FROM_MAIN", openedFromMain);
        if (sorteoSelector != null) {
            outstate.putParcelable("FECHAS_SORTEO_SELECTOR", sorteoSelector);
        }
        if (proximoSorteo != null) {
            outstate.putParcelable("SORTEO_DESDE", proximoSorteo);
        }
        outstate.putParcelable("COMBINACION_MANUAL", combinacionManual);
        outstate.putSerializable("MODO_JUEGO_SELECTED_ENUM", gameMode);
        outstate.putSerializable("TIPO_COMPRA_SELECTED_ENUM", betMode);
        outstate.putParcelable("COMPARTICION_JUGADA", compartirGame);
        if (group != null) {
            outstate.putLong("GROUP_INFO_ID", group.getId());
        } else {
            outstate.putLong("GROUP_INFO_ID", -1L);
        }
    }

    protected void restoreState(Bundle savedInstanceState) {
        // With a null bundle nothing is restored, which covers a fresh start without extras.
        if (savedInstanceState == null) return;
        juego = (Juego) savedInstanceState.getSerializable("JUEGO");
        // Bundle.getDouble gives 0.0 when SALDO is missing.
        saldo = savedInstanceState.getDouble("SALDO");
        betCount = savedInstanceState.getInt("NUM_APUESTAS");
        abonado = savedInstanceState.getBoolean("ABONADO");
        jokerEnabled = savedInstanceState.getBoolean("JOKER");
        manualOpened = savedInstanceState.getBoolean("MANUAL_OPENED");
        sorteoSelector = savedInstanceState.getParcelable("FECHAS_SORTEO_SELECTOR");
        currentJugada = savedInstanceState.getParcelable("COMBINACION_MANUAL");
        this.openedFromMain = savedInstanceState.getBoolean("OPENED_FROM_MAIN");
        this.proximoSorteo = savedInstanceState.getParcelable("SORTEO_DESDE");
        // get plus a cast gives null for a missing key, so either mode may be null here.
        this.gameMode = (GameMode) savedInstanceState.get("MODO_JUEGO_SELECTED_ENUM");
        this.betMode = (BetMode) savedInstanceState.get("TIPO_COMPRA_SELECTED_ENUM");
        shareInfo = (ComparticionGrupoDTO) savedInstanceState.get("COMPARTICION_JUGADA");
        long groupId = savedInstanceState.getLong("GROUP_INFO_ID", -1L);
        if (groupId != -1L) {
            // Only the id is stored, so the group is looked up again in the saved session info.
            groupInfo = session.getAllInfoSaved2().getGroupById(groupId);
        }
        this.isWeekly = savedInstanceState.getBoolean("IS_WEEKLY_ID");

        if (savedInstanceState.containsKey("JUGADA_TO_RECOVER")) {
            // The play is parsed from JSON; the descriptor and the simple bet type are then set
            // from getBelreRex, which must be a NumbersBelreRex or the cast throws.
            jugadaToRecover = GsonFactory.create(false).fromJson(savedInstanceState.getString("JUGADA_TO_RECOVER"), Jugada.class);
            NumbersBelreRex descriptor =(NumbersBelreRex) getBelreRex();
            jugadaToRecover.getCombinacionJugada().setDescriptor(descriptor);
            jugadaToRecover.getCombinacionJugada().setTipoJugada(descriptor.getTipoJugadaSencilla());
        }
    }

    private void updateAbonoSection(boolean visible) {
        // True is day mode: the day selector shows only for more than one allowed day, and the
        // jackpot selector is hidden and its listener cleared. False shows the jackpot selector
        // with the predefined amounts.
        if (visible) {
            if (getBelreRex().getAbonoAllowedDays().size() > 1) {
                binding.selectorDays.setVisibility(View.VISIBLE);
            } else {
                binding.selectorDays.setVisibility(View.GONE);
            }
            binding.selectorOfJackpot.setVisibility(View.GONE);
            binding.selectorOfJackpot.setListener(null);
        } else {
            binding.selectorDays.setVisibility(View.GONE);
            binding.selectorOfJackpot.setVisibility(View.VISIBLE);
            binding.selectorOfJackpot.configureFull(getBelreRex().getAbonoPredefined(),false,false, this::setSaldoValue);
        }
    }

    private void updateElige8SelectorVisibility() {
        // Shown only when buying, the game's simple bet type is elige8, the mode is random and all
        // modifiers are enabled; MANUAL mode, for example, hides it.
        if (gameMode == GameMode.COMPRAR && getBelreRex().getTipoJugadaSencilla().isElige8() && betMode == BetMode.ALEATORIO && modifiers.isAllEnabled()) {
            binding.sectionElige8.setVisibility(View.VISIBLE);
        } else {
            binding.sectionElige8.setVisibility(View.GONE);
        }
    }

    private void updateJokerSelectorVisibility() {
        // Unlike elige8, the joker shows in either chosen mode, as long as the game supports it in
        // real play.
        if (gameMode == GameMode.COMPRAR && getBelreRex().isJokerSupportedInRealPlay() && betMode != BetMode.NO_VALUE && modifiers.isAllEnabled()) {
            binding.sectionJoker.setVisibility(View.VISIBLE);
        } else {
            binding.sectionJoker.setVisibility(View.GONE);
        }
    }

    private void updateAbonoButtonVisibility() {
        // Uses isAllReady where the joker and elige8 checks use isAllEnabled.
        if (gameMode == GameMode.COMPRAR && getBelreRex().allowAbono() && betMode != BetMode.NO_VALUE && modifiers.isAllReady()) {
            binding.sectionAbono.setVisibility(View.VISIBLE);
        } else {
            binding.sectionAbono.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateUi() {
        super.updateUi();

        // These checks run after the base refresh on every updateUi call.
        updateAbonoButtonVisibility();
        updateJokerSelectorVisibility();
        updateElige8SelectorVisibility();
    }

    /**
     * The getters below hand the base class views from the binding, so they are valid only after
     * onCreate has inflated it.
     */
    @Override
    protected RelativeLayout getContainerLayout() {
        return binding.sectionCompartir;
    }

    @Override
    protected TextViewCydaBex getTitleText() {
        return binding.sectionCompartirText;
    }

    @Override
    protected LinearLayout getBottomLayout() {
        return binding.sectionModoJuego;
    }

    @Override
    protected RelativeLayout getHeaderLayout() {
        return binding.sectionNumApuestas;
    }

    @Override
    protected TextViewCydaBex getTertiaryText() {
        return binding.textNumApuestas;
    }

    @Override
    protected TextViewCydaBex getPriceText() {
        // The price text is the phrase view in the toolbar's news bar, not the price block that
        // onCreate hides.
        return binding.actionbarJugar.barPhraseNews.phrase;
    }

    @Override
    protected TextViewCydaBex getFooterText() {
        return binding.titleJugarEligeFechas;
    }

    @Override
    protected TextViewCydaBex getSubtitleText() {
        return binding.titleJugarEligeApuestas;
    }

    @Override
    protected TextViewCydaBex getHintText() {
        return binding.textInfo;
    }

    @Override
    protected LinearLayout getLayoutK() {
        return binding.layoutApuestas;
    }

    @Override
    protected CheckedTextView getAleatorioRadio() {
        return binding.botonAleatorio;
    }

    @Override
    protected CheckedTextView getManualRadio() {
        return binding.botonManual;
    }

    @Override
    protected ImageViewCydaBex getImageOne() {
        return binding.imageFirst;
    }

    @Override
    protected ImageViewCydaBex getImageTwo() {
        return binding.imageSecond;
    }

    @Override
    protected ImageViewCydaBex getImageThree() {
        return binding.imageThird;
    }

    @Override
    protected LinearLayout getLayoutI2() {
        return binding.layoutFirst;
    }

    @Override
    protected boolean isValidNumApuestas() {
        // Validation is delegated to the game descriptor with the current count and combination,
        // and a null third argument.
        return ((NumbersBelreRex) getBelreRex()).validateNumApuestas(betCount, getCombinacionJugada(), null);
    }

    @Override
    protected LinearLayout getBannersLayout() {
        return binding.layoutSecond;
    }

    @Override
    protected LinearLayout getSectionsLayout() {
        return binding.layoutThird;
    }

    @Override
    public FullRightDrawerLayout getDrawerLayout() {
        return binding.drawerLayoutJugar;
    }

    @Override
    protected TextViewCydaBex getButtonText() {
        return binding.jugarButton;
    }

    @Override
    protected TextViewCydaBex getSecondaryText() {
        return binding.actionbarJugar.priceBlock.priceText;
    }

    @Override
    protected CurrencyTabView getCurrencyTab() {
        return binding.currencyTabs;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return binding.progressSorteo;
    }

    @Override
    protected SaldoTabView getSaldoTab() {
        return binding.saldoTab;
    }

    @Override
    protected void setupJugarButtons() {

        ((TextView) binding.sectionAbono.findViewById(com.cydabex.R.id.textHelp)).setText(HtmlCompat.fromHtml(GameSubscriptionUtils.getDefaultHelpText(juego.getId()), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The help text is the game's default subscription help, rendered as HTML in legacy mode.
        binding.sectionAbono.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean on) {
                abonado = on;
                // The section loads only when the switch is on and the date selector is not busy;
                // otherwise both the days and the amount are cleared, so a later purchase sends
                // neither.
                if (abonado&&!fechaSelectorBusy) {
                    loadAbonoSection();
                } else {
                    binding.containerAbono.setVisibility(View.GONE);
                    selectedSorteos.clear();
                    abonoAmount = null;
                }
                updateUi();
            }
        });

        binding.sectionJoker.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean on) {
                jokerEnabled = on;
                updateUi();
            }
        });

        binding.sectionElige8.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean on) {
                // Each toggle generates a new random combination for the current bet count;
                // currentJugada and elige8 change only if generation succeeds.
                RxUtils.subscribe(createCombinacionSingle(on), new SingleSubscriber<CombinacionJugada>() {
                    @Override
                    public void onSuccess(CombinacionJugada combinacionJugada) {
                        currentJugada = combinacionJugada;
                        elige8 = on;
                        updateUi();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If turning elige8 on fails, the switch is set back to off and a toast
                        // explains it. If turning it off fails, no toast is shown and the elige8
                        // field keeps its earlier value.
                        if (on) {
                            binding.sectionElige8.setSwitchState(false,true);
                            ToastUtils.makeToast(JugarActivity.this, CydaBexApp.translations.withKey.games.play.errorGeneratingElige8, Toast.LENGTH_LONG).show();
                        }
                        e.printStackTrace();
                    }
                }, JugarActivity.this);


            }
        });
        // Sections start hidden, and updateRadioButtons and updateUi later show the ones that
        // apply.
        binding.sectionNumApuestas.setVisibility(View.GONE);
        binding.sectionModoJuego.setVisibility(View.VISIBLE);
        binding.sectionJoker.setVisibility(View.GONE);
        binding.sectionElige8.setVisibility(View.GONE);
        binding.sectionAbono.setVisibility(View.GONE);
    }

    /**
     * Runs the verification step off the main thread and maps its outcome to a ServerRequestStatus
     * that onPostExecute acts on.
     */
    public class VerificationTask extends LegacyTask<Void, ServerRequestStatus> {
        /**
         * Stays 0 unless a verification error carries a retry delay; it is passed to the SMS
         * dialog.
         */
        private long secondsToRetry = 0L;

        /**
         * Used as the dialog's retry callback: it stores a new task in the activity field, so
         * onDestroy cancels the newest run, and returns Unit for the callback.
         */
        private Unit restartTask(AbstractActivity activity) {
            verificationTask = new VerificationTask();
            verificationTask.execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void params, @NotNull Continuation<? super ServerRequestStatus> continuation) {
            try {
                // Only SELVILIX fetches sorteo details, and that needs sorteoDesde to be set.
                // Every other game returns OK at once.
                if ("SELVILIX".equals(JugarActivity.this.juego.getId())) {
                    JugarActivity activity = JugarActivity.this;
                    activity.sorteoDetails = activity.ticketService.getInfoPartidos(activity.proximoSorteo.getSorteoId());
                }
                return ServerRequestStatus.OK;
            } catch (ApiException2 e) {
                return ServerRequestStatus.HTTP_ERROR;
            } catch (LoginIncorrectException e) {
                return ServerRequestStatus.LOGIN_INCORRECT;
            } catch (MessageException e) {
                return ServerRequestStatus.MAINTENANCE_MODE;
            } catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation operation = e.getVerificationRestOperation();
                // The retry delay is read only when both the info and its seconds are present.
                if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = operation.getInfo().getSecondsToRetry();
                }
                return ServerRequestStatus.VERIFICATION_NEEDED;
            }
        }

        @Override
        public void onPostExecute(ServerRequestStatus result) {
            JugarActivity.this.binding.progressSorteo.setVisibility(View.GONE);
            if (ServerRequestStatus.OK.equals(result)) {
                JugarActivity.this.loadSorteos();
            } else if (ServerRequestStatus.MAINTENANCE_MODE.equals(result)) {
                JugarActivity.this.showMaintenanceIfResumed();
            } else if (ServerRequestStatus.LOGIN_INCORRECT.equals(result)) {
                // The toast is posted to the handler while logout is called at once.
                JugarActivity.this.handler.post(() -> ToastUtils.makeToast(JugarActivity.this, CydaBexApp.translations.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show());
                JugarActivity.this.logout();
            } else if (ServerRequestStatus.VERIFICATION_NEEDED.equals(result)) {
                // The dialog gets the user info, the user service, the retry delay and the event
                // view model; its callback starts verification again through restartTask.
                new VerificationSmsDialogBuilder(JugarActivity.this.session.getAllInfoSaved2().getUserInfo(), JugarActivity.this.userService, secondsToRetry, JugarActivity.this.getEventViewModel(), activity -> restartTask(activity))
                        .createDialog(JugarActivity.this).show();
            } else {
                // HTTP_ERROR and any other status end here with a connection error toast.
                JugarActivity.this.handler.post(() -> ToastUtils.makeToast(JugarActivity.this, CydaBexApp.translations.withKey.global.errorConnection, Toast.LENGTH_LONG).show());
            }
        }
    }
}
