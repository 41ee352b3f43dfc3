/*
 * Drives the repeat-bet bottom sheet for an existing ticket. start() checks for open draws, user
 * data and phone verification, then builds the sheet, draw-date selector, play-mode and share
 * sections and the play button. Tapping play runs a security check whose ReloadAction refreshes
 * the saved info and calls confirmRepeat, then doRepeat, which either submits the repeat or, on a
 * short balance, parks the sheet in pendingRepeatSheet. processPending later resumes it. The setup
 * steps share the binding and sorteoSelector fields, so setupLayout must run before anything
 * touches the binding, and setupDrawDate before any price is computed.
 */
package app.repeat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.security.SecurityController;

import com.cydabex.library.databinding.CustomBottomSheetDialogBinding;
import app.binding.RepetirBinding;
import app.belrerex.BelreRexModifiers;
import com.cydabex.services.BoletosService;
import analytics.AnalyticsService;
import dialogs.BottomSheetDialogHelper;
import dialogs2.BetTypeDialog;
import dialogs2.ConfirmCallback;
import events.AnalyticsEvent;
import logging.Logger;
import com.cydabex.utils.security.ISecurityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;

/**
 * Holds one repeat flow for one ticket; the fields below are filled by the constructor and the
 * setup methods, then read by the click and reload callbacks.
 */
public class RepeatBetController {

    private RepetirBinding binding;
    AbstractActivity activity;
    private Context context;
    BoletosService host;
    private FontManager priceCalculator;

    /**
     * Whether the repeat asks for new random numbers; set from the ticket's bet and then by the
     * mode buttons.
     */
    private boolean randomBet = false;
    /**
     * Whether the repeat is shared again with the ticket's previous recipients; starts on when the
     * ticket has any.
     */
    private boolean shareEnabled = false;
    /**
     * Result of the last price check; while false the play button shows a toast instead of
     * repeating. Starts true until setupDrawDate runs the first check.
     */
    private boolean priceMatches = true;

    private Boleto ticket;
    /**
     * Only resolved in the constructor; when null, the user's own balance is used and no group id
     * is sent.
     */
    GroupInfo group;

    private FechaSorteoSelector sorteoSelector;
    private AnalyticsService tracker;
    private ISecurityManager subscriptions;
    /** The repeat sheet a short balance closed, taken up again by processPending. */
    private Dialog pendingRepeatSheet;
    private final String source;
    private BelreRexModifiers priceService;

    public RepeatBetController(BoletosService boletosService, FontManager priceCalculator, Boleto boleto, AbstractActivity activity, String source, AnalyticsService tracker, ISecurityManager subscriptions, BelreRexModifiers priceService){
        this.host = boletosService;
        this.priceCalculator = priceCalculator;
        this.ticket = boleto;
        this.activity = activity;
        this.context = activity;
        this.source = source;
        this.tracker = tracker;
        this.subscriptions = subscriptions;
        this.priceService = priceService;

        // The group is looked up only for a group ticket whose price is 0 or that is opened from
        // the group screen; any other ticket keeps a null group.
        if ((boleto.getGroupId() != null && boleto.getPrecio() == 0D) || (boleto.getGroupId() != null && activity instanceof GroupContainerActivity)){
            this.group = this.host.getAllInfoSaved().getGroupById(boleto.getGroupId());
        }
    }

    /**
     * Participation tickets hide the mode choice and always repeat the same numbers. Other tickets
     * get two buttons whose clicks only flip randomBet, preselected from the original bet.
     */
    private void setupRandomOption() {
        if (ticket.isParticipacionSyrelix()){
            binding.sectionModoJuego.setVisibility(View.GONE);
            randomBet = false;
        } else {
            int position1 = binding.sectionModoJuego.addButton(CydaBexApp.strings.withKey.games.play.modeSameNumbers, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    randomBet = false;
                }
            });

