/*
 * Holds typed references to the views of the activity_historial_individual_hucha layout, whose
 * root is a LinearLayout: an included action bar, an empty-state container, a RecyclerView list
 * and four text views. inflate builds the layout without attaching it and passes its root to bind.
 * bind finds each view by id, wraps the included action bar, and throws with the id's resource
 * name at the first view it cannot find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityHistorialIndividualHuchaBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the other bindings with a FrameLayout root, because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named after the actionbar_group id but holds an ActionbarGroupPlayBinding, so the
   * wrapping class depends on which layout is included, not on the id.
   */
  @NonNull
  public final ActionbarGroupPlayBinding actionbarGroup;

  /**
   * Found like any other view; it is an ordinary child of the layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Only the RecyclerView is bound here; adapter and layout manager must still be set by the
   * caller before it shows items.
   */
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

  private ActivityHistorialIndividualHuchaBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarGroupPlayBinding actionbarGroup, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView listPremios, @NonNull TextViewCydaBex textSaldoDecimal,
      @NonNull TextViewCydaBex textSaldoEntero, @NonNull TextViewCydaBex titleAcumuladoPremios,
      @NonNull TextViewCydaBex titleHitorialPremios) {
    this.rootView = rootView;
    this.actionbarGroup = actionbarGroup;
    this.emptyLayout = emptyLayout;
    this.listPremios = listPremios;
    this.textSaldoDecimal = textSaldoDecimal;
    this.textSaldoEntero = textSaldoEntero;
    this.titleAcumuladoPremios = titleAcumuladoPremios;
    this.titleHitorialPremios = titleHitorialPremios;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorialIndividualHuchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorialIndividualHuchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind expects; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_historial_individual_hucha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorialIndividualHuchaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    // The ids are tried in order and id keeps the one in progress, so the message names the first
    // view that is absent.
    missingId: {
      id = R.id.actionbar_group;
      View actionbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroup == null) {
        break missingId;
      }
      // The include's root must be found before it can be wrapped, so a missing include stops
      // every later lookup.
      ActionbarGroupPlayBinding binding_actionbarGroup = ActionbarGroupPlayBinding.bind(actionbarGroup);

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

      // Throws ClassCastException if the layout root is not a LinearLayout, even after all lookups
      // succeed.
      return new ActivityHistorialIndividualHuchaBinding((LinearLayout) rootView,
          binding_actionbarGroup, emptyLayout, listPremios, textSaldoDecimal, textSaldoEntero,
          titleAcumuladoPremios, titleHitorialPremios);
    }
    // Runs only after a break; getResourceName gives the id's "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
