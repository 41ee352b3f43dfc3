/*
 * Wraps the init layout, with a RelativeLayout root holding an ImageView, a FrameLayout, a custom
 * image view and a VideoView. bind finds all four by ID and throws if any is absent. inflate
 * builds the layout, optionally attaches it, and then binds it.
 */
package app.binding;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;
    // View name: extraLoadingImage
    @androidx.annotation.NonNull
    public final android.widget.ImageView extraLoadingImage;
    // View name: fragmentContent
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout fragmentContent;
    // View name: preparedVideoViewImage
    @androidx.annotation.NonNull
    public final com.cydabex.utils.ImageViewCydaBex preparedVideoViewImage;
    // View name: videoView
    @androidx.annotation.NonNull
    public final android.widget.VideoView videoView;

    private InitBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView, @androidx.annotation.NonNull android.widget.ImageView extraLoadingImage, @androidx.annotation.NonNull android.widget.FrameLayout fragmentContent, @androidx.annotation.NonNull com.cydabex.utils.ImageViewCydaBex preparedVideoViewImage, @androidx.annotation.NonNull android.widget.VideoView videoView) {
        this.rootView = rootView;
        this.extraLoadingImage = extraLoadingImage;
        this.fragmentContent = fragmentContent;
        this.preparedVideoViewImage = preparedVideoViewImage;
        this.videoView = videoView;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static InitBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // id is updated before each search, so when a search returns null and breaks out, the
        // exception names that view. For example, a missing videoView reports R.id.videoView.
        missingId: {
            id = R.id.extraLoadingImage;
            android.widget.ImageView extraLoadingImage = ViewBindings.findChildViewById(view, id);
            if (extraLoadingImage == null) {
                break missingId;
            }
            id = R.id.fragmentContent;
            android.widget.FrameLayout fragmentContent = ViewBindings.findChildViewById(view, id);
            if (fragmentContent == null) {
                break missingId;
            }
            id = R.id.preparedVideoViewImage;
            com.cydabex.utils.ImageViewCydaBex preparedVideoViewImage = ViewBindings.findChildViewById(view, id);
            if (preparedVideoViewImage == null) {
                break missingId;
            }
            id = R.id.videoView;
            android.widget.VideoView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }

            // The view passed to bind is expected to be a RelativeLayout. Otherwise this cast
            // throws even though all four children were found.
            return new InitBinding((android.widget.RelativeLayout) view, extraLoadingImage, fragmentContent, preparedVideoViewImage, videoView);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static InitBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false returns the layout root itself. Attaching
        // happens separately below, so bind always receives the root rather than parent.
        android.view.View root = inflater.inflate(R.layout.init, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InitBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

}
