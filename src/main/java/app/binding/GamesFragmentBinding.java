/*
 * Wraps the games-list fragment layout. inflate builds fragment_juegos and passes the root to
 * bind. bind finds the filter bar, list, empty-state layout and horizontal scroller in that order,
 * and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public final class GamesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterGamesLayout;

  @NonNull
  public final ObservableListView gamesList;

  @NonNull
  public final LinearLayout privateEmptyLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private GamesFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterGamesLayout,
      @NonNull ObservableListView gamesList, @NonNull LinearLayout privateEmptyLayout,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.filterGamesLayout = filterGamesLayout;
    this.gamesList = gamesList;
    this.privateEmptyLayout = privateEmptyLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it to parent yet.
    View root = inflater.inflate(R.layout.fragment_juegos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, not parent, even when attachToParent added it.
    return bind(root);
  }

  @NonNull
  public static GamesFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.filterJuegosLayout;
      LinearLayout filterGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterGamesLayout == null) {
        break missingId;
      }

      id = R.id.listBotes;
      ObservableListView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.private_empty;
      LinearLayout privateEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateEmptyLayout == null) {
        break missingId;
      }

      // The same id name maps to a ScrollView in the match-list layout. Here the found view must
      // be a HorizontalScrollView, because findChildViewById casts to the declared type.
      id = R.id.scroll;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; any other top-level type
      // throws ClassCastException.
      return new GamesFragmentBinding((LinearLayout) rootView, filterGamesLayout, gamesList,
          privateEmptyLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
