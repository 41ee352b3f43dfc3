/*
 * Maps the views of the R.layout.activity_scan layout to typed fields. inflate builds the tree
 * from that layout and hands its root to bind. bind looks up each required id in order, wraps the
 * included action bar in its own binding, and constructs the object only when no id is missing. A
 * missing id ends binding with a NullPointerException naming that id, so callers never receive a
 * partial binding.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The root here is a LinearLayout, and the drawer is a descendant found by id, so getRoot and
 * drawerLayout return different views.
 */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex activeSaveButton;

  @NonNull
  public final TextViewCydaBex botonManual;

  /**
   * Found like any other view. This class adds no fragment to it, so filling it is left to the
   * code that uses the binding.
   */
  @NonNull
  public final FragmentContainerView checkPrizeContainer;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout focusQr;

  @NonNull
  public final ImageViewCydaBex gameIcon;

  /**
   * Declared as plain View, like topBackground, so only View methods are available without a cast.
   * The layout may use any View subclass for these ids.
   */
  @NonNull
  public final View lineScanner;

  @NonNull
  public final TextViewCydaBex notActiveSaveButton;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final TextViewCydaBex textHintScan;

  @NonNull
  public final View topBackground;

  private ActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex activeSaveButton, @NonNull TextViewCydaBex botonManual,
      @NonNull FragmentContainerView checkPrizeContainer,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout focusQr, @NonNull ImageViewCydaBex gameIcon,
      @NonNull View lineScanner, @NonNull TextViewCydaBex notActiveSaveButton,
      @NonNull FrameLayout preview, @NonNull FrameLayout rightDrawer,
      @NonNull TextViewCydaBex textHintScan, @NonNull View topBackground) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.activeSaveButton = activeSaveButton;
    this.botonManual = botonManual;
    this.checkPrizeContainer = checkPrizeContainer;
    this.drawerLayout = drawerLayout;
    this.focusQr = focusQr;
    this.gameIcon = gameIcon;
    this.lineScanner = lineScanner;
    this.notActiveSaveButton = notActiveSaveButton;
    this.preview = preview;
    this.rightDrawer = rightDrawer;
    this.textHintScan = textHintScan;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root rather than
    // parent. Attachment, which needs a non-null parent, is done by hand just after.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break id names the failing view. For example, a
    // layout lacking focusQr passes the five lookups before it, and the error names R.id.focusQr.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The include must exist before its nested binding is built. The field keeps that nested
      // binding, not the included View.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.active_save_button;
      TextViewCydaBex activeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (activeSaveButton == null) {
        break missingId;
      }

      id = R.id.botonManual;
      TextViewCydaBex botonManual = ViewBindings.findChildViewById(rootView, id);
      if (botonManual == null) {
        break missingId;
      }

      id = R.id.check_prize_container;
      FragmentContainerView checkPrizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkPrizeContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.focusQr;
      FrameLayout focusQr = ViewBindings.findChildViewById(rootView, id);
      if (focusQr == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageViewCydaBex gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.lineScanner;
      View lineScanner = ViewBindings.findChildViewById(rootView, id);
      if (lineScanner == null) {
        break missingId;
      }

      id = R.id.not_active_save_button;
      TextViewCydaBex notActiveSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (notActiveSaveButton == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.text_hint_scan;
      TextViewCydaBex textHintScan = ViewBindings.findChildViewById(rootView, id);
      if (textHintScan == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only when all 13 lookups have succeeded. The cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, binding_actionbarCustomview,
          activeSaveButton, botonManual, checkPrizeContainer, drawerLayout, focusQr, gameIcon,
          lineScanner, notActiveSaveButton, preview, rightDrawer, textHintScan, topBackground);
    }
    // getResourceName gives the package:type/entry form of the id that stopped binding, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
