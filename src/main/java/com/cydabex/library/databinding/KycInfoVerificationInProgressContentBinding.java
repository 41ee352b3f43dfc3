/*
 * Binds the verification-in-progress content block. It is built either through inflate, which
 * creates kyc_info_verification_in_progress_content and passes it to bind, or by calling bind on
 * an existing root. bind fills five fields in order and stops at the first missing id, naming that
 * id in a NullPointerException. title and textViewTitle come from the same id, so they hold the
 * same view.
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

/**
 * Shares containerImageSyrelix, textViewSubtitle and textViewTitle with
 * KycInfoVerificationOkContentBinding, and adds note. A change to a shared id affects both
 * layouts.
 */
public final class KycInfoVerificationInProgressContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSyrelix;

  @NonNull
  public final TextViewCydaBex note;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Argument order follows the field order; subtitle, title and textViewTitle are all
   * TextViewCydaBex, so swapping any two would still compile.
   */
  private KycInfoVerificationInProgressContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSyrelix, @NonNull TextViewCydaBex note,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.imageSyrelix = imageSyrelix;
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
  public static KycInfoVerificationInProgressContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added by hand only when attachToParent is true; a
    // null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.kyc_info_verification_in_progress_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycInfoVerificationInProgressContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field imageSyrelix is bound from id containerImageSyrelix, so the view under that id must
      // be an ImageView or a subclass.
      id = R.id.containerImageSyrelix;
      ImageView imageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imageSyrelix == null) {
        break missingId;
      }

      // note is the one id this block has that the ok-content block does not, so a layout without
      // it fails here before subtitle or title are checked.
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

      id = R.id.textViewTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Repeats the lookup just made for title, so if that one succeeded this one finds the same
      // view, and this branch is never the one that breaks out.
      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new KycInfoVerificationInProgressContentBinding((ConstraintLayout) rootView,
          imageSyrelix, note, subtitle, title, textViewTitle);
    }
    // The name comes from the last id tried, for example textViewSubtitle when the subtitle is
    // absent, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
