/*
 * Shows the terms page in a WebView and, when the saved user still has to accept terms, a button
 * that runs AcceptTermsTask in the background. Only one task runs at a time: acceptTerms ignores
 * calls while acceptTask is set, and onPostExecute clears it and restores the button before acting
 * on the AcceptResult. A verification-required result opens an SMS verification dialog whose
 * confirmation calls acceptTerms again, passing the retry delay the task stored from the
 * exception. The modal extra appends a privacy fragment to the URL and changes the toolbar title.
 * PDF links are downloaded and other http or https links load in the same WebView.
 */
package com.cydabex.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.binding.TermsBinding;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.ToastUtils;

import administracion.PdfDownloadTask;

import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.VerificationRequiredException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import app.services.AllInfoRepository;
import app.services.EndPointConfigService;

import app.observers.VerificationSmsDialogBuilder;

public class TermsConditionsActivity extends AbstractActivity {

	/**
	 * Key of the boolean extra read in onCreate to set showPrivacy.
	 */
	public static String MODAL_EXTRA;
	private final String logTag = "TermsConditionsActivity";

	/**
	 * Used to post the connection-error toast from onPostExecute.
	 */
	final Handler handler = new Handler();
	private TermsBinding binding;
	
	@Inject
	AllInfoRepository sessionManager;

	@Inject
	EndPointConfigService urlProvider;

	private boolean showPrivacy;
	 
	
	/**
	 * doInBackground maps the outcome of accepting terms to an AcceptResult: OK on success and one
	 * value for each of the four caught exception types; any other exception is not caught here.
	 */
	public class AcceptTermsTask extends LegacyTask<Void, AcceptResult> {
		
		/**
		 * Set only in the verification branch, and only when the exception carries info with a
		 * retry time; otherwise it stays 0 when passed to the dialog.
		 */
		private long secondsToRetry = 0L;
		
		@Override
		public Object doInBackground(Void param, @NotNull Continuation<? super AcceptResult> $completion) {

			try {

				agendaRepository.acceptTerms();
				return AcceptResult.OK;

			} catch (LoginIncorrectException e) {

				return AcceptResult.LOGIN_INCORRECT;

			} catch (ApiException2 e) {

				return AcceptResult.HTTP_ERROR;

			} catch (MessageException e) {

				return AcceptResult.MAINTENANCE_MODE;

			} catch (VerificationRequiredException ex) {

				VerificationRequiredRestOperation verificationRestOperation = ex.getVerificationRestOperation();

				if (verificationRestOperation.getInfo() != null && verificationRestOperation.getInfo().getSecondsToRetry() != null) {
					secondsToRetry = verificationRestOperation.getInfo().getSecondsToRetry();
				}

				return AcceptResult.VERIFICATION_NEEDED;
			}
		}

