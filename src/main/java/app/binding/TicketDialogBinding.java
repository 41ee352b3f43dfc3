package app.binding;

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

/**
 * No inflate method exists, so this binding is only ever built from an already inflated view
 * passed to bind.
 */
public final class TicketDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout boletoConMarco;

  @NonNull
  public final ImageView boletoEnMarco;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ConstraintLayout clDialogContent;

  @NonNull
  public final ImageViewCydaBex decimo;

  @NonNull
  public final TextViewCydaBex tvBtnDownloadText;
  /** The same view as btnClose, under the name the screen reads. */
  @NonNull
  public final FrameLayout closeButtonFrame;

  /** The same view as decimo, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex decimoImage;

  /** The same view as clDialogContent, under the name the screen reads. */
  @NonNull
  public final ConstraintLayout dialogContent;

  /** The same view as btnDownload, under the name the screen reads. */
  @NonNull
  public final LinearLayout downloadButton;

  /** The same view as tvBtnDownloadText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex downloadText;

  /** The same view as boletoConMarco, under the name the screen reads. */
  @NonNull
  public final FrameLayout ticketFrame;

  /** The same view as boletoEnMarco, under the name the screen reads. */
  @NonNull
  public final ImageView ticketImage;


  private TicketDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout boletoConMarco, @NonNull ImageView boletoEnMarco,
      @NonNull FrameLayout btnClose, @NonNull LinearLayout btnDownload,
      @NonNull CardView cardImage, @NonNull ConstraintLayout clDialogContent,
      @NonNull ImageViewCydaBex decimo, @NonNull TextViewCydaBex tvBtnDownloadText) {
    this.rootView = rootView;
    this.boletoConMarco = boletoConMarco;
    this.ticketFrame = this.boletoConMarco;
    this.boletoEnMarco = boletoEnMarco;
    this.ticketImage = this.boletoEnMarco;
    this.btnClose = btnClose;
    this.closeButtonFrame = this.btnClose;
    this.btnDownload = btnDownload;
    this.downloadButton = this.btnDownload;
    this.cardImage = cardImage;
    this.clDialogContent = clDialogContent;
    this.dialogContent = this.clDialogContent;
    this.decimo = decimo;
    this.decimoImage = this.decimo;
    this.tvBtnDownloadText = tvBtnDownloadText;
    this.downloadText = this.tvBtnDownloadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Eight views are required and checked in this order. The first one missing ends the block,
    // and id then holds its value for the message.
    missingId: {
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

      id = R.id.btn_close;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // This inner ConstraintLayout is a separate child found by lookup. It is never the root,
      // which reaches the constructor through the cast below.
      id = R.id.cl_dialog_content;
      ConstraintLayout clDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (clDialogContent == null) {
        break missingId;
      }

      id = R.id.decimo;
      ImageViewCydaBex decimo = ViewBindings.findChildViewById(rootView, id);
      if (decimo == null) {
        break missingId;
      }

      id = R.id.tv_btn_download_text;
      TextViewCydaBex tvBtnDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDownloadText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs after all lookups, so a wrong root type
      // throws ClassCastException rather than the missing-view exception.
      return new TicketDialogBinding((ConstraintLayout) rootView, boletoConMarco, boletoEnMarco,
          btnClose, btnDownload, cardImage, clDialogContent, decimo, tvBtnDownloadText);
    }
    // getResourceName yields "package:id/name", so a missing download label produces a message
    // ending in "id/tv_btn_download_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
