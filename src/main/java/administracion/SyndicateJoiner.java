/*
 * Sends a syndicate join code to the server through the reminder provider behind an indeterminate
 * progress dialog. It also supplies help and required-field texts chosen by the syndicate type
 * given at construction. When the operation is OK and carries a URL to show, the hosting activity
 * is finished; a non-OK result adds no action of its own.
 */
package administracion;

import android.app.ProgressDialog;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.utils.rx.RxUtils;

import app.fragments.SyrelixListFragment;

public class SyndicateJoiner {
	AbstractActivity activity;
	/**
	 * Only SyrelixEmpresas is told apart here; every other value, null included, selects the
	 * private texts.
	 */
	SyrelixListFragment.SyrelixType syndicateType;

	public SyndicateJoiner(AbstractActivity activity, SyrelixListFragment.SyrelixType syndicateType) {
		this.activity = activity;
		this.syndicateType = syndicateType;
	}

	/**
	 * An empty code shows a required-field message worded by syndicateType: the empresas text for
	 * SyrelixEmpresas, the private text for any other type.
	 */
	public void joinSyndicate(final String code) {
		// Only emptiness is checked, so a whitespace-only code is sent to the server, and a null
		// code throws here.
		if (code.length() > 0) {
			ProgressDialog dialog = new ProgressDialog(activity);
			dialog.setIndeterminate(true);
			dialog.setMessage(CydaBexApp.strings.withKey.groups.join.checkingGroupCode);
			dialog.show();
			RxUtils.subscribe(activity.getReminderProvider().postJoinSyrelixSingle(code),
					new RestOperation.RestOperationObserver(activity, dialog) {
						@Override
						protected void actionsToExecWhenOk(RestOperation operation) {
							// Without a URL to show, the activity stays open after an OK result.
							if (operation.hasUrlToShow()) {
								getActivity().finish();
							}
						}

						@Override
						protected void actionsToExecWhenIsNotOK(RestOperation operation) {
						}
					}
					, activity
			);
		} else {
			String requiredPrivateSyndicateCode = CydaBexApp.strings.withKey.games.clubs.requiredFieldSyndicatePrivateCode;
			String requiredEmpresasCode = syndicateType == SyrelixListFragment.SyrelixType.SyrelixEmpresas ? CydaBexApp.strings.withKey.games.clubs.requiredFieldSyndicateEmpresasCode :
					requiredPrivateSyndicateCode;
			activity.createDialogWithListener(requiredEmpresasCode, null, true).show();
		}
	}

	/**
	 * SyrelixEmpresas gets the empresas help; every other type, including null, gets the private
	 * one.
	 */
	public String getHelpText() {
		String helpText = CydaBexApp.strings.withKey.games.clubs.joinPrivateHelp;
		if (syndicateType == SyrelixListFragment.SyrelixType.SyrelixEmpresas) {
			helpText = CydaBexApp.strings.withKey.games.clubs.joinEmpresasHelp;
		}
		return helpText;
	}
}
