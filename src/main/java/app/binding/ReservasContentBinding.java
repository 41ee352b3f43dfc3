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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of the reservations info content: title, the video and its placeholder.
 */
public final class ReservasContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final View videoPlaceholder;

  @NonNull
  public final View videoPlaceholderDetail;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ReservasContentBinding(@NonNull LinearLayout rootView, @NonNull TextViewCydaBex title, @NonNull View videoPlaceholder, @NonNull View videoPlaceholderDetail, @NonNull YouTubePlayerView youtubePlayerView) {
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
  public static ReservasContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservas_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservasContentBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error names the first one not found.
    int id;
    missingId: {
      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoPlaceholder;
      View videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceholder == null) {
        break missingId;
      }

      id = R.id.videoPlaceholderDetail;
      View videoPlaceholderDetail = ViewBindings.findChildViewById(rootView, id);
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
