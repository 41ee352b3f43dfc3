/*
 * Exposes the views of the scan screen layout, whose LinearLayout root contains an action bar, a
 * drawer layout, preview and focus frames, a scanner line, active and inactive save buttons, a
 * hint text, a game icon and a fragment container. inflate with only an inflater inflates
 * R.layout.activity_scan detached, while the three-argument form can also add the root to a
 * parent. bind resolves thirteen child ids in order and turns the action bar container into a
 * nested ActionBarBinding. It then either returns a binding with all fourteen fields set or throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextViewCydaBex activeSaveButton;

  @NonNull
  public final TextViewCydaBex botonManual;

  @NonNull
  public final FragmentContainerView checkPrizeContainer;

  /**
   * drawerLayout is a child found by id, not the root, so getRoot() and this field are different
   * views.
   */
  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout focusQr;

  @NonNull
  public final ImageViewCydaBex gameIcon;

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

  private ScanBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull TextViewCydaBex activeSaveButton, @NonNull TextViewCydaBex botonManual,
      @NonNull FragmentContainerView checkPrizeContainer,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout focusQr, @NonNull ImageViewCydaBex gameIcon,
      @NonNull View lineScanner, @NonNull TextViewCydaBex notActiveSaveButton,
      @NonNull FrameLayout preview, @NonNull FrameLayout rightDrawer,
      @NonNull TextViewCydaBex textHintScan, @NonNull View topBackground) {
    this.rootView = rootView;
    this.actionBar = actionBar;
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
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is not added to any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, which bind casts
    // to LinearLayout. Attaching, if asked, follows as a separate addView on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The container is handed to ActionBarBinding.bind and kept only as the nested actionBar;
      // the container view itself is not stored in a field of this class.
      ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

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

      // Every field comes from a looked-up view except rootView, which is the argument cast to
      // LinearLayout. A root of any other type fails here with ClassCastException, after all
      // thirteen lookups have passed.
      return new ScanBinding((LinearLayout) rootView, actionBar, activeSaveButton, botonManual,
          checkPrizeContainer, drawerLayout, focusQr, gameIcon, lineScanner, notActiveSaveButton,
          preview, rightDrawer, textHintScan, topBackground);
    }
    // Example: with the action bar, active_save_button and botonManual present but
    // check_prize_container absent, the break leaves id at R.id.check_prize_container. The message
    // names that id even if drawer_layout and later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
