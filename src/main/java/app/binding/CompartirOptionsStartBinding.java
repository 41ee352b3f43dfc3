/*
 * Binds the views of the activity_compartir_options_start layout to typed fields, so a screen can
 * reach them without doing its own lookups. A caller either inflates the layout through an inflate
 * method, which ends in bind, or passes an already inflated root straight to bind. bind looks up
 * fifteen child views by ID in a fixed order. It wraps the action bar and the included user row in
 * their own binding objects and hands everything to the private constructor. The first view not
 * found stops the search and raises an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ExpandedListView;

/**
 * Every field is final and set once at construction, so after bind returns, views are changed
 * through these references rather than replaced.
 */
public final class CompartirOptionsStartBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view: bind builds it from the child with ID
   * actionbar_customview, so the action bar's own views are reached through it.
   */
  @NonNull
  public final ActionBarBinding actionbarCustomview;

  /**
   * Found under the ID compartido_con_list; the field name and the ID differ, so search by the ID
   * when editing the layout.
   */
  @NonNull
  public final ExpandedListView comparteConList;

  /**
   * Found under the ID compartido_con_title, which also differs from the field name.
   */
  @NonNull
  public final TextViewCydaBex comparteConTitle;

  @NonNull
  public final TextViewCydaBex editarValores;

  @NonNull
  public final TextViewCydaBex nombreJuegoONumero;

  @NonNull
  public final TextViewCydaBex numeroApuestasEImporte;

  @NonNull
  public final SlideSelector repartirPremio;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewCydaBex shareButton;

  @NonNull
  public final FrameLayout tuParteRow;

  /**
   * Nested binding over the included view tu_parte_row_include, separate from the tuParteRow frame
   * above.
   */
  @NonNull
  public final UserRowBinding tuParteRowInclude;

  @NonNull
  public final TextViewCydaBex tuParteTitle;

  @NonNull
  public final TextViewCydaBex unidadComparticionLabel;

  @NonNull
  public final TextViewCydaBex unidadComparticionSelector;

  @NonNull
  public final View unidadComparticionSelectorOverlayButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the references are stored without further checks.
   */
  private CompartirOptionsStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull ExpandedListView comparteConList,
      @NonNull TextViewCydaBex comparteConTitle, @NonNull TextViewCydaBex editarValores,
      @NonNull TextViewCydaBex nombreJuegoONumero,
      @NonNull TextViewCydaBex numeroApuestasEImporte, @NonNull SlideSelector repartirPremio,
      @NonNull ScrollView scrollView, @NonNull TextViewCydaBex shareButton,
      @NonNull FrameLayout tuParteRow, @NonNull UserRowBinding tuParteRowInclude,
      @NonNull TextViewCydaBex tuParteTitle, @NonNull TextViewCydaBex unidadComparticionLabel,
      @NonNull TextViewCydaBex unidadComparticionSelector,
      @NonNull View unidadComparticionSelectorOverlayButton) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.comparteConList = comparteConList;
    this.comparteConTitle = comparteConTitle;
    this.editarValores = editarValores;
    this.nombreJuegoONumero = nombreJuegoONumero;
    this.numeroApuestasEImporte = numeroApuestasEImporte;
    this.repartirPremio = repartirPremio;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.tuParteRow = tuParteRow;
    this.tuParteRowInclude = tuParteRowInclude;
    this.tuParteTitle = tuParteTitle;
    this.unidadComparticionLabel = unidadComparticionLabel;
    this.unidadComparticionSelector = unidadComparticionSelector;
    this.unidadComparticionSelectorOverlayButton = unidadComparticionSelectorOverlayButton;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View the
   * interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompartirOptionsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompartirOptionsStartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false here and done by the addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_compartir_options_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static CompartirOptionsStartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below;
    // leaving the block by a break means some view was null.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview != null) {
        // The nested binding is built as soon as its root is found, before any later lookup runs.
        ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);
        id = R.id.compartido_con_list;
        ExpandedListView comparteConList = ViewBindings.findChildViewById(rootView, id);
        if (comparteConList != null) {
          id = R.id.compartido_con_title;
          TextViewCydaBex comparteConTitle = ViewBindings.findChildViewById(rootView, id);
          if (comparteConTitle != null) {
            id = R.id.editar_valores;
            TextViewCydaBex editarValores = ViewBindings.findChildViewById(rootView, id);
            if (editarValores != null) {
              id = R.id.nombre_juego_o_numero;
              TextViewCydaBex nombreJuegoONumero = ViewBindings.findChildViewById(rootView, id);
              if (nombreJuegoONumero != null) {
                id = R.id.numero_apuestas_e_importe;
                TextViewCydaBex numeroApuestasEImporte = ViewBindings.findChildViewById(rootView, id);
                if (numeroApuestasEImporte != null) {
                  id = R.id.repartir_premio;
                  SlideSelector repartirPremio = ViewBindings.findChildViewById(rootView, id);
                  if (repartirPremio != null) {
                    id = R.id.scroll_view;
                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                      id = R.id.share_button;
                      TextViewCydaBex shareButton = ViewBindings.findChildViewById(rootView, id);
                      if (shareButton != null) {
                        id = R.id.tu_parte_row;
                        FrameLayout tuParteRow = ViewBindings.findChildViewById(rootView, id);
                        if (tuParteRow != null) {
                          id = R.id.tu_parte_row_include;
                          // Looked up as a plain View because it is handed to UserRowBinding.bind
                          // instead of being stored directly.
                          View tuParteRowInclude = ViewBindings.findChildViewById(rootView, id);
                          if (tuParteRowInclude != null) {
                            UserRowBinding binding_tuParteRowInclude = UserRowBinding.bind(tuParteRowInclude);
                            id = R.id.tu_parte_title;
                            TextViewCydaBex tuParteTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tuParteTitle != null) {
                              id = R.id.unidad_comparticion_label;
                              TextViewCydaBex unidadComparticionLabel = ViewBindings.findChildViewById(rootView, id);
                              if (unidadComparticionLabel != null) {
                                id = R.id.unidad_comparticion_selector;
                                TextViewCydaBex unidadComparticionSelector = ViewBindings.findChildViewById(rootView, id);
                                if (unidadComparticionSelector != null) {
                                  id = R.id.unidad_comparticion_selector_overlay_button;
                                  View unidadComparticionSelectorOverlayButton = ViewBindings.findChildViewById(rootView, id);
                                  if (unidadComparticionSelectorOverlayButton != null) {
                                    // Reached only when all fifteen lookups succeeded; the cast
                                    // requires the layout root to be a RelativeLayout, otherwise a
                                    // ClassCastException is thrown instead of the missing-view
                                    // exception.
                                    return new CompartirOptionsStartBinding((RelativeLayout) rootView,
                                        binding_actionbarCustomview, comparteConList, comparteConTitle,
                                        editarValores, nombreJuegoONumero, numeroApuestasEImporte,
                                        repartirPremio, scrollView, shareButton, tuParteRow,
                                        binding_tuParteRowInclude, tuParteTitle,
                                        unidadComparticionLabel, unidadComparticionSelector,
                                        unidadComparticionSelectorOverlayButton);
                                  }
                                  // Each break leaves id on the view just searched, so the
                                  // exception names the first absent view in lookup order: if
                                  // scroll_view is missing, id is R.id.scroll_view and
                                  // share_button and the later views are never searched.
                                  break missingId;
                                }
                                break missingId;
                              }
                              break missingId;
                            }
                            break missingId;
                          }
                          break missingId;
                        }
                        break missingId;
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // getResourceName turns the integer ID into its full resource name, in package:type/entry
    // form, for the message.
    String missingId =
        rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so any caller catching that type also
    // catches a layout that lacks one of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
