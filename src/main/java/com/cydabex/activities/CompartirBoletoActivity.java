/*
 * Lets the user pick a group or a set of friends to share a ticket with, using a pager whose page
 * 0 is groups and page 1 is friends, collapsed to a single friends page when the ticket is already
 * shared or a shared promo is active. The static entry points store the ticket number,
 * participation count and play price in static fields before building the intent, and onCreate
 * reads these back, with the ticket, game and promo flag, from saved state or intent extras. The
 * share button either confirms sharing with the chosen group or opens the share options screen,
 * whose result code decides whether this screen closes or returns a sharing DTO. Contact syncing
 * goes through a ContactsAgendaSync controller and an async task, and EventBus events rebuild the
 * tabs or ask for agenda permissions.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.ShareBinding;
import app.injection2.PlayServicesActivity;
import app.services.ContactsAgendaSync;
import app.services.SorteoCallback;
import app.fragments.GroupsListSelectorFragment;
import app.fragments.UserSelectorFragment;

import de.greenrobot.event.EventBus;

import com.google.android.material.snackbar.Snackbar;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.events.EventClickOnNotRegisteredUser;
import com.cydabex.beans.events.EventContactsSync;
import com.cydabex.beans.events.EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.pelnoDor.ComparticionInfoActivity;
import com.cydabex.pelnoDor.CompartirBoletoOptionsStartActivity;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.DefaultLegacyTask;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.i18n.ShareTicket;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;

import kotlin.coroutines.Continuation;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

/**
 * Activity para compartir un boleto con los grupos o con los amigos.
 * Muestra dos Tabs y deja al usuario seleccionar un sólo grupo o varios amigos, si selecciona amigos
 * pasa a la pantalla de elegir si se reparte el premio o no.
 */
