/*
 * Binds activity_info_recogidas_content. inflate builds the layout detached and optionally adds it
 * to a parent, then hands the root to bind. bind looks up seven children by id in a fixed order
 * and builds the binding only if all of them are found; otherwise it throws NullPointerException
 * naming the first missing id. Each view is cast to the type of the variable that receives it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binds activity_info_recogidas_content: a title and three point/text pairs. The points are plain
 * TextView, while the texts and title are TextViewCydaBex. A view of another class under one of
 * these ids throws ClassCastException in bind.
 */
public final class ActivityInfoRecogidasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id point1. The fields count first, second and third, while the ids count 1, 2 and
   * 3, and each field pairs with its number.
   */
  @NonNull
  public final TextView firstPoint;

  @NonNull
  public final TextView secondPoint;

  @NonNull
  public final TextView thirdPoint;

  /**
   * Found under id recogidas_info_title.
   */
  @NonNull
  public final TextViewCydaBex infoTitle;

  @NonNull
  public final TextViewCydaBex firstText;

  @NonNull
  public final TextViewCydaBex secondText;

  @NonNull
  public final TextViewCydaBex thirdText;

  private ActivityInfoRecogidasContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstPoint, @NonNull TextView secondPoint, @NonNull TextView thirdPoint,
      @NonNull TextViewCydaBex infoTitle, @NonNull TextViewCydaBex firstText,
      @NonNull TextViewCydaBex secondText, @NonNull TextViewCydaBex thirdText) {
    this.rootView = rootView;
    this.firstPoint = firstPoint;
    this.secondPoint = secondPoint;
    this.thirdPoint = thirdPoint;
    this.infoTitle = infoTitle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoRecogidasContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new root instead of the parent; the root is added to
    // the parent separately, only when asked.
    View root = inflater.inflate(R.layout.activity_info_recogidas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoRecogidasContentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block with its id set.
    int id;
    // Lookups run point1, point2, point3, title, text1, text2, text3. So if point2 and text3 are
    // both missing, the error names point2.
    missingId: {
      id = R.id.point1;
      TextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.point3;
      TextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.recogidas_info_title;
      TextViewCydaBex infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      TextViewCydaBex firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewCydaBex secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCydaBex thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException.
      return new ActivityInfoRecogidasContentBinding((LinearLayout) rootView, firstPoint,
          secondPoint, thirdPoint, infoTitle, firstText, secondText, thirdText);
    }
    // The id left by the failed lookup becomes its resource name for the message. An id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
