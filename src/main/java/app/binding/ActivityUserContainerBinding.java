/*
 * Binds the activity_user_container layout: a FrameLayout root with an included action bar, three
 * tab containers, two count labels, a tab bar and a paging view. bind walks eight required IDs in
 * a fixed order and wraps the included action bar in its own ActionBarBinding. It either returns a
 * complete binding or throws with the first ID it could not find. The constructor then points
 * actionBar at actionbarCustomview and newsCountTextView at newsCountTextViewTab, so code using
 * either name reads the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityUserContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final FrameLayout embajadorTab;

  @NonNull
  public final TextViewCydaBex newsCountTextViewTab;

  @NonNull
  public final FrameLayout noticiasTab;

  @NonNull
  public final TextViewCydaBex sponsorCountTextView;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final LinearLayout usuarioTab;

  @NonNull
  public final CustomViewPager viewPager;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionBar;

  /** The same view as newsCountTextViewTab, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex newsCountTextView;


  /**
   * The parameter order must match the call in bind. Several parameters share a type: two
   * FrameLayout tabs, two LinearLayouts and two text views. Swapping two of the same type would
   * still compile but would wire the wrong view to each field.
   */
  private ActivityUserContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull FrameLayout embajadorTab,
      @NonNull TextViewCydaBex newsCountTextViewTab, @NonNull FrameLayout noticiasTab,
      @NonNull TextViewCydaBex sponsorCountTextView, @NonNull LinearLayout tabbar,
      @NonNull LinearLayout usuarioTab, @NonNull CustomViewPager viewPager) {
    this.root = rootView;
    this.actionbarCustomview = actionbarCustomview;
    // Each alias is assigned from the field set just before it, so both final fields hold one
    // reference for the life of the binding.
    this.actionBar = this.actionbarCustomview;
    this.embajadorTab = embajadorTab;
    this.newsCountTextViewTab = newsCountTextViewTab;
    this.newsCountTextView = this.newsCountTextViewTab;
    this.noticiasTab = noticiasTab;
    this.sponsorCountTextView = sponsorCountTextView;
    this.tabbar = tabbar;
    this.usuarioTab = usuarioTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the layout root, not the parent, as the view given
    // to bind. When attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_user_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so when a break leaves this block, id
    // names exactly the missing view. For example, if viewPager is absent, the seven earlier views
    // are found and the throw then names the viewPager resource.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The included action bar becomes a nested binding before the remaining lookups. If a later
      // view is missing, that nested binding is dropped along with the exception.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.embajadorTab;
      FrameLayout embajadorTab = ViewBindings.findChildViewById(rootView, id);
      if (embajadorTab == null) {
        break missingId;
      }

      id = R.id.newsCountTextViewTab;
      TextViewCydaBex newsCountTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (newsCountTextViewTab == null) {
        break missingId;
      }

      id = R.id.noticiasTab;
      FrameLayout noticiasTab = ViewBindings.findChildViewById(rootView, id);
      if (noticiasTab == null) {
        break missingId;
      }

      id = R.id.sponsorCountTextView;
      TextViewCydaBex sponsorCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCountTextView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.usuarioTab;
      LinearLayout usuarioTab = ViewBindings.findChildViewById(rootView, id);
      if (usuarioTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserContainerBinding((FrameLayout) rootView, binding_actionbarCustomview,
          embajadorTab, newsCountTextViewTab, noticiasTab, sponsorCountTextView, tabbar, usuarioTab,
          viewPager);
    }
    // Reached only by a break. getResourceName gives the readable package:type/name of the ID held
    // at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
