/*
 * Binds a share screen with a nested action bar, a share button, a TabLayout and a ViewPager, and
 * also exposes the tab layout as tabs. inflate, with or without a parent, creates the layout and
 * calls bind. bind finds the included action bar view and binds it through ActionBarBinding2
 * before looking up the remaining three children, throwing on the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a View; the action bar's own children are reached through it.
   */
  @NonNull
  public final ActionBarBinding2 shareActionBar;

  @NonNull
  public final TextViewCydaBex shareButton;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPager;
  /** The same view as slidingTabs, under the name the screen reads. */
  @NonNull
  public final TabLayout tabs;


  private ShareBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding2 shareActionBar, @NonNull TextViewCydaBex shareButton,
      @NonNull TabLayout slidingTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.shareActionBar = shareActionBar;
    this.shareButton = shareButton;
    this.slidingTabs = slidingTabs;
    this.tabs = this.slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compartir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview_compartir;
      View shareActionBar = ViewBindings.findChildViewById(rootView, id);
      if (shareActionBar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if it throws, that happens before
      // shareButton, sliding_tabs or viewPager are checked.
      ActionBarBinding2 binding_shareActionBar = ActionBarBinding2.bind(shareActionBar);

      id = R.id.share_button;
      TextViewCydaBex shareButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and tabs is filled from slidingTabs inside the
      // constructor rather than passed in.
      return new ShareBinding((FrameLayout) rootView, binding_shareActionBar, shareButton,
          slidingTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
