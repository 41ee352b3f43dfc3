/*
 * Binds the largest of these Toolbar layouts, which adds a drawer icon and container, a title
 * arrow, a clickable title area, cart views, news and update count texts, and the nested bar
 * behind BarPhraseNewsBinding. bind looks up fifteen child ids in a fixed order under the root and
 * throws a NullPointerException naming the first missing one. Each found view, with the root cast
 * to Toolbar and the nested binding in place of the raw bar view, goes to the private constructor.
 * The resulting fields never change after construction.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionbarCustomviewNewsBinding implements ViewBinding {
  /**
   * Same object as toolbar; both receive the root that bind casts.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final ImageViewCydaBex drawerIcon;

  @NonNull
  public final TextViewCydaBex actionTitle;

  /**
   * Typed as a plain TextView, unlike the other texts here, so the lookup in bind asks only for
   * that type.
   */
  @NonNull
  public final TextView actionTitleArrow;

  /**
   * Stores the nested binding made from the bar_phrase_news view, not the view.
   */
  @NonNull
  public final BarPhraseNewsBinding barPhraseNews;

  @NonNull
  public final TextViewCydaBex carritoAmount;

  @NonNull
  public final LinearLayout carritoLink;

  @NonNull
  public final FrameLayout drawerContainer;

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

  /**
   * Typed as a plain View, since bind reads it without any narrower type.
   */
  @NonNull
  public final View titleClickableArea;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCydaBex updateCountTextView;

  /**
   * Seventeen parameters, many of the same type; their order must match the call in bind, or the
   * compiler will accept views placed in the wrong fields.
   */
  private ActionbarCustomviewNewsBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull ImageViewCydaBex drawerIcon,
      @NonNull TextViewCydaBex actionTitle, @NonNull TextView actionTitleArrow,
      @NonNull BarPhraseNewsBinding barPhraseNews, @NonNull TextViewCydaBex carritoAmount,
      @NonNull LinearLayout carritoLink, @NonNull FrameLayout drawerContainer,
      @NonNull ImageViewCydaBex iconTL, @NonNull TextViewCydaBex newsCountTextView,
      @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex rightImagen,
      @NonNull TextViewCydaBex rightText, @NonNull View titleClickableArea,
      @NonNull Toolbar toolbar, @NonNull TextViewCydaBex updateCountTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.drawerIcon = drawerIcon;
    this.actionTitle = actionTitle;
    this.actionTitleArrow = actionTitleArrow;
    this.barPhraseNews = barPhraseNews;
    this.carritoAmount = carritoAmount;
    this.carritoLink = carritoLink;
    this.drawerContainer = drawerContainer;
    this.iconTL = iconTL;
    this.newsCountTextView = newsCountTextView;
    this.progress = progress;
    this.rightImagen = rightImagen;
    this.rightText = rightText;
    this.titleClickableArea = titleClickableArea;
    this.toolbar = toolbar;
    this.updateCountTextView = updateCountTextView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewNewsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still naming that view. For example, a layout
    // lacking only drawer_container stops there, and the message names that resource.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionDrawerIcon;
      ImageViewCydaBex drawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.actionTitleArrow;
      TextView actionTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleArrow == null) {
        break missingId;
      }

      id = R.id.bar_phrase_news;
      // Found as a plain View and null-checked before BarPhraseNewsBinding.bind receives it.
      View barPhraseNews = ViewBindings.findChildViewById(rootView, id);
      if (barPhraseNews == null) {
        break missingId;
      }
      BarPhraseNewsBinding binding_barPhraseNews = BarPhraseNewsBinding.bind(barPhraseNews);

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

      id = R.id.drawer_container;
      FrameLayout drawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerContainer == null) {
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

      id = R.id.title_clickable_area;
      View titleClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (titleClickableArea == null) {
        break missingId;
      }

      // Unlike the other bindings here, the cast comes before the last id is checked. A root of
      // the wrong type therefore throws ClassCastException even when updateCountTextView is also
      // missing, so moving this line changes which exception a broken layout raises.
      Toolbar toolbar = (Toolbar) rootView;

      // Last required id; if absent, the break reports it even though every earlier lookup and the
      // cast succeeded.
      id = R.id.updateCountTextView;
      TextViewCydaBex updateCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateCountTextView == null) {
        break missingId;
      }

      return new ActionbarCustomviewNewsBinding((Toolbar) rootView, backButton, drawerIcon,
          actionTitle, actionTitleArrow, binding_barPhraseNews, carritoAmount, carritoLink,
          drawerContainer, iconTL, newsCountTextView, progress, rightImagen, rightText,
          titleClickableArea, toolbar, updateCountTextView);
    }
    // Reached only through a break; the missing id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
