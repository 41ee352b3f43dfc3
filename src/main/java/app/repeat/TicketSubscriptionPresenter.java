/*
 * Runs the sheet and dialogs through which a user subscribes a ticket to repeat plays or cancels
 * that subscription. onSubscribeClick checks the user's data and phone verification, then builds a
 * full sheet (day, type and jackpot selectors) or a simpler sheet. It then wires the mode buttons,
 * the share switch, the play button and the price and balance tabs. Choices made in the sheet are
 * kept in fields (random mode, re-share flag, allowed days, jackpot amount) that
 * runSubscriptionRequest later sends. onUnsubscribeClick instead opens a confirmation dialog
 * describing the current subscription, and both paths pass through a security container before the
 * request runs and reports back to the activity.
 */
package app.repeat;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.AbonoAllowedDay;
import com.cydabex.beans.AbonoDay;
import com.cydabex.beans.AbonoPredefined;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.utils.ButtonsSelector;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.GameSubscriptionUtils;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.SelectorTypeSubscription;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.security.SecurityController;

import analytics.AnalyticsService;

import app.belrerex.BelreRexModifiers;
import com.cydabex.services.BoletosService;

import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;

import dialogs.BottomSheetDialogHelper;

import dialogs2.BetTypeDialog;
import dialogs2.CustomDialog;

import events.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import com.cydabex.utils.security.ISecurityManager;

/**
 * Holds one ticket for its whole life. The view fields stay null until buildSubscriptionSheet or
 * buildSimpleSheet binds them, so every method that touches them must run after a sheet is built.
 */
public class TicketSubscriptionPresenter {

    private BoletosService session;
    private FontManager fontProvider;
    private Boleto ticket;

    private AbstractActivity activity;
    private final String source;
    private AnalyticsService tracker;

    /**
     * Sent as the random-numbers choice. setupModeButtons first sets it from the ticket's bet, and
     * the mode buttons change it afterwards.
     */
    private boolean randomMode = false;
    /**
     * Whether to share the ticket again with its earlier share partners. It becomes true whenever
     * the ticket has shares and then follows the share switch.
     */
    private boolean shareAgain = false;

    /**
     * Days picked in the day selector. onDaysChanged refills this list in place, and
     * runSubscriptionRequest empties it when a type selector exists but its day option is
     * unchecked.
     */
    private List<AbonoDay> allowedDays = new ArrayList<>();
    /**
     * Minimum jackpot picked in the jackpot selector. Null means no jackpot condition, and it is
     * forced back to null when the jackpot option is unchecked.
     */
    private Double selectedAmount;

    private BetTypeDialog subscriptionSheet;
    private ButtonsSelector modeSelector;
    private SlideSelector shareSelector;
    private CurrencyTabView amountTab;
    private SaldoTabView balanceTab;
    private TextView playButton;
    private View progressLayout;
    private LinearLayout notificationContainer;
    private LinearLayout subscriptionInfo;
    private TextViewCydaBex confirmText;

    /**
     * Selectors of the full sheet. Only buildSubscriptionSheet assigns them, so on the simple
     * sheet they are null unless an earlier full sheet set them.
     */
    private SelectorDaysSubscription daysSelector;
    private SelectorGamesSubscription gamesSelector;
    private SelectorTypeSubscription typeSelector;
    private SelectorJackpotsSubscription jackpotSelector;
    private TextViewCydaBex infoText;
    private LinearLayoutCompat infoContainer;
    /**
     * Holds the security container that gates both the subscribe request and the unsubscribe
     * request.
     */
    private ISecurityManager taskRunner;
    /**
     * Supplies the weekly modifier that calculatePrice consults.
     */
    private BelreRexModifiers pricing;

    public TicketSubscriptionPresenter(BoletosService boletoSession, FontManager fontProvider, Boleto boleto, AbstractActivity activity,
                                       String source,
                                       AnalyticsService tracker, ISecurityManager taskRunner, BelreRexModifiers pricing) {
        this.session = boletoSession;
        this.fontProvider = fontProvider;
        this.ticket = boleto;
        this.activity = activity;
        this.source = source;
        this.tracker = tracker;
        this.taskRunner = taskRunner;
        this.pricing = pricing;
    }

    /**
     * Builds and shows the full sheet for special users. It inflates the layout, shows the day
     * selector when there is a choice, supplies the sheet title and info icon through the
     * listener, then binds the shared views.
     */
    private void buildSubscriptionSheet(List<AbonoAllowedDay> days) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View sheetView = inflater.inflate(R.layout.layout_abono, null);

