/*
 * Binds the views of the fragment_saldo_group layout to typed, final fields. The flow is the same
 * as in FragmentSaldoBinding: inflate builds the tree and passes it to bind, or bind is called on
 * an existing tree. bind looks up each id in field order and either returns a fully populated
 * instance or throws naming the first missing id. There is no nested binding here; every field is
 * a descendant view of the root. Fields such as textSaldoDecimal, normalActions and
 * adminWithdrawActions have no counterpart in the other saldo binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Objects exist only through bind, which checks every reference before the private constructor
 * stores it, so no field of a returned instance is null.
 */
public final class FragmentSaldoGroupBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and returned only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found in bind like every other field, so the layout must contain this view even on screens
   * where it is not used. A view with visibility GONE is still found by id; only a missing id
   * makes bind throw. The same holds for normalActions.
   */
  @NonNull
  public final LinearLayout adminWithdrawActions;

  /**
   * A LinearLayout here, while the same id in FragmentSaldoBinding is a TextViewCydaBex. Code
   * that handles both layouts cannot treat botonCargar as one class.
   */
  @NonNull
  public final LinearLayout botonCargar;

  @NonNull
  public final ImageViewCydaBex botonCargarIcon;

  @NonNull
  public final ImageViewCydaBex botonCargarIconOk;

  /**
   * Text for the botonCargar container goes through this separate field, since botonCargar itself
   * is a LinearLayout and has no text of its own.
   */
  @NonNull
  public final TextViewCydaBex botonCargarText;

  @NonNull
  public final ImageViewCydaBex botonSolicitarIcon;

  @NonNull
  public final TextViewCydaBex botonTransferir;

  @NonNull
  public final TextViewCydaBex botonTransferirAdmin;

  @NonNull
  public final ImageViewCydaBex cargarYSolicitarIcon;

  @NonNull
  public final LinearLayout cargarYSolicitarSection;

  @NonNull
  public final TextViewCydaBex cargarYSolicitarText;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageViewCydaBex emptyImage;

  @NonNull
  public final TextViewCydaBex emptyText;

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
   * A plain TextView, unlike the TextViewCydaBex text fields around it.
   */
  @NonNull
  public final TextView huchaPremiosTotal;

  @NonNull
  public final LinearLayout linkToHuchaPremios;

  /**
   * This is a ListView here, while listSaldos in FragmentSaldoBinding is a RecyclerView. Adapter
   * code written for one layout does not fit the other.
   */
  @NonNull
  public final ListView listSaldos;

  @NonNull
  public final LinearLayout normalActions;

  @NonNull
  public final LinearLayout solicitarSection;

  @NonNull
  public final TextViewCydaBex solicitarText;

  /**
   * Has no counterpart in FragmentSaldoBinding, which has only textSaldoEntero, so code shared by
   * both bindings cannot rely on it.
   */
  @NonNull
  public final TextViewCydaBex textSaldoDecimal;

  @NonNull
  public final TextViewCydaBex textSaldoEntero;

  @NonNull
  public final TextViewCydaBex titleSaldoDisponible;

  @NonNull
  public final TextViewCydaBex titleSaldoMovimientos;

  /**
   * Private, so bind is the only path to an instance; it stores each reference without checking
   * it.
   */
  private FragmentSaldoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminWithdrawActions, @NonNull LinearLayout botonCargar,
      @NonNull ImageViewCydaBex botonCargarIcon, @NonNull ImageViewCydaBex botonCargarIconOk,
      @NonNull TextViewCydaBex botonCargarText, @NonNull ImageViewCydaBex botonSolicitarIcon,
      @NonNull TextViewCydaBex botonTransferir, @NonNull TextViewCydaBex botonTransferirAdmin,
      @NonNull ImageViewCydaBex cargarYSolicitarIcon,
      @NonNull LinearLayout cargarYSolicitarSection, @NonNull TextViewCydaBex cargarYSolicitarText,
      @NonNull LinearLayout emptyContainer, @NonNull ImageViewCydaBex emptyImage,
      @NonNull TextViewCydaBex emptyText, @NonNull CheckedTextViewCydaBex filtroJugadas,
      @NonNull CheckedTextViewCydaBex filtroPremios,
      @NonNull CheckedTextViewCydaBex filtroRecargas,
      @NonNull CheckedTextViewCydaBex filtroRetiradas, @NonNull CheckedTextViewCydaBex filtroTodo,
      @NonNull TextView huchaPremiosTotal, @NonNull LinearLayout linkToHuchaPremios,
      @NonNull ListView listSaldos, @NonNull LinearLayout normalActions,
      @NonNull LinearLayout solicitarSection, @NonNull TextViewCydaBex solicitarText,
      @NonNull TextViewCydaBex textSaldoDecimal, @NonNull TextViewCydaBex textSaldoEntero,
      @NonNull TextViewCydaBex titleSaldoDisponible,
      @NonNull TextViewCydaBex titleSaldoMovimientos) {
    this.rootView = rootView;
    this.adminWithdrawActions = adminWithdrawActions;
    this.botonCargar = botonCargar;
    this.botonCargarIcon = botonCargarIcon;
    this.botonCargarIconOk = botonCargarIconOk;
    this.botonCargarText = botonCargarText;
    this.botonSolicitarIcon = botonSolicitarIcon;
    this.botonTransferir = botonTransferir;
    this.botonTransferirAdmin = botonTransferirAdmin;
    this.cargarYSolicitarIcon = cargarYSolicitarIcon;
    this.cargarYSolicitarSection = cargarYSolicitarSection;
    this.cargarYSolicitarText = cargarYSolicitarText;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.filtroJugadas = filtroJugadas;
    this.filtroPremios = filtroPremios;
    this.filtroRecargas = filtroRecargas;
    this.filtroRetiradas = filtroRetiradas;
    this.filtroTodo = filtroTodo;
    this.huchaPremiosTotal = huchaPremiosTotal;
    this.linkToHuchaPremios = linkToHuchaPremios;
    this.listSaldos = listSaldos;
    this.normalActions = normalActions;
    this.solicitarSection = solicitarSection;
    this.solicitarText = solicitarText;
    this.textSaldoDecimal = textSaldoDecimal;
    this.textSaldoEntero = textSaldoEntero;
    this.titleSaldoDisponible = titleSaldoDisponible;
    this.titleSaldoMovimientos = titleSaldoMovimientos;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaldoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With
    // attachToRoot false, the inflater returns the layout's own root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.fragment_saldo_group, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoGroupBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it identifies the view that
    // was not found.
    int id;
    // The first null lookup leaves this block and falls through to the throw; only a run with no
    // nulls reaches the return. Because lookups run in field order, the reported id is the first
    // missing one in that order, not every missing one.
    missingId: {
      id = R.id.admin_withdraw_actions;
      // findChildViewById searches below the root only, and the result is cast to the declared
      // type on assignment. A view of another class under this id therefore raises a
      // ClassCastException instead of breaking out.
      LinearLayout adminWithdrawActions = ViewBindings.findChildViewById(rootView, id);
      if (adminWithdrawActions == null) {
        break missingId;
      }

      id = R.id.botonCargar;
      // Typed as LinearLayout to match this layout. Reusing the TextViewCydaBex type from
      // FragmentSaldoBinding here would fail the cast on assignment.
      LinearLayout botonCargar = ViewBindings.findChildViewById(rootView, id);
      if (botonCargar == null) {
        break missingId;
      }

      id = R.id.botonCargarIcon;
      ImageViewCydaBex botonCargarIcon = ViewBindings.findChildViewById(rootView, id);
      if (botonCargarIcon == null) {
        break missingId;
      }

      id = R.id.botonCargarIconOk;
      ImageViewCydaBex botonCargarIconOk = ViewBindings.findChildViewById(rootView, id);
      if (botonCargarIconOk == null) {
        break missingId;
      }

      id = R.id.botonCargarText;
      TextViewCydaBex botonCargarText = ViewBindings.findChildViewById(rootView, id);
      if (botonCargarText == null) {
        break missingId;
      }

      id = R.id.botonSolicitarIcon;
      ImageViewCydaBex botonSolicitarIcon = ViewBindings.findChildViewById(rootView, id);
      if (botonSolicitarIcon == null) {
        break missingId;
      }

      id = R.id.botonTransferir;
      TextViewCydaBex botonTransferir = ViewBindings.findChildViewById(rootView, id);
      if (botonTransferir == null) {
        break missingId;
      }

      id = R.id.botonTransferirAdmin;
      TextViewCydaBex botonTransferirAdmin = ViewBindings.findChildViewById(rootView, id);
      if (botonTransferirAdmin == null) {
        break missingId;
      }

      id = R.id.cargar_y_solicitar_icon;
      ImageViewCydaBex cargarYSolicitarIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargarYSolicitarIcon == null) {
        break missingId;
      }

      id = R.id.cargar_y_solicitar_section;
      LinearLayout cargarYSolicitarSection = ViewBindings.findChildViewById(rootView, id);
      if (cargarYSolicitarSection == null) {
        break missingId;
      }

      id = R.id.cargar_y_solicitar_text;
      TextViewCydaBex cargarYSolicitarText = ViewBindings.findChildViewById(rootView, id);
      if (cargarYSolicitarText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageViewCydaBex emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextViewCydaBex emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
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

      id = R.id.hucha_premios_total;
      // The declared type is TextView, so the layout may place any TextView subclass under this id
      // without the cast failing.
      TextView huchaPremiosTotal = ViewBindings.findChildViewById(rootView, id);
      if (huchaPremiosTotal == null) {
        break missingId;
      }

      id = R.id.link_to_hucha_premios;
      LinearLayout linkToHuchaPremios = ViewBindings.findChildViewById(rootView, id);
      if (linkToHuchaPremios == null) {
        break missingId;
      }

      id = R.id.listSaldos;
      // If the view under listSaldos is not a ListView, for example a RecyclerView as in the other
      // saldo layout, this assignment throws a ClassCastException.
      ListView listSaldos = ViewBindings.findChildViewById(rootView, id);
      if (listSaldos == null) {
        break missingId;
      }

      id = R.id.normal_actions;
      LinearLayout normalActions = ViewBindings.findChildViewById(rootView, id);
      if (normalActions == null) {
        break missingId;
      }

      id = R.id.solicitar_section;
      LinearLayout solicitarSection = ViewBindings.findChildViewById(rootView, id);
      if (solicitarSection == null) {
        break missingId;
      }

      id = R.id.solicitar_text;
      TextViewCydaBex solicitarText = ViewBindings.findChildViewById(rootView, id);
      if (solicitarText == null) {
        break missingId;
      }

      id = R.id.textSaldoDecimal;
      TextViewCydaBex textSaldoDecimal = ViewBindings.findChildViewById(rootView, id);
      if (textSaldoDecimal == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root fails here, after
      // all child lookups have passed.
      return new FragmentSaldoGroupBinding((LinearLayout) rootView, adminWithdrawActions,
          botonCargar, botonCargarIcon, botonCargarIconOk, botonCargarText, botonSolicitarIcon,
          botonTransferir, botonTransferirAdmin, cargarYSolicitarIcon, cargarYSolicitarSection,
          cargarYSolicitarText, emptyContainer, emptyImage, emptyText, filtroJugadas, filtroPremios,
          filtroRecargas, filtroRetiradas, filtroTodo, huchaPremiosTotal, linkToHuchaPremios,
          listSaldos, normalActions, solicitarSection, solicitarText, textSaldoDecimal,
          textSaldoEntero, titleSaldoDisponible, titleSaldoMovimientos);
    }
    // Resolves the numeric id to its full package:id/entry name so the message points at the view
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind callers need no catch clause; it signals that
    // the layout no longer has a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
