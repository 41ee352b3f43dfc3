package com.cydabex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.espresso.idling.CountingIdlingResource;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.fragments.AbstractDialogFragment;
import com.cydabex.dialogs.customDialog.CustomDialog;
import com.cydabex.dialogs.enableNotifications.ViewActivateNotificationsActivity;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.main.DialogsAtStartOrderViewModel;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.Mensaje;
import com.cydabex.beans.Sorteo;
import com.cydabex.fragments.GroupsListFragment;
import com.cydabex.fragments.MenuFragment;
import com.cydabex.fragments.PlusFragment;
import com.cydabex.push.TokenService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.MessagesService;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.update.ConfianzaService;
import com.cydabex.services.update.UpdateRequiredException;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.customViews.winners.WebVideoDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.binding.BigPrizeBinding;
import app.binding.MainActivityBinding;
import com.cydabex.loteriaEspanya.CarritoEnvioActivity;
import app.fragments.AbstractMainFragment;
import app.fragments.BalanceFragment;
import app.fragments.DrawMatchesFragment;
import app.fragments.GamesFragment;
import app.fragments.ResultDetailFragment;
import app.fragments.ResultadosFragment;
import app.fragments.TicketsFragment;
import app.injection2.DrawListener;
import app.main.MainActivityViewModel;
import app.notification.PushTokenService;
import app.services.MessageSelector;
import app.services.NewsService;
import de.greenrobot.event.EventBus;
import logging.Logger;

/**
 * The main screen: five tabs (games, tickets, results, balance, groups) in a pager, the menu in the
 * left drawer and the ticket detail in the right drawer. It keeps the tabs fed with the latest
 * AllInfo and opens what its intent asks for (a ticket, a draw's result, a refresh, the settings).
 */
public class MainActivity extends AbstractJugarActivity implements IBoletoContainer, DrawListener {

    private static final String TAG = "MainActivity";

    /** The tabs by their position in the pager. */
    public enum MainTabs {
        TAB_JUEGOS(0), TAB_BOLETOS(1), TAB_RESULTADOS(2), TAB_SALDO(3), TAB_QUADALIO(4);

        public final int pos;

        MainTabs(int pos) {
            this.pos = pos;
        }
    }

    /** The same tabs by the index the preferences store as the last one opened. */
    public enum MainTab {
        TAB_JUEGOS(0), TAB_BOLETOS(1), TAB_RESULTADOS(2), TAB_SALDO(3), TAB_QUADALIO(4);

        public final int index;

        MainTab(int index) {
            this.index = index;
        }
    }

    // Fields written by MainActivityFieldSetters
    @Inject
    PushTokenService appInitializer;
    @Inject
    AppIndexingInfoManagerService indexPageFactory;
    @Inject
    com.cydabex.services.CacheDisclosuresService refreshScheduler;
    @Inject
    MessageSelector messageProvider;
    @Inject
    ConfianzaService sessionChecker;
    @Inject
    NewsService featureHelper;
    @Inject
    MainActivityViewModel mainViewModel;

    // Fields written by MainActivity_MembersInjector and MainActivityFieldInjector
    ConfianzaService confianzaService;
    TokenService tokenService;
    AppIndexingInfoManagerService appIndexingInfoManagerService;
    MessagesService messagesService;
    com.cydabex.services.CacheDisclosuresService cacheDisclosuresService;
    com.cydabex.main.MainActivityViewModel mainActivityViewModel;
    app.services.MessageSelector mensajeService;
    IpCountryService sessionService2;
    TokenService pushManager;
    AppIndexingInfoManagerService appIndexService;

