/*
 * Binds the promotion-code screen. `inflate` builds the tree from `R.layout.activity_promocion`
 * and passes its root to `bind`, which looks up five required descendants by id and wraps the
 * action-bar include in its own binding. The result holds typed references to all of them. Callers
 * take the root from `getRoot` for `setContentView` or a parent container, then reach the code
 * field, save button, scroll content and progress bar through public final fields that never
 * change after construction.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityPromocionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. `bind` casts the view it receives to `FrameLayout`, so a layout
   * whose top element is another type fails there with `ClassCastException`, not with the
   * missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarCustomviewSimpleBinding actionbarCustomview;

  @NonNull
  public final EditTextCydaBex codigo;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex saveButton;

  private ActivityPromocionBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewSimpleBinding actionbarCustomview,
      @NonNull EditTextCydaBex codigo, @NonNull ScrollView content, @NonNull ProgressBar progress,
      @NonNull TextViewCydaBex saveButton) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.codigo = codigo;
    this.content = content;
    this.progress = progress;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromocionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and `false`, so the root gets no layout params from a parent
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromocionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always `false` here, even when attaching. The parent only supplies layout
    // params, and `addView` below does the attaching, so `parent` must be non-null whenever
    // `attachToParent` is `true`.
    View root = inflater.inflate(R.layout.activity_promocion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromocionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in `id` before searching, so a `break` out of this labeled block
    // leaves `id` naming the first missing view. The message below then reports exactly that one;
    // views after it are never checked.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionbarCustomviewSimpleBinding binding_actionbarCustomview = ActionbarCustomviewSimpleBinding.bind(actionbarCustomview);

      id = R.id.codigo;
      EditTextCydaBex codigo = ViewBindings.findChildViewById(rootView, id);
      if (codigo == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityPromocionBinding((FrameLayout) rootView, binding_actionbarCustomview,
          codigo, content, progress, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
