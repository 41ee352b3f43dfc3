/*
 * Gives typed access to four required children of a LinearLayout root. inflate creates the tree
 * and always passes it to bind. bind checks the children in a fixed order and either returns a
 * fully populated instance or throws, so no field of a returned binding is null.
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

/**
 * Binding for a LinearLayout root with SMS and WhatsApp entries and two TextViewCydaBex fields,
 * all required.
 */
public final class FragmentSendEmbajadorSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout embajadorSms;

  @NonNull
  public final LinearLayout embajadorWhatsapp;

  @NonNull
  public final TextViewCydaBex shareWithTitle;

  @NonNull
  public final TextViewCydaBex sponsorCode;

  private FragmentSendEmbajadorSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout embajadorSms, @NonNull LinearLayout embajadorWhatsapp,
      @NonNull TextViewCydaBex shareWithTitle, @NonNull TextViewCydaBex sponsorCode) {
    this.rootView = rootView;
    this.embajadorSms = embajadorSms;
    this.embajadorWhatsapp = embajadorWhatsapp;
    this.shareWithTitle = shareWithTitle;
    this.sponsorCode = sponsorCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmbajadorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; parent still supplies
    // layout params, and adding to it is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_send_embajador_sheet, parent, false);
    if (attachToParent) {
      // Reaching this line with a null parent throws, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmbajadorSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one ends in an exception naming its id.
    int id;
    // Each null lookup breaks out with id still holding the id just searched, so later lookups are
    // skipped and only the first missing view is reported. For example, if embajador_sms and
    // embajador_whatsapp resolve but share_with_title does not, sponsor_code is never searched and
    // the message ends in the share_with_title resource name.
    missingId: {
      id = R.id.embajador_sms;
      LinearLayout embajadorSms = ViewBindings.findChildViewById(rootView, id);
      if (embajadorSms == null) {
        break missingId;
      }

      id = R.id.embajador_whatsapp;
      LinearLayout embajadorWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (embajadorWhatsapp == null) {
        break missingId;
      }

      id = R.id.share_with_title;
      TextViewCydaBex shareWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTitle == null) {
        break missingId;
      }

      id = R.id.sponsor_code;
      TextViewCydaBex sponsorCode = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type fails here with
      // ClassCastException after all four children were found.
      return new FragmentSendEmbajadorSheetBinding((LinearLayout) rootView, embajadorSms,
          embajadorWhatsapp, shareWithTitle, sponsorCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
