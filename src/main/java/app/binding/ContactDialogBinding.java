/*
 * Holds typed references to the views of a contact dialog layout whose root is a RelativeLayout,
 * and is built only through the static bind method. bind looks up each required child by resource
 * id in a fixed order. On the first one not found, it turns that id into its resource name and
 * throws a NullPointerException naming it; otherwise it passes every view to the private
 * constructor. getRoot then returns the same root view that was given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View background;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextViewCydaBex labelInfo;

  private ContactDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull View background,
      @NonNull TextViewCydaBex buttonContact, @NonNull RelativeLayout containerLayout,
      @NonNull ConstraintLayout containerTitle, @NonNull Guideline guideline,
      @NonNull TextViewCydaBex labelInfo) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.buttonContact = buttonContact;
    this.containerLayout = containerLayout;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.labelInfo = labelInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the resource id just tried, so the message names exactly the first missing view.
    missingId: {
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

      // containerLayout is not looked up: it is the root view itself cast to RelativeLayout, so it
      // and getRoot return the same object, and a root of another type fails here with
      // ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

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

      return new ContactDialogBinding((RelativeLayout) rootView, background, buttonContact,
          containerLayout, containerTitle, guideline, labelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
