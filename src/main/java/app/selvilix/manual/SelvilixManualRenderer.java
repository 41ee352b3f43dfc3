/*
 * Builds and keeps in sync the touch grid for one apuesta of a selvilix jugada. Each row's state
 * lives in a shared Numero whose string holds dash-joined tokens: 1, X and 2 for choices, E for
 * Elige8 and R for reducida. The pleno al 15 uses "local,visitante", with 0, 1, 2 and M on each
 * side. Every tap edits that string through addNumero and removeNumero, then checks the whole
 * jugada against the bet limit. An accepted tap posts EventNumeroClicked and calls manualListener.
 * setMultiSelect and setReducida must be called before renderApuesta, because row building and the
 * click handlers read those fields.
 */
package app.selvilix.manual;

import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Numero;
import com.cydabex.beans.Partido;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.events.EventNumeroClicked;
import com.cydabex.beans.events.EventShowToastMaxNumBetsExceeded;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaStatus;
import com.cydabex.beans.juegos.selvilix.SelvilixElige8Status;
import com.cydabex.utils.DateTextUtils;

import app.fragments.ActionCallback;
import app.belrerex.BelreRexModifiers;
import app.image.ImageLoader;
import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Renders one apuesta of a selvilix: 14 partido info rows and 14 rows of 1/X/2 casillas, plus
 * optional Elige8 and reducida columns. The pleno al 15 appears only on the first apuesta. Taps
 * edit the apuesta's Numero strings in place, then notify manualListener.
 */
public class SelvilixManualRenderer{

    AbstractActivity activity;
    LayoutInflater inflater;
    /**
     * Pixel margin applied to every casilla; the constructor replaces the default of 1 with the
     * margin_number_manual dimension, truncated to an int.
     */
    private int margin = 1;
    ViewGroup container;
    PartidosInfo partidosInfo;
    CombinacionJugada combinacionJugada;
    /**
     * One-based: renderApuesta reads getApuestas().get(apuestaIndex-1), and only index 1 gets the
     * pleno al 15 and the Elige8 column.
     */
    int apuestaIndex;
    boolean editable = true;
    /**
     * When false, addNumero replaces a row's choice with the tapped token and removeNumero clears
     * the row to null, unless an E token is involved; when true, tokens accumulate in sorted
     * order.
     */
    boolean multiSelect = false;
    boolean reducida = false;
    BelreRexModifiers elige8Checker;

    /**
     * Compares the display width in raw pixels against 600. setReducida forces it to false, which
     * hides the score fields in bindMarcador when there is no combinacion.
     */
    boolean isTablet = true;
    boolean hasCombinacion = false;
    ActionCallback manualListener;
    Combinacion combinacion;
    /**
     * Created on the constructing thread; escudo loads are posted to it so they run after the
     * current layout pass finishes.
     */
    final Handler handler = new Handler();
    
    public SelvilixManualRenderer(AbstractActivity activity, ViewGroup container, LayoutInflater inflater, PartidosInfo partidosInfo,
                                  CombinacionJugada combinacionJugada, int apuestaIndex, boolean editable, ActionCallback manualListener, Combinacion combinacion, BelreRexModifiers elige8Checker) {
        this.activity = activity;
        this.container = container;
        this.inflater = inflater;
        this.partidosInfo = partidosInfo;
        this.combinacionJugada= combinacionJugada;
        this.apuestaIndex= apuestaIndex;
        this.editable = editable;
        this.manualListener = manualListener;
        this.combinacion = combinacion;
        // Must run after activity is set, because the dimension is read from its resources.
        margin = Float.valueOf(activity.getResources().getDimension(R.dimen.margin_number_manual)).intValue();

        Point p = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(p);
        // Display.getSize reports pixels, so a high-density phone can exceed 600 here.
        isTablet = p.x > 600;
        hasCombinacion = combinacion != null;

        this.elige8Checker = elige8Checker;

    }

    /**
     * In single-select mode with no E in the header or the token, returns null, which clears the
     * row entirely. Otherwise it splits on "-", drops the first equal token, re-sorts and rejoins.
     * Example: header "1-X-E" minus "X" gives [1, E], which sorts to "E-1". Removing the last
     * token in this path yields "", not null, so callers that need non-null strings, such as the
     * pleno sides, normalise both results.
     */
    private String removeNumero(String header, String numero) {
        if (!multiSelect && !containsElige8(header, numero)) return null;
        List<String> remainingHeaders = splitNumeros(header);
        remainingHeaders.remove(numero);
        Collections.sort(remainingHeaders, new NumeroComparator());
        return joinNumeros(remainingHeaders);
    }

