/*
 * Binds the activity_info_shared_promo_whatsapp_content layout. Its ConstraintLayout root holds an
 * ImageView stored as imageRegalo, four ImageView points, four TextViewCydaBex texts, a title and
 * a subtitle. inflate creates the tree and passes it to bind. bind finds all eleven children by id
 * before calling the private constructor, so every field of a result is non-null. The first
 * missing child stops bind with a NullPointerException naming its resource id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoSharedPromoWhatsappContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRegalo;

  /**
   * Here point1 to point4 are ImageViews, whereas the search-lottery and shared-promo content
   * bindings type their point fields as TextView. Code handling several of these bindings cannot
   * treat the point fields alike.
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
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityInfoSharedPromoWhatsappContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRegalo, @NonNull ImageView point1, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ImageView point4, @NonNull TextViewCydaBex text1,
      @NonNull TextViewCydaBex text2, @NonNull TextViewCydaBex text3,
      @NonNull TextViewCydaBex text4, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.imageRegalo = imageRegalo;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false for attaching, so the parent only supplies layout parameters.
   * When attachToParent is true the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ActivityInfoSharedPromoWhatsappContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_shared_promo_whatsapp_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSharedPromoWhatsappContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set just before each lookup, so after a break it holds the id that was not found. The
    // order decides which view is reported when several are absent: with point3 and textViewTitle
    // both missing, point3 is named.
    missingId: {
      id = R.id.imageRegalo;
      ImageView imageRegalo = ViewBindings.findChildViewById(rootView, id);
      if (imageRegalo == null) {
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

      // Argument order must match the constructor; point1 to point4 share one type, so a swap
      // would compile and silently bind the wrong view.
      return new ActivityInfoSharedPromoWhatsappContentBinding((ConstraintLayout) rootView,
          imageRegalo, point1, point2, point3, point4, text1, text2, text3, text4, textViewSubtitle,
          textViewTitle);
    }
    // The reported name has the form package:id/imageRegalo, appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
