/*
 * Holds typed references to the fourteen children of a layout whose root is a ConstraintLayout.
 * They are four sets of three numbered views (focusStep, step, textStep and tickStep, numbered 1
 * to 3) plus two link views, link1to2 and link2to3. The inflate method inflates the layout
 * detached, adds it to the parent when asked, and passes the root to bind. bind resolves the ids
 * in a fixed order and stops at the first one missing. It then throws a NullPointerException
 * naming that id, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout ConstraintLayout}
 * that is inflated from {@link R.layout#view_steps_3_steps} file.
 */
public final class StepsViewBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; a layout with a different root class fails there with
   * ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView focusStep1;

  @NonNull public final ImageView focusStep2;

  @NonNull public final ImageView focusStep3;

  /**
   * The two link views are typed as plain View, so any view class under link1to2 and link2to3
   * satisfies bind.
   */
  @NonNull public final View link1to2;

  @NonNull public final View link2to3;

  /**
   * step1 to step3 and textStep1 to textStep3 are all TextView, so the compiler cannot catch a
   * mix-up between the two sets.
   */
  @NonNull public final TextView step1;

  @NonNull public final TextView step2;

  @NonNull public final TextView step3;

  @NonNull public final TextView textStep1;

  @NonNull public final TextView textStep2;

  @NonNull public final TextView textStep3;

  /**
   * tickStep1 to tickStep3 share the ImageView type with focusStep1 to focusStep3.
   */
  @NonNull public final ImageView tickStep1;

  @NonNull public final ImageView tickStep2;

  @NonNull public final ImageView tickStep3;

  private StepsViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView focusStep1,
      @NonNull ImageView focusStep2,
      @NonNull ImageView focusStep3,
      @NonNull View link1to2,
      @NonNull View link2to3,
      @NonNull TextView step1,
      @NonNull TextView step2,
      @NonNull TextView step3,
      @NonNull TextView textStep1,
      @NonNull TextView textStep2,
      @NonNull TextView textStep3,
      @NonNull ImageView tickStep1,
      @NonNull ImageView tickStep2,
      @NonNull ImageView tickStep3) {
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
  public static StepsViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout root; the attachToParent flag is
    // applied by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_steps_3_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // The lookup order fixes which id is reported when several are absent. If step2 and tickStep1
    // are both missing, the message names step2, because it is checked earlier.
    missingId: {
      id = R.id.focusStep1;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException here rather than reaching the NullPointerException below.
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

      // This id is text_step_1, while the next two are textStep2 and textStep3, so the three ids
      // do not share one naming pattern.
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

      // The argument order must match the constructor. Twelve of the fourteen children fall into
      // two same-typed groups of six, so a swap would compile but bind the wrong views.
      return new StepsViewBinding(
          (ConstraintLayout) rootView,
          focusStep1,
          focusStep2,
          focusStep3,
          link1to2,
          link2to3,
          step1,
          step2,
          step3,
          textStep1,
          textStep2,
          textStep3,
          tickStep1,
          tickStep2,
          tickStep3);
    }
    // Reached only by a break, with id holding the first child not found; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
