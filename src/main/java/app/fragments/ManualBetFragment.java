/*
 * Displays one bet of a jugada and lets the user edit it by tapping number cells. Arguments come
 * in through setArguments or from saved state, and onViewCreated then waits for the first layout
 * of the scroll view to size the cells. If the game is "SELVILIX", drawing is handed to
 * SelvilixManualRenderer; otherwise renderBoard builds the number and extras columns. Each cell's
 * click listener edits the shared CombinacionApuesta or jugada in place, records pressed views in
 * selectedViews and posts EventBus events. Events are received only between onResume and onPause,
 * and clear, random and visibility events addressed to this numApuesta redraw or reset the board.
 */
package app.fragments;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.BaseGameActivity;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.Numero;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.events.CombinacionApuestaAleatoria;
import com.cydabex.beans.events.CombinacionApuestaClearEvent;
import com.cydabex.beans.events.EventApuestaCorrecta;
import com.cydabex.beans.events.EventApuestaVisible;
import com.cydabex.beans.events.EventNumeroClicked;
import com.cydabex.beans.juegos.CombinacionApuesta;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaStatus;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.NumerosRange;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.utils.FontsUtils;

import app.binding.ManualApuestaBinding;
import app.belrerex.BelreRexModifiers;
import app.selvilix.manual.SelvilixManualRenderer;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows one bet (numApuesta, 1-based) of a jugada. Selvilix goes through SelvilixManualRenderer;
 * other games get a grid of number buttons plus an optional extras column.
 */
public class ManualBetFragment extends BaseFragment implements ActionCallback {

    /**
     * Set to null in onDestroyView, so each layout listener checks it before touching views.
     */
    private ManualApuestaBinding binding;
    /**
     * Obtained in onViewCreated from the activity-scoped provider, so it is shared with other
     * fragments of the same activity; showElige8Help reads it and the Selvilix renderer receives
     * it.
     */
    private BelreRexModifiers viewModel;

    /**
     * Stored as each cell's view tag so the clear handler can recompute the prize flags of a
     * selected view without knowing which column built it.
     */
    private class NumeroTag{
        private Numero numero;
        private boolean isExtra;

        public NumeroTag(Numero numero, boolean isExtra) {
            this.numero = numero;
            this.isExtra = isExtra;
        }

        public Numero getNumero() {
            return numero;
        }

        public boolean isExtra() {
            return isExtra;
        }
    }

    /**
     * Cell sizes in pixels; both are computed in the scroll view's first layout pass, and
     * extraSize may be scaled down again by renderBoard.
     */
    private int numberSize;
    private int extraSize;
    /**
     * Becomes true once renderBoard has shrunk the extras; after that no further shrink listener
     * is registered.
     */
    private boolean sizesComputed =false;
    /**
     * Views currently drawn as pressed; the clear event resets exactly these back to their normal
     * background.
     */
    private List<TextView> selectedViews = new ArrayList<>();
    private NumbersBelreRex descriptor;
    private CombinacionJugada jugada;
    private Combinacion resultado;
    private int numApuesta;
    /**
     * Cast to PartidosInfo in showApuestaDialog, so on the Selvilix path it must hold that type.
     */
    private AbstractParcelable sorteoInfo =null;
    private boolean isAlmanaque;
    /**
     * Stays null unless showElige8Help inflated the Elige8 help, and updateHelp writes to it only
     * when it is set.
     */
    private TextView elige8HelpText;

    /**
     * Default pixel values, replaced in the layout listener by the margin_number_manual and
     * selvilixNumerosSize dimensions.
     */
    private int margin = 3;
    private int minSize = 40;

    final Handler handler = new Handler();

