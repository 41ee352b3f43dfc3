/*
 * Binds the view_steps_2_steps layout: for each of two steps, a pair of TextViews, a focus
 * ImageView and a tick ImageView, plus a plain View linking them, all under a ConstraintLayout
 * root. bind finds all nine children and the constructor keeps them in public final fields, while
 * inflate builds the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class StepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView focusStep1;

  @NonNull
  public final ImageView focusStep2;

  /**
   * Typed as a plain View, so a widget of any class placed under the link1to2 id satisfies bind.
   */
  @NonNull
  public final View link1to2;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView textStep1;

  @NonNull
  public final TextView textStep2;

  @NonNull
  public final ImageView tickStep1;

  @NonNull
  public final ImageView tickStep2;

  private StepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView focusStep1,
      @NonNull ImageView focusStep2, @NonNull View link1to2, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView textStep1, @NonNull TextView textStep2,
      @NonNull ImageView tickStep1, @NonNull ImageView tickStep2) {
    this.rootView = rootView;
    this.focusStep1 = focusStep1;
    this.focusStep2 = focusStep2;
    this.link1to2 = link1to2;
    this.step1 = step1;
    this.step2 = step2;
    this.textStep1 = textStep1;
    this.textStep2 = textStep2;
    this.tickStep1 = tickStep1;
    this.tickStep2 = tickStep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always supply a parent choice. attachToParent
   * true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static StepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below, so bind receives
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_steps_2_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.focusStep1;
      ImageView focusStep1 = ViewBindings.findChildViewById(rootView, id);
      if (focusStep1 == null) {
        break missingId;
      }

      id = R.id.focusStep2;
      ImageView focusStep2 = ViewBindings.findChildViewById(rootView, id);
      if (focusStep2 == null) {
        break missingId;
      }

      id = R.id.link1to2;
      // A lookup typed as View accepts any view. The other lookups need an ImageView or TextView,
      // and a view of another class there throws ClassCastException instead of the missing-view
      // exception.
      View link1to2 = ViewBindings.findChildViewById(rootView, id);
      if (link1to2 == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.textStep1;
      TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textStep1 == null) {
        break missingId;
      }

      id = R.id.textStep2;
      TextView textStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textStep2 == null) {
        break missingId;
      }

      id = R.id.tickStep1;
      ImageView tickStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tickStep1 == null) {
        break missingId;
      }

      id = R.id.tickStep2;
      ImageView tickStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tickStep2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Four TextViews and four ImageViews share
      // types, so swapping, say, step1 and textStep1 would compile but put the wrong views in the
      // fields.
      return new StepsBinding((ConstraintLayout) rootView, focusStep1, focusStep2, link1to2, step1,
          step2, textStep1, textStep2, tickStep1, tickStep2);
    }
    // Example: if only tickStep2 is absent, eight views are found first, id ends as
    // R.id.tickStep2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
