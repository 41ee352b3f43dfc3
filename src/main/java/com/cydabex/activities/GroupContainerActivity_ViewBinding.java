/*
 * Binds the 33 views GroupContainerActivity uses by looking each id up in the source view and
 * writing the view to the activity. These include a support ViewPager, a DrawerLayout, a
 * SmoothProgressBar and an AutoResizeTextView. unbind() later sets the same fields to null and can
 * run only once. Each lookup throws IllegalStateException on a missing id, or on a view of another
 * class for typed lookups, so the layout must hold every listed id before the constructor runs.
 */
package com.cydabex.activities;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.AutoResizeTextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class GroupContainerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it first, and the repeated-call check relies on that.
   */
  private GroupContainerActivity activity;

  public GroupContainerActivity_ViewBinding(GroupContainerActivity activity, View source) {
    this.activity = activity;
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The five tab containers are plain View lookups; their labels further down must each be a
    // CheckedTextView.
    activity.membersTab = Utils.findRequiredView(source, R.id.membersTab, "field 'membersTab'");
    activity.gamesTab = Utils.findRequiredView(source, R.id.gamesTab, "field 'gamesTab'");
    activity.ticketsTab = Utils.findRequiredView(source, R.id.ticketsTab, "field 'ticketsTab'");
    activity.chatTab = Utils.findRequiredView(source, R.id.chatTab, "field 'chatTab'");
    activity.saldoTab = Utils.findRequiredView(source, R.id.saldoTab, "field 'saldoTab'");
    activity.transfer_pending_img = Utils.findRequiredViewAsType(source, R.id.transfer_pending_img, "field 'transfer_pending_img'", ImageView.class);
    // saldoEnteroBigText must be an AutoResizeTextView, while saldoEnteroText and saldoDecimalText
    // below are ordinary TextViews; saldoDecimalesContainer between them is a plain View.
    activity.saldoEnteroBigText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroBigText, "field 'saldoEnteroBigText'", AutoResizeTextView.class);
    activity.saldoDecimalesContainer = Utils.findRequiredView(source, R.id.saldoDecimalesContainer, "field 'saldoDecimalesContainer'");
    activity.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    activity.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    activity.tabbar = Utils.findRequiredView(source, R.id.tabbar, "field 'tabbar'");
    activity.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", CheckedTextView.class);
    activity.membersTabText = Utils.findRequiredViewAsType(source, R.id.membersTabText, "field 'membersTabText'", CheckedTextView.class);
    activity.gamesTabText = Utils.findRequiredViewAsType(source, R.id.gamesTabText, "field 'gamesTabText'", CheckedTextView.class);
    activity.ticketsTabText = Utils.findRequiredViewAsType(source, R.id.ticketsTabText, "field 'ticketsTabText'", CheckedTextView.class);
    activity.chatTabText = Utils.findRequiredViewAsType(source, R.id.chatTabText, "field 'chatTabText'", CheckedTextView.class);
    // settingsAction is checked as an ImageView here, along with addGameAction and
    // actionBarBackButton, so those ids cannot point at other widget classes.
    activity.settingsAction = Utils.findRequiredViewAsType(source, R.id.settingsAction, "field 'settingsAction'", ImageView.class);
    activity.addGameAction = Utils.findRequiredViewAsType(source, R.id.addGameAction, "field 'addGameAction'", ImageView.class);
    activity.actionBarBackButton = Utils.findRequiredViewAsType(source, R.id.actionBarBackButton, "field 'actionBarBackButton'", ImageView.class);
    activity.chatCountTextViewTab = Utils.findRequiredViewAsType(source, R.id.chatCountTextViewTab, "field 'chatCountTextViewTab'", TextView.class);
    activity.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    activity.groupSubtitle = Utils.findRequiredViewAsType(source, R.id.groupSubtitle, "field 'groupSubtitle'", TextView.class);
    activity.groupImage = Utils.findRequiredViewAsType(source, R.id.groupImage, "field 'groupImage'", ImageView.class);
    // The drawer ids differ from the field names: mDrawerLayout reads R.id.drawer_layout and must
    // be a DrawerLayout, and rightDrawer reads R.id.drawer and must be a FrameLayout.
    activity.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    activity.rightDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'rightDrawer'", FrameLayout.class);
    // smoothProgressBar is read from R.id.progress and popup_container from R.id.popup, so
    // searching the layout for the field names will not find these views.
    activity.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'smoothProgressBar'", SmoothProgressBar.class);
    activity.popup_container = Utils.findRequiredView(source, R.id.popup, "field 'popup_container'");
    activity.closePopup = Utils.findRequiredView(source, R.id.closePopup, "field 'closePopup'");
    activity.popupText = Utils.findRequiredViewAsType(source, R.id.popupText, "field 'popupText'", TextView.class);
    activity.botonPopup = Utils.findRequiredViewAsType(source, R.id.botonPopup, "field 'botonPopup'", TextView.class);
    activity.imagePopup = Utils.findRequiredViewAsType(source, R.id.imagePopup, "field 'imagePopup'", ImageView.class);
    // This is the last lookup; if group_layout_container is missing or is not a LinearLayout,
    // every field above is already set when the exception is thrown.
    activity.group_layout_container = Utils.findRequiredViewAsType(source, R.id.group_layout_container, "field 'group_layout_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method check and clear the field before touching the activity; a
    // second call reaches the throw.
    GroupContainerActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulls all 33 fields the constructor set, in the same order; a field added above needs a
    // matching line here.
    target.viewPager = null;
    target.membersTab = null;
    target.gamesTab = null;
    target.ticketsTab = null;
    target.chatTab = null;
    target.saldoTab = null;
    target.transfer_pending_img = null;
    target.saldoEnteroBigText = null;
    target.saldoDecimalesContainer = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.tabbar = null;
    target.saldoTabText = null;
    target.membersTabText = null;
    target.gamesTabText = null;
    target.ticketsTabText = null;
    target.chatTabText = null;
    target.settingsAction = null;
    target.addGameAction = null;
    target.actionBarBackButton = null;
    target.chatCountTextViewTab = null;
    target.groupName = null;
    target.groupSubtitle = null;
    target.groupImage = null;
    target.mDrawerLayout = null;
    target.rightDrawer = null;
    target.smoothProgressBar = null;
    target.popup_container = null;
    target.closePopup = null;
    target.popupText = null;
    target.botonPopup = null;
    target.imagePopup = null;
    target.group_layout_container = null;
  }
}
