package com.cydabex.pelnoDor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Relation;
import com.cydabex.beans.UserInfo;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.i18n.ShareTicket;

import app.binding.CompartirOptionsStartBinding;
import app.binding.UserRowBinding;
import app.injection2.PlayServicesActivity;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * First step of the share options (after CompartirBoletoActivity's friend selection): how the
 * ticket is split among the friends (ComparticionViewModel, one row each through CompartirAdapter),
 * the owner's remaining part and whether the prize is split. Continuing opens
 * CompartirBoletoOptionsFinishActivity with each friend's percentage; its OK result is handed back
 * to CompartirBoletoActivity.
 */
public class CompartirBoletoOptionsStartActivity extends PlayServicesActivity {

    private static final int REQUEST_FINISH = 103;

    private CompartirOptionsStartBinding binding;
    private ComparticionViewModel comparticionViewModel;
    private CompartirAdapter adapter;
    private Boleto boleto;
    private ComparticionGrupoDTO comparticion;
    private boolean sharedPromoActiva;
    private String numero;
    private int numParticipaciones;
    private double precioJugada;
    private String juegoId;
    private String juegoNombre;

    /**
     * A ticket already played: its message, public mode and prize mode come from the ticket, the
     * friends from the selection.
     */
    public static Intent newIntentForExistingTicket(Context context, Boleto boleto, Juego juego, List<Relation> amigosSeleccionados, boolean sharedPromoActiva, String numero, int numParticipaciones, double precioJugada) {
        ComparticionGrupoDTO comparticion = new ComparticionGrupoDTO(boleto.getComentarios(), amigosSeleccionados, boleto.isSharedPublicMode(), boleto.isModoRepartir(), juego.getId(), null);
        Intent intent = newIntent(context, boleto, comparticion, sharedPromoActiva, numero, numParticipaciones, precioJugada, juego.getId());
        intent.putExtra("JUEGO_NOMBRE", juego.getNombre());
        return intent;
    }

    /** A ticket not played yet: the sharing chosen so far comes back in the result. */
    public static Intent newIntentForNewTicket(Context context, Boleto boleto, ComparticionGrupoDTO comparticion, boolean sharedPromoActiva, String numero, int numParticipaciones, double precioJugada, String juegoId) {
        return newIntent(context, boleto, comparticion, sharedPromoActiva, numero, numParticipaciones, precioJugada, juegoId);
    }

    private static Intent newIntent(Context context, Boleto boleto, ComparticionGrupoDTO comparticion, boolean sharedPromoActiva, String numero, int numParticipaciones, double precioJugada, String juegoId) {
        Intent intent = new Intent(context, CompartirBoletoOptionsStartActivity.class);
        intent.putExtra("BOLETO", boleto);
        intent.putExtra("COMPARTICION_JUGADA", comparticion);
        intent.putExtra("SHARED_PROMO_ACTIVA", sharedPromoActiva);
        intent.putExtra("NUMERO", numero);
        intent.putExtra("NUM_PARTICIPACIONES", numParticipaciones);
        intent.putExtra("PRECIO_JUGADA", precioJugada);
        intent.putExtra("JUEGO_ID", juegoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("CompartirOptionsStart", "onCreate");
        binding = CompartirOptionsStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        boleto = extras.getParcelable("BOLETO");
        comparticion = (ComparticionGrupoDTO) extras.get("COMPARTICION_JUGADA");
        sharedPromoActiva = extras.getBoolean("SHARED_PROMO_ACTIVA", false);
        numero = extras.getString("NUMERO");
        numParticipaciones = extras.getInt("NUM_PARTICIPACIONES");
        precioJugada = extras.getDouble("PRECIO_JUGADA");
        juegoId = extras.getString("JUEGO_ID");
        juegoNombre = extras.getString("JUEGO_NOMBRE");

        comparticionViewModel = new ViewModelProvider(this, viewModelFactory).get(ComparticionViewModel.class);
        // The view model outlives a recreation of the screen: it is filled only the first time.
        if (comparticionViewModel.getGroup() == null) {
            comparticionViewModel.setTotalPrice(precioJugada);
            comparticionViewModel.setParticipantCount(numParticipaciones);
            comparticionViewModel.setGameCode(juegoId);
            if (boleto.isAlreadyCompartido()) {
                comparticionViewModel.loadBoletoShares(boleto.getComparticiones());
            }
            comparticionViewModel.setGroup(comparticion, true);
            comparticionViewModel.resetToDefaultType();
        }
        comparticion = comparticionViewModel.getGroup();

        setupToolbar();
        setupTexts();
        setupOwnRow();

        adapter = new CompartirAdapter(this, comparticionViewModel, boletosService);
        binding.comparteConList.setAdapter(adapter);

        binding.repartirPremio.setSelected(comparticion.isPremioRepartido());
        binding.repartirPremio.setEnabled(!isReadOnly());
        binding.repartirPremio.setOnSelectorChangedListener(isOn -> {
            comparticion.setPremioRepartido(isOn);
            adapter.notifyDataSetChanged();
        });

        binding.editarValores.setOnClickListener(v -> adapter.setSelectionMode(!adapter.getSelectionMode()));
        binding.unidadComparticionSelectorOverlayButton.setOnClickListener(v -> showTypePicker());

        comparticionViewModel.getTypeLabelLive().observe(this, label -> binding.unidadComparticionSelector.setText(label));
        comparticionViewModel.getEmptyLive().observe(this, empty -> binding.shareButton.setEnabled(empty == null || !empty));

        binding.shareButton.setVisibility(isReadOnly() ? View.GONE : View.VISIBLE);
        binding.shareButton.setOnClickListener(v -> continueToFinish());
    }

    /** A ticket shared with the user shows its shares without letting them be changed. */
    public boolean isReadOnly() {
        return boleto.isSharingReceived();
    }

    /** A friend without an account only gets an SMS: the user is told what that means. */
    public void showNotRegisteredUserInfo() {
        getDialogFactory().createSharingNotRegisteredDialog().show();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.actionbarCustomview.getRoot());
        binding.actionbarCustomview.titleText.setText(CydaBexApp.strings.withKey.share.shareTicket.comparticionTitle);
        binding.actionbarCustomview.backButton.setOnClickListener(v -> finish());
        binding.actionbarCustomview.helpButton.setVisibility(View.GONE);
    }

    private void setupTexts() {
        ShareTicket texts = CydaBexApp.strings.withKey.share.shareTicket;
        if (juegoNombre == null && juegoId != null) {
            juegoNombre = analyticsTracker.obtainJuegoById(juegoId).getNombre();
        }
        binding.nombreJuegoONumero.setText(numero != null ? numero : juegoNombre);
        Map<String, String> count = Collections.singletonMap("n", String.valueOf(numParticipaciones));
        binding.numeroApuestasEImporte.setText(CydaBexApp.strings.withQuantities(texts.bets, numParticipaciones, count) + " · " + moneyFormatter.formatCurrency(precioJugada));
        binding.tuParteTitle.setText(texts.compartirTuParteTitle);
        binding.comparteConTitle.setText(texts.compartirCompartidoConTitle);
        binding.unidadComparticionLabel.setText(texts.compartirTypeSelectorTitle);
        binding.editarValores.setText(texts.compartirEditarValores);
        binding.shareButton.setText(texts.buttonContinue);
        binding.editarValores.setVisibility(isReadOnly() ? View.GONE : View.VISIBLE);
    }

    /** The owner's row: what is left for the user after the friends' parts, in the selected unit. */
    private void setupOwnRow() {
        UserRowBinding row = binding.tuParteRowInclude;
        AllInfo allInfo = boletosService.getAllInfoSaved2();
        UserInfo user = allInfo != null ? allInfo.getUserInfo() : null;
        if (user != null) {
            row.name.setText(user.getNombre());
            ViewUtils.bindAvatarWithInitials(user.getPictureUrl(), user.getIniciales(), row.initials, row.userImage);
        }
        row.phone.setVisibility(View.GONE);
        row.dots.setVisibility(View.GONE);
        row.plusButton.setVisibility(View.GONE);
        row.minusButton.setVisibility(View.GONE);
        row.removeButton.setVisibility(View.GONE);
        row.removeAction.setVisibility(View.GONE);
        row.notRegisteredUserIndicator.setVisibility(View.GONE);
        row.translucent.setVisibility(View.GONE);

        ShareTicket texts = CydaBexApp.strings.withKey.share.shareTicket;
        comparticionViewModel.getCostLive().observe(this, cost -> row.rowLine2.setText(cost));
        comparticionViewModel.getPercentTextLive().observe(this, percent -> {
            if (percent != null) row.rowLine1.setText(percent + " %");
        });
        comparticionViewModel.getCentsLive().observe(this, units -> {
            if (units != null) row.rowLine1.setText(units + " " + texts.pelnoDor);
        });
        comparticionViewModel.getPercentLive().observe(this, decimos -> {
            if (decimos != null) {
                row.rowLine1.setText(CydaBexApp.strings.withQuantities(
                        CydaBexApp.strings.withKey.games.play.lotteryManualScreen.ticketRow.ticketsCounter,
                        decimos, Collections.singletonMap("n", String.valueOf(decimos))));
            }
        });
    }

    /**
     * The units the ticket can be split in; one that does not fit this price and these friends is
     * explained instead of chosen.
     */
    private void showTypePicker() {
        if (isReadOnly()) return;
        final List<TipoComparticion> types = comparticionViewModel.getBaseTypes();
        String[] labels = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            labels[i] = types.get(i).getLabel();
        }
        new AlertDialog.Builder(this)
                .setTitle(CydaBexApp.strings.withKey.share.shareTicket.compartirTypeSelectorTitle)
                .setItems(labels, (dialog, which) -> {
                    TipoComparticion type = types.get(which);
                    if (comparticionViewModel.getAvailableTypes().contains(type)) {
                        comparticionViewModel.setSelectedType(type);
                        adapter.notifyDataSetChanged();
                    } else {
                        ShareTicket texts = CydaBexApp.strings.withKey.share.shareTicket;
                        createRichDialog(texts.compartirDialogoOpcionDeshabilitadaTitle, texts.compartirDialogoOpcionDeshabilitadaMessage, CydaBexApp.strings.withKey.global.acceptButton, null, true).show();
                    }
                })
                .show();
    }

    /** Each friend keeps the percentage of the ticket given here; the last step sends the share. */
    private void continueToFinish() {
        List<Relation> relations = new ArrayList<>();
        for (Map.Entry<Relation, Double> share : comparticionViewModel.getShares().entrySet()) {
            share.getKey().setCantidadCompartir(share.getValue());
            relations.add(share.getKey());
        }
        ComparticionGrupoDTO sharing = new ComparticionGrupoDTO(comparticion.getMensaje(), relations, comparticion.isPublico(), comparticion.isPremioRepartido(), comparticion.getJuego(), comparticion.getGroupInfo());
        Intent intent = new Intent(this, CompartirBoletoOptionsFinishActivity.class);
        intent.putExtra("BOLETO", boleto);
        intent.putExtra("COMPARTICION_JUGADA", sharing);
        intent.putExtra("SHARED_PROMO_ACTIVA", sharedPromoActiva);
        startActivityForResult(intent, REQUEST_FINISH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINISH && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
