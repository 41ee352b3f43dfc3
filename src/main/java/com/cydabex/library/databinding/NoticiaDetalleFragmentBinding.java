/*
 * Binds a CoordinatorLayout root holding an app bar with a collapsing toolbar and toolbar, a back
 * button, an image, several text views and a TextViewCydaBex with id buttonEnlaceNoticia. inflate
 * turns noticia_detalle_fragment into views and hands the root to bind. bind walks eleven child
 * ids in a fixed order and also exposes the root itself as the coordinator field. It either
 * returns a binding with all twelve public fields set or throws, naming the first missing id. All
 * fields are final, so a binding always refers to the one view tree it was built from.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class NoticiaDetalleFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with id MyAppbar; the field name and the id differ, so searching the
   * layout for appBar will not find it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex buttonEnlaceNoticia;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * Same object as rootView, exposed under a second name; it is never looked up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextViewCydaBex noticiaCategoria;

  @NonNull
  public final TextViewCydaBex noticiaContent;

  @NonNull
  public final TextViewCydaBex noticiaFecha;

  @NonNull
  public final ImageViewCydaBex noticiaImagen;

  @NonNull
  public final TextViewCydaBex noticiaLeidos;

  @NonNull
  public final TextViewCydaBex noticiaTitle;

  @NonNull
  public final Toolbar toolbar;

  private NoticiaDetalleFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull TextViewCydaBex buttonEnlaceNoticia,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull TextViewCydaBex noticiaCategoria, @NonNull TextViewCydaBex noticiaContent,
      @NonNull TextViewCydaBex noticiaFecha, @NonNull ImageViewCydaBex noticiaImagen,
      @NonNull TextViewCydaBex noticiaLeidos, @NonNull TextViewCydaBex noticiaTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionBarBackButton = actionBarBackButton;
    this.buttonEnlaceNoticia = buttonEnlaceNoticia;
    this.collapseToolbar = collapseToolbar;
    this.coordinator = coordinator;
    this.noticiaCategoria = noticiaCategoria;
    this.noticiaContent = noticiaContent;
    this.noticiaFecha = noticiaFecha;
    this.noticiaImagen = noticiaImagen;
    this.noticiaLeidos = noticiaLeidos;
    this.noticiaTitle = noticiaTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaDetalleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without container layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaDetalleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, still supplies the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.noticia_detalle_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaDetalleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // The first id checked; if the layout lacks it, none of the later ids are examined and only
      // MyAppbar is named in the error.
      id = R.id.MyAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.actionBarBackButton;
      // ImageViewCydaBex is a custom class; a view with this id of any other class throws
      // ClassCastException at this assignment.
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.buttonEnlaceNoticia;
      TextViewCydaBex buttonEnlaceNoticia = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnlaceNoticia == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      // No id update is needed since this reuses the root; a root that is not a CoordinatorLayout
      // throws ClassCastException here, before the seven remaining lookups.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.noticia_categoria;
      TextViewCydaBex noticiaCategoria = ViewBindings.findChildViewById(rootView, id);
      if (noticiaCategoria == null) {
        break missingId;
      }

      id = R.id.noticia_content;
      TextViewCydaBex noticiaContent = ViewBindings.findChildViewById(rootView, id);
      if (noticiaContent == null) {
        break missingId;
      }

      id = R.id.noticia_fecha;
      TextViewCydaBex noticiaFecha = ViewBindings.findChildViewById(rootView, id);
      if (noticiaFecha == null) {
        break missingId;
      }

      id = R.id.noticia_imagen;
      ImageViewCydaBex noticiaImagen = ViewBindings.findChildViewById(rootView, id);
      if (noticiaImagen == null) {
        break missingId;
      }

      id = R.id.noticia_leidos;
      TextViewCydaBex noticiaLeidos = ViewBindings.findChildViewById(rootView, id);
      if (noticiaLeidos == null) {
        break missingId;
      }

      id = R.id.noticia_title;
      TextViewCydaBex noticiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticiaTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last lookup, so a failure here means the ten earlier ids were all found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object already
      // stored in coordinator.
      return new NoticiaDetalleFragmentBinding((CoordinatorLayout) rootView, appBar,
          actionBarBackButton, buttonEnlaceNoticia, collapseToolbar, coordinator, noticiaCategoria,
          noticiaContent, noticiaFecha, noticiaImagen, noticiaLeidos, noticiaTitle, toolbar);
    }
    // Example: a layout missing both noticia_fecha and toolbar reports only noticia_fecha, because
    // the break leaves id at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
