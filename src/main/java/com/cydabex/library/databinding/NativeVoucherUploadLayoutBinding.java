/*
 * Binds a LinearLayout root containing a CardView, two LinearLayouts with ids ll_add_comprobante
 * and ll_add_more_comprobantes, a RecyclerView and two TextViewCydaBex views. Only bind is
 * offered, so the caller supplies an already inflated root. bind resolves the six ids in
 * declaration order. It returns a binding in which every field is non-null, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class NativeVoucherUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAddComprobante;

  @NonNull
  public final LinearLayout llAddComprobante;

  @NonNull
  public final LinearLayout llAddMoreComprobantes;

  @NonNull
  public final RecyclerView rvComprobantes;

  @NonNull
  public final TextViewCydaBex tvAddComprobanteButton;

  @NonNull
  public final TextViewCydaBex tvAddMoreComprobantesButton;

  private NativeVoucherUploadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAddComprobante, @NonNull LinearLayout llAddComprobante,
      @NonNull LinearLayout llAddMoreComprobantes, @NonNull RecyclerView rvComprobantes,
      @NonNull TextViewCydaBex tvAddComprobanteButton,
      @NonNull TextViewCydaBex tvAddMoreComprobantesButton) {
    this.rootView = rootView;
    this.cardAddComprobante = cardAddComprobante;
    this.llAddComprobante = llAddComprobante;
    this.llAddMoreComprobantes = llAddMoreComprobantes;
    this.rvComprobantes = rvComprobantes;
    this.tvAddComprobanteButton = tvAddComprobanteButton;
    this.tvAddMoreComprobantesButton = tvAddMoreComprobantesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeVoucherUploadLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_add_comprobante;
      // Each lookup is typed by its assignment target; if a view with this id exists but has
      // another class, the generic result fails here with ClassCastException instead of giving
      // null.
      CardView cardAddComprobante = ViewBindings.findChildViewById(rootView, id);
      if (cardAddComprobante == null) {
        break missingId;
      }

      id = R.id.ll_add_comprobante;
      LinearLayout llAddComprobante = ViewBindings.findChildViewById(rootView, id);
      if (llAddComprobante == null) {
        break missingId;
      }

      id = R.id.ll_add_more_comprobantes;
      LinearLayout llAddMoreComprobantes = ViewBindings.findChildViewById(rootView, id);
      if (llAddMoreComprobantes == null) {
        break missingId;
      }

      id = R.id.rv_comprobantes;
      // Only the RecyclerView view itself is found here; adapter and layout manager are left for
      // the caller to set.
      RecyclerView rvComprobantes = ViewBindings.findChildViewById(rootView, id);
      if (rvComprobantes == null) {
        break missingId;
      }

      id = R.id.tv_add_comprobante_button;
      // TextViewCydaBex is a custom class, so the layout must declare this id with that class or a
      // subclass for the assignment to pass.
      TextViewCydaBex tvAddComprobanteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAddComprobanteButton == null) {
        break missingId;
      }

      id = R.id.tv_add_more_comprobantes_button;
      TextViewCydaBex tvAddMoreComprobantesButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoreComprobantesButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast then requires a LinearLayout
      // and throws ClassCastException for any other type.
      return new NativeVoucherUploadLayoutBinding((LinearLayout) rootView, cardAddComprobante,
          llAddComprobante, llAddMoreComprobantes, rvComprobantes, tvAddComprobanteButton,
          tvAddMoreComprobantesButton);
    }
    // Example: with card_add_comprobante present but ll_add_comprobante absent, the break leaves
    // id at R.id.ll_add_comprobante, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
