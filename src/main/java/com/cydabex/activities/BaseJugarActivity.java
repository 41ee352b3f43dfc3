/*
 * Base for the play screens. createIntent picks the lotería or the numbers subclass for a game.
 * The activity then lets the user choose draws, a random or manual bet mode, a bet count and
 * sharing, and shows the balance and the total price. The bet controls change the shared fields
 * betType, numBets and jugada and then call refreshUi, which redraws game state, price, the play
 * button, bet controls and the share section in that order. selectSorteo resets the bet and hands
 * loading to the subclass's loadSorteo. In COMPRAR mode a valid bet can go through an optional
 * confirmation dialog, then a security check, then the subclass's performPlay.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventJugarManualViable;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.fragments.ApuestaHost;
import com.cydabex.fragments.ManualLoteriaFragment;
import com.cydabex.fragments.ManualNumbersFragment;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FullRightDrawerLayout;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.RestUtils;
import com.cydabex.utils.Tooltips;
import com.cydabex.utils.security.SecurityCheck;
import com.cydabex.utils.security.SecurityCheckFactory;

import f.h_2;

import java.math.BigDecimal;

/**
 * Subclasses supply the abstract hooks below. Fragments reach the current play through the
 * ApuestaHost getters getCombinacionJugada and getJugadaLoteria, which pick a type by whether the
 * game is a lotería.
 */
public abstract class BaseJugarActivity extends BaseActivity2 implements ApuestaHost, ManualNumbersFragment.ActivityCallbacks {



    /**
     * NO_VALUE means no bet mode has been picked. With it the share section is hidden, and in
     * COMPRAR mode the play button is dark with no action.
     */
    public enum BetType {
        ALEATORIO, MANUAL, NO_VALUE
    }

    /**
     * createIntent sets this from openedFromAlmanaque. ALMANAQUE hands the play button to
     * isJugarEnabled and onJugarPressed. COMPRAR validates the bet through the game descriptor,
     * then asks for confirmation and runs a security check before playing.
     */
    enum Mode {
        ALMANAQUE, COMPRAR
    }

    public enum ServerResponse {
        OK, HTTP_ERROR, LOGIN_INCORRECT, MAINTENANCE_MODE
    }

    @BindView
    TextView saldoTabText;
    @BindView
    TextView phrase;
    @BindView
    public FullRightDrawerLayout mDrawerLayout;
    @BindView
    ViewGroup rightDrawer;
    @BindView
    View buttonNumApuestasPlus;
    @BindView
    View buttonNumApuestasMinus;
    @BindView
    TextView title_jugar_elige_fechas;
    @BindView
    TextView title_jugar_elige_apuestas;


    @BindView
    View sectionModoCompraJuego;
    @BindView
    TextView jugarButton;

    @BindView
    TextView saldoDecimalText;
    @BindView
    TextView saldoEnteroText;

    @BindView
    TextView precioEnteroText;
    @BindView
    TextView precioDecimalText;

    @BindView
    TextView precioTabText;

    @BindView
    View saldoTab;
    @BindView
    View sectionNumApuestas;

    @BindView
    CheckedTextView botonManual;

    @BindView
    CheckedTextView botonAleatorio;

    @BindView
    TextView textViewNumApuestas;

    @BindView
    TextView textViewLabelNumApuestas;

    @BindView
    HorizontalScrollView dateSelectorScrollView;

    @BindView
    View progressJugarLayout;

    @BindView
    View sectionCompartir;

    @BindView
    TextView sectionCompartirText;

    @BindView
    View progressSorteo;

    @BindView
    View botonModoJuegoHelp;

    @BindView
    View ayudaModoJuego;

    @BindView
    TextView textAyudaModoJuego;

