/*
 * Binds a search bar row: a LinearLayout root holding an editable filter field, a clean button and
 * a search badge. bind looks up the three children in order and throws, naming the first missing
 * id. The root also serves as the public container field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;

public final class SearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex filter;

  @NonNull
  public final ImageViewCydaBex filterCleanButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewCydaBex searchBadge;

  private SearchFilterBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex filter,
      @NonNull ImageViewCydaBex filterCleanButton, @NonNull LinearLayout container,
      @NonNull ImageViewCydaBex searchBadge) {
    this.rootView = rootView;
    this.filter = filter;
    this.filterCleanButton = filterCleanButton;
    this.container = container;
    this.searchBadge = searchBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filtro;
      EditTextCydaBex filter = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filtroCleanButton;
      ImageViewCydaBex filterCleanButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (filterCleanButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout but has both
      // filter views fails with ClassCastException before the badge is checked.
      LinearLayout view = (LinearLayout) rootView;
      id = R.id.searchBadge;
      ImageViewCydaBex searchBadge = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      return new SearchFilterBinding((LinearLayout) rootView, filter, filterCleanButton, view,
          searchBadge);
    }
    // Reached only through a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
