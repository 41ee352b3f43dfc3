/*
 * Edits how a Boleto is shared with friends: a message, a public-mode toggle, a toggle between
 * giving friends a percentage and only notifying them, and a percentage for each friend. The
 * inputs arrive as the BOLETO and COMPARTICION_JUGADA extras or from saved state, and onCreate
 * restores them and fixes precioBase. cargarAmigos then rebuilds the rows, and
 * actualizarPorcentajes recomputes the owner's and the shared percentages and refreshes the button
 * through actualizarBotonCompartir. Each toggle, text edit and plus/minus press re-enters that
 * chain at some step. compartir either submits the share through session, for a ticket with an id,
 * or hands the edited ComparticionGrupoDTO back as the activity result.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydabex.R;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RestOperation;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.RestUtils;
import com.cydabex.utils.SlideSelector;

import rx.Subscription;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class CompartirBoletoOptionsActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.actionBarBackButton)
    ImageView actionBarBackButton;
    @BindView(R.id.rightImagen)
    View rightImagen;
    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.editTextShareMessage)
    EditText editTextShareMessage;
    @BindView(R.id.share_button)
    TextView botonCompartir;
    @BindView(R.id.layoutAmigos)
    ViewGroup layoutAmigos;

    @BindView(R.id.compartidoText)
    TextView compartidoText;
    @BindView(R.id.miPorcentajeText)
    TextView miPorcentajeText;
    /**
     * The sectionModoPremio view is bound to this field, and its selection mirrors
     * premioRepartido.
     */
    @BindView(R.id.sectionModoPremio)
    SlideSelector sectionSoloNotificar;
    @BindView(R.id.sectionModoPublico)
    SlideSelector sectionModoPublico;


    final Handler handler = new Handler();

    /**
     * Percentages are measured against this price. It must be non-zero: actualizarPorcentajes
     * builds BigDecimals from the string form of price/precioBase, and that throws on the Infinity
     * or NaN that a zero base gives.
     */
    double precioBase;
    /**
     * Each Relation's cantidadCompartir holds that friend's percentage of the ticket. cargarAmigos
     * sets it and cambiarPorcentaje changes it.
     */
    private List<Relation> amigosSeleccionados = new ArrayList<>();
    private boolean modoPublico = true;
    private boolean premioRepartido = true;
    /**
     * The owner's remaining percentage after the shares. actualizarPorcentajes recomputes it and
     * actualizarBotonCompartir reads it; it stays 0 until the first cargarAmigos.
     */
    private BigDecimal porcentajeMio = new BigDecimal(0);
    private Boleto boleto;
    private ComparticionGrupoDTO comparticionGrupo;


    /**
     * onCreate reads both Parcelables back under the same keys. It reads the extras without a null
     * check, so this activity must be started with extras, as these two factories provide.
     */
    public static Intent createIntent(Context ctx, Boleto boleto, ComparticionGrupoDTO comparticionGrupo){
        Intent intent = new Intent(ctx,CompartirBoletoOptionsActivity.class);
        intent.putExtra("BOLETO",boleto);
        intent.putExtra("COMPARTICION_JUGADA",comparticionGrupo);
        return intent;
    }

    /**
     * Seeds the group from the ticket's public mode, split mode and comments. When boleto is null
     * it uses true, true and an empty message instead. juego is dereferenced for its id on every
     * call, so it must not be null.
     */
    public static Intent createIntentFromBoleto(Context ctx, Boleto boleto, Juego juego, List<Relation> amigosSeleccionados){

        boolean modoPublico = true;
        boolean premioRepartido = true;
        String comentario = "";

        if(boleto != null) {
            modoPublico = boleto.isSharedPublicMode();
            premioRepartido = boleto.isModoRepartir();
            comentario = boleto.getComentarios();
        }
        return createIntent(ctx,boleto,
                new ComparticionGrupoDTO(comentario, amigosSeleccionados, modoPublico, premioRepartido, juego.getId(), null));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compartir_options);
        ButterKnife.bind(this);
        // On recreation the ticket, the group, selected friends and toggles come back from the
        // bundle.
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        {
            restoreBoleto(state);
            comparticionGrupo = (ComparticionGrupoDTO)state.get("COMPARTICION_JUGADA");
            // With no group, both toggles keep their default of true and no friends are selected.
            if(comparticionGrupo != null){
                amigosSeleccionados.addAll(comparticionGrupo.getAmigosSeleccionados());
                modoPublico = comparticionGrupo.isPublico();
                premioRepartido = comparticionGrupo.isPremioRepartido();
                comparticionGrupo.getJuego();
                editTextShareMessage.setText(comparticionGrupo.getMensaje());
            }
        }
        setupToolbar();
        // Without a ticket (createIntentFromBoleto allows none) the options are those of a new one
        // the owner holds whole: its price is the base, so the owner's share reads 100%.
        if(boleto == null){
            boleto = new Boleto();
            boleto.setPrecio(100d);
        }
        // Example: an original price of 10 and a current price of 5 give precioBase 10. The owner
        // then starts at 50%, and the other 50% counts as already shared.
        if(boleto.getPrecioOriginal() != null){
            precioBase = boleto.getPrecioOriginal();
        }else{
            precioBase = boleto.getPrecio();
        }


        // The watcher is attached only after the message is restored and boleto is defaulted. If
        // it were attached earlier, the setText above would already run actualizarBotonCompartir,
        // which reads boleto.
        editTextShareMessage.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                actualizarBotonCompartir();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        setupSoloNotificar();

        setupModoPublico();

        // cargarAmigos must run after precioBase is set, because it and actualizarPorcentajes
        // divide by it. Its final actualizarPorcentajes call also sets the button's first state.
        cargarAmigos(true);

        // compartir doesn't send a ticket without an id, so the button is labelled as a save
        // action instead.
        if(boleto.getId()==null){
            botonCompartir.setText(R.string.action_save);
        }
    }

    private void setupSoloNotificar() {
        // The split selector is hidden when the ticket is already shared and no friends are
        // picked. premioRepartido keeps its value either way, and compartir still uses it.
        if(boleto.isAlreadyCompartido() && (amigosSeleccionados == null || amigosSeleccionados.isEmpty())){
            sectionSoloNotificar.setVisibility(View.GONE);
        }else {
            sectionSoloNotificar.setVisibility(View.VISIBLE);
        }
        // The selection is set before the listener is attached, so restoring it can't trigger a
        // reload through the listener.
        sectionSoloNotificar.setSelected(premioRepartido);
        sectionSoloNotificar.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                // The rows reload with isFirstLoad false. This resets every selected friend's
                // percentage to the default split and discards manual changes.
                premioRepartido = selected;
                onSoloNotificarChanged();
            }
        });
    }

    private void setupModoPublico() {
        sectionModoPublico.setSelected(modoPublico);
        sectionModoPublico.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {
            @Override
            public void onSelectorChanged(boolean selected) {
                // Public mode affects only the button state, not the percentages.
                modoPublico = selected;
                actualizarBotonCompartir();
            }
        });
    }

    protected void setupToolbar() {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The title, font, back button and hidden right image are set up only when the layout
            // has a toolbar.
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                actionTitle.setText(getString(R.string.share_boleto_options));
                Typeface fontRegular = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
            actionTitle.setTypeface(fontRegular);

            actionBarBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

            rightImagen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After onCreate, boleto is non-null, because a default ticket replaces a missing one. The
        // group is rebuilt from the live message, friends and toggles so they survive recreation;
        // without a group, only the ticket is saved.
        putBoleto(outState,boleto);
        if(comparticionGrupo != null){
            outState.putParcelable("COMPARTICION_JUGADA", new ComparticionGrupoDTO(editTextShareMessage.getText().toString(),amigosSeleccionados,modoPublico,premioRepartido, comparticionGrupo.getJuego(), null));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * It uses the BOLETO key that createIntent uses, so restoreBoleto reads launch extras and
     * saved state alike.
     */
    protected static void putBoleto(Bundle outState, Boleto boleto) {
        outState.putParcelable("BOLETO",boleto);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * state must be non-null. A missing BOLETO entry leaves boleto null, and onCreate then
     * replaces it with a default.
     */
    protected void restoreBoleto(Bundle state) {
        this.boleto = (Boleto)state.getParcelable("BOLETO");
    }

    protected void actualizarPorcentajes(){

        // Both percentages are computed as doubles, converted through their string form and
        // rounded to 7 significant digits (DECIMAL32). For example, a price of 2 over a base of 3
        // gives 66.66667 for the owner and 33.33333 shared.
        porcentajeMio = new BigDecimal(Double.valueOf(boleto.getPrecio() / precioBase * 100).toString()).round(MathContext.DECIMAL32);
        BigDecimal miPorcentajeCompartido = new BigDecimal(Double.valueOf((precioBase - boleto.getPrecio()) / precioBase * 100).toString()).round(MathContext.DECIMAL32);

        // Friends' percentages move from the owner to the shared total only in split mode.
        // Example: with price equal to base and two friends at 25 each, the owner has 50 and the
        // shared total is 50.
        if(!amigosSeleccionados.isEmpty() && premioRepartido) {
            BigDecimal suma = new BigDecimal(0);
            for (Relation amigo : amigosSeleccionados) {
                suma = suma.add(new BigDecimal(amigo.getCantidadCompartir().toString()));
            }
            miPorcentajeCompartido = miPorcentajeCompartido.add(suma);
            porcentajeMio = porcentajeMio.subtract(suma);
        }

        BigDecimal porcentajeCompartido = miPorcentajeCompartido.round(MathContext.DECIMAL32);

        porcentajeMio = porcentajeMio.round(MathContext.DECIMAL32);

        int textSizeGrande = getResources().getDimensionPixelSize(R.dimen.textSizeCompartirEntero);
        int textSizePeque = getResources().getDimensionPixelSize(R.dimen.textSizeCompartirDecimal);

        int parteEnteraMia = porcentajeMio.intValue();

        // The decimals are the first two digits after the point, truncated. So 66.66667 shows as
        // 66 and 66, joined as "66,66%", with the integer part in the large size and the decimals
        // in the small one.
        int parteDecimalMia = porcentajeMio.subtract(new BigDecimal(parteEnteraMia)).multiply(new BigDecimal(100)).intValue();

        SpannableString enteroText = new SpannableString(String.format("%d", parteEnteraMia));
        enteroText.setSpan(new AbsoluteSizeSpan(textSizeGrande), 0, enteroText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString decimalText = new SpannableString(String.format("%02d",parteDecimalMia));
        decimalText.setSpan(new AbsoluteSizeSpan(textSizePeque), 0, decimalText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        miPorcentajeText.setText(TextUtils.concat(enteroText, ",", decimalText,"%"));

        // A shared value above 99.99 other than exactly 100 is shown as 100. Without this, 99.999
        // would read 99,99%.
        if(porcentajeCompartido.doubleValue() != 100d && 100d - porcentajeCompartido.doubleValue()<0.01){
            porcentajeCompartido =  new BigDecimal(100);
        }

        int parteEnteraCompartida = porcentajeCompartido.intValue();
        int parteDecimalCompartida = porcentajeCompartido.subtract(new BigDecimal(parteEnteraCompartida)).multiply(new BigDecimal(100)).intValue();
        SpannableString enteroCompartidoText = new SpannableString(String.format("%d", parteEnteraCompartida));
                enteroCompartidoText.setSpan(new AbsoluteSizeSpan(textSizeGrande), 0, enteroCompartidoText.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString decimalCompartidoText = new SpannableString(String.format("%02d",parteDecimalCompartida));
                decimalCompartidoText.setSpan(new AbsoluteSizeSpan(textSizePeque), 0, decimalCompartidoText.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        compartidoText.setText(TextUtils.concat(enteroCompartidoText, ",", decimalCompartidoText,"%"));

        porcentajeMio.add(porcentajeCompartido);

        // The button state depends on porcentajeMio, so it is refreshed last.
        actualizarBotonCompartir();
    }

    private void onSoloNotificarChanged() {
        cargarAmigos(false);
    }

    /**
     * Rebuilds every row from scratch, then recomputes the percentages. Each existing share of the
     * ticket gets a read-only row, and each selected friend gets an editable row inserted at index
     * 0. Friends therefore appear above the existing shares, in reverse list order.
     * getComparticiones() must be non-null.
     */
    private void cargarAmigos(boolean isFirstLoad) {
        layoutAmigos.removeAllViews();

        int intentosCompartirEntidadComparticion = boleto.getComparticiones().size();
        // Common percentage of the existing shares, or -1 when they differ
        Double percentageComparticion = null;
        if(intentosCompartirEntidadComparticion >0 ) {
            for (BoletoComparticion comparticion : boleto.getComparticiones()) {

                double porcentaje = comparticion.getPrecio()/precioBase*100;
                // Once set, -1 stays. A first share of 0% is also never replaced, even if later
                // shares differ. Example: shares of 20, 20 and 30 end at -1.
                if(percentageComparticion == null){
                    percentageComparticion = porcentaje;
                }else if(percentageComparticion>0 && percentageComparticion != porcentaje){
                    percentageComparticion = -1d;
                }

                View amigoRow = crearVistaComparticion(comparticion, porcentaje);

                layoutAmigos.addView(amigoRow);
            }
        }

        if(amigosSeleccionados.size()>0) {
            double percentageSelectedFriends;
            double porcentajePropio = boleto.getPrecio() / precioBase * 100;

            // Reuse the existing common share if it still fits, otherwise split evenly
            if (percentageComparticion != null && percentageComparticion > 0 && (amigosSeleccionados.size() + 1) * percentageComparticion <= porcentajePropio) {
                percentageSelectedFriends = percentageComparticion;
            } else {
                percentageSelectedFriends = boleto.getPrecio() / precioBase * 100 / (amigosSeleccionados.size() + 1);
            }

            for (final Relation amigo : amigosSeleccionados) {
                // On the first load, percentages already present from a group or saved state are
                // kept, and only missing ones get the default. Every later reload overwrites them
                // all.
                if ((!isFirstLoad) || amigo.getCantidadCompartir() == null) {
                    amigo.setCantidadCompartir(percentageSelectedFriends);
                }
                final View amigoRow = crearVistaAmigo(amigo);

                layoutAmigos.addView(amigoRow, 0);
            }
        }

        actualizarPorcentajes();

    }

    /**
     * Builds a read-only row for an existing share. The plus and minus buttons are hidden, and the
     * percentage is truncated to a whole number, so 16.67 shows as 16. A 0-priced share shows the
     * notification icon instead of a percentage.
     */
    private View crearVistaComparticion(BoletoComparticion comparticion, Double percentage) {
        final View amigoRow = getLayoutInflater().inflate(R.layout.row_amigo_compartir, null);
        amigoRow.setBackgroundColor(getResources().getColor(R.color.divider_color_alpha_80));

        final TextView iniciales = (TextView) amigoRow.findViewById(R.id.iniciales);
        final ImageView imagenUsuario = (ImageView) amigoRow.findViewById(R.id.user_image);
        TextView textNombreAmigo = (TextView) amigoRow.findViewById(R.id.textNombreAmigo);
        TextView textViewPercent = (TextView) amigoRow.findViewById(R.id.textViewPerc);
        ImageView imageViewNotific = (ImageView) amigoRow.findViewById(R.id.imageViewNotific);
        View buttonPercPlus = amigoRow.findViewById(R.id.buttonPercPlus);
        View buttonPercMinus = amigoRow.findViewById(R.id.buttonPercMinus);
        amigoRow.findViewById(R.id.layoutPerc);

        buttonPercPlus.setVisibility(View.INVISIBLE);
        buttonPercMinus.setVisibility(View.INVISIBLE);

        AvatarUtils.loadAvatar(comparticion.getPictureUrl(), comparticion.getIniciales(), iniciales,imagenUsuario);

        textViewPercent.setText(String.format("%d",Double.valueOf(percentage).intValue()));
        textNombreAmigo.setText(comparticion.getNombre());

        if(comparticion.getPrecio()==0){
            buttonPercPlus.setVisibility(View.INVISIBLE);
            textViewPercent.setVisibility(View.GONE);
            imageViewNotific.setVisibility(View.VISIBLE);
            buttonPercMinus.setVisibility(View.INVISIBLE);
        }else{
            textViewPercent.setVisibility(View.VISIBLE);
            imageViewNotific.setVisibility(View.GONE);
        }
        return amigoRow;
    }

    /**
     * Builds an editable row for a selected friend. getCantidadCompartir() must be non-null here,
     * which cargarAmigos ensures first. Holding plus or minus calls cambiarPorcentaje with +1 or
     * -1 on each repeat.
     */
    private View crearVistaAmigo(final Relation amigo) {
        final View amigoRow = getLayoutInflater().inflate(R.layout.row_amigo_compartir, null);

        final TextView iniciales = (TextView) amigoRow.findViewById(R.id.iniciales);
        final ImageView imagenUsuario = (ImageView) amigoRow.findViewById(R.id.user_image);
        TextView textNombreAmigo = (TextView) amigoRow.findViewById(R.id.textNombreAmigo);
        final TextView textViewPercent = (TextView) amigoRow.findViewById(R.id.textViewPerc);
        ImageView imageViewNotific = (ImageView) amigoRow.findViewById(R.id.imageViewNotific);
        View buttonPercPlus = amigoRow.findViewById(R.id.buttonPercPlus);
        View buttonPercMinus = amigoRow.findViewById(R.id.buttonPercMinus);
        amigoRow.findViewById(R.id.layoutPerc);

        textViewPercent.setText(Integer.valueOf(amigo.getCantidadCompartir().intValue()).toString());
        textNombreAmigo.setText(amigo.getNombre());

        AvatarUtils.loadRelationAvatar(amigo, iniciales, imagenUsuario);

        buttonPercPlus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                cambiarPorcentaje(1, amigo, textViewPercent);
            }
        });


        buttonPercMinus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                cambiarPorcentaje(-1, amigo, textViewPercent);
            }
        });


        // In notify-only mode the row shows the notification icon in place of the percentage and
        // buttons. The stored percentage remains, but actualizarPorcentajes doesn't count it.
        if(!premioRepartido){
            buttonPercPlus.setVisibility(View.INVISIBLE);
            textViewPercent.setVisibility(View.GONE);
            imageViewNotific.setVisibility(View.VISIBLE);
            buttonPercMinus.setVisibility(View.INVISIBLE);
        }else{
            textViewPercent.setVisibility(View.VISIBLE);
            imageViewNotific.setVisibility(View.GONE);

        }

        return amigoRow;
    }

    /**
     * Applies a step of porcentaje points to one friend only if the owner's remaining part after
     * the step, and the friend's new share, both stay within 0..100; otherwise the press is
     * ignored. The friend's value is truncated before the step, so 33.33 + 1 becomes 34. Example:
     * with the owner at 50% and one friend at 50, plus leaves 50 - 50 - 1 = -1, so it is refused.
     */
    private void cambiarPorcentaje(int porcentaje, Relation relation, TextView textViewPerc) {
        // Percentage still owned after the shares already given to friends
        double porcentajeDisponible = boleto.getPrecio()/precioBase*100;
        if(!amigosSeleccionados.isEmpty()){
            for (Relation amigo : amigosSeleccionados) {
                porcentajeDisponible-=amigo.getCantidadCompartir();
            }
        }
        porcentajeDisponible-=porcentaje;

        if(porcentajeDisponible <= 100 && porcentajeDisponible >= 0 && relation.getCantidadCompartir().intValue()+porcentaje >= 0 && relation.getCantidadCompartir().intValue()+porcentaje <= 100) {
            relation.setCantidadCompartir((double) (relation.getCantidadCompartir().intValue() + porcentaje));
            textViewPerc.setText(Integer.valueOf(relation.getCantidadCompartir().intValue()).toString());
            actualizarPorcentajes();
        }

    }

    /**
     * Enabled means the themed background plus a click listener that runs compartir.
     */
    private void mostrarBotonCompartir(){
        setBackgroundThemeAttr(R.attr.jugar_fondo_drawable, botonCompartir);
        botonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compartir();
            }
        });
    }

    /**
     * Disabled means grey with no listener, so taps do nothing.
     */
    private void ocultarBotonCompartir(){
        botonCompartir.setBackgroundResource(R.color.grey);
        botonCompartir.setOnClickListener(null);
    }

    /**
     * Enables the button when friends are picked and the owner's part isn't negative, or when the
     * public mode, split mode or message differs from what the ticket stores. A null stored
     * comment compares as an empty message.
     */
    private void actualizarBotonCompartir() {

        String comentariosBoleto = boleto.getComentarios() != null ? boleto.getComentarios() : "";

        boolean cambiosRealizados = boleto.isSharedPublicMode() != modoPublico ||
                                    boleto.isModoRepartir()     != premioRepartido ||
                                    !editTextShareMessage.getText().toString().equals(comentariosBoleto);

        if((amigosSeleccionados.size()>0 && porcentajeMio.doubleValue()>=0)||
           (cambiosRealizados)){
            mostrarBotonCompartir();
        }else{
            ocultarBotonCompartir();
        }

    }




    private void compartir(){
        // A ticket with an id is sent only after confirmation. Its draw's game, the base price,
        // the friends, the message and the toggles go to session.compartirObservable. On success
        // the activity finishes with RESULT_OK and no data. The subscription is handed to
        // addSubscription.
        if(boleto.getId() != null) {
            getConfirmDialog(getResources().getString(R.string.share_confirm_text), new BaseActivity.ConfirmCallback() {
                @Override
                public void ok(Dialog dialog) {
                    Subscription operation = RestUtils.ObservableHelper
                            .subscribeAsync(session.compartirObservable(boleto,
                                    amigosSeleccionados,
                                    editTextShareMessage.getText().toString(),
                                    precioBase,
                                    premioRepartido,
                                    modoPublico,
                                    boleto.getSorteo().getJuego(),
                                    null), new RestUtils.ActivitySubscriber<RestOperation>(CompartirBoletoOptionsActivity.this, dialog) {

                                @Override
                                public void onSuccess(RestOperation result) {
                                    super.onSuccess(result);
                                    CompartirBoletoOptionsActivity.this.setResult(RESULT_OK, null);
                                    CompartirBoletoOptionsActivity.this.finish();
                                }
                            });
                    CompartirBoletoOptionsActivity.this.addSubscription(operation);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            }).show();
        }else{

            // A ticket without an id isn't sent. The edited group goes back to the caller under
            // COMPARTICION_JUGADA. This reads comparticionGrupo, so such a ticket must arrive with
            // a group.
            Intent intent = new Intent();
            intent.putExtra("COMPARTICION_JUGADA", new ComparticionGrupoDTO(editTextShareMessage.getText().toString(),amigosSeleccionados,modoPublico,premioRepartido, comparticionGrupo.getJuego(), null));

            setResult(RESULT_OK, intent);
            finish();
        }
    }





}
