/*
 * Checks a group code with the office lookup behind an indeterminate progress dialog, then acts on
 * the Boolean result. An empty code shows a required-field dialog and returns false. Any other
 * code returns true at once while the check runs asynchronously. A false result opens
 * JoinGroupActivity with a view intent on the landing base plus "/g/" and the code. A true result
 * shows the clubDoesNotExist message with the decoded code.
 */
package administracion;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.JoinGroupActivity;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;

import logging.Logger;

public class GroupCodeJoiner {
	AbstractActivity activity;

	public GroupCodeJoiner(AbstractActivity activity) {
		this.activity = activity;
	}

	public boolean joinGroup(final String code) {
		// Only the length is checked, so a whitespace-only code goes to the server, and a null
		// code throws here.
		if (code.length() > 0) {
			ProgressDialog dialog = new ProgressDialog(activity);
			dialog.setIndeterminate(true);
			dialog.setMessage(CydaBexApp.strings.withKey.groups.join.checkingGroupCode);
			dialog.show();
			RxUtils.subscribe(activity.getOfficeLookup().groupCodeValidSingle2(code),
					new ProgressSubscriber<Boolean>(activity, dialog) {
						@Override
						public void onSuccess(Boolean o) {
							super.onSuccess(o);
							if (!o) {
								Intent intent = new Intent(activity, JoinGroupActivity.class);
								intent.setAction(Intent.ACTION_VIEW);
								// When the endpoint info is null, a fixed default base is used.
								// For example, the code "abc" yields the base followed by
								// "/g/abc".
								String baseLandingUrl =
										activity.getMoneyFormatter().getEndPointInfo() != null ? activity.getMoneyFormatter().getEndPointInfo().getLandingUrl() :
												"https://landing.example";
								intent.setData(Uri.parse(baseLandingUrl + "/g/" + code));
								activity.startActivity(intent);
							} else {
								String codeToShow = code;
								try {
									// Decoding makes the message show the code in readable form,
									// so "a%20b" becomes "a b". If an escape is malformed,
									// IllegalArgumentException is logged and the raw code is kept.
									codeToShow = URLDecoder.decode(codeToShow, "UTF-8");
								} catch (UnsupportedEncodingException | IllegalArgumentException e) {
									Logger.logError("Unirse a grupo", "Error al decodear el c\u00f3digo");
								}

								activity.createMessageDialogWithAction(
										CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.clubs.clubDoesNotExist,
												Collections.singletonMap("code", codeToShow)), null).show();
							}
						}
					}, activity
			);
			// True means the check was started, not that the join succeeded.
			return true;
		} else {
			activity.createDialogWithListener(CydaBexApp.strings.withKey.groups.join.requiredFieldGroupCode, null, true).show();
			return false;
		}
	}
}
