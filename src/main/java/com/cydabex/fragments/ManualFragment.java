/*
 * Drives a manual play screen: a ViewPager shows one child page per bet slot, with counters for
 * the number of bets and the price, and in check mode with a draw result it also shows the prize.
 * The host activity supplies one shared CombinacionJugada through PlayProvider, and button clicks,
 * EventBus events and the pages all change that same object. After a change, updateBetState
 * recounts the bets, reprices them, decides viability and broadcasts it. Prize checks pass through
 * a debounced PublishSubject that validates off the main thread and draws the result on it.
 * Fragment state goes out through createArguments and comes back through onArgumentsReceived, so
 * the two must keep the same keys.
 */
package com.cydabex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import app.fragments.PlayProvider;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.BaseActivity.DialogBuilder;
import com.cydabex.activities.JugarActivity;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Jugada;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.Numero;
import com.cydabex.beans.SorteoBaseBean;
import com.cydabex.beans.events.CombinacionApuestaAleatoria;
import com.cydabex.beans.events.CombinacionApuestaClearEvent;
import com.cydabex.beans.events.EventApuestaCorrecta;
import com.cydabex.beans.events.EventApuestaVisible;
import com.cydabex.beans.events.EventDrawerOpened;
import com.cydabex.beans.events.EventGoToNext;
import com.cydabex.beans.events.EventGoToPrev;
import com.cydabex.beans.events.EventJugarManualViable;
import com.cydabex.beans.events.EventNumeroClicked;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.TipoJugada;
import com.cydabex.services.SorteosService;
import com.cydabex.services.comprobar.ResultadosService;
import com.cydabex.services.dto.ValidacionResultadoDTO;
import com.cydabex.utils.AutoResizeTextView;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.NumberUtils;
import com.cydabex.utils.TooltipsContainerRelativeLayout;
import com.cydabex.utils.rx.RxSchedulers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Listens on the default EventBus from onCreate until onDestroy, and the bus finds the public
 * onEvent methods below by their name and parameter type.
 */
public class ManualFragment extends BaseFragment {

    private static final String LOG_TAG = ManualFragment.class.getCanonicalName();
    /**
     * Filled by the application component in onCreate, before any view exists.
     */
    @Inject
    ResultadosService validator;
    @Inject
    SorteosService sorteosService;
    /**
     * The bound views are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.viewPager)
    ViewPager mPager;
    @BindView(R.id.jugar_numApuestas_text)
    TextView textNumApuestas;
    @BindView(R.id.jugar_numApuestas_label)
    TextView textNumApuestasLabel;
    @BindView(R.id.jugar_limpiarApuesta_label)
    TextView textLimpiarApuestaLabel;
    @BindView(R.id.jugar_limpiarApuesta)
    View limpiarApuesta;
    @BindView(R.id.jugar_limpiarApuesta_labelComprobar)
    TextView textLimpiarApuestaLabelComprobar;
    @BindView(R.id.iconoMultiples)
    ImageView iconoMultiples;
    @BindView(R.id.jugar_limpiarApuesta_comprobar)
    View limpiarApuestaComprobar;
    @BindView(R.id.rootLayout)
    TooltipsContainerRelativeLayout rootLayout;
    @BindView(R.id.toolTipRelativeLayout)
    ToolTipRelativeLayout toolTipRelativeLayout;
    @BindView(R.id.jugar_limpiarBoleto_label)
    TextView textLimpiarBoletoLabel;
    @BindView(R.id.jugar_limpiarBoleto)
    View limpiarBoleto;
    @BindView(R.id.jugar_limpiarBoleto_labelComprobar)
    TextView textLimpiarBoletoLabelComprobar;
    @BindView(R.id.jugar_limpiarBoleto_comprobar)
    View limpiarBoletoComprobar;
    @BindView(R.id.jugar_comprobar_section_almacenar)
    View sectionAlmacenar;
    @BindView(R.id.textAlmacenar)
    TextView textAlmacenar;
    @BindView(R.id.jugar_manual_comprobar_premio_boleto)
    View premioBoleto;
    @BindView(R.id.imgCircleOk)
    View tooltipOk;
    @BindView(R.id.progress_almacenar)
    View progressAlmacenar;
    @BindView(R.id.precio_apuesta_entero)
    TextView precioEnteroText;
    @BindView(R.id.precio_apuesta_decimal)
    TextView precioDecimalText;
    @BindView(R.id.premio_apuesta_entero)
    TextView premioEnteroText;
    @BindView(R.id.premio_apuesta_decimal)
    TextView premioDecimalText;
    @BindView(R.id.jugar_comprobar_section_premio)
    AutoResizeTextView premioText;
    @BindView(R.id.jugar_comprobar_section_premio_progress)
    View premioProgress;
    @BindView(R.id.jugar_manual_comprobar_premio_label)
    TextView textPremioBoletoLabel;
    @BindView(R.id.jugar_manual_comprobar_premio_container)
    View premioContainer;
    @BindView(R.id.jugar_limpiarApuesta_precio_label)
    TextView textPrecioBoletoLabel;
    @BindView(R.id.jugar_datos_numApuestas)
    View numApuestasView;
    @BindView(R.id.jugar_comprobar_section_premio_decimales)
    View premioDecimalesContainer;
    @BindView(R.id.actions_container)
    View actions_container;
    @BindView(R.id.jugar_aleatorio_boton)
    View aleatorioButton;
    @BindView(R.id.layout_indicator_apuestas)
    ViewGroup layoutIndicatorNumApuesta;
    @BindView(R.id.jugar_joker_image)
    ImageView jokerImage;
    @BindView(R.id.jugar_joker_label)
    TextView jokerLabel;
    @BindView(R.id.jugar_joker_layout)
    View jokerButton;
    //Data
    private GroupInfoBase group;
    /**
     * Created only when a draw result with a sorteo exists, and requestPrizeCheck only pushes into
     * it under that same condition.
     */
    private PublishSubject<Jugada> jugadaSubject;
    /**
     * Holds every tooltip opened through showTooltip until it is clicked away, and rootLayout gets
     * this same list in setupViews.
     */
    private List<ToolTipView> tooltips = new ArrayList<>();
    /**
     * The host activity seen as PlayProvider, and the only source of the CombinacionJugada that
     * every page, button and calculation here reads and changes.
     */
    private PlayProvider jugadaHolder;
    /**
     * The host activity cast to ManualHost, which declares no methods.
     */
    private ManualHost callbacks;
    /**
     * Replaced by a new ApuestasPagerAdapter on every setupViews call, so setupPager must follow
     * to attach the new instance.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Game rules read from DESCRIPTOR_ARG: game code, allowed play types, joker settings, random
     * fill and bet count validation.
     */
    private NumbersBelreRex descriptor;
    /**
     * The tooltip opened most recently through showTooltip.
     */
    private ToolTipView lastTooltip;
    /**
     * Per-category prize summary from the last successful validation; it is null before one
     * arrives or after a failed one, and the breakdown dialog opens only when it has entries.
     */
    private List<ValidacionResultadoDTO.ValidationPrize> prizes;

