/*
 * Binds a user-selector layout to typed references for a list, a name search field, a scrollable
 * strip of selected contacts and a permission notice text. Inflate creates the layout and passes
 * it to bind. Bind resolves each child in a fixed order and throws at the first missing ID. The
 * root is cast to LinearLayout only after all lookups succeed.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

public final class UsersSelectorFragmentBinding implements ViewBinding {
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

  private UsersSelectorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull EditTextCydaBex memberNameSearch,
      @NonNull LinearLayout selectedContacts,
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

  /**
   * This is the only inflate overload, so callers always choose the parent and the attach flag
   * themselves.
   */
  @NonNull
  public static UsersSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the parent only supplies layout params. The returned root is the
    // inflated layout, never the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.users_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersSelectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Check order decides which ID is reported. If both list and selected_contacts are missing,
    // the error names list, because the block exits at the first failure.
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
      HorizontalScrollView selectedContactsScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactsScroll == null) {
        break missingId;
      }

      id = R.id.textNotPermission;
      // This field is a framework TextView, not the custom text class used elsewhere, so any view
      // with this ID that extends TextView satisfies the lookup.
      TextView textNotPermission = ViewBindings.findChildViewById(rootView, id);
      if (textNotPermission == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException at this cast, after all
      // five lookups have passed.
      return new UsersSelectorFragmentBinding((LinearLayout) rootView, list, memberNameSearch,
          selectedContacts, selectedContactsScroll, textNotPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
