/*
 * Exposes the views of the info comparticion content layout as typed, final fields. These are an
 * image, a faq_title view, seven labels point1 to point7, seven views text1 to text7, and a title
 * and subtitle. inflate creates the layout and passes its root to bind, which looks up all
 * eighteen children in a fixed order. bind throws a NullPointerException naming the first child
 * that is absent. Only when every child is present does the private constructor store them. Only
 * the three-argument inflate is offered.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class InfoComparticionContentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerImageSyrelix;

  @NonNull
  public final TextViewCydaBex faqTitle;

  /**
   * point1 to point7 are plain TextView, while text1 to text7 and the titles are TextViewCydaBex.
   * bind declares each local with its field's type, so if a view's class changes in the layout, it
   * must change here too. Otherwise the generic result of findChildViewById fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextView point4;

  @NonNull
  public final TextView point5;

  @NonNull
  public final TextView point6;

  @NonNull
  public final TextView point7;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  @NonNull
  public final TextViewCydaBex text4;

  @NonNull
  public final TextViewCydaBex text5;

  @NonNull
  public final TextViewCydaBex text6;

  @NonNull
  public final TextViewCydaBex text7;

  @NonNull
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The argument order must match the field list exactly: many neighbours share a type, and a swap
   * would compile and silently mix up views.
   */
  private InfoComparticionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView containerImageSyrelix, @NonNull TextViewCydaBex faqTitle,
      @NonNull TextView point1, @NonNull TextView point2, @NonNull TextView point3,
      @NonNull TextView point4, @NonNull TextView point5, @NonNull TextView point6,
      @NonNull TextView point7, @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3, @NonNull TextViewCydaBex text4,
      @NonNull TextViewCydaBex text5, @NonNull TextViewCydaBex text6,
      @NonNull TextViewCydaBex text7, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.containerImageSyrelix = containerImageSyrelix;
    this.faqTitle = faqTitle;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.point6 = point6;
    this.point7 = point7;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent. Passing null with
   * attachToParent false gives an unattached root.
   */
  @NonNull
  public static InfoComparticionContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters and returns
    // the layout's own root, which bind needs. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_info_comparticion_content, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoComparticionContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and lands after the block, with id naming the
    // view that failed. Lookups run in field order, so when several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.containerImageSyrelix;
      ImageView containerImageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSyrelix == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextViewCydaBex faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      // point1 to point7 are fetched one at a time. If point4 is missing, the point1 to point3
      // references already found are discarded when the exception is thrown.
      id = R.id.point1;
      TextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      TextView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      TextView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      TextView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.point6;
      TextView point6 = ViewBindings.findChildViewById(rootView, id);
      if (point6 == null) {
        break missingId;
      }

      id = R.id.point7;
      TextView point7 = ViewBindings.findChildViewById(rootView, id);
      if (point7 == null) {
        break missingId;
      }

      // text1 to text7 follow the same find-then-check pattern, each with the TextViewCydaBex type
      // its field declares.
      id = R.id.text1;
      TextViewCydaBex text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewCydaBex text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCydaBex text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextViewCydaBex text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextViewCydaBex text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextViewCydaBex text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextViewCydaBex text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      // The title and subtitle come last. A missing subtitle is therefore reported only after all
      // seven point and text views have been found.
      id = R.id.textViewSubtitle;
      TextViewCydaBex textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all eighteen lookups have succeeded.
      return new InfoComparticionContentBinding((ConstraintLayout) rootView, containerImageSyrelix,
          faqTitle, point1, point2, point3, point4, point5, point6, point7, text1, text2, text3,
          text4, text5, text6, text7, textViewSubtitle, textViewTitle);
    }
    // Example: if text6 is absent, id equals R.id.text6 at the break, and its full resource name
    // from getResourceName is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
