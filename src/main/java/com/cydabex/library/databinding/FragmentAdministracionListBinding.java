/*
 * Gives typed access to the fragment_administracion_list layout: a LinearLayout root and eleven
 * required children, among them a ListView, an EditTextCydaBex and a CheckedTextViewCydaBex.
 * inflate creates the tree from the layout and passes it to bind, and bind can also be called
 * directly on an existing tree. bind checks the ids one after another and returns a binding only
 * once all eleven are found; otherwise it throws with the first absent id, so a built binding
 * never has a null field.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentAdministracionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ayudaFavorita;

  @NonNull
  public final ImageViewCydaBex buttonAyuda;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * filtro is typed EditTextCydaBex. filtroCleanButton and filtroContainer are separate children
   * looked up by their own ids, so none of the three is reached through another.
   */
  @NonNull
  public final EditTextCydaBex filtro;

  @NonNull
  public final ImageViewCydaBex filtroCleanButton;

  @NonNull
  public final LinearLayout filtroContainer;

  @NonNull
  public final LinearLayout layoutAyudaHelp;

  /**
   * listAdministraciones is a platform ListView and takes a ListAdapter; the binding only holds
   * the reference and sets no adapter.
   */
  @NonNull
  public final ListView listAdministraciones;

  /**
   * Two fields come from snake case ids, ll_banner_info_azul and tv_info_ayuda_content, and keep
   * their prefixes in camel case. The other fields use ids spelled exactly like themselves.
   */
  @NonNull
  public final LinearLayout llBannerInfoAzul;

  @NonNull
  public final CheckedTextViewCydaBex locationButton;

  @NonNull
  public final TextViewCydaBex tvInfoAyudaContent;

  /**
   * The constructor is private so that every instance passes through bind's checks. Its arguments
   * arrive in the same order bind looks them up.
   */
  private FragmentAdministracionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ayudaFavorita, @NonNull ImageViewCydaBex buttonAyuda,
      @NonNull LinearLayout emptyLayout, @NonNull EditTextCydaBex filtro,
      @NonNull ImageViewCydaBex filtroCleanButton, @NonNull LinearLayout filtroContainer,
      @NonNull LinearLayout layoutAyudaHelp, @NonNull ListView listAdministraciones,
      @NonNull LinearLayout llBannerInfoAzul, @NonNull CheckedTextViewCydaBex locationButton,
      @NonNull TextViewCydaBex tvInfoAyudaContent) {
    this.rootView = rootView;
    this.ayudaFavorita = ayudaFavorita;
    this.buttonAyuda = buttonAyuda;
    this.emptyLayout = emptyLayout;
    this.filtro = filtro;
    this.filtroCleanButton = filtroCleanButton;
    this.filtroContainer = filtroContainer;
    this.layoutAyudaHelp = layoutAyudaHelp;
    this.listAdministraciones = listAdministraciones;
    this.llBannerInfoAzul = llBannerInfoAzul;
    this.locationButton = locationButton;
    this.tvInfoAyudaContent = tvInfoAyudaContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdministracionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which still lets a non-null parent supply layout params but returns
    // the new root instead of the parent. The root is added by hand when attachToParent is true,
    // which needs a non-null parent, and is then checked by bind.
    View root = inflater.inflate(R.layout.fragment_administracion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdministracionListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup either fills its local or breaks out with id naming that view, and later steps
    // are skipped. For example, if emptyLayout is absent, id holds R.id.emptyLayout and filtro is
    // never searched.
    missingId: {
      id = R.id.ayudaFavorita;
      LinearLayout ayudaFavorita = ViewBindings.findChildViewById(rootView, id);
      if (ayudaFavorita == null) {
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
      ListView listAdministraciones = ViewBindings.findChildViewById(rootView, id);
      if (listAdministraciones == null) {
        break missingId;
      }

      id = R.id.ll_banner_info_azul;
      LinearLayout llBannerInfoAzul = ViewBindings.findChildViewById(rootView, id);
      if (llBannerInfoAzul == null) {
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

      // Reached only after all eleven children were found. The LinearLayout cast is the final
      // check and throws ClassCastException for any other root class.
      return new FragmentAdministracionListBinding((LinearLayout) rootView, ayudaFavorita,
          buttonAyuda, emptyLayout, filtro, filtroCleanButton, filtroContainer, layoutAyudaHelp,
          listAdministraciones, llBannerInfoAzul, locationButton, tvInfoAyudaContent);
    }
    // getResourceName turns the int id into its readable resource name for the message, and the
    // exception carries only the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
