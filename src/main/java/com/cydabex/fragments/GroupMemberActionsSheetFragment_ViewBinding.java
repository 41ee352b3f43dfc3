/*
 * Binds the sheet's rows, labels and avatar views from the inflated layout into the fragment's
 * fields, and clears them again on unbind. The constructor looks up each id as required, so a
 * layout that lacks any of them fails at bind time, with the quoted field name in the error.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class GroupMemberActionsSheetFragment_ViewBinding implements Unbinder {
  private GroupMemberActionsSheetFragment target;

  public GroupMemberActionsSheetFragment_ViewBinding(GroupMemberActionsSheetFragment target,
      View source) {
    this.target = target;

    // Rows typed as plain View need no cast; the text and image fields are checked against their
    // class.
    target.rememberAction = Utils.findRequiredView(source, R.id.rememberAction, "field 'rememberAction'");
    target.rememberActionText = Utils.findRequiredViewAsType(source, R.id.rememberActionText, "field 'rememberActionText'", TextView.class);
    target.kickAction = Utils.findRequiredView(source, R.id.kickAction, "field 'kickAction'");
    target.kickActionText = Utils.findRequiredViewAsType(source, R.id.kickActionText, "field 'kickActionText'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.user_iniciales = Utils.findRequiredViewAsType(source, R.id.user_iniciales, "field 'user_iniciales'", TextView.class);
    target.user_name_label = Utils.findRequiredViewAsType(source, R.id.user_name_label, "field 'user_name_label'", TextView.class);
    target.changeRoleActionText = Utils.findRequiredViewAsType(source, R.id.changeRoleActionText, "field 'changeRoleActionText'", TextView.class);
    target.transferForAction = Utils.findRequiredView(source, R.id.transferForAction, "field 'transferForAction'");
    target.changeRoleAction = Utils.findRequiredView(source, R.id.changeRoleAction, "field 'changeRoleAction'");
  }

  @Override
  public void unbind() {
    GroupMemberActionsSheetFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rememberAction = null;
    target.rememberActionText = null;
    target.kickAction = null;
    target.kickActionText = null;
    target.user_image = null;
    target.user_iniciales = null;
    target.user_name_label = null;
    target.changeRoleActionText = null;
    target.transferForAction = null;
    target.changeRoleAction = null;
  }
}
