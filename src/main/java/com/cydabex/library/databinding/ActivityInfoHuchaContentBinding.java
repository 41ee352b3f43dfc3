/*
 * Binds the fourteen required children of the activity_info_hucha_content layout, under a
 * ConstraintLayout root, to typed fields. These are an image, a separator view, a title and
 * subtitle, and three titled sections, the second of which has two numbered entries. inflate
 * inflates the layout and passes its root to bind. bind looks up each child by id in field order
 * and builds an instance only when none is missing. The first absent view ends the lookups with a
 * NullPointerException carrying its resource name.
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
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoHuchaContentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; getRoot returns this same view, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerImageSyrelix;

  /**
   * Typed as plain View, so the separate element can be any view class; only its presence is
   * checked.
   */
  @NonNull
  public final View separate;

  @NonNull
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  @NonNull
  public final TextViewCydaBex title1;

  @NonNull
  public final TextViewCydaBex title1Text;

  @NonNull
  public final TextViewCydaBex title2;

  @NonNull
  public final TextViewCydaBex title2Text1;

  @NonNull
  public final TextViewCydaBex title2Text2;

  /**
   * The two Num fields are plain TextView while the text fields next to them are TextViewCydaBex.
   * The field type has to match the layout element, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView title2Text2Num;

  @NonNull
  public final TextViewCydaBex title2Text3;

  @NonNull
  public final TextView title2Text3Num;

  @NonNull
  public final TextViewCydaBex title3;

  @NonNull
  public final TextViewCydaBex title3Text;

  /**
   * Private, so bind, after every null check has passed, is the only caller; each final field is
   * assigned exactly once.
   */
  private ActivityInfoHuchaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView containerImageSyrelix, @NonNull View separate,
      @NonNull TextViewCydaBex textViewSubtitle, @NonNull TextViewCydaBex textViewTitle,
      @NonNull TextViewCydaBex title1, @NonNull TextViewCydaBex title1Text,
      @NonNull TextViewCydaBex title2, @NonNull TextViewCydaBex title2Text1,
      @NonNull TextViewCydaBex title2Text2, @NonNull TextView title2Text2Num,
      @NonNull TextViewCydaBex title2Text3, @NonNull TextView title2Text3Num,
      @NonNull TextViewCydaBex title3, @NonNull TextViewCydaBex title3Text) {
    this.rootView = rootView;
    this.containerImageSyrelix = containerImageSyrelix;
    this.separate = separate;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.title1 = title1;
    this.title1Text = title1Text;
    this.title2 = title2;
    this.title2Text1 = title2Text1;
    this.title2Text2 = title2Text2;
    this.title2Text2Num = title2Text2Num;
    this.title2Text3 = title2Text3;
    this.title2Text3Num = title2Text3Num;
    this.title3 = title3;
    this.title3Text = title3Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoHuchaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches the root afterwards on request.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_info_hucha_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoHuchaContentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call. The id variable
    // keeps the value of that failed lookup for the message below.
    missingId: {
      id = R.id.containerImageSyrelix;
      ImageView containerImageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSyrelix == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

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

      id = R.id.title1;
      TextViewCydaBex title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title1_text;
      TextViewCydaBex title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewCydaBex title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title2_text1;
      TextViewCydaBex title2Text1 = ViewBindings.findChildViewById(rootView, id);
      if (title2Text1 == null) {
        break missingId;
      }

      id = R.id.title2_text2;
      TextViewCydaBex title2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (title2Text2 == null) {
        break missingId;
      }

      // The ids use underscores (title2_text2_num) while the fields use camel case, so renaming an
      // id in the layout means changing the matching lookup here.
      id = R.id.title2_text2_num;
      TextView title2Text2Num = ViewBindings.findChildViewById(rootView, id);
      if (title2Text2Num == null) {
        break missingId;
      }

      id = R.id.title2_text3;
      TextViewCydaBex title2Text3 = ViewBindings.findChildViewById(rootView, id);
      if (title2Text3 == null) {
        break missingId;
      }

      // Example: if title2_text3 exists but title2_text3_num does not, twelve lookups succeed and
      // this one returns null. The break leaves id as R.id.title2_text3_num, and title3 and
      // title3_text are never checked.
      id = R.id.title2_text3_num;
      TextView title2Text3Num = ViewBindings.findChildViewById(rootView, id);
      if (title2Text3Num == null) {
        break missingId;
      }

      id = R.id.title3;
      TextViewCydaBex title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title3_text;
      TextViewCydaBex title3Text = ViewBindings.findChildViewById(rootView, id);
      if (title3Text == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException rather than the missing-view
      // error.
      return new ActivityInfoHuchaContentBinding((ConstraintLayout) rootView, containerImageSyrelix,
          separate, textViewSubtitle, textViewTitle, title1, title1Text, title2, title2Text1,
          title2Text2, title2Text2Num, title2Text3, title2Text3Num, title3, title3Text);
    }
    // getResourceName turns the failing id into its package:id/name form, so the message shows the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
