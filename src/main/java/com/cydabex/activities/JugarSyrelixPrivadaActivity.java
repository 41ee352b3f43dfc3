/*
 * Lets the user pick how many participations to buy in a private group syrelix and submits them as
 * one play. onCreate reads the syrelix and balance from intent extras and starts the count at the
 * syrelix's minimum. It then sets up fonts, toolbar, balance and the date selector, and wires the
 * counter and play buttons. Each count change goes through updateNumApuestas, which redraws the
 * counter and price views from getPrecioTotal. The play button either shows a confirmation dialog
 * or calls submitParticipacion directly, which sends a one-item request through jugar with the
 * balance and total.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import rx.Single;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.quadalio.Participacion;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.presenter.PrivateSyrelixBannerRocketPresenter;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.SlideSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.math.RoundingMode;
import java.util.List;

/**
 * Fields such as boletosService, session, preferences, typefaceLoader, progressBar and backButton
 * are not declared here, so they come from AbstractJugarActivity or its ancestors.
 */
public class JugarSyrelixPrivadaActivity extends AbstractJugarActivity {


    @BindView(R.id.saldoTabText)
    TextView saldoTabText;
    @BindView(R.id.precioTabText)
    TextView precioTabText;
    @BindView(R.id.saldoEnteroText)
    TextView saldoEnteroText;
    @BindView(R.id.saldoDecimalText)
    TextView saldoDecimalText;
    @BindView(R.id.precioEnteroText)
    TextView precioEnteroText;
    @BindView(R.id.precioDecimalText)
    TextView precioDecimalText;
    @BindView(R.id.sectionAbono)
    SlideSelector sectionAbono;
    @BindView(R.id.buttonNumApuestasPlus)
    View buttonNumApuestasPlus;
    @BindView(R.id.buttonNumApuestasMinus)
    View buttonNumApuestasMinus;
    @BindView(R.id.textViewNumApuestas)
    TextView textViewNumApuestas;
    @BindView(R.id.jugar_button)
    TextView jugarButton;
    @BindView(R.id.progressJugarLayout)
    View progressJugarLayout;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.settingsAction)
    View settingsAction;
    @BindView(R.id.actionTitleImg)
    ImageView actionTitleImg;
    @BindView(R.id.dateSelectorScrollView)
    HorizontalScrollView dateSelectorScrollView;
    /**
     * Read from the SYRELIX_SELECTED extra in onCreate and used by almost every method, so it must
     * be set before any of them run.
     */
    private SyrelixInfo syrelix;
    /**
     * The chosen count, kept by the two counter listeners between getNumMinParticipaciones and
     * getParticipacionesRestantes.
     */
    private int numParticipaciones;
    /**
     * Boxed so that it stays null when the intent has no extras; a missing SALDO key in present
     * extras yields 0.0 from getDouble instead.
     */
    private Double saldo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the group theme's
        // attributes.
        setTheme(R.style.AppThemeGroup);
        setContentView(R.layout.activity_jugar_private_syrelix);
        // Binding must follow setContentView, since it looks the @BindView ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            syrelix = getIntent().getExtras().getParcelable("SYRELIX_SELECTED");
            saldo = getIntent().getExtras().getDouble("SALDO");
        }

        // The intent must carry a SYRELIX_SELECTED extra, because syrelix is read here with no null
        // check. The count starts at the syrelix's minimum, and it must be set before setupListeners
        // and updateNumApuestas read it.
        numParticipaciones = syrelix.getNumMinParticipaciones();

        setupTypefaces();
        // The same draw feeds the toolbar's game title and logo and the single-item date selector
        // list below.
        ProximoSorteo proximoSorteo = boletosService.getAllInfo().getProximoSorteoBySorteoId(syrelix.getSorteoId());
        setupToolbar(proximoSorteo);
        // The balance views are filled once here; nothing in this class redraws them later.
        updateSaldoViews();

        List<ProximoSorteo> proximosSorteos = new ArrayList<>();
        proximosSorteos.add(proximoSorteo);
        // The selector is not kept, only constructed. Its one-item list limits the date choice to
        // this syrelix's draw.
        new FechaSorteoSelector(this, proximoSorteo, true, proximosSorteos, dateSelectorScrollView, null, false);

        setupListeners();

        // The play flow (jugar) goes on through the bus: its confirmation posts EventContinueJugada.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupListeners() {
        // The abono selector is shown only for abonable syrelixes.
        sectionAbono.setVisibility(syrelix.isAbonable()?View.VISIBLE:View.GONE);

        buttonNumApuestasMinus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // The lower bound: with a minimum of 1 and a count of 1, a press changes nothing.
                if (numParticipaciones > syrelix.getNumMinParticipaciones()) {
                    numParticipaciones--;
                    updateNumApuestas();
                }
            }
        });
        buttonNumApuestasPlus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // The upper bound: with 5 remaining and a count of 5, a press changes nothing. If
                // the minimum is above the remaining number, the count can't be raised at all.
                if (numParticipaciones < syrelix.getParticipacionesRestantes()) {
                    numParticipaciones++;
                    updateNumApuestas();
                }
            }
        });
        // The banner presenter is built from the syrelix and drawn once; it is not kept.
        new PrivateSyrelixBannerRocketPresenter(syrelix,this).updateView();

        // The first call fills the counter and price views for the starting count before any
        // button is pressed.
        updateNumApuestas();

        jugarButton.setBackgroundResource(R.color.colorGroupPrimary);

        jugarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference decides whether a tap shows the confirmation dialog or submits at
                // once.
                if (preferences.isShowJugarConfirm()) {
                    BaseActivity.ConfirmCallback baseCallback = new BaseActivity.ConfirmCallback() {
                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }

                        @Override
                        public void ok(Dialog d) {
                            CheckBox checkNoMostrarMas = (CheckBox) d.findViewById(R.id.checkNoMostrarMas);
                            // Ticking the checkbox turns the preference off, so later taps go
                            // straight to submitParticipacion.
                            if (checkNoMostrarMas.isChecked()) {
                                preferences.setShowJugarConfirm(false);
                            }

                            submitParticipacion();

                            d.dismiss();
                        }
                    };

                    dialogs2.DialogConfig b = new dialogs2.DialogConfig();
                    View dialogView =  getLayoutInflater().inflate(R.layout.layout_jugar_confirmar, null);
                    b.setContentView(dialogView);
                    b.setOkCallback(baseCallback);
                    b.setTitle(getString(R.string.jugar_confirm_question));

                    TextView precioText = (TextView) dialogView.findViewById(R.id.textViewPrecio);
                    // The dialog shows the total price as it stands when the dialog is built.
                    precioText.setText(getString(R.string.confirmar_precio_default, endPointConfigService.formatPrice(getPrecioTotal())));


                    Dialog dialog = createCustomDialog(b);
                    dialog.show();
                } else {
                    submitParticipacion();
                }
            }
        });
    }
    private void updateNumApuestas(){
        // Social quadalio show the total price in the counter instead of the count. For example, 2.5
        // × 4 shows as 10 formatted by formatPrice.
        if (syrelix.isSocial()){
            textViewNumApuestas.setText(endPointConfigService.formatPrice(Double.valueOf(getPrecioTotal())));
        }else{
            // The int is boxed to Integer only to call toString.
            textViewNumApuestas.setText(((Integer)numParticipaciones).toString());
        }
        // Price views are redrawn on every count change, including the first call from
        // setupListeners.
        updatePrecioViews();
    }

    protected double getPrecioTotal() {
        // Returns unit price times count, or 0 when the count is 0 or less. For example, 1.25 × 3
        // gives 3.75.
        return numParticipaciones>0?syrelix.getPrecioParticipacion() * numParticipaciones:0;
    }

    protected void setupToolbar(ProximoSorteo sorteo){

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar in the layout, no title, subtitle, back or settings handler is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The progress bar is looked up inside the toolbar first, then in the whole layout.
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
            if (progressBar == null){
                progressBar = (ProgressBar) findViewById(R.id.progress);
            }

            Juego juego = juegosService.findJuegoById(sorteo.getJuego());

            TextView actionTitle = (TextView) toolbar.findViewById(R.id.actionTitle);
            actionTitle.setText(juego.getNombre());
            actionTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
            juego.setLogoImageOnImageView(actionTitleImg, 100, 100);

            // The subtitle shows the name of the group found by the syrelix's group id.
            GroupInfo groupInfo = boletosService.getAllInfo().getGroupById(syrelix.getSyrelixGroupId());

            subtitle.setText(groupInfo.getName());

            backButton = (ImageView) toolbar.findViewById(R.id.actionBarBackButton);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            settingsAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings opens CreateSyrelixRocketActivity with this syrelix and its group,
                    // under request code 112.
                    Intent intent = CreateSyrelixRocketActivity.createIntent(JugarSyrelixPrivadaActivity.this,
                            boletosService.getAllInfo().getGroupById(syrelix.getSyrelixGroupId()),
                            syrelix);
                    startActivityForResult(intent, 112);
                }
            });
        }

    }

    protected void updateSaldoViews() {
        // Skipped when saldo is null, which happens only when the intent carried no extras.
        if (saldoEnteroText != null && saldo != null) {


            // The decimal part is rounded down to two places and prefixed with an apostrophe. It
            // is hidden from 100 upward, so 150.40 shows only its whole part and 99.99 shows both.
            this.saldoDecimalText.setText("'" + AmountFormatter.INSTANCE.formatRounded(saldo, 2, RoundingMode.DOWN));
            if (saldo >= 100) {
                this.saldoDecimalText.setVisibility(View.GONE);
            } else {
                this.saldoDecimalText.setVisibility(View.VISIBLE);
            }

            this.saldoEnteroText.setText(AmountFormatter.INSTANCE.formatWhole(saldo));
        }
    }

    protected void updatePrecioViews() {
        // Same layout rule as the balance: decimals rounded down, hidden from 100 upward, each
        // read from the current count.
        this.precioDecimalText.setText("'" + AmountFormatter.INSTANCE.formatRounded(getPrecioTotal(), 2, RoundingMode.DOWN));
        if (getPrecioTotal() >= 100) {
            this.precioDecimalText.setVisibility(View.GONE);
        } else {
            this.precioDecimalText.setVisibility(View.VISIBLE);
        }

        this.precioEnteroText.setText(AmountFormatter.INSTANCE.formatWhole(getPrecioTotal()));
    }

    protected void setupTypefaces() {
        Typeface helveticaLightFont = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_LIGHT);
        jugarButton.setTypeface(helveticaLightFont);
        Typeface helvetica = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
        this.saldoTabText.setTypeface(helvetica);
        // The tab labels are set here together with their fonts.
        this.saldoTabText.setText(getSaldoText());

        this.precioTabText.setTypeface(helvetica);
        this.precioTabText.setText(getPrecioText());

        Typeface typefaceLato = typefaceLoader.getTypeface(FontManager.FontFile.LATO_BLACK);
        this.saldoEnteroText.setTypeface(typefaceLato);
        this.saldoDecimalText.setTypeface(typefaceLato);
        this.precioDecimalText.setTypeface(typefaceLato);
        this.precioEnteroText.setTypeface(typefaceLato);
    }

    /** The balance tab's label, as the play bar's balance tab (SaldoTabView) shows it. */
    private String getSaldoText() {
        return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.companyRegister.landing.playBar.balance,
                Collections.singletonMap("currencySymbol", endPointConfigService.getCurrencySymbol(false)));
    }

    /** The price tab's label, as the play bar's amount tab (CurrencyTabView) shows it. */
    private String getPrecioText() {
        return CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.companyRegister.landing.playBar.amount,
                Collections.singletonMap("currencySymbol", endPointConfigService.getCurrencySymbol(false)));
    }

    protected void submitParticipacion(){
        // A new Participacion is built on each submission from the current count, total and abono
        // selector.
        Participacion participacion = new Participacion();
        participacion.setSyrelixId(syrelix.getId());
        participacion.setNumParticipaciones(numParticipaciones);
        participacion.setPrecioTotal(getPrecioTotal());
        // The abono status is read even when the section is hidden because the syrelix is not
        // abonable.
        participacion.setAbonarse(sectionAbono.getSelectedStatus());
        // The draw is looked up again here, and the game is set only when it is found.
        ProximoSorteo proximoSorteo = boletosService.getAllInfo().getProximoSorteoBySorteoId(syrelix.getSorteoId());

        if (proximoSorteo!=null) {
            participacion.setJuego(proximoSorteo.getJuego());
        }

        GroupInfo groupInfo = null;

        // The group is looked up only when the syrelix has a group id. Otherwise groupInfo stays
        // null and is passed to jugar as null.
        if (syrelix.getSyrelixGroupId()!=null){
            groupInfo = boletosService.getAllInfo().getGroupById(syrelix.getSyrelixGroupId());
            // The group's own id is stored as the group id to spoof.
            participacion.setGroupIdToSpoof(groupInfo.getId());
        }

        // The request list holds just this one participation.
        Single<JugadaInfo> call = session.participarQuadalioSingle(new ArrayList<>(Collections.singletonList(participacion)));

        // The balance, total, progress layout and button go both to jugar and to the observer that
        // handles the call's result.
        jugar(saldo, getPrecioTotal(), progressJugarLayout, jugarButton, call, new JugadaInfo.JugadaInfoObserver(this,
                        saldo,
                        getPrecioTotal(),
                        progressJugarLayout,
                        jugarButton),groupInfo, false, null, null);

    }

}
