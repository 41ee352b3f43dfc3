/*
 * Holds typed references to every view of the activity_group_container layout: an included action
 * bar, a drawer layout and drawer, a tab bar whose entries are containers paired with checked text
 * views, a popup group with its text, image and buttons, a view pager and a custom tab view.
 * inflate builds the layout without attaching it and passes its root to bind. bind looks up each
 * id in a fixed order, wraps the included action bar in its own binding, and builds this object
 * only when every view exists; at the first missing one it throws with that id's resource name.
 * All fields are final, so they stay bound to the one view tree found at construction.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView;

public final class ActivityGroupContainerBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot; bind casts the root to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for an included layout; that layout's children are reached through this field's
   * own fields.
   */
  @NonNull
  public final ActionbarGroupBinding actionbarGroup;

  @NonNull
  public final TextViewCydaBex botonPopup;

  /**
   * Field types follow each view's class in the layout: findChildViewById returns a generic type,
   * so a view of another class fails with ClassCastException at its assignment in bind, not when
   * it is later used.
   */
  @NonNull
  public final TextViewCydaBex chatCountTextViewTab;

  /**
   * chatTab, gamesTab and ticketsTab are FrameLayouts while membersTab is a LinearLayout, so the
   * tab containers are not one shared type and each keeps its own declared class.
   */
  @NonNull
  public final FrameLayout chatTab;

  @NonNull
  public final CheckedTextViewCydaBex chatTabText;

  @NonNull
  public final ImageViewCydaBex closePopup;

  @NonNull
  public final FrameLayout drawer;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout gamesTab;

  @NonNull
  public final CheckedTextViewCydaBex gamesTabText;

  @NonNull
  public final LinearLayout groupLayoutContainer;

  @NonNull
  public final ImageViewCydaBex imagePopup;

  @NonNull
  public final LinearLayout membersTab;

  @NonNull
  public final CheckedTextViewCydaBex membersTabText;

  @NonNull
  public final LinearLayout popup;

  @NonNull
  public final TextViewCydaBex popupText;

  @NonNull
  public final SaldoGroupTabView saldoTab;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final FrameLayout ticketsTab;

  @NonNull
  public final CheckedTextViewCydaBex ticketsTabText;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private; only bind calls it, and only once all lookups have returned a view, so every field is
   * non-null.
   */
  private ActivityGroupContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupBinding actionbarGroup, @NonNull TextViewCydaBex botonPopup,
      @NonNull TextViewCydaBex chatCountTextViewTab, @NonNull FrameLayout chatTab,
      @NonNull CheckedTextViewCydaBex chatTabText, @NonNull ImageViewCydaBex closePopup,
      @NonNull FrameLayout drawer, @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout gamesTab, @NonNull CheckedTextViewCydaBex gamesTabText,
      @NonNull LinearLayout groupLayoutContainer, @NonNull ImageViewCydaBex imagePopup,
      @NonNull LinearLayout membersTab, @NonNull CheckedTextViewCydaBex membersTabText,
      @NonNull LinearLayout popup, @NonNull TextViewCydaBex popupText,
      @NonNull SaldoGroupTabView saldoTab, @NonNull LinearLayout tabbar,
      @NonNull FrameLayout ticketsTab, @NonNull CheckedTextViewCydaBex ticketsTabText,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionbarGroup = actionbarGroup;
    this.botonPopup = botonPopup;
    this.chatCountTextViewTab = chatCountTextViewTab;
    this.chatTab = chatTab;
    this.chatTabText = chatTabText;
    this.closePopup = closePopup;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.gamesTab = gamesTab;
    this.gamesTabText = gamesTabText;
    this.groupLayoutContainer = groupLayoutContainer;
    this.imagePopup = imagePopup;
    this.membersTab = membersTab;
    this.membersTabText = membersTabText;
    this.popup = popup;
    this.popupText = popupText;
    this.saldoTab = saldoTab;
    this.tabbar = tabbar;
    this.ticketsTab = ticketsTab;
    this.ticketsTabText = ticketsTabText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_group_container, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed;
    // only the first missing view in this order is reported, even when several are missing.
    missingId: {
      id = R.id.actionbar_group;
      View actionbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroup == null) {
        break missingId;
      }
      // The action bar's root is found by id and then wrapped by its own binding class before the
      // remaining ids are checked.
      ActionbarGroupBinding binding_actionbarGroup = ActionbarGroupBinding.bind(actionbarGroup);

      id = R.id.botonPopup;
      TextViewCydaBex botonPopup = ViewBindings.findChildViewById(rootView, id);
      if (botonPopup == null) {
        break missingId;
      }

      id = R.id.chatCountTextViewTab;
      TextViewCydaBex chatCountTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (chatCountTextViewTab == null) {
        break missingId;
      }

      id = R.id.chatTab;
      FrameLayout chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.chatTabText;
      CheckedTextViewCydaBex chatTabText = ViewBindings.findChildViewById(rootView, id);
      if (chatTabText == null) {
        break missingId;
      }

      id = R.id.closePopup;
      ImageViewCydaBex closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.drawer;
      FrameLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // The declared type is the custom drawer class, so the view found under drawer_layout must
      // be that class or a subclass of it.
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.gamesTab;
      FrameLayout gamesTab = ViewBindings.findChildViewById(rootView, id);
      if (gamesTab == null) {
        break missingId;
      }

      id = R.id.gamesTabText;
      CheckedTextViewCydaBex gamesTabText = ViewBindings.findChildViewById(rootView, id);
      if (gamesTabText == null) {
        break missingId;
      }

      id = R.id.group_layout_container;
      LinearLayout groupLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutContainer == null) {
        break missingId;
      }

      id = R.id.imagePopup;
      ImageViewCydaBex imagePopup = ViewBindings.findChildViewById(rootView, id);
      if (imagePopup == null) {
        break missingId;
      }

      id = R.id.membersTab;
      LinearLayout membersTab = ViewBindings.findChildViewById(rootView, id);
      if (membersTab == null) {
        break missingId;
      }

      id = R.id.membersTabText;
      CheckedTextViewCydaBex membersTabText = ViewBindings.findChildViewById(rootView, id);
      if (membersTabText == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.popupText;
      TextViewCydaBex popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.saldoTab;
      // Typed as the custom tab view class, so callers can use its own methods through this field.
      SaldoGroupTabView saldoTab = ViewBindings.findChildViewById(rootView, id);
      if (saldoTab == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.ticketsTab;
      FrameLayout ticketsTab = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTab == null) {
        break missingId;
      }

      id = R.id.ticketsTabText;
      CheckedTextViewCydaBex ticketsTabText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup; reaching the return below means all lookups succeeded.
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two CheckedTextViewCydaBex, compiles but binds the wrong view to a field.
      return new ActivityGroupContainerBinding((FrameLayout) rootView, binding_actionbarGroup,
          botonPopup, chatCountTextViewTab, chatTab, chatTabText, closePopup, drawer, drawerLayout,
          gamesTab, gamesTabText, groupLayoutContainer, imagePopup, membersTab, membersTabText,
          popup, popupText, saldoTab, tabbar, ticketsTab, ticketsTabText, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
