/*
 * Wraps the fragment_menu layout so callers reach sixteen child views through typed final fields.
 * inflate builds the view tree under an optional parent and passes its root to bind. bind searches
 * each id among the root's descendants in a fixed order; if one is absent, it throws naming that
 * id, otherwise it calls the private constructor with all of them. The binding keeps only these
 * references, set once, and getRoot returns the FrameLayout root.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as FrameLayout. menuUserSettings and socialBg are
   * also FrameLayouts, but they are separate descendants found by their own ids.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id customScollIndicator, whose spelling differs from this field's name.
   * Searching the layout for the field name therefore won't find it.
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

  /**
   * Bound from the id sponsorCountTextView, not from an id matching the field name.
   */
  @NonNull
  public final TextViewCydaBex sponsorCountText;

  /**
   * Only stores references. Being private, it is reached only through bind, which has already
   * checked every argument for null.
   */
  private FragmentMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewCydaBex customScrollIndicator,
      @NonNull ImageViewCydaBex fondoPerfil, @NonNull TextViewCydaBex menuAppVersion,
      @NonNull TextViewCydaBex menuCopyright, @NonNull LinearLayout menuEmbajador,
      @NonNull LinearLayout menuFacebook, @NonNull LinearLayout menuInstagram,
      @NonNull LinearLayout menuMail, @NonNull LinearLayout menuOptionsContainer,
      @NonNull LinearLayout menuTwitter, @NonNull TextViewCydaBex menuUserName,
      @NonNull FrameLayout menuUserSettings, @NonNull LinearLayout menuWeb,
      @NonNull ImageViewCydaBex pronosticosAgentImage, @NonNull FrameLayout socialBg,
      @NonNull TextViewCydaBex sponsorCountText) {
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
    this.sponsorCountText = sponsorCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the menu's own root, with layout params built
    // for parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // The root is attached by hand so that bind still receives it rather than parent. A true
    // attachToParent therefore requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that is the root of this layout. The lookups skip rootView itself and search
   * only its descendants, and the root must be a FrameLayout for the final cast.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends either in the return, once all sixteen lookups succeed, or in a break at the
    // first null with id left at that lookup. Example: if menu_mail and menu_web were both
    // missing, the break occurs at menu_mail and only that id is reported.
    missingId: {
      id = R.id.customScollIndicator;
      // Assigning the generic result to a typed local casts it, so an id on a widget of the wrong
      // class fails here with ClassCastException rather than reaching the break.
      ImageViewCydaBex customScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customScrollIndicator == null) {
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

      // The last required lookup, and the only one whose id name (sponsorCountTextView) is longer
      // than its field name.
      id = R.id.sponsorCountTextView;
      TextViewCydaBex sponsorCountText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCountText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded, so a missing child is
      // always reported before a root of the wrong type.
      return new FragmentMenuBinding((FrameLayout) rootView, customScrollIndicator, fondoPerfil,
          menuAppVersion, menuCopyright, menuEmbajador, menuFacebook, menuInstagram, menuMail,
          menuOptionsContainer, menuTwitter, menuUserName, menuUserSettings, menuWeb,
          pronosticosAgentImage, socialBg, sponsorCountText);
    }
    // The numeric id becomes its full resource name so the exception says which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every FragmentMenuBinding that exists has all
    // sixteen fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
