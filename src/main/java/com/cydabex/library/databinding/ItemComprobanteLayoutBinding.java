/*
 * Wraps an inflated card item and exposes its cancel text, download icon, progress bar and two
 * text views as typed fields. There is no inflate method, so the caller inflates the layout itself
 * and passes its root to bind. bind checks the five required views in field order and either
 * returns a holder with every field set or throws. A returned holder therefore never has a null
 * field.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemComprobanteLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewCydaBex btnCancelUpload;

  @NonNull
  public final ImageViewCydaBex iconFileDownloaded;

  @NonNull
  public final ProgressBar loaderComprobante;

  @NonNull
  public final TextViewCydaBex tvFileName;

  @NonNull
  public final TextViewCydaBex tvSending;

  private ItemComprobanteLayoutBinding(@NonNull CardView rootView,
      @NonNull TextViewCydaBex btnCancelUpload, @NonNull ImageViewCydaBex iconFileDownloaded,
      @NonNull ProgressBar loaderComprobante, @NonNull TextViewCydaBex tvFileName,
      @NonNull TextViewCydaBex tvSending) {
    this.rootView = rootView;
    this.btnCancelUpload = btnCancelUpload;
    this.iconFileDownloaded = iconFileDownloaded;
    this.loaderComprobante = loaderComprobante;
    this.tvFileName = tvFileName;
    this.tvSending = tvSending;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComprobanteLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives every lookup one shared failure path, and the id set last before a
    // break is the one reported. If tv_file_name is missing, the message names tv_file_name and
    // tv_sending is never looked up.
    missingId: {
      id = R.id.btn_cancel_upload;
      TextViewCydaBex btnCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpload == null) {
        break missingId;
      }

      id = R.id.icon_file_downloaded;
      ImageViewCydaBex iconFileDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (iconFileDownloaded == null) {
        break missingId;
      }

      id = R.id.loader_comprobante;
      ProgressBar loaderComprobante = ViewBindings.findChildViewById(rootView, id);
      if (loaderComprobante == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextViewCydaBex tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_sending;
      TextViewCydaBex tvSending = ViewBindings.findChildViewById(rootView, id);
      if (tvSending == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, after
      // every lookup has already succeeded.
      return new ItemComprobanteLayoutBinding((CardView) rootView, btnCancelUpload,
          iconFileDownloaded, loaderComprobante, tvFileName, tvSending);
    }
    // This line is reached only through a break, so id always holds one of the R.id values
    // assigned above, and getResourceName resolves it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
