/*
 * Shows the results of one draw (Sorteo), either as a dialog or embedded in a screen. The draw and
 * a flag that drops the action bar travel as arguments, and setArguments copies them into fields
 * at once so that onCreateView can pick the layout. After the views are bound, populateViews fills
 * a title block, a summary block and a prize table. It uses a descriptor-driven style when
 * BoletosService yields a GenericBelreRex for the draw and a fixed style when it does not. An
 * inner TextSizeFitter shrinks the table texts together after layout, and the buttons start the
 * check flow, share, or post previous/next events.
 */
package com.cydabex.fragments;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.ScanActivity;
import com.cydabex.beans.EscrutinioTableRow;
import com.cydabex.beans.Juego;
import com.cydabex.beans.ResultInfoLine;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.TablaEscrutinio;
import com.cydabex.beans.events.EventGoToNextResultado;
import com.cydabex.beans.events.EventGoToPreviousResultado;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.services.BoletosService;
import com.cydabex.services.AmountFormatter;
import com.cydabex.services.AppEnvironment;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.services.analytics.events.AnalyticsEvent;
import com.cydabex.utils.DateFormats;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.ShareUtils;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dependencies are injected in onCreate before any view work. ResultadosSorteoFragment_ViewBinding
 * fills the view fields, and imagenJuego is the only one of them that may be left null.
 */
public class ResultadosSorteoFragment extends BaseDialogFragment {

  @BindView(R.id.content)
  ViewGroup content;

  @BindView(R.id.imagenJuego)
  ImageView imagenJuego;

  @BindView(R.id.textJuego)
  TextView textJuego;

  @BindView(R.id.textFechaSorteo)
  TextView textFechaSorteo;

  /**
   * Fixed summary block with four figures. It is shown only when the draw has no GenericBelreRex.
   */
  @BindView(R.id.resultInfoLinesOld)
  ViewGroup resultInfoLinesOld;

  /**
   * Receives one inflated row_result_info per ResultInfoLine, and only in the GenericBelreRex
   * style.
   */
  @BindView(R.id.resultInfoLinesContainer)
  ViewGroup resultInfoLinesContainer;

  @BindView(R.id.textApuestasRecibidasLabel)
  TextView textApuestasRecibidasLabel;

  @BindView(R.id.textApuestasRecibidas)
  TextView textApuestasRecibidas;

  @BindView(R.id.textRecaudacionLabel)
  TextView textRecaudacionLabel;

  @BindView(R.id.textRecaudacion)
  TextView textRecaudacion;

  @BindView(R.id.textTotalPremiosLabel)
  TextView textTotalPremiosLabel;

  @BindView(R.id.textTotalPremios)
  TextView textTotalPremios;

  @BindView(R.id.textFondoBoteLabel)
  TextView textFondoBoteLabel;

  @BindView(R.id.textFondoBote)
  TextView textFondoBote;

  /**
   * Receives one row per table row, or a single escrutinio_vacio view when there is no table or no
   * rows.
   */
  @BindView(R.id.containerResultados)
  ViewGroup containerResultados;

  @BindView(R.id.textHeaderCategoria)
  TextView textHeaderCategoria;
  @BindView(R.id.category_header_container)
  View category_header_container;

  @BindView(R.id.textHeaderAcertantes)
  TextView textHeaderAcertantes;
  @BindView(R.id.winners_header_container)
  View winners_header_container;

  @BindView(R.id.textHeaderPremio)
  TextView textHeaderPremio;
  @BindView(R.id.prize_header_container)
  View prize_header_container;

  /**
   * Hidden when the fragment runs as a dialog or when hideActions is set. In either case the
   * previous/next listeners are never attached.
   */
  @BindView(R.id.actions_container) ViewGroup actions_container;
  @BindView(R.id.btnAnterior) View btnAnterior;
  @BindView(R.id.btnSiguiente) View btnSiguiente;
  @BindView(R.id.botonResultados) View selvilixResultadosButton;
  @BindView(R.id.botonBessocer) View botonBessocer;
  @BindView(R.id.botonComprobar) View botonComprobar;

  @Inject
  Fonts typefaceManager;
  @Inject BoletosService belreRexProvider;
  @Inject AppEnvironment appEnvironment;
  @Inject AmountFormatter amountFormatter;
  @Inject AnalyticsTracker analyticsTracker;

