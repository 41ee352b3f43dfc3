/*
 * Runs the subscribe and unsubscribe flows for one ticket (Boleto): a bottom-sheet form for
 * subscribing, a confirmation dialog for unsubscribing, and a request through BoletosService for
 * either. showSubscribeDialog inflates the form, binds its views and wires selectors whose
 * callbacks write into shared fields (isRandom, shareAgain, selectedDays, selectedGames,
 * selectedAmount); executeSubscriptionCall reads those fields when it builds the request. The play
 * button may first post a geolocation event, then starts a security container whose action is
 * submitSubscription, which checks the balance and either subscribes or hands off to the top-up
 * flow. Unsubscribing goes through the same security container and the same executeSubscription
 * path with isAlta set to false. Order matters: views exist only after a show method has run
 * bindViews, and subscribeNow needs the bottom sheet created by an earlier showSubscribeDialog.
 */
package com.cydabex.listadapters.boletoactions;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.util.TypedValue;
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
import com.cydabex.beans.CargaTypeEnum;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.events.EventGeolocationRequiredToAbono;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.dialogs.BottomSheetDialogBuilder;
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog;
import com.cydabex.dialogs.customDialog.CustomDialog;
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;
import com.cydabex.services.BoletosService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.ButtonsSelector;
import com.cydabex.utils.ErrorManagerForUSAStates;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.GameDaysHelperKt;
import com.cydabex.utils.SelectorDaysSubscription;
import com.cydabex.utils.SelectorGamesSubscription;
import com.cydabex.utils.SelectorJackpotsSubscription;
import com.cydabex.utils.SelectorTypeSubscription;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.rx.CRCydaBexObserver;
import com.cydabex.utils.security.ISecurityManager;
import com.cydabex.utils.security.SecurityService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

/**
 * Keeps the state of one ticket's dialog session: the show methods rebind the view fields each
 * time, while the selection lists are created once per instance and only the selector callbacks
 * and executeSubscriptionCall change their contents.
 */
public class AbonoBoletoAdapter {

    /**
     * Hosts the dialogs and supplies the config service, alert factories and background launcher;
     * its concrete type picks the form layout (through isJugarActivity) and which activity is told
     * about a successful change.
     */
    private AbstractActivity activity;

    private BoletosService boletosService;

    private FontsUtils fontsUtils;

    private Boleto boleto;

    /**
     * Assigned by showSimpleDialog or showSelectorDialog and null before either has run, so
     * subscribeNow, submitSubscription and onJugarWithSecurity depend on showSubscribeDialog
     * having been called first.
     */
    private CustomBottomSheetDialog bottomSheetDialog;

    private ISecurityManager securityManager;

    private ButtonsSelector modeSelector;
    private SlideSelector shareSelector;
    private SaldoTabView saldoTabView;
    private CurrencyTabView importeTabView;

    private TextView jugarButton;
    private View progressJugarLayout;

    private LinearLayout notificationContainer;
    private LinearLayout subscriptionInfo;
    private TextViewCydaBex confirmModelText;

    private AnalyticsService analyticsService;
    /**
     * Sent as the source of every click this adapter tracks.
     */
    private final String source;

    /**
     * True asks for random numbers on each draw; setupModeSelector seeds it from the bet and the
     * two mode buttons flip it; Syrelix participations force it to false.
     */
    private boolean isRandom = false;
    /**
     * Whether the subscription shares again with the ticket's people or group; set true whenever a
     * share selector is shown, then follows that selector's toggle.
     */
    private boolean shareAgain = false;

    //Selectores
    private SelectorDaysSubscription daysSelector;
    /**
     * The days, games, type and jackpot selectors are looked up only in showSelectorDialog, so on
     * the simple-dialog path they stay null; setupTypeSelector also nulls typeSelector when the
     * type cannot be chosen.
     */
    private SelectorGamesSubscription gamesSelector;
    private SelectorTypeSubscription typeSelector;
    private SelectorJackpotsSubscription jackpotsSelector;
    /**
     * Days sent with a new subscription: filled by onDaysSelected, narrowed by filterSelectedDays,
     * and cleared before sending when a type selector exists but is not on by-days.
     */
    private List<AbonoDay> selectedDays = new ArrayList<>();
    /**
     * Game aliases chosen in the games selector; once non-empty, any later day change is filtered
     * down to days whose alias is in this list.
     */
    private List<String> selectedGames = new ArrayList<>();
    /**
     * Days offered by the game descriptor, loaded in showSubscribeDialog; configureSelectors uses
     * its size to decide whether the days selector is worth showing.
     */
    private List<AbonoAllowedDay> allowedDays = new ArrayList<>();
    /**
     * Jackpot threshold chosen in the jackpot selector; null until one is picked, and reset to
     * null before sending when a type selector exists but is not on by-jackpot.
     */
    private Double selectedAmount;
    /**
     * The expandable explanation text and its container, toggled by toggleDescription.
     */
    private TextViewCydaBex containerInfo;
    private LinearLayoutCompat containerLayout;

    /**
     * Display name worked out in showSelectorDialog or showUnsubscribeDialog; toggleDescription
     * also feeds it into the explanation text, so it must be set before the description opens.
     */
    private String gameName = null;

    private GameDescModifiersViewModel modifiersViewModel;

