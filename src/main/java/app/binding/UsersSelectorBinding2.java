/*
 * Inflates or wraps users_selector_fragment and keeps its root LinearLayout with five children: a
 * RecyclerView, an EditTextCydaBex, a LinearLayout, a HorizontalScrollView and a TextView. inflate
 * builds the tree and delegates to bind. bind looks up each id in turn and builds the binding only
 * once all five are non-null; the first missing id ends the search with a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

/**
 * The class is final and its constructor private, so instances come only from bind, and every
 * field is set once.
 */
public final class UsersSelectorBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditTextCydaBex memberNameSearch;

  @NonNull
  public final LinearLayout selectedContacts;

  @NonNull
  public final HorizontalScrollView selectedContactsScroll;

  @NonNull
  public final TextView textNotPermission;

  private UsersSelectorBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull EditTextCydaBex memberNameSearch, @NonNull LinearLayout selectedContacts,
      @NonNull HorizontalScrollView selectedContactsScroll, @NonNull TextView textNotPermission) {
    this.rootView = rootView;
    this.list = list;
    this.memberNameSearch = memberNameSearch;
    this.selectedContacts = selectedContacts;
    this.selectedContactsScroll = selectedContactsScroll;
    this.textNotPermission = textNotPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersSelectorBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.users_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersSelectorBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If list and member_name_search exist but selected_contacts does not, id still holds
    // R.id.selected_contacts when the block is left. The message names that id, and the last two
    // ids are never searched.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.member_name_search;
      EditTextCydaBex memberNameSearch = ViewBindings.findChildViewById(rootView, id);
      if (memberNameSearch == null) {
        break missingId;
      }

      id = R.id.selected_contacts;
      LinearLayout selectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (selectedContacts == null) {
        break missingId;
      }

      id = R.id.selected_contacts_scroll;
      // selected_contacts and selected_contacts_scroll are separate ids with separate types.
      // Because the assignment casts, a view of the wrong class throws ClassCastException instead
      // of the named error.
      HorizontalScrollView selectedContactsScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactsScroll == null) {
        break missingId;
      }

      id = R.id.textNotPermission;
      TextView textNotPermission = ViewBindings.findChildViewById(rootView, id);
      if (textNotPermission == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new UsersSelectorBinding2((LinearLayout) rootView, list, memberNameSearch,
          selectedContacts, selectedContactsScroll, textNotPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
