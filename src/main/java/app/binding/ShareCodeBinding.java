/*
 * Binds dialog_share_code, a LinearLayout root with four LinearLayout button containers and five
 * text views. inflate builds the tree, attaches it only on request, and hands the root to bind.
 * bind checks the nine views in a fixed order and constructs the binding only after all are found;
 * otherwise it throws naming the first absent ID. Field names match the resource IDs exactly,
 * including their spelling.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These button fields are typed LinearLayout, not text views, so only View and LinearLayout
   * members are available on them.
   */
  @NonNull
  public final LinearLayout buttonShareCipboard;

  @NonNull
  public final LinearLayout buttonShareMail;

  @NonNull
  public final LinearLayout buttonShareSms;

  @NonNull
  public final LinearLayout buttonShareWhatshapp;

  @NonNull
  public final TextViewCydaBex clipboard;

  @NonNull
  public final TextViewCydaBex textMail;

  @NonNull
  public final TextViewCydaBex textSms;

  @NonNull
  public final TextViewCydaBex textTitle;

  @NonNull
  public final TextViewCydaBex textWhatsapp;

  private ShareCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonShareCipboard, @NonNull LinearLayout buttonShareMail,
      @NonNull LinearLayout buttonShareSms, @NonNull LinearLayout buttonShareWhatshapp,
      @NonNull TextViewCydaBex clipboard, @NonNull TextViewCydaBex textMail,
      @NonNull TextViewCydaBex textSms, @NonNull TextViewCydaBex textTitle,
      @NonNull TextViewCydaBex textWhatsapp) {
    this.rootView = rootView;
    this.buttonShareCipboard = buttonShareCipboard;
    this.buttonShareMail = buttonShareMail;
    this.buttonShareSms = buttonShareSms;
    this.buttonShareWhatshapp = buttonShareWhatshapp;
    this.clipboard = clipboard;
    this.textMail = textMail;
    this.textSms = textSms;
    this.textTitle = textTitle;
    this.textWhatsapp = textWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout root is returned rather than parent. The addView below
    // attaches it, and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCodeBinding bind(@NonNull View rootView) {
    int id;
    // Containers are checked first, then text views. If both buttonShareMail and textSms are
    // absent, the break happens at buttonShareMail because it is checked earlier, so id holds its
    // ID and the error names only that view.
    missingId: {
      id = R.id.buttonShareCipboard;
      LinearLayout buttonShareCipboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCipboard == null) {
        break missingId;
      }

      id = R.id.buttonShareMail;
      LinearLayout buttonShareMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareMail == null) {
        break missingId;
      }

      id = R.id.buttonShareSms;
      LinearLayout buttonShareSms = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareSms == null) {
        break missingId;
      }

      id = R.id.buttonShareWhatshapp;
      LinearLayout buttonShareWhatshapp = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareWhatshapp == null) {
        break missingId;
      }

      id = R.id.clipboard;
      TextViewCydaBex clipboard = ViewBindings.findChildViewById(rootView, id);
      if (clipboard == null) {
        break missingId;
      }

      id = R.id.textMail;
      TextViewCydaBex textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.textSms;
      TextViewCydaBex textSms = ViewBindings.findChildViewById(rootView, id);
      if (textSms == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textWhatsapp;
      TextViewCydaBex textWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsapp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ShareCodeBinding((LinearLayout) rootView, buttonShareCipboard, buttonShareMail,
          buttonShareSms, buttonShareWhatshapp, clipboard, textMail, textSms, textTitle,
          textWhatsapp);
    }
    // Resource name of the failing ID, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
