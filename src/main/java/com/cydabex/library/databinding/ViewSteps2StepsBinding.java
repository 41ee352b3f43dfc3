/*
 * Binds a ConstraintLayout laid out as two steps. Each step has a stepN TextView, a textStepN
 * TextView, a focusStepN ImageView and a tickStepN ImageView, and a plain View named link1to2 sits
 * between the two steps. inflate creates the view_steps_2_steps tree and hands it to bind. bind
 * resolves all nine children in a fixed order (focus, link, step, text, tick) and either builds
 * the binding or throws NullPointerException naming the first id it could not find. All fields are
 * final, so a binding refers to one view tree for its whole lifetime.
 */
package com.cydabex.library.databinding;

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

public final class ViewSteps2StepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView focusStep1;

  @NonNull
  public final ImageView focusStep2;

  /**
   * Typed as plain View, so any view class declared under R.id.link1to2 is accepted without a cast
   * failure.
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

  private ViewSteps2StepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView focusStep1,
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

  @NonNull
  public static ViewSteps2StepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, not parent, because attachToRoot is false; parent is
    // used only for layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_steps_2_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSteps2StepsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // The order of lookups decides only which id the error reports. For example, if focusStep1
      // and tickStep2 are both absent, the message names focusStep1, because its lookup runs
      // first.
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

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout but also lacks a child reports that id instead of a ClassCastException.
      return new ViewSteps2StepsBinding((ConstraintLayout) rootView, focusStep1, focusStep2,
          link1to2, step1, step2, textStep1, textStep2, tickStep1, tickStep2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
