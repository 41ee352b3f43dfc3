/*
 * Binds the transferencia_es_fragment layout, rooted at a LinearLayout, to six typed fields.
 * inflate builds the tree and passes it to bind. bind checks five plain views and one included
 * block, in a fixed order, and only then creates the binding. It stops at the first absent id with
 * a NullPointerException naming it.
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
import com.cydabex.utils.customViews.LimitsView;

public final class TransferenciaEsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBankAccounts;

  @NonNull
  public final LinearLayout infoLimitsLayout;

  @NonNull
  public final LimitsView limitsView;

  /**
   * Included layout, stored as its own binding object rather than as a view.
   */
  @NonNull
  public final ElroroBlockTransferenciaInfoBinding elroroBlockTransferenciaInfo;

  @NonNull
  public final TextViewCydaBex textAyudaTransferencia;

  @NonNull
  public final TextViewCydaBex titleCargarTransferencia;

  /**
   * Private, so bind is the only way to get an instance, and it runs only after every view has
   * been found.
   */
  private TransferenciaEsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBankAccounts, @NonNull LinearLayout infoLimitsLayout,
      @NonNull LimitsView limitsView,
      @NonNull ElroroBlockTransferenciaInfoBinding elroroBlockTransferenciaInfo,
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

  /**
   * Only the three-argument overload exists here; callers without a container pass a null parent
   * and false.
   */
  @NonNull
  public static TransferenciaEsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachment is requested, so the returned view is this layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.transferencia_es_fragment, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferenciaEsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is set before each lookup, so it always names the last view tried; a break therefore
    // leaves behind exactly the id that was not found.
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
      View elroroBlockTransferenciaInfo = ViewBindings.findChildViewById(rootView, id);
      if (elroroBlockTransferenciaInfo == null) {
        break missingId;
      }
      // The nested bind checks the included block's own views and can throw before
      // textAyudaTransferencia is even looked up.
      ElroroBlockTransferenciaInfoBinding binding_elroroBlockTransferenciaInfo = ElroroBlockTransferenciaInfoBinding.bind(elroroBlockTransferenciaInfo);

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

      // The root cast runs last, so a missing child is reported before a root of the wrong type.
      return new TransferenciaEsFragmentBinding((LinearLayout) rootView, containerBankAccounts,
          infoLimitsLayout, limitsView, binding_elroroBlockTransferenciaInfo,
          textAyudaTransferencia, titleCargarTransferencia);
    }
    // Turns the failed id into a resource name, for example <package>:id/limits_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
