/*
 * Binds the noticia_video_detalle_fragment layout to eleven typed views. These include an
 * AppCompat Toolbar, a back button image, six TextViewCydaBex views, a web view, a FrameLayout and
 * a YouTubePlayerView. inflate builds the tree, and bind resolves each view by id in a fixed
 * order, building the object only once all eleven are found. The fields are final and set once in
 * the constructor, so a binding always refers to the tree it was made from, and inflating again
 * yields a new binding.
 */
package app.binding;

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

public final class NoticiaVideoDetalleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final LollipopFixedWebView bannerEnlace;

  @NonNull
  public final TextViewCydaBex buttonEnlaceNoticia;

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
   * The binding only holds this player view. It does no setup or lifecycle handling of the player.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private NoticiaVideoDetalleBinding(@NonNull LinearLayout rootView,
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
  public static NoticiaVideoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in its host.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticiaVideoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done once by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.noticia_video_detalle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticiaVideoDetalleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. The first absent view ends
      // the block, so later ids go unchecked and only one missing id is reported even when several
      // are absent.
      id = R.id.actionBarBackButton;
      // findChildViewById is generic, so assigning its result to a declared type casts it. A view
      // of another class under this id throws ClassCastException here, not a NullPointerException.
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
      // Toolbar is the AppCompat widget, not a nested binding, so no further lookups run inside
      // it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The six TextViewCydaBex arguments share a type, so swapping any two still compiles but
      // binds the wrong views. Their order must match the constructor.
      return new NoticiaVideoDetalleBinding((LinearLayout) rootView, actionBarBackButton,
          bannerEnlace, buttonEnlaceNoticia, fragmentContent, noticiaCategoria, noticiaContent,
          noticiaFecha, noticiaLeidos, noticiaTitle, toolbar, youtubePlayerView);
    }
    // The message names the id from the last assignment before the break. For example, if only
    // toolbar is absent, it names R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
