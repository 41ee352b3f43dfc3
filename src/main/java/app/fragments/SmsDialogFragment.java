/*
 * Lets the user send one SMS text to a list of contacts. The arguments carry a single-contact
 * flag, an optional message and the contacts; onCreateView reads them, and onViewCreated injects
 * the services and fills the message box. That text is either the given message or, when none is
 * given, a sponsor-code message built from saved user info and the sponsor amount. In
 * multi-contact mode, tapping the selection label opens a user selector whose result replaces the
 * list. The send button appears only when at least one contact is selected; it sends through
 * UserService and closes the dialog on success.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.SmsDialogBinding;
import app.services.EndPointConfigService;
import app.services.TicketService;
import com.cydabex.services.UserService;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.usersSelector.CydaBexUsersSelectorActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Relation;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import logging.Logger;

public class SmsDialogFragment extends AbstractDialogFragment{

  private final String tag = "SmsDialogFragment";

  @Inject UserService smsRepository;
  @Inject TicketService sessionManager;
  @Inject EndPointConfigService sponsorRepository;

  private SmsDialogBinding binding;

  /**
   * True when built for a single relation; the selection label is then not clickable, so the list
   * cannot be changed.
   */
  boolean onlyOneMode;
  /**
   * Starts empty so the label works when no RELATIONS argument exists; the arguments or the
   * selector result replace it as a whole.
   */
  List<Relation> relations = new ArrayList<>();

  String message;

  private void updateSelectionLabel(){
    // Uses the quantity form for the current count and fills the "n" placeholder with it; two
    // contacts, for example, fill n with "2".
    binding.selectedContacts.setText(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.selectedContacts,relations.size(), Collections.singletonMap("n", Integer.toString(relations.size()))));
    if(relations!=null && relations.size()>0){
      binding.sendButton.setVisibility(View.VISIBLE);
    }else{
      binding.sendButton.setVisibility(View.GONE);
    }
  }

  public static SmsDialogFragment newInstance(ArrayList<Relation> relations, String message) {
    SmsDialogFragment friendsPickerDialogFragment = new SmsDialogFragment();
    Bundle args = SmsDialogFragment.buildArgs(false,relations,message);
    friendsPickerDialogFragment.setArguments(args);
    return friendsPickerDialogFragment;
  }

  public static SmsDialogFragment newInstanceForRelation(@NonNull Relation relation, String message) {
    SmsDialogFragment friendsPickerDialogFragment = new SmsDialogFragment();
    // Wraps the single relation in a one-item list so both factories go through buildArgs.
    Bundle args = SmsDialogFragment.buildSingleArgs(true,relation,message);
    friendsPickerDialogFragment.setArguments(args);
    return friendsPickerDialogFragment;
  }


  static Bundle buildSingleArgs(boolean onlyOneMode, Relation relation, String message){
    ArrayList<Relation> relationList = new ArrayList<>();
    relationList.add(relation);
    return SmsDialogFragment.buildArgs(onlyOneMode,relationList,message);
  }

  static Bundle buildArgs(boolean onlyOneMode, ArrayList<Relation> relations, String message){
    Bundle args = new Bundle();
    args.putBoolean("ONLY_ONE_MODE",onlyOneMode);
    args.putString("MESSAGE_TO_SEND",message);
    // A null list leaves RELATIONS out, and onCreateView then keeps the field's current list.
    if(relations!=null){
      args.putParcelableArrayList("RELATIONS",relations);
    }
    return args;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Handled only for RESULT_OK with request code 1, the code the selection label uses, and
    // non-null data; a cancelled selector keeps the current list.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1) {
        if (data != null) {
          ArrayList<Relation> parcelableArrayListExtra = data.getParcelableArrayListExtra("SELECTED_USERS");

          // A fresh list replaces the old one, so contacts deselected in the selector are dropped;
          // a missing extra leaves the list empty.
          relations = new ArrayList<>();
          if(parcelableArrayListExtra!=null){
            relations.addAll(parcelableArrayListExtra);
          }

          updateSelectionLabel();
        }
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    Logger.log(tag, "onCreateView");
    binding = SmsDialogBinding.inflate(inflater, container, false);
    // Read on every view creation, so when the view is recreated the argument list replaces any
    // list chosen through the selector.
    Bundle args = getArguments();
    if (args != null) {
      onlyOneMode = args.getBoolean("ONLY_ONE_MODE",false);
      message = args.getString("MESSAGE_TO_SEND");
      if(args.containsKey("RELATIONS")){
        relations = args.getParcelableArrayList("RELATIONS");
      }
    }
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
    // The injection just above must run before sessionManager is used on the next line.
    super.onViewCreated(view, savedInstanceState);
    // The saved info is used only when no message was passed; its user info supplies the sponsor
    // URL and code.
    AllInfo allInfo = sessionManager.getAllInfoSaved2();
    if(message!=null && message.length()>0){
      binding.messageInput.setText(message);
    }else{
      Map<String,String> data = new HashMap<>();
      data.put("sponsorUrl",allInfo.getUserInfo().getTokenSponsorUrl());
      data.put("code",allInfo.getUserInfo().getTokenSponsor());
      data.put("amount",sponsorRepository.obtainSponsorAmount());
      // The sponsorUrl, code and amount placeholders in the SMS template are filled from the map.
      binding.messageInput.setText(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.messageSMS,data));
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // One listener serves all three views and tells them apart by identity.
        if (v == binding.closeButton){
          dismiss();
        }else if(v == binding.selectedContacts){
          // The current list is passed to the selector, and its answer comes back in
          // onActivityResult under request code 1.
          Intent intent = CydaBexUsersSelectorActivity.createIntent(getActivity(), relations, true);
          startActivityForResult(intent, 1);
        }else if(v == binding.sendButton){
          // The text is read from the input at tap time, so the user's edits are sent. On success
          // a toast is shown and the dialog closes; on error only the superclass handling runs and
          // the dialog stays open.
          RxUtils.subscribe(smsRepository.sendSmsToFriendsSingle(relations, binding.messageInput.getText().toString()), new ProgressSubscriber<Void>((AbstractActivity)getActivity()) {
            @Override
            public void onSuccess(Void aVoid) {
              ToastUtils.makeToast(getActivity(), CydaBexApp.strings.withKey.groups.shareCode.sendMessageConfirm, Toast.LENGTH_LONG).show();
              dismiss();
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
            }
          },(AbstractActivity)getActivity());
        }
      }
    };

    binding.closeButton.setOnClickListener(clickListener);
    // In multi-contact mode the label opens the selector and turns blue2; in single-contact mode
    // it has no click handler and keeps its default color.
    if(!onlyOneMode){
      binding.selectedContacts.setOnClickListener(clickListener);
      binding.selectedContacts.setTextColor(getResources().getColor(R.color.blue2));
    }else{
      binding.selectedContacts.setOnClickListener(null);
    }
    binding.sendButton.setOnClickListener(clickListener);

    // Sets the label and the send button's visibility for the initial list.
    updateSelectionLabel();

  }
}
