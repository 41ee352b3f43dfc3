/*
 * Wraps the views of the activity_info_hucha_content layout behind typed final fields: a
 * ConstraintLayout root holding an image, a separator view and a set of title and text labels.
 * inflate builds the tree and passes its root to bind, which looks up all fourteen children by id
 * in a fixed order. bind stops at the first absent child and throws naming it; otherwise it calls
 * the private constructor. Only the three-argument inflate exists, so its callers must pass a
 * parent (null allowed) and an attach flag.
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

public final class InfoHuchaContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerImageSyrelix;

  /**
   * Typed as plain View, so the lookup accepts any view class for the separate id, and callers get
   * only View methods.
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
   * Unlike the neighbouring labels, this is a plain TextView. The view with this id must be a
   * TextView or a subclass; otherwise the assignment in bind fails with a ClassCastException
   * rather than the missing-view NullPointerException.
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

  private InfoHuchaContentBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Lookups run in field order. For example, if title2_text2_num is missing, the nine lookups
   * before it succeed and the message cites title2_text2_num, even when title3 is also absent,
   * because bind never reaches title3.
   */
  @NonNull
  public static InfoHuchaContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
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

      // Most arguments are TextViewCydaBex, so a swapped pair would still compile; the order must
      // match the constructor's parameters. The root must be a ConstraintLayout.
      return new InfoHuchaContentBinding((ConstraintLayout) rootView, containerImageSyrelix,
          separate, textViewSubtitle, textViewTitle, title1, title1Text, title2, title2Text1,
          title2Text2, title2Text2Num, title2Text3, title2Text3Num, title3, title3Text);
    }
    // id is never reset after a successful lookup, so here it is the id of the lookup that
    // returned null; it becomes text of the form package:id/entry, and the NullPointerException
    // ends bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoHuchaContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this step; the root is attached separately when
    // attachToParent is set, which needs a non-null parent. addView runs before bind, so a layout
    // missing a child throws even though the root has already been added to parent.
    View root = inflater.inflate(R.layout.activity_info_hucha_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return InfoHuchaContentBinding.bind(root);
  }
}
