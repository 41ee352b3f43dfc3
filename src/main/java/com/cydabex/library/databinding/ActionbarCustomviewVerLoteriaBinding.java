/*
 * Binds a Toolbar layout with a back button, a title, the nested bar behind BarPhraseNewsBinding,
 * cart amount and link views, and a progress bar. bind looks up these six ids under the root in a
 * fixed order and throws a NullPointerException naming the first missing one. The bar view is
 * wrapped in its own binding before the private constructor stores everything along with the root
 * cast to Toolbar.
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

public final class ActionbarCustomviewVerLoteriaBinding implements ViewBinding {
  /**
   * Same object as toolbar, since bind passes the cast root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  /**
   * Holds the nested binding built from the bar_phrase_news view rather than the raw view.
   */
  @NonNull
  public final BarPhraseNewsBinding barPhraseNews;

  @NonNull
  public final TextViewCydaBex carritoAmount;

  @NonNull
  public final LinearLayout carritoLink;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarCustomviewVerLoteriaBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull BarPhraseNewsBinding barPhraseNews, @NonNull TextViewCydaBex carritoAmount,
      @NonNull LinearLayout carritoLink, @NonNull SmoothProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionTitle = actionTitle;
    this.barPhraseNews = barPhraseNews;
    this.carritoAmount = carritoAmount;
    this.carritoLink = carritoLink;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewVerLoteriaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view. For example, if the cart link is
    // missing, id holds R.id.carritoLink and the progress lookup is skipped.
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

      id = R.id.bar_phrase_news;
      // Found as a plain View; the null check runs before BarPhraseNewsBinding.bind so that call
      // never receives null.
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

      id = R.id.progress;
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root itself is the toolbar; a root that is not a Toolbar throws ClassCastException
      // here.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewVerLoteriaBinding((Toolbar) rootView, backButton, actionTitle,
          binding_barPhraseNews, carritoAmount, carritoLink, progress, toolbar);
    }
    // Reached only after a break; the missing id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
