/*
 * Binds transferencia_fragment, a LinearLayout root with two LinearLayout containers, a
 * LimitsView, two text views and an included banner that gets its own CloseBannerBinding. inflate
 * creates the tree and calls bind. bind resolves each ID in order, wraps the banner as soon as its
 * view is found, and constructs the binding only once all six are present; otherwise it throws
 * naming the first absent ID.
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
import com.cydabex.utils.customViews.LimitsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferenciaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBankAccounts;

  @NonNull
  public final LinearLayout infoLimitsLayout;

  @NonNull
  public final LimitsView limitsView;

  /**
   * Holds the binding built from the view found under R.id.elroro_block_transferencia_info, not
   * that view itself.
   */
  @NonNull
  public final CloseBannerBinding elroroBlockTransferenciaInfo;

  @NonNull
  public final TextViewCydaBex textAyudaTransferencia;

  @NonNull
  public final TextViewCydaBex titleCargarTransferencia;

  private TransferenciaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBankAccounts, @NonNull LinearLayout infoLimitsLayout,
      @NonNull LimitsView limitsView, @NonNull CloseBannerBinding elroroBlockTransferenciaInfo,
      @NonNull TextViewCydaBex textAyudaTransferencia,
      @NonNull TextViewCydaBex titleCargarTransferencia) {
    this.rootView = rootView;
    this.containerBankAccounts = containerBankAccounts;
    this.infoLimitsLayout = infoLimitsLayout;
    this.limitsView = limitsView;
    this.elroroBlockTransferenciaInfo = elroroBlockTransferenciaInfo;
    this.textAyudaTransferencia = textAyudaTransferencia;
    this.titleCargarTransferencia = titleCargarTransferencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so bind gets the layout root rather than parent. The manual addView
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transferencia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferenciaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerBankAccounts;
      LinearLayout containerBankAccounts = ViewBindings.findChildViewById(rootView, id);
      if (containerBankAccounts == null) {
        break missingId;
      }

      id = R.id.info_limits_layout;
      LinearLayout infoLimitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLimitsLayout == null) {
        break missingId;
      }

      id = R.id.limits_view;
      LimitsView limitsView = ViewBindings.findChildViewById(rootView, id);
      if (limitsView == null) {
        break missingId;
      }

      id = R.id.elroro_block_transferencia_info;
      // Looked up as a plain View, since only its presence is checked here. Typed access comes
      // from CloseBannerBinding.bind on the next step.
      View elroroBlockTransferenciaInfo = ViewBindings.findChildViewById(rootView, id);
      if (elroroBlockTransferenciaInfo == null) {
        break missingId;
      }
      // Runs before the text-view lookups, so the banner is bound even on a call that then fails
      // on textAyudaTransferencia or title_cargar_transferencia.
      CloseBannerBinding binding_elroroBlockTransferenciaInfo = CloseBannerBinding.bind(elroroBlockTransferenciaInfo);

      id = R.id.textAyudaTransferencia;
      TextViewCydaBex textAyudaTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaTransferencia == null) {
        break missingId;
      }

      id = R.id.title_cargar_transferencia;
      TextViewCydaBex titleCargarTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (titleCargarTransferencia == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new TransferenciaBinding((LinearLayout) rootView, containerBankAccounts,
          infoLimitsLayout, limitsView, binding_elroroBlockTransferenciaInfo,
          textAyudaTransferencia, titleCargarTransferencia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
