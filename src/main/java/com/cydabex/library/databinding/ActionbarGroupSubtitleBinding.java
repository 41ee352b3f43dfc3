/*
 * Binds a toolbar with a back button, title, subtitle, progress bar and settings icon. bind
 * resolves five children in order, stops at the first absent id, and uses the root Toolbar itself
 * as the toolbar field. The constructor gives two of those views a second field each, so code
 * reading either name works on one widget.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionbarGroupSubtitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex settingsAction;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final Toolbar toolbar;
  /** The same view as settingsAction, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex actionButton;

  /** The same view as subtitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex groupName;


  private ActionbarGroupSubtitleBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex settingsAction,
      @NonNull TextViewCydaBex subtitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.progress = progress;
    this.settingsAction = settingsAction;
    // Assigned from the field just set, so both names hold the reference bind found. bind passes
    // no separate view for this alias.
    this.actionButton = this.settingsAction;
    this.subtitle = subtitle;
    // Set here and nowhere else. A second view for groupName would need both a new lookup in bind
    // and a new constructor parameter.
    this.groupName = this.subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarGroupSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup below breaks to the throw after this block, skipping the remaining
    // lookups.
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

      id = R.id.progress;
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.settingsAction;
      ImageViewCydaBex settingsAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a missing child is reported before a wrong root
      // type.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarGroupSubtitleBinding((Toolbar) rootView, actionBarBackButton, actionTitle,
          progress, settingsAction, subtitle, toolbar);
    }
    // Example: if subtitle is missing, the constructor is never reached and neither subtitle nor
    // groupName is set; the message names the subtitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
