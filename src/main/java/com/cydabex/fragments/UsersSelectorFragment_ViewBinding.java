/*
 * Fills UsersSelectorFragment's four view fields from a root view and clears them again on unbind.
 * The three typed fields are checked against their expected class.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class UsersSelectorFragment_ViewBinding implements Unbinder {
  private UsersSelectorFragment target;

  /**
   * Each lookup fails with an exception naming the field when its id is missing from source or has
   * the wrong type.
   */
  public UsersSelectorFragment_ViewBinding(UsersSelectorFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.selected_contacts = Utils.findRequiredViewAsType(source, R.id.selected_contacts, "field 'selected_contacts'", LinearLayout.class);
    target.member_name_search = Utils.findRequiredViewAsType(source, R.id.member_name_search, "field 'member_name_search'", EditText.class);
    target.selected_contacts_scroll = Utils.findRequiredView(source, R.id.selected_contacts_scroll, "field 'selected_contacts_scroll'");
  }

  @Override
  public void unbind() {
    UsersSelectorFragment target = this.target;
    // unbind can run only once for each binding. A second call throws instead of clearing fields
    // on a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.selected_contacts = null;
    target.member_name_search = null;
    target.selected_contacts_scroll = null;
  }
}