    private MainActivityBinding binding;
    private final List<AbstractMainFragment> tabs = new ArrayList<>();
    private MenuFragment menuFragment;
    private PlusFragment plusFragment;
    private Mensaje bannerMessage;
    private long voucherSendDatetime;
    private DialogsAtStartOrderViewModel dialogsAtStart;
    /** A start prompt shown as a screen: its return lets the chain of start prompts go on. */
    private final ActivityResultLauncher<Intent> startPromptScreen = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> dialogsAtStart.advanceStepFromOutside());

    /** Busy from onCreate until the first data has been drawn (tests wait on it). */
    public final CountingIdlingResource countingIdlingResourceForInitialLoad =
            new CountingIdlingResource("MainActivityInitialLoad", true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        ((CydaBexApp) getApplication()).getComponent().injectMainActivity(this);
        super.onCreate(savedInstanceState);
        if (!preferences.hasCredentials()) {
            // no session (a link opened while logged out): the first screen, where the user logs in
            startActivity(new Intent(this, com.cydabex.login.InitActivity.class));
            finish();
            return;
        }
        countingIdlingResourceForInitialLoad.increment();

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tabs.add(restoredTab(MainTabs.TAB_JUEGOS.pos, new GamesFragment()));
        tabs.add(restoredTab(MainTabs.TAB_BOLETOS.pos, new TicketsFragment()));
        tabs.add(restoredTab(MainTabs.TAB_RESULTADOS.pos, new ResultadosFragment()));
        tabs.add(restoredTab(MainTabs.TAB_SALDO.pos, new BalanceFragment()));
        tabs.add(restoredTab(MainTabs.TAB_QUADALIO.pos, new GroupsListFragment()));
        binding.pager.setOffscreenPageLimit(tabs.size());
        binding.pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        binding.juegosTab.setOnClickListener(v -> showTab(MainTabs.TAB_JUEGOS));
        binding.boletosTab.setOnClickListener(v -> showTab(MainTabs.TAB_BOLETOS));
        binding.resultadosTab.setOnClickListener(v -> showTab(MainTabs.TAB_RESULTADOS));
        binding.saldoTabView.setOnClickListener(v -> showTab(MainTabs.TAB_SALDO));
        binding.quadalioTab.setOnClickListener(v -> showTab(MainTabs.TAB_QUADALIO));
        binding.actionbarCustomviewNews.actionDrawerIcon.setOnClickListener(
                v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // the toolbar's cart: the tickets put in it (their rows' send button) are sent home or picked up from there
        binding.actionbarCustomviewNews.carritoLink.setOnClickListener(v -> startActivity(new Intent(this, CarritoEnvioActivity.class)));
        binding.blueBanner.bannerClose.setOnClickListener(v -> dismissBanner());

        menuFragment = new MenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.leftDrawer.getId(), menuFragment)
                .commit();

        int lastTab = preferences.getLastTabOpened();
        binding.pager.setCurrentItem(lastTab, false);
        selectTab(lastTab);

        AllInfo saved = boletosService.getAllInfoSaved2();
        if (saved != null) {
            showAllInfo(saved, false);
        }
        mainViewModel.getWelcomeGift();
        appInitializer.refreshToken();
        ratingPolicy.recordLaunch();
        ratingPolicy.remindSoon(); // a session of use: RatingPrompter.hasEnoughSessions counts them
        mainViewModel.getBigPrizeBoletoLiveDataPublic().observe(this, this::showBigPrize);
        // notifications off and their prompt not yet asked: the prompts at start open it first
        preferencesService.setMustShowNotificationsDisabled(!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !preferencesService.notificationPermissionHasBeenRequested());
        observeDialogsAtStart();

        onIntentReceived(getIntent());
    }

    /** Reads what the intent asks for: a ticket, a draw's result, a refresh or the settings. */
    @Override
    public void onIntentReceived(@Nullable Intent intent) {
        super.onIntentReceived(intent);
        if (intent == null) return;
        if (intent.hasExtra("IDBOLETO")) {
            showBoletoFromIntent(intent.getLongExtra("IDBOLETO", 0L));
        }
        if (intent.hasExtra("ID_SORTEO_TO_SHOW_RESULT")) {
            showTab(MainTabs.TAB_RESULTADOS);
            AllInfo saved = boletosService.getAllInfoSaved2();
            Sorteo result = saved == null ? null : saved.getResultadoBySorteoId(intent.getLongExtra("ID_SORTEO_TO_SHOW_RESULT", 0L));
            if (result != null) showResultDetail(result);
        }
        if (intent.getBooleanExtra("GOTO_AJUSTES", false)) {
            showNotifications();
        }
        final String urlAfterRefresh = intent.getStringExtra("URL_AFTER_REFRESH");
        if (intent.getBooleanExtra("CHECK_REFRESH", false) || urlAfterRefresh != null) {
            refresh(urlAfterRefresh == null ? null : () -> urlIntentFactory.openUrl(urlAfterRefresh, this));
        } else {
            refresh(null);
        }
    }

    /** On the app's start and on every return to it, the PIN (the lock's "on start" option) unless this session has passed it. */
    @Override
    protected void onStart() {
        super.onStart();
        com.cydabex.utils.security.SecurityController.getInstance().createHomeSecurity(this).start();
    }

    /**
     * Back on the main screen from another (after a withdrawal, say): its data is loaded again, as the group
     * screen (GroupContainerActivity.onResume) reloads on every return to it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh(null);
    }

    /** While in front, it takes the plays confirmed on it (EventContinueJugada: its tickets' buy-more of a pool), as JugarActivity does. */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /** The big-prize notice over the main screen; its button opens the prize's payment request. */
    private void showBigPrize(Boleto boleto) {
        BigPrizeBinding notice = binding.animBigprize;
        notice.pendingPrize.setText(getMoneyFormatter().formatCurrencyAmount(boleto.getPendingPrizeAppInfo().getTotalPending(), 2, true));
        notice.info.setText(CydaBexApp.strings.withKey.bigPrize.info);
        notice.infoContact.setText(CydaBexApp.strings.withKey.bigPrize.infoContact);
        notice.buttonAccept.setText(CydaBexApp.strings.withKey.bigPrize.accept);
        notice.buttonAccept.setOnClickListener(v -> {
            notice.getRoot().setVisibility(View.GONE);
            mainViewModel.setBigPrizeAnimShown(true);
            startActivity(SolicitarPremioActivity.createIntent(this, boleto.getId()));
        });
        notice.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The prompts shown one after another once the first data has loaded (DialogsAtStartOrderViewModel orders
     * them): each prompt's close tells the chain to go on. The big prize keeps MainActivityViewModel's notice and
     * the rating RatingPrompter's dialog (see refresh).
     */
    private void observeDialogsAtStart() {
        dialogsAtStart = new ViewModelProvider(this, getViewModelFactory()).get(DialogsAtStartOrderViewModel.class);
        dialogsAtStart.getNotificationsDisabledLiveData().observe(this,
                show -> startPromptScreen.launch(new Intent(this, ViewActivateNotificationsActivity.class)));
        dialogsAtStart.getKycLiveData().observe(this, show -> getAlertDialogsFactory().getKycNeededAlert(
                () -> startActivity(new Intent(this, KycActivity.class)), dialogsAtStart::advanceStepFromOutside, null).show());
        dialogsAtStart.getBirthdayLiveData().observe(this, show -> {
            binding.animBirthday.getRoot().setVisibility(View.VISIBLE);
            binding.animBirthday.contentAnimBirthday.playAnimation();
            binding.animBirthday.getRoot().setOnClickListener(v -> {
                v.setVisibility(View.GONE);
                dialogsAtStart.advanceStepFromOutside();
            });
        });
        dialogsAtStart.getBoletosCancelledLiveData().observe(this, boletos -> showStartPrompt(getAlertDialogsFactory().createBoletoNoValidadoDialog(this,
                new ViewModelProvider(this, getViewModelFactory()).get(GameDescModifiersViewModel.class), new ArrayList<>(boletos),
                boletos.size() > 1 ? CydaBexApp.strings.withKey.tickets.warningTicketNotValid.title.other
                        : CydaBexApp.strings.withKey.tickets.warningTicketNotValid.title.one)));
        dialogsAtStart.getAbonosNotExecutedLiveData().observe(this, boletos -> showStartPrompt(getAlertDialogsFactory().createAbonoNoEjecutadoDialog(this,
                boletos.size() > 1 ? CydaBexApp.strings.withKey.tickets.warningSubscriptionNotValid.title.other
                        : CydaBexApp.strings.withKey.tickets.warningSubscriptionNotValid.title.one,
                boletos.size() > 1 ? CydaBexApp.strings.withKey.tickets.warningSubscriptionNotValid.message.other
                        : CydaBexApp.strings.withKey.tickets.warningSubscriptionNotValid.message.one, new ArrayList<>(boletos))));
        // The KYC step has already moved the chain on when it posts: the next call starts at the step after it.
        dialogsAtStart.getGotoKycLiveData().observe(this, show -> dialogsAtStart.showNextDialogIfNeeded());
        dialogsAtStart.getWithdrawalsFailedLiveData().observe(this, show -> showStartPrompt(getAlertDialogsFactory()
                .createWithdrawalsErrorDialog(() -> startActivity(new Intent(this, RetirarActivity.class)))));
        dialogsAtStart.getEmbajadorLiveData().observe(this,
                show -> startPromptScreen.launch(new Intent(this, EmbajadorInfoActivity.class)));
        dialogsAtStart.getSuggestionsLiveData().observe(this, show -> showStartPrompt(getAlertDialogsFactory().createSuggestionAlert()));
    }

    private void showStartPrompt(CustomDialog prompt) {
        prompt.setOnDismissListener(d -> dialogsAtStart.advanceStepFromOutside());
        prompt.show();
    }

    // region tabs

    private class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    private void showTab(MainTabs tab) {
        binding.pager.setCurrentItem(tab.pos, true);
    }

    /** The pager's fragment at position kept from a previous instance, if any; otherwise created. */
    private AbstractMainFragment restoredTab(int position, AbstractMainFragment created) {
        Fragment restored = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + binding.pager.getId() + ":" + position);
        return restored instanceof AbstractMainFragment ? (AbstractMainFragment) restored : created;
    }

    /** Marks the tab at position as the selected one in the tab bar. */
    private void selectTab(int position) {
        binding.juegosTab.setSelected(position == MainTabs.TAB_JUEGOS.pos);
        binding.boletosTab.setSelected(position == MainTabs.TAB_BOLETOS.pos);
        binding.resultadosTab.setSelected(position == MainTabs.TAB_RESULTADOS.pos);
        binding.saldoTabView.setSelected(position == MainTabs.TAB_SALDO.pos);
        binding.quadalioTab.setSelected(position == MainTabs.TAB_QUADALIO.pos);
    }

    public CustomViewPager getViewPager() {
        return binding.pager;
    }

    public void changeToJugarTab() {
        showTab(MainTabs.TAB_JUEGOS);
    }

    public void changeToBoletosTab() {
        closeDrawer();
        showTab(MainTabs.TAB_BOLETOS);
    }

    // endregion

    // region data

    /**
     * Loads the latest AllInfo from the server and hands it to every tab; then runs onDone (if
     * any).
     */
    public void refresh(@Nullable Runnable onDone) {
        runAsync(() -> {
            AllInfo refreshed = boletosService.refreshAllInfo();
            // The tabs' adapters read the new layer's copy (TicketService's); it gets the same AllInfo at once.
            if (refreshed != null) getRestClient().getAllInfoStore().persist(refreshed);
            // and the games they name and draw, as TicketService.refreshAllInfo gives them (the older store fills only its own)
            if (refreshed != null) getAnalyticsTracker().addGames(refreshed.getGenericDescriptors(), refreshed.getEndPoint());
            return refreshed;
        }, new RxErrorObserver<AllInfo>(this) {
            @Override
            public void onSuccess2(AllInfo allInfo) {
                super.onSuccess2(allInfo);
                showAllInfo(allInfo, true);
                // A big prize waiting for its payment request: its notice (this refresh goes through the older
                // store, which posts no EventBigPrize)
                for (Boleto boleto : allInfo.getBoletos() == null ? new ArrayList<Boleto>() : allInfo.getBoletos()) {
                    if (boleto.getPendingPrizeAppInfo() != null) {
                        mainViewModel.updateBoletoBigPrize(boleto);
                        mainViewModel.showAnimBigPrizeIfNeeded();
                        break;
                    }
                }
                if (!countingIdlingResourceForInitialLoad.isIdleNow()) {
                    // First load: these read the AllInfo the refresh has just saved.
                    mainViewModel.getOfficialLotteryRetailers();
                    mainViewModel.checkAbonoNotExecutedCachedAndShowDialog();
                    mainViewModel.checkBoletosCancelledAndShowDialog();
                    // the USA games list's trust section (UpcomingGamesAdapter) shows what these load
                    if (getEndPointConfigService().isUsa()) {
                        mainViewModel.getRatingsAndReview();
                        mainViewModel.getWinners();
                    }
                    if (ratingPolicy.shouldShowRating()) showDialog(app.fragments.RatingDialogFragment.newInstance());
                    dialogsAtStart.showNextDialogIfNeeded();
                }
                decrementCountingIdlingResourceForInitialLoad();
                if (onDone != null) onDone.run();
            }

            @Override
            public void onError2(@NonNull Throwable e) {
                // the server no longer accepts this version: the update can't be skipped
                if (e instanceof UpdateRequiredException) updateService.showForceUpdateDialog(((UpdateRequiredException) e).getAllInfo(), MainActivity.this);
                else super.onError2(e);
                decrementCountingIdlingResourceForInitialLoad();
            }
        });
    }

    public void reloadBoletos(@Nullable Runnable onDone) {
        refresh(onDone);
    }

    public void refreshBoletos(@Nullable Runnable onDone) {
        refresh(onDone);
    }

    @Override
    public void refreshBoletos() {
        refresh(null);
    }

    public void onBoletosChanged() {
        closeDrawer();
        refresh(null);
    }

    public void onArchivedBoletosDeleted() {
        refresh(null);
    }

    public void onSubscriptionChanged(@Nullable Runnable onDone) {
        refresh(onDone);
    }

    public void refreshFromJugada(JugadaInfo jugadaInfo) {
        Logger.debug(TAG, "refreshFromJugada");
        isProcessingJugada().set(false); // played: the next play (a ticket's buy-more) may start
        showTab(MainTabs.TAB_BOLETOS);
        refresh(null);
    }

    public void updateResultados() {
        AllInfo info = boletosService.getAllInfoSaved2();
        if (info != null) {
            tabs.get(MainTabs.TAB_RESULTADOS.pos).setAllInfo(info, false);
        }
    }

    /** Hands info to every tab and updates the balance and the message banner. */
    private void showAllInfo(AllInfo info, boolean refreshServer) {
        for (AbstractMainFragment tab : tabs) {
            tab.setAllInfo(info, refreshServer);
        }
        if (info.getUserInfo() != null) {
            binding.saldoTabView.setBalance(info.getUserInfo().getSaldo());
        }
        bannerMessage = messageProvider.getBannerMessage(info);
        if (bannerMessage != null) {
            binding.blueBanner.bannerText.setText(bannerMessage.getTexto());
            binding.blueBanner.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.blueBanner.getRoot().setVisibility(View.GONE);
        }
        if (menuFragment.isAdded()) {
            menuFragment.refreshMenu();
        }
    }

    private void dismissBanner() {
        if (bannerMessage != null) {
            messageProvider.dismissMessage(bannerMessage);
            bannerMessage = null;
        }
        binding.blueBanner.getRoot().setVisibility(View.GONE);
    }

    public MainActivityViewModel getMainViewModel() {
        return mainViewModel;
    }

    public void decrementCountingIdlingResourceForInitialLoad() {
        if (!countingIdlingResourceForInitialLoad.isIdleNow()) {
            countingIdlingResourceForInitialLoad.decrement();
        }
    }

    public void setVoucherSendDatetime() {
        voucherSendDatetime = System.currentTimeMillis();
    }

    // endregion

    // region drawers and tickets

    public void closeDrawer() {
        binding.drawerLayout.closeDrawers();
    }

    /** Clears the way for the play dialog: no drawer stays open over it. */
    public void prepareForJugarDialog() {
        closeDrawer();
    }

    /** Opens the ticket with this id in the right drawer. */
    public void showBoletoFromIntent(long idBoleto) {
        runAsync(() -> boletosService.getBoletoFromServer(idBoleto), new RxErrorObserver<Boleto>(this) {
            @Override
            public void onSuccess2(Boleto boleto) {
                super.onSuccess2(boleto);
                onBoletoSelected(boleto);
            }
        });
    }

    @Override
    public void onBoletoSelected(Boleto boleto) {
        // PlusFragment draws its ticket from its arguments as its view is created; not loading, it shows its actions
        plusFragment = new PlusFragment();
        plusFragment.setArguments(PlusFragment.putBoletoArgument(new Bundle(), boleto));
        plusFragment.setLoading(false);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.rightDrawer.getId(), plusFragment)
                .commit();
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onSorteoSelected(Sorteo sorteo) {
        showResultDetail(sorteo);
    }

    @Override
    public void clearBoletos() {
        closeDrawer();
    }

    @Override
    public int getBoletoCount() {
        AllInfo info = boletosService.getAllInfoSaved2();
        return info == null || info.getBoletos() == null ? 0 : info.getBoletos().size();
    }

    // The ticket drawer's PlusFragment (and the ticket rows) call their host as a DrawListener:
    // the same callbacks as IBoletoContainer's, under the other names.
    @Override
    public int count() {
        return binding.drawerLayout.getBottom();
    }

    @Override
    public void onRefresh() {
        refreshBoletos();
    }

    @Override
    public void onTicket(Boleto boleto) {
        onBoletoSelected(boleto);
    }

    @Override
    public void onDraw(Sorteo sorteo) {
        onSorteoSelected(sorteo);
    }

    @Override
    public void onBet(app.fragments.AbstractDialogFragment dialog) {
        showDialog(dialog);
    }

    @Override
    public void onClear() {
        clearBoletos();
    }

    /** Shows the result of a draw in the right drawer. */
    public void showResultDetail(Sorteo sorteo) {
        ResultDetailFragment fragment = ResultDetailFragment.newInstance(sorteo, false);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.rightDrawer.getId(), fragment)
                .commit();
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    /** Shows the matches of a draw in the right drawer. */
    public void showSorteoDetails(Sorteo draw, GenericBelreRex descriptor) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.rightDrawer.getId(), DrawMatchesFragment.newInstance(draw, descriptor))
                .commit();
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    /** Saving a ticket's image needs the storage permission the user has refused. */
    public void showGalleryAccessDeniedDialog() {
        createMessageDialog(CydaBexApp.strings.withKey.error.permissions.requestWritePermissionMessage).show();
    }

    public void onStoragePermissionDenied() {
        showGalleryAccessDeniedDialog();
    }

    @Override
    public void showDialog(AbstractDialogFragment dialog) {
        showDialog((DialogFragment) dialog);
    }

    public void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void showVideoDialog(WebVideoDialog dialog) {
        showDialog(dialog);
    }

    // endregion

    // region menu

    public app.services.ThemeService getThemeManager() {
        return themeService;
    }

    /** Opens the app's notification settings (SettingsActivity, whose title is the menu row's "notifications"). */
    public void showNotifications() {
        startActivity(new Intent(this, com.cydabex.settings.SettingsActivity.class));
    }

    /** Starts the download of the app's latest version. */
    public void updateApp() {
        versionsCache.launchUpdateUrl(boletosService.getAllInfoSaved2(), this);
    }

    // endregion
}
