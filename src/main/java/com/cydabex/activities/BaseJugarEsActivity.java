/*
 * Drives the shared play screen: the user picks draws, chooses random or manual bets, adjusts the
 * bet count and optional modifiers, then pays or plays an almanac entry. The static factory builds
 * the launch Intent and sends lottery game ids to JugarLoteriaActivity and every other game to
 * JugarActivity. Selecting a draw resets the play and either shows the bet selector at once
 * (lottery) or waits for the subclass's loadSorteoInfo. User actions mutate the shared fields
 * numApuestas, tipoCompra and jugada, and each change is funnelled into updateViews, which
 * recomputes header, amount, play button, counter, share area and modifiers. Manual picking runs
 * in a fragment inside the right-hand drawer pushed onto the fragment back stack, and back presses
 * close that drawer before leaving the screen. Many methods dereference
 * gameDescModifiersViewModel, so initGameDescModifiers must run before the first updateViews.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.EventCancel;
import com.cydabex.beans.events.EventExecuteTooltipInfo;
import com.cydabex.beans.events.EventJugarManualViable;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.selvilix.SelvilixElige8Status;
import com.cydabex.dialogs.customDialog.CustomDialog;
import dialogs2.ConfirmCallback;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.dialogs.jugar.ExitSavedPlayDialogBuilder;
import com.cydabex.fragments.ICombinacionManualListener;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.fragments.ManualLoteriaFragment;
import app.errors.RestoreJugadaStatusViewModel;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.OnSingleClickListener;
import com.cydabex.utils.RepeatClickListener;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.i18n.WarningIncompleteManual;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;
import security.SecurityContainer;
import com.cydabex.utils.security.SecurityController;
import com.cydabex.utils.tooltip.Gravity;
import com.cydabex.utils.tooltip.TooltipService;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public abstract class BaseJugarEsActivity extends AbstractJugarActivity implements ICombinacionManualListener, ManualFragment.IDrawerLayoutListener{

    /**
     * Builds the launch Intent for a game. A null juego skips the lottery check and falls back to
     * JugarActivity. The almanac flag is turned into a ModoJuegoEnum extra, so every Intent
     * carries exactly one mode.
     */
    public static Intent newIntent(Context context, Juego juego, Double saldo, ProximoSorteo proximoSorteo, boolean openedFromMain, boolean playingFromAlmanaque, GroupInfoBase grupo) {
        Class<?> toCall = JugarActivity.class;
        if(juego != null && isLoteriaGame(juego.getId())) {
            toCall = JugarLoteriaActivity.class;
        }
        Intent intent = new Intent(context, toCall);
        intent.putExtra("JUEGO", juego);
        intent.putExtra("SALDO", saldo);
        intent.putExtra("SORTEO_DESDE", proximoSorteo);
        intent.putExtra("OPENED_FROM_MAIN", openedFromMain);
        if(playingFromAlmanaque) {
            intent.putExtra("MODO_JUEGO_SELECTED_ENUM", ModoJuegoEnum.ALMANAQUE);
        } else {
            intent.putExtra("MODO_JUEGO_SELECTED_ENUM", ModoJuegoEnum.COMPRAR);
        }

        // Only the group id travels in the Intent, not the group object.
        if(grupo != null) {
            intent.putExtra("GROUP_INFO_ID", grupo.getId());
        }

        return intent;
    }

    /**
     * Same Intent as newIntent plus the weekly flag. It is stored as a boxed Boolean, so a null
     * argument is put into the extras as null.
     */
    public static Intent newIntentWithWeekly(Context context, Juego juego, Double saldo, ProximoSorteo proximoSorteo, boolean openedFromMain, boolean playingFromAlmanaque, GroupInfoBase grupo, Boolean isWeekly) {
        Intent intent = newIntent(context, juego, saldo, proximoSorteo, openedFromMain,  playingFromAlmanaque, grupo);
        intent.putExtra("IS_WEEKLY_ID", isWeekly);
        return intent;
    }

    /**
     * Exact, case-sensitive match on three ids; a null id throws a NullPointerException because
     * equals is called on it.
     */
    static boolean isLoteriaGame(String juegoId) {
        return juegoId.equals("LOTERIA_NACIONAL") || juegoId.equals("LOTERIA_NAVIDAD") ||
                juegoId.equals("LOTERIA_NINYO");
    }

    protected Juego juego;
    protected Double saldo;
    protected ProximoSorteo proximoSorteo;
    protected ComparticionGrupoDTO comparticion;
    protected FechaSorteoSelector fechaSorteoSelector;


    //opened from main is used when user closes this activity
    //in that case if opened from main we just call finish(), if not we go to the main screen (goToMain)
    protected boolean openedFromMain = false;
    /**
     * Bet count shown in the counter and multiplied by the bet price. It is reset to 0 when a new
     * draw is selected and when switching into manual mode from another purchase type.
     */
    protected int numApuestas = 0;
    protected boolean procesando = false;
    protected List apuestasList = new ArrayList();
    protected List selectedItems = new ArrayList();
    /**
     * When true, showBetSelector opens the manual fragment and the drawer immediately after wiring
     * the selector.
     */
    protected boolean manualPendiente = false;
    /**
     * When true, observeModifiers activates the promo modifier and makes the shared promo
     * unavailable right after registering its callback.
     */
    protected boolean promoActive = false;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper. It is used
     * for the delayed modifier updates in onActivityResult and is handed to the modifiers view
     * model.
     */
    final Handler handler = new Handler();
    /**
     * When true and the drawer is closed, a back press asks through ExitSavedPlayDialogBuilder
     * before leaving.
     */
    protected Boolean jugadaGuardada = false;
    /**
     * Set from the chosen draw's price in onSorteoSelected.
     */
    BigDecimal precioSorteo = new BigDecimal(0);

    protected Double importe;
    //how user choose the bets, automatic or manual
    protected TipoCompraEnum tipoCompra = TipoCompraEnum.NO_VALUE;
    /**
     * Current manual fragment in the right drawer. The non-lottery path reuses it while it is
     * non-null. A modifier reset clears it when the drawer is closed, so the next manual open
     * builds a new one.
     */
    Fragment drawerFragment;
    /**
     * When true, manual mode in COMPRAR only shows a connection-error toast, and the lottery
     * back-stack callback is skipped.
     */
    boolean sinConexion = false;
    /**
     * Remembered so the max-bets dialog can be dismissed or not shown twice.
     */
    CustomDialog customDialog;
    /**
     * Security flow started by checkSecurityAndPlay; onPause cancels it.
     */
    private SecurityContainer securityContainer2;

    /**
     * Registered in showManualFragment and removed in closeRightDrawer.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Enabled from the start, so every system back press is routed to handleBack instead of the
     * default finish.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            LoggerService.logInfo("Jugar", "onBackPressed");
            BaseJugarEsActivity.this.handleBack();
        }
    };

    //this is ALMANAQUE or COMPRAR
    protected ModoJuegoEnum modoJuego;

    /**
     * Views supplied by the subclass layout; the base class only wires and updates them.
     */
    protected abstract LinearLayout getInfoLayout();
    protected abstract CheckedTextView getAleatorioCheck();
    protected abstract CheckedTextView getManualCheck();
    protected abstract ImageViewCydaBex getInfoToggle();
    protected abstract ImageViewCydaBex getMinusButton();
    protected abstract ImageViewCydaBex getPlusButton();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with the activity as lifecycle owner ties the callback to this activity's
        // lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        LoggerService.logInfo("Jugar", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Stops delivery of the onEvent callbacks before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract TextViewCydaBex getBetSelectorHintTextView();
    protected abstract LinearLayout getActiveModifiersContainer();
    protected abstract TextViewCydaBex getInfoTextView();
    protected abstract TextViewCydaBex getPlayButton();
    protected abstract ProgressBar getLoadingProgressBar();
    protected abstract TextViewCydaBex getBetsCounterTitle();
    protected abstract TextViewCydaBex getCabeceraTextView();
    protected abstract LinearLayout getBetsLayout();
    protected abstract TextViewCydaBex getNumApuestasTextView();
    protected abstract CurrencyTabView getCurrencyTabView();
    protected abstract SaldoTabView getSaldoTabView();
    protected abstract LinearLayout getModifiersContainer();
    protected abstract LinearLayout getModifierChecksContainer();
    protected abstract RelativeLayout getShareLayout();
    protected abstract TextViewCydaBex getShareTextView();
    protected abstract RelativeLayout getBetTypeLayout();
    protected abstract TextViewCydaBex getBetsCounterSubtitle();
    protected abstract void configureBetSelector();
    protected abstract FullRightDrawerLayout getDrawerLayout();

    /**
     * A JugadaLoteria for lottery games and a CombinacionJugada otherwise; getJugadaLoteria and
     * getCombinacionJugada cast it according to isLoteria.
     */
    protected AbstractParcelable jugada;
    /**
     * Lottery code paths cast this to LoteriaSorteoInfo, so it must hold that type for lottery
     * games.
     */
    protected AbstractParcelable sorteoInfo;

    protected GroupInfoBase grupo;
    public ImageView infoButton;
    public TextView dateSelectedView;

    protected ImageView backButton;
    protected TextView okButton;

    private RestoreJugadaStatusViewModel restoreJugadaStatusViewModel;
    protected GameDescModifiersViewModel gameDescModifiersViewModel;

    /**
     * Price per bet taken from the first selected draw only. It returns 0 when there is no
     * selector or no selection, which zeroes the whole amount.
     */
    protected double getPrecioApuesta() {
        if(fechaSorteoSelector == null || fechaSorteoSelector.getSelectedSorteos() == null || fechaSorteoSelector.getSelectedSorteos().isEmpty()) {
            return 0;
        }
        return ((ProximoSorteo) fechaSorteoSelector.getSelectedSorteos().get(0)).getPrecio().doubleValue();
    }

    /**
     * Hook for subclasses; updateImporte adds this on top of the total.
     */
    protected double getImporteExtra() {
        return 0.0;
    }

    /**
     * Per-draw amount: price times bets, plus 1 when a joker is included or the game supports
     * jokers and the combination holds a non-empty joker. For example, price 0.5 with 6 bets and a
     * joker gives 0.5 * 6 + 1 = 4.0.
     */
    protected double getImporteJugada() {
        double importe = getPrecioApuesta() * numApuestas;
        if(jokerIncluded || (getBelreRex().isJokerSupportedInRealPlay() && getCombinacionJugada().getJoker() != null && !getCombinacionJugada().getJoker().isEmpty())) {
            importe+=1;
        }

        //For selvilix, we need to calculate the elige8
        if("SELVILIX".equals(getBelreRex().getJuego()) && numApuestas > 1) {
            SelvilixElige8Status elige8Status = new SelvilixElige8Status(getCombinacionJugada(), 1);
            if(elige8Status.isFinished()) {
                importe+=getCombinacionJugada().getTipoJugada().getElige8Prize()*elige8Status.getMultiplicadorApuestaElige8();
            }
        }

        return importe;
    }

    /**
     * Multiplies the per-draw amount by the number of selected draws, then lets the modifiers
     * adjust it. For example, 4.0 per draw over 3 draws gives 12.0 before adjustPrice. With no
     * selection there is no multiplication, but the bet price is already 0.
     */
    protected double getImporteTotal() {
        double total = getImporteJugada();

        if(fechaSorteoSelector != null && fechaSorteoSelector.getSelectedSorteos() != null && !fechaSorteoSelector.getSelectedSorteos().isEmpty()) {
            total*=fechaSorteoSelector.getSelectedSorteos().size();
        }

        total = gameDescModifiersViewModel.adjustPrice(total);

        return total;
    }

    /**
     * Also creates the restore-status view model, which onExitDialogDiscard uses later, so this
     * must run before a saved-play exit dialog can appear.
     */
    protected void initToolbar(Juego juego, Toolbar toolbar) {
        restoreJugadaStatusViewModel = new ViewModelProvider(this, viewModelFactory).get(RestoreJugadaStatusViewModel.class);

        // With a null toolbar, only the view model is created, and infoButton, dateSelectedView,
        // backButton and okButton stay null. Later code that touches them needs a real toolbar
        // here.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The progress bar is looked up in the toolbar first and then in the whole activity
            // layout.
            progressBar = toolbar.findViewById(R.id.progress);
            if(progressBar == null) {
                progressBar = findViewById(R.id.progress);
            }
            TextView title = ((TextView) toolbar.findViewById(R.id.actionTitle));
            title.setText(juego.getNombre());
            title.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));

            infoButton = ((ImageView) toolbar.findViewById(R.id.rightImagen));
            dateSelectedView = (TextView) toolbar.findViewById(R.id.dateSelectedTextView);
            infoButton.setImageResource(R.drawable.info_icon);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGameRules();
                }
            });
            infoButton.setVisibility(View.VISIBLE);

            ImageView img =(ImageView) toolbar.findViewById(R.id.actionTitleImg);
            juego.setLogoImageOnImageView(img, 80, 80);

            backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });

            okButton = (TextView) toolbar.findViewById(R.id.actionBarOKButton);
            okButton.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Pressing OK also stops the finish-play tooltip from being shown again before
                    // closing or exiting.
                    preferencesService.setFinishPlayTooltipMustNotShow();
                    closeDrawerOrExit();
                }
            });
        }
    }

    /**
     * Empty hook for subclasses that add their own views.
     */
    protected void initExtraViews() {

    }

    protected void initFonts() {
        Typeface typeFace = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        getInfoTextView().setTypeface(typeFace);
        getPlayButton().setTypeface(typeFace);
        getPlayButton().setText(CydaBexApp.strings.withKey.games.play.buttonPlay);

        Typeface typeFaceValorCabecera = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN);
        getCabeceraTextView().setTypeface(typeFaceValorCabecera);
        getBetsCounterTitle().setTypeface(typeFaceValorCabecera);

        getAleatorioCheck().setTypeface(typeFaceValorCabecera);
        getManualCheck().setTypeface(typeFaceValorCabecera);

        // The hint text holds HTML markup and is rendered in legacy mode.
        getBetSelectorHintTextView().setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.games.play.typeBetSelector.betSelectorHint, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Makes the selector visible and wires all its listeners, then lets the subclass configure it
     * and refreshes the views. A pending manual request is honoured last, after everything is
     * wired.
     */
    protected void showBetSelector() {

        getBetTypeLayout().setVisibility(View.VISIBLE);
        getBetsLayout().setVisibility(View.VISIBLE);

        // Each repeat lowers the count by one, but never below the game's minimum for a simple
        // play.
        getMinusButton().setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                if (numApuestas > BaseJugarEsActivity.this.getBelreRex().getTipoJugadaSencilla().getNumMinBets()) {
                    numApuestas--;
                    BaseJugarEsActivity.this.onNumApuestasChanged();
                }
            }
        });

        // The ceiling is the per-number décimo limit for lottery purchases and the game's maximum
        // otherwise. canExceedMaxBets can lift it. At the limit, only a random lottery play
        // reacts, with the max-bets dialog.
        getPlusButton().setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                int maxApuestas;
                if(isLoteria() && modoJuego == ModoJuegoEnum.COMPRAR) {
                    maxApuestas = getMaxDecimosPorNumero();
                } else {
                    maxApuestas = BaseJugarEsActivity.this.getBelreRex().getTipoJugadaSencilla().getNumMaxBets();
                }
                if (numApuestas < maxApuestas || canExceedMaxBets()) {
                    numApuestas++;
                    BaseJugarEsActivity.this.onNumApuestasChanged();
                } else {
                    if(isLoteria() && tipoCompra == TipoCompraEnum.ALEATORIO){
                        // Avoids stacking a second dialog while repeats keep firing during a long
                        // press.
                        if(customDialog == null || !customDialog.isShowing()) {
                            showMaxBetsDialog(maxApuestas);
                        }
                    }
                }
            }
        });

        getManualCheck().setOnClickListener(g -> {
            onManualSelected();
        });

        getAleatorioCheck().setOnClickListener(g -> {
            selectAleatorio();
        });

        // Toggles the info panel between shown and gone.
        getInfoToggle().setOnClickListener(g -> {
            if(getInfoLayout().getVisibility() == View.VISIBLE) {
                getInfoLayout().setVisibility(View.GONE);
            } else {
                getInfoLayout().setVisibility(View.VISIBLE);
            }
        });

        // Opens the share screen with a ticket priced per bet. Its result comes back under request
        // code 100 and is handled in onActivityResult.
        getShareLayout().setOnClickListener(g -> {
            Intent intent;

            Boleto b = new Boleto();
            b.setPrecio(getPrecioApuesta());

            intent = CompartirBoletoActivity.newIntentWithPromo(this, b, comparticion,
                    juego, gameDescModifiersViewModel.isModifierActive(GameDescModifiersViewModel.DescriptionModifiers.SHARED_PROMO));

            // Manual lottery plays label the share with the first décimo's number, other lottery
            // plays carry no label, and non-lottery games use the game name.
            if(this.jugada instanceof JugadaLoteria) {
                List<DecimoInfo> decimos = ((JugadaLoteria) this.jugada).getDecimos();
                if (tipoCompra == TipoCompraEnum.MANUAL && decimos != null && !decimos.isEmpty()) {
                    String number = decimos.get(0).getNumero();
                    intent.putExtra("NUMERO", "Nº " + number);
                } else {
                    intent.removeExtra("NUMERO");
                }
            } else {
                intent.putExtra("NUMERO", juego.getNombre());
            }

            intent.putExtra("NUM_APUESTAS", numApuestas);
            // The total across draws after modifier adjustment; getImporteExtra is not included
            // here.
            intent.putExtra("PRECIO_JUGADA", this.getImporteTotal());
            startActivityForResult(intent, 100);
        });

        configureBetSelector();

        updateViews();

        // The bet selector must already be visible and wired before the pending manual fragment is
        // opened.
        if(manualPendiente) {
            openManualFragment(false);
            openRightDrawer();
        }
    }

    /**
     * Switches to random picking and resets the count to the modifiers' minimum; the current
     * jugada is left as it is.
     */
    protected void selectAleatorio() {
        tipoCompra = BaseJugarEsActivity.TipoCompraEnum.ALEATORIO;
        numApuestas = gameDescModifiersViewModel.getMinBets();
        updateViews();
    }

    /**
     * Whether administrations exist decides if the lottery manual fragment receives the selected
     * administration.
     */
    protected void onManualSelected() {
        openManual(moneyFormatter.haveAdministrations());
    }

    /**
     * Callback for the max-décimos dialog when administrations exist: it opens the pickup chooser.
     */
    private void onChangeAdminSelected() {
        recogidasViewModel.showPickupDialog(this, false);
    }

    /**
     * Only the lottery subclass reacts when the user accepts the max-décimos dialog.
     */
    private void onMaxDecimosAccepted() {
        if(this instanceof JugarLoteriaActivity) {
            ((JugarLoteriaActivity) this).onMaxDecimosReached();
        }
    }

    /*
        Called when the back stack changes while the manual fragment
        (ManualFragment or ManualLoteriaFragment) is on top of it
     */
    private void onDrawerBackStackChanged() {
        // Acts only when the top back-stack entry is the drawer transaction, then casts
        // drawerFragment to the fragment type that showManualFragment created for this game.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() >= 1) {
            String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            if ("RIGHT_DRAWER_JUGAR".equals(name)) {
                if(!isLoteria()) {
                    ((ManualFragment) drawerFragment).onBackStackReturned();
                }  else {
                    if(!sinConexion) {
                        ((ManualLoteriaFragment) drawerFragment).onBackStackReturned();
                    }
                }
            }
        }
    }

    /**
     * The share area shows only when a purchase type is chosen, the mode is COMPRAR, there is no
     * group and all modifiers are at default. A manual lottery play must also hold at most one
     * décimo. For example, a manual lottery play with 2 décimos hides the area and drops any
     * pending share.
     */
    private void updateShareView() {
        boolean withDefaultModifiers = !(tipoCompra == BaseJugarEsActivity.TipoCompraEnum.NO_VALUE || modoJuego == ModoJuegoEnum.ALMANAQUE || this.grupo != null ||
                !gameDescModifiersViewModel.allDefault());
        if ((!isLoteria() || tipoCompra != BaseJugarEsActivity.TipoCompraEnum.MANUAL ||
                getJugadaLoteria() == null || getJugadaLoteria().getDecimos() == null || getJugadaLoteria().getDecimos().size() <= 1) &&
                withDefaultModifiers) {
            getShareLayout().setVisibility(View.VISIBLE);
        } else {
            getShareLayout().setVisibility(View.GONE);
            this.comparticion = null;
        }

        if(this.comparticion != null &&
                (this.comparticion.getGroupInfo() != null || comparticion.getAmigosSeleccionados().size() > 0)) {
            getShareTextView().setTextColor(getResources().getColor(R.color.green_primary));
            if(this.comparticion.getGroupInfo() != null) {
                getShareTextView().setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.share.withGroup,
                        Collections.singletonMap("name", this.comparticion.getGroupInfo().getName())));
            } else {
                int amigosCount = this.comparticion.getAmigosSeleccionados().size();
                Map<String, String> ctxt = new HashMap<>();
                ctxt.put("count", Integer.toString(amigosCount));
                // Reached only when the group info is null, so the outer condition guarantees at
                // least one selected friend. The first friend's name is used, or their formatted
                // phone when the name is null.
                Relation relation = (Relation) this.comparticion.getAmigosSeleccionados().get(0);
                String user;
                if(relation.getNombre() != null) {
                    user = relation.getNombre();
                } else {
                    user = relation.getPhoneFormatted();
                }
                ctxt.put("user", user);
                getShareTextView().setText(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.share.withUsers, amigosCount, ctxt));
            }
        } else {
            // With no active share, the default prompt is restored and the shared promo section is
            // refreshed.
            getShareTextView().setTextColor(getResources().getColor(R.color.black));
            getShareTextView().setText(CydaBexApp.strings.withKey.games.play.checkShare);
            gameDescModifiersViewModel.getSharedPromoModifier().refreshSection(this, getModifierChecksContainer());
        }
    }

    /**
     * Switching into manual from another type starts an empty play and zero bets. Re-entering
     * manual keeps the existing selection.
     */
    private void openManual(boolean showPriceLessModal) {
        if(tipoCompra != BaseJugarEsActivity.TipoCompraEnum.MANUAL){
            if(isLoteria()){
                this.jugada = new JugadaLoteria();
            } else {
                this.jugada = new CombinacionJugada((NumbersBelreRex)getBelreRex());
            }
            numApuestas = 0;
        }

        // In COMPRAR the fragment opens only when online and the lottery variant may get the admin
        // extras. In almanac mode, only non-lottery games open a fragment, seeded from defaults.
        if(modoJuego == ModoJuegoEnum.COMPRAR) {
            if (!sinConexion) {
                showManualFragment(false, showPriceLessModal);
                openRightDrawer();
            }
            else ToastCustomUtils.makeToast(this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_SHORT).show();
        } else {
            if(!isLoteria()) {
                openManualFragment(true);
                openRightDrawer();
            }
        }

        // The type becomes MANUAL even when no fragment was opened, for example offline or for an
        // almanac lottery.
        tipoCompra = BaseJugarEsActivity.TipoCompraEnum.MANUAL;
        updateViews();
    }

    /**
     * Returns null for lottery games, so callers must check before use.
     */
    @Override
    public CombinacionJugada getCombinacionJugada() {
        if(isLoteria()) return null;
        return ((CombinacionJugada)jugada);
    }

    public enum TipoCompraEnum {ALEATORIO, MANUAL, NO_VALUE}

    public enum ModoJuegoEnum {ALMANAQUE, COMPRAR}

    public enum Status {
        OK, HTTP_ERROR, LOGIN_INCORRECT, MAINTENANCE_MODE, VERIFICATION_NEEDED
    }

    /**
     * While the manual selection is viable, OK replaces the back button in the toolbar.
     */
    public void onEvent(EventJugarManualViable event) {
        if (event.isViable()) {
            backButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only the REDUCIDA_INFO type shows a tooltip, anchored below-right of the info button.
     */
    public void onEvent(EventExecuteTooltipInfo event) {
        if (event.getType()==EventExecuteTooltipInfo.TypesTooltips.REDUCIDA_INFO) {
            TooltipService.getInstance().createTooltip(event.getInfo(), infoButton, Gravity.BOTTOM_RIGHT).show();
        }
    }

    /**
     * Shows the game's rules in a web view using the rules URL for this game.
     */
    private void openGameRules() {
        Intent intent = WebViewActivity.Companion.createIntent(this,
                CydaBexApp.strings.withKey.games.play.gameRules,
                moneyFormatter.getRulesUrl(juego));

        startActivity(intent);
    }

    /**
     * doPlay runs only if the security flow completes; the Kotlin lambda must return Unit. The
     * container is kept so onPause can cancel it.
     */
    private void checkSecurityAndPlay() {
        securityContainer2 = SecurityController.requireInstance().createJugarSecurity(this, () -> {
            doPlay();
            return Unit.INSTANCE;
        }, null);
        securityContainer2.start();
    }

    protected abstract void doPlay();

    /*
        Loteria in aleatorio mode may allow adding more bets than the maximum
     */
    private boolean canExceedMaxBets() {
        return isLoteria() && tipoCompra == TipoCompraEnum.ALEATORIO &&
                (this instanceof JugarLoteriaActivity) && ((JugarLoteriaActivity)this).canAddMoreDecimos();
    }

    protected abstract boolean canPlayAlmanaque();

    /**
     * Three cases. A non-empty manual combination with the drawer open asks for confirmation
     * before closing. A saved play with the drawer closed offers the exit dialog. Otherwise back
     * closes the drawer or exits.
     */
    private void handleBack() {
        if(getCombinacionJugada() != null && !getCombinacionJugada().isVacio() && getDrawerLayout().isDrawerOpen(android.view.Gravity.RIGHT)) {
            WarningIncompleteManual warningIncompleteManual = CydaBexApp.strings.withKey.games.play.manualScreen.warningIncompleteManual;
            createRichDialog(warningIncompleteManual.title, warningIncompleteManual.description,
                    warningIncompleteManual.acceptAction, new ConfirmCallback() {
                        @Override
                        public void ok(Dialog dialog) {
                            closeDrawerOrExit();
                        }

                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }
                    }, false).show();
        } else if(jugadaGuardada && !getDrawerLayout().isDrawerOpen(android.view.Gravity.RIGHT)) {
            new ExitSavedPlayDialogBuilder(this, this.fontsUtils,  BaseJugarEsActivity::onExitDialogCancel, this::onExitDialogDiscard).build().show();
        } else {
            closeDrawerOrExit();
        }
    }

    /**
     * Cancel in the exit dialog does nothing and keeps the user on the screen; Unit satisfies the
     * Kotlin function type.
     */
    private static Unit onExitDialogCancel() {
        return Unit.INSTANCE;
    }

    /**
     * Reached only with the drawer closed, so this exits, then marks the saved play state as
     * finished.
     */
    private Unit onExitDialogDiscard() {
        closeDrawerOrExit();
        restoreJugadaStatusViewModel.markAsFinished();
        return Unit.INSTANCE;
    }

    /**
     * Valid only when sorteoInfo is a LoteriaSorteoInfo; other types throw a ClassCastException.
     */
    protected int getMaxDecimosPorNumero() {
        return ((LoteriaSorteoInfo)sorteoInfo).getMaxCantidadDecimosPorNumero();
    }

    /**
     * Besides the black background, removing the listener makes taps do nothing.
     */
    public void disablePlayButton() {
        getPlayButton().setBackgroundColor(getResources().getColor(R.color.black));
        getPlayButton().setOnClickListener(null);
    }

    /**
     * Unlocks the drawer after opening it so it can also be swiped closed.
     */
    public void openRightDrawer() {
        getDrawerLayout().openDrawer(android.view.Gravity.RIGHT);
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * With the drawer open, back only closes it; a second press then exits.
     */
    protected void closeDrawerOrExit() {
        if(getDrawerLayout().isDrawerOpen(android.view.Gravity.RIGHT)) {
            LoggerService.INSTANCE.debug("Jugar", "drawer_layout RIGHT is opened");
            closeRightDrawer();
        } else {
            exitWithResult(null);
        }
    }

    /**
     * A result code is set only when this screen was opened from main. Otherwise it is handed to
     * goToMain; null means no result is set.
     */
    protected void exitWithResult(Integer resultCode) {
        // goToMain receives the code as is, including null.
        if(openedFromMain){
            if (resultCode != null) {
                setResult(resultCode);
            }
            finish();
        }
        else{
            goToMain(resultCode);
        }
    }

    /**
     * Changing the draw discards the current play, purchase type and count, and refreshes the
     * views before the new draw and price are stored.
     */
    protected void onSorteoSelected(ProximoSorteo sorteo) {
        if(isLoteria()) {
            this.jugada = new JugadaLoteria();
        } else {
            this.jugada = new CombinacionJugada((NumbersBelreRex) getBelreRex());
        }
        tipoCompra = TipoCompraEnum.NO_VALUE;
        numApuestas = 0;
        updateViews();
        proximoSorteo = sorteo;
        precioSorteo = new BigDecimal(sorteo.getPrecio().doubleValue());
        // Lottery shows the selector at once. Other games hide it and show progress until the
        // subclass's loadSorteoInfo supplies sorteoInfo.
        if(isLoteria()) {
            showBetSelector();
            updateShareView();
        } else {
            getLoadingProgressBar().setVisibility(View.VISIBLE);
            getBetTypeLayout().setVisibility(View.GONE);
            getBetsLayout().setVisibility(View.GONE);
            loadSorteoInfo();
        }
    }

    public boolean isGroupPlay() {
        return grupo != null;
    }

    boolean isLoteria() {
        // Reads the field once into a local so the null check and the id read use the same object.
        Juego juego = this.juego;
        return juego != null && isLoteriaGame(juego.getId());
    }

    /**
     * Needs getBelreRex, fechaSorteoSelector and grupo to be ready, since they are passed in; it
     * also registers the modifier callback.
     */
    protected void initGameDescModifiers() {
        gameDescModifiersViewModel = new ViewModelProvider(this, viewModelFactory).get(GameDescModifiersViewModel.class);
        gameDescModifiersViewModel.initWithDescriptor(getBelreRex(), this, fechaSorteoSelector, grupo);
        gameDescModifiersViewModel.addViews(this, getModifiersContainer(), fontsUtils, handler);

        observeModifiers();
    }

    protected void observeModifiers() {
        // Runs on each modifier change. It enables or disables the other draws, clamps the bet
        // count, and refreshes the section and play button text. On reset it trims the current
        // selection to the new maximum.
        gameDescModifiersViewModel.registerCallback(this, (reset, f) -> {
            if (!f.allowsMultipleSorteos()) {
                fechaSorteoSelector.disableUnselectedHolders();
            } else {
                fechaSorteoSelector.setAllEnabled(true);
            }
            numApuestas = f.adjustNumBets(numApuestas);

            f.refreshSection(this, getModifierChecksContainer());
            getPlayButton().setText(f.getPlayButtonText(CydaBexApp.strings.withKey.games.play.buttonPlay, this));

            if(getCombinacionJugada() != null && reset) {
                // Bets at or beyond the new maximum are replaced by empty bets, so the list keeps
                // its size.
                for(int i = f.getMaxApuestas(); i < getCombinacionJugada().getApuestas().size(); i++) {
                    getCombinacionJugada().getApuestas().set(i, new CombinacionApuesta(getBelreRex().getJuego()));
                }
            }

            if(getJugadaLoteria() != null && reset) {
                // Keeps the first max décimos with quantity 1 and removes the rest. For example,
                // with max 2 and décimos a,b,c,d: c is removed at index 2, the index steps back,
                // then d is removed at index 2, leaving a,b.
                for(int i = 0; i < getJugadaLoteria().getDecimos().size(); i++) {
                    if(i < f.getMaxApuestas()) {
                        ((DecimoInfo) getJugadaLoteria().getDecimos().get(i)).setCantidad(1);
                    } else {
                        getJugadaLoteria().getDecimos().remove(i);
                        // the next decimo has moved to index i
                        i--;
                    }
                }
            }
            // A reset with the drawer closed drops the old fragment, so the next manual open
            // builds one with the new limits.
            if(reset && drawerFragment != null && !getDrawerLayout().isDrawerOpen(android.view.Gravity.RIGHT)) {
                drawerFragment = null;
            }

            updateViews();
            return Unit.INSTANCE;
        });
        // Applied after the callback is registered so the change reaches it.
        if(promoActive) {
            gameDescModifiersViewModel.getPromoModifier().setActive(true);
            gameDescModifiersViewModel.getSharedPromoModifier().setAvailable(false);
        }
    }

    /**
     * After the base class refreshes its info, the balance is reread.
     */
    @Override
    protected void onRefreshAllInfoReceived() {
        super.onRefreshAllInfoReceived();
        refreshSaldo();
    }

    protected void showMaxBetsReachedDialog() {
        // Passes 0 as the maximum.
        showMaxBetsDialog(0);
    }

    public void refreshSaldo() {
        // Personal play uses the session balance; group play uses the group balance, or 0.0 when
        // it is null.
        if(grupo == null) {
            saldo = session.getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            saldo = grupo.getBalance() != null ? grupo.getBalance() : Double.valueOf(0.0);
        }
        updateSaldoView();
    }

    protected void showMaxBetsDialog(int maxApuestas) {
        // Skipped while manual with no attached drawer fragment. Any previous dialog is dismissed
        // first so only one shows.
        if(!(tipoCompra == TipoCompraEnum.MANUAL && (drawerFragment == null || !drawerFragment.isAdded()))) {
            if(customDialog != null) {
                customDialog.dismiss();
            }

            // With administrations, accepting opens the pickup chooser and the limit shown is 0;
            // otherwise accepting notifies the lottery subclass and shows the real maximum.
            if (moneyFormatter.haveAdministrations()) {
                customDialog = getAlertDialogsFactory().createAdminFavoritaLimiteDecimosAlert(this::onChangeAdminSelected, 0);
            } else {
                customDialog = getAlertDialogsFactory().createAdminFavoritaLimiteDecimosAlert(this::onMaxDecimosAccepted, maxApuestas);
            }
            customDialog.show();
        }
    }

    /**
     * Both flags feed the validation in updatePlayButton; jokerIncluded also adds 1 to the
     * per-draw amount.
     */
    protected boolean superplayEnabled = false;
    protected boolean jokerIncluded = false;

    /**
     * Full refresh after any state change. Share runs before modifiers, so a hidden share area has
     * already cleared comparticion when the shared promo state is updated.
     */
    protected void updateViews() {
        updateHeader();
        updateImporte();
        updatePlayButton();
        updateBetsCounter();
        updateShareView();
        updateModifiers();
    }

    protected void updateImporte() {
        // The displayed amount is the modifier-adjusted total plus the subclass extra.
        double importe = getImporteTotal() + getImporteExtra();
        getCurrencyTabView().setAmount(importe);
    }

    protected void updateModifiers() {
        // Active modifiers are cleared every time and attached again only once a purchase type is
        // chosen outside almanac mode.
        getActiveModifiersContainer().removeAllViews();
        if(tipoCompra != TipoCompraEnum.NO_VALUE && modoJuego != ModoJuegoEnum.ALMANAQUE) {
            gameDescModifiersViewModel.attachToActivity(this, getActiveModifiersContainer(), handler);
        }
        gameDescModifiersViewModel.setDraws(fechaSorteoSelector.getSelectedSorteos());
        gameDescModifiersViewModel.getSharedPromoModifier().updateShareState(getDrawerLayout(), this, handler, comparticion);
        gameDescModifiersViewModel.addSectionView(this, getModifierChecksContainer());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For codes 155 and 156, OK activates the modifier and any other non-cancel result
        // deactivates it. The update is posted 350 ms later instead of applied at once.
        if (requestCode == 155) {
            if(resultCode != RESULT_CANCELED) {
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        gameDescModifiersViewModel.setModifierActive(resultCode == RESULT_OK, GameDescModifiersViewModel.DescriptionModifiers.SHARED_PROMO);
                    }
                }, 350 );
            }
        } else if (requestCode == 156) {
            if(resultCode != RESULT_CANCELED) {
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        gameDescModifiersViewModel.setModifierActive(resultCode == RESULT_OK, GameDescModifiersViewModel.DescriptionModifiers.WEEKLY_BONOLOTO);
                    }
                }, 350 );
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // A returned Intent carries the chosen share and marks the promo shared when it is not
            // empty. No Intent clears the share.
            if(intent != null) {
                this.comparticion = intent.getParcelableExtra("COMPARTICION_JUGADA");
                gameDescModifiersViewModel.getSharedPromoModifier().setShared(!this.comparticion.isVacia());
            } else {
                this.comparticion =null;
                gameDescModifiersViewModel.getSharedPromoModifier().setShared(false);

            }
            updateViews();
        } else if (requestCode == 51 && resultCode == RESULT_OK) {
            // After the group screen returns OK, pending work is told to cancel and the group is
            // reloaded. The views refresh with the new group, and the progress indicator is hidden
            // on success or failure.
            showProgressIndicator();
            EventBus.getDefault().post(new EventCancel());
            RxUtils.subscribe(officeLookup.obtainGroupExtendedInfoSingle2(grupo.getId()), new CydaBexObserver<GroupExtendedInfo>(this) {
                @Override
                public void onSuccess(GroupExtendedInfo response) {
                    super.onSuccess(response);

                    grupo = response;

                    updateViews();
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    hideProgress();
                }
            }, this);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    protected abstract void updateHeader();

    /**
     * Three outcomes. In almanac mode the button works only if canPlayAlmanaque. In COMPRAR it
     * needs a purchase type, playable modifiers and an open administration, then validation picks
     * between playing and showing the error. Anything else just paints it black.
     */
    public void updatePlayButton() {
        if(modoJuego == ModoJuegoEnum.ALMANAQUE) {
            if(canPlayAlmanaque()) {
                setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, getPlayButton());
                getPlayButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfExcluded()) {
                            String errorDesc;
                            // An indefinite exclusion uses a fixed message; otherwise the message
                            // is filled with the stored exclusion date.
                            if(preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())) {
                                errorDesc = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                errorDesc = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                        Collections.singletonMap("date",
                                                BaseJugarEsActivity.this.preferencesService.getUserElroRoDate()));
                            }
                            BaseJugarEsActivity.this.createMessageDialog(errorDesc).show();
                        } else if(proximoSorteo.isAdministracionCerrada()) {
                            BaseJugarEsActivity.this.createMessageDialog(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin).show();
                        } else {
                            BaseJugarEsActivity.this.playAlmanaque();
                        }
                    }
                });
            } else {
                disablePlayButton();
            }
        } else if(modoJuego == ModoJuegoEnum.COMPRAR && tipoCompra != TipoCompraEnum.NO_VALUE && gameDescModifiersViewModel.isPlayable()
                && !proximoSorteo.isAdministracionCerrada()) {
            boolean isRandom = tipoCompra.equals(TipoCompraEnum.ALEATORIO);
            final String errorMessage = getBelreRex().validateAndReturnErrorIfWrong(this, fechaSorteoSelector.getSelectedSorteos(),
                    numApuestas, isRandom, superplayEnabled, jokerIncluded,
                    null, gameDescModifiersViewModel);
            if(errorMessage == null) {
                setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, getPlayButton());
                getPlayButton().setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if(isSelfExcluded()) {
                            String errorDesc;
                            if (preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())) {
                                errorDesc = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                errorDesc = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                        Collections.singletonMap("date",
                                                BaseJugarEsActivity.this.preferencesService.getUserElroRoDate()));
                            }
                            BaseJugarEsActivity.this.createMessageDialog(errorDesc).show();
                        } else if(!proximoSorteo.isAdministracionCerrada()) {
                            BaseJugarEsActivity.this.checkSecurityAndPlay();
                        } else {
                            BaseJugarEsActivity.this.createMessageDialog(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin).show();
                        }
                    }
                });
            } else {
                // Invalid plays keep the button clickable so the user can see why they cannot play
                // yet.
                getPlayButton().setBackgroundColor(getResources().getColor(R.color.black));
                getPlayButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfExcluded()) {
                            String errorDesc;
                            if(preferencesService.getUserElroRoType().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())) {
                                errorDesc = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                errorDesc = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                        Collections.singletonMap("date",
                                                BaseJugarEsActivity.this.preferencesService.getUserElroRoDate()));
                            }
                            BaseJugarEsActivity.this.createMessageDialog(errorDesc).show();

                        } else if(!proximoSorteo.isAdministracionCerrada()) {
                            BaseJugarEsActivity.this.createMessageDialog(errorMessage).show();
                        } else {
                            BaseJugarEsActivity.this.createMessageDialog(CydaBexApp.strings.withKey.games.upcomingGames.gameRow.messageClosedAdmin).show();
                        }
                    }
                });
            }
        } else {
            getPlayButton().setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    protected abstract void playAlmanaque();

    /**
     * Subclasses can extend this; the base version only refreshes the views.
     */
    protected void onNumApuestasChanged() {
        updateViews();
    }

    protected void updateBetsCounter() {
        // In random mode, plus and minus show only when the count is editable. Plus dims to 0.4 at
        // the maximum unless the maximum is 0 or less, which means no limit. Minus dims at the
        // minimum, for example 8 of 8 dims plus.
        if (tipoCompra == TipoCompraEnum.ALEATORIO) {
            if(isLoteria()) {
                // The title changes only when the layout has a subtitle view.
                if(getBetsCounterSubtitle() != null) {
                    getBetsCounterTitle().setText(CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLotterySingle);
                    getBetsCounterSubtitle().setVisibility(View.GONE);
                }
            }

            int isVisible = gameDescModifiersViewModel.isNumApuestasEditable() ? View.VISIBLE : View.INVISIBLE;
            getPlusButton().setVisibility(isVisible);
            getMinusButton().setVisibility(isVisible);

            boolean alpha1 = gameDescModifiersViewModel.isNumApuestasEditable() && (numApuestas < gameDescModifiersViewModel.getMaxBets() || gameDescModifiersViewModel.getMaxBets()<=0);
            getPlusButton().setAlpha(alpha1 ? 1 : 0.4f);
            boolean alpha2 = gameDescModifiersViewModel.isNumApuestasEditable() && (numApuestas > getBelreRex().getTipoJugadaSencilla().getNumMinBets());
            getMinusButton().setAlpha(alpha2 ? 1 : 0.4f);
        } else if (tipoCompra == TipoCompraEnum.MANUAL) {
            if(isLoteria()) {
                if(getBetsCounterSubtitle() != null) {
                    getBetsCounterTitle().setText(CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery);
                    getBetsCounterSubtitle().setVisibility(View.GONE);
                }
            }

            getMinusButton().setVisibility(View.INVISIBLE);
            getPlusButton().setVisibility(View.INVISIBLE);

            if(isLoteria()) {
                if(getBetsCounterSubtitle() != null) {
                    getBetsCounterSubtitle().setVisibility(View.GONE);
                }
            }
        }
        // The number is written in every mode, including NO_VALUE.
        getNumApuestasTextView().setText(((Integer)numApuestas).toString());
    }

    protected void openManualFragment(boolean updateBetsFromDefault) {
        showManualFragment(updateBetsFromDefault, false);
    }

    public boolean isManualPendiente() {
        return this.manualPendiente;
    }

    /**
     * Besides closing, this clears the toolbar date, dismisses tooltips and resyncs the shared
     * promo state. It also stops listening to back-stack changes.
     */
    public void closeRightDrawer() {
        getDrawerLayout().closeDrawer(android.view.Gravity.RIGHT);

        dateSelectedView.setText("");
        dateSelectedView.setVisibility(View.GONE);

        TooltipService.getInstance().dismissAll();
        gameDescModifiersViewModel.getSharedPromoModifier().updateShareState(getDrawerLayout(), this, handler, comparticion);
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public JugadaLoteria getJugadaLoteria() {
        // Returns null for non-lottery games.
        if(isLoteria()) {
            return (JugadaLoteria) this.jugada;
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an in-progress security flow so doPlay cannot run while the screen is paused.
        if(securityContainer2 != null) {
            securityContainer2.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reread every time the screen returns to the foreground.
        refreshSaldo();
    }

    /**
     * Without saved session info, this finishes the activity and returns null. Otherwise it
     * resolves the game descriptor for the first selected draw, or for proximoSorteo when nothing
     * is selected.
     */
    protected BelreRex getBelreRex() {
        if(session.getAllInfoSaved2() == null) {
            LoggerService.logWarn("Jugar", "allInfoSaved is null");
            finish();
            return null;
        }
        ProximoSorteo proximoSorteoSelected = fechaSorteoSelector != null && fechaSorteoSelector.getSelectedSorteos() != null &&
                fechaSorteoSelector.getSelectedSorteos().size() > 0 ? (ProximoSorteo) fechaSorteoSelector.getSelectedSorteos().get(0) : proximoSorteo;
        return session.getAllInfoSaved2().getGameDescriptors().getBelreRex(proximoSorteoSelected);
    }

    protected abstract void loadSorteoInfo();

    protected void showManualFragment(boolean updateBets, boolean showPriceLessModal) {
        LoggerService.INSTANCE.debug("Jugar", "Open Manual");
        // A fragment under the drawer tag that is not the current one is removed first.
        Fragment drawerOldFragment = getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR");
        if(drawerOldFragment != null && drawerOldFragment != drawerFragment) {
            getSupportFragmentManager().beginTransaction().remove(drawerOldFragment).commit();
        }

        // Lottery always builds a new fragment. The administration extras are added only when
        // showPriceLessModal is set, which requires the lottery subclass.
        if(isLoteria()) {
            drawerFragment = new ManualLoteriaFragment();
            Bundle b = new Bundle();
            b = ManualLoteriaFragment.putArgsNotViable(b, proximoSorteo, ((LoteriaSorteoInfo)sorteoInfo), grupo);
            if(showPriceLessModal) {
                b.putString("ADMIN_SELECTED_ID", ((JugarLoteriaActivity)this).getAdminSelector().getSelectedId());
                b.putString("ADMIN_SELECTED_NAME", ((JugarLoteriaActivity)this).getAdminSelector().getSelectedName());
            }
            drawerFragment.setArguments(b);
        } else {
            // Non-lottery reuses an existing fragment and keeps its selection; updateBets only
            // matters when one is created.
            if(drawerFragment == null) {
                drawerFragment = new ManualFragment();
                Bundle b = new Bundle();
                b = ManualFragment.createArguments(b, (NumbersBelreRex) getBelreRex(), getPrecioApuesta(), sorteoInfo,
                        updateBets, false, null, grupo);
                drawerFragment.setArguments(b);
            }
        }

        backStackListener = () -> onDrawerBackStackChanged();

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The back-stack entry name matches the tag checked in onDrawerBackStackChanged.
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        transaction.replace(R.id.right_drawer_jugar, drawerFragment, "RIGHT_DRAWER_JUGAR");
        transaction.addToBackStack("RIGHT_DRAWER_JUGAR");
        transaction.commitAllowingStateLoss();
    }

    protected void setInfoText(String text) {
        getInfoTextView().setText(text);
    }

    protected void updateSaldoView() {
        // Pushes the current saldo field into the balance tab.
        getSaldoTabView().setBalance(saldo);
    }
}