    /**
     * Result of the last updateBetState; only a change from false to true opens the finish
     * tooltip.
     */
    private boolean viable = false;
    private boolean isAlmanaque;
    private boolean isComprobar = false;
    private AbstractParcelable sorteoInfo = null;
    /**
     * Price of one bet for one draw. It is null when no price argument was given, and
     * calculatePrice then falls back to the result's price.
     */
    private Double sorteoPrecio;
    private SorteoBaseBean resultado;
    /**
     * Total prize from the last validation, reset to 0 when validation fails or returns no total.
     */
    private Double premioTotal = 0D;
    /**
     * Both flags come from the last validation and switch updatePrizeView to a text-only message.
     */
    private boolean sinAcertantes = false;
    private boolean sinEscrutinio = false;

    /**
     * Injection runs before super.onCreate, so the injected services are already set while the
     * base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so the bus holds no reference to
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both PlayProvider and ManualHost, or these casts
        // throw ClassCastException.
        jugadaHolder = (PlayProvider) activity;
        callbacks = (ManualHost) activity;
    }

    /**
     * Writes the whole fragment state under the fixed keys that onArgumentsReceived reads and
     * returns the same bundle it was given. onSaveInstanceState also uses it, so any new field
     * needs a key here and a matching read there.
     */
    public static Bundle createArguments(Bundle bundle, NumbersBelreRex descriptor, boolean viable, Double sorteoPrecio, AbstractParcelable sorteoInfo, boolean isAlamanaque, boolean isComprobar, SorteoBaseBean resultado, GroupInfoBase group) {
        bundle.putParcelable("DESCRIPTOR_ARG", descriptor);
        bundle.putBoolean("VIABLE_ARG", viable);
        // A null price writes no key at all, and the -1 default on reading turns the absence back
        // into null.
        if (sorteoPrecio != null) {
            bundle.putDouble("SORTEO_PRECIO_ARG", sorteoPrecio);
        }
        bundle.putParcelable("SORTEO_INFO_ARG", sorteoInfo);
        bundle.putBoolean("IS_ALAMANAQUE_ARG", isAlamanaque);
        bundle.putBoolean("IS_COMPROBAR_ARG", isComprobar);
        bundle.putParcelable("RESULTADO_ARG", resultado);
        if (group != null) {
            // Only the group id is saved. The group is looked up again through the groups holder
            // in onArgumentsReceived, and -1 means there is no group.
            bundle.putLong("GROUP_ID_ARG", group.getId());
        } else {
            bundle.putLong("GROUP_ID_ARG", -1);
        }
        return bundle;
    }

    /**
     * Same as the full overload with viable set to false, for a first start where no bet count has
     * been validated yet.
     */
    public static Bundle createArguments(Bundle bundle, NumbersBelreRex descriptor, Double sorteoPrecio, AbstractParcelable sorteoInfo, boolean isAlamanaque, boolean isComprobar, SorteoBaseBean resultado, GroupInfoBase group) {
        return createArguments(bundle, descriptor, false, sorteoPrecio, sorteoInfo, isAlamanaque, isComprobar, resultado, group);
    }

