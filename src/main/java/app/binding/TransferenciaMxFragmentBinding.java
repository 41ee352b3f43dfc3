/*
 * Binds the transferencia_mx_fragment layout. inflate builds it, and bind finds eight children of
 * the root, one of which, layout_bank_accounts_container, is passed to
 * BankAccountConceptsBinding.bind. bind stops at the first absent id and throws a
 * NullPointerException naming it. The class has ten public fields but only eight distinct objects
 * behind them, because the constructor receives two of the found objects twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LimitsView;

public final class TransferenciaMxFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerWhatsAppButton;

  @NonNull
  public final LinearLayout infoLimitsLayout;

  /**
   * Holds the object BankAccountConceptsBinding.bind returned for the
   * layout_bank_accounts_container view, not the view itself.
   */
  @NonNull
  public final BankAccountConceptsBinding layoutBankAccountsContainer;

  @NonNull
  public final LimitsView limitsView;

  @NonNull
  public final LinearLayout sendVoucherContainer;

  @NonNull
  public final TextViewCydaBex sendVoucherEmail;

  @NonNull
  public final TextViewCydaBex titleCargarTransferencia;

  @NonNull
  public final TextViewCydaBex titleSendCombrobante;

  /**
   * Has no lookup of its own: bind passes it the same instance stored in
   * layoutBankAccountsContainer, so both fields act on the same views.
   */
  @NonNull
  public final BankAccountConceptsBinding bankAccountsContainer;

  /**
   * Has no lookup of its own: bind passes it the view found for title_send_combrobante, the same
   * object as titleSendCombrobante.
   */
  @NonNull
  public final TextViewCydaBex titleSendComprobante;

  /**
   * Private and performs no checks; bind supplies the two trailing arguments by repeating earlier
   * ones.
   */
  private TransferenciaMxFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWhatsAppButton, @NonNull LinearLayout infoLimitsLayout,
      @NonNull BankAccountConceptsBinding layoutBankAccountsContainer,
      @NonNull LimitsView limitsView, @NonNull LinearLayout sendVoucherContainer,
      @NonNull TextViewCydaBex sendVoucherEmail,
      @NonNull TextViewCydaBex titleCargarTransferencia,
      @NonNull TextViewCydaBex titleSendCombrobante,
      @NonNull BankAccountConceptsBinding bankAccountsContainer,
      @NonNull TextViewCydaBex titleSendComprobante) {
    this.rootView = rootView;
    this.containerWhatsAppButton = containerWhatsAppButton;
    this.infoLimitsLayout = infoLimitsLayout;
    this.layoutBankAccountsContainer = layoutBankAccountsContainer;
    this.limitsView = limitsView;
    this.sendVoucherContainer = sendVoucherContainer;
    this.sendVoucherEmail = sendVoucherEmail;
    this.titleCargarTransferencia = titleCargarTransferencia;
    this.titleSendCombrobante = titleSendCombrobante;
    this.bankAccountsContainer = bankAccountsContainer;
    this.titleSendComprobante = titleSendComprobante;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies LayoutParams during inflation. addView runs afterwards when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static TransferenciaMxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transferencia_mx_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferenciaMxFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands after this block with id holding the failed lookup. If limits_view is absent,
    // the nested binding has already been built for layout_bank_accounts_container, but the break
    // discards it and the exception names limits_view.
    missingId: {
      id = R.id.containerWhatsAppButton;
      LinearLayout containerWhatsAppButton = ViewBindings.findChildViewById(rootView, R.id.containerWhatsAppButton);
      if (containerWhatsAppButton == null) {
        break missingId;
      }

      id = R.id.info_limits_layout;
      LinearLayout infoLimitsLayout = ViewBindings.findChildViewById(rootView, R.id.info_limits_layout);
      if (infoLimitsLayout == null) {
        break missingId;
      }

      id = R.id.layout_bank_accounts_container;
      // Fetched as a plain View; only its presence is checked before
      // BankAccountConceptsBinding.bind receives it.
      View layoutBankAccountsContainer = ViewBindings.findChildViewById(rootView, R.id.layout_bank_accounts_container);
      if (layoutBankAccountsContainer == null) {
        break missingId;
      }
      // Anything this nested bind throws leaves the method directly, since nothing here catches
      // it.
      BankAccountConceptsBinding binding_layoutBankAccountsContainer = BankAccountConceptsBinding.bind(layoutBankAccountsContainer);

      id = R.id.limits_view;
      LimitsView limitsView = ViewBindings.findChildViewById(rootView, R.id.limits_view);
      if (limitsView == null) {
        break missingId;
      }

      id = R.id.send_voucher_container;
      LinearLayout sendVoucherContainer = ViewBindings.findChildViewById(rootView, R.id.send_voucher_container);
      if (sendVoucherContainer == null) {
        break missingId;
      }

      id = R.id.send_voucher_email;
      TextViewCydaBex sendVoucherEmail = ViewBindings.findChildViewById(rootView, R.id.send_voucher_email);
      if (sendVoucherEmail == null) {
        break missingId;
      }

      id = R.id.title_cargar_transferencia;
      TextViewCydaBex titleCargarTransferencia = ViewBindings.findChildViewById(rootView, R.id.title_cargar_transferencia);
      if (titleCargarTransferencia == null) {
        break missingId;
      }

      id = R.id.title_send_combrobante;
      TextViewCydaBex titleSendCombrobante = ViewBindings.findChildViewById(rootView, R.id.title_send_combrobante);
      if (titleSendCombrobante == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups succeed. The last two
      // arguments repeat binding_layoutBankAccountsContainer and titleSendCombrobante.
      return new TransferenciaMxFragmentBinding((LinearLayout) rootView, containerWhatsAppButton,
          infoLimitsLayout, binding_layoutBankAccountsContainer, limitsView, sendVoucherContainer,
          sendVoucherEmail, titleCargarTransferencia, titleSendCombrobante, binding_layoutBankAccountsContainer, titleSendCombrobante);
    }
    // Reached only by a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
