/*
 * Binds the activity_info_envios_content layout to typed fields: a title, a subtitle, three point
 * views and three text views under a LinearLayout root. inflate inflates the layout and passes its
 * root to bind. bind looks up the eight children by id in a fixed order. The private constructor
 * runs only when every lookup has returned a view. On the first missing view, bind stops and
 * throws NullPointerException naming that id, so a bound instance has every field set.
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

public final class ActivityInfoEnviosContentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; getRoot returns it as the LinearLayout it was cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex enviosInfoSubtitle;

  @NonNull
  public final TextViewCydaBex enviosInfoTitle;

  /**
   * The point fields are plain TextView, and the text and title fields are TextViewCydaBex.
   * Changing an element type in the layout needs the matching change here.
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

  /**
   * Private, so instances come only from bind after all eight null checks; each final field is
   * assigned once.
   */
  private ActivityInfoEnviosContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex enviosInfoSubtitle, @NonNull TextViewCydaBex enviosInfoTitle,
      @NonNull TextView point1, @NonNull TextView point2, @NonNull TextView point3,
      @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3) {
    this.rootView = rootView;
    this.enviosInfoSubtitle = enviosInfoSubtitle;
    this.enviosInfoTitle = enviosInfoTitle;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoEnviosContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. The explicit addView then attaches it only on request, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_info_envios_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoEnviosContentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that its last value survives a break and identifies the
    // missing view.
    int id;
    missingId: {
      // Lookups run in this order: subtitle, title, point1 to point3, then text1 to text3. A null
      // result breaks out at once, so later views are not checked.
      id = R.id.envios_info_subtitle;
      TextViewCydaBex enviosInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (enviosInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.envios_info_title;
      TextViewCydaBex enviosInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (enviosInfoTitle == null) {
        break missingId;
      }

      // Example: if point1 and point2 exist but point3 does not, the break happens with id set to
      // R.id.point3. The message then names point3 even if text1 is also absent.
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

      // Reached only when all eight lookups found a view; the cast requires the root itself to be
      // a LinearLayout.
      return new ActivityInfoEnviosContentBinding((LinearLayout) rootView, enviosInfoSubtitle,
          enviosInfoTitle, point1, point2, point3, text1, text2, text3);
    }
    // Converts the failing id into its package:id/name form so the exception shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
