/*
 * Binds GroupsListFragment's list, empty view, toolbar, help and code-entry views from a source
 * layout by id, and clears them in unbind. Each id must exist in the layout, or binding fails with
 * a message naming the field. A second unbind throws IllegalStateException.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public class GroupsListFragment_ViewBinding implements Unbinder {
  private GroupsListFragment target;

  public GroupsListFragment_ViewBinding(GroupsListFragment target, View source) {
    this.target = target;

    // The field listView is bound to the id list, not to an id of the same name; it is checked to
    // be an ObservableListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ObservableListView.class);
    target.private_empty = Utils.findRequiredView(source, R.id.private_empty, "field 'private_empty'");
    target.private_syrelix_toolbar = Utils.findRequiredView(source, R.id.private_syrelix_toolbar, "field 'private_syrelix_toolbar'");
    target.botonAyudaJoin = Utils.findRequiredViewAsType(source, R.id.botonAyudaJoin, "field 'botonAyudaJoin'", ImageView.class);
    // The code input is checked to be an EditText, and the help button to be an ImageView.
    target.private_syrelix_code = Utils.findRequiredViewAsType(source, R.id.private_syrelix_code, "field 'private_syrelix_code'", EditText.class);
    target.join_private_syrelix = Utils.findRequiredView(source, R.id.join_private_syrelix, "field 'join_private_syrelix'");
    target.new_private_syrelix = Utils.findRequiredView(source, R.id.new_private_syrelix, "field 'new_private_syrelix'");
    target.private_toolbar_help = Utils.findRequiredView(source, R.id.private_toolbar_help, "field 'private_toolbar_help'");
  }

  @Override
  public void unbind() {
    GroupsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind detectable.
    this.target = null;

    // Each field bound in the constructor is nulled, so the fragment keeps no views from the old
    // layout.
    target.listView = null;
    target.private_empty = null;
    target.private_syrelix_toolbar = null;
    target.botonAyudaJoin = null;
    target.private_syrelix_code = null;
    target.join_private_syrelix = null;
    target.new_private_syrelix = null;
    target.private_toolbar_help = null;
  }
}