        ((ButtonsSelector) sheetView.findViewById(R.id.sectionModoJuego))
                .setHelpText(CydaBexApp.strings.withKey.games.play.repeatModeHelp.replace("\n", "<br/>"));

        daysSelector = (SelectorDaysSubscription) sheetView.findViewById(R.id.selector_days);
        gamesSelector = (SelectorGamesSubscription) sheetView.findViewById(R.id.selector_games);
        typeSelector = (SelectorTypeSubscription) sheetView.findViewById(R.id.selector_type_subscription);
        jackpotSelector = (SelectorJackpotsSubscription) sheetView.findViewById(R.id.selector_of_jackpot);
        infoText = (TextViewCydaBex) sheetView.findViewById(R.id.container_info);
        infoContainer = (LinearLayoutCompat) sheetView.findViewById(R.id.ll_container);
        notificationContainer = (LinearLayout) sheetView.findViewById(R.id.notificationContainer);

        // A day picker is only useful with more than one allowed day. With one day, or for a
        // Syrelix participation, the price is set straight away instead. On a first build
        // amountTab is still null at this point (bindViews runs below), so the price actually
        // appears when refreshBalance runs later.
        if (days.size() > 1 && !ticket.isParticipacionSyrelix()) {
            daysSelector.setVisibility(View.VISIBLE);
            daysSelector.setup(activity, days, notificationContainer, this::onDaysChanged);
        } else {
            daysSelector.setVisibility(View.GONE);
            updatePriceDisplay(ticket);
        }

        // showBottomSheet calls back createContentView so the inflated layout can fill the generic
        // sheet frame. The title and icon are set on that frame's binding.
        subscriptionSheet = BottomSheetDialogHelper.INSTANCE.showBottomSheet(activity, new BetTypeDialog.KycDialogListener() {
            @NotNull
            @Override
            public View createContentView(@NotNull CustomBottomSheetDialogBinding customDialog) {
                String sheetTitle = CydaBexApp.strings.withKey.tickets.subscription.title;
                // The title names the Syrelix for participations and the shortened draw name
                // otherwise.
                String sheetTitleFormatted = CydaBexApp.strings.withPlaceholders(sheetTitle, Collections.singletonMap("game", ticket.isParticipacionSyrelix() ?
                        ticket.getSyrelix().getNombre() : simplifyGameName(ticket.getSorteo().getNombre())));
                customDialog.title.setText(sheetTitleFormatted);
                customDialog.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // The frame's own ok and cancel buttons are hidden because the play button inside
                // the layout does the submitting.
                customDialog.okButton.setVisibility(View.GONE);
                customDialog.cancelButton.setVisibility(View.GONE);
                customDialog.iconInfo.setVisibility(View.VISIBLE);

                int accentColor = ViewUtils.resolveThemeAttribute(subscriptionSheet.requireContext(), R.attr.accentColorDark);
                customDialog.iconInfo.setColorFilter(ContextCompat.getColor(subscriptionSheet.requireContext(), accentColor), PorterDuff.Mode.SRC_IN);

                // A Syrelix participation gets no info toggle. toggleInfo is run once so its
                // explanation is shown from the start, provided the layout starts the container
                // hidden.
                if (ticket.isParticipacionSyrelix()) {
                    customDialog.containerInfo.setVisibility(View.GONE);
                    toggleInfo();
                } else {
                    customDialog.containerInfo.setVisibility(View.VISIBLE);
                    customDialog.containerInfo.setOnClickListener(view -> toggleInfo());
                }

                return sheetView;
            }

            @Override
            public void onShown(@NotNull BetTypeDialog kycRequiredBottomDialogFragment) {

            }

            @Override
            public void onDismissed(@NotNull BetTypeDialog kycRequiredBottomDialogFragment) {

            }
        });