    /**
     * Inflates and binds the layout. With saved state, the fields are refilled from the bundle
     * that onSaveInstanceState wrote through createArguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_manual,
                parent, false);
        ButterKnife.bind(this, v);
        // This runs before onViewCreated, so setupViews sees the restored descriptor, mode flags
        // and result.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        return v;
    }

    /**
     * Only a JugarActivity host has this drawer, so in other hosts the step is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPager != null && getActivity() instanceof JugarActivity) {
            ((JugarActivity) getActivity()).getDrawerLayout().setIgnoreTouchView(mPager);
        }
    }

    @Override
    protected void onArgumentsReceived(Bundle bundle) {
        descriptor = bundle.getParcelable("DESCRIPTOR_ARG");
        viable = bundle.getBoolean("VIABLE_ARG");
        // The absent key and a stored price of exactly -1 both give null; for example, with no key
        // the read gives -1 and the field becomes null.
        sorteoPrecio = bundle.getDouble("SORTEO_PRECIO_ARG", -1);
        if (sorteoPrecio == -1) {
            sorteoPrecio = null;
        }
        sorteoInfo = bundle.getParcelable("SORTEO_INFO_ARG");
        isAlmanaque = bundle.getBoolean("IS_ALAMANAQUE_ARG");
        isComprobar = bundle.getBoolean("IS_COMPROBAR_ARG");
        resultado = bundle.getParcelable("RESULTADO_ARG");
        // With -1 the group field is left as it was, null on a first start.
        long groupId = bundle.getLong("GROUP_ID_ARG", -1L);
        if (groupId != -1) {
            group = ((AbstractActivity) getActivity()).getSession().getAllInfoSaved2().getGroupById(groupId);
        }
    }

    /**
     * Saves the current values, including viable as updateBetState last left it, rather than the
     * original arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        createArguments(outState, descriptor, viable, sorteoPrecio, sorteoInfo, isAlmanaque, isComprobar, resultado, group);
    }

    /**
     * setupViews must run first, since it creates the adapter that setupPager attaches.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // The adapter is attached now only in ComprobarActivity or when the JugarActivity drawer
        // is already open; otherwise EventDrawerOpened attaches it later. Any host that is neither
        // type fails on the JugarActivity cast.
        if (mPager != null && (getActivity() instanceof ComprobarActivity || ((JugarActivity) getActivity()).getDrawerLayout().isDrawerOpen(5))) {
            setupPager();
        }

        // In check mode the hint about multiple bets is offered at once, and showMultiplesTooltip
        // still checks the preference first.
        if (isComprobar) {
            showMultiplesTooltip();
        }
        // Android makes a view clickable when any click listener is set, even a null one, so taps
        // on the actions container stop there instead of reaching views below.
        actions_container.setOnClickListener(null);

        // A draw result with a sorteo turns on prize checking: the random button is hidden and the
        // prize area can be tapped to open a breakdown dialog.
        if (resultado != null && resultado.getSorteo() != null) {
            //Habilitar seccion premio comprobar
            aleatorioButton.setVisibility(View.GONE);
            premioBoleto.setVisibility(View.VISIBLE);
            premioBoleto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog builds one row per prize category, or only the pending-scrutiny
                    // message when sinEscrutinio is set.
                    if (prizes != null && prizes.size() > 0) {
                        View root = getActivity().getLayoutInflater().inflate(R.layout.layout_resumen_premios, null);
                        LinearLayout layoutRows = (LinearLayout) root.findViewById(R.id.resumen_resultado_filas_container);
                        LinearLayout header = (LinearLayout) root.findViewById(R.id.resumen_resultado_header);
                        TextView importeTotal = (TextView) root.findViewById(R.id.premioImporteTotal);

                        // With scrutiny pending there are no amounts yet, so header and rows are
                        // hidden and only the message is shown.
                        if (sinEscrutinio) {
                            importeTotal.setText(R.string.sin_escrutinio);
                            header.setVisibility(View.GONE);
                            layoutRows.setVisibility(View.GONE);
                        } else {

                            for (ValidacionResultadoDTO.ValidationPrize prize : prizes) {
                                // Used only to spot categories with no winners; for example, 2
                                // prizes of 15.0 give 30.0, while 0 prizes give 0.0 and show the
                                // no-winners text when sinAcertantes is set.
                                Double total = prize.getNumPremios() * prize.getPremioCategoria();

                                View row = getActivity().getLayoutInflater().inflate(R.layout.layout_resumen_premios_row, null);
                                TextView categoria = (TextView) row.findViewById(R.id.categoria);
                                TextView numAciertos = (TextView) row.findViewById(R.id.aciertos);
                                TextView importe = (TextView) row.findViewById(R.id.importe);

                                // The row amount is the prize of one winning in that category, and
                                // the count column shows how many times it was won.
                                if (sinAcertantes && total.equals(0D)) {
                                    importe.setText(R.string.sin_acertantes);
                                } else {
                                    importe.setText(endPointConfig.formatCurrency(prize.getPremioCategoria().doubleValue()));
                                }

                                categoria.setText(prize.getDescCategoria());
                                // The count is shown as "2x" for two winnings.
                                numAciertos.setText(prize.getNumPremios() + "x");
                                layoutRows.addView(row);
                            }
                            importeTotal.setText(endPointConfig.formatCurrency(premioTotal.doubleValue()));
                        }

                        // The dialog only informs, so its ok button just dismisses it and no
                        // progress indicator is shown.
                        DialogBuilder builder = new DialogBuilder();
                        builder.setView(root);
                        builder.setListener(new BaseActivity.DialogListener() {
                            @Override
                            public void ok(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public boolean showProgressOnClick() {
                                return false;
                            }
                        });
                        builder.setCancelable(true);
                        builder.setTitle(getActivity().getString(R.string.desglose_premio));

                        Dialog dialog = ((BaseActivity) getActivity()).createDialog(builder);
                        dialog.show();
                    }
                }
            });
            // A new subject is created on every onViewCreated, so each view gets its own prize
            // check pipeline.
            jugadaSubject = PublishSubject.create();

            // Only a Jugada followed by 400 ms without a newer one is validated; for example,
            // three number clicks 100 ms apart lead to one checkJugada call about 400 ms after the
            // last click. Debounce emits on its own timer scheduler, so validation runs off the
            // main thread and results come back on the main thread.
            jugadaSubject.debounce(400, TimeUnit.MILLISECONDS).map(new Func1<Jugada, ValidacionResultadoDTO>() {
                @Override
                public ValidacionResultadoDTO call(Jugada jugada) {
                    // If validation throws, null is passed on. The null branch below then clears
                    // the previous prize values and swaps the progress indicator back.
                    try {
                        return validator.checkJugada(jugada);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }).subscribeOn(RxSchedulers.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ValidacionResultadoDTO>() {
                // Each of the three callbacks hides the progress indicator and shows the prize
                // container again, so the spinner shown by requestPrizeCheck does not stay up.
                @Override
                public void onCompleted() {
                    premioProgress.setVisibility(View.GONE);
                    premioContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable t) {
                    Log.e(LOG_TAG, "Error al comprobar el premio de un sorteo: ", t);
                    premioProgress.setVisibility(View.GONE);
                    premioContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(ValidacionResultadoDTO validacionResultadoDTO) {
                    // A non-null result replaces the total, the category summary and both status
                    // flags at once.
                    if (validacionResultadoDTO != null) {
                        premioTotal = validacionResultadoDTO.getTotalPrize();
                        prizes = validacionResultadoDTO.getPrizeSummary();
                        // A missing total is treated as 0 and the full result is logged as JSON.
                        if (premioTotal == null) {
                            premioTotal = 0D;
                            Log.e(LOG_TAG, "el servidor a devuelto un premio null. resultado: " + validator.toJson(validacionResultadoDTO));
                        }
                        // Both flags are taken from the first validation entry only, and they are
                        // cleared when validation fails.
                        sinAcertantes = "PREMIADO_SIN_ACERTANTES".equals(validacionResultadoDTO.getValidations().get(0).getEstado());
                        sinEscrutinio = "PREMIADO_FALTA_ESCRUTINIO".equals(validacionResultadoDTO.getValidations().get(0).getEstado());
                    } else {
                        // A null result comes from a failed validation, so all prize state goes
                        // back to its empty values and the view shows 0.
                        premioTotal = 0D;
                        prizes = null;
                        sinAcertantes = false;
                        sinEscrutinio = false;
                    }
                    // The spinner is swapped back before redrawing, since requestPrizeCheck hid
                    // the container.
                    premioProgress.setVisibility(View.GONE);
                    premioContainer.setVisibility(View.VISIBLE);
                    updatePrizeView();
                }
            });

            // Draws the starting state (total 0, both flags false) before any validation has
            // returned.
            updatePrizeView();

            // An existing non-empty combination is checked once after 500 ms, so the prize shows
            // without waiting for a click.
            if (jugadaHolder != null && jugadaHolder.getCombinacionJugada() != null && !jugadaHolder.getCombinacionJugada().isVacio()) {
                // Created on the main thread here, so the delayed check runs on the main thread.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPrizeCheck();
                    }
                }, 500);
            }
        } else {
            // Without a result this is play mode: there is no prize area and the random button
            // fills the current bet.
            premioBoleto.setVisibility(View.GONE);
            aleatorioButton.setVisibility(View.VISIBLE);
            aleatorioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current page index matches the bet index in the combination, and the
                    // event carries the 1-based bet number, so page 0 posts bet 1.
                    int index = mPager.getCurrentItem();
                    descriptor.fillCombinacionAleatoria(index, jugadaHolder.getCombinacionJugada());
                    EventBus.getDefault().post(new CombinacionApuestaAleatoria(index + 1));
                    updateBetState();
                }
            });
        }

    }

    /**
     * Setting the adapter again makes the pager rebuild its pages from the shared combination,
     * which is needed after the play type or the whole combination changed.
     */
    private void setupPager() {
        mPager.setAdapter(pagerAdapter);
        mPager.setOffscreenPageLimit(0);
    }

