/*
 * Shows one lottery draw's result, either as a dialog or embedded in a host screen. newInstance
 * stores the Sorteo and a hide-actions flag in the arguments, and the setArguments override copies
 * them into fields at once, so onCreateView can choose the layout from them. onCreate injects the
 * services and registers with the default EventBus, and onDestroy unregisters. After the view
 * exists, setupViews looks up the draw's descriptor through TicketService and uses it to decide
 * which headers, info rows, buttons, square template and previous/next arrows appear. Arrow taps
 * post navigation events, and a disable event greys the arrows out.
 */
package app.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Numero;
import com.cydabex.beans.ResultInfoLine;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.TablaEscrutinio;
import com.cydabex.beans.events.EventDisableShowPreviousNextResultado;
import com.cydabex.beans.events.EventGoToNextResultado;
import com.cydabex.beans.events.EventGoToPreviousResultado;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ShareHelper;

import app.ui.boxes.AbstractBoxTemplate;
import boxes.SorteoBoxTemplate;

import app.services.EndPointConfigService;
import app.services.LocationService;
import app.services.TicketService;

import analytics.AnalyticsService;

import app.binding.ResultadosBoletoBinding;
import app.binding.ResultadosBoletoNoScrollBinding;

import ui.template.TemplateLayoutBuilder;

import events.AnalyticsEvent;

import logging.Logger;

import de.greenrobot.event.EventBus;
import java.util.List;

import javax.inject.Inject;

public class ResultDetailFragment extends AbstractDialogFragment {
    /**
     * The draw being shown, read from the "sorteo" key by restoreState. setupViews and every click
     * handler read it.
     */
    private Sorteo draw;
    /**
     * Chooses the no-scroll layout in onCreateView. In setupViews it also hides the previous/next
     * actions.
     */
    private boolean hideActions;
    /**
     * Wraps whichever of the two generated bindings was inflated, so the rest of the class uses
     * one set of fields. It is null between onDestroyView and the next onCreateView, which is why
     * the posted runnable and onEvent check it.
     */
    private ManualPlayViews binding;

    /**
     * These fields are filled by the application component in onCreate, or by FragmentInjector.
     * They are read only after that, from setupViews, bindResultInfo and click handlers.
     */
    @Inject
    FontManager fonts;
    @Inject
    TicketService service;
    @Inject
    EndPointConfigService formatter;
    @Inject
    AnalyticsService analytics;
    @Inject
    LocationService repository;

