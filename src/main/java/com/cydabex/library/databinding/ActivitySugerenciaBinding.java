/*
 * Gives typed access to the views of R.layout.activity_sugerencia, a form rooted in a FrameLayout.
 * It holds the included action bar, a FAQ text, an included contact-buttons layout, a progress
 * bar, a save button and a text entry field. inflate builds the tree and passes the root to bind.
 * bind resolves each view by id in order, wraps both included layouts in their own bindings, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivitySugerenciaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex faqText;

  /**
   * Binding of the included contact buttons, created from the root view found under
   * R.id.layout_contact_buttons.
   */
  @NonNull
  public final ContactButtonsLayoutBinding layoutContactButtons;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex saveButton;

  /**
   * Resolved from R.id.sugerencia, so a layout change must keep that id rather than one named
   * after this field.
   */
  @NonNull
  public final EditTextCydaBex suggestionText;

  private ActivitySugerenciaBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex faqText,
      @NonNull ContactButtonsLayoutBinding layoutContactButtons, @NonNull ProgressBar progress,
      @NonNull TextViewCydaBex saveButton, @NonNull EditTextCydaBex suggestionText) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.faqText = faqText;
    this.layoutContactButtons = layoutContactButtons;
    this.progress = progress;
    this.saveButton = saveButton;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugerenciaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugerenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_sugerencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugerenciaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The action bar is wrapped right after its lookup, before any of the other views are
      // resolved.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.faq_text;
      TextViewCydaBex faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.layout_contact_buttons;
      View layoutContactButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactButtons == null) {
        break missingId;
      }
      // Only the nested binding is passed on; the raw contact-buttons view is not kept.
      ContactButtonsLayoutBinding binding_layoutContactButtons = ContactButtonsLayoutBinding.bind(layoutContactButtons);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sugerencia;
      EditTextCydaBex suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, matching the type that getRoot returns.
      return new ActivitySugerenciaBinding((FrameLayout) rootView, binding_actionbarCustomview,
          faqText, binding_layoutContactButtons, progress, saveButton, suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