  /**
   * Set by setArguments or by the saved state. It is dereferenced throughout populateViews, so the
   * arguments must carry a non-null draw.
   */
  private Sorteo sorteo;
  /**
   * Picks the non-scrolling layout and hides the action bar. A missing key reads as false.
   */
  private boolean hideActions;
  /**
   * Recreated for each table, so views from an earlier population are not resized again. It stays
   * null when the draw has no table.
   */
  private TextSizeFitter textSizeFitter;

  public static ResultadosSorteoFragment newInstance(Sorteo sorteo) {
    return newInstance(sorteo, false);
  }

  /**
   * The keys "sorteo" and "HIDE_ACTIONS_ARG" are shared with readArguments and
   * onSaveInstanceState, so renaming one means renaming it in all three places.
   */
  public static ResultadosSorteoFragment newInstance(Sorteo sorteo, boolean hideActions){
    ResultadosSorteoFragment fragment = new ResultadosSorteoFragment();
    Bundle args = putArguments(new Bundle(), sorteo, hideActions);
    fragment.setArguments(args);
    return fragment;
  }


  private static Bundle putArguments(Bundle args, Sorteo sorteo, boolean hideActions){
    args.putParcelable("sorteo", sorteo);
    args.putBoolean("HIDE_ACTIONS_ARG", hideActions);
    return args;
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, getTheme());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    if (getDialog() != null)
      getDialog().setTitle(getActivity().getResources().getString(R.string.resultados_apuesta_title));