    //Props
    public ImageView infoButton;
    public TextView dateSelectedText;
    protected TextView okButton;
    protected Juego juego;
    /**
     * Holds a JugadaLoteria for lotería games and a CombinacionJugada for the others, and the
     * typed getters cast on that basis. It is replaced by a fresh instance when a draw is selected
     * or when manual mode is entered from another mode.
     */
    protected AbstractParcelable jugada;
    /**
     * Cast to LoteriaSorteoInfo for lotería games when the manual panel opens and when the plus
     * button reads the maximum décimos per number.
     */
    protected AbstractParcelable sorteoInfo;
    /**
     * When non-null, the balance comes from the group rather than the user and the share section
     * stays hidden. Code 51 in onActivityResult replaces it with reloaded extended info.
     */
    protected GroupInfoBase groupInfo;
    protected ImageView backButton;
    protected BaseJugarActivity.BetType betType = BetType.NO_VALUE;
    /**
     * Boxed so that updateSaldo can skip drawing until updateBalance has filled it in.
     */
    protected Double saldo;
    /**
     * Chooses in exitWithResult between setting a result and finishing, or handing off to
     * closeActivity.
     */
    protected boolean returnResult = false;
    /**
     * Starts at 0 and goes back to 0 on each draw change and on each switch into manual mode.
     * Random mode sets it to the descriptor's minimum.
     */
    protected int numBets = 0;
    protected boolean allowRepeatedNumbers = false;
    /**
     * When true, adds a flat 1 to the bet price and is passed to bet validation.
     * allowRepeatedNumbers above is only forwarded to validation here.
     */
    protected boolean extraFeeEnabled = false;
    /**
     * No line here assigns it, yet setupListeners calls mode.equals, so it must be set before that
     * call.
     */
    BaseJugarActivity.Mode mode;
    /**
     * Fallback draw for getBelreRex2 when the date selector has no selection. selectSorteo
     * replaces it.
     */
    protected ProximoSorteo proximoSorteo;
    protected boolean openManualOnStart = false;
    final Handler handler = new Handler();
    /**
     * Starts at zero and selectSorteo replaces it with the chosen draw's price.
     */
    BigDecimal precio = new BigDecimal(0);
    /**
     * May be null or have an empty selection. Price and descriptor lookups check for both cases
     * and fall back.
     */
    protected FechaSorteoSelector dateSelector;
    /**
     * Sharing target returned by the share screen under request code 100. A group or at least one
     * selected friend turns the share label green.
     */
    protected ComparticionGrupoDTO comparticion;
    /**
     * Built on the first openManualPanel call and reused after that, so its constructor arguments,
     * including viable, reflect the state at that first opening.
     */
    Fragment rightDrawerFragment;
    /**
     * Kept so that onPause can cancel a check that is still in progress.
     */
    private SecurityCheck securityCheck;


    /**
     * Sends the three special lotería ids to JugarLoteriaActivity and any other game, including a
     * null one, to JugarActivity. Only the group's id goes into the extras, not the group object.
     * For example, openedFromAlmanaque=true stores Mode.ALMANAQUE under MODO_JUEGO_SELECTED_ENUM.
     */
    public static Intent createIntent(Context context, Juego juego, Double saldo, ProximoSorteo sorteoDesde, boolean openedFromMain, boolean openedFromAlmanaque, GroupInfoBase groupInfo){

        Class<?> classToLaunch;
        if(juego != null && isLoteriaSpecialGame(juego.getId())){
            classToLaunch = JugarLoteriaActivity.class;
        }else{
            classToLaunch = JugarActivity.class;
        }

        Intent intent = new Intent(context, classToLaunch);
        intent.putExtra("JUEGO", juego);
        intent.putExtra("SALDO", saldo);
        intent.putExtra("SORTEO_DESDE", sorteoDesde);
        intent.putExtra("OPENED_FROM_MAIN", openedFromMain);
        if(openedFromAlmanaque){
            intent.putExtra("MODO_JUEGO_SELECTED_ENUM", Mode.ALMANAQUE);
        }else{
            intent.putExtra("MODO_JUEGO_SELECTED_ENUM", Mode.COMPRAR);
        }
        if(groupInfo != null){
            intent.putExtra("GROUP_INFO_ID", groupInfo.getId());
        }


        return intent;
    }

