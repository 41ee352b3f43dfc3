/*
 * Binds the views of activity_info_reservas_content to typed fields. inflate builds the layout and
 * then calls bind, which finds six child views by ID in a fixed order and passes them to the
 * private constructor. The first one not found aborts with an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Only the three-argument inflate is offered, so callers always state a parent and whether to
 * attach.
 */
public final class InfoReservasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex playButton;

  @NonNull
  public final TextViewCydaBex recogidasInfoTitle;

  @NonNull
  public final ImageView reservasFrameVideo;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final FrameLayout videoFragment;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private InfoReservasContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex playButton, @NonNull TextViewCydaBex recogidasInfoTitle,
      @NonNull ImageView reservasFrameVideo, @NonNull TextViewCydaBex text,
      @NonNull FrameLayout videoFragment, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.recogidasInfoTitle = recogidasInfoTitle;
    this.reservasFrameVideo = reservasFrameVideo;
    this.text = text;
    this.videoFragment = videoFragment;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoReservasContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false and done by hand below; the parent still lets the inflater set
    // the root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_reservas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoReservasContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Flat form of the lookup: each step checks for null and breaks out at once, leaving id on the
    // missing view. For example, a layout without text breaks with id = R.id.text after the first
    // three lookups succeeded.
    missingId: {
      id = R.id.play_button;
      ImageViewCydaBex playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.recogidas_info_title;
      TextViewCydaBex recogidasInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (recogidasInfoTitle == null) {
        break missingId;
      }

      id = R.id.reservas_frame_video;
      ImageView reservasFrameVideo = ViewBindings.findChildViewById(rootView, id);
      if (reservasFrameVideo == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_fragment;
      FrameLayout videoFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoFragment == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException after all lookups pass.
      return new InfoReservasContentBinding((LinearLayout) rootView, playButton,
          recogidasInfoTitle, reservasFrameVideo, text, videoFragment, youtubePlayerView);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
