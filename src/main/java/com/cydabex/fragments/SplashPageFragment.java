/*
 * Shows one intro page: an image and two text lines, each given by a resource id. putArguments
 * writes the three ids into a bundle under fixed keys; onArgumentsReceived reads them back into
 * fields; onSaveInstanceState writes them again so that onCreateView can restore them after
 * recreation. onViewCreated then puts the stored ids into the bound views.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;

public class SplashPageFragment extends BaseFragment {

  private static final String DRAWABLE_ARG = "DRAWABLE_ARG";
  private static final String TEXTLINE1_ARG = "TEXTLINE1_ARG";
  private static final String TEXTLINE2_ARG = "TEXTLINE2_ARG";
  @BindView(R.id.textLine1)
  TextView textLine1;
  @BindView(R.id.textLine2)
  TextView textLine2;
  @BindView(R.id.imageSplashPage)
  ImageView imageSplashPage;

  int drawableRes;
  int textLine1Res;
  int textLine2Res;

  /**
   * Stores the page's drawable and text resources in the given bundle.
   */
  public static Bundle putArguments(Bundle args, int drawableRes, int textLine1Res, int textLine2Res) {
    args.putInt(DRAWABLE_ARG, drawableRes);
    args.putInt(TEXTLINE1_ARG, textLine1Res);
    args.putInt(TEXTLINE2_ARG, textLine2Res);
    return args;
  }

  @Override
  protected void onArgumentsReceived(Bundle savedInstanceState) {
    // Reads the three ids with getInt, so a missing key yields 0 rather than an error.
    drawableRes = savedInstanceState.getInt(DRAWABLE_ARG);
    textLine1Res = savedInstanceState.getInt(TEXTLINE1_ARG);
    textLine2Res = savedInstanceState.getInt(TEXTLINE2_ARG);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Here the ids are restored only from saved state.
    if (savedInstanceState != null) {
      onArgumentsReceived(savedInstanceState);
    }
    ViewGroup rootView = (ViewGroup) inflater
      .inflate(R.layout.fragment_splash_page, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The ids have to be set by now; getString with an id of 0 throws Resources.NotFoundException.
    textLine1.setText(getString(textLine1Res));
    textLine2.setText(getString(textLine2Res));
    imageSplashPage.setImageResource(drawableRes);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Reuses putArguments so the saved keys match the ones onArgumentsReceived reads.
    putArguments(outState, drawableRes, textLine1Res, textLine2Res);
  }

}
