/*
 * Binds fragment_available_state: a ConstraintLayout root with eight required children, five
 * TextViewCydaBex plus an ImageViewCydaBex, a ProgressBar and a plain View. Both inflate overloads
 * lead to the one that builds the tree and calls bind. bind either returns a complete binding or
 * throws with the first missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentAvailableStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex btClosed;

  @NonNull
  public final TextViewCydaBex btNotify;

  @NonNull
  public final TextViewCydaBex contact;

  @NonNull
  public final ImageViewCydaBex imageCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * viewSeparate is typed only as View, so a view of any class under the view_separate id passes
   * bind.
   */
  @NonNull
  public final View viewSeparate;

  private FragmentAvailableStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex btClosed, @NonNull TextViewCydaBex btNotify,
      @NonNull TextViewCydaBex contact, @NonNull ImageViewCydaBex imageCard,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title, @NonNull View viewSeparate) {
    this.rootView = rootView;
    this.btClosed = btClosed;
    this.btNotify = btNotify;
    this.contact = contact;
    this.imageCard = imageCard;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.viewSeparate = viewSeparate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the new root. addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_available_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableStateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in a fixed order. If both progress_bar and title are absent, id stays at
    // R.id.progress_bar and title is never looked up.
    missingId: {
      id = R.id.bt_closed;
      TextViewCydaBex btClosed = ViewBindings.findChildViewById(rootView, id);
      if (btClosed == null) {
        break missingId;
      }

      id = R.id.bt_notify;
      TextViewCydaBex btNotify = ViewBindings.findChildViewById(rootView, id);
      if (btNotify == null) {
        break missingId;
      }

      id = R.id.contact;
      TextViewCydaBex contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageViewCydaBex imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_separate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The ConstraintLayout cast throws
      // ClassCastException for any other root class.
      return new FragmentAvailableStateBinding((ConstraintLayout) rootView, btClosed, btNotify,
          contact, imageCard, progressBar, subtitle, title, viewSeparate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that handles a missing view must
    // catch that type. Its message ends with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
