/*
 * Binds a warning block inside a root ConstraintLayout: a title container and a text container,
 * with an icon, a title and a message. bind looks up the two inner containers, takes the root as
 * the outer container, then looks up the icon, message and title in that order. The first absent
 * id ends the search and is reported in a NullPointerException. The seven references are final, so
 * a binding stays tied to the root it was built from.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ContainerWarningMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerText;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * Not found by id: it is the root view, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageViewCydaBex imageWarning;

  @NonNull
  public final TextViewCydaBex textAdvisoryMessage;

  @NonNull
  public final TextViewCydaBex textAdvisoryTitle;

  private ContainerWarningMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerText, @NonNull ConstraintLayout containerTitle,
      @NonNull ConstraintLayout container, @NonNull ImageViewCydaBex imageWarning,
      @NonNull TextViewCydaBex textAdvisoryMessage, @NonNull TextViewCydaBex textAdvisoryTitle) {
    this.rootView = rootView;
    this.containerText = containerText;
    this.containerTitle = containerTitle;
    this.container = container;
    this.imageWarning = imageWarning;
    this.textAdvisoryMessage = textAdvisoryMessage;
    this.textAdvisoryTitle = textAdvisoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerWarningMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_text;
      // Both containers are searched from the root, and the icon and text lookups below also start
      // at the root, so those views are found whether or not they sit inside these containers.
      ConstraintLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type fails only after both
      // containers were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageWarning;
      ImageViewCydaBex imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.textAdvisoryMessage;
      TextViewCydaBex textAdvisoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryMessage == null) {
        break missingId;
      }

      // Checked last: a layout missing both message and title reports textAdvisoryMessage, because
      // that check runs first.
      id = R.id.textAdvisoryTitle;
      TextViewCydaBex textAdvisoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryTitle == null) {
        break missingId;
      }

      return new ContainerWarningMessageBinding((ConstraintLayout) rootView, containerText,
          containerTitle, container, imageWarning, textAdvisoryMessage, textAdvisoryTitle);
    }
    // Builds the message from the resource name of whichever id stopped the search, so the
    // exception identifies the absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
