/*
 * Holds typed references to the views of the activity_info_abstract layout, so a screen can reach
 * them without repeated lookups. Either inflate overload builds the view tree detached and hands
 * it to bind. bind looks up each required child by resource ID, stops at the first one that is
 * absent, and otherwise builds the binding through the private constructor. The root
 * ConstraintLayout is also exposed as container and as constraintRoot. The view found under the
 * buttonClose ID is exposed as both closeButton and buttonClose, so each pair of fields reads the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class ActivityInfoAbstractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageViewCydaBex closeButton;

  @NonNull
  public final FrameLayout containerButtons;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final View footerGradient;

  @NonNull
  public final View headerGradient;

  @NonNull
  public final ImageView optionalFullWidthBackground;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView scrollView;
  /** The same view as closeButton, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex buttonClose;

  /** The same view as container, under the name the screen reads. */
  @NonNull
  public final ConstraintLayout constraintRoot;


  /**
   * Only bind calls this constructor. It stores each view and points the alias fields at objects
   * it has already stored, so a change made through one name is visible through the other.
   */
  private ActivityInfoAbstractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex closeButton, @NonNull FrameLayout containerButtons,
      @NonNull LinearLayout containerInfo, @NonNull View footerGradient,
      @NonNull View headerGradient, @NonNull ImageView optionalFullWidthBackground,
      @NonNull ConstraintLayout container, @NonNull ScrollView scrollView) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.buttonClose = this.closeButton;
    this.containerButtons = containerButtons;
    this.containerInfo = containerInfo;
    this.footerGradient = footerGradient;
    this.headerGradient = headerGradient;
    this.optionalFullWidthBackground = optionalFullWidthBackground;
    this.container = container;
    this.constraintRoot = this.container;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInfoAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root gets no layout parameters from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to the parent afterwards. That way
    // bind always receives the inflated layout root rather than the parent, which inflate would
    // return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_info_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoAbstractBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below, with id still
    // holding the resource that was not found. For example, if scroll_view is absent, all earlier
    // lookups succeed, id is set to R.id.scroll_view, and the message names that resource.
    missingId: {
      id = R.id.buttonClose;
      ImageViewCydaBex closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      FrameLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.footerGradient;
      View footerGradient = ViewBindings.findChildViewById(rootView, id);
      if (footerGradient == null) {
        break missingId;
      }

      id = R.id.headerGradient;
      View headerGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerGradient == null) {
        break missingId;
      }

      id = R.id.optional_full_width_background;
      ImageView optionalFullWidthBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionalFullWidthBackground == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is done for it. This cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ActivityInfoAbstractBinding((ConstraintLayout) rootView, closeButton,
          containerButtons, containerInfo, footerGradient, headerGradient,
          optionalFullWidthBackground, container, scrollView);
    }
    // This line is reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
