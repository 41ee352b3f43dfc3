/*
 * Binds the view_form_row layout to typed fields under a LinearLayout root: a help button, a
 * content container, two guidelines, a help section, and title and help texts. inflate creates the
 * root without attaching it, adds it to the parent on request and passes it to bind. bind looks up
 * each child by ID in a fixed order and returns a binding only when every one is found.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewFormRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex buttonHelp;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout helpSection;

  /**
   * Refers to the same LinearLayout as rootView, because bind takes it from the root itself rather
   * than looking it up among its children.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextViewCydaBex textViewHelp;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  private ViewFormRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex buttonHelp, @NonNull FrameLayout container,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull LinearLayout helpSection, @NonNull LinearLayout rootLayout,
      @NonNull TextViewCydaBex textViewHelp, @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.container = container;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.helpSection = helpSection;
    this.rootLayout = rootLayout;
    this.textViewHelp = textViewHelp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // next step. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_form_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out of this block the
    // exception below names that view. Lookups stop at the first one missing.
    missingId: {
      id = R.id.buttonHelp;
      ImageViewCydaBex buttonHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.helpSection;
      LinearLayout helpSection = ViewBindings.findChildViewById(rootView, id);
      if (helpSection == null) {
        break missingId;
      }

      // No lookup is made for rootLayout because it is the root view itself, so it cannot be
      // missing and id is left unchanged. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textViewHelp;
      TextViewCydaBex textViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelp == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ViewFormRowBinding((LinearLayout) rootView, buttonHelp, container, guideline1,
          guideline2, helpSection, rootLayout, textViewHelp, textViewTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
