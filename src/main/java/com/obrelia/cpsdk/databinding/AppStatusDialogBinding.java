package com.obrelia.cpsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.obrelia.sdk.ui.AppButton;
import com.obrelia.sdk.ui.AppTextView;

/**
 * View binding of layout app_status_dialog (the status dialog of DialogUtils).
 */
public final class AppStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDialog;

  @NonNull
  public final Toolbar alertToolBar;

  @NonNull
  public final AppTextView alertToolBarTitle;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final AppTextView msgTxtView;

  @NonNull
  public final AppTextView msgDetailTxtView;

  @NonNull
  public final AppButton nextButton;

  private AppStatusDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar alertToolBar,
      @NonNull AppTextView alertToolBarTitle, @NonNull ImageView dialogImage,
      @NonNull AppTextView msgTxtView, @NonNull AppTextView msgDetailTxtView,
      @NonNull AppButton nextButton) {
    this.rootView = rootView;
    this.alertDialog = rootView;
    this.alertToolBar = alertToolBar;
    this.alertToolBarTitle = alertToolBarTitle;
    this.dialogImage = dialogImage;
    this.msgTxtView = msgTxtView;
    this.msgDetailTxtView = msgDetailTxtView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alertToolBar;
      Toolbar alertToolBar = ViewBindings.findChildViewById(rootView, id);
      if (alertToolBar == null) {
        break missingId;
      }
      id = R.id.alertToolBarTitle;
      AppTextView alertToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertToolBarTitle == null) {
        break missingId;
      }
      id = R.id.dialogImage;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }
      id = R.id.msgTxtView;
      AppTextView msgTxtView = ViewBindings.findChildViewById(rootView, id);
      if (msgTxtView == null) {
        break missingId;
      }
      id = R.id.msgDetailTxtView;
      AppTextView msgDetailTxtView = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailTxtView == null) {
        break missingId;
      }
      id = R.id.nextButton;
      AppButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      return new AppStatusDialogBinding((LinearLayout) rootView, alertToolBar, alertToolBarTitle,
          dialogImage, msgTxtView, msgDetailTxtView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
