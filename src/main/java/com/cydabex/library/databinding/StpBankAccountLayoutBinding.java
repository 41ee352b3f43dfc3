/*
 * Binds a bank-account layout, whose root is a LinearLayout, to four text views and a progress
 * bar. Only bind is offered, so the caller must supply a view tree that already exists. bind finds
 * each child by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class StpBankAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex btnShowClabe;

  @NonNull
  public final TextViewCydaBex clabeText;

  @NonNull
  public final TextViewCydaBex infoText;

  @NonNull
  public final TextViewCydaBex clabeTitle;

  /**
   * Set from R.id.spei_progress_bar. It is looked up second in bind, although it is the last
   * constructor argument.
   */
  @NonNull
  public final ProgressBar progressBar;

  private StpBankAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex btnShowClabe, @NonNull TextViewCydaBex clabeText,
      @NonNull TextViewCydaBex infoText, @NonNull TextViewCydaBex clabeTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnShowClabe = btnShowClabe;
    this.clabeText = clabeText;
    this.infoText = infoText;
    this.clabeTitle = clabeTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StpBankAccountLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order here, not the field order, decides which ID the exception reports. For
      // example, with both tv_clabe and tv_info absent, the break happens at tv_clabe, so only
      // that one is named.
      id = R.id.btn_show_clabe;
      TextViewCydaBex btnShowClabe = ViewBindings.findChildViewById(rootView, id);
      if (btnShowClabe == null) {
        break missingId;
      }

      id = R.id.spei_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Field names differ from IDs throughout: tv_clabe fills clabeText, tv_info fills infoText,
      // and tv_title_clabe fills clabeTitle.
      id = R.id.tv_clabe;
      TextViewCydaBex clabeText = ViewBindings.findChildViewById(rootView, id);
      if (clabeText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_title_clabe;
      TextViewCydaBex clabeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clabeTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order, so
      // progressBar goes last. Swapping any of the same-typed text views would still compile but
      // bind the wrong view.
      return new StpBankAccountLayoutBinding((LinearLayout) rootView, btnShowClabe, clabeText,
          infoText, clabeTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
