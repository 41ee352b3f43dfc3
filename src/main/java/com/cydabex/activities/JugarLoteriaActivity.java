/*
 * Drives the screen where a user buys or stores décimos for one lottery draw, by random pick or by
 * hand, optionally with home delivery or office pickup. onCreate restores state from the launching
 * extras or a saved bundle, builds the date selector and drawer, and calls resetForSorteo, which
 * starts a LoteriaStatusLoader that loads the draw's décimos off the main thread and, on success,
 * redraws through refresh(). refreshScreen is the central redraw: from the chosen service and bet
 * mode it rebuilds jugadaLoteria, groups its décimos per admin, loads shipping prices and updates
 * the price texts. submitJugada and startPurchase turn that state into a request through
 * buildJugadaSingle. The shared mutable state (betCount, betMode, gameMode, jugadaLoteria,
 * currentJugada, direccionPostal, costeEnvio) is read and written by nearly every method, so the
 * order of calls matters.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.test.espresso.idling.CountingIdlingResource;
import de.greenrobot.event.EventBus;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Administracion;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Comparticion;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.StockMaximo;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.envios.DireccionPostal;
import com.cydabex.beans.envios.EnvioCasaRequest;
import com.cydabex.beans.events.EventDrawerOpened;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.LoteriaJuegoDescriptor;
import com.cydabex.beans.quadalio.RandomLoteria;
import com.cydabex.decimoSelector.filter.DecimosFilterViewModel;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.AmountSelector;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.rx.RxUtils;

import events.AnalyticsEvent;

import app.belrerex.BelreRexModifiers;
import app.binding.ActivityJugarLoteriaBinding;

import app.delivery.DeliveryPickupConfigurator;

import dialogs2.ConfirmCallback;
import dialogs2.CustomDialog;

import app.fragments.ManualPlayFragment;

import app.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import logging.Logger;

import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import org.jetbrains.annotations.NotNull;

import app.dialogs.RecoverPlayDialog;

import app.recogidas.EnviosViewModel;
import app.recogidas.ShippingFormatter;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

import app.observers.VerificationSmsDialogBuilder;

/**
 * The protected getters near the end hand binding views to BaseGameActivity, and several overrides
 * (updatePrice, updateRadioButtons, refreshAfterBetChange) call super first and then layer the
 * delivery and pickup behaviour on top.
 */
public class JugarLoteriaActivity extends BaseGameActivity {
    /**
     * Five digit slots. '_' marks an unfilled digit, which isValidNumApuestas rejects.
     */
    char[] digitosDecimo = new char[]{'_', '_', '_', '_', '_'};
    /**
     * The current loader; showLoadingAndVerify replaces it, onSaveInstanceState cancels it if
     * unfinished, and updateDecimosSelection and loadStockAndRefresh execute it again when a
     * random delivery play comes back with no décimos.
     */
    private LoteriaStatusLoader loadStatusLoader;
    private InputMethodManager inputMethodManager;
    /**
     * Set only by incrementApuestas; once true, generateRandomJugada pins the user's admin to a
     * random play only while betCount stays within getMaxStock().
     */
    private boolean adminChangedByUser = false;
    /**
     * Only copied into and out of the saved-state bundle.
     */
    private boolean abonado;
    /**
     * True while the right drawer is open, set by the drawer listener in onCreate and saved with
     * the instance state.
     */
    private boolean manualOpened;
    /** The amount of a décimo stored by hand in almanaque mode (manual entry), 0 until entered. */
    private Double importeManual = 0.0;
    /**
     * Mirrors the filter view model's loading LiveData through setLoadingFlag.
     */
    private Boolean loading;
    /**
     * Non-null while the no-admin warning is showing, so showConfirmDialog never stacks a second
     * one; onDismissDialog clears it.
     */
    private CustomDialog pendingDialog;
    /**
     * Kept so that onActivityResult can remove the previous observer before attaching a new one,
     * which leaves at most one observer on the prefix LiveData.
     */
    private Observer<String> adminObserver;
    private DecimosFilterViewModel filterViewModel;
    private DeliveryPickupConfigurator mainPresenter;
    /**
     * The user's own admin, assigned only when a stock reply names the same admin as the session's
     * user info; needsAdminSelection is true while this stays null.
     */
    private String adminId;
    /**
     * The play that is summarised and sent; generateRandomJugada and buildJugadaSingle rebuild it,
     * manual mode points it at currentJugada, and resetJugada sets it to null.
     */
    private JugadaLoteria jugadaLoteria;
    /**
     * Starts at 1 and is overwritten by loadStockMaximo on success, or by loadStockAndRefresh,
     * which stores 0 when no stock reply came back.
     */
    private int maxStock = 1;
    /**
     * Sum of the shipping prices from the last successful loadShippingPrices; getCosteEnvio hides
     * it unless home delivery is selected.
     */
    private double costeEnvio;
    private CustomDialog waitDialog;
    /**
     * Non-null only while the shipping-not-available alert is open, so repeated price errors do
     * not open it twice.
     */
    private com.cydabex.dialogs.customDialog.CustomDialog shippingAlertDialog;
    private JugadaLoteria jugadaToRecover;
    /**
     * The row and cost views below are handed in through their setters once the matching rows
     * exist, so each can still be null; the null checks that use them rely on this.
     */
    private View rowRecogidaDireccion;
    private View layoutSinDireccion;
    private DireccionPostal direccionPostal;
    /** Set when the screen offers a play recovered from JUGADA_TO_RECOVER. */
    private Boolean jugadaRecovered = Boolean.FALSE;
    private View layoutDireccion;
    private View desgloseCostesRecogida;
    private View rowEnvioDireccion;
    private View desgloseCostesEnvio;
    private View bannerExplicativoCodigoRecogida;
    /**
     * Log tag used by every Logger call in this class.
     */
    private final String tag = "JugarLoteriaActivity";
    private ActivityJugarLoteriaBinding binding;

    /**
     * IDLING RESOURCE
     */
    public final CountingIdlingResource buttonsIdlingResource = new CountingIdlingResource("IdlingResourceForButtonsReady", true);

    /**
     * Confirm action of the no-admin warning: drops the pickup admin and switches the décimo
     * filter off.
     */
    private void clearAdminSelection() {
        recogidasViewModel.setAdminId(null);
        filterViewModel.getEnabledLive().setValue(false);
    }

    /**
     * Reacts only when the admin prefix becomes null and no warning is already open; a non-null
     * new admin does nothing. Cancelling the warning writes currentAdmin, captured when the
     * observer was attached, back into the prefix.
     */
    private void showConfirmDialog(String currentAdmin, String newAdmin) {
        if (newAdmin == null && pendingDialog == null) {
            pendingDialog = getDialogFactory().createNoAdminWarningDialog(
                    this::clearAdminSelection,
                    () -> setAdminSelected(currentAdmin)
            );

            // Clearing pendingDialog on dismiss lets a later null prefix show the warning again.
            pendingDialog.setOnDismissListener(this::onDismissDialog);

            pendingDialog.show();
        }
    }

    private void onDismissDialog(DialogInterface dialog) {
        pendingDialog = null;
    }

    /**
     * Runs off the main thread through runAsync. A StateSubscriptionException yields an empty
     * DireccionPostal, so callers get a non-null address; any other exception is logged, sent to
     * the observer on the UI thread, and null is returned, which onSuccess2 in onResume skips.
     */
    private DireccionPostal loadDireccionPostal(RxErrorObserver observer) {
        DireccionPostal direccionPostal = null;
        try {
            direccionPostal = agendaRepository.getAddressToSend2();
        } catch (StateSubscriptionException ignore) {
            direccionPostal = new DireccionPostal();
        } catch (Exception e) {
            Logger.INSTANCE.debug(tag, "Problem getting address from server: " + e);
            runOnUiThread(() -> notifyError(observer, e));
        }

        return direccionPostal;
    }

    private static void notifyError(RxErrorObserver observer, Exception exception) {
        observer.onError2(exception);
    }

    /**
     * Called when the recover dialog closes: a random recovered play switches to random mode,
     * otherwise the recovered play becomes currentJugada in manual mode. betCount was already
     * taken from it in showBetsDialog, and refresh() redraws with the new mode.
     */
    private void onPurchaseDialogDismissed(DialogInterface dialogInterface) {
        if (jugadaToRecover.isAleatorio()) {
            betMode = BetMode.ALEATORIO;
        } else {
            currentJugada = jugadaToRecover;
            betMode = BetMode.MANUAL;
        }
        refresh();
    }

    /**
     * Asks for the maximum stock of the user's admin for this draw. On success maxStock is always
     * replaced, but adminId is adopted only when the user has an admin and the reply names the
     * same one; errors are only logged.
     */
    private Subscription loadStockMaximo() {
        final String adminId = getUserAdminId();
        return RxUtils.subscribe(ticketService.getStockMaximoSingle(proximoSorteo.getSorteoId(), adminId), new SingleSubscriber<StockMaximo>() {
            @Override
            public void onSuccess(StockMaximo value) {
                Logger.INSTANCE.debug(tag, "Obtenido: " + value);
                if (adminId != null && value.getAdminId().equals(adminId)) {
                    JugarLoteriaActivity.this.adminId = value.getAdminId();
                }
                JugarLoteriaActivity.this.maxStock = value.getMaxStock();
            }

            @Override
            public void onError(Throwable error) {
                Logger.INSTANCE.error(tag, "Problem obtaining stock maximo: " + error.getMessage(), error);
            }
        });
    }