    /**
     * Inflates one square cell of the given size, tags it, wires a tap that toggles the number in
     * the current bet, draws it pressed when the bet already holds it, and appends it to parent.
     */
    private void addNumeroButton(final Numero numero, ViewGroup parent, int size, final boolean isExtra) {
        View addNumeroView = LayoutInflater.from(getTuActivity()).inflate(R.layout.fragment_manual_numero, parent, false);
        addNumeroView.getLayoutParams().width = size;
        addNumeroView.getLayoutParams().height = size;

        final TextView textView = addNumeroView.findViewById(R.id.numero);
        textView.setText(numero.getNumero());
        textView.setTag(new NumeroTag(numero,isExtra));
        applyMargins(textView);
        // The prize flags are computed once here and captured by the listener, so every later tap
        // redraws the cell with the same prize colouring.
        final boolean isPremiado = isNumeroPremiado(numero, isExtra) ;
        final boolean isComplementario = isComplementarioPremiado(numero,isExtra);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean numeroSelected = false;
                // numApuesta is 1-based, so bet 1 is index 0; onViewCreated appends an empty bet
                // when the list is shorter than numApuesta.
                CombinacionApuesta apuesta = jugada.getApuestas().get(numApuesta - 1);
                // Removal is checked in this order: main numbers, extras, reintegro,
                // complementario, clave. A second tap on a cell that fills any of these slots
                // therefore deselects it.
                if (apuesta.getNumeros().contains(numero)) {
                    // Eliminamos el numero
                    apuesta.getNumeros().remove(numero);
                    setNormalBackground(textView,isPremiado,isComplementario);
                    selectedViews.remove(textView);
                } else if (apuesta.getExtras().contains(numero)) {
                    // Eliminamos el numero
                    apuesta.getExtras().remove(numero);
                    setNormalBackground(textView,isPremiado,isComplementario);
                    selectedViews.remove(textView);
                } else if (numero.equals(jugada.getReintegro())) {
                    // Eliminamos el numero
                    jugada.setReintegro(null);
                    setNormalBackground(textView,isPremiado,isComplementario);
                    selectedViews.remove(textView);
                } else if (numero.equals(jugada.getComplementario())) {
                    // Eliminamos el numero
                    jugada.setComplementario(null);
                    setNormalBackground(textView,isPremiado,isComplementario);
                    selectedViews.remove(textView);
                } else if (numero.equals(apuesta.getClave())) {
                    // Eliminamos el numero
                    apuesta.setClave(null);
                    setNormalBackground(textView,isPremiado,isComplementario);
                    selectedViews.remove(textView);
                } else {
                    // The status is taken before adding anything, so a tap when no slot of the
                    // right kind remains changes nothing, although EventNumeroClicked is still
                    // posted.
                    final CombinacionJugadaStatus status = new CombinacionJugadaStatus(jugada, numApuesta, descriptor, isAlmanaque);
                    if (Numero.TipoNumero.NUMERO.equals(numero.getTipoNumero())) {
                        if (status.getNumRestantes() > 0) {
                            apuesta.getNumeros().add(numero);
                            setPressedBackground(textView,isPremiado,isComplementario);
                            numeroSelected = true;
                            selectedViews.add(textView);
                        }
                    } else if (Numero.TipoNumero.EXTRA.equals(numero.getTipoNumero())) {
                        if (descriptor.getExtras()!= null && status.getExtrasRestantes() > 0) {
                            apuesta.getExtras().add(numero);
                            setPressedBackground(textView,isPremiado,isComplementario);
                            numeroSelected = true;
                            selectedViews.add(textView);
                        }
                        if (descriptor.getReintegro() != null && status.isReintegroRestante()) {
                            jugada.setReintegro(numero);
                            setPressedBackground(textView,isPremiado,isComplementario);
                            numeroSelected = true;
                            selectedViews.add(textView);
                        }
                        if (descriptor.getComplementario() != null && status.isComplementarioRestante()) {
                            jugada.setComplementario(numero);
                            setPressedBackground(textView,isPremiado,isComplementario);
                            numeroSelected = true;
                            selectedViews.add(textView);
                        }
                        if (descriptor.getComplementario() != null && status.isClaveRestante()) {
                            apuesta.setClave(numero);
                            setPressedBackground(textView,isPremiado,isComplementario);
                            numeroSelected = true;
                            selectedViews.add(textView);
                        }
                    }
                    // The status is evaluated again after the change, and EventApuestaCorrecta is
                    // posted only when this tap added a number and left the bet valid; removals
                    // never post it.
                    final CombinacionJugadaStatus newStatus = new CombinacionJugadaStatus(jugada, numApuesta, descriptor, isAlmanaque);
                    if (numeroSelected && newStatus.isOk()) {
                        EventBus.getDefault().post(new EventApuestaCorrecta());
                    }
                }
                // Posted on every tap, including removals and taps that were ignored.
                EventBus.getDefault().post(new EventNumeroClicked());
                updateHelp();
            }
        });

        // Sets the initial look from the bet's current content, so a board rebuilt after a random
        // bet or a restore shows the numbers already chosen as pressed.
        final CombinacionApuesta apuesta = jugada.getApuestas().get(numApuesta - 1);
        boolean isClicked = apuesta.getNumeros().contains(numero) || apuesta.getExtras().contains(numero);
        isClicked = isClicked || numero.equals(jugada.getReintegro());
        isClicked = isClicked || numero.equals(jugada.getComplementario());
        isClicked = isClicked || numero.equals(apuesta.getClave());
        if (isClicked) {
            setPressedBackground(textView,isPremiado,isComplementario);
            selectedViews.add(textView);
        } else {
            setNormalBackground(textView,isPremiado,isComplementario);
            selectedViews.remove(textView);
        }

        // Añadimos el control al layout padre
        parent.addView(addNumeroView);
    }

    /**
     * The WRAP_CONTENT params let each column take the size of its cells inside the horizontal
     * containers.
     */
    private ViewGroup createColumnLayout(){
        LinearLayout columnLayout = new LinearLayout(getActivity());
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        // tng que añadir un LayoutParams c/ WRAP_CONTENT
        columnLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return columnLayout;
    }

    /**
     * Adds the Elige8 help only on bet 1 of an Elige8 play, and only when the view model reports
     * every entry valid.
     */
    private void showElige8Help(){

        if (numApuesta!=1 || !jugada.getTipoJugada().isElige8()){
            return;
        }

        if (!viewModel.isAllValid()){
            return;
        }

        ViewGroup container = binding.extraAyudaContainer;
        // Because container is passed as the root, the inflated layout is attached to it and the
        // returned view is the container, which is then searched for the image and text.
        View ayuda = getLayoutInflater().inflate(R.layout.layout_elige_8_ayuda_manual,container);
        View imageElige8 = ayuda.findViewById(R.id.imageRowElige8);
        ViewGroup.LayoutParams layoutParams = imageElige8.getLayoutParams();
        // The image is 10% wider than a selvilix cell. For example, 100px becomes 110px.
        int widthImage = Double.valueOf(getResources().getDimension(R.dimen.selvilixNumerosSize)*1.1).intValue();
        layoutParams.width = widthImage;
        elige8HelpText = ayuda.findViewById(R.id.elige8AyudaText);
    }

    /**
     * Clears both containers and builds number cells 1 to maxNum, starting a new column each time
     * the current one holds getNumbersPerColumn cells. For example, 49 numbers at 10 per column
     * give columns of 10, 10, 10, 10 and 9.
     */
    private void renderBoard(){
        binding.contentNumeros.setVisibility(View.VISIBLE);
        binding.contentNumeros.removeAllViews();

        binding.contentEstrellas.setVisibility(View.VISIBLE);
        binding.contentEstrellas.removeAllViews();

        ViewGroup column = createColumnLayout();
        binding.contentNumeros.addView(column);

        for (int i = 0; i != descriptor.getNumbers().getMaxNum(); i++) {

            Numero numero = new Numero();
            numero.setTipoNumero(Numero.TipoNumero.NUMERO);
            numero.setNumero(Integer.valueOf(i + 1).toString());
            addNumeroButton(numero, column, numberSize, false);

            // The check runs after each add, so when maxNum is an exact multiple of the column
            // length, one empty column is left at the end.
            if (column.getChildCount() == getNumbersPerColumn()) {
                column = createColumnLayout();
                binding.contentNumeros.addView(column);
            }
        }
        // Picks the extras range in order of precedence: extras first; then the complementario on
        // bet 1, or on any bet when isGordoPrimitivaWithClave is set; then the reintegro on bet 1
        // for almanaque or reintegro-primitiva play. If none applies, the extras column is hidden.
        NumerosRange numerosRange = null;
        if (descriptor.getExtras()!= null) {
            numerosRange = descriptor.getExtras();
        }else if (numApuesta==1 && descriptor.getComplementario() != null) {
            numerosRange = descriptor.getComplementario();
        }
        else if (descriptor.getComplementario() != null && descriptor.isGordoPrimitivaWithClave()) {
            numerosRange = descriptor.getComplementario();
        }
        else if (numApuesta==1 && descriptor.getReintegro() != null && (isAlmanaque || isReintegroPrimitiva())) {
            numerosRange = descriptor.getReintegro();
        }
        if (numerosRange!= null) {

            ViewGroup columnExtras = createColumnLayout();
            binding.contentEstrellas.addView(columnExtras);

            // Both ends are inclusive; for example, a range of 0 to 9 produces ten cells.
            for (int i = numerosRange.getMinNum(); i <= numerosRange.getMaxNum(); i++) {

                Numero numero = new Numero();
                numero.setTipoNumero(Numero.TipoNumero.EXTRA);
                numero.setNumero(Integer.valueOf(i).toString());
                addNumeroButton(numero, columnExtras, extraSize, true);
            }
            binding.contentEstrellas.setVisibility(View.VISIBLE);
            // After layout, if the extras column is taller than the numbers, extraSize is scaled
            // by the height ratio and the board is rebuilt once. For example, numbers at 600 px
            // and extras at 800 px give 0.75, so an extraSize of 80 becomes 60.
            if (!sizesComputed) {
                binding.contentEstrellas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The callback can arrive after the fragment is detached, when
                        // getResources and the binding would not be usable.
                        if (!isAdded()){
                            return;
                        }
                        binding.contentEstrellas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int heightEstrellas = binding.contentEstrellas.getHeight();
                        int heightNumeros = binding.contentNumeros.getHeight();
                        if (heightEstrellas > heightNumeros) {
                            // Shrink the extras so their column fits the height of the numbers
                            float diff = Integer.valueOf(binding.contentNumeros.getHeight()).floatValue() / Integer.valueOf(binding.contentEstrellas.getHeight()).floatValue();
                            extraSize = Double.valueOf(extraSize * diff).intValue();
                            sizesComputed = true;
                            renderBoard();
                        }
                    }
                });
            }
        }else{
            binding.contentEstrellas.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the bet supplied by a PlayProvider activity when there is one, otherwise this
     * fragment's jugada. Multi-select is enabled only when the play type's getMultBet() is 0.
     */
    private void showApuestaDialog(){
        AbstractActivity activity = (AbstractActivity) getActivity();

        CombinacionJugada selvilixBet = jugada;
        if (getActivity() instanceof PlayProvider){
            selvilixBet = ((PlayProvider)getActivity()).getCombinacionJugada();
        }

        SelvilixManualRenderer selvilixManualRenderer = new SelvilixManualRenderer(activity, binding.scrollContent, LayoutInflater.from(getTuActivity()), (PartidosInfo) sorteoInfo, selvilixBet, numApuesta, true, this, resultado,viewModel);
        selvilixManualRenderer.setMultiSelect(jugada.getTipoJugada().getMultBet()==0);
        selvilixManualRenderer.setReducida(jugada.getTipoJugada().isReducida());
        selvilixManualRenderer.renderApuesta();
    }

    /**
     * The cast requires the cell's layout params to be LinearLayout.LayoutParams; any other parent
     * type would throw ClassCastException.
     */
    private void applyMargins(TextView textView){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textView.getLayoutParams();
        params.setMargins(margin,margin,margin,margin);
        textView.setLayoutParams(params);
    }

    /**
     * "EUROMILLONES" always uses 10 cells per column, whatever its descriptor says.
     */
    private int getNumbersPerColumn(){
        int numbersPerColumn = descriptor.getNumbersPerColumn();
        if (descriptor.getJuego().equals("EUROMILLONES")){
            numbersPerColumn = 10;
        }
        return numbersPerColumn;
    }

    /**
     * Used both to build the creation arguments and in onSaveInstanceState; onArgumentsReceived
     * reads these same keys back.
     */
    public static Bundle putArgs(Bundle args, int numApuesta, NumbersBelreRex descriptor, CombinacionJugada bet,
                                 AbstractParcelable sorteoInfo, boolean isAlmanaque, Combinacion resultado) {

        args.putSerializable("NUM_APUESTA_ARG", numApuesta);
        args.putParcelable("DESCRIPTOR_ARG", descriptor);
        args.putParcelable("COMBINACION_JUGADA_ARG", bet);
        args.putParcelable("SORTEO_INFO_ARG", sorteoInfo);
        args.putBoolean("IS_ALAMANAQUE_ARG", isAlmanaque);
        args.putParcelable("COMBINACION_RESULTADO_ARG", resultado);
        return args;
    }

    /**
     * Only main-grid cells can match the drawn complementario, and the match compares number text.
     */
    private boolean isComplementarioPremiado(Numero numero,boolean isExtra){
        boolean premiado = false;
        if (resultado !=null){
            if (!isExtra && resultado.getComplementario()!= null && resultado.getComplementario().getNumero().equals(numero.getNumero())){
                premiado = true;
            }
        }
        return premiado;
    }

    /**
     * With no resultado, every cell is unprized. Main cells match the drawn numbers. Extras match
     * the stars for "EUROMILLONES", or otherwise the drawn reintegro when the game has a
     * complementario or reintegro. Any other extras are never prized.
     */
    private boolean isNumeroPremiado(Numero numero, boolean isExtra){

        boolean premiado = false;
        if (resultado !=null){
            if (!isExtra){
                if (resultado.getNumerosCombinacion().contains(numero)){
                    premiado = true;
                }
            }
            else if (descriptor.getJuego().equals("EUROMILLONES")){
                if (resultado.getEstrellas().contains(numero)){
                    premiado = true;
                }
            }
            else if ((descriptor.getComplementario() != null || descriptor.getReintegro() != null) && resultado.getReintegro()!= null){

                if (!numero.equals(resultado.getReintegro())){
                    premiado = false;
                }else{
                    premiado = true;
                }
            }
        }
        return premiado;
    }

    /**
     * Prize colouring takes precedence over complementario colouring, and both take precedence
     * over the theme's default cell background.
     */
    @SuppressLint("ResourceType")
    private void setNormalBackground(TextView textView,boolean isPremiado,boolean isComplementarioPremiado){
        if (isPremiado){
            textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado);
        }else if (isComplementarioPremiado){
            textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_complementario);
        }else{
            textView.setBackgroundResource(((AbstractActivity)getActivity()).resolveThemeAttrResourceId(R.attr.casilla_background));
        }

        utils.applyTextStyle(textView,false,isPremiado || isComplementarioPremiado);
    }

    @SuppressLint("ResourceType")
    private void setPressedBackground(TextView textView,boolean isPremiado,boolean isComplementarioPremiado){
        if (isPremiado){
            textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_pressed);
        }else if (isComplementarioPremiado){
            textView.setBackgroundResource(R.drawable.boton_numero_apuesta_premiado_complementario_pressed);
        }else{
            textView.setBackgroundResource(((AbstractActivity)getActivity()).resolveThemeAttrResourceId(R.attr.casilla_background_pressed));
        }
        utils.applyTextStyle(textView,true,isPremiado);
    }

    /**
     * Rebuilds the help text from a fresh status each time. An asterisk is requested while a
     * BaseGameActivity is waiting to show bets, and the text is green when the bet is valid and
     * charcoal when it is not.
     */
    private void updateHelp(){
        final CombinacionJugadaStatus status = new CombinacionJugadaStatus(jugada, numApuesta, descriptor, isAlmanaque);

        boolean showAsterisk = false;
        if (getTuActivity() instanceof BaseGameActivity) {
            BaseGameActivity gameActivity = (BaseGameActivity) getTuActivity();
            boolean waitingForShowApuestas = gameActivity.isWaitingForShowApuestas();
            if (waitingForShowApuestas) {
                showAsterisk = true;
            }
        }

        String helpText = status.getHelpString(descriptor, showAsterisk);

        int textColor = status.isOk()? R.color.green_dark_seafoam: R.color.gray_charcoal;
        binding.textAyuda.setText(Html.fromHtml(helpText), TextView.BufferType.SPANNABLE);
        binding.textAyuda.setTextColor(ResourcesCompat.getColor(getResources(), textColor,null));
        // The secondary help row is made visible only when the status carries a reduced-play
        // status.
        if (status.getReducidaStatus() != null){
            binding.marginHideIndicatorNumApuesta.setVisibility(View.VISIBLE);
            binding.textAyudaSecundaria.setVisibility(View.VISIBLE);
            binding.shadowAyudaSecundaria.setVisibility(View.VISIBLE);
            helpText = status.getSecondaryHelpString();
            binding.textAyudaSecundaria.setText(Html.fromHtml(helpText), TextView.BufferType.SPANNABLE);
            textColor = status.isOk()? textColor: R.color.gray_brown;
            binding.textAyudaSecundaria.setTextColor(ContextCompat.getColor(getActivity(),textColor));

        }
        if (elige8HelpText != null){
            String textAyuda = status.getHelpStringOfElige8();
            elige8HelpText.setText(textAyuda);
        }
    }

    /**
     * Posts EventApuestaCorrecta only when the current bet passes validation.
     */
    @Override
    public void onPrimaryAction() {
        final CombinacionJugadaStatus status = new CombinacionJugadaStatus(jugada, numApuesta, descriptor, isAlmanaque);
        if (status.isOk()) {
            EventBus.getDefault().post(new EventApuestaCorrecta());
        }
    }

    /**
     * When saved state exists, it replaces the values given to setArguments, so the edited jugada
     * saved in onSaveInstanceState is the one restored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug("MANUAL","onCreate");
        binding = ManualApuestaBinding.inflate(inflater,container,false);

        if (savedInstanceState != null){
            onArgumentsReceived(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before super returns, so pending layout callbacks that check for
        // null return early.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Acts only when the event targets this bet. Selvilix is redrawn by its renderer; other games
     * reset each pressed cell to its normal, prize-aware background and drop the list. The help
     * text is refreshed for every clear event.
     */
    public void onEvent(CombinacionApuestaClearEvent event){
        if (event.getNumApuestaToClear() == numApuesta) {
            if ("SELVILIX".equals(descriptor.getJuego())) {
                showApuestaDialog();
            } else {
                for (TextView selectedTextView : selectedViews) {
                    NumeroTag numeroTag = (NumeroTag) selectedTextView.getTag();

                    setNormalBackground(selectedTextView, isNumeroPremiado(numeroTag.getNumero(),numeroTag.isExtra()),isComplementarioPremiado(numeroTag.getNumero(),numeroTag.isExtra()));
                }

                selectedViews = new ArrayList<>();
            }
        }
        updateHelp();
    }

    /**
     * Unregistering here and registering in onResume means events are delivered only while the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        putArgs(outState, numApuesta, descriptor, jugada, sorteoInfo, isAlmanaque, resultado);
    }

    /**
     * Gets the shared view model, ensures the bet exists, then defers sizing and drawing to the
     * first layout pass of the scroll view, when its size is known.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel =  new ViewModelProvider(getTuActivity(),viewModelFactory).get(BelreRexModifiers.class);

        if (jugada.getApuestas().size() < numApuesta) {
            jugada.addEmptyApuesta();
        }

        selectedViews = new ArrayList<>();

        binding.scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (!isAdded()){
                    return;
                }

                if (binding == null){
                    return;
                }

                // Real dimensions are read only here, so renderBoard and applyMargins use the
                // defaults until this pass has run.
                margin = Double.valueOf(getResources().getDimension(R.dimen.margin_number_manual)).intValue();
                minSize = Double.valueOf(getResources().getDimension(R.dimen.selvilixNumerosSize)).intValue();

                int maxHeight = Double.valueOf(binding.scroll.getHeight()).intValue();
                int maxWidth = Double.valueOf(binding.scroll.getWidth()).intValue();

                // Worked example: a 1000 px tall and 600 px wide scroll view, 10 per column,
                // margin 4, 5 rows plus extras. The height per cell is 100 - 8 = 92, the column
                // width is 100, and the column space is 100 - 3×8 = 76, so numberSize becomes 76
                // and then 72 after the margin is subtracted.
                int maxNumberHeight = maxHeight / getNumbersPerColumn();
                int margins = margin * 2;
                maxNumberHeight -= margins;

                // Uses the descriptor's per-column count directly, so the 10-per-column rule for
                // "EUROMILLONES" does not apply to the extras height.
                int heightToEstrellas = maxHeight / descriptor.getNumbersPerColumn();
                heightToEstrellas = heightToEstrellas - margins;

                // Any need for extras, a complementario or a reintegro adds one column to the
                // width split and triples the margin deducted from each column.
                boolean hasExtras = jugada.getTipoJugada().getNumExtrasNeeded() > 0 || jugada.getDescriptor().getComplementario() != null || jugada.getDescriptor().getReintegro() != null;
                int numberCount = descriptor.getNumRows();
                numberCount = hasExtras? numberCount+1: numberCount;

                int colWidth = maxWidth / numberCount;

                int numberColSize = colWidth - ((hasExtras ? 3 : 1) * margins);

                numberSize = Math.min(maxNumberHeight, numberColSize);
                extraSize = Math.min(heightToEstrellas, numberColSize);

                // The minimum is applied before the margin is subtracted, so final sizes can be up
                // to one margin below minSize.
                if (extraSize < minSize) {
                    extraSize = minSize;
                }

                if (numberSize < minSize) {
                    numberSize = minSize;
                }

                extraSize = extraSize - margin;
                numberSize = numberSize - margin;

                // On the Selvilix path, the root and scroll paddings are removed and the wrapper
                // gets a negative top margin equal to the activity margin, which the scroll view
                // then restores as top padding.
                if ("SELVILIX".equals(descriptor.getJuego())) {
                    showElige8Help();
                    showApuestaDialog();
                    binding.getRoot().setPadding(0, 0, 0, 0);
                    ((LinearLayout.LayoutParams) binding.scrollWrapper.getLayoutParams()).topMargin = -getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                    binding.scroll.setPadding(0,getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin),0,0);
                    binding.scrollWrapper.setPadding(0,binding.scrollWrapper.getPaddingTop(),0,binding.scrollWrapper.getPaddingBottom());
                }else {
                    renderBoard();
                }

                // The listener is removed only after a full pass; the early returns above leave it
                // registered.
                binding.scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.boardIndexOutside.setVisibility(View.VISIBLE);
        // Shows the 1-based bet index followed by a dot, for example "3." for the third bet.
        binding.boardIndexOutside.setText(String.format(Locale.getDefault(),"%d.",numApuesta));
        binding.boardIndexOutside.setBackgroundResource(android.R.color.white);

        binding.textAyuda.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
        // Help views are hidden when the play type has no help, though updateHelp still fills
        // their text.
        if (!jugada.getTipoJugada().isHelp()){
            binding.textAyuda.setVisibility(View.GONE);
        }

        binding.textAyudaSecundaria.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
        if (!jugada.getTipoJugada().isHelp()){
            binding.textAyudaSecundaria.setVisibility(View.GONE);
        }

        updateHelp();
    }

    /**
     * Reads the keys written by putArgs; numApuesta was stored with putSerializable and is read
     * here as an int.
     */
    @Override
    protected void onArgumentsReceived(Bundle args) {

        numApuesta = args.getInt("NUM_APUESTA_ARG");
        descriptor = args.getParcelable("DESCRIPTOR_ARG");
        jugada = args.getParcelable("COMBINACION_JUGADA_ARG");
        sorteoInfo = args.getParcelable("SORTEO_INFO_ARG");
        isAlmanaque = args.getBoolean("IS_ALAMANAQUE_ARG");
        resultado = args.getParcelable("COMBINACION_RESULTADO_ARG");
    }

    /**
     * Parsing as soon as arguments are set means the fields are ready before onCreateView and
     * onViewCreated run.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        onArgumentsReceived(args);
    }

    /**
     * For this bet, Selvilix is redrawn by its renderer; other games rebuild the board from the
     * jugada, so the generated numbers appear pressed, and run the validity check.
     * EventApuestaCorrecta and a help refresh follow for every such event, whatever its index.
     */
    public void onEvent(CombinacionApuestaAleatoria event) {
        if (event.getNumApuestaPosition() == numApuesta) {
            if ("SELVILIX".equals(descriptor.getJuego())) {
                showApuestaDialog();
            } else {
                renderBoard();
                onPrimaryAction();
            }
        }
        EventBus.getDefault().post(new EventApuestaCorrecta());
        updateHelp();
    }

    /**
     * Refreshes the help only when this bet becomes the visible one.
     */
    public void onEvent(EventApuestaVisible apuestaVisible){
        if (apuestaVisible.getNumApuesta() == numApuesta){
            updateHelp();
        }
    }

    private boolean isReintegroPrimitiva(){
        return descriptor.isReintegroPrimitiva(isAlmanaque);
    }

    /**
     * The secondary action only refreshes the help text from the bet's current state.
     */
    @Override
    public void onSecondaryAction() {
        updateHelp();
    }
}
