/*
 * Binds the views of the fragment_saldo layout to typed, final fields so callers reach them
 * without their own lookups. A caller either calls inflate, which builds the tree and passes it on
 * to bind, or calls bind on a tree that is already inflated. bind resolves every required id in a
 * fixed order. It either returns a fully populated instance or throws naming the first id it could
 * not find. An instance holds only the references the private constructor stores once, including a
 * nested binding for the included row layout, and keeps no other state.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentSaldoBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and is reached only through getRoot, as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerKycKo;

  @NonNull
  public final LinearLayout bannerKycPending;

  @NonNull
  public final TextViewCydaBex botonCargar;

  @NonNull
  public final TextViewCydaBex botonTransferir;

  @NonNull
  public final TextViewCydaBex buttonBannerKyc;

  @NonNull
  public final ImageViewCydaBex closeBannerKo;

  @NonNull
  public final ImageViewCydaBex closeBannerPending;

  @NonNull
  public final ImageViewCydaBex emptyImage;

  @NonNull
  public final FrameLayout emptyViewUsa;

  @NonNull
  public final ImageView emptyViewUsaImg;

  @NonNull
  public final TextViewCydaBex emptyViewUsaText;

  @NonNull
  public final CheckedTextViewCydaBex filtroJugadas;

  @NonNull
  public final CheckedTextViewCydaBex filtroPremios;

  @NonNull
  public final CheckedTextViewCydaBex filtroRecargas;

  @NonNull
  public final CheckedTextViewCydaBex filtroRetiradas;

  @NonNull
  public final CheckedTextViewCydaBex filtroTodo;

  /**
   * This is a RecyclerView here, while listSaldos in FragmentSaldoGroupBinding is a ListView. Code
   * that serves both layouts cannot set its adapter through one type.
   */
  @NonNull
  public final RecyclerView listSaldos;

  /**
   * Holds a binding for the included row layout rather than a view. The row's own views are
   * reached through this object, whose root is the view found under row_resumen_anual_empty_view.
   */
  @NonNull
  public final RowResumenAnualBinding rowResumenAnualEmptyView;

  @NonNull
  public final TextViewCydaBex textKyc;

  @NonNull
  public final TextViewCydaBex textSaldoEntero;

  @NonNull
  public final TextViewCydaBex titleSaldoDisponible;

  @NonNull
  public final TextViewCydaBex titleSaldoMovimientos;

  @NonNull
  public final TextViewCydaBex tvInfoBannerKo;

  @NonNull
  public final FrameLayout viewEmptyList;

  /**
   * Private, so bind is the only way to build an instance; the constructor only stores the
   * references it is given and checks none of them.
   */
  private FragmentSaldoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerKycKo,
      @NonNull LinearLayout bannerKycPending, @NonNull TextViewCydaBex botonCargar,
      @NonNull TextViewCydaBex botonTransferir, @NonNull TextViewCydaBex buttonBannerKyc,
      @NonNull ImageViewCydaBex closeBannerKo, @NonNull ImageViewCydaBex closeBannerPending,
      @NonNull ImageViewCydaBex emptyImage, @NonNull FrameLayout emptyViewUsa,
      @NonNull ImageView emptyViewUsaImg, @NonNull TextViewCydaBex emptyViewUsaText,
      @NonNull CheckedTextViewCydaBex filtroJugadas,
      @NonNull CheckedTextViewCydaBex filtroPremios,
      @NonNull CheckedTextViewCydaBex filtroRecargas,
      @NonNull CheckedTextViewCydaBex filtroRetiradas, @NonNull CheckedTextViewCydaBex filtroTodo,
      @NonNull RecyclerView listSaldos, @NonNull RowResumenAnualBinding rowResumenAnualEmptyView,
      @NonNull TextViewCydaBex textKyc, @NonNull TextViewCydaBex textSaldoEntero,
      @NonNull TextViewCydaBex titleSaldoDisponible,
      @NonNull TextViewCydaBex titleSaldoMovimientos, @NonNull TextViewCydaBex tvInfoBannerKo,
      @NonNull FrameLayout viewEmptyList) {
    this.rootView = rootView;
    this.bannerKycKo = bannerKycKo;
    this.bannerKycPending = bannerKycPending;
    this.botonCargar = botonCargar;
    this.botonTransferir = botonTransferir;
    this.buttonBannerKyc = buttonBannerKyc;
    this.closeBannerKo = closeBannerKo;
    this.closeBannerPending = closeBannerPending;
    this.emptyImage = emptyImage;
    this.emptyViewUsa = emptyViewUsa;
    this.emptyViewUsaImg = emptyViewUsaImg;
    this.emptyViewUsaText = emptyViewUsaText;
    this.filtroJugadas = filtroJugadas;
    this.filtroPremios = filtroPremios;
    this.filtroRecargas = filtroRecargas;
    this.filtroRetiradas = filtroRetiradas;
    this.filtroTodo = filtroTodo;
    this.listSaldos = listSaldos;
    this.rowResumenAnualEmptyView = rowResumenAnualEmptyView;
    this.textKyc = textKyc;
    this.textSaldoEntero = textSaldoEntero;
    this.titleSaldoDisponible = titleSaldoDisponible;
    this.titleSaldoMovimientos = titleSaldoMovimientos;
    this.tvInfoBannerKo = tvInfoBannerKo;
    this.viewEmptyList = viewEmptyList;
  }

  /**
   * Narrowed from the View that ViewBinding declares to LinearLayout, so callers get the layout's
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add is done below so that bind always receives the layout's own
    // root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_saldo, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup step, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every id was found. Lookups run in field order, so if both botonCargar and listSaldos
    // are absent, the message names botonCargar.
    missingId: {
      id = R.id.banner_kyc_ko;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id fails
      // with a ClassCastException rather than taking the null path.
      LinearLayout bannerKycKo = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycKo == null) {
        break missingId;
      }

      id = R.id.banner_kyc_pending;
      LinearLayout bannerKycPending = ViewBindings.findChildViewById(rootView, id);
      if (bannerKycPending == null) {
        break missingId;
      }

      id = R.id.botonCargar;
      TextViewCydaBex botonCargar = ViewBindings.findChildViewById(rootView, id);
      if (botonCargar == null) {
        break missingId;
      }

      id = R.id.botonTransferir;
      TextViewCydaBex botonTransferir = ViewBindings.findChildViewById(rootView, id);
      if (botonTransferir == null) {
        break missingId;
      }

      id = R.id.button_banner_kyc;
      TextViewCydaBex buttonBannerKyc = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerKyc == null) {
        break missingId;
      }

      id = R.id.close_banner_ko;
      ImageViewCydaBex closeBannerKo = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerKo == null) {
        break missingId;
      }

      id = R.id.close_banner_pending;
      ImageViewCydaBex closeBannerPending = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerPending == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageViewCydaBex emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view_usa;
      FrameLayout emptyViewUsa = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewUsa == null) {
        break missingId;
      }

      id = R.id.empty_view_usa_img;
      ImageView emptyViewUsaImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewUsaImg == null) {
        break missingId;
      }

      id = R.id.empty_view_usa_text;
      TextViewCydaBex emptyViewUsaText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewUsaText == null) {
        break missingId;
      }

      id = R.id.filtroJugadas;
      CheckedTextViewCydaBex filtroJugadas = ViewBindings.findChildViewById(rootView, id);
      if (filtroJugadas == null) {
        break missingId;
      }

      id = R.id.filtroPremios;
      CheckedTextViewCydaBex filtroPremios = ViewBindings.findChildViewById(rootView, id);
      if (filtroPremios == null) {
        break missingId;
      }

      id = R.id.filtroRecargas;
      CheckedTextViewCydaBex filtroRecargas = ViewBindings.findChildViewById(rootView, id);
      if (filtroRecargas == null) {
        break missingId;
      }

      id = R.id.filtroRetiradas;
      CheckedTextViewCydaBex filtroRetiradas = ViewBindings.findChildViewById(rootView, id);
      if (filtroRetiradas == null) {
        break missingId;
      }

      id = R.id.filtroTodo;
      CheckedTextViewCydaBex filtroTodo = ViewBindings.findChildViewById(rootView, id);
      if (filtroTodo == null) {
        break missingId;
      }

      id = R.id.listSaldos;
      RecyclerView listSaldos = ViewBindings.findChildViewById(rootView, id);
      if (listSaldos == null) {
        break missingId;
      }

      id = R.id.row_resumen_anual_empty_view;
      // Looked up as a plain View because it is the root of an included layout; if it is missing,
      // the error message names row_resumen_anual_empty_view like any other id.
      View rowResumenAnualEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rowResumenAnualEmptyView == null) {
        break missingId;
      }
      // The included row's own views are resolved by RowResumenAnualBinding.bind on the view just
      // found, not by the checks in this method.
      RowResumenAnualBinding binding_rowResumenAnualEmptyView = RowResumenAnualBinding.bind(rowResumenAnualEmptyView);

      id = R.id.text_kyc;
      TextViewCydaBex textKyc = ViewBindings.findChildViewById(rootView, id);
      if (textKyc == null) {
        break missingId;
      }

      id = R.id.textSaldoEntero;
      TextViewCydaBex textSaldoEntero = ViewBindings.findChildViewById(rootView, id);
      if (textSaldoEntero == null) {
        break missingId;
      }

      id = R.id.title_saldo_disponible;
      TextViewCydaBex titleSaldoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (titleSaldoDisponible == null) {
        break missingId;
      }

      id = R.id.title_saldo_movimientos;
      TextViewCydaBex titleSaldoMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (titleSaldoMovimientos == null) {
        break missingId;
      }

      id = R.id.tv_info_banner_ko;
      TextViewCydaBex tvInfoBannerKo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBannerKo == null) {
        break missingId;
      }

      id = R.id.view_empty_list;
      FrameLayout viewEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, even after every child was found.
      return new FragmentSaldoBinding((LinearLayout) rootView, bannerKycKo, bannerKycPending,
          botonCargar, botonTransferir, buttonBannerKyc, closeBannerKo, closeBannerPending,
          emptyImage, emptyViewUsa, emptyViewUsaImg, emptyViewUsaText, filtroJugadas, filtroPremios,
          filtroRecargas, filtroRetiradas, filtroTodo, listSaldos,
          binding_rowResumenAnualEmptyView, textKyc, textSaldoEntero, titleSaldoDisponible,
          titleSaldoMovimientos, tvInfoBannerKo, viewEmptyList);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message points at the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no catch clause; it is raised
    // whenever the layout and this class disagree about a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
