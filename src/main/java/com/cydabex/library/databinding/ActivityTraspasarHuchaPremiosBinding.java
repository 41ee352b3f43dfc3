/*
 * Keeps typed references to the twelve children of one FrameLayout-rooted layout: a simple action
 * bar include, an amount selector, a SaldoTabView, a tab bar, a withdraw button, a LinearLayout
 * container and two title, subtitle and grid groups. inflate builds the tree and hands its root to
 * bind. bind looks up each child in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimalsAndHelp;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.currencyTabs.SaldoTabView;

public final class ActivityTraspasarHuchaPremiosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant FrameLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionbarGroupSimpleBinding actionbarGroupSimple;

  @NonNull
  public final AmountSelectorWithDecimalsAndHelp amountTraspaso;

  /**
   * The declared type matters: if the layout puts this id on a different view class, the
   * assignment in bind throws ClassCastException rather than leaving a null.
   */
  @NonNull
  public final LinearLayout containerMembersDisable;

  @NonNull
  public final GridView membersDisableGrid;

  @NonNull
  public final TextViewCydaBex membersDisableSubtitle;

  @NonNull
  public final TextViewCydaBex membersDisableTitle;

  @NonNull
  public final GridView membersEnableGrid;

  @NonNull
  public final TextViewCydaBex membersEnableSubtitle;

  @NonNull
  public final TextViewCydaBex membersEnableTitle;

  @NonNull
  public final LinearLayout tabbar;

  @NonNull
  public final SaldoTabView traspasoHuchaTabView;

  @NonNull
  public final TextViewCydaBex withdrawButton;

  private ActivityTraspasarHuchaPremiosBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarGroupSimpleBinding actionbarGroupSimple,
      @NonNull AmountSelectorWithDecimalsAndHelp amountTraspaso,
      @NonNull LinearLayout containerMembersDisable, @NonNull GridView membersDisableGrid,
      @NonNull TextViewCydaBex membersDisableSubtitle,
      @NonNull TextViewCydaBex membersDisableTitle, @NonNull GridView membersEnableGrid,
      @NonNull TextViewCydaBex membersEnableSubtitle,
      @NonNull TextViewCydaBex membersEnableTitle, @NonNull LinearLayout tabbar,
      @NonNull SaldoTabView traspasoHuchaTabView, @NonNull TextViewCydaBex withdrawButton) {
    this.rootView = rootView;
    this.actionbarGroupSimple = actionbarGroupSimple;
    this.amountTraspaso = amountTraspaso;
    this.containerMembersDisable = containerMembersDisable;
    this.membersDisableGrid = membersDisableGrid;
    this.membersDisableSubtitle = membersDisableSubtitle;
    this.membersDisableTitle = membersDisableTitle;
    this.membersEnableGrid = membersEnableGrid;
    this.membersEnableSubtitle = membersEnableSubtitle;
    this.membersEnableTitle = membersEnableTitle;
    this.tabbar = tabbar;
    this.traspasoHuchaTabView = traspasoHuchaTabView;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value, which
    // bind casts to FrameLayout; with attach set the inflater would return parent.
    View root = inflater.inflate(R.layout.activity_traspasar_hucha_premios, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTraspasarHuchaPremiosBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    // Each break jumps past the constructor call to the throw below, with id still holding the id
    // that failed. Only when all twelve lookups succeed does the return inside the block run.
    missingId: {
      id = R.id.actionbar_group_simple;
      View actionbarGroupSimple = ViewBindings.findChildViewById(rootView, id);
      if (actionbarGroupSimple == null) {
        break missingId;
      }
      // The included action bar is wrapped in its own binding before the remaining eleven lookups,
      // so that nested bind runs first.
      ActionbarGroupSimpleBinding binding_actionbarGroupSimple = ActionbarGroupSimpleBinding.bind(actionbarGroupSimple);

      id = R.id.amount_traspaso;
      // AmountSelectorWithDecimalsAndHelp and SaldoTabView are custom classes; a plain View under
      // these ids fails the implicit cast at assignment.
      AmountSelectorWithDecimalsAndHelp amountTraspaso = ViewBindings.findChildViewById(rootView, id);
      if (amountTraspaso == null) {
        break missingId;
      }

      id = R.id.container_members_disable;
      LinearLayout containerMembersDisable = ViewBindings.findChildViewById(rootView, id);
      if (containerMembersDisable == null) {
        break missingId;
      }

      id = R.id.membersDisableGrid;
      GridView membersDisableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableGrid == null) {
        break missingId;
      }

      id = R.id.members_disable_subtitle;
      TextViewCydaBex membersDisableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableSubtitle == null) {
        break missingId;
      }

      id = R.id.members_disable_title;
      TextViewCydaBex membersDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersDisableTitle == null) {
        break missingId;
      }

      id = R.id.membersEnableGrid;
      GridView membersEnableGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableGrid == null) {
        break missingId;
      }

      id = R.id.members_enable_subtitle;
      TextViewCydaBex membersEnableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableSubtitle == null) {
        break missingId;
      }

      id = R.id.members_enable_title;
      TextViewCydaBex membersEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersEnableTitle == null) {
        break missingId;
      }

      id = R.id.tabbar;
      LinearLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.traspasoHuchaTabView;
      SaldoTabView traspasoHuchaTabView = ViewBindings.findChildViewById(rootView, id);
      if (traspasoHuchaTabView == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextViewCydaBex withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root class shows up only after every child was found.
      // Several arguments share the TextViewCydaBex and GridView types, so a reordering would
      // still compile and bind views to the wrong fields.
      return new ActivityTraspasarHuchaPremiosBinding((FrameLayout) rootView,
          binding_actionbarGroupSimple, amountTraspaso, containerMembersDisable, membersDisableGrid,
          membersDisableSubtitle, membersDisableTitle, membersEnableGrid, membersEnableSubtitle,
          membersEnableTitle, tabbar, traspasoHuchaTabView, withdrawButton);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable name and
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
