/*
 * Binds the deposito_fragment layout: a LinearLayout root with a deposit info container, a contact
 * button container, a help button, a voucher email text and a title. Only the three-argument
 * inflate exists. It inflates the layout detached, attaches it if asked, then calls bind. bind
 * resolves the five children by ID and throws with the name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class DepositoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerDepositInfo;

  @NonNull
  public final LinearLayout containerWhatsAppButton;

  @NonNull
  public final ImageViewCydaBex helpButton;

  @NonNull
  public final TextViewCydaBex sendVoucherEmail;

  @NonNull
  public final TextViewCydaBex titleDeposit;

  private DepositoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDepositInfo,
      @NonNull LinearLayout containerWhatsAppButton, @NonNull ImageViewCydaBex helpButton,
      @NonNull TextViewCydaBex sendVoucherEmail, @NonNull TextViewCydaBex titleDeposit) {
    this.root = rootView;
    this.containerDepositInfo = containerDepositInfo;
    this.containerWhatsAppButton = containerWhatsAppButton;
    this.helpButton = helpButton;
    this.sendVoucherEmail = sendVoucherEmail;
    this.titleDeposit = titleDeposit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DepositoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the view given to bind is the layout
    // root. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.deposito_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block plus the shared id variable let one throw at the end report whichever of
    // the five lookups failed.
    missingId: {
      id = R.id.containerDepositInfo;
      LinearLayout containerDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerDepositInfo == null) {
        break missingId;
      }

      id = R.id.containerWhatsAppButton;
      LinearLayout containerWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (containerWhatsAppButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageViewCydaBex helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.send_voucher_email;
      TextViewCydaBex sendVoucherEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendVoucherEmail == null) {
        break missingId;
      }

      // The titleDeposit field is read from the title_cargar_deposito ID, so the field name and
      // the resource name differ. Renaming that ID in the layout means changing this lookup as
      // well.
      id = R.id.title_cargar_deposito;
      TextViewCydaBex titleDeposit = ViewBindings.findChildViewById(rootView, id);
      if (titleDeposit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. getRoot later returns that same
      // object.
      return new DepositoFragmentBinding((LinearLayout) rootView, containerDepositInfo,
          containerWhatsAppButton, helpButton, sendVoucherEmail, titleDeposit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
