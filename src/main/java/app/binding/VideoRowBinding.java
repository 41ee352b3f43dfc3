/*
 * Binds a card row for a video entry. inflate creates the row from its layout, and bind resolves a
 * container, two images, a play overlay and two text views, all of which must be present. The
 * views are kept in public final fields, so a holder of the binding reads them without searching
 * the view tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class VideoRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout containerVideo;

  /**
   * Looked up under image_background, so the field name differs from its resource ID.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView imageDegradado;

  @NonNull
  public final ImageViewCydaBex playOverlay;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final TextViewCydaBex time;

  private VideoRowBinding(@NonNull CardView rootView, @NonNull ConstraintLayout containerVideo,
      @NonNull ImageView background, @NonNull ImageView imageDegradado,
      @NonNull ImageViewCydaBex playOverlay, @NonNull TextViewCydaBex text,
      @NonNull TextViewCydaBex time) {
    this.rootView = rootView;
    this.containerVideo = containerVideo;
    this.background = background;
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
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. The root is added below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_winner_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRowBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order and stop at the first null one. id is reassigned before
    // each, so the thrown message names that view; for example, it names play_overlay when the
    // three views before it exist.
    missingId: {
      id = R.id.container_video;
      ConstraintLayout containerVideo =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image_degradado;
      ImageView imageDegradado = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDegradado == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      // Cast to the project image class rather than to plain ImageView like the two before it, so
      // a plain ImageView under play_overlay throws ClassCastException here.
      ImageViewCydaBex playOverlay = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextViewCydaBex time = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast to CardView is checked last, after all six children were found.
      return new VideoRowBinding((CardView) rootView, containerVideo, background, imageDegradado,
          playOverlay, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
