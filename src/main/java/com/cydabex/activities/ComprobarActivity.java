/*
 * Lets the user check a combination or a lottery ticket against a chosen draw, then see the stored
 * ticket in a right-side drawer. onCreate verifies the saved session, restores the opening result
 * from saved state or intent extras, looks up the game and creates a manual combination of the
 * matching type before it wires the toolbar, date buttons and drawer. Every change of the selected
 * draw goes through updateDateText, which calls loadSorteosAndPartidos. That method loads results
 * and upcoming draws on a background scheduler, then on the main thread puts the manual-check
 * fragment for the selected draw into the content area. The selected draw, the loaded draw lists
 * and the manual combination are fields shared by the loader, the pickers and the fragment
 * callbacks.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.injection2.DrawListener;
import app.injection2.PlayServicesActivity;
import app.binding.ActivityComprobarBinding;
import de.greenrobot.event.EventBus;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Decimo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.SorteoBaseBean;
import com.cydabex.beans.events.EventBoletoUpdated;
import com.cydabex.beans.events.EventHideRightToolbar;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.fragments.ManualFragment;
import com.cydabex.fragments.PlusFragment;
import com.cydabex.utils.DateSelector;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.i18n.Stored;
import com.cydabex.utils.rx.RxErrorObserver;
import com.cydabex.utils.rx.RxUtils;
import dialogs2.ConfirmCallback;
import dialogs2.CustomDialog;
import dialogs2.DialogConfig;
import app.belrerex.BelreRexModifiers;
import logging.Logger;
import ticketcheck.PapeletaCheckPopups;
import tooltip.TooltipManager;
import tooltip.TooltipPosition;
import app.fragments.AbstractDialogFragment;
import app.fragments.BirthDatePicker;
import app.fragments.ComprobarLoteriaManualFragment;
import app.fragments.PlayProvider;
import app.fragments.ResultDetailFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as host for the manual-check fragments and the drawer content, which call back through the
 * PlayProvider, ManualHost and DrawListener methods below.
 */
public class ComprobarActivity extends PlayServicesActivity implements PlayProvider, ManualFragment.ManualHost, DrawListener {
    /**
     * Set in onCreate from the selected result's game id. isLoteriaGame reads it, so nothing that
     * asks for the game type can run before that assignment.
     */
    public Juego juego;
    /**
     * Result the screen was opened with, read from the "RESULTADO_INICIAL" extra or saved state.
     * resetToInitialSorteo goes back to it.
     */
    protected SorteoBaseBean resultadoInicial;
    /**
     * Draw currently being checked. It drives the date text, the fragment arguments and the
     * BelreRex lookup in getBelreRexForSorteo.
     */
    public SorteoBaseBean resultadoSeleccionado;
    /**
     * A JugadaLoteria for lottery games and a CombinacionJugada otherwise, chosen in onCreate. It
     * is saved under "COMBINACION_MANUAL".
     */
    protected AbstractParcelable combinacionManual;
    private LinearLayout container;
    public ImageView rightImageView;
    public TextView dateTextView;
    protected ImageView toolbarBackButton;
    private ActivityComprobarBinding binding;
    /**
     * Ticket passed in with createIntentForDecimo. The lottery fragment gets it only when
     * papeletaToEdit is null or empty.
     */
    public Decimo decimo;
    /**
     * When non-empty, the lottery fragment is set up to load this code instead of the decimo.
     */
    public String papeletaToEdit;
    final Handler handler = new Handler();
    /**
     * Draws with results, replaced as a whole on each load. selectSorteoByDate searches it first,
     * and the picker dialog shows it.
     */
    List<Sorteo> sorteos = new ArrayList<>();
    /**
     * Upcoming draws left over after the ones that already have a result are removed.
     */
    List<ProximoSorteo> proximosSorteos = new ArrayList<>();
    /**
     * Pending lookup of a draw by date; onSaveInstanceState cancels it if still running.
     */
    private Subscription fechaSubscription;

