/*
 * Connects the activity_carrito_boletos layout to typed view references. The inflate methods build
 * the view tree from that layout and pass its root to bind. bind looks up twelve child views by id
 * and stores them, with the root, in final fields of a new instance. Callers then reach each view
 * through these fields and the whole tree through getRoot. bind throws a NullPointerException
 * naming the first id it cannot find, so a binding is either complete or never built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.CurrencyTabView;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityCarritoBoletosBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonConfirmRecogida;

  /**
   * Found by id beneath the root rather than taken from it, so it is a different object from
   * getRoot() and is reached only through this field.
   */
  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final TextViewCydaBex enviarButton;

  @NonNull
  public final CurrencyTabView importeTabView;

  @NonNull
  public final ListView listViewAdmins;

  @NonNull
  public final LinearLayout numDecimosTab;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final SaldoTabView saldoTabView;

  @NonNull
  public final LinearLayout tabConfRecogida;

  @NonNull
  public final LinearLayout tabPriceEnvio;

  @NonNull
  public final TextViewCydaBex textNumReDesc;

  @NonNull
  public final TextViewCydaBex textNumRecogidas;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling; the constructor itself does no checks.
   */
  private ActivityCarritoBoletosBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex buttonConfirmRecogida,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull TextViewCydaBex enviarButton, @NonNull CurrencyTabView importeTabView,
      @NonNull ListView listViewAdmins, @NonNull LinearLayout numDecimosTab,
      @NonNull FrameLayout rightDrawer, @NonNull SaldoTabView saldoTabView,
      @NonNull LinearLayout tabConfRecogida, @NonNull LinearLayout tabPriceEnvio,
      @NonNull TextViewCydaBex textNumReDesc, @NonNull TextViewCydaBex textNumRecogidas) {
    this.rootView = rootView;
    this.buttonConfirmRecogida = buttonConfirmRecogida;
    this.drawerLayout = drawerLayout;
    this.enviarButton = enviarButton;
    this.importeTabView = importeTabView;
    this.listViewAdmins = listViewAdmins;
    this.numDecimosTab = numDecimosTab;
    this.rightDrawer = rightDrawer;
    this.saldoTabView = saldoTabView;
    this.tabConfRecogida = tabConfRecogida;
    this.tabPriceEnvio = tabPriceEnvio;
    this.textNumReDesc = textNumReDesc;
    this.textNumRecogidas = textNumRecogidas;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and no attachment, so the root gets no
   * LayoutParams from a container.
   */
  @NonNull
  public static ActivityCarritoBoletosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarritoBoletosBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // deferred (false) and done below by hand, so the inflater returns the layout's own root for
    // bind instead of the parent.
    View root = inflater.inflate(R.layout.activity_carrito_boletos, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent; a
   * partly filled binding is never returned.
   */
  @NonNull
  public static ActivityCarritoBoletosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break below leaves this block and skips the return, falling through to the exception
    // after it, with id still holding the id of the lookup that failed. If enviar_button is
    // absent, id was set to R.id.enviar_button just before its lookup, the break fires, and the
    // ids after it are never searched.
    missingId: {
      id = R.id.buttonConfirmRecogida;
      TextViewCydaBex buttonConfirmRecogida = ViewBindings.findChildViewById(rootView, R.id.buttonConfirmRecogida);
      if (buttonConfirmRecogida == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.enviar_button;
      TextViewCydaBex enviarButton = ViewBindings.findChildViewById(rootView, R.id.enviar_button);
      if (enviarButton == null) {
        break missingId;
      }

      id = R.id.importeTabView;
      CurrencyTabView importeTabView = ViewBindings.findChildViewById(rootView, R.id.importeTabView);
      if (importeTabView == null) {
        break missingId;
      }

      id = R.id.listViewAdmins;
      ListView listViewAdmins = ViewBindings.findChildViewById(rootView, R.id.listViewAdmins);
      if (listViewAdmins == null) {
        break missingId;
      }

      id = R.id.numDecimosTab;
      LinearLayout numDecimosTab = ViewBindings.findChildViewById(rootView, R.id.numDecimosTab);
      if (numDecimosTab == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, R.id.right_drawer);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.saldoTabView;
      SaldoTabView saldoTabView = ViewBindings.findChildViewById(rootView, R.id.saldoTabView);
      if (saldoTabView == null) {
        break missingId;
      }

      id = R.id.tabConfRecogida;
      LinearLayout tabConfRecogida = ViewBindings.findChildViewById(rootView, R.id.tabConfRecogida);
      if (tabConfRecogida == null) {
        break missingId;
      }

      id = R.id.tabPriceEnvio;
      LinearLayout tabPriceEnvio = ViewBindings.findChildViewById(rootView, R.id.tabPriceEnvio);
      if (tabPriceEnvio == null) {
        break missingId;
      }

      id = R.id.textNumReDesc;
      TextViewCydaBex textNumReDesc = ViewBindings.findChildViewById(rootView, R.id.textNumReDesc);
      if (textNumReDesc == null) {
        break missingId;
      }

      id = R.id.textNumRecogidas;
      TextViewCydaBex textNumRecogidas = ViewBindings.findChildViewById(rootView, R.id.textNumRecogidas);
      if (textNumRecogidas == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a FrameLayout
      // shows up as a ClassCastException rather than as a missing-view error.
      return new ActivityCarritoBoletosBinding((FrameLayout) rootView, buttonConfirmRecogida,
          drawerLayout, enviarButton, importeTabView, listViewAdmins, numDecimosTab, rightDrawer,
          saldoTabView, tabConfRecogida, tabPriceEnvio, textNumReDesc, textNumRecogidas);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
