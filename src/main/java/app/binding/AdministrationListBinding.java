/*
 * Holds typed references to the views of the administration list layout, so callers reach them
 * without repeated lookups. A caller either uses inflate, which creates the layout and passes its
 * root to bind, or calls bind directly on a view already inflated. bind resolves eleven child
 * views by id in a fixed order and builds an instance only when every one is found; otherwise it
 * throws, naming the first id it could not resolve. Beyond these final references, all set once in
 * the private constructor, the instance keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class AdministrationListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed LinearLayout because bind casts the passed
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.ayudaFavorita, so the field name and the layout id differ; the same holds
   * for administrationsList and blueInfoBanner.
   */
  @NonNull
  public final LinearLayout favoriteHelpLayout;

  @NonNull
  public final ImageViewCydaBex buttonAyuda;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final EditTextCydaBex filtro;

  @NonNull
  public final ImageViewCydaBex filtroCleanButton;

  @NonNull
  public final LinearLayout filtroContainer;

  @NonNull
  public final LinearLayout layoutAyudaHelp;

  @NonNull
  public final ListView administrationsList;

  @NonNull
  public final LinearLayout blueInfoBanner;

  @NonNull
  public final CheckedTextViewCydaBex locationButton;

  @NonNull
  public final TextViewCydaBex tvInfoAyudaContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdministrationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoriteHelpLayout, @NonNull ImageViewCydaBex buttonAyuda,
      @NonNull LinearLayout emptyLayout, @NonNull EditTextCydaBex filtro,
      @NonNull ImageViewCydaBex filtroCleanButton, @NonNull LinearLayout filtroContainer,
      @NonNull LinearLayout layoutAyudaHelp, @NonNull ListView administrationsList,
      @NonNull LinearLayout blueInfoBanner, @NonNull CheckedTextViewCydaBex locationButton,
      @NonNull TextViewCydaBex tvInfoAyudaContent) {
    this.rootView = rootView;
    this.favoriteHelpLayout = favoriteHelpLayout;
    this.buttonAyuda = buttonAyuda;
    this.emptyLayout = emptyLayout;
    this.filtro = filtro;
    this.filtroCleanButton = filtroCleanButton;
    this.filtroContainer = filtroContainer;
    this.layoutAyudaHelp = layoutAyudaHelp;
    this.administrationsList = administrationsList;
    this.blueInfoBanner = blueInfoBanner;
    this.locationButton = locationButton;
    this.tvInfoAyudaContent = tvInfoAyudaContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdministrationListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without attaching it, and makes inflate return the layout root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_administracion_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdministrationListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each lookup sets id first and breaks out of this block on null; reaching its end means every
    // required view was found.
    missingId: {
      id = R.id.ayudaFavorita;
      LinearLayout favoriteHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHelpLayout == null) {
        break missingId;
      }

      id = R.id.buttonAyuda;
      ImageViewCydaBex buttonAyuda = ViewBindings.findChildViewById(rootView, id);
      if (buttonAyuda == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.filtro;
      EditTextCydaBex filtro = ViewBindings.findChildViewById(rootView, id);
      if (filtro == null) {
        break missingId;
      }

      id = R.id.filtroCleanButton;
      ImageViewCydaBex filtroCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (filtroCleanButton == null) {
        break missingId;
      }

      id = R.id.filtroContainer;
      LinearLayout filtroContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtroContainer == null) {
        break missingId;
      }

      id = R.id.layoutAyudaHelp;
      LinearLayout layoutAyudaHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAyudaHelp == null) {
        break missingId;
      }

      id = R.id.listAdministraciones;
      ListView administrationsList = ViewBindings.findChildViewById(rootView, id);
      if (administrationsList == null) {
        break missingId;
      }

      id = R.id.ll_banner_info_azul;
      LinearLayout blueInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (blueInfoBanner == null) {
        break missingId;
      }

      id = R.id.locationButton;
      CheckedTextViewCydaBex locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.tv_info_ayuda_content;
      TextViewCydaBex tvInfoAyudaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAyudaContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new AdministrationListBinding((LinearLayout) rootView, favoriteHelpLayout,
          buttonAyuda, emptyLayout, filtro, filtroCleanButton, filtroContainer, layoutAyudaHelp,
          administrationsList, blueInfoBanner, locationButton, tvInfoAyudaContent);
    }
    // Example: if the layout has no filtro view, the lookups from ayudaFavorita through
    // emptyLayout succeed, the filtro lookup returns null, id stays R.id.filtro, and that id's
    // resource name goes into the message; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