    /**
     * Blends each RGB channel linearly: factor 0 gives startColor and 1 gives endColor. For
     * example, red 200 to 100 at factor 0.5 gives 100 + 50 = 150. Color.rgb makes the result fully
     * opaque, so any alpha in the inputs is dropped.
     */
    private int interpolateColor(int startColor, int endColor, float factor) {
        float invert = 1 - factor;
        int red = (int)(Color.red(startColor) * invert + Color.red(endColor) * factor);
        int green = (int)(Color.green(startColor) * invert + Color.green(endColor) * factor);
        int blue = (int)(Color.blue(startColor) * invert + Color.blue(endColor) * factor);
        return Color.rgb(red, green, blue);
    }

    /**
     * Runs the service calls on RxUtils.backgroundScheduler and delivers to the observer on the
     * main thread. It is called from updateDateText on every selection change, so each call
     * rebuilds the content fragment. A failure closes the screen.
     */
    private void loadSorteosAndPartidos() {
        Observable.create(new Observable.OnSubscribe<PartidosInfo>() {

            @Override
            public void call(final Subscriber<? super PartidosInfo> subscriber) {
                try {
                    List<Sorteo> nuevosSorteos = sorteosService.getResultadosJuegoPorFecha(juego);
                    // The service result is copied into a new list, so the removals below touch
                    // only this list.
                    List<ProximoSorteo> nuevosProximos = new ArrayList<>(sorteosService.getProximosSorteosOfJuego(juego));
                    // Drop upcoming draws that already have a result
                    for (Iterator<ProximoSorteo> iterator = nuevosProximos.iterator(); iterator.hasNext(); ) {
                        ProximoSorteo ps = iterator.next();
                        for (Sorteo s : nuevosSorteos) {
                            // Matching is by id. For example, an upcoming draw whose sorteo id is
                            // 7 is dropped when the loaded results include a Sorteo with id 7.
                            if (ps.getSorteoId().equals(s.getId())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    // Both fields are assigned before onNext is emitted, so the observer and later
                    // dialogs see the new lists.
                    sorteos = nuevosSorteos;
                    proximosSorteos = nuevosProximos;

                    // When the initial result carries only a draw id, it is swapped for the full
                    // Sorteo from the loaded list. The probe has only its id set, so contains
                    // and indexOf find it only if Sorteo equality compares ids.
                    if (resultadoInicial.getSorteo() == null && resultadoInicial.getSorteoId() != null) {
                        Sorteo probe = new Sorteo();
                        probe.setId(resultadoInicial.getSorteoId());
                        if (sorteos.contains(probe)) {
                            // If the user has not picked another draw yet, the selection follows
                            // the replaced initial result so the two stay equal. Otherwise only
                            // the initial result is upgraded and the user's choice is kept.
                            if (resultadoInicial.equals(resultadoSeleccionado)) {
                                resultadoInicial = new SorteoBaseBean(sorteos.get(sorteos.indexOf(probe)));
                                resultadoSeleccionado = resultadoInicial;
                            } else {
                                resultadoInicial = new SorteoBaseBean(sorteos.get(sorteos.indexOf(probe)));
                            }
                        }
                    }

                    PartidosInfo partidosInfo = null;
                    // Match info is fetched only for SELVILIX. For other games, null is passed on
                    // to onNext.
                    if (resultadoSeleccionado.getJuego().equals("SELVILIX")) {
                        partidosInfo = sorteosService.getInfoPartidos(resultadoSeleccionado.getSorteoId());
                    }
                    // partidosInfo is null for every game except SELVILIX; ManualFragment receives
                    // it either way.
                    subscriber.onNext(partidosInfo);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

        }).subscribeOn(RxUtils.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PartidosInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.Companion.logException("Comprobar", e);
                        // The error path finishes the activity. A failed reload after a date
                        // change closes the screen as well as a failed first load.
                        ToastUtils.makeToast(ComprobarActivity.this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();
                        ComprobarActivity.this.finish();
                    }

                    @Override
                    public void onNext(PartidosInfo partidosInfo) {
                        Fragment fragment;
                        // Non-lottery games get a ManualFragment built from the selected draw's
                        // descriptor. The cast to NumbersBelreRex matches the one made in onCreate
                        // when the CombinacionJugada is created.
                        if (!isLoteriaGame()) {
                            boolean isLluvia = false;
                            fragment = new ManualFragment();
                            for (Iterator<ProximoSorteo> iterator = proximosSorteos.iterator(); iterator.hasNext(); ) {
                                ProximoSorteo ps = iterator.next();
                                if (ps.getFechaSorteo().equals(resultadoSeleccionado.getFecha())) {
                                    if (ps.getUiInfo() != null && ps.getUiInfo().isLluvia()) {
                                        isLluvia = true;
                                    }
                                    break;
                                }
                            }

                            fragment.setArguments(ManualFragment.createArguments(new Bundle(), (NumbersBelreRex) getBelreRexForSorteo(), null, partidosInfo, true, true, resultadoSeleccionado, null));
                        } else {
                            fragment = ComprobarLoteriaManualFragment.newInstance(ComprobarActivity.this);

                            // A non-empty papeleta code takes precedence over the decimo when the
                            // lottery fragment's arguments are chosen.
                            if (papeletaToEdit != null && papeletaToEdit.length() > 0) {
                                fragment.setArguments(ComprobarLoteriaManualFragment.getRequiredArgumentsToLoadPapeleta(new Bundle(), resultadoSeleccionado, papeletaToEdit));
                            } else {
                                fragment.setArguments(ComprobarLoteriaManualFragment.getRequiredArgumentsToLoadDecimo(new Bundle(), resultadoSeleccionado, decimo));
                            }
                        }
                        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
                        // replace with a fixed tag swaps out the fragment from the previous load
                        // instead of stacking a new one on top.
                        fragTransaction.replace(R.id.fragmentContent, fragment, "MANUAL_COMPROBAR_TAG");
                        // The result can arrive after onSaveInstanceState. A plain commit would
                        // throw at that point, while commitAllowingStateLoss lets the transaction
                        // go through.
                        fragTransaction.commitAllowingStateLoss();
                    }
                });
    }

    /**
     * Closes both the left and the right drawer; onClear uses this.
     */
    private void closeDrawers() {
        Logger.logInfo("Comprobar", "closeDrawer");
        binding.drawerLayout.closeDrawer(Gravity.LEFT);
        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Like the other factories below, this puts the opening result under "RESULTADO_INICIAL",
     * which onCreate reads through restoreStateFromBundle.
     */
    public static Intent createIntentFromProximoSorteo(Context from, ProximoSorteo sorteo) {
        Intent intent = new Intent(from, ComprobarActivity.class);
        intent.putExtra("RESULTADO_INICIAL", new SorteoBaseBean(sorteo));
        return intent;
    }

    public static Intent createIntentFromSorteo(Context from, Sorteo sorteo) {
        Intent intent = new Intent(from, ComprobarActivity.class);
        intent.putExtra("RESULTADO_INICIAL", new SorteoBaseBean(sorteo));
        return intent;
    }

    /**
     * "DECIMO_TO_EDIT" is the same key that saveStateToBundle writes and restoreStateFromBundle
     * reads, so the decimo survives recreation.
     */
    public static Intent createIntentForDecimo(Context from, Sorteo sorteo, Decimo decimo) {
        Intent intent = new Intent(from, ComprobarActivity.class);
        intent.putExtra("RESULTADO_INICIAL", new SorteoBaseBean(sorteo));
        intent.putExtra("DECIMO_TO_EDIT", decimo);
        return intent;
    }

    /**
     * The caller passes a SorteoBaseBean directly. The papeleta code under "PAPELETA_TO_EDIT"
     * sends the lottery fragment to its papeleta-loading arguments.
     */
    public static Intent createIntentForPapeleta(Context from, SorteoBaseBean sorteo, String papeletaCode) {
        Intent intent = new Intent(from, ComprobarActivity.class);
        intent.putExtra("RESULTADO_INICIAL", sorteo);
        intent.putExtra("PAPELETA_TO_EDIT", papeletaCode);
        return intent;
    }

    /**
     * The drawer stays locked closed by default, so only code opens it (onTicket). It unlocks
     * while open so the user can close it, and relocks on close. While sliding, the status bar
     * colour tracks the slide offset.
     */
    private void setupDrawerListener() {
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            // Both colours are resolved once, when the listener is created, and not on every slide
            // event.
            final int normalColor = getResources().getColor(R.color.game_action_bar);
            final int darkColor = getResources().getColor(R.color.game_action_bar_dark);

            @Override
            public void onDrawerOpened(View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                TooltipManager.getSharedInstance().dismissAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                binding.drawerLayout.setApplyFilter(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // During a slide with the right drawer reported open, the lock is set back to
                // locked-closed.
                if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                // slideOffset runs from 0 (closed) to 1 (fully open), so the status bar goes from
                // the normal bar colour to the dark one.
                int color = interpolateColor(normalColor, darkColor, slideOffset);
                getWindow().setStatusBarColor(color);
            }
        });
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.setInterceptTouchEventChildId(R.id.webviewBoleto);
    }

    /**
     * Only these three ids take the lottery path; every other game uses the combination path.
     * juegoId must not be null because equals is called on it.
     */
    static boolean isLoteriaNacionalGame(@NonNull String juegoId) {
        return juegoId.equals("LOTERIA_NACIONAL") || juegoId.equals("LOTERIA_NAVIDAD") || juegoId.equals("LOTERIA_NINYO");
    }

    /**
     * Starts from the current local date-time and replaces year, then month (1-based, as Joda
     * uses), then day. Setting the day last keeps a picked day such as 31 from being clamped by
     * the month of the current date. For example, (15, 3, 2021) gives 2021-03-15 at the start of
     * the day in the default zone. It returns Unit for the Kotlin callback.
     */
    private Unit onDatePicked(Integer day, Integer month, Integer year) {
        LocalDateTime localDateTime = new LocalDateTime();
        LocalDate localDate = localDateTime.withYear(year).withMonthOfYear(month).withDayOfMonth(day).toLocalDate();
        Date date = localDate.toDateTimeAtStartOfDay().toDate();
        selectSorteoByDate(date);
        return Unit.INSTANCE;
    }

    /**
     * Both the date text and the image open the draw picker, and a tap also marks the date tooltip
     * as no longer needed. The updateDateText call at the end triggers the first load of the
     * content fragment.
     */
    private void setupDateButtons() {
        rightImageView.setImageResource(R.drawable.fecha_cero);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                preferencesService.setComprobarDateTooltipNoMustShow();
                TooltipManager.getSharedInstance().dismissAll();
                showSorteoPickerDialog();
            }
        };
        dateTextView.setOnClickListener(onClickListener);
        rightImageView.setOnClickListener(onClickListener);
        updateDateText();
    }

    /**
     * Uses the same keys as the intent factories, so restoreStateFromBundle can read either a
     * saved state or the launch extras.
     */
    protected static void saveStateToBundle(Bundle outState, SorteoBaseBean result, AbstractParcelable combinacion, SorteoBaseBean seleccionado, Decimo decimo, String papeleta) {
        outState.putParcelable("RESULTADO_INICIAL", result);
        outState.putParcelable("COMBINACION_MANUAL", combinacion);
        outState.putParcelable("RESULTADO_SELECCIONADO", seleccionado);
        outState.putSerializable("DECIMO_TO_EDIT", decimo);
        outState.putString("PAPELETA_TO_EDIT", papeleta);
    }

    private void adjustDrawerWidth() {
        // Right drawer width follows the layout height, capped at 85% of the screen width
        int drawerHeight = binding.drawerLayout.getBottom();
        // Example: a layout 1600 px tall with a ticket ratio of 2 gives 800 px. On a screen 1080
        // px wide the cap is 918 px, so the drawer width is 800 px.
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        int calculatedWidth = (int) (drawerHeight / endPointConfigService.getBoletoRatio());

        binding.rightDrawer.getLayoutParams().width = Math.min(calculatedWidth, maxWidth);
    }

    /**
     * Passes the selected draw's date and the current date to the picker, and routes the picked
     * day, month and year to onDatePicked.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(resultadoSeleccionado.getFecha());
        BirthDatePicker.create(this, "",
                resultadoSeleccionado.getFecha(),
                new Date(),
                new Function3<Integer, Integer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer day, Integer month, Integer year) {
                        return onDatePicked(day, month, year);
                    }
                }
        );
    }

    /**
     * The dialog's built-in callback only dismisses it. The layout's BtnOk is wired here to apply
     * the DateSelector choice, and "otherDate" swaps this dialog for the free date picker.
     */
    private void showSorteoPickerDialog() {
        final Dialog dialog;

        ConfirmCallback onCancelDialog = new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        };

        DialogConfig config = new DialogConfig();
        config.setContentView(getLayoutInflater().inflate(R.layout.layout_seleccionar_sorteo_comprobar, null));
        config.setOkCallback(onCancelDialog);
        config.setTitle(CydaBexApp.strings.withKey.results.checkDateTitle);
        dialog = buildDialog(config);

        dialog.show();

        HorizontalScrollView horizontalScrollView = dialog.findViewById(R.id.layoutScrollView);
        final DateSelector dateSelector = new DateSelector(this, true, resultadoSeleccionado, proximosSorteos, sorteos, horizontalScrollView, null);

        final View progressLayout = dialog.findViewById(R.id.progressLayout);
        final View okCancelLayout = dialog.findViewById(R.id.okcancelbuttonsLayout);

        TextView btnOk = (TextView) dialog.findViewById(R.id.BtnOk);
        final ConfirmCallback onOkDialog = new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                // With nothing selected the dialog just closes. Otherwise the first selected bean
                // becomes the selection, and updateDateText reloads the content for it.
                if (dateSelector.getSelectedBeans().size() == 0) {
                    dialog.dismiss();
                } else {
                    resultadoSeleccionado = dateSelector.getSelectedBeans().get(0);
                    updateDateText();
                    dialog.dismiss();
                }
            }

            @Override
            public boolean showProgressOnClick() {
                return true;
            }
        };
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are hidden and the progress shown before ok runs, because this
                // callback's showProgressOnClick returns true.
                if (onOkDialog.showProgressOnClick()) {
                    okCancelLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                }
                onOkDialog.ok(dialog);
            }
        });

        dialog.findViewById(R.id.otherDate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDatePicker();
            }
        });
    }

    /**
     * Returns null for lottery games. The cast depends on onCreate having stored a
     * CombinacionJugada for every other game.
     */
    @Override
    public CombinacionJugada getCombinacionJugada() {
        if (isLoteriaGame()) {
            return null;
        } else {
            return ((CombinacionJugada) combinacionManual);
        }
    }

    /**
     * Returns the drawer layout's bottom edge in pixels, which the log describes as the app
     * height.
     */
    @Override
    public int count() {
        Logger.logInfo("Comprobar", "getAppHeight");
        return binding.drawerLayout.getBottom();
    }

    /**
     * Binds the toolbar views that the date methods use later. The progress bar is searched in the
     * toolbar first, then in the whole layout. The game logo is drawn at 80 by 80.
     */
    protected void setupToolbar(Juego juego) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progress);
            }

            TextView actionTitle = (TextView) toolbar.findViewById(R.id.actionTitle);
            actionTitle.setText(juego.getNombre());
            actionTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            rightImageView = (ImageView) toolbar.findViewById(R.id.rightImagen);
            dateTextView = (TextView) toolbar.findViewById(R.id.dateSelectedTextView);
            container = (LinearLayout) toolbar.findViewById(R.id.container);

            juego.setLogoImageOnImageView((ImageView) toolbar.findViewById(R.id.actionTitleImg), 80, 80);

            toolbarBackButton = toolbar.findViewById(R.id.actionBarBackButton);
            toolbarBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Goes back to the opening draw, and updateDateText reloads the content fragment for it.
     */
    public void resetToInitialSorteo() {
        rightImageView.setVisibility(View.GONE);
        dateTextView.setVisibility(View.VISIBLE);
        resultadoSeleccionado = resultadoInicial;
        updateDateText();
    }

    /**
     * Shows the ticket in a PlusFragment inside the right drawer. The transaction goes on the back
     * stack under "RIGHT_DRAWER", so Back pops it. The drawer is unlocked after opening so the
     * user can close it.
     */
    @Override
    public void onTicket(Boleto boleto) {
        PlusFragment plusFragment = new PlusFragment();
        plusFragment.setShowHeader(false);
        plusFragment.setArguments(PlusFragment.putBoletoArgument(new Bundle(), boleto));
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.right_drawer, plusFragment, "RIGHT_DRAWER");
        fragTransaction.addToBackStack("RIGHT_DRAWER");
        fragTransaction.commit();

        binding.drawerLayout.openDrawer(Gravity.RIGHT);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * ManualFragment stored the checked combination as a ticket: the user is told so, and "see
     * ticket" opens the last stored ticket in the right drawer (as the lottery check does).
     */
    public void onJugadaStored(final JugadaInfo jugadaInfo) {
        Stored texts = CydaBexApp.strings.withKey.games.checkLottery.stored;
        DialogConfig config = DialogConfig.create(this, texts.title, null, texts.seeTicketAction, texts.storeMoreAction, R.layout.dialog_boleto_almacenado_ok);
        config.setOkCallback(new ConfirmCallback() {
            @Override
            public void ok(final Dialog dialog) {
                List<Long> boletoIds = jugadaInfo.getBoletoIds();
                // With no ticket ids there is nothing to show, so the dialog just closes.
                if (boletoIds == null || boletoIds.isEmpty()) {
                    dialog.dismiss();
                    return;
                }
                final long boletoId = boletoIds.get(boletoIds.size() - 1);
                // The ticket is fetched through runAsync. A non-null result opens it with
                // onTicket. The dialog closes on success and on error, and the error then gets the
                // observer's default handling.
                runAsync(() -> boletosService.getBoletoFromServer(boletoId), new RxErrorObserver<Boleto>(ComprobarActivity.this) {
                    @Override
                    public void onSuccess2(Boleto boleto) {
                        if (boleto != null) {
                            onTicket(boleto);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError2(@NonNull Throwable e) {
                        dialog.dismiss();
                        super.onError2(e);
                    }
                });
            }

            @Override
            public boolean showProgressOnClick() {
                return true;
            }
        });
        // The "store more" action and the close button both only dismiss the dialog.
        config.setCancelCallback(Dialog::dismiss);
        final CustomDialog dialog = CustomDialog.create(config, this, typefaceLoader);
        dialog.getCloseButton().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Every selection change ends here. It shows the date text (for example "<formatted date> >")
     * and hides the image, shows the date tooltip once and clears its flag, then reloads the draws
     * and the content fragment.
     */
    public void updateDateText() {
        Date fecha = resultadoSeleccionado.getFecha();
        rightImageView.setVisibility(View.GONE);
        dateTextView.setVisibility(View.VISIBLE);
        DateFormat dateFormat = DateTextUtils.monthDayShortYearFormat;
        dateTextView.setText(dateFormat.format(fecha) + " >");

        if (preferencesService.comprobarDateTooltipMustShow()) {
            TooltipManager.getSharedInstance().showTooltipWithId(CydaBexApp.strings.withKey.results.checkDateTip, container, TooltipPosition.BOTTOM_LEFT, null);
            preferencesService.setComprobarDateTooltipNoMustShow();
        }
        loadSorteosAndPartidos();
    }

    /**
     * Looks in the loaded results first, comparing by calendar day, and makes no service call on a
     * match. Otherwise it asks the service for the game's result on that date; on failure it shows
     * a toast naming the game and reopens the date picker.
     */
    public void selectSorteoByDate(final Date date) {
        for (Sorteo s : sorteos) {
            if (DateTextUtils.isSameDay(s.getFecha(), date)) {
                resultadoSeleccionado = new SorteoBaseBean(s);
                updateDateText();
                return;
            }
        }

        fechaSubscription = rx.Observable.create(new rx.Observable.OnSubscribe<Sorteo>() {
            @Override
            public void call(final Subscriber<? super Sorteo> subscriber) {
                // If the subscription was already cancelled, for example by onSaveInstanceState,
                // the service call is skipped.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        Sorteo sorteo = sorteosService.getResultadoJuegoEnFecha(juego, date);
                        subscriber.onNext(sorteo);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }

            }
        }).subscribeOn(RxUtils.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Sorteo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.makeToast(ComprobarActivity.this, "No se celebró sorteo de " + juego.getNombre() + " el día seleccionado", Toast.LENGTH_LONG).show();
                        showDatePicker();
                    }

                    @Override
                    public void onNext(Sorteo sorteo) {
                        resultadoSeleccionado = new SorteoBaseBean(sorteo);
                        updateDateText();
                    }
                });

    }

    /**
     * A null bundle leaves every field unchanged. The launch extras carry no "COMBINACION_MANUAL"
     * or "RESULTADO_SELECCIONADO", so on first launch those fields read back null.
     */
    protected void restoreStateFromBundle(Bundle inState) {
        if (inState == null) return;

        resultadoInicial = inState.getParcelable("RESULTADO_INICIAL");
        combinacionManual = inState.getParcelable("COMBINACION_MANUAL");
        resultadoSeleccionado = inState.getParcelable("RESULTADO_SELECCIONADO");
        decimo = (Decimo) inState.getSerializable("DECIMO_TO_EDIT");
        papeletaToEdit = inState.getString("PAPELETA_TO_EDIT");
    }

    @Override
    public JugadaLoteria getJugadaLoteria() {
        if (isLoteriaGame()) {
            return (JugadaLoteria) combinacionManual;
        } else {
            return null;
        }
    }

    /**
     * Only result code 55 with a "DATA_REQUEST_NEEDED" extra is handled; it opens the papeleta
     * dialog for that extra's value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 55 &&
                data != null && data.hasExtra("DATA_REQUEST_NEEDED")) {
            PapeletaCheckPopups papeletaCheckPopups = new PapeletaCheckPopups(this, typefaceLoader, moneyFormatter, session, getAgendaRepository());
            papeletaCheckPopups.showPapeletaDialog(data.getStringExtra("DATA_REQUEST_NEEDED"));
        }
    }

    /**
     * The game and its descriptor come from the user's saved info: without it (the process was
     * restarted on this screen) the app starts again from its first screen, as the play screens do.
     */
    private boolean checkSession() {
        if (boletosService.getAllInfoSaved2() == null) {
            restartApp();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("Comprobar", "onCreate");
        // Runs before any view is inflated. When checkSession restarts the app, onCreate returns
        // with no binding and no EventBus registration.
        if (!checkSession()) {
            return;
        }
        binding = ActivityComprobarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (savedInstanceState != null) {
            restoreStateFromBundle(savedInstanceState);
        } else {
            restoreStateFromBundle(getIntent().getExtras());
        }
        // The selection always starts as the opening result, so a restored
        // "RESULTADO_SELECCIONADO" is replaced here.
        resultadoSeleccionado = resultadoInicial;

        // Without a game id the game cannot be looked up, so the screen closes.
        if (resultadoSeleccionado.getJuego() == null) {
            Logger.Companion.logError("Comprobar", "resultadoSeleccionado.getJuego() is null. Finishing.");
            finish();
            return;
        }

        juego = juegosService.findJuegoById(resultadoSeleccionado.getJuego());
        setupToolbar(juego);
        // The game type fixes the runtime type of combinacionManual: JugadaLoteria for national
        // lottery games, CombinacionJugada otherwise. getJugadaLoteria and getCombinacionJugada
        // cast on the same test, so the two must stay in step. One restored from the bundle is kept.
        if (isLoteriaGame()) {
            combinacionManual = combinacionManual != null ? combinacionManual : new JugadaLoteria();
        } else {
            // A non-lottery game with no descriptor for the selected draw cannot build a
            // combination, so the screen closes.
            final BelreRex belreRex = getBelreRexForSorteo();
            if (belreRex != null) {
                combinacionManual = combinacionManual != null ? combinacionManual : new CombinacionJugada((NumbersBelreRex) belreRex);
            } else {
                finish();
                return;
            }
        }
        // The BelreRexModifiers view model, scoped to this activity, receives the same descriptor
        // that is used to build the combination.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        BelreRexModifiers modifiers = viewModelProvider.get(BelreRexModifiers.class);
        modifiers.setDescriptor(getBelreRexForSorteo(), this, null, null);
        setupDateButtons();
        setupDrawerListener();

        // adjustDrawerWidth needs the measured layout height, so it waits for the first layout
        // pass. The listener then removes itself, so the width is set only once.
        binding.drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustDrawerWidth();
                binding.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        eventTracker.trackCheckPrize(this, juego);

        // Registers the onEvent handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This is called through the EventBus registration in onCreate. Hiding hides both
     * views, but un-hiding restores only the date text.
     */
    public void onEvent(EventHideRightToolbar event) {
        if (event.getHideRightElement()) {
            dateTextView.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
        } else {
            dateTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cancels the by-date lookup so it cannot update the selection after the state is saved.
        // The state is then written with the shared keys.
        if (fechaSubscription != null && !fechaSubscription.isUnsubscribed()) {
            fechaSubscription.unsubscribe();
        }
        saveStateToBundle(outState, resultadoInicial, combinacionManual, resultadoSeleccionado,
                decimo, papeletaToEdit);
        super.onSaveInstanceState(outState);
    }

    /**
     * A draw with no id is only logged. Otherwise its result detail opens as a dialog through
     * onBet.
     */
    @Override
    public void onDraw(Sorteo sorteo) {
        Logger.logInfo("Comprobar", "showDialogResultados");
        if (sorteo.getId() == null) {
            Logger.logWarning("Comprobar", "sorteo.getId() is null");
        } else {
            onBet(ResultDetailFragment.newInstanceWithActions(sorteo));
        }
    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction, so only one such dialog is
     * shown. The transaction is added to the back stack, and show commits it.
     */
    @Override
    public void onBet(AbstractDialogFragment dialogFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        dialogFragment.show(ft, "dialog");
    }

    /**
     * Posts EventBoletoUpdated so that the ticket lists subscribed to it refresh.
     */
    @Override
    public void onRefresh() {
        Logger.logInfo("Comprobar", "refreshBoletosAdapter");
        EventBus.getDefault().post(new EventBoletoUpdated());
    }

    @Override
    public void onClear() {
        Logger.logInfo("Comprobar", "closeBoleto");
        closeDrawers();
    }

    /**
     * Looks up the descriptor for the currently selected draw, so the result follows the selection
     * and can differ between draws of the same game.
     */
    protected BelreRex getBelreRexForSorteo() {
        return boletosService.getAllInfo().getGameDescriptors().getBelreRex(resultadoSeleccionado);
    }

    /**
     * Reads juego, so it can only be used after onCreate has set it.
     */
    boolean isLoteriaGame() {
        return isLoteriaNacionalGame(juego.getId());
    }


}
