/*
 * Binds the verification-succeeded content block. inflate creates kyc_info_verification_ok_content
 * and passes its root to bind. bind needs an image and two text views, and throws
 * NullPointerException naming the first id it cannot find. It uses the same three ids as the
 * in-progress content block but has no note view.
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

public final class KycInfoVerificationOkContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSyrelix;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private KycInfoVerificationOkContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSyrelix, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.imageSyrelix = imageSyrelix;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycInfoVerificationOkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. parent.addView then
    // attaches the root when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.kyc_info_verification_ok_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycInfoVerificationOkContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the id; the view under containerImageSyrelix must be an
      // ImageView.
      id = R.id.containerImageSyrelix;
      ImageView imageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (imageSyrelix == null) {
        break missingId;
      }

      // subtitle is bound from textViewSubtitle and title from textViewTitle; the field names drop
      // the textView prefix, so a search by field name will not find the ids.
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

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even though all
      // three children were found.
      return new KycInfoVerificationOkContentBinding((ConstraintLayout) rootView, imageSyrelix,
          subtitle, title);
    }
    // id here is the last id tried, for example R.id.textViewTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
