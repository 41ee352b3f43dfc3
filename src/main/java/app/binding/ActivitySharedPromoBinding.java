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

import android.widget.ImageView;
import android.widget.FrameLayout;
import com.cydabex.utils.ImageViewCydaBex;
/**
 * Holds the views of activity_shared_promo, the info screens' frame: a background, a toolbar slot, the info and button containers the screens inflate their content into.
 */
public final class ActivitySharedPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View shadowView;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final ImageViewCydaBex closeButton;

  @NonNull
  public final LinearLayout primaryLayout;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final LinearLayout containerButtons;












  private ActivitySharedPromoBinding(@NonNull LinearLayout rootView,
      @NonNull View backgroundView,
      @NonNull ImageView backgroundImage,
      @NonNull View shadowView,
      @NonNull FrameLayout toolbarContainer,
      @NonNull ImageViewCydaBex backButton,
      @NonNull ImageViewCydaBex closeButton,
      @NonNull LinearLayout primaryLayout,
      @NonNull LinearLayout secondaryLayout,
      @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout containerInfo,
      @NonNull LinearLayout containerButtons) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.backgroundImage = backgroundImage;
    this.shadowView = shadowView;
    this.toolbarContainer = toolbarContainer;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.primaryLayout = primaryLayout;
    this.secondaryLayout = secondaryLayout;
    this.contentContainer = contentContainer;
    this.containerInfo = containerInfo;
    this.containerButtons = containerButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shared_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageViewCydaBex closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.primaryLayout;
      LinearLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      return new ActivitySharedPromoBinding((LinearLayout) rootView, backgroundView, backgroundImage, shadowView, toolbarContainer, backButton, closeButton, primaryLayout, secondaryLayout, contentContainer, containerInfo, containerButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
