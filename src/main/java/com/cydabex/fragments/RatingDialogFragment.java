/*
 * Shows a title-less dialog that asks the user to rate the app. Choosing like opens the host's
 * rating flow, and dislike opens the suggestion screen flagged as coming from rating. Later only
 * records the choice. Each of these three stores its option through RatingService and dismisses,
 * while the close button dismisses without storing anything.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.services.RatingService;

import javax.inject.Inject;

public class RatingDialogFragment extends BaseDialogFragment {

    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @Inject
    RatingService ratingService;


    @BindView(R.id.button_like)
    View button_like;
    @BindView(R.id.button_dont_like)
    View button_dont_like;
    @BindView(R.id.button_later)
    View button_later;
    @BindView(R.id.closePopUp)
    View closePopUp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rating_dialog, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // The window feature is requested here, before the fragment's view is put in as the
        // dialog's content, because requestFeature must come before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        super.onViewCreated(view, savedInstanceState);

        View.OnClickListener onOptionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing records no option.
                if (v == closePopUp) {
                    dismiss();
                } else {
                    RatingService.RatingOption option;
                    if (v == button_like) {
                        // The host activity must be a BaseActivity, or the cast fails.
                        option = RatingService.RatingOption.LIKE;
                        ((BaseActivity)getActivity()).rateApp();
                    } else if (v == button_dont_like){
                        option = RatingService.RatingOption.DISLIKE;
                        Intent intent = SugerenciaActivity.newIntent(getActivity());
                        // Tells the suggestion screen that it was opened from this dialog.
                        intent.putExtra("ES_RATING_EXTRA",true);
                        getActivity().startActivity(intent);
                    } else {
                        // Reached by button_later, the only other view given this listener.
                        option = RatingService.RatingOption.LATER;
                    }
                    ratingService.saveRatingOption(option);
                    dismiss();
                }
            }
        };
        button_like.setOnClickListener(onOptionClick);
        button_dont_like.setOnClickListener(onOptionClick);
        button_later.setOnClickListener(onOptionClick);
        closePopUp.setOnClickListener(onOptionClick);
    }
}
