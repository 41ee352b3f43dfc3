/*
 * Holds typed references to a screen with a custom action bar, a drawer layout and right drawer
 * frame, empty-state views, a filter container, a RecyclerView and a HorizontalScrollView. inflate
 * builds the tree from its layout resource and passes the root to bind. bind resolves ten children
 * in a fixed order, wrapping the action bar child in its own binding. The first child not found
 * stops bind with a NullPointerException naming its id; otherwise the private constructor stores
 * every reference in a final field.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityBoletosAgrupadosDetalleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name differs from the id it comes from: bind finds actionbar_customview_loteria and
   * wraps that view with this binding type's bind.
   */
  @NonNull
  public final ActionbarCustomviewVerLoteriaBinding actionbarCustomviewVerLoteria;

  /**
   * It is looked up among the root's descendants, so the drawer must sit inside the root
   * FrameLayout rather than be the root itself.
   */
  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final TextViewCydaBex emptyAction;

  @NonNull
  public final TextViewCydaBex emptyHint;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout filterBoletosLayout;

  @NonNull
  public final ImageViewCydaBex icEmpty;

  @NonNull
  public final RecyclerView listBoletos;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final HorizontalScrollView scroll;

  private ActivityBoletosAgrupadosDetalleBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewVerLoteriaBinding actionbarCustomviewVerLoteria,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex emptyAction, @NonNull TextViewCydaBex emptyHint,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout filterBoletosLayout,
      @NonNull ImageViewCydaBex icEmpty, @NonNull RecyclerView listBoletos,
      @NonNull FrameLayout rightDrawer, @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.actionbarCustomviewVerLoteria = actionbarCustomviewVerLoteria;
    this.drawerLayout = drawerLayout;
    this.emptyAction = emptyAction;
    this.emptyHint = emptyHint;
    this.emptyLayout = emptyLayout;
    this.filterBoletosLayout = filterBoletosLayout;
    this.icEmpty = icEmpty;
    this.listBoletos = listBoletos;
    this.rightDrawer = rightDrawer;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoletosAgrupadosDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoletosAgrupadosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it; attaching happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_boletos_agrupados_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoletosAgrupadosDetalleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break from any null check below leaves it set to that
    // view's id for the message after the block.
    missingId: {
      id = R.id.actionbar_customview_loteria;
      View actionbarCustomviewLoteria = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewLoteria == null) {
        break missingId;
      }
      // The nested bind checks the action bar's own children first and can throw before the drawer
      // and the remaining views are looked up.
      ActionbarCustomviewVerLoteriaBinding binding_actionbarCustomviewLoteria = ActionbarCustomviewVerLoteriaBinding.bind(actionbarCustomviewLoteria);

      id = R.id.drawer_layout;
      // findChildViewById is generic, so a view of an unrelated type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.empty_action;
      TextViewCydaBex emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextViewCydaBex emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filterBoletosLayout;
      LinearLayout filterBoletosLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterBoletosLayout == null) {
        break missingId;
      }

      id = R.id.ic_empty;
      ImageViewCydaBex icEmpty = ViewBindings.findChildViewById(rootView, id);
      if (icEmpty == null) {
        break missingId;
      }

      id = R.id.listBoletos;
      RecyclerView listBoletos = ViewBindings.findChildViewById(rootView, id);
      if (listBoletos == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The arguments follow constructor order, and the root cast requires the layout's top
      // element to be a FrameLayout.
      return new ActivityBoletosAgrupadosDetalleBinding((FrameLayout) rootView,
          binding_actionbarCustomviewLoteria, drawerLayout, emptyAction, emptyHint, emptyLayout,
          filterBoletosLayout, icEmpty, listBoletos, rightDrawer, scroll);
    }
    // Example: if every view except scroll is present, all nine earlier checks pass, id is
    // R.id.scroll here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
