/*
 * Binds each view field of GroupMembersFragment to the view with the matching id in a source
 * layout, and clears those fields again on unbind, using Butterknife's helpers. The constructor
 * must run against a layout containing every listed id; a missing view makes the lookup fail with
 * a message naming the field. The typed lookups also check the view's class. unbind releases the
 * fragment and all its view references, and may be called only once per binder.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class GroupMembersFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as already cleared.
   */
  private GroupMembersFragment target;

  public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView, while TextView, GridView and ProgressBar fields use
    // the typed lookup, so a view of the wrong class fails at bind time.
    target.shareCodeSection = Utils.findRequiredView(source, R.id.shareCodeSection, "field 'shareCodeSection'");
    target.codeSection = Utils.findRequiredView(source, R.id.codeSection, "field 'codeSection'");
    target.membersSMS = Utils.findRequiredView(source, R.id.membersSMS, "field 'membersSMS'");
    target.membersMail = Utils.findRequiredView(source, R.id.membersMail, "field 'membersMail'");
    target.membersWhatsapp = Utils.findRequiredView(source, R.id.membersWhatsapp, "field 'membersWhatsapp'");
    target.membersFacebook = Utils.findRequiredView(source, R.id.membersFacebook, "field 'membersFacebook'");
    target.membersTwitter = Utils.findRequiredView(source, R.id.membersTwitter, "field 'membersTwitter'");
    target.ayudaIconShare = Utils.findRequiredView(source, R.id.ayudaIconShare, "field 'ayudaIconShare'");
    target.shareCodeHelp = Utils.findRequiredView(source, R.id.shareCodeHelp, "field 'shareCodeHelp'");
    target.ayudaCodeGroup = Utils.findRequiredView(source, R.id.ayudaCodeGroup, "field 'ayudaCodeGroup'");
    target.codeHelp = Utils.findRequiredView(source, R.id.codeHelp, "field 'codeHelp'");
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.groupCode, "field 'groupCode'", TextView.class);
    target.members_title = Utils.findRequiredViewAsType(source, R.id.members_title, "field 'members_title'", TextView.class);
    target.addMembersAction = Utils.findRequiredView(source, R.id.addMembersAction, "field 'addMembersAction'");
    target.membersGrid = Utils.findRequiredViewAsType(source, R.id.membersGrid, "field 'membersGrid'", GridView.class);
    target.membersLoading = Utils.findRequiredViewAsType(source, R.id.membersLoading, "field 'membersLoading'", ProgressBar.class);
    target.members_not_registeredContainer = Utils.findRequiredView(source, R.id.members_not_registeredContainer, "field 'members_not_registeredContainer'");
    target.members_not_registered_title = Utils.findRequiredViewAsType(source, R.id.members_not_registered_title, "field 'members_not_registered_title'", TextView.class);
    target.members_not_registeredGrid = Utils.findRequiredViewAsType(source, R.id.members_not_registeredGrid, "field 'members_not_registeredGrid'", GridView.class);
    target.members_not_active_container = Utils.findRequiredView(source, R.id.members_not_active_container, "field 'members_not_active_container'");
    target.members_not_active_title = Utils.findRequiredViewAsType(source, R.id.members_not_active_title, "field 'members_not_active_title'", TextView.class);
    target.members_not_active_grid = Utils.findRequiredViewAsType(source, R.id.members_not_active_grid, "field 'members_not_active_grid'", GridView.class);
  }

  @Override
  public void unbind() {
    GroupMembersFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer keeps the
    // fragment alive.
    this.target = null;

    // Nulls every field set in the constructor, so the fragment holds no views from a layout that
    // has been torn down.
    target.shareCodeSection = null;
    target.codeSection = null;
    target.membersSMS = null;
    target.membersMail = null;
    target.membersWhatsapp = null;
    target.membersFacebook = null;
    target.membersTwitter = null;
    target.ayudaIconShare = null;
    target.shareCodeHelp = null;
    target.ayudaCodeGroup = null;
    target.codeHelp = null;
    target.groupCode = null;
    target.members_title = null;
    target.addMembersAction = null;
    target.membersGrid = null;
    target.membersLoading = null;
    target.members_not_registeredContainer = null;
    target.members_not_registered_title = null;
    target.members_not_registeredGrid = null;
    target.members_not_active_container = null;
    target.members_not_active_title = null;
    target.members_not_active_grid = null;
  }
}
