/*
 * Binds a content layout with a title, a subtitle, three point views, three text views, two
 * images, a frame and a plain view. inflate creates it from its layout, and bind looks up twelve
 * child views by ID, failing on the first one that is absent. The root must be a ConstraintLayout.
 * Only the three-argument inflate exists, so callers always choose a parent and whether to attach.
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

public final class WeeklyBonolotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRegalo;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final FrameLayout imageSwitchContainer;

  /**
   * Held as plain View because its lookup has no cast, so the layout may use any view class under
   * this ID.
   */
  @NonNull
  public final View minimumSpaceImageSwichView;

  /**
   * point1 to point3 are typed as plain TextView, so any TextView subclass under these IDs binds.
   */
  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  @NonNull
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Thirteen parameters: the root, then the twelve views in the order bind looks them up. Adding a
   * view means changing the field, this signature, the lookup and the constructor call together.
   */
  private WeeklyBonolotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageRegalo,
      @NonNull ImageView imageSwitch, @NonNull FrameLayout imageSwitchContainer,
      @NonNull View minimumSpaceImageSwichView, @NonNull TextView point1, @NonNull TextView point2,
      @NonNull TextView point3, @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.imageRegalo = imageRegalo;
    this.imageSwitch = imageSwitch;
    this.imageSwitchContainer = imageSwitchContainer;
    this.minimumSpaceImageSwichView = minimumSpaceImageSwichView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyBonolotoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; the parent, if any, only gives the root its layout
    // parameters. The root is attached below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_weekly_bonoloto_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyBonolotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks here on null, so the message after the
    // block names the first missing view. For example, with every view present except point2, the
    // lookups from imageRegalo through point1 succeed and the message names point2.
    missingId: {
      id = R.id.imageRegalo;
      ImageView imageRegalo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRegalo == null) {
        break missingId;
      }

      id = R.id.imageSwitch;
      ImageView imageSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.imageSwitchContainer;
      FrameLayout imageSwitchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchContainer == null) {
        break missingId;
      }

      // The only lookup without a cast, so it can fail only when the ID is absent.
      id = R.id.minimumSpaceImageSwichView;
      View minimumSpaceImageSwichView = ViewBindings.findChildViewById(rootView, id);
      if (minimumSpaceImageSwichView == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView point2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      TextView point3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      // text1 to text3 are cast to TextViewCydaBex while point1 to point3 are taken as plain
      // TextViews. A plain TextView under a text ID throws ClassCastException here.
      id = R.id.text1;
      TextViewCydaBex text1 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewCydaBex text2 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCydaBex text3 = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextViewCydaBex textViewSubtitle =
          (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // Last lookup; if textViewTitle is missing, every earlier view was found, yet the whole bind
      // still fails.
      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twelve views were found, so a
      // wrong root class fails later than any missing view.
      return new WeeklyBonolotoBinding((ConstraintLayout) rootView, imageRegalo, imageSwitch,
          imageSwitchContainer, minimumSpaceImageSwichView, point1, point2, point3, text1, text2,
          text3, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message shows the
    // name declared in resources rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
