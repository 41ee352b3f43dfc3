/*
 * Wraps a Toolbar layout so callers reach its back button, title, cart amount and link, icon,
 * count text, progress bar, and right-side image and text through typed fields instead of repeated
 * lookups. The static bind method is the only way to build an instance. It searches the views
 * under the given root for each required id in a fixed order. It then either hands every found
 * view to the private constructor, or stops at the first absent one and throws.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionbarCustomviewBinding implements ViewBinding {
  /**
   * Holds the same object as toolbar, because bind passes the cast root for both; getRoot returns
   * this one.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final TextViewCydaBex carritoAmount;

  @NonNull
  public final LinearLayout carritoLink;

  @NonNull
  public final ImageViewCydaBex iconTL;

  @NonNull
  public final TextViewCydaBex newsCountTextView;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex rightImagen;

  @NonNull
  public final TextViewCydaBex rightText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each child argument
   * is non-null.
   */
  private ActionbarCustomviewBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull TextViewCydaBex carritoAmount, @NonNull LinearLayout carritoLink,
      @NonNull ImageViewCydaBex iconTL, @NonNull TextViewCydaBex newsCountTextView,
      @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex rightImagen,
      @NonNull TextViewCydaBex rightText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionTitle = actionTitle;
    this.carritoAmount = carritoAmount;
    this.carritoLink = carritoLink;
    this.iconTL = iconTL;
    this.newsCountTextView = newsCountTextView;
    this.progress = progress;
    this.rightImagen = rightImagen;
    this.rightText = rightText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the missing view's id,
    // which the error message needs.
    int id;
    // A null lookup breaks out of this labelled block, so the first absent id ends the search. For
    // example, if the back button is found but the title is not, id stays at R.id.actionTitle and
    // the later ids are never tried.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.carritoAmount;
      TextViewCydaBex carritoAmount = ViewBindings.findChildViewById(rootView, id);
      if (carritoAmount == null) {
        break missingId;
      }

      id = R.id.carritoLink;
      LinearLayout carritoLink = ViewBindings.findChildViewById(rootView, id);
      if (carritoLink == null) {
        break missingId;
      }

      id = R.id.iconTL;
      ImageViewCydaBex iconTL = ViewBindings.findChildViewById(rootView, id);
      if (iconTL == null) {
        break missingId;
      }

      id = R.id.newsCountTextView;
      TextViewCydaBex newsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (newsCountTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightImagen;
      ImageViewCydaBex rightImagen = ViewBindings.findChildViewById(rootView, id);
      if (rightImagen == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextViewCydaBex rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is the toolbar itself, so it is cast rather than searched for; a root of another
      // type throws ClassCastException here, after every child lookup has passed.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewBinding((Toolbar) rootView, backButton, actionTitle,
          carritoAmount, carritoLink, iconTL, newsCountTextView, progress, rightImagen, rightText,
          toolbar);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
