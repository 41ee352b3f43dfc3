/*
 * Holds typed references to every view of the activity_info_shared_promo_content layout so callers
 * reach them without repeated lookups. inflate builds the layout from its resource and passes the
 * new root to bind. bind looks up each of the seventeen required children by ID in a fixed order
 * and calls the private constructor only once all of them were found. A binding is therefore never
 * partly filled, and its final fields stay tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoSharedPromoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerImageSyrelix;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final FrameLayout imageSwitchContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View minimumSpaceImageSwichView;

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
  public final TextViewCydaBex textViewSubtitle2;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * argument was found and is non-null.
   */
  private ActivityInfoSharedPromoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView containerImageSyrelix, @NonNull ImageView imageSwitch,
      @NonNull FrameLayout imageSwitchContainer, @NonNull View minimumSpaceImageSwichView,
      @NonNull TextView point1, @NonNull TextView point2, @NonNull TextView point3,
      @NonNull TextView point4, @NonNull TextView point5, @NonNull TextViewCydaBex text1,
      @NonNull TextViewCydaBex text2, @NonNull TextViewCydaBex text3,
      @NonNull TextViewCydaBex text4, @NonNull TextViewCydaBex text5,
      @NonNull TextViewCydaBex textViewSubtitle, @NonNull TextViewCydaBex textViewSubtitle2,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.containerImageSyrelix = containerImageSyrelix;
    this.imageSwitch = imageSwitch;
    this.imageSwitchContainer = imageSwitchContainer;
    this.minimumSpaceImageSwichView = minimumSpaceImageSwichView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewSubtitle2 = textViewSubtitle2;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, ready for setContentView or for
   * adding to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoSharedPromoContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach set to true would
    // return the parent instead of the layout's own root. The parent is still used for layout
    // parameters. The root is then added by hand below.
    View root = inflater.inflate(R.layout.activity_info_shared_promo_content, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSharedPromoContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The only other exit is the
    // return at its end, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.containerImageSyrelix;
      // Searches only the direct children of rootView, not deeper descendants. If, say, both text2
      // and textViewTitle are absent, text2 is checked first, so only text2 is reported.
      ImageView containerImageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSyrelix == null) {
        break missingId;
      }

      id = R.id.imageSwitch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.imageSwitchContainer;
      FrameLayout imageSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchContainer == null) {
        break missingId;
      }

      id = R.id.minimumSpaceImageSwichView;
      View minimumSpaceImageSwichView = ViewBindings.findChildViewById(rootView, id);
      if (minimumSpaceImageSwichView == null) {
        break missingId;
      }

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

      id = R.id.textViewSubtitle2;
      TextViewCydaBex textViewSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityInfoSharedPromoContentBinding((ConstraintLayout) rootView,
          containerImageSyrelix, imageSwitch, imageSwitchContainer, minimumSpaceImageSwichView,
          point1, point2, point3, point4, point5, text1, text2, text3, text4, text5, textViewSubtitle,
          textViewSubtitle2, textViewTitle);
    }
    // Turns the numeric ID into its full resource name, such as the one for point3 when that
    // lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never have to null-check the binding or
    // any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