    /**
     * Sets visibility, fonts and listeners by mode and creates a new adapter. It runs again after
     * a type change or a full clear, so each run replaces the listeners and restarts the page
     * bullets at page 0.
     */
    private void setupViews() {
        if (isComprobar) {
            textLimpiarApuestaLabelComprobar.setVisibility(View.VISIBLE);
            textLimpiarBoletoLabelComprobar.setVisibility(View.VISIBLE);
            limpiarApuestaComprobar.setVisibility(View.VISIBLE);
            limpiarBoletoComprobar.setVisibility(View.VISIBLE);
            sectionAlmacenar.setVisibility(View.VISIBLE);
            // Within check mode, the prize fields appear only with a draw result; without one the
            // random button stays available.
            if (resultado != null && resultado.getSorteo() != null) {
                textPremioBoletoLabel.setVisibility(View.VISIBLE);
                premioEnteroText.setVisibility(View.VISIBLE);
                premioDecimalText.setVisibility(View.VISIBLE);
                premioBoleto.setVisibility(View.VISIBLE);
                aleatorioButton.setVisibility(View.GONE);
            } else {
                textPremioBoletoLabel.setVisibility(View.GONE);
                premioEnteroText.setVisibility(View.GONE);
                premioDecimalText.setVisibility(View.GONE);
                premioBoleto.setVisibility(View.GONE);
                aleatorioButton.setVisibility(View.VISIBLE);
            }
            limpiarBoleto.setVisibility(View.GONE);
            limpiarApuesta.setVisibility(View.GONE);
        } else {
            textLimpiarApuestaLabelComprobar.setVisibility(View.GONE);
            textLimpiarBoletoLabelComprobar.setVisibility(View.GONE);
            limpiarApuestaComprobar.setVisibility(View.GONE);
            limpiarBoletoComprobar.setVisibility(View.GONE);
            sectionAlmacenar.setVisibility(View.GONE);
            textPremioBoletoLabel.setVisibility(View.GONE);
            premioEnteroText.setVisibility(View.GONE);
            premioDecimalText.setVisibility(View.GONE);
            premioBoleto.setVisibility(View.GONE);
            aleatorioButton.setVisibility(View.VISIBLE);
            limpiarBoleto.setVisibility(View.VISIBLE);
            limpiarApuesta.setVisibility(View.VISIBLE);
        }
        // The page count comes from the current play type, so a new adapter is built whenever the
        // type may have changed.
        pagerAdapter = new ApuestasPagerAdapter(getChildFragmentManager());
        // Each page change redraws the bullet row and tells the bet pages which 1-based bet is now
        // visible.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, moving to the third of eight pages draws bullets for index 2 of 8
                // and posts bet 3.
                ViewUtils.createBullets(position, pagerAdapter.getCount(), getActivity(), layoutIndicatorNumApuesta);
                EventBus.getDefault().post(new EventApuestaVisible(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Draws the starting bullets for page 0, matching the pager's first page after setupPager.
        ViewUtils.createBullets(0, pagerAdapter.getCount(), getActivity(), layoutIndicatorNumApuesta);
        // Labels use the roman face and the numeric fields use the fractions face.
        Typeface helvetica = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN);
        textLimpiarApuestaLabel.setTypeface(helvetica);
        textNumApuestasLabel.setTypeface(helvetica);
        textLimpiarBoletoLabel.setTypeface(helvetica);
        textPrecioBoletoLabel.setTypeface(helvetica);
        textPremioBoletoLabel.setTypeface(helvetica);

        textNumApuestas.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        precioDecimalText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        precioEnteroText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        premioDecimalText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        premioEnteroText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));

        // Clears only the bet on the current page and posts its 1-based number so that page can
        // redraw itself.
        OnClickListener listenerLimpiarApuesta = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mPager.getCurrentItem();
                // The empty bet is put in at the same index, so the list keeps its size and every
                // page stays matched to its bet; for example, clearing page 2 empties bet 3 only.
                jugadaHolder.getCombinacionJugada().getApuestas().remove(index);
                jugadaHolder.getCombinacionJugada().getApuestas().add(index, new CombinacionApuesta(descriptor.getJuego()));