    /**
     * Only stores its collaborators; no view exists yet, so nothing that touches a view may run
     * before one of the show methods.
     */
    public AbonoBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, final AbstractActivity activity, String source, AnalyticsService analyticsService, ISecurityManager securityManager, GameDescModifiersViewModel modifiersViewModel) {
        super();
        this.boletosService = boletosService;
        this.fontsUtils = fontsUtils;
        this.boleto = boleto;
        this.activity = activity;
        this.source = source;
        this.analyticsService = analyticsService;
        this.securityManager = securityManager;
        this.modifiersViewModel = modifiersViewModel;

    }



    /**
     * Sends the subscription straight away, without the balance check, geolocation step or
     * security container, and uses the bottom sheet from the last showSubscribeDialog;
     * executeSubscription dismisses it only if it is still showing.
     */
    public void subscribeNow() {
        executeSubscription(true, boleto, bottomSheetDialog.getDialog());
    }


    public void showSubscribeDialog() {
        // Tracked before any gating, so the click counts even when the user is then stopped by a
        // verification alert.
        analyticsService.trackClick(activity, new ClickInfo("subscribe", source));

        // Almanaque bets skip both checks. Account verification is checked first, so a user who
        // fails both sees only the showAlertDialogE alert.
        if (!boleto.getApuesta().isAlmanaque() && isVerificationRequired()) {
            activity.showAlertDialogE();
        } else if (!boleto.getApuesta().isAlmanaque() && !boletosService.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
            activity.showAlertDialog();
        } else {
            AbonoPredefined abonoPredefined = null;

            // A specific descriptor wins on any activity; the generic descriptor is used only in
            // the subscription flow, and elsewhere the form gets no allowed days and no predefined
            // settings.
            BelreRex belreRex = getBelreRex(boleto.getSorteo());
            if (belreRex != null) {
                allowedDays = belreRex.getAbonoAllowedDays();
                abonoPredefined = belreRex.getAbonoPredefined();
            } else {
                GenericBelreRex genericBelreRex = getGenericBelreRex(boleto.getSorteo());

                if (isJugarActivity()) {
                    allowedDays = genericBelreRex.getAbonoAllowedDays();
                    abonoPredefined = genericBelreRex.getAbonoPredefined();
                } else {
                    allowedDays = new ArrayList<>();
                    abonoPredefined = null;
                }
            }

            // The subscription flow gets the selector form with a type selector and the
            // group-style share label; other screens get the simple form with a plain share
            // toggle. Both show methods call bindViews, which the following setup calls rely on.
            if (isJugarActivity()) {
                showSelectorDialog(allowedDays);
                setupTypeSelector(abonoPredefined);
                setupShareSelectorGroup();
            } else {
                showSimpleDialog();
                setupShareSelector();
            }



            setupModeSelector();
            setupJugarButton();

            // Shows price and balance once the views are bound.
            refreshImporte();

        }
    }

    /**
     * Same verification gating as showSubscribeDialog, then picks the summary text: a jackpot
     * threshold wins over a journey-based game, and both win over the day list from
     * buildSubscriptionText.
     */
    public void showUnsubscribeDialog() {
        analyticsService.trackClick(activity, new ClickInfo("unsubscribe", source));

        if (!boleto.getApuesta().isAlmanaque() && isVerificationRequired()) {
            activity.showAlertDialogE();
        } else if (!boleto.getApuesta().isAlmanaque() && !boletosService.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
            activity.showAlertDialog();
        } else {
            // Not shown here; it is only passed down through the confirm callbacks to the security
            // container and executeSubscription, which dismiss it if it is showing.
            CustomDialog dialog = new CustomDialog(activity);


            String text = buildSubscriptionText();

            // The threshold is formatted as currency into the jackpot placeholder, with the random
            // or manual wording chosen by the abono's aleatorio flag.
            if (boleto.getAbono().getAbonoMinJackpotAmount() != null) {
                if (boleto.getAbono().getAleatorio()) {
                    text = CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJackpot.random,
                            Collections.singletonMap("jackpot", activity.getAppEndPointConfigService().formatCurrency(boleto.getAbono().getAbonoMinJackpotAmount()))
                    );
                } else {
                    text = CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJackpot.manual,
                            Collections.singletonMap("jackpot", activity.getAppEndPointConfigService().formatCurrency(boleto.getAbono().getAbonoMinJackpotAmount()))
                    );
                }
            } else if (GameDaysHelperKt.isSubscriptionByJourney(boleto.getApuesta().getJuego())) {
                text = boleto.getAbono().getAleatorio() ? CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJourney.random : CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byJourney.manual;
            }

            CustomDialog alertDialog;
            if (isJugarActivity()) {
                // Syrelix participations use their own name, others the normalized draw name; any
                // alias found on the ticket's days is then stripped out of that name.
                gameName = boleto.isParticipacionSyrelix() ? boleto.getSyrelix().getNombre() : normalizeGameName(boleto.getSorteo().getNombre());

                if (hasAnyAlias(boleto.getAbono().getAbonoDays())) {
                    gameName = removeAliases(gameName, boleto.getAbono().getAbonoDays());
                }

                // Automatic-mode markets replace the name with getGameDisplayName over the
                // descriptor's days, not the ticket's own abono days.
                if(activity.getAppEndPointConfigService().isAutomaticModeMarket()) {
                    // Local list that shadows the field, so the field keeps whatever
                    // showSubscribeDialog loaded.
                    List<AbonoAllowedDay> allowedDays =  new ArrayList<>();

                    BelreRex belreRex = getBelreRex(boleto.getSorteo());

                    if(belreRex != null) {
                        allowedDays.addAll(belreRex.getAbonoAllowedDays());
                    } else {
                        allowedDays.addAll(getGenericBelreRex(boleto.getSorteo()).getAbonoAllowedDays());
                    }
                    gameName = getGameDisplayName(allowedDays);
                }

                // Subscription-flow summary dialog; confirming runs onUnsubscribeConfirm, and the
                // button label depends on the alternative-texts market flag.
                alertDialog = activity.getAlertDialogsFactory().createSubscribeDialog(
                        text,
                        buildSubscriptionSummary(),
                        () -> onUnsubscribeConfirm(dialog),
                        gameName,
                        boleto,
                        (activity.getAppEndPointConfigService().isAlternativeTextsMarket())
                                ? CydaBexApp.strings.withKey.global.gotIt
                                : CydaBexApp.strings.withKey.global.understood
                );
            } else {
                // Outside the subscription flow, a delete-confirmation dialog whose confirm runs
                // onDeleteSubscriptionConfirm; both confirms end in the same unsubscribe path.
                alertDialog = activity.getAlertDialogsFactory().createConfirmDeleteUserSubscriptionDialog(
                        () -> onDeleteSubscriptionConfirm(dialog),
                        normalizeGameName(boleto.getSorteo().getNombre()),
                        boleto
                );
            }


            alertDialog.setCancelable(false);

            alertDialog.show();
        }
    }

    /**
     * Builds an observer that reports the outcome and starts executeSubscriptionCall through
     * launchInBackground; isAlta true subscribes, false unsubscribes. The given dialog is
     * dismissed on both success and error if still showing.
     */
    private void executeSubscription(final boolean isAlta, final Boleto boleto, Dialog dialog) {
        final CRCydaBexObserver<RestOperation> observer = new CRCydaBexObserver<RestOperation>(activity) {

            // Reaches the base observer's default error handling from the runnable that onError
            // posts to the UI thread.
            private void callOnError(Throwable e){
                super.onError(e);
            }

            @Override
            public void onError(final Throwable e) {
                // ErrorManagerForUSAStates gets the first chance; the default handling runs only
                // when it returns false.
                if(!ErrorManagerForUSAStates.manageError(e, activity)) {
                    activity.runOnUiThread(() -> callOnError(e));
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            private void showRestMessage(RestOperation restOperation) {
                activity.createMessageDialog(restOperation.getMessage()).show();
            }

            @Override
            public void onNext(final RestOperation restOperation) {
                // A null result is ignored after the dismiss. On success only MainActivity and
                // GroupContainerActivity are told, each with a null argument; on failure the
                // server message is shown on the UI thread.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (restOperation != null) {
                    if (restOperation.isOk()) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).onSubscriptionChanged(null);
                        } else if (activity instanceof GroupContainerActivity) {
                            ((GroupContainerActivity) activity).onGroupSubscriptionChanged(null);
                        }

                    } else {
                        activity.runOnUiThread(() -> showRestMessage(restOperation));
                    }
                }
            }
        };

        activity.launchInBackground(() -> executeSubscriptionCall(isAlta, boleto, observer), observer);
    }

    /**
     * Does the blocking service call and reports through the observer itself: the result goes to
     * onNext, and any Throwable, including one thrown inside onNext, goes to onError. Returns null
     * because the result travels through the observer.
     */
    private Object executeSubscriptionCall(final boolean isAlta, final Boleto boleto, CRCydaBexObserver<RestOperation> observer) {

        try {
            RestOperation restOperation = null;
            if (isAlta) {
                // With a type selector present, choices belonging to the mode not selected are
                // dropped so only one of days or jackpot is sent; with typeSelector null both are
                // sent as collected. The clear changes the field itself, not a copy.
                if(typeSelector != null && !typeSelector.isByDaysSelected()) {
                    selectedDays.clear();
                }

                if(typeSelector != null && !typeSelector.isByJackpotSelected()) {
                    selectedAmount = null;
                }

                restOperation = boletosService.subscribeBoleto(boleto, isRandom, shareAgain, selectedDays, selectedAmount);
            } else {
                // Unsubscribing uses the ticket's current abono and the cached saved info.
                restOperation = boletosService.desabonar(boleto.getAbono(), boletosService.getAllInfoSaved2());
            }
            observer.onNext(restOperation);
        } catch (Throwable e) {
            observer.onError(e);
        }
        return null;
    }

    /**
     * True only for an AbstractJugarActivity that reports the subscription flow; this choice
     * drives layout, texts and which descriptor data is used throughout.
     */
    private boolean isJugarActivity() {
        if (activity instanceof AbstractJugarActivity) {
            return ((AbstractJugarActivity) activity).isSubscriptionFlow();
        }
        return false;
    }

    /**
     * Simple form for screens outside the subscription flow: the title's game placeholder is
     * filled with an empty string and trimmed, and the sheet's own OK and cancel buttons are
     * hidden so the layout's play button is the only action.
     */
    private void showSimpleDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_abono, null);
        ButtonsSelector buttonsSelector = view.findViewById(R.id.sectionModoJuego);
        // Newlines in the help text are turned into <br/> tags.
        buttonsSelector.setHelpText(CydaBexApp.strings.withKey.games.play.repeatModeHelp.replace("\n", "<br/>"));

        // The view is inflated before the builder call and returned from createContentView, so
        // bindViews and setupDialogStyle can work on the same instance after the builder returns.
        bottomSheetDialog = BottomSheetDialogBuilder.instance.show(activity, new CustomBottomSheetDialog.Configurator() {
            @Override
            public void onDialogCreated(CustomBottomSheetDialog dialog) {
            }

            @Override
            public void onDialogDismissed(CustomBottomSheetDialog dialog) {
            }

            @Override
            public View createContentView(CustomBottomSheetDialogBinding binding) {
                String message = CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.tickets.subscription.title,
                        Collections.singletonMap("game", "")
                );

                binding.title.setText(message.trim());
                binding.okButton.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);

                return view;
            }
        });

        bindViews(view);
        setupDialogStyle();

        bottomSheetDialog.show();
    }

    /**
     * Shows the days selector only when more than one day is allowed and the ticket is not a
     * Syrelix participation, and adds the games selector when any of those days has an alias;
     * three days with aliases show both, one day shows neither.
     */
    private void showSelectorDialog(List<AbonoAllowedDay> days) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_abono, null);

        ButtonsSelector buttonsSelector = view.findViewById(R.id.sectionModoJuego);
        buttonsSelector.setHelpText(CydaBexApp.strings.withKey.games.play.repeatModeHelp.replace("\n", "<br/>"));

        daysSelector = view.findViewById(R.id.selector_days);
        gamesSelector = view.findViewById(R.id.selector_games);
        typeSelector = view.findViewById(R.id.selector_type_subscription);
        jackpotsSelector = view.findViewById(R.id.selector_of_jackpot);
        // The explanation views are found before the builder call because createContentView may
        // call toggleDescription right away for Syrelix tickets.
        containerInfo = view.findViewById(R.id.container_info);
        containerLayout = view.findViewById(R.id.ll_container);
        notificationContainer = view.findViewById(R.id.notificationContainer);

        if (days.size() > 1 && !boleto.isParticipacionSyrelix()) {
            daysSelector.setVisibility(View.VISIBLE);

            daysSelector.setup(
                    activity,
                    days,
                    notificationContainer,
                    (selected) -> AbonoBoletoAdapter.this.onDaysSelected(days, selected)
            );

            if (hasAnyAlias(days)) {
                gamesSelector.setVisibility(View.VISIBLE);
                // Hides the separator view_separate_2, found through the games selector's root
                // view.
                gamesSelector.getRootView().findViewById(R.id.view_separate_2).setVisibility(View.GONE);

                gamesSelector.setup(
                        activity,
                        days,
                        notificationContainer,
                        (selected) -> AbonoBoletoAdapter.this.onGamesSelected(days, selected)
                );
            }
        } else {
            // Single-day case: importeTabView is still unbound here, so updateCurrency skips the
            // view, and refreshImporte shows the price later.
            daysSelector.setVisibility(View.GONE);
            updateCurrency(boleto);
        }

        bottomSheetDialog = BottomSheetDialogBuilder.instance.show(activity, new CustomBottomSheetDialog.Configurator() {
            @Override
            public void onDialogCreated(CustomBottomSheetDialog dialog) {

            }

            @Override
            public void onDialogDismissed(CustomBottomSheetDialog dialog) {
            }

            @Override
            public View createContentView(CustomBottomSheetDialogBinding binding) {
                // Sets gameName before toggleDescription can need it; automatic-mode markets then
                // replace it with getGameDisplayName.
                gameName = boleto.isParticipacionSyrelix() ? boleto.getSyrelix().getNombre() : normalizeGameName(boleto.getSorteo().getNombre());

                if (hasAnyAlias(days)) {
                    gameName = removeAliases(gameName, days);
                }

                if(activity.getAppEndPointConfigService().isAutomaticModeMarket())
                    gameName = getGameDisplayName(days);

                String message = CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.tickets.subscription.title,
                        Collections.singletonMap("game", gameName)
                );

                binding.title.setText(message);
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                binding.okButton.setVisibility(View.GONE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.iconInfo.setVisibility(View.VISIBLE);

                // Resolves the accentColorDark theme attribute to a color resource and tints the
                // info icon with it.
                int color = ViewUtils.resolveAttributeResourceId(bottomSheetDialog.requireContext(), R.attr.accentColorDark);
                binding.iconInfo.setColorFilter(ContextCompat.getColor(bottomSheetDialog.requireContext(), color), PorterDuff.Mode.SRC_IN);

                // Syrelix tickets get no info toggle and have their explanation expanded at once;
                // other tickets open and close it through the info container.
                if (boleto.isParticipacionSyrelix()) {
                    binding.containerInfo.setVisibility(View.GONE);
                    toggleDescription();
                } else {
                    binding.containerInfo.setVisibility(View.VISIBLE);
                    binding.containerInfo.setOnClickListener(this::onInfoClick);
                }

                return view;
            }

            private void onInfoClick(View view) {
                toggleDescription();
            }

        });

        bindViews(view);

        // Made visible here, but setupTypeSelector, which showSubscribeDialog calls right after,
        // may hide it or drop it to null.
        typeSelector.setVisibility(View.VISIBLE);

        bottomSheetDialog.show();
    }

    private void refreshImporte() {
        updateCurrency(boleto);
        updateSaldo();
    }

    /**
     * Skips the view while importeTabView is unbound; the price comes from getPrecio and does not
     * read selectedAmount or selectedDays.
     */
    private void updateCurrency(Boleto boleto) {
        double cost = getPrecio(boleto);
        if(importeTabView != null) {
            importeTabView.setAmount(cost);
        }
    }

    /**
     * Joins the distinct display aliases of the ticket's abono days into the buffer as "A, B and
     * C." and skips any alias the buffer already contains, separator included. Needs a non-empty
     * list because of get(0); buildSubscriptionSummary calls it only after hasAnyAlias found an
     * alias. If the first alias is null nothing is added. One alias gives "A", two give "A and
     * B.".
     */
    private String appendDays(StringBuffer subMessage) {
        List<String> boletoDays = boleto.getAbono().getAbonoDays().stream()
                .map(AbonoAllowedDay::getAliasToShow)
                .distinct()
                .collect(Collectors.toList());

        if (boletoDays.get(0) != null) {
            for (int i = 0; i < boletoDays.size(); i++) {
                if (!subMessage.toString().contains(boletoDays.get(i))) {
                    if (i == 0) {
                        subMessage.append(boletoDays.get(i));
                    } else if (i == boletoDays.size() - 1) {
                        subMessage.append(" ");
                        subMessage.append(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.and);
                        subMessage.append(" ");
                        subMessage.append(boletoDays.get(i));
                        subMessage.append(".");
                    } else {
                        subMessage.append(", ");
                        subMessage.append(boletoDays.get(i));
                    }
                }

            }
        }
        return subMessage.toString();
    }

    private BelreRex getBelreRex(Sorteo sorteo) {
        // May return null; callers fall back to getGenericBelreRex in that case.
        return boletosService.getAllInfoSaved2().getGameDescriptors().getBelreRex(sorteo);
    }

    private GenericBelreRex getGenericBelreRex(Sorteo sorteo) {
        return boletosService.getAllInfoSaved2().obtainGenericBelreRex(sorteo);
    }

    /**
     * Any draw name containing "Selvilix" collapses to exactly that word.
     */
    private String normalizeGameName(String sorteoNombre) {
        if(sorteoNombre.contains("Selvilix")) {
            return "Selvilix";
        }
        return sorteoNombre;
    }

    /**
     * With any alias, the game code is lowercased then capitalized, for example "ABC" becomes
     * "Abc"; without aliases the draw name is used unchanged.
     */
    private String getGameDisplayName(List<AbonoAllowedDay> days) {
        if(hasAnyAlias(days)){
            return capitalize(boleto.getSorteo().getJuego().toLowerCase());
        } else {
            return boleto.getSorteo().getNombre();
        }
    }

    private String capitalize(String string) {
        // Null or empty input is returned as is; only the first character is uppercased.
        return string != null && !string.isEmpty() ? string.substring(0, 1).toUpperCase() + string.substring(1) : string;
    }

    /**
     * Adds a space, then the group name when the ticket's group id resolves to a known group,
     * otherwise the share names as "A, B and C" with no final period. An empty share list leaves
     * just the space.
     */
    private String appendComparticiones(StringBuffer subMessage) {
        subMessage.append(" ");

        if(boleto.getGroupId() != null && boletosService.getAllInfoSaved2() != null && boletosService.getAllInfoSaved2().getGroupById(boleto.getGroupId()) != null) {
            subMessage.append(boletosService.getAllInfoSaved2().getGroupById(boleto.getGroupId()).getName());
        } else {
            for(int i = 0; i < boleto.getComparticiones().size(); i++) {
                if(i == 0) {
                    subMessage.append(boleto.getComparticiones().get(i).getNombre());
                } else if (i == boleto.getComparticiones().size() - 1) {
                    subMessage.append(" ");
                    subMessage.append(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.and);
                    subMessage.append(" ");
                    subMessage.append(boleto.getComparticiones().get(i).getNombre());
                } else {
                    subMessage.append(", ");
                    subMessage.append(boleto.getComparticiones().get(i).getNombre());
                }
            }
        }

        return subMessage.toString();
    }

    /**
     * Almanaque bets cost 0; when price modifiers apply, the price is computed by calculatePrice
     * with the fixed argument 7; otherwise it is the price already paid. The same value is shown
     * in the form and checked against the balance.
     */
    private double getPrecio(Boleto boleto) {
        if(boleto.getApuesta().isAlmanaque()) {
            return  0;
        }
        else if (modifiersViewModel.getPriceModifiers().isApplicable(boleto)) {
            return modifiersViewModel.getPriceModifiers().calculatePrice(boleto,7);
        }
        return boleto.getPrecioPagado();
    }

    /**
     * Alias days win over shares; with neither the summary is an empty string.
     */
    private String buildSubscriptionSummary() {
        StringBuffer subscriptionSummary = new StringBuffer();

        if(hasAnyAlias(boleto.getAbono().getAbonoDays())) {
            subscriptionSummary.append(CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.draws);
            appendDays(subscriptionSummary);
        } else if (boleto.getComparticiones() != null && !boleto.getComparticiones().isEmpty()) {
            subscriptionSummary.append(CydaBexApp.strings.withKey.games.play.checkSubscription.shared.with);
            appendComparticiones(subscriptionSummary);
        }

        return subscriptionSummary.toString();
    }

    /**
     * Builds the day text for the unsubscribe dialog. With no abono days the wording is fixed:
     * GORDO_PRIMITIVA gets "every" plus Sunday, Syrelix tickets get a weekly text (social or not)
     * naming the game, and the rest get the plain weekly text. With days, the distinct day names
     * are listed and the last comma becomes " and".
     */
    private String buildSubscriptionText() {

        String message = "";

        if (boleto.getAbono().getAbonoDays() == null || boleto.getAbono().getAbonoDays().isEmpty()) {
            if (boleto.getApuesta().getJuego().equals("GORDO_PRIMITIVA")) {
                if(boleto.getAbono().getAleatorio()) {
                    message = CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + ((activity.getAppEndPointConfigService().isAlternativeTextsMarket()) ? CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday : CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday.toLowerCase()))
                    );

                } else {
                    message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + ((activity.getAppEndPointConfigService().isAlternativeTextsMarket()) ? CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday : CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeDaysAlias.sunday.toLowerCase())));
                }
            } else {

                if (boleto.isParticipacionSyrelix()) {
                    String syrelixTexto = boleto.getSyrelix().isSocial()
                            ? CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeeklyRocket
                            : CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeeklySyrelix;

                    message = CydaBexApp.strings.withPlaceholders(
                            syrelixTexto,
                            Collections.singletonMap("game", normalizeGameName(boleto.getSorteo().getNombre()))
                    );

                } else {
                    message = CydaBexApp.strings.withKey.tickets.subscription.modalScreens.subscribe.contentWeekly;
                }
            }
        } else {

            StringBuilder subMessage = new StringBuilder();

            for (AbonoAllowedDay allowedDay: boleto.getAbono().getAbonoDays()) {

                // Days with no value are skipped, and a repeat is caught by searching the text
                // built so far in the same case it was written, so Monday, Thursday, Monday lists
                // Monday once.
                if (allowedDay.getDay() != null && !subMessage.toString().contains(activity.getAppEndPointConfigService().isAlternativeTextsMarket() ? GameDaysHelperKt.getDayName(allowedDay.getDay()) : GameDaysHelperKt.getDayName(allowedDay.getDay()).toLowerCase())) {

                    if(subMessage.length() > 0) {
                        subMessage.append(", ");
                    }

                    String dayName = GameDaysHelperKt.getDayName(allowedDay.getDay());

                    if(!activity.getAppEndPointConfigService().isAlternativeTextsMarket()) {
                        dayName = dayName.toLowerCase();
                    }

                    subMessage.append(dayName);
                }
            }

            // Only the last comma is replaced: "monday, thursday, friday" becomes "monday,
            // thursday and friday", and a single day has no comma, so it is left alone.
            int lastIndexOfComma = subMessage.lastIndexOf(",");

            if (lastIndexOfComma >= 0) {
                subMessage.replace(lastIndexOfComma, lastIndexOfComma + 1, " " + CydaBexApp.strings.withKey.global.and);
            }

            if (boleto.getAbono().getAleatorio()) {
                // Seven distinct days use the all-days wording in place of the list; the random or
                // manual template follows the abono's aleatorio flag.
                if (hasAllWeekDays(boleto.getAbono().getAbonoDays())) {
                    message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.allDays));
                } else {
                    message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.random,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + subMessage));
                }
            } else {
                if (hasAllWeekDays(boleto.getAbono().getAbonoDays())) {
                    message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.allDays));
                } else {
                    message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.checkSubscription.typeSubscription.byDays.manual,
                            Collections.singletonMap("days", CydaBexApp.strings.withKey.games.play.checkSubscription.shared.every + " " + subMessage));
                }
            }
        }

        return message;
    }

    /**
     * An empty list has no alias and gives false.
     */
    private boolean hasAnyAlias(List<AbonoAllowedDay> days) {
        return days.stream().anyMatch(AbonoBoletoAdapter::hasAlias);
    }

    private static boolean hasAlias(AbonoAllowedDay day) {
        return day.getAlias() != null;
    }

    /**
     * Looks up every view field the form code uses later; it must run before the setup methods,
     * refreshImporte and setupDialogStyle. notificationContainer is looked up again here, so both
     * dialog paths set it.
     */
    private void bindViews(View view) {
        modeSelector = view.findViewById(R.id.sectionModoJuego);
        shareSelector = view.findViewById(R.id.sectionCompartir);
        importeTabView = view.findViewById(R.id.importeTabView);
        saldoTabView = view.findViewById(R.id.saldoTabView);

        jugarButton = view.findViewById(R.id.jugar_button);
        // The play button's typeface is set in code from FontsUtils.
        jugarButton.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_LIGHT));

        progressJugarLayout = view.findViewById(R.id.progressJugarLayout);

        notificationContainer = view.findViewById(R.id.notificationContainer);
        subscriptionInfo = view.findViewById(R.id.info_suscripcion);
        confirmModelText = view.findViewById(R.id.textConfirmModel);
    }

    private void setupJugarButton() {
        jugarButton.setOnClickListener(this::onJugarClick);
    }

    /**
     * Adds the same-numbers button first and the random button second, with labels chosen by flow
     * and market flags, then selects one to match the bet and sets isRandom to agree. Syrelix
     * tickets get no mode choice and always go manual.
     */
    private void setupModeSelector() {
        int sameNumberIndex;
        int randomIndex;
        String newText, newText2;

        if (boleto.isParticipacionSyrelix()) {
            modeSelector.setVisibility(View.GONE);
            isRandom = false;
        } else {

            newText = isJugarActivity() ? CydaBexApp.strings.withKey.games.play.checkSubscription.buttonSameNumber : CydaBexApp.strings.withKey.games.play.modeSameNumbers;

            sameNumberIndex = modeSelector.addButton(newText, this::onSameNumberSelected, true);

            // The second label starts as the subscribe-random text or the plain random text;
            // alternative-texts markets switch it to the global random word, and automatic-mode
            // markets override both.
            newText = activity.getAppEndPointConfigService().isSubscribeRandomMarket() ? CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeRandom : CydaBexApp.strings.withKey.games.play.buttonRandom;
            newText2 = activity.getAppEndPointConfigService().isAlternativeTextsMarket() ? CydaBexApp.strings.withKey.global.random : newText;

            if (activity.getAppEndPointConfigService().isAutomaticModeMarket())
                newText2 = CydaBexApp.strings.withKey.games.play.buttonAutomatic;

            randomIndex = modeSelector.addButton(newText2, this::onRandomSelected, true);

            // Market layout and style are applied when any of the three market flags is on.
            if (activity.getAppEndPointConfigService().isSubscribeRandomMarket() || activity.getAppEndPointConfigService().isAutomaticModeMarket() || activity.getAppEndPointConfigService().isAlternativeTextsMarket()) {
                modeSelector.applyMarketLayout();
                modeSelector.applyMarketStyle();
            }

            if (boleto.getApuesta().isAleatoria()) {
                isRandom = true;
                modeSelector.setSelectedIndex(randomIndex);
            } else {
                isRandom = false;
                modeSelector.setSelectedIndex(sameNumberIndex);
            }
        }
    }

    /**
     * Shown only when the ticket has shares; then sharing starts on. Names are joined with a
     * leading ", " that substring and trim remove: ", A, B" becomes "A, B". The listener is
     * attached whether or not the selector is shown.
     */
    private void setupShareSelector() {
        if (boleto.getComparticiones() == null || boleto.getComparticiones().isEmpty()) {
            shareSelector.setVisibility(View.GONE);
        } else {
            shareSelector.setVisibility(View.VISIBLE);
            shareAgain = true;
            shareSelector.setSelected(true);
            StringBuffer subMessage = new StringBuffer();
            for (BoletoComparticion comparticion : boleto.getComparticiones()) {
                subMessage.append(", ");
                subMessage.append(comparticion.getNombre());
            }
            String message = subMessage.substring(1).trim();

            shareSelector.setHelpText(CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.share.shareTicket.autoShare,
                    Collections.singletonMap("name", message)
            ));
        }
        shareSelector.setOnSelectorChangedListener(this::onShareChanged);
    }

    private void setupShareSelectorGroup() {
        // Because && binds tighter than ||, this reads as (has shares and not a group activity) or
        // (not a group activity and has a group id), so inside GroupContainerActivity the selector
        // is always hidden.
        if (boleto.getComparticiones() != null && !boleto.getComparticiones().isEmpty() && !(activity instanceof GroupContainerActivity) || !(activity instanceof GroupContainerActivity) && boleto.getGroupId() != null) {
            shareSelector.setVisibility(View.VISIBLE);
            shareSelector.enableLabelMode();
            shareAgain = true;
            shareSelector.setSelected(true);
            // Label is the "with" text followed by appendComparticiones, which adds the group name
            // or the joined share names.
            StringBuffer subMessage = new StringBuffer().append(CydaBexApp.strings.withKey.games.play.checkSubscription.shareAgain.with);
            shareSelector.setLabelText(appendComparticiones(subMessage));
        } else {
            shareSelector.setVisibility(View.GONE);
        }
        shareSelector.setOnSelectorChangedListener(this::onGroupShareChanged);
    }

    /**
     * Styling used only by the simple dialog: a white info panel, black confirm text and a 14sp
     * mode-selector title.
     */
    private void setupDialogStyle() {
        subscriptionInfo.setVisibility(View.VISIBLE);
        subscriptionInfo.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        confirmModelText.setTextColor(ContextCompat.getColor(activity, R.color.black));
        ((TextView) modeSelector.findViewById(R.id.title_selector)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    private void setupTypeSelector(AbonoPredefined abonoPredefined) {
        // Not selectable means the selector is hidden and the field set to null, which
        // executeSubscriptionCall reads as no type filtering; that covers non-subscription flows,
        // games without a type choice and Syrelix tickets.
        if (!this.isJugarActivity() || !GameDaysHelperKt.isSubscriptionTypeSelectable(this.boleto.getApuesta().getJuego()) || boleto.isParticipacionSyrelix()) {
            typeSelector.setVisibility(View.GONE);
            typeSelector = null;
            return;
        }

        typeSelector.setup(true, false, this::onTypeSelectorChanged, this.boleto.getApuesta().getJuego());

        // Once set up, the type selector stays visible only when the descriptor has predefined
        // settings.
        if (abonoPredefined != null)
            typeSelector.setVisibility(View.VISIBLE);
        else
            typeSelector.setVisibility(View.GONE);
    }

    /**
     * Counts distinct day values, so days repeated under different aliases count once; exactly
     * seven distinct values gives true, for example each weekday listed for two aliases.
     */
    private boolean hasAllWeekDays(List<AbonoAllowedDay> days) {

        List<Object> selected = new ArrayList<>();

        for (AbonoAllowedDay allowedDay: days) {
            if(!selected.contains(allowedDay.getDay())) {
                selected.add(allowedDay.getDay());
            }
        }

        return selected.size() == 7;
    }

    private void onJugarClick(View view) {
        // When the market requires geolocation, the event carries a callback that leads to
        // onGeolocationGranted; otherwise the security flow starts at once.
        if (this.activity.getAppEndPointConfigService().isGeolocationRequired()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToAbono(() -> onGeolocationGranted()));
        } else {
            onJugarWithSecurity();
        }
    }

    private void onGeolocationGranted() {
        // Moves to the UI thread before starting the security flow, which touches dialogs.
        activity.runOnUiThread(this::onJugarWithSecurity);
    }

    private void onSameNumberSelected(View view) {
        this.isRandom = false;
    }

    private void onRandomSelected(View view) {
        this.isRandom = true;
    }

    /**
     * Both share toggles update the flag and refresh price and balance the same way.
     */
    private void onShareChanged(boolean share) {
        this.shareAgain = share;
        refreshImporte();
    }

    private void onGroupShareChanged(boolean share) {
        this.shareAgain = share;
        refreshImporte();
    }

    private void onTypeSelectorChanged(boolean active) {
        configureSelectors(active);
    }

    /**
     * True means by-days mode: the days selector shows only when more than one day is allowed, the
     * jackpot selector hides, and the games selector is not shown again here. False means
     * by-jackpot mode: days and games hide and the jackpot selector is set up from the predefined
     * settings, specific descriptor first, generic as fallback. This runs only from the type
     * selector, so the selector fields are set.
     */
    private void configureSelectors(boolean active) {

        if(active) {
            if (allowedDays.size() > 1) {
                daysSelector.setVisibility(View.VISIBLE);
            } else {
                daysSelector.setVisibility(View.GONE);
            }
            jackpotsSelector.setVisibility(View.GONE);
        } else {
            daysSelector.setVisibility(View.GONE);
            gamesSelector.setVisibility(View.GONE);
            jackpotsSelector.setVisibility(View.VISIBLE);

            AbonoPredefined abonoPredefined;
            if(getBelreRex(boleto.getSorteo()) != null) {
                abonoPredefined = getBelreRex(boleto.getSorteo()).getAbonoPredefined();
            } else {
                abonoPredefined = getGenericBelreRex(boleto.getSorteo()).getAbonoPredefined();
            }

            jackpotsSelector.setup(activity, abonoPredefined, (amount) -> onAmountSelected(amount));
        }
    }

    /**
     * Stores the threshold sent with the subscription; the price shown is recomputed by getPrecio,
     * which does not use it.
     */
    private void onAmountSelected(double amount) {
        this.selectedAmount = amount;
        updateCurrency(boleto);
    }

    /**
     * Replaces the whole selection, then narrows it to the chosen games' aliases if any games are
     * chosen, then refreshes the price.
     */
    private void onDaysSelected(List<AbonoAllowedDay> days, List<AbonoDay> selectedDays) {
        this.selectedDays.clear();
        this.selectedDays.addAll(selectedDays);

        if(!selectedGames.isEmpty()) {
            filterSelectedDays(days);
        }

        updateCurrency(boleto);
    }

    /**
     * Filters the current day selection against the new game list without refreshing the price; an
     * empty game list leaves no day selected.
     */
    private void onGamesSelected(List<AbonoAllowedDay> days, List<String> games) {
        selectedGames.clear();
        selectedGames.addAll(games);

        filterSelectedDays(days);
    }

    /**
     * Both confirm callbacks lead to the same secured unsubscribe.
     */
    private void onUnsubscribeConfirm(final CustomDialog dialog) {
        onUnsubscribeWithSecurity(dialog);
    }

    private void onDeleteSubscriptionConfirm(final CustomDialog dialog) {
        onUnsubscribeWithSecurity(dialog);
    }

    // Keeps only the selected days whose game alias is among the selected games
    private void filterSelectedDays(List<AbonoAllowedDay> allowedDays) {
        // Example: allowed Mon/A, Mon/B and Thu/A, selected days Mon and Thu, games A gives Mon/A
        // and Thu/A. The result is built in allowedDays order from toAbonoDay, the contains check
        // keeps equal entries to one, and selected days with no matching allowed day are dropped.
        List<AbonoDay> selectedDaysBefore = new ArrayList<>();
        for (AbonoAllowedDay allowedDay : allowedDays) {
            for (AbonoDay abonoDay : selectedDays) {
                if(allowedDay.getDay().equals(abonoDay.getDay()) && selectedGames.contains(allowedDay.getAlias())) {
                    if(!selectedDaysBefore.contains(allowedDay.toAbonoDay())) {
                        selectedDaysBefore.add(allowedDay.toAbonoDay());
                    }
                }
            }
        }

        selectedDays.clear();
        selectedDays.addAll(selectedDaysBefore);
    }

    /**
     * Called from refreshImporte at setup and on share changes; a group id that does not resolve
     * falls back to the user's balance.
     */
    protected void updateSaldo() {
        Double saldoNumber;

        // A ticket whose group id resolves to a known group shows that group's balance instead of
        // the user's.
        if (boleto.getGroupId() == null) {
            saldoNumber = boletosService.getAllInfoSaved2().getUserInfo().getSaldo();
        } else {
            GroupInfoBase group = boletosService.getAllInfoSaved2().getGroupById(boleto.getGroupId());
            saldoNumber = group != null ? group.getBalance() : boletosService.getAllInfoSaved2().getUserInfo().getSaldo();
        }

        saldoTabView.setSaldo(saldoNumber);
    }

    /**
     * Shows the progress view and hides the play button first. If changed terms are shown, the
     * sheet closes and nothing is sent. Otherwise the group balance is used when the group id
     * resolves, else the user's, and the request goes out when the balance covers the cost or when
     * auto credit is on for a non-group payment. Returns Unit for the Kotlin action it is wrapped
     * in.
     */
    private Unit submitSubscription() {

        progressJugarLayout.setVisibility(View.VISIBLE);
        jugarButton.setVisibility(View.GONE);

        if (activity.showTermsIfChanged(boletosService.getAllInfoSaved2())) {

            bottomSheetDialog.dismiss();

            return Unit.INSTANCE;
        }

        double cost = getPrecio(boleto);

        boolean groupPayment = false;

        GroupInfoBase group = null;

        if (boleto.getGroupId() != null) {

            group = boletosService.getAllInfoSaved2().getGroupById(boleto.getGroupId());
        }

        if (group != null) {
            groupPayment = true;
        }

        double balance = groupPayment ? group.getBalance().doubleValue() : boletosService.getAllInfoSaved2().getUserInfo().getSaldo().doubleValue();

        //comprobar si hay saldo disponible
        if (balance >= cost || (boletosService.getAllInfoSaved2().getUserInfo().isAutoCredit() && group == null)) {
            executeSubscription(true, boleto, bottomSheetDialog.getDialog());
        } else {

            // Logs the values behind the decision, then registers this adapter with the activity,
            // closes the sheet and opens the top-up flow with balance, cost, the group (null for a
            // personal payment) and the ABONAR charge type.
            LoggerService.Companion.log("ABONO_NO_SALDO_ALERT", "BoletoId " + boleto.getId() +
                    ", es aleatorio " + isRandom +
                    ", se va a recompartir " + shareAgain +
                    ", precio calculado " + cost +
                    ", es abono de grupo " + groupPayment +
                    ", saldo " + balance);

            activity.setAbonoAdapter(this);

            bottomSheetDialog.dismiss();

            activity.showGroupLocation(balance, cost, group, CargaTypeEnum.ABONAR);

        }

        return Unit.INSTANCE;

    }

    /**
     * Wraps the unsubscribe call in a Unit return for the security container's action.
     */
    private Unit submitUnsubscription(Dialog dialog) {
        executeSubscription(false, boleto, dialog);

        return Unit.INSTANCE;
    }

    /**
     * Alternative-texts markets never ask for account verification; elsewhere it is needed while
     * the user is not verified.
     */
    private boolean isVerificationRequired() {
        return !activity.getAppEndPointConfigService().isAlternativeTextsMarket() && !activity.getUserService().isUserVerified();
    }

    /**
     * Opens or closes the explanation. The text is built on each opening from gameName (or the
     * Syrelix text), and is parsed as HTML in legacy mode.
     */
    private void toggleDescription() {
        if (containerLayout.getVisibility() == View.GONE) {
            String description = boleto.isParticipacionSyrelix() ?
                    CydaBexApp.strings.withKey.games.clubs.abonoExplanationSyrelix :
                    GameDaysHelperKt.getSubscriptionExplanation(boleto.getApuesta().getJuego(), false, gameName);
            containerInfo.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Strips every non-null alias wherever it occurs in the name and trims after each removal:
     * "Game Two" with alias "Two" becomes "Game". A match inside a longer word is removed too.
     */
    private String removeAliases(String name, List<AbonoAllowedDay> abonoDays) {
        for (AbonoAllowedDay abonoDay : abonoDays) {
            if(abonoDay.getAlias() != null) {
                name = name.replace(abonoDay.getAlias(), "").trim();
            }
        }

        return name;
    }

    /**
     * Puts a new security container in the security manager whose action is submitSubscription,
     * tied to the bottom sheet's dialog with false as the flag, then starts it; the container has
     * to be stored before start so the manager can reach it.
     */
    private void onJugarWithSecurity() {

        securityManager.setSecurityContainer(
                SecurityService.getInstance().createSecurityContainer(activity, () -> {
                    return submitSubscription();
                }, false,bottomSheetDialog.getDialog()));

        securityManager.getSecurityContainer().start();
    }

    /**
     * Same pattern for unsubscribing, with true as the flag and the confirm dialog passed on so
     * the result handler can dismiss it.
     */
    private void onUnsubscribeWithSecurity(Dialog dialog) {

        securityManager.setSecurityContainer(
                SecurityService.getInstance().createSecurityContainer(activity, () -> {
                    return submitUnsubscription(dialog);
                }, true, dialog));

        securityManager.getSecurityContainer().start();
    }
}
