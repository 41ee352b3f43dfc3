/*
 * Holds typed references to the eight children of a layout whose root is a LinearLayout: a title
 * and a subtitle, then three point views and three text views. The inflate method inflates the
 * layout detached, adds it to the parent only when asked, and passes the root to bind. bind
 * resolves the ids in a fixed order. It throws a NullPointerException with the resource name of
 * the first id it cannot find, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.LinearLayout LinearLayout} that is inflated from {@link
 * R.layout#activity_info_envios_content} file.
 */
public final class ShippingInfoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root class fails there with
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Read from id envios_info_subtitle, and infoTitle from envios_info_title; the other fields
   * share their ids' names.
   */
  @NonNull public final TextViewCydaBex infoSubtitle;

  @NonNull public final TextViewCydaBex infoTitle;

  /**
   * point1 to point3 are plain TextView, while text1 to text3 are TextViewCydaBex. A view of the
   * wrong class under these ids fails with ClassCastException on assignment in bind.
   */
  @NonNull public final TextView point1;

  @NonNull public final TextView point2;

  @NonNull public final TextView point3;

  @NonNull public final TextViewCydaBex text1;

  @NonNull public final TextViewCydaBex text2;

  @NonNull public final TextViewCydaBex text3;

  private ShippingInfoBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex infoSubtitle,
      @NonNull TextViewCydaBex infoTitle,
      @NonNull TextView point1,
      @NonNull TextView point2,
      @NonNull TextView point3,
      @NonNull TextViewCydaBex text1,
      @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3) {
    this.rootView = rootView;
    this.infoSubtitle = infoSubtitle;
    this.infoTitle = infoTitle;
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
  public static ShippingInfoBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the root element itself; attaching with a null
    // parent would fail in addView below.
    View root = inflater.inflate(R.layout.activity_info_envios_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each lookup that returns null breaks out of this block with id left at the failing id,
    // skipping the constructor call.
    missingId: {
      id = R.id.envios_info_subtitle;
      TextViewCydaBex infoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubtitle == null) {
        break missingId;
      }

      id = R.id.envios_info_title;
      TextViewCydaBex infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.point1;
      // Looked up as TextView, so any TextView subclass under point1 is accepted, while text1 to
      // text3 below need TextViewCydaBex.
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

      // Arguments follow the constructor's order; point1 to point3 share a type, as do text1 to
      // text3, so swapping within a group would still compile.
      return new ShippingInfoBinding(
          (LinearLayout) rootView, infoSubtitle, infoTitle, point1, point2, point3, text1, text2,
          text3);
    }
    // The message names the first missing view, for example point2 if point1 was found and point2
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
