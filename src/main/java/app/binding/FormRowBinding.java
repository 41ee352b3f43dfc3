/*
 * Typed view holder for a form row. inflate creates the row from view_form_row and passes it to
 * bind. bind looks up the help button, content container, two guidelines, help section and both
 * text views by id, then builds the instance through the private constructor. A missing child
 * stops binding with a NullPointerException naming that child's resource. The root LinearLayout is
 * exposed twice: privately through getRoot and publicly as root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormRowBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextViewCydaBex textViewHelp;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  private FormRowBinding(@NonNull LinearLayout rootView, @NonNull ImageViewCydaBex buttonHelp,
      @NonNull FrameLayout container, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull LinearLayout helpSection, @NonNull LinearLayout root,
      @NonNull TextViewCydaBex textViewHelp, @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.container = container;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.helpSection = helpSection;
    this.root = root;
    this.textViewHelp = textViewHelp;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to build the root's layout params. Attaching
    // by hand afterwards means bind always receives the inflated row rather than the parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_form_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the one being tried, so when several
    // children are missing only the first in this order is reported.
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

      // root needs no lookup because it is the same object as rootView; the cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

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

      return new FormRowBinding((LinearLayout) rootView, buttonHelp, container, guideline1,
          guideline2, helpSection, root, textViewHelp, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
