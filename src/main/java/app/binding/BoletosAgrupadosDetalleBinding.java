/*
 * Wraps the views of the activity_boletos_agrupados_detalle layout in one object, so callers reach
 * each child through a typed field instead of repeated lookups. The inflate methods create the
 * view tree and pass its root to bind. bind finds every required child by id, stops at the first
 * one that is absent and throws with that child's resource name; otherwise it builds the instance
 * through the private constructor. The root must be a FrameLayout, and getRoot returns it. All
 * fields are final and set once, so a binding always refers to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class BoletosAgrupadosDetalleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built from the view with id actionbar_customview_loteria rather than
   * the raw view, so the action bar's own children are reached through it.
   */
  @NonNull
  public final ActionBarBinding5 actionbarCustomview;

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

  private BoletosAgrupadosDetalleBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding5 actionbarCustomview,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex emptyAction, @NonNull TextViewCydaBex emptyHint,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout filterBoletosLayout,
      @NonNull ImageViewCydaBex icEmpty, @NonNull RecyclerView listBoletos,
      @NonNull FrameLayout rightDrawer, @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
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

  /**
   * Looks up ten children in a fixed order, and only the first missing one is named: with both
   * empty_hint and listBoletos absent, the message cites empty_hint. The FrameLayout cast runs
   * only after every lookup succeeds, so a root of the wrong type surfaces as a
   * ClassCastException, never as a missing-id error.
   */
  @NonNull
  public static BoletosAgrupadosDetalleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview_loteria;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run, so anything it throws stops bind before later ids are checked.
      ActionBarBinding5 actionbarBinding = ActionBarBinding5.bind(actionbarCustomview);

      id = R.id.drawer_layout;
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

      return new BoletosAgrupadosDetalleBinding((FrameLayout) rootView, actionbarBinding, drawerLayout, emptyAction,
          emptyHint, emptyLayout, filterBoletosLayout, icEmpty, listBoletos, rightDrawer, scroll);
    }
    // Reached only through a break, while id still holds the lookup that returned null;
    // getResourceName turns it into text of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BoletosAgrupadosDetalleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so inflate returns the root itself rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching is done by hand
    // below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_boletos_agrupados_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BoletosAgrupadosDetalleBinding.bind(root);
  }

  @NonNull
  public static BoletosAgrupadosDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }
}
