/*
 * Binds a row whose root is a CardView holding six children: a ConstraintLayout, two ImageView,
 * one ImageViewCydaBex and two TextViewCydaBex. inflate builds row_winner_video_layout and passes
 * it to bind. bind resolves the children by id in the order of the fields, casts the root to
 * CardView and returns the binding. The first absent child ends the lookups and is reported by its
 * resource name in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class RowWinnerVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout containerVideo;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageDegradado;

  @NonNull
  public final ImageViewCydaBex playOverlay;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final TextViewCydaBex time;

  private RowWinnerVideoLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout containerVideo, @NonNull ImageView imageBackground,
      @NonNull ImageView imageDegradado, @NonNull ImageViewCydaBex playOverlay,
      @NonNull TextViewCydaBex text, @NonNull TextViewCydaBex time) {
    this.rootView = rootView;
    this.containerVideo = containerVideo;
    this.imageBackground = imageBackground;
    this.imageDegradado = imageDegradado;
    this.playOverlay = playOverlay;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWinnerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so the
    // returned view is always the row root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_winner_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWinnerVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With container_video present but image_degradado and time both absent, the block exits at
      // image_degradado, so fixing one id can reveal the next missing one on the following run.
      id = R.id.container_video;
      ConstraintLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_degradado;
      ImageView imageDegradado = ViewBindings.findChildViewById(rootView, id);
      if (imageDegradado == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      ImageViewCydaBex playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextViewCydaBex time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the CardView cast is the last check that can
      // fail, with ClassCastException.
      return new RowWinnerVideoLayoutBinding((CardView) rootView, containerVideo, imageBackground,
          imageDegradado, playOverlay, text, time);
    }
    // getResourceName gives the package:type/entry form, and may itself throw
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
