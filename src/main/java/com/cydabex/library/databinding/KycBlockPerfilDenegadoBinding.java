/*
 * Wraps an inflated LinearLayout block holding one action text view and one message text view.
 * Each view can be reached under two field names. bind finds both views in order and passes them
 * to the private constructor, which fills each alias from its field. A returned holder therefore
 * has all four fields set and no null field.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilDenegadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex startKycButton;

  @NonNull
  public final TextViewCydaBex text;
  /** The same view as startKycButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex button;

  /** The same view as text, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex message;


  private KycBlockPerfilDenegadoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex startKycButton, @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.startKycButton = startKycButton;
    // The alias is read from the field set on the line before, so both names point to one view
    // object. A change made through button also shows through startKycButton.
    this.button = this.startKycButton;
    this.text = text;
    // Same pairing as above: message and text are one view, so a listener or text set through
    // either name affects both.
    this.message = this.text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilDenegadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // start_kyc_button is checked first, so if both views are missing, only start_kyc_button
    // appears in the message.
    missingId: {
      id = R.id.start_kyc_button;
      TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new KycBlockPerfilDenegadoBinding((LinearLayout) rootView, startKycButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
