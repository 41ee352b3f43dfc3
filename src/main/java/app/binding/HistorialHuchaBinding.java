/*
 * Inflates or binds the activity_historial_individual_hucha layout, a LinearLayout root with a
 * nested toolbar, an empty_layout LinearLayout, a RecyclerView and four text views. bind finds
 * seven views by id in order, wraps the toolbar include with ToolbarBinding3, and passes the
 * results to the constructor. The constructor stores them twice: once under the layout-derived
 * names and once under five English-named fields that hold the very same objects. A missing id
 * ends in a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistorialHuchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding3 actionbarGroup;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView listPremios;

  @NonNull
  public final TextViewCydaBex textSaldoDecimal;

  @NonNull
  public final TextViewCydaBex textSaldoEntero;

  @NonNull
  public final TextViewCydaBex titleAcumuladoPremios;

  @NonNull
  public final TextViewCydaBex titleHitorialPremios;

  /**
   * accumulatedPrizesTitle through prizeList are filled from the same views as the layout-named
   * fields, so setting text through either name changes the same widget.
   */
  @NonNull
  public final TextViewCydaBex accumulatedPrizesTitle;

  @NonNull
  public final TextViewCydaBex balanceDecimal;

  @NonNull
  public final TextViewCydaBex balanceInteger;

  @NonNull
  public final TextViewCydaBex historyPrizesTitle;

  @NonNull
  public final RecyclerView prizeList;

  /**
   * Parameters are positional and many share the type TextViewCydaBex, so the order in bind's call
   * decides which field gets which view; a swap compiles and mislabels views silently.
   */
  private HistorialHuchaBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding3 actionbarGroup, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView listPremios, @NonNull TextViewCydaBex textSaldoDecimal,
      @NonNull TextViewCydaBex textSaldoEntero,
      @NonNull TextViewCydaBex titleAcumuladoPremios,
      @NonNull TextViewCydaBex titleHitorialPremios,
      @NonNull TextViewCydaBex accumulatedPrizesTitle,
      @NonNull TextViewCydaBex balanceDecimal,
      @NonNull TextViewCydaBex balanceInteger,
      @NonNull TextViewCydaBex historyPrizesTitle,
      @NonNull RecyclerView prizeList) {
    this.rootView = rootView;
    this.actionbarGroup = actionbarGroup;
    this.emptyLayout = emptyLayout;
    this.listPremios = listPremios;
    this.textSaldoDecimal = textSaldoDecimal;
    this.textSaldoEntero = textSaldoEntero;
    this.titleAcumuladoPremios = titleAcumuladoPremios;
    this.titleHitorialPremios = titleHitorialPremios;
    this.accumulatedPrizesTitle = accumulatedPrizesTitle;
    this.balanceDecimal = balanceDecimal;
    this.balanceInteger = balanceInteger;
    this.historyPrizesTitle = historyPrizesTitle;
    this.prizeList = prizeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorialHuchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorialHuchaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_historial_individual_hucha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorialHuchaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.actionbar_group;
      View actionbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroup == null) {
        break missingId;
      }
      // The include's root is fetched as a plain View and handed to ToolbarBinding3.bind, which
      // checks its own children and throws its own error if one is missing.
      ToolbarBinding3 binding_actionbarGroup = ToolbarBinding3.bind(actionbarGroup);

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.listPremios;
      RecyclerView listPremios = ViewBindings.findChildViewById(rootView, id);
      if (listPremios == null) {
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

      id = R.id.title_acumulado_premios;
      TextViewCydaBex titleAcumuladoPremios = ViewBindings.findChildViewById(rootView, id);
      if (titleAcumuladoPremios == null) {
        break missingId;
      }

      id = R.id.title_hitorial_premios;
      TextViewCydaBex titleHitorialPremios = ViewBindings.findChildViewById(rootView, id);
      if (titleHitorialPremios == null) {
        break missingId;
      }

      // Only seven distinct views plus the toolbar binding exist, and the last five arguments
      // repeat them. For example, textSaldoDecimal goes to both textSaldoDecimal and
      // balanceDecimal, and listPremios goes to both listPremios and prizeList. The root must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new HistorialHuchaBinding((LinearLayout) rootView, binding_actionbarGroup, emptyLayout,
          listPremios, textSaldoDecimal, textSaldoEntero, titleAcumuladoPremios,
          titleHitorialPremios, titleAcumuladoPremios, textSaldoDecimal, textSaldoEntero, titleHitorialPremios, listPremios);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
