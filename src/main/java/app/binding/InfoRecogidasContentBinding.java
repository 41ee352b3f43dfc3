/*
 * Inflates or wraps activity_info_recogidas_content and keeps seven of its views, found by id, in
 * final public fields beside the root LinearLayout. inflate only builds the tree and hands it to
 * bind. bind does every lookup and is the only caller of the private constructor, so a binding
 * exists only when all seven views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the views of activity_info_recogidas_content. The three point views are plain TextViews,
 * while the title and the three texts are TextViewCydaBex. The class each view has in the layout
 * must stay assignable to its field's type.
 */
public final class InfoRecogidasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextViewCydaBex recogidasInfoTitle;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  /**
   * Called only from bind, after each view has been checked for null; the constructor itself
   * checks nothing, and the fields are set once and never change.
   */
  private InfoRecogidasContentBinding(@NonNull LinearLayout rootView, @NonNull TextView point1,
      @NonNull TextView point2, @NonNull TextView point3,
      @NonNull TextViewCydaBex recogidasInfoTitle, @NonNull TextViewCydaBex text1,
      @NonNull TextViewCydaBex text2, @NonNull TextViewCydaBex text3) {
    this.rootView = rootView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.recogidasInfoTitle = recogidasInfoTitle;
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
  public static InfoRecogidasContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given so that its layout params apply, while attaching is done by addView
    // below. With attachToParent true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_info_recogidas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRecogidasContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves the block with id still holding that
    // lookup's id, so only the first missing view is reported. For example, if point1 and point2
    // exist but point3 does not, the block is left at point3 and the four later ids are never
    // searched.
    missingId: {
      id = R.id.point1;
      // The assignment sets the expected class, so a view that has this id but is not a TextView
      // throws ClassCastException here instead of breaking out.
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

      id = R.id.recogidas_info_title;
      TextViewCydaBex recogidasInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (recogidasInfoTitle == null) {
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

      return new InfoRecogidasContentBinding((LinearLayout) rootView, point1, point2, point3,
          recogidasInfoTitle, text1, text2, text3);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
