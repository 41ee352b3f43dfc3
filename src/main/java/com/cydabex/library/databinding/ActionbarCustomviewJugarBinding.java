/*
 * Binds a Toolbar layout whose children include back and OK buttons, a title with an image beside
 * it, a nested bar bound through BarPhraseNewsBinding, a container, a date text, a progress bar
 * and a right-side image. bind looks up nine ids under the root in a fixed order and throws on the
 * first missing one. It wraps the bar_phrase_news view in its own binding before passing
 * everything to the private constructor. The constructor stores each result once and adds a second
 * reference to the right image.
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

public final class ActionbarCustomviewJugarBinding implements ViewBinding {
  /**
   * Same object as toolbar, since bind passes the cast root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex okButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final ImageViewCydaBex actionTitleImg;

  /**
   * Holds the nested binding built from the bar_phrase_news view rather than the view itself.
   */
  @NonNull
  public final BarPhraseNewsBinding barPhraseNews;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex dateSelectedTextView;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex rightImagen;

  @NonNull
  public final Toolbar toolbar;
  /** The same view as rightImagen, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex rightButton;


  /**
   * Argument order must match the call in bind; several parameters share a type, so swapping two
   * of them would still compile but bind the wrong views.
   */
  private ActionbarCustomviewJugarBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex okButton,
      @NonNull TextViewCydaBex actionTitle, @NonNull ImageViewCydaBex actionTitleImg,
      @NonNull BarPhraseNewsBinding barPhraseNews, @NonNull LinearLayout container,
      @NonNull TextViewCydaBex dateSelectedTextView, @NonNull SmoothProgressBar progress,
      @NonNull ImageViewCydaBex rightImagen, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.actionTitle = actionTitle;
    this.actionTitleImg = actionTitleImg;
    this.barPhraseNews = barPhraseNews;
    this.container = container;
    this.dateSelectedTextView = dateSelectedTextView;
    this.progress = progress;
    this.rightImagen = rightImagen;
    // Must stay after the rightImagen assignment, because it reads that field; both names then
    // refer to the one view found for R.id.rightImagen.
    this.rightButton = this.rightImagen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewJugarBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the missing view, so later ids are
    // not searched and the message names the first absent one.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionBarOKButton;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.actionTitleImg;
      ImageViewCydaBex actionTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleImg == null) {
        break missingId;
      }

      id = R.id.bar_phrase_news;
      // Kept as a plain View because only BarPhraseNewsBinding.bind consumes it; the null check
      // comes first so that call never receives null.
      View barPhraseNews = ViewBindings.findChildViewById(rootView, id);
      if (barPhraseNews == null) {
        break missingId;
      }
      BarPhraseNewsBinding binding_barPhraseNews = BarPhraseNewsBinding.bind(barPhraseNews);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dateSelectedTextView;
      TextViewCydaBex dateSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedTextView == null) {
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

      // The root itself is the toolbar; a root of another type throws ClassCastException here
      // rather than the NullPointerException below.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewJugarBinding((Toolbar) rootView, backButton, okButton,
          actionTitle, actionTitleImg, binding_barPhraseNews, container, dateSelectedTextView,
          progress, rightImagen, toolbar);
    }
    // Only a break reaches this point; the id's resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
