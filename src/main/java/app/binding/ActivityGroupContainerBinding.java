/*
 * Gives typed access to the views of the activity_group_container layout. inflate creates the view
 * tree from that layout and hands its root to bind. bind looks up each required child by id and
 * builds one holder only when all twenty-one are found. The root is kept as a FrameLayout and
 * returned by getRoot, and the view at actionbar_group is wrapped in its own nested binding.
 * Callers reach the tab labels, drawer, popup parts and pager through the public final fields, and
 * a missing id ends binding with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.CustomViewPager;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoGroupTabView;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * found in the same tree.
 */
public final class ActivityGroupContainerBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so a layout whose root is another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built from the view with id actionbar_group, not a view itself; that
   * view's children are reached through its fields.
   */
  @NonNull
  public final ActionBarBinding6 actionbarGroup;

  @NonNull
  public final TextViewCydaBex botonPopup;

  @NonNull
  public final TextViewCydaBex chatCountTextViewTab;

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

  /**
   * Assigned from a direct cast of the lookup result, so the layout must declare this class, or a
   * subclass of it, at id viewPager.
   */
  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Stores the references as given without checking them, because bind has already rejected every
   * null before calling it.
   */
  private ActivityGroupContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding6 actionbarGroup, @NonNull TextViewCydaBex botonPopup,
      @NonNull TextViewCydaBex chatCountTextViewTab, @NonNull FrameLayout chatTab,
      @NonNull CheckedTextViewCydaBex chatTabText, @NonNull ImageViewCydaBex closePopup,
      @NonNull FrameLayout drawer,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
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
    // Returns the same object that was passed to bind, so adding it to a parent or setting it as
    // content places the whole tree.
    return rootView;
  }

  @NonNull
  public static ActivityGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root element's layout_ attributes
    // until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root rather than the parent, which is what bind needs; a non-null parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_group_container, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first id that is not found, so later ids
   * are never checked and only that first one is reported. A view that is found but has the wrong
   * class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ActivityGroupContainerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionbar_group;
      View actionbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroup == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining ids are
      // checked, so any failure inside it surfaces ahead of this layout's later checks.
      ActionBarBinding6 binding_actionbarGroup = ActionBarBinding6.bind(actionbarGroup);

      id = R.id.botonPopup;
      TextViewCydaBex botonPopup = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (botonPopup == null) {
        break missingId;
      }

      id = R.id.chatCountTextViewTab;
      TextViewCydaBex chatCountTextViewTab = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (chatCountTextViewTab == null) {
        break missingId;
      }

      id = R.id.chatTab;
      FrameLayout chatTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.chatTabText;
      CheckedTextViewCydaBex chatTabText = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (chatTabText == null) {
        break missingId;
      }

      id = R.id.closePopup;
      ImageViewCydaBex closePopup = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.drawer;
      FrameLayout drawer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = (AllowChildInterceptTouchEventDrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.gamesTab;
      FrameLayout gamesTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gamesTab == null) {
        break missingId;
      }

      id = R.id.gamesTabText;
      CheckedTextViewCydaBex gamesTabText = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (gamesTabText == null) {
        break missingId;
      }

      id = R.id.group_layout_container;
      LinearLayout groupLayoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLayoutContainer == null) {
        break missingId;
      }

      id = R.id.imagePopup;
      ImageViewCydaBex imagePopup = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (imagePopup == null) {
        break missingId;
      }

      id = R.id.membersTab;
      LinearLayout membersTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (membersTab == null) {
        break missingId;
      }

      id = R.id.membersTabText;
      CheckedTextViewCydaBex membersTabText = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (membersTabText == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.popupText;
      TextViewCydaBex popupText = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.saldoTab;
      SaldoGroupTabView saldoTab = (SaldoGroupTabView) ViewBindings.findChildViewById(rootView, id);
      if (saldoTab == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.ticketsTab;
      FrameLayout ticketsTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTab == null) {
        break missingId;
      }

      id = R.id.ticketsTabText;
      CheckedTextViewCydaBex ticketsTabText = (CheckedTextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null.
      return new ActivityGroupContainerBinding((FrameLayout) rootView, binding_actionbarGroup,
          botonPopup, chatCountTextViewTab, chatTab, chatTabText, closePopup, drawer, drawerLayout,
          gamesTab, gamesTabText, groupLayoutContainer, imagePopup, membersTab, membersTabText,
          popup, popupText, saldoTab, tabbar, ticketsTab, ticketsTabText, viewPager);
    }
    // getResourceName gives the package:type/entry form. For example, if botonPopup is the first
    // id not found, the message ends with id/botonPopup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
