/*
 * A screen where the user types a promo code and submits it. validateAndSubmit rejects an empty
 * field with an inline error. Otherwise it swaps the save button for a progress bar, and
 * redeemCode posts the code. PromoRedeemCallback handles the answer and stores its dialog in the
 * dialog field. The activity registers with EventBus in onCreate and unregisters in onDestroy. An
 * EventPromoAlreadyRedeemed event clears the pending code and closes the screen.
 */
package com.cydabex.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.binding.PromocionBinding;
import de.greenrobot.event.EventBus;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.events.EventPromoAlreadyRedeemed;
import com.cydabex.utils.rx.RxUtils;
import logging.Logger;

public class PromocionActivity extends AbstractActivity {

	/**
	 * Set by PromoRedeemCallback and dismissed in onDestroy, so the result dialog does not outlive
	 * the activity.
	 */
	Dialog dialog;
	private PromocionBinding binding;

	/**
	 * Shows either the progress bar or the save button, never both, so the button cannot be
	 * pressed again while a request is running.
	 */
	final void setLoadingVisible(boolean value) {
		if(value) {
			binding.progress.setVisibility(View.VISIBLE);
			binding.saveButton.setVisibility(View.GONE);
		} else {
			binding.progress.setVisibility(View.GONE);
			binding.saveButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	public void validateAndSubmit(){
		// Reset errors.
		binding.codigo.setError(null);

		// Read the entered code.
		String firstname = binding.codigo.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// The code is required.
		if (TextUtils.isEmpty(firstname)) {
			binding.codigo.setError(CydaBexApp.strings.withKey.authentication.validation.errorFieldRequired);
			focusView = binding.codigo;
			cancel = true;
		} 
		// Only the empty-field check can set cancel; in that case nothing is sent and focus moves
		// to the code field.
		if (cancel) {
			// There was an error; focus the field with the error.
			if(focusView!= null) {
				focusView.requestFocus();
			}
		} else {
			setLoadingVisible(true);
			redeemCode(firstname);
		}
	}

	void redeemCode(String code) {
		// The activity is passed both as the PromocionActivity the callback works on and as the
		// AbstractActivity context that ProgressSubscriber takes.
		RxUtils.subscribe(agendaRepository.postPromocionSingle2(code), new PromoRedeemCallback(this, this, code), this);
	}

	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			Logger.log("PROMOCION", "onCreate");
	        
	        binding = PromocionBinding.inflate(getLayoutInflater());
	        setContentView(binding.getRoot());

			setupDefaultToolbar(CydaBexApp.strings.withKey.promotions.title, binding.actionBarCustomView.getRoot());
			binding.saveButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					validateAndSubmit();
				}
			});

	    	// Needed for onEvent to receive EventPromoAlreadyRedeemed; undone in onDestroy.
	    	EventBus.getDefault().register(this);
	    	
	    }	
	    
	    @Override
	    protected void onDestroy() {
	    	if(dialog!=null){
	    		dialog.dismiss();
	    	}
	    	super.onDestroy();
	    	EventBus.getDefault().unregister(this);

	    }

	/**
	 * EventBus calls this by its onEvent name and parameter type; it clears the pending code and
	 * leaves the screen.
	 */
	public void onEvent(EventPromoAlreadyRedeemed event) {
		preferences.setPromoCodeAndVerificationPending(null);
		finish();
	}
	
	public static Intent createIntent(Context context) {
		return new Intent(context, PromocionActivity.class);
	}

}
