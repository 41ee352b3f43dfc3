/*
 * Holds typed references to the views of an action bar whose root is a Toolbar: a back button, a
 * title, an included phrase layout, the carritoAmount text, the carritoLink layout and a progress
 * bar. The static bind method looks up each child by id under the given root and wraps the
 * included layout in its own PhraseBinding. It builds the object only when every lookup succeeds,
 * and otherwise throws an error naming the first missing id. getRoot returns the same Toolbar that
 * the toolbar field holds.
 */
package app.binding;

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

public final class ActionBarBinding5 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final PhraseBinding phraseNews;

  @NonNull
  public final TextViewCydaBex carritoAmount;

  @NonNull
  public final LinearLayout carritoLink;

  @NonNull
  public final SmoothProgressBar progressBar;

  /**
   * toolbar is not a child found by id but the root view itself, cast in bind, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActionBarBinding5(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull PhraseBinding phraseNews, @NonNull TextViewCydaBex carritoAmount,
      @NonNull LinearLayout carritoLink, @NonNull SmoothProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.phraseNews = phraseNews;
    this.carritoAmount = carritoAmount;
    this.carritoLink = carritoLink;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it, and the
    // return inside is reached only when every view was found. Lookups run in the order written,
    // so only the first missing id is reported; for example, with carritoAmount absent,
    // carritoLink and progress are never checked.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.bar_phrase_news;
      View phraseNewsView = ViewBindings.findChildViewById(rootView, id);
      if (phraseNewsView == null) {
        break missingId;
      }
      // The include's root is found by id first, so a missing include is reported as
      // bar_phrase_news before PhraseBinding.bind ever runs on it.
      PhraseBinding phraseNews = PhraseBinding.bind(phraseNewsView);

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
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must itself be a Toolbar; otherwise this cast throws ClassCastException rather
      // than the missing-view NullPointerException below.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionBarBinding5((Toolbar) rootView, actionBarBackButton, actionTitle,
          phraseNews, carritoAmount, carritoLink, progressBar, toolbar);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // exactly which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