    /**
     * Unpressed Elige8 look: disabled background with the blue icon.
     */
    private void setButtonDisabled(View b) {
        b.setBackgroundResource(R.drawable.boton_jugar_desactivado_elige8);
        ((ImageView)b.findViewById(R.id.numero_img)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.elige8_button_blue));
        b.invalidate();
    }

    /**
     * Pressed Elige8 look: white icon on the super-8 pressed background.
     */
    private void setButtonSelected(View b) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.accentColorDark,typedValue, true);
        ((ImageView) b.findViewById(R.id.numero_img)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.elige8_button_white));
        b.invalidate();
        b.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.casilla_background_super_8_pressed));
    }


    /**
     * The pleno flag marks a casilla whose value matches the combinacion passed to the
     * constructor; it gets the premiado drawable instead of the themed casilla_background, and
     * both cases pass the flag on to the typeface style.
     */
    private void setCasillaStyle(final TextView tv, boolean pleno) {
       if (pleno ) {
            tv.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado);
        } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.casilla_background,typedValue, true);
            int colorText = typedValue.resourceId;
            tv.setBackgroundResource(colorText);
        }
        activity.getTypefaces().applyTextStyle(tv, false, pleno);
    }

    /**
     * Pressed counterpart of setCasillaStyle: premiado_pressed for a matching casilla, otherwise
     * the theme's casilla_background_pressed, with the text style marked as pressed.
     */
    private void setCasillaPressedStyle(final TextView tv, boolean pleno) {
        if (pleno) {
            tv.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_pressed);
        } else {
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.casilla_background_pressed,typedValue, true);
            int colorTextSelected = typedValue.resourceId;
            tv.setBackgroundResource(colorTextSelected);
        }
        activity.getTypefaces().applyTextStyle(tv, true, pleno);
    }
    /**
     * Adds a one-cell row to the shared side column and toggles E inside the partido's own Numero
     * string, so the E token coexists with the 1/X/2 choice. The side container's background is
     * reset on every call, once per partido.
     */
    private void addElige8Row(final Numero numero, ViewGroup rowContainer) {

        ViewGroup row = (ViewGroup)inflater.inflate(R.layout.fragment_manual_partido_numeros_row, rowContainer, false);
        rowContainer.addView(row);
        rowContainer.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.fondo_elige_8));

        final Numero elige8Token = new Numero();
        elige8Token.setNumero("E");

        final View elige8View = inflater.inflate(R.layout.fragment_manual_elige8, row, false);
        final View b = elige8View.findViewById(R.id.numero);
        applyMargin(elige8View);

        elige8View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                boolean pressed = false;
                // String.contains works here because tokens are single characters and E never
                // appears in 1, X or 2.
                final boolean containsE = numero.getNumero() != null && numero.getNumero().contains(elige8Token.getNumero());
                // The status is built before the string changes, so elige8Restantes counts what
                // was free before this tap.
                final SelvilixElige8Status status = new SelvilixElige8Status(combinacionJugada, apuestaIndex);
                // Adding is refused when no Elige8 remain; that path falls through to removal,
                // which leaves a string without E unchanged apart from single-select clearing.
                // Example: "1" with E absent and one remaining becomes "1-E" via appendToken.
                pressed = !containsE && status.elige8Restantes() > 0;
                if (!pressed) {
                    setButtonDisabled(b);
                    numero.setNumero(removeNumero(numero.getNumero(), elige8Token.getNumero()));
                } else {
                    setButtonSelected(b);
                    numero.setNumero(addNumero(numero.getNumero(), elige8Token.getNumero()));
                }
                // Recomputed from the prior state alone, so onPrimaryAction below follows whether
                // E was absent before the tap, not whether it was added.
                pressed = !containsE;

                EventBus.getDefault().post(new EventNumeroClicked());
                if (manualListener!=null){
                    manualListener.onSecondaryAction();
                    if (pressed){
                        manualListener.onPrimaryAction();
                    }

                }
            }
        });

        // Initial look mirrors the stored string, so re-rendering restores the pressed state.
        if (numero.getNumero() != null && numero.getNumero().contains(elige8Token.getNumero())) {
            setButtonSelected(b);
        } else {
            setButtonDisabled(b);
        }
        row.addView(elige8View);
    }

    /**
     * Draws the 1/X/2 casillas for one partido. numeros are fresh display tokens,
     * combinacionNumero is the apuesta's live Numero that taps edit, and selectedNumero, possibly
     * null, is the combinacion value to highlight as pleno.
     */
    private void addNumeroRow(List<Numero> numeros, ViewGroup rowContainer, final Numero combinacionNumero, final Numero selectedNumero) {
        final List<TextView> casillas = new ArrayList<>();
        for (final Numero numero : numeros) {
            final View numeroView = inflater.inflate(R.layout.fragment_manual_numero, rowContainer, false);
            final TextView casilla = ((TextView)numeroView.findViewById(R.id.numero));
            casilla.setText(numero.getNumero());
            casilla.setTag(numero);
            applyMargin(casilla);
            casillas.add(casilla);

            // Compared with Numero.equals, once per casilla at build time; the click handlers
            // reuse this captured flag.
            final boolean selected = (selectedNumero!=null ? selectedNumero.equals(numero) : false);

            if (editable)
                casilla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean pressed = false;
                    // In single-select mode every casilla in the row is first reset to unpressed,
                    // keeping its pleno highlight, because the tap below replaces whatever was
                    // chosen before.
                    if (!multiSelect) {
                        for (TextView tv:casillas) {
                            Numero n = (Numero)tv.getTag();
                            final boolean pleno = selectedNumero != null && selectedNumero.equals(n);
                            setCasillaStyle(tv, pleno);
                        }

                    }

                    // Substring check on the dash-joined string. Example: "1-X" contains "X", so
                    // tapping X removes it.
                    final boolean containsNumero = combinacionNumero.getNumero() != null && combinacionNumero.getNumero().contains(numero.getNumero());

                    // canSelect can veto an add on reducida rows; a vetoed tap goes through
                    // removeNumero instead, which in single-select mode clears the row.
                    if (containsNumero || !canSelect(combinacionNumero)) {
                        setCasillaStyle(casilla, selected);
                        combinacionNumero.setNumero(removeNumero(combinacionNumero.getNumero(), numero.getNumero()));
                        pressed = false;
                    } else {
                        setCasillaPressedStyle(casilla, selected);
                        combinacionNumero.setNumero(addNumero(combinacionNumero.getNumero(), numero.getNumero()));
                        pressed = true;
                    }

                    // The limit is checked after the edit, against the whole jugada. Going over
                    // posts the toast event, strips the token just added and unstyles the tapped
                    // view, and skips both EventNumeroClicked and the listener.
                    if (!isWithinBetLimit()){
                        EventBus.getDefault().post(new EventShowToastMaxNumBetsExceeded(31104));
                        combinacionNumero.setNumero(removeNumero(combinacionNumero.getNumero(), numero.getNumero()));
                        setCasillaStyle((TextView)v, selected);
                    } else {
                        EventBus.getDefault().post(new EventNumeroClicked());
                        // onSecondaryAction fires on every accepted tap; onPrimaryAction fires
                        // only when a token was added.
                        if (manualListener!=null){
                            manualListener.onSecondaryAction();
                            if (pressed){
                                manualListener.onPrimaryAction();
                            }
                        }
                    }
                }
            });

            // Restores the pressed state from the stored string when the row is rebuilt.
            if (combinacionNumero.getNumero() != null && combinacionNumero.getNumero().contains(numero.getNumero())) {
                setCasillaPressedStyle(casilla, selected);
            } else {
                setCasillaStyle(casilla, selected);
            }

            rowContainer.addView(numeroView);
        }

    }
    /**
     * Draws one side of the pleno al 15. Both sides share the same pleno Numero, whose getPleno15
     * array holds [local, visitante]; esLocal picks index 0 or 1. After each tap, both halves are
     * written back as "local,visitante".
     */
    private void addPlenoRow(List<Numero> numeros, ViewGroup rowContainer, final Numero pleno, final boolean esLocal, Numero selectedNumero) {
        final List<TextView> casillas = new ArrayList<>();
        for (final Numero numero : numeros) {
            final View numeroView = inflater.inflate(R.layout.fragment_manual_numero, rowContainer, false);
            final TextView casilla = ((TextView)numeroView.findViewById(R.id.numero));
            casilla.setText(numero.getNumero());
            casilla.setTag(numero);
            applyMargin(casilla);
            casillas.add(casilla);

            // Stays "" when there is no combinacion, so no casilla text matches and none is
            // highlighted.
            String selected = "";
            if (selectedNumero!=null) {
                String[] aciertosPleno = selectedNumero.getPleno15();
                if (esLocal) {
                    selected = aciertosPleno[0];
                } else {
                    selected = aciertosPleno[1];
                }
            }

            final String finalSelected = selected;
            if (editable)
                casilla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    boolean pressed = false;
                    // Same single-select reset as addNumeroRow; here the highlight is recomputed
                    // by exact text equality with finalSelected.
                    if (!multiSelect) {
                        for (TextView tv:casillas) {
                            Numero n = (Numero)tv.getTag();
                            setCasillaStyle(tv, n.getNumero().equals(finalSelected));

                        }
                    }

                    String[] aciertos = pleno.getPleno15();
                    if (esLocal) {
                        // Assumes the side string is non-null; the writes below keep it that way
                        // by turning null into "".
                        if (!aciertos[0].contains(numero.getNumero())) {
                            setCasillaPressedStyle(casilla, numero.getNumero().equals(finalSelected));
                            // Example with multiSelect on: local "1-M" plus "0" gives [1, M, 0],
                            // which sorts to "0-1-M", because 0 ranks with the unknown tokens
                            // ahead of 1.
                            aciertos[0]= addNumero(aciertos[0],numero.getNumero());
                            pressed = true;
                        }
                        else {
                            setCasillaStyle(casilla, numero.getNumero().equals(finalSelected));
                            aciertos[0] = removeNumero(aciertos[0],numero.getNumero());
                            pressed = false;
                        }
                    } else {
                        if (!aciertos[1].contains(numero.getNumero())) {
                            setCasillaPressedStyle(casilla, numero.getNumero().equals(finalSelected));
                            aciertos[1] = addNumero(aciertos[1], numero.getNumero());
                            pressed = true;
                        } else {
                            setCasillaStyle(casilla, numero.getNumero().equals(finalSelected));
                            aciertos[1] = removeNumero(aciertos[1], numero.getNumero());
                            pressed = false;
                        }
                    }

                    // removeNumero returns null in single-select mode. Without this step the
                    // stored string would read "null,M" instead of ",M".
                    if (aciertos[0]==null) aciertos[0] = "";
                    if (aciertos[1]==null) aciertos[1] = "";
                    pleno.setNumero(aciertos[0]+","+aciertos[1]);
                    Logger.INSTANCE.i("PLENO", "nuevo pleno al 15: "+pleno.getNumero());
                    // Over the limit, the token is removed again from the tapped side and the
                    // pleno string is rebuilt with the same null-to-empty rule, so the stored
                    // value stays in "local,visitante" form.
                    if (!isWithinBetLimit()){
                        EventBus.getDefault().post(new EventShowToastMaxNumBetsExceeded(31104));
                        setCasillaStyle((TextView)v, false);
                        if (esLocal) {
                            // Si estoy en local, borro el numero del local
                            setCasillaStyle(casilla, numero.getNumero().equals(finalSelected));
                            aciertos[0] = removeNumero(aciertos[0], numero.getNumero());

                        } else {
                            setCasillaStyle(casilla, numero.getNumero().equals(finalSelected));
                            aciertos[1] = removeNumero(aciertos[1], numero.getNumero());
                        }
                        if (aciertos[0] == null) aciertos[0] = "";
                        if (aciertos[1] == null) aciertos[1] = "";
                        pleno.setNumero(aciertos[0] + "," + aciertos[1]);

                    } else {
                        EventBus.getDefault().post(new EventNumeroClicked());
                        if (manualListener!=null){
                            manualListener.onSecondaryAction();
                            if (pressed){
                                manualListener.onPrimaryAction();
                            }

                        }
                    }
                }
            });
            // Reads the stored pleno once per casilla to choose its initial pressed look.
            String[] aciertos = pleno.getPleno15();
            if (esLocal && aciertos[0].contains(numero.getNumero())) {
                setCasillaPressedStyle(casilla, numero.getNumero().equals(selected));
            }
            else if (!esLocal && aciertos[1].contains(numero.getNumero())){
                setCasillaPressedStyle(casilla, numero.getNumero().equals(selected));
            }
            else {
                setCasillaStyle(casilla, numero.getNumero().equals(selected));
            }

            rowContainer.addView(numeroView);
        }
    }

    /**
     * Adds the R toggle for a partido to the side column. numerosRow is that partido's 1/X/2 row,
     * so a triple reducida can mark all three casillas pressed.
     */
    private void addReducidaRow(final Numero numero, ViewGroup rowContainer, final ViewGroup numerosRow) {

        ViewGroup row = (ViewGroup)inflater.inflate(R.layout.fragment_manual_partido_numeros_row, rowContainer, false);
        rowContainer.addView(row);

        final Numero reducidaToken = new Numero();
        reducidaToken.setNumero("R");

        final View numeroView = inflater.inflate(R.layout.fragment_manual_numero, row, false);
        final TextView b = ((TextView)numeroView.findViewById(R.id.numero));
        b.setText(reducidaToken.getNumero());
        b.setTag(reducidaToken);
        applyMargin(b);


        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean pressed = false;

                boolean containsR = numero.getNumero() != null && numero.getNumero().contains(reducidaToken.getNumero());
                CombinacionJugadaStatus status = new CombinacionJugadaStatus(combinacionJugada,apuestaIndex,combinacionJugada.getDescriptor(), editable);
                // Adding is allowed only when R is absent, a reducida status exists, there are
                // empty reducidas, and either a doble remains with at most 2 combinacionesNumero
                // or a triple remains with at most 3. Every other case, including tapping an
                // existing R, counts as maxExceeded and removes R.
                boolean maxExceeded  = (!containsR &&
                                                status.getReducidaStatus() != null &&
                                                ((status.getReducidaStatus()!= null && status.getReducidaStatus().getNumDoblesRestantes() > 0 && numero.getCombinacionesNumero().size() <= 2) ||
                                                (status.getReducidaStatus()!= null && status.getReducidaStatus().getNumTriplesRestantes() > 0 && numero.getCombinacionesNumero().size() <= 3))
                        && status.getReducidaStatus().hayEmptyReducidas()) ? false : true;

                if (maxExceeded) {
                    setCasillaStyle(b, false);
                    numero.setNumero(removeNumero(numero.getNumero(), reducidaToken.getNumero()));
                    // When R was absent and the add was refused, pressed is still true, so
                    // onPrimaryAction fires for that tap too.
                    pressed = !containsR;
                } else {
                    // When only triples remain and the row has fewer than 4 combinacionesNumero,
                    // the row is forced to all three choices before R is appended. Example with
                    // multiSelect on: "1-X-2" plus R sorts to "R-1-X-2".
                    if (status.getReducidaStatus().getNumTriplesRestantes() > 0 && numero.getCombinacionesNumero().size()<4 && status.getReducidaStatus().getNumDoblesRestantes() == 0) {
                        numero.setNumero("1-X-2");
                        int numCasillas = numerosRow.getChildCount();
                        for (int i=0;i<numCasillas;i++) {
                            TextView n = (TextView)numerosRow.getChildAt(i);
                            setCasillaPressedStyle(n, false);

                        }
                    }
                    setCasillaPressedStyle(b, false);
                    numero.setNumero(addNumero(numero.getNumero(), reducidaToken.getNumero()));
                    pressed = true;
                }

                EventBus.getDefault().post(new EventNumeroClicked());

                if (manualListener!=null){
                    manualListener.onSecondaryAction();
                    if (pressed){
                        manualListener.onPrimaryAction();
                    }

                }
            }
        });

        // The initial look follows the stored string; this column is only added when editable,
        // though the listener itself is not gated on it.
        boolean containsR = numero.getNumero() != null && numero.getNumero().contains(reducidaToken.getNumero());
        if (containsR) {
            setCasillaPressedStyle(b, false);
        }
        else {
            setCasillaStyle(b, false);
        }
        row.addView(numeroView);
    }

    /**
     * Joins an Elige8-related token. An empty or null header yields the token alone, and E is
     * appended to the existing header. Any other token replaces the header and keeps E. Example:
     * header "1-E" with token "X" gives "X-E", so a single-select change keeps the Elige8 mark.
     */
    private String appendToken(String header, String token) {
        if (header == null) return token;
        if ("".equals(header)) return token;
        else {
            if ("E".equals(token)) {
                return header + "-" + token;
            }
            else  {
                return token + "-E";
            }
        }
    }

    /**
     * Orders tokens 1 < X < 2 < M. Every other token, such as E, R or 0, ranks 0 and sorts first.
     * Collections.sort is stable, so equal-ranked tokens keep their relative order.
     */
    class NumeroComparator implements Comparator<String> {

        private int compareCoord(String x) {
            if ("1".equals(x)){
                return 1;
            }
            else if ("X".equals(x)){
                return 2;
            }
            else if ("2".equals(x)){
                return 3;
            }
            else if ("M".equals(x)){
                return 4;
            } else {
                return 0;
            }

        }

        @Override
        public int compare(String x, String y) {
            Integer xx = compareCoord(x);
            Integer yy = compareCoord(y);
            return xx.compareTo(yy);
        }
    }

    /**
     * In single-select mode a tap replaces the row's choice, except when E is in the header or the
     * token; then appendToken preserves E. A null header also goes through appendToken, which
     * returns the token alone. In multi-select mode the token is added without a duplicate check
     * and the list is re-sorted. Callers test contains first, so one token is not added twice.
     */
    private String addNumero(String header, String numero) {
        if (!multiSelect) {
            // Example: header "1", token "X", no E present, so the method skips appendToken and
            // returns "X".
            if (header == null || (numero!=null && numero.contains("E")) || (header!=null && header.contains("E"))) return appendToken(header, numero);
            return numero;

        }
        List<String> remainingHeaders = splitNumeros(header);
        remainingHeaders.add(numero);
        Collections.sort(remainingHeaders, new NumeroComparator());
        return joinNumeros(remainingHeaders);

    }

    /**
     * True when either string holds E; removeNumero uses it to decide between clearing and
     * splitting.
     */
    private boolean containsElige8(String header, String numero) {
        return (numero != null && numero.contains("E")) || (header != null && header.contains("E"));
    }


    /**
     * num is the 0-based partido index: the label shows num+1, and odd indices get the striped
     * background, which matches the striping of the number rows in renderApuesta.
     */
    private View addPartidoInfo(final Partido partido, int num, ViewGroup container) {
        final View partidoView = inflater.inflate(R.layout.fragment_manual_partido_info, container, false);

        container.addView(partidoView);

        if (num%2==1)
            partidoView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.white_lines_above_and_below_odd));

        TextView numPartido = (TextView)partidoView.findViewById(R.id.numPartido);
        numPartido.setText(Integer.valueOf(num + 1).toString());

        TextView local = (TextView)partidoView.findViewById(R.id.partido_local);
        TextView localPosicion = (TextView)partidoView.findViewById(R.id.partido_local_posicion);
        String localText = partido.getLocal();
        setSmallText(local);
        local.setText(localText);
        // The info text is shown in parentheses only when present and non-empty; otherwise the
        // position views keep their layout text.
        if (partido.getInfo1()!=null && !partido.getInfo1().isEmpty()) {
            setSmallText(localPosicion);
            localPosicion.setText(String.format(" (%s)", partido.getInfo1()));
        }

        TextView visitante = (TextView)partidoView.findViewById(R.id.partido_visitante);
        TextView visitantePosicion = (TextView)partidoView.findViewById(R.id.partido_visitante_posicion);
        String visitanteText = partido.getVisitante();
        setSmallText(visitante);
        visitante.setText(visitanteText);
        if (partido.getInfo2()!=null && !partido.getInfo2().isEmpty()) {
            setSmallText(visitantePosicion);
            visitantePosicion.setText(String.format(" (%s)", partido.getInfo2()));
        }

        // Each escudo load is posted separately and only when its URL is non-null; the loader
        // shows the loading placeholder at the partidoInfoImage dimensions.
        if (partido.getEscudo1()!=null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView localEscudo = ((ImageView) partidoView.findViewById(R.id.escudo_local));
                    ImageLoader.loadImageSized(localEscudo, partido.getEscudo1(), R.drawable.loading,
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(), Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue());
                }
            });

        }
        if (partido.getEscudo2()!=null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView visitanteEscudo = ((ImageView) partidoView.findViewById(R.id.escudo_visitante));

                    ImageLoader.loadImageSized(visitanteEscudo, partido.getEscudo2(), R.drawable.loading,
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(), Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue());
                }
            });
        }

        bindMarcador(partido, partidoView);

        return partidoView;
    }

    /**
     * Header for the pleno al 15 partido. The label is always 15, the team text keeps the layout
     * size, and both escudos load in one posted task through loadAuthImage with the activity's app
     * preferences.
     */
    private View addPlenoPartidoInfo(final Partido partido, ViewGroup container) {
        final View partidoView = inflater.inflate(R.layout.fragment_manual_partido_pleno_info, container, false);
        container.addView(partidoView);

        TextView numPartido = (TextView)partidoView.findViewById(R.id.numPartido);
        numPartido.setText("15");

        TextView local = (TextView)partidoView.findViewById(R.id.partido_local);
        TextView localPosicion = (TextView)partidoView.findViewById(R.id.partido_local_posicion);
        local.setText(partido.getLocal());
        if (partido.getInfo1()!=null && !partido.getInfo1().isEmpty()) {
            localPosicion.setText(String.format(" (%s)", partido.getInfo1()));
        }

        TextView visitante = (TextView)partidoView.findViewById(R.id.partido_visitante);
        TextView visitantePosicion = (TextView)partidoView.findViewById(R.id.partido_visitante_posicion);
        visitante.setText(partido.getVisitante());
        if (partido.getInfo2()!=null && !partido.getInfo2().isEmpty()) {
            visitantePosicion.setText(String.format(" (%s)", partido.getInfo2()));
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                ImageView localEscudo = ((ImageView) partidoView.findViewById(R.id.escudo_local));
                if (partido.getEscudo1() != null) {
                    ImageLoader.loadAuthImage(localEscudo,
                            partido.getEscudo1(),
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(),
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue(),
                            activity.getAppPreferences());

                }
                ImageView visitanteEscudo = ((ImageView) partidoView.findViewById(R.id.escudo_visitante));
                if (partido.getEscudo2() != null) {
                    ImageLoader.loadAuthImage(visitanteEscudo,
                            partido.getEscudo2(),
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageWidth)).intValue(),
                            Float.valueOf(activity.getResources().getDimension(R.dimen.partidoInfoImageHeight)).intValue(),
                            activity.getAppPreferences());
                }
            }
        });

        bindMarcador(partido, partidoView);

        return partidoView;
    }

    private void bindMarcador(Partido partido, View partidoView) {
        TextView marcadorLocal = ((TextView)partidoView.findViewById(R.id.marcador_local));
        TextView marcadorVisitante = ((TextView)partidoView.findViewById(R.id.marcador_visitante));

        // On narrow screens without a combinacion, both score fields are hidden. Otherwise they
        // show the score, or the date and time when getMarcadorArray is null or has one entry.
        if (!hasCombinacion && !isTablet) {
            marcadorLocal.setVisibility(View.GONE);
            marcadorVisitante.setVisibility(View.GONE);
        } else {
            String[] ms = partido.getMarcadorArray();
            marcadorLocal.setVisibility(View.VISIBLE);
            marcadorVisitante.setVisibility(View.VISIBLE);
            if (ms!=null && ms.length > 1) {
                marcadorLocal.setText(ms[0]);
                marcadorVisitante.setText(ms[1]);
            } else {
                marcadorLocal.setText(DateTextUtils.formatTodayOrTomorrow(partido.getFecha()));
                marcadorVisitante.setText(DateTextUtils.timeFormat.format(partido.getFecha()));
            }
        }

    }

    /**
     * The view's layout params must already be LinearLayout.LayoutParams, as LayoutInflater
     * produces when it inflates against a LinearLayout parent; otherwise the cast throws
     * ClassCastException.
     */
    private void applyMargin(View b) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)b.getLayoutParams();

        params.setMargins(margin, margin, margin, margin);
        // Params are reassigned so the view requests a new layout with the changed margins.
        b.setLayoutParams(params);
    }

    /**
     * Null or blank input gives an empty list. The split result is copied into an ArrayList
     * because Arrays.asList is fixed-size, and callers add and remove tokens.
     */
    private List<String> splitNumeros(String combinacionNumero) {
        List<String> remainingHeaders = new ArrayList<>();
        if (combinacionNumero==null || combinacionNumero.trim().isEmpty()) return remainingHeaders;
        String[] headers = combinacionNumero.split("-");
        remainingHeaders = new ArrayList<>(Arrays.asList(headers));
        return remainingHeaders;
    }

    /**
     * Inverse of splitNumeros. An empty list gives "", and [1, X] gives "1-X".
     */
    private String joinNumeros(List<String> remainingHeaders) {
        String resultingString = "";
        int i = 0;
        for (String remainingHeader : remainingHeaders) {
            if (i>0) resultingString += "-";
            resultingString+= remainingHeader;
            i++;
        }
        return resultingString;
    }


    /**
     * Blocks an add only when the row already holds R, has at least 3 combinacionesNumero, and no
     * reducida triples remain or there is no reducida status. A null string is always selectable.
     */
    private boolean canSelect(final Numero combinacionNumero) {
        CombinacionJugadaStatus status = new CombinacionJugadaStatus(combinacionJugada,apuestaIndex,combinacionJugada.getDescriptor(), editable);
        return combinacionNumero.getNumero() == null ||
                (!combinacionNumero.getNumero().contains("R") || combinacionNumero.getCombinacionesNumero().size() < 3 || (status.getReducidaStatus()!=null && status.getReducidaStatus().getNumTriplesRestantes() > 0));
    }

    /**
     * Must be called before renderApuesta. Besides enabling the R column, it turns off isTablet,
     * which hides the scores when there is no combinacion.
     */
    public void setReducida(boolean reducida) {
        this.reducida = reducida;
        this.isTablet = false;

    }

    /**
     * Rebuilds the whole view from scratch, so it can be called again after state changes.
     * partidos needs at least 14 entries, and a 15th when apuestaIndex is 1. The apuesta needs 14
     * Numero entries, as does the combinacion's list when present.
     */
    public void renderApuesta () {
        if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(container.getLayoutParams());
        }
        // Clears earlier content so repeated renders do not stack copies.
        container.removeAllViews();
        ViewGroup root = (ViewGroup)inflater.inflate(R.layout.fragment_apuesta_selvilix,container,false);
        container.addView(root);

        final List<Partido> partidos = partidosInfo.getPartidos();

        ViewGroup partidos_info = (ViewGroup)root.findViewById(R.id.contentPartidosInfo);

        for (int i=0;i<14;i++) {
            Partido p = partidos.get(i);
            addPartidoInfo(p, i, partidos_info);
        }

        ViewGroup partidos_numeros_tablet = ((ViewGroup)root.findViewById(R.id.contentPartidosNumeros));
        ViewGroup reducidas_container = (ViewGroup)root.findViewById(R.id.contentReducidasNumeros);
        CombinacionApuesta apuesta = combinacionJugada.getApuestas().get(apuestaIndex-1);
        for (int i=0;i<14;i++) {
            ViewGroup row = (ViewGroup)inflater.inflate(R.layout.fragment_manual_partido_numeros_row, partidos_numeros_tablet, false);
            partidos_numeros_tablet.addView(row);
            Numero numeroItem = apuesta.getNumeros().get(i);

            List<Numero> numeros = new ArrayList<>();
            Numero uno = new Numero();
            uno.setNumero("1");
            numeros.add(uno);

            Numero x = new Numero();
            x.setNumero("X");
            numeros.add(x);

            Numero dos = new Numero();
            dos.setNumero("2");
            numeros.add(dos);

            // The combinacion's numero at the same index is the pleno highlight for this row; it
            // is null when nothing is being compared.
            Numero selected = combinacion!=null && combinacion.getNumerosCombinacion()!=null ? combinacion.getNumerosCombinacion().get(i) : null;

            addNumeroRow(numeros,row,numeroItem, selected);
            // The Elige8 and reducida cells for each partido go into the shared side column in
            // partido order, so they line up with the 14 number rows.
            if (shouldShowElige8()) {
                addElige8Row(numeroItem, reducidas_container);
            }

            if (isReducida() && editable) {
                addReducidaRow(numeroItem, reducidas_container, row);
            }


            if (i%2==1) {
                row.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.white_lines_above_and_below_odd));
            }
        }

        ViewGroup pleno15_container = (ViewGroup)root.findViewById(R.id.contentPleno15);
        if (apuestaIndex==1) {
            Partido p = partidos.get(14);
            View partidoView = addPlenoPartidoInfo(p, pleno15_container);
            Numero selected = null;
            if (combinacion!=null) {
                selected = combinacion.getPlenoAl15();
            }
            // Both pleno rows below edit this single Numero, each through its own half of
            // getPleno15.
            Numero pleno = combinacionJugada.getPlenoAl15();
            ViewGroup rowLocal = (ViewGroup)partidoView.findViewById(R.id.numerosLocal);

            List<Numero> acertadasLocal = new ArrayList<>();
            Numero cero = new Numero();
            cero.setNumero("0");
            acertadasLocal.add(cero);

            Numero uno = new Numero();
            uno.setNumero("1");
            acertadasLocal.add(uno);

            Numero dos = new Numero();
            dos.setNumero("2");
            acertadasLocal.add(dos);

            Numero masDeDos = new Numero();
            masDeDos.setNumero("M");
            acertadasLocal.add(masDeDos);

            addPlenoRow(acertadasLocal, rowLocal, pleno, true, selected);

            ViewGroup rowVisitante = (ViewGroup)partidoView.findViewById(R.id.numerosVisitante);

            List<Numero> acertadasVisitante = new ArrayList<>();
            Numero cero2 = new Numero();
            cero2.setNumero("0");
            acertadasVisitante.add(cero2);

            Numero uno2 = new Numero();
            uno2.setNumero("1");
            acertadasVisitante.add(uno2);

            Numero dos2 = new Numero();
            dos2.setNumero("2");
            acertadasVisitante.add(dos2);

            Numero masDeDos2 = new Numero();
            masDeDos2.setNumero("M");
            acertadasVisitante.add(masDeDos2);


            addPlenoRow(acertadasVisitante, rowVisitante, pleno, false, selected);
        } else {
            // Apuestas after the first hide the pleno section entirely.
            pleno15_container.setVisibility(View.GONE);
        }

    }

    /**
     * A fixed 12dip size for team names and positions, so long names fit the row.
     */
    private void setSmallText(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    /**
     * Recounts the whole jugada with getNumApuestas(false) after each edit; the limit is
     * inclusive, so exactly 31104 passes.
     */
    private boolean isWithinBetLimit() {
        long num = combinacionJugada.getNumApuestas(false);
        return num <= 31104;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
    /**
     * Elige8 shows only when editable, on the first apuesta, for an Elige8 tipo de jugada, and
     * when no checker is set or the checker reports isAllValid.
     */
    public boolean shouldShowElige8() {
        return editable && apuestaIndex==1 && combinacionJugada.getTipoJugada().isElige8() && (elige8Checker==null || elige8Checker.isAllValid());
    }

    public boolean isReducida() {
        return reducida;
    }
}