    ViewGroup v;
    // This relies on hideActions having already been set through setArguments.
    if (hideActions){
      v = (ViewGroup) inflater.inflate(R.layout.resultados_boleto_no_scroll, container, false);
    }else{
      v = (ViewGroup) inflater.inflate(R.layout.resultados_boleto, container, false);
    }
    v.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Intentionally empty: makes the root view consume clicks
      }
    });

    // The saved copy is read only after the layout has been chosen. It therefore affects
    // populateViews, which runs from onViewCreated, and not the layout choice.
    if (savedInstanceState != null){
      readArguments(savedInstanceState);
    }

    return v;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    populateViews();
  }

  @Override public void setArguments(Bundle args) {
    super.setArguments(args);
    // The fields are read immediately rather than lazily, so they are valid before any lifecycle
    // callback uses them.
    readArguments(args);
  }

  private void readArguments(Bundle args) {
    sorteo = args.getParcelable("sorteo");
    hideActions = args.getBoolean("HIDE_ACTIONS_ARG");
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    // The same keys as the arguments are used, so onCreateView can restore both values through
    // readArguments.
    outState.putParcelable("sorteo", sorteo);
    outState.putBoolean("HIDE_ACTIONS_ARG", hideActions);
    super.onSaveInstanceState(outState);
  }

  /**
   * With a GenericBelreRex the name, date and fixed summary block are hidden in favour of
   * descriptor-driven info lines; without one the fixed layout is used. The host must be a
   * BaseActivity.
   */
  private void populateViews() {
    // The game is looked up by the draw's game identifier through the host's juegos service.
    Juego juego = ((BaseActivity) getActivity()).getJuegosService().getJuego(sorteo.getJuego());

    GenericBelreRex belreRex = belreRexProvider.getAllInfo().obtainGenericBelreRex(sorteo);

    // imagenJuego is bound as optional, so a layout without it simply skips the 100 by 100 result
    // image.
    if (imagenJuego != null) {
      juego.setResultImageOnImageView(imagenJuego,
          100,
          100, sorteo);
    }

    if (belreRex == null) {
      textJuego.setVisibility(View.VISIBLE);
      textJuego.setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICANEUELTSTD_BD));
      textJuego.setText(juego.getNombre());

      textFechaSorteo.setVisibility(View.VISIBLE);
      textFechaSorteo.setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
      textFechaSorteo.setText(DateFormats.dateFormat.format(sorteo.getFecha()));
    }else{
      textJuego.setVisibility(View.GONE);
      textFechaSorteo.setVisibility(View.GONE);
    }

    textHeaderCategoria.setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
    textHeaderAcertantes.setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

    // This sets the default winners header label. setupHeaders replaces it whenever the table
    // header has a winners field.
    if ("LOTERIA_NACIONAL".equals(sorteo.getJuego())){
      textHeaderAcertantes.setText(getString(R.string.terminacion));
    }else{
      textHeaderAcertantes.setText(getString(R.string.acertantes));
    }
    textHeaderPremio.setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));


    content.setVisibility(View.VISIBLE);

    populateResultInfo(sorteo.getResultInfoLines(), belreRex);

    TablaEscrutinio tablaEscrutinio = sorteo.getTablaEscrutinio();
    if (tablaEscrutinio != null) {
      textSizeFitter = new TextSizeFitter();
      // Without a header the count stays 0, and createRow then hides all three columns of every
      // row.
      int fieldsCount = 0;
      if (tablaEscrutinio.getHeader() != null) {
        fieldsCount = setupHeaders(tablaEscrutinio.getHeader());
      }

      if (tablaEscrutinio.getRows() != null && tablaEscrutinio.getRows().size() > 0) {
        int counter = 0;
        for (EscrutinioTableRow row : tablaEscrutinio.getRows()) {
          View rowView = createRow(row, fieldsCount);

          // Even positions (0, 2, 4 and so on) get the shaded background, while odd rows keep the
          // layout's default. This gives alternating stripes.
          if (counter % 2 == 0) {

            rowView.findViewById(R.id.rootResultadoPremio)
                .setBackgroundColor(
                    getResources().getColor(R.color.row_resultado_premio_background));
          }

          containerResultados.addView(rowView);

          counter++;
        }
      } else {
        //Si la tabla de escrutinio no tiene filas, metemos una vista informando que no hay resultado
        View view = getActivity().getLayoutInflater()
            .inflate(R.layout.escrutinio_vacio, containerResultados, false);
        containerResultados.addView(view);
      }
      // This is called once, after the headers and every row have been tracked. The measuring
      // itself is deferred to posted runnables, so it sees laid-out text.
      textSizeFitter.fitText();
    } else {
      View view = getActivity().getLayoutInflater()
          .inflate(R.layout.escrutinio_vacio, containerResultados, false);
      containerResultados.addView(view);
    }

    //TOP SELVILIX BUTTON
    selvilixResultadosButton.setVisibility(sorteo.getJuego().equals("SELVILIX") ? View.VISIBLE : View.GONE);
    botonBessocer.setVisibility(sorteo.getJuego().equals("SELVILIX") ? View.VISIBLE : View.GONE);
    // Both buttons show only for "SELVILIX"; the listener casts the host to MainActivity.
    selvilixResultadosButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ((MainActivity) getActivity()).showSelvilixResults(sorteo);
      }
    });
    botonBessocer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
          ShareUtils.share(getContext());
        }

    });


      // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not
      // shift when prize checking is disabled.
      if (belreRex==null || belreRex.getCheckPrizes()){
        botonComprobar.setVisibility(View.VISIBLE);
      }else{
        botonComprobar.setVisibility(View.INVISIBLE);
      }

    botonComprobar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

          // The analytics event is recorded before either navigation branch.
          analyticsTracker.track(getContext(), new AnalyticsEvent("check_result", "from_resultado"));

          if("LOTERIA_NACIONAL".equals(sorteo.getJuego())){
              getActivity().startActivity(ScanActivity.newIntent(getContext(),sorteo));
          }else{
              // This is started from the activity with request code 0, so the result goes to the
              // activity's onActivityResult and not to this fragment.
              getActivity().startActivityForResult(ComprobarActivity.newIntent(getContext(),sorteo),0);
          }
      }
    });

    if (getDialog() != null || hideActions){
      actions_container.setVisibility(View.GONE);
    }else{
      btnAnterior.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The event carries the current draw so that subscribers registered on the default bus
          // can work out which result to move to.
          EventBus.getDefault().post(new EventGoToPreviousResultado(sorteo));
        }
      });
      btnSiguiente.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          EventBus.getDefault().post(new EventGoToNextResultado(sorteo));
        }
      });
    }
  }

  /**
   * Each of the three header cells is labelled, styled, shown and tracked for fitting when its
   * field exists; otherwise its whole container is hidden. The returned value is the total size of
   * the header's field list, not the number of these three that were found.
   */
  private int setupHeaders(EscrutinioTableRow header) {
    if (header.getCategoryField()  != null){
      textHeaderCategoria.setText(header.getCategoryField().getLabel());
      textHeaderCategoria.setTypeface(
          header.getCategoryField().getTypeFace(typefaceManager));
      category_header_container.setVisibility(View.VISIBLE);
      textSizeFitter.trackTextView(textHeaderCategoria);
    }else{
      category_header_container.setVisibility(View.GONE);
    }

    if (header.getWinnersField() != null){
      textHeaderAcertantes.setText(header.getWinnersField().getLabel());
      textHeaderAcertantes.setTypeface(
          header.getWinnersField().getTypeFace(typefaceManager));
      winners_header_container.setVisibility(View.VISIBLE);
      textSizeFitter.trackTextView(textHeaderAcertantes);
    }else{
      winners_header_container.setVisibility(View.GONE);
    }

    if (header.getPrizeField() != null){
      textHeaderPremio.setText(header.getPrizeField().getLabel());
      textHeaderPremio.setTypeface(header.getPrizeField()
              .getTypeFace(typefaceManager));
      textSizeFitter.trackTextView(textHeaderPremio);
      prize_header_container.setVisibility(View.VISIBLE);
    }else{
      prize_header_container.setVisibility(View.GONE);
    }

    return header.getFields().size();
  }

  /**
   * Columns are shown by threshold on fieldsCount: 1 shows the category, 2 adds winners, and 3
   * adds prizes. For example, a header with two fields gives rows with category and winners
   * visible and prizes GONE. The row is inflated unattached; the caller adds it to
   * containerResultados.
   */
  private View createRow(EscrutinioTableRow row, int fieldsCount) {
    View rowView = getActivity().getLayoutInflater()
        .inflate(R.layout.row_resultado_premio, containerResultados, false);

    TextView textCategoria = (TextView) rowView.findViewById(R.id.textCategoria);
    // The category text and typeface are set even when the column is then hidden because
    // fieldsCount is 0.
    textCategoria.setText(row.getFirstElement());
    textCategoria.setTypeface(row.getFirstElementTypeFace(typefaceManager));
    if (fieldsCount >= 1){
      textCategoria.setVisibility(View.VISIBLE);
      textSizeFitter.trackTextView(textCategoria);
    }else{
      textCategoria.setVisibility(View.GONE);
    }

    TextView textAcertantes = (TextView) rowView.findViewById(R.id.textAcertantes);
    if (fieldsCount >= 2){
      textAcertantes.setText(row.getSecondElement());
      textAcertantes.setTypeface(row.getSecondElementTypeFace(typefaceManager));
      textAcertantes.setVisibility(View.VISIBLE);
      textSizeFitter.trackTextView(textAcertantes);
    }else{
      textAcertantes.setVisibility(View.GONE);
    }

    TextView textPremios = (TextView) rowView.findViewById(R.id.textPremios);
    if (fieldsCount >= 3){
      textPremios.setText(row.getThirdElement());
      textPremios.setTypeface(row.getThirdElementTypeFace(typefaceManager));
      textPremios.setVisibility(View.VISIBLE);
      textSizeFitter.trackTextView(textPremios);
    }else{
      textPremios.setVisibility(View.GONE);
    }
    return rowView;
  }

  /**
   * In the GenericBelreRex style, a null list adds no rows and leaves the container empty.
   */
  private void populateResultInfo(List<ResultInfoLine> resultInfoLines, GenericBelreRex belreRex) {
    if (belreRex != null){
      resultInfoLinesOld.setVisibility(View.GONE);
      if (resultInfoLines != null){
        for (ResultInfoLine resultInfoLine : resultInfoLines){
          View rowView = getActivity().getLayoutInflater()
              .inflate(R.layout.row_result_info, resultInfoLinesContainer, false);

          TextView textTitle = rowView.findViewById(R.id.textTitle);
          TextView textValue = rowView.findViewById(R.id.textValue);

          // The label always gets a trailing colon. A non-null string value is shown as it is, and
          // only when it is null does the numeric amount go through formatAmount.
          textTitle.setText(resultInfoLine.getLabel()+":");
          if (resultInfoLine.getValue() == null){
            textValue.setText(amountFormatter.formatAmount(resultInfoLine.getAmount()));
          }else{
            textValue.setText(resultInfoLine.getValue());
          }
          resultInfoLinesContainer.addView(rowView);
        }
      }
    }else{
      resultInfoLinesOld.setVisibility(View.VISIBLE);

      // In the fixed style each figure is written only when non-null; otherwise its view keeps the
      // layout's text. Bets received are a count, so they use formatNumber, while the other three
      // are money values and use formatAmount.
      if (sorteo.getApuestasRecibidas() != null) {

          String textApuestasRecibidasText = "";
          if (sorteo.getApuestasRecibidas() != null) {
              textApuestasRecibidasText = amountFormatter.formatNumber(sorteo.getApuestasRecibidas());
          }

        textApuestasRecibidas.setText(textApuestasRecibidasText);
        textApuestasRecibidas
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        textApuestasRecibidasLabel
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
      }

      if (sorteo.getRecaudacion() != null) {

          String textRecaudacionText = "";
          if (sorteo.getRecaudacion() != null) {
              textRecaudacionText = amountFormatter.formatAmount((sorteo.getRecaudacion()));
          }
        textRecaudacion.setText(textRecaudacionText);
        textRecaudacion
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        textRecaudacionLabel
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
      }

      if (sorteo.getTotalPremios() != null) {

          String textTotalPremiosText = "";
          if (sorteo.getTotalPremios() != null) {
              textTotalPremiosText = amountFormatter.formatAmount(sorteo.getTotalPremios());
          }


        textTotalPremios.setText(textTotalPremiosText);
        textTotalPremios
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        textTotalPremiosLabel
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
      }

      if (sorteo.getFondoParaBote() != null) {

          String textFondoBoteText = "";
          if (sorteo.getFondoParaBote() != null) {
                textFondoBoteText = amountFormatter.formatAmount(sorteo.getFondoParaBote());
          }


        textFondoBote.setText(textFondoBoteText);
        textFondoBote
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        textFondoBoteLabel
            .setTypeface(typefaceManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
      }

    }
  }

  /**
   * Collects text views and, after layout, shrinks them all to a common size one step at a time
   * while any of them wraps onto more than one line.
   */
  private class TextSizeFitter {

    /**
     * The smallest text size measured so far, in pixels, where 0 means none has been measured yet.
     * fitText does not reset it, so it carries the minimum across shrink rounds.
     */
    private float minTextSize = 0;
    private List<TextView> textViews;

    private boolean overflowed;

    private TextSizeFitter() {
      textViews = new LinkedList<>();
      overflowed = false;
    }

    public void trackTextView(final TextView textView) {
      textViews.add(textView);
    }

    private void measureLineCount(final TextView textView) {
      // The line count is read inside a posted runnable because it is only meaningful once the
      // view has been laid out.
      textView.post(new Runnable() {
        @Override public void run() {
          int lines = textView.getLineCount();
          float textSize = textView.getTextSize();
          if (lines > 1) {
            overflowed = true;
          }
          // The first measurement always replaces the 0 placeholder; after that, only a smaller
          // size does.
          if ((minTextSize > textSize) || (minTextSize == 0)) {
            minTextSize = textSize;
          }
        }
      });
    }

    public void fitText() {
      // Clearing the flag first lets each round judge only the sizes just applied.
      overflowed = false;
      for (TextView textView : textViews) {
        measureLineCount(textView);
      }

      if (textViews.isEmpty()) {
        return;
      }
      // The check is posted after all the measurement runnables so that, running in posting order,
      // it sees their combined overflowed result. An empty list returns early, so nothing is
      // posted.
      textViews.get(textViews.size() - 1).post(new Runnable() {
        @Override public void run() {
          if (overflowed) {
            shrinkText();
          }
        }
      });
    }

    /**
     * Example: minTextSize of 42px at a scaledDensity of 3.0 gives 14sp, so every view is set to
     * 13sp and, since 13 > 10, the views are measured again. That round records 39px, gives 13sp,
     * and sets 12sp, and so on. Rounds stop after the one that sets 10sp or less, or as soon as
     * nothing wraps.
     */
    private void shrinkText() {
      if (overflowed) {
        int textPixelSize = toSpValue(minTextSize);
        int newTextSize = textPixelSize - 1;

        for (TextView textView : textViews) {
          // TextView.setTextSize(float) takes scaled pixels, which is why the pixel minimum is
          // converted first.
          textView.setTextSize(newTextSize);
        }

        if (newTextSize > 10) {
          fitText();
        }
      }
    }

    private int toSpValue(float pixelValue) {
      // Dividing by scaledDensity turns pixels into sp, and intValue truncates, so 40.5px at 3.0
      // becomes 13sp, not 13.5.
      return Float.valueOf(pixelValue / getResources().getDisplayMetrics().scaledDensity).intValue();
    }
  }
}
