/*
 * Wraps one inflated row layout whose root is a FrameLayout and gives typed access to its update
 * button, card, icon and two text lines. The inflate overloads build the view hierarchy and pass
 * it to bind. bind looks up each required child by resource ID and either builds the binding or
 * throws an exception naming the first ID it could not find. Once built, the binding only holds
 * references and sets no text, images or listeners itself.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RowGooglePlayDoesNotAllowPlayingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonUpdateTheApp;

  @NonNull
  public final CardView cardGooglePlayDoesNotAllowPlaying;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  private RowGooglePlayDoesNotAllowPlayingBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex buttonUpdateTheApp,
      @NonNull CardView cardGooglePlayDoesNotAllowPlaying, @NonNull ImageView icon,
      @NonNull TextView line1, @NonNull TextView line2) {
    this.rootView = rootView;
    this.buttonUpdateTheApp = buttonUpdateTheApp;
    this.cardGooglePlayDoesNotAllowPlaying = cardGooglePlayDoesNotAllowPlaying;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGooglePlayDoesNotAllowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's own layout attributes get no parent to
    // resolve against; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGooglePlayDoesNotAllowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it.
    // attachToRoot stays false, so the addView call below is the only place the root gets
    // attached, and it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_google_play_does_not_allow_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required child fails the same way
    // whether it was inflated or supplied.
    return bind(root);
  }

  @NonNull
  public static RowGooglePlayDoesNotAllowPlayingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the ID being
    // searched, so the message names the first missing view. For example, a layout that has the
    // other four views but lacks line2 reports line2.
    missingId: {
      id = R.id.button_update_the_app;
      TextViewCydaBex buttonUpdateTheApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateTheApp == null) {
        break missingId;
      }

      id = R.id.card_google_play_does_not_allow_playing;
      CardView cardGooglePlayDoesNotAllowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (cardGooglePlayDoesNotAllowPlaying == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new RowGooglePlayDoesNotAllowPlayingBinding((FrameLayout) rootView,
          buttonUpdateTheApp, cardGooglePlayDoesNotAllowPlaying, icon, line1, line2);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
