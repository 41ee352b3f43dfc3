/*
 * Lets the user type a five-digit lottery ticket number and an amount, looks up the prize when the
 * draw has finished, and can store the ticket as a play. Every edit to either field runs
 * refreshValidity. It either starts a prize check or resets the prize display, enables or disables
 * the store button, and posts an EventComprobarValido carrying the validity flag. The draw and
 * ticket travel in a Bundle under the keys used by putArguments and restoreState. Service calls
 * run inside observables built in onViewCreated and saveJugada, and their callbacks update the
 * prize views, the store section or the activity.
 */
package com.cydabex.fragments;

import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.ConfirmDialogBuilder;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Decimo;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.SorteoBaseBean;
import com.cydabex.beans.events.EventComprobarValido;
import com.cydabex.services.BoletosService;
import com.cydabex.services.loteria.JugadaLoteriaService;
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO;
import com.cydabex.services.dto.ValidacionResultadoDTO;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.AutoResizeTextView;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.RestUtils;

import g.h_2;
import g.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ComprobarLoteriaManualFragment extends BaseFragment {

    /**
     * Log tag, used when a prize check fails.
     */
    private static final String TAG = ComprobarLoteriaManualFragment.class.getCanonicalName();
    @BindView(R.id.textLimpiarApuestaLabel)
    TextView textLimpiarApuestaLabel;
    @BindView(R.id.textPremioBoletoLabel)
    TextView textPremioBoletoLabel;
    @BindView(R.id.limpiarApuesta)
    View limpiarApuesta;
    @BindView(R.id.numeroDecimo)
    EditText numeroDecimo;
    @BindView(R.id.importeDecimo)
    EditText importeDecimo;
    @BindView(R.id.euroSymbol)
    TextView euroSymbol;

    @BindView(R.id.premioProgress)
    View premioProgress;
    @BindView(R.id.premioContainer)
    View premioContainer;
    @BindView(R.id.premioText)
    AutoResizeTextView premioText;
    @BindView(R.id.premioDecimalesContainer)
    View premioDecimalesContainer;
    @BindView(R.id.premioEnteroText)
    TextView premioEnteroText;
    @BindView(R.id.premioDecimalText)
    TextView premioDecimalText;
    @BindView(R.id.sectionImporte)
    View sectionImporte;
    @BindView(R.id.textAlmacenar)
    View textAlmacenar;
    @BindView(R.id.progressAlmacenar)
    View progressAlmacenar;
    @BindView(R.id.sectionAlmacenar)
    View sectionAlmacenar;
    @BindView(R.id.premiosLayout)
    View premiosLayout;
    @BindView(R.id.premioBoleto)
    View premioBoleto;
    @BindView(R.id.extraordinarioSection)
    View extraordinarioSection;
    @BindView(R.id.premio1)
    TextView premio1;
    @BindView(R.id.premio2)
    TextView premio2;
    @BindView(R.id.fraccionText)
    TextView fraccionText;
    @BindView(R.id.serieText)
    TextView serieText;
    @BindView(R.id.reintegro1)
    TextView reintegro1;
    @BindView(R.id.reintegro2)
    TextView reintegro2;
    @BindView(R.id.reintegro3)
    TextView reintegro3;
    @BindView(R.id.reintegrosContainer)
    View reintegrosContainer;
    /**
     * Clears only the ticket number, leaving the amount untouched.
     */
    @BindView(R.id.botonBorrarBuscador) ImageView borrarBoleto;

    /**
     * Used by the prize observable to check the ticket against the draw.
     */
    @Inject
    JugadaLoteriaService validacionService;


    /**
     * Ticket handed in through the bundle; only its number is used, to prefill numeroDecimo.
     */
    private Decimo decimo;
    /**
     * Draw being checked; supplies the price, the sorteo id and the published results. It must be
     * set before onCreateView, which dereferences it without a null check.
     */
    private SorteoBaseBean sorteoBase;
    /**
     * Set by newInstance; when the fragment is recreated without it, onCreate falls back to the
     * activity. Used to resolve colors.
     */
    private Context context;
    protected AbstractParcelable jugada;
    /**
     * Stores the play in saveJugada.
     */
    @Inject
    BoletosService jugadaService;
    /**
     * Last prize shown; null means no amount (invalid form, reset or a null result) and selects
     * the grey "-" display in updatePremioView.
     */
    Double premioAmount = null;
    final Handler handler = new Handler();
    /**
     * Built only when sorteoFinalizado is true; otherwise it stays null and checkPremio does
     * nothing.
     */
    private g.b_2<ValidacionResultadoDTO> premioObservable;
    /**
     * The running prize check. It is cancelled before a new one starts and in onPause, and set
     * back to null when a check completes or fails.
     */
    private i_2 premioSubscription;
    /**
     * Computed once in onCreateView; decides whether prizes are checked and whether the results
     * layout is shown.
     */
    boolean sorteoFinalizado;

    /**
     * The context is kept in a field, not in the bundle, so a recreated instance gets it from
     * onCreate instead.
     */
    public static ComprobarLoteriaManualFragment newInstance(Context context) {
        ComprobarLoteriaManualFragment fragment = new ComprobarLoteriaManualFragment();
        fragment.context = context;
        return fragment;
    }

    /**
     * Writes the same keys restoreState reads, and returns the given bundle so the call can be
     * chained.
     */
    public static Bundle putArguments(Bundle bundle, SorteoBaseBean sorteo, Decimo decimo){
        bundle.putParcelable("RESULTADO_ARG", sorteo);
        bundle.putSerializable("DECIMO_ARG", decimo);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);
        // Covers instances created by the system rather than by newInstance, whose context field
        // is still null.
        if (context == null) {
            context = getActivity();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_comprobar_loteria, container, false);

        if(savedInstanceState != null){
            restoreState(savedInstanceState);
        }

        // A draw with no Sorteo object counts as not finished.
        sorteoFinalizado = sorteoBase.getSorteo() != null && sorteoBase.getSorteo().isFinalizado();

        return layout;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Keys must match those written by putArguments.
        sorteoBase = savedInstanceState.getParcelable("RESULTADO_ARG");
        decimo = (Decimo) savedInstanceState.getSerializable("DECIMO_ARG");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the current draw and ticket so restoreState can rebuild them after recreation.
        ComprobarLoteriaManualFragment.putArguments(bundle, sorteoBase, decimo);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(sorteoFinalizado) {
            // The lambda reads the form each time it is subscribed, so every check uses the text
            // present at that moment. A valid form sends the number and amount to the service. An
            // invalid form hands on null, which the result handler in checkPremio shows as "-".
            // Any exception from the service is passed to the error path.
            premioObservable = g.b_2.a((h_2<? super ValidacionResultadoDTO> subscriber) -> {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        if (isFormValid()) {


                            ValidacionResultadoDTO result = validacionService.checkJugada(buildValidationDto());

                            // A null total is only an error when the status is not no-result. For
                            // example, a null total with isNotResultStatus true is passed on and
                            // shown as the no-result text, while a null total with it false raises
                            // the exception.
                            if (result.getTotalPrize() == null && !result.isNotResultStatus()) {
                                subscriber.a(new Exception("Error al calcular los premios"));
                            } else {
                                subscriber.a(result);
                                subscriber.g_();
                            }


                        } else {
                            ((h_2) subscriber).a((Object) null);
                            subscriber.g_();
                        }
                    } catch (Exception e) {
                        subscriber.a(e);
                    }
                }
            });
        }

        // setupViews clears the number field, so the ticket prefill must come after it or it would
        // be wiped.
        setupViews();

        if(decimo != null){
            // Setting the text fires the watcher, which runs refreshValidity with the prefilled
            // number.
            numeroDecimo.setText(decimo.getNumero());
        }

        if(decimo != null){
            refreshValidity();
        }
    }

    private void setupViews() {

        Typeface fontLatoBlack = fontHelper.getTypeface(Fonts.FontType.LATO_BLACK);
        Typeface fontRoman = fontHelper.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN);

        textLimpiarApuestaLabel.setTypeface(fontRoman);
        textPremioBoletoLabel.setTypeface(fontRoman);
        premioText.setTypeface(fontLatoBlack);
        premioDecimalText.setTypeface(fontLatoBlack);
        premioEnteroText.setTypeface(fontLatoBlack);
        numeroDecimo.setTypeface(fontLatoBlack);
        importeDecimo.setTypeface(fontLatoBlack);
        euroSymbol.setTypeface(fontLatoBlack);

        // At most two decimals after a single separator, and six characters in total; for example
        // "150,00" just fits.
        importeDecimo.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(6)});


        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke in either field, so a valid form starts a new prize
                // check per edit; checkPremio cancels the previous one first.
                refreshValidity();
            }
        };


        numeroDecimo.addTextChangedListener(textWatcher);
        importeDecimo.addTextChangedListener(textWatcher);


        // The results block appears only for finished draws. Otherwise premiosLayout keeps its
        // space while invisible, and premioBoleto is removed from the layout.
        if(sorteoFinalizado) {

            Sorteo sorteo = sorteoBase.getSorteo();
            premio1.setText(sorteo.getPrimerPremio());
            premio2.setText(sorteo.getSegundoPremio());
            // Series and fraction are shown only when both are present.
            if(sorteo.getSerie() != null && sorteo.getFraccion() != null) {
                extraordinarioSection.setVisibility(View.VISIBLE);
                serieText.setText(sorteo.getSerie());
                fraccionText.setText(sorteo.getFraccion());
            } else {
                extraordinarioSection.setVisibility(View.GONE);
            }

            // Only the first three reintegros are shown. For example, a list of [3, 7] fills
            // reintegro1 and reintegro2, and reintegro3 keeps whatever text the layout gives it.
            List<Integer> reintegrosList = sorteoBase.getSorteo().getReintegrosAsList();
            if(reintegrosList.size() == 0){
                reintegrosContainer.setVisibility(View.GONE);
            } else{
                reintegrosContainer.setVisibility(View.VISIBLE);
                if(reintegrosList.size() > 0){
                    reintegro1.setText(String.valueOf(reintegrosList.get(0)));
                }
                if(reintegrosList.size() > 1) {
                    reintegro2.setText(String.valueOf(reintegrosList.get(1).toString()));
                }
                if(reintegrosList.size() > 2) {
                    reintegro3.setText(String.valueOf(reintegrosList.get(2).toString()));
                }
            }

        } else{
            premiosLayout.setVisibility(View.INVISIBLE);
            premioBoleto.setVisibility(View.GONE);
        }

        borrarBoleto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNumero();
                refreshValidity();
            }
        });

        jugada = new JugadaLoteria();


        limpiarApuesta.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                clearBet();
            }

        });
        // resetImporte fills in the draw price, and the cleared number then fires the watcher
        // again, so the form starts invalid until five digits are typed.
        resetImporte();
        clearNumero();

    }

    /**
     * Returns whether the form is valid. When valid, it starts the prize check and enables the
     * store button with a fresh listener. When invalid, it resets the prize, greys out the button
     * and removes its listener. The event is posted on every call, whichever way it goes.
     */
    private boolean refreshValidity() {
        boolean isFormValid = isFormValid();
        if(isFormValid()) {
            checkPremio();
        } else{
            resetPremio();
        }

        if(isFormValid) {
            ((BaseActivity)getActivity()).setThemeBackground(R.attr.jugar_fondo_drawable, sectionAlmacenar);
            textAlmacenar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When canStoreJugada is false, onStoreNotAllowed runs instead of the
                    // confirmation.
                    if (canStoreJugada()) {
                        confirmStore();

                    } else {
                        onStoreNotAllowed();
                    }
                }
            });
        } else{
            sectionAlmacenar.setBackgroundResource(R.color.boton_alamacenar_desactivado);
            textAlmacenar.setOnClickListener(null);
        }

        EventBus.getDefault().post(new EventComprobarValido(isFormValid));
        return isFormValid;
    }


    private void confirmStore(){
        // Asks for confirmation only while the preference is on. Ticking checkNoMostrarMas turns
        // it off, so later stores go straight to store().
        if(preferenceHelper.isStoreConfirmationEnabled()){
            BaseActivity.ConfirmCallback confirmCallback = new BaseActivity.ConfirmCallback() {
                @Override
                public void ok(Dialog dialog) {
                    CheckBox checkNoMostrarMas = (CheckBox) dialog.findViewById(R.id.checkNoMostrarMas);
                    if(checkNoMostrarMas.isChecked()){
                        preferenceHelper.setStoreConfirmationEnabled(false);
                    }
                    store();
                    dialog.dismiss();
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            };

            BaseActivity activity = (BaseActivity) getActivity();
            ConfirmDialogBuilder confirm = new ConfirmDialogBuilder();
            confirm.setView(activity.getLayoutInflater().inflate(R.layout.layout_nomostrarmas_confirmar, null));
            confirm.setCallback(confirmCallback);
            confirm.setMessage(getString(R.string.comprobar_almacenar_confirm_text));

            activity.createDialog(confirm).show();

        } else{
            store();
        }
    }

    private void store() {
        // The button stays hidden until the save fails, when the error handler restores it. On
        // success, the activity's onJugadaStored takes over.
        textAlmacenar.setVisibility(View.GONE);
        progressAlmacenar.setVisibility(View.VISIBLE);
        saveJugada();
    }

    private boolean isFormValid() {
        // For example, "12345" with amount "20" is valid, while "1234" or an empty amount is not.
        // isDigitsOnly accepts empty text, but the length check rules that out.
        return parseImporte() != null && TextUtils.isDigitsOnly(numeroDecimo.getText()) && numeroDecimo.getText().length() == 5;
    }

    /**
     * Commas become dots and a leading separator gets a zero, so ",5" becomes ".5", then "0.5",
     * then 0.5. Empty or unparseable text returns null, which makes the form invalid.
     */
    private Double parseImporte() {
        Double amount;
        if(importeDecimo.getText().length() > 0) {
            String importe = importeDecimo.getText().toString();
            importe = importe.replace(",", ".");
            String importeFixed = importe;
            if(importe.startsWith(".") || importe.startsWith(",")){
                importeFixed = "0" + importe;
            }
            try{
                amount = Double.valueOf(importeFixed);
            } catch (NumberFormatException e){
                amount = null;
            }
        } else{
            amount = null;
        }
        return amount;
    }

    private void clearBet() {
        clearNumero();
        resetImporte();
        // The activity is told only when it is a ComprobarActivity.
        if(getActivity() instanceof ComprobarActivity) {
            ((ComprobarActivity) getActivity()).onBetCleared();
        }
    }

    private void clearNumero() {
        numeroDecimo.setText("");
    }
    public void resetImporte() {
        // Both the text and the hint get the draw price, and the form is then revalidated with it.
        importeDecimo.setText(currencyFormatter.formatPrice(sorteoBase.getPrecio()));
        importeDecimo.setHint(currencyFormatter.formatPrice(sorteoBase.getPrecio()));
        refreshValidity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending prize check when paused; the next valid edit starts a new one.
        if(premioSubscription != null && !premioSubscription.isUnsubscribed()){
            premioSubscription.unsubscribe();
        }

    }

    private void checkPremio() {
        // Does nothing for unfinished draws, since no observable exists.
        if(sorteoFinalizado && premioObservable != null){

            // Cancels an older check so only the latest form contents update the prize.
            if(premioSubscription != null && !premioSubscription.isUnsubscribed()){
                premioSubscription.unsubscribe();
            }

            // The progress shows and the amount hides until the check completes or fails.
            premioProgress.setVisibility(View.VISIBLE);
            premioContainer.setVisibility(View.GONE);

            premioSubscription = premioObservable.b(400L, TimeUnit.MILLISECONDS)

                   .b(RestUtils.ObservableHelper.getScheduler())
                    .a(g.a.b.a_2.a()).a(new g.c_2<ValidacionResultadoDTO>() {

                // Both the completion and error callbacks restore the views and null the
                // subscription, so the next check starts fresh.
                @Override
                public void g_() {
                    premioProgress.setVisibility(View.GONE);
                    premioContainer.setVisibility(View.VISIBLE);
                    premioSubscription.unsubscribe();
                    premioSubscription = null;
                }

                @Override
                public void a(Throwable e) {
                    Log.e(TAG, "Error al comprobar el premio de un sorteo de loteria: ", e);
                    premioProgress.setVisibility(View.GONE);
                    premioContainer.setVisibility(View.VISIBLE);
                    showPremioError();
                    Toast.makeText(getActivity(), R.string.check_prize_error, Toast.LENGTH_LONG).show();
                    premioSubscription.unsubscribe();
                    premioSubscription = null;

                    // A failed check also disables storing even though the form is valid; the next
                    // edit re-enables it through refreshValidity.
                    sectionAlmacenar.setBackgroundResource(R.color.boton_alamacenar_desactivado);
                    textAlmacenar.setOnClickListener(null);
                }

                @Override
                public void a(ValidacionResultadoDTO result) {
                    // Null (invalid form) shows "-", a no-result status shows the no_result text,
                    // and anything else shows the total prize.
                    if(result != null) {
                        if(result.isNotResultStatus()){
                            premioAmount = null;
                            showNoResultPremio();
                        } else {
                            premioAmount = result.getTotalPrize();
                            updatePremioView();
                        }
                    } else{
                        premioAmount = null;
                        updatePremioView();
                    }
                }
            });
        }
    }


    /**
     * A single décimo with its number and parsed amount, tied to the draw's sorteo id.
     */
    private JugadaLoteriaComprobarDTO buildValidationDto() {
        DecimoInfo decimo = new DecimoInfo(numeroDecimo.getText().toString());
        decimo.setAlmanaquePrecio(parseImporte());
        List<DecimoInfo> decimoInfoList = new ArrayList<>();
        decimoInfoList.add(decimo);
        return new JugadaLoteriaComprobarDTO(decimoInfoList, sorteoBase.getSorteoId());
    }


    /**
     * Used when the form is invalid: hides the progress and shows "-" in grey.
     */
    private void resetPremio() {
        premioProgress.setVisibility(View.GONE);
        premioContainer.setVisibility(View.VISIBLE);
        premioAmount = null;
        updatePremioView();
    }

    private void showNoResultPremio() {
        premioDecimalesContainer.setVisibility(View.GONE);
        premioText.setVisibility(View.VISIBLE);
        premioText.setTextColor(context.getResources().getColor(R.color.black));
        premioText.setText(R.string.no_result);
        premioText.resizeText();
    }

    /**
     * The color is green above zero, black for zero or less, and grey for null. The layout shows
     * "-" for null, one resizable formatPrize text from 100 up, and split integer and decimal
     * views below 100. For example, 250 uses premioText, while 12.5 uses the split views with the
     * decimals prefixed by an apostrophe.
     */
    private void updatePremioView(){
        if(premioAmount != null) {
            if(premioAmount > 0){
                premioEnteroText.setTextColor(context.getResources().getColor(R.color.green_primary));
                premioDecimalText.setTextColor(context.getResources().getColor(R.color.green_primary));
                premioText.setTextColor(context.getResources().getColor(R.color.green_primary));
            } else{
                premioEnteroText.setTextColor(context.getResources().getColor(R.color.black));
                premioDecimalText.setTextColor(context.getResources().getColor(R.color.black));
                premioText.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else{
            premioEnteroText.setTextColor(context.getResources().getColor(R.color.toolbar_text_normal));
            premioDecimalText.setTextColor(context.getResources().getColor(R.color.toolbar_text_normal));
            premioText.setTextColor(context.getResources().getColor(R.color.toolbar_text_normal));
        }

        if(premioAmount == null){
            premioDecimalesContainer.setVisibility(View.GONE);
            premioText.setVisibility(View.VISIBLE);
            premioText.setText("-");
            premioText.resizeText();
        }else if(premioAmount >= 100){
            premioDecimalesContainer.setVisibility(View.GONE);
            premioText.setVisibility(View.VISIBLE);

            String formatNumber = currencyFormatter.formatPrize(premioAmount);
            premioText.setText(formatNumber);
            premioText.resizeText();
        }
        else{
            premioDecimalesContainer.setVisibility(View.VISIBLE);
            premioText.setVisibility(View.GONE);

            String amountEntero = AmountFormatter.formatIntegerPart(premioAmount);
            String amountDecimal = AmountFormatter.formatDecimalPart(premioAmount);
            premioEnteroText.setText(amountEntero);
            premioDecimalText.setText("'" + amountDecimal);
        }
    }


    /**
     * Leaves the text color as it was from the previous state.
     */
    private void showPremioError() {
        premioDecimalesContainer.setVisibility(View.GONE);
        premioText.setVisibility(View.VISIBLE);
        premioText.setText(R.string.error);
        premioText.resizeText();

    }

    private void saveJugada() {
        // Builds the play when subscribed, reading the form at that moment: one décimo with number
        // and amount, marked almanaque, for this draw. A service exception goes to the error
        // handler.
        g.b_2<JugadaInfo> saveObservable = g.b_2.a(new g.b_2.a_2<JugadaInfo>() {
            @Override
            public void a(h_2<? super JugadaInfo> subscriber) {

                JugadaLoteria jugada = new JugadaLoteria();
                DecimoInfo decimo = new DecimoInfo(numeroDecimo.getText().toString());
                decimo.setAlmanaquePrecio(parseImporte());
                List<DecimoInfo> decimoInfoList = new ArrayList<>();
                decimoInfoList.add(decimo);
                jugada.setDecimos(decimoInfoList);
                jugada.setAlmanaque(true);
                jugada.setSorteoId(sorteoBase.getSorteoId());

                try {
                    JugadaInfo jugadaInfo = jugadaService.storeJugada(jugada);
                    subscriber.a(jugadaInfo);
                    subscriber.g_();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        });


        saveObservable.a(g.a.b.a_2.a())
                .b(RestUtils.ObservableHelper.getScheduler())
                .a(new g.c_2<JugadaInfo>() {

                    @Override
                    public void g_() {
                    }

                    @Override
                    public void a(Throwable e) {
                        progressAlmacenar.setVisibility(View.GONE);
                        textAlmacenar.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), getString(R.string.error_server_http), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void a(final JugadaInfo result) {
                        // Any status other than JUGADA_STATUS_OK goes to the error handler, which
                        // restores the store button and shows the server error toast.
                        if (result.getStatus().equals(JugadaInfo.JUGADA_STATUS_OK)) {
                            (((ComprobarActivity) getActivity())).onJugadaStored(result);
                        } else {
                            a(new RuntimeException());
                        }
                    }
                });
    }

    // Rejects input that would add a second separator or exceed the allowed number of decimals
    class DecimalInputFilter implements InputFilter {
        /**
         * Digits allowed after the first separator.
         */
        private final int maxDecimals;

        public DecimalInputFilter(int maxDecimals) {
            this.maxDecimals = maxDecimals;
        }

        /**
         * Returning null accepts the edit and returning "" rejects it. The first dot or comma in
         * the current text marks the separator. For example, with "12,5" and maxDecimals 2, typing
         * "0" at the end gives dotPos 2 and len 4, and 4 - 2 is not above 2, so "12,50" is
         * accepted. A further digit gives 5 - 2 = 3, which is rejected. Edits ending at or before
         * the separator are always accepted. The count uses the length before the insertion.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                if (source.equals(".") || source.equals(",")) {
                    return "";
                }

                if (dend <= dotPos) {
                    return null;
                }

                if (len - dotPos > maxDecimals) {
                    return "";
                }
            }
            return null;
        }
    }
}
