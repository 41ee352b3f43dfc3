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

import com.cydabex.R;
import com.cydabex.beans.Juego;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.quadalio.Participacion;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.presenter.PrivateSyrelixBannerRocketPresenter;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.FechaSorteoSelector;
import com.cydabex.utils.Fonts;
import com.cydabex.utils.RepeatTouchListener;
import com.cydabex.utils.SlideSelector;

import java.util.ArrayList;
import java.util.List;

public class JugarSyrelixPrivadaActivity extends BaseActivity {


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
    private SyrelixInfo syrelix;
    private int numParticipaciones;
    private Double saldo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGroup);
        setContentView(R.layout.activity_jugar_private_syrelix);

        if (getIntent() != null && getIntent().getExtras() != null) {
            syrelix = getIntent().getExtras().getParcelable("SYRELIX_SELECTED");
            // Bundle.getDouble returns 0.0 when the key is absent. So saldo is null only when the
            // intent has no extras at all, which is the case updateSaldoViews guards against.
            saldo = getIntent().getExtras().getDouble("SALDO");
        }

        // The intent must carry a SYRELIX_SELECTED extra, because syrelix is read here with no null
        // check. The count starts at the syrelix's minimum, and it must be set before setupListeners
        // and updateNumApuestas read it.
        numParticipaciones = syrelix.getNumMinParticipaciones();

        setupTypefaces();
        ProximoSorteo proximoSorteo = getSessionManager().getAllInfo().getProximoSorteoBySorteoId(syrelix.getSorteoId());
        setupToolbar(proximoSorteo);
        updateSaldoViews();

        List<ProximoSorteo> proximosSorteos = new ArrayList<>();
        proximosSorteos.add(proximoSorteo);
        // The selector is not kept, only constructed. Its one-item list limits the date choice to
        // this syrelix's draw.
        new FechaSorteoSelector(this, proximoSorteo, true, proximosSorteos, dateSelectorScrollView, null, false);

        setupListeners();

        afterCreate();
    }

    private void setupListeners() {
        sectionAbono.setVisibility(syrelix.isAbonable()?View.VISIBLE:View.GONE);

        buttonNumApuestasMinus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                if (numParticipaciones > syrelix.getNumMinParticipaciones()) {
                    numParticipaciones--;
                    updateNumApuestas();
                }
            }
        });
        buttonNumApuestasPlus.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                // Plus stops at the remaining participations and minus stops at the minimum, so
                // the count stays in [min, restantes]. If the minimum already exceeds what
                // remains, plus never fires.
                if (numParticipaciones < syrelix.getParticipacionesRestantes()) {
                    numParticipaciones++;
                    updateNumApuestas();
                }
            }
        });
        new PrivateSyrelixBannerRocketPresenter(syrelix,this).updateView();

        // This initial render makes the counter and price match the starting count before any
        // touch.
        updateNumApuestas();

        jugarButton.setBackgroundResource(R.color.colorGroupPrimary);

        jugarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.isShowJugarConfirm2()) {
                    BaseActivity.ConfirmCallback baseCallback = new BaseActivity.ConfirmCallback() {
                        @Override
                        public boolean showProgressOnClick() {
                            return false;
                        }

                        @Override
                        public void ok(Dialog d) {
                            CheckBox checkNoMostrarMas = (CheckBox) d.findViewById(R.id.checkNoMostrarMas);
                            // The "don't show again" choice is saved before submitting, so the
                            // next click skips the dialog.
                            if (checkNoMostrarMas.isChecked()) {
                                preferences.setShowJugarConfirm2(false);
                            }

                            submitParticipacion();

                            // The dialog is dismissed only after the submission has been started.
                            d.dismiss();
                        }
                    };

                    BaseActivity.ConfirmDialogBuilder b = new BaseActivity.ConfirmDialogBuilder();
                    View dialogView =  getLayoutInflater().inflate(R.layout.layout_jugar_confirmar, null);
                    b.setView(dialogView);
                    b.setConfirmCallback(baseCallback);
                    b.setMessage(getString(R.string.jugar_confirm_question));

                    TextView precioText = (TextView) dialogView.findViewById(R.id.textViewPrecio);
                    // The price shown is the total at the moment the dialog is built.
                    precioText.setText(getString(R.string.confirmar_precio_default, priceFormatter.format(getPrecioTotal())));


                    Dialog dialog = createConfirmDialog(b);
                    dialog.show();
                } else {
                    submitParticipacion();
                }
            }
        });
    }
    private void updateNumApuestas(){
        // Social quadalio show the total price in the counter instead of the count. For example, 2.5
        // × 4 shows as 10 formatted by priceFormatter.
        if (syrelix.isSocial()){
            textViewNumApuestas.setText(priceFormatter.format(Double.valueOf(getPrecioTotal())));
        }else{
            textViewNumApuestas.setText(((Integer)numParticipaciones).toString());
        }
        updatePrecioViews();
    }

    protected double getPrecioTotal() {
        // A count of zero or below gives 0. Otherwise the total is price times count, e.g. 5.0 × 3
        // = 15.0.
        return numParticipaciones>0?syrelix.getPrecioParticipacion() * numParticipaciones:0;
    }

    protected void setupToolbar(ProximoSorteo sorteo){

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar, the title, subtitle, back button and settings action are all left
        // unset.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The progress bar is looked for inside the toolbar first, then in the whole layout.
            progressBar = (ProgressBar) toolbar.findViewById(R.id.progress);
            if (progressBar == null){
                progressBar = (ProgressBar) findViewById(R.id.progress);
            }

            Juego juego = gameManager.getJuego(sorteo.getJuego());

            TextView actionTitle = (TextView) toolbar.findViewById(R.id.actionTitle);
            actionTitle.setText(juego.getNombre());
            actionTitle.setTypeface(FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
            juego.setLogoImageOnImageView(actionTitleImg, 100, 100);

            GroupInfo groupInfo = DataManager.getAllInfo().getGroupById(syrelix.getSyrelixGroupId());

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
                    Intent intent = CreateSyrelixRocketActivity.createIntent(JugarSyrelixPrivadaActivity.this,
                            getSessionManager().getAllInfo().getGroupById(syrelix.getSyrelixGroupId()),
                            syrelix);
                    // Request code 112 identifies this launch in the result callback.
                    startActivityForResult(intent, 112);
                }
            });
        }

    }

    protected void updateSaldoViews() {
        if (saldoEnteroText != null && saldo != null) {


            // Below 100 the decimal part is shown after an apostrophe; from 100 up it is hidden.
            // For example, 12.5 shows both parts, while 123.45 shows only the integer part.
            this.saldoDecimalText.setText("'" + AmountFormatter.getDecimalPart(saldo));
            if (saldo >= 100) {
                this.saldoDecimalText.setVisibility(View.GONE);
            } else {
                this.saldoDecimalText.setVisibility(View.VISIBLE);
            }

            this.saldoEnteroText.setText(AmountFormatter.getIntegerPart(saldo));
        }
    }

    protected void updatePrecioViews() {
        this.precioDecimalText.setText("'" + AmountFormatter.getDecimalPart(getPrecioTotal()));
        // This uses the same 100 threshold as the balance, applied to the current total.
        if (getPrecioTotal() >= 100) {
            this.precioDecimalText.setVisibility(View.GONE);
        } else {
            this.precioDecimalText.setVisibility(View.VISIBLE);
        }

        this.precioEnteroText.setText(AmountFormatter.getIntegerPart(getPrecioTotal()));
    }

    protected void setupTypefaces() {
        Typeface helveticaLightFont = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_LIGHT);
        jugarButton.setTypeface(helveticaLightFont);
        Typeface helvetica = FontManager.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN);
        this.saldoTabText.setTypeface(helvetica);
        this.saldoTabText.setText(getSaldoText());

        this.precioTabText.setTypeface(helvetica);
        this.precioTabText.setText(getPrecioText());

        Typeface typefaceLato = FontManager.getTypeface(Fonts.FontType.LATO_BLACK);
        this.saldoEnteroText.setTypeface(typefaceLato);
        this.saldoDecimalText.setTypeface(typefaceLato);
        this.precioDecimalText.setTypeface(typefaceLato);
        this.precioEnteroText.setTypeface(typefaceLato);
    }

    protected void submitParticipacion(){
        Participacion participacion = new Participacion();
        participacion.setSyrelixId(syrelix.getId());
        participacion.setNumParticipaciones(numParticipaciones);
        participacion.setPrecioTotal(getPrecioTotal());
        // The abono status is read even when the section is hidden because the syrelix is not
        // abonable.
        participacion.setAbonarse(sectionAbono.getSelectedStatus());
        ProximoSorteo proximoSorteo = DataManager.getAllInfo().getProximoSorteoBySorteoId(syrelix.getSorteoId());

        // If the draw is no longer listed, the participation is sent without a game set.
        if (proximoSorteo!=null) {
            participacion.setJuego(proximoSorteo.getJuego());
        }

        GroupInfo groupInfo = null;

        // The group is looked up only when the syrelix has a group id. Otherwise groupInfo stays
        // null and is passed to jugar as null.
        if (syrelix.getSyrelixGroupId()!=null){
            groupInfo = DataManager.getAllInfo().getGroupById(syrelix.getSyrelixGroupId());
            participacion.setGroupIdToSpoof(groupInfo.getId());
        }

        g.f_2<JugadaInfo> call = DataManager.jugarParticipacion(participacion);

        // The same saldo and total go both to jugar and to the observer. The total reflects the
        // count at submit time.
        jugar(saldo, getPrecioTotal(), progressJugarLayout, jugarButton, call, new JugadaInfo.JugadaInfoObserver(this,
                        saldo,
                        getPrecioTotal(),
                        progressJugarLayout,
                        jugarButton),groupInfo);

    }

}
