/*
 * Connects the fragment_info_syrelix_created_content layout to a holder of typed references.
 * inflate creates the tree detached, optionally adds it to the parent, and passes the root to
 * bind. bind fetches each child by id in a fixed order and stops at the first absent one, throwing
 * with that id's resource name. Otherwise it passes every child, plus the root cast to
 * ConstraintLayout, to the private constructor. The fields are final, so a holder keeps pointing
 * at the same views for as long as it lives.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the thirteen child views of fragment_info_syrelix_created_content. The private constructor
 * means only bind creates instances, and only once every view has been found.
 */
public final class FragmentInfoSyrelixCreatedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerImageSyrelix;

  @NonNull
  public final ImageViewCydaBex imagenSyrelix;

  /**
   * point1 to point4 are plain ImageView, unlike imagenSyrelix, so only the standard ImageView
   * methods apply to them without a cast.
   */
  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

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
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  private FragmentInfoSyrelixCreatedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerImageSyrelix, @NonNull ImageViewCydaBex imagenSyrelix,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull ImageView point3,
      @NonNull ImageView point4, @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3, @NonNull TextViewCydaBex text4,
      @NonNull TextViewCydaBex text5, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.containerImageSyrelix = containerImageSyrelix;
    this.imagenSyrelix = imagenSyrelix;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of parent, so bind receives the right
    // view; parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_info_syrelix_created_content, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedContentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest
    // one in this list, for example containerImageSyrelix before textViewTitle.
    missingId: {
      id = R.id.containerImageSyrelix;
      // findChildViewById searches below rootView, so an id set on the root itself is not matched.
      // The result is cast to RelativeLayout on assignment, so a different view class under this
      // id throws ClassCastException instead of reaching the error below.
      RelativeLayout containerImageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSyrelix == null) {
        break missingId;
      }

      id = R.id.imagenSyrelix;
      ImageViewCydaBex imagenSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imagenSyrelix == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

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

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all thirteen lookups have succeeded.
      return new FragmentInfoSyrelixCreatedContentBinding((ConstraintLayout) rootView,
          containerImageSyrelix, imagenSyrelix, point1, point2, point3, point4, text1, text2, text3,
          text4, text5, textViewSubtitle, textViewTitle);
    }
    // This is reached only through a break, so id holds the first absent view; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