public class CompartirBoletoActivity extends PlayServicesActivity implements ViewPager.OnPageChangeListener, GroupsListSelectorFragment.GroupSelectionListener, UserSelectorFragment.SelectionChangeListener, SorteoCallback {
    /**
     * Request code for the share options screen; onActivityResult reacts to its result codes 57,
     * 58 and RESULT_OK.
     */
    private static final int REQUEST_SHARE = 101;
    /**
     * Request code for the share info screen; when it returns, contactsTask runs.
     */
    private static final int REQUEST_CONTACTS = 102;
    /**
     * Both flags default to true and are overwritten in onCreate from the incoming sharing DTO or
     * from an already shared ticket; they are copied into every new ComparticionGrupoDTO built
     * here.
     */
    boolean prizeShared = true;
    boolean publico = true;
    /**
     * Set in onCreate from the ticket's original price, or its price when that is null; used as
     * the price for already shared tickets and for group sharing.
     */
    double precioOriginal;
    private SharePagerAdapter pagerAdapter;
    private TextView titleTextView;
    private GroupsListSelectorFragment groupsFragment;
    private UserSelectorFragment friendsFragment;
    /**
     * Null means no group is chosen; onGroupSelected sets it and onSelectionCleared resets it.
     */
    private GroupInfoBase group = null;
    private List<Relation> amigosSeleccionados = new ArrayList<Relation>();
    private Boleto boleto;
    private Juego juego;
    private ComparticionGrupoDTO comparticion;
    private boolean sharedPromoActiva = false;
    /**
     * True only for a new ticket (no id) that arrives with friends already selected, which keeps
     * the share button enabled on the friends side.
     */
    private boolean friendsPreselected;
    /**
     * True only for a new ticket that arrives with a group already chosen.
     */
    private boolean shareWithGroup;
    private ContactsAgendaSync shareController;
    /**
     * Last page the user selected, reapplied when the pager is rebuilt.
     */
    private Integer pendingPage;
    /**
     * These statics are shared by all instances: startShare writes them, newIntent and
     * saveShareState copy them out, and restoreShareState overwrites them.
     */
    private static String numero;
    private static Integer numApuestas;
    private static Double precioJugada;
    private DefaultLegacyTask<Void, Boolean> contactsTask;
    private ShareBinding binding;
    // Back press behaves like the toolbar back button
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            CompartirBoletoActivity.this.backButton.callOnClick();
        }
    };


    /**
     * Priority is already shared, then promo mode, then the plain continue label.
     */
    private void updateShareButtonText() {
        if (boleto.isAlreadyCompartido()) {
            binding.shareButton.setText(CydaBexApp.strings.withKey.share.shareTicket.buttonConfig);
        } else if (sharedPromoActiva) {
            binding.shareButton.setText(CydaBexApp.strings.withKey.share.shareTicket.buttonSharePromoNext);
        } else
            binding.shareButton.setText(CydaBexApp.strings.withKey.share.shareTicket.continueAction);
    }

    /**
     * Friends side (including already shared tickets) needs at least one selected friend or
     * preselected friends; groups side needs a chosen group or a group passed in for a new ticket.
     */
    private void updateShareButtonEnabled() {
        // Si estoy en amigos, amigos habilitado debe ser > 0
        if (isOnFriendsTab() || boleto.isAlreadyCompartido()) {
            binding.shareButton.setEnabled((amigosSeleccionados != null && amigosSeleccionados.size() > 0) || friendsPreselected);
        } else
            // Sino estoy en grupos, grupos habilitado
            binding.shareButton.setEnabled(group != null || shareWithGroup);
        updateShareButtonText();
    }

    /**
     * The number, count and price extras come from the statics, so they reflect whatever
     * startShare last stored; the sharing DTO is added only when non-null.
     */
    public static Intent newIntent(Context context, Boleto boleto, ComparticionGrupoDTO comparticion, Juego juego) {
        Intent intent = new Intent(context, CompartirBoletoActivity.class);
        intent.putExtra("BOLETO", boleto);
        intent.putExtra("JUEGO", juego);
        if (comparticion != null)
            intent.putExtra("COMPARTICION_JUGADA", comparticion);
        intent.putExtra("NUMERO", numero);
        intent.putExtra("NUM_APUESTAS", numApuestas);
        intent.putExtra("PRECIO_JUGADA", precioJugada);
        return intent;
    }

    public static Intent newIntentWithPromo(Context context, Boleto boleto, ComparticionGrupoDTO comparticion, Juego juego, boolean sharedPromoMode) {
        Intent intent = newIntent(context, boleto, comparticion, juego);
        intent.putExtra("SHARED_PROMO_ACTIVA", sharedPromoMode);
        return intent;
    }

    /**
     * Creates fresh fragments on every call. Two offscreen pages keep both tabs alive. Tabs are
     * hidden in shared mode; otherwise preselected friends with no group open page 1, and failing
     * that the last selected page is restored.
     */
    private void setupViewPager() {
        groupsFragment = GroupsListSelectorFragment.newInstance(group);
        friendsFragment = UserSelectorFragment.newInstance(amigosSeleccionados, false, sharedPromoActiva);

        pagerAdapter = new SharePagerAdapter(getSupportFragmentManager(), binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabs.setupWithViewPager(binding.viewPager);
        if (boleto.isAlreadyCompartido() || sharedPromoActiva) {
            binding.tabs.setVisibility(View.GONE);
        } else {
            // Si hay amigos seleccionados abrir los amigos, sino grupos
            if (group == null && amigosSeleccionados != null && amigosSeleccionados.size() > 0) {
                binding.viewPager.setCurrentItem(1);
            } else {
                if (pendingPage != null)
                    binding.viewPager.setCurrentItem(pendingPage);
            }
            binding.tabs.setVisibility(View.VISIBLE);
        }
        // Registers this activity as page change listener
        binding.viewPager.addOnPageChangeListener(this);
    }


    /**
     * Price is precioOriginal for an already shared ticket, else the price paid, else the static
     * play price; e.g. not shared, price paid null, precioJugada 2.5 gives 2.5.
     */
    private void startShareOptions() {
        double precio = 0;
        if (boleto.isAlreadyCompartido())
            precio = precioOriginal;
        else if (boleto.getPrecioPagado() != null)
            precio = boleto.getPrecioPagado();
        else
            precio = CompartirBoletoActivity.precioJugada;
        // Participations come from the ticket when already shared, else from the static count; a
        // result of 0 falls back to the bet's quantity when a bet exists.
        int numParticipaciones = 0;
        if (boleto.isAlreadyCompartido())
            numParticipaciones = boleto.getNumParticipaciones();
        else
            numParticipaciones = numApuestas;
        if (numParticipaciones == 0 && boleto.getApuesta() != null)
            numParticipaciones = boleto.getApuesta().getCantidad();
        Intent intent = null;
        // A ticket with an id is an existing ticket; without one, a new sharing DTO is built with
        // the selected friends, the two mode flags, the game id and no group.
        if (boleto.getId() != null)
            intent = CompartirBoletoOptionsStartActivity.newIntentForExistingTicket(CompartirBoletoActivity.this, boleto, juego, amigosSeleccionados, sharedPromoActiva, numero, numParticipaciones, precio);
        else
            intent = CompartirBoletoOptionsStartActivity.newIntentForNewTicket(CompartirBoletoActivity.this, boleto, new ComparticionGrupoDTO(null, amigosSeleccionados, publico, prizeShared, juego.getId(), null), sharedPromoActiva, numero, numParticipaciones, precio, juego.getId());
        startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * Fills the statics before any intent is built; the number text is set only for lottery games,
     * as "Nº " plus the bet's combination, and is null otherwise.
     */
    public static void startShare(AbstractActivity activity, final Boleto boleto, final Juego juego) {
        numero = BaseGameActivity.isLoteriaGame(juego.getId()) ? "Nº " + boleto.getApuesta().getCombinacion() : null;
        numApuestas = boleto.getNumParticipaciones();
        precioJugada = boleto.getApuesta().getTotal();

        /**
         * Si es boleto de tu lotería, preguntar si borrar, sino directamente compartir
         */
        if (boleto.isEnviable() || boleto.isRecogible())
            showShareConfirmDialog(activity, boleto, juego).show();
        else
            activity.startActivity(newIntentWithoutGroup(activity, boleto, juego));
    }

    public static Intent newIntentWithoutGroup(Context context, Boleto b, Juego juego) {
        return newIntent(context, b, null, juego);
    }

    /**
     * On OK, a ticket found in the cart is removed and a cart broadcast with the add flag false is
     * sent, then the share screen starts; OK does not show progress.
     */
    private static Dialog showShareConfirmDialog(final AbstractActivity activity, final Boleto boleto, final Juego juego) {
        ShareTicket shareTicket = CydaBexApp.strings.withKey.share.shareTicket;
        return activity.createRichDialog(shareTicket.title, shareTicket.confirmDialogBody, shareTicket.confirmDialogOkButton, new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                if (activity.boletosService.getCarritoBoletos().contains(boleto)) {
                    activity.boletosService.removeBoletoFromCarrito(boleto);
                    Intent intent = new Intent();
                    intent.setAction("BROADCAST_CARRITO");
                    intent.putExtra("BROADCAST_CARRITO_ACTION_ADD", false);
                    activity.sendBroadcast(intent);
                }
                Intent intent = newIntentWithoutGroup(activity, boleto, juego);
                activity.startActivity(intent);
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        }, false);
    }

    private void reloadTabs() {
        setupViewPager();
        refresh();
    }

    /**
     * The groups tab leads to a group confirmation; any other case opens the share options.
     */
    private void startShareFlow() {
        if (!isOnGroupsTab()) {
            startShareOptions();
        } else
            confirmShareToGroup();
    }

    /**
     * Page 0 counts as the groups tab only outside shared mode, because in shared mode the only
     * page is friends.
     */
    private boolean isOnGroupsTab() {
        return binding.viewPager.getCurrentItem() == 0 && !isSharedMode();
    }

    private boolean isOnFriendsTab() {
        return !isOnGroupsTab();
    }

    /**
     * Writes the keys that restoreShareState reads, including NUMERO, NUM_APUESTAS and
     * PRECIO_JUGADA taken from the statics.
     */
    protected static void saveShareState(Bundle outState, Boleto boleto, Juego juego, Boolean sharedPromoActiva) {
        outState.putParcelable("BOLETO", boleto);
        outState.putSerializable("JUEGO", juego);
        outState.putBoolean("SHARED_PROMO_ACTIVA", sharedPromoActiva);
        outState.putString("NUMERO", numero);
        outState.putSerializable("NUM_APUESTAS", numApuestas);
        outState.putSerializable("PRECIO_JUGADA", precioJugada);
    }

    /**
     * An existing ticket is shared with the group on the server after confirmation, and the screen
     * finishes on success; the subscription is tracked through addSubscription.
     */
    private void confirmShareToGroup() {
        if (boleto.getId() != null) {
            createMessageDialogWithAction("Se regalará el boleto al grupo " + (group != null ? group.getName() : "") + ". \n¿Estás seguro?", new ConfirmCallback() {
                @Override
                public void ok(Dialog dialog) {
                    Subscription subscription = RxUtils.subscribe(session.compartirObservable(boleto, null, null, precioOriginal, false, false, juego.getId(), group), new ProgressSubscriber<RestOperation>(CompartirBoletoActivity.this, dialog) {
                        @Override
                        public void onSuccess(RestOperation response) {
                            super.onSuccess(response);
                            CompartirBoletoActivity.this.finish();
                        }
                    });
                    addSubscription(subscription);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            }).show();
        } else {
            // A new ticket returns to the caller: if a group was passed in but has since been
            // cleared, RESULT_OK carries no data; otherwise it carries a DTO with the group and
            // both mode flags.
            if (shareWithGroup && group == null)
                setResult(RESULT_OK);
            else {
                final Intent i = new Intent();
                i.putExtra("COMPARTICION_JUGADA", new ComparticionGrupoDTO(null, null, publico, prizeShared, juego.getId(), group));
                setResult(RESULT_OK, i);
            }
            finish();
        }

    }

    @Override
    public void onSelectionCleared() {
        group = null;
        updateShareButtonEnabled();
    }

    /**
     * progressBar is only set when setupToolbar finds a toolbar, hence the null check; the change
     * is posted to the UI thread.
     */
    @Override
    public void reset() {
        if (progressBar != null)
            runOnUiThread(() -> showProgress());
    }

    @Override
    public void refresh() {
        if (progressBar != null) runOnUiThread(() -> hideProgress2());
    }

    private boolean isSharedMode() {
        return boleto.isAlreadyCompartido() || sharedPromoActiva;
    }

    /**
     * The back button finishes the screen, and backCallback clicks this same button, so replacing
     * its listener later also changes the system back action.
     */
    protected void setupToolbar() {
        Toolbar toolbar = binding.shareActionBar.getRoot();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);

            titleTextView = (TextView) toolbar.findViewById(R.id.actionTitle);
            titleTextView.setText(CydaBexApp.strings.withKey.share.shareTicket.compartirSelectContact);
            Typeface fontTitle = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
            titleTextView.setTypeface(fontTitle);
            backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompartirBoletoActivity.this.finish();
                }
            });
        }
        // The info button opens the share info screen, which also triggers a contacts sync when it
        // returns.
        binding.shareActionBar.infoButton.setImageResource(R.drawable.info_icon);
        binding.shareActionBar.infoButton.setOnClickListener(view -> onInfoClicked(view));
    }

    private void hideProgress2() {
        progressBar.setVisibility(View.GONE);
    }

    private void onInfoClicked(View view) {
        openShareInfo();
    }

    private void onStartShareClicked(View view) {
        startShareOptions();
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Rebuilds the pager with new fragments.
     */
    @Override
    public void release() {
        setupViewPager();
    }

    @Override
    public void onGroupSelected(long groupId) {
        // The group is looked up by id in the session's saved info.
        group = getSession().getAllInfoSaved2().getGroupById(groupId);
        updateShareButtonEnabled();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The contacts controller sees every result before the cases below.
        shareController.handleActivityResult(requestCode, resultCode, data);
        // A cancelled result for request codes 156 or 157 moves to the friends page and reloads
        // contacts, except in shared mode where that page does not exist.
        if ((requestCode == 156 || requestCode == 157) && resultCode == RESULT_CANCELED) {
            if (!isSharedMode()) {
                binding.viewPager.setCurrentItem(1);
                friendsFragment.reloadContacts();
            }
        } else if (requestCode == REQUEST_SHARE) {
            // Result 57 makes the back button, and with it system back, reopen the share options
            // instead of finishing.
            if (resultCode == 57) {
                backButton.setOnClickListener((View view) -> {
                    onStartShareClicked(view);
                });
            } else if (boleto.getId() != null || resultCode == 58) {
                finish();
            } else if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_CONTACTS) {
            if (contactsTask != null)
                contactsTask.execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.log("Compartir", "onCreate");

        binding = ShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy, so the onEvent handlers run only while
        // this activity exists.
        EventBus.getDefault().register(this);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // Saved state wins over the intent; only the intent path reads the incoming sharing DTO.
        if (savedInstanceState != null) {
            restoreShareState(savedInstanceState);
        } else {
            restoreShareState(getIntent().getExtras());
            comparticion = (ComparticionGrupoDTO) getIntent().getExtras().get("COMPARTICION_JUGADA");
            if (comparticion != null) {
                prizeShared = comparticion.isPremioRepartido();
                publico = comparticion.isPublico();
                if (comparticion.getAmigosSeleccionados() != null)
                    this.amigosSeleccionados = comparticion.getAmigosSeleccionados();
                if (comparticion.getGroupInfo() != null) {
                    group = comparticion.getGroupInfo();
                }
            } else if (boleto.isAlreadyCompartido()) {
                prizeShared = boleto.isModoRepartir();
                publico = boleto.isSharedPublicMode();
            }
        }
        // Must run before reset so progressBar is set when progress is shown.
        setupToolbar();
        if (boleto.getPrecioOriginal() != null)
            precioOriginal = boleto.getPrecioOriginal();
        else
            precioOriginal = boleto.getPrecio();
        friendsPreselected = boleto.getId() == null && amigosSeleccionados != null && amigosSeleccionados.size() > 0;
        shareWithGroup = boleto.getId() == null && group != null;

        // Disabled until a selection enables it through updateShareButtonEnabled.
        binding.shareButton.setEnabled(false);
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompartirBoletoActivity.this.startShareFlow();
            }
        });
        if (shareController == null) {
            shareController = new ContactsAgendaSync(session, agendaRepository, preferences, this, this, null, moneyFormatter);
        }
        reset();

        // Syncs the agenda in the background; only a false result builds the pager and hides
        // progress here.
        contactsTask = new DefaultLegacyTask<>() {
            @Override
            public Object process(Void v, @NotNull Continuation<? super Boolean> continuation) {
                return shareController.trySyncAgenda();
            }

            @Override
            public void onResult(Boolean _action) {
                if (!_action) {
                    setupViewPager();
                    refresh();
                }
            }
        };
        // On the first visit the info screen opens once and the sync starts when it returns; later
        // visits sync immediately.
        if (!preferences.isComparticionHelpShown()) {
            openShareInfo();
            preferences.setComparticionHelpShown(true);
        } else
            contactsTask.execute();

        // An already shared ticket skips straight to the share options.
        if (boleto.isAlreadyCompartido())
            startShareOptions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventContactsSync event) {
        // Posted to the UI thread because rebuilding the pager touches views.
        runOnUiThread(this::reloadTabs);
    }

    private void openShareInfo() {
        Intent infoIntent = new Intent(CompartirBoletoActivity.this, ComparticionInfoActivity.class);
        // Started for a result so REQUEST_CONTACTS can run the contacts task on return.
        startActivityForResult(infoIntent, REQUEST_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        shareController.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the keys are in the bundle that is kept.
        saveShareState(outState, boleto, juego, sharedPromoActiva);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageSelected(int position) {
        updateShareButtonEnabled();
        // Remembered so a rebuilt pager opens the same tab.
        pendingPage = position;
    }

    @Override
    public void onSelectionChanged(List<Relation> amigos) {

        this.amigosSeleccionados = amigos;

        if (this.amigosSeleccionados != null && this.amigosSeleccionados.size() > 0) {
            // For a new ticket each selected friend's share amount is cleared; a null or empty
            // list leaves nothing to clear.
            if (boleto.getId() == null) {
                for (Relation relation : this.amigosSeleccionados) {
                    relation.setCantidadCompartir(null);
                }
            }
        }
        updateShareButtonEnabled();

    }

    protected void restoreShareState(Bundle fromSaved) {
        boleto = (Boleto) fromSaved.getParcelable("BOLETO");
        juego = (Juego) fromSaved.getSerializable("JUEGO");
        sharedPromoActiva = fromSaved.getBoolean("SHARED_PROMO_ACTIVA", false);
        numero = fromSaved.getString("NUMERO");
        // getInt and getDouble return 0 for a missing or null entry, so the statics become 0
        // rather than null.
        numApuestas = fromSaved.getInt("NUM_APUESTAS");
        precioJugada = fromSaved.getDouble("PRECIO_JUGADA");
    }

    public void onEvent(EventToForceUserToAcceptAgendaPermissionsIfSharedPromoIsActive event) {
        // Only in promo mode: an indefinite snackbar whose action retries the agenda sync, with
        // text allowed up to five lines.
        if (sharedPromoActiva) {
            Snackbar snackbar = Snackbar
                    .make(binding.shareButton, CydaBexApp.strings.withKey.share.shareTicket.permissionsMessage, Snackbar.LENGTH_INDEFINITE)
                    .setAction(CydaBexApp.strings.withKey.share.shareTicket.permissionsButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareController.trySyncAgenda();
                        }
                    });

            // Snackbar's own view
            View v = snackbar.getView();
            TextView tv = (TextView) v.findViewById(R.id.snackbar_text);
            tv.setMaxLines(5);
            snackbar.show();
        }
    }

    public void onEvent(EventClickOnNotRegisteredUser event) {
        getDialogFactory().createSharingNotRegisteredDialog().show();
    }

    private class SharePagerAdapter extends FragmentPagerAdapter {

        ViewPager viewPager;

        public SharePagerAdapter(FragmentManager fm, ViewPager viewPager) {
            super(fm);
            this.viewPager = viewPager;
        }

        // Page title
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0 && !isSharedMode())
                return CydaBexApp.strings.withKey.share.shareTicket.tabGroups;
            else
                return CydaBexApp.strings.withKey.share.shareTicket.tabFriends;
        }

        // Fragment shown at the given page
        @Override
        public BaseFragment getItem(int position) {
            // In shared mode there is one page and it is always the friends fragment.
            if (isSharedMode())
                return CompartirBoletoActivity.this.friendsFragment;
            if (position == 0)
                return CompartirBoletoActivity.this.groupsFragment;
            return CompartirBoletoActivity.this.friendsFragment;
        }

        // Number of pages
        @Override
        public int getCount() {
            // One page in shared mode, otherwise groups and friends.
            return isSharedMode() ? 1 : 2;
        }

        // Keeps the fields pointing at the fragments actually attached to the pager
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass can return a fragment already held by the FragmentManager instead of
            // calling getItem, so the fields are updated from what it returns.
            Object item = super.instantiateItem(container, position);
            if (item instanceof GroupsListSelectorFragment)
                CompartirBoletoActivity.this.groupsFragment = (GroupsListSelectorFragment) item;
            else if (item instanceof UserSelectorFragment)
                CompartirBoletoActivity.this.friendsFragment = (UserSelectorFragment) item;
            return item;
        }


    }
}
