/*
 * Binds SyrelixListFragment's nine views from the inflated layout by id, checking the type of the
 * container, the help icon and the code field. Binding fails at once if any view is missing, so
 * the fragment's own code can use these fields without null checks. Unbind clears every field, and
 * calling it again throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SyrelixListFragment_ViewBinding implements Unbinder {
  private SyrelixListFragment target;

  public SyrelixListFragment_ViewBinding(SyrelixListFragment target, View source) {
    this.target = target;

    // Rows are later added to this ViewGroup directly, so it must be a ViewGroup and not just any
    // View.
    target.containerQuadalio = Utils.findRequiredViewAsType(source, R.id.containerQuadalio, "field 'containerQuadalio'", ViewGroup.class);
    target.private_toolbar = Utils.findRequiredView(source, R.id.private_toolbar, "field 'private_toolbar'");
    target.private_empty = Utils.findRequiredView(source, R.id.private_empty, "field 'private_empty'");
    target.fixed_empty = Utils.findRequiredView(source, R.id.fixed_empty, "field 'fixed_empty'");
    target.rocket_empty = Utils.findRequiredView(source, R.id.rocket_empty, "field 'rocket_empty'");
    target.createPrivateSyrelixAction = Utils.findRequiredView(source, R.id.createPrivateSyrelixAction, "field 'createPrivateSyrelixAction'");
    target.botonAyudaJoin = Utils.findRequiredViewAsType(source, R.id.botonAyudaJoin, "field 'botonAyudaJoin'", ImageView.class);
    target.private_syrelix_code = Utils.findRequiredViewAsType(source, R.id.private_syrelix_code, "field 'private_syrelix_code'", EditText.class);
    target.join_private_syrelix = Utils.findRequiredView(source, R.id.join_private_syrelix, "field 'join_private_syrelix'");
  }

  @Override
  public void unbind() {
    SyrelixListFragment target = this.target;
    // A target set to null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the destroyed view tree.
    target.containerQuadalio = null;
    target.private_toolbar = null;
    target.private_empty = null;
    target.fixed_empty = null;
    target.rocket_empty = null;
    target.createPrivateSyrelixAction = null;
    target.botonAyudaJoin = null;
    target.private_syrelix_code = null;
    target.join_private_syrelix = null;
  }
}
