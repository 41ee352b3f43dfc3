/*
 * Asks the user to rate the app in a title-less dialog whose four buttons share one click
 * listener. Like opens app rating through ShareHelper, dislike opens the suggestion screen, and
 * later or close count as LATER. Each click reports its action to RatingPrompter and then
 * dismisses the dialog. When the view is destroyed while preferences still show no vote, a LATER
 * action is reported as well, which also covers leaving without pressing any button.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.RatingDialogBinding;
import app.services.RatingPrompter;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.utils.ShareHelper;
import com.cydabex.activities.SugerenciaActivity;

import javax.inject.Inject;

import logging.Logger;

import preferences.PreferencesService;

public class RatingDialogFragment extends AbstractDialogFragment {

  private final String tag = "RatingDialogFragment";

  private RatingDialogBinding binding;

  @Inject RatingPrompter ratingManager;
  @Inject PreferencesService appPreferences;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestFeature must be called before the dialog gets its content, which is why it sits here,
    // right after the dialog is built.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    Logger.log(tag, "onCreateView");

    binding = RatingDialogBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    // Also runs after a button click has dismissed the dialog, so the click's action is followed
    // by LATER whenever userAlreadyVote is still false at that point.
    if (!appPreferences.userAlreadyVote()) {
      RatingPrompter.RatingAction ratingAction = RatingPrompter.RatingAction.LATER;
      ratingManager.handleAction(ratingAction);
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
    // The injection on the line above fills ratingManager and appPreferences; onDestroyView calls
    // both, so it relies on this having run.
    super.onViewCreated(view, savedInstanceState);

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Any view other than like or dislike, meaning later and close, maps to LATER.
        RatingPrompter.RatingAction action = null;
        if(v==binding.likeButton){
          action = RatingPrompter.RatingAction.LIKE;
          ShareHelper.INSTANCE.rateApp((AbstractActivity) getActivity());
        }else if(v==binding.dontLikeButton){
          action = RatingPrompter.RatingAction.DISLIKE;
          Intent i = SugerenciaActivity.createIntent(getActivity());
          getActivity().startActivity(i);

        }else{
          action = RatingPrompter.RatingAction.LATER;
        }

        // The action is reported before dismiss, so it comes ahead of any LATER that onDestroyView
        // may send.
        ratingManager.handleAction(action);
        RatingDialogFragment.this.dismiss();
      }
    };

    binding.likeButton.setOnClickListener(clickListener);
    binding.dontLikeButton.setOnClickListener(clickListener);
    binding.laterButton.setOnClickListener(clickListener);
    binding.closeButton.setOnClickListener(clickListener);


  }

  public static RatingDialogFragment newInstance() {
    return new RatingDialogFragment();
  }
}
