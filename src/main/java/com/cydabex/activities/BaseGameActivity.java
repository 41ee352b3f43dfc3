/*
 * Runs the play screen for one game draw, shared by the lottery and numbers variants through the
 * abstract view getters and hooks that subclasses supply. The user picks random or manual bets,
 * adjusts the bet count with repeating plus and minus buttons, optionally shares the play, and
 * submits after self-exclusion, closed-draw and security checks. Setup goes setupToolbar,
 * setupLayout (which creates the modifiers), setupPriceSection, then setupListeners. Later changes
 * to betMode, betCount, currentJugada, shareInfo or the modifiers are redrawn through updateUi.
 * Manual bets are edited in a fragment that openManualDrawer places in the right drawer and that
 * back-stack changes refresh.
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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import de.greenrobot.event.EventBus;
import dialogs2.ConfirmCallback;
import com.cydabex.dialogs.customDialog.CustomDialog;
import app.belrerex.BelreRexModifiers;
import logging.Logger;
import app.fragments.ManualPlayFragment;
import app.fragments.PlayProvider;
import app.dialogs.LeavePurchaseDialog;
import security.SecurityContainer;
import app.elroro.ElroRoService.ExclusionPeriod;
import tooltip.TooltipManager;
import tooltip.TooltipPosition;
import app.errors.RestoreJugadaStatusViewModel;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbonoDay;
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
import com.cydabex.fragments.ManualFragment;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.DebouncedClickListener;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.i18n.WarningIncompleteManual;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.security.SecurityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseGameActivity extends AbstractJugarActivity implements PlayProvider, ManualFragment.ManualHost {

    /**
     * Enabled from creation and registered in onCreate, so every system back press goes through
     * handleBackPress instead of the default finish.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Logger.info("Jugar", "onBackPressed");
            handleBackPress();
        }
    };

    /**
     * Picks one of three exits. A non-empty numbers play with the right drawer open asks for
     * confirmation first. A pending purchase with the drawer closed shows the leave dialog.
     * Anything else closes the drawer or leaves the screen. Lottery plays never get the incomplete
     * warning, because getCombinacionJugada returns null for them.
     */
    private void handleBackPress() {
        // Drawer gravity 5 is the right edge (Gravity.RIGHT), the side the manual drawer uses
        // everywhere in this class.
        if (getCombinacionJugada() != null && !getCombinacionJugada().isVacio() && getDrawerLayout().isDrawerOpen(5)) { //drawer_layout.RIGHT
            WarningIncompleteManual warningIncompleteManual = CydaBexApp.strings.withKey.games.play.manualScreen.warningIncompleteManual;
            createRichDialog(
                    warningIncompleteManual.title,
                    warningIncompleteManual.description,
                    warningIncompleteManual.acceptAction,
                    new ConfirmCallback() {
                        @Override
                        public void ok(Dialog dialog) {
                            closeDrawerOrExit();
                        }
                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }
                    }, false).show();
        } else if (leavePending && !getDrawerLayout().isDrawerOpen(5)) {
            BaseGameActivity self = this;
            // The leave dialog takes Kotlin function references: the first does nothing, and the
            // second closes or exits and marks the restore view model finished.
            new LeavePurchaseDialog(this, typefaceLoader, BaseGameActivity::noOpUnit, self::exitAndMarkFinished).buildDialog().show();
        } else {
            closeDrawerOrExit();
        }
    }

    /**
     * Kotlin Function0 callers need a Unit result, so the no-op action returns Unit.INSTANCE.
     */
    private static Unit noOpUnit() { return Unit.INSTANCE; }

    /**
     * When true, finishWithResult ends just this activity with an optional result code; otherwise
     * it goes to the main screen through goToMain.
     */
    protected boolean standalone = false;
    protected TextView okText;
    protected ImageView backIcon;
    /**
     * Number of bets in the play. The plus and minus buttons change it, confirmBet (outside manual
     * mode) and resetForSorteo reset it to 0, and observeModifiers clamps it to the promo's
     * limits.
     */
    protected int betCount = 0;
    /**
     * Passed to the bet validation in updateSubmitButton; it is not part of the price.
     */
    protected boolean jokerEnabled = false;
    /**
     * When set, calculateTotal adds a flat 1 to the per-draw amount.
     */
    protected boolean reintegroSelected = false;
    protected Double precioBase;
    protected boolean pendingRefresh = false;
    protected List<AbonoDay> abonoDays = new ArrayList<>();
    /**
     * For lottery games this must be a LoteriaSorteoInfo: getMaxDecimosPorNumero and
     * openManualDrawer cast it.
     */
    protected AbstractParcelable sorteoInfo;
    /**
     * When set, setupListeners opens the manual bets drawer as soon as the listeners are in place.
     */
    protected boolean openedFromMain = false;

    /**
     * Obtained in setupModifiers, so any call to updateUi, refreshBanners or updateShareSection
     * before setupLayout has run would find it null.
     */
    protected BelreRexModifiers modifiers;

    /**
     * When set, observeModifiers turns off the weekly promo and the share tooltip right after
     * registering its callback.
     */
    protected boolean resetModifiers=false;

    /**
     * A Handler built with no arguments posts to the looper of the thread that constructs the
     * activity. It is used for the delayed modifier updates and the tooltips.
     */
    final Handler handler = new Handler();

    /**
     * The fragment currently shown in the right drawer. For numbers games it is reused across
     * openings until observeModifiers drops it; for lottery games it is rebuilt on every opening.
     */
    Fragment rightDrawerFragment;

    /**
     * Chooses JugarLoteriaActivity for the three lottery ids and JugarActivity otherwise,
     * including a null game. activateGameModeOnOpen selects ALMANAQUE and its absence selects
     * COMPRAR. Only the group id travels in the extras. For example, a "LOTERIA_NINYO" game with
     * the flag false opens the lottery screen in COMPRAR mode.
     */
    public static Intent createIntent(Context context, Juego juego, Double saldo, ProximoSorteo sorteo,
                                      boolean openedFromMain, boolean activateGameModeOnOpen, GroupInfoBase group) {
        Class<?> activityClass = (juego != null && isLoteriaGame(juego.getId()))
                ? JugarLoteriaActivity.class : JugarActivity.class;
        Intent jugarIntent = new Intent(context, activityClass);
        jugarIntent.putExtra("JUEGO", juego);
        jugarIntent.putExtra("SALDO", saldo);
        jugarIntent.putExtra("SORTEO_DESDE", sorteo);
        jugarIntent.putExtra("OPENED_FROM_MAIN", openedFromMain);
        if (activateGameModeOnOpen) {
            jugarIntent.putExtra("MODO_JUEGO_SELECTED_ENUM", GameMode.ALMANAQUE);
        } else {
            jugarIntent.putExtra("MODO_JUEGO_SELECTED_ENUM", GameMode.COMPRAR);
        }
        if (group != null) {
            jugarIntent.putExtra("GROUP_INFO_ID", group.getId());
        }
        return jugarIntent;
    }

    /**
     * Used as the action of the limit dialog. On a non-lottery screen it does nothing.
     */
    private void incrementApuestasIfLoteria() {
        if (this instanceof JugarLoteriaActivity) {
            ((JugarLoteriaActivity) this).incrementApuestas();
        }
    }

    /**
     * Same intent as createIntent plus the weekly flag; the flag may be null because it is a boxed
     * Boolean.
     */
    public static Intent createIntentWithWeekly(Context context, Juego juego, Double saldo, ProximoSorteo sorteo,
                                                boolean openedFromMain, boolean activateGameModeOnOpen,
                                                GroupInfoBase group, Boolean isWeekly) {
        Intent intent = createIntent(context, juego, saldo, sorteo, openedFromMain, activateGameModeOnOpen, group);
        intent.putExtra("IS_WEEKLY_ID", isWeekly);
        return intent;
    }

    /**
     * Exactly one of the back icon and the OK text is visible; the OK, which closes the drawer, only
     * while the drawer is open (a refresh after it closed must not bring it back: it would leave the screen).
     */
    public void onEvent(EventJugarManualViable event) {
        if (event.isViable() && getDrawerLayout().isDrawerOpen(5)) { //GravityCompat.END
            backIcon.setVisibility(View.GONE);
            okText.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            okText.setVisibility(View.GONE);
        }
    }

    /**
     * The listener that openManualDrawer registered most recently. openRightDrawer removes it
     * again when the drawer closes.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * The bet-limit dialog. The plus button does not open it again while it is showing, and
     * showLimitDialog dismisses the old one before building a new one.
     */
    CustomDialog jugarDialog;
    protected GameMode gameMode;
    protected ComparticionGrupoDTO shareInfo;
    /**
     * Stays NO_VALUE until the user chooses a mode. In that state the share section and the
     * banners stay hidden and the submit button stays black.
     */
    protected BetMode betMode = BetMode.NO_VALUE;
    public ImageView infoIcon;
    public TextView dateSelectedText;
    /**
     * Holds a JugadaLoteria for lottery games and a CombinacionJugada otherwise. getJugadaLoteria
     * and getCombinacionJugada cast it according to isLoteria, so the type must match the game.
     */
    protected AbstractParcelable currentJugada;
    protected Juego juego;
    protected GroupInfoBase groupInfo;
    protected FechaSorteoSelector sorteoSelector;
    /**
     * The balance shown in the saldo tab: the user's own balance, or the group's balance when
     * playing for a group.
     */
    protected Double saldo;
    /**
     * Kept so that onPause can stop a security check that is still running.
     */
    private SecurityContainer securityContainer;
    /**
     * When true and the drawer is closed, back shows the leave-purchase dialog instead of exiting
     * directly.
     */
    protected Boolean leavePending=false;

    /**
     * Runs on every back-stack change but acts only when the top entry carries the drawer's name.
     * In that case it refreshes the numbers fragment, or reloads the lottery filters unless the
     * connection failed. The casts rely on openManualDrawer having built the fragment type that
     * matches isLoteria.
     */
    private void onRightDrawerBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() >= 1
                && "RIGHT_DRAWER_JUGAR".equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())) {
            if (!isLoteria()) {
                ((ManualFragment) rightDrawerFragment).refresh();
            } else if (!hasConnectionError) {
                ((ManualPlayFragment) rightDrawerFragment).reloadFilters();
            }
        }
    }

    /**
     * Returns Unit because it is passed to LeavePurchaseDialog as a Kotlin function. It closes or
     * exits first, then tells the restore view model the play is finished.
     */
    private Unit exitAndMarkFinished() {
        closeDrawerOrExit();
        restoreViewModel.markAsFinished();
        return Unit.INSTANCE;
    }

    protected ProximoSorteo proximoSorteo;

    /**
     * The section is hidden when no bet mode is chosen, in almanac mode, for group plays, when
     * some modifier is not accepted, or for a manual lottery play with more than one décimo.
     * Hiding it also clears shareInfo, so the title falls back to the black share prompt.
     */
    private void updateShareSection() {
        boolean hidden = betMode == BetMode.NO_VALUE || gameMode == GameMode.ALMANAQUE || groupInfo != null || !modifiers.isAllAccepted();
        if (!hidden && isLoteria() && betMode == BetMode.MANUAL && getJugadaLoteria() != null && getJugadaLoteria().getDecimos() != null && getJugadaLoteria().getDecimos().size() > 1) {
            hidden = true;
        }
        if (hidden) {
            getContainerLayout().setVisibility(View.GONE);
            shareInfo = null;
        } else {
            getContainerLayout().setVisibility(View.VISIBLE);
        }

        // Nothing is shared when there is no shareInfo, or when it has neither a group nor any
        // friends. In that case the prompt is shown and the shared-promo section is bound.
        if (shareInfo == null || (shareInfo.getGroupInfo() == null && shareInfo.getAmigosSeleccionados().size() <= 0)) {
            getTitleText().setTextColor(getResources().getColor(R.color.black));
            getTitleText().setText(CydaBexApp.strings.withKey.games.play.checkShare);
            modifiers.getSharedPromoModifier().bindSectionView(this, getLayoutK());
        } else {
            getTitleText().setTextColor(getResources().getColor(R.color.green_primary));
            if (shareInfo.getGroupInfo() != null) {
                getTitleText().setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.share.withGroup, Collections.singletonMap("name", shareInfo.getGroupInfo().getName())));
            } else {
                // Reaching this branch means there is no group, so the earlier check guarantees at
                // least one friend and get(0) is safe. For example, 3 friends with an unnamed
                // first one give count "3" and that friend's formatted phone as user, in the
                // plural form of the string.
                int total = shareInfo.getAmigosSeleccionados().size();
                String message;
                Map<String, String> params = new HashMap<>();
                params.put("count", Integer.toString(total));
                Relation relationUser = shareInfo.getAmigosSeleccionados().get(0);
                params.put("user", relationUser.getNombre() != null ? relationUser.getNombre() : relationUser.getPhoneFormatted());
                message = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.share.withUsers, total, params);
                getTitleText().setText(message);

            }
        }
    }


    /**
     * Uses only the first selected draw's price. It returns 0.0 when there is no selector or no
     * draw is selected, which makes every total 0 before modifiers adjust it.
     */
    protected double getSorteoPrice() {
        if (this.sorteoSelector != null && this.sorteoSelector.getSelectedSorteos() != null && !this.sorteoSelector.getSelectedSorteos().isEmpty()) {
            return this.sorteoSelector.getSelectedSorteos().get(0).getPrecio().doubleValue();
        } else {
            return 0.0;
        }
    }


    /**
     * The per-draw amount: draw price times betCount, plus a flat 1 for reintegro or a non-empty
     * joker on a game that supports it. For example, price 1.0 with 4 bets and a joker gives 5.0.
     */
    protected double calculateTotal() {
        double currentAmount = getSorteoPrice() * betCount;

        if (reintegroSelected || (getBelreRex().isJokerSupportedInRealPlay() && getCombinacionJugada().getJoker() != null
                && !getCombinacionJugada().getJoker().isEmpty())) {
            currentAmount += 1;
        }

        // The Elige 8 prize is added only for SELVILIX with more than one bet, and only once the
        // Elige 8 status reports the selection finished. It is scaled by that status's multiplier.
        if ("SELVILIX".equals(getBelreRex().getJuego()) && betCount > 1) {
            //check if elige8 and bet has been adjusted to selected items
            SelvilixElige8Status selvilixElige8Status = new SelvilixElige8Status(getCombinacionJugada(), 1);
            if (selvilixElige8Status.isFinished()) {
                // For example, an Elige 8 prize of 2 with a multiplier of 3 adds 6 to the amount.
                currentAmount += getCombinacionJugada().getTipoJugada().getElige8Prize()
                        * selvilixElige8Status.getMultiplicadorApuestaElige8();
            }
        }

        return currentAmount;
    }

    /**
     * The banner views are rebuilt only once a bet mode is chosen outside almanac mode. The
     * remaining modifier calls run on every refresh and receive the current draw selection.
     */
    protected void refreshBanners() {
        getBannersLayout().removeAllViews();
        if (betMode != BetMode.NO_VALUE && gameMode != GameMode.ALMANAQUE) {
            modifiers.updateViews(this, getBannersLayout(), handler);
        }
        modifiers.getSorteos(sorteoSelector.getSelectedSorteos());
        modifiers.getSharedPromoModifier().scheduleTooltip(getDrawerLayout(), this, handler, shareInfo);
        modifiers.bindExistingSectionView(this, getLayoutK());
    }

    /**
     * Switching into manual mode from any other mode starts a fresh, empty play and resets
     * betCount to 0, so a random count is not carried over. betMode becomes MANUAL even when a
     * connection error only shows a toast.
     */
    private void confirmBet(boolean useDrawer) {
        if (betMode != BetMode.MANUAL) {
            if (isLoteria()) {
                currentJugada = new JugadaLoteria();
            } else {
                currentJugada = new CombinacionJugada((NumbersBelreRex) getBelreRex());
            }

            betCount = 0;
        }
        if (gameMode == GameMode.COMPRAR) {
            if (!hasConnectionError) {
                // useDrawer reaches openManualDrawer as selectingAdmin, so in lottery buy mode the
                // chosen administration is passed to the fragment.
                openManualDrawer(false, useDrawer);
                unlockDrawer();
            } else {
                ToastUtils.makeToast(this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_SHORT).show();
            }
        } else {
            // In almanac mode only numbers games open the drawer; lottery games just switch mode
            // and redraw.
            if (!isLoteria()) {
                //play by almanac mode.

                openDrawerForBets(true);
                unlockDrawer();
            }
        }
        betMode = BetMode.MANUAL;
        updateUi();
    }

    private void openGameRules() {
        startActivity(WebViewActivity.Companion.createIntent(this, CydaBexApp.strings.withKey.games.play.gameRules, moneyFormatter.getRulesUrl(juego)));
    }

    /**
     * The submitJugada call sits inside the callback handed to the security check, so nothing is
     * submitted here directly. The container is stored so onPause can stop it.
     */
    private void verifySecurityThenSubmit() {
        securityContainer = SecurityController.requireInstance().createJugarSecurity(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                submitJugada();
                return Unit.INSTANCE;
            }
        }, null);
        securityContainer.start();
    }

    protected abstract TextViewCydaBex getTitleText();

    /**
     * A random play starts at the modifiers' minimum number of bets.
     */
    protected void selectAleatorio() {
        betMode = BetMode.ALEATORIO;
        betCount = modifiers.getMinBets();
        refreshAfterBetChange();
    }

    /**
     * True only for a random lottery play on JugarLoteriaActivity whose administration was
     * changed. In that case the plus button may go past the usual maximum.
     */
    private boolean isAleatorioLoteria() {
        return isLoteria() && betMode == BetMode.ALEATORIO && this instanceof JugarLoteriaActivity
                && ((JugarLoteriaActivity) this).isAdminChanged();
    }

    protected abstract RelativeLayout getContainerLayout();

    protected abstract void submitJugada();

    protected void setupListeners() {
        getHeaderLayout().setVisibility(View.VISIBLE);
        getBottomLayout().setVisibility(View.VISIBLE);
        // Repeats while held. The strict comparison keeps the count at or above the simple play
        // type's minimum: with a minimum of 1, a count of 2 drops to 1 and then stays there.
        getImageTwo().setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                if (betCount > getBelreRex().getTipoJugadaSencilla().getNumMinBets()) {
                    betCount--;
                    refreshAfterBetChange();
                }
            }
        });
        // The cap is the maximum décimos per number for lottery buy mode, and the simple play
        // type's maximum bets otherwise. At the cap, only a random lottery play reacts, with the
        // limit dialog; other modes ignore the press. For example, with a maximum of 10 and a
        // count of 10 the dialog opens once and no more are stacked while it shows.
        getImageThree().setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                int maxBets;
                if (isLoteria() && gameMode == GameMode.COMPRAR) {
                    maxBets = getMaxDecimosPorNumero();
                } else {
                    maxBets = getBelreRex().getTipoJugadaSencilla().getNumMaxBets();
                }
                if (betCount >= maxBets && !isAleatorioLoteria()) {
                    if (isLoteria() && betMode == BetMode.ALEATORIO) {
                        if (jugarDialog == null || !jugarDialog.isShowing()) {
                            showLimitDialog(maxBets);
                        }
                    }
                } else {
                    betCount++;
                    refreshAfterBetChange();
                }
            }
        });
        getManualRadio().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseClick();
            }
        });
        getAleatorioRadio().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAleatorio();
            }
        });
        // Toggles the extra info layout between visible and gone.
        getImageOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLayoutI2().getVisibility() == View.VISIBLE) {
                    getLayoutI2().setVisibility(View.GONE);
                } else {
                    getLayoutI2().setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens the share screen with a ticket priced at one draw's price. The label extra is the
        // first décimo's number for a manual lottery play, is removed for other lottery plays, and
        // is the game name for numbers games. Request code 100 is read back in onActivityResult.
        getContainerLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boleto boleto = new Boleto();
                boleto.setPrecio(getSorteoPrice());
                Intent intent = CompartirBoletoActivity.newIntentWithPromo(BaseGameActivity.this, boleto, shareInfo, juego,
                        modifiers.isModifierChecked(BelreRexModifiers.ModifierKey.SHARED_PROMO));
                if (currentJugada instanceof JugadaLoteria) {
                    List<DecimoInfo> decimos = ((JugadaLoteria) currentJugada).getDecimos();
                    if (betMode == BetMode.MANUAL && decimos != null && !decimos.isEmpty()) {
                        intent.putExtra("NUMERO", "N\u00ba " + decimos.get(0).getNumero());
                    } else {
                        intent.removeExtra("NUMERO");
                    }
                } else {
                    intent.putExtra("NUMERO", juego.getNombre());
                }
                intent.putExtra("NUM_APUESTAS", betCount);
                intent.putExtra("PRECIO_JUGADA", getTotalPrice());
                startActivityForResult(intent, 100);
            }
        });
        // Buttons are bound before updateUi so the first redraw already has them.
        setupJugarButtons();
        updateUi();
        // When opened from the main screen, the bets drawer opens immediately, for a manual play
        // as confirmBet's drawer is.
        if (openedFromMain) {
            betMode = BetMode.MANUAL;
            openDrawerForBets(false);
            unlockDrawer();
        }
    }

    /**
     * Whether administrations exist decides whether the lottery drawer receives the selected
     * administration.
     */
    protected void onPurchaseClick() {
        confirmBet(moneyFormatter.haveAdministrations());
    }

    protected abstract CheckedTextView getManualRadio();

    protected abstract CheckedTextView getAleatorioRadio();

    protected abstract boolean isValidNumApuestas();

    protected abstract LinearLayout getLayoutI2();

    protected void setPriceText(String text) {
        getPriceText().setText(text);
    }

    protected abstract TextViewCydaBex getPriceText();

    protected abstract LinearLayout getSectionsLayout();

    protected abstract LinearLayout getBannersLayout();

    protected abstract LinearLayout getLayoutK();

    protected abstract TextViewCydaBex getFooterText();

    protected abstract TextViewCydaBex getHintText();

    protected abstract TextViewCydaBex getButtonText();


    /**
     * Sets the fonts and fixed texts of the play section. The hint is HTML parsed with flag 0, the
     * legacy mode.
     */
    protected void applyTexts() {
        Typeface typeface = typefaceLoader.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_ROMAN);
        getPriceText().setTypeface(typeface);
        getButtonText().setTypeface(typeface);
        getButtonText().setText(CydaBexApp.strings.withKey.games.play.buttonPlay);
        Typeface typefaceRoman = typefaceLoader.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN);
        getFooterText().setTypeface(typefaceRoman);
        getSubtitleText().setTypeface(typefaceRoman);
        getAleatorioRadio().setTypeface(typefaceRoman);
        getManualRadio().setTypeface(typefaceRoman);
        getHintText().setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.games.play.typeBetSelector.betSelectorHint, 0));
    }


    protected abstract FullRightDrawerLayout getDrawerLayout();

    /**
     * Closes the right drawer despite its name. It then clears the toolbar date, dismisses every
     * tooltip, reschedules the share tooltip and detaches the back-stack listener added when the
     * drawer was opened.
     */
    public void openRightDrawer() {
        getDrawerLayout().closeDrawer(5); //GravityCompat.END
        dateSelectedText.setText("");
        dateSelectedText.setVisibility(View.GONE);
        TooltipManager.getSharedInstance().dismissAll();

        modifiers.getSharedPromoModifier().scheduleTooltip(getDrawerLayout(), this, handler, shareInfo);

        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    protected abstract TextViewCydaBex getSecondaryText();

    protected abstract TextViewCydaBex getTertiaryText();

    protected abstract RelativeLayout getHeaderLayout();

    protected abstract ImageViewCydaBex getImageOne();

    protected abstract ImageViewCydaBex getImageTwo();

    protected abstract ImageViewCydaBex getImageThree();

    protected abstract TextViewCydaBex getSubtitleText();

    protected abstract LinearLayout getBottomLayout();


    /**
     * True when a group is set.
     */
    public boolean hasGroup() {
        return groupInfo != null;
    }

    /**
     * False when no game is set.
     */
    boolean isLoteria() {
        return juego != null && isLoteriaGame(juego.getId());
    }

    /**
     * Matches exactly three ids; for example, "LOTERIA_NAVIDAD" is a lottery and any other id is
     * not.
     */
    static boolean isLoteriaGame(@NonNull String juegoId) {
        return juegoId.equals("LOTERIA_NACIONAL") || juegoId.equals("LOTERIA_NAVIDAD") || juegoId.equals("LOTERIA_NINYO");
    }

    public boolean isOpenedFromMain() {
        return openedFromMain;
    }


    protected void setupToolbar(Juego juego, Toolbar toolbar) {
        // The restore view model is created even when no toolbar is passed, so exitAndMarkFinished
        // needs this method to have run first.
        this.restoreViewModel = new ViewModelProvider(this, this.viewModelFactory).get(RestoreJugadaStatusViewModel.class);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // The toolbar's progress bar is preferred; the activity-wide one is used only when the
            // toolbar has none.
            progressBar = toolbar.findViewById(R.id.progress);
            if (progressBar == null) {
                progressBar = findViewById(R.id.progress);
            }


            TextView actionBarTitle = (TextView) toolbar.findViewById(R.id.actionTitle);
            actionBarTitle.setText(juego.getNombre());
            actionBarTitle.setTypeface(typefaceLoader.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN));

            // infoIcon, dateSelectedText, backIcon and okText are assigned only when a toolbar
            // exists; the onEvent handlers and openRightDrawer use them later.
            infoIcon = (ImageView) toolbar.findViewById(R.id.rightImagen);
            dateSelectedText = (TextView) toolbar.findViewById(R.id.dateSelectedTextView);
            infoIcon.setImageResource(R.drawable.info_icon);
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGameRules();
                }
            });
            infoIcon.setVisibility(View.VISIBLE);
            ImageView actionBarImage = (ImageView) toolbar.findViewById(R.id.actionTitleImg);
            juego.setLogoImageOnImageView(actionBarImage, 80, 80);

            backIcon = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {handleBackPress();
                }
            });

            okText = (TextView) toolbar.findViewById(R.id.actionBarOKButton);
            okText.setTypeface(typefaceLoader.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_FRACTIONSBD));
            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing from the OK button also records that the finish-play tooltip must
                    // not show again.
                    preferences.setFinishPlayTooltipMustNotShow();
                    closeDrawerOrExit();
                }
            });
        }
    }

    private RestoreJugadaStatusViewModel restoreViewModel;

    /**
     * With the drawer open, only the drawer closes; otherwise the screen is left with no result
     * code.
     */
    protected void closeDrawerOrExit() {
        if (getDrawerLayout().isDrawerOpen(5)) { //GravityCompat.END
            Logger.Companion.debug("Jugar", "drawer_layout RIGHT is opened");
            openRightDrawer();
        } else {
            finishWithResult(null);
        }
    }

    /**
     * A null resultCode leaves the result untouched in standalone mode and is passed on as null to
     * goToMain otherwise.
     */
    protected void finishWithResult(Integer resultCode) {
        if (standalone) {
            if (resultCode != null) {
                setResult(resultCode.intValue());
            }
            finish();
        } else {
            goToMain(resultCode);
        }
    }


    /**
     * Hook for subclasses, called last in setupLayout; empty by default.
     */
    protected void onExtraSetup() {

    }

    /**
     * Builds the play section once the toolbar is set: texts and fonts, then the modifiers (the
     * draw selector and the group must be set by then), then the screen's own extra views.
     */
    protected void setupLayout() {
        applyTexts();
        setupModifiers();
        onExtraSetup();
    }

    /**
     * Fills the price section at start: the balance the play is paid from and the play's price.
     * Needs the modifiers, so it runs after setupLayout.
     */
    protected void setupPriceSection() {
        updateBalance();
        updatePrice();
    }

    /**
     * Shows saldo, which onAllInfoRefreshed keeps current.
     */
    protected void updateBalance() {
        getSaldoTab().setBalance(saldo);
    }


    /**
     * Amount shown is getTotalPrice plus the subclass's extra price, which is 0 by default.
     */
    protected void updatePrice() {
        double importe = getTotalPrice() + getExtraPrice();
        getCurrencyTab().setAmount(importe);

    }

    protected double getExtraPrice() {
        return 0.0;
    }


    protected abstract void setupJugarButtons();


    protected void setupModifiers() {
        // ViewModelProvider returns the instance kept for this activity, so the modifiers survive
        // configuration changes. setDescriptor reads sorteoSelector and groupInfo, which must
        // already be set.
        this.modifiers = new ViewModelProvider(this, this.viewModelFactory).get(BelreRexModifiers.class);

        modifiers.setDescriptor(getBelreRex(), this, sorteoSelector, groupInfo);
        modifiers.bindSectionView(this, getSectionsLayout(), typefaceLoader, handler);

        observeModifiers();
    }


    protected void observeModifiers() {
        // Called on each modifier check with a pending flag and the active promo. A promo that
        // does not allow repeats disables the unselected draw holders, and betCount is clamped to
        // its limits.
        modifiers.checkModifiers(this, (pending, promoBanner) -> {
            if (!promoBanner.allowsRepeat()) {
                this.sorteoSelector.disableUnselectedHolders();
            } else {
                this.sorteoSelector.setAllEnabled(true);
            }
            betCount = promoBanner.clampBetCount(betCount);
            promoBanner.bindSectionView(BaseGameActivity.this, getLayoutK());
            getButtonText().setText(promoBanner.getActionLabel(CydaBexApp.strings.withKey.games.play.buttonPlay, BaseGameActivity.this));
            if (getCombinacionJugada() != null && pending) {
                // When pending, bets from the promo's selected count onward become empty
                // combinations. For example, a count of 2 with 5 bets clears indexes 2 to 4.
                for (int i = promoBanner.getSelectedCount(); i < getCombinacionJugada().getApuestas().size(); i++) {
                    getCombinacionJugada().getApuestas().set(i, new CombinacionApuesta(getBelreRex().getJuego()));
                }
            }
            if (getJugadaLoteria() != null && pending) {
                // Keeps the first selectedCount décimos at quantity 1 and removes the rest. The
                // i-- keeps the index on the element that slid into the removed slot. For example,
                // 3 décimos with a count of 1 keep index 0 and remove the other two in turn.
                for (int i = 0; i < getJugadaLoteria().getDecimos().size(); i++) {
                    if (i < promoBanner.getSelectedCount()) {
                        getJugadaLoteria().getDecimos().get(i).setCantidad(1);
                    } else {
                        getJugadaLoteria().getDecimos().remove(i);
                        i--;
                    }
                }
            }
            // Dropping the cached fragment while the drawer is closed makes the next opening build
            // it with fresh arguments.
            if (pending && rightDrawerFragment != null && !getDrawerLayout().isDrawerOpen(5)) {
                rightDrawerFragment = null;
            }
            updateUi();

            return Unit.INSTANCE;
        });
        if (this.resetModifiers) {
            modifiers.getWeeklyBonolotoModifier().setPromoEnabled(false);
            modifiers.getSharedPromoModifier().setTooltipEnabled(false);
        }
    }

    /**
     * The one redraw path for the play section. Banners come last because refreshBanners reads the
     * same state the other steps display.
     */
    protected void updateUi() {
        updateRadioButtons();
        updatePrice();
        updateSubmitButton();
        updateBetButtons();
        updateShareSection();
        refreshBanners();
    }

    protected abstract void updateRadioButtons();

    /**
     * In manual mode the dialog shows only while the drawer fragment is attached. With
     * administrations the dialog gets a limit of 0 and an action that goes home; otherwise it gets
     * maxBets and an action that adds a lottery bet.
     */
    protected void showLimitDialog(int maxBets) {
        if (betMode == BetMode.MANUAL) {
            if (rightDrawerFragment == null || !rightDrawerFragment.isAdded()) {
                return;
            }
        }
        if (jugarDialog != null) {
            jugarDialog.dismiss();
        }
        if (moneyFormatter.haveAdministrations()) {
            final BaseGameActivity self = this;
            jugarDialog = getAlertDialogsFactory().createAdminFavoritaLimiteDecimosAlert(() -> self.navigateHome(), 0);
        } else {
            final BaseGameActivity self = this;
            jugarDialog = getAlertDialogsFactory().createAdminFavoritaLimiteDecimosAlert(() -> self.incrementApuestasIfLoteria(), maxBets);
        }
        jugarDialog.show();
    }

    /**
     * Hook called after every bet-count change; it redraws everything by default.
     */
    protected void refreshAfterBetChange() {
        updateUi();
    }

    /**
     * Opens the drawer without passing a selected administration.
     */
    protected void openDrawerForBets(boolean almanaqueMode) {
        openManualDrawer(almanaqueMode, false);
    }

    protected void showInitialLimitDialog() {
        showLimitDialog(0);
    }


    /**
     * Almanac mode enables the button when the bet count is valid and starts the purchase on tap.
     * Buy mode needs a chosen bet mode, every modifier selected and an open administration; it
     * then validates the play. With no error the tap goes through the security check, and with an
     * error the button turns black and the tap shows the message. Each tap re-reads the
     * self-exclusion and the current draw's closed state before acting.
     */
    public void updateSubmitButton() {
        if (gameMode == GameMode.ALMANAQUE) {
            if (isValidNumApuestas()) {

                setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, getButtonText());
                getButtonText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelfExcluded()) {
                            String date;
                            // An UNDEFINED exclusion type uses the indefinite title; any other
                            // type fills the exclusion date into the dated title.
                            if (preferences.getUserElroRoType().equals(ExclusionPeriod.UNDEFINED.getValue())) {
                                date = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                date = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferences.getUserElroRoDate()));
                            }
                            showExclusionDialog(date);
                        } else {
                            if (proximoSorteo.isAdministracionCerrada()) {
                                showClosedDrawDialog();
                            } else {

                                startPurchase();
                            }
                        }
                    }
                });
            } else {
                disableSubmit();
            }
        } else if (gameMode == GameMode.COMPRAR && betMode != BetMode.NO_VALUE && modifiers.isAllSelected()
                && !proximoSorteo.isAdministracionCerrada()) {
            boolean isAleatorio = betMode.equals(BetMode.ALEATORIO);
            final String error = getBelreRex().validateAndReturnErrorIfWrong(this, sorteoSelector.getSelectedSorteos(), betCount, isAleatorio, jokerEnabled, reintegroSelected, null, modifiers);
            if (error == null) {
                setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, getButtonText());
                getButtonText().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(@NonNull View v) {
                        if (isSelfExcluded()) {
                            String date;
                            if (preferences.getUserElroRoType().equals(ExclusionPeriod.UNDEFINED.getValue())) {
                                date = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                date = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferences.getUserElroRoDate()));
                            }
                            showExclusionDialog(date);
                        } else {
                            if (!proximoSorteo.isAdministracionCerrada()) {
                                verifySecurityThenSubmit();
                            } else {
                                showClosedDrawDialog();
                            }
                        }
                    }
                });

            } else {

                getButtonText().setBackgroundColor(getResources().getColor(R.color.black));
                getButtonText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSelfExcluded()) {
                            String date;
                            if (preferences.getUserElroRoType().equals(ExclusionPeriod.UNDEFINED.getValue())) {
                                date = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                            } else {
                                date = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction, Collections.singletonMap("date", preferences.getUserElroRoDate()));
                            }
                            showExclusionDialog(date);
                        } else {
                            if (!proximoSorteo.isAdministracionCerrada()) {
                                createMessageDialog(error).show();
                            } else {
                                showClosedDrawDialog();
                            }
                        }
                    }
                });
            }
        } else {
            getButtonText().setBackgroundColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Turns the button black and removes its click listener, so taps do nothing.
     */
    public void disableSubmit() {
        getButtonText().setBackgroundColor(getResources().getColor(R.color.black));
        getButtonText().setOnClickListener(null);

    }


    /**
     * Total for all selected draws: calculateTotal() times the number of selected draws, then
     * modifiers.enforcePriceConstraints() has the final say. For example, 3.0 per draw with 2 draws gives 6.0
     * before adjustment. With no selected draws the per-draw amount is used as is.
     */
    protected double getTotalPrice() {
        double currentAmount = calculateTotal();
        if (this.sorteoSelector != null && this.sorteoSelector.getSelectedSorteos() != null && !this.sorteoSelector.getSelectedSorteos().isEmpty()) {
            currentAmount *= this.sorteoSelector.getSelectedSorteos().size();
        }
        return modifiers.enforcePriceConstraints(currentAmount);
    }

    protected abstract void showLoadingAndVerify();

    protected abstract ProgressBar getProgressBar();

    @Override
    protected void onRefreshAllInfoReceived() {
        // After the shared refresh, the balance is re-read for the user or the group.
        super.onRefreshAllInfoReceived();
        onAllInfoRefreshed();
    }

    /**
     * Opens the right drawer and sets lock mode 0, which is unlocked in DrawerLayout, so swipes
     * work again.
     */
    public void unlockDrawer() {
        getDrawerLayout().openDrawer(5); //GravityCompat.END
        getDrawerLayout().setDrawerLockMode(0);
    }

    /**
     * Random mode shows the plus and minus buttons only once all modifiers are confirmed;
     * INVISIBLE keeps their layout space. Plus dims to 0.4 at the modifiers' maximum, and a
     * maximum of 0 or less counts as unlimited. Minus dims at the minimum. For example, a maximum
     * of 5 with a count of 5 dims plus. Manual mode hides both buttons.
     */
    protected void updateBetButtons() {
        if (betMode == BetMode.ALEATORIO) {
            if (isLoteria() && getSecondaryText() != null) {
                getSubtitleText().setText(CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLotterySingle);
                getSecondaryText().setVisibility(View.GONE);
            }

            int finalMode = modifiers.isAllConfirmed() ? View.VISIBLE : View.INVISIBLE;
            getImageThree().setVisibility(finalMode);
            getImageTwo().setVisibility(finalMode);
            boolean allConfirmed = modifiers.isAllConfirmed();
            boolean isEnabledThree = allConfirmed && ((betCount < modifiers.getMaxBets() || modifiers.getMaxBets() <= 0));
            getImageThree().setAlpha(isEnabledThree ? 1f : 0.4f);
            boolean twoEnabled = allConfirmed && betCount > getBelreRex().getTipoJugadaSencilla().getNumMinBets();
            getImageTwo().setAlpha(twoEnabled ? 1f : 0.4f);
        } else if (betMode == BetMode.MANUAL) {
            if (isLoteria() && getSecondaryText() != null) {
                getSubtitleText().setText(CydaBexApp.strings.withKey.games.play.checkNumberOfBetsCounter.titleLottery);
                getSecondaryText().setVisibility(View.GONE);
            }
            getImageTwo().setVisibility(View.INVISIBLE);
            getImageThree().setVisibility(View.INVISIBLE);

            if (isLoteria() && getSecondaryText() != null) {
                getSecondaryText().setVisibility(View.GONE);
            }
        }
        // The counter text is updated in every mode, including NO_VALUE.
        getTertiaryText().setText(((Integer) betCount).toString());
    }

    /**
     * Starts over for a newly selected draw with an empty play, no bet mode and 0 bets. updateUi
     * runs before proximoSorteo and unitPrice are replaced, so that redraw still reads the
     * previous draw. Lottery screens rebind their listeners directly, while numbers screens hide
     * the play section behind the progress bar until showLoadingAndVerify finishes.
     */
    protected void resetForSorteo(ProximoSorteo selectedSorteo) {
        if (isLoteria()) {
            currentJugada = new JugadaLoteria();
        } else {
            currentJugada = new CombinacionJugada((NumbersBelreRex) getBelreRex());
        }
        betMode = BetMode.NO_VALUE;
        betCount = 0;
        updateUi();
        this.proximoSorteo = selectedSorteo;
        // new BigDecimal(double) keeps the exact binary value of the price.
        unitPrice = new BigDecimal(selectedSorteo.getPrecio().doubleValue());

        if (isLoteria()) {
            setupListeners();
            updateShareSection();
        } else {
            getProgressBar().setVisibility(View.VISIBLE);
            getHeaderLayout().setVisibility(View.GONE);
            getBottomLayout().setVisibility(View.GONE);
            showLoadingAndVerify();
        }
    }


    /**
     * Null for lottery games and before any play exists, so callers must check it.
     */
    @Override
    public CombinacionJugada getCombinacionJugada() {
        if (isLoteria()) {
            return null;
        } else {
            return (CombinacionJugada) currentJugada;
        }
    }

    /**
     * Valid only for lottery games, where sorteoInfo is a LoteriaSorteoInfo; any other type fails
     * the cast.
     */
    protected int getMaxDecimosPorNumero() {
        return ((LoteriaSorteoInfo) sorteoInfo).getMaxCantidadDecimosPorNumero();
    }


    /**
     * Called on every resume and after each full refresh. A group without a balance shows 0.
     */
    @Override
    public void onAllInfoRefreshed() {
        if (groupInfo == null) {
            saldo = session.getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            saldo = groupInfo.getBalance() != null ? groupInfo.getBalance() : Double.valueOf(0d);
        }
        updateBalance();

    }

    /**
     * Removes a stale fragment that has the drawer's tag but is not the current one, then builds
     * or reuses the drawer fragment. It replaces the drawer container with that fragment under the
     * same tag and back-stack name that onRightDrawerBackStack checks for. commitAllowingStateLoss
     * lets this run even after the activity state was saved.
     */
    protected void openManualDrawer(boolean fromAlmanaque, boolean selectingAdmin) {
        Logger.Companion.debug("Jugar", "Open Manual");

        // Si ya hay un fragmento con ese tag pero NO es el actual, quítalo
        Fragment existing = getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR");
        if (existing != null && existing != rightDrawerFragment) {
            getSupportFragmentManager().beginTransaction().remove(existing).commit();
        }

        if (isLoteria()) {
            rightDrawerFragment = new ManualPlayFragment();
            Bundle bundle = new Bundle();
            bundle = ManualPlayFragment.createArguments(bundle, proximoSorteo, (LoteriaSorteoInfo) sorteoInfo,
                    groupInfo);
            if (selectingAdmin) {
                // selectingAdmin is only set for lottery buy screens, which createIntent starts as
                // JugarLoteriaActivity, so the cast holds.
                JugarLoteriaActivity jlActivity = (JugarLoteriaActivity) this;
                bundle.putString("ADMIN_SELECTED_ID",
                        jlActivity.getRecogidasViewModel().getAdminId());
                bundle.putString("ADMIN_SELECTED_NAME",
                        jlActivity.getRecogidasViewModel().getAdminName());
            }
            rightDrawerFragment.setArguments(bundle);
        } else {
            // A reused numbers fragment keeps the arguments it was built with, including the draw
            // price at that time, until observeModifiers drops it.
            if (rightDrawerFragment == null) {
                rightDrawerFragment = new ManualFragment();
                rightDrawerFragment.setArguments(ManualFragment.createArguments(
                        new Bundle(),
                        (NumbersBelreRex) getBelreRex(),
                        getSorteoPrice(),
                        sorteoInfo,
                        fromAlmanaque,
                        false,
                        null,
                        groupInfo));
            }
        }

        // Registra el listener del back stack
        final BaseGameActivity self = this;
        backStackListener = () -> self.onRightDrawerBackStack();
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // Transacción: remplaza contenedor y agrega al back stack con el MISMO tag
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.right_drawer_jugar, rightDrawerFragment, "RIGHT_DRAWER_JUGAR");
        ft.addToBackStack("RIGHT_DRAWER_JUGAR");
        ft.commitAllowingStateLoss();
    }

    @Override
    public JugadaLoteria getJugadaLoteria() {
        if (isLoteria()) {
            return (JugadaLoteria) currentJugada;
        } else {
            return null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 155 and 156 switch the shared and weekly promos on or off after a 350 ms delay; a
        // cancel changes nothing. Code 100 stores the share result, and code 51 reloads the group.
        // Other codes, and a non-OK 100 or 51, go to the superclass.
        if (requestCode == 155) {
            if (resultCode == RESULT_CANCELED) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    modifiers.setEnabled(resultCode == RESULT_OK, BelreRexModifiers.ModifierKey.SHARED_PROMO);
                }
            }, 350);
        } else if (requestCode == 156) {
            if (resultCode == RESULT_CANCELED) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    modifiers.setEnabled(resultCode == RESULT_OK, BelreRexModifiers.ModifierKey.WEEKLY_BONOLOTO);
                }
            }, 350);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // A share result without data clears sharing and marks the play as not shared.
            if (data != null) {
                shareInfo = data.getParcelableExtra("COMPARTICION_JUGADA");
                // The play counts as shared only when the returned sharing is not empty.
                modifiers.getSharedPromoModifier().updateSharedTextSet(!shareInfo.isVacia());
            } else {
                shareInfo = null;
                modifiers.getSharedPromoModifier().updateSharedTextSet(false);
            }
            updateUi();
        } else if (requestCode == 51 && resultCode == RESULT_OK) {
            showProgressIndicator();
            EventBus.getDefault().post(new EventCancel());
            // Cancels pending work via the event bus, fetches the group's extended info, and
            // replaces groupInfo with it. It then refreshes all data, which updates the balance
            // through onRefreshAllInfoReceived; the progress indicator is hidden whether the fetch
            // succeeds or fails.
            RxUtils.subscribe(officeLookup.obtainGroupExtendedInfoSingle2(groupInfo.getId()), new ProgressSubscriber<GroupExtendedInfo>(BaseGameActivity.this) {
                @Override
                public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
                    super.onSuccess(groupExtendedInfo);
                    groupInfo = groupExtendedInfo;
                    refreshAllInfo();
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    hideProgress();
                }
            }, BaseGameActivity.this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the activity ties the back callback to its lifecycle, so it is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        Logger.info("Jugar", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the superclass tears down, so onEvent handlers no
        // longer receive events for a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void startPurchase();

    protected abstract SaldoTabView getSaldoTab();

    protected abstract CurrencyTabView getCurrencyTab();

    /**
     * ALMANAQUE plays start through startPurchase, and COMPRAR plays go through validation and the
     * security check before submitJugada.
     */
    public enum GameMode {
        ALMANAQUE,
        COMPRAR
    }

    public enum BetMode {
        ALEATORIO,
        MANUAL,
        NO_VALUE
    }

    public enum BetResultCode {
        OK,
        HTTP_ERROR,
        LOGIN_INCORRECT,
        MAINTENANCE_MODE,
        VERIFICATION_NEEDED
    }
    /**
     * Set from the selected draw's price in resetForSorteo.
     */
    BigDecimal unitPrice = new BigDecimal(0.0);

    /**
     * While set, buy mode shows a connection toast instead of opening the drawer, and lottery
     * filters are not reloaded.
     */
    boolean hasConnectionError = false;

    /**
     * Only the REDUCIDA_INFO type shows a tooltip, anchored to the toolbar info icon.
     */
    public void onEvent(EventExecuteTooltipInfo event) {
        if (event.getType() == EventExecuteTooltipInfo.TypesTooltips.REDUCIDA_INFO) {
            TooltipManager.getSharedInstance().showTooltip(event.getInfo(), infoIcon, TooltipPosition.BOTTOM_RIGHT).show();
        }
    }

    private void navigateHome() {
        goToMainDefault();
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
        // Null until a submit has started the security check.
        if (securityContainer != null) {
            securityContainer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is re-read on every resume, since it may have changed on other screens.
        onAllInfoRefreshed();
    }

    /**
     * Without saved session info the screen finishes and null is returned. Otherwise the game
     * descriptor comes from the first selected draw, or from proximoSorteo when nothing is
     * selected.
     */
    protected BelreRex getBelreRex() {
        if (session.getAllInfoSaved2() == null) {
            Logger.warn("Jugar", "allInfoSaved is null");
            finish();
            return null;
        }
        ProximoSorteo selectedSorteo = null;
        if (this.sorteoSelector != null && this.sorteoSelector.getSelectedSorteos() != null && this.sorteoSelector.getSelectedSorteos().size() > 0) {
            selectedSorteo = this.sorteoSelector.getSelectedSorteos().get(0);
        } else {
            selectedSorteo = this.proximoSorteo;
        }
        return session.getAllInfoSaved2().getGameDescriptors().getBelreRex(selectedSorteo);
    }

}
