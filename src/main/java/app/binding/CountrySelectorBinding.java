/*
 * Inflates or binds the layout_selector_pais layout, a FrameLayout root holding a RecyclerView and
 * a search bar include. Both inflate overloads end in bind. bind finds three children by id, wraps
 * the search bar's view in its own SearchFilterBinding, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountrySelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final SearchFilterBinding searchBar;

  @NonNull
  public final LinearLayout searchBarLayout;

  private CountrySelectorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView countryList, @NonNull SearchFilterBinding searchBar,
      @NonNull LinearLayout searchBarLayout) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchBar = searchBar;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater build layout params for that parent
    // without attaching; the addView below attaches only when asked. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_selector_pais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.listPaises;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // A failure inside SearchFilterBinding.bind throws its own exception naming its own id; it
      // does not come back through this block.
      SearchFilterBinding binding_searchBar = SearchFilterBinding.bind(searchBar);

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      return new CountrySelectorBinding((FrameLayout) rootView, countryList, binding_searchBar,
          searchBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
