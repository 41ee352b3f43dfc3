/*
 * Holds typed references to the children of a layout whose root is a FrameLayout: a nested action
 * bar binding, a ViewPager2 and a TabLayout. Both inflate overloads inflate the layout detached,
 * attach it to the parent only when asked, and then hand the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException naming that id's resource instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link android.widget.FrameLayout FrameLayout} that is inflated from {@link
 * R.layout#activity_administracion_filter} file.
 */
public final class AdministracionFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout, so any other root class fails
   * there with ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * A nested binding built from the actionbar_customview child, not the child view itself.
   */
  @NonNull public final ActionBarBinding actionBar;

  @NonNull public final ViewPager2 pager;

  @NonNull public final TabLayout tabLayout;

  private AdministracionFilterBinding(
      @NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionBar,
      @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdministracionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent and no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdministracionFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that bind receives the layout root itself.
    // Attaching is done separately below, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_administracion_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdministracionFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, and only a
    // full pass reaches the return.
    missingId: {
      id = R.id.actionbar_customview;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.adminAsociadasPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new AdministracionFilterBinding(
          (FrameLayout) rootView, binding_actionBar, pager, tabLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
