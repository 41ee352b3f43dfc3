/*
 * Binds the views of fragment_info_syrelix_created_content to thirteen typed child fields plus the
 * root. inflate creates the layout and hands its root to bind. bind resolves each child id in the
 * order the fields are declared, and either returns a fully populated binding or throws with the
 * first id it could not find. Neither method keeps state between calls, so each call yields a new,
 * independent binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds a reference to every child of fragment_info_syrelix_created_content that this binding
 * requires, so callers need no repeated id lookups. Every field is set once in the constructor and
 * never changes.
 */
public final class InfoSyrelixCreatedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerImageSyrelix;

  @NonNull
  public final ImageViewCydaBex imagenSyrelix;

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

  /**
   * The constructor is private, so instances come only from bind, which null-checks each child
   * before calling it.
   */
  private InfoSyrelixCreatedContentBinding(@NonNull ConstraintLayout rootView,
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
  public static InfoSyrelixCreatedContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while false keeps the
    // root detached so that attaching happens only below.
    View root = inflater.inflate(R.layout.fragment_info_syrelix_created_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. A null
    // parent with false is allowed; the root then gets no layout parameters from a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required child throws while its root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static InfoSyrelixCreatedContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // left at the failing lookup. For example, if only point3 is absent, the checks for
    // containerImageSyrelix through point2 pass and the message names point3.
    missingId: {
      id = R.id.containerImageSyrelix;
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

      // The cast to ConstraintLayout comes last, after all thirteen children are found, so a wrong
      // root type surfaces as ClassCastException only when no child is missing.
      return new InfoSyrelixCreatedContentBinding((ConstraintLayout) rootView, containerImageSyrelix,
          imagenSyrelix, point1, point2, point3, point4, text1, text2, text3, text4, text5,
          textViewSubtitle, textViewTitle);
    }
    // This is reached only through a break. The NullPointerException it raises carries the
    // resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
