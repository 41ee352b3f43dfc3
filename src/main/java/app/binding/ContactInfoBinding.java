/*
 * Binds the views of a contact-info layout with a RelativeLayout root: a background View, a
 * contact button and an info label as TextViewCydaBex, a ConstraintLayout title area, and a
 * Guideline. bind resolves them in a fixed order and stops at the first missing id, throwing with
 * that id's resource name. container is the root itself, not a looked-up child. Only bind is
 * offered, so the view tree must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ContactInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * Typed as the ConstraintLayout Guideline, so the view under this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextViewCydaBex labelInfo;

  private ContactInfoBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextViewCydaBex buttonContact, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout containerTitle, @NonNull Guideline guideline,
      @NonNull TextViewCydaBex labelInfo) {
    this.rootView = rootView;
    this.background = background;
    this.buttonContact = buttonContact;
    this.container = container;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.labelInfo = labelInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest, starting with background.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // The container takes the root view; because this cast sits between lookups, a wrong root
      // type fails here only after background and buttonContact were found.
      RelativeLayout container = (RelativeLayout) rootView;

      // The resource id is container_title while the field is containerTitle, so renaming either
      // one means updating this pairing.
      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextViewCydaBex labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      // rootView is passed for both the root and container, so getRoot and container return the
      // same RelativeLayout.
      return new ContactInfoBinding((RelativeLayout) rootView, background, buttonContact, container,
          containerTitle, guideline, labelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
