/*
 * Gives typed access to the ranking screen's list and to a text view found under the id
 * emptyLayout, both inside a LinearLayout root. The three-argument inflate inflates
 * ranking_fragment and passes the root to bind. bind requires both views and throws, naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex emptyLayout;

  @NonNull
  public final ListView rankingList;

  private RankingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex emptyLayout, @NonNull ListView rankingList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rankingList = rankingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true, because
    // the view is added to it by hand.
    View root = inflater.inflate(R.layout.ranking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // Despite its name, emptyLayout is bound as a text view, so callers work with it as text
      // rather than as a container.
      TextViewCydaBex emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      ListView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails here with ClassCastException.
      return new RankingFragmentBinding((LinearLayout) rootView, emptyLayout, rankingList);
    }
    // id is left on the lookup that failed, so the message names either emptyLayout or
    // ranking_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