    /**
     * On first call it builds either a ManualLoteriaFragment or a ManualNumbersFragment, with the
     * current draw, descriptor, unit price, play info and group as arguments. On later calls it
     * keeps the same instance and only asks it to refresh, through updateViable or
     * onFilterChanged. The fragment is then placed in the right drawer container under the
     * RIGHT_DRAWER_JUGAR tag.
     */
    protected void openManualPanel(boolean viable){
        Log.d("Jugar", "Open Manual");
        Fragment fragment =  e().a("RIGHT_DRAWER_JUGAR");
        if(fragment != null && fragment != rightDrawerFragment){
            e().a().a(fragment).c();
        }
        if(rightDrawerFragment == null) {
            if(isLoteriaGame()) {
                rightDrawerFragment = new ManualLoteriaFragment();
                rightDrawerFragment.setArguments(ManualLoteriaFragment.putArgsNotViable(
                        new Bundle(), proximoSorteo,
                        (LoteriaSorteoInfo) sorteoInfo, groupInfo));
            }else{
                rightDrawerFragment = new ManualNumbersFragment();
                rightDrawerFragment.setArguments(ManualNumbersFragment.putArgs(
                        new Bundle(), (NumbersBelreRex) getBelreRex2(),
                        getUnitPrice(), sorteoInfo, viable, false, null, groupInfo));
            }
        }else {
            if(!isLoteriaGame()){
                ((ManualNumbersFragment) rightDrawerFragment).updateViable();
            }else{
                ((ManualLoteriaFragment) rightDrawerFragment).onFilterChanged();
            }
        }

        FragmentTransaction fragmentTransaction = e().a();
        fragmentTransaction.b(R.id.right_drawer_jugar, rightDrawerFragment, "RIGHT_DRAWER_JUGAR");

        fragmentTransaction.a("RIGHT_DRAWER_JUGAR");
        fragmentTransaction.d();
    }

    /**
     * Resolves the game descriptor from the first selected draw, or from proximoSorteo when the
     * selector is missing or empty. Pricing, validation, bet limits and new CombinacionJugada
     * instances all go through this.
     */
    protected BelreRex getBelreRex2(){
        ProximoSorteo sorteo;
        if(dateSelector != null && dateSelector.getSelectedSorteos() != null && dateSelector.getSelectedSorteos().size() > 0){
            sorteo = dateSelector.getSelectedSorteos().get(0);
        }else{
            sorteo = proximoSorteo;
        }
        return DataManager.getInstance().getGameDescriptors().getBelreRex(sorteo);

    }

