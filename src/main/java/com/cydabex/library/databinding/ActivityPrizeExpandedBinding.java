/*
 * Binds activity_prize_expanded, whose FrameLayout root holds a close button ImageView, an
 * included prize layout and a ScrollView. inflate builds the tree and passes it to bind. bind
 * checks closeButton, layout_prize and scroll in that order and wraps the included prize view in
 * LayoutPrizeBinding. It builds the holder only if all three are present, and otherwise throws
 * naming the first missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ActivityPrizeExpandedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding over the view with id layout_prize, created by bind before scroll is looked up.
   */
  @NonNull
  public final LayoutPrizeBinding layoutPrize;

  @NonNull
  public final ScrollView scroll;

  private ActivityPrizeExpandedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull LayoutPrizeBinding layoutPrize,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutPrize = layoutPrize;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrizeExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prize_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a failed lookup, id keeps that view's id. For example, if scroll is missing, closeButton
    // and the prize binding are discarded and the exception names R.id.scroll.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_prize;
      View layoutPrize;
      layoutPrize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrize == null) {
        break missingId;
      }
      LayoutPrizeBinding binding_layoutPrize = LayoutPrizeBinding.bind(layoutPrize);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new ActivityPrizeExpandedBinding((FrameLayout) rootView, closeButton,
          binding_layoutPrize, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