    private void showBetsDialog() {
        // Only a play from JUGADA_TO_RECOVER is offered. betCount is set before the dialog so
        // getTotalPrice() reflects it. Nothing is shown without session info.
        if (jugadaToRecover != null) {
            // Marks the screen as offering a recovered play before the dialog can be dismissed.
            jugadaRecovered = Boolean.TRUE;
            betCount = jugadaToRecover.getNumApuestas();
            final AllInfo allInfo = session.getAllInfoSaved2();
            if (allInfo != null) {
                final Dialog dialog = new RecoverPlayDialog(this, viewModelFactory, allInfo, getTotalPrice())
                        .buildDialog();
                dialog.setOnDismissListener(this::onPurchaseDialogDismissed);
                dialog.show();
            }
        }
    }

    /**
     * Reloads the draw's décimos for the pickup admin held by recogidasViewModel. Only buy mode
     * uses the reply, and only its décimo list is copied into the existing sorteoInfo, so the rest
     * of that object is kept.
     */
    private void loadSorteoInfo() {
        RxUtils.subscribe(ticketService.getInfoSorteoLoteriaSingle(proximoSorteo.getSorteoId(), 0, "_____", 1, recogidasViewModel.getAdminId(), false, null),
                new SingleSubscriber<LoteriaSorteoInfo>() {
                    @Override
                    public void onSuccess(LoteriaSorteoInfo value) {
                        if (gameMode == GameMode.COMPRAR) {
                            ((LoteriaSorteoInfo) sorteoInfo).setDecimos(value.getDecimos());
                            // In random mode the play is redrawn from the new décimos before the
                            // pickup checks below look at it.
                            if (betMode == BetMode.ALEATORIO) {
                                generateRandomJugada();
                                if (serviceSelectorViewModel.isPickupSelected()) {
                                    // Pickup with at least one generated décimo: a count of 0
                                    // becomes 1 and the pickup rows are added; with no décimos the
                                    // count and play are cleared and the no-tickets notice is
                                    // shown, which refreshes on close.
                                    if (jugadaLoteria != null && !jugadaLoteria.getDecimos().isEmpty()) {
                                        if (betCount == 0) {
                                            betCount = 1;
                                            updateServiceRows();
                                        }
                                    } else {
                                        betCount = 0;
                                        resetJugada();
                                        showNoDecimosMessage();
                                    }
                                }
                                updateSubmitButton();
                                updateDecimosWithoutNotify(direccionPostal, jugadaLoteria, betMode);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.INSTANCE.error(tag, "Problem obtaining info sorteo", error);
                    }
                });
    }


    /**
     * Writes the keys that restoreState reads back. juego, saldo and the selector are skipped when
     * null, and the group is stored as its id with -1 meaning no group, because only the id is
     * saved and restoreState looks the group up again in the session.
     */
    protected static void putStateInBundle(Bundle savedInstanceState, Juego juego, Double saldo, int betCount, boolean abonado, boolean jokerEnabled,
                                           boolean manualOpened, FechaSorteoSelector selector, AbstractParcelable currentJugada, boolean openedFromMain,
                                           ProximoSorteo sorteo, AbstractParcelable sorteoInfo, GameMode gameMode, BetMode betMode,
                                           ComparticionGrupoDTO comparticion, GroupInfoBase groupInfo) {
        if (juego != null) {
            savedInstanceState.putSerializable("JUEGO", juego);
        }
        if (saldo != null) {
            savedInstanceState.putSerializable("SALDO", saldo);
        }
        savedInstanceState.putInt("NUM_APUESTAS", betCount);
        savedInstanceState.putBoolean("ABONADO", abonado);
        savedInstanceState.putBoolean("JOKER", jokerEnabled);
        savedInstanceState.putBoolean("MANUAL_OPENED", manualOpened);
        savedInstanceState.putBoolean("OPENED_FROM_MAIN", openedFromMain);
        if (selector != null) {
            savedInstanceState.putParcelable("FECHAS_SORTEO_SELECTOR", selector);
        }
        savedInstanceState.putParcelable("COMBINACION_MANUAL", currentJugada);
        savedInstanceState.putParcelable("SORTEO_DESDE", sorteo);
        savedInstanceState.putParcelable("LOTERIASORTEOINFO", sorteoInfo);
        savedInstanceState.putSerializable("TIPO_COMPRA_SELECTED_ENUM", betMode);
        savedInstanceState.putSerializable("MODO_JUEGO_SELECTED_ENUM", gameMode);
        savedInstanceState.putParcelable("COMPARTICION_JUGADA", comparticion);
        if (groupInfo != null) {
            savedInstanceState.putLong("GROUP_INFO_ID", groupInfo.getId());
        } else {
            savedInstanceState.putLong("GROUP_INFO_ID", -1);
        }

    }

    /**
     * Non-pickup services first run the inherited random selection. Home delivery then adds the
     * address row; pickup forces random mode and opens the pickup dialog.
     */
    private void continuePurchase() {
        if (!serviceSelectorViewModel.isPickupSelected()) {
            super.selectAleatorio();
        }
        if (serviceSelectorViewModel.isSendHomeSelected()) {
            mainPresenter.addEnvioDireccionRow(binding.layoutJugarContent, proximoSorteo, direccionPostal);
        } else if (serviceSelectorViewModel.isPickupSelected()) {
            betMode = BetMode.ALEATORIO;
            recogidasViewModel.showPickupDialog(this, true);
        }
    }

    /**
     * Clears the bet mode, hides sharing and empties the play before leaving, so coming back does
     * not reuse a half-built play. The target URL is built from the draw id.
     */
    public void openQuadalioEmpresas() {
        eventTracker.trackClick(
                this,
                new AnalyticsEvent("syndicate_enterprise", "service_selector_on_lottery")

        );
        betMode = BetMode.NO_VALUE;
        updateRadioButtons();
        binding.compartirLayout.setVisibility(View.GONE);
        resetJugada();
        this.urlIntentFactory.gotoUrl("cydabex://sorteos/" + this.proximoSorteo.getSorteoId() + "/quadalio/empresas", JugarLoteriaActivity.this);
    }

    public void openScanner() {
        eventTracker.trackClick(
                this,
                new AnalyticsEvent("check_prize", "service_selector_on_lottery")
        );
        startActivity(ScanActivity.createIntent(this, proximoSorteo));
    }

    /**
     * A checked option is raised to elevation 20 and an unchecked one is flattened to 0.
     */
    private void setCheckedWithElevation(CheckedTextView checkedTextView, boolean checked) {
        checkedTextView.setChecked(checked);
        ViewCompat.setElevation(checkedTextView, checked ? 20.0f : 0.0f);
    }

    /**
     * Called after the address is loaded or changed: with delivery and a chosen mode the address
     * and phone go to the delivery view model, and with any service the per-admin summary is
     * rebuilt without reloading prices.
     */
    private void updateViewsState() {
        if (serviceSelectorViewModel.isSendHomeSelected() && betMode != BetMode.NO_VALUE) {
            enviosViewModel.setDireccionEnvio(this, direccionPostal, direccionPostal.getTelefono());
        }
        if (serviceSelectorViewModel.isSendHomeSelected() || serviceSelectorViewModel.isPickupSelected()) {
            updateDecimosWithoutNotify(direccionPostal, jugadaLoteria, betMode);
        }
        //Only show costes recogida on non-empty lists
        if (serviceSelectorViewModel.isPickupSelected() && betMode == BetMode.MANUAL) {
            boolean showDecimos = jugadaLoteria != null && !jugadaLoteria.getDecimos().isEmpty();
            if (binding.sectionNumApuestas != null) {
                binding.sectionNumApuestas.setVisibility(showDecimos ? View.VISIBLE : View.GONE);
            }
            if (desgloseCostesRecogida != null) {
                desgloseCostesRecogida.setVisibility(showDecimos ? View.VISIBLE : View.GONE);
            }
            if (bannerExplicativoCodigoRecogida != null) {
                bannerExplicativoCodigoRecogida.setVisibility(showDecimos ? View.VISIBLE : View.GONE);
            }
        }
    }

    protected RelativeLayout getCompartirLayout() {
        return binding.compartirLayout;
    }

    protected TextViewCydaBex getCompartirText() {
        return binding.compartirText;
    }

    protected LinearLayout getTipoCompraLayout() {
        return binding.tipoCompraLayout;
    }

    protected RelativeLayout getNumApuestasSection() {
        return binding.sectionNumApuestas;
    }

    protected TextViewCydaBex getHelpText() {
        return binding.helpText;
    }

    protected TextViewCydaBex getVueltaAbonadoText() {
        return binding.vueltaAbonadoText;
    }

    protected TextViewCydaBex getHasAhorradoText() {
        return binding.hasAhorradoText;
    }

    protected TextViewCydaBex getImpuestosText() {
        return binding.impuestosText;
    }

    protected TextViewCydaBex getNoImpuestosText() {
        return binding.noImpuestosText;
    }

    public void showBaseAdminRow() {
        super.updateUi();
    }

    @Override
    protected void onExtraSetup() {

    }

    /**
     * Passes reloadPrices as false, so an isCeutaMelillaError error from the price load still
     * opens the alert dialog.
     */
    public void updateDecimosWithoutNotify(final DireccionPostal direccionPostal, final JugadaLoteria jugadaLoteria, BetMode betMode) {
        updateDecimosSelection(direccionPostal, jugadaLoteria, betMode, false);
    }

    /**
     * The earlier view is found by its tag and removed first, because refreshScreen posts this
     * after every redraw and copies would otherwise pile up. A new one is added only when the draw
     * has a non-empty big image URL, loaded at 400 × 650.
     */
    private void addMotivoBilleteView() {
        View previousMotivoJuego = binding.layoutJugarContent.findViewWithTag("layout_motivo_billete");
        binding.layoutJugarContent.removeView(previousMotivoJuego);

        if (proximoSorteo.getLoteriaImagenUrlBigNotBlank(session) != null && !proximoSorteo.getLoteriaImagenUrlBigNotBlank(session).isEmpty()) {
            View motivoJuego = getLayoutInflater().inflate(R.layout.layout_motivo_billete, binding.getRoot(), false);
            motivoJuego.setTag("layout_motivo_billete");

            motivoJuego.findViewById(R.id.motivo_billete).setVisibility(View.VISIBLE);

            motivoJuego.findViewById(R.id.motivo_juego_image).setVisibility(View.GONE);

            ImageView banner = motivoJuego.findViewById(R.id.motivo_billete_image);
            ImageLoader.loadImageSized(
                    banner, proximoSorteo.getLoteriaImagenUrlBigNotBlank(session),
                    R.drawable.boleto_preloader,
                    400, 650);
            binding.layoutJugarContent.addView(motivoJuego);
        }
    }

    public void setViewVisibility(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding also clears the delivery cost text and the pickup admin, so a hidden row leaves no
     * stale cost or admin behind.
     */
    public void setViewVisibleAndClear(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            enviosViewModel.getCostText().setValue(null);
            recogidasViewModel.setAdminId(null);
        }
    }

    public void setViewVisibilityAlt(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only when the chosen service is ready (delivery with a valid address, or pickup with an
     * admin) and a play exists; otherwise shipping is zeroed and, for pickup, the price is
     * recomputed.
     */
    public void updateDecimosSelection(DireccionPostal direccionPostal, JugadaLoteria jugadaLoteria, BetMode betMode, boolean reloadPrices) {
        if ((
                (serviceSelectorViewModel.isSendHomeSelected() && direccionPostal != null && direccionPostal.isValid()) ||
                        (serviceSelectorViewModel.isPickupSelected() && recogidasViewModel.getAdminId() != null))
                && jugadaLoteria != null)
        {
            Set<String> admins = new HashSet<>();
            HashMap<String, HashMap<String, Integer>> decimosPorAdmin = new HashMap<>();
            final List<DecimoInfo> decimos = jugadaLoteria.getDecimos();
            // A random delivery play with no décimos while the draw still has décimos and stock is
            // rebuilt by resetting it and running the status loader again.
            if (decimos.isEmpty() &&
                    ((LoteriaSorteoInfo) sorteoInfo).getTotalDecimosEnSorteo() > 0 && ((LoteriaSorteoInfo) sorteoInfo).getTotalStockEnSorteo() > 0
                    && serviceSelectorViewModel.isSendHomeSelected() && betMode == BetMode.ALEATORIO) {
                resetJugada();
                loadStatusLoader.execute();
                return;
            }
            // Builds admin id → (number → quantity). For example, manual décimos A "12345" ×1, A
            // "12345" ×2 and B "54321" ×1 become {A: {12345: 3}, B: {54321: 1}}.
            for (DecimoInfo decimoInfo : decimos) {
                admins.add(decimoInfo.getAdminId());
                final HashMap<String, Integer> decimosDeAdmin;

                // In random mode every décimo is keyed by the random-button label, not its number.
                // All random décimos of one admin share a single key, and their quantities are
                // added together under it.
                String numero = betMode == BetMode.ALEATORIO ? CydaBexApp.strings.withKey.games.play.buttonRandom : decimoInfo.getNumero();
                // The inner map of an admin seen before is reused so quantities keep adding up; it
                // is put back at the end of each pass either way.
                if (decimosPorAdmin.containsKey(decimoInfo.getAdminId())) {
                    decimosDeAdmin = decimosPorAdmin.get(decimoInfo.getAdminId());
                } else {
                    decimosDeAdmin = new HashMap<>();
                }

                final Integer cantidadPrevia = decimosDeAdmin.get(numero);
                if (cantidadPrevia != null) {
                    decimosDeAdmin.put(numero, cantidadPrevia + decimoInfo.getCantidad());
                } else {
                    decimosDeAdmin.put(numero, decimoInfo.getCantidad());
                }

                decimosPorAdmin.put(decimoInfo.getAdminId(), decimosDeAdmin);
            }

            // Each admin appears once because the ids came from a HashSet, whose order is
            // unspecified; only the id of each Administracion is set, which is all the price
            // lookup gets from here.
            final List<Administracion> adminsList = new LinkedList<>();
            for (String id : admins) {
                final Administracion admin = new Administracion();
                admin.setId(id);
                adminsList.add(admin);
            }
            // Load shipping prices
            loadShippingPrices(adminsList, direccionPostal, reloadPrices);

            //regenerate decimosList
            enviosViewModel.updateAdminInfoInSummary(this, decimosPorAdmin);
            // Both view models get the same grouped map; each decides how to show it for its own
            // service.
            recogidasViewModel.updateAdminInfoInSummary(this, decimosPorAdmin);
        } else {
            // With no ready service there is nothing to ship, so the cost is cleared before the
            // pickup price is recomputed.
            setCosteEnvio(0.0);
            if (serviceSelectorViewModel.isPickupSelected()) {
                recogidasViewModel.updatePrice(this, session.getAllInfoSaved2(), getCosteEnvio());
                updatePrice();
            }
        }
    }

    /**
     * After the inherited price update, the total is formatted into both the delivery info text
     * and the pickup price text.
     */
    @Override
    public void updatePrice() {
        super.updatePrice();
        final ShippingFormatter shippingFormatter = ShippingFormatter.INSTANCE;
        shippingFormatter.postFormattedAmount(this, session.getAllInfoSaved2(), getTotalPrice(), enviosViewModel.getInfoText());
        shippingFormatter.postFormattedAmount(this, session.getAllInfoSaved2(), getTotalPrice(), recogidasViewModel.getPriceText());
    }

    /**
     * Exactly one of the address layout and the no-address layout is visible at a time.
     */
    public void setDireccionVisible(boolean visible) {
        layoutDireccion.setVisibility(visible ? View.VISIBLE : View.GONE);
        layoutSinDireccion.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The delivery row shows only for delivery with a chosen mode; its cost breakdown additionally
     * needs a valid address. In any other case both are hidden.
     */
    public void updateEnvioRow(DireccionPostal direccionPostal, View rowEnvioDireccion, View desgloseCostesEnvio, BetMode betMode) {
        if (rowEnvioDireccion != null) {
            if (serviceSelectorViewModel.isSendHomeSelected() && (betMode == BetMode.ALEATORIO || betMode == BetMode.MANUAL)) {
                rowEnvioDireccion.setVisibility(View.VISIBLE);
                setViewVisibilityAlt(direccionPostal.isValid(), desgloseCostesEnvio);
            } else {
                rowEnvioDireccion.setVisibility(View.GONE);
                setViewVisibilityAlt(false, desgloseCostesEnvio);
            }
        }
    }

    @Override
    protected void applyTexts() {
        super.applyTexts();
        // The help text is HTML and is parsed with legacy mode flags 0.
        binding.helpText.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.games.play.typeBetSelector.help, 0));
    }

    /**
     * Hides the bet sections, shows progress and starts a new loader; on OK the loader calls
     * onSorteoInfoLoaded, which redraws everything.
     */
    @Override
    protected void showLoadingAndVerify() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.sectionNumApuestas.setVisibility(View.GONE);
        binding.tipoCompraLayout.setVisibility(View.GONE);
        loadStatusLoader = new LoteriaStatusLoader(this);
        loadStatusLoader.execute(null);
    }

    /**
     * With a bet mode chosen the task runs at once. Otherwise the not-enough-tickets dialog, built
     * once and reused, asks first and runs the task on confirm.
     */
    protected void runAfterConfirmation(final Runnable task) {
        if (betMode != BetMode.NO_VALUE) {
            task.run();
        } else {
            if (waitDialog != null) {
                waitDialog.dismiss();
            } else {
                waitDialog = getDialogFactory().createNotEnoughTicketsDialog(() -> runNow(task), 0);
            }

            waitDialog.show();
        }
    }

    private static void runNow(Runnable task) {
        task.run();
    }


    /**
     * Marks the count as changed by the user, which limits admin pinning in generateRandomJugada,
     * then redraws through refreshAfterBetChange.
     */
    public void incrementApuestas() {
        adminChangedByUser = true;
        betCount++;
        refreshAfterBetChange();
    }

    @Override
    protected void resetForSorteo(ProximoSorteo proximoSorteo) {
        super.resetForSorteo(proximoSorteo);
        // The new draw's décimos (sorteoInfo) are loaded; onSorteoInfoLoaded redraws the screen.
        showLoadingAndVerify();
        // The company-service button shows only when the service selector allows it for this game,
        // draw and group; otherwise the spacer takes its place.
        if (serviceSelectorViewModel.canUseCompanyService(juego, proximoSorteo, groupInfo)) {
            binding.quadalioButton.setVisibility(View.VISIBLE);
            binding.quadalioSpacer.setVisibility(View.GONE);
            final Typeface typeface = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
            binding.quadalioButton.setTypeface(typeface);
            binding.quadalioButton.setOnClickListener(this::onQuadalioClicked);
        } else {
            binding.quadalioButton.setVisibility(View.GONE);
            binding.quadalioSpacer.setVisibility(View.VISIBLE);
        }
    }

    private void onQuadalioClicked(View view) {
        openQuadalioEmpresas();
    }

    /**
     * True when an admin prefix is set in the filter but no entry is selected (index below 0).
     */
    private boolean hasInvalidStock() {
        return filterViewModel.getPrefix() != null && filterViewModel.getSelectedIndex() < 0;
    }

    /**
     * Null and FALSE both count as not reserved.
     */
    private boolean isReserved(DecimoInfo decimo) {
        return Boolean.TRUE == decimo.getReservation();
    }

    /**
     * With delivery or pickup the play gets concrete décimos drawn from sorteoInfo for betCount,
     * limited to the pickup admin when one is set. With no service it gets a RandomLoteria of
     * betCount and the user's admin when allowed: for example with maxStock 3, a count raised by
     * the user to 4 is sent with no admin, while 3 keeps it.
     */
    private void generateRandomJugada() {
        if (serviceSelectorViewModel.isSendHomeSelected() || serviceSelectorViewModel.isPickupSelected()) {
            jugadaLoteria = new JugadaLoteria();
            final List<DecimoInfo> combinacionAleatoria = ((LoteriaSorteoInfo) sorteoInfo).generateCombinacionAleatoria(
                    betCount,
                    recogidasViewModel.getAdminId());
            jugadaLoteria.setDecimos(combinacionAleatoria);
            jugadaLoteria.setAleatorio(true);
        } else {
            jugadaLoteria = new JugadaLoteria();
            jugadaLoteria.setAleatorio(true);
            jugadaLoteria.setRandomLoteria(new RandomLoteria());
            jugadaLoteria.getRandomLoteria().setStock(betCount);
            if (adminId != null && (!adminChangedByUser || betCount <= getMaxStock())) {
                jugadaLoteria.getRandomLoteria().setAdminId(adminId);
            }
        }
    }

    /**
     * True when the user has an admin but the stock reply has not confirmed it yet.
     */
    private boolean needsAdminSelection() {
        return getUserAdminId() != null && adminId == null;
    }

    /**
     * Null when the session holds no saved info.
     */
    private String getUserAdminId() {
        return session.getAllInfoSaved2() != null ? session.getAllInfoSaved2().getUserInfo().getAdministracion() : null;
    }

    private Single<JugadaInfo> buildJugadaSingle() {
        // Almanaque mode builds a single décimo. Manual mode joins the five entered digits and
        // uses the typed amount. Random mode draws five digits of 0-9 and charges betCount ×
        // draw price, for example 3 × 20.0 = 60.0. Leading zeros are kept, for example "04719".
        if (gameMode == GameMode.ALMANAQUE) {
            // A new play is made each time; the décimo carries the computed price in its almanaque
            // price field.
            jugadaLoteria = new JugadaLoteria();
            String numero = "";
            Double almanaquePrecio = 0.0;
            if (betMode.equals(BetMode.MANUAL)) {
                for (char digito : digitosDecimo) {
                    numero += Character.toString(digito);
                }
                almanaquePrecio = importeManual.doubleValue();
            } else {
                Random r = new Random();
                for (char digito : digitosDecimo) {
                    numero += Integer.toString(r.nextInt(10));
                }
                almanaquePrecio = betCount * proximoSorteo.getPrecio();
            }
            final DecimoInfo decimoInfo;
            decimoInfo = new DecimoInfo(numero);
            decimoInfo.setAlmanaquePrecio(almanaquePrecio);
            final List<DecimoInfo> decimos = new ArrayList<>();
            decimos.add(decimoInfo);

            jugadaLoteria.setDecimos(decimos);
            jugadaLoteria.setAlmanaque(true);
        } else if (gameMode == GameMode.COMPRAR) {

            // Random home delivery keeps the play refreshScreen already generated, so the décimos
            // sent match the summary shown; other random cases draw a new one.
            if (betMode == (BetMode.ALEATORIO)) {
                if (!serviceSelectorViewModel.isSendHomeSelected()) {
                    generateRandomJugada();
                }
            } else {
                // Manual mode sends currentJugada itself, so the changes below also apply to the
                // shown play.
                jugadaLoteria = (JugadaLoteria) currentJugada;
                jugadaLoteria.setAleatorio(false);
                final List<DecimoInfo> decimos = jugadaLoteria.getDecimos();
                // sets specific admin for selected reservated  decimos
                for (DecimoInfo decimo : decimos) {
                    if (isReserved(decimo)) {
                        if (hasInvalidStock()) {
                            decimo.setAdminId(filterViewModel.getPrefix());
                        } else {
                            decimo.setAdminId(null);
                        }
                    }
                }
            }
        } else {
            throw new UnsupportedOperationException("No se puede jugar un boleto que no se almacene ni compre");
        }

        // Group plays carry the group id.
        if (groupInfo != null) {
            jugadaLoteria.setGroupIdToSpoof(groupInfo.getId());
        }
        jugadaLoteria.setSorteoId(proximoSorteo.getSorteoId());

        // A shared play gets a Comparticion built for the full price without shipping.
        if (shareInfo != null) {
            final Comparticion comparticion = session.createComparticionFromGroup(shareInfo, getTotalPrice(), juego.getId());
            jugadaLoteria.setComparticion(comparticion);
        }
        jugadaLoteria.setSharedPromo(modifiers.isModifierChecked(BelreRexModifiers.ModifierKey.SHARED_PROMO));
        // Se pone solo si es envio - Recogida no requiere esto
        if (serviceSelectorViewModel.isSendHomeSelected() && envioErrorMessage == null) {
            EnvioCasaRequest envioCasaRequest = new EnvioCasaRequest();

            envioCasaRequest.setProvincia(direccionPostal.getProvincia());
            envioCasaRequest.setDireccion(direccionPostal.getDireccion());
            envioCasaRequest.setNombre(direccionPostal.getNombre());
            envioCasaRequest.setCodPostal(direccionPostal.getCodPostal());
            envioCasaRequest.setPoblacion(direccionPostal.getPoblacion());
            envioCasaRequest.setObservaciones(getAppPreferences().getObservacionesForDelivery());
            envioCasaRequest.setTelefono(direccionPostal.getTelefono());

            jugadaLoteria.setEnvioCasaRequest(envioCasaRequest);
            // The shipping cost is added on top of the play price: for example 60.0 + 4.5 = 64.5.
            // Delivery with a stored price error sends no address and charges only the play price.
            jugadaLoteria.setPrecioTotal(getTotalPrice() + costeEnvio);
        } else {
            jugadaLoteria.setPrecioTotal(getTotalPrice());
        }

        return session.jugarLoteriaSingle(jugadaLoteria);

    }

    @NonNull
    private JugadaInfo.JugadaInfoObserver createJugadaObserver() {
        // Pickup uses the observer variant that also gets the pickup view model and the play;
        // other services use the plain observer with the balance as a double.
        return serviceSelectorViewModel.isPickupSelected() ?
                new JugadaInfo.JugadaInfoConRecogidaObserver(
                        this,
                        saldo,
                        getTotalPrice(),
                        binding.progressLayout,
                        binding.playButton,
                        recogidasViewModel,
                        jugadaLoteria) :
                new JugadaInfo.JugadaInfoObserver(
                        this,
                        saldo.doubleValue(),
                        getTotalPrice(),
                        binding.progressLayout,
                        binding.playButton);
    }

    /**
     * Runs off the main thread. Success clears envioErrorMessage; an isCeutaMelillaError error
     * stores its message, which makes buildJugadaSingle leave out the delivery request. Every
     * error is sent to the observer on the UI thread and null is returned.
     */
    private List loadAdministraciones(List admins, DireccionPostal direccion, RxErrorObserver errorObserver) {
        List result;
        try {
            result = session.getAdministracionesWithEnvio(admins, direccion.getProvincia());
            envioErrorMessage = null;
        } catch (Exception exception) {
            if (EnviosViewModel.isCeutaMelillaError(exception)) {
                envioErrorMessage = exception.getMessage();
            }

            runOnUiThread(() -> notifyShippingError(errorObserver, exception));
            result = null;
        }

        return result;
    }

    private static void notifyShippingError(RxErrorObserver observer, Exception exception) {
        observer.onError2(exception);
    }

    /**
     * Loads the shipping price of each admin for the address and stores their sum as costeEnvio.
     */
    public void loadShippingPrices(List<Administracion> admins, DireccionPostal direccion, boolean reloadPrices) {
        final RxErrorObserver<List<Administracion>> observer = new RxErrorObserver<List<Administracion>>(this) {
            @Override
            public void onError2(@NonNull Throwable e) {
                // Errors are ignored entirely while pickup is selected.
                if (!serviceSelectorViewModel.isPickupSelected()) {
                    if (EnviosViewModel.isCeutaMelillaError(e)) {
                        // With reloadPrices true the isCeutaMelillaError alert is not shown;
                        // otherwise it shows once until dismissed.
                        if (!reloadPrices) {
                            if (shippingAlertDialog != null) {
                                return;
                            }

                            shippingAlertDialog = createRichDialog(e.getMessage(),
                                    CydaBexApp.strings.withKey.localDeliveryInfo.shippingNotAvailableForAddressAlert.message,
                                    CydaBexApp.strings.withKey.localDeliveryInfo.shippingNotAvailableForAddressAlert.understood,
                                    null,
                                    true);

                            shippingAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    shippingAlertDialog = null;
                                }
                            });

                            shippingAlertDialog.show();
                        }
                    } else {
                        // Any other error goes to the default error handling.
                        super.onError2(e);
                    }
                }
            }