		@Override
		public void onPostExecute(final AcceptResult result) {
			
			// Cleared first so the guard in acceptTerms lets a later call, including the
			// verification retry, start a new task.
			TermsConditionsActivity.this.acceptTask = null;
			TermsConditionsActivity.this.showLoading(false);
			
			if (AcceptResult.OK.equals(result)) {

				sessionManager.rejectTerms();
				TermsConditionsActivity.this.finish();

			} else if (AcceptResult.MAINTENANCE_MODE.equals(result)){
				
				showMaintenanceIfResumed();

			} else if (AcceptResult.LOGIN_INCORRECT.equals(result)) {

				// The login error is shown as a toast and then the user is logged out.
				ToastUtils.makeToast(TermsConditionsActivity.this, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
                TermsConditionsActivity.this.logout();
	        } else if(AcceptResult.VERIFICATION_NEEDED.equals(result)) {

				new VerificationSmsDialogBuilder(
						session.getAllInfoSaved2().getUserInfo(),
						userService,
						secondsToRetry,
						getEventViewModel(),
						(AbstractActivity a) -> retryAcceptTerms(a)
				).createDialog(TermsConditionsActivity.this).show();
			} else {

				// HTTP_ERROR, and any result not matched above, ends here with a long
				// connection-error toast.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.makeToast(TermsConditionsActivity.this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG).show();						
					}
				});

				
			}
			
		}

		private Unit retryAcceptTerms (AbstractActivity a) {
			// This retry goes through acceptTerms, so the running-task guard and the loading state
			// apply to it.
			TermsConditionsActivity.this.acceptTerms();
			return Unit.INSTANCE;
		}
	}
	
	/**
	 * Non-null exactly while a task started by acceptTerms has not reached onPostExecute.
	 */
	AcceptTermsTask acceptTask;


	private void showLoading(boolean show) {

		if (show) {
			binding.progressLayout.setVisibility(View.VISIBLE);
			binding.acceptTermsButton.setVisibility(View.GONE);
		} else {
			binding.progressLayout.setVisibility(View.GONE);
			binding.acceptTermsButton.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Shows the progress layout and starts a task unless one is already running, in which case the
	 * call is ignored.
	 */
	public void acceptTerms() {

		if (acceptTask != null) {
			return;
		}
		
		showLoading(true);
		acceptTask = new AcceptTermsTask();
		acceptTask.execute((Void) null);

	}

	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Logger.info(logTag, "onCreate");

		((CydaBexApp)getApplication()).getComponent().inject(this);
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		if (i.getBooleanExtra(MODAL_EXTRA, false)) {
			showPrivacy = true;
		}
		this.binding = TermsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupDefaultToolbar(showPrivacy? CydaBexApp.strings.withKey.menu.items.info : CydaBexApp.strings.withKey.terms.title, binding.actionBar.getRoot());

		binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
		binding.webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// URLs with an http or https scheme ending in ".pdf" (case-insensitive) go to
				// openPdf and the rest load in this WebView; true is returned in every case, so
				// links with any other scheme are not opened at all.
				if (request.getUrl().getScheme().equals("http") || request.getUrl().getScheme().equals("https")) {

					if (request.getUrl().toString().toLowerCase().endsWith(".pdf")) {
						openPdf(request.getUrl().toString());
					} else {
						view.loadUrl(request.getUrl().toString());
					}
					return true;

				}

				return true;

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// This older string-based overload loads http and https URLs in place with no PDF
				// check and, like the other, swallows every other URL.
				if (url.startsWith("http") || url.startsWith("https")) {
					view.loadUrl(url);
					return true;
				}
				return true;
			}
		});
		String url = urlProvider.obtainTermsUrl();
		if (showPrivacy) {
			// The fragment is appended only in privacy mode, after the base URL comes from
			// urlProvider.
			url = url + "#Privacidad";
		}

		binding.webView.loadUrl(url);


        AllInfo allInfo = this.session.getAllInfoSaved2();
		if (allInfo != null) {

			UserInfo userInfo = allInfo.getUserInfo();

			// The tab bar is shown and the accept button wired only when saved user info says
			// terms must be accepted; with no saved info or no user info, both keep their layout
			// state.
			if (userInfo != null && userInfo.isShouldAcceptTerms()) {

				binding.tabBar.setVisibility(View.VISIBLE);
				binding.acceptTermsButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TermsConditionsActivity.this.acceptTerms();
					}
				});

			}
		}
		
	}


	/**
	 * PDF links are handed to PdfDownloadTask instead of being rendered in the WebView.
	 */
	private void openPdf(String url) {

		(new PdfDownloadTask(this, url, null)).startDownload();

	}


	/**
	 * Results of AcceptTermsTask; onPostExecute has a branch for each value except HTTP_ERROR,
	 * which takes the final else.
	 */
	enum AcceptResult {
		OK, LOGIN_INCORRECT, HTTP_ERROR, MAINTENANCE_MODE, VERIFICATION_NEEDED
	}
}
