/*
 * Shows the user's profile area as bottom tabs over a ViewPager with up to three pages: user data,
 * sponsor and news. The sponsor page exists only when the saved AllInfo has a non-empty sponsor
 * token. Without it the pager has two pages, the news page moves to index 1, and selectTab maps
 * tab values onto pages to match. Each switch to the user-data tab starts a security check, and
 * cancelling it returns to the last other tab or closes the activity. Tab badges show pending
 * sponsor and news counts capped at "+10". Static factory methods build launching intents whose
 * extras onCreate reads back.
 */
package com.cydabex.userContainerForm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.EmbajadorInfoActivity;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.EventSaveData;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.security.SecurityController;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.fragments.SmsDialogFragment;
import app.binding.ActivityUserContainerBinding;
import app.sponsor.SponsorFragment;
import de.greenrobot.event.EventBus;
import logging.Logger;
import security.SecurityContainer;
import userprofile.form.UserDataFragment;

public class UserContainerActivity extends AbstractActivity implements ViewPager.OnPageChangeListener {

	public enum EmbajadorSection {
		RankingSection,
		ConseguidosSection,
		AgendaSection,
		AmigosTLSection
	}

	private TabPagerAdapter pagerAdapter;
	/**
	 * Last tab other than TAB_USUARIO that was shown, or the starting tab; the security check's
	 * cancel path returns to it.
	 */
	private Tab currentTab;
	/**
	 * Set once in onCreate; it decides both the page count and how tab values map to pages.
	 */
	private boolean hasSponsorCode;

	private AllInfo allInfo;
	/**
	 * Section to open once on the sponsor page; the adapter clears it after handing it to the
	 * SponsorFragment it creates.
	 */
	private EmbajadorSection embajadorSection;
	private boolean scrollToMandatoryFields;

	public enum Tab {
		/**
		 * position is the page index only when all three pages exist; with no sponsor code the
		 * news page sits at 1, not 2.
		 */
		TAB_USUARIO(0), TAB_EMBAJADOR(1), TAB_NOTICIAS(2);
		public int position;
		
		Tab(int position){
			this.position = position;
		}
	}

	private SponsorFragment sponsorFragment;