            @Override
            public void onSuccess2(List<Administracion> administraciones) {
                // Admins with no price object or no price add nothing: for example 3.5, none and
                // 2.0 give 5.5. A null list gives 0.
                double costeEnvio = 0;
                if (administraciones != null) {
                    for (Administracion administracion : administraciones) {
                        if (administracion.getEnvioPrice() != null && administracion.getEnvioPrice().getPrice() != null) {
                            costeEnvio += administracion.getEnvioPrice().getPrice();
                        }
                    }
                }
                setCosteEnvio(costeEnvio);
                enviosViewModel.showDeliveryPrice(JugarLoteriaActivity.this, session.getAllInfoSaved2(), JugarLoteriaActivity.this.costeEnvio);
                updatePrice();
            }
        };
        // loadAdministraciones runs in the background and its result or error reaches this
        // observer.
        runAsync(() -> loadAdministraciones(admins, direccion, observer), observer);
    }

    /**
     * Asks only when the play's first décimo has an admin; the request excludes that admin and
     * asks for betCount. Errors are logged and sent to the observer on the UI thread; in any other
     * case null is returned.
     */
    private StockMaximo fetchStockMaximo(RxErrorObserver errorObserver) {
        StockMaximo result = null;
        try {
            if (proximoSorteo != null && proximoSorteo.getSorteoId() != null && jugadaLoteria != null && jugadaLoteria.getDecimos() != null && !jugadaLoteria.getDecimos().isEmpty() && jugadaLoteria.getDecimos().get(0).getAdminId() != null) {
                result = ticketService.getStockMaximoExcluyendoAdmin(proximoSorteo.getSorteoId(), jugadaLoteria.getDecimos().get(0).getAdminId(), betCount);
            }
        } catch (ApiException2 | VerificationRequiredException | MessageException | LoginIncorrectException e) {
            Logger.INSTANCE.warning(tag, "Problem in getStockMaximoExcluyendoAdmin()");
            runOnUiThread(() -> notifyStockError(errorObserver, e));
        }

        return result;
    }

    /**
     * Fetches the alternative stock in the background, then updates maxStock (0 when nothing came
     * back), moves every décimo of the play to the returned admin and rebuilds the summary. An
     * empty random delivery play is reset and reloaded instead.
     */
    @SuppressLint("VisibleForTests")
    public void loadStockAndRefresh() {
        final String userAdminId = getUserAdminId();

        final RxErrorObserver<StockMaximo> observer = new RxErrorObserver<StockMaximo>(this) {
            @Override
            public void onSuccess2(StockMaximo stockMaximo) {
                // The user's admin is adopted only when the reply names it.
                if (userAdminId != null && stockMaximo != null && stockMaximo.getAdminId().equals(userAdminId)) {
                    adminId = stockMaximo.getAdminId();
                }

                maxStock = stockMaximo != null ? stockMaximo.getMaxStock() : 0;

                final List<DecimoInfo> decimos = jugadaLoteria.getDecimos();
                if (decimos.isEmpty() && serviceSelectorViewModel.isSendHomeSelected() && betMode == BetMode.ALEATORIO) {
                    resetJugada();
                    loadStatusLoader.execute();
                } else {
                    for (DecimoInfo decimoInfo : decimos) {
                        if (stockMaximo != null) {
                            decimoInfo.setAdminId(stockMaximo.getAdminId());
                        }
                    }
                    updateDecimosSelection(direccionPostal, jugadaLoteria, betMode, false);
                }
            }
        };
        runAsync(() -> fetchStockMaximo(observer), observer);
    }

    private static void notifyStockError(RxErrorObserver observer, Exception error) {
        observer.onError2(error);
    }

    /**
     * Redraws the whole play section; adaptRows is forwarded as reloadPrices, so bet-count changes
     * (true) skip the shipping alert. The steps run in order: adopt the manual play, push counts,
     * update prices and service rows, then regenerate a random delivery play or reload décimos for
     * pickup.
     */
    public void refreshScreen(boolean adaptRows) {
        if (serviceSelectorViewModel.isSendHomeSelected() || serviceSelectorViewModel.isPickupSelected()) {
            if (betMode == BetMode.MANUAL) {
                // Manual plays live in currentJugada, so jugadaLoteria is pointed at it before
                // summarising.
                jugadaLoteria = (JugadaLoteria) currentJugada;
                updateDecimosWithoutNotify(direccionPostal, jugadaLoteria, betMode);
            }
        }

        // Both view models get the count whatever the service.
        enviosViewModel.setSelectedCount(betCount);
        recogidasViewModel.setDecimosCount(betCount);

        if ((serviceSelectorViewModel.isSendHomeSelected() && betMode == BetMode.MANUAL)
                || serviceSelectorViewModel.isPickupSelected()
        ) {
            updatePrice();
        }

        if (
                (serviceSelectorViewModel.isSendHomeSelected() && (betMode == BetMode.ALEATORIO || betMode == BetMode.MANUAL)
                        && direccionPostal.isValid())
                        || (serviceSelectorViewModel.isPickupSelected())
        ) {
            updateServiceRows();
        }

        if (serviceSelectorViewModel.isSendHomeSelected() || serviceSelectorViewModel.isPickupSelected()) {
            updateRadioButtons();

            if (gameMode == GameMode.COMPRAR) {
                if (betMode == BetMode.ALEATORIO) {
                    if (serviceSelectorViewModel.isSendHomeSelected()) {
                        generateRandomJugada();
                        updateDecimosSelection(direccionPostal, jugadaLoteria, betMode, adaptRows);
                    } else if (serviceSelectorViewModel.isPickupSelected()) {
                        loadSorteoInfo();
                    }
                } else if (betMode == BetMode.MANUAL && serviceSelectorViewModel.isPickupSelected()) {
                    loadSorteoInfo();
                }
            }

            updateSubmitButton();
            updatePrice();

        } else {
            // Without delivery or pickup only the inherited admin row is drawn.
            showBaseAdminRow();
        }

        updateEnvioRow(direccionPostal, rowEnvioDireccion, desgloseCostesEnvio, betMode);

        // Posted 100 ms later so the image view is added after the rest of the layout changes of
        // this pass.
        handler.postDelayed(this::addMotivoBilleteView, 100);
    }

    /**
     * A tap outside a focused EditText that sits three parents below an AmountSelector clears its
     * focus, hides the keyboard and commits the typed amount. The event is always passed on
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    if (v.getParent() != null
                            && v.getParent().getParent() != null
                            && v.getParent().getParent().getParent() instanceof AmountSelector) {
                        v.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        ((AmountSelector) v.getParent().getParent().getParent()).commitTypedValue();
                    }
                }
            }
        }
        return super.dispatchTouchEvent( event );
    }

    /**
     * Marks the chosen mode and shows the bet count section only when a mode is chosen.
     */
    @Override
    protected void updateRadioButtons() {

        setCheckedWithElevation(binding.aleatorioButton, betMode == BetMode.ALEATORIO);
        setCheckedWithElevation(binding.manualButton, betMode == BetMode.MANUAL);

        binding.tipoCompraLayout.setVisibility(View.VISIBLE);

        boolean serviceAvailable = serviceSelectorViewModel.isSendHomeSelected() || serviceSelectorViewModel.isPickupSelected();

        if (betMode == BetMode.NO_VALUE) {
            binding.sectionNumApuestas.setVisibility(View.GONE);
        } else {
            setCheckedWithElevation(binding.quadalioButton, false);
            binding.sectionNumApuestas.setVisibility(View.VISIBLE);
        }

        if (gameMode == GameMode.COMPRAR) {
            // In buy mode with no décimos left: with a service the mode choice stays and the
            // no-stock panel hides; without a service the no-stock panel shows instead. Either way
            // the count and play are cleared, and manual mode with a service gets the notice.
            if (sorteoInfo != null && ((LoteriaSorteoInfo) sorteoInfo).getDecimos().size() == 0) {
                binding.tipoCompraLayout.setVisibility(serviceAvailable ? View.VISIBLE : View.GONE);
                binding.sectionNumApuestas.setVisibility(serviceAvailable && betMode != BetMode.NO_VALUE ? View.VISIBLE : View.GONE);
                binding.sinStockLayout.setVisibility(serviceAvailable ? View.GONE : View.VISIBLE);
                betCount = 0;
                resetJugada();
                if (serviceAvailable && betMode == BetMode.MANUAL) {
                    showNoDecimosMessage();
                }
            } else {
                binding.sinStockLayout.setVisibility(View.GONE);
            }

            // The button label depends on isNewYorkUser and passes through the modifiers' text
            // transform.
            binding.playButton.setText(modifiers.transformText(isNewYorkUser() ? CydaBexApp.strings.withKey.games.play.buttonOrder : CydaBexApp.strings.withKey.games.play.buttonPlay, this));
        }
    }



    /**
     * Pickup, or a user with no pending admin check, goes straight on; otherwise continuePurchase
     * waits for confirmation.
     */
    @Override
    protected void selectAleatorio() {
        if (serviceSelectorViewModel.isPickupSelected() || !needsAdminSelection()) {
            continuePurchase();
        } else {
            runAfterConfirmation(this::continuePurchase);
        }

    }

    /**
     * Manual counterpart of continuePurchase. Pickup switches to manual and opens the pickup
     * dialog; the décimo filter is enabled only for pickup.
     */
    @Override
    protected void onPurchaseClick() {
        if (!serviceSelectorViewModel.isPickupSelected()) {
            super.onPurchaseClick();
        }
        if (serviceSelectorViewModel.isSendHomeSelected()) {
            mainPresenter.addEnvioDireccionRow(binding.layoutJugarContent, proximoSorteo, direccionPostal);
        } else if (serviceSelectorViewModel.isPickupSelected()) {
            betMode = BetMode.MANUAL;
            recogidasViewModel.showPickupDialog(this, true);
        }
        filterViewModel.getEnabledLive().setValue(serviceSelectorViewModel.isPickupSelected());
    }

    /**
     * Reads both the launching extras and a saved bundle. getDouble gives 0.0 when SALDO is
     * missing, and the group is looked up again in the session from its stored id.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        juego = (Juego) savedInstanceState.getSerializable("JUEGO");
        saldo = savedInstanceState.getDouble("SALDO");
        betCount = savedInstanceState.getInt("NUM_APUESTAS");
        abonado = savedInstanceState.getBoolean("ABONADO");
        jokerEnabled = savedInstanceState.getBoolean("JOKER");
        manualOpened = savedInstanceState.getBoolean("MANUAL_OPENED");
        sorteoSelector = (FechaSorteoSelector) savedInstanceState.getParcelable("FECHAS_SORTEO_SELECTOR");
        currentJugada = savedInstanceState.getParcelable("COMBINACION_MANUAL");
        openedFromMain = savedInstanceState.getBoolean("OPENED_FROM_MAIN");
        proximoSorteo = savedInstanceState.getParcelable("SORTEO_DESDE");
        sorteoInfo = savedInstanceState.getParcelable("LOTERIASORTEOINFO");
        betMode = (BetMode) savedInstanceState.get("TIPO_COMPRA_SELECTED_ENUM");
        gameMode = (GameMode) savedInstanceState.get("MODO_JUEGO_SELECTED_ENUM");
        shareInfo = (ComparticionGrupoDTO) savedInstanceState.get("COMPARTICION_JUGADA");

        long groupId = savedInstanceState.getLong("GROUP_INFO_ID", -1);
        if (groupId != -1) {
            groupInfo = session.getAllInfoSaved2().getGroupById(groupId);
        }

        // putStateInBundle does not write this key.
        if (savedInstanceState.containsKey("JUGADA_TO_RECOVER")) {
            jugadaToRecover = savedInstanceState.getParcelable("JUGADA_TO_RECOVER");
        }
    }

    /**
     * The flag passed last is true only for more than one random bet on a LOTERIA_NACIONAL draw.
     * The total adds getCosteEnvio, which is 0 unless delivery is selected.
     */
    @Override
    protected void submitJugada() {
        final boolean serea = betCount > 1 && proximoSorteo.getJuego().equals("LOTERIA_NACIONAL") && betMode.equals(BetMode.ALEATORIO);
        final double disponible = saldo;
        final double total = getTotalPrice() + getCosteEnvio();

        jugarWithSingleFlag(disponible, total, binding.progressLayout, binding.playButton,
                buildJugadaSingle(),
                createJugadaObserver(),
                groupInfo, false, null,
                shareInfo != null ? shareInfo.getAmigosSeleccionados() : null,
                serea
        );
    }

    /**
     * Redraws with reloadPrices false, so a shipping error can still show the alert.
     */
    public void refresh() {
        refreshScreen(false);
    }

    /**
     * A service was chosen (its choice clears the draw's décimos and the bet mode): the play made before is no
     * longer played by the play button, and the décimos are loaded again for it, as the loader asks for them by
     * service, and the screen is redrawn once they are in.
     */
    public void refreshJugarState() {
        disableSubmit();
        showLoadingAndVerify();
    }

    /**
     * Redraws with reloadPrices true, so repeated count changes do not reopen the shipping alert.
     */
    @Override
    protected void refreshAfterBetChange() {
        super.refreshAfterBetChange();
        refreshScreen(true);
    }

    @Override
    public FullRightDrawerLayout getDrawerLayout() {
        return binding.drawerLayout;
    }

    protected LinearLayout getQuadalioContainer() {
        return binding.quadalioContainer;
    }

    protected ImageViewCydaBex getManualIcon() {
        return binding.manualIcon;
    }

    protected ImageViewCydaBex getQuadalioIcon() {
        return binding.quadalioIcon;
    }

    protected ImageViewCydaBex getAleatorioIcon() {
        return binding.aleatorioIcon;
    }

    protected LinearLayout getManualContainer() {
        return binding.manualContainer;
    }

    protected LinearLayout getAleatorioContainer() {
        return binding.aleatorioContainer;
    }

    @Override
    protected CheckedTextView getManualRadio() {
        return binding.manualButton;
    }

    @Override
    protected CheckedTextView getAleatorioRadio() {
        return binding.aleatorioButton;
    }

    protected LinearLayout getJugadaLayout() {
        return binding.jugadaLayout;
    }

    /**
     * Asks for confirmation first. If the terms check passes, the button hides, progress shows and
     * the play is sent; the subscription is registered with addSubscription.
     */
    @Override
    protected void startPurchase() {
        createOkDialog(CydaBexApp.strings.withKey.games.play.confirmStore, new ConfirmCallback() {
            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {

                if (!JugarLoteriaActivity.this.checkTermsChanged(JugarLoteriaActivity.this.session.getAllInfoSaved2())) {
                    JugarLoteriaActivity.this.binding.progressLayout.setVisibility(View.VISIBLE);
                    JugarLoteriaActivity.this.binding.playButton.setVisibility(View.GONE);
                    Subscription subs = RxUtils.subscribe(
                            JugarLoteriaActivity.this.buildJugadaSingle(),
                            JugarLoteriaActivity.this.createJugadaObserver()
                    );
                    JugarLoteriaActivity.this.addSubscription(subs);
                }
            }
        }, false, null).show();
    }

    /**
     * Random mode needs at least one bet. Manual mode needs all five digits and a positive amount:
     * "0471_" fails, and "04719" with amount 0.0 also fails. NO_VALUE is always invalid.
     */
    @Override
    protected boolean isValidNumApuestas() {
        if (betMode.equals(BetMode.ALEATORIO)) {
            return betCount > 0;
        }
        if (betMode.equals(BetMode.MANUAL)) {
            // every digit of the number must be filled in
            for (int i = 0; i < 5; i++) {
                if (digitosDecimo[i] == '_') {
                    return false;
                }
            }
            return importeManual.doubleValue() > 0.0;
        }
        return false;
    }

    @Override
    protected CurrencyTabView getCurrencyTab() {
        return binding.currencyTabView;
    }

    @Override
    protected SaldoTabView getSaldoTab() {
        return binding.saldoTabView;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    protected RelativeLayout getContainerLayout() {
        return binding.compartirLayout;
    }

    @Override
    protected ImageViewCydaBex getImageOne() {
        return binding.botonModoJuegoHelp;
    }

    @Override
    protected LinearLayout getLayoutI2() {
        return binding.ayudaModoJuego;
    }

    @Override
    protected ImageViewCydaBex getImageTwo() {
        return binding.buttonNumApuestasMinus;
    }

    @Override
    protected ImageViewCydaBex getImageThree() {
        return binding.buttonNumApuestasPlus;
    }

    @Override
    protected TextViewCydaBex getTertiaryText() {
        return binding.textViewNumApuestas;
    }

    public boolean isAdminChanged() {
        return adminChangedByUser;
    }

    /**
     * Only stores the count; the screen is not redrawn.
     */
    public void setNumApuestas(int betCount) {
        this.betCount = betCount;
    }

    public void setCosteEnvio(double costeEnvio) {
        this.costeEnvio = costeEnvio;
    }

    /**
     * For example a stored 4.5 reads as 0.0 while pickup is selected.
     */
    public double getCosteEnvio() {
        return serviceSelectorViewModel.isSendHomeSelected() ? costeEnvio : 0.0;
    }

    protected int getMaxStock() {
        return maxStock;
    }

    protected TextViewCydaBex getSaldoText() {
        return binding.saldoTabView.getSaldoText();
    }

    @Override
    protected TextViewCydaBex getButtonText() {
        return binding.playButton;
    }

    /**
     * An unfinished loader is cancelled before the state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (loadStatusLoader != null && !loadStatusLoader.isFinished()) {
            loadStatusLoader.cancel();
        }
        JugarLoteriaActivity.putStateInBundle(outState, juego, saldo, betCount, abonado, jokerEnabled, manualOpened, sorteoSelector, currentJugada, openedFromMain, proximoSorteo, sorteoInfo, gameMode, betMode, shareInfo, groupInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Code 101 with RESULT_OK carries the chosen admin id and name. Any result code 102 carries a
     * new address, whatever the request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            String adminId = data.getStringExtra("ADMIN_SELECTED_ID");
            String adminName = data.getStringExtra("ADMIN_SELECTED_NAME");
            // A manual-play drawer fragment gets the same admin in its own selector.
            if (rightDrawerFragment != null && rightDrawerFragment instanceof ManualPlayFragment) {
                ((ManualPlayFragment) rightDrawerFragment).getDecimoSelectorViewModel().getPrefixLive().setValue(adminId);
                ((ManualPlayFragment) rightDrawerFragment).getDecimoSelectorViewModel().getSuffixLive().setValue(adminName);
            }
            if (serviceSelectorViewModel.isPickupSelected()) {
                recogidasViewModel.setAdminId(adminId);
                recogidasViewModel.setAdminName(adminName);

                if (betMode == BetMode.ALEATORIO) {
                    // Random pickup starts from the minimum bet count of the simple play type and
                    // adds the pickup rows and banner.
                    betCount = getBelreRex().getTipoJugadaSencilla().getNumMinBets();
                    mainPresenter.addRecogidaViews(binding.layoutJugarContent, proximoSorteo);
                    mainPresenter.addBannerExplicativoCodigoRecogida(binding.layoutJugarContent);
                } else if (betMode == BetMode.MANUAL) {
                    filterViewModel.getPrefixLive().setValue(adminId);
                    filterViewModel.getSuffixLive().setValue(adminName);
                    filterViewModel.setReady(true);

                    // Read right after the set, so this is the admin just chosen; the warning's
                    // cancel action restores it.
                    final String currentAdmin = filterViewModel.getPrefixLive().getValue();
                    if (adminObserver != null) {
                        filterViewModel.getPrefixLive().removeObserver(adminObserver);
                    }
                    adminObserver = (newAdmin) -> showConfirmDialog(currentAdmin, newAdmin);
                    filterViewModel.getPrefixLive().observe(
                            this,
                            adminObserver
                    );
                    // The inherited purchase click is called, not the override, which would open
                    // the pickup dialog again.
                    super.onPurchaseClick();
                }

                // Every pickup result ends with a redraw.
                refresh();
            }
        } else if (resultCode == 102) {
            //address changed
            this.direccionPostal = (DireccionPostal) data.getExtras().get("direccionPostal");
            // Refreshes the delivery rows for the new address.
            updateViewsState();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info(tag, "onCreate");
        buttonsIdlingResource.increment();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The group theme is set before the layout is inflated so it takes effect; a fresh start
        // learns of the group from the extras, a restart from the saved group id.
        if (null == savedInstanceState) {
            restoreState(this.getIntent().getExtras());
            if (groupInfo != null) {
                setTheme(themeService.getTheme2(true));
            }
        } else if (savedInstanceState.getLong("GROUP_INFO_ID", -1L) != -1L) {
            setTheme(themeService.getTheme2(true));
        }

        filterViewModel = new ViewModelProvider(this, viewModelFactory).get(DecimosFilterViewModel.class);

        mainPresenter = new DeliveryPickupConfigurator(
                this,
                serviceSelectorViewModel,
                enviosViewModel,
                recogidasViewModel,
                filterViewModel,
                session);

        binding = ActivityJugarLoteriaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final FechaSorteoSelector.SorteoSelectionCallback sorteoSelectionCallback = new FechaSorteoSelector.SorteoSelectionCallback() {
            @Override
            public void onSelectionChanged(ProximoSorteo selectedSorteo, List<? extends ProximoSorteo> listOfSorteos, boolean hasProximoSorteo, boolean userClickedSorteo) {
                // Only a different draw resets the screen; the drawer fragment is dropped and the
                // reset is posted to the handler.
                if (!selectedSorteo.equals(proximoSorteo)) {
                    rightDrawerFragment = null;
                    handler.post(() -> resetForSorteo(selectedSorteo));
                }
            }

            @Override
            public void onModoReservaConfirmed(Boolean fechaSelected) {
            }

            @Override
            public String getAdministrationMessage(ProximoSorteo s) {
                // The rules warning is returned only in manual mode with bets, since changing the
                // draw would lose them.
                if (betMode == BetMode.MANUAL && betCount > 0) {
                    return CydaBexApp.strings.withKey.games.play.gameRulesLoseBets;
                }

                return null;
            }
        };

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);

        } else {
            betCount = 0;
            // SORTEO_DESDE is tried from the extras bundle and then with getParcelableExtra; with
            // neither the activity finishes at once.
            proximoSorteo = this.getIntent().getExtras().getParcelable("SORTEO_DESDE");
            if (proximoSorteo == null) {
                proximoSorteo = this.getIntent().getParcelableExtra("SORTEO_DESDE");
                Logger.INSTANCE.debug(tag, "sorteo was null. Retrying with getParcelableExtra.");
            }

            if (proximoSorteo == null) {
                Logger.INSTANCE.debug(tag, "sorteo is still null. Finishing.");
                finish();
                return;
            }

            // A fresh screen starts with no bet mode and an empty manual play.
            betMode = BetMode.NO_VALUE;

            // The service selector is shown only for the national lottery game.
            binding.serviceSelectorLayout.setVisibility(serviceSelectorViewModel.isNationalLottery(juego) ? View.VISIBLE : View.GONE);

            sorteoSelector = new FechaSorteoSelector(
                    this, proximoSorteo, true,
                    session.getAllInfoSaved2().getProximosSorteosAbiertosPorFecha(juego.getId()),
                    binding.dateSelectorScrollView,
                    sorteoSelectionCallback,
                    false);

            currentJugada = new JugadaLoteria();
        }

        final LoteriaJuegoDescriptor juegoDescriptor = (LoteriaJuegoDescriptor) getBelreRex();
        // The play is limited to the descriptor's maximum numbers per play when it has one.
        if (juegoDescriptor.getMaxNumbersPerPlay() != null) {
            getJugadaLoteria().setNumLimitDecimos(juegoDescriptor.getMaxNumbersPerPlay());
        }

        setupToolbar(juego, binding.actionBar.getRoot());
        dateSelectedText.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(proximoSorteo.getFechaSorteo()));

        setupLayout();

        binding.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawer is unlocked only while open and locked closed again on close.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                manualOpened = true;
                EventBus.getDefault().post(new EventDrawerOpened());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                manualOpened = false;
                backIcon.setVisibility(View.VISIBLE);
                okText.setVisibility(View.GONE);
                // reassigns changed numapuestas
                betCount = ((JugadaLoteria) currentJugada).getNumApuestas();
                // With pickup the rows and banner are re-added and shown only when the play has
                // décimos; otherwise the banner is hidden.
                if (serviceSelectorViewModel.isPickupSelected()) {
                    mainPresenter.addRecogidaViews(binding.layoutJugarContent, proximoSorteo);

                    boolean showDecimos = jugadaLoteria != null && !jugadaLoteria.getDecimos().isEmpty();
                    if (desgloseCostesRecogida != null) {
                        desgloseCostesRecogida.setVisibility(showDecimos ? View.VISIBLE : View.GONE);
                    }
                    mainPresenter.addBannerExplicativoCodigoRecogida(binding.layoutJugarContent);
                    bannerExplicativoCodigoRecogida.setVisibility(showDecimos ? View.VISIBLE : View.GONE);
                } else if (bannerExplicativoCodigoRecogida != null) {
                    bannerExplicativoCodigoRecogida.setVisibility(View.GONE);
                }

                refresh();

                // Any reserved décimo hides sharing and drops shareInfo.
                for (DecimoInfo decimoInfo : ((JugadaLoteria) currentJugada).getDecimos()) {
                    if (isReserved(decimoInfo)) {
                        binding.compartirLayout.setVisibility(View.GONE);
                        shareInfo = null;

                    }
                }
                mainPresenter.refreshEmptyAddressTooltip();
                if (rightDrawerFragment != null && rightDrawerFragment instanceof ManualPlayFragment) {
                    ((ManualPlayFragment) rightDrawerFragment).updateViable();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        // The drawer starts locked closed.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The setup order matters: listeners first, then the draw reset that starts loading, then
        // stock, banners, the price section and the recover dialog.
        EventBus.getDefault().register(this);
        setupListeners();
        if (proximoSorteo != null) {
            resetForSorteo(proximoSorteo);
        }

        loadStockMaximo();

        mainPresenter.bindEnvioHelpBanner(
                binding.helpBannerEnvio.bannerContainer,
                binding.helpBannerEnvio.bannerText
        );

        mainPresenter.bindRecogidaHelpBanner(
                binding.helpBannerRecogida.bannerContainer,
                binding.helpBannerRecogida.bannerText
        );

        setupPriceSection();
        showBetsDialog();

        filterViewModel.getLoadingLive().observe(this, this::setLoadingFlag);
    }

    private void setLoadingFlag(Boolean loading) {
        this.loading = loading;
    }

    /**
     * Stored delivery remarks are cleared when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAppPreferences().clearObservaciones();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address is fetched only once; later resumes only refresh the rows.
        if (direccionPostal == null) {
            final RxErrorObserver observer = new RxErrorObserver<DireccionPostal>(this) {
                @Override
                public void onSuccess2(DireccionPostal result) {
                    if (result != null) {
                        direccionPostal = result;
                        // binding the service buttons chooses no service: the bet mode chosen before it stays
                        BetMode chosen = betMode;
                        mainPresenter.bindJugarSection(
                                juego, betMode, direccionPostal,
                                jugadaLoteria, binding.actionButtonsRow, proximoSorteo,
                                groupInfo
                        );
                        betMode = chosen;
                        // Decremented only while busy, so the counter never drops below zero on
                        // later calls.
                        if (buttonsIdlingResource.isIdleNow() == false) {
                            buttonsIdlingResource.decrement();
                        }
                        updateViewsState();

                    }
                }
            };

            runAsync(() -> loadDireccionPostal(observer), observer);
        } else {
            updateViewsState();
        }
    }

    private void setAdminSelected(String currentAdmin) {
        filterViewModel.getPrefixLive().setValue(currentAdmin);
    }

    public BetMode getTipoCompra() {
        return betMode;
    }

    public void setTipoCompra(BetMode betMode) {
        this.betMode = betMode;
    }

    /**
     * Only clears the field; nothing is redrawn.
     */
    public void clearSelectedLoteria() {
        sorteoInfo = null;
    }

    /**
     * The draw's décimos are (re)loaded: the screen is redrawn from them, which also rebuilds a
     * random delivery play whose décimos had run out.
     */
    private void onSorteoInfoLoaded() {
        refresh();
    }

    @Override
    protected void setupJugarButtons() {
        // Initial state: only the mode choice is visible until a bet mode is picked.
        binding.sectionNumApuestas.setVisibility(View.GONE);
        binding.tipoCompraLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected TextViewCydaBex getTitleText() {
        return binding.compartirText;
    }

    @Override
    protected TextViewCydaBex getPriceText() {
        return binding.actionBar.barPhraseNews.phrase;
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
    protected TextViewCydaBex getSecondaryText() {
        return binding.labelJugarEligeApuestas;
    }

    @Override
    protected TextViewCydaBex getHintText() {
        return binding.helpText;
    }

    @Override
    protected RelativeLayout getHeaderLayout() {
        return binding.sectionNumApuestas;
    }

    @Override
    protected LinearLayout getBottomLayout() {
        return binding.tipoCompraLayout;
    }

    @Override
    protected LinearLayout getBannersLayout() {
        return binding.containerBanners;
    }

    @Override
    protected LinearLayout getSectionsLayout() {
        return binding.containerSections;
    }

    @Override
    protected LinearLayout getLayoutK() {
        return binding.containerExtraSections;
    }

    /** A new empty play: the generated décimos are dropped and the manual selection starts over. */
    private void resetJugada() {
        jugadaLoteria = null;
        currentJugada = new JugadaLoteria();
    }

    /** The chosen office has no décimos left for this draw; the screen redraws once the notice closes. */
    private void showNoDecimosMessage() {
        getDialogFactory().createNoTicketsDialog(this::refresh).show();
    }

    /** The delivery or pickup rows of the play section follow the chosen service. */
    private void updateServiceRows() {
        if (serviceSelectorViewModel.isSendHomeSelected()) {
            mainPresenter.addEnvioDireccionRow(binding.layoutJugarContent, proximoSorteo, direccionPostal);
        } else if (serviceSelectorViewModel.isPickupSelected()) {
            mainPresenter.addRecogidaViews(binding.layoutJugarContent, proximoSorteo);
        }
    }

    /** The play button works once the delivery address (or the pickup office) is known. */
    public void showDireccionPanel() {
        binding.playButton.setEnabled(true);
    }

    /**
     * Counterpart of showDireccionPanel.
     */
    public void hideDireccionPanel() {
        binding.playButton.setEnabled(false);
    }

    /** A service (digital, delivery, pickup) was chosen or dropped: the bet mode section follows. */
    public void refreshServiceState() {
        updateRadioButtons();
    }

    public int getNumApuestas() {
        return betCount;
    }

    /**
     * These setters and getters only store or return the views; nothing is redrawn.
     */
    public void setLayoutDireccion(View layoutDireccion) {
        this.layoutDireccion = layoutDireccion;
    }

    public void setLayoutSinDireccion(View layoutSinDireccion) {
        this.layoutSinDireccion = layoutSinDireccion;
    }

    public void setRowEnvioDireccion(View rowEnvioDireccion) {
        this.rowEnvioDireccion = rowEnvioDireccion;
    }

    public void setRowRecogidaDireccion(View rowRecogidaDireccion) {
        this.rowRecogidaDireccion = rowRecogidaDireccion;
    }

    public void setDesgloseCostesEnvio(View desgloseCostesEnvio) {
        this.desgloseCostesEnvio = desgloseCostesEnvio;
    }

    public void setDesgloseCostesRecogida(View desgloseCostesRecogida) {
        this.desgloseCostesRecogida = desgloseCostesRecogida;
    }

    public void setBannerExplicativoCodigoRecogida(View bannerExplicativoCodigoRecogida) {
        this.bannerExplicativoCodigoRecogida = bannerExplicativoCodigoRecogida;
    }

    public View getRowEnvioDireccion() {
        return rowEnvioDireccion;
    }

    public View getRowRecogidaDireccion() {
        return rowRecogidaDireccion;
    }

    public View getDesgloseCostesEnvio() {
        return desgloseCostesEnvio;
    }

    public View getDesgloseCostesRecogida() {
        return desgloseCostesRecogida;
    }

    public View getBannerExplicativoCodigoRecogida() {
        return bannerExplicativoCodigoRecogida;
    }

    /**
     * Loads the draw's décimos off the main thread and reports a status to onPostExecute. The
     * activity is held through a WeakReference, and a finished or finishing activity ignores the
     * result.
     */
    public class LoteriaStatusLoader extends LegacyTask<Void, LoteriaSorteoInfo.Status> {
        private long secondsToRetry = 0L;
        private final WeakReference<JugarLoteriaActivity> activityRef;

        public LoteriaStatusLoader(JugarLoteriaActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * After SMS verification a new loader is started.
         */
        private Unit retryLoad(AbstractActivity activity) {
            new LoteriaStatusLoader(activityRef.get()).execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void params, @NotNull Continuation<? super LoteriaSorteoInfo.Status> continuation) {
            try {
                // Only buy mode loads anything, and other modes report OK at once. Under envio it
                // asks for betCount décimos, at least 1. Otherwise the count is left null.
                if (JugarLoteriaActivity.this.gameMode.equals(GameMode.COMPRAR)) {
                    Integer numDecimos;
                    if (JugarLoteriaActivity.this.serviceSelectorViewModel.isSendHomeSelected()) {
                        int apuestas = JugarLoteriaActivity.this.betCount;
                        numDecimos = apuestas != 0 ? Integer.valueOf(apuestas) : Integer.valueOf(1);
                    } else {
                        numDecimos = null;
                    }
                    JugarLoteriaActivity.this.sorteoInfo = JugarLoteriaActivity.this.ticketService.getInfoSorteoLoteria(
                            JugarLoteriaActivity.this.proximoSorteo.getSorteoId(), 0, null, numDecimos, null, Boolean.FALSE, null);
                }
                return LoteriaSorteoInfo.Status.OK;
            } catch (ApiException2 e) {
                return LoteriaSorteoInfo.Status.HTTP_ERROR;
            } catch (LoginIncorrectException e) {
                return LoteriaSorteoInfo.Status.LOGIN_INCORRECT;
            } catch (MessageException e) {
                return LoteriaSorteoInfo.Status.MAINTENANCE_MODE;
            } catch (VerificationRequiredException e) {
                // The retry delay is kept for the verification dialog; it stays 0 when the reply
                // gives none.
                VerificationRequiredRestOperation operation = e.getVerificationRestOperation();
                if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
                    secondsToRetry = operation.getInfo().getSecondsToRetry();
                }
                return LoteriaSorteoInfo.Status.VERIFICATION_NEEDED;
            }
        }

        /**
         * OK redraws the screen and hides sharing for delivery. Maintenance, verification and
         * bad-login statuses each get their own handling, and every other status, HTTP_ERROR
         * included, shows the connection error.
         */
        @Override
        public void onPostExecute(LoteriaSorteoInfo.Status status) {
            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                JugarLoteriaActivity.this.binding.progressBar.setVisibility(View.GONE);
                if (LoteriaSorteoInfo.Status.OK.equals(status)) {
                    JugarLoteriaActivity.this.onSorteoInfoLoaded();
                    if (JugarLoteriaActivity.this.serviceSelectorViewModel.isSendHomeSelected()) {
                        JugarLoteriaActivity.this.getCompartirLayout().setVisibility(View.GONE);
                    }
                } else if (LoteriaSorteoInfo.Status.MAINTENANCE_MODE.equals(status)) {
                    JugarLoteriaActivity.this.showMaintenanceIfResumed();
                } else if (LoteriaSorteoInfo.Status.VERIFICATION_NEEDED.equals(status)) {
                    new VerificationSmsDialogBuilder(
                            JugarLoteriaActivity.this.session.getAllInfoSaved2().getUserInfo(),
                            JugarLoteriaActivity.this.userService,
                            secondsToRetry,
                            JugarLoteriaActivity.this.getErrorEvents(),
                            activity -> retryLoad(activity)
                    ).createDialog(JugarLoteriaActivity.this).show();
                } else if (LoteriaSorteoInfo.Status.LOGIN_INCORRECT.equals(status)) {
                    // The toast is posted and the logout runs at once.
                    JugarLoteriaActivity.this.handler.post(() -> showIncorrectLogin());
                    JugarLoteriaActivity.this.logout();
                } else {
                    JugarLoteriaActivity.this.handler.post(() -> showConnectionError());
                }
            }
        }

        private void showIncorrectLogin() {
            ToastUtils.makeToast(JugarLoteriaActivity.this, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
        }

        private void showConnectionError() {
            ToastUtils.makeToast(JugarLoteriaActivity.this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
        }
    }
}
