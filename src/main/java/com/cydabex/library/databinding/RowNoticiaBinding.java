package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Typed references to the row_noticia views. Once built, every field is non-null, so callers never
 * repeat the lookups.
 */
public final class RowNoticiaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex noticiaCategoria;

  @NonNull
  public final TextViewCydaBex noticiaFecha;

  @NonNull
  public final ImageViewCydaBex noticiaThumbnail;

  @NonNull
  public final TextViewCydaBex noticiaTitle;

  @NonNull
  public final TextViewCydaBex noticiaVisitas;

  @NonNull
  public final ImageViewCydaBex playOverlay;

  @NonNull
  public final ImageViewCydaBex thumbnail;

  @NonNull
  public final TextViewCydaBex fechaText;

  @NonNull
  public final TextViewCydaBex date;

  @NonNull
  public final TextViewCydaBex categoriaText;

  @NonNull
  public final TextViewCydaBex category;

  @NonNull
  public final TextViewCydaBex titleText;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final TextViewCydaBex visitasText;

  @NonNull
  public final TextViewCydaBex visits;

  private RowNoticiaBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex noticiaCategoria, @NonNull TextViewCydaBex noticiaFecha,
      @NonNull ImageViewCydaBex noticiaThumbnail, @NonNull TextViewCydaBex noticiaTitle,
      @NonNull TextViewCydaBex noticiaVisitas, @NonNull ImageViewCydaBex playOverlay,
      @NonNull ImageViewCydaBex thumbnail,
      @NonNull TextViewCydaBex fechaText,
      @NonNull TextViewCydaBex date,
      @NonNull TextViewCydaBex categoriaText,
      @NonNull TextViewCydaBex category,
      @NonNull TextViewCydaBex titleText,
      @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex visitasText,
      @NonNull TextViewCydaBex visits) {
    this.rootView = rootView;
    this.noticiaCategoria = noticiaCategoria;
    this.noticiaFecha = noticiaFecha;
    this.noticiaThumbnail = noticiaThumbnail;
    this.noticiaTitle = noticiaTitle;
    this.noticiaVisitas = noticiaVisitas;
    this.playOverlay = playOverlay;
    this.thumbnail = thumbnail;
    this.fechaText = fechaText;
    this.date = date;
    this.categoriaText = categoriaText;
    this.category = category;
    this.titleText = titleText;
    this.title = title;
    this.visitasText = visitasText;
    this.visits = visits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNoticiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.row_noticia, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoticiaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break then leaves id naming the first view not
    // found, and the error below reports only that one.
    missingId: {
      id = R.id.noticia_categoria;
      TextViewCydaBex noticiaCategoria = ViewBindings.findChildViewById(rootView, id);
      if (noticiaCategoria == null) {
        break missingId;
      }

      id = R.id.noticia_fecha;
      TextViewCydaBex noticiaFecha = ViewBindings.findChildViewById(rootView, id);
      if (noticiaFecha == null) {
        break missingId;
      }

      id = R.id.noticia_thumbnail;
      ImageViewCydaBex noticiaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (noticiaThumbnail == null) {
        break missingId;
      }

      id = R.id.noticia_title;
      TextViewCydaBex noticiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticiaTitle == null) {
        break missingId;
      }

      id = R.id.noticia_visitas;
      TextViewCydaBex noticiaVisitas = ViewBindings.findChildViewById(rootView, id);
      if (noticiaVisitas == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      ImageViewCydaBex playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new RowNoticiaBinding((FrameLayout) rootView, noticiaCategoria, noticiaFecha,
          noticiaThumbnail, noticiaTitle, noticiaVisitas, playOverlay, noticiaThumbnail, noticiaFecha, noticiaFecha, noticiaCategoria, noticiaCategoria, noticiaTitle, noticiaTitle, noticiaVisitas, noticiaVisitas);
    }
    // Reached only through a break, with id set to the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