            int position2 = binding.sectionModoJuego.addButton(CydaBexApp.strings.withKey.games.play.checkSubscription.subscribeRandom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    randomBet = true;
                }
            });

            // Initial values
            if (ticket.getApuesta().isAleatoria()){
                randomBet = true;
                binding.sectionModoJuego.setSelectedIndex(position2);
            } else {
                randomBet = false;
                binding.sectionModoJuego.setSelectedIndex(position1);
            }
        }
    }

    /**
     * Shows the share switch only when the ticket was shared before. The switch listener updates
     * shareEnabled and refreshes the balance view.
     */
    private void setupShare() {
        if (ticket.getComparticiones() != null && ticket.getComparticiones().size() > 0) {
            binding.sectionCompartir.setVisibility(View.VISIBLE);
            shareEnabled = true;
            binding.sectionCompartir.setSelected(true);
            StringBuffer buffer = new StringBuffer();
            for (BoletoComparticion b : ticket.getComparticiones()) {
                buffer.append(", ");
                buffer.append(b.getNombre());
            }
            // Each name was prefixed with ", ", so dropping the first character and trimming
            // removes only the leading separator: names A and B give ", A, B", then " A, B", then
            // "A, B".
            String enviarABuff = buffer.substring(1).trim();
            binding.sectionCompartir.setHelpText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.share.shareTicket.autoShare, Collections.singletonMap("name", enviarABuff)));
        } else {
            binding.sectionCompartir.setVisibility(View.GONE);
        }

        binding.sectionCompartir.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean isChecked) {
                shareEnabled = isChecked;
                refresh();
            }
        });
    }

    /**
     * Builds the draw-date selector from the open draws, defaulting to the first one, and runs the
     * first price check on its initial selection.
     */
    private void setupDrawDate(){
        List<ProximoSorteo> proximosSorteos = getOpenDraws(activity.getAnalyticsTracker().obtainJuegoById(ticket.getApuesta().getJuego()));
        ProximoSorteo proximoSorteo = null;
        if (proximosSorteos != null && proximosSorteos.size() > 0){
            proximoSorteo = proximosSorteos.get(0);
        }
        FechaSorteoSelector.SorteoSelectionCallback callback = new FechaSorteoSelector.SorteoSelectionCallback() {
            @Override
            public String getAdministrationMessage(ProximoSorteo sorteo) {
                // Returns a rules-change notice for a draw whose game version differs from the
                // selector's, and no notice otherwise.
                if (sorteoSelector.isDifferentGameVersion(sorteo)){
                    return CydaBexApp.strings.withKey.games.play.gameRulesChange;
                }
                return null;
            }

            @Override
            public void onSelectionChanged(ProximoSorteo proximoSorteo, List<? extends ProximoSorteo> selectedSorteos, boolean maxSelection, boolean manually) {
                // The callback can fire while the FechaSorteoSelector constructor is still
                // running, before the field is assigned, so a null selector skips the check; the
                // explicit call after construction covers the initial selection.
                if (sorteoSelector != null) {
                    updatePriceCheck(selectedSorteos, ticket);
                }
            }

            @Override
            public void onModoReservaConfirmed(Boolean moreSorteos) {

            }
        };

        boolean allowMultipleDraws = false;
        // Whether several draws on the same day may be picked comes from the first draw's
        // descriptor; with no open draw it stays false.
        GenericBelreRex gd = proximoSorteo != null ? this.host.getAllInfoSaved().obtainGenericBelreRex(proximoSorteo) : null;
        if (gd != null){
            allowMultipleDraws = gd.getDrawsOnSameDay();
        }
        // This must be assigned before calculatePrice or getBelreRex2 run, since both read
        // the selected draws from it.
        sorteoSelector = new FechaSorteoSelector(activity, proximoSorteo, false, proximosSorteos, binding.dateSelectorScrollView, callback, allowMultipleDraws);
        updatePriceCheck(sorteoSelector.getSelectedSorteos(), ticket);
    }

    /**
     * True when a saved ticket of the same game, on one of the selected draws, has the same
     * combination. confirmRepeat uses this to warn before repeating the same numbers.
     */
    private boolean isAlreadyRepeated(){
        List<ProximoSorteo> sorteos = sorteoSelector.getSelectedSorteos();
        Set<Long> sorteoIds = new HashSet<>();
        for (ProximoSorteo s : sorteos){
            sorteoIds.add(s.getSorteoId());
        }
        List<Boleto> boletos = this.host.getAllInfoSaved().getBoletos();
        for (Boleto b : boletos){
            if (this.ticket.getSorteo().getJuego().equals(b.getSorteo().getJuego())
                    && sorteoIds.contains(b.getSorteo().getId())
                    && b.getApuesta().combinacionEquals(this.ticket.getApuesta())){
                return true;
            }
        }
        return false;
    }

    /**
     * Used as the retry set in doRepeat after a short balance. It flags the next call to send the
     * pending play and reads pendingRepeatSheet when the retry runs, not when it was set.
     */
    private void repeatBet(Long groupId) {
        host.setNextCallMustSendJugadaPendiente(true);
        RxUtils.subscribeWithActivity(host.repetirJugadaSingle(ticket, sorteoSelector.getSorteoIds(), ticket.getApuesta().getJuego(), randomBet, shareEnabled, calculatePrice(sorteoSelector.getSelectedSorteos(), ticket), groupId), new JugadaInfo.JugadaInfoObserver(activity, getAvailableBalance(), calculatePrice(sorteoSelector.getSelectedSorteos(), ticket), pendingRepeatSheet), activity);
    }

    /**
     * Draws with no price are ignored, so an empty selection or all-null prices counts as
     * matching. Any other draw must equal the ticket's original draw price exactly.
     */
    private boolean pricesMatch(List<? extends ProximoSorteo> selectedSorteos, Boleto b) {
        for (ProximoSorteo ps : selectedSorteos){
            if (ps.getPrecio() != null){
                if (!ps.getPrecio().equals(b.getSorteo().getPrecio())){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Random repeats skip the duplicate warning because they draw new numbers. A same-numbers
     * duplicate hides the sheet and asks for confirmation; doRepeat then runs with the
     * confirmation dialog in place of the sheet.
     */
    final void confirmRepeat(final Dialog d, final GroupInfo group){
        if (isAlreadyRepeated() && !this.randomBet){
            d.hide();
            this.activity.createRichDialog(CydaBexApp.strings.withKey.tickets.list.buttons.repeat.warnAlreadyDone,
                    CydaBexApp.strings.withKey.tickets.list.buttons.repeat.warnAlreadyDoneMessage,
                    CydaBexApp.strings.withKey.tickets.list.buttons.repeat.title,
                    new ConfirmCallback() {
                        @Override
                        public void ok(final Dialog dialog) {
                            doRepeat(dialog, group);
                        }

                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }
                    }, false).show();
        } else {
            doRepeat(d, group);
        }
    }

    /**
     * Installs a repeat security check on the shared security manager and starts it. It is handed
     * a ReloadAction for this sheet, which refreshes the info and continues to confirmRepeat.
     */
    private void verifyAndRepeat(final Dialog d) {
        subscriptions.setSecurityContainer(
                SecurityController.requireInstance().createRepeatSecurity(activity, new ReloadAction(this, d), d)
        );
        subscriptions.getSecurityContainer().start();
    }

    /**
     * A mismatch shows a dash instead of an amount; otherwise the displayed amount is the full
     * price for all selected draws.
     */
    private void updatePriceCheck(List<? extends ProximoSorteo> selectedSorteos, Boleto b){
        this.priceMatches = pricesMatch(selectedSorteos, b);
        if (!priceMatches){
            binding.importeTabView.setDashAmount();
        } else {
            double price = calculatePrice(selectedSorteos, b);
            binding.importeTabView.setAmount(price);
        }
    }

    /**
     * Inflates the sheet content and shows it as a bottom sheet stored in activity.popupManager,
     * which the play button later dismisses or passes to the security check.
     */
    private void setupLayout(){
        binding = RepetirBinding.inflate(activity.getLayoutInflater());
        if (activity.getMoneyFormatter().isTablet()){
            // On tablets the date scroller gets two dp of horizontal padding on each side, keeping
            // its vertical padding.
            binding.dateSelectorScrollView.setPadding(2 * activity.getResources().getDimensionPixelSize(R.dimen.one_dp), binding.dateSelectorScrollView.getPaddingTop(),2 * activity.getResources().getDimensionPixelSize(R.dimen.one_dp), binding.dateSelectorScrollView.getPaddingBottom());
        }

        activity.popupManager = BottomSheetDialogHelper.INSTANCE.showBottomSheet(activity, new BetTypeDialog.KycDialogListener() {


            @NotNull
            @Override
            public View createContentView(@NotNull CustomBottomSheetDialogBinding binding2) {
                binding2.title.setText(CydaBexApp.strings.withKey.global.repetition);
                // The helper's own OK and cancel buttons are hidden because the play button in the
                // content drives the action.
                binding2.okButton.setVisibility(View.GONE);
                binding2.cancelButton.setVisibility(View.GONE);

                return binding.getRoot();
            }

            @Override
            public void onShown(@NotNull BetTypeDialog customBottomSheetDialog) {

            }

            @Override
            public void onDismissed(@NotNull BetTypeDialog customBottomSheetDialog) {

            }
        });
        activity.popupManager.showSheet();
    }

    /**
     * The compareAndSet lets only one repeat load run at a time; a tap while a load is in progress
     * does nothing.
     */
    private void doRepeat(final Dialog d, final GroupInfo group) {
        if (activity.loadInProgress.compareAndSet(false, true)) {
            double repeatPrice = calculatePrice(sorteoSelector.getSelectedSorteos(), ticket);
            double availableBalance = getAvailableBalance();
            // A group id is sent only when the user administers the group, so a non-admin repeats
            // the group ticket on their own account.
            Long groupId = group != null && group.iHaveAdminRole() ? group.getId() : null;

            // With auto-credit on, a short balance does not stop the repeat. Otherwise the sheet
            // is closed but kept so processPending can resume it after the money transfer.
            if (availableBalance < repeatPrice && !host.getAllInfoSaved().getUserInfo().isAutoCredit()){
                d.dismiss();
                pendingRepeatSheet = d;
                String groupIdS = "null";
                if (group != null && group.iHaveAdminRole()){
                    groupIdS = group.getId() + "";
                }

                Logger.LoggerInstance.log("REPETICION_NO_SALDO_ALERT", "Fechas seleccionadas " + sorteoSelector.getSelectedIdsString() + ", boletoId " + ticket.getId() + ", es aleatorio " + randomBet + ", se va a recompartir " + shareEnabled + ", precio calculado " + repeatPrice + ", es repetición de grupo " + groupIdS + ", saldo " + availableBalance);
                this.activity.showGroupInfo(availableBalance, repeatPrice, group);
                // The load flag is released here because no request was sent in this branch.
                activity.loadInProgress.set(false);
                activity.setRetryRunnable(() -> repeatBet(groupId));
            } else {
                // The price is computed again from the same selection, so it matches repeatPrice
                // passed to the observer.
                RxUtils.subscribeWithActivity(host.repetirJugadaSingle(ticket, sorteoSelector.getSorteoIds(), ticket.getApuesta().getJuego(), randomBet, shareEnabled, calculatePrice(sorteoSelector.getSelectedSorteos(), ticket), groupId), new JugadaInfo.JugadaInfoObserver(activity,availableBalance, repeatPrice, d), activity);
            }
        }
    }

    /**
     * Price of the repeat over all selected draws. Almanaque bets cost 0. Otherwise the per-draw
     * price is the amount originally paid, unless the selected draw's game version differs, in
     * which case it is rebuilt from the current descriptor: 0.5 per bet times 4 bets = 2.0, plus a
     * joker prize of 1.0 gives 3.0, and two draws give 6.0. Tickets with the weekly extra use the
     * modifier's own cost instead.
     */
    private double calculatePrice(List<? extends ProximoSorteo> selectedSorteos, Boleto b) {
        if ((b.getApuesta().isAlmanaque())){
            return 0D;
        } else {
            int repeticiones = selectedSorteos.size();
            double precioApuesta = b.getPrecioPagado();

            // Participation tickets always keep the paid price; a null descriptor (no draw
            // selected) does too.
            if (!b.isParticipacionSyrelix() && getBelreRex2() != null && b.getSorteo().getJuegoVersion() != getBelreRex2().getJuegoVersion()){
                precioApuesta = (getBelreRex2().getPrecioApuesta() * b.getApuesta().getCantidad());

                if (getBelreRex2().isJokerSupported() && b.getApuesta().getJoker() != null && !b.getApuesta().getJoker().isEmpty()){
                    precioApuesta += getBelreRex2().getJoker().getPrize();
                }
            }



            if (priceService.getWeeklyBonolotoModifier().hasWeeklyExtra(b)) {
                return priceService.getWeeklyBonolotoModifier().calculateCost(b, repeticiones);
            } else {
                return precioApuesta * repeticiones;
            }
        }

    }

    /**
     * Open draws of the game by date. For a participation ticket only draws offering its group are
     * kept; if none do and the participation is abonable, the first open draw is used alone.
     */
    private List<ProximoSorteo> getOpenDraws(Juego juego) {
        List<ProximoSorteo> proximosSorteos = this.host.getAllInfoSaved().getProximosSorteosAbiertosPorFecha(juego.getId());
        if (ticket.isParticipacionSyrelix()){
            List<ProximoSorteo> proximosSorteosSyrelix = new ArrayList<ProximoSorteo>();
            Long groupId = ticket.getSyrelix().getSyrelixGroupId();
            for (ProximoSorteo ps : proximosSorteos){
                if (ps.hasQuadalioOfGroupId(groupId)){
                    proximosSorteosSyrelix.add(ps);
                }
            }
            if (proximosSorteosSyrelix.size() == 0 && ticket.getSyrelix().isAbonable() && !proximosSorteos.isEmpty()){
                proximosSorteosSyrelix.add(proximosSorteos.get(0));
            }

            proximosSorteos = proximosSorteosSyrelix;
        }
        return proximosSorteos;
    }

    /**
     * For a group admin the balance is read from the group looked up again by the ticket's group
     * id in the saved info; otherwise it is the user's own balance.
     */
    private Double getAvailableBalance() {
        if (this.group != null && this.group.iHaveAdminRole()){
            return this.host.getAllInfoSaved().getGroupById(ticket.getGroupId()).getBalance();
        } else {
            return this.host.getAllInfoSaved().getUserInfo().getSaldo();
        }
    }

    /**
     * Same lookup as setupDrawDate, used by start() to refuse opening the sheet when no draw is
     * open.
     */
    private boolean hasOpenDraws() {
        List<ProximoSorteo> proximosSorteos = getOpenDraws(activity.getAnalyticsTracker().obtainJuegoById(ticket.getApuesta().getJuego()));
        ProximoSorteo proximoSorteo = null;
        if (proximosSorteos != null && proximosSorteos.size() > 0){
            proximoSorteo = proximosSorteos.get(0);
        }
        return (proximoSorteo != null);
    }

    /**
     * Also called after a reload error to show the button again and reattach its listener.
     */
    private void setupRepeatButton() {
        binding.progressJugarLayout.setVisibility(View.GONE);
        binding.jugarButton.setVisibility(View.VISIBLE);

        binding.jugarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!priceMatches){
                    ToastUtils.makeToast(context, CydaBexApp.strings.withKey.games.play.priceNotEqualsError, Toast.LENGTH_LONG).show();
                } else {
                    binding.progressJugarLayout.setVisibility(View.VISIBLE);
                    binding.jugarButton.setVisibility(View.GONE);

                    // An empty selection or changed terms closes the sheet without repeating; the
                    // terms check is left to handle its own dialog.
                    if (sorteoSelector.getSelectedSorteos().size() == 0) {
                        activity.popupManager.dismiss();
                        return;
                    }
                    if (activity.checkTermsChanged(host.getAllInfoSaved())) {
                        activity.popupManager.dismiss();
                        return;
                    }

                    verifyAndRepeat(activity.popupManager.getDialog());
                    // The listener is removed so further taps do nothing until setupRepeatButton
                    // installs it again.
                    view.setOnClickListener(null);
                }
            }
        });

    }

    /**
     * Entry point. Almanaque bets skip the user-data and phone checks; other bets must pass both
     * before the sheet is built.
     */
    public void start() {
        if (!hasOpenDraws()){
            this.activity.createMessageDialog(CydaBexApp.strings.withKey.games.play.noDrawsOpenError).show();
            return;
        }

        tracker.trackClick(activity, new AnalyticsEvent("repeat", source));
        if (ticket.getApuesta().isAlmanaque() || activity.getAgendaRepository().isUserDataFilled2()) {
            if (ticket.getApuesta().isAlmanaque() || host.getAllInfoSaved().getUserInfo().isTelefonoVerificado()) {
                // Order matters: setupLayout creates the binding every later step uses, and
                // setupDrawDate creates the selector that the price checks and getBelreRex2 read.
                setupLayout();
                setupDrawDate();
                setupRandomOption();
                setupShare();
                setupRepeatButton();
                refresh();

                // For weekly-extra tickets the selector is reconfigured once all setup is done.
                if (priceService.getWeeklyBonolotoModifier().hasWeeklyExtra(ticket)) {
                    this.sorteoSelector.configureWeek(7, true);
                }
            } else{
                this.activity.showOptionsDialog();
            }
        } else {
            activity.getAlertDialogsFactory().createRequiredDataAlert().show();
        }
    }

    /**
     * Goes on with the repeat that stopped on a short balance, once the money transfer the screen
     * opened is done: the host screen calls it when that transfer returns. Fresh info is loaded
     * first, so the balance is checked again; a repeat goes on only once.
     */
    public void processPending() {
        if (pendingRepeatSheet != null) {
            // The field is cleared before the reload starts, so a second call cannot resume the
            // same repeat twice; a reload error may store the sheet again.
            Dialog sheet = pendingRepeatSheet;
            pendingRepeatSheet = null;
            new ReloadAction(this, sheet).invoke();
        }
    }

    /**
     * Descriptor of the first selected draw, or null with no selection. calculatePrice compares
     * its game version with the ticket's.
     */
    protected BelreRex getBelreRex2() {
        if (sorteoSelector.getSelectedSorteos().size() > 0){
            return this.host.getAllInfoSaved().getGameDescriptors().getBelreRex(sorteoSelector.getSelectedSorteos().get(0));
        }
        return null;
    }


    /**
     * Only refreshes the balance; called after setup and whenever the share switch changes.
     */
    private void refresh() {
        this.updateBalanceView();
    }


    protected void updateBalanceView() {
        this.binding.saldoTabView.setBalance(getAvailableBalance());
    }




    /**
     * Action run after the security check or by processPending: it reloads all info and then
     * continues the repeat for the sheet it holds.
     */
    class ReloadAction implements Function0<Unit> {

        final Dialog d;
        final RepeatBetController c;

        ReloadAction(RepeatBetController c, Dialog d) {
            this.c = c;
            this.d = d;
        }

        @Override
        public Unit invoke() {
            // The result arrives asynchronously in InfoSubscriber, so confirmRepeat always sees
            // the fresh balances and tickets.
            RxUtils.subscribe(this.c.host.refreshAllInfoSingle(), new ReloadAction.InfoSubscriber(this));
            return Unit.INSTANCE;
        }

        class InfoSubscriber extends SingleSubscriber<AllInfo> {

            private final ReloadAction action;

            InfoSubscriber(ReloadAction action) {
                this.action = action;
            }

            @Override
            public void onSuccess(AllInfo allInfo) {
                // The controller's current group is used, not one captured when the action was
                // made.
                c.confirmRepeat(d, c.group);
            }

            @Override
            public void onError(Throwable error) {
                // On error, a toast is shown and the repeat is not attempted; the play button and
                // any pending repeat are restored so the user can try again.
                ToastUtils.makeToast(c.activity, CydaBexApp.strings.withKey.global.errorConnection,
                        Toast.LENGTH_LONG).show();
                c.setupRepeatButton();
                // The sheet is stored for processPending only when it is not showing; a visible
                // sheet already offers the restored button.
                if (!d.isShowing()) {
                    c.pendingRepeatSheet = d;
                }
            }
        }

    }


}
