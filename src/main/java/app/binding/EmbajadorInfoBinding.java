/*
 * Holds typed references to the views of the embajador info screen, rooted at a FrameLayout. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * R.layout.activity_embajador_info and passes the root to bind. bind finds the action bar
 * container and wraps it in its own ActionBarBinding, then looks up the code text, the indicator
 * row and the ViewPager. Any missing id stops it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class EmbajadorInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextViewCydaBex embajadorCodigo;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final ViewPager viewPager;

  private EmbajadorInfoBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull TextViewCydaBex embajadorCodigo,
      @NonNull LinearLayout layoutIndicatorNumApuesta, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.embajadorCodigo = embajadorCodigo;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbajadorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only workable combination without a parent,
    // because the three-argument form calls parent.addView when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbajadorInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_embajador_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbajadorInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The found container is passed to ActionBarBinding.bind and stored as the nested actionBar.
      // This happens before the remaining lookups, so it runs even if a later id turns out to be
      // missing.
      ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.embajadorCodigo;
      TextViewCydaBex embajadorCodigo = ViewBindings.findChildViewById(rootView, id);
      if (embajadorCodigo == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout layoutIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorNumApuesta == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded.
      return new EmbajadorInfoBinding((FrameLayout) rootView, actionBar, embajadorCodigo,
          layoutIndicatorNumApuesta, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