	/**
	 * authenticated lets a passed check be reused while the activity stays in front and is cleared
	 * in onPause; authInProgress stops a second dialog from opening while one is showing.
	 */
	private boolean authenticated = false;
	private boolean authInProgress = false;
	private SecurityContainer pendingSecurityCheck;
    private ActivityUserContainerBinding binding;
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	private void updateBadges(){
		//Badge - Tab pendientes sponsor
		if(hasSponsorCode){
			binding.embajadorTab.setVisibility(View.VISIBLE);
			if (allInfo.hasPendingSponsorNotifications()) {
				binding.sponsorCountTextView.setVisibility(View.VISIBLE);
				// Example: 12 achieved shows "+10", 7 shows "7".
				if (allInfo.getSponsorAchieved() > 10) {
					binding.sponsorCountTextView.setText("+10");
				}else{
					binding.sponsorCountTextView.setText(String.valueOf(allInfo.getSponsorAchieved()));
				}
			}else{
				binding.sponsorCountTextView.setVisibility(View.GONE);
			}
		}else{
			binding.embajadorTab.setVisibility(View.GONE);
		}
		
		//Badge - Tab pendientes noticias
		if (allInfo != null && allInfo.hasPendingNews()) {
			binding.newsCountTextView.setVisibility(View.VISIBLE);
			if(allInfo.getNews()>10){
				binding.newsCountTextView.setText("+10");
			}else{
				binding.newsCountTextView.setText(String.valueOf(allInfo.getNews()));
			}
		}else{
			binding.newsCountTextView.setVisibility(View.GONE);
		}
		
		binding.usuarioTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(Tab.TAB_USUARIO);
			}
		});
		
		binding.embajadorTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(Tab.TAB_EMBAJADOR);
			}
		});
		
		binding.noticiasTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(Tab.TAB_NOTICIAS);
			}
		});
	}
	
	private void shareSponsorCode(){
		Map<String, String> variablesPlaceholder = new HashMap<String, String>();
		// The placeholder names sponsorUrl, code and amount are filled into the messageSMS
		// template.
		variablesPlaceholder.put("sponsorUrl", allInfo.getUserInfo().getTokenSponsorUrl());
		variablesPlaceholder.put("code", allInfo.getUserInfo().getTokenSponsor());
		variablesPlaceholder.put("amount", moneyFormatter.obtainSponsorAmount());
		String message = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageSMS, variablesPlaceholder);
		
        // The smsto: scheme with no number opens an SMS app's compose screen, and sms_body
        // prefills the text.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", message);
        startActivity(smsIntent);
	}
	
	private void startSecurityCheck() {
		if (!authInProgress) {
			authInProgress = true;
			pendingSecurityCheck = SecurityController.requireInstance().createCallbackSecurity(UserContainerActivity.this, new Function0<Unit>(){
				@Override
				public Unit invoke() {
					authenticated = true;
					authInProgress = false;
					return kotlin.Unit.INSTANCE;
				}
			}, new Function0<Unit>(){
				@Override
				public Unit invoke() {
					// selectTab never stores TAB_USUARIO, so currentTab still names the tab shown
					// before. It equals TAB_USUARIO only when the activity was opened on that tab,
					// and then cancelling closes the screen.
					if (currentTab == Tab.TAB_USUARIO) {
						finish();
					} else  {
						binding.viewPager.setCurrentItem(currentTab.position);
					}
					authInProgress = false;
					return kotlin.Unit.INSTANCE;
				}
			}, authenticated);
			pendingSecurityCheck.show();
		}
	}

	public void onShareClick() {
		if (moneyFormatter.isSmsAvailable()) {
			shareSponsorCode();
		} else {
			SmsDialogFragment smsDialog = SmsDialogFragment.newInstance(null, null);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(smsDialog, "sms_dialog");
			fragmentTransaction.commit();
		}
	}

	public void setSaveClickEnabled(boolean enabled){
		// Passing null removes the listener, so disabling leaves the save button inert; enabling
		// posts EventSaveData like the user tab's own listener.
		binding.actionBar.saveButton.setOnClickListener(enabled ? UserContainerActivity::onSaveDataClick : null);
	}

	private void setupEmptyHook() {
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("UsuarioActivity", "onCreate");
		binding = ActivityUserContainerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		allInfo = session.getAllInfoSaved();
		// finish() does not stop onCreate; the code below still runs with allInfo null, and the
		// null checks in the sponsor test and updateBadges cover that case.
		if(allInfo == null){
			finish();
		}
		if (allInfo != null && allInfo.getUserInfo() != null && !TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
			hasSponsorCode = true;
		} else {
			hasSponsorCode = false;
		}
		
		updateBadges();

		int userTabToShow = 0;
		boolean displayEmbajadorHelp = false;
		
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager);
		
		binding.viewPager.setAdapter(pagerAdapter);
		binding.viewPager.addOnPageChangeListener(this);
	    // A limit of 3 keeps every page alive, so switching tabs does not rebuild the fragments.
	    binding.viewPager.setOffscreenPageLimit(3);
	    if (getIntent() != null && getIntent().getExtras() != null) {
			userTabToShow = getIntent().getExtras().getInt("USER_PAGER_POSITION", 0);
			displayEmbajadorHelp = getIntent().getExtras().getBoolean("OPEN_EMBAJADOR_HELP", false);
			scrollToMandatoryFields = getIntent().getExtras().getBoolean("SCROLL_TO_MANDATORY_FIELDS", false);
			embajadorSection = (EmbajadorSection) getIntent().getExtras().getSerializable("OPEN_EMBAJADOR_SECTION");
			if(displayEmbajadorHelp) {
				startActivity(new Intent(this, EmbajadorInfoActivity.class));
			}
		}
		
		// The pager position indexes Tab.values(), so the extra must be 0, 1 or 2.
		currentTab = Tab.values()[userTabToShow];
		
		binding.viewPager.setCurrentItem(userTabToShow);
		// Called directly so that a start on page 0, which the pager does not report as a change,
		// still gets its title, buttons and security check.
		selectTab(currentTab);
		setupEmptyHook();

		if (getIntent()!=null && getIntent().hasExtra("DATA_REQUEST_NEEDED")) {
			 final Intent registerResultIntent = new Intent();
			 registerResultIntent.putExtra("DATA_REQUEST_NEEDED", getIntent().getStringExtra("DATA_REQUEST_NEEDED"));
			 // Result code 55 carries the DATA_REQUEST_NEEDED string back to the caller when this
			 // screen closes.
			 setResult(55, registerResultIntent);
		 }
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Clearing the flag here means leaving and coming back requires passing the security check
		// again on the user tab.
		authenticated = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are forwarded to the sponsor page, which the adapter keeps in
		// sponsorFragment.
		if(sponsorFragment != null) {
			sponsorFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Example without a sponsor code: a choice resolving to TAB_EMBAJADOR is remapped to
	 * TAB_NOTICIAS, and the pager goes to 2 - 1 = 1, the news page. With a sponsor code, tab
	 * positions are used as they are.
	 */
	private void selectTab(final Tab tab){
		ViewUtils.hideKeyboard(this);
		String titulo = null;
		Tab tabAux = tab;
		
		if(!hasSponsorCode){ //si no tenemos sponsor no podemos mostrarlo.
			if(tabAux.equals(Tab.TAB_EMBAJADOR)){
				tabAux = Tab.TAB_NOTICIAS;
			}
			if(tabAux.equals(Tab.TAB_NOTICIAS)){
				binding.viewPager.setCurrentItem(tabAux.position-1);
			}else{
				binding.viewPager.setCurrentItem(tabAux.position);
			}
		}else{
			binding.viewPager.setCurrentItem(tabAux.position);
		}
		// All three are cleared first, so exactly one tab ends up selected by the switch below.
		binding.usuarioTab.setSelected(false);
		binding.embajadorTab.setSelected(false);
		binding.noticiasTab.setSelected(false);
		
		switch(tabAux){
			case TAB_USUARIO:
				// Runs on every choice of the user tab, including swipes through onPageSelected; a
				// new dialog opens only when none is in progress.
				startSecurityCheck();
				binding.usuarioTab.setSelected(true);
				titulo = CydaBexApp.strings.withKey.userProfile.tabsBottom.tabUserData;
				
				binding.actionBar.infoButton.setVisibility(View.GONE);
				binding.actionBar.saveButton.setVisibility(View.VISIBLE);
				binding.actionBar.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventSaveData());
                    }
                });
				break;
			case TAB_EMBAJADOR:
				binding.embajadorTab.setSelected(true);
				titulo = CydaBexApp.strings.withKey.userProfile.tabsBottom.tabSponsor;
				binding.actionBar.infoButton.setVisibility(View.VISIBLE);
				binding.actionBar.infoButton.setImageResource(R.drawable.info_icon);
				binding.actionBar.saveButton.setVisibility(View.GONE);
				binding.actionBar.infoButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent in = new Intent(UserContainerActivity.this, EmbajadorInfoActivity.class);
						startActivity(in);
					}
				});
				
				binding.sponsorCountTextView.setVisibility(View.GONE);
				break;
			case TAB_NOTICIAS:
				binding.noticiasTab.setSelected(true);
				titulo = CydaBexApp.strings.withKey.userProfile.tabsBottom.tabNews;
				binding.actionBar.saveButton.setVisibility(View.GONE);
				binding.actionBar.infoButton.setVisibility(View.GONE);
				binding.newsCountTextView.setVisibility(View.GONE);
				break;
		}
		
		// TAB_USUARIO is not stored, so a cancelled security check can fall back to the tab shown
		// before it.
		if (tabAux != Tab.TAB_USUARIO) {
			currentTab = tabAux;
		}
		setupDefaultToolbar(titulo, binding.actionBar.getRoot());
	}
	
	@Override
	public void onPageSelected(int position) {
		// With no sponsor code, page 1 maps to TAB_EMBAJADOR here, and selectTab turns it into the
		// news tab.
		selectTab(Tab.values()[position]);
	}
	
	private class TabPagerAdapter extends FragmentPagerAdapter {
		ViewPager viewPager;
		public TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
			super(fm);
			this.viewPager = viewPager;
		}

		/**
		 * Page 0 is always user data; page 1 is the sponsor page, or news without a sponsor code;
		 * page 2 is news.
		 */
		@Override
		public Fragment getItem(int tabPosition) {
			Fragment fragment = null;
				if(tabPosition == 0){
					fragment = new UserDataFragment();
					final UserDataFragment userDataFragment = (UserDataFragment) fragment;
					if(scrollToMandatoryFields) {
						userDataFragment.setScrollOnLayout(scrollToMandatoryFields);
					}
				}else if(tabPosition == 1){
					if (hasSponsorCode) {
						sponsorFragment = new SponsorFragment();
						if(embajadorSection!=null) {
							sponsorFragment.setPendingSection(embajadorSection);
							// Cleared after use so that a SponsorFragment built again later does
							// not reopen the requested section.
							embajadorSection = null;
						}else if (allInfo.hasPendingSponsorNotifications()) {
							sponsorFragment.setPendingSection(EmbajadorSection.ConseguidosSection);
						}
						fragment = sponsorFragment;
					} else {
						fragment = new com.cydabex.userContainerForm.noticias.NewsFragment();
					}
			}else{
					fragment = new com.cydabex.userContainerForm.noticias.NewsFragment();
			}
			return fragment;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// A fragment restored after the activity is recreated is reused without getItem, so
			// the field is taken from what is returned here.
			Object fragment = super.instantiateItem(container, position);
			if (fragment instanceof SponsorFragment) {
				sponsorFragment = (SponsorFragment) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must agree with selectTab's mapping: two pages means only indices 0 and 1 exist.
			return hasSponsorCode ? 3 : 2;
		}
	}
	
	/**
	 * onCreate reads these extras back under the same keys, and tab.position becomes the starting
	 * page.
	 */
	public static Intent createIntent(Context context, Tab tab, boolean openEmbajadorHelp, boolean scrollToMandatoryFields) {
		Intent intent = new Intent(context, UserContainerActivity.class);
		intent.putExtra("USER_PAGER_POSITION", tab.position);
		intent.putExtra("OPEN_EMBAJADOR_HELP", openEmbajadorHelp);
		intent.putExtra("SCROLL_TO_MANDATORY_FIELDS", scrollToMandatoryFields);
		return intent;
	}

	
	public static Intent createTabIntent(Context context, Tab tab) {
		return createTabIntentWithHelp(context, tab, false);
	}

	public static Intent createEmbajadorHelpIntent(Context context) {
		return createTabIntentWithHelp(context, Tab.TAB_EMBAJADOR, true);
	}

	/**
	 * Opens the sponsor tab at one section; the enum travels as a Serializable extra.
	 */
	public static Intent createSectionIntent(Context context, EmbajadorSection embajadorSection) {
		Intent intent = createTabIntentWithHelp(context, Tab.TAB_EMBAJADOR, false);
		intent.putExtra("OPEN_EMBAJADOR_SECTION", embajadorSection);
		return intent;
	}

	public static Intent createTabIntentWithHelp(Context context, Tab tab, boolean openEmbajadorHelp) {
		return createIntent(context, tab, openEmbajadorHelp, false);
	}

	private static void onSaveDataClick(View view) {
		EventBus.getDefault().post(new EventSaveData());
	}
}
