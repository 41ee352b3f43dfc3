/*
 * A help screen for the sponsor ranking. It sets the toolbar title, hides the toolbar action
 * button and fills the subtitle with a localized text. The text's balance placeholder is the
 * user's saved balance, formatted as currency.
 */
package com.cydabex.activities;

import android.os.Bundle;
import android.view.View;

import app.binding.RankingInfoBinding;
import com.cydabex.CydaBexApp;
import logging.Logger;

import java.util.Collections;

public class RankingInfoActivity extends AbstractActivity {

	private final String tag = "RankingInfoActivity";
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Logger.log(tag, "onCreate");
        
        RankingInfoBinding binding = RankingInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
		setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.help.title, binding.actionbarCustomView.getRoot());

		binding.actionbarCustomView.actionButton.setVisibility(View.GONE);

		// The session's saved info and user info are read directly, so this screen expects them to
		// be present when it opens.
		binding.agendaUsersSubtitle.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.ranking.ambassadorRankingAgenda, Collections.singletonMap("balance", moneyFormatter.formatCurrency(session.getAllInfoSaved2().getUserInfo().getSaldo()))));


		
    }

}
