/*
 * Shows a dialog in which the user edits an SMS text and sends it to a list of Relation
 * recipients. The static factories pack a one-recipient flag, the preset text and the recipients
 * into the arguments bundle, and onCreateView unpacks them into fields. onViewCreated injects the
 * services, fills in the message text and wires a single click listener for close, contact picking
 * and sending. Picking contacts opens the users selector for a result, and onActivityResult
 * replaces the recipient list and refreshes the label and the send button. Sending passes the list
 * and the edited text to userService.sendSms, then shows a toast and dismisses on success.
 */
package com.cydabex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.usersSelector.CydaBexUsersSelectorActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Relation;
import com.cydabex.services.BoletosService;
import com.cydabex.services.AmountFormatter;
import com.cydabex.services.UserService;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SmsDialogFragment extends BaseDialogFragment {
	private static final String ONLY_ONE_MODE = "ONLY_ONE_MODE";
	private static final String MESSAGE_TO_SEND = "MESSAGE_TO_SEND";
	private static final String RELATIONS = "RELATIONS";
	/**
	 * Matched in onActivityResult, so that only results from the users selector replace the
	 * recipient list.
	 */
	private static final int REQUEST_CODE_SELECT_USERS = 1;

	@BindView(R.id.closePopUp)
	View closePopUp;

	@BindView(R.id.selected_contacts)
	TextView selected_contacts;
	@Inject
	UserService userService;
	@Inject
	BoletosService allInfoService;
	@Inject
	AmountFormatter settingsService;
	@BindView(R.id.send_button)
	View sendButton;
	@BindView(R.id.message)
	EditText message;
	boolean onlyOneMode;
	/**
	 * Starts as an empty list, so updateContactsView has a list to count when the arguments carry
	 * no RELATIONS key.
	 */
	List<Relation> relations = new ArrayList<>();
	String messageToSend;

	/**
	 * Wraps the single recipient and turns on one-recipient mode, in which onViewCreated leaves
	 * the contacts label without a click listener, so the recipient cannot be changed.
	 */
	public static SmsDialogFragment newInstance(Relation relation, String textToSend) {
		SmsDialogFragment fragment = new SmsDialogFragment();
		fragment.setArguments(createArguments(true, relation, textToSend));
		return fragment;
	}


	/**
	 * Multi-recipient mode makes the contacts label open the selector; a null list stores no
	 * RELATIONS key, so the dialog opens with no recipients and a hidden send button.
	 */
	public static SmsDialogFragment newInstance(ArrayList<Relation> relations, String textToSend) {
		SmsDialogFragment fragment = new SmsDialogFragment();
		fragment.setArguments(createArguments(false, relations, textToSend));
		return fragment;
	}

	static Bundle createArguments(boolean onlyOne, Relation relation, String textToSend) {
		ArrayList<Relation> relations = new ArrayList<>();
		relations.add(relation);
		return createArguments(onlyOne, relations, textToSend);
	}

	static Bundle createArguments(boolean onlyOne, ArrayList<Relation> relations, String textToSend) {
		Bundle args = new Bundle();
		args.putBoolean(ONLY_ONE_MODE, onlyOne);
		args.putString(MESSAGE_TO_SEND, textToSend);
		// Leaving the key out, rather than storing null, keeps onCreateView on its default empty
		// list, because it reads the list only when containsKey is true.
		if (relations != null)
			args.putParcelableArrayList(RELATIONS, relations);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.sms_dialog, container, false);

		// The arguments are read here, and onViewCreated runs after this method, so the fields are
		// filled before the message text and the listeners use them.
		Bundle args = getArguments();
		if (args != null) {
			onlyOneMode = args.getBoolean(ONLY_ONE_MODE, false);
			messageToSend = args.getString(MESSAGE_TO_SEND);
			if (args.containsKey(RELATIONS))
				relations = args.getParcelableArrayList(RELATIONS);
		}
		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature only takes effect before the dialog's content is set, so it is called on
		// the freshly created dialog before it is returned.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		CydaBexApp app = (CydaBexApp) getActivity().getApplication();
		// Injection has to come first, because allInfoService, settingsService and userService are
		// used further down in this method.
		app.getAppComponent().inject(this);

		super.onViewCreated(view, savedInstanceState);
		AllInfo allInfo = allInfoService.getAllInfo();

		// A non-empty preset text wins; null or "" falls back to the share template, filled with
		// the user's sponsor URL, the sponsor token and the formatted amount.
		if (messageToSend != null && messageToSend.length() > 0)
			message.setText(messageToSend);
		else
			message.setText(getString(R.string.share_cydabex_sms, allInfo.getUserInfo().getTokenSponsorUrl(),
					allInfo.getUserInfo().getTokenSponsor(), settingsService.getFormattedAmount()));

		// One listener serves all three views and tells them apart by reference, so each view has
		// to be a distinct bound instance.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == closePopUp) {
					dismiss();
				} else if (view == selected_contacts) {
					Intent intent = CydaBexUsersSelectorActivity.createIntent(getActivity(), relations, true);
					startActivityForResult(intent, REQUEST_CODE_SELECT_USERS);
				} else if(view == sendButton){
					// Sends whatever text is in the edit box at tap time, not the original preset;
					// the error path only defers to ActivitySubscriber, and the dialog stays open.
					ObservableHelper.subscribe(userService.sendSms(relations, message.getText().toString()), new ActivitySubscriber<Void>((BaseActivity)getActivity()) {

							@Override
							public void onSuccess(Void aVoid) {
								Toast.makeText(getActivity(), R.string.send_free_sms_action_successfully, Toast.LENGTH_LONG).show();
								dismiss();
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
							}

						}
						, (BaseActivity)getActivity());
				}
			}
		};

		closePopUp.setOnClickListener(onClickListener);
		// In multi mode the label becomes a blue link that opens the selector; in one-recipient
		// mode any listener is cleared and the default colour is kept.
		if (!onlyOneMode) {
			selected_contacts.setOnClickListener(onClickListener);
			selected_contacts.setTextColor(getResources().getColor(R.color.blue2));
		}
		else
			selected_contacts.setOnClickListener(null);
		sendButton.setOnClickListener(onClickListener);
		updateContactsView();
	}

	/**
	 * Picks the label by count: 0 shows the select prompt, 1 the singular string, and 3 formats
	 * contacts_selected with 3.
	 */
	private void updateContactsView() {
		if (relations.size() == 0)
			selected_contacts.setText(R.string.select_contacts);
		else if (relations.size() == 1)
			selected_contacts.setText(R.string.one_contact_selected);
		else
			selected_contacts.setText(getString(R.string.contacts_selected,relations.size()));

		// The send button shows only when there is at least one recipient, so sendSms is never
		// reached with an empty list from this UI.
		if (relations != null && relations.size() > 0)
			sendButton.setVisibility(View.VISIBLE);
		else
			sendButton.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled selector, or a result with no data, leaves the current recipients untouched.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_USERS) {
			if (data != null) {
				ArrayList<Relation> userIds = data.getParcelableArrayListExtra("SELECTED_USERS");
				// The picked list replaces the previous one instead of merging; a missing
				// SELECTED_USERS extra gives an empty list, which hides the send button.
				relations = new ArrayList<>();
				if (userIds != null)
					relations.addAll(userIds);
				updateContactsView();
			}
		}
	}
}
