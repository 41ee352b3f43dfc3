/*
 * Binds a LinearLayout root with a toolbar and back button, a LollipopFixedWebView, a FrameLayout
 * container, several text views, a link button and a YouTubePlayerView. The two inflate overloads
 * turn noticia_video_detalle_fragment into views and forward the root to bind. bind resolves
 * eleven ids in declaration order. It either returns a binding whose fields are all non-null or
 * throws a NullPointerException naming the first id not found. No field reuses the root; each of
 * the eleven comes from a lookup below it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.LollipopFixedWebView;

public final class NoticiaVideoDetalleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  /**
   * Typed as LollipopFixedWebView, so the layout must declare bannerEnlace with that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LollipopFixedWebView bannerEnlace;

  @NonNull
  public final TextViewCydaBex buttonEnlaceNoticia;

  /**
   * A FrameLayout with id fragmentContent; the binding only exposes it, and anything placed inside
   * is up to the caller.
   */
  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final TextViewCydaBex noticiaCategoria;

  @NonNull
  public final TextViewCydaBex noticiaContent;

  @NonNull
  public final TextViewCydaBex noticiaFecha;

  @NonNull
  public final TextViewCydaBex noticiaLeidos;

  @NonNull
  public final TextViewCydaBex noticiaTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found like any other child; the binding does not start, stop or release the player, which
   * stays the caller's task.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private NoticiaVideoDetalleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull LollipopFixedWebView bannerEnlace,
      @NonNull TextViewCydaBex buttonEnlaceNoticia, @NonNull FrameLayout fragmentContent,
      @NonNull TextViewCydaBex noticiaCategoria, @NonNull TextViewCydaBex noticiaContent,
      @NonNull TextViewCydaBex noticiaFecha, @NonNull TextViewCydaBex noticiaLeidos,
      @NonNull TextViewCydaBex noticiaTitle, @NonNull Toolbar toolbar,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.bannerEnlace = bannerEnlace;
    this.buttonEnlaceNoticia = buttonEnlaceNoticia;
    this.fragmentContent = fragmentContent;
    this.noticiaCategoria = noticiaCategoria;
    this.noticiaContent = noticiaContent;
    this.noticiaFecha = noticiaFecha;
    this.noticiaLeidos = noticiaLeidos;
    this.noticiaTitle = noticiaTitle;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticiaVideoDetalleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaVideoDetalleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attachment, when requested, happens through addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.noticia_video_detalle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaVideoDetalleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first failure ends
      // the search.
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.bannerEnlace;
      LollipopFixedWebView bannerEnlace = ViewBindings.findChildViewById(rootView, id);
      if (bannerEnlace == null) {
        break missingId;
      }

      id = R.id.buttonEnlaceNoticia;
      TextViewCydaBex buttonEnlaceNoticia = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnlaceNoticia == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // Last lookup; a failure here still reports youtube_player_view, since id was updated just
      // before it.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new NoticiaVideoDetalleFragmentBinding((LinearLayout) rootView, actionBarBackButton,
          bannerEnlace, buttonEnlaceNoticia, fragmentContent, noticiaCategoria, noticiaContent,
          noticiaFecha, noticiaLeidos, noticiaTitle, toolbar, youtubePlayerView);
    }
    // Example: with bannerEnlace absent, only actionBarBackButton has been checked before the
    // break, and the message names bannerEnlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