    /**
     * With a descriptor, the fixed totals panel is hidden and one row per result line goes into
     * resultInfoLinesContainer. Without one, the panel is filled from the draw's own totals.
     */
    private void bindResultInfo(List<ResultInfoLine> lines, GenericBelreRex descriptor) {
        if(descriptor != null) {
            binding.resultInfoLinesOld.setVisibility(View.GONE);

            if( lines != null )
                for (ResultInfoLine line : lines) {
                    // A line with neither a value nor an amount would show an empty value, so it
                    // gets no row at all.
                    if( line.getValue() == null && line.getAmount() == null )
                        continue;

                    // The row is inflated with attachToRoot false, so that the addView call below
                    // is the only place that attaches it.
                    View inflatedView =
                        this.getActivity().
                                getLayoutInflater().inflate(R.layout.row_result_info,
                                binding.resultInfoLinesContainer, false);
                    TextView textTitle = inflatedView.findViewById(R.id.textTitle);
                    TextView textValue = inflatedView.findViewById(R.id.textValue);

                    textTitle.setText(line.getLabel() + ":");
                    // Text in value wins over the amount. For example, a line with value null and
                    // amount 12.5 shows formatter.formatCurrency(12.5).
                    if( line.getValue() == null )
                        textValue.setText(formatter.formatCurrency(line.getAmount().doubleValue()));
                    else
                        textValue.setText(line.getValue());

                    binding.resultInfoLinesContainer.addView(inflatedView);
                }
        }
        else {
            binding.resultInfoLinesOld.setVisibility(View.VISIBLE);
            // Each of the four totals is written only when the draw has it. A missing total leaves
            // that TextView with whatever the layout already gave it.
            if (this.draw.getApuestasRecibidas() != null) {
                String bets = "";
                if (this.draw.getApuestasRecibidas() != null) {
                    bets = formatter.formatIntegerNumber(this.draw.getApuestasRecibidas());
                }
                binding.textApuestasRecibidas.setText(bets);
                binding.textApuestasRecibidas.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
                binding.textApuestasRecibidasLabel.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            }

            if (this.draw.getRecaudacion() != null) {
                String bets = "";
                if (this.draw.getRecaudacion() != null) {
                    bets = formatter.formatCurrency(this.draw.getRecaudacion().doubleValue());
                }
                binding.textRecaudacion.setText(bets);
                binding.textRecaudacion.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
                binding.textRecaudacionLabel.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            }

            if (this.draw.getTotalPremios() != null) {
                String bets = "";
                if (this.draw.getTotalPremios() != null) {
                    bets = formatter.formatCurrency(this.draw.getTotalPremios().doubleValue());
                }
                binding.textTotalPremios.setText(bets);
                binding.textTotalPremios.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
                binding.textTotalPremiosLabel.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            }

            if (this.draw.getFondoParaBote() != null) {
                String bets = "";
                if (this.draw.getFondoParaBote() != null) {
                    bets = formatter.formatCurrency(this.draw.getFondoParaBote().doubleValue());
                }
                binding.textFondoBote.setText(bets);
                binding.textFondoBote.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
                binding.textFondoBoteLabel.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            }
        }

    }

    /**
     * The key strings here must match onSaveInstanceState and restoreState, because all three read
     * or write the same bundle entries.
     */
    private static Bundle buildArgs(Bundle bundle, Sorteo sorteo, boolean hideActions) {
        bundle.putParcelable("sorteo", sorteo);
        bundle.putBoolean("HIDE_ACTIONS_ARG", hideActions);
        return bundle;
    }

