/*
 * Holds typed references to the views of one featured news row: four text views and two image
 * views under a FrameLayout root. inflate inflates the row layout and passes the result to bind.
 * bind looks up the six ids in a fixed order, and any absent one stops the search with a
 * NullPointerException that names it. The constructor stores each view once, and getRoot returns
 * the row root for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedNewsBinding implements ViewBinding {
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

  private FeaturedNewsBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewCydaBex noticiaCategoria, @NonNull ImageViewCydaBex noticiaDestacadaImagen,
      @NonNull TextViewCydaBex noticiaDestacadaLeidos,
      @NonNull TextViewCydaBex noticiaDestacadaTitle, @NonNull TextViewCydaBex noticiaFecha,
      @NonNull ImageViewCydaBex playOverlay) {
    this.rootView = rootView;
    this.noticiaCategoria = noticiaCategoria;
    this.noticiaDestacadaImagen = noticiaDestacadaImagen;
    this.noticiaDestacadaLeidos = noticiaDestacadaLeidos;
    this.noticiaDestacadaTitle = noticiaDestacadaTitle;
    this.noticiaFecha = noticiaFecha;
    this.playOverlay = playOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the row root itself. Attachment is done by addView
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_noticia_destacada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked top to bottom and id keeps the current one. For example, if both
      // noticia_fecha and play_overlay are missing, the message names noticia_fecha, because it is
      // tested first.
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

      // The FrameLayout cast happens only after all six lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FeaturedNewsBinding((FrameLayout) rootView, noticiaCategoria, noticiaDestacadaImagen, noticiaDestacadaLeidos, noticiaDestacadaTitle, noticiaFecha, playOverlay);
    }
    // The resource name turns the numeric id into its package:id/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
