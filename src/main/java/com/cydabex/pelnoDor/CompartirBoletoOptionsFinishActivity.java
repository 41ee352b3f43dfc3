/*
 * Final screen for sharing a ticket. onCreate loads the Boleto from saved state or the intent, and
 * loads friends, flags and message from the optional COMPARTICION_JUGADA extra. It then calls
 * distributeAmounts to give each friend a percentage, which ends in updateFinishState to enable or
 * grey the finish button. Pressing finish either calls compartirObservable on the server or
 * returns the settings in an Intent.
 */
package com.cydabex.pelnoDor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoComparticion;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RestOperation;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.binding.CompartirOptionsBinding;
import app.injection2.PlayServicesActivity;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class CompartirBoletoOptionsFinishActivity extends PlayServicesActivity {

	/**
	 * Friends taken from the COMPARTICION_JUGADA extra; distributeAmounts writes each one's share
	 * percentage.
	 */
	private List<Relation> relations = new ArrayList<Relation>();
	private ComparticionGrupoDTO comparticionGrupo;
    private boolean publicShare = true;
    private boolean prizeShared = true;
	/**
	 * The 100% base for every percentage: getPrecioOriginal, or getPrecio when that is null.
	 */
	double originalPrice;
	private boolean sharedPromoActive;
	private CompartirOptionsBinding binding;
	private Boleto boleto;

	/**
	 * Enables finishing when there is at least one friend or any setting differs from the ticket.
	 * Null ticket comments compare as an empty message.
	 */
	private void updateFinishState() {
		boolean isModified = false;
		String boletoComentarios = "";
		if (boleto.getComentarios() != null){
			boletoComentarios = boleto.getComentarios();
		}
		// Each test is true when the ticket's flag and the local flag differ. Example: the ticket
		// is public and publicShare is false, so true == !false marks the ticket modified.
		if (boleto.isSharedPublicMode() ==  !publicShare) isModified = true;
		if (boleto.isModoRepartir() ==  !prizeShared ) isModified = true;
		if (!binding.shareMessage.getText().toString().equals(boletoComentarios)) isModified = true;
		if (relations.size() > 0 || isModified){
			restoreFinishButton();
		}else{
			disableFinishButton();
		}
	}

	private void finishSharing() {
		if (sharedPromoActive) {
			// With the promo active nothing is sent here; the settings go back to the caller.
			returnSharedResult();
		} else if (boleto.getId() != null) {
			shareTicketOnServer();
		} else {
			// A ticket with no id also only returns the settings to the caller.
			returnSharedResult();
		}
	}

	private void shareTicketOnServer() {
		addSubscription(RxUtils.subscribe(getSession().compartirObservable(boleto, relations, binding.shareMessage.getText().toString(), originalPrice, prizeShared, publicShare, boleto.getSorteo().getJuego(), null), new ProgressSubscriber<RestOperation>((AbstractActivity) CompartirBoletoOptionsFinishActivity.this, (Dialog) null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onFinishClick removed the listener, so it is bound again here to let the user
                // retry.
                bindFinishClick();
            }

            @Override
            public void onSuccess(RestOperation restOperation) {
                super.onSuccess(restOperation);
                setResult(RESULT_OK, null);
                // Stores the friends only after the server call succeeds.
                preferences.saveLastRelations(relations);
                CompartirBoletoOptionsFinishActivity.this.finish();
            }
        }));
	}

	private void returnSharedResult() {
		Intent returnIntent = new Intent();
		// Reads the game from comparticionGrupo, so this path needs the COMPARTICION_JUGADA extra
		// to be present.
		ComparticionGrupoDTO sharedBoleto = new ComparticionGrupoDTO(binding.shareMessage.getText().toString(), relations, publicShare, prizeShared, comparticionGrupo.getJuego(), null);
		returnIntent.putExtra("COMPARTICION_JUGADA", sharedBoleto);
		setResult(RESULT_OK,returnIntent);
		finish();
	}

	private void disableFinishButton() {
		binding.shareButton.setBackgroundResource(R.color.grey);
		// Removing the listener is what blocks taps; the grey colour only shows it.
		binding.shareButton.setOnClickListener(null);
	}

	private void distributeAmounts(boolean addToExisting)  {

		// Obtenemos las comparticiones existentes en el grupo
		Double previousSharedPercentage = null;
		// Finds the percentage shared by all existing shares. If they differ it becomes -1, and
		// once that is set later entries cannot change it because of the greater-than-zero test.
		if (boleto.getComparticiones().size() > 0){
			for (BoletoComparticion c:boleto.getComparticiones()){

				// Example: a share priced 2 on an original price of 10 gives 20.
				double percentage = (c.getPrecio() / originalPrice * 100);

				if (previousSharedPercentage == null){
					previousSharedPercentage = percentage;
				}else{
					if (previousSharedPercentage > 0 && previousSharedPercentage != percentage){
						previousSharedPercentage = -1.0;
					}
				}
			}
		}

		if (relations.size() > 0){
			// Lo que realmente queremos compartir de este boleto
			Double boletoPrecio = boleto.getPrecio() / originalPrice * 100;

			Double participationPercentage;
			// Reuses the earlier equal percentage only if every friend plus the owner still fits.
			// Example: existing shares of 20%, ticket price 8 of 10 (80%), 3 friends: 20 × 4 = 80
			// ≤ 80, so each friend gets 20. With 4 friends, 100 > 80, so each gets 80 / 5 = 16.
			if (previousSharedPercentage != null && previousSharedPercentage > 0 && previousSharedPercentage * (relations.size()+1) <= boletoPrecio) {
				participationPercentage = previousSharedPercentage;
			}else{
				participationPercentage = (boleto.getPrecio().doubleValue() / originalPrice) * 100 / (relations.size() + 1);
			}

			for (Relation r:relations) {
				// With addToExisting, percentages already on a friend are kept, and only null ones
				// receive the split.
				if (!addToExisting || r.getCantidadCompartir() == null) {
					r.setCantidadCompartir(participationPercentage);
				}
			}


		}
		// Runs even with no friends, so the button state is always refreshed.
		updateFinishState();
	
	}



	private void restoreFinishButton() {
		this.setThemeBackground(R.attr.jugar_fondo_drawable,binding.shareButton);
		bindFinishClick();
	}

	private void setupFriendsSelector() {
		// With exactly one friend the public-mode section is hidden and publicShare keeps its
		// value; with zero or several it is shown.
		if(relations.size()==1){
			binding.publicModeSection.setVisibility(View.GONE);
		}else {
			binding.publicModeSection.setVisibility(View.VISIBLE);
			binding.publicModeSection.setHelpText(prizeShared ?CydaBexApp.strings.withKey.share.configureShare.visibleWithFriendsRepeatOn :CydaBexApp.strings.withKey.share.configureShare.visibleWithFriendsRepeatOff);

			binding.publicModeSection.setSelected(this.publicShare);
            binding.publicModeSection.setOnSelectorChangedListener(new SlideSelector.SelectorChangedListener() {

                @Override
                public void onSelectorChanged(boolean isChecked) {
                    publicShare = isChecked;
                    updateFinishState();
                }
            });
            View helpText=binding.publicModeSection.getRootView().findViewById(R.id.botonSelectorHelp);
            helpText.callOnClick();
            helpText.setVisibility(View.GONE);
		}
	}

	private void onFinishClick(View v) {

		// Clearing the listener first stops a second tap from starting another share while one is
		// running.
		binding.shareButton.setOnClickListener(null);

		finishSharing();

	}

	protected static void putBoletoExtra(Bundle outState, Boleto boleto) {
		outState.putParcelable("BOLETO", boleto);
	}

	protected void readBoletoExtra(Bundle savedInstanceState) {
		boleto = savedInstanceState.getParcelable("BOLETO");
	}

	protected void setupToolbar() {
		Toolbar toolbarView = binding.actionBar.getRoot();
		if (toolbarView != null) {
			setSupportActionBar(toolbarView);

			binding.actionBar.titleText.setText(CydaBexApp.strings.withKey.share.shareTicket.comparticionTitle);

			Typeface boldTypeFace = typefaceLoader.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN);
			binding.actionBar.titleText.setTypeface(boldTypeFace);

			View backButton = binding.actionBar.backButton;
			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					closeScreen();
				}
			});

			binding.actionBar.helpButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("Compartir", "onCreate");
		binding = CompartirOptionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		// Saved state carries the ticket and the share flags, written in onSaveInstanceState.
		if(savedInstanceState!=null){
			readBoletoExtra(savedInstanceState);
		} else {
			readBoletoExtra(getIntent().getExtras());
		}
		// Always read from the intent, so the friends list is rebuilt from it on every creation,
		// including after a restore.
		comparticionGrupo = (ComparticionGrupoDTO) getIntent().getExtras().get("COMPARTICION_JUGADA");
		this.sharedPromoActive = getIntent().getExtras().getBoolean("SHARED_PROMO_ACTIVA", false);
		if (comparticionGrupo!=null) {
			relations.addAll(comparticionGrupo.getAmigosSeleccionados());
			this.publicShare = comparticionGrupo.isPublico();
			this.prizeShared = comparticionGrupo.isPremioRepartido();
			comparticionGrupo.getJuego();
			binding.shareMessage.setText( comparticionGrupo.getMensaje());
		}
		if(savedInstanceState!=null){
			// Saved flags override the DTO's, falling back to the values set just above.
			this.publicShare = savedInstanceState.getBoolean("PUBLIC_SHARE", this.publicShare);
			this.prizeShared = savedInstanceState.getBoolean("PRIZE_SHARED", this.prizeShared);
		}

        setupToolbar();

		// Must be set before distributeAmounts, which divides by originalPrice.
		if (boleto.getPrecioOriginal() != null){
			originalPrice = boleto.getPrecioOriginal();
		}else{
			originalPrice = boleto.getPrecio();
		}

		binding.shareMessage.addTextChangedListener (new TextWatcher() {

			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit re-checks the message against the ticket's comments.
				updateFinishState();
			}
		});




		setupFriendsSelector();

		// Passes true so that percentages already carried by friends from the DTO survive.
		distributeAmounts(true);


		binding.shareButton.setText(CydaBexApp.strings.withKey.share.shareTicket.finish);
		if (sharedPromoActive) binding.shareButton.setText(CydaBexApp.strings.withKey.share.shareTicket.buttonShare);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the ticket and the two flags are saved; the friends and the DTO come from the
		// intent again.
		putBoletoExtra(outState, boleto);
		outState.putBoolean("PUBLIC_SHARE", publicShare);
		outState.putBoolean("PRIZE_SHARED", prizeShared);


		super.onSaveInstanceState(outState);
	}

	private void closeScreen() {
		finish();
	}

	private void bindFinishClick(){
		binding.shareButton.setOnClickListener(v -> onFinishClick(v));
	}
}
