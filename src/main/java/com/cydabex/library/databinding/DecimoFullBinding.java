/*
 * Wraps a view tree the caller has already inflated or found, since this class offers only bind
 * and inflates nothing. bind finds eight required children by id, checks each for null in a fixed
 * order, and builds a holder whose fields point at them. The root itself must be a
 * ConstraintLayout. Several fields are named differently from their ids; for example, closeButton
 * comes from btn_close and dialogContent from cl_dialog_content.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class DecimoFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout boletoConMarco;

  @NonNull
  public final ImageView boletoEnMarco;

  @NonNull
  public final FrameLayout closeButton;

  /**
   * downloadButton is the LinearLayout container found under btn_download. Its label is the
   * separate downloadButtonText field, found under tv_btn_download_text.
   */
  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final CardView cardImage;

  /**
   * This is a nested ConstraintLayout found by id, and it is a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageViewCydaBex decimo;

  @NonNull
  public final TextViewCydaBex downloadButtonText;

  /**
   * This constructor is private; bind is its only caller and passes eight checked, non-null
   * children.
   */
  private DecimoFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout boletoConMarco, @NonNull ImageView boletoEnMarco,
      @NonNull FrameLayout closeButton, @NonNull LinearLayout downloadButton,
      @NonNull CardView cardImage, @NonNull ConstraintLayout dialogContent,
      @NonNull ImageViewCydaBex decimo, @NonNull TextViewCydaBex downloadButtonText) {
    this.rootView = rootView;
    this.boletoConMarco = boletoConMarco;
    this.boletoEnMarco = boletoEnMarco;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.cardImage = cardImage;
    this.dialogContent = dialogContent;
    this.decimo = decimo;
    this.downloadButtonText = downloadButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must supply a root whose descendants carry all eight ids. Any of them missing ends
   * in the exception below.
   */
  @NonNull
  public static DecimoFullBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // boleto_con_marco is checked first, so a tree missing every child reports that id.
      id = R.id.boleto_con_marco;
      FrameLayout boletoConMarco = ViewBindings.findChildViewById(rootView, id);
      if (boletoConMarco == null) {
        break missingId;
      }

      id = R.id.boleto_en_marco;
      ImageView boletoEnMarco = ViewBindings.findChildViewById(rootView, id);
      if (boletoEnMarco == null) {
        break missingId;
      }

      // closeButton is a FrameLayout found under btn_close. No click handling is attached in this
      // class.
      id = R.id.btn_close;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cl_dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // decimo must be an ImageViewCydaBex, not a plain ImageView like boletoEnMarco. A view of
      // another type under this id fails the assignment with ClassCastException.
      id = R.id.decimo;
      ImageViewCydaBex decimo = ViewBindings.findChildViewById(rootView, id);
      if (decimo == null) {
        break missingId;
      }

      id = R.id.tv_btn_download_text;
      TextViewCydaBex downloadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type fails here
      // rather than before the searches.
      return new DecimoFullBinding((ConstraintLayout) rootView, boletoConMarco, boletoEnMarco,
          closeButton, downloadButton, cardImage, dialogContent, decimo, downloadButtonText);
    }
    // id still holds the lookup that broke out, and that id is converted to its resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
