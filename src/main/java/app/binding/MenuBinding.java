/*
 * Binds the fragment_menu layout, whose root must be a FrameLayout, to sixteen typed child views.
 * inflate creates the layout and delegates to bind. bind resolves each child by id in the same
 * order the fields are declared, and returns a binding only when every child is present; otherwise
 * it throws with the name of the first absent id. The fields are public and final, so a caller
 * reads the views straight off the binding once it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view whose id is customScollIndicator, spelled as in the layout rather than as
   * this field.
   */
  @NonNull
  public final ImageViewCydaBex customScrollIndicator;

  @NonNull
  public final ImageViewCydaBex fondoPerfil;

  @NonNull
  public final TextViewCydaBex menuAppVersion;

  @NonNull
  public final TextViewCydaBex menuCopyright;

  @NonNull
  public final LinearLayout menuEmbajador;

  @NonNull
  public final LinearLayout menuFacebook;

  @NonNull
  public final LinearLayout menuInstagram;

  @NonNull
  public final LinearLayout menuMail;

  @NonNull
  public final LinearLayout menuOptionsContainer;

  @NonNull
  public final LinearLayout menuTwitter;

  @NonNull
  public final TextViewCydaBex menuUserName;

  @NonNull
  public final FrameLayout menuUserSettings;

  @NonNull
  public final LinearLayout menuWeb;

  @NonNull
  public final ImageViewCydaBex pronosticosAgentImage;

  @NonNull
  public final FrameLayout socialBg;

  @NonNull
  public final TextViewCydaBex sponsorCountTextView;

  /**
   * Only bind calls this private constructor, and bind passes each child only after a null check,
   * so no field ends up null.
   */
  private MenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewCydaBex customScrollIndicator, @NonNull ImageViewCydaBex fondoPerfil,
      @NonNull TextViewCydaBex menuAppVersion, @NonNull TextViewCydaBex menuCopyright,
      @NonNull LinearLayout menuEmbajador, @NonNull LinearLayout menuFacebook,
      @NonNull LinearLayout menuInstagram, @NonNull LinearLayout menuMail,
      @NonNull LinearLayout menuOptionsContainer, @NonNull LinearLayout menuTwitter,
      @NonNull TextViewCydaBex menuUserName, @NonNull FrameLayout menuUserSettings,
      @NonNull LinearLayout menuWeb, @NonNull ImageViewCydaBex pronosticosAgentImage,
      @NonNull FrameLayout socialBg, @NonNull TextViewCydaBex sponsorCountTextView) {
    this.rootView = rootView;
    this.customScrollIndicator = customScrollIndicator;
    this.fondoPerfil = fondoPerfil;
    this.menuAppVersion = menuAppVersion;
    this.menuCopyright = menuCopyright;
    this.menuEmbajador = menuEmbajador;
    this.menuFacebook = menuFacebook;
    this.menuInstagram = menuInstagram;
    this.menuMail = menuMail;
    this.menuOptionsContainer = menuOptionsContainer;
    this.menuTwitter = menuTwitter;
    this.menuUserName = menuUserName;
    this.menuUserSettings = menuUserSettings;
    this.menuWeb = menuWeb;
    this.pronosticosAgentImage = pronosticosAgentImage;
    this.socialBg = socialBg;
    this.sponsorCountTextView = sponsorCountTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater for layout parameters, but attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A failed check breaks out of this block and skips the return, leaving id at the lookup that
    // failed. For example, a layout lacking only menu_web passes the first twelve checks and
    // reports menu_web.
    missingId: {
      id = R.id.customScollIndicator;
      // findChildViewById is generic, so its result goes to the declared type without a written
      // cast. A view of a different class at this id fails with ClassCastException at the
      // assignment rather than coming back as null.
      ImageViewCydaBex customScollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customScollIndicator == null) {
        break missingId;
      }

      id = R.id.fondo_perfil;
      ImageViewCydaBex fondoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (fondoPerfil == null) {
        break missingId;
      }

      id = R.id.menu_app_version;
      TextViewCydaBex menuAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (menuAppVersion == null) {
        break missingId;
      }

      id = R.id.menu_copyright;
      TextViewCydaBex menuCopyright = ViewBindings.findChildViewById(rootView, id);
      if (menuCopyright == null) {
        break missingId;
      }

      id = R.id.menu_embajador;
      LinearLayout menuEmbajador = ViewBindings.findChildViewById(rootView, id);
      if (menuEmbajador == null) {
        break missingId;
      }

      id = R.id.menu_facebook;
      LinearLayout menuFacebook = ViewBindings.findChildViewById(rootView, id);
      if (menuFacebook == null) {
        break missingId;
      }

      id = R.id.menu_instagram;
      LinearLayout menuInstagram = ViewBindings.findChildViewById(rootView, id);
      if (menuInstagram == null) {
        break missingId;
      }

      id = R.id.menu_mail;
      LinearLayout menuMail = ViewBindings.findChildViewById(rootView, id);
      if (menuMail == null) {
        break missingId;
      }

      id = R.id.menuOptionsContainer;
      LinearLayout menuOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsContainer == null) {
        break missingId;
      }

      id = R.id.menu_twitter;
      LinearLayout menuTwitter = ViewBindings.findChildViewById(rootView, id);
      if (menuTwitter == null) {
        break missingId;
      }

      id = R.id.menu_user_name;
      TextViewCydaBex menuUserName = ViewBindings.findChildViewById(rootView, id);
      if (menuUserName == null) {
        break missingId;
      }

      id = R.id.menu_user_settings;
      FrameLayout menuUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuUserSettings == null) {
        break missingId;
      }

      id = R.id.menu_web;
      LinearLayout menuWeb = ViewBindings.findChildViewById(rootView, id);
      if (menuWeb == null) {
        break missingId;
      }

      id = R.id.pronosticos_agent_image;
      ImageViewCydaBex pronosticosAgentImage = ViewBindings.findChildViewById(rootView, id);
      if (pronosticosAgentImage == null) {
        break missingId;
      }

      id = R.id.social_bg;
      FrameLayout socialBg = ViewBindings.findChildViewById(rootView, id);
      if (socialBg == null) {
        break missingId;
      }

      id = R.id.sponsorCountTextView;
      TextViewCydaBex sponsorCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCountTextView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all sixteen lookups succeed, so when every child
      // is present, a different root type raises ClassCastException instead of the missing-view
      // error.
      return new MenuBinding((FrameLayout) rootView, customScollIndicator, fondoPerfil,
          menuAppVersion, menuCopyright, menuEmbajador, menuFacebook, menuInstagram, menuMail,
          menuOptionsContainer, menuTwitter, menuUserName, menuUserSettings, menuWeb,
          pronosticosAgentImage, socialBg, sponsorCountTextView);
    }
    // getResourceName gives the package:type/name form of the failing id, so the
    // NullPointerException message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