                //Si se borra la apuesta 1 tambien se borra el complementario
                if (index == 0) {
                    jugadaHolder.getCombinacionJugada().setComplementario(null);
                }
                // In check mode the prize is checked again, and requestPrizeCheck itself still
                // needs a draw result.
                if (isComprobar) {
                    requestPrizeCheck();
                }
                EventBus.getDefault().post(new CombinacionApuestaClearEvent(index + 1));
                updateBetState();
            }
        };
        limpiarApuesta.setOnClickListener(listenerLimpiarApuesta);
        limpiarApuestaComprobar.setOnClickListener(listenerLimpiarApuesta);
        // Opens the play type selector, one row per type allowed by the descriptor, with the
        // current type marked.
        numApuestasView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the selector counts as having seen the hint, so the multiples tooltip is
                // not offered again.
                preferencesService.setPropertyBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", false);
                View root = getLayoutInflater(null).inflate(R.layout.layout_selector_tipo_jugada, null);
                ViewGroup group = (ViewGroup) root.findViewById(R.id.layoutTiposJugada);

                DialogBuilder builder = new DialogBuilder();
                builder.setView(root);
                builder.setTitle(getString(R.string.selector_tipo_jugada_header));
                // The dialog is created before the rows are added so each row's click handler can
                // dismiss it, and the rows go into the root view already given to the builder.
                final Dialog dialog = ((BaseActivity) getActivity()).createDialog(builder);

                for (final TipoJugada t : descriptor.getTiposDeApuesta()) {
                    View row = getLayoutInflater(null).inflate(R.layout.item_selector_tipo_jugada, group, false);
                    group.addView(row);

                    TextView textNumNumeros = (TextView) row.findViewById(R.id.textNumNumeros);
                    textNumNumeros.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
                    TextView textTipoJugada = (TextView) row.findViewById(R.id.textTipoJugada);
                    textTipoJugada.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));

                    textNumNumeros.setText(t.getTooltipNumbers(descriptor, (BaseActivity) getActivity()));
                    textTipoJugada.setText(t.getTooltip());

                    // The current type is matched by number count, extra count and multiplier, not
                    // by object identity, so an equal type built elsewhere is still marked.
                    TipoJugada tipoActual = jugadaHolder.getCombinacionJugada().getTipoJugada();
                    if (t.getNumNumbersNeeded() == tipoActual.getNumNumbersNeeded() && t.getNumExtrasNeeded() == tipoActual.getNumExtrasNeeded() && t.getMultBet() == tipoActual.getMultBet()) {
                        View viewImg = row.findViewById(R.id.imgSeleccionActual);
                        viewImg.setVisibility(View.VISIBLE);
                    }


                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Open tooltips are removed first, since the views they point to are
                            // about to be rebuilt.
                            rootLayout.dismissTooltips();
                            // The new type is set first, and the first bet and the pleno number
                            // are saved before init can reset them.
                            jugadaHolder.getCombinacionJugada().setTipoJugada(t);

                            CombinacionApuesta apuestaActual = jugadaHolder.getCombinacionJugada().getApuestas().get(0);
                            Numero numeroAl15 = jugadaHolder.getCombinacionJugada().getPlenoAl15();

                            // The first bet is kept only if it fits the new type; for example, a
                            // first bet of 6 numbers survives a switch to a type that needs 8 and
                            // is lost on a switch to one that needs 5.
                            if (apuestaActual.getNumeros().size() <= t.getNumNumbersNeeded() && apuestaActual.getExtras().size() <= t.getNumExtrasNeeded()) {

                                //Si algun numero o el pleno al 15 contiene un guion, se reinicia la jugada
                                if (descriptor.getJuego().equals("SELVILIX") && t.getMultBet() == 1) {
                                    // Set when any number of the first bet holds a dash; the pleno
                                    // number is checked only when no bet number already did.
                                    boolean hasOtherThan3 = false;
                                    for (Numero n : apuestaActual.getNumeros()) {
                                        if (n.getNumero() != null && n.getNumero().contains("-")) {
                                            hasOtherThan3 = true;
                                            break;
                                        }
                                    }

                                    if (!hasOtherThan3 && numeroAl15 != null && numeroAl15.getNumero() != null && numeroAl15.getNumero().contains("-")) {
                                        hasOtherThan3 = true;
                                    }

                                    // In that case nothing is carried over: the combination is
                                    // reset and the views are rebuilt before returning.
                                    if (hasOtherThan3) {
                                        jugadaHolder.getCombinacionJugada().init();
                                        setupViews();
                                        setupPager();
                                        dialog.dismiss();
                                        return;
                                    }
                                }

                                // After init only the first bet is put back, at index 0, and every
                                // other bet slot stays as init left it.
                                jugadaHolder.getCombinacionJugada().init();
                                jugadaHolder.getCombinacionJugada().getApuestas().remove(0);
                                jugadaHolder.getCombinacionJugada().getApuestas().add(0, apuestaActual);

                                // The pleno number is put back only when one was set before the
                                // type change.
                                if (numeroAl15 != null) {
                                    jugadaHolder.getCombinacionJugada().setPlenoAl15(numeroAl15);
                                }
                            } else {
                                // The first bet does not fit the new type, so nothing is carried
                                // over.
                                jugadaHolder.getCombinacionJugada().init();
                            }

                            // Rebuilding views and pager picks up the new page count and the new
                            // type label.
                            setupViews();
                            setupPager();
                            dialog.dismiss();

                        }
                    });
                }

                dialog.show();
            }
        });

        // Both clear buttons, the one for play mode and the one for check mode, run the same full
        // reset.
        OnClickListener listenerLimpiarBoleto = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBoleto();
            }
        };
        limpiarBoleto.setOnClickListener(listenerLimpiarBoleto);
        limpiarBoletoComprobar.setOnClickListener(listenerLimpiarBoleto);

        // Joker setup and tooltip wiring come before updateBetState, whose price already includes
        // any joker set in the combination.
        setupJokerButton();

        // Passes the same list instance, so tooltips opened later are also visible to rootLayout.
        rootLayout.setVisibleTooltips(tooltips);
        updateBetState();
        updateTipoJugadaLabel();
    }

    /**
     * Shows the joker button only in almanaque or check mode for games with joker support; a tap
     * sets the value through a text dialog or clears it, and both paths rerun the prize check and
     * the price.
     */
    private void setupJokerButton() {

        // The image pair and label prefix are fixed here and captured by the click handlers below.
        if ((isAlmanaque || isComprobar) && descriptor.isJokerSupported()) {
            final int offImageRes;
            final int onImageRes;
            final String label = descriptor.getJoker().getLabel();
            final String labelPrefix;

            // A label of two or more characters gives a prefix of its first letter in upper case;
            // for example, label "Mabc" gives prefix "M: " and the images picked by the lowercase
            // first letter.
            if (label != null && label.length() > 1) {
                labelPrefix = label.substring(0, 1).toUpperCase() + ": ";
                String lowerLabel = label.substring(0, 1).toLowerCase();
                // A first letter "m" selects the million images; any other letter selects the
                // joker images.
                if (lowerLabel.startsWith("m")) {
                    onImageRes = R.drawable.jugar_millon_on;
                    offImageRes = R.drawable.jugar_millon_off;
                } else {
                    onImageRes = R.drawable.jugar_joker_on;
                    offImageRes = R.drawable.jugar_joker_off;
                }
            } else {
                // A null or one-character label gives no prefix and the joker images.
                labelPrefix = "";
                onImageRes = R.drawable.jugar_joker_on;
                offImageRes = R.drawable.jugar_joker_off;
            }

            // The starting image and text reflect whether the combination already holds a joker.
            if (jugadaHolder.getCombinacionJugada() != null && jugadaHolder.getCombinacionJugada().getJoker() != null) {
                jokerLabel.setText(labelPrefix + jugadaHolder.getCombinacionJugada().getJoker());
                jokerImage.setImageResource(onImageRes);
            } else {
                jokerImage.setImageResource(offImageRes);
                jokerLabel.setText(getActivity().getString(R.string.joker_empty_almanac, label));
            }

            jokerButton.setVisibility(View.VISIBLE);
            // The button toggles: a set joker is cleared at once, and an empty one opens the input
            // dialog.
            jokerButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the joker changes both the prize and the price, so both are
                    // refreshed at once.
                    if (jugadaHolder.getCombinacionJugada().getJoker() != null) {
                        jokerImage.setImageResource(offImageRes);
                        jokerLabel.setText(getActivity().getString(R.string.joker_empty_almanac, label));
                        jugadaHolder.getCombinacionJugada().setJoker(null);
                        requestPrizeCheck();

                        // The joker's value counts in calculatePrice, so the price is redrawn
                        // after it changes.
                        int numApuestas = jugadaHolder.getCombinacionJugada().getNumApuestas(isAlmanaque);
                        updatePriceView(numApuestas);

                    } else {
                        // The dialog field shows the joker label as its hint.
                        View root = getActivity().getLayoutInflater().inflate(R.layout.custom_edittext_field, null);
                        final EditText editText = (EditText) root.findViewById(R.id.edit_text);
                        editText.setHint(label);

                        BaseActivity.DialogListener listener = new BaseActivity.DialogListener() {
                            @Override
                            public void ok(Dialog dialog) {
                                // The keyboard is hidden before the dialog closes so it does not
                                // stay open over the screen.
                                editText.clearFocus();
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                                // Empty input leaves the joker unchanged, and the dialog is
                                // dismissed either way.
                                if (!TextUtils.isEmpty(editText.getText())) {
                                    try {
                                        String text = editText.getText().toString();
                                        jokerImage.setImageResource(onImageRes);
                                        jokerLabel.setText(labelPrefix + text);
                                        jugadaHolder.getCombinacionJugada().setJoker(text);
                                        requestPrizeCheck();

                                        int numApuestas = jugadaHolder.getCombinacionJugada().getNumApuestas(isAlmanaque);
                                        updatePriceView(numApuestas);

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Dismissing here closes the dialog in both cases, with or without
                                // input.
                                dialog.dismiss();
                            }

                            @Override
                            public boolean showProgressOnClick() {
                                return false;
                            }
                        };

                        DialogBuilder builder = new DialogBuilder();
                        builder.setTitle(getContext().getString(R.string.joker_manual_dialog_title, label));
                        if (jugadaHolder.getCombinacionJugada().getJoker() != null) {
                            editText.append(jugadaHolder.getCombinacionJugada().getJoker());
                        }
                        // Input is capped at the number of characters the descriptor gives for the
                        // joker.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(descriptor.getJoker().getNumCharacters())});
                        builder.setView(root);
                        builder.setCancelable(true);
                        builder.setListener(listener);
                        Dialog dialog = ((BaseActivity) getActivity()).createDialog(builder);
                        // Resize mode lets the dialog shrink above the keyboard instead of being
                        // covered by it.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.show();
                    }
                }
            });
        } else {
            jokerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the whole combination, rebuilds views and pager for it, and in check mode lets
     * ComprobarActivity react to the clear.
     */
    private void clearBoleto() {
        jugadaHolder.getCombinacionJugada().init();
        setupViews();
        setupPager();
        // Both conditions are checked, so the activity call needs check mode and a
        // ComprobarActivity host.
        if (isComprobar && getActivity() instanceof ComprobarActivity) {
            ((ComprobarActivity) getActivity()).onClear();
        }
    }

    /**
     * Sets the bet type label from the current play type and shows the multiples icon only for
     * single bets.
     */
    private void updateTipoJugadaLabel() {
        TipoJugada tipoJugada = jugadaHolder.getCombinacionJugada().getTipoJugada();
        String text;
        // A multiplier of 1 falls back to "Sencillo"; any other multiplier falls back to "Múltiple
        // (n)", for example "Múltiple (4)" for 4.
        if (tipoJugada.getMultBet() == 1) {
            text = tipoJugada.getTooltip() != null ? tipoJugada.getTooltip() : "Sencillo";
            iconoMultiples.setVisibility(View.VISIBLE);
        } else {
            text = tipoJugada.getTooltip() != null ? tipoJugada.getTooltip() : "Múltiple (" + tipoJugada.getMultBet() + ")";
            iconoMultiples.setVisibility(View.GONE);
        }
        textNumApuestasLabel.setText(text);
    }

    /**
     * Offers the multiples hint until the user dismisses it by tapping it or by opening the type
     * selector; the preference defaults to true.
     */
    private void showMultiplesTooltip() {
        // The preference defaults to true, so a fresh install shows the hint.
        if (preferencesService.isPropertyTrue("MULTIPLES_TOOLTIP_MUST_SHOW", true)) {
            final ToolTipView tooltip = showTooltip("Para apuestas múltiples pulsa aqui", numApuestasView);
            tooltip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferencesService.setPropertyBoolean("MULTIPLES_TOOLTIP_MUST_SHOW", false);
                    tooltip.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The tooltip color comes from the theme's accentColorDark attribute, which must point to a
     * color resource because its resourceId is passed to getColor.
     */
    private ToolTipView showTooltip(String text, View anchored) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.accentColorDark, typedValue, true);
        return showTooltip(new ToolTip().withText(text).withColor(getResources().getColor(typedValue.resourceId)).withTextColor(Color.WHITE).withAnimationType(ToolTip.AnimationType.FROM_TOP), anchored);
    }

    /**
     * Every tooltip opened here goes into the tooltips list, and a click on it removes it from the
     * screen and from the list.
     */
    private ToolTipView showTooltip(ToolTip tooltip, View anchored) {
        // The tooltip is anchored to the given view and kept as lastTooltip.
        lastTooltip = toolTipRelativeLayout.showToolTipForView(tooltip, anchored);
        lastTooltip.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
            @Override
            public void onToolTipViewClicked(ToolTipView toolTipView) {
                toolTipView.remove();
                // The contains check avoids a remove call for a tooltip not in the list.
                if (tooltips.contains(toolTipView)) {
                    tooltips.remove(toolTipView);
                }
            }
        });
        tooltips.add(lastTooltip);
        return lastTooltip;
    }

    //Public methods
    public void refresh() {
        // Redraws everything from the current combination, and the pager gets the new adapter only
        // when it is bound.
        setupViews();
        if (mPager != null) {
            setupPager();
        }
    }

    //Events
    public void onEvent(EventGoToPrev eventGoToPrev) {
        // ViewPager clamps the requested index to its page range, so going back from the first
        // page stays on it.
        mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
    }

    public void onEvent(EventGoToNext eventGoToNext) {
        // Going forward from the last page stays on the last page for the same reason.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
    }

    public void onEvent(EventNumeroClicked event) {
        // Every number click recounts and reprices, and the prize check it starts is debounced, so
        // quick clicks lead to one validation.
        updateBetState();
        requestPrizeCheck();
    }

    public void onEvent(EventDrawerOpened eventDrawerOpened) {
        // Opening the drawer is the first time the screen is seen in JugarActivity, so the hint
        // and counters are refreshed then.
        showMultiplesTooltip();
        updateBetState();
        // Attaches the adapter that onViewCreated held back while the drawer was closed.
        if (mPager.getAdapter() == null) {
            setupPager();
        }
    }

    public void onEvent(EventApuestaCorrecta eventApuestaCorrecta) {

        // Remaining slots are the play type's maximum minus the bets counted as filled; for
        // example, a maximum of 8 with 1 filled leaves 7.
        int numApuestas = jugadaHolder.getCombinacionJugada().getNumApuestas(isAlmanaque);
        int apuestasRestantes = jugadaHolder.getCombinacionJugada().getTipoJugada().getNumMaxBets() - numApuestas;

        // With no slot left there is nothing more to fill, so no tooltip is shown.
        if (apuestasRestantes > 0) {
            // The tooltip points to the next-bet image inside the view of the page that reported
            // the correct bet.
            View view = eventApuestaCorrecta.getRootView().findViewById(R.id.imagenApuestaJuegoNext);
            String msg = "Puedes rellenar\nmás apuestas";

            // With exactly one bet filled, Bonoloto and Selvilix replace the generic hint with
            // their two-bet minimum.
            if ("BONOLOTO".equals(descriptor.getJuego()) && numApuestas == 1) {
                msg = "En Bonoloto hay que\nrellenar 2 apuestas\ncomo mínimo";
            } else if ("SELVILIX".equals(descriptor.getJuego()) && numApuestas == 1) {
                msg = "En Selvilix hay que\nrellenar 2 apuestas\ncomo mínimo";
            }

            showTooltip(msg, view);
        }
    }

    //private methods
    private void updateBetState() {
        // Recounts the bets, redraws the count and price, decides viability and posts it. It runs
        // after every change to the combination.
        int numApuestas = jugadaHolder.getCombinacionJugada().getNumApuestas(isAlmanaque);
        textNumApuestas.setText(Integer.valueOf(numApuestas).toString());
        updatePriceView(numApuestas);
        // Set only when the count goes from not viable to viable, so the tooltip appears once per
        // transition, not on every click.
        boolean mustShowToolTipOk = false;
        // The descriptor decides whether the count is valid for this combination, for example a
        // game that needs at least two filled bets.
        if (descriptor.validateNumApuestas(numApuestas, jugadaHolder.getCombinacionJugada(), null)) {
            if (!viable) {
                mustShowToolTipOk = true;
            }
            viable = true;
        } else {
            viable = false;
        }

        if (mustShowToolTipOk) {
            // In check mode with a draw result the tooltip offers leaving without storing; in
            // check mode without a result no tooltip is shown.
            if (isComprobar && resultado != null && resultado.getSorteo() != null) {
                showTooltip("Salir sin almacenar", tooltipOk);
            } else {
                if (!isComprobar) {
                    showTooltip("Pulsa aquí para terminar", tooltipOk);
                }
            }
        }

        Log.d("BORRAR", "Jugar viable: " + viable);

        // The store button gets a listener only while the play is viable and a result exists.
        // Otherwise its listener is removed and its background greys out.
        if (isComprobar) {
            if (viable && resultado != null) {
                ((AbstractActivity) getActivity()).setThemeBackground(R.attr.jugar_fondo_drawable, sectionAlmacenar);
                textAlmacenar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLoggedIn()) {
                            confirmStore();
                        } else {
                            showLoginRequiredDialog();
                        }
                    }
                });
            } else {
                sectionAlmacenar.setBackgroundResource(R.color.boton_alamacenar_desactivado);
                textAlmacenar.setOnClickListener(null);
            }
        }
        // Posted on every call, viable or not, so listeners always get the latest state.
        EventBus.getDefault().post(new EventJugarManualViable(viable));
    }

    private void confirmStore() {

        // The confirmation dialog can be turned off for good through its checkbox; without it,
        // storing starts at once.
        if (preferencesService.shouldShowAlmacenarComprobarConfirm()) {
            BaseActivity.DialogListener dialogListener = new BaseActivity.DialogListener() {
                @Override
                public void ok(Dialog dialog) {
                    // The opt-out is saved before storing, so it holds even if the store request
                    // fails.
                    if (((CheckBox) dialog.findViewById(R.id.checkNoMostrarMas)).isChecked()) {
                        preferencesService.setShowAlmacenarComprobarConfirm(false);
                    }

                    storeBoleto();

                    dialog.dismiss();
                }

                // Returning true asks the dialog to show its progress state on click while the
                // store starts.
                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            };
            DialogBuilder builder = new DialogBuilder();
            builder.setView(getActivity().getLayoutInflater().inflate(R.layout.layout_nomostrarmas_confirmar, null));
            builder.setListener(dialogListener);
            builder.setTitle(getString(R.string.comprobar_almacenar_confirm_text));
            ((BaseActivity) getActivity()).createDialog(builder).show();
        } else {
            storeBoleto();
        }

    }

    private void storeBoleto() {
        // The store text is swapped for a spinner, and doAlways in requestStore swaps them back
        // when the request ends.
        textAlmacenar.setVisibility(View.GONE);
        progressAlmacenar.setVisibility(View.VISIBLE);
        requestStore();
    }

    private void requestStore() {

        // The observer sends an OK status to ComprobarActivity.onJugadaStored and every other
        // status to the base observer's onSuccess; the cast needs a ComprobarActivity host.
        Single<JugadaInfo> request = buildStoreRequest();
        // doAlways first runs the base behaviour and then restores the store text and hides the
        // spinner.
        JugadaInfo.JugadaInfoObserver subscriber = new JugadaInfo.JugadaInfoObserver((BaseActivity) getActivity(), 0.0, 0.0, null) {

            @Override
            public void onSuccess(JugadaInfo jugadaInfo) {
                // Any status other than OK goes to the base observer's handling.
                if (jugadaInfo.getStatus().equals(JugadaInfo.JUGADA_STATUS_OK)) {
                    ((ComprobarActivity) getActivity()).onJugadaStored(jugadaInfo);
                } else {
                    super.onSuccess(jugadaInfo);
                }
            }

            @Override
            public void doAlways() {
                super.doAlways();
                textAlmacenar.setVisibility(View.VISIBLE);
                progressAlmacenar.setVisibility(View.GONE);
            }
        };
        // RxSchedulers runs the request and delivers the result to the observer.
        RxSchedulers.subscribe(request, subscriber);
    }

    private Single<JugadaInfo> buildStoreRequest() {
        // Builds a play for the single draw of the shown result with the shared combination and
        // game code; resultado must be non-null, which the viability check before storing
        // requires.
        Jugada jugada = new Jugada();
        List<Long> sorteoIds = new ArrayList<>();
        // Only the draw of the shown result is included, so the stored play covers exactly one
        // draw.
        sorteoIds.add(resultado.getSorteoId());
        jugada.setSorteoIds(sorteoIds);
        jugada.setCombinacionJugada(jugadaHolder.getCombinacionJugada());
        jugada.setJuego(descriptor.getJuego());

        //Joker
        if ((isAlmanaque || isComprobar) && descriptor.isJokerSupported() && jugadaHolder.getCombinacionJugada().getJoker() != null) {
            jugada.getCombinacionJugada().setJoker(jugadaHolder.getCombinacionJugada().getJoker());
        }

        // Stored in the almanaque: not random, not shared again, no shared promo.
        return ((AbstractActivity) getActivity()).getSession().jugarSimpleSingle(jugada.getSorteoIds(), jugada.getCombinacionJugada(), descriptor.getJuego(), false, false, true, false, jugada.getPrecioApuesta(), jugada.getPrecioApuesta(), group, null, null);
    }

    private void requestPrizeCheck() {
        // Without a draw result there is nothing to check against, so the call does nothing.
        if (resultado != null && resultado.getSorteo() != null) {
            // The spinner shows at once, and the debounced result hides it again in the observer.
            premioProgress.setVisibility(View.VISIBLE);
            premioContainer.setVisibility(View.GONE);

            Jugada jugada = new Jugada();
            List<Long> sorteoIds = new ArrayList<>();
            sorteoIds.add(resultado.getSorteoId());
            jugada.setSorteoIds(sorteoIds);
            jugada.setCombinacionJugada(jugadaHolder.getCombinacionJugada());
            jugada.setJuego(descriptor.getJuego());

            if ((isAlmanaque || isComprobar) && descriptor.isJokerSupported() && jugadaHolder.getCombinacionJugada().getJoker() != null) {
                jugada.getCombinacionJugada().setJoker(jugadaHolder.getCombinacionJugada().getJoker());
            }

            // Pushes the play into the debounced pipeline; a newer push within 400 ms replaces it
            // before validation.
            jugadaSubject.onNext(jugada);
        }
    }

    private void updatePrizeView() {

        // Status messages replace the amount, and each call in this state opens a new tooltip with
        // the long text on the prize field.
        if (sinAcertantes || sinEscrutinio) {
            premioDecimalesContainer.setVisibility(View.GONE);
            premioText.setVisibility(View.VISIBLE);

            String tooltipText;
            if (sinAcertantes) {
                premioText.setText(R.string.sin_acertantes_corto);
                tooltipText = getActivity().getResources().getString(R.string.sin_acertantes);
            } else {
                premioText.setText(R.string.sin_escrutinio_corto);
                tooltipText = getActivity().getResources().getString(R.string.sin_escrutinio);
            }
            // Refits the short message inside the auto-resizing text field after its text changed.
            premioText.resizeText();

            showTooltip(tooltipText, premioText);
            return;
        }

        // Totals of 100 and above show as one formatted text; for example, 100.0 takes this path,
        // while 99.99 takes the split integer and decimal fields.
        if (premioTotal >= 100) {
            premioDecimalesContainer.setVisibility(View.GONE);
            premioText.setVisibility(View.VISIBLE);
            premioText.setText(endPointConfig.formatDecimalNumber(premioTotal));
            premioText.resizeText();
        } else {
            // Positive totals are drawn in green, and zero or less uses the normal toolbar text
            // color.
            if (premioTotal > 0) {
                premioEnteroText.setTextColor(getContext().getResources().getColor(R.color.green_primary));
                premioDecimalText.setTextColor(getContext().getResources().getColor(R.color.green_primary));
            } else {
                premioEnteroText.setTextColor(getContext().getResources().getColor(R.color.toolbar_text_normal));
                premioDecimalText.setTextColor(getContext().getResources().getColor(R.color.toolbar_text_normal));
            }
            premioDecimalesContainer.setVisibility(View.VISIBLE);
            premioText.setVisibility(View.GONE);
            premioEnteroText.setText(NumberUtils.INSTANCE.formatIntegerPart(premioTotal));
            // The decimal part is cut to two places with rounding down, after an apostrophe used
            // as the separator.
            premioDecimalText.setText("'" + NumberUtils.INSTANCE.formatWithDecimals(premioTotal, 2, RoundingMode.DOWN));
        }
    }

    private double calculatePrice(int numApuestas) {

        Double apuesta;
        // The price of one bet comes from the price argument, then from the result, and is 0 when
        // neither exists.
        if (sorteoPrecio != null) {
            apuesta = sorteoPrecio;
        } else if (resultado != null) {
            apuesta = resultado.getPrecio();
        } else {
            apuesta = 0D;
        }
        // The price always covers one draw here.
        int numSorteos = 1;

        // For example, 0.5 per bet with 4 bets gives 2.0.
        Double price = apuesta * numApuestas * numSorteos;

        // A set joker adds the descriptor's joker getPrize value; for example, 2.0 plus 1.0 gives
        // 3.0.
        if (descriptor.isJokerSupported() && jugadaHolder.getCombinacionJugada().getJoker() != null) {
            price += descriptor.getJoker().getPrize();
        }

        return price;
    }

    private void updatePriceView(int numApuestas) {

        double price = calculatePrice(numApuestas);

        // The decimal part is cut to two places with rounding down and shown after an apostrophe.
        precioDecimalText.setText("'" + NumberUtils.INSTANCE.formatWithDecimals(price, 2, RoundingMode.DOWN));

        // From 100 up only the integer part shows; for example, 150.0 hides the decimals, while
        // 99.5 shows both parts.
        if (price >= 100) {
            precioDecimalText.setVisibility(View.GONE);
        } else {
            precioDecimalText.setVisibility(View.VISIBLE);
        }

        precioEnteroText.setText(NumberUtils.INSTANCE.formatIntegerPart(price));
    }

    //Inner
    public interface ManualHost {
    }

    /**
     * A ManualHost variant for hosts that also have a drawer; it adds no methods.
     */
    public interface IDrawerLayoutListener extends ManualHost {
    }

    /**
     * Builds one ManualApuestaFragment per bet slot, and FragmentStatePagerAdapter saves and drops
     * page fragments as the user moves away from them.
     */
    private class ApuestasPagerAdapter extends FragmentStatePagerAdapter {

        public ApuestasPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built fresh with its 1-based bet number and the shared combination, so
            // pages always show the current bets.
            ManualApuestaFragment fragment = new ManualApuestaFragment();

            CombinacionJugada jugada = jugadaHolder.getCombinacionJugada();
            // The draw's winning combination is passed to each page only in check mode with a
            // result, and is null otherwise.
            Combinacion combinacion = resultado != null && resultado.getSorteo() != null ? resultado.getSorteo().getCombinacionObject() : null;
            Bundle args = new Bundle();
            args = ManualApuestaFragment.buildArguments(args, position + 1, descriptor, jugada, sorteoInfo, isAlmanaque, combinacion);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is the current play type's maximum number of bets, so after a type
            // change a new adapter is needed to change it.
            return jugadaHolder.getCombinacionJugada().getTipoJugada().getNumMaxBets();
        }

        @Override
        public float getPageWidth(int position) {
            return 1;
        }
    }

}
