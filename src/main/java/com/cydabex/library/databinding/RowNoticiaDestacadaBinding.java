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
 * Typed references to the row_noticia_destacada views. noticia_categoria, noticia_fecha and
 * play_overlay use the same id names as row_noticia, so code can read those fields the same way
 * from either binding.
 */
public final class RowNoticiaDestacadaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewCydaBex noticiaCategoria;

  @NonNull
  public final ImageViewCydaBex noticiaDestacadaImagen;

  @NonNull
  public final TextViewCydaBex noticiaDestacadaLeidos;

  @NonNull
  public final TextViewCydaBex noticiaDestacadaTitle;

  @NonNull
  public final TextViewCydaBex noticiaFecha;

  @NonNull
  public final ImageViewCydaBex playOverlay;

  @NonNull
  public final ImageViewCydaBex imagen;

  @NonNull
  public final ImageViewCydaBex image;

  @NonNull
  public final TextViewCydaBex titleText;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final TextViewCydaBex fechaText;

  @NonNull
  public final TextViewCydaBex date;

  @NonNull
  public final TextViewCydaBex categoriaText;

  @NonNull
  public final TextViewCydaBex category;

  @NonNull
  public final TextViewCydaBex leidosText;

  @NonNull
  public final TextViewCydaBex readCount;

  private RowNoticiaDestacadaBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex noticiaCategoria,
      @NonNull ImageViewCydaBex noticiaDestacadaImagen,
      @NonNull TextViewCydaBex noticiaDestacadaLeidos,
      @NonNull TextViewCydaBex noticiaDestacadaTitle, @NonNull TextViewCydaBex noticiaFecha,
      @NonNull ImageViewCydaBex playOverlay,
      @NonNull ImageViewCydaBex imagen,
      @NonNull ImageViewCydaBex image,
      @NonNull TextViewCydaBex titleText,
      @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex fechaText,
      @NonNull TextViewCydaBex date,
      @NonNull TextViewCydaBex categoriaText,
      @NonNull TextViewCydaBex category,
      @NonNull TextViewCydaBex leidosText,
      @NonNull TextViewCydaBex readCount) {
    this.rootView = rootView;
    this.noticiaCategoria = noticiaCategoria;
    this.noticiaDestacadaImagen = noticiaDestacadaImagen;
    this.noticiaDestacadaLeidos = noticiaDestacadaLeidos;
    this.noticiaDestacadaTitle = noticiaDestacadaTitle;
    this.noticiaFecha = noticiaFecha;
    this.playOverlay = playOverlay;
    this.imagen = imagen;
    this.image = image;
    this.titleText = titleText;
    this.title = title;
    this.fechaText = fechaText;
    this.date = date;
    this.categoriaText = categoriaText;
    this.category = category;
    this.leidosText = leidosText;
    this.readCount = readCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNoticiaDestacadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent. Attaching happens only below, and only
    // on request.
    View root = inflater.inflate(R.layout.row_noticia_destacada, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNoticiaDestacadaBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the error names when several views are absent. Only the
    // first missing one is reported.
    missingId: {
      id = R.id.noticia_categoria;
      TextViewCydaBex noticiaCategoria = ViewBindings.findChildViewById(rootView, id);
      if (noticiaCategoria == null) {
        break missingId;
      }

      id = R.id.noticia_destacada_imagen;
      ImageViewCydaBex noticiaDestacadaImagen = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDestacadaImagen == null) {
        break missingId;
      }

      id = R.id.noticia_destacada_leidos;
      TextViewCydaBex noticiaDestacadaLeidos = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDestacadaLeidos == null) {
        break missingId;
      }

      id = R.id.noticia_destacada_title;
      TextViewCydaBex noticiaDestacadaTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticiaDestacadaTitle == null) {
        break missingId;
      }

      id = R.id.noticia_fecha;
      TextViewCydaBex noticiaFecha = ViewBindings.findChildViewById(rootView, id);
      if (noticiaFecha == null) {
        break missingId;
      }

      id = R.id.play_overlay;
      ImageViewCydaBex playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      // All six views were found here. The cast still fails if the layout root is not a
      // FrameLayout.
      return new RowNoticiaDestacadaBinding((FrameLayout) rootView, noticiaCategoria,
          noticiaDestacadaImagen, noticiaDestacadaLeidos, noticiaDestacadaTitle, noticiaFecha,
          playOverlay, noticiaDestacadaImagen, noticiaDestacadaImagen, noticiaDestacadaTitle, noticiaDestacadaTitle, noticiaFecha, noticiaFecha, noticiaCategoria, noticiaCategoria, noticiaDestacadaLeidos, noticiaDestacadaLeidos);
    }
    // The resource name is built only on failure, so a successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
