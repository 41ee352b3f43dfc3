/*
 * Binds the view_welcome_gift layout to typed fields so callers can reach its views without
 * repeated lookups. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind can also be called alone on a root that was inflated elsewhere. It finds each child
 * by id and passes them all to the private constructor. Once built, the binding holds fixed
 * references and changes no state.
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

public final class ViewWelcomeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex backgroundIcon;

  @NonNull
  public final TextViewCydaBex buttonGetGift;

  @NonNull
  public final ImageViewCydaBex icon;

  /**
   * Same object as rootView, cast in bind, so this field and getRoot() both return the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextViewCydaBex title;

  private ViewWelcomeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex backgroundIcon, @NonNull TextViewCydaBex buttonGetGift,
      @NonNull ImageViewCydaBex icon, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar loading, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.backgroundIcon = backgroundIcon;
    this.buttonGetGift = buttonGetGift;
    this.icon = icon;
    this.layout = layout;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and attaching is left to addView below. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_welcome_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.background_icon;
      ImageViewCydaBex backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.button_get_gift;
      TextViewCydaBex buttonGetGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetGift == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCydaBex icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself is taken as the layout, with no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before loading and title are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewWelcomeGiftBinding((ConstraintLayout) rootView, backgroundIcon, buttonGetGift,
          icon, layout, loading, title);
    }
    // Example: if loading is absent, id still holds R.id.loading when the block breaks, so the
    // message ends with that id's name in package:id/loading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
