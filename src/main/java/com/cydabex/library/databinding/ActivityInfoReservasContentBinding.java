/*
 * Binds activity_info_reservas_content: a title, a text, a play button, a video frame image, a
 * container and a YouTubePlayerView, all of them required. inflate creates the layout detached and
 * adds it to the parent only when asked, then calls bind. bind finds the six children by id in a
 * fixed order, casting each to its field's type, and throws NullPointerException naming the first
 * id not found.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoReservasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex playButton;

  @NonNull
  public final TextViewCydaBex infoTitle;

  @NonNull
  public final ImageView videoFrame;

  @NonNull
  public final TextViewCydaBex text;

  /**
   * Found under id video_fragment; it is a FrameLayout, so the layout must declare that class or a
   * subclass there.
   */
  @NonNull
  public final FrameLayout videoFragment;

  /**
   * Found under id youtube_player_view. The layout must declare YouTubePlayerView or a subclass
   * there, or bind fails with ClassCastException.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityInfoReservasContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex playButton, @NonNull TextViewCydaBex infoTitle,
      @NonNull ImageView videoFrame, @NonNull TextViewCydaBex text,
      @NonNull FrameLayout videoFragment, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.infoTitle = infoTitle;
    this.videoFrame = videoFrame;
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
  public static ActivityInfoReservasContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the new root rather than the parent; a non-null
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_info_reservas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoReservasContentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block with its id set.
    int id;
    missingId: {
      id = R.id.play_button;
      ImageViewCydaBex playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // This id is also used by activity_info_recogidas_content. The lookup only searches below
      // this root, so the two layouts do not clash.
      id = R.id.recogidas_info_title;
      TextViewCydaBex infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // videoFrame is typed as plain ImageView, unlike playButton, which is ImageViewCydaBex. A
      // class mismatch with the layout throws ClassCastException here.
      id = R.id.reservas_frame_video;
      ImageView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityInfoReservasContentBinding((LinearLayout) rootView, playButton, infoTitle,
          videoFrame, text, videoFragment, youtubePlayerView);
    }
    // The message carries the resource name of the id whose lookup failed, for example the
    // youtube_player_view entry when only the player view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