        // Binding must come before setupModeButtons, bindPlayButton and refreshBalance, which
        // onSubscribeClick calls next and which all use the bound views.
        bindViews(sheetView);
        typeSelector.setVisibility(View.VISIBLE);
        subscriptionSheet.showSheet();
    }

    /**
     * Callback of the day selector. It copies the chosen days into allowedDays rather than keeping
     * the caller's list, then reprices.
     */
    private void onDaysChanged(List<AbonoDay> subscriptionDays) {
        allowedDays.clear();
        allowedDays.addAll(subscriptionDays);
        updatePriceDisplay(ticket);
    }

    /**
     * Called through refreshBalance once the sheet is bound. A ticket with no group id, or whose
     * group id is not among the saved groups, falls back to the user's own balance.
     */
    protected void updateBalance() {
        Double balance;
        // A ticket whose group is found shows that group's balance, not the user's.
        GroupInfoBase group = ticket.getGroupId() == null ? null : session.getAllInfoSaved2().getGroupById(ticket.getGroupId());
        if (group == null) {
            balance = session.getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            balance = group.getBalance();
        }
        balanceTab.setBalance(balance);
    }

    /**
     * Game-specific descriptor for the draw. Callers check it for null and fall back to
     * findGenericDescriptor.
     */
    private BelreRex findBelreRex(Sorteo sorteo) {
        return session.getAllInfoSaved2().getGameDescriptors().getBelreRex(sorteo);
    }

    private GenericBelreRex findGenericDescriptor(Sorteo sorteo) {
        return session.getAllInfoSaved2().obtainGenericBelreRex(sorteo);
    }

    /**
     * Looks up the views that both sheet variants share. notificationContainer is looked up here
     * again so the simple sheet, which skips buildSubscriptionSheet's lookups, also has it.
     */
    private void bindViews(View sheetView) {
        modeSelector = (ButtonsSelector) sheetView.findViewById(R.id.sectionModoJuego);
        shareSelector = (SlideSelector) sheetView.findViewById(R.id.sectionCompartir);
        amountTab = (CurrencyTabView) sheetView.findViewById(R.id.importeTabView);
        balanceTab = (SaldoTabView) sheetView.findViewById(R.id.saldoTabView);
        playButton = (TextView) sheetView.findViewById(R.id.jugar_button);
        playButton.setTypeface(fontProvider.getTypeface(FontManager.FontFile.HELVETICALTSTD_LIGHT));
        progressLayout = sheetView.findViewById(R.id.progressJugarLayout);
        notificationContainer = (LinearLayout) sheetView.findViewById(R.id.notificationContainer);
        subscriptionInfo = (LinearLayout) sheetView.findViewById(R.id.info_suscripcion);
        confirmText = (TextViewCydaBex) sheetView.findViewById(R.id.textConfirmModel);
    }

    /**
     * Adds two buttons, one for repeating the same numbers and one for random, each setting
     * randomMode when clicked. It then preselects the button matching the ticket. Labels switch
     * for special users and for money formatters that use subscription labels.
     */
    private void setupModeButtons() {
        // Syrelix participations offer no mode choice, so the selector is hidden and the same
        // numbers are kept.
        if (ticket.isParticipacionSyrelix()) {
            modeSelector.setVisibility(View.GONE);
            randomMode = false;
            return;
        }

        String repeatLabel = CydaBexApp.strings.withKey.games.play.modeSameNumbers;
        if (isSpecialUser()) {
            repeatLabel = CydaBexApp.strings.withKey.games.play.checkSubscription.buttonSameNumber;
        }
        int repeatIndex = modeSelector.addButton(repeatLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomMode = false;
            }
        }, true);

        String randomLabel = CydaBexApp.strings.withKey.games.play.buttonRandom;
        if (activity.getMoneyFormatter().useSubscriptionLabels()) {
            randomLabel = CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeRandom;
        }
        int randomIndex = modeSelector.addButton(randomLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomMode = true;
            }
        }, true);

        if (activity.getMoneyFormatter().useSubscriptionLabels()) {
            modeSelector.hideHelpButton();
            modeSelector.setTitleSmall();
        }

        // The starting selection mirrors the ticket. A random bet starts in random mode, for
        // example, so submitting without touching the buttons keeps the ticket's current mode.
        if (ticket.getApuesta().isAleatoria()) {
            randomMode = true;
            modeSelector.setSelectedIndex(randomIndex);
        } else {
            randomMode = false;
            modeSelector.setSelectedIndex(repeatIndex);
        }
    }

    /**
     * Share switch of the simple sheet. It is visible and switched on only when the ticket was
     * shared before, with help text listing the partners. The listener is attached even when the
     * switch is hidden.
     */
    private void setupShareSelector() {
        if (ticket.getComparticiones() == null || ticket.getComparticiones().size() <= 0) {
            shareSelector.setVisibility(View.GONE);
        } else {
            shareSelector.setVisibility(View.VISIBLE);
            shareAgain = true;
            shareSelector.setSelected(true);
            // Each name is preceded by a comma and a space, so names A and B give ", A, B".
            // substring(1) drops the first comma and trim removes the leading space, leaving "A,
            // B".
            StringBuffer shareNames = new StringBuffer();
            for (BoletoComparticion boletoComparticion : ticket.getComparticiones()) {
                shareNames.append(", ");
                shareNames.append(boletoComparticion.getNombre());
            }
            String shareNamesParsed = shareNames.substring(1).trim();
            String selectorText = CydaBexApp.strings
                    .withPlaceholders(CydaBexApp.strings.withKey.share.shareTicket.autoShare, Collections.singletonMap("name", shareNamesParsed));
            shareSelector.setHelpText(selectorText);
        }
        // Flipping re-sharing reprices and reloads the balance.
        shareSelector.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean value) {
                shareAgain = value;
                refreshBalance();
            }
        });
    }

    /**
     * Share switch of the full sheet. It uses the same visibility rule as setupShareSelector, but
     * puts the partner list in the label instead of the help text and hides the help button.
     */
    private void setupShareSheet() {
        if (ticket.getComparticiones() == null || ticket.getComparticiones().size() <= 0) {
            shareSelector.setVisibility(View.GONE);
        } else {
            shareSelector.setVisibility(View.VISIBLE);
            shareSelector.hideHelpButton();
            shareAgain = true;
            shareSelector.setSelected(true);
            String shareText = appendShareNames(new StringBuffer().append(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.with));
            shareSelector.setLabelText(shareText);
        }
        shareSelector.setOnSelectorChangedListener((checked) -> {
            shareAgain = checked;
            refreshBalance();
        });
    }

    /**
     * Both the price tab and the balance tab belong to the bound sheet, so this must run only
     * after bindViews.
     */
    private void refreshBalance() {
        updatePriceDisplay(ticket);
        updateBalance();
    }

    private String simplifyGameName(String gameFullName) {
        // Any name containing "Selvilix" is shortened to that word.
        if (gameFullName.contains("Selvilix")) {
            return "Selvilix";
        }
        return gameFullName;
    }

    /**
     * Returns an empty string for a ticket with no shares. Otherwise it returns the shared-with
     * prefix followed by the partner list from appendShareNames.
     */
    private String sharedWithText() {
        StringBuffer shareText = new StringBuffer();
        if (ticket.getComparticiones() != null && ticket.getComparticiones().size() > 0) {
            shareText.append(CydaBexApp.strings.withKey.games.play.checkSubscription.shared.with);
            appendShareNames(shareText);
        }
        return shareText.toString();
    }

    /**
     * Appends a space and then the partner names, joined by commas with the localized "and" word
     * before the last one. For example, A, B, C gives " A, B and C", and a single name gives " A".
     * It writes into the caller's buffer and returns its full text, and it needs a non-null share
     * list.
     */
    private String appendShareNames(StringBuffer shareText) {
        shareText.append(" ");
        for (int i = 0; i < ticket.getComparticiones().size(); i++) {
            if (i == 0) {
                shareText.append(ticket.getComparticiones().get(i).getNombre());
            } else if (i == ticket.getComparticiones().size() - 1) {
                shareText.append(" ");
                shareText.append(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.and);
                shareText.append(" ");
                shareText.append(ticket.getComparticiones().get(i).getNombre());
            } else {
                shareText.append(", ");
                shareText.append(ticket.getComparticiones().get(i).getNombre());
            }
        }
        return shareText.toString();
    }

    /**
     * Almanac bets are priced at zero here. A bet with the weekly extra is priced by the modifier
     * with a count of 7, and any other bet uses the price already paid.
     */
    private double calculatePrice(Boleto boleto) {
        if (boleto.getApuesta().isAlmanaque()) {
            return 0;
        }

        if (pricing.getWeeklyBonolotoModifier().hasWeeklyExtra(boleto)) {
            return pricing.getWeeklyBonolotoModifier().calculateCost(boleto, 7);
        }
        return boleto.getPrecioPagado();
    }

    /**
     * Styling for the simple sheet only. It shows the info panel on white, makes the confirmation
     * text black and shrinks the mode selector's title to 14sp.
     */
    private void setupInfoViews() {
        subscriptionInfo.setVisibility(View.VISIBLE);
        subscriptionInfo.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        confirmText.setTextColor(ContextCompat.getColor(activity, R.color.black));
        TextView infoText = (TextView) modeSelector.findViewById(R.id.title_selector);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Describes when the subscription plays, for the unsubscribe dialog. With no stored days it
     * uses one of three texts: a fixed Sunday text for GORDO_PRIMITIVA, a weekly text for Syrelix
     * participations, or a generic weekly text for anything else.
     */
    private String subscriptionDaysText() {
        if (ticket.getAbono().getAbonoDays() == null || ticket.getAbono().getAbonoDays().isEmpty()) {
            if (ticket.getApuesta().getJuego().equals("GORDO_PRIMITIVA")) {
                String text;
                if (ticket.getAbono().getAleatorio()) {
                    text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                            Collections.singletonMap("days",
                                    CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday.toLowerCase()));
                } else {
                    text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                            Collections.singletonMap("days",
                                    CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday.toLowerCase()));
                }
                return text;
            } else if (ticket.isParticipacionSyrelix()) {
                String pattern = CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeeklySyrelix;
                // Social Syrelix groups use the rocket variant of the weekly text.
                if (ticket.getSyrelix().isSocial()) {
                    pattern = CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeeklyRocket;
                }
                return CydaBexApp.strings.withPlaceholders(pattern, Collections.singletonMap("game", simplifyGameName(ticket.getSorteo().getNombre())));
            }
            return CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeekly;
        }

        StringBuilder descriptionText = new StringBuilder();
        // Entries with no day are skipped. The separator is added only before a day that follows
        // an earlier one.
        for (AbonoAllowedDay day : ticket.getAbono().getAbonoDays()) {
            if (day.getDay() == null) {
                continue;
            }
            if (descriptionText.length() > 0) {
                descriptionText.append(", ");
            }
            descriptionText.append(GameSubscriptionUtils.getDayAlias(day.getDay()));
        }

        // The last separator becomes "and"
        int commaLastIndexOf = descriptionText.lastIndexOf(",");
        // With Monday, Wednesday and Friday the text is "Monday, Wednesday, Friday". Replacing the
        // last comma with a space and the "and" word gives "Monday, Wednesday and Friday" before
        // lowercasing. A single day has no comma and is left alone.
        if (commaLastIndexOf >= 0) {
            descriptionText.replace(commaLastIndexOf, commaLastIndexOf + 1, " " + CydaBexApp.strings.withKey.global.and);
        }

        String description;
        if (ticket.getAbono().getAleatorio()) {
            // A list of seven entries is shown as every day instead of naming each one. The count
            // includes any entries skipped above for having no day.
            if (ticket.getAbono().getAbonoDays().size() == 7) {
                description = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                        Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.allDays));
            } else {
                description = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                        Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + descriptionText.toString().toLowerCase()));
            }
        } else {
            if (ticket.getAbono().getAbonoDays().size() == 7) {
                description = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                        Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.allDays));
            } else {
                description = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                        Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + descriptionText.toString().toLowerCase()));
            }
        }
        return description;
    }

    /**
     * Only an AbstractJugarActivity host can have a special user. Any other activity counts as not
     * special and gets the simple sheet and the plain unsubscribe dialog.
     */
    private boolean isSpecialUser() {
        return activity instanceof AbstractJugarActivity && ((AbstractJugarActivity) activity).isSpecialUser();
    }

    /**
     * The listener removes itself after the first tap, so a second tap cannot start another
     * subscription request.
     */
    private void bindPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBalanceAndPlay();
                view.setOnClickListener(null);
            }
        });
    }

    /**
     * The by-days or by-jackpot choice exists only for special users on multi-day games that are
     * not Syrelix participations. It is shown only when the game defines a predefined jackpot
     * subscription, but it is still set up when hidden, so runSubscriptionRequest reads its
     * checked state either way.
     */
    private void setupTypeSelector(AbonoPredefined abonoPredefined) {
        if (isSpecialUser() && GameSubscriptionUtils.isMultiDayGame(ticket.getApuesta().getJuego()) && !ticket.isParticipacionSyrelix()) {
            typeSelector.setup(true, false, isByDays -> onSubscriptionTypeChanged(isByDays), ticket.getApuesta().getJuego());
            if (abonoPredefined != null) {
                typeSelector.setVisibility(View.VISIBLE);
            } else {
                typeSelector.setVisibility(View.GONE);
            }
        } else {
            typeSelector.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between day-based and jackpot-based subscription. Days mode shows the day selector
     * (when there is more than one day) and hides the jackpot selector. Jackpot mode hides the day
     * and game selectors and configures the jackpot selector.
     */
    private void onSubscriptionTypeChanged(boolean isByDays) {
        if (isByDays) {
            List<AbonoAllowedDay> days;
            // Allowed days come from the specific descriptor, or from the generic one when there
            // is none. The lookup is repeated rather than stored.
            if (findBelreRex(ticket.getSorteo()) != null) {
                days = findBelreRex(ticket.getSorteo()).getAbonoAllowedDays();
            } else {
                days = findGenericDescriptor(ticket.getSorteo()).getAbonoAllowedDays();
            }

            if (days.size() > 1) {
                daysSelector.setVisibility(View.VISIBLE);
            } else {
                daysSelector.setVisibility(View.GONE);
            }
            jackpotSelector.setVisibility(View.GONE);
        } else {
            daysSelector.setVisibility(View.GONE);
            gamesSelector.setVisibility(View.GONE);
            jackpotSelector.setVisibility(View.VISIBLE);

            AbonoPredefined abonoPredefined;
            if (findBelreRex(ticket.getSorteo()) != null) {
                abonoPredefined = findBelreRex(ticket.getSorteo()).getAbonoPredefined();
            } else {
                abonoPredefined = findGenericDescriptor(ticket.getSorteo()).getAbonoPredefined();
            }
            // Jackpot picks come back through onAmountChanged, which stores the amount and
            // reprices.
            jackpotSelector.configure(abonoPredefined, this::onAmountChanged);
        }
    }

    private void onAmountChanged(double newAmount) {
        selectedAmount = newAmount;
        updatePriceDisplay(ticket);
    }

    /**
     * Entry point for subscribing. Almanac bets skip both user checks. Any other bet needs filled
     * user data (otherwise a required-data alert is shown) and a verified phone (otherwise the
     * options dialog is shown).
     */
    public void onSubscribeClick() {
        tracker.trackClick(activity, new AnalyticsEvent("subscribe", source));

        if (ticket.getApuesta().isAlmanaque() || activity.getAgendaRepository().isUserDataFilled2()) {
            if (!ticket.getApuesta().isAlmanaque() && !session.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
                activity.showOptionsDialog();
            } else {
                List<AbonoAllowedDay> abonoDays = new ArrayList<>();
                AbonoPredefined abonoPredefined = null;
                // Days and the predefined jackpot come from the specific descriptor when it
                // exists. With only the generic descriptor they are read for special users only,
                // so other users keep an empty list and null, which the simple sheet never uses.
                BelreRex belreRex = findBelreRex(ticket.getSorteo());
                if (belreRex != null) {
                    abonoDays = belreRex.getAbonoAllowedDays();
                    abonoPredefined = belreRex.getAbonoPredefined();
                } else {
                    GenericBelreRex genericDescriptor = findGenericDescriptor(ticket.getSorteo());
                    if(isSpecialUser()){
                        abonoDays = genericDescriptor.getAbonoAllowedDays();
                        abonoPredefined = genericDescriptor.getAbonoPredefined();
                    }
                }
                // Special users get the full sheet with its type selector and label-style share
                // switch. Everyone else gets the simple sheet.
                if (isSpecialUser()) {
                    buildSubscriptionSheet(abonoDays);
                    setupTypeSelector(abonoPredefined);
                    setupShareSheet();
                } else {
                    buildSimpleSheet();
                    setupShareSelector();
                }
                // These calls follow the sheet build because they use views that bindViews bound.
                // refreshBalance comes last and writes both price and balance.
                setupModeButtons();
                bindPlayButton();
                refreshBalance();
            }
        } else {
            activity.getAlertDialogsFactory().createRequiredDataAlert().show();
        }
    }


    /**
     * Installs and starts a security container. Its callback shows the progress view and then
     * either stops on changed terms or checks funds before subscribing.
     */
    private void checkBalanceAndPlay() {
        taskRunner.setSecurityContainer(SecurityController.requireInstance().createAbonoSecurity(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                progressLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);

                // When the terms have changed, the sheet is closed and no subscription is sent.
                if (activity.checkTermsChanged(session.getAllInfoSaved2())) {
                    subscriptionSheet.dismiss();
                } else {
                    double amount = calculatePrice(ticket);

                    GroupInfoBase group = null;
                    if (ticket.getGroupId() != null) {
                        group = session.getAllInfoSaved2().getGroupById(ticket.getGroupId());
                    }
                    boolean isGroup = group != null;
                    double balance = isGroup ? group.getBalance() : session.getAllInfoSaved2().getUserInfo().getSaldo();
                    // Funds fall short only when the balance is below the price and either auto
                    // credit is off or the ticket belongs to a group. For example, balance 2 and
                    // price 3 on a personal ticket with auto credit still subscribes, while the
                    // same numbers on a group ticket stop here.
                    boolean insufficientBalance = balance < amount && (!session.getAllInfoSaved2().getUserInfo().isAutoCredit() || group != null);

                    if (insufficientBalance) {
                        subscriptionSheet.dismiss();
                        Logger.LoggerInstance.log("ABONO_NO_SALDO_ALERT", "BoletoId " + ticket.getId() + ", es aleatorio " + randomMode
                                + ", se va a recompartir " + shareAgain + ", precio calculado " + amount + ", es abono de grupo " + isGroup + ", saldo " + balance);
                        // For a personal ticket, group is null when passed to showGroupInfo.
                        activity.showGroupInfo(balance, amount, group);
                    } else {
                        // Passing true selects the subscribe request. The sheet's dialog is closed
                        // when the request finishes.
                        executeSubscription(true, ticket, subscriptionSheet.getDialog());
                    }
                }
                return Unit.INSTANCE;
            }
        }, false, subscriptionSheet.getDialog()));
        taskRunner.getSecurityContainer().start();
    }

    /**
     * Entry point for cancelling. It applies the same user checks as onSubscribeClick, then opens
     * a confirmation dialog describing the current subscription.
     */
    public void onUnsubscribeClick() {
        tracker.trackClick(activity, new AnalyticsEvent("unsubscribe", source));

        if (ticket.getApuesta().isAlmanaque() || activity.getAgendaRepository().isUserDataFilled2()) {
            if (!ticket.getApuesta().isAlmanaque() && !session.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
                activity.showOptionsDialog();
            } else {
                CustomDialog cancelDialog = new CustomDialog(activity);
                String daysText = subscriptionDaysText();
                // Text priority: a minimum jackpot amount wins, then journey games, and otherwise
                // the day text from subscriptionDaysText. The jackpot text reads the
                // subscription's random flag, while the journey text reads the bet's.
                if (ticket.getAbono().getAbonoMinJackpotAmount() != null) {
                    if (ticket.getAbono().getAleatorio()) {
                        daysText = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJackpot.random,
                                Collections.singletonMap("jackpot", activity.getMoneyFormatter().formatCurrency(ticket.getAbono().getAbonoMinJackpotAmount())));
                    } else {
                        daysText = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJackpot.manual,
                                Collections.singletonMap("jackpot", activity.getMoneyFormatter().formatCurrency(ticket.getAbono().getAbonoMinJackpotAmount())));
                    }
                } else if (GameSubscriptionUtils.isJourneyGame(ticket.getApuesta().getJuego())) {
                    if (ticket.getApuesta().isAleatoria()) {
                        daysText = CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJourney.random;
                    } else {
                        daysText = CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJourney.manual;
                    }
                }
                CustomDialog dialogToShow;
                // Special users get a dialog that also lists the share partners. Both dialogs
                // confirm through playSubscription, which receives the freshly created
                // cancelDialog.
                if (isSpecialUser()) {
                    String gameTitle = ticket.isParticipacionSyrelix() ? ticket.getSyrelix().getNombre() : simplifyGameName(ticket.getSorteo().getNombre());
                    dialogToShow = activity.getDialogFactory().createSubscribeDialog(daysText, sharedWithText(), ()-> onConfirmWithShare(cancelDialog), gameTitle, ticket);
                } else {
                    dialogToShow = activity.getDialogFactory().createUnsubscribeDialog(()-> onConfirmWithoutShare(cancelDialog), simplifyGameName(ticket.getSorteo().getNombre()), ticket);
                }

                // Not cancelable, so the user has to answer through the dialog's own actions.
                dialogToShow.setCancelable(false);
                dialogToShow.show();
            }
        } else {
            activity.getAlertDialogsFactory().createRequiredDataAlert().show();
        }
    }

    /**
     * Both confirmation paths end in the same unsubscribe request through playSubscription.
     */
    private void onConfirmWithShare(CustomDialog cancelDialog) {
        playSubscription(cancelDialog);
    }

    private void onConfirmWithoutShare(CustomDialog cancelDialog) {
        playSubscription(cancelDialog);
    }

    /**
     * Shows the help text, rendered from HTML, when the panel is hidden, and hides the panel
     * otherwise. The text is set again on each opening.
     */
    private void toggleInfo() {
        if (infoContainer.getVisibility() == View.GONE) {
            String info = ticket.isParticipacionSyrelix() ? CydaBexApp.strings.withKey.games.clubs.abonoExplanationSyrelix : GameSubscriptionUtils.getDefaultHelpText(ticket.getApuesta().getJuego());
            infoText.setText(HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY));
            infoContainer.setVisibility(View.VISIBLE);
        } else {
            infoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Simple variant of the sheet. It uses the same layout but skips the day, type and jackpot
     * selectors. Its title is filled with an empty game name and trimmed of any whitespace that
     * leaves.
     */
    private void buildSimpleSheet() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View sheetView = inflater.inflate(R.layout.layout_abono, null);
        ((ButtonsSelector) sheetView.findViewById(R.id.sectionModoJuego))
                .setHelpText(CydaBexApp.strings.withKey.games.play.repeatModeHelp.replace("\n", "<br/>"));

        subscriptionSheet = BottomSheetDialogHelper.INSTANCE.showBottomSheet(activity, new BetTypeDialog.KycDialogListener() {
            @NotNull
            @Override
            public View createContentView(@NotNull CustomBottomSheetDialogBinding customDialog) {
                String sheetTitle = CydaBexApp.strings.withKey.tickets.subscription.title;
                String sheetTitleFormatted = CydaBexApp.strings.withPlaceholders(sheetTitle, Collections.singletonMap("game", ""));
                customDialog.title.setText(sheetTitleFormatted.trim());

                customDialog.okButton.setVisibility(View.GONE);
                customDialog.cancelButton.setVisibility(View.GONE);
                return sheetView;
            }

            @Override
            public void onShown(@NotNull BetTypeDialog kycRequiredBottomDialogFragment) {

            }

            @Override
            public void onDismissed(@NotNull BetTypeDialog kycRequiredBottomDialogFragment) {

            }
        });

        bindViews(sheetView);
        // setupInfoViews reads modeSelector, so it must follow bindViews.
        setupInfoViews();
        subscriptionSheet.showSheet();
    }

    /**
     * Sends the subscribe request (subscribed true) or the unsubscribe request in the background.
     * The observer closes the given dialog on every outcome. On an accepted operation it refreshes
     * a MainActivity or GroupContainerActivity host, on a refused one it shows the server message,
     * and on an error it hands over to the base observer.
     */
    private void executeSubscription(boolean subscribed, Boleto boletoToCheck, Dialog dialog) {
        RxErrorObserver<RestOperation> errorObserver = new RxErrorObserver<RestOperation>(activity) {
            @Override
            public void onError2(final Throwable e) {
                dialog.dismiss();
                // The error handling and the message dialog are posted with runOnUiThread, because
                // runSubscriptionRequest calls this observer from inside the task launched by
                // launchInBackground.
                activity.runOnUiThread(() -> handleError(e));
            }

            @Override
            public void onSuccess2(final RestOperation data) {
                dialog.dismiss();
                // A null result only closes the dialog.
                if (data == null) {
                    return;
                } else if (data.isOk()) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).refresh(null);
                    } else if (activity instanceof GroupContainerActivity) {
                        ((GroupContainerActivity) activity).refreshGroup(null);
                    }
                } else {
                    activity.runOnUiThread(() -> showErrorMessage(data));
                }
            }

            private void handleError(Throwable e) {
                super.onError2(e);
            }

            private void showErrorMessage(RestOperation data) {
                activity.createMessageDialog(data.getMessage()).show();
            }
        };

        activity.launchInBackground(()-> runSubscriptionRequest(subscribed, boletoToCheck, errorObserver), errorObserver);
    }

    /**
     * Unsubscribe path. The security container's callback sends the request with subscribed false
     * and closes the given dialog when the request ends.
     */
    private void playSubscription(Dialog dialog) {
        taskRunner.setSecurityContainer(SecurityController.requireInstance().createAbonoSecurity(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                executeSubscription(false, ticket, dialog);
                return Unit.INSTANCE;
            }
        }, true, dialog));
        taskRunner.getSecurityContainer().start();
    }

    /**
     * Performs the request and reports to the observer itself, catching any Throwable so failures
     * reach onError2. The returned value is always null; results travel only through the observer.
     */
    private RestOperation runSubscriptionRequest(boolean subscribed, Boleto boletoToCheck, RxErrorObserver errorObserver) {
        try {
            final RestOperation data;
            if (subscribed) {
                // Day and jackpot choices only apply when their subscription type is checked
                if (typeSelector != null && !typeSelector.isDayChecked()) {
                    allowedDays.clear();
                }
                if (typeSelector != null && !typeSelector.isJackpotChecked()) {
                    selectedAmount = null;
                }
                // Subscribing goes through the activity's session with the sheet's choices.
                // Cancelling uses this presenter's session and the ticket's current subscription.
                data = activity.getSession().abonar(boletoToCheck, randomMode, shareAgain, allowedDays, selectedAmount);
            } else {
                data = session.desabonar(boletoToCheck.getAbono(), session.getAllInfoSaved2());
            }
            errorObserver.onSuccess2(data);
        } catch (Throwable exception) {
            errorObserver.onError2(exception);
        }
        return null;
    }

    /**
     * amountTab is null until bindViews has run, so early calls, such as the one during a first
     * buildSubscriptionSheet, leave the tab untouched.
     */
    private void updatePriceDisplay(Boleto currentTicket) {
        double price = calculatePrice(currentTicket);
        if (amountTab != null) {
            amountTab.setAmount(price);
        }
    }




}
