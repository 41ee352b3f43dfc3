/*
 * Binds five child views of the kyc_info_verification_in_progress_content layout under a
 * ConstraintLayout root: one ImageView and four custom text views. inflate inflates that layout
 * and calls bind. bind resolves each id in turn, stops at the first one that is absent and throws
 * a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the views of kyc_info_verification_in_progress_content. Several field names differ from
 * their ids: syrelixImage is containerImageSyrelix, subtitle is textViewSubtitle and title is
 * textViewTitle.
 */
public final class KycVerificationInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView syrelixImage;

  @NonNull
  public final TextViewCydaBex note;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Filled from the same id as title, so both fields hold one view, and a change made through
   * either field shows through the other.
   */
  @NonNull
  public final TextViewCydaBex textViewTitle;

  private KycVerificationInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView syrelixImage, @NonNull TextViewCydaBex note,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.syrelixImage = syrelixImage;
    this.note = note;
    this.subtitle = subtitle;
    this.title = title;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycVerificationInProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the view being attached. The view is added only when
    // attachToParent is true, and a null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.kyc_info_verification_in_progress_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycVerificationInProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.containerImageSyrelix;
      // The view under containerImageSyrelix must be an ImageView, or this assignment throws
      // ClassCastException.
      ImageView syrelixImage = ViewBindings.findChildViewById(rootView, id);
      if (syrelixImage == null) {
        break missingId;
      }

      id = R.id.note;
      TextViewCydaBex note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The same lookup runs again for textViewTitle just below. findChildViewById walks the
      // root's children in the same order each time, so once this call succeeds the second one
      // cannot break out.
      id = R.id.textViewTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have passed.
      return new KycVerificationInProgressBinding((ConstraintLayout) rootView, syrelixImage, note,
          subtitle, title, textViewTitle);
    }
    // For example, a layout without textViewSubtitle fails on the third lookup, and the message
    // ends in id/textViewSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
