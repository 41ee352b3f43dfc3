/*
 * Binds the syrelix list screen layout, which has a LinearLayout root, to typed fields for its
 * text buttons, containers, images, scroll view, toolbar and included sub-layouts. inflate creates
 * the root from R.layout.syrelix_list_fragment and hands it to bind. bind checks each required id
 * in turn. For included blocks it passes the found view to that block's own bind, so the nested
 * bindings are built in the same pass. The first id not found stops everything with a
 * NullPointerException naming it, and no binding is returned.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToolbarPrivateGroups;

/**
 * Binding for the syrelix list screen. It nests two SyrelixListHelpBinding instances and one
 * LayoutHelpBannerReservasBinding, each bound from its own included root view.
 */
public final class SyrelixListFragmentBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex alreadyHaveCode;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final TextViewCydaBex buttonFirstReserva;

  /**
   * Built by SyrelixListHelpBinding.bind on the view found under contact_bottom, so its fields
   * point only into that included subtree.
   */
  @NonNull
  public final SyrelixListHelpBinding contactBottom;

  /**
   * Built the same way as contactBottom, but from the view under contact_scroll, so the two are
   * separate instances over separate subtrees.
   */
  @NonNull
  public final SyrelixListHelpBinding contactScroll;

  @NonNull
  public final LinearLayout containerQuadalio;

  @NonNull
  public final LinearLayout empresasBottom;

  @NonNull
  public final TextViewCydaBex empresasEmptyText;

  @NonNull
  public final ImageViewCydaBex fixedEmpty;

  /**
   * A nested binding built from the view found under layout_help_banner_reservas, not a view
   * itself.
   */
  @NonNull
  public final LayoutHelpBannerReservasBinding layoutHelpBannerReservas;

  @NonNull
  public final LinearLayout layoutJugarContent;

  @NonNull
  public final ImageViewCydaBex rocketEmpty;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ToolbarPrivateGroups toolbarPrivateQuadalio;

  /**
   * The parameters are positional, and several share TextViewCydaBex, LinearLayout or
   * SyrelixListHelpBinding. Swapping two arguments of the same type in bind would still compile
   * but would put views in the wrong fields.
   */
  private SyrelixListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex alreadyHaveCode, @NonNull TextViewCydaBex buttonContact,
      @NonNull TextViewCydaBex buttonFirstReserva, @NonNull SyrelixListHelpBinding contactBottom,
      @NonNull SyrelixListHelpBinding contactScroll, @NonNull LinearLayout containerQuadalio,
      @NonNull LinearLayout empresasBottom, @NonNull TextViewCydaBex empresasEmptyText,
      @NonNull ImageViewCydaBex fixedEmpty, @NonNull LayoutHelpBannerReservasBinding layoutHelpBannerReservas,
      @NonNull LinearLayout layoutJugarContent, @NonNull ImageViewCydaBex rocketEmpty,
      @NonNull ScrollView scroll, @NonNull ToolbarPrivateGroups toolbarPrivateQuadalio) {
    this.rootView = rootView;
    this.alreadyHaveCode = alreadyHaveCode;
    this.buttonContact = buttonContact;
    this.buttonFirstReserva = buttonFirstReserva;
    this.contactBottom = contactBottom;
    this.contactScroll = contactScroll;
    this.containerQuadalio = containerQuadalio;
    this.empresasBottom = empresasBottom;
    this.empresasEmptyText = empresasEmptyText;
    this.fixedEmpty = fixedEmpty;
    this.layoutHelpBannerReservas = layoutHelpBannerReservas;
    this.layoutJugarContent = layoutJugarContent;
    this.rocketEmpty = rocketEmpty;
    this.scroll = scroll;
    this.toolbarPrivateQuadalio = toolbarPrivateQuadalio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixListFragmentBinding bind(@NonNull View rootView) {
    // Keeps the last id tried; after a break it is the id reported in the exception.
    int id;
    missingId: {
      id = R.id.alreadyHaveCode;
      TextViewCydaBex alreadyHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveCode == null) {
        break missingId;
      }

      // SyrelixListHelpBinding also requires R.id.buttonContact. findChildViewById returns the first
      // match in a depth-first walk of the children. This field is therefore whichever
      // buttonContact comes first in the tree, possibly one inside an included help layout.
      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.buttonFirstReserva;
      TextViewCydaBex buttonFirstReserva = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirstReserva == null) {
        break missingId;
      }

      id = R.id.contact_bottom;
      // Taken as a plain View because it is only the root of an included layout; the typed fields
      // come from the nested bind below.
      View viewcontactBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewcontactBottom == null) {
        break missingId;
      }
      // The nested bind runs its own required-id checks on this subtree and casts it to
      // RelativeLayout. A missing child there throws that binding's own NullPointerException
      // before the remaining outer ids are checked.
      SyrelixListHelpBinding contactBottom = SyrelixListHelpBinding.bind(viewcontactBottom);

      id = R.id.contact_scroll;
      View viewcontactScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewcontactScroll == null) {
        break missingId;
      }
      // A second, independent call on a different subtree, so each help block's fields come only
      // from its own views.
      SyrelixListHelpBinding contactScroll = SyrelixListHelpBinding.bind(viewcontactScroll);

      id = R.id.containerQuadalio;
      LinearLayout containerQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (containerQuadalio == null) {
        break missingId;
      }

      id = R.id.empresas_bottom;
      LinearLayout empresasBottom = ViewBindings.findChildViewById(rootView, id);
      if (empresasBottom == null) {
        break missingId;
      }

      id = R.id.empresas_empty_text;
      TextViewCydaBex empresasEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (empresasEmptyText == null) {
        break missingId;
      }

      id = R.id.fixed_empty;
      ImageViewCydaBex fixedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fixedEmpty == null) {
        break missingId;
      }

      id = R.id.layout_help_banner_reservas;
      View viewlayoutHelpBannerReservas = ViewBindings.findChildViewById(rootView, id);
      if (viewlayoutHelpBannerReservas == null) {
        break missingId;
      }
      // Same pattern as the help blocks: the included root is handed to
      // LayoutHelpBannerReservasBinding.bind, and any failure inside it surfaces before
      // layout_jugar_content is searched.
      LayoutHelpBannerReservasBinding layoutHelpBannerReservas = LayoutHelpBannerReservasBinding.bind(viewlayoutHelpBannerReservas);

      id = R.id.layout_jugar_content;
      LinearLayout layoutJugarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutJugarContent == null) {
        break missingId;
      }

      id = R.id.rocket_empty;
      ImageViewCydaBex rocketEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rocketEmpty == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbarPrivateQuadalio;
      ToolbarPrivateGroups toolbarPrivateQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateQuadalio == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind above succeeded; the LinearLayout cast of
      // the root is the last check.
      return new SyrelixListFragmentBinding((LinearLayout) rootView, alreadyHaveCode, buttonContact,
          buttonFirstReserva, contactBottom, contactScroll, containerQuadalio, empresasBottom,
          empresasEmptyText, fixedEmpty, layoutHelpBannerReservas, layoutJugarContent, rocketEmpty,
          scroll, toolbarPrivateQuadalio);
    }
    // getResourceName converts the numeric id to a name of the form package:id/entry, so if
    // fixed_empty is absent the message ends in fixed_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SyrelixListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so layout params are still generated from parent, then
    // attaches by hand. parent may be null only when attachToParent is false, because the true
    // branch calls addView on it.
    View root = inflater.inflate(R.layout.syrelix_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind as for views inflated elsewhere, so both paths give identical bindings
    // and identical failures.
    return bind(root);
  }
}