    /**
     * In dialog mode this dismisses the dialog. When embedded, it closes the drawer only if the
     * host is a MainActivity, and otherwise does nothing.
     */
    private void onCloseClick(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        } else {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).closeDrawer();
            }
        }
    }

    /**
     * setArguments is overridden to run restoreState, so draw and hideActions are already set when
     * this returns, well before any view is created.
     */
    public static ResultDetailFragment newInstance(Sorteo sorteo, boolean hideActions) {
        ResultDetailFragment fragment = new ResultDetailFragment();
        fragment.setArguments(buildArgs(new Bundle(), sorteo, hideActions));
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ((CydaBexApp) this.getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, getTheme());

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.info("RESULTADOS SORTEO", "onCreateView");
        // The title only applies when the fragment is shown as a dialog. Embedded, there is no
        // dialog to title.
        if( getDialog() != null ) {
            getDialog().setTitle(CydaBexApp.strings.withKey.results.detail.buttons.matches);
        }

        // hideActions is already known from setArguments at this point. It picks the no-scroll
        // layout, and ManualPlayViews gives both layouts the same field names.
        if( hideActions ) {
            this.binding = new ManualPlayViews(ResultadosBoletoNoScrollBinding
                .inflate(inflater, container, false));
        }
        else {
            this.binding =
                new ManualPlayViews(ResultadosBoletoBinding.inflate(inflater, container, false));

        }
        // Consume clicks so they do not reach the views underneath
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.closeButton.setOnClickListener(this::onCloseClick);

        // This restore runs after the layout was chosen above, so the choice used the hideActions
        // value held before restoring.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate. Without it, the default bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        Logger.INSTANCE.debug("RESULTADOS SORTEO", "OnDestroyView");
        // Clearing this lets the posted template runnable and onEvent detect that the view is gone
        // and skip their work.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Ignored once the fragment is detached. This only greys out and disables the previous
     * (btnAnterior) and next (btnSiguiente) buttons and never re-enables them.
     */
    public void onEvent(@NonNull final EventDisableShowPreviousNextResultado event) {
        if( !isAdded() || binding == null ) {
            return;
        }
        // The two flags are independent, so one event can disable either arrow, both, or neither.
        if( event.getDisablePreviousResultado() ) {
            ((ImageView) binding.btnAnterior).setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_anterior_gris));
            binding.btnAnterior.setEnabled(false);

        }
        if( event.getDisableNextResultado() ) {
            ((ImageView) binding.btnSiguiente).setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.icon_siguiente_gris));
            binding.btnSiguiente.setEnabled(false);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putParcelable("sorteo", draw);
        // This uses the same keys as buildArgs, so restoreState can read either bundle.
        outState.putBoolean("HIDE_ACTIONS_ARG", hideActions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view,
        final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs here, once onCreateView has returned the root, so binding is non-null
        // for the whole setup.
        setupViews();
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        restoreState(arguments);
    }

    /**
     * getBoolean yields false when the key is absent, so a bundle without it shows the actions.
     */
    private void restoreState(Bundle savedInstanceState) {
        this.draw = savedInstanceState.getParcelable("sorteo");
        this.hideActions = savedInstanceState.getBoolean("HIDE_ACTIONS_ARG");
    }

    /**
     * The check footer shows for MATCHES descriptors and for SELVILIX draws, whatever their
     * descriptor.
     */
    private boolean shouldShowCheck(GenericBelreRex descriptor, Sorteo draw) {
        // For example, a draw whose game is "SELVILIX" returns true even when the descriptor is
        // null. A non-SELVILIX draw needs a descriptor of type MATCHES.
        return ((descriptor != null) && (DescriptorType.MATCHES.equals(descriptor.obtainDescriptorType())))
                || (draw != null && ("SELVILIX".equals(draw.getJuego())));
    }

    private void setupViews() {
        // The cast requires the host activity to be an AbstractActivity, whose tracker maps the
        // draw's game id to a Juego.
        Juego juego = ((AbstractActivity) getActivity()).getAnalyticsTracker().obtainJuegoById(draw.getJuego());
        // The descriptor may be null. A null descriptor selects the classic layout: headers shown,
        // the fixed totals panel filled, and the check button visible.
        final GenericBelreRex descriptor = service.getAllInfoSaved2().obtainGenericBelreRex(draw);

        // The game image, sized 100 by 100, is drawn only when the current layout provides that
        // view.
        if (binding.imagenJuego != null) {
            juego.setResultImageOnImageView(binding.imagenJuego, 100, 100, draw);
        }
        // Game name and date are shown when there is no descriptor or when it is the EURODREAMS
        // one. Every other descriptor hides both.
        if(descriptor == null || "EURODREAMS".equals(descriptor.getJuego())) {
            binding.textJuego.setVisibility(View.VISIBLE);
            binding.textJuego.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD));
            binding.textJuego.setText(juego.getNombre());

            binding.textFechaSorteo.setVisibility(View.VISIBLE);
            binding.textFechaSorteo.setTypeface(fonts.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            binding.textFechaSorteo.setText(DateTextUtils.weekdayDateFormat.format(draw.getFecha()));
        } else {
            binding.textJuego.setVisibility(View.GONE);
            binding.textFechaSorteo.setVisibility(View.GONE);
        }

        binding.content.setVisibility(View.VISIBLE);


        List<ResultInfoLine> lines = draw.getResultInfoLines();
        bindResultInfo(lines, descriptor);


        TablaEscrutinio tablaEscrutinio = draw.getTablaEscrutinio();
        binding.containerResultados.setFontsUtils(fonts);
        // The table is passed even when null, so the container decides what an absent table looks
        // like. Notes are set only when both the table and its notes exist.
        binding.containerResultados.setEscrutinioTable(tablaEscrutinio);

        if(tablaEscrutinio != null && tablaEscrutinio.getNotes() != null) {
            binding.containerInfoEscrutinio.setInfoEscrutinio(tablaEscrutinio.getNotes());
        }

        // Only SELVILIX gets the header, and tapping it opens football results.
        binding.botonResultados.setVisibility("SELVILIX".equals(draw.getJuego()) ?  View.VISIBLE : View.GONE);

        // Footer visibility must be set before the check button below, because that button's
        // visibility reads it.
        binding.botonBessocer.setVisibility(shouldShowCheck(descriptor, draw) ? View.VISIBLE : View.GONE);
        binding.botonBessocer.setOnClickListener(new View.OnClickListener() {
            // The footer click acts only when the host is a MainActivity.
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).showSorteoDetails(draw, descriptor);
                }
            }
        });


        binding.botonResultados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.INSTANCE.openResultadosFutbol(getContext());
            }
        });

        // When prize checking is off, the check button is GONE if the footer is showing. Otherwise
        // it is INVISIBLE, which keeps its space in the layout.
        if(descriptor == null || descriptor.getCheckPrizes()) {
            binding.botonComprobar.setVisibility(View.VISIBLE);
        } else {
            if (binding.botonBessocer.getVisibility() != View.GONE) {
                binding.botonComprobar.setVisibility(View.GONE);
            } else {
                binding.botonComprobar.setVisibility(View.INVISIBLE);
            }
        }


        // The analytics event is sent first. LOTERIA_NACIONAL draws then open the scanner, and
        // every other game opens ComprobarActivity for a result with request code 0.
        binding.botonComprobar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackClick(getContext(), new AnalyticsEvent("check_result", "from_resultado"));
                if("LOTERIA_NACIONAL".equals(draw.getJuego())) {
                    getActivity().startActivity(ScanActivity.createIntent(getContext(), draw));
                } else {
                    getActivity().startActivityForResult(ComprobarActivity.createIntentFromSorteo(getContext(), draw), 0);
                }
            }
        });

        // The extra square template appears only for SELECTION descriptors whose main type id is
        // "square" and that carry a UI template.
        if(descriptor != null
            && descriptor.obtainDescriptorType() == DescriptorType.SELECTION
            && descriptor.getMainType().typeId.equals("square")
            && descriptor.getUiInfo() != null
            && descriptor.getUiInfo().getTemplate() != null) {
            binding.containerContentExtra.setVisibility(View.VISIBLE);
            // Posted so contentExtra has been laid out and reports real sizes.
            binding.contentExtra.post(new Runnable() {
                @Override
                public void run() {
                    Logger.INSTANCE.debug(
                        "RESULTADOS SORTEO",
                        "$binding");
                    // The posted runnable can run after onDestroyView has nulled binding, so it
                    // returns early in that case.
                    if (binding == null) {
                        return;
                    }
                    binding.titleContentExtra.setText(CydaBexApp.strings.withKey.results.lotteryResult);
                    SorteoBoxTemplate template = new SorteoBoxTemplate(getActivity(), descriptor);

                    AbstractBoxTemplate<Numero> boxes = template.build(draw);
                    TemplateLayoutBuilder builder = new TemplateLayoutBuilder();
                    // The side is the smaller of width and height. For example, 320 by 240 gives
                    // 240, used as both the width and the height of a square layout.
                    int width = binding.contentExtra.getWidth();
                    if (width > binding.contentExtra.getHeight()) {
                        width = binding.contentExtra.getHeight();
                    }

                    View view = builder.buildLayout(getActivity(), descriptor.getUiInfo().getTemplate(), boxes, width, width, false);
                    view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    binding.contentExtra.addView(view);
                }
            });
        }

        // The arrows work only when embedded with actions allowed. In a dialog, or with
        // hideActions, the whole actions container is hidden instead.
        if (getDialog() == null && !this.hideActions) {
            binding.btnAnterior.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventGoToPreviousResultado(draw));
                }
            });
            binding.btnSiguiente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventGoToNextResultado(draw));
                }
            });
        } else {
            binding.actionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * This is a shorthand for newInstance with hideActions set to false.
     */
    public static ResultDetailFragment newInstanceWithActions(Sorteo sorteo) {
        return newInstance(sorteo, false);
    }
}
