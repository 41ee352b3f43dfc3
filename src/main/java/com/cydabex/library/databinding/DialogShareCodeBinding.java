/*
 * Binds the views of the share-code dialog layout: four share rows held as LinearLayouts and five
 * text views, one of them a title. inflate creates R.layout.dialog_share_code, optionally adds it
 * to a parent and passes the new root to bind. bind finds every child by ID and either returns a
 * fully filled instance or throws naming the first absent ID. Callers read the public fields after
 * either entry point and use getRoot as the dialog content.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonShareCipboard;

  @NonNull
  public final LinearLayout buttonShareMail;

  @NonNull
  public final LinearLayout buttonShareSms;

  /**
   * Filled by bind from the view with ID buttonShareWhatshapp, so the field name and the layout ID
   * are spelled differently.
   */
  @NonNull
  public final LinearLayout buttonShareWhatsapp;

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

  /**
   * Private, so instances come only from bind, once all nine views have been found.
   */
  private DialogShareCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonShareCipboard, @NonNull LinearLayout buttonShareMail,
      @NonNull LinearLayout buttonShareSms, @NonNull LinearLayout buttonShareWhatsapp,
      @NonNull TextViewCydaBex clipboard, @NonNull TextViewCydaBex textMail,
      @NonNull TextViewCydaBex textSms, @NonNull TextViewCydaBex textTitle,
      @NonNull TextViewCydaBex textWhatsapp) {
    this.rootView = rootView;
    this.buttonShareCipboard = buttonShareCipboard;
    this.buttonShareMail = buttonShareMail;
    this.buttonShareSms = buttonShareSms;
    this.buttonShareWhatsapp = buttonShareWhatsapp;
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

  /**
   * Checks the views in field order; the first failed lookup leaves id set to that view's ID and
   * jumps out of the block to the exception. Example: if buttonShareMail is absent, id is
   * R.id.buttonShareMail and the remaining seven lookups never run.
   */
  @NonNull
  public static DialogShareCodeBinding bind(@NonNull View rootView) {
    int id;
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

      // Only an element with the ID spelled buttonShareWhatshapp satisfies this lookup; otherwise
      // bind throws naming that ID.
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

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException
      // follows.
      return new DialogShareCodeBinding((LinearLayout) rootView, buttonShareCipboard,
          buttonShareMail, buttonShareSms, buttonShareWhatshapp, clipboard, textMail, textSms,
          textTitle, textWhatsapp);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, because with true the inflater returns the
    // parent instead of the new root; the parent still supplies layout params, and the root is
    // added by hand below so bind receives the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_share_code, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
