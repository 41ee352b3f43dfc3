/*
 * Binds the transferencia_fragment layout, whose root is a LinearLayout, to twelve typed fields.
 * Four of those fields are included layouts, each wrapped in its own binding class. inflate builds
 * the view tree and calls bind. bind resolves each id in a fixed order, binds the included layouts
 * as it meets them, and builds the instance only if nothing is absent. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LimitsView;

/**
 * All fields are final and are set once by the private constructor, so one binding always refers
 * to one tree.
 */
public final class TransferenciaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included layout kept as a binding object; it is fully bound before this object is built.
   */
  @NonNull
  public final HowToMakeSpeiTransferLayoutBinding howToMakeSpeiTransferLayout;

  @NonNull
  public final LinearLayout infoLimitsLayout;

  /**
   * Another included layout; its inner views are reached through this binding's own fields.
   */
  @NonNull
  public final LayoutBankAccountsContainerBinding layoutBankAccountsContainer;

  @NonNull
  public final NativeVoucherUploadLayoutBinding layoutNativeVoucherUpload;

  @NonNull
  public final LimitsView limitsView;

  @NonNull
  public final LinearLayout sendVoucherContainer;

  @NonNull
  public final StpBankAccountLayoutBinding stpBankAccountLayout;

  @NonNull
  public final TextViewCydaBex titleCargarTransferencia;

  @NonNull
  public final TextViewCydaBex titleSendComprobante;

  /**
   * A TabLayout from the Material Components library, found and typed like the other views, with
   * no tabs added here.
   */
  @NonNull
  public final TabLayout transferTabLayout;

  @NonNull
  public final LinearLayout transferenciaSpeiLayout;

  @NonNull
  public final LinearLayout transferenciaTradicionalLayout;

  /**
   * Argument order follows the lookup order in bind; the constructor stores references and
   * performs no checks.
   */
  private TransferenciaFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HowToMakeSpeiTransferLayoutBinding howToMakeSpeiTransferLayout,
      @NonNull LinearLayout infoLimitsLayout,
      @NonNull LayoutBankAccountsContainerBinding layoutBankAccountsContainer,
      @NonNull NativeVoucherUploadLayoutBinding layoutNativeVoucherUpload,
      @NonNull LimitsView limitsView, @NonNull LinearLayout sendVoucherContainer,
      @NonNull StpBankAccountLayoutBinding stpBankAccountLayout,
      @NonNull TextViewCydaBex titleCargarTransferencia,
      @NonNull TextViewCydaBex titleSendComprobante, @NonNull TabLayout transferTabLayout,
      @NonNull LinearLayout transferenciaSpeiLayout,
      @NonNull LinearLayout transferenciaTradicionalLayout) {
    this.rootView = rootView;
    this.howToMakeSpeiTransferLayout = howToMakeSpeiTransferLayout;
    this.infoLimitsLayout = infoLimitsLayout;
    this.layoutBankAccountsContainer = layoutBankAccountsContainer;
    this.layoutNativeVoucherUpload = layoutNativeVoucherUpload;
    this.limitsView = limitsView;
    this.sendVoucherContainer = sendVoucherContainer;
    this.stpBankAccountLayout = stpBankAccountLayout;
    this.titleCargarTransferencia = titleCargarTransferencia;
    this.titleSendComprobante = titleSendComprobante;
    this.transferTabLayout = transferTabLayout;
    this.transferenciaSpeiLayout = transferenciaSpeiLayout;
    this.transferenciaTradicionalLayout = transferenciaTradicionalLayout;
  }

  /**
   * Returns the root LinearLayout that was handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form; to inflate without a container, pass a null parent and false.
   */
  @NonNull
  public static TransferenciaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.transferencia_fragment, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferenciaFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup first stores its id, so a break leaves id holding the view that was not found;
    // for example an absent limits_view leaves id as R.id.limits_view.
    missingId: {
      id = R.id.how_to_make_spei_transfer_layout;
      View howToMakeSpeiTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToMakeSpeiTransferLayout == null) {
        break missingId;
      }
      // The first nested bind happens before any other lookup, so a view missing inside this
      // included layout is reported ahead of missing views at this level.
      HowToMakeSpeiTransferLayoutBinding binding_howToMakeSpeiTransferLayout = HowToMakeSpeiTransferLayoutBinding.bind(howToMakeSpeiTransferLayout);

      id = R.id.info_limits_layout;
      LinearLayout infoLimitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLimitsLayout == null) {
        break missingId;
      }

      id = R.id.layout_bank_accounts_container;
      View layoutBankAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankAccountsContainer == null) {
        break missingId;
      }
      LayoutBankAccountsContainerBinding binding_layoutBankAccountsContainer = LayoutBankAccountsContainerBinding.bind(layoutBankAccountsContainer);

      id = R.id.layout_native_voucher_upload;
      View layoutNativeVoucherUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeVoucherUpload == null) {
        break missingId;
      }
      NativeVoucherUploadLayoutBinding binding_layoutNativeVoucherUpload = NativeVoucherUploadLayoutBinding.bind(layoutNativeVoucherUpload);

      id = R.id.limits_view;
      LimitsView limitsView = ViewBindings.findChildViewById(rootView, id);
      if (limitsView == null) {
        break missingId;
      }

      id = R.id.send_voucher_container;
      LinearLayout sendVoucherContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendVoucherContainer == null) {
        break missingId;
      }

      id = R.id.stp_bank_account_layout;
      View stpBankAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (stpBankAccountLayout == null) {
        break missingId;
      }
      StpBankAccountLayoutBinding binding_stpBankAccountLayout = StpBankAccountLayoutBinding.bind(stpBankAccountLayout);

      id = R.id.title_cargar_transferencia;
      TextViewCydaBex titleCargarTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (titleCargarTransferencia == null) {
        break missingId;
      }

      // The field name and the id differ in spelling; the lookup uses the id exactly as written,
      // and that same id appears in the error message.
      id = R.id.title_send_combrobante;
      TextViewCydaBex titleSendComprobante = ViewBindings.findChildViewById(rootView, id);
      if (titleSendComprobante == null) {
        break missingId;
      }

      id = R.id.transfer_tab_layout;
      // The result type is inferred from the declaration, so a view with this id that is not a
      // TabLayout fails with ClassCastException here.
      TabLayout transferTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferTabLayout == null) {
        break missingId;
      }

      id = R.id.transferencia_spei_layout;
      LinearLayout transferenciaSpeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferenciaSpeiLayout == null) {
        break missingId;
      }

      id = R.id.transferencia_tradicional_layout;
      LinearLayout transferenciaTradicionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferenciaTradicionalLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups and the four nested binds have succeeded.
      return new TransferenciaFragmentBinding((LinearLayout) rootView,
          binding_howToMakeSpeiTransferLayout, infoLimitsLayout, binding_layoutBankAccountsContainer,
          binding_layoutNativeVoucherUpload, limitsView, sendVoucherContainer,
          binding_stpBankAccountLayout, titleCargarTransferencia, titleSendComprobante,
          transferTabLayout, transferenciaSpeiLayout, transferenciaTradicionalLayout);
    }
    // Turns the failed id into its full name, such as <package>:id/send_voucher_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming that resource, so bind never returns a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
