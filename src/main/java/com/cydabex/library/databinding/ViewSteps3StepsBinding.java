/*
 * Binds a ConstraintLayout laid out as three steps. Each step has a stepN and a textStepN TextView
 * and a focusStepN and a tickStepN ImageView, and two plain Views, link1to2 and link2to3, join
 * steps that follow each other. inflate creates the view_steps_3_steps tree and passes it to bind.
 * bind resolves all fourteen children in a fixed order and either constructs the binding or throws
 * NullPointerException with the resource name of the first absent id. The layout must declare
 * every one of these ids, or binding fails.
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

public final class ViewSteps3StepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView focusStep1;

  @NonNull
  public final ImageView focusStep2;

  @NonNull
  public final ImageView focusStep3;

  /**
   * The link fields are typed as plain View, so whatever view class the layout puts under these
   * ids passes without a cast failure.
   */
  @NonNull
  public final View link1to2;

  @NonNull
  public final View link2to3;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView textStep1;

  @NonNull
  public final TextView textStep2;

  @NonNull
  public final TextView textStep3;

  @NonNull
  public final ImageView tickStep1;

  @NonNull
  public final ImageView tickStep2;

  @NonNull
  public final ImageView tickStep3;

  private ViewSteps3StepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView focusStep1, @NonNull ImageView focusStep2, @NonNull ImageView focusStep3,
      @NonNull View link1to2, @NonNull View link2to3, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView textStep1,
      @NonNull TextView textStep2, @NonNull TextView textStep3, @NonNull ImageView tickStep1,
      @NonNull ImageView tickStep2, @NonNull ImageView tickStep3) {
    this.rootView = rootView;
    this.focusStep1 = focusStep1;
    this.focusStep2 = focusStep2;
    this.focusStep3 = focusStep3;
    this.link1to2 = link1to2;
    this.link2to3 = link2to3;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.textStep1 = textStep1;
    this.textStep2 = textStep2;
    this.textStep3 = textStep3;
    this.tickStep1 = tickStep1;
    this.tickStep2 = tickStep2;
    this.tickStep3 = tickStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSteps3StepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself; a non-null parent only
    // supplies layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it afterward.
    View root = inflater.inflate(R.layout.view_steps_3_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSteps3StepsBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    missingId: {
      // Lookups run in the order focus, link, step, text, tick. For example, with link2to3 and
      // textStep3 both absent, the error names link2to3 because its lookup runs first.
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

      id = R.id.focusStep3;
      ImageView focusStep3 = ViewBindings.findChildViewById(rootView, id);
      if (focusStep3 == null) {
        break missingId;
      }

      id = R.id.link1to2;
      View link1to2 = ViewBindings.findChildViewById(rootView, id);
      if (link1to2 == null) {
        break missingId;
      }

      id = R.id.link2to3;
      View link2to3 = ViewBindings.findChildViewById(rootView, id);
      if (link2to3 == null) {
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

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      // The first label is looked up under R.id.text_step_1, while the second and third use
      // R.id.textStep2 and R.id.textStep3. A layout must declare exactly these ids.
      id = R.id.text_step_1;
      TextView textStep1 = ViewBindings.findChildViewById(rootView, id);
      if (textStep1 == null) {
        break missingId;
      }

      id = R.id.textStep2;
      TextView textStep2 = ViewBindings.findChildViewById(rootView, id);
      if (textStep2 == null) {
        break missingId;
      }

      id = R.id.textStep3;
      TextView textStep3 = ViewBindings.findChildViewById(rootView, id);
      if (textStep3 == null) {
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

      id = R.id.tickStep3;
      ImageView tickStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tickStep3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all fourteen lookups. A root of another type that
      // also lacks a child reports the missing id rather than a ClassCastException.
      return new ViewSteps3StepsBinding((ConstraintLayout) rootView, focusStep1, focusStep2,
          focusStep3, link1to2, link2to3, step1, step2, step3, textStep1, textStep2, textStep3,
          tickStep1, tickStep2, tickStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
