/*
 * Binds activity_ranking_container, which holds an action bar kept as its own nested binding, a
 * tab strip and a custom view pager; the action bar is exposed under two field names. inflate
 * creates the layout and calls bind, which finds the three children in order and fails with an
 * exception naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;
import com.cydabex.utils.CustomViewPager;

public final class RankingContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the actionbar_customview child; actionBar below refers to the same object.
   */
  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final CustomViewPager viewPager;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionBar;


  private RankingContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull TabLayout slidingTabs,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    // Copies the field set on the line above, so this assignment must stay after it; both names
    // then refer to one ActionBarBinding.
    this.actionBar = this.actionbarCustomview;
    this.slidingTabs = slidingTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ranking_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview != null) {
        ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);
        id = R.id.sliding_tabs;
        TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
        if (slidingTabs != null) {
          id = R.id.viewPager;
          CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager != null) {
            // Requires the layout root to be a LinearLayout.
            return new RankingContainerBinding((LinearLayout) rootView,
                binding_actionbarCustomview, slidingTabs, viewPager);
          }
        }
        // Reached when sliding_tabs or viewPager is null, with id still set to that one: if the
        // tabs exist but the pager does not, id is R.id.viewPager.
        break missingId;
      }
      break missingId;
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