    /**
     * Also sets the lock mode to unlocked, so user gestures act on the drawer while it is in use.
     */
    public void openRightDrawer() {
        mDrawerLayout.e(Gravity.RIGHT);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Unlike the toolbar buttons, system back finishes directly instead of going through
     * exitWithResult, so neither returnResult nor closeActivity is consulted.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.g(Gravity.RIGHT)) {
            closeRightDrawer();
        } else {
            finish();
        }
    }

    /**
     * Besides closing the drawer, it hides the toolbar info button, clears and hides the
     * selected-date text, and dismisses any tooltip shown through the shared TooltipHelper.
     */
    public void closeRightDrawer() {
        mDrawerLayout.f(Gravity.RIGHT);
        infoButton.setVisibility(View.GONE);
        dateSelectedText.setText("");
        dateSelectedText.setVisibility(View.GONE);
        Tooltips.TooltipHelper.getInstance().dismiss();
    }

    /**
     * Re-reads the balance after the base refresh, so the balance tab matches the refreshed data.
     */
    @Override
    protected void refreshData() {
        super.refreshData();
        updateBalance();
    }

    @Override
    protected void onDestroy() {
        c.a.a.c_2.a().b(this);
        super.onDestroy();
    }

    /**
     * Besides setting fonts, it picks the play button label from the app-wide almacenar mode. It
     * also fills the balance and price tab titles from getSaldoTabTitle and getPrecioTabTitle.
     */
    protected void applyTypefaces() {
        Typeface typefaceNeue = FontManager.getTypeface(Fonts.FontType.HELVETICANEUELTSTD_ROMAN);

        phrase.setTypeface(typefaceNeue);
        jugarButton.setTypeface(typefaceNeue);
        if(CydaBexApp.isAlmacenarMode()){
            jugarButton.setText(getString(R.string.almacenar_action));
        }else {
            jugarButton.setText(getString(R.string.jugar_action));
        }

        Typeface typefaceHelveticaLT = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN);

        title_jugar_elige_fechas.setTypeface(typefaceHelveticaLT);
        title_jugar_elige_apuestas.setTypeface(typefaceHelveticaLT);

        saldoTabText.setTypeface(typefaceHelveticaLT);
        saldoTabText.setText(getSaldoTabTitle());
        precioTabText.setText(getPrecioTabTitle());
        precioTabText.setTypeface(typefaceHelveticaLT);

        botonAleatorio.setTypeface(typefaceHelveticaLT);
        botonManual.setTypeface(typefaceHelveticaLT);

        Typeface typefaceHelveticaFractionBD = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_FRACTIONSBD);
        textViewNumApuestas.setTypeface(typefaceHelveticaFractionBD);

        Typeface latoBlack = FontManager.getTypeface(Fonts.FontType.LATO_BLACK);

        saldoEnteroText.setTypeface(latoBlack);
        saldoDecimalText.setTypeface(latoBlack);
        precioDecimalText.setTypeface(latoBlack);
        precioEnteroText.setTypeface(latoBlack);

        textAyudaModoJuego.setText(R.string.ayuda_modo_juego);

    }

    /**
     * Does nothing when the layout has no toolbar. closeRightDrawer and onEvent use infoButton,
     * dateSelectedText, backButton and okButton found here, so they expect this to have run with a
     * toolbar present.
     */
    protected void setupToolbar(Juego juego) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The progress bar is looked up inside the toolbar first and then across the whole
            // layout.
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progress);
            }
            //Text title
            TextView actionTitleText = (TextView) toolbar.findViewById(R.id.actionTitle);
            actionTitleText.setText(juego.getNombre());
            actionTitleText.setTypeface(FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

            //Info button
            infoButton = (ImageView)toolbar.findViewById(R.id.rightImagen);
            dateSelectedText = (TextView) toolbar.findViewById(R.id.dateSelectedTextView);
            infoButton.setImageResource(R.drawable.info_icon);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGameRules();
                }
            });
            infoButton.setVisibility(View.VISIBLE);

            //Image title
            ImageView imageview = (ImageView) toolbar.findViewById(R.id.actionTitleImg);

            juego.setLogoImageOnImageView(imageview, 80, 80);

            backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackButton();
                }
            });
            okButton = (TextView) toolbar.findViewById(R.id.actionBarOKButton);
            okButton.setTypeface(FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_FRACTIONSBD));
            // The back and OK buttons share handleBackButton. onEvent decides which one is visible
            // from whether the manual play is viable.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackButton();
                }
            });
        }
    }

    /**
     * The rules URL for the current game comes from priceFormatter and is shown in a web view
     * titled with the game rules string.
     */
    private void openGameRules() {
        Intent intent = WebViewActivity.Companion.createIntent(this, getResources().getString(R.string.game_rules_title), priceFormatter.gameRulesUrl(juego));
        startActivity(intent);
    }

    /**
     * Exact, case-sensitive comparison against three lotería ids. Any other id is treated as a
     * numbers game throughout the class.
     */
    static boolean isLoteriaSpecialGame(String juegoId){
        return juegoId.equals("LOTERIA_NACIONAL") ||
                juegoId.equals("LOTERIA_NAVIDAD") ||
                juegoId.equals("LOTERIA_NINYO");
    }

    /**
     * Needs juego to be set, because it reads the game's id.
     */
    boolean isLoteriaGame(){
        return isLoteriaSpecialGame(juego.getId());
    }

    /**
     * Returns null for lotería games and otherwise casts jugada, so jugada has to hold a
     * CombinacionJugada for those games.
     */
    @Override
    public CombinacionJugada getCombinacionJugada(){
        if(isLoteriaGame()){
            return null;
        }
        return (CombinacionJugada)jugada;
    }
    /**
     * Mirror of getCombinacionJugada: returns the play only for lotería games and null for the
     * others.
     */
    @Override
    public JugadaLoteria getJugadaLoteria(){
        if(isLoteriaGame()){
            return (JugadaLoteria)jugada;
        }
        return null;
    }

    /**********************************
     * Abstract methods
     */

    protected abstract void performPlay();
    /**
     * setupSubclassListeners runs inside setupListeners, just before its first refreshUi.
     * isJugarEnabled and onJugarPressed drive the play button only in ALMANAQUE mode.
     * updateGameState runs first in every refreshUi, and loadSorteo is the last step of
     * selectSorteo.
     */
    protected abstract void setupSubclassListeners();
    protected abstract boolean isJugarEnabled();
    protected abstract void updateGameState();
    protected abstract void loadSorteo();
    protected abstract void onJugarPressed();
    /**
     * Optional hook with an empty default, so subclasses may override it or not.
     */
    protected void onInitComplete(){

    }

    protected void setPhrase(String text){
        phrase.setText(text);
    }
    /**
     * Skips drawing until the views are bound and saldo is known. The decimal part gets an
     * apostrophe prefix and is hidden from 100 upward. For example, a balance of 99.5 shows both
     * views, while 100 or more shows only the integer text.
     */
    protected void updateSaldo(){
        if(saldoEnteroText != null && saldo != null) {
            Log.d("Jugar", "Saldo: " + saldo);
            saldoDecimalText.setText("'" + AmountFormatter.formatDecimals(saldo));
            if(saldo >= 100){
                saldoDecimalText.setVisibility(View.GONE);
            }else{
                saldoDecimalText.setVisibility(View.VISIBLE);
            }
            saldoEnteroText.setText(AmountFormatter.formatInteger(saldo));
        }
    }

    /**
     * Used by both toolbar buttons. When the drawer layout reports the right drawer, it closes
     * that drawer. Otherwise it leaves through exitWithResult(null), so no result code is set.
     */
    protected void handleBackButton() {
        if (mDrawerLayout.g(Gravity.RIGHT)) {
            Log.d("Jugar", "mDrawerLayout RIGHT is opened");
            closeRightDrawer();
        } else {
            exitWithResult(null);
        }
    }

    /**
     * With returnResult set, a non-null code is passed to setResult before finishing, and a null
     * code leaves whatever result was already set. Without it, closeActivity gets the code, null
     * included.
     */
    protected void exitWithResult(Integer resultCode) {
        if (returnResult) {
            if (resultCode != null) {
                BaseJugarActivity.this.setResult(resultCode);
            }
            finish();
        } else {
            closeActivity(resultCode);
        }
    }



    /**
     * Re-reads the balance each time the screen comes back to the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        updateBalance();
    }

    /**
     * Group plays use the group's balance and treat a missing one as 0. Otherwise the user's
     * balance is read from DataManager. Either way the value is then drawn through updateSaldo.
     */
    @Override
    public void updateBalance() {
        if(groupInfo == null) {
            saldo = DataManager.getInstance().getUserInfo().getSaldo();
        }else{
            if(groupInfo.getBalance() != null){
                saldo = groupInfo.getBalance();
            }else{
                saldo = 0d;
            }
        }
        updateSaldo();
    }
    /**
     * Multiplies the bet price by the number of selected draws. With no selection it returns the
     * bet price alone, which is 0 unless the flat 1 applies, because the unit price is then 0. For
     * example, a bet price of 4.0 with 3 selected draws gives 12.0.
     */
    protected double getTotalPrice(){
        double price = getBetPrice();
        if(dateSelector == null || dateSelector.getSelectedSorteos() == null || dateSelector.getSelectedSorteos().isEmpty()){
            return price;
        }else {
            return price * dateSelector.getSelectedSorteos().size();
        }
    }
    /**
     * Unit price times numBets, plus a flat 1 when the extra fee is enabled or when the descriptor
     * supports Joker in real play and the combination has a non-empty Joker. For example, a unit
     * price of 1.0 with 3 bets and a Joker gives 3.0 + 1 = 4.0.
     */
    protected double getBetPrice() {
        double price = getUnitPrice();

        double numBetsPrice = price * numBets;

        if (extraFeeEnabled ||
                (getBelreRex2().isJokerSupportedInRealPlay() &&
                        getCombinacionJugada().getJoker()!= null &&
                        !getCombinacionJugada().getJoker().isEmpty()))
        {
            numBetsPrice += 1d;
        }

        return numBetsPrice;

    }


    /**
     * Takes the price of the first selected draw only, and returns 0 when the selector is missing
     * or empty.
     */
    protected double getUnitPrice() {
        if(dateSelector == null || dateSelector.getSelectedSorteos() == null || dateSelector.getSelectedSorteos().isEmpty()){
            return 0;
        }else {
            ProximoSorteo sorteoCarrito = dateSelector.getSelectedSorteos().get(0);
            return sorteoCarrito.getPrecio();
        }
    }

    /**
     * Uses the same split as updateSaldo: an apostrophe-prefixed decimal part that is hidden from
     * 100 upward, next to the integer part.
     */
    protected void updatePriceText(){
        double price = getTotalPrice();
        precioDecimalText.setText("'" + AmountFormatter.formatDecimals(price));
        if(price >= 100){
            precioDecimalText.setVisibility(View.GONE);
        }else{
            precioDecimalText.setVisibility(View.VISIBLE);
        }
        precioEnteroText.setText(AmountFormatter.formatInteger(price));
    }


    /**
     * A viable manual play swaps the back arrow for the OK button, and a non-viable one swaps it
     * back. Both buttons lead to handleBackButton.
     */
    public void onEvent(EventJugarManualViable event) {
        if (event.isViable()) {
            backButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        }
    }

    /**
     * The play, bet type and count are reset and refreshUi runs before proximoSorteo changes, so
     * the screen first redraws with an empty bet. The new CombinacionJugada comes from
     * getBelreRex2, which uses the old proximoSorteo when the selector has no selection. The
     * spinner is shown and the bet sections hidden, and setupListeners is what makes those
     * sections visible again.
     */
    protected void selectSorteo(ProximoSorteo sorteo){
        if(isLoteriaGame()){
            jugada = new JugadaLoteria();
        }else{
            jugada = new CombinacionJugada((NumbersBelreRex) getBelreRex2());
        }

        betType = BetType.NO_VALUE;
        numBets = 0;

        refreshUi();

        proximoSorteo = sorteo;
        precio = new BigDecimal(sorteo.getPrecio());


        progressSorteo.setVisibility(View.VISIBLE);
        sectionNumApuestas.setVisibility(View.GONE);
        sectionModoCompraJuego.setVisibility(View.GONE);

        loadSorteo();
    }


    /**
     * Single redraw after state changes. updateGameState runs first so that subclass state is
     * current when price, play button, bet controls and share section read it.
     */
    protected void refreshUi(){
        updateGameState();
        updatePriceText();
        updateJugarButton();
        updateBetControls();
        updateShareSection();
    }

    /**
     * Hidden when no bet mode is chosen, in ALMANAQUE mode, or for group plays. Once a share
     * target exists, the label turns green and names the group or the friend count. For example,
     * two selected friends give "Compartido con otros 2 usuarios". Without a target it shows the
     * default black label.
     */
    private void updateShareSection() {
        boolean shouldHide = (betType == BetType.NO_VALUE
                || mode == Mode.ALMANAQUE
                || groupInfo != null);
        // Lotería manual plays with more than one décimo are not shared
        if (!shouldHide && isLoteriaGame() && betType==BetType.MANUAL && getJugadaLoteria() != null && getJugadaLoteria().getDecimos()!= null &&
                getJugadaLoteria().getDecimos().size() > 1){
            shouldHide = true;
        }
        sectionCompartir.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (comparticion!=null && (comparticion.getGroupInfo() != null || comparticion.getAmigosSeleccionados().size() > 0)){
            sectionCompartirText.setTextColor(getResources().getColor(R.color.green_primary));
            if (comparticion.getGroupInfo() != null){
                sectionCompartirText.setText("Compartido con el grupo " + comparticion.getGroupInfo().getName());
            }else{
                int numAmigos = comparticion.getAmigosSeleccionados().size();
                sectionCompartirText.setText("Compartido con otros " + numAmigos + " usuarios");
            }
        }else{
            sectionCompartirText.setTextColor(getResources().getColor(R.color.black));
            sectionCompartirText.setText(R.string.jugar_compartir);
        }
    }

    /**
     * Shows the bet sections, and hides the balance tab for almanac plays in almacenar mode. It
     * then wires every control and lets the subclass add its own listeners before the first
     * refreshUi. When openManualOnStart is set, the manual panel then opens in non-viable form
     * with the drawer.
     */
    protected void setupListeners(){
        sectionNumApuestas.setVisibility(View.VISIBLE);
        sectionModoCompraJuego.setVisibility(View.VISIBLE);
        sectionCompartir.setVisibility(View.VISIBLE);
        if(CydaBexApp.isAlmacenarMode() && mode.equals(Mode.ALMANAQUE)){
            saldoTab.setVisibility(View.GONE);
        }
        // Repeats while held. This button never takes the count below 1, though the count can
        // still be 0 before a mode is chosen.
        buttonNumApuestasMinus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                if (numBets > 1) {
                    numBets--;
                    refreshUi();
                }
            }
        });
        buttonNumApuestasPlus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // The cap is the draw's maximum décimos per number for lotería purchases, and
                // otherwise the descriptor's simple-bet maximum. For example, with a cap of 8 the
                // count stops rising at 8.
                int limit;
                if(isLoteriaGame() && mode == Mode.COMPRAR){
                    limit = ((LoteriaSorteoInfo)sorteoInfo).getMaxCantidadDecimosPorNumero();
                }else{
                    limit = getBelreRex2().getTipoJugadaSencilla().getNumMaxBets();
                }
                if (numBets < limit) {
                    numBets++;
                    refreshUi();
                }
            }
        });

        botonManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching into manual mode discards the current play and count. Pressing manual
                // again while already in manual keeps them, so the panel reopens with the existing
                // picks.
                if(betType != BetType.MANUAL){
                    //Reset if not already manual
                    if(isLoteriaGame()){
                        jugada = new JugadaLoteria();
                    }else{
                        jugada = new CombinacionJugada((NumbersBelreRex)getBelreRex2());
                    }
                    numBets = 0;
                }
                // COMPRAR opens the panel as not viable. In other modes only numbers games open
                // it, as viable, and a lotería game just switches the mode.
                if(mode == Mode.COMPRAR){
                    openManualPanel(false);
                    openRightDrawer();
                }else if(!isLoteriaGame()){
                    //Loteria don't open manual
                    openManualPanel(true);
                    openRightDrawer();
                }
                betType = BetType.MANUAL;
                refreshUi();
            }
        });

        botonAleatorio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Random mode starts at the descriptor's minimum bet count and keeps the current
                // play object instead of resetting it.
                betType = BetType.ALEATORIO;
                numBets = getBelreRex2().getTipoJugadaSencilla().getNumMinBets();
                refreshUi();
            }
        });
        botonModoJuegoHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isVisible = ayudaModoJuego.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    ayudaModoJuego.setVisibility(View.GONE);
                } else {
                    ayudaModoJuego.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the share screen with a ticket priced at the unit price and the current sharing.
        // Its answer comes back in onActivityResult under request code 100.
        sectionCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boleto boleto = new Boleto();
                boleto.setPrecio(getUnitPrice());
                Intent i = CompartirBoletoActivity.createIntent(BaseJugarActivity.this, boleto, comparticion, juego);
                startActivityForResult(i, 100);
            }
        });

        setupSubclassListeners();

        refreshUi();

        if(openManualOnStart) {
            //Click open manual
            openManualPanel(false);
            openRightDrawer();
        }
    }

    /**
     * In manual mode the plus and minus buttons become INVISIBLE rather than GONE, so they keep
     * their space in the layout. With NO_VALUE the visibility is left unchanged and only the count
     * text is updated.
     */
    protected void updateBetControls() {
        if (betType == BetType.ALEATORIO) {
            buttonNumApuestasMinus.setVisibility(View.VISIBLE);
            buttonNumApuestasPlus.setVisibility(View.VISIBLE);
            if(isLoteriaGame() && textViewLabelNumApuestas != null) {
                textViewLabelNumApuestas.setVisibility(View.VISIBLE);
            }
        } else if (betType == BetType.MANUAL) {

            buttonNumApuestasMinus.setVisibility(View.INVISIBLE);
            buttonNumApuestasPlus.setVisibility(View.INVISIBLE);

            if(isLoteriaGame() && textViewLabelNumApuestas != null) {
                textViewLabelNumApuestas.setVisibility(View.GONE);
            }
        }
        textViewNumApuestas.setText(Integer.valueOf(numBets).toString());

    }

    /**
     * The ALMANAQUE and COMPRAR branches replace the click listener on each call, so the button
     * acts on the state from the latest refreshUi. In COMPRAR, an invalid bet keeps the button
     * clickable so that it can show the validation error. Any other mode only darkens the button.
     */
    protected void updateJugarButton() {
        if (mode == Mode.ALMANAQUE) {
            if (isJugarEnabled()) {
                setThemeBackground(R.attr.jugar_fondo_drawable, jugarButton);
                jugarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onJugarPressed();
                    }
                });
            }else{
                jugarButton.setBackgroundColor(getResources().getColor(R.color.black));
                jugarButton.setOnClickListener(null);
            }

        } else if (mode == Mode.COMPRAR) {
            if (betType != BetType.NO_VALUE) {


                // A null result means the bet is valid. dateSelector has to be non-null here,
                // because its selection is passed on unchecked.
                final String error = getBelreRex2().validateAndReturnErrorIfWrong(
                        getResources(), dateSelector.getSelectedSorteos(),
                        numBets, betType.equals(BetType.ALEATORIO),
                        allowRepeatedNumbers, extraFeeEnabled, null);




                if (error == null) {
                    setThemeBackground(R.attr.jugar_fondo_drawable, jugarButton);
                    jugarButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With confirmation enabled, the dialog shows the total price, and
                            // ticking the checkbox turns confirmation off for later plays. Both
                            // paths end in checkSecurityThenPlay.
                            if (preferencesService.isJugarConfirmationEnabled()) {
                                ConfirmCallback confirmCallback = new ConfirmCallback() {
                                    @Override
                                    public void ok(Dialog dialog) {
                                        CheckBox noMostrar = (CheckBox) dialog.findViewById(R.id.checkNoMostrarMas);
                                        if (noMostrar.isChecked()) {
                                            preferencesService.setJugarConfirmationEnabled(false);
                                        }
                                        dialog.dismiss();
                                        checkSecurityThenPlay();
                                    }

                                    @Override
                                    public boolean showProgressOnClick() {
                                        return false;
                                    }
                                };

                                ConfirmDialogBuilder builder = new ConfirmDialogBuilder();

                                LayoutInflater inflater = getLayoutInflater();
                                View dialoglayout = inflater.inflate(R.layout.layout_jugar_confirmar, null);
                                builder.setView(dialoglayout);
                                builder.setCallback(confirmCallback);
                                builder.setTitle(getString(R.string.jugar_confirm_question));

                                TextView textViewPrecio = (TextView) dialoglayout.findViewById(R.id.textViewPrecio);
                                textViewPrecio.setText(getString(R.string.confirmar_precio_default,
                                        priceFormatter.formatPrice(getTotalPrice())));

                                Dialog alertDialog = createConfirmDialog(builder);
                                alertDialog.show();
                            }else{
                                checkSecurityThenPlay();
                            }
                        }

                    });

                } else {
                    jugarButton.setBackgroundColor(getResources().getColor(R.color.black));
                    jugarButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog alertDialog = createErrorDialog(error);
                            alertDialog.show();
                        }
                    });

                }
            } else {
                // No bet mode chosen yet, so the button is dark and has no action.
                jugarButton.setBackgroundColor(getResources().getColor(R.color.black));
                jugarButton.setOnClickListener(null);
            }

        } else {
            jugarButton.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }


    public boolean isOpenManualOnStart() {
        return openManualOnStart;
    }

    /**
     * For code 100 with OK, data replaces the sharing, a missing intent clears it, and the screen
     * is redrawn. For code 51 with OK, the group's extended info is reloaded behind a progress
     * indicator and the balance refreshed from it. Any other code, or a non-OK result, goes to the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                comparticion = data.getParcelableExtra("COMPARTICION_JUGADA");
            } else {

                comparticion = null;
            }
            refreshUi();
        }else if(requestCode == 51 && resultCode == Activity.RESULT_OK) {
            //Reload group info
            showProgress();
            RestUtils.ObservableHelper.subscribe(apiCydabex.getGroupExtendedInfo(groupInfo.getId()), new RestUtils.ActivitySubscriber(this) {
                @Override
                public void onSuccess(Object data) {
                    handleGroupInfo((GroupExtendedInfo) data);
                }

                public void handleGroupInfo(GroupExtendedInfo extendedGroupInfo) {
                    // Calls the base subscriber's onSuccess first, then stores the reloaded group
                    // and recomputes the balance from it.
                    super.onSuccess(extendedGroupInfo);

                    groupInfo = extendedGroupInfo;

                    updateBalance();
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    hideProgress();
                }
            }, BaseJugarActivity.this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * performPlay runs only from the callback given to the security check, not directly. The check
     * is stored so that onPause can cancel it.
     */
    private void checkSecurityThenPlay() {
        securityCheck = SecurityCheckFactory.getInstance().create(this, () -> {
            performPlay();
            return h_2.a;
        }, null);
        securityCheck.check();
    }

    /**
     * Cancels any security check created by checkSecurityThenPlay when the screen pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (securityCheck != null){
            securityCheck.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
