package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

import com.cydabex.utils.TextViewCydaBex;
import android.widget.ImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
/**
 * Holds the title, the video placeholders and the YouTube player of reservas_content.
 */
public final class ReservasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final ImageView videoPlaceholder;

  @NonNull
  public final TextViewCydaBex videoPlaceholderDetail;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;





  private ReservasContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex title,
      @NonNull ImageView videoPlaceholder,
      @NonNull TextViewCydaBex videoPlaceholderDetail,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.title = title;
    this.videoPlaceholder = videoPlaceholder;
    this.videoPlaceholderDetail = videoPlaceholderDetail;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservasContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservasContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservasContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoPlaceholder;
      ImageView videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      id = R.id.videoPlaceholderDetail;
      TextViewCydaBex videoPlaceholderDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholderDetail == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ReservasContentBinding((LinearLayout) rootView, title, videoPlaceholder, videoPlaceholderDetail, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
